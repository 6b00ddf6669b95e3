/*
 * Runs each guild's daily task board. It loads task, fund and refresh-cost tables from the cache
 * into lookup maps and draws unpublished tasks of distinct types for each guild. A player with
 * authority can publish the board or reroll it; members can leave notes. Battle and map events
 * then advance the published tasks, and members get mail when a task reaches its target. Each
 * change edits the GuildTaskInfo held by the GuildInfo and writes the GuildInfo back through
 * cacheService.update; initGuildTaskData must run first because drawing, progress and rewards all
 * read the maps it fills.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.guild.LeaveMsg;
import com.privelix.empire.protocol.data.guild.LeaveMsgOk;
import com.privelix.empire.protocol.data.guild.PublishTask;
import com.privelix.empire.protocol.data.guild.PublishTaskOk;
import com.privelix.empire.protocol.data.guild.RequestFlushTask;
import com.privelix.empire.protocol.data.guild.RequestFlushTaskOk;
import com.privelix.empire.protocol.data.guild.RequestFundReward;
import com.privelix.empire.protocol.data.guild.RequestFundRewardOk;
import com.privelix.empire.protocol.data.guild.RequestGuildTask;
import com.privelix.empire.protocol.data.guild.RequestGuildTaskOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildTask;
import com.privelix.empire.world.bean.GuildTaskFlush;
import com.privelix.empire.world.bean.GuildTaskFund;
import com.privelix.empire.world.bean.GuildTaskInfo;
import com.privelix.empire.world.bean.GuildTaskMsg;
import com.privelix.empire.world.bean.GuildTaskObj;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildTaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.GuildTaskService")
public class GuildTaskService implements IGuildTaskService {
	private Logger log = Logger.getLogger(GuildTaskService.class);
	/**
	 * Source of every table read here and the store that each changed GuildInfo is written back
	 * to.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	/** 公会任务所有任务基础数据集合（id为key） */
	private HashMap<Integer, GuildTaskObj> id_task = new HashMap<>();
	/** 公会任务基础数据集合（公会等级作为key） */
	private HashMap<Integer, ArrayList<GuildTaskObj>> level_taskList = new HashMap<>();
	/** 公会基金的基础数据集合 */
	private HashMap<Integer, ArrayList<GuildTaskFund>> level_fundList = new HashMap<>();
	/** 刷新公会消耗基础数据集合 */
	private HashMap<Integer, String> sum_cost = new HashMap<>();

	/**
	 * Maps a tier key to the minimum fund for that tier, filled from the guild-task-fund parameter
	 * and read by sendWeekReward.
	 */
	private HashMap<Integer, Integer> level_area = new HashMap<>();

	/**
	 * Task-type keys. Callers pass one to checkGuildTask, and changeGuildTask compares it with the
	 * part of a task script before '*', or looks for it inside scripts that have no '*'.
	 */
	public static final String GHDRFB = "ghdrfb";
	public static final String GHZDFB = "ghzdfb";
	public static final String GHMJBZ = "ghmjbz";
	public static final String GHXDSL = "ghxdsl";
	public static final String GHFSEM = "ghfsem";
	public static final String GHCWDB = "ghcwdb";
	public static final String GHJFS = "ghjfs";
	public static final String GHSL = "ghsl";
	public static final String GHHYTL = "ghhytl";
	public static final String GHSJBS = "ghsjbs";
	public static final String GHZSXH = "ghzsxh";
	public static final String GHLJGX = "ghljgx";
	public static final String GHXHJB = "ghxhjb";
	public static final String GHJJJS = "ghjjjs";
	public static final String GHZDJJ = "ghzdjj";

	/**
	 * Rebuilds every lookup map from the cache. Each map is filled as a local and only then
	 * assigned to its field, so readers never see a half-built map. If a step throws, the error is
	 * logged, and the maps not yet reassigned keep their earlier contents.
	 */
	@Override
	public void initGuildTaskData() {
		try {
			HashMap<Integer, GuildTaskObj> id_task = new HashMap<Integer, GuildTaskObj>();
			HashMap<Integer, ArrayList<GuildTaskObj>> level_taskList = new HashMap<Integer, ArrayList<GuildTaskObj>>();
			List<GuildTaskObj> tempList = cacheService.getAll(GuildTaskObj.class);
			for (GuildTaskObj guildTaskObj : tempList) {
				int level = guildTaskObj.getGuildLevel();
				ArrayList<GuildTaskObj> arr = level_taskList.get(level);
				if (null == arr) {
					arr = new ArrayList<GuildTaskObj>();
					level_taskList.put(level, arr);
				}
				arr.add(guildTaskObj);
				// Ids are assumed unique; a later row with the same id replaces the earlier one in
				// id_task but stays in its level list.
				id_task.put(guildTaskObj.getId(), guildTaskObj);
			}
			this.level_taskList = level_taskList;
			this.id_task = id_task;

			HashMap<Integer, ArrayList<GuildTaskFund>> level_fundList = new HashMap<Integer, ArrayList<GuildTaskFund>>();
			List<GuildTaskFund> fundList = cacheService.getAll(GuildTaskFund.class);
			for (GuildTaskFund guildTaskFund : fundList) {
				int level = guildTaskFund.getLevel();
				ArrayList<GuildTaskFund> arr = level_fundList.get(level);
				if (null == arr) {
					arr = new ArrayList<GuildTaskFund>();
					level_fundList.put(level, arr);
				}
				arr.add(guildTaskFund);
			}
			this.level_fundList = level_fundList;

			HashMap<Integer, String> sum_cost = new HashMap<>();
			List<GuildTaskFlush> flushList = cacheService.getAll(GuildTaskFlush.class);
			for (GuildTaskFlush guildTaskFlush : flushList) {
				// The key is the number of locked tasks in a refresh request, so requestFlushTask
				// looks up its price by lock count. A later row with the same count replaces an
				// earlier one.
				sum_cost.put(guildTaskFlush.getSum(), guildTaskFlush.getCost());
			}
			this.sum_cost = sum_cost;

			String fundLevel = ServiceManager.getManager().getOperationParamService().getGuildTaskFund();
			// A null or empty parameter falls back to the built-in tier string. Each entry that
			// parseParam returns is stored as key to value.
			if (null == fundLevel || fundLevel.equals("")) {
				fundLevel = "[4,2000]&[3,4000]&[2,6000]&[1,8000]";
			}
			HashMap<Integer, Integer> level_area = new HashMap<Integer, Integer>();
			List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(fundLevel);
			for (ServiceUtils.ParamInfo paramInfo : list) {
				level_area.put(paramInfo.getKey(), paramInfo.getValue());
			}
			this.level_area = level_area;

		} catch (Throwable e) {
			log.error("", e);
			e.printStackTrace();
		}
	}

	/**
	 * Builds the task panel for a guild member. It first redraws the board when the last draw fell
	 * on an earlier day, or when isAllPublished and hasUnPublishTask are both false. Without
	 * authority the player gets empty note columns, plus the task list only when hasTodayTask is
	 * true. With authority, the player sees the pruned notes and the task list when hasTodayTask
	 * is false, and empty notes with the task list otherwise.
	 */
	@Override
	public void requestGuildList(RequestGuildTask requestGuildTask, WorldPlayer player) {
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null) {
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		Date now = new Date();
		Date lastFlushDate = guildTaskInfo.getLastFlushDate();
		// A null last-draw date does not trigger a redraw here, because only a date on a different
		// day counts as stale.
		if ((lastFlushDate != null && !DateUtil.isSameDayNew(now, lastFlushDate))
				|| (!guildTaskInfo.isAllPublished() && !guildTaskInfo.hasUnPublishTask())) {
			flushGuildTaskInfo(guildInfo, new ArrayList<>(), now);
		}
		RequestGuildTaskOk requestGuildTaskOk = new RequestGuildTaskOk();
		if (!taskPermissions(guildInfo, player.getId())) {
			setNullList(requestGuildTaskOk);
			if (!guildTaskInfo.hasTodayTask()) {
				int[] temp = new int[0];
				requestGuildTaskOk.setIdList(temp);
				requestGuildTaskOk.setTotalCount(temp);
				requestGuildTaskOk.setCurrCount(temp);
				requestGuildTaskOk.setTaskType(temp);
			} else {
				setTask(guildTaskInfo, requestGuildTaskOk);
			}
		} else {
			if (!guildTaskInfo.hasTodayTask()) {
				// A null list is replaced by an empty local list, so the pruning and packing loops
				// run zero times.
				List<GuildTaskMsg> templist = guildTaskInfo.getMsgList();
				if (templist == null) {
					templist = new ArrayList<>();
				}
				int size = templist.size();
				List<GuildMember> members = guildInfo.getMembers();
				// 删去过时的数据
				GuildTaskMsg guildTaskMsg = null;
				GuildMember member = null;
				Player tempPlayer = null;
				// Walks backwards so that remove(i) does not shift entries still to be visited. It
				// drops notes whose author no longer resolves to a player or is no longer in the
				// member list, working on the list that getMsgList returned.
				for (int i = size - 1; i >= 0; i--) {
					// Reset for each note so that a match found for an earlier note cannot survive
					// into the member check.
					member = null;
					guildTaskMsg = templist.get(i);
					tempPlayer = ServiceManager.getManager().getPlayerService()
							.getPlayerById(guildTaskMsg.getPlayerid());
					if (tempPlayer == null) {
						templist.remove(i);
						continue;
					} else {
						for (GuildMember tempMember : members) {
							if (tempMember.getPlayerId() == guildTaskMsg.getPlayerid()) {
								member = tempMember;
								break;
							}
						}
						if (null == member) {
							templist.remove(i);
						}
					}
				}
				// 封装返回对象
				size = templist.size();
				// Parallel arrays: index i of each one describes the same note.
				int[] playerid = new int[size];
				int[] faceid = new int[size];
				int[] headid = new int[size];
				int[] level = new int[size];
				int[] itime = new int[size];
				int[] vipLevel = new int[size];
				int[] job = new int[size];
				int[] online = new int[size];
				String[] msgList = new String[size];
				String[] name = new String[size];
				int[] sex = new int[size];
				int[] headcolour = new int[size];
				for (int i = 0; i < size; i++) {
					guildTaskMsg = templist.get(i);
					tempPlayer = ServiceManager.getManager().getPlayerService()
							.getPlayerById(guildTaskMsg.getPlayerid());
					playerid[i] = guildTaskMsg.getPlayerid();
					// The pruning pass just confirmed that each remaining author resolves to a
					// player and a member, so tempPlayer and member are used here without null
					// checks.
					faceid[i] = tempPlayer.getFaceId();
					headid[i] = tempPlayer.getHeadId();
					level[i] = tempPlayer.getLevel();
					// Note time is stored in milliseconds and sent in whole seconds, so 5500
					// becomes 5.
					itime[i] = (int) (guildTaskMsg.getTime() / 1000);
					vipLevel[i] = tempPlayer.getVipLevel();
					for (GuildMember tempMember : members) {
						if (tempMember.getPlayerId() == guildTaskMsg.getPlayerid()) {
							member = tempMember;
							break;
						}
					}
					job[i] = member.getPost();
					// 1 when the author is currently online, 0 otherwise.
					online[i] = ServiceManager.getManager().getPlayerService().getOnlinePlayer(guildTaskMsg.getPlayerid()) == null
							? 0
							: 1;
					msgList[i] = guildTaskMsg.getMsg();
					name[i] = tempPlayer.getName();
					sex[i] = tempPlayer.getSex().byteValue();
					headcolour[i] = tempPlayer.getHeadcolour();
				}
				requestGuildTaskOk.setPlayerid(playerid);
				requestGuildTaskOk.setFaceid(faceid);
				requestGuildTaskOk.setHeadid(headid);
				requestGuildTaskOk.setLevel(level);
				requestGuildTaskOk.setItime(itime);
				requestGuildTaskOk.setVipLevel(vipLevel);
				requestGuildTaskOk.setJob(job);
				requestGuildTaskOk.setOnline(online);
				requestGuildTaskOk.setMsgList(msgList);
				requestGuildTaskOk.setName(name);
				requestGuildTaskOk.setSex(sex);
				requestGuildTaskOk.setHeadcolour(headcolour);
				setTask(guildTaskInfo, requestGuildTaskOk);
			} else {
				setNullList(requestGuildTaskOk);
				setTask(guildTaskInfo, requestGuildTaskOk);
			}
		}
		// Computed again with the same inputs as above. It tells the client whether this player
		// may publish or reroll right now.
		int refresh = taskPermissions(guildInfo, player.getId()) ? 1 : 0;
		requestGuildTaskOk.setRefresh(refresh);
		player.sendData(requestGuildTaskOk);
	}

	/**
	 * 设置当前任务
	 */
	private void setTask(GuildTaskInfo guildTaskInfo, RequestGuildTaskOk requestGuildTaskOk) {
		// Copies each entry of getTaskList into four parallel arrays. Tasks created by
		// flushGuildTaskInfo carry type -1 until requestPublishTask or getGuildTaskInfoByGuild
		// assigns getNextType.
		List<GuildTask> list = guildTaskInfo.getTaskList();
		int size = list.size();
		int[] id = new int[size];
		int[] totalCount = new int[size];
		int[] currCount = new int[size];
		int[] taskType = new int[size];
		GuildTask guildTask = null;
		for (int i = 0; i < list.size(); i++) {
			guildTask = list.get(i);
			id[i] = guildTask.getTaskId();
			totalCount[i] = guildTask.getTotalCount();
			currCount[i] = guildTask.getCurrCount();
			taskType[i] = guildTask.getType();
		}
		requestGuildTaskOk.setIdList(id);
		requestGuildTaskOk.setTotalCount(totalCount);
		requestGuildTaskOk.setCurrCount(currCount);
		requestGuildTaskOk.setTaskType(taskType);
	}

	/**
	 * 设置留言
	 */
	private void setNullList(RequestGuildTaskOk requestGuildTaskOk) {
		// One zero-length int array is shared by all int columns, and the string columns get their
		// own empty arrays.
		int[] temp = new int[0];
		requestGuildTaskOk.setPlayerid(temp);
		requestGuildTaskOk.setFaceid(temp);
		requestGuildTaskOk.setHeadid(temp);
		requestGuildTaskOk.setLevel(temp);
		requestGuildTaskOk.setItime(new int[0]);
		requestGuildTaskOk.setVipLevel(temp);
		requestGuildTaskOk.setJob(temp);
		requestGuildTaskOk.setOnline(temp);
		requestGuildTaskOk.setMsgList(new String[0]);
		requestGuildTaskOk.setName(new String[0]);
		requestGuildTaskOk.setSex(temp);
		requestGuildTaskOk.setHeadcolour(temp);
	}

	/**
	 * Returns the guild's task info, creating it on first use with an empty note list and an
	 * immediate draw. For an existing info whose getTime is today while hasTodayTask is false, it
	 * stamps getNextType onto every task in getUnPublishTask. Callers can therefore see task types
	 * change as a side effect of this read.
	 */
	@Override
	public GuildTaskInfo getGuildTaskInfoByGuild(GuildInfo guildInfo) {
		if (guildInfo == null) {
			return null;
		}
		GuildTaskInfo guildTaskInfo = guildInfo.getGuildTaskInfo();
		if (guildTaskInfo != null) {
			if (DateUtil.isSameDayNew(new Date(guildTaskInfo.getTime()), new Date()) && !guildTaskInfo.hasTodayTask()) {
				int nextType = guildTaskInfo.getNextType();
				for (GuildTask guildTask : guildTaskInfo.getUnPublishTask()) {
					guildTask.setType(nextType);
				}
			}
			return guildTaskInfo;
		} else {
			guildTaskInfo = new GuildTaskInfo();
			guildTaskInfo.setMsgList(new ArrayList<GuildTaskMsg>());
			// The new info must be attached before the draw, because flushGuildTaskInfo calls back
			// into this method. Without the attachment, that call would create another info and
			// recurse without end.
			guildInfo.setGuildTaskInfo(guildTaskInfo);
			Date now = new Date();
			flushGuildTaskInfo(guildInfo, new ArrayList<Integer>(), now);
			return guildTaskInfo;
		}
	}

	@Override
	public void sendWeekReward() {
		log.info("sendGuildReward start");
		try {
			List<GuildInfo> list = cacheService.getAll(GuildInfo.class);
			for (GuildInfo guildInfo : list) {
				sendWeekReward(guildInfo);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		log.info("sendGuildReward end");
	}

	@Override
	public void sendWeekReward(GuildInfo guildInfo) {
		try {
			log.info("sendGuildReward start guildId:" + guildInfo.getId());
			GuildTaskInfo guildTaskInfo = guildInfo.getGuildTaskInfo();
			if (guildTaskInfo == null) {
				return;
			}
			log.info("sendGuildReward guildId:" + guildInfo.getId() + " fund:" + guildTaskInfo.getFund());
			int fund = guildTaskInfo.getFund();
			// 100 is the starting tier, and the loop keeps the smallest key whose threshold the
			// fund reaches. With thresholds {4:2000, 3:4000, 2:6000, 1:8000} and a fund of 5000,
			// keys 4 and 3 qualify, so the tier becomes 3. A fund below every threshold leaves
			// 100.
			int level = 100;
			for (Map.Entry<Integer, Integer> entry : level_area.entrySet()) {
				if (fund >= entry.getValue()) {
					if (level > entry.getKey()) {
						level = entry.getKey();
					}
				}
			}
			// The fund is cleared and saved before any mail goes out, so a failure while mailing
			// still leaves the fund at zero.
			guildTaskInfo.setFund(0);
			cacheService.update(guildInfo);
			log.info("sendGuildReward guildId:" + guildInfo.getId() + " fund:" + guildTaskInfo.getFund() + " fundLevel:" + level);
			ArrayList<GuildTaskFund> rewardList = level_fundList.get(level);
			// Without reward rows for the tier, for example when it stayed at 100 and no row uses
			// that level, the method ends with the fund already reset.
			if (null == rewardList || rewardList.size() <= 0) {
				return;
			}
			for (GuildTaskFund guildTaskFund : rewardList) {
				log.info("sendGuildReward guildId:" + guildInfo.getId() + " fund:" + guildTaskInfo.getFund() + " fundLevel:" + level
						+ " Job:" + guildTaskFund.getJob());
			}
			List<GuildMember> members = null;
			synchronized (guildInfo) {
				// Copies the member list under the guild's lock, so the mailing loop walks a
				// snapshot instead of the live list.
				members = new ArrayList<>(guildInfo.getMembers());
			}
			Player player = null;
			for (GuildMember guildMember : members) {
				// Each member has its own try, so a failure for one member does not stop mail to
				// the rest.
				try {
					log.info("sendGuildReward guildId:" + guildInfo.getId() + " playerId:" + guildMember.getPlayerId() + " post:"
							+ guildMember.getPost());
					player = ServiceManager.getManager().getPlayerService().getPlayerById(guildMember.getPlayerId());
					if (player == null) {
						continue;
					}
					for (GuildTaskFund guildTaskFund : rewardList) {
						// A row's job is one more than the member post it targets: a row with job
						// 3 goes to members whose post is 2. A member receives one mail for each
						// matching row.
						if (guildMember.getPost() == guildTaskFund.getJob() - 1) {
							Mail mail = new Mail();
							mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_TASK_FINISH_FUND"));
							mail.setContent(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_TASK_FINISH_FUND_CONTENT"));
							mail.setPlayerId(guildMember.getPlayerId());
							mail.setSendId(0);
							mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
							mail.setSendTime(new Date());
							mail.setAttachments(guildTaskFund.getReward());
							mail.setOrigin(98004);
							ServiceManager.getManager().getMailService().sendMail(mail);
							log.info("sendGuildReward guildId:" + guildInfo.getId() + " playerId:" + guildMember.getPlayerId()
									+ " attachments:" + guildTaskFund.getReward());
						}
					}
					log.info("sendGuildReward end guildId:" + guildInfo.getId());
				} catch (Throwable e) {
					log.error(e, e);
				}
			}
			log.info("sendGuildReward end guildId:" + guildInfo.getId());
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	@Override
	public void flushGuildTaskInfo() {
		try {
			List<GuildInfo> list = cacheService.getAll(GuildInfo.class);
			Date now = new Date();
			for (GuildInfo guildInfo : list) {
				try {
					getGuildTaskInfoByGuild(guildInfo);
					GuildTaskInfo guildTaskInfo = guildInfo.getGuildTaskInfo();
					Date lastFlushDate = guildTaskInfo.getLastFlushDate();
					if (lastFlushDate == null || !DateUtil.isSameDayNew(now, lastFlushDate)) {
						flushGuildTaskInfo(guildInfo, new ArrayList<>(), now);
					}
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 刷新公会任务
	 * 
	 * @param guildInfo
	 */
	private void flushGuildTaskInfo(GuildInfo guildInfo, ArrayList<Integer> ownTypeList, Date now) {
		// Slot count comes from the operation parameter and falls back to 4 when it is zero or
		// negative.
		int taskSize = ServiceManager.getManager().getOperationParamService().getDefaultGuildTaskSize();
		if (taskSize <= 0) {
			taskSize = 4;
		}
		// Locked types keep their slots, so only the rest are drawn: with 4 slots and 1 locked
		// type, 3 new tasks are drawn. When the lock count reaches or exceeds the slot count, the
		// count stays unchanged, and the free-type cap below limits it instead.
		if (ownTypeList.size() > 0 && ownTypeList.size() < taskSize) {
			taskSize -= ownTypeList.size();
		}
		int level = guildInfo.getLevel();
		ArrayList<GuildTaskObj> list = level_taskList.get(level);
		// When no templates exist for the guild's level, nothing is redrawn, and the old board and
		// draw date stay.
		if (list == null) {
			return;
		}
		HashMap<Integer, List<GuildTaskObj>> type_list = new HashMap<Integer, List<GuildTaskObj>>();
		ArrayList<Integer> typeList = new ArrayList<>();
		// 首先生成不重复的任务
		for (GuildTaskObj guildTaskObj : list) {
			// Collects each distinct template type once, in table order.
			if (!typeList.contains(guildTaskObj.getType())) {
				typeList.add(guildTaskObj.getType());
			}
		}
		// 那么下来这些type 随机拿前 taskSize个
		if (typeList.size() <= taskSize) {
			taskSize = typeList.size();
		}
		// Counts types that are not locked and caps the draw at that number. Without this cap, the
		// rejection loop below could never fill its quota and would not end. Example: types
		// {1,2,3}, one lock on type 2, 4 slots: 3 after the lock, still 3 after the type cap, and
		// 2 after this cap.
		int freeTypeCount = 0;
		for (Integer type : typeList) {
			if (!ownTypeList.contains(type)) {
				freeTypeCount++;
			}
		}
		if (freeTypeCount < taskSize) {
			taskSize = freeTypeCount;
		}

		// 首先随机taskSize个不重复的任务（保证type不重复）
		// templist 记录了任务的type
		ArrayList<Integer> templist = new ArrayList<>();
		// Rejection sampling: a random type index is retried until the draw holds taskSize
		// distinct unlocked types. Using the result as an index requires getRandomNum(0, n) to
		// stay below n.
		while (templist.size() < taskSize) {
			// 随机数
			int index = ServiceUtils.getRandomNum(0, typeList.size());
			int tempType = typeList.get(index);
			if (ownTypeList.contains(tempType)) {
				continue;
			}
			if (templist.contains(tempType)) {
				continue;
			}
			templist.add(typeList.get(index));
		}

		// 看看模板里的任务有没有被随机中
		// 如果被随机中了，那么就随机一个该type的任务
		for (GuildTaskObj guildTaskObj : list) {
			if (!templist.contains(guildTaskObj.getType())) {
				continue;
			}
			if (type_list.get(guildTaskObj.getType()) == null) {
				type_list.put(guildTaskObj.getType(), new ArrayList<GuildTaskObj>());
			}
			List<GuildTaskObj> list1 = type_list.get(guildTaskObj.getType());
			list1.add(guildTaskObj);
		}

		List<GuildTask> resultList = new ArrayList<>();
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		// When types are locked, the current unpublished tasks of those types carry over
		// unchanged, keeping their ids and progress. Each carried task id must still be in id_task
		// after a reload.
		if (ownTypeList.size() > 0) {
			for (GuildTask guildTask : guildTaskInfo.getTaskList()) {
				if (guildTask.isUnPublish()) {
					int taskId = guildTask.getTaskId();
					int itype = id_task.get(taskId).getType();
					if (ownTypeList.contains(itype)) {
						resultList.add(guildTask);
					}
				}
			}
		}
		// 编写随机逻辑随机任务
		for (Map.Entry<Integer, List<GuildTaskObj>> entry : type_list.entrySet()) {
			// 随机摇出一个
			GuildTaskObj guildTaskObj = randomData(entry.getValue());
			if (guildTaskObj == null) {
				continue;
			}
			GuildTask guildTask = new GuildTask();
			guildTask.setTaskId(guildTaskObj.getId());
			// The target count is the text between the first and second '=' of the script, so a
			// script ending in "=5" gives 5. A script without '=' throws here.
			guildTask.setTotalCount(Integer.parseInt(guildTaskObj.getScript().split("=")[1]));
			guildTask.setCurrCount(0);
			guildTask.setType(-1);
			resultList.add(guildTask);
		}
		// Replaces the whole unpublished set and stamps the draw date that later same-day checks
		// compare against.
		guildTaskInfo.setUnPublishTask(resultList);
		guildTaskInfo.setLastFlushDate(now);
		guildInfo.setGuildTaskInfo(guildTaskInfo);
		// 添加到缓存
		try {
			cacheService.update(guildInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 随机摇出一个任务
	 * 
	 * @param list
	 * @return
	 */
	private GuildTaskObj randomData(List<GuildTaskObj> list) {
		// Null or empty input gives null, and the caller skips that type. A single entry is
		// returned without a random draw.
		if (list == null || list.size() <= 0) {
			return null;
		}
		if (list.size() == 1) {
			return list.get(0);
		}
		int index = ServiceUtils.getRandomNum(0, list.size());
		return list.get(index);
	}

	@Override
	public void requestLeaveMsg(LeaveMsg leaveMsg, WorldPlayer player) {
		if (player == null) {
			sendLeaveMsgFailed(player);
			return;
		}
		if (leaveMsg.getMsg() == null) {
			sendLeaveMsgFailed(player);
			return;
		}
		String msg = leaveMsg.getMsg().trim();
		if (msg == null || msg.equals("")) {
			sendLeaveMsgFailed(player);
			return;
		}
		// Keywords are filtered before truncation, so the 24-character limit applies to the
		// filtered text.
		String message = KeywordsUtil.filterKeywords(msg);
		if (message.length() > 24) {
			message = message.substring(0, 24);
		}
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null) {
			sendLeaveMsgFailed(player);
			return;
		}
		List<GuildMember> members = guildInfo.getMembers();
		GuildMember tempGuildMember = null;
		// The loop does not stop at the first match, so if one player id appeared twice, the last
		// entry would decide the post check.
		for (GuildMember guildMember : members) {
			if (guildMember.getPlayerId() == player.getId()) {
				tempGuildMember = guildMember;
			}
		}
		if (tempGuildMember == null) {
			sendLeaveMsgFailed(player);
			return;
		}
		if (tempGuildMember.getPost() == 4) {
			sendLeaveMsgFailed(player);
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		if (guildTaskInfo == null) {
			sendLeaveMsgFailed(player);
			return;
		}
		List<GuildTaskMsg> msgList = guildTaskInfo.getMsgList();
		// Note capacity comes from the operation parameter, with 10 when it is zero or negative.
		int msgSize = ServiceManager.getManager().getOperationParamService().getGuildTaskMsgSize();
		if (msgSize <= 0) {
			msgSize = 10;
		}
		GuildTaskMsg guildTaskMsg = new GuildTaskMsg();
		guildTaskMsg.setPlayerid(player.getId());
		guildTaskMsg.setTime(System.currentTimeMillis());
		guildTaskMsg.setMsg(message);
		msgList.add(guildTaskMsg);
		// The oldest note is dropped once the list reaches capacity after the add. With capacity
		// 10, the list holds at most 9 notes after each call.
		if (msgList.size() >= msgSize) {
			msgList.remove(0);
		}
		LeaveMsgOk leaveMsgOk = new LeaveMsgOk();
		leaveMsgOk.setSuccess(1);
		player.sendData(leaveMsgOk);
	}

	private void sendLeaveMsgFailed(WorldPlayer player) {
		LeaveMsgOk leaveMsgOk = new LeaveMsgOk();
		leaveMsgOk.setSuccess(0);
		player.sendData(leaveMsgOk);
	}

	@Override
	public void requestPublishTask(PublishTask publishTask, WorldPlayer player) {
		System.out.println("requestPublishTask executed.");
		if (player == null) {
			publishTaskFailed(player);
			return;
		}
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null || !taskPermissions(guildInfo, player.getId())) {
			if (guildInfo != null) {
				log.info("公会发布任务没权限:公会id:" + guildInfo.getId() + "\t玩家id:" + player.getId());
			}
			PublishTaskOk publishTaskOk = new PublishTaskOk();
			publishTaskOk.setSuccess(2);
			player.sendData(publishTaskOk);
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		if (guildTaskInfo == null) {
			publishTaskFailed(player);
			return;
		}
		Date now = new Date();
		Date lastFlushDate = guildTaskInfo.getLastFlushDate();
		// A draw from an earlier day must be replaced, by requestGuildList or the daily job,
		// before it can be published.
		if (lastFlushDate != null && !DateUtil.isSameDayNew(now, lastFlushDate)) {
			publishTaskFailed(player);
			return;
		}
		if (guildTaskInfo.isAllPublished()) {
			publishTaskFailed(player);
			return;
		}
		if (!guildTaskInfo.hasUnPublishTask()) {
			publishTaskFailed(player);
			return;
		}
		int nextType = guildTaskInfo.getNextType();
		// Any progress already counted against unpublished tasks is cleared, so published tasks
		// start from 0.
		for (GuildTask guildTask : guildTaskInfo.getUnPublishTask()) {
			if (guildTask.getCurrCount() > 0) {
				guildTask.setCurrCount(0);
			}
			guildTask.setType(nextType);
		}
		try {
			cacheService.update(guildInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
		PublishTaskOk publishTaskOk = new PublishTaskOk();
		publishTaskOk.setSuccess(1);
		player.sendData(publishTaskOk);
		// The new draw runs after the success reply. requestGuildList is passed null because it
		// never reads its request argument.
		flushGuildTaskInfo(guildInfo, new ArrayList<>(), now);
		requestGuildList(null, player);
		// Logs one publish record for each entry of getTaskList as it stands after the new draw.
		for (GuildTask guildTask : guildTaskInfo.getTaskList()) {
			GameLogService.guildTaskPublish(guildInfo.getId(), guildTask.getTaskId());
		}
	}

	private void publishTaskFailed(WorldPlayer player) {
		PublishTaskOk publishTaskOk = new PublishTaskOk();
		publishTaskOk.setSuccess(0);
		player.sendData(publishTaskOk);
	}

	@Override
	public void requestFlushTask(RequestFlushTask requestFlushTask, WorldPlayer player) {
		if (player == null) {
			flushTaskFailed(player);
			return;
		}
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null || !taskPermissions(guildInfo, player.getId())) {
			RequestFlushTaskOk rquestFlushTaskOk = new RequestFlushTaskOk();
			rquestFlushTaskOk.setSuccess(2);
			player.sendData(rquestFlushTaskOk);
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		if (guildTaskInfo == null) {
			flushTaskFailed(player);
			return;
		}
		Date now = new Date();
		// Only allowed when the current draw is from today and isAllPublished is false; otherwise
		// the request fails with 0.
		if (DateUtil.isSameDayNew(now, guildTaskInfo.getLastFlushDate()) && !guildTaskInfo.isAllPublished()) {
			// 均没有发布 执行刷新逻辑
			int[] list = requestFlushTask.getLockIdList();
			GuildTaskObj obj = null;
			ArrayList<Integer> ownTypeList = new ArrayList<>();
			// Each locked id must exist in id_task, and an unknown id fails the request before
			// anything is charged. Locks are converted to types, so a lock keeps the unpublished
			// task of that type.
			if (list.length > 0) {
				for (Integer id : list) {
					obj = id_task.get(id);
					if (obj == null) {
						flushTaskFailed(player);
						return;
					}
					ownTypeList.add(obj.getType());
				}
			}
			// 扣取相应的钻石道具
			int size = list.length;
			// The price row is chosen by lock count: two locks read the row stored for 2. A count
			// with no row fails the request.
			String costStr = sum_cost.get(size);
			if (costStr == null) {
				flushTaskFailed(player);
				return;
			}
			List<ServiceUtils.ParamInfo> tempList = ServiceUtils.parseParam(costStr);
			// All cost entries are checked before any is deducted, so a shortfall charges nothing.
			// In that case the method returns without sending a reply.
			for (ServiceUtils.ParamInfo paramInfo : tempList) {
				if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(),
						paramInfo.getValue())) {
					// 道具不够
					return;
				}
			}
			// 道具够，执行扣除
			for (ServiceUtils.ParamInfo paramInfo : tempList) {
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(),
						paramInfo.getValue(), 98005);
			}
			// The new draw is sent through requestGuildList before the success reply, so the
			// client receives the new panel first.
			flushGuildTaskInfo(guildInfo, ownTypeList, now);
			RequestGuildTask requestGuildTask = new RequestGuildTask();
			requestGuildList(requestGuildTask, player);
			RequestFlushTaskOk rquestFlushTaskOk = new RequestFlushTaskOk();
			rquestFlushTaskOk.setSuccess(1);
			player.sendData(rquestFlushTaskOk);

		} else {
			flushTaskFailed(player);
		}
	}

	@Override
	public boolean taskPermissions(GuildInfo guildInfo, int playerId) {
		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			if (guildInfo.getChairman() == playerId) {
				return true;
			} else {
				if (playerService.getOnlinePlayer(guildInfo.getChairman()) != null) {
					return false;
				} else {
					Map<Integer, Integer> agentMap = guildInfo.getAgentMap();
					for (int i = 1; i <= 4; i++) {
						if (agentMap.containsKey(i)) {
							int pid = agentMap.get(i);
							if (pid == playerId) {
								return true;
							} else {
								if (playerService.getOnlinePlayer(pid) != null) {
									return false;
								}
							}
						}
					}
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private void flushTaskFailed(WorldPlayer player) {
		RequestFlushTaskOk rquestFlushTaskOk = new RequestFlushTaskOk();
		rquestFlushTaskOk.setSuccess(0);
		player.sendData(rquestFlushTaskOk);
	}

	@Override
	public void requestFundReward(RequestFundReward requestFundReward, WorldPlayer player) {
		if (player == null) {
			return;
		}
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null) {
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		if (guildTaskInfo == null) {
			return;
		}

		RequestFundRewardOk requestFundRewardOk = new RequestFundRewardOk();
		String content = ServiceManager.getManager().getOperationParamService().getGuildTaskFund();
		requestFundRewardOk.setSuccess(1);
		requestFundRewardOk.setContent(null == content ? "[1,8000]&[2,6000]&[3,4000]&[4,2000]" : content);
		requestFundRewardOk.setCurrFund(guildTaskInfo.getFund());

		player.sendData(requestFundRewardOk);
	}

	@Override
	public void checkGuildTask(CrossGameOver gameOver) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		int[] combatIds = gameOver.getCombatIds();
		int[] serverIds = gameOver.getServerIds();
		int winCamp = gameOver.getWinCamp();
		boolean[] robot = gameOver.getRobot();
		int[] camps = gameOver.getCamps();
		int[] killCount = gameOver.getKillCount();
		for (int i = 0; i < combatIds.length; i++) {
			if (Server.config.getServerId() == serverIds[i]) {
				WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
				if (robot[i]) {
					continue;
				}
				if (null == player) {
					continue;
				}
				boolean sameGuild = false;
				for (int j = 0; j < combatIds.length; j++) {
					if (Server.config.getServerId() == serverIds[j]) {
						WorldPlayer tempPlayer = playerService.getLoadPlayer(combatIds[j]);
						if (robot[i]) {
							continue;
						}
						if (null == player) {
							continue;
						}
						// A guild id above 0 is required, so two players without a guild never
						// count as sharing one.
						if (null != tempPlayer && tempPlayer.getId() != player.getId()
								&& tempPlayer.getPlayer().getGuildId() > 0
								&& tempPlayer.getPlayer().getGuildId() == player.getPlayer().getGuildId()) {
							// 同公会
							sameGuild = true;
						}
					}
				}
				if (sameGuild) {
					checkGuildTask(gameOver.getMapId(), GHZDJJ, player);
				}
				if (camps[i] == winCamp) {
					checkGuildTask(gameOver.getMapId(), GHJFS, player);
					checkGuildTask(gameOver.getMapId(), GHJJJS, player, killCount[i]);
				}
			}
		}
	}

	@Override
	public void checkGuildTask(int mapId, String taskType, WorldPlayer player, Object... objects) {
		GuildInfo guildInfo = player.getGuildInfo();
		if (guildInfo == null) {
			return;
		}
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		if (guildTaskInfo == null) {
			return;
		} else {
			if (null == guildTaskInfo.getTaskList() || guildTaskInfo.getTaskList().size() <= 0) {
				return;
			}
		}
		if (!guildTaskInfo.hasTodayTask()) {
			return;
		}
		changeGuildTask(player, mapId, taskType, objects);
	}

	/**
	 * 执行相应的任务操作，进行奖励发放
	 */
	private void changeGuildTask(WorldPlayer player, int mapId, String taskType, Object... objects) {
		GuildInfo guildInfo = player.getGuildInfo();
		GuildTaskInfo guildTaskInfo = getGuildTaskInfoByGuild(guildInfo);
		ArrayList<Integer> finishedTask = new ArrayList<>();
		// Progress is changed under the task info's lock, so two events for the same guild update
		// counts one after the other. Rewards are sent after the lock is released.
		synchronized (guildTaskInfo) {
			List<GuildTask> list = guildTaskInfo.getTodayTasks();
			int taskId = 0;
			GuildTaskObj taskObj = null;
			for (GuildTask guildTask : list) {
				taskId = guildTask.getTaskId();
				taskObj = id_task.get(taskId);
				if (taskObj == null) {
					continue;
				}
				String script = taskObj.getScript().trim();
				if (script.equals("")) {
					continue;
				}
				// Tasks already at their target are skipped, so each task is reported finished
				// only once.
				if (guildTask.getCurrCount() >= guildTask.getTotalCount()) {
					continue;
				}
				String itype = "";
				String suntype = "";
				// A script of the form key*sub=N must match the key exactly and gives sub for the
				// map checks. A script without '*' only has to contain the key somewhere, and sub
				// stays empty.
				if (script.contains("*")) {
					String[] strs = script.split("\\*");
					itype = strs[0];
					if (!itype.equals(taskType)) {
						continue;
					}
					String tempStr = strs[1];
					suntype = tempStr.split("=")[0];
				} else {
					if (!script.contains(taskType)) {
						continue;
					}
				}
				boolean success = false;
				// Only the first two keys look at the map. Every other listed key counts any
				// event, and a key that is not listed counts nothing.
				switch (taskType) {
				case GHDRFB:
					/** 帮会单人副本 */
					success = checkGHDRFB(suntype, mapId);
					break;
				case GHZDFB:
					success = checkGHZDFB(suntype, mapId);
					break;
				case GHMJBZ:
					success = true;
					break;
				case GHXDSL:
					success = true;
					break;
				case GHFSEM:
					success = true;
					break;
				case GHJFS:
					success = true;
					break;
				case GHSL:
					success = true;
					break;
				case GHHYTL:
					success = true;
					break;
				case GHSJBS:
					success = true;
					break;
				case GHZSXH:
					success = true;
					break;
				case GHLJGX:
					success = true;
					break;
				case GHJJJS:
					success = true;
					break;
				case GHZDJJ:
					success = true;
					break;
				case GHXHJB:
					success = true;
					break;
				default:
					break;
				}
				if (success) {
					// Adds 1 by default, or the first extra argument. With progress 3 of 5 and an
					// added 4, the count becomes 7, which is kept and marks the task finished.
					int count = 1;
					if (objects.length > 0) {
						count = (Integer) objects[0];
					}
					guildTask.setCurrCount(guildTask.getCurrCount() + count);
					if (guildTask.getCurrCount() >= guildTask.getTotalCount()) {
						finishedTask.add(guildTask.getTaskId());
					}
				}
			}
		}
		try {
			// Saved even when no task changed, with save errors only logged.
			cacheService.update(guildInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
		if (finishedTask.size() <= 0) {
			return;
		}
		// Each finished task sends its rewards and writes a finish record stamped in seconds.
		for (Integer taskId : finishedTask) {
			sendReward(taskId, player);
			GameLogService.guildTaskFinish(guildInfo.getId(), taskId, (int) (System.currentTimeMillis() / 1000));
		}
	}

	private void sendReward(Integer taskId, WorldPlayer worldPlayer) {
		// Mails the template's member reward to every member who resolves to a player, not only to
		// the player whose event finished the task. The mail text replaces {1} with the template
		// name. Guild reward entries then apply to the guild: items of main type 1 with sub type 7
		// add prestige through the guild service, and those with sub type 21 add to the task fund.
		// Other items are skipped.
		GuildInfo guildInfo = worldPlayer.getGuildInfo();
		GuildTaskObj taskObj = id_task.get(taskId);
		// 个人奖励
		String memberReward = taskObj.getMemberReward();
		Player player = null;
		for (GuildMember guildMember : guildInfo.getMembers()) {
			Mail mail = new Mail();
			player = ServiceManager.getManager().getPlayerService().getPlayerById(guildMember.getPlayerId());
			if (player == null) {
				continue;
			}
			mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_TASK_FINISH"));
			mail.setContent(GameMessageService.getGameMessage(player.getLanguage(), "GUILD_TASK_FINISH_CONTENT").replace("{1}", taskObj.getName()));
			mail.setPlayerId(guildMember.getPlayerId());
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setSendTime(new Date());
			mail.setAttachments(memberReward);
			mail.setOrigin(98004);
			ServiceManager.getManager().getMailService().sendMail(mail);
		}

		// 公会奖励
		String guildReward = taskObj.getGuildReward();
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(guildReward);
		Item item = null;
		for (ServiceUtils.ParamInfo paramInfo : list) {
			// Each guild reward entry has its own try, so one failed lookup does not stop the
			// rest.
			try {
				item = (Item) cacheService.getBean(Item.class, Integer.valueOf(paramInfo.getKey()));
				if (item == null || item.getMainType() != 1) {
					continue;
				}
				if (item.getSubType() == 7) {
					// 贡献值
					ServiceManager.getManager().getGuildService().addPrestige(worldPlayer, paramInfo.getValue());
				} else if (item.getSubType() == 21) {
					// 任务基金
					addGuildFund(worldPlayer.getGuildInfo(), paramInfo.getValue());
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	private boolean checkGHZDFB(String suntype, int mapId) {
		// Matches when sub is -1, or when the map id's decimal text starts with sub. With sub
		// "12", map 1203 matches but map 2120 does not.
		String mapStr = mapId + "";
		if (!mapStr.startsWith(suntype) && !suntype.equals("-1")) {
			return false;
		}
		return true;
	}

	private boolean checkGHDRFB(String suntype, int mapId) {
		// Sub -1 matches any map. Otherwise the single-map type decides: sub 0 needs type 1 and
		// sub 1 needs type 2. A failed lookup is logged and counts as no match.
		if (suntype.equals("-1")) {
			return true;
		}
		try {
			SingleMap singleMap = (SingleMap) cacheService.getBean(SingleMap.class, Integer.valueOf(mapId));
			if (suntype.equals("0") && singleMap.getMapType() == 1) {
				return true;
			} else if (suntype.equals("1") && singleMap.getMapType() == 2) {
				return true;
			} else {
				return false;
			}
		} catch (Throwable e) {
			log.error("", e);
			return false;
		}

	}

	@Override
	public void checkGuildTask(CrossGameOver gameOver, TeamMap teamMap, boolean isWin) {
		if (!isWin) {
			return;
		}
		WorldPlayer player = null;
		int[] combatIds = gameOver.getCombatIds();
		int[] serverIds = gameOver.getServerIds();
		boolean[] isRobot = gameOver.getRobot();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for (int i = 0; i < combatIds.length; i++) {
			if (Server.config.getServerId() == serverIds[i]) {
				if (isRobot[i]) {
					continue;
				}
				player = playerService.getLoadPlayer(combatIds[i]);
				if (null == player) {
					continue;
				}
				checkGuildTask(teamMap.getId(), GuildTaskService.GHZDFB, player);
			}
		}

	}

	/**
	 * 任务基金进行相应的增加
	 * 
	 * @param guildInfo
	 * @param num
	 */
	@Override
	public void addGuildFund(GuildInfo guildInfo, int num) {
		// Requires the guild to already have a task info. The fund grows by num, which may be
		// negative, and the guild is saved, with save errors only logged.
		guildInfo.getGuildTaskInfo().setFund(guildInfo.getGuildTaskInfo().getFund() + num);
		try {
			cacheService.update(guildInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
}
