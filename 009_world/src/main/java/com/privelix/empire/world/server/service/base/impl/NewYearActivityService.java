/*
 * Runs three holiday activities, each active only while the activity info map holds its id:
 * command red packets earned by typing a rotating phrase in chat (3021), scheduled red packets
 * handed out on configured hours (3022), and fireworks paid for with currency and synchronised
 * across servers (3023). Per-player packet state lives in two static concurrent maps keyed by
 * player id; entries are created on first access and reset when the stored refresh date falls on
 * another day. Activity configs are parsed lazily from JSON operation parameters into static
 * fields, and clearActivityInfo or reloadConfigData set them back to null so the next getter call
 * parses them again. A firework goes from try2PushFirework (cross-server check) to useFirwork
 * (charge, broadcast, sync), and other servers replay it in pushCrossFirework, all sharing the
 * NEXT_FIREWORK_USE_DATE cooldown.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.activity.CrossCheckPushFirework;
import com.privelix.empire.protocol.data.activity.CrossPushFirework;
import com.privelix.empire.protocol.data.activity.CrossPushFireworkResult;
import com.privelix.empire.protocol.data.activity.DrawCommandRedPacketOk;
import com.privelix.empire.protocol.data.activity.DrawScheduledRedPacketOk;
import com.privelix.empire.protocol.data.activity.GetActivityInfoOK;
import com.privelix.empire.protocol.data.activity.PushFirework;
import com.privelix.empire.protocol.data.activity.PushScheduledRedPacket;
import com.privelix.empire.protocol.data.activity.ReceiveCommandRedPacket;
import com.privelix.empire.protocol.data.activity.UseFireworkOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.CommandPacketConfig0;
import com.privelix.empire.world.activity.CommandRedPacket;
import com.privelix.empire.world.activity.CommandRedPacketConfig;
import com.privelix.empire.world.activity.FireworkConfig;
import com.privelix.empire.world.activity.ScheduleRedPacket;
import com.privelix.empire.world.activity.ScheduleRedPacketConfig;
import com.privelix.empire.world.activity.ScheduleRedPacketConfig0;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IInterfaceService;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.server.service.impl.SceneService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 新年活动服务类
 *
 */
@Component("com.privelix.empire.world.server.service.base.impl.NewYearActivityService")
public class NewYearActivityService implements INewYearActivityService {
	private Logger logger = Logger.getLogger(NewYearActivityService.class);
	// 注入服务
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activityInfoService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.InterfaceService")
	private IInterfaceService interfaceService;

	// 玩家口令红包信息
	private static Map<Integer, CommandRedPacket> PLAYER_COMMAND_RED_PACKET_MAP = new ConcurrentHashMap<Integer, CommandRedPacket>();
	// 玩家定时红包信息
	private static Map<Integer, ScheduleRedPacket> PLAYER_SCHEDULE_RED_PACKET_MAP = new ConcurrentHashMap<Integer, ScheduleRedPacket>();
	// 口令红包配置参数
	private static CommandRedPacketConfig COMMAND_RED_PACKET_CONFIG = null;
	// 定时红包配置参数
	private static ScheduleRedPacketConfig SCHEDULE_RED_PACKET_CONFIG = null;
	// 烟花配置参数
	private static FireworkConfig FIREWORK_CONFIG = null;

	/**
	 * Status values stored in the per-player packet maps; a packet id absent from a map can never
	 * be drawn.
	 */
	private final static byte DRAW_STATUS_ENABLE = 1;// 可领取状态
	private final static byte DRAW_STATUS_DRAWED = 2;// 已领取状态

	/**
	 * Push types sent in PushScheduledRedPacket so the client can tell a new packet, a login
	 * reminder and an all-drawn notice apart.
	 */
	private final static byte SCHEDULE_PACKET_NEW = 0;// 新增定时红包
	private final static byte SCHEDULE_PACKET_LOGIN = 1;// 登录时检测推送
	private final static byte SCHEDULE_PACKET_RUN_OUT = 2;// 红包领完推送

	/**
	 * Shared cooldown for fireworks, written from cross-server results and read by request
	 * threads, hence volatile; null means no cooldown is in force.
	 */
	private static volatile Date NEXT_FIREWORK_USE_DATE = null;// 下次烟花可以使用的时间

	@Override
	public void checkCommandRedPacketMsg(WorldPlayer wPlayer, String msg) {
		boolean inCommandRedPacketActivity = isInCommandRedPacketActivity();
		if (!inCommandRedPacketActivity || getCommandRedPacketConfig() == null) {
			return;
		}
		int playerId = wPlayer.getId();
		CommandRedPacket cRedPacket = getCommandRedPacket(playerId);
		String currentCommand = cRedPacket.getCommand();
		// Substring match, so the command counts anywhere inside a longer message.
		if (!msg.contains(currentCommand)) {
			return;
		}
		CommandRedPacketConfig commandRedPacketConfig = getCommandRedPacketConfig();
		int dailyTimesLimit = commandRedPacketConfig.getUseTimes();
		int useTimes = cRedPacket.getUseTimes();
		// Cheap check without the lock; it is repeated inside the lock because two messages can
		// both pass it at the same moment.
		if (useTimes >= dailyTimesLimit) {
			return;
		}
		Date now = new Date();
		synchronized (cRedPacket) {
			useTimes = cRedPacket.getUseTimes();
			if (useTimes >= dailyTimesLimit) {
				return;
			}
			// 检测CD
			Date lastUseDate = cRedPacket.getLastUseDate();
			// Cooldown is in seconds: with countDown 60 and a last use at 12:00:00, a match at
			// 12:00:45 gives 45 < 60 and is ignored.
			if (lastUseDate != null && DateUtil.compareDateOnSecond(now, lastUseDate) < commandRedPacketConfig.getCountDown()) {
				return;
			}
			cRedPacket.setUseTimes(useTimes + 1);
			// 重置指令
			cRedPacket.setCommand(getRandomCommand(cRedPacket));
			cRedPacket.setLastUseDate(now);// 更新上次使用时间
			// 可领取红包
			Map<Integer, Byte> redPacketMaps = cRedPacket.getRedPacketMaps();
			Map<Integer, Integer> rewardIdMap = cRedPacket.getRewardIdMap();
			Set<Integer> keySet = redPacketMaps.keySet();
			// Ids grow from the current maximum, e.g. existing {1,2,3} gives 4; the daily reset in
			// getCommandRedPacket does not clear this map, so ids keep climbing across days.
			Integer packetId = 1;// 默认第一个
			if (!keySet.isEmpty()) {
				packetId = Collections.max(keySet) + 1;
			}
			redPacketMaps.put(packetId, DRAW_STATUS_ENABLE);// 默认可以领取
			Map<String, Integer> idMap = commandRedPacketConfig.getIdMap();
			Map<Integer, Integer> rewardMap = commandRedPacketConfig.getRewardMap();
			// Two-step lookup: the command maps to its config index, and the index maps to the
			// reward item id.
			Integer rewardId = rewardMap.get(idMap.get(currentCommand));
			redPacketMaps.put(packetId, DRAW_STATUS_ENABLE);// 设置状态为可领取
			rewardIdMap.put(packetId, rewardId);
			List<Integer> idList = new ArrayList<Integer>();
			// Collects every packet still in the enabled state, including ones earned earlier, so
			// the client receives the full list of undrawn packets.
			for (Entry<Integer, Byte> entry : redPacketMaps.entrySet()) {
				Byte status = entry.getValue();
				if (status != DRAW_STATUS_DRAWED) {
					Integer packetId0 = entry.getKey();
					idList.add(packetId0);
				}
			}
			ReceiveCommandRedPacket ok = new ReceiveCommandRedPacket();
			ok.setId(ServiceUtils.getInts(idList.toArray()));
			wPlayer.sendData(ok);
		}
	}

	@Override
	public void drawCommandRedPacketReward(WorldPlayer wPlayer, int packetId) {
		boolean enable2DrawCommandPacket = isEnable2DrawCommandPacket(wPlayer, packetId);
		if (!enable2DrawCommandPacket) {
			return;
		}
		int playerId = wPlayer.getId();
		CommandRedPacket cRedPacket = getCommandRedPacket(playerId);
		// 当前可领取红包
		Map<Integer, Byte> redPacketMaps = cRedPacket.getRedPacketMaps();
		// The first check ran without the lock; this re-read is the one that decides.
		synchronized (cRedPacket) {
			Byte status = redPacketMaps.get(packetId);
			if (status == null || status == DRAW_STATUS_DRAWED) {
				return;
			}
			redPacketMaps.put(packetId, DRAW_STATUS_DRAWED);// 设置已领取
		}
		// The item is granted outside the lock; the status has already been marked drawn, so a
		// repeat request returns early above.
		Integer rewardItemId = cRedPacket.getRewardIdMap().get(packetId);
		int gainNum = 1;
		playerItemService.givePlayerItem(wPlayer, rewardItemId, gainNum, 99905);
		DrawCommandRedPacketOk ok = new DrawCommandRedPacketOk();
		ok.setId(packetId);
		// Reward text sent to the client has the form "[itemId,count]", e.g. "[1001,1]".
		String rewardStr = "[" + rewardItemId + "," + gainNum + "]";
		ok.setReward(rewardStr);
		wPlayer.sendData(ok);
	}

	/**
	 * 检测是否符合可领取
	 * 
	 * @param wPlayer
	 * @param targetPacketId
	 *            要领取的红包id
	 * @return
	 */
	@Override
	public boolean isEnable2DrawCommandPacket(WorldPlayer wPlayer, int targetPacketId) {
		boolean inCommandRedPacketActivity = isInCommandRedPacketActivity();
		if (!inCommandRedPacketActivity) {
			return false;
		}
		int playerId = wPlayer.getId();
		CommandRedPacket cRedPacket = getCommandRedPacket(playerId);
		Map<Integer, Byte> redPacketMaps = cRedPacket.getRedPacketMaps();
		Byte status = redPacketMaps.get(targetPacketId);
		if (status != null && status != DRAW_STATUS_DRAWED) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isInCommandRedPacketActivity() {
		// The activity counts as running only while its info is present in the map; no time window
		// is checked here.
		Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
		ActivityInfo activityInfo = activitiesInfoMap.get(3021);
		return activityInfo != null;
	}

	@Override
	public GetActivityInfoOK initCommandRedpacketInfoOk(ActivityInfo activityInfo) {
		CommandRedPacketConfig config = getCommandRedPacketConfig();
		int useTimes = config.getUseTimes();
		GetActivityInfoOK ok = new GetActivityInfoOK();
		int activityId = activityInfo.getId();
		ok.setActivityId(activityId);
		ok.setStartTime((int) (activityInfo.getStartTime().getTime() / 1000l));
		ok.setEndTime((int) (activityInfo.getEndTime().getTime() / 1000l));
		ok.setMaxCount(useTimes);
		ok.setContent("");
		ok.setServerTime((int) (System.currentTimeMillis() / 1000l));
		ok.setStatus(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardCounts(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setTips(ArrayUtils.EMPTY_STRING_ARRAY);
		ok.setRewardId(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setMaxCount(config.getUseTimes());
		ok.setFinishCondition(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItems(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItemsParamCount(ArrayUtils.EMPTY_INT_ARRAY);
		return ok;
	}

	@Override
	public void drawScheduleRedPacketReward(WorldPlayer wPlayer, int packetId) {
		boolean inScheduleRedPacketActivity = isInScheduleRedPacketActivity();
		if (!inScheduleRedPacketActivity) {
			return;
		}
		ScheduleRedPacket playerPacket = getPlayerScheduleRedPacket(wPlayer);
		Map<Integer, Byte> redPacketMaps = playerPacket.getRedPacketMaps();
		synchronized (playerPacket) {
			boolean enable2DrawReward = isEnable2DrawSchedulePacket(wPlayer, packetId);
			if (!enable2DrawReward) {
				return;
			}
			redPacketMaps.put(packetId, DRAW_STATUS_DRAWED);// 设置为已领取
			// Counts draws for the daily limit enforced in isEnable2DrawSchedulePacket.
			playerPacket.setDrawTimes(playerPacket.getDrawTimes() + 1);
		}
		// 玩家所领取红包可以获得的奖励
		Map<Integer, Integer> rewardIdMap = playerPacket.getRewardIdMap();
		Integer gainItemId = rewardIdMap.get(packetId);
		int gainNum = 1;
		playerItemService.givePlayerItem(wPlayer, gainItemId, gainNum, 99906);
		DrawScheduledRedPacketOk ok = new DrawScheduledRedPacketOk();
		ok.setId(packetId);
		String rewardStr = "[" + gainItemId + "," + gainNum + "]";
		ok.setReward(rewardStr);
		wPlayer.sendData(ok);
	}

	/**
	 * 是否可领取定时红包
	 * 
	 * @param wPlayer
	 * @param targetPacketId
	 * @return
	 */
	@Override
	public boolean isEnable2DrawSchedulePacket(WorldPlayer wPlayer, int targetPacketId) {
		// Limit check: with a limit of 3, drawTimes 2 gives 3 > 3 false and the draw is allowed,
		// while drawTimes 3 is rejected.
		ScheduleRedPacket playerPacket = getPlayerScheduleRedPacket(wPlayer);
		ScheduleRedPacketConfig scheduleRedPacketConfig = getScheduleRedPacketConfig();
		int dailyTimesLimit = scheduleRedPacketConfig.getDailyTimesLimit();
		int drawTimes = playerPacket.getDrawTimes();
		if (drawTimes + 1 > dailyTimesLimit) {
			return false;// 已经领取完了
		}
		Map<Integer, Byte> redPacketMaps = playerPacket.getRedPacketMaps();
		Byte status = redPacketMaps.get(targetPacketId);
		// Only the enabled status passes; unknown ids and drawn packets are rejected.
		if (status != null && status == DRAW_STATUS_ENABLE) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isInScheduleRedPacketActivity() {
		Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
		ActivityInfo activityInfo = activitiesInfoMap.get(3022);
		return activityInfo != null;
	}

	@Override
	public void buildPlayerCommandRedpacketInfoOk(GetActivityInfoOK ok, WorldPlayer wPlayer) {
		int playerId = wPlayer.getId();
		CommandRedPacket commandRedPacket = getCommandRedPacket(playerId);
		ok.setCount(commandRedPacket.getUseTimes());
		String command = commandRedPacket.getCommand();
		ok.setServerTime((int) (System.currentTimeMillis() / 1000l));
		ok.setTips(new String[] { command });
		Date now = new Date();
		Date lastUseDate = commandRedPacket.getLastUseDate();
		CommandRedPacketConfig commandRedPacketConfig = getCommandRedPacketConfig();
		int countDown = 0;
		if (lastUseDate != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(lastUseDate);
			calendar.add(Calendar.SECOND, commandRedPacketConfig.getCountDown());
			// Remaining seconds until lastUse + countDown: last use 12:00:00 with 60 s and now
			// 12:00:20 gives 40; once past, the negative difference is clamped to 0.
			countDown = Math.max(0, (int) DateUtil.compareDateOnSecond(calendar.getTime(), now));
		}
		ok.setRewardCounts(new int[] { countDown });
	}

	@Override
	public GetActivityInfoOK initScheduleRedpacketInfoOk(ActivityInfo activityInfo) {
		GetActivityInfoOK ok = new GetActivityInfoOK();
		int activityId = activityInfo.getId();
		ok.setActivityId(activityId);
		ok.setStartTime((int) (activityInfo.getStartTime().getTime() / 1000l));
		ok.setEndTime((int) (activityInfo.getEndTime().getTime() / 1000l));
		ok.setContent(activityInfo.getContent());
		ok.setServerTime((int) (System.currentTimeMillis() / 1000l));
		ok.setStatus(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardCounts(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setTips(ArrayUtils.EMPTY_STRING_ARRAY);
		ok.setRewardId(ArrayUtils.EMPTY_INT_ARRAY);
		ScheduleRedPacketConfig scheduleRedPacketConfig = getScheduleRedPacketConfig();
		ok.setMaxCount(scheduleRedPacketConfig.getDailyTimesLimit());
		ok.setFinishCondition(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItems(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItemsParamCount(ArrayUtils.EMPTY_INT_ARRAY);
		return ok;
	}

	@Override
	public void buildPlayerScheduleRedpacketInfoOk(GetActivityInfoOK ok, WorldPlayer wPlayer) {
		ScheduleRedPacket playerScheduleRedPacket = getPlayerScheduleRedPacket(wPlayer);
		ok.setCount(playerScheduleRedPacket.getDrawTimes());
	}

	@Override
	public void useFirwork(CrossPushFireworkResult crossPushFireworkResult) {
		byte resultType = crossPushFireworkResult.getResultType();
		int targetPlayerId = crossPushFireworkResult.getTargetPlayerId();
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		WorldPlayer wPlayer = playerService.getWorldPlayerById(targetPlayerId);
		byte fireworkType = crossPushFireworkResult.getFireworkType();
		if (resultType == 1) {// 可以使用
			boolean diamondEnough = isPlayerDiamondEnough2Firework(wPlayer, fireworkType);
			if (diamondEnough) {
				// 扣费
				FireworkConfig fireworkConfig = getFireworkConfig();
				Map<Byte, Integer> priceMap = fireworkConfig.getPriceMap();
				Integer price = priceMap.get(fireworkType);
				// Price is paid in the item returned by getHuobiId, the same item used by the
				// enough-checks below.
				int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
				playerItemService.usePlayerItemByItemId(wPlayer, huobiId, price, 99908);
				sendFireworkBroadcast(wPlayer.getName(), fireworkType);// 系统广播
				// 消耗成功
				UseFireworkOk useFireworkOk = new UseFireworkOk();
				wPlayer.sendData(useFireworkOk);
				// 推送所有在线用户
				PushFirework pushFirework = new PushFirework();
				pushFirework.setFireworkType(fireworkType);
				pushFirework.setPlayerId(wPlayer.getId());
				// PushFirework is sent to the user here and the loop below skips the user, so each
				// player gets it once.
				wPlayer.sendData(pushFirework);
				// 构建跨服包同步
				CrossPushFirework cOk = new CrossPushFirework();
				cOk.setFireworkType(fireworkType);
				cOk.setServerId(Server.config.getServerId());
				cOk.setPlayerName(wPlayer.getName());
				cOk.setPlayerId(targetPlayerId);
				// Other servers receive this through the player skeleton and replay the firework
				// in pushCrossFirework.
				ServiceManager.getManager().getPlayerSkeleton().send(cOk);
				List<WorldPlayer> onlinePlayers = playerService.getOnlinePlayer();
				for (WorldPlayer onlinePlayer : onlinePlayers) {
					if (onlinePlayer.getId() == wPlayer.getId()) {
						continue;// 自己不推送
					}
					onlinePlayer.sendData(pushFirework);
				}
			}
			// 刷新下次可以使用时间
			NEXT_FIREWORK_USE_DATE = new Date(crossPushFireworkResult.getNextChecktime());
		}
	}

	@Override
	public boolean isPlayerDiamondEnough2Firework(WorldPlayer wPlayer, byte fireworkType) {
		FireworkConfig fireworkConfig = getFireworkConfig();
		Map<Byte, Integer> priceMap = fireworkConfig.getPriceMap();
		Integer price = priceMap.get(fireworkType);
		if (price == null) {
			return false;
		}
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		return playerItemService.enoughByItemId(wPlayer, huobiId, price);
	}

	/**
	 * 系统广播烟花
	 * 
	 * @param senderName
	 * @param fireworkType
	 */
	private void sendFireworkBroadcast(String senderName, byte fireworkType) {
		String content = GameMessageService.getGameMessage("", "ACTIVITY_USE_FIREWORK");
		content = content.replace("{0}", senderName);
		// 烟花类型
		switch (fireworkType) {
		case 1:
			content = content.replace("{1}", GameMessageService.getGameMessage("", "ACTIVITY_SMALL_FIREWORK"));
			break;
		case 2:
			content = content.replace("{1}", GameMessageService.getGameMessage("", "ACTIVITY_MID_FIREWORK"));
			break;
		case 3:
			content = content.replace("{1}", GameMessageService.getGameMessage("", "ACTIVITY_BIG_FIREWORK"));
			break;
		default:
			break;
		}
		sendBoardCast(content);
	}

	/**
	 * 检测是否可以放烟花
	 * 
	 * @param now
	 * @return
	 */
	@Override
	public boolean isReachNextUseDate(Date now) {
		if (NEXT_FIREWORK_USE_DATE == null) {
			return true;
		}
		return now.after(NEXT_FIREWORK_USE_DATE);
	}

	@Override
	public boolean isEnable2SendFirework(WorldPlayer wPlayer, byte fireworkType) {
		boolean inFireworkActivity = isInFireworkActivity();
		if (!inFireworkActivity) {
			return false;
		}
		FireworkConfig fireworkConfig = getFireworkConfig();
		// 判断烟花使用时间是否满足
		if (!isReachNextUseDate(new Date())) {
			return false;
		}
		Map<Byte, Integer> priceMap = fireworkConfig.getPriceMap();
		Integer price = priceMap.get(fireworkType);
		if (price == null) {
			return false;
		}
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, huobiId, price);
		return enoughByItemId;
	}

	@Override
	public boolean isInFireworkActivity() {
		Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
		ActivityInfo activityInfo = activitiesInfoMap.get(3023);
		return activityInfo != null;
	}

	@Override
	public GetActivityInfoOK initFireworkRedpacketInfoOk(ActivityInfo activityInfo) {
		FireworkConfig fireworkConfig = getFireworkConfig();
		Map<Byte, Integer> priceMap = fireworkConfig.getPriceMap();
		GetActivityInfoOK ok = new GetActivityInfoOK();
		int activityId = activityInfo.getId();
		ok.setActivityId(activityId);
		ok.setStartTime((int) (activityInfo.getStartTime().getTime() / 1000l));
		ok.setEndTime((int) (activityInfo.getEndTime().getTime() / 1000l));
		ok.setContent("");
		ok.setServerTime((int) (System.currentTimeMillis() / 1000l));
		ok.setStatus(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setTips(ArrayUtils.EMPTY_STRING_ARRAY);
		ok.setRewardId(ServiceUtils.getInts(priceMap.keySet().toArray()));
		ok.setRewardCounts(ServiceUtils.getInts(priceMap.values().toArray()));
		ok.setMaxCount(0);
		ok.setFinishCondition(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItems(ArrayUtils.EMPTY_INT_ARRAY);
		ok.setRewardItemsParamCount(ArrayUtils.EMPTY_INT_ARRAY);
		return ok;
	}

	@Override
	public void buildPlayerFireworkRedpacketInfoOk(GetActivityInfoOK ok) {
		Date now = new Date();
		int countDown = 0;
		if (NEXT_FIREWORK_USE_DATE != null) {
			countDown = Math.max(0, (int) DateUtil.compareDateOnSecond(NEXT_FIREWORK_USE_DATE, now));
		}
		ok.setCount(countDown);
	}

	@Override
	public void clearActivityInfo(int activityType) {
		switch (activityType) {
		case 3021:
			PLAYER_COMMAND_RED_PACKET_MAP.clear();
			COMMAND_RED_PACKET_CONFIG = null;
			break;
		case 3022:
			PLAYER_SCHEDULE_RED_PACKET_MAP.clear();
			SCHEDULE_RED_PACKET_CONFIG = null;
			break;
		case 3023:
			FIREWORK_CONFIG = null;
			break;
		default:
			break;
		}
	}

	@Override
	public void reloadConfigData() {
		COMMAND_RED_PACKET_CONFIG = null;
		SCHEDULE_RED_PACKET_CONFIG = null;
		FIREWORK_CONFIG = null;
	}

	@Override
	public void loginCheckScheduleRedPacket(WorldPlayer wPlayer) {
		boolean inScheduleRedPacketActivity = isInScheduleRedPacketActivity();
		if (!inScheduleRedPacketActivity) {
			return;
		}
		ScheduleRedPacket playerScheduleRedPacket = getPlayerScheduleRedPacket(wPlayer);
		Map<Integer, Byte> redPacketMaps = playerScheduleRedPacket.getRedPacketMaps();
		List<Integer> packetIds = new ArrayList<Integer>(redPacketMaps.size());
		for (Entry<Integer, Byte> entry : redPacketMaps.entrySet()) {
			Byte status = entry.getValue();
			if (status != null && status == DRAW_STATUS_ENABLE) {
				Integer packetId = entry.getKey();
				packetIds.add(packetId);
			}
		}
		if (packetIds.isEmpty()) {
			return;
		}
		PushScheduledRedPacket ok = new PushScheduledRedPacket();
		ok.setPushType(SCHEDULE_PACKET_LOGIN);
		ok.setId(ServiceUtils.getInts(packetIds.toArray()));
		wPlayer.sendData(ok);
	}

	/**
	 * 烟花同步服务器
	 * 
	 * @param cpf
	 */
	@Override
	public void pushCrossFirework(CrossPushFirework cpf) {
		int serverId = cpf.getServerId();
		// The cooldown is stored before the server filter so the originating server also adopts
		// the shared next-use time.
		NEXT_FIREWORK_USE_DATE = new Date(cpf.getNextUseTimestamp());
		// The originating server already broadcast and pushed the firework in useFirwork.
		if (Server.config.getServerId() == serverId) {
			return;// 过滤当前服务器
		}
		// 播放烟花
		byte fireworkType = cpf.getFireworkType();
		String sendName = cpf.getPlayerName();
		int senderId = cpf.getPlayerId();
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		sendFireworkBroadcast(sendName, fireworkType);
		List<WorldPlayer> onlinePlayers = playerService.getOnlinePlayer();
		PushFirework pushFirework = new PushFirework();
		pushFirework.setFireworkType(fireworkType);
		pushFirework.setPlayerId(senderId);
		for (WorldPlayer onlinePlayer : onlinePlayers) {
			onlinePlayer.sendData(pushFirework);
		}
	}

	/**
	 * 尝试推送烟花给其他玩家
	 * 
	 * @param wPlayer
	 * @param fireworkType
	 */
	@Override
	public void try2PushFirework(WorldPlayer wPlayer, byte fireworkType) {
		CrossCheckPushFirework check = new CrossCheckPushFirework();
		FireworkConfig fireworkConfig = getFireworkConfig();
		Map<Byte, Integer> countDownMap = fireworkConfig.getCountDownMap();
		Integer addSecond = countDownMap.get(fireworkType);
		check.setAddSecond(addSecond);
		check.setPlayerId(wPlayer.getId());
		check.setFireworkType(fireworkType);
		check.setServerId(Server.config.getServerId());
		ServiceManager.getManager().getPlayerSkeleton().send(check);
	}

	/**
	 * 获取口令红包配置参数
	 * 
	 * @return
	 */
	private CommandRedPacketConfig getCommandRedPacketConfig() {
		if (COMMAND_RED_PACKET_CONFIG == null) {
			try {
				Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
				ActivityInfo activityInfo = activitiesInfoMap.get(3021);
				if (activityInfo != null) {
					String configStr = operationParamService.getCommandRedPacketConfig();
					CommandPacketConfig0 config = JsonUtil.readValue(configStr, CommandPacketConfig0.class);
					COMMAND_RED_PACKET_CONFIG = new CommandRedPacketConfig();
					COMMAND_RED_PACKET_CONFIG.setCountDown(config.getCountDown());
					COMMAND_RED_PACKET_CONFIG.setUseTimes(config.getTimesLimit());
					Map<String, Integer> idMap = COMMAND_RED_PACKET_CONFIG.getIdMap();
					Map<Integer, Integer> rewardMap = COMMAND_RED_PACKET_CONFIG.getRewardMap();
					Map<Integer, Integer> weightMap = COMMAND_RED_PACKET_CONFIG.getWeightMap();
					int[] rewardId = config.getRewardId();
					String[] command = config.getCommand();
					int[] weight = config.getWeight();
					// The loop runs over rewardId, so the command and weight arrays must be at
					// least as long.
					for (int index = 0; index < rewardId.length; index++) {
						int id = index;
						idMap.put(command[index], id);
						rewardMap.put(id, rewardId[index]);
						weightMap.put(id, weight[index]);
					}
				}
			} catch (IOException e) {
				logger.error(e, e);
			}
		}
		return COMMAND_RED_PACKET_CONFIG;
	}

	/**
	 * 获取定时红包配置
	 * 
	 * @return
	 */
	private ScheduleRedPacketConfig getScheduleRedPacketConfig() {
		if (SCHEDULE_RED_PACKET_CONFIG == null) {
			SCHEDULE_RED_PACKET_CONFIG = new ScheduleRedPacketConfig();
			Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
			ActivityInfo activityInfo = activitiesInfoMap.get(3022);
			Map<Integer, Integer> rewardMap = SCHEDULE_RED_PACKET_CONFIG.getRewardMap();
			Map<Integer, Integer> weightMap = SCHEDULE_RED_PACKET_CONFIG.getWeightMap();
			List<Integer> hourOfDayList = SCHEDULE_RED_PACKET_CONFIG.getHourOfDayList();
			if (activityInfo != null) {
				String configStr = operationParamService.getScheduleRedPacketConfig();
				try {
					ScheduleRedPacketConfig0 readValue = JsonUtil.readValue(configStr, ScheduleRedPacketConfig0.class);
					SCHEDULE_RED_PACKET_CONFIG.setDailyTimesLimit(readValue.getTimesLimit());
					int[] hourOfDayArray = readValue.getHourOfDay();
					// Hours use 1–24, matching the conversion of midnight to 24 in
					// checkScheduleRedPacketActivity.
					for (int hourOfDay : hourOfDayArray) {
						hourOfDayList.add(hourOfDay);
					}
					int[] rewardIdArray = readValue.getRewardId();
					int[] weightArray = readValue.getWeight();
					for (int i = 0; i < rewardIdArray.length; i++) {
						int rewardId = rewardIdArray[i];
						int weight = weightArray[i];
						rewardMap.put(i, rewardId);
						weightMap.put(i, weight);
					}
				} catch (IOException e) {
					logger.error(e, e);
				}
			}
		}
		return SCHEDULE_RED_PACKET_CONFIG;
	}

	/**
	 * 获取烟花配置参数
	 * 
	 * @return
	 */
	private FireworkConfig getFireworkConfig() {
		if (FIREWORK_CONFIG == null) {
			Map<Integer, ActivityInfo> activitiesInfoMap = activityInfoService.getActivitiesInfoMap();
			ActivityInfo activityInfo = activitiesInfoMap.get(3023);
			if (activityInfo != null) {
				String configStr = operationParamService.getFireworkConfig();
				try {
					FIREWORK_CONFIG = JsonUtil.readValue(configStr, FireworkConfig.class);
				} catch (IOException e) {
					logger.error(e, e);
				}
			}
		}
		return FIREWORK_CONFIG;
	}

	/**
	 * 获取玩家口令红包
	 * 
	 * @param playerId
	 * @return
	 */
	private CommandRedPacket getCommandRedPacket(int playerId) {
		CommandRedPacket cRedPacket = PLAYER_COMMAND_RED_PACKET_MAP.get(playerId);
		Date now = new Date();
		if (cRedPacket == null) {
			// Logged at error level whenever state is missing, including a player's first use of
			// the day after a clear.
			logger.error("玩家口令红包为初始化,playerId:" + playerId);
			CommandRedPacket packet = CommandRedPacket.valueOf(playerId);
			CommandRedPacket exists = PLAYER_COMMAND_RED_PACKET_MAP.putIfAbsent(playerId, packet);
			cRedPacket = exists == null ? packet : exists;
			cRedPacket.setCommand(getRandomCommand(cRedPacket));
			cRedPacket.setRefreshDate(now);
		}
		Date refreshDate = cRedPacket.getRefreshDate();
		if (!DateUtil.isSameDayNew(now, refreshDate)) {
			// The daily reset renews the command and clears the cooldown and use count, but keeps
			// the packet and reward maps, so undrawn packets carry over.
			cRedPacket.setRefreshDate(now);
			String newCommand = getRandomCommand(cRedPacket);
			cRedPacket.setCommand(newCommand);
			cRedPacket.setLastUseDate(null);
			cRedPacket.setUseTimes(0);
		}
		return cRedPacket;
	}

	/**
	 * 获取随机的口令
	 * 
	 * @param cRedPacket
	 * @return
	 */
	private String getRandomCommand(CommandRedPacket cRedPacket) {
		String newCommand = null;
		if (cRedPacket != null) {
			String currentCommand = cRedPacket.getCommand();
			// 获取口令红包配置
			CommandRedPacketConfig commandRedPacketConfig = getCommandRedPacketConfig();
			Map<String, Integer> idMap = commandRedPacketConfig.getIdMap();
			Collection<Integer> commandIdSet = idMap.values();
			Map<Integer, Integer> weightMap = commandRedPacketConfig.getWeightMap();
			int totoalWeight = 0;
			for (Integer cId : commandIdSet) {
				if (StringUtils.defaultString(currentCommand).equals(cId)) {
					continue;// 排除
				}
				totoalWeight += MapUtils.getIntValue(weightMap, cId, 0);
			}
			int randomNum = ServiceUtils.getRandomNum(1, totoalWeight + 1);
			for (Entry<String, Integer> entry : idMap.entrySet()) {
				Integer cId = entry.getValue();
				String command = entry.getKey();
				if (StringUtils.defaultString(currentCommand).equals(cId)) {
					continue;// 排除
				}
				randomNum -= MapUtils.getIntValue(weightMap, cId, 0);
				if (randomNum <= 0) {
					newCommand = command;
					break;
				}
			}
		}
		return newCommand;
	}

	/**
	 * Spring cron firing at minute 0 of every hour; the configured hour list decides whether
	 * packets are handed out.
	 */
	@Scheduled(cron = "0 0 0/1 * * ?")
	private void checkScheduleRedPacketActivity() {
		boolean inScheduleRedPacketActivity = isInScheduleRedPacketActivity();
		if (!inScheduleRedPacketActivity) {
			return;
		}
		ScheduleRedPacketConfig scheduleRedPacketConfig = getScheduleRedPacketConfig();
		List<Integer> hourOfDayList = scheduleRedPacketConfig.getHourOfDayList();
		Calendar calendar = Calendar.getInstance();
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		if (hourOfDay == 0) {
			// Midnight is stored as 24 in the config hour list, so 0 is converted before the
			// lookup.
			hourOfDay = 24;// 零点转换为24
		}
		if (!hourOfDayList.contains(hourOfDay)) {
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		SceneService sceneService = manager.getSceneService();
		PlayerService playerService = manager.getPlayerService();
		// Only players the scene service lists for scene 1 are handled, and offline ones are
		// skipped below.
		Set<Integer> playerIdBySceneId = sceneService.getPlayerIdBySceneId(1);
		int dailyTimesLimit = scheduleRedPacketConfig.getDailyTimesLimit();
		for (Integer playerId : playerIdBySceneId) {
			WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
			if (!wPlayer.isOnline()) {
				continue;
			}
			// 初始化玩家定时红包
			ScheduleRedPacket playerScheduleRedPacket = getPlayerScheduleRedPacket(wPlayer);
			Map<Integer, Byte> redPacketMaps = playerScheduleRedPacket.getRedPacketMaps();
			Map<Integer, Integer> rewardIdMap = playerScheduleRedPacket.getRewardIdMap();
			PushScheduledRedPacket ok = new PushScheduledRedPacket();
			Set<Integer> packetIdSet = redPacketMaps.keySet();
			// A new packet is added while the player's packet count for the day stays within the
			// daily limit; otherwise the current list is only pushed again.
			if (packetIdSet.size() <= dailyTimesLimit) {
				int packetId = 1;// 默认第一个
				if (!packetIdSet.isEmpty()) {
					packetId = Collections.max(packetIdSet) + 1;
				}
				// 当前可领取红包
				Map<Integer, Integer> rewardMap = scheduleRedPacketConfig.getRewardMap();
				Map<Integer, Integer> weightMap = scheduleRedPacketConfig.getWeightMap();
				// 通过权重生成奖励
				int totalWeight = 0;
				for (Integer weight : weightMap.values()) {
					totalWeight += weight;
				}
				// Weighted pick: with weights {0:5, 1:5} and rnd 7, 7-5=2 and 2-5=-3, so index 1
				// wins and its reward item is used.
				int rnd = ServiceUtils.getRandomNum(1, totalWeight + 1);
				// Fallback reward when the roulette never reaches 0, e.g. an empty weight map
				// makes the total 0.
				int rewardId = 2;// 默认奖励
				for (Entry<Integer, Integer> entry : weightMap.entrySet()) {
					Integer weight = entry.getValue();
					rnd -= weight;
					if (rnd <= 0) {
						rewardId = MapUtils.getIntValue(rewardMap, entry.getKey(), 2);
						break;
					}
				}
				redPacketMaps.put(packetId, DRAW_STATUS_ENABLE);// 默认可以领取
				rewardIdMap.put(packetId, rewardId);
				ok.setPushType(SCHEDULE_PACKET_NEW);
			}
			// 推送
			List<Integer> packetIds = new ArrayList<Integer>(redPacketMaps.size());
			for (Entry<Integer, Byte> entry : redPacketMaps.entrySet()) {
				Byte status = entry.getValue();
				if (status != null && status == DRAW_STATUS_ENABLE) {
					Integer packetId = entry.getKey();
					packetIds.add(packetId);
				}
			}
			// If every packet is already drawn, the push tells the client they have run out.
			if (packetIds.isEmpty()) {
				ok.setPushType(SCHEDULE_PACKET_RUN_OUT);
			}
			ok.setId(ServiceUtils.getInts(packetIds.toArray()));
			wPlayer.sendData(ok);
		}
	}

	/**
	 * 取得玩家定时红包
	 * 
	 * @param wPlayer
	 * @return
	 */
	private ScheduleRedPacket getPlayerScheduleRedPacket(WorldPlayer wPlayer) {
		int playerId = wPlayer.getId();
		ScheduleRedPacket scheduleRedPacket = PLAYER_SCHEDULE_RED_PACKET_MAP.get(playerId);
		Date now = new Date();
		// 填充
		if (scheduleRedPacket == null) {
			ScheduleRedPacket scheduleRedPacket0 = new ScheduleRedPacket();
			scheduleRedPacket0.setPlayerId(playerId);
			scheduleRedPacket0.setRefreshDate(now);
			ScheduleRedPacket exists = PLAYER_SCHEDULE_RED_PACKET_MAP.putIfAbsent(playerId, scheduleRedPacket0);
			scheduleRedPacket = exists == null ? scheduleRedPacket0 : exists;
		}
		Date refreshDate = scheduleRedPacket.getRefreshDate();
		// Checked again inside the lock so two threads crossing midnight reset only once.
		if (refreshDate!=null&&!DateUtil.isSameDayNew(now, refreshDate)) {
			synchronized (scheduleRedPacket) {
				refreshDate = scheduleRedPacket.getRefreshDate();
				if (refreshDate!=null&&!DateUtil.isSameDayNew(now, refreshDate)) {
					scheduleRedPacket.setRefreshDate(now);
					scheduleRedPacket.setDrawTimes(0);
					scheduleRedPacket.getRedPacketMaps().clear();
				}
			}
		}
		return scheduleRedPacket;
	}

	/**
	 * 发送聊天广播
	 * 
	 * @param gameMsg
	 */
	private void sendBoardCast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		chatService.sendBroad(gameMsg);
	}

	@Override
	public void addFireworkNum(WorldPlayer wp, int fireType) {
		String yanHuaNum = operationParamService.getYanHuaNum();
		if(yanHuaNum==null||"".equals(yanHuaNum)){
			return;
		}
		String[] split = yanHuaNum.split(",");
		if(split.length<=fireType){
			return;
		}
		// A non-numeric entry, a negative index or a Redis failure is caught and printed, so the
		// firework flow itself is not interrupted.
		try {
			int num = Integer.valueOf(split[fireType]);
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			redisService.incrby("RANK:FIREWORK", num, String.valueOf(wp.getId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
