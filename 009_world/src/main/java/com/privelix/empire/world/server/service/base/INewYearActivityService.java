/*
 * Declares the world-server operations for three new-year activities: command red packets,
 * day-based scheduled red packets and fireworks. Each activity has an activity-window check,
 * per-player eligibility checks, reward or use actions and builders for a GetActivityInfoOK reply.
 * The interface also declares clearing of expired activity data and a config reload.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.activity.CrossPushFirework;
import com.privelix.empire.protocol.data.activity.CrossPushFireworkResult;
import com.privelix.empire.protocol.data.activity.GetActivityInfoOK;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;

public interface INewYearActivityService {

	void checkCommandRedPacketMsg(WorldPlayer player, String msg);
	void drawCommandRedPacketReward(WorldPlayer player, int rewardId);
	boolean isEnable2DrawCommandPacket(WorldPlayer player, int rewardId);
	boolean isInCommandRedPacketActivity();
	GetActivityInfoOK initCommandRedpacketInfoOk(ActivityInfo activityInfo);
	/**
	 * Returns nothing: it fills the GetActivityInfoOK passed in with data for the given player.
	 */
	void buildPlayerCommandRedpacketInfoOk(GetActivityInfoOK getActivityInfoOk, WorldPlayer player);
	
	/**
	 * Scheduled rewards are keyed by a day number rather than a reward id.
	 */
	void drawScheduleRedPacketReward(WorldPlayer player, int day);
	boolean isEnable2DrawSchedulePacket(WorldPlayer player, int day);
	boolean isInScheduleRedPacketActivity();
	GetActivityInfoOK initScheduleRedpacketInfoOk(ActivityInfo activityInfo);
	void buildPlayerScheduleRedpacketInfoOk(GetActivityInfoOK getActivityInfoOk, WorldPlayer player);
	void loginCheckScheduleRedPacket(WorldPlayer player);

	
	boolean isPlayerDiamondEnough2Firework(WorldPlayer player, byte index);
	void try2PushFirework(WorldPlayer player, byte index);
	void useFirwork(CrossPushFireworkResult crossPushFireworkResult);
	boolean isEnable2SendFirework(WorldPlayer player, byte index);
	boolean isReachNextUseDate(Date date);
	boolean isInFireworkActivity();
	GetActivityInfoOK initFireworkRedpacketInfoOk(ActivityInfo activityInfo);
	/**
	 * Unlike the two red-packet builders, this one takes no player argument.
	 */
	void buildPlayerFireworkRedpacketInfoOk(GetActivityInfoOK getActivityInfoOk);
	/**
	 * Takes the cross-server CrossPushFirework message, while useFirwork takes the matching
	 * CrossPushFireworkResult.
	 */
	void pushCrossFirework(CrossPushFirework crossPushFirework);
	void addFireworkNum(WorldPlayer player, int num);
	
	/**
	 * 新年活动 过期数据清除
	 */
	void clearActivityInfo(int activityType);
	void reloadConfigData();
	
}
