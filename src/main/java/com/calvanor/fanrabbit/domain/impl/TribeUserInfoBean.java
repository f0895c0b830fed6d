/*
 * Describes one user within a tribe: profile, contribution, sign-in, recent game and position
 * data, with every mapped value kept as a String. Gson fills the private fields through
 * SerializedName. Several fields list alternate keys, so payloads that name a value differently
 * still land in the same field. Two fields, checkFlag and isCheck, carry no annotation and start
 * at "0" and false. Identity rests on id, userId and tribeId alone, so two beans with those three
 * equal compare equal even when every other field differs.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class TribeUserInfoBean extends BaseBean {

    /**
     * id is separate from userId and tribeId; all three together form the identity that equals and
     * hashCode use.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("tribe_id")
    private String tribeId;
    @SerializedName("position_type")
    private String positionType;
    @SerializedName("remark")
    private String remark;
    @SerializedName("honor")
    private String honor;
    /**
     * Filled from either username or name. If a payload holds both keys, Gson keeps whichever it
     * reads last.
     */
    @SerializedName(value = "username", alternate = {"name"})
    private  String username;
    @SerializedName("contribution")
    private String contribution;
    @SerializedName("level")
    private String level;
    @SerializedName("gender")
    private String gender;
    /**
     * Filled from avatar or icon, with the same last-read-wins rule when both keys appear.
     */
    @SerializedName(value = "avatar", alternate = {"icon"})
    private String avatar;
    @SerializedName("newest_contribution")
    private String newestContribution;
    @SerializedName("contribution_total")
    private String contributionTotal;
    @SerializedName("continuous_total")
    private String continuousTotal;
    @SerializedName("is_permission")
    private String isPermission;
    @SerializedName("is_set")
    private String isSet;
    /**
     * The key is spelled continus_sign while the field is continuousSign. Editing the key string
     * to match the field name would stop the value from being read.
     */
    @SerializedName("continus_sign")
    private String continuousSign;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("recent_game_id")
    private String recentGameId;
    @SerializedName("sign_in")
    private String signIn;
    @SerializedName("recent_game_icon")
    private String recentGameIcon;
    @SerializedName("recent_game_name")
    private String recentGameName;
    @SerializedName("created")
    private String created;
    @SerializedName("sign_time")
    private String signTime;
    /**
     * Accepts user_relation or currentUserRelation, so snake_case and camelCase payloads both fill
     * it.
     */
    @SerializedName(value = "user_relation", alternate = {"currentUserRelation"})
    private String userRelation;
    /**
     * Its key is camelCase, unlike the snake_case keys around it.
     */
    @SerializedName("hasPositionAuthority")
    private String hasPositionAuthority;
    /**
     * Three keys feed this one field: viewedPosition, position_name and position.
     */
    @SerializedName(value = "viewedPosition", alternate = {"position_name", "position"})
    private String viewedPosition;
    /**
     * Has no annotated key and starts at "0", so it reads "0" until something sets it.
     */
    private String checkFlag = "0";

    /**
     * Starts false. It is read through isCheck() and changed through setCheck().
     */
    private boolean isCheck = false;

    @SerializedName("description")
    private String description;
    @SerializedName("isChairman")
    private String isChairman;

    /**
     * Holds whatever text the payload gives; nothing here converts it to a boolean.
     */
    public String getIsChairman() {
        return isChairman;
    }

    public void setIsChairman(String isChairman) {
        this.isChairman = isChairman;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsSet() {
        return isSet;
    }

    public void setIsSet(String isSet) {
        this.isSet = isSet;
    }

    public String getIsPermission() {
        return isPermission;
    }

    public void setIsPermission(String isPermission) {
        this.isPermission = isPermission;
    }

    /**
     * Returns the isCheck field; Java lets a method and a field share this name.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getViewedPosition() {
        return viewedPosition;
    }

    public void setViewedPosition(String viewedPosition) {
        this.viewedPosition = viewedPosition;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }


    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getSignIn() {
        return signIn;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public String getContinuousSign() {
        return continuousSign;
    }

    public void setContinuousSign(String continuousSign) {
        this.continuousSign = continuousSign;
    }

    public String getContributionTotal() {
        return contributionTotal;
    }

    public void setContributionTotal(String contributionTotal) {
        this.contributionTotal = contributionTotal;
    }

    public String getContinuousTotal() {
        return continuousTotal;
    }

    public void setContinuousTotal(String continuousTotal) {
        this.continuousTotal = continuousTotal;
    }

    public String getNewestContribution() {
        return newestContribution;
    }

    public void setNewestContribution(String newestContribution) {
        this.newestContribution = newestContribution;
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public String getRecentGameName() {
        return recentGameName;
    }

    public void setRecentGameName(String recentGameName) {
        this.recentGameName = recentGameName;
    }

    public String getRecentGameId() {
        return recentGameId;
    }

    public void setRecentGameId(String recentGameId) {
        this.recentGameId = recentGameId;
    }

    public String getRecentGameIcon() {
        return recentGameIcon;
    }

    public void setRecentGameIcon(String recentGameIcon) {
        this.recentGameIcon = recentGameIcon;
    }

    public String getHasPositionAuthority() {
        return hasPositionAuthority;
    }

    public void setHasPositionAuthority(String hasPositionAuthority) {
        this.hasPositionAuthority = hasPositionAuthority;
    }

    /**
     * Compares only id, userId and tribeId, and treats two nulls as a match. Because of the
     * getClass() test, an instance of a subclass never equals a plain TribeUserInfoBean, even with
     * the same keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TribeUserInfoBean bean = (TribeUserInfoBean) o;

        // Each key check returns false on the first mismatch, including a null on one side against
        // a value on the other.
        if (id != null ? !id.equals(bean.id) : bean.id != null) return false;
        if (userId != null ? !userId.equals(bean.userId) : bean.userId != null) return false;
        return tribeId != null ? tribeId.equals(bean.tribeId) : bean.tribeId == null;

    }

    /**
     * Mixes the same three keys with the usual 31 multiplier, counting null as 0, so beans that
     * are equal always hash alike. For example, id "a" with userId and tribeId null gives 97, then
     * 31*97 = 3007, then 31*3007 = 93217.
     */
    @Override
    public int hashCode() {
        // Any key added to equals must be added here too. Otherwise equal beans could land in
        // different hash buckets and be missed by HashSet or HashMap lookups.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (tribeId != null ? tribeId.hashCode() : 0);
        return result;
    }
}
