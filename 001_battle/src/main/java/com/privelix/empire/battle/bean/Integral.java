/*
 * One configuration row for team-arena rank points, exposed through getters and setters. It has no
 * validation and no derived values, and every field is read and written exactly as given.
 */
package com.privelix.empire.battle.bean;

/**
 * 
 * 类描述：组队竞技经验章程
 * 
 */
public class Integral
{
	private int id;
	private int level;// 名次;
	private String dan;
	private int upgradeIntegral;// 升级所需的积分;
	private int winIntegral;// 胜利增加积分;
	/**
	 * failIntegral and eqIntegral are separate fields, although both are described as points added
	 * for a draw. Each has its own accessor pair, and neither reads the other.
	 */
	private int failIntegral;// 平局增加积分;
	private int loseIntegral;// 失败扣除积分;
	private int eqIntegral;//拼杀平局增加
	private int fkIntegral;//挚友赛正常分
	/**
	 * kill_1 to kill_5 form a series of five int values, and only the first carries a description,
	 * as a count of wins.
	 */
	private int kill_1;//胜场次数1
	private int kill_2;
	private int kill_3;
	private int kill_4;
	private int kill_5;
	/**
	 * canshu_2 to canshu_6 form a numbered series of int values starting at 2; the class has no
	 * canshu_1.
	 */
	private int canshu_2;
	private int canshu_3;
	private int canshu_4;
	private int canshu_5;
	private int canshu_6;
	private int modulus;//胜负系数
	/**
	 * Kept as a raw string and not parsed in this class, so its format is never checked here.
	 */
	private String addProperty;// 对手自动加的属性;
	/**
	 * Also a raw string, stored and returned unchanged by its accessors.
	 */
	private String reward;// 奖励;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getUpgradeIntegral()
	{
		return upgradeIntegral;
	}

	public void setUpgradeIntegral(int upgradeIntegral)
	{
		this.upgradeIntegral = upgradeIntegral;
	}

	public int getWinIntegral()
	{
		return winIntegral;
	}

	public void setWinIntegral(int winIntegral)
	{
		this.winIntegral = winIntegral;
	}

	public int getFailIntegral()
	{
		return failIntegral;
	}

	public void setFailIntegral(int failIntegral)
	{
		this.failIntegral = failIntegral;
	}

	public int getLoseIntegral()
	{
		return loseIntegral;
	}

	public void setLoseIntegral(int loseIntegral)
	{
		this.loseIntegral = loseIntegral;
	}

	public int getEqIntegral()
	{
		return eqIntegral;
	}

	public void setEqIntegral(int eqIntegral)
	{
		this.eqIntegral = eqIntegral;
	}

	public int getFkIntegral()
	{
		return fkIntegral;
	}

	public void setFkIntegral(int fkIntegral)
	{
		this.fkIntegral = fkIntegral;
	}

	public int getKill_1()
	{
		return kill_1;
	}

	public void setKill_1(int kill_1)
	{
		this.kill_1 = kill_1;
	}

	public int getKill_2()
	{
		return kill_2;
	}

	public void setKill_2(int kill_2)
	{
		this.kill_2 = kill_2;
	}

	public int getKill_3()
	{
		return kill_3;
	}

	public void setKill_3(int kill_3)
	{
		this.kill_3 = kill_3;
	}

	public int getKill_4()
	{
		return kill_4;
	}

	public void setKill_4(int kill_4)
	{
		this.kill_4 = kill_4;
	}

	public int getKill_5()
	{
		return kill_5;
	}

	public void setKill_5(int kill_5)
	{
		this.kill_5 = kill_5;
	}

	public int getCanshu_2()
	{
		return canshu_2;
	}

	public void setCanshu_2(int canshu_2)
	{
		this.canshu_2 = canshu_2;
	}

	public int getCanshu_3()
	{
		return canshu_3;
	}

	public void setCanshu_3(int canshu_3)
	{
		this.canshu_3 = canshu_3;
	}

	public int getCanshu_4()
	{
		return canshu_4;
	}

	public void setCanshu_4(int canshu_4)
	{
		this.canshu_4 = canshu_4;
	}

	public int getCanshu_5()
	{
		return canshu_5;
	}

	public void setCanshu_5(int canshu_5)
	{
		this.canshu_5 = canshu_5;
	}

	public int getCanshu_6()
	{
		return canshu_6;
	}

	public void setCanshu_6(int canshu_6)
	{
		this.canshu_6 = canshu_6;
	}

	public String getDan()
	{
		return dan;
	}

	public void setDan(String dan)
	{
		this.dan = dan;
	}

	public int getModulus()
	{
		return modulus;
	}

	public void setModulus(int modulus)
	{
		this.modulus = modulus;
	}

	public String getAddProperty()
	{
		return addProperty;
	}

	public void setAddProperty(String addProperty)
	{
		this.addProperty = addProperty;
	}

	public String getReward()
	{
		return reward;
	}

	public void setReward(String reward)
	{
		this.reward = reward;
	}

}
