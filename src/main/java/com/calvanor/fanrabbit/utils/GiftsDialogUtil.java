/*
 * Builds SimpleTitleDialog instances for gift prompts: reservation results, received or grabbed
 * gift codes, guild redemption, account binding and update notices. The entry points
 * getPersonalGiftsDialog and getGuildGiftsDialog first copy their arguments into instance fields.
 * They then call private builders that read those fields to choose the layout, title and button
 * text. Because the fields are shared, one instance holds the state of its latest call.
 * getAccountBindDialog and getUpdateDialog use only their arguments and attach the given click
 * listener.
 */
package com.calvanor.fanrabbit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;

/**
 * description：当有礼包需要领取兑换提示弹框请使用该类去处理
 */

public class GiftsDialogUtil {
    /**
     * Per-call state written by the two entry points and read by the builders; nothing resets it,
     * so a field not set by the latest call keeps its earlier value.
     */
    private Context        context;
    private int            gameState;
    private int            predestineState;
    private int            rushCount;
    private int            giftsState;
    private String         giftsName;
    private int            giftsDiamond;
    private String         giftsNumber;

    /**
     * @param context
     * @param predestineState 预定提示类型
     * @param state           已领取还是未领取
     * @param rushCount       标记抢多少个号
     * @param giftsNumber     礼包号码
     * @param gameState       游戏状态
     * @return
     */
    public SimpleTitleDialog getPersonalGiftsDialog(Context context, int predestineState, int state, int rushCount, String giftsNumber,int gameState) {
        // Every field is assigned before the switch because both builders read the fields rather
        // than taking parameters.
        this.gameState=gameState;
        this.giftsNumber = giftsNumber;
        this.predestineState = predestineState;
        this.rushCount = rushCount;
        this.giftsState = state;
        this.context = context;
        // A state of 0 or 1 selects the reservation dialog and 2 or 3 the code dialog; any other
        // value falls through to the reservation dialog below.
        switch (state) {
            case 0:
            case 1:
                return initPredestineContainer();
            case 2:
            case 3:
                return initReceiveOrRushContainer();
        }
        return initPredestineContainer();
    }

    /**
     * @param giftsName
     * @param giftsDiamond
     * @return
     */
    public SimpleTitleDialog getGuildGiftsDialog(Context context, String giftsName, int giftsDiamond) {
        this.giftsName = giftsName;
        this.giftsDiamond = giftsDiamond;
        this.context = context;
        // The confirmation dialog is returned only when both checks return true; otherwise the
        // guild tip dialog is returned.
        if (isJoinGuild() && guildHasTheGifts()) {
            return getConfirmGiftsDialog();
        } else {
            return getGuildTipDialog();
        }
    }

    /**
     * Although public, this reads context, giftsName and giftsDiamond from the fields, so
     * getGuildGiftsDialog must have run on this instance first; otherwise context is null and
     * getString throws.
     */
    public SimpleTitleDialog getConfirmGiftsDialog() {
        String confirmText = context.getString(R.string.text_confirm);
        String titleText = context.getString(R.string.text_exchange_confirm);
        View contentView = View.inflate(context, R.layout.view_gifts_detail_dialog_container_text, null);
        TextView contentTextView = ((TextView) contentView.findViewById(R.id.tv_tip_content));
        // Only the diamond count sits inside the font tag, so Html.fromHtml colours just that
        // number and leaves the gift name and the rest of the text plain.
        contentTextView.setText(Html.fromHtml(giftsName + "领号 , 需消耗贡献值<font color=\"#9F7EE8\">" + giftsDiamond + "</font>个紫钻"));
        // No click listener is attached here, unlike the account-bind and update dialogs.
        return new SimpleTitleDialog(context).addContentView(contentView)
                .setTitleText(titleText)
                .setBtnText(confirmText);
    }

    /**
     * 账号绑定提示弹框
     * @param context
     * @return
     */
    public SimpleTitleDialog getAccountBindDialog(Context context,String titleText,String contentText,String btnText,View.OnClickListener listener) {
        // Reuses the plain-text content layout and sets contentText as given, with no HTML
        // parsing.
        View contentView = View.inflate(context, R.layout.view_gifts_detail_dialog_container_text, null);
        TextView contentTextView = ((TextView) contentView.findViewById(R.id.tv_tip_content));
        contentTextView.setText(contentText);
        return new SimpleTitleDialog(context).addContentView(contentView)
                .setTitleText(titleText)
                .setBtnText(btnText).addBtnClickListener(listener);
    }


    /**
     * 用于游戏或APP有需要更新版本提示
     * @param context
     * @return
     */
    public SimpleTitleDialog getUpdateDialog(Context context,String titleText,View view,String btnText,View.OnClickListener listener) {
        return new SimpleTitleDialog(context).addContentView(view)
                .setTitleText(titleText)
                .setBtnText(btnText).addBtnClickListener(listener);
    }

    private SimpleTitleDialog getGuildTipDialog() {
        // Title, button and message each branch on isJoinGuild, so all three always come from the
        // same case.
        String confirmText = isJoinGuild() ? context.getString(R.string.text_contact_president) : context.getString(R.string.text_seek_guild);
        String titleText = isJoinGuild() ? context.getString(R.string.text_friendly_tips) : context.getString(R.string.text_please_join_guild);
        View contentView = View.inflate(context, R.layout.view_gifts_detail_dialog_container_text, null);
        TextView contentTextView = ((TextView) contentView.findViewById(R.id.tv_tip_content));
        contentTextView.setText(isJoinGuild() ? "您的部落暂未申请该礼包，请联系会长申请" : "该礼包需先加入游戏部落才可领取");
        return new SimpleTitleDialog(context).addContentView(contentView)
                .setTitleText(titleText)
                .setBtnText(confirmText);

    }

    //todo 校验加入了部落并且也申请了该游戏礼包
    public boolean isJoinGuild() {
        return true;
    }

    public boolean guildHasTheGifts() {
        return true;
    }

    private SimpleTitleDialog initPredestineContainer() {
        // A predestineState of 1 picks the reservation layout and text_now_predestine; any other
        // value picks the plain-text layout and text_show_predestine.
        int layoutId = predestineState == 1 ? R.layout.view_gifts_detail_dialog_container_predestine : R.layout.view_gifts_detail_dialog_container_text;
        String confirmText = predestineState == 1 ? context.getString(R.string.text_now_predestine) : context.getString(R.string.text_show_predestine);
        // The title has three cases: 1 gives text_gifts_predestine, 2 gives
        // text_gifts_predestine_success, and anything else, including 0, gives
        // text_predestine_repeat.
        String titleText = predestineState == 1 ? context.getString(R.string.text_gifts_predestine) : (predestineState == 2 ? context.getString(R.string.text_gifts_predestine_success) : context.getString(R.string.text_predestine_repeat));
        return new SimpleTitleDialog(context).addContentView(View.inflate(context, layoutId, null))
                .setTitleText(titleText)
                .setBtnText(confirmText);
    }

    private SimpleTitleDialog initReceiveOrRushContainer() {
        // A giftsState of 2 is the received case; the only other value routed here is 3, which
        // takes the rush title, second tip and visibilities below.
        String titleText = context.getString(giftsState == 2 ? R.string.text_receive_number_success : R.string.text_rush_number_success);
        View contentView = View.inflate(context, R.layout.view_gifts_detail_dialog_container_receive, null);
        // The handler reads the giftsNumber field when tapped, not when the dialog is built. A
        // later getPersonalGiftsDialog call on this instance therefore changes what gets copied,
        // while the dialog still shows the old number.
        contentView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", giftsNumber);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(context, R.string.text_copy_success, Toast.LENGTH_SHORT).show();
        });
        ((TextView) contentView.findViewById(R.id.tv_gifts_number)).setText(giftsNumber);
        ((TextView) contentView.findViewById(R.id.tv_second_tip)).setText(giftsState == 2 ? R.string.text_gifts_detail_receive_second_tip : R.string.text_gifts_detail_rush_second_tip);
        TextView tv_rush_count = contentView.findViewById(R.id.tv_rush_count);
        // Received (2) hides the rush count and shows the third tip; rush (3) does the reverse.
        tv_rush_count.setVisibility(giftsState == 2 ? View.GONE : View.VISIBLE);
        View ll_third_tip = contentView.findViewById(R.id.ll_third_tip);
        ll_third_tip.setVisibility(giftsState == 2 ? View.VISIBLE : View.GONE);
        // The span starts after the two leading characters and covers just the digits: rushCount
        // 15 gives a five-character string with indices 2 to 4 coloured.
        SpannableString ss = new SpannableString("已淘" + rushCount + "次");
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_color));
        ss.setSpan(span, 2, 2 + String.valueOf(rushCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  //为字符串中添加指定样式
        tv_rush_count.setText(ss);
        // The button label depends on gameState.
        String downText = initDownBtnText();
        return new SimpleTitleDialog(context).addContentView(contentView)
                .setTitleText(titleText)
                .setBtnText(downText);
    }
    /**
     *  游戏状态
     * 0.游戏具体页背景图，点击按钮显示
     1.Download Game 下载游戏
     2.Downloading 下载中
     3.intall Game  安装游戏
     4.Go in The Game 进入游戏

     */
    private String initDownBtnText() {
        // Starts empty, so a gameState of 0 or any value outside 1 to 4 yields an empty button
        // label.
        String downText="";
        switch (gameState){
            case 0:
                break;
            case 1:
                downText=context.getString(R.string.text_download_game);
                break;
            case 2:
                downText=context.getString(R.string.text_downloading);
                break;
            case 3:
                downText=context.getString(R.string.text_install_game);
                break;
            case 4:
                downText=context.getString(R.string.text_go_in_the_game);
                break;
        }
        return downText;
    }
}
