/*
 * Manages the invite-code feature on a world server. Each player's record holds their own code,
 * the player whose code they entered, the players in their invited-friend map and per-task
 * progress; it is fetched from or created in the cache service and written back through update.
 * Reward task definitions are loaded into the static rewardMap by initInviteTask, and every
 * per-player lookup fills in any missing tasks from it. Entering a code runs addInviteFriend and
 * then synInviteInfo, which sends a CrossBeInvite through the player skeleton. updateInvite and
 * updateInviteFriend store results, recount task progress and push messages to online players;
 * requestReward grants items for a reached task and marks it claimed.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.invite.GetInviteRewards;
import com.privelix.empire.protocol.data.invite.GetInviteRewardsOk;
import com.privelix.empire.protocol.data.invite.InviteAwardOk;
import com.privelix.empire.protocol.data.invite.InviteFinishTaskOk;
import com.privelix.empire.protocol.data.invite.InviteInfoListOk;
import com.privelix.empire.protocol.data.invite.UpdatePlayerInviteInfoOk;
import com.privelix.empire.protocol.data.player.CrossBeInvite;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.InviteFriend;
import com.privelix.empire.world.bean.InviteFriendInfo;
import com.privelix.empire.world.bean.InviteReward;
import com.privelix.empire.world.bean.InviteRewardInfo;
import com.privelix.empire.world.bean.InviteServiceInfo;
import com.privelix.empire.world.bean.InviteTaskInfo;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IInviteService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.InviteService")
public class InviteService implements IInviteService {

	private Logger log = Logger.getLogger(InviteService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	/**
	 * Shared by all threads and instances: task id to reward definition. initInviteTask fills it,
	 * and getInviteInfoByPlayer, checkTask and requestReward read it. While it is empty, players
	 * get no tasks and every reward request returns null.
	 */
	public static ConcurrentHashMap<Integer, InviteRewardInfo> rewardMap = new ConcurrentHashMap<>();

	public static ConcurrentHashMap<String, String> conditionMap = new ConcurrentHashMap<>();

	// 所有邀请玩家达到等级
	public static final String YQWJDJ = "yqwjdj";

	// 所有邀请玩家达到VIP等级
	public static final String YQWJVIPDJ = "yqwjVIPdj";

	// 填写邀请码
	public static final String TXYQM = "txyqm";

	// 邀请玩家个数
	public static final String YQWJ = "yqwj";

	@Override
	public InviteServiceInfo getInviteServiceInfo() {
		// Returns the first InviteServiceInfo the cache holds. It returns null when the cache
		// gives null or an empty list, or when it throws; a throw is only logged.
		List<InviteServiceInfo> lsiList = null;
		try {
			lsiList = cacheService.getAll(InviteServiceInfo.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		if (null != lsiList && lsiList.size() > 0) {
			return lsiList.get(0);
		}
		return null;
	}

	/**
	 * 同步玩家所填写邀请码对应的邀请者信息
	 * 
	 * @param player
	 */
	@Override
	public void requestWriteFriendInfo(WorldPlayer player) {
		// Re-sends this player's details to the player whose code they entered. It passes flag
		// true, so no friendship is required, and add 0.
		if (player == null)
			return;
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(player.getId());
		InviteFriend invitefriend = inviteFriendInfo.getWriteInviteFriend();
		// 玩家没填写邀请码
		if (invitefriend == null)
			return;
		synInviteInfo(player, invitefriend.getFriendId(), true,0);
	}

	@Override
	public void initInviteTask() {
		try {
			// Copies every cached InviteReward into rewardMap, keyed by id. A repeated id
			// overwrites the earlier entry, and entries whose id is no longer cached stay in the
			// map. A null list is logged and leaves the map unchanged.
			List<InviteReward> tempList = cacheService.getAll(InviteReward.class);
			if (tempList == null) {
				log.info("--邀请码任务列表初始化有误--");
				return;
			}
			InviteRewardInfo inviteRewardInfo = null;
			for (InviteReward inviteReward : tempList) {
				inviteRewardInfo = new InviteRewardInfo();
				inviteRewardInfo.setConditions(inviteReward.getConditions());
				inviteRewardInfo.setDesc(inviteReward.getDesc());
				inviteRewardInfo.setId(inviteReward.getId());
				inviteRewardInfo.setReward(inviteReward.getReward());
				rewardMap.put(inviteReward.getId(), inviteRewardInfo);
			}
			log.info("---initInviteTask---success");
		} catch (Throwable e) {
			log.error("", e);
			e.printStackTrace();
		}
	};

	/**
	 * 
	 * @param playerid
	 *            1. 查找缓存数据 2. 没有新增缓存数据
	 */
	@Override
	public InviteFriendInfo initInvitePlayerInfo(int playerid) {
		// Looks the record up by playerid. When none exists, it creates one whose invite code is
		// the id in lowercase hex (255 becomes "ff", which addInviteFriend parses back to 255),
		// with empty friend and task maps, and stores it through addBeanByPlayerOnly. A failed
		// lookup returns null; a failed store returns the new, unsaved record.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerid", playerid);
		InviteFriendInfo inviteFriendInfo = null;
		try {
			inviteFriendInfo = (InviteFriendInfo) cacheService.getBean(InviteFriendInfo.class, params);
			if (inviteFriendInfo == null) {
				inviteFriendInfo = new InviteFriendInfo();
				inviteFriendInfo.setPlayerid(playerid);
				inviteFriendInfo.setMyInviteCode(Integer.toHexString(playerid));
				inviteFriendInfo.setInviteFriend(new HashMap<Integer, InviteFriend>());
				inviteFriendInfo.setTaskFinish(new HashMap<Integer, InviteTaskInfo>());

				inviteFriendInfo = (InviteFriendInfo) cacheService.addBeanByPlayerOnly(inviteFriendInfo, playerid);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return inviteFriendInfo;
	}

	@Override
	public InviteFriendInfo getInviteInfoByPlayer(int playerid) {
		// After initInvitePlayerInfo, adds a task entry for each rewardMap id the record lacks:
		// the target comes from the reward's "player" condition, with progress 0 and status -1.
		// These additions are not saved here; callers that change the record persist it with
		// update.
		InviteFriendInfo inviteFriendInfo = initInvitePlayerInfo(playerid);
		Map<Integer, InviteTaskInfo> taskMap = inviteFriendInfo.getTaskFinish();
		for (Entry<Integer, InviteRewardInfo> entry : rewardMap.entrySet()) {
			if (taskMap.get(entry.getKey()) == null) {
				InviteTaskInfo inviteTaskInfo = new InviteTaskInfo();
				inviteTaskInfo.setCount(entry.getValue().getConditionList().get("player"));
				inviteTaskInfo.setCurrCount(0);
				inviteTaskInfo.setStatus(-1);
				inviteTaskInfo.setTaskId(entry.getValue().getId());
				taskMap.put(entry.getKey(), inviteTaskInfo);
			}
		}
		return inviteFriendInfo;
	}

	@Override
	public void updateInviteFailed(int writePlayerId, int friendId) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(writePlayerId);
		// Sends a failure notice (successFlag 0, with -1 in the level, server, head, face, sex and
		// VIP fields) to the online player. The code field is friendId in hex, so the -1 that
		// every caller in this class passes becomes "ffffffff".
		InviteAwardOk inviteAwardOk = new InviteAwardOk();
		inviteAwardOk.setSuccessFlag(0);
		inviteAwardOk.setCode(Integer.toHexString(friendId));
		inviteAwardOk.setLevel(-1);
		inviteAwardOk.setName("");
		inviteAwardOk.setServerid(-1);
		inviteAwardOk.setHeadId(-1);
		inviteAwardOk.setFaceId(-1);
		inviteAwardOk.setSex(-1);
		inviteAwardOk.setVipLevel(-1);
		inviteAwardOk.setPlayerId(friendId);
		inviteAwardOk.setColour(0);

		player.sendData(inviteAwardOk);

	}

	@Override
	public void updateInvite(int playerid, int friendId, String friendName, int headId, int faceId, int level, int sex,
			int vipLevel, int colour, int fighting, int add) {
		// Records friendId as the player whose code this player entered, advances task 1, saves,
		// and may add a pending friendship. The player is notified only if online.
		log.info("updateInvite|playerid = " + playerid + " friendId=" + friendId);
		// 更新 玩家邀请实体
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(playerid);
		InviteFriend writeInviteFriend = new InviteFriend();
		writeInviteFriend.setFriendId(friendId);
		writeInviteFriend.setName(friendName);
		writeInviteFriend.setHeadId(headId);
		writeInviteFriend.setFaceId(faceId);
		writeInviteFriend.setLevel(level);
		writeInviteFriend.setSex(sex);
		writeInviteFriend.setVipLevel(vipLevel);
		writeInviteFriend.setColour(colour);
		writeInviteFriend.setFighting(fighting);
		inviteFriendInfo.setWriteInviteFriend(writeInviteFriend);

		// 更新 任务
		Map<Integer, InviteTaskInfo> taskFinish = inviteFriendInfo.getTaskFinish();
		// Task id 1 is advanced here rather than in checkTask. A status of -1 or 0 becomes 0
		// (reached, not claimed), while 1 (claimed, see requestReward) is kept, so a repeat call
		// cannot reopen a claimed reward.
		InviteTaskInfo tempInviteTaskInfo = taskFinish.get(1);
		tempInviteTaskInfo.setCurrCount(1); //// 填写邀请码 达成目标

		if (tempInviteTaskInfo.getStatus() <= 0) {
			tempInviteTaskInfo.setStatus(0);
		}
		inviteFriendInfo.setTaskFinish(taskFinish);

		// 保存
		update(inviteFriendInfo);
		// With add equal to 1, friendId is added through addFriendNotApprove; any other value
		// skips it.
		if (add == 1) {
			ServiceManager.getManager().getFriendService().addFriendNotApprove(playerid, friendId);
		}
		log.info("updateInvite|end|playerid = " + playerid + " friendid=" + friendId);
		// An offline player gets nothing now; requestInviteFriendList reports the saved state
		// later.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerid);
		if (player != null) {
			InviteAwardOk inviteAwardOk = new InviteAwardOk();
			inviteAwardOk.setCode(Integer.toHexString(friendId));
			inviteAwardOk.setLevel(level);
			inviteAwardOk.setName(friendName);
			int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(friendId);
			inviteAwardOk.setServerid(serverId);
			inviteAwardOk.setHeadId(headId);
			inviteAwardOk.setFaceId(faceId);
			inviteAwardOk.setSex(sex);
			inviteAwardOk.setVipLevel(vipLevel);
			inviteAwardOk.setSuccessFlag(1);
			inviteAwardOk.setPlayerId(friendId);
			inviteAwardOk.setColour(colour);
			player.sendData(inviteAwardOk);
			// UpdatePlayerInviteInfoOk carries parallel arrays. Here each has one slot, because
			// only task 1 changed.
			int id[] = new int[1];
			int status[] = new int[1];
			int count[] = new int[1];
			int currCount[] = new int[1];
			UpdatePlayerInviteInfoOk updatePlayerInviteInfoOk = new UpdatePlayerInviteInfoOk();
			id[0] = tempInviteTaskInfo.getTaskId();
			status[0] = tempInviteTaskInfo.getStatus();
			count[0] = tempInviteTaskInfo.getCount();
			currCount[0] = tempInviteTaskInfo.getCurrCount();
			updatePlayerInviteInfoOk.setId(id);
			updatePlayerInviteInfoOk.setStatus(status);
			updatePlayerInviteInfoOk.setCount(count);
			updatePlayerInviteInfoOk.setCurrCount(currCount);
			player.sendData(updatePlayerInviteInfoOk);
		}

	}

	@Override
	public void updateInviteFriend(int playerid, String playerName, int picture, int face, int level, int vipLevel,
			int friendId, int sex, int colour, int fighting) {
		// 查询playerid的 InviteFriendInfo
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(playerid);
		// Entries are keyed by friendId, so a repeated call refreshes the same entry instead of
		// adding another. It therefore does not raise the invited count that checkTask uses.
		Map<Integer, InviteFriend> inviteFriend = inviteFriendInfo.getInviteFriend();
		InviteFriend tempInviteFriend = inviteFriend.get(friendId);
		if (tempInviteFriend == null) {
			tempInviteFriend = new InviteFriend();
		}
		tempInviteFriend.setLevel(level);
		tempInviteFriend.setName(playerName);
		tempInviteFriend.setHeadId(picture);
		tempInviteFriend.setFaceId(face);
		tempInviteFriend.setVipLevel(vipLevel);
		tempInviteFriend.setFriendId(friendId);
		tempInviteFriend.setSex(sex);
		// The server id is looked up on every call, so a refresh also updates the stored server.
		int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(friendId);
		tempInviteFriend.setServerid(serverId);
		tempInviteFriend.setColour(colour);
		tempInviteFriend.setFighting(fighting);
		inviteFriend.put(friendId, tempInviteFriend);
		inviteFriendInfo.setInviteFriend(inviteFriend);
		// checkTask runs before update, so the saved record already carries the recounted
		// progress. Its result holds only the tasks whose count changed.
		HashMap<Integer, InviteTaskInfo> resultMap = checkTask(inviteFriendInfo);
		// 保存
		update(inviteFriendInfo);
		// 通知客户端更新任务进度
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerid);
		if (player == null)
			return;
		// The friend card goes to an online inviter even when no task changed. The task update
		// below follows only when resultMap is non-empty.
		InviteFinishTaskOk inviteFinishTaskOk = new InviteFinishTaskOk();
		inviteFinishTaskOk.setFriendId(tempInviteFriend.getFriendId());
		inviteFinishTaskOk.setName(tempInviteFriend.getName());
		inviteFinishTaskOk.setHeadId(tempInviteFriend.getHeadId());
		inviteFinishTaskOk.setFaceId(tempInviteFriend.getFaceId());
		inviteFinishTaskOk.setLevel(tempInviteFriend.getLevel());
		inviteFinishTaskOk.setVipLevel(tempInviteFriend.getVipLevel());
		inviteFinishTaskOk.setSex(tempInviteFriend.getSex());
		inviteFinishTaskOk.setLineStatus(
				ServiceManager.getManager().getPlayerService().isPlayerOnline(tempInviteFriend.getFriendId()) ? 1 : 0);
		inviteFinishTaskOk.setServerId(tempInviteFriend.getServerid());
		inviteFinishTaskOk.setColour(colour);
		inviteFinishTaskOk.setFighting(fighting);

		player.sendData(inviteFinishTaskOk);

		if (resultMap.size() <= 0) {
			return;
		}
		/// 发送完成的任务
		UpdatePlayerInviteInfoOk updatePlayerInviteInfoOk = new UpdatePlayerInviteInfoOk();
		int size = resultMap.size();
		int[] id = new int[size];
		int[] status = new int[size];
		int[] count = new int[size];
		int[] currCount = new int[size];
		int index = 0;
		// The arrays follow HashMap iteration order; each index holds one task's id, status,
		// target and progress.
		for (Entry<Integer, InviteTaskInfo> entry : resultMap.entrySet()) {
			id[index] = entry.getKey();
			status[index] = entry.getValue().getStatus();
			count[index] = entry.getValue().getCount();
			currCount[index] = entry.getValue().getCurrCount();
			index++;
		}
		updatePlayerInviteInfoOk.setId(id);
		updatePlayerInviteInfoOk.setCurrCount(currCount);
		updatePlayerInviteInfoOk.setStatus(status);
		updatePlayerInviteInfoOk.setCount(count);
		player.sendData(updatePlayerInviteInfoOk);
	}

	/**
	 * 
	 * @param inviteFriendInfo
	 *            检查任务
	 */
	private HashMap<Integer, InviteTaskInfo> checkTask(InviteFriendInfo inviteFriendInfo) {
		// Recounts every rewardMap task against the invited friends. Example: conditions {player:
		// 3, yqwjdj: 30} with friends at levels 35, 40 and 20 give a result of 2, so progress
		// becomes 2 and status -1. A fourth friend at level 50 gives 3, progress is capped at 3
		// and status becomes 0, unless it was already 1.
		HashMap<Integer, InviteTaskInfo> resultMap = new HashMap<>();
		Map<Integer, InviteFriend> inviteFriend = inviteFriendInfo.getInviteFriend();
		for (Entry<Integer, InviteRewardInfo> entry : rewardMap.entrySet()) {
			/// 任务id 目标值(邀请人数) 玩家是否领取
			int id = entry.getKey();
			InviteRewardInfo inviteRewardInfo = entry.getValue();
			InviteTaskInfo inviteTaskInfo = inviteFriendInfo.getTaskFinish().get(id);
			if (inviteTaskInfo == null) {
				// A missing task is created the same way as in getInviteInfoByPlayer, so a record
				// never seen by that method still works here.
				inviteTaskInfo = new InviteTaskInfo();
				inviteTaskInfo.setCount(inviteRewardInfo.getConditionList().get("player"));
				inviteTaskInfo.setCurrCount(0);
				inviteTaskInfo.setStatus(-1);
				inviteFriendInfo.getTaskFinish().put(id, inviteTaskInfo);
			}
			HashMap<String, Integer> conditionList = inviteRewardInfo.getConditionList();
			int playerCount = conditionList.get("player");
			// Tasks with a txyqm condition are not recounted here; their progress is set
			// elsewhere, as in updateInvite.
			if (conditionList.get(InviteService.TXYQM) != null) {
				continue;
			}
			// Every key except "player" becomes a filter for isFinishJob, in HashMap iteration
			// order.
			ArrayList<String> tempArr = new ArrayList<String>();
			for (Entry<String, Integer> tempEntry : conditionList.entrySet()) {
				if (tempEntry.getKey().equals("player")) {
					continue;
				}
				tempArr.add(tempEntry.getKey());
			}
			int result = isFinishJob(tempArr, conditionList, inviteFriend);
			// The new count is compared with the stored progress before that progress is
			// overwritten below. Only a difference puts the task into the returned map.
			if (result != inviteTaskInfo.getCurrCount()) {// 满足的数量.发生改变
				resultMap.put(inviteTaskInfo.getTaskId(), inviteTaskInfo);
			}
			// Reaching the target caps progress at the target. A claimed status of 1 is preserved,
			// and anything lower becomes 0.
			if (result >= playerCount) {// 完成状态
				inviteTaskInfo.setCurrCount(playerCount);
				if (inviteTaskInfo.getStatus() <= 0) {
					inviteTaskInfo.setStatus(0);
				} else {
					// 数据不一致的问题 状态为1 情况
					inviteTaskInfo.setStatus(1);
				}
			} else {
				// Below target, the raw count is stored and status becomes -1, whatever it held
				// before.
				inviteTaskInfo.setCurrCount(result);
				inviteTaskInfo.setStatus(-1);
			}
		}

		return resultMap;
	}

	/**
	 * 
	 * @param tempArr
	 *            递归的条件
	 * @param conditionList
	 *            任务条件
	 * @param inviteFriend
	 *            邀请玩家列表
	 * @return 满足条件的邀请玩家数量
	 */
	private int isFinishJob(ArrayList<String> tempArr, HashMap<String, Integer> conditionList,
			Map<Integer, InviteFriend> inviteFriend) {
		// Counts the friends that pass every filter key in tempArr. It consumes the list from the
		// front, so the caller's list is emptied as it goes, and narrows the friend map with each
		// level or VIP filter. An empty list counts all the given friends.
		if (tempArr.size() <= 0) {
			return inviteFriend.size();
		}
		String str = tempArr.get(0);
		tempArr.remove(0);
		// A "yqwj" key returns the size of the current map at once, and any keys after it are
		// ignored.
		if (str.equals("yqwj")) {// 邀请玩家个数
			return inviteFriend.size();
		} else {
			Map<Integer, InviteFriend> inviteFriendList = new HashMap<>();
			// Example: keys [yqwjVIPdj, yqwjdj] with thresholds 2 and 30 first keep friends with
			// VIP level of at least 2, then those among them with level of at least 30.
			if (str.equals(YQWJVIPDJ)) {// 所有邀请玩家达到VIP等级
				int vipLevel = conditionList.get(YQWJVIPDJ);
				InviteFriend tempInviteFriend = null;
				for (Entry<Integer, InviteFriend> entry : inviteFriend.entrySet()) {
					tempInviteFriend = entry.getValue();
					if (tempInviteFriend.getVipLevel() >= vipLevel) {
						inviteFriendList.put(entry.getKey(), tempInviteFriend);
					}
				}
				if (tempArr.size() <= 0) { // 遍历到结尾 统计
					return inviteFriendList.size();
				} else {
					return isFinishJob(tempArr, conditionList, inviteFriendList);
				}
			} else if (str.equals(YQWJDJ)) {// 所有邀请玩家达到等级

				int level = conditionList.get(YQWJDJ);
				InviteFriend tempInviteFriend = null;
				for (Entry<Integer, InviteFriend> entry : inviteFriend.entrySet()) {
					tempInviteFriend = entry.getValue();
					if (tempInviteFriend.getLevel() >= level) {
						inviteFriendList.put(entry.getKey(), tempInviteFriend);
					}
				}
				if (tempArr.size() <= 0) { // 遍历到结尾 统计
					return inviteFriendList.size();
				} else {
					return isFinishJob(tempArr, conditionList, inviteFriendList);
				}
			}
		}
		// Reached only for a key that is none of the handled ones, which makes the count 0.
		return 0;
	}

	@Override
	public void update(InviteFriendInfo inviteFriendInfo) {
		try {
			// Cache errors are logged and swallowed, so callers cannot tell whether the write
			// succeeded.
			cacheService.update(inviteFriendInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * 请求 填写邀请码接口
	 */
	@Override
	public void addInviteFriend(WorldPlayer player, String inviteCode) {
		// Validates a typed code and, if it names another existing player, sends the invite
		// through synInviteInfo with flag true and add 1. Every rejection sends updateInviteFailed
		// instead.
		if (player == null)
			return;

		/// 截去 空格和转行
		String ss = inviteCode.trim();
		// A code that is blank after trimming is rejected before any cache lookup.
		if (ss.equals("")) {
			updateInviteFailed(player.getId(), -1);// playerId friendId
			return;
		}

		int playerid = player.getId();
		// 查询 判断是否 填写过邀请码
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(playerid);
		InviteFriend WriteInviteFriend = inviteFriendInfo.getWriteInviteFriend();
		// A player may enter only one code; in this class writeInviteFriend is set by
		// updateInvite.
		if (WriteInviteFriend != null) {
			updateInviteFailed(player.getId(), -1);// playerId friendId
			return;
		}
		int tempId = 0;
		try {
			// Parses the trimmed code, the same value the empty check above used.
			tempId = Integer.parseInt(ss, 16);
		} catch (Exception e) {
			updateInviteFailed(player.getId(), -1);// playerId friendId
			return;
		}

		// Entering one's own code, such as "ff" for player 255, is rejected.
		if (player.getId() == tempId) {
			updateInviteFailed(player.getId(), -1);// playerId friendId
			return;
		}

		/// 判断是否存在
		log.info("addInviteFriend|start|playerid=" + playerid + " friendid=" + tempId);
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		String serverId = playerService.getPlayerServerIdStr(tempId);
		// A null server id from the player service means no such player is known, so the code is
		// rejected.
		if (serverId == null) {
			updateInviteFailed(player.getId(), -1);// playerId friendId
			return;
		}
		synInviteInfo(player, tempId, true, 1);
	}

	@Override
	public void synInviteInfo(WorldPlayer player, int playerid) {
		// The plain form uses flag false, so a CrossBeInvite is sent only when the two players are
		// already friends, and add is 0.
		synInviteInfo(player, playerid, false, 0);
	}

	@Override
	public void synInviteInfo(WorldPlayer player, int playerid, boolean flag,int isadd) {
		// flag 表示是否直接添加
		// 同步信息给对比服务器
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(player.getId());
		// A non-positive playerid falls back to the player whose code this player entered. With
		// neither, nothing is sent.
		int friendid = playerid;
		if (friendid <= 0) {
			// 没有填写专用邀请码
			if (inviteFriendInfo.getWriteInviteFriend() == null) {
				return;
			}
			friendid = inviteFriendInfo.getWriteInviteFriend().getFriendId();
		}
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		// flag true skips the friendship check; a fallback id must still be positive.
		if (friendid > 0 && (friendService.isFriend(player.getId(), friendid) || flag)) {
			// 通知对方 你有人 填写邀请码
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			String serverId = playerService.getPlayerServerIdStr(friendid);
			// 被邀请者 座位 outpost服务 cross服务
			CrossBeInvite cbi = new CrossBeInvite();
			cbi.setServerId(serverId);
			cbi.setTargeId(friendid);
			cbi.setPlayerId(player.getId());
			cbi.setName(player.getName());
			cbi.setHeadId(player.getHeadId());
			cbi.setFaceId(player.getFaceId());
			cbi.setLevel(player.getLevel());
			cbi.setVipLevel(player.getVIPLevel());
			cbi.setSex(player.getSex());
			cbi.setColour(player.getHeadColour());
			cbi.setBodycolour(player.getBodyColour());;
			cbi.setFighting(player.getFighting());
			cbi.setAdd(isadd);
			ServiceManager.getManager().getPlayerSkeleton().send(cbi);
		}

	}
	@Override
	public String requestReward(WorldPlayer player, AbstractData data) {
		// Returns null, sending nothing, when the id is unknown, the task is missing, progress is
		// below target or the reward was already claimed (status 1 or more). Otherwise it grants
		// the items, marks the task claimed and returns the success message key.
		GetInviteRewards getInviteReward = (GetInviteRewards) data;
		int id = getInviteReward.getId();
		InviteRewardInfo tempInviteRewardInfo = rewardMap.get(id);
		if (tempInviteRewardInfo == null)
			return null;
		// 判断 任务是否 完成
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(player.getId());
		Map<Integer, InviteTaskInfo> taskMap = inviteFriendInfo.getTaskFinish();
		InviteTaskInfo inviteTaskInfo = taskMap.get(tempInviteRewardInfo.getId());
		if (inviteTaskInfo == null)
			return null;

		if (inviteTaskInfo.getCurrCount() < inviteTaskInfo.getCount())
			return null;

		if (inviteTaskInfo.getStatus() >= 1)
			return null;

		// 发送 奖励
		// 修改任务状态 1
		// 通知客户端 领取成功
		ArrayList<ArrayList<Integer>> tempArr = tempInviteRewardInfo.getRewardList();
		// itemId[] nums[]
		int[] itemId = new int[tempArr.size()];
		int[] nums = new int[tempArr.size()];
		int index = 0;
		for (ArrayList<Integer> arrayList : tempArr) {
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, arrayList.get(0),
					arrayList.get(1), 98002);
			itemId[index] = arrayList.get(0);
			nums[index] = arrayList.get(1);
			index++;

		}
		// Status 1 makes the check above refuse a second claim. It is saved before the client is
		// told.
		inviteTaskInfo.setStatus(1);
		// 保存
		update(inviteFriendInfo);
		GetInviteRewardsOk getInviteRewardOk = new GetInviteRewardsOk();

		getInviteRewardOk.setRewardId(id);
		getInviteRewardOk.setItems(itemId);
		getInviteRewardOk.setNums(nums);
		getInviteRewardOk.setSuccessFlag(1);
		player.sendData(getInviteRewardOk);

		//// 通知客户端单个任务修改
		int id2[] = new int[1];
		int status[] = new int[1];
		int count[] = new int[1];
		int currCount[] = new int[1];
		UpdatePlayerInviteInfoOk updatePlayerInviteInfoOk = new UpdatePlayerInviteInfoOk();
		id2[0] = inviteTaskInfo.getTaskId();
		status[0] = inviteTaskInfo.getStatus();
		count[0] = inviteTaskInfo.getCount();
		currCount[0] = inviteTaskInfo.getCurrCount();
		updatePlayerInviteInfoOk.setId(id2);
		updatePlayerInviteInfoOk.setStatus(status);
		updatePlayerInviteInfoOk.setCount(count);
		updatePlayerInviteInfoOk.setCurrCount(currCount);
		player.sendData(updatePlayerInviteInfoOk);
		String message = GameMessages.INVITE_GETSUCCESS;
		return message;
	}

	@Override
	public void requestInviteFriendList(WorldPlayer player, AbstractData data) {
		// Sends the whole invite screen in one InviteInfoListOk: this player's own code in hex,
		// one parallel-array slot per invited friend and per task, and writeFlag 1 when this
		// player has entered a code.
		int playerid = player.getPlayer().getId();
		InviteFriendInfo inviteFriendInfo = getInviteInfoByPlayer(playerid);
		InviteInfoListOk inviteInfoListOk = new InviteInfoListOk();
		inviteInfoListOk.setMyInviteCode(Integer.toHexString(playerid));

		Map<Integer, InviteFriend> map = inviteFriendInfo.getInviteFriend();
		int size = map.size();
		int[] friendIdList = new int[size];
		String[] nameList = new String[size];
		int[] headId = new int[size];
		int[] faceList = new int[size];
		int[] levelList = new int[size];
		int[] vipLevelList = new int[size];
		int[] lineFlagList = new int[size];
		int[] sex = new int[size];
		int[] server = new int[size];
		int[] colour = new int[size];
		int[] fighting = new int[size];

		int i = 0;
		InviteFriend inviteFriend = null;
		for (Entry<Integer, InviteFriend> entry : map.entrySet()) {
			friendIdList[i] = entry.getKey();
			inviteFriend = entry.getValue();
			nameList[i] = inviteFriend.getName();
			headId[i] = inviteFriend.getHeadId();
			levelList[i] = inviteFriend.getLevel();
			vipLevelList[i] = inviteFriend.getVipLevel();
			// Online status is read at send time, not taken from the stored record.
			lineFlagList[i] = ServiceManager.getManager().getPlayerService().isPlayerOnline(entry.getKey()) ? 1 : 0;
			faceList[i] = inviteFriend.getFaceId();
			sex[i] = inviteFriend.getSex();
			// The stored server id is passed through Server.config.getCombinedInfo before it is
			// sent.
			server[i]=Server.config.getCombinedInfo(inviteFriend.getServerid());
			colour[i] = inviteFriend.getColour();
			fighting[i] = inviteFriend.getFighting();
			i++;
		}
		inviteInfoListOk.setFriendIdList(friendIdList);
		inviteInfoListOk.setNameList(nameList);
		inviteInfoListOk.setPictureList(headId);
		inviteInfoListOk.setLevelList(levelList);
		inviteInfoListOk.setVipLevelList(vipLevelList);
		inviteInfoListOk.setLineStatusList(lineFlagList);
		inviteInfoListOk.setPictureList(headId);
		inviteInfoListOk.setFaceIdList(faceList);
		inviteInfoListOk.setServerIdList(server);
		inviteInfoListOk.setSex(sex);

		// The task map already holds an entry for every rewardMap id, because
		// getInviteInfoByPlayer filled in the missing ones above.
		Map<Integer, InviteTaskInfo> taskmap = inviteFriendInfo.getTaskFinish();
		int tasksize = taskmap.size();
		int[] taskIds = new int[tasksize];
		int[] conditions = new int[tasksize];
		int[] currCount = new int[tasksize];
		int[] status = new int[tasksize];

		InviteTaskInfo inviteTaskInfo = null;
		int index = 0;
		for (Entry<Integer, InviteTaskInfo> entry : taskmap.entrySet()) {
			taskIds[index] = entry.getKey();
			inviteTaskInfo = entry.getValue();
			conditions[index] = inviteTaskInfo.getCount();
			status[index] = inviteTaskInfo.getStatus();
			currCount[index] = inviteTaskInfo.getCurrCount();
			index++;
		}

		inviteInfoListOk.setTaskIdList(taskIds);
		inviteInfoListOk.setConditions(conditions);
		inviteInfoListOk.setStatusList(status);
		inviteInfoListOk.setCurrCount(currCount);
		inviteInfoListOk.setColour(colour);
		inviteInfoListOk.setFighting(fighting);
		if(inviteFriendInfo.getWriteInviteFriend()!=null){
			inviteInfoListOk.setWriteFlag(1);
		}else {
			inviteInfoListOk.setWriteFlag(0);
		}
		player.sendData(inviteInfoListOk);
	}

}
