package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Static table row for one hero tower floor, keyed by num. Reward strings are parsed lazily on
 * first access.
 */
@Entity
@Table(name = "tab_herotower_map")
@BeanInfo(loadtype = 0)
public class HeroTowerMap extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private int num;

	private int buff;
	
	private String randomBuffStr;

	private String fixedReward;
	
	private String floorReward;
	
	List<ServiceUtils.ParamInfo> fixedRewardList;
	
	List<ServiceUtils.ParamInfo> floorRewardList;
	/**
	 * @return the num
	 */
	@Basic
	@CacheKey
	@Column(name = "num")
	public int getNum() {
		return num;
	}

	/**
	 * @param num the num to set
	 */
	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * @return the buff
	 */
	@Basic
	@Column(name = "buff")
	public int getBuff() {
		return buff;
	}

	/**
	 * @param buff the buff to set
	 */
	public void setBuff(int buff) {
		this.buff = buff;
	}

	/**
	 * @return the randomBuffStr
	 */
	@Basic
	@Column(name = "buff2")
	public String getRandomBuffStr() {
		return randomBuffStr;
	}

	/**
	 * @param randomBuffStr the randomBuffStr to set
	 */
	public void setRandomBuffStr(String randomBuffStr) {
		this.randomBuffStr = randomBuffStr;
	}

	/**
	 * @return the fixedReward
	 */
	@Basic
	@Column(name = "fixed_reward")
	public String getFixedReward() {
		return fixedReward;
	}

	/**
	 * @param fixedReward the fixedReward to set
	 */
	public void setFixedReward(String fixedReward) {
		this.fixedReward = fixedReward;
	}

	/**
	 * @return the floorReward
	 */
	@Basic
	@Column(name = "floor_reward")
	public String getFloorReward() {
		return floorReward;
	}

	/**
	 * @param floorReward the floorReward to set
	 */
	public void setFloorReward(String floorReward) {
		this.floorReward = floorReward;
	}
	

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the fixedRewardList
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getFixedRewardList() {
		// The parsed list is cached once it is built. If fixedReward is changed through its setter
		// afterwards, this cached list is not refreshed.
		if(fixedRewardList==null){
			fixedRewardList = ServiceUtils.parseParam(this.fixedReward);
		}
		return fixedRewardList;
	}
	
	/**
	 * @return the floorRewardList
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getFloorRewardList() {
		// This is cached in the same way as fixedRewardList. Changing floorReward later leaves the
		// cached floorRewardList out of date.
		if(floorRewardList==null){
			floorRewardList = ServiceUtils.parseParam(this.floorReward);
		}
		return floorRewardList;
	}
	
}
