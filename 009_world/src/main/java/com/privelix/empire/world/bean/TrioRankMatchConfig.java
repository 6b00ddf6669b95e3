/*
 * Maps each row of table tab_trio_rank_match_config to a cached entity for one match tier, with
 * matchLevel as the @CacheKey property. A tier holds its star, title, event scores, win and loss
 * level steps, honor and protect scores, and reward strings. The annotations sit on the getters,
 * and many column names differ from the property names. The getters carry @Column without @Basic.
 * Every setter only assigns, and setReward also writes rewardMale.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_trio_rank_match_config")
@BeanInfo(loadtype = 0)
public class TrioRankMatchConfig extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 名次
	 */
	private int matchLevel;
	/**
	 * 名次
	 */
	private int star;
	/**
	 * 段位
	 */
	private String levelTitle;

	/**
	 * MVP
	 */
	private int mvpScore;
	/**
	 * 连胜
	 */
	private int continuousWinScore;
	/**
	 * 一血
	 */
	private int firstKillScore;
	/**
	 * 完成1中连杀
	 */
	private int killOneScore;
	/**
	 * 完成2中连杀
	 */
	private int killTwoScore;
	/**
	 * 完成3中连杀
	 */
	private int killThreeScore;
	/**
	 * 追加属性
	 */
	private String addProperty;
	/**
	 * 奖励
	 */
	private String rewardMale;
	/**
	 * The female reward, read from column reward2 by getRewardFemale.
	 */
	private String rewardFemale;
	/**
	 * 赛季重置
	 */
	private int seasonReset;
	/**
	 * 胜利时晋阶
	 */
	private int winAddLevel;
	/**
	 * 失败时晋阶
	 */
	private int loseAddLevel;
	/**
	 * 荣耀积分
	 */
	private int honorScore;
	/**
	 * 保级积分
	 */
	private int protectScore;
	/**
	 * 排名后奖励
	 */
	private String reward3;

	/**
	 * 需要败场数来掉级
	 */
	private int loseTime;

	@CacheKey
	@Column(name = "level3")
	public int getMatchLevel() {
		return matchLevel;
	}

	@Column(name = "level")
	public int getStar() {
		return star;
	}

	/**
	 * levelTitle is read from column dan.
	 */
	@Column(name = "dan")
	public String getLevelTitle() {
		return levelTitle;
	}

	@Column(name = "mvp_integral")
	public int getMvpScore() {
		return mvpScore;
	}

	/**
	 * continuousWinScore is read from column liansheng. The three kill scores below come from
	 * kill_1, kill_2 and kill_3.
	 */
	@Column(name = "liansheng")
	public int getContinuousWinScore() {
		return continuousWinScore;
	}

	@Column(name = "fk_integral")
	public int getFirstKillScore() {
		return firstKillScore;
	}

	@Column(name = "kill_1")
	public int getKillOneScore() {
		return killOneScore;
	}

	@Column(name = "kill_2")
	public int getKillTwoScore() {
		return killTwoScore;
	}

	@Column(name = "kill_3")
	public int getKillThreeScore() {
		return killThreeScore;
	}

	@Column(name = "add_property")
	public String getAddProperty() {
		return addProperty;
	}

	/**
	 * The male reward comes from column reward and the female reward from column reward2.
	 */
	@Column(name = "reward")
	public String getRewardMale() {
		return rewardMale;
	}

	@Column(name = "reward2")
	public String getRewardFemale() {
		return rewardFemale;
	}

	@Column(name = "season_reset")
	public int getSeasonReset() {
		return seasonReset;
	}

	/**
	 * winAddLevel is read from win_level and loseAddLevel from fail_level. Nothing in this class
	 * applies them.
	 */
	@Column(name = "win_level")
	public int getWinAddLevel() {
		return winAddLevel;
	}

	@Column(name = "fail_level")
	public int getLoseAddLevel() {
		return loseAddLevel;
	}

	/**
	 * honorScore is read from column honor and protectScore from column protect.
	 */
	@Column(name = "honor")
	public int getHonorScore() {
		return honorScore;
	}

	@Column(name = "protect")
	public int getProtectScore() {
		return protectScore;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}

	public void setMvpScore(int mvpScore) {
		this.mvpScore = mvpScore;
	}

	public void setContinuousWinScore(int continuousWinScore) {
		this.continuousWinScore = continuousWinScore;
	}

	public void setFirstKillScore(int firstKillScore) {
		this.firstKillScore = firstKillScore;
	}

	public void setKillOneScore(int killOneScore) {
		this.killOneScore = killOneScore;
	}

	public void setKillTwoScore(int killTwoScore) {
		this.killTwoScore = killTwoScore;
	}

	public void setKillThreeScore(int killThreeScore) {
		this.killThreeScore = killThreeScore;
	}

	public void setAddProperty(String addProperty) {
		this.addProperty = addProperty;
	}

	/**
	 * Writes the same field as setRewardMale, so whichever of the two is called last decides
	 * rewardMale. No getReward exists to pair with it.
	 */
	public void setReward(String reward) {
		this.rewardMale = reward;
	}

	public void setSeasonReset(int seasonReset) {
		this.seasonReset = seasonReset;
	}

	public void setRewardMale(String rewardMale) {
		this.rewardMale = rewardMale;
	}

	public void setRewardFemale(String rewardFemale) {
		this.rewardFemale = rewardFemale;
	}

	public void setWinAddLevel(int winAddLevel) {
		this.winAddLevel = winAddLevel;
	}

	public void setLoseAddLevel(int loseAddLevel) {
		this.loseAddLevel = loseAddLevel;
	}

	public void setHonorScore(int honorScore) {
		this.honorScore = honorScore;
	}

	public void setProtectScore(int protectScore) {
		this.protectScore = protectScore;
	}

	/**
	 * A single reward3 column with no male or female variant.
	 */
	@Column(name = "reward3")
	public String getReward3() {
		return reward3;
	}

	public void setReward3(String reward3) {
		this.reward3 = reward3;
	}

	/**
	 * loseTime is read from column lose_time. No logic in this class uses it.
	 */
	@Column(name = "lose_time")
	public int getLoseTime() {
		return loseTime;
	}

	public void setLoseTime(int loseTime) {
		this.loseTime = loseTime;
	}
}
