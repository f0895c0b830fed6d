/*
 * Holds a group's management summary: group type, manager count, the speak, temporary-call and
 * verification flags, a ban count, a username, a phone and a position type. Gson maps annotated
 * snake_case keys to the camelCase fields; username and phone have no annotation and match by
 * their own names.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class GroupManageIndexBean extends BaseBean {

	@SerializedName("army_type")
	private String armyType;
	@SerializedName("has_manager")
	private String hasManager;
	@SerializedName("is_can_speak")
	private String isCanSpeak;
	@SerializedName("is_temporay_call")
	private String isTemporayCall;
	@SerializedName("is_verification")
	private String isVerification;
	/**
	 * Held as a String, so a caller needing a number must parse it and handle a null or
	 * non-numeric value.
	 */
	@SerializedName("ban_num")
	private String banNum;
	private String username;
	private String phone;
	/**
	 * Same position_type key as GroupDataBean, kept as text.
	 */
	@SerializedName("position_type")
	private String positionType;

	public String getArmyType() {
		return armyType;
	}

	public void setArmyType(String armyType) {
		this.armyType = armyType;
	}

	public String getHasManager() {
		return hasManager;
	}

	public void setHasManager(String hasManager) {
		this.hasManager = hasManager;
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

	public String getBanNum() {
		return banNum;
	}

	public void setBanNum(String banNum) {
		this.banNum = banNum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}
}
