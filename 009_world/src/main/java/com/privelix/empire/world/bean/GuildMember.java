/*
 * Plain, unmapped record of one guild member, held in GuildInfo.members, whose getMemberIds and
 * getMemberNum(post) read playerId and post from it. It has no logic besides its constructors. The
 * donation, fight, win and score values are only stored, and nothing here relates them to one
 * another or resets them.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class GuildMember {

	private int outSocre;
	private int finalistSocre;
	private int playerId;
	private int post;
	/**
	 * Only stored; no method here compares it with the current time or clears the donate counters.
	 */
	private Date donateResetTime;
	/**
	 * donate, limitDonate, totalDonate, weekDonate, lastDonate and allDonate are separate ints
	 * with no shared update, so each must be changed on its own.
	 */
	private int donate;
	private int limitDonate;
	private int totalDonate;
	private Date createTime;
	/**
	 * totemPayCountdown and totemPayTime are stored separately; neither is derived from the other
	 * here.
	 */
	private int totemPayCountdown;
	private int weekDonate;
	private int lastDonate;
	private int allDonate;
	private int outFightNum;
	private int outWinNum;
	private int finalistFightNum;
	private int finalistWinNum;
	/**
	 * A separate string; setPost does not update it.
	 */
	private String postName;
	private Date totemPayTime;
	/**
	 * Only stored; no method in this class reads or raises it.
	 */
	private int version;

	public int getOutSocre() {
		return outSocre;
	}

	public void setOutSocre(int outSocre) {
		this.outSocre = outSocre;
	}

	public int getFinalistSocre() {
		return finalistSocre;
	}

	public void setFinalistSocre(int finalistSocre) {
		this.finalistSocre = finalistSocre;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

	public Date getDonateResetTime() {
		return donateResetTime;
	}

	public void setDonateResetTime(Date donateResetTime) {
		this.donateResetTime = donateResetTime;
	}

	public int getDonate() {
		return donate;
	}

	public void setDonate(int donate) {
		this.donate = donate;
	}

	public int getLimitDonate() {
		return limitDonate;
	}

	public void setLimitDonate(int limitDonate) {
		this.limitDonate = limitDonate;
	}

	public int getTotalDonate() {
		return totalDonate;
	}

	public void setTotalDonate(int totalDonate) {
		this.totalDonate = totalDonate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getTotemPayCountdown() {
		return totemPayCountdown;
	}

	public void setTotemPayCountdown(int totemPayCountdown) {
		this.totemPayCountdown = totemPayCountdown;
	}

	public int getWeekDonate() {
		return weekDonate;
	}

	public void setWeekDonate(int weekDonate) {
		this.weekDonate = weekDonate;
	}

	public int getLastDonate() {
		return lastDonate;
	}

	public void setLastDonate(int lastDonate) {
		this.lastDonate = lastDonate;
	}

	public int getAllDonate() {
		return allDonate;
	}

	public void setAllDonate(int allDonate) {
		this.allDonate = allDonate;
	}

	public int getOutFightNum() {
		return outFightNum;
	}

	public void setOutFightNum(int outFightNum) {
		this.outFightNum = outFightNum;
	}

	public int getOutWinNum() {
		return outWinNum;
	}

	public void setOutWinNum(int outWinNum) {
		this.outWinNum = outWinNum;
	}

	public int getFinalistFightNum() {
		return finalistFightNum;
	}

	public void setFinalistFightNum(int finalistFightNum) {
		this.finalistFightNum = finalistFightNum;
	}

	public int getFinalistWinNum() {
		return finalistWinNum;
	}

	public void setFinalistWinNum(int finalistWinNum) {
		this.finalistWinNum = finalistWinNum;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public Date getTotemPayTime() {
		return totemPayTime;
	}

	public void setTotemPayTime(Date totemPayTime) {
		this.totemPayTime = totemPayTime;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Leaves every field at its default, so createTime is null and post is 0 until setters run.
	 */
	public GuildMember() {
	}

	/** 新成员, 入团时间为现在 */
	public GuildMember(int playerId) {
		// Sets createTime to the moment of construction; post and every counter stay 0.
		this.playerId = playerId;
		this.createTime = new Date();
	}
}
