/*
 * Declares the jobs the timer service runs. Every method takes no arguments and returns void, so
 * each job must find its own data and can act only through side effects. Callers pass in no
 * player, date or key, and the interface sets no order in which the jobs must run.
 */
package com.privelix.empire.world.server.service.base;

public interface ITimerService {

	/**
	 * 推送服务器的信息给信鸽
	 * 
	 */
	public void xingepushService();

	/**
	 * 移除过期的婚宴告白
	 * 
	 */
	public void xingemarryService();
	
	/**
	 * 每天
	 * 
	 */
	public void doEveryday();
	
	/**
	 * 系统挂机加体力
	 * 
	 */
	public void sysPlayersVigorUp();
	
	/**
	 * 定时轮询等待中的婚礼聊天室，为满足条件的聊天室创建索引
	 * 
	 */
	public void checkWeddingRoom();
	
	/**
	 * 检测结婚卡是否过期
	 * 
	 */
	public void checkMarryCard();
	
	/**
	 * Like the other jobs it gets no input, so anything it initializes must be read by the
	 * implementation itself.
	 */
	public void initActivityInfos();
	
	public void resetTowerRank();
	/**
	 * 
	 * 刷新排行榜
	 */
	public void refreshRank();
	/**
	 * 
	 * 玩家节日活动上线检查
	 * 
	 */
	public void CheckPlayerOnlineActivity();
	
	/**
	 * 检查token
	 * 
	 */
	public void checkIMToken();
	
	/*
	 * 发送婚礼公告
	 */
	public void sendWeddingBulletin();
	
	/**
	 * 重置世界Boss
	 */
	public void resetWorldBoss();
	
	/**
	 * 重置组队世界Boss参与人数
	 * 判断组队是否超时
	 * 重置组队是否已组数据
	 */
	public void resetTeamWorldBoss();
	/**
	 * 每日保存充值信息
	 *
	 */
	public void dailyTournament();
	
	/**
	 *每日定时清理表内数据
	 *
	 */
	public void clearPlayer();
	
	/**
	 *设置每日登录人数到数据管理平台
	 *
	 */
	public void saveOnlineNumLog();
	
	/**
	 *推送信鸽
	 *
	 */
	public void xingeHuoLiService();
	
	/**
	 * 重置记录玩家祈福信息
	 *
	 */
	public void resetPray();

	public void clearGuildMembersDonate();
		
	/**
	 * 执行排行榜的初始化
	 * 获取不同排行榜的key,然后对排行榜进行初始化
	 */
	public void initWeekRank();

	public void sendActivityReward();


	void synOnilePlayerId();


	void heroReword();


	void heroMail();

	void flushGuildTask();


	void sendGuildReward();

	public void updateRecord();


    void resetDayRecharge();
    
    /*
     * 在线奖励定时
     */
    void onlineRewardTime();


    void initRecord();


	void resetLuckyBoxRewards();
	/**
	 * 
	 * 发送跨服战公告
	 */
	void noticeGuildWar();


	void clearNoticeKey();


	void sendBeforeWarRadio();


	void checkSealTime();


	void deleteGuildWarTitle();

	void deleteFirewordRank();


	void sendGreatEscapeBulletin();


	void sendKillShop();
	/**
	 * Interface members are public whether or not the modifier is written, so this declaration has
	 * the same access as the bare ones around it.
	 */
	public void sendHouseRankReward();
	/**
	 * 发送每日排行的奖励
	 */
	public void sendFootballQuizRankReward();
	/**
	 * 发送排行中玩家数据的邮件
	 */
	void sendFootballQuizReward();

	public void genLandlord();

	public void checkAppleStore();

}
