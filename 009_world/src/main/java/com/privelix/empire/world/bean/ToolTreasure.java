/*
 * Maps each row of table tab_treasure to a cached treasure entity: level bounds, a weight, and
 * five price or reward strings. Each string column has a matching @Transient getter. On its first
 * call the getter parses the string with ServiceUtils.parseParam and keeps the list in a field.
 * The setters only replace the string. A list parsed before a setter call therefore keeps its old
 * content until the object is rebuilt.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 法宝
 *
 */
@Entity
@Table(name = "tab_treasure")
@BeanInfo(loadtype = 0)
public class ToolTreasure extends BaseBean {

	private static final long serialVersionUID = 1L;
	/** 开窗等级 */
	private int activationProLevel;
	/** 最终等级 */
	private int endProLevel;
	/** 权重 */
	private int weight;
	/** 鉴定消耗 */
	private String appraisalPrice;
	/** 鉴定后奖励 */
	private String appraisalReward;
	/** 鉴定奖励可以获得的数量 */
	private String rewardNum;
	/** 出售价格 */
	private String sellPrice;
	/** 回收价格 */
	private String recoveryPrice;

	/**
	 * Parse caches for the string columns, where null means not parsed yet. If parseParam ever
	 * returned null, the matching getter would parse again on every call.
	 */
	private List<ServiceUtils.ParamInfo> priceList = null;
	private List<ServiceUtils.ParamInfo> recoveryPriceList = null;
	private List<ServiceUtils.ParamInfo> appraisalPriceList = null;
	private List<ServiceUtils.ParamInfo> appraisalRewardList = null;
	private List<ServiceUtils.ParamInfo> rewardNumList = null;

	@Basic
	@Column(name = "activation_pro_level")
	public int getActivationProLevel() {
		return activationProLevel;
	}

	public void setActivationProLevel(int activationProLevel) {
		this.activationProLevel = activationProLevel;
	}

	@Basic
	@Column(name = "end_pro_level")
	public int getEndProLevel() {
		return endProLevel;
	}

	public void setEndProLevel(int endProLevel) {
		this.endProLevel = endProLevel;
	}

	@Basic
	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Basic
	@Column(name = "appraisal_price")
	public String getAppraisalPrice() {
		return appraisalPrice;
	}

	public void setAppraisalPrice(String appraisalPrice) {
		this.appraisalPrice = appraisalPrice;
	}

	@Basic
	@Column(name = "appraisal_reward")
	public String getAppraisalReward() {
		return appraisalReward;
	}

	public void setAppraisalReward(String appraisalReward) {
		this.appraisalReward = appraisalReward;
	}

	@Basic
	@Column(name = "reward_num")
	public String getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(String rewardNum) {
		this.rewardNum = rewardNum;
	}

	@Basic
	@Column(name = "sell_price")
	public String getSellPrice() {
		return sellPrice;
	}

	/**
	 * Only replaces the text. priceList, parsed from this field, is not cleared here.
	 */
	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	@Basic
	@Column(name = "recovery_price")
	public String getRecoveryPrice() {
		return recoveryPrice;
	}

	public void setRecoveryPrice(String recoveryPrice) {
		this.recoveryPrice = recoveryPrice;
	}

	/**
	 * Parses sellPrice (column sell_price); the object holds no separate price field.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getPriceList() {
		if (null == priceList) {
			priceList = ServiceUtils.parseParam(sellPrice);
		}
		return priceList;
	}

	/**
	 * Parses recoveryPrice once, then returns the cached list.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getRecoveryPriceList() {
		if (null == recoveryPriceList) {
			recoveryPriceList = ServiceUtils.parseParam(recoveryPrice);
		}
		return recoveryPriceList;
	}

	/**
	 * Parses appraisalPrice once, then returns the cached list.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getAppraisalPriceList() {
		if (null == appraisalPriceList) {
			appraisalPriceList = ServiceUtils.parseParam(appraisalPrice);
		}
		return appraisalPriceList;
	}

	/**
	 * Parses appraisalReward once, then returns the cached list.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getAppraisalRewardList() {
		if (null == appraisalRewardList) {
			appraisalRewardList = ServiceUtils.parseParam(appraisalReward);
		}
		return appraisalRewardList;
	}

	/**
	 * Parses rewardNum once, then returns the cached list.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getRewardNumList() {
		if (null == rewardNumList) {
			rewardNumList = ServiceUtils.parseParam(rewardNum);
		}
		return rewardNumList;
	}
}
