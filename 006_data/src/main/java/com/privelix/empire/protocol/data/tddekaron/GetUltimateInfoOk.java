package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求激情点击当前进度返回 66 18
 */
public class GetUltimateInfoOk extends AbstractData {

	/** 本周剩余毫秒数 */
	private int refreshTime;
	/**当前精力*/
	private int currVigour;
	/**最大精力*/
	private int maxVigour;
	/**恢复1点精力的时间间隔 */
	private int vigourTime;
	/**恢复一次性精力值*/
	private int vigourValue;
	/**精力不足提示*/
	private String vigourConsumeTip;
	/**当前勇气值*/
	private int currCourage;
	/**用勇气值刷新*/
	private int refreshCourage;
	/**冒险币刷新*/
	private int refreshTicket;
	/** 当前关卡编号 */
	private int[] number;
	/** 当前关卡波次 */
	private int[] difficulty;
	/**篇章名称*/
	private String[] title;
	/**剧情描述*/
	private String[] remark;
	/** 关卡点编号 */
	private int[] pointsId;
	/** 关卡点名称 */
	private String[] pointsName;
	/** 道具种类数 */
	private int[] itemCount;
	/** 道具图标 */
	private String[] itemIcon;
	/** 道具数量 */
	private int[] itemNum;
	/** 关卡点是否已通关 */
	private boolean[] isFinish;
	
	/**扫荡需要vip等级*/
	private int quickVipLevel;
	/**扫荡券*/
	private int quickTicket;
	/**扫荡激情值消耗*/
	private int quickMobility;
	/**当前周终极财宝获得次数*/
	private int tdUltimateNum;
	/** 道具id */
	private int[] itemId;
	/** 附加道具id */
	private int[] additionItemId;
	
	/**当前扫荡秘笈数量*/
	private int raidsVolume;
	/**
	 * 构造一个GetUltimateInfoOk实例
	 * @param sessionid
	 * @param id
	 */
	public GetUltimateInfoOk(int sessionid, int id) {
			// Codes 66 18 must pair with request 66 17.
			super((byte)66, (byte)18, sessionid, id);
	}
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public GetUltimateInfoOk() {
		super((byte)66, (byte)18);
	}
	/**
	 * @return the refreshTime
	 */
	public int getRefreshTime() {
		return refreshTime;
	}
	/**
	 * @param refreshTime the refreshTime to set
	 */
	public void setRefreshTime(int refreshTime) {
		// Stores milliseconds as an int, so the largest value it can hold is about 24.8 days. That
		// covers one week, which is about 604,800,000 ms.
		this.refreshTime = refreshTime;
	}
	/**
	 * 获取当前精力
	 * @return the currVigour
	 */
	public int getCurrVigour() {
		return currVigour;
	}
	/**
	 * 设置当前精力
	 * @param currVigour the currVigour to set
	 */
	public void setCurrVigour(int currVigour) {
		this.currVigour = currVigour;
	}
	/**
	 * 获取最大值精力
	 * @return the maxVigour
	 */
	public int getMaxVigour() {
		return maxVigour;
	}
	/**
	 * 设置最大值精力
	 * @param maxVigour the maxVigour to set
	 */
	public void setMaxVigour(int maxVigour) {
		this.maxVigour = maxVigour;
	}
	/**
	 * 获取恢复1点精力的时间间隔
	 * @return the vigourTime
	 */
	public int getVigourTime() {
		return vigourTime;
	}
	/**
	 * 设置恢复1点精力的时间间隔
	 * @param vigourTime the vigourTime to set
	 */
	public void setVigourTime(int vigourTime) {
		// Time to regain one vigour point. Its unit is not fixed by this class.
		this.vigourTime = vigourTime;
	}
	/**
	 * 获取恢复一次性精力值
	 * @return the vigourValue
	 */
	public int getVigourValue() {
		return vigourValue;
	}
	/**
	 * 设置恢复一次性精力值
	 * @param vigourValue the vigourValue to set
	 */
	public void setVigourValue(int vigourValue) {
		this.vigourValue = vigourValue;
	}
	/**
	 * 获取精力不足提示
	 * @return the vigourConsumeTip
	 */
	public String getVigourConsumeTip() {
		return vigourConsumeTip;
	}
	/**
	 * 设置精力不足提示
	 * @param vigourConsumeTip the vigourConsumeTip to set
	 */
	public void setVigourConsumeTip(String vigourConsumeTip) {
		this.vigourConsumeTip = vigourConsumeTip;
	}
	/**
	 * 获取当前勇气值
	 * @return the currCourage
	 */
	public int getCurrCourage() {
		return currCourage;
	}
	/**
	 * 设置当前勇气值
	 * @param currCourage the currCourage to set
	 */
	public void setCurrCourage(int currCourage) {
		this.currCourage = currCourage;
	}
	/**
	 * 获取用勇气值刷新
	 * @return the refreshCourage
	 */
	public int getRefreshCourage() {
		return refreshCourage;
	}
	/**
	 * 设置用勇气值刷新
	 * @param refreshCourage the refreshCourage to set
	 */
	public void setRefreshCourage(int refreshCourage) {
		this.refreshCourage = refreshCourage;
	}
	/**
	 * 获取冒险币刷新
	 * @return the refreshTicket
	 */
	public int getRefreshTicket() {
		return refreshTicket;
	}
	/**
	 * 设置冒险币刷新
	 * @param refreshTicket the refreshTicket to set
	 */
	public void setRefreshTicket(int refreshTicket) {
		this.refreshTicket = refreshTicket;
	}
	/**
	 * @return the number
	 */
	public int[] getNumber() {
		return number;
	}
	/**
	 * @param number the number to set
	 */
	public void setNumber(int[] number) {
		// number and difficulty are per-chapter parallel arrays and must stay index-aligned with
		// title and remark.
		this.number = number;
	}
	/**
	 * @return the difficulty
	 */
	public int[] getDifficulty() {
		return difficulty;
	}
	/**
	 * @param difficulty the difficulty to set
	 */
	public void setDifficulty(int[] difficulty) {
		this.difficulty = difficulty;
	}
	/**
	 * @return the pointsId
	 */
	public int[] getPointsId() {
		return pointsId;
	}
	/**
	 * @param pointsId the pointsId to set
	 */
	public void setPointsId(int[] pointsId) {
		// pointsId, pointsName and isFinish are parallel per-point arrays.
		this.pointsId = pointsId;
	}
	/**
	 * @return the pointsName
	 */
	public String[] getPointsName() {
		return pointsName;
	}
	/**
	 * @param pointsName the pointsName to set
	 */
	public void setPointsName(String[] pointsName) {
		this.pointsName = pointsName;
	}
	/**
	 * @return the itemCount
	 */
	public int[] getItemCount() {
		return itemCount;
	}
	/**
	 * @param itemCount the itemCount to set
	 */
	public void setItemCount(int[] itemCount) {
		// Item kinds per point. The itemIcon, itemNum and itemId arrays are presumably flattened
		// using these counts, so their total lengths should equal the sum of this array.
		this.itemCount = itemCount;
	}
	/**
	 * @return the itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}
	/**
	 * @param itemIcon the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}
	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}
	/**
	 * @param itemNum the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
	/**
	 * @return the title
	 */
	public String[] getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String[] title) {
		this.title = title;
	}
	/**
	 * @return the remark
	 */
	public String[] getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String[] remark) {
		this.remark = remark;
	}
	/**
	 * @return the isFinish
	 */
	public boolean[] getIsFinish() {
		return isFinish;
	}
	/**
	 * @param isFinish the isFinish to set
	 */
	public void setIsFinish(boolean[] isFinish) {
		// Each entry is paired by index with pointsId.
		this.isFinish = isFinish;
	}
	/**
	 * @return the quickVipLevel
	 */
	public int getQuickVipLevel() {
		return quickVipLevel;
	}
	/**
	 * @param quickVipLevel the quickVipLevel to set
	 */
	public void setQuickVipLevel(int quickVipLevel) {
		this.quickVipLevel = quickVipLevel;
	}
	/**
	 * @return the quickTicket
	 */
	public int getQuickTicket() {
		return quickTicket;
	}
	/**
	 * @param quickTicket the quickTicket to set
	 */
	public void setQuickTicket(int quickTicket) {
		this.quickTicket = quickTicket;
	}
	/**
	 * @return the quickMobility
	 */
	public int getQuickMobility() {
		return quickMobility;
	}
	/**
	 * @param quickMobility the quickMobility to set
	 */
	public void setQuickMobility(int quickMobility) {
		this.quickMobility = quickMobility;
	}
	/**
	 * @return the tdUltimateNum
	 */
	public int getTdUltimateNum() {
		return tdUltimateNum;
	}
	/**
	 * @param tdUltimateNum the tdUltimateNum to set
	 */
	public void setTdUltimateNum(int tdUltimateNum) {
		this.tdUltimateNum = tdUltimateNum;
	}
	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}
	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(int[] itemId) {
		// Item ids, laid out in the same flattened order as itemIcon and itemNum.
		this.itemId = itemId;
	}
	/**
	 * @return the additionItemId
	 */
	public int[] getAdditionItemId() {
		return additionItemId;
	}
	/**
	 * @param additionItemId the additionItemId to set
	 */
	public void setAdditionItemId(int[] additionItemId) {
		// Extra item ids. Nothing in this class ties their length to the other arrays.
		this.additionItemId = additionItemId;
	}
	/**
	 * @return the raidsVolume
	 */
	public int getRaidsVolume() {
		return raidsVolume;
	}
	/**
	 * @param raidsVolume the raidsVolume to set
	 */
	public void setRaidsVolume(int raidsVolume) {
		// The same scroll count is also reported by GetTdDekaronInfoOk and QuickFinishUltimateOk,
		// so all three should be filled from one source.
		this.raidsVolume = raidsVolume;
	}
	
	
}
