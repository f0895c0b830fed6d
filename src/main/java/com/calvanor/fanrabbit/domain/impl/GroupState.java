/*
 * Holds a compact group state: member count, chat id, title, icon, tribe id and several string
 * flags. Most fields are private, mapped from snake_case keys by @SerializedName and reached
 * through getters and setters.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class GroupState extends BaseBean {
	@SerializedName("has_member")
	private String hasMember;
	@SerializedName("easemob_id")
	private String easeMobId;
	@SerializedName("army_title")
	private String armyTitle;
	/**
	 * icon and tribe_id are public and have no accessors, so callers read them directly; tribe_id
	 * matches its key by field name.
	 */
	public String icon;
	public String tribe_id;

	@SerializedName("is_president")
	private String isPresident;

	@SerializedName("is_can_speak")
	private String isCanSpeak;
	@SerializedName("is_temporay_call")
	private String isTemporayCall;
	/**
	 * is_ban is kept as text like the other flags, so callers compare string values.
	 */
	@SerializedName("is_ban")
	private String isBan;

	public String getArmyTitle() {
		return armyTitle;
	}

	public String getEaseMobId() {
		return easeMobId;
	}

	public String getHasMember() {
		return hasMember;
	}

	public void setArmyTitle(String armyTitle) {
		this.armyTitle = armyTitle;
	}

	public void setEaseMobId(String easeMobId) {
		this.easeMobId = easeMobId;
	}

	public void setHasMember(String hasMember) {
		this.hasMember = hasMember;
	}

	public String getIsPresident() {
		return isPresident;
	}

	public void setIsPresident(String isPresident) {
		this.isPresident = isPresident;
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

	public String getIsBan() {
		return isBan;
	}

	public void setIsBan(String isBan) {
		this.isBan = isBan;
	}
}
