// Stand-in for the app's backend (a server that can't be had): its routing table, one line per
// endpoint, answered from the Store and the request. Paths are those of the app's loaders in
// domain/services; keys are the field names of their beans in domain/impl.
package backend;

import static backend.BackendServer.register;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.BackendServer.Raw;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Routes() {
    }

    static void init() {
        // start-up (ConfigLoader)
        register("GET", "open", c -> c.store.list("open").get(0).deepCopy());
        register("POST", "user/activation", Routes::activate);
        register("GET", "versions", Routes::stableVersion);
        register("GET", "versions/{version}", Routes::version);
        register("GET", "system/openApp", Routes::openApp);
        register("PUT", "online", Routes::online);
        // account (UserInfoLoader)
        register("POST", "login/phone", Routes::phoneLogin);
        register("POST", "register/sms", Routes::sendSmsCode);
        register("POST", "user/register", Routes::registerUser);
        register("POST", "code/check", c -> checkSmsCode(c));
        register("POST", "user/reset", Routes::resetPassword);
        register("POST", "password", Routes::changePassword);
        register("GET", "binds/{center_id}", c -> binds(centerUser(c, c.var("center_id"))));
        register("POST", "binding/phone", Routes::bindPhone);
        register("POST", "binding/{type}", Routes::bindPlatform);
        register("POST", "unbind/{type}", Routes::unbind);
        // the host site's agreement pages (UserAgreementActivity), from the seeded "pages"
        register("GET", "/host/agreement/{kind}", Routes::agreementPage);
        // the host site's pages shown in CommonWebActivity (trade rules of GoodsPublishStep1Fragment and
        // GoodsPublishGoldFragment, the pet's about page of DigitalPetAdoptActivity), from the seeded "pages"
        register("GET", "/host/app/web/trade/{kind}", c -> hostPage(c, "trade-" + c.var("kind")));
        register("GET", "/host/app/{version}/pet/about", c -> hostPage(c, "pet-about"));
        // uploads (ConfigLoader.getQiNiuInfo, then Qiniu's form upload) and the files they serve
        register("GET", "upload/qiniu", Routes::uploadToken);
        register("POST", "files/upload", Routes::upload);
        register("GET", "files/{key}", Routes::file);
        // profiles, friends, tribe detail, legions (armies) and notices: UserDataActivity,
        // AddFriendActivity, ModifyUserRemarkActivity, ChatFriendActivity, ChatGroupActivity,
        // GroupDataActivity, ApplyJoinGroupActivity, NoticeDetailActivity, ReleaseNoticeActivity,
        // TribeDetailActivity, TribeLegionActivity (answers in ChatRoutes)
        register("GET", "user/detail/{id}", ChatRoutes::userDetail);
        register("GET", "users/{id}", MineRoutes::userInfo); // ChatRoutes.userInfo plus the "我" tab's counts
        register("PUT", "friends/{id}/remark", ChatRoutes::friendRemark);
        register("POST", "friendApplies", ChatRoutes::friendApply);
        register("GET", "tribe/detail", ChatRoutes::tribeDetail);
        register("POST", "tribe/join", ChatRoutes::joinTribe);
        register("POST", "tribe/esc", ChatRoutes::escTribe);
        register("POST", "tribe/signIn", ChatRoutes::signIn);
        register("POST", "tribe/donate", ChatRoutes::donate);
        register("GET", "tribe/armyList", ChatRoutes::armyList);
        register("GET", "tribe/bulletin", ChatRoutes::noticeList);
        register("POST", "tribeManager/saveBulletin", ChatRoutes::saveNotice);
        register("POST", "tribeManager/delBulletin", ChatRoutes::deleteNotice);
        register("GET", "army/armyBullentinList", ChatRoutes::noticeList);
        register("POST", "armyManager/saveBullentin", ChatRoutes::saveNotice);
        register("POST", "armyManager/delBullentin", ChatRoutes::deleteNotice);
        register("GET", "army/status", ChatRoutes::armyStatus);
        register("GET", "army/armyDetails", ChatRoutes::armyDetails);
        register("POST", "army/userJoin", ChatRoutes::joinArmy);
        register("POST", "army/applyJoin", ChatRoutes::applyArmy);
        register("POST", "army/userSite", ChatRoutes::armyNotify);
        register("POST", "army/userEsc", ChatRoutes::leaveArmy);
        // a legion's members and join requests (GroupMemberListActivity, JoinGroupCheckActivity,
        // GroupMemberSearchActivity) and its administration (GroupManageActivity, GroupSetManagerActivity,
        // GroupSetBanActivity, GroupMemberPickActivity and its search) (answers in ArmyRoutes)
        register("GET", "army/armyMemberList", ArmyRoutes::memberList);
        register("POST", "armyManager/agreeJoin", ArmyRoutes::agreeJoin);
        register("POST", "armyManager/refuseUser", ArmyRoutes::refuseJoin);
        register("GET", "armyManager/applyUserInfo", ArmyRoutes::applyUserInfo);
        register("GET", "armyManager/index", ArmyRoutes::index);
        register("GET", "armyManager/armyManagerPage", ArmyRoutes::managerPage);
        register("GET", "armyManager/armyBanList", ArmyRoutes::banList);
        register("GET", "armyManager/appointList", ArmyRoutes::appointList);
        register("POST", "armyManager/addManager", ArmyRoutes::addManager);
        register("POST", "armyManager/revokeManager", ArmyRoutes::revokeManager);
        register("POST", "armyManager/siteUserBan", ArmyRoutes::banUsers);
        register("POST", "armyManager/removeUserBan", ArmyRoutes::removeBan);
        register("POST", "armyManager/siteArmySpeakMode", ArmyRoutes::speakMode);
        register("POST", "armyManager/managerSite", ArmyRoutes::verification);
        register("POST", "armyManager/setTemporaryCall", ArmyRoutes::temporaryCall);
        register("POST", "armyManager/kickOutUser", ArmyRoutes::kickOut);
        register("POST", "armyManager/changeLord", ArmyRoutes::changeLord);
        register("POST", "armyManager/dissolve", ArmyRoutes::dissolve);
        // the tribe tab (TribeFragmentV2), its category lists (TribeCateListActivity), the
        // create-tribe flow (CreateTribeActivity), TribeContributionActivity and TribeActiveActivity
        // (answers in TribeRoutes)
        register("GET", "tribe/index", TribeRoutes::home);
        register("GET", "tribe/getTribes", TribeRoutes::tribes);
        register("GET", "user/tribes", TribeRoutes::userTribes);
        register("POST", "tribe/createVerify", TribeRoutes::createVerify);
        register("POST", "tribe/createAudit", TribeRoutes::createAudit);
        register("GET", "tribe/tribeContributionList", TribeRoutes::contributionList);
        register("GET", "tribeManager/active", TribeRoutes::activeMembers);
        // the tribe manager hub (TribeManageActivity): its menu, dissolve, cancel a hand-over, the new-member query, profile and timeline, the glory wall (answers in ManageRoutes)
        register("GET", "tribeManager/menuList", ManageRoutes::menuList);
        register("POST", "tribeManager/dissolve", ManageRoutes::dissolve);
        register("POST", "tribeManager/cancelTransfer", ManageRoutes::cancelTransfer);
        register("GET", "tribeManager/member", ManageRoutes::newMembers);
        register("GET", "tribeManager/material", ManageRoutes::material);
        register("POST", "tribeManager/tribeAudit", ManageRoutes::tribeAudit);
        register("GET", "tribeManager/courserList", ManageRoutes::courseList);
        register("POST", "tribeManager/saveCourser", ManageRoutes::saveCourse);
        register("POST", "tribeManager/delCourser", ManageRoutes::deleteCourse);
        register("GET", "tribe/famewallsList", ManageRoutes::famewalls);
        register("GET", "tribe/famewallsDetail", ManageRoutes::famewallDetail);
        register("POST", "tribeManager/addFamewalls", ManageRoutes::saveFamewall);
        register("POST", "tribeManager/editFamewalls", ManageRoutes::saveFamewall);
        register("POST", "tribeManager/delFamewalls", ManageRoutes::deleteFamewalls);
        register("POST", "tribeManager/topFamewalls", ManageRoutes::topFamewall);
        // tribe members: the member list, a member's card and its manager actions, the contribution
        // history (answers in MemberRoutes)
        register("GET", "tribe/getAllMemberList", MemberRoutes::allMembers);
        register("GET", "tribe/selectMember", MemberRoutes::searchMembers);
        register("GET", "tribe/userCard", MemberRoutes::userCard);
        register("POST", "tribeManager/outTribe", MemberRoutes::kickOut);
        register("GET", "tribeManager/positionList", MemberRoutes::positionList);
        register("POST", "tribeManager/addManager", MemberRoutes::addManager);
        register("POST", "tribeManager/setName", MemberRoutes::setName);
        register("GET", "tribe/contribcutionRecord", MemberRoutes::contributionRecords);
        // the manager's member screens: join records, blacklist, transfer candidates (answers in MemberRoutes)
        register("GET", "tribeManager/record", MemberRoutes::joinRecords);
        register("GET", "tribeManager/blackList", MemberRoutes::blacklist);
        register("POST", "tribeManager/relieve", MemberRoutes::relieve);
        register("GET", "tribeManager/transferMembers", MemberRoutes::transferMembers);
        // the tribe's positions: managers by position, appointing (tribeManager/addManager above),
        // adding, editing and deleting positions (answers in PositionRoutes)
        register("GET", "tribeManager/managerList", PositionRoutes::managerList);
        register("POST", "tribeManager/cancelManager", PositionRoutes::cancelManager);
        register("GET", "tribe/memberList", PositionRoutes::memberList);
        register("GET", "tribeManager/positionInfo", PositionRoutes::positionInfo);
        register("GET", "tribeManager/recommendPosition", PositionRoutes::recommendPosition);
        register("POST", "tribeManager/addPosition", PositionRoutes::savePosition);
        register("POST", "tribeManager/setPermission", PositionRoutes::savePosition);
        register("POST", "tribeManager/delPosition", PositionRoutes::deletePosition);
        // creating a group of the tribe and inviting its members (answers in GroupRoutes)
        register("GET", "tribeManager/armyInviteList", GroupRoutes::inviteList);
        register("POST", "tribeManager/createArmy", GroupRoutes::createArmy);
        // the tribe's games (TribeGameActivity, TribeGameAddActivity, TribeGameSearchActivity,
        // GameIncomeActivity, SelectGameActivity) (answers in StoreRoutes)
        register("GET", "tribeManager/tribeGameData", StoreRoutes::tribeGameData);
        register("GET", "tribeManager/tribeGameSelect", StoreRoutes::tribeGameSelect);
        register("GET", "tribeManager/managerSelectGame", StoreRoutes::searchGames);
        register("POST", "tribeManager/managerSaveGame", StoreRoutes::saveGames);
        register("POST", "tribeManager/managerDelGame", StoreRoutes::deleteGame);
        register("POST", "tribeManager/expansionGame", StoreRoutes::expandGames);
        // the tribe's warehouse (TribeGoodsStoreActivity, GiftsCenterActivity, ApplyGiftActivity,
        // ManagerUploadActivity, GoodsLogActivity) (answers in StoreRoutes)
        register("GET", "giftsManager/{tribeId}/shelf", StoreRoutes::shelf);
        register("GET", "giftsManager/{tribeId}/notShelf", StoreRoutes::notShelf);
        register("GET", "giftsManager/{tribeId}/overdue", StoreRoutes::overdue);
        register("GET", "giftsManager/{tribeId}/platformShelf", StoreRoutes::platformShelf);
        register("GET", "giftsManager/{tribeId}/package/{packageId}", StoreRoutes::platformPackage);
        register("POST", "giftsManager/{tribeId}/receivePlatformPackage", StoreRoutes::receivePlatformPackage);
        register("POST", "giftsManager/{tribeId}", StoreRoutes::upload);
        register("PUT", "giftsManager/{tribeId}/shelf", StoreRoutes::putOnShelf);
        register("PUT", "giftsManager/{tribeId}/packageUpdate", StoreRoutes::adjustPackage);
        register("PUT", "giftsManager/{tribeId}/downPackage/{giftId}", StoreRoutes::takeDown);
        register("POST", "giftsManager/{tribeId}/packageGiveUser", c -> StoreRoutes.give(c, true));
        register("POST", "giftsManager/{tribeId}/giftGiveUser", c -> StoreRoutes.give(c, false));
        register("GET", "giftsManager/{tribeId}/log", StoreRoutes::goodsLog);
        // customer-service appeals (ServiceOrderCreateActivity): the type's zones, then the appeal
        register("POST", "customer/appeal/initialize", Routes::appealInitialize);
        register("POST", "customer/appeal/create", Routes::createAppeal);
        // the "我" tab and its screens: profile, tasks, games, gifts, friends, feedback, settings'
        // share, promoter application, invite page (answers in MineRoutes)
        register("PUT", "users/{id}", MineRoutes::updateUser);
        register("GET", "users/{id}/games", MineRoutes::userGames);
        register("GET", "giftsUser", MineRoutes::userGifts);
        register("GET", "userTask/online", c -> MineRoutes.tasks(c, "online"));
        register("GET", "userTask/novice", c -> MineRoutes.tasks(c, "novice"));
        register("GET", "userTask/daily", c -> MineRoutes.tasks(c, "daily"));
        register("GET", "userTask/tribe", c -> MineRoutes.tasks(c, "tribe"));
        register("GET", "userTask/receive/{taskId}", MineRoutes::receiveTask);
        register("POST", "app/{version}/pet/task-complete", MineRoutes::taskComplete);
        // the remaining "我" screens: pet adoption; the auction channel and its penalties (answers in
        // MoreRoutes); the customer-service contacts (CustomerQQActivity) and tickets
        register("GET", "app/{version}/pet/banner", MoreRoutes::petBanner);
        register("POST", "app/{version}/pet/receive", MoreRoutes::adoptPet);
        register("GET", "/host/app/{version}/pet/house", MoreRoutes::petHouse);
        register("POST", "auction/goods/list", MoreRoutes::auctionGoods);
        register("POST", "auction/falsify/list", MoreRoutes::penalties);
        register("POST", "auction/pay/alipay/falsify-pay-app", c -> MoreRoutes.payPenalties(c, true));
        register("POST", "auction/pay/wechat/falsify-pay-app", c -> MoreRoutes.payPenalties(c, false));
        register("GET", "customer/qq", c -> c.store.list("customer_qqs"));
        register("POST", "customer/appeal/list", MoreRoutes::appealHome);
        register("POST", "customer/appeal/list-more", MoreRoutes::appealList);
        register("POST", "customer/appeal/detail", MoreRoutes::appealDetail);
        register("POST", "customer/appeal/set-score", MoreRoutes::scoreAppeal);
        register("GET", "shares/app", MineRoutes::shareApp);
        register("GET", "friends", MineRoutes::friends);
        register("DELETE", "friends/{friendId}", MineRoutes::deleteFriend);
        register("POST", "feedbacks", MineRoutes::feedback);
        register("GET", "users/{id}/promoter", MineRoutes::promoterInfo);
        register("POST", "users/{id}/promoter", MineRoutes::applyPromoter);
        register("DELETE", "users/{id}/promoter", MineRoutes::deletePromoter); // QueryPromoterActivity
        register("GET", "/host/invite", MineRoutes::invitePage);
        register("POST", "trade/order/list", MineRoutes::tradeOrders);
        register("POST", "trade/order/unread", MineRoutes::tradeUnread);
        register("POST", "trade/order/save-status", MineRoutes::saveGoodsStatus);
        register("POST", "trade/wallet/wallet", MineRoutes::cashWallet);
        register("GET", "wallet", MineRoutes::coinWallet);
        register("POST", "trade/order/detail", MineRoutes::tradeOrderDetail);
        // the wallet: pay password, the WeChat cash-out account, cash-outs, records, coin charges
        // (answers in WalletRoutes) and the seeded interest page of MyCoinFragment
        register("GET", "wallet/isset-password", WalletRoutes::issetPassword);
        register("POST", "wallet/check-password", WalletRoutes::checkPassword);
        register("POST", "wallet/send-code", WalletRoutes::sendCode);
        register("POST", "pay/retrieve_pwd", WalletRoutes::retrievePassword);
        register("POST", "trade/wallet/wechat-login", WalletRoutes::wechatLogin);
        register("POST", "trade/wallet/cash-out-set", WalletRoutes::cashOut);
        register("POST", "trade/wallet/cash-out", WalletRoutes::cashOuts);
        register("POST", "trade/wallet/cash-out-detail", WalletRoutes::cashOutDetail);
        register("POST", "trade/wallet/cash-detail", WalletRoutes::cashRecords);
        register("GET", "wallet/account-log", WalletRoutes::coinRecords);
        register("POST", "trade/pay/alipay/pay-app-coin", c -> WalletRoutes.payCoins(c, true));
        register("POST", "trade/pay/wechat/pay-app-coin", c -> WalletRoutes.payCoins(c, false));
        register("POST", "wallet/recharge-cat", WalletRoutes::rechargeGame);
        register("GET", "wallet/interest-info", c -> hostPage(c, "wallet-interest"));
        // the game account check before a game charge, its game's package, the promoter appeal
        // (answers in WalletRoutes); the tribe shop (HomeRoutes, with the gift packages)
        register("POST", "wallet/check-cat-user", WalletRoutes::checkGameUser);
        register("GET", "wallet/get-game-package", WalletRoutes::gamePackage);
        register("POST", "users/{id}/appeal", WalletRoutes::promoterAppeal);
        register("GET", "giftsShop/{tribeId}", HomeRoutes::tribeShop);
        register("GET", "giftsPackage/{packageId}", HomeRoutes::giftPackage); // a detail opened with no code id
        // trade: the Trade tab, goods detail and orders; the publish gate, merchant verification and
        // listings (GoodsPublishActivity); the auction listing form (answers in TradeRoutes)
        register("GET", "trade/goods/zone", TradeRoutes::zones);
        register("POST", "trade/goods/type", TradeRoutes::goodsTypes);
        register("POST", "trade/goods/list", TradeRoutes::goodsList);
        register("POST", "trade/goods/detail", TradeRoutes::goodsDetail);
        register("POST", "trade/goods/buy", TradeRoutes::buyGoods);
        register("POST", "trade/order/save-order", TradeRoutes::saveOrder);
        register("POST", "/t2/trade/pay/alipay/pay-app", TradeRoutes::payAlipay);
        register("POST", "/t2/trade/pay/wechat/pay-app", TradeRoutes::payWechat);
        register("POST", "trade/goods/check-cat-user", TradeRoutes::checkGameUser);
        register("POST", "trade/goods/seller", TradeRoutes::sellerContacts);
        register("POST", "trade/business/check-authorize", TradeRoutes::checkAuthorize);
        register("POST", "trade/business/send-sms", TradeRoutes::sendMerchantSms);
        register("POST", "trade/business/authorize", TradeRoutes::authorize);
        register("POST", "trade/goods/save-goods", TradeRoutes::saveGoods);
        register("POST", "auction/goods/initialize", TradeRoutes::auctionInitialize);
        register("POST", "auction/goods/save", TradeRoutes::auctionSave);
        // the auction room, the preview of a submitted auction, the user's auctions and auction
        // orders and their payment (answers in AuctionRoutes)
        register("POST", "auction/goods/detail", AuctionRoutes::detail);
        register("POST", "auction/goods/total", AuctionRoutes::total);
        register("POST", "auction/goods/bid", AuctionRoutes::bid);
        register("POST", "auction/goods/chat-username", AuctionRoutes::chatUsername);
        register("POST", "auction/goods/generate-order", AuctionRoutes::generateOrder);
        register("POST", "auction/goods/check", AuctionRoutes::check);
        register("POST", "auction/order/list", AuctionRoutes::orders);
        register("POST", "auction/order/operation", AuctionRoutes::operation);
        register("POST", "auction/order/detail", AuctionRoutes::orderDetail);
        register("POST", "auction/pay/alipay/pay-app", c -> AuctionRoutes.pay(c, true));
        register("POST", "auction/pay/wechat/pay-app", c -> AuctionRoutes.pay(c, false));
        // the home shell: the home tab's feed and ranking, the forum (guide tab, post pages), games
        // and their gift packages, search, messages, friend requests, tribe transfers and the prize
        // page (answers in HomeRoutes)
        register("GET", "categories", HomeRoutes::categories);
        register("GET", "topics", HomeRoutes::topics);
        register("POST", "topic_praises/toggle", HomeRoutes::togglePraise);
        register("GET", "/host/app/web/bbs/topic/create", HomeRoutes::topicForm);
        register("POST", "/host/app/web/bbs/topic/create", HomeRoutes::createTopic);
        register("GET", "/host/app/web/bbs/topic/{id}", HomeRoutes::topicPage);
        register("GET", "home/banner", c -> c.store.list("banners"));
        register("GET", "home/homemenu", c -> c.store.list("home_menus"));
        register("GET", "index/hot-tribe", HomeRoutes::hotTribes);
        register("GET", "index/data-list", c -> c.store.list("news"));
        register("GET", "trade/goods/index-list", HomeRoutes::goodsIndex);
        register("GET", "home/gameRank", HomeRoutes::gameRank);
        register("GET", "game/detail", HomeRoutes::gameDetail);
        register("POST", "game/like", HomeRoutes::likeGame);
        register("GET", "game/commentList", HomeRoutes::gameComments);
        register("POST", "game/comment", HomeRoutes::commentGame);
        register("POST", "game/commentLike", HomeRoutes::likeComment);
        register("GET", "game/tribeList", HomeRoutes::gameTribes);
        register("POST", "game/new", HomeRoutes::bookGame);
        register("GET", "game/extend", HomeRoutes::gameExtend);
        register("GET", "giftsGame/{gameId}/personal", c -> HomeRoutes.gameGifts(c, true));
        register("GET", "giftsGame/{gameId}/tribe", c -> HomeRoutes.gameGifts(c, false));
        register("POST", "giftsPackage/{packageId}/receive", HomeRoutes::receiveGift);
        register("POST", "giftsPackage/{packageId}/preordain", HomeRoutes::preordainGift);
        register("POST", "giftsPackage/{packageId}/dig", HomeRoutes::digGift);
        register("GET", "giftsPackage/{packageId}/{codeId}", HomeRoutes::giftPackage);
        register("GET", "game/recommend/{gameId}/{limit}", HomeRoutes::recommendGames);
        register("GET", "shares/game/{gameId}", HomeRoutes::gameShare);
        register("POST", "shares/game", HomeRoutes::gameShared);
        register("GET", "home/search", HomeRoutes::search);
        register("GET", "v2/home/search", HomeRoutes::searchV2);
        register("GET", "v2/home/search_word_suggest", HomeRoutes::suggest);
        register("GET", "home/searchPage", HomeRoutes::recommendTribes);
        register("GET", "home/selectedGame", HomeRoutes::selectedGames);
        register("GET", "index/message-unread", HomeRoutes::unread);
        register("GET", "systemMessages", HomeRoutes::systemMessages);
        register("POST", "systemMessages/read", HomeRoutes::readMessages);
        register("GET", "friendApplies/untreated", HomeRoutes::untreatedApplyCount);
        register("GET", "friendApplies", HomeRoutes::friendApplies);
        register("GET", "friendApplies/proving/{id}/{operation}", HomeRoutes::answerApply);
        register("POST", "tribeManager/transfer", HomeRoutes::offerTransfer);
        register("POST", "tribe/agreeTransfer", c -> HomeRoutes.answerTransfer(c, true));
        register("POST", "tribe/refuseTransfer", c -> HomeRoutes.answerTransfer(c, false));
        register("GET", "/host/app/web/prize", HomeRoutes::prizePage);
        register("GET", "/host/app/web/prize/{id}", HomeRoutes::prizePage);
    }

    private static Object activate(Call c) {
        String mac = c.require("mac", "缺少设备号");
        JsonObject device = c.store.find("devices", "mac", mac);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("mac", mac);
            device.addProperty("activated_at", now());
            c.store.insert("devices", device);
        }
        device.addProperty("channel_id", c.param("channel_id"));
        return null;
    }

    /** {"stable": the newest version for the os}. */
    private static Object stableVersion(Call c) {
        String stable = null;
        for (JsonObject v : versionsFor(c)) {
            String name = v.get("version").getAsString();
            if (stable == null || compareVersions(name, stable) > 0) {
                stable = name;
            }
        }
        if (stable == null) {
            throw new Fail(404, "暂无版本信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("stable", stable);
        return data;
    }

    private static Object version(Call c) {
        for (JsonObject v : versionsFor(c)) {
            if (v.get("version").getAsString().equals(c.var("version"))) {
                JsonObject copy = v.deepCopy();
                copy.addProperty("url", c.server.baseUrl() + text(v, "url")); // a seeded file, served below
                return copy;
            }
        }
        throw new Fail(404, "版本不存在");
    }

    private static List<JsonObject> versionsFor(Call c) {
        String os = c.param("os");
        return os == null ? c.store.list("versions") : c.store.findAll("versions", "os", os);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static Object openApp(Call c) {
        JsonObject user = c.userOrNull();
        JsonObject open = new JsonObject();
        open.add("user_id", user == null ? null : user.get("id"));
        open.addProperty("time", now());
        c.store.insert("app_opens", open);
        return null;
    }

    /** Adds "second" seconds to the logged-in user's online_seconds. */
    private static Object online(Call c) {
        JsonObject user = c.user();
        int seconds;
        try {
            seconds = Integer.parseInt(c.require("second", "参数错误"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
        user.addProperty("online_seconds", (user.has("online_seconds") ? user.get("online_seconds").getAsLong() : 0) + seconds);
        return null;
    }

    private static Object phoneLogin(Call c) {
        JsonObject user = c.store.find("users", "phone", c.param("phone"));
        if (user == null || !user.get("password").getAsString().equals(c.param("password"))) {
            throw new Fail(400, "账号或密码错误");
        }
        return session(c, user);
    }

    /** Makes a 6-digit code for the phone; BackendServer.lastSmsCode reads it back. */
    private static Object sendSmsCode(Call c) {
        String phone = c.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("sms_type", c.param("sms_type"));
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("created_at", now());
        c.store.insert("sms_codes", sms);
        return null;
    }

    /** Creates the user when the code is the last one sent to the phone; answers as a login. */
    private static Object registerUser(Call c) {
        String phone = c.require("phone", "请输入手机号");
        String code = c.require("code", "请输入验证码");
        String password = c.require("password", "请输入密码");
        if (!code.equals(c.server.lastSmsCode(phone))) {
            throw new Fail(400, "验证码错误");
        }
        if (c.store.find("users", "phone", phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        c.store.removeAll("sms_codes", "phone", phone);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("username", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("gender", 0);
        user.addProperty("level", 1);
        user.addProperty("introduction", "");
        user.add("profile", new JsonObject());
        user.getAsJsonObject("profile").addProperty("introduction", "");
        user.addProperty("created_at", System.currentTimeMillis());
        user.addProperty("is_receive_pet", 0);
        user.addProperty("online_seconds", 0);
        user.addProperty("invited_code", c.param("invitedCode"));
        c.store.insert("users", user);
        user.addProperty("center_id", user.get("id").getAsString());
        user.addProperty("easemob", "metoo_" + user.get("id").getAsString());
        return session(c, user);
    }

    /** A copy of the user without its password, carrying a fresh token. */
    static JsonObject session(Call c, JsonObject user) {
        String token = randomHex(16);
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("user_id", user.get("id"));
        c.store.insert("tokens", session);
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", token);
        return copy;
    }

    /** A token in Qiniu's form (access key:sign:base64 policy), which its client parses. */
    private static Object uploadToken(Call c) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "fanrabbit");
        policy.addProperty("deadline", now() + 3600);
        policy.addProperty("upHost", c.server.baseUrl() + "files/upload");
        // The middle part here is random hex. In Qiniu's real token it is the URL-safe Base64 of
        // an HMAC-SHA1 of the encoded policy, signed with the secret key. Upload here only looks
        // the token up among the issued ones.
        String token = "stand-in:" + randomHex(10) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject issued = new JsonObject();
        issued.addProperty("token", token);
        c.store.insert("upload_tokens", issued);
        JsonObject data = new JsonObject();
        data.addProperty("domain", c.server.baseUrl() + "files/");
        data.addProperty("token", token);
        return data;
    }

    /** Qiniu's form upload (multipart: token, key, file) or a raw body; answers {"key","hash"}. */
    private static Object upload(Call c) {
        if (c.store.find("upload_tokens", "token", c.param("token")) == null) {
            throw new Fail(401, "invalid upload token", 401);
        }
        if (c.body.length == 0) {
            throw new Fail(400, "file is empty", 400);
        }
        // The hash here is plain SHA-1 in hex. Qiniu instead answers its etag, which for a small
        // file is URL-safe Base64 of a prefix byte followed by the SHA-1.
        String hash = sha1Hex(c.body);
        String key = c.param("key") == null || c.param("key").isEmpty() ? hash : c.param("key");
        c.server.files.put(key, c.body);
        JsonObject file = new JsonObject();
        file.addProperty("key", key);
        file.addProperty("hash", hash);
        boolean typed = c.bodyType != null && !c.bodyType.startsWith("application/x-www-form-urlencoded");
        file.addProperty("type", typed ? c.bodyType : "application/octet-stream");
        c.store.removeAll("files", "key", key);
        c.store.insert("files", file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return new Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object file(Call c) throws IOException {
        byte[] bytes = c.server.files.get(c.var("key"));
        if (bytes == null) {
            return seededFile(c.var("key"));
        }
        return new Raw(c.store.find("files", "key", c.var("key")).get("type").getAsString(), bytes);
    }

    /** A file the seed names (games' and versions' packages), kept in backend/files/. */
    private static Object seededFile(String key) throws IOException {
        try (InputStream in = Routes.class.getResourceAsStream("/backend/files/" + key)) {
            if (in == null) {
                throw new Fail(404, "文件不存在", 404);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Raw("application/vnd.android.package-archive", out.toByteArray());
        }
    }

    /** The code must be the last one sent to the phone, and of the sms_type when one is named. */
    private static Object checkSmsCode(Call c) {
        String phone = c.require("phone", "请输入手机号");
        String code = c.require("code", "请输入验证码");
        List<JsonObject> sent = c.store.findAll("sms_codes", "phone", phone);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        String type = c.param("sms_type");
        if (last == null || !code.equals(text(last, "code")) || (type != null && !type.equals(text(last, "sms_type")))) {
            throw new Fail(400, "验证码错误");
        }
        return null;
    }

    private static Object resetPassword(Call c) {
        checkSmsCode(c);
        JsonObject user = c.store.find("users", "phone", c.param("phone"));
        if (user == null) {
            throw new Fail(400, "该手机号未注册");
        }
        user.addProperty("password", c.require("password", "请输入密码"));
        c.store.removeAll("sms_codes", "phone", c.param("phone"));
        return null;
    }

    /** The logged-in user, who must be the one center_id names. */
    private static JsonObject centerUser(Call c, String centerId) {
        JsonObject user = c.user();
        if (!String.valueOf(centerId).equals(text(user, "center_id"))) {
            throw new Fail(403, "无权操作");
        }
        return user;
    }

    /** Old password "password", new "password_confirm"; answers a new token. */
    private static Object changePassword(Call c) {
        JsonObject user = centerUser(c, c.param("center_id"));
        if (!String.valueOf(c.param("password")).equals(text(user, "password"))) {
            throw new Fail(400, "原密码错误");
        }
        user.addProperty("password", c.require("password_confirm", "请输入新密码"));
        return newToken(c, user);
    }

    private static JsonObject newToken(Call c, JsonObject user) {
        JsonObject token = new JsonObject();
        token.add("token", session(c, user).get("token"));
        return token;
    }

    /** The platforms a user can log in with besides the phone; each kept as "<type>_openid". */
    private static final List<String> PLATFORMS = Arrays.asList("wechat", "qq", "weibo");

    /** "1" or "0" for each way of logging in. */
    private static JsonObject binds(JsonObject user) {
        JsonObject binds = new JsonObject();
        binds.addProperty("bound_phone", bound(user, "phone"));
        for (String platform : PLATFORMS) {
            binds.addProperty("bound_" + platform, bound(user, platform + "_openid"));
        }
        return binds;
    }

    private static String bound(JsonObject user, String field) {
        String value = text(user, field);
        return value == null || value.isEmpty() ? "0" : "1";
    }

    /** Binds a free phone to the logged-in user (replace "1" switches it), with a password if given. */
    private static Object bindPhone(Call c) {
        JsonObject user = c.user();
        checkSmsCode(c);
        String phone = c.param("phone");
        JsonObject owner = c.store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new Fail(400, "该手机号已被绑定");
        }
        if (!"1".equals(c.param("replace")) && "1".equals(bound(user, "phone"))) {
            throw new Fail(400, "已绑定手机号");
        }
        user.addProperty("phone", phone);
        if (c.param("password") != null) {
            user.addProperty("password", c.param("password"));
        }
        c.store.removeAll("sms_codes", "phone", phone);
        return null;
    }

    /** Binds the platform account (its uid, else the authorisation code) to the logged-in user. */
    private static Object bindPlatform(Call c) {
        JsonObject user = centerUser(c, c.param("center_id"));
        String field = platformField(c.var("type"));
        String openid = c.param("uid") != null ? c.param("uid") : c.require("code", "授权失败");
        JsonObject owner = c.store.find("users", field, openid);
        if (owner != null && owner != user) {
            throw new Fail(400, "该账号已绑定其他用户");
        }
        user.addProperty(field, openid);
        return newToken(c, user);
    }

    /** Unbinds the phone or a platform account, unless it is the last way to log in. */
    private static Object unbind(Call c) {
        JsonObject user = centerUser(c, c.param("center_id"));
        String field = "phone".equals(c.var("type")) ? "phone" : platformField(c.var("type"));
        if ("0".equals(bound(user, field))) {
            throw new Fail(400, "未绑定");
        }
        JsonObject binds = binds(user);
        int ways = 0;
        for (String key : binds.keySet()) {
            ways += "1".equals(binds.get(key).getAsString()) ? 1 : 0;
        }
        if (ways < 2) {
            throw new Fail(400, "至少保留一种登录方式");
        }
        user.remove(field);
        return newToken(c, user);
    }

    private static String platformField(String type) {
        if (!PLATFORMS.contains(type)) {
            throw new Fail(404, "不支持的绑定类型");
        }
        return type + "_openid";
    }

    // --- customer-service appeals: types are the seeded appeal_types; the app appeals about game 1
    // only (it always sends game_id "1"), whose zones are the seeded game_servers of that game.

    /** {"type_id", "type_name", "zone_list": [{"id", "name"}]} for the appeal type. */
    private static Object appealInitialize(Call c) {
        JsonObject type = appealType(c);
        JsonObject data = new JsonObject();
        data.addProperty("type_id", text(type, "id"));
        data.addProperty("type_name", text(type, "name"));
        JsonArray zones = new JsonArray();
        for (JsonObject server : c.store.findAll("game_servers", "game_id", "1")) {
            JsonObject zone = new JsonObject();
            zone.add("id", server.get("id"));
            zone.add("name", server.get("name"));
            zones.add(zone);
        }
        data.add("zone_list", zones);
        return data;
    }

    /** Files the logged-in user's appeal, waiting to be handled; answers its id and work number. */
    private static Object createAppeal(Call c) {
        JsonObject user = c.user();
        JsonObject type = appealType(c);
        JsonObject zone = c.store.find("game_servers", "id", c.require("zone_id", "请选择区服"));
        if (zone == null || !text(zone, "game_id").equals(c.param("game_id"))) {
            throw new Fail(400, "区服不存在");
        }
        JsonObject appeal = new JsonObject();
        appeal.add("user_id", user.get("id"));
        appeal.add("type", type.get("id"));
        appeal.add("type_name", type.get("name"));
        appeal.add("zone_name", zone.get("name"));
        for (String field : Arrays.asList("game_account", "game_username", "qq", "detail")) {
            appeal.addProperty(field, c.require(field, "请填写完整信息"));
        }
        for (String field : Arrays.asList("game_id", "zone_id", "register_at", "register_city", "last_login_at",
                "last_login_city", "amount", "line", "phone_model", "system_version")) {
            appeal.addProperty(field, c.param(field));
        }
        String images = c.param("upload_img");
        appeal.add("upload_img", images == null ? new JsonArray() : JsonParser.parseString(images).getAsJsonArray());
        appeal.addProperty("status_id", 0);
        appeal.addProperty("status_name", "待处理");
        appeal.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.store.insert("appeals", appeal);
        appeal.addProperty("work_no", String.format(Locale.ROOT, "KF%08d", appeal.get("id").getAsInt()));
        JsonObject data = new JsonObject();
        data.add("id", appeal.get("id"));
        data.add("work_no", appeal.get("work_no"));
        return data;
    }

    private static JsonObject appealType(Call c) {
        JsonObject type = c.store.find("appeal_types", "id", c.param("type"));
        if (type == null) {
            throw new Fail(400, "申诉类型错误");
        }
        return type;
    }

    private static Object agreementPage(Call c) {
        return hostPage(c, c.var("kind"));
    }

    /** The seeded page of a kind as HTML. */
    private static Object hostPage(Call c, String kind) {
        JsonObject page = c.store.find("pages", "kind", kind);
        if (page == null) {
            throw new Fail(404, "页面不存在", 404);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(page, "title")
                + "</title></head><body><h1>" + text(page, "title") + "</h1><p>" + text(page, "body") + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A field as text; null when missing or null. */
    private static String text(JsonObject obj, String field) {
        return obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return hex(random);
    }

    static String sha1Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
