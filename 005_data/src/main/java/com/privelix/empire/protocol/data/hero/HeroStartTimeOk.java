/*
 * Holds a tournament timetable and its rules, built with the byte pair 120 and 86. It has thirty
 * round strings: a start and an end for each of three rounds in five stages (last 32, last 16,
 * last 8, last 4 and the final). It also has the overall date and time bounds, the team-forming
 * and matching window, win and loss scores, two penalty durations and the current time. Each field
 * is a plain value with a getter and setter and no check on order or format. String fields stay
 * null and int fields 0 until set, so the sender must fill every one it needs.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class HeroStartTimeOk extends AbstractData {

	/**
	 * Stage fields follow one pattern: a start and an end per round, with rounds named One, Two
	 * and Three, and stages 32, 16, 8 and 4, then F for the final. Nothing here checks that a
	 * start comes before its end or that rounds follow each other.
	 */
	private String startTime32One;// 32强1轮开始时间
	private String endTime32One;// 32强1轮结束时间
	 
	/**
	 * The second and third rounds of the last-32 stage use the same start and end pairing as the
	 * first.
	 */
	private String startTime32Two;// 32强2轮开始时间
	private String endTime32Two;// 32强2轮结束时间
	private String startTime32Three;// 32强3轮开始时间
	private String endTime32Three;// 32强3轮结束时间
	/**
	 * Last-16 stage: six strings, a start and an end for each of three rounds.
	 */
	private String startTime16One;// 16强1轮开始时间
	private String endTime16One;// 16强1轮结束时间
	private String startTime16Two;// 16强2轮开始时间
	private String endTime16Two;// 16强2轮结束时间
	private String startTime16Three;// 16强3轮开始时间
	private String endTime16Three;// 16强3轮结束时间
	/**
	 * Last-8 stage: six strings, a start and an end for each of three rounds.
	 */
	private String startTime8One;// 8强1轮开始时间
	private String endTime8One;// 8强1轮结束时间
	private String startTime8Two;// 8强2轮开始时间
	private String endTime8Two;// 8强2轮结束时间
	private String startTime8Three;// 8强3轮开始时间
	private String endTime8Three;// 8强3轮结束时间
	/**
	 * Last-4 stage: six strings, a start and an end for each of three rounds.
	 */
	private String startTime4One;// 4强1轮开始时间
	private String endTime4One;// 4强1轮结束时间
	private String startTime4Two;// 4强2轮开始时间
	private String endTime4Two;// 4强2轮结束时间
	private String startTime4Three;// 4强3轮开始时间
	private String endTime4Three;// 4强3轮结束时间
	/**
	 * Final stage, marked F in the names: a start and an end for each of three rounds, six strings
	 * in all.
	 */
	private String startTimeFOne;// 决赛1轮开始时间
	private String endTimeFOne;// 决赛1轮结束时间
	private String startTimeFTwo;// 决赛2轮开始时间
	private String endTimeFTwo;// 决赛2轮结束时间
	private String startTimeFThree;// 决赛3轮开始时间
	private String endTimeFThree;// 决赛3轮结束时间
		
	/**
	 * The current time as a count of seconds in an int, unlike the schedule values, which are
	 * strings with no format stated here; comparing the two first requires parsing the strings.
	 */
	private int nowTime;//当前时间戳，单位秒
	/**
	 * The overall window is split into separate date and time strings, so a full starting moment
	 * needs startDateAll read together with startTimeAll, and likewise for the end.
	 */
	private String startDateAll;//开始日期
	private String endDateAll;//结束日期
	private String startTimeAll;//开始时间
	private String endTimeAll;//结束时间
	/**
	 * The team-forming and matching window, kept in its own pair of strings apart from the match
	 * rounds.
	 */
	private String startSignTime;//组队及匹配开始时间
	private String endSignTime;//组队及匹配截止时间
	/**
	 * Points for a win and for a loss; both read 0 if the sender never sets them.
	 */
	private int winScore;//胜利积分
	private int failScore;//失败积分
	/**
	 * Penalty lengths for asking to disband a team and for leaving matching; no unit is stated
	 * here, while ApplyHeroTeamOk notes its punishTime in seconds.
	 */
	private int applyPunish;//申请解散队伍惩罚时间
	private int makePairPunish;//退出匹配惩罚时间
	/**
	 * Both constructors fix the byte pair 120 and 86; only the first also passes a session id and
	 * command to the base constructor.
	 */
	public HeroStartTimeOk(int sessionId, int command) {
		super((byte) 120, (byte) 86, sessionId, command);
	}

	public HeroStartTimeOk() {
		super((byte) 120, (byte) 86);
	}

	/**
	 * The accessors below copy values in and out with no validation, conversion or default values.
	 */
	public String getStartTime32One() {
		return startTime32One;
	}

	public void setStartTime32One(String startTime32One) {
		this.startTime32One = startTime32One;
	}

	public String getEndTime32One() {
		return endTime32One;
	}

	public void setEndTime32One(String endTime32One) {
		this.endTime32One = endTime32One;
	}

	public String getStartTime32Two() {
		return startTime32Two;
	}

	public void setStartTime32Two(String startTime32Two) {
		this.startTime32Two = startTime32Two;
	}

	public String getEndTime32Two() {
		return endTime32Two;
	}

	public void setEndTime32Two(String endTime32Two) {
		this.endTime32Two = endTime32Two;
	}

	public String getStartTime32Three() {
		return startTime32Three;
	}

	public void setStartTime32Three(String startTime32Three) {
		this.startTime32Three = startTime32Three;
	}

	public String getEndTime32Three() {
		return endTime32Three;
	}

	public void setEndTime32Three(String endTime32Three) {
		this.endTime32Three = endTime32Three;
	}

	public String getStartTime16One() {
		return startTime16One;
	}

	public void setStartTime16One(String startTime16One) {
		this.startTime16One = startTime16One;
	}

	public String getEndTime16One() {
		return endTime16One;
	}

	public void setEndTime16One(String endTime16One) {
		this.endTime16One = endTime16One;
	}

	public String getStartTime16Two() {
		return startTime16Two;
	}

	public void setStartTime16Two(String startTime16Two) {
		this.startTime16Two = startTime16Two;
	}

	public String getEndTime16Two() {
		return endTime16Two;
	}

	public void setEndTime16Two(String endTime16Two) {
		this.endTime16Two = endTime16Two;
	}

	public String getStartTime16Three() {
		return startTime16Three;
	}

	public void setStartTime16Three(String startTime16Three) {
		this.startTime16Three = startTime16Three;
	}

	public String getEndTime16Three() {
		return endTime16Three;
	}

	public void setEndTime16Three(String endTime16Three) {
		this.endTime16Three = endTime16Three;
	}

	public String getStartTime8One() {
		return startTime8One;
	}

	public void setStartTime8One(String startTime8One) {
		this.startTime8One = startTime8One;
	}

	public String getEndTime8One() {
		return endTime8One;
	}

	public void setEndTime8One(String endTime8One) {
		this.endTime8One = endTime8One;
	}

	public String getStartTime8Two() {
		return startTime8Two;
	}

	public void setStartTime8Two(String startTime8Two) {
		this.startTime8Two = startTime8Two;
	}

	public String getEndTime8Two() {
		return endTime8Two;
	}

	public void setEndTime8Two(String endTime8Two) {
		this.endTime8Two = endTime8Two;
	}

	public String getStartTime8Three() {
		return startTime8Three;
	}

	public void setStartTime8Three(String startTime8Three) {
		this.startTime8Three = startTime8Three;
	}

	public String getEndTime8Three() {
		return endTime8Three;
	}

	public void setEndTime8Three(String endTime8Three) {
		this.endTime8Three = endTime8Three;
	}

	public String getStartTime4One() {
		return startTime4One;
	}

	public void setStartTime4One(String startTime4One) {
		this.startTime4One = startTime4One;
	}

	public String getEndTime4One() {
		return endTime4One;
	}

	public void setEndTime4One(String endTime4One) {
		this.endTime4One = endTime4One;
	}

	public String getStartTime4Two() {
		return startTime4Two;
	}

	public void setStartTime4Two(String startTime4Two) {
		this.startTime4Two = startTime4Two;
	}

	public String getEndTime4Two() {
		return endTime4Two;
	}

	public void setEndTime4Two(String endTime4Two) {
		this.endTime4Two = endTime4Two;
	}

	public String getStartTime4Three() {
		return startTime4Three;
	}

	public void setStartTime4Three(String startTime4Three) {
		this.startTime4Three = startTime4Three;
	}

	public String getEndTime4Three() {
		return endTime4Three;
	}

	public void setEndTime4Three(String endTime4Three) {
		this.endTime4Three = endTime4Three;
	}

	public String getStartTimeFOne() {
		return startTimeFOne;
	}

	public void setStartTimeFOne(String startTimeFOne) {
		this.startTimeFOne = startTimeFOne;
	}

	public String getEndTimeFOne() {
		return endTimeFOne;
	}

	public void setEndTimeFOne(String endTimeFOne) {
		this.endTimeFOne = endTimeFOne;
	}

	public String getStartTimeFTwo() {
		return startTimeFTwo;
	}

	public void setStartTimeFTwo(String startTimeFTwo) {
		this.startTimeFTwo = startTimeFTwo;
	}

	public String getEndTimeFTwo() {
		return endTimeFTwo;
	}

	public void setEndTimeFTwo(String endTimeFTwo) {
		this.endTimeFTwo = endTimeFTwo;
	}

	public String getStartTimeFThree() {
		return startTimeFThree;
	}

	public void setStartTimeFThree(String startTimeFThree) {
		this.startTimeFThree = startTimeFThree;
	}

	public String getEndTimeFThree() {
		return endTimeFThree;
	}

	public void setEndTimeFThree(String endTimeFThree) {
		this.endTimeFThree = endTimeFThree;
	}

	/**
	 * Returns the raw int seconds as stored, with no conversion to a date.
	 */
	public int getNowTime() {
		return nowTime;
	}

	public void setNowTime(int nowTime) {
		this.nowTime = nowTime;
	}

	public String getStartDateAll() {
		return startDateAll;
	}

	public void setStartDateAll(String startDateAll) {
		this.startDateAll = startDateAll;
	}

	public String getEndDateAll() {
		return endDateAll;
	}

	public void setEndDateAll(String endDateAll) {
		this.endDateAll = endDateAll;
	}

	public String getStartTimeAll() {
		return startTimeAll;
	}

	public void setStartTimeAll(String startTimeAll) {
		this.startTimeAll = startTimeAll;
	}

	public String getEndTimeAll() {
		return endTimeAll;
	}

	public void setEndTimeAll(String endTimeAll) {
		this.endTimeAll = endTimeAll;
	}

	public String getStartSignTime() {
		return startSignTime;
	}

	public void setStartSignTime(String startSignTime) {
		this.startSignTime = startSignTime;
	}

	public String getEndSignTime() {
		return endSignTime;
	}

	public void setEndSignTime(String endSignTime) {
		this.endSignTime = endSignTime;
	}

	public int getWinScore() {
		return winScore;
	}

	public void setWinScore(int winScore) {
		this.winScore = winScore;
	}

	public int getFailScore() {
		return failScore;
	}

	public void setFailScore(int failScore) {
		this.failScore = failScore;
	}

	public int getApplyPunish() {
		return applyPunish;
	}

	public void setApplyPunish(int applyPunish) {
		this.applyPunish = applyPunish;
	}

	public int getMakePairPunish() {
		return makePairPunish;
	}

	public void setMakePairPunish(int makePairPunish) {
		this.makePairPunish = makePairPunish;
	}

	
}
