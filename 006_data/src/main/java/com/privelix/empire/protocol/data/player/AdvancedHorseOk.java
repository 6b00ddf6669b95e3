package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 进阶坐骑
 *
 */
public class AdvancedHorseOk extends AbstractData {
	
	
	/**
	 * Outcome of the attempt; when it is false, the blessing and tip fields still carry the
	 * progress to show.
	 */
	private boolean isSuccess;//是否成功
	/**
	 * Current blessing value against maxBlessing; for example 30 of 100 shows as 30%. No limit is
	 * kept here, so currBlessing may exceed maxBlessing.
	 */
	private int currBlessing;//当前的祝福值
	private int maxBlessing;//总的祝福值
	private String tipMessages;//提示信息
	
	/**
	 * The next fields describe the next-level horse; the server fills them and the class holds
	 * them as given.
	 */
	private int nextItemId;//下一级坐骑id
	private String nextItemName;//下一级坐骑名称
	private String nextItemIcon;//下一坐骑骑图标
	private int nextQualityRank;//下一级坐骑品质级别
	private int nextQualityType;//下一级坐骑品质类型
	private int nextItemLevel;//下一级坐骑等级
	/**
	 * Property lines for the next horse, one string per line; null is kept as null.
	 */
	private String[] nextAddProperty;//下一级坐骑属性
	private String nextAnimationIndexCode;//下一级坐骑外形编号
	/**
	 * Combat value of the next horse; the field is spelled nextComat, and its accessors use that
	 * spelling.
	 */
	private int nextComat;//战斗力
	
	/**
	 * Owner's appearance codes as an array; the getter returns the same array, not a copy.
	 */
	private String[] playerAnimationIndexCode;//主人外形
	
	
	public AdvancedHorseOk(int command, int serialNo){
		// The byte pair 21/66 must match the no-argument constructor below.
		super((byte) 21, (byte) 66, command, serialNo);
	}
	
	public AdvancedHorseOk(){
		super((byte) 21, (byte) 66);
	}


	/**
	 * 是否成功
	 * @return
	 */
	public boolean getIsSuccess() {
		return isSuccess;
	}

	/**
	 * 是否成功
	 * @param isSuccess
	 */
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * 总的祝福值
	 * @return
	 */
	public int getMaxBlessing() {
		return maxBlessing;
	}

	/**
	 * 总的祝福值
	 * @param maxBlessing
	 */
	public void setMaxBlessing(int maxBlessing) {
		this.maxBlessing = maxBlessing;
	}


	/**
	 * 提示信息
	 * @return
	 */
	public String getTipMessages() {
		return tipMessages;
	}

	/**
	 * 提示信息
	 * @param tipMessages
	 */
	public void setTipMessages(String tipMessages) {
		this.tipMessages = tipMessages;
	}


	/**
	 * 当前的祝福值
	 * @return
	 */
	public int getCurrBlessing() {
		return currBlessing;
	}

	/**
	 * 当前的祝福值
	 * @param currBlessing
	 */
	public void setCurrBlessing(int currBlessing) {
		this.currBlessing = currBlessing;
	}


	/**
	 * 下一级坐骑id
	 * @return
	 */
	public int getNextItemId() {
		return nextItemId;
	}

	/**
	 * 下一级坐骑id
	 * @param nextItemId
	 */
	public void setNextItemId(int nextItemId) {
		this.nextItemId = nextItemId;
	}


	/**
	 * 下一级坐骑名称
	 * @return
	 */
	public String getNextItemName() {
		return nextItemName;
	}

	/**
	 * 下一级坐骑名称
	 * @param nextItemName
	 */
	public void setNextItemName(String nextItemName) {
		this.nextItemName = nextItemName;
	}


	/**
	 * 下一坐骑图标
	 * @return
	 */
	public String getNextItemIcon() {
		return nextItemIcon;
	}

	/**
	 * 下一坐骑图标
	 * @param nextItemIcon
	 */
	public void setNextItemIcon(String nextItemIcon) {
		this.nextItemIcon = nextItemIcon;
	}


	/**
	 * 下一级坐骑品质级别
	 * @return
	 */
	public int getNextQualityRank() {
		return nextQualityRank;
	}

	/**
	 * 下一级坐骑品质级别
	 * @param nextQualityRank
	 */
	public void setNextQualityRank(int nextQualityRank) {
		this.nextQualityRank = nextQualityRank;
	}


	/**
	 * 下一级坐骑品质类型
	 * @return
	 */
	public int getNextQualityType() {
		return nextQualityType;
	}

	/**
	 * 下一级坐骑品质类型
	 * @param nextQualityType
	 */
	public void setNextQualityType(int nextQualityType) {
		this.nextQualityType = nextQualityType;
	}


	/**
	 * 下一级坐骑等级
	 * @return
	 */
	public int getNextItemLevel() {
		return nextItemLevel;
	}

	/**
	 * 下一级坐骑等级
	 * @param nextItemLevel
	 */
	public void setNextItemLevel(int nextItemLevel) {
		this.nextItemLevel = nextItemLevel;
	}


	/**
	 * 下一坐骑骑属性
	 * @return
	 */
	public String[] getNextAddProperty() {
		return nextAddProperty;
	}

	/**
	 * 下一坐骑骑属性
	 * @param nextAddProperty
	 */
	public void setNextAddProperty(String[] nextAddProperty) {
		this.nextAddProperty = nextAddProperty;
	}


	/**
	 * 下一级坐骑外形编号
	 * @return
	 */
	public String getNextAnimationIndexCode() {
		return nextAnimationIndexCode;
	}

	/**
	 * 下一级坐骑外形编号
	 * @param nextAnimationIndexCode
	 */
	public void setNextAnimationIndexCode(String nextAnimationIndexCode) {
		this.nextAnimationIndexCode = nextAnimationIndexCode;
	}


	/**
	 * 下一级坐骑战斗力
	 */
	public int getNextComat() {
		return nextComat;
	}

	/**
	 * 下一级坐骑战斗力
	 */
	public void setNextComat(int nextComat) {
		this.nextComat = nextComat;
	}

	/**
	 * 主人外形
	 * @return
	 */
	public String[] getPlayerAnimationIndexCode() {
		return playerAnimationIndexCode;
	}

	/**
	 * 主人外形
	 * @param playerAnimationIndexCode
	 */
	public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode) {
		this.playerAnimationIndexCode = playerAnimationIndexCode;
	}
}
