/*
 * Result message with codes 32 and 85 that bundles a damage int, a win flag, a killer id and name,
 * three pairs of int arrays and a percent held as text. Each field is set and read through its own
 * accessor, and none is derived from another.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class SendSettlementInfo extends AbstractData {

	//发送结算信息
	private int hurtValue;//伤害
	private boolean isWin;//是否挑战成功
	private int killerId;//凶手id
	private String killerName;//凶手名字
	/**
	 * Array setters keep the caller's reference; nothing here ties hrId to hrNum (or krId to
	 * krNum, brId to brNum) in length or order, so a reader pairing them by index must check
	 * lengths.
	 */
	private int[] hrId;//登场角色参数
	private int[] hrNum;
	private int[] krId;//超杀角色
	private int[] krNum;
	private int[] brId;//伤害最大贡献角色
	private int[] brNum;
	/**
	 * Held as a String, so no numeric range is enforced and its formatting is left to whoever sets
	 * it.
	 */
	private String hurtPercent;//结果面板上的百分比
	
	
	public SendSettlementInfo(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 85,
				reserved1, reserved2);
	}
	
	public SendSettlementInfo() {
		super((byte) 32,
				(byte) 85);
	}

	public int getHurtValue() {
		return hurtValue;
	}

	public void setHurtValue(int hurtValue) {
		this.hurtValue = hurtValue;
	}

	/**
	 * Boolean read through getIsWin rather than isWin, so callers must use this exact name.
	 */
	public boolean getIsWin() {
		return isWin;
	}

	public void setIsWin(boolean isWin) {
		this.isWin = isWin;
	}

	public int getKillerId() {
		return killerId;
	}

	public void setKillerId(int killerId) {
		this.killerId = killerId;
	}

	public String getKillerName() {
		return killerName;
	}

	public void setKillerName(String killerName) {
		this.killerName = killerName;
	}

	public int[] getHrId() {
		return hrId;
	}

	public void setHrId(int[] hrId) {
		this.hrId = hrId;
	}

	public int[] getHrNum() {
		return hrNum;
	}

	public void setHrNum(int[] hrNum) {
		this.hrNum = hrNum;
	}

	public int[] getKrId() {
		return krId;
	}

	public void setKrId(int[] krId) {
		this.krId = krId;
	}

	public int[] getKrNum() {
		return krNum;
	}

	public void setKrNum(int[] krNum) {
		this.krNum = krNum;
	}

	public int[] getBrId() {
		return brId;
	}

	public void setBrId(int[] brId) {
		this.brId = brId;
	}

	public int[] getBrNum() {
		return brNum;
	}

	public void setBrNum(int[] brNum) {
		this.brNum = brNum;
	}

	public String getHurtPercent() {
		return hurtPercent;
	}

	public void setHurtPercent(String hurtPercent) {
		this.hurtPercent = hurtPercent;
	}

}
