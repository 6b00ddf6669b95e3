package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "game_guild_member")
@BeanInfo(loadtype = 1)
public class GuildMember extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int outSocre;
	private int finalistSocre;
	private int playerId;
	private int post;
	private Date donateResetTime;
	private int donate;
	private int limitDonate;
	private int totalDonate;
	private Date createTime;
	private int totemPayCountdown;
	private int weekDonate;
	private int lastDonate;
	private int allDonate;
	private int outFightNum;
	private int outWinNum;
	private int finalistFightNum;
	private int finalistWinNum;
	private String postName;
	private Date totemPayTime;
	private int version;

	@Column(name = "out_socre")
	public int getOutSocre() {
		return outSocre;
	}

	public void setOutSocre(int outSocre) {
		this.outSocre = outSocre;
	}

	@Column(name = "finalist_socre")
	public int getFinalistSocre() {
		return finalistSocre;
	}

	public void setFinalistSocre(int finalistSocre) {
		this.finalistSocre = finalistSocre;
	}

	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "post")
	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

	@Column(name = "donate_reset_time")
	public Date getDonateResetTime() {
		return donateResetTime;
	}

	public void setDonateResetTime(Date donateResetTime) {
		this.donateResetTime = donateResetTime;
	}

	@Column(name = "donate")
	public int getDonate() {
		return donate;
	}

	public void setDonate(int donate) {
		this.donate = donate;
	}

	@Column(name = "limit_donate")
	public int getLimitDonate() {
		return limitDonate;
	}

	public void setLimitDonate(int limitDonate) {
		this.limitDonate = limitDonate;
	}

	@Column(name = "total_donate")
	public int getTotalDonate() {
		return totalDonate;
	}

	public void setTotalDonate(int totalDonate) {
		this.totalDonate = totalDonate;
	}

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name = "totem_pay_countdown")
	public int getTotemPayCountdown() {
		return totemPayCountdown;
	}

	public void setTotemPayCountdown(int totemPayCountdown) {
		this.totemPayCountdown = totemPayCountdown;
	}

	@Column(name = "week_donate")
	public int getWeekDonate() {
		return weekDonate;
	}

	public void setWeekDonate(int weekDonate) {
		this.weekDonate = weekDonate;
	}

	@Column(name = "last_donate")
	public int getLastDonate() {
		return lastDonate;
	}

	public void setLastDonate(int lastDonate) {
		this.lastDonate = lastDonate;
	}

	@Column(name = "all_donate")
	public int getAllDonate() {
		return allDonate;
	}

	public void setAllDonate(int allDonate) {
		this.allDonate = allDonate;
	}

	@Column(name = "out_fight_num")
	public int getOutFightNum() {
		return outFightNum;
	}

	public void setOutFightNum(int outFightNum) {
		this.outFightNum = outFightNum;
	}

	@Column(name = "out_win_num")
	public int getOutWinNum() {
		return outWinNum;
	}

	public void setOutWinNum(int outWinNum) {
		this.outWinNum = outWinNum;
	}

	@Column(name = "finalist_fight_num")
	public int getFinalistFightNum() {
		return finalistFightNum;
	}

	public void setFinalistFightNum(int finalistFightNum) {
		this.finalistFightNum = finalistFightNum;
	}

	@Column(name = "finalist_win_num")
	public int getFinalistWinNum() {
		return finalistWinNum;
	}

	public void setFinalistWinNum(int finalistWinNum) {
		this.finalistWinNum = finalistWinNum;
	}

	@Column(name = "post_name")
	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	@Column(name = "totem_pay_time")
	public Date getTotemPayTime() {
		return totemPayTime;
	}

	public void setTotemPayTime(Date totemPayTime) {
		this.totemPayTime = totemPayTime;
	}

	@Column(name = "version")
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
