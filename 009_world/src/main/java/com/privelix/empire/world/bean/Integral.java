/*
 * Holds one level row of the integral table. It has the level as cache key, its dan text, points
 * for levelling up and for several match outcomes, points for 1 to 5 consecutive kills, match
 * coefficients, an added property and a reward. Every property is an int or String column read
 * with @Basic, and the numeric columns declare precision 10. The getters and setters only store
 * and return values, with no computation or validation.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
* @ClassName: Integral.java
* @Description: 积分表
 */
@Entity
@Table(name = "tab_integral")
@BeanInfo(loadtype = 0)
public class Integral extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 等级 */
	private int level;
	/** 段位 */
	private String dan;
	/** 升级奖励积分 */
	private int upgradeIntegral;
	/** 五战至少胜利场次 */
	private int winIntegral;
	/** 五战至少失败场次 */
	private int failIntegral;
	/** 掉积分场次 */
	private int loseIntegral;
	/** 不变化积分 */
	private int eqIntegral;
	/** 胜利翻牌获得积分 */
	private int fkIntegral;
	/** 胜利连续击杀1个数获得积分_懒人 */
	private int kill_1;
	/** 胜利连续击杀2个数获得积分_初级 */
	private int kill_2;
	/** 胜利连续击杀3个数获得积分_中级 */
	private int kill_3;
	/** 胜利连续击杀4个数获得积分_高级 */
	private int kill_4;
	/** 胜利连续击杀5个数获得积分_超级 */
	private int kill_5;
	/** 胜利匹配系数2 */
	private int canshu_2;
	/** 胜利匹配系数3 */
	private int canshu_3;
	/** 胜利匹配系数4 */
	private int canshu_4;
	/** 胜利匹配系数5 */
	private int canshu_5;
	/** 胜利匹配系数6 */
	private int canshu_6;
	/** 胜利匹配系数10 */
	private int modulus;
	/**
	 * 添加属性
	 */
	private String addProperty;
	/**
	 * 奖励
	 */
	private String reward;
	
	@Basic
	@CacheKey
	@Column(name = "level", precision = 10)
	public int getLevel() {
		return level;
	}
	/**
	 * Setters accept any int, including zero or negative values, without checks.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Basic
	@Column(name = "upgrade_integral", precision = 10)
	public int getUpgradeIntegral() {
		return upgradeIntegral;
	}
	public void setUpgradeIntegral(int upgradeIntegral) {
		this.upgradeIntegral = upgradeIntegral;
	}
	

	@Basic
	@Column(name = "win_integral", precision = 10)
	public int getWinIntegral() {
		return winIntegral;
	}
	public void setWinIntegral(int winIntegral) {
		this.winIntegral = winIntegral;
	}
	
	@Basic
	@Column(name = "fail_integral", precision = 10)
	public int getFailIntegral() {
		return failIntegral;
	}
	public void setFailIntegral(int failIntegral) {
		this.failIntegral = failIntegral;
	}
	
	@Basic
	@Column(name = "lose_integral", precision = 10)
	public int getLoseIntegral() {
		return loseIntegral;
	}
	public void setLoseIntegral(int loseIntegral) {
		this.loseIntegral = loseIntegral;
	}
	
	@Basic
	@Column(name = "eq_integral", precision = 10)
	public int getEqIntegral() {
		return eqIntegral;
	}
	public void setEqIntegral(int eqIntegral) {
		this.eqIntegral = eqIntegral;
	}
	
	@Basic
	@Column(name = "fk_integral", precision = 10)
	public int getFkIntegral() {
		return fkIntegral;
	}
	public void setFkIntegral(int fkIntegral) {
		this.fkIntegral = fkIntegral;
	}

	/**
	 * kill_1 to kill_5 are five separate columns, one per consecutive-kill count, rather than a
	 * list. Adding a sixth count therefore needs a new field, a new column and a new getter/setter
	 * pair.
	 */
	@Basic
	@Column(name = "kill_1", precision = 10)
	public int getKill_1() {
		return kill_1;
	}
	public void setKill_1(int kill_1) {
		this.kill_1 = kill_1;
	}
	
	@Basic
	@Column(name = "kill_2", precision = 10)
	public int getKill_2() {
		return kill_2;
	}
	public void setKill_2(int kill_2) {
		this.kill_2 = kill_2;
	}
	
	@Basic
	@Column(name = "kill_3", precision = 10)
	public int getKill_3() {
		return kill_3;
	}
	public void setKill_3(int kill_3) {
		this.kill_3 = kill_3;
	}
	
	@Basic
	@Column(name = "kill_4", precision = 10)
	public int getKill_4() {
		return kill_4;
	}
	public void setKill_4(int kill_4) {
		this.kill_4 = kill_4;
	}
	
	@Basic
	@Column(name = "kill_5", precision = 10)
	public int getKill_5() {
		return kill_5;
	}
	public void setKill_5(int kill_5) {
		this.kill_5 = kill_5;
	}
	
	/**
	 * canshu_2 through canshu_6 use the same one-column-per-value layout. The coefficient whose
	 * field comment mentions 10 is stored under the separate name modulus.
	 */
	@Basic
	@Column(name = "canshu_2", precision = 10)
	public int getCanshu_2() {
		return canshu_2;
	}
	public void setCanshu_2(int canshu_2) {
		this.canshu_2 = canshu_2;
	}
	
	@Basic
	@Column(name = "canshu_3", precision = 10)
	public int getCanshu_3() {
		return canshu_3;
	}
	public void setCanshu_3(int canshu_3) {
		this.canshu_3 = canshu_3;
	}
	
	@Basic
	@Column(name = "canshu_4", precision = 10)
	public int getCanshu_4() {
		return canshu_4;
	}
	public void setCanshu_4(int canshu_4) {
		this.canshu_4 = canshu_4;
	}
	
	@Basic
	@Column(name = "canshu_5", precision = 10)
	public int getCanshu_5() {
		return canshu_5;
	}
	public void setCanshu_5(int canshu_5) {
		this.canshu_5 = canshu_5;
	}
	
	@Basic
	@Column(name = "canshu_6", precision = 10)
	public int getCanshu_6() {
		return canshu_6;
	}
	public void setCanshu_6(int canshu_6) {
		this.canshu_6 = canshu_6;
	}
	
	@Basic
	@Column(name = "modulus", precision = 10)
	public int getModulus() {
		return modulus;
	}
	public void setModulus(int modulus) {
		this.modulus = modulus;
	}
	
	@Basic
	@Column(name = "dan")
	public String getDan() {
		return dan;
	}
	public void setDan(String dan) {
		this.dan = dan;
	}
	/**
	 * add_property and reward come back as the stored text. No parsing or null check happens here,
	 * so a column with no value reaches callers as null.
	 */
	@Basic
	@Column(name = "add_property")
	public String getAddProperty() {
		return addProperty;
	}
	
	public void setAddProperty(String addProperty) {
		this.addProperty = addProperty;
	}
	@Basic
	@Column(name = "reward")
	public String getReward() {
		return reward;
	}
	
	public void setReward(String reward) {
		this.reward = reward;
	}
}
