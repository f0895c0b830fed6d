/*
 * Holds a group's full record: ids, title, game, type, icon, introduction, member and manager
 * counts and limits, string flags, status, timestamps, pin state and a member list. Gson's
 * @SerializedName maps each annotated snake_case JSON key to its camelCase private field;
 * unannotated fields such as username, icon, introduction, status and avatar are matched by their
 * own names under Gson's default naming. Outside code reaches the private fields through plain
 * getters and setters.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class GroupDataBean extends BaseBean {

	/**
	 * Annotated keys must match the JSON exactly; renaming the Java field is harmless, but
	 * changing the string here changes which key is read.
	 */
	@SerializedName("easemob_id")
	private String easeMobId;
	@SerializedName("army_id")
	private String armyId;
	private String username;
	@SerializedName("tribe_id")
	private String tribeId;
	@SerializedName("army_title")
	private String armyTitle;
	@SerializedName("game_id")
	private String gameId;
	@SerializedName("army_type")
	private String armyType;
	private String icon;
	private String introduction;
	/**
	 * Counts and limits such as has_member and stint_member are held as Strings, so callers must
	 * parse them before doing arithmetic.
	 */
	@SerializedName("has_member")
	private String hasMember;
	@SerializedName("stint_member")
	private String stintMember;
	@SerializedName("has_manager")
	private String hasManager;
	@SerializedName("stint_manager")
	private String stintManager;
	/**
	 * Flag fields like is_can_speak are Strings too; callers compare their text rather than test a
	 * boolean.
	 */
	@SerializedName("is_can_speak")
	private String isCanSpeak;
	@SerializedName("is_temporay_call")
	private String isTemporayCall;
	@SerializedName("is_verification")
	private String isVerification;
	private String status;
	@SerializedName("created_at")
	private String createdAt;
	@SerializedName("updated_at")
	private String updatedAt;
	/**
	 * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
	 * numbers, a Boolean, a map for objects or a list for arrays.
	 */
	private Object avatar;
	/**
	 * Here the annotation names the same key as the field, so it only pins the key if the field is
	 * later renamed.
	 */
	@SerializedName("isInarmy")
	private String isInarmy;
	@SerializedName("hasApplyRecord")
	private String hasApplyRecord;
	@SerializedName("lord_id")
	private String lordId;
	@SerializedName("is_top")
	private String isTop;
	/**
	 * A primitive long, so a missing top_time leaves 0 rather than null.
	 */
	@SerializedName("top_time")
	private long topTime;
	@SerializedName("position_type")
	private String positionType;
	@SerializedName("receive_army_status")
	private String receiveArmyStatus;
	/**
	 * Each entry is built as a GroupMemberBean; the list stays null when the key is absent.
	 */
	@SerializedName("memberList")
	private List<GroupMemberBean> memberList;

	public String getEaseMobId() {
		return easeMobId;
	}

	public void setEaseMobId(String easeMobId) {
		this.easeMobId = easeMobId;
	}

	/**
	 * Returns 0 when no top time was set.
	 */
	public long getTopTime() {
		return topTime;
	}

	public void setTopTime(long topTime) {
		this.topTime = topTime;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getArmyId() {
		return armyId;
	}

	public void setArmyId(String armyId) {
		this.armyId = armyId;
	}

	public String getLordId() {
		return lordId;
	}

	public void setLordId(String lordId) {
		this.lordId = lordId;
	}

	public String getTribeId() {
		return tribeId;
	}

	public void setTribeId(String tribeId) {
		this.tribeId = tribeId;
	}

	public String getArmyTitle() {
		return armyTitle;
	}

	public void setArmyTitle(String armyTitle) {
		this.armyTitle = armyTitle;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getArmyType() {
		return armyType;
	}

	public void setArmyType(String armyType) {
		this.armyType = armyType;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getHasMember() {
		return hasMember;
	}

	public void setHasMember(String hasMember) {
		this.hasMember = hasMember;
	}

	public String getStintMember() {
		return stintMember;
	}

	public void setStintMember(String stintMember) {
		this.stintMember = stintMember;
	}

	public String getHasManager() {
		return hasManager;
	}

	public void setHasManager(String hasManager) {
		this.hasManager = hasManager;
	}

	public String getStintManager() {
		return stintManager;
	}

	public void setStintManager(String stintManager) {
		this.stintManager = stintManager;
	}

	public String getIsCanSpeak() {
		return isCanSpeak;
	}

	public void setIsCanSpeak(String isCanSpeak) {
		this.isCanSpeak = isCanSpeak;
	}

	public String getIsTemporayCall() {
		return isTemporayCall;
	}

	public void setIsTemporayCall(String isTemporayCall) {
		this.isTemporayCall = isTemporayCall;
	}

	public String getIsVerification() {
		return isVerification;
	}

	public void setIsVerification(String isVerification) {
		this.isVerification = isVerification;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Callers must check the runtime type of the returned value before casting it.
	 */
	public Object getAvatar() {
		return avatar;
	}

	public void setAvatar(Object avatar) {
		this.avatar = avatar;
	}

	public String getIsInarmy() {
		return isInarmy;
	}

	public void setIsInarmy(String isInarmy) {
		this.isInarmy = isInarmy;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public String getReceiveArmyStatus() {
		return receiveArmyStatus;
	}

	public void setReceiveArmyStatus(String receiveArmyStatus) {
		this.receiveArmyStatus = receiveArmyStatus;
	}

	public String getHasApplyRecord() {
		return hasApplyRecord;
	}

	public void setHasApplyRecord(String hasApplyRecord) {
		this.hasApplyRecord = hasApplyRecord;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this bean.
	 */
	public List<GroupMemberBean> getMemberList() {
		return memberList;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setMemberList(List<GroupMemberBean> memberList) {
		this.memberList = memberList;
	}
}
