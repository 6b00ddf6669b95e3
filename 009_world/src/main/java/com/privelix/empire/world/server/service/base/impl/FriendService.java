/*
 * Manages each player's friend record (FriendInfo), which is held in the cache service. One friend
 * set holds both kinds of entry: isApply true marks a pending application and false marks a
 * confirmed friend. Next to that set sit the gift maps and sets, a login-notify list, a black set,
 * chum applications and a capped event list. Nearly every method starts from getAllFriendList,
 * which loads the record or creates an empty one for a player on this server, changes the shared
 * object in place and then persists it with update or cacheService.update. A request that spans
 * servers is split into a local half and a packet sent through a skeleton; the reply arrives in a
 * matching cross* or approveShuangXiu call. Client views are parallel lists with one slot per
 * entry, turned into arrays and sent only to online players, and ShuangXiu pairing is reserved
 * with tryShuangXiu, a locked compare-and-set on UpgradeAttributeInfo.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.friend.AcceptOK;
import com.privelix.empire.protocol.data.friend.AddFriendInfo;
import com.privelix.empire.protocol.data.friend.AddShuangXiuOk;
import com.privelix.empire.protocol.data.friend.ApproveShuangXiuOk;
import com.privelix.empire.protocol.data.friend.CrossAddShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossApproveFriend;
import com.privelix.empire.protocol.data.friend.CrossApproveFriendOk;
import com.privelix.empire.protocol.data.friend.CrossApproveShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossDeleteApproveFriend;
import com.privelix.empire.protocol.data.friend.DeleteAccept;
import com.privelix.empire.protocol.data.friend.DeleteFriendOK;
import com.privelix.empire.protocol.data.friend.FriendInfoList;
import com.privelix.empire.protocol.data.friend.GetBlackListOk;
import com.privelix.empire.protocol.data.friend.GetVigorNum;
import com.privelix.empire.protocol.data.friend.IsOnline;
import com.privelix.empire.protocol.data.friend.OperationOK;
import com.privelix.empire.protocol.data.friend.UpdateAccept;
import com.privelix.empire.protocol.data.friend.UpdateFriend;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriend;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriendFail;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.FriendService")
public class FriendService implements IFriendService {
	/**
	 * The logger is looked up by name, so its output goes to whatever log4j configuration binds to
	 * that name, not to a class-based logger.
	 */
	private static Logger log = Logger.getLogger("friend_log");

	/**
	 * Stores FriendInfo and UpgradeAttributeInfo beans; getBean finds a record by the playerId
	 * parameter, and update writes a changed bean back.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
	IPlayerService basePlayerService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
	IGuildService guildService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MentoringService")
	IMentoringService mentoringService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	IOperationParamService operationParamService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
	IVipRestrictionService vipRestrictionService;
	/**
	 * Supplies ids for new FriendEvent rows through getTableID; sendAcceptOK also uses it to give
	 * an id to any stored event that still has id 0.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	/** 被赠予活力 */
	public static final int BE_SEND_HUOLI = 1;
	/** 被赠予礼物 */
	public static final int BE_SEND_GIFT = 2;
	/** 战斗 */
	public static final int FIGHT = 3;
	/** 好友申请 */
	public static final int FRIEND_APPLY = 4;
	/** 赠送礼物 */
	public static final int SEND_GIFT = 5;
	/** 赠送活力 */
	public static final int SEND_HUOLI = 6;
	/** 休宠 */
	public static final int REMOVE_CHUM = 8;
	/** 申请双修 */
	public static final int ADD_SHUANGXIU = 9;

	/**
	 * Values kept in Friend.chum; getChumNum and sendAcceptOK compare against the literal 1, which
	 * equals IS_CHUM.
	 */
	public static final int IS_NOT_CHUM = 0;
	public static final int IS_CHUM = 1;
	/** 不是好友 */
	public static final byte NOT_FRIEND = 0;
	/** 成功 */
	public static final byte SUC = 1;
	/** 好友数量不足 */
	public static final byte NOT_ENOUGH_FRIEND_NUM = 2;
	/** 夫妻关系不能删除好友 */
	public static final byte IS_COUPLE = 3;

	public static final byte OUT_CHUM_NUM = 4;

	/** 1:第一次同意，2：第一次拒绝，3第二次拒绝，4第二次同意 */
	private static final byte FIRST_ACCEPT = 1;
	private static final byte FIRST_DENY = 2;
	private static final byte SECOND_DENY = 3;
	private static final byte SECOND_ACCEPT = 4;

	@Override
	public FriendInfo getAllFriendList(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		FriendInfo friendInfo = null;
		try {
			friendInfo = cacheService.getBean(FriendInfo.class, params);
			if (friendInfo != null) {
				return friendInfo;
			}
			// A new record starts with curDate set to today's morning, so initEveryDay does not
			// treat it as a new day on the first call.
			if (ServiceManager.getManager().getPlayerService().isInServer(playerId)) {
				friendInfo = new FriendInfo();
				friendInfo.setPlayerId(playerId);
				friendInfo.setCurDate(DateUtil.getMorning(new Date()));
				friendInfo = cacheService.addBeanByPlayerOnly(friendInfo, playerId);
				return friendInfo;
			}
		} catch (Throwable e) {
			// Cache failures are only logged; friendInfo keeps whatever value it had when the
			// failure happened.
			log.error("", e);
		}
		return friendInfo;
	}

	@Override
	public FriendInfo getAllFriendList(WorldPlayer player) {
		return getAllFriendList(player.getId());
	}

	@Override
	public List<PlayerSocialInfo> getOnlineCrossFriendList(WorldPlayer player) {
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();

		List<String> hashKeys = new ArrayList<String>();

		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// Ids are collected as strings because getPlayerSocialInfoMap takes hash keys.
		for (Friend friend : friendSet) {
			int playerId = friend.getFriendId();
			boolean isInServer = playerService.isInServer(playerId);
			if (isInServer) {
				continue;
			}
			hashKeys.add(String.valueOf(playerId));
		}
		List<PlayerSocialInfo> psiList = new ArrayList<PlayerSocialInfo>();

		Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys.toArray(new String[0]));
		PlayerSocialInfo playerInfo;
		for (Iterator<PlayerSocialInfo> playerIter = playerMap.values().iterator(); playerIter.hasNext();) {
			playerInfo = playerIter.next();

			// The map can hold null values for ids that have no social info; those and offline
			// players are dropped.
			if (playerInfo == null || !playerInfo.isOnline()) {
				continue;
			}
			psiList.add(playerInfo);
		}
		return psiList;
	}

	@Override
	public List<PlayerSocialInfo> getOnlineCrossFriendListByLevelLimit(WorldPlayer player, int level) {
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();

		PlayerService playerService = ServiceManager.getManager().getPlayerService();

		List<String> hashKeys = new ArrayList<String>();
		for (Friend friend : friendSet) {
			hashKeys.add(String.valueOf(friend.getFriendId()));
		}
		// The key list is reused: after the server lookup it is cleared and refilled with only the
		// remote ids.
		Map<Integer, Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys.toArray(new String[0]));

		hashKeys.clear();

		for (Friend friend : friendSet) {
			if (serverIdMap.get(friend.getFriendId()) == Server.config.getServerId()) {
				continue;
			}
			hashKeys.add(String.valueOf(friend.getFriendId()));
		}
		Map<Integer, PlayerSocialInfo> psiMap = playerService.getPlayerSocialInfoMap(hashKeys.toArray(new String[0]));
		List<PlayerSocialInfo> psiList = new ArrayList<PlayerSocialInfo>();
		for (PlayerSocialInfo psi : psiMap.values()) {
			// Checking psi for null first keeps getLevel from being called on a missing entry.
			if (psi == null || psi.getLevel() < level || !psi.isOnline()) {
				continue;
			}
			psiList.add(psi);
		}
		return psiList;
	}

	@Override
	public List<Friend> getFriendList(WorldPlayer player) {
		FriendInfo friendInfo = getAllFriendList(player);
		return getFriendList(friendInfo);
	}

	@Override
	public List<Friend> getFriendList(FriendInfo friendInfo) {
		Set<Friend> friendSet = friendInfo.getFriendSet();
		List<Friend> list = new ArrayList<Friend>();
		for (Friend friend : friendSet) {
			if (!friend.getIsApply()) {
				list.add(friend);
			}
		}
		return list;
	}

	@Override
	public List<Friend> getFriendList(WorldPlayer player, int sex) {
		FriendInfo friendInfo = getAllFriendList(player);
		return getFriendList(friendInfo, sex);
	}

	@Override
	public List<Friend> getFriendList(FriendInfo friendInfo, int sex) {
		Set<Friend> friendSet = friendInfo.getFriendSet();
		List<Friend> friendList = new ArrayList<Friend>();
		for (Friend friend : friendSet) {
			if (sex == 2) {
				if (friend.getSex() == sex) {
					friendList.add(friend);
				}
			}
		}
		return friendList;
	}

	@Override
	public void deleteFriend(int playerId, int friendId) {
		deleteFriend(playerId, new int[] { friendId });
	}

	@Override
	public void deleteFriend(int playerId, int[] friendId) {
		Player player = (Player) basePlayerService.getPlayerById(playerId);
		if (null == player) {
			return;
		}
		FriendInfo friendInfo = getAllFriendList(playerId);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		ArrayList<String> loginNotify = friendInfo.getLoginNotify();
		Set<Friend> delSet = new HashSet<Friend>();
		int len = friendId.length;
		for (int i = 0; i < len; i++) {
			// Scans for the first entry with this id and stops at it; if duplicates exist, only
			// the first one found is removed.
			for (Friend friend : friendSet) {
				if (friend.getFriendId() != friendId[i]) {
					continue;
				}
				delSet.add(friend);
				// 如果是在friendId在loginNotify里面存在，则移除
				if (loginNotify.contains(String.valueOf(friendId[i]))) {
					loginNotify.remove(String.valueOf(friendId[i]));
				}
				break;
			}
		}
		// Entries are collected first and removed after the scan, because removing from friendSet
		// while iterating over it would throw ConcurrentModificationException.
		friendInfo.getFriendSet().removeAll(delSet);
		update(friendInfo);
	}

	/**
	 * 创建一个指定玩家id的对象
	 */
	private Friend createFriend(int friendId) {
		PlayerSocialInfo psi = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(friendId);
		Friend friend = new Friend();
		friend.setApply(true);
		friend.setApplyDate(new Date());
		friend.setFriendId(friendId);
		if (psi != null) {
			friend.setSex(psi.getSex());
		}
		return friend;
	}

	@Override
	public byte addFriend(int playerId, int friendId) {
		FriendInfo friendInfo = getAllFriendList(playerId);
		int approveNum = getApproveFriendNum(playerId);
		// The pending list is capped at 50: at 50 or more, the entry with the oldest applyDate is
		// dropped first. With 50 pending, one is removed and the new one is added, so the count
		// stays at 50.
		if (approveNum >= 50) {
			Friend oldestFriend = getOldestOfApplyFriend(friendInfo);
			friendInfo.getFriendSet().remove(oldestFriend);
		}

		Friend friend = createFriend(friendId);
		friendInfo.getFriendSet().add(friend);
		log.info("addFriend:" + playerId + "添加好友：" + friendId);
		sendAddFriendInfo(playerId, friend);
		update(friendInfo);
		return SUC;
	}

	/**
	 * Linear scan for the pending entry with the earliest applyDate; returns null when there is
	 * none. Because of the strict before test, on a tie the entry that comes first in the list
	 * wins.
	 */
	private Friend getOldestOfApplyFriend(FriendInfo friendInfo) {
		List<Friend> applyList = getApplyFriend(friendInfo);
		if (applyList.size() == 0) {
			return null;
		} else if (applyList.size() == 1) {
			return applyList.get(0);
		}
		Friend oldestFriend = (Friend) applyList.get(0);
		Friend temFriend = null;
		int size = applyList.size();
		for (int i = 1; i < size; i++) {
			temFriend = (Friend) applyList.get(i);
			if (temFriend.getApplyDate().before(oldestFriend.getApplyDate())) {
				oldestFriend = temFriend;
			}
		}
		return oldestFriend;
	}

	@Override
	public boolean exist(WorldPlayer player, int friendId) {
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void update(FriendInfo friendInfo) {
		try {
			cacheService.update(friendInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public Friend getFriend(WorldPlayer player, int friendId) {
		FriendInfo friendInfo = getAllFriendList(player);
		return getFriend(friendInfo, friendId);
	}

	@Override
	public void sendFriendList(WorldPlayer worldPlayer) {
		FriendInfo friendInfo = getAllFriendList(worldPlayer);
		GetVigorNum getVigorNum = new GetVigorNum();
		// The number of gifts received today is cast to byte, so more than 127 would wrap to a
		// negative value on the client.
		getVigorNum.setVigorNum((byte) friendInfo.getReceiveSet().size());
		worldPlayer.sendData(getVigorNum);

		Set<Friend> friendSet = friendInfo.getFriendSet();
		Map<Integer, Integer> sendGiftMap = friendInfo.getSendGift();
		int size = friendSet.size();
		FriendInfoList friendInfoList = new FriendInfoList();
		List<Integer> playerId = new ArrayList<Integer>(size);
		List<String> playerName = new ArrayList<String>(size);
		List<Integer> level = new ArrayList<Integer>(size);
		List<Byte> sex = new ArrayList<Byte>(size);
		List<Byte> online = new ArrayList<Byte>(size);
		List<Integer> fighting = new ArrayList<Integer>(size);
		List<Boolean> send = new ArrayList<Boolean>(size);
		List<Byte> friendType = new ArrayList<Byte>(size);
		List<Integer> faceItemId = new ArrayList<Integer>(size);
		List<Integer> headItemId = new ArrayList<Integer>(size);
		List<Integer> applyDate = new ArrayList<Integer>(size);
		List<Byte> isMentoring = new ArrayList<Byte>(size);
		List<Integer> friendNum = new ArrayList<Integer>(size);
		List<Byte> sendGift = new ArrayList<Byte>(size);
		List<Byte> couple = new ArrayList<Byte>(size);
		List<Byte> loginNotify = new ArrayList<Byte>(size);
		List<Byte> vipLevel = new ArrayList<Byte>(size);
		List<Integer> offlineTime = new ArrayList<Integer>(size);
		List<Integer> colour = new ArrayList<Integer>(size);
		List<Integer> serverId = new ArrayList<Integer>(size);
		List<Integer> chum = new ArrayList<Integer>(size);

		List<Integer> mentoringNum = new ArrayList<Integer>(size);
		List<Integer> spaceTime = new ArrayList<Integer>(size);

		ServiceManager manager = ServiceManager.getManager();
		IMarryService marryService = manager.getMarryService();
		Set<Friend> delSet = new HashSet<Friend>();
		ArrayList<String> loginNotifyList = friendInfo.getLoginNotify();
		PlayerService playerService = manager.getPlayerService();
		long currentTimeMillis = System.currentTimeMillis();

		// The keys array is filled in friendSet iteration order, so both batch maps below cover
		// exactly the entries the main loop visits.
		String[] hashKeys = new String[friendSet.size()];
		int i = 0;
		for (Friend friend : friendSet) {
			hashKeys[i] = String.valueOf(friend.getFriendId());
			i++;
		}

		Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys);
		Map<Integer, Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys);
		boolean check = false;
		for (Friend friend : friendSet) {
			int friendId = friend.getFriendId();
			// Server ids come from the batch map; friends on this server are the only ones checked
			// for mentoring and marriage further down.
			int tmpServerId = serverIdMap.get(friendId);

			// 1.取出对方的信息
			// 遍历每一行, 如果在遍历过程中遇到游戏服务器上该id不存在, 则将此ID从friendInfo删除并从friendSet中删除, 直到遍历完成
			PlayerSocialInfo player = (PlayerSocialInfo) playerMap.get(friendId);
			// A friend with no social info is queued for deletion, and nothing is added to any
			// list for that friend, so the parallel lists stay the same length.
			if (player == null) {
				delSet.add(friend);
				continue;
			}

			if (friend.getIsApply()) {
				// 如果超过72小时，则移除
				if (currentTimeMillis - friend.getApplyDate().getTime() > 1000 * 60 * 60 * 72) {
					delSet.add(friend);
					continue;
				}
			}

			// Keeps the stored sex in sync with social info; check marks the record as needing a
			// save.
			if (friend.getSex() != player.getSex()) {
				friend.setSex(player.getSex());
				check = true;
			}

			playerId.add(player.getPlayerId());
			playerName.add(player.getName());
			level.add(player.getLevel());
			sex.add(player.getSex());
			fighting.add(player.getFlighting());
			// true means the player has not yet sent this friend anything today, that is, the id
			// is absent from sendSet.
			send.add(!friendInfo.getSendSet().contains(player.getPlayerId()));
			if (friend.getIsApply()) {
				friendType.add((byte) 2);
			} else {
				friendType.add((byte) 1);
			}
			if (player.isOnline()) {
				online.add((byte) 1);
			} else {
				online.add((byte) 0);
			}
			faceItemId.add(player.getFaceId());
			headItemId.add(player.getHeadId());
			// Dates go to the client as epoch seconds truncated to int.
			applyDate.add((int) (friend.getApplyDate().getTime() / 1000));
			boolean mentoring = false;
			// Mentoring is looked up only for friends on this server; remote friends always get
			// isMentoring 0 and mentoringNum 0.
			if (tmpServerId == Server.config.getServerId()) {
				mentoring = mentoringService.isMentoring(worldPlayer.getId(), player.getPlayerId());
			}
			if (mentoring) {
				PlayerMentoring playerMentoring = null;
				// When the viewer's level is at or above the master level threshold, the viewer's
				// own mentoring record gives the morality level and the flag is 2. Otherwise the
				// friend's record is used and the flag is 1.
				if (worldPlayer.getLevel() >= manager.getOperationParamService().getShiFuLevel()) {
					playerMentoring = mentoringService.getMyMentoring(worldPlayer.getId());
					isMentoring.add((byte) 2);
				} else {
					playerMentoring = mentoringService.getMyMentoring(player.getPlayerId());
					isMentoring.add((byte) 1);
				}
				if (playerMentoring != null) {
					mentoringNum.add(playerMentoring.getMoralityLevel());
				} else {
					mentoringNum.add(0);
				}
			} else {
				isMentoring.add((byte) 0);
				mentoringNum.add(0);
			}
			friendNum.add(friend.getFriendNum());
			// 返回当天送出好友列表
			if (sendGiftMap.containsKey(player.getPlayerId())) {
				sendGift.add((byte) 0);
			} else {
				sendGift.add((byte) 1);
			}
			// Couple is 2 for married and 1 for engaged, checked only for friends on the same
			// server; every other case gives 0.
			if (tmpServerId == Server.config.getServerId() && marryService.isMarry(worldPlayer, player.getPlayerId())) {
				couple.add((byte) 2);
			} else if (tmpServerId == Server.config.getServerId()
					&& marryService.isEngaged(worldPlayer, player.getPlayerId())) {
				couple.add((byte) 1);
			} else {
				couple.add((byte) 0);
			}

			// Flags whether the viewer asked to be notified when this friend logs in; the list
			// holds ids as strings.
			if (loginNotifyList.contains(String.valueOf(friendId))) {
				loginNotify.add((byte) 1);
			} else {
				loginNotify.add((byte) 0);
			}

			vipLevel.add(player.getVipLevel());
			offlineTime.add(player.getOfflineTime());
			colour.add(player.getHeadColor());
			if (friend.getChum() == IS_CHUM) {
				chum.add(1);
			} else {
				chum.add(0);
			}
			serverId.add(tmpServerId);
			// 1 when the stored spaceTime falls on today's date, otherwise 0.
			spaceTime.add(DateUtil.isSameDay(new Date(), new Date(friend.getSpaceTime())) ? 1 : 0);
		}
		// 如果更新sex，则要更新
		if (check) {
			update(friendInfo);
		}
		// Removal happens after the loop, for the same concurrent-modification reason as in
		// deleteFriend.
		if (delSet.size() > 0) {
			friendSet.removeAll(delSet);
			update(friendInfo);
		}

		friendInfoList.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		friendInfoList.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		friendInfoList.setLevel(ServiceUtils.getInts(level.toArray()));
		friendInfoList.setSex(ServiceUtils.getBytes(sex.toArray()));
		friendInfoList.setOnline(ServiceUtils.getBytes(online.toArray()));
		friendInfoList.setFighting(ServiceUtils.getInts(fighting.toArray()));
		friendInfoList.setSend(ServiceUtils.getBooleans(send.toArray()));
		friendInfoList.setFriendType(ServiceUtils.getBytes(friendType.toArray()));
		friendInfoList.setFaceItemId(ServiceUtils.getInts(faceItemId.toArray()));
		friendInfoList.setHeadItemId(ServiceUtils.getInts(headItemId.toArray()));
		friendInfoList.setApplyDate(ServiceUtils.getInts(applyDate.toArray()));
		friendInfoList.setIsMentoring(ServiceUtils.getBytes(isMentoring.toArray()));
		friendInfoList.setFriendNum(ServiceUtils.getInts(friendNum.toArray()));
		friendInfoList.setSendGift(ServiceUtils.getBytes(sendGift.toArray()));
		friendInfoList.setCouple(ServiceUtils.getBytes(couple.toArray()));
		friendInfoList.setLoginNotify(ServiceUtils.getBytes(loginNotify.toArray()));
		friendInfoList.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
		friendInfoList.setOfflineTime(ServiceUtils.getInts(offlineTime.toArray()));
		friendInfoList.setColour(ServiceUtils.getInts(colour.toArray()));
		friendInfoList.setServerId(ServiceUtils.getInts(serverId.toArray()));
		friendInfoList.setChum(ServiceUtils.getInts(chum.toArray()));
		// Chum applications are sent as stored, independent of the per-entry lists above.
		friendInfoList.setApplychum(ServiceUtils.getInts(friendInfo.getApplyChum().toArray()));

		friendInfoList.setMentoringNum(ServiceUtils.getInts(mentoringNum.toArray()));

		friendInfoList.setSpaceTime(ServiceUtils.getInts(spaceTime.toArray()));

		worldPlayer.sendData(friendInfoList);
	}

	@Override
	public Friend getFriend(FriendInfo friendInfo, int friendId) {
		Set<Friend> friendSet = friendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId) {
				return friend;
			}
		}
		return null;
	}

	@Override
	public int getFriendNum(int playerId) {
		FriendInfo friendInfo = getAllFriendList(playerId);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		int i = 0;
		for (Friend friend : friendSet) {
			if (!friend.getIsApply()) {
				i++;
			}
		}
		return i;
	}

	@Override
	public int getApproveFriendNum(int playerId) {
		FriendInfo friendInfo = getAllFriendList(playerId);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		int i = 0;
		for (Friend friend : friendSet) {
			if (friend.getIsApply()) {
				i++;
			}
		}
		return i;
	}

	@Override
	public boolean isFriend(WorldPlayer player, int friendId) {
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId && !friend.getIsApply()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFriend(int playerId, int friendId) {
		FriendInfo friendInfo = getAllFriendList(playerId);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId && !friend.getIsApply()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void notifyFriend(WorldPlayer player) {
		IsOnline isOnline = new IsOnline();
		isOnline.setPlayerId(player.getPlayer().getId());
		isOnline.setIsOnline(player.isOnline() ? (byte) 1 : (byte) 0);
		isOnline.setFaceItemId(player.getFaceId());
		isOnline.setHeadItemId(player.getHeadId());
		isOnline.setColour(player.getHeadColour());
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		WorldPlayer friendPlayer = null;
		for (Friend friend : friendSet) {
			// The online check comes first, so getWorldPlayerById is only called for players who
			// are online.
			if (!friend.getIsApply()
					&& ServiceManager.getManager().getPlayerService().playerIsOnline(friend.getFriendId())) {
				friendPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(friend.getFriendId());
				FriendInfo allFriendList = getAllFriendList(friendPlayer);
				if (allFriendList.getLoginNotify().contains(String.valueOf(player.getId()))) {
					friendPlayer.sendData(isOnline);
				}
			}
		}
	}

	@Override
	public void crossApproveNotify(WorldPlayer player, int targetId) {
		CrossApproveFriend cApproveFriend = new CrossApproveFriend();
		cApproveFriend.setPlayerId(player.getId());
		cApproveFriend.setTargetId(targetId);
		int playerServerId = Server.config.getServerId();
		int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(targetId);
		cApproveFriend.setPlayerServerId(playerServerId);
		cApproveFriend.setTargetServerId(targetServerId);
		ServiceManager.getManager().getFriendSkeleton().send(cApproveFriend);
	}

	@Override
	public void crossApprove(int playerId, int friendId, int playerServerId) {
		Player friendPlayer = (Player) basePlayerService.getPlayerById(friendId);
		int maxFriendCount = getMaxFriendCount(friendPlayer.getVipLevel());

		int friendNum = getFriendNum(friendId);

		Friend friend = null;
		FriendInfo friendInfo = null;

		CrossApproveFriendOk cApproveFriendOk = new CrossApproveFriendOk();
		cApproveFriendOk.setPlayerId(playerId);
		cApproveFriendOk.setTargetId(friendId);
		cApproveFriendOk.setPlayerServerId(playerServerId);
		// Only friendId's own cap is checked here; the other side checks its cap in
		// crossApproveOk.
		if (friendNum < maxFriendCount) {
			friendInfo = getAllFriendList(friendId);
			// A pending entry is promoted in place, and the online client gets UpdateFriend
			// instead of a full AddFriendInfo.
			if (isApply(friendId, playerId)) {
				friend = getFriend(friendInfo, playerId);
				friend.setApply(false);
				UpdateFriend updateFriend = new UpdateFriend();
				updateFriend.setPlayerId(playerId);
				WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(friendId);
				if (null != wp) {
					wp.sendData(updateFriend);
				}
			} else if (!isFriend(friendId, playerId)) {
				friend = createFriend(playerId);
				friend.setApply(false);
				friendInfo.getFriendSet().add(friend);
				sendAddFriendInfo(friendPlayer.getId(), friend);
			}
			update(friendInfo);
			log.info("approve:" + friendId + "添加好友：" + playerId);

			cApproveFriendOk.setResult(FriendService.SUC);
			ServiceManager.getManager().getTaskService().addKeyValTask(friendId, "friends", getFriendNum(friendId));
		} else {
			// 0 is sent as the failure result; crossApproveOk treats any value other than SUC as a
			// rejection.
			cApproveFriendOk.setResult(0);
		}
		ServiceManager.getManager().getFriendSkeleton().send(cApproveFriendOk);
	}

	@Override
	public void crossApproveOk(int playerId, int targetId, int result) {
		if (result == FriendService.SUC) {
			Player player = (Player) basePlayerService.getPlayerById(playerId);
			int maxFriendCount = getMaxFriendCount(player.getVipLevel());

			int friendNum = getFriendNum(playerId);
			// The cap is checked again here because the requester's friend count may have grown
			// while the cross-server request was in flight.
			if (friendNum >= maxFriendCount) {
				CrossDeleteApproveFriend cdaf = new CrossDeleteApproveFriend();
				cdaf.setPlayerId(playerId);
				cdaf.setTargetId(targetId);
				int targeServertId = ServiceManager.getManager().getPlayerService().getPlayerServerId(targetId);
				cdaf.setTargetServerId(targeServertId);
				ServiceManager.getManager().getFriendSkeleton().send(cdaf);
				return;
			}
			Friend friend = null;
			FriendInfo friendInfo = null;
			friendInfo = getAllFriendList(playerId);
			friend = getFriend(friendInfo, targetId);
			friend.setApply(false);
			update(friendInfo);
			ServiceManager.getManager().getTaskService().addKeyValTask(playerId, "friends", getFriendNum(playerId));
		} else {
			// deleteFriend removes the pending entry and its login-notify mark.
			deleteFriend(playerId, targetId);
		}
	}

	@Override
	public boolean approve(WorldPlayer player, int friendId) {
		Player friendPlayer = (Player) basePlayerService.getPlayerById(friendId);
		int maxFriendCount = getMaxFriendCount(friendPlayer.getVipLevel());

		int friendNum = getFriendNum(friendId);

		Friend friend = null;
		FriendInfo friendInfo = null;
		// Only friendId's cap is compared here; player's own count is not checked.
		if (friendNum < maxFriendCount) {
			friendInfo = getAllFriendList(friendId);
			if (isApply(friendId, player.getId())) {
				friend = getFriend(friendInfo, player.getId());
				friend.setApply(false);
				UpdateFriend updateFriend = new UpdateFriend();
				updateFriend.setPlayerId(player.getId());
				WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(friendId);
				if (null != wp) {
					wp.sendData(updateFriend);
				}
			} else if (!isFriend(friendId, player.getId())) {
				friend = createFriend(player.getId());
				friend.setApply(false);
				friendInfo.getFriendSet().add(friend);
				sendAddFriendInfo(friendPlayer.getId(), friend);
			}
			update(friendInfo);
			log.info("approve:" + friendId + "添加好友：" + player.getId());

			// The player's side is reloaded and confirmed second; this step expects an entry for
			// friendId to already exist in player's set.
			friendInfo = getAllFriendList(player);
			friend = getFriend(friendInfo, friendId);
			friend.setApply(false);
			update(friendInfo);
			ServiceManager.getManager().getTaskService().addKeyValTask(friendId, "friends", getFriendNum(friendId));
			ServiceManager.getManager().getTaskService().addKeyValTask(player.getId(), "friends", getFriendNum(player.getId()));
			return true;
		}
		// Rejection drops the application from the approver's own list.
		deleteFriend(player.getId(), friendId);
		return false;
	}

	/**
	 * Pushes one AddFriendInfo describing friend to player wpId. Nothing is sent when that player
	 * is offline or the friend has no social info. Its fields match one row of sendFriendList.
	 */
	public void sendAddFriendInfo(int wpId, Friend friend) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer worldPlayer = playerService.getOnlinePlayer(wpId);
		if (null == worldPlayer) {
			return;
		}
		AddFriendInfo addFriendInfo = new AddFriendInfo();
		FriendInfo friendInfo = getAllFriendList(worldPlayer);
		Map<Integer, Integer> sendGiftMap = friendInfo.getSendGift();
		int playerId = 0;
		String playerName = null;
		int level = 0;
		byte sex = 0;
		int fighting = 0;
		int faceId = 0;
		int headId = 0;
		int vipLevel = 0;

		int headColor = 0;
		PlayerSocialInfo psi = playerService.getPlayerSocialInfo(friend.getFriendId());
		// Returning here means the client does not learn about the entry until the next full list
		// push.
		if (psi == null) {
			return;
		}
		playerId = psi.getPlayerId();
		playerName = psi.getName();
		level = psi.getLevel();
		sex = psi.getSex();
		fighting = psi.getFlighting();

		faceId = psi.getFaceId();
		headId = psi.getHeadId();

		vipLevel = psi.getVipLevel();
		headColor = psi.getHeadColor();

		addFriendInfo.setPlayerId(playerId);
		addFriendInfo.setPlayerName(playerName);
		addFriendInfo.setLevel(level);
		addFriendInfo.setSex(sex);
		addFriendInfo.setFighting(fighting);
		addFriendInfo.setSend(!friendInfo.getSendSet().contains(playerId));
		if (friend.getIsApply()) {
			addFriendInfo.setFriendType((byte) 2);
		} else {
			addFriendInfo.setFriendType((byte) 1);
		}

		if (psi.isOnline()) {
			addFriendInfo.setOnline((byte) 1);
		} else {
			addFriendInfo.setOnline((byte) 0);
		}

		addFriendInfo.setFaceItemId(faceId);
		addFriendInfo.setHeadItemId(headId);
		addFriendInfo.setApplyDate((int) (friend.getApplyDate().getTime() / 1000));

		boolean mentoring = false;

		// The server id is looked up again, not taken from a batch map; it decides the mentoring
		// check and is sent to the client.
		int serverId = playerService.getPlayerServerId(playerId);
		if (serverId == Server.config.getServerId()) {
			mentoring = mentoringService.isMentoring(worldPlayer.getId(), playerId);
		}
		if (mentoring) {
			PlayerMentoring playerMentoring = null;
			if (worldPlayer.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
				playerMentoring = mentoringService.getMyMentoring(worldPlayer.getId());
				addFriendInfo.setIsMentoring((byte) 2);
			} else {
				playerMentoring = mentoringService.getMyMentoring(playerId);
				addFriendInfo.setIsMentoring((byte) 1);
			}
			// mentoringNum is left at its default when no mentoring record exists.
			if (playerMentoring != null) {
				addFriendInfo.setMentoringNum(playerMentoring.getMoralityLevel());
			}
		} else {
			addFriendInfo.setIsMentoring((byte) 0);
		}
		addFriendInfo.setFriendNum(friend.getFriendNum());
		// 返回当天送出好友列表
		if (sendGiftMap.containsKey(playerId)) {
			addFriendInfo.setSendGift((byte) 0);
		} else {
			addFriendInfo.setSendGift((byte) 1);
		}
		addFriendInfo.setVipLevel((byte) vipLevel);

		// 跨服处理
		addFriendInfo.setServerId(serverId);
		addFriendInfo.setColour(headColor);
		worldPlayer.sendData(addFriendInfo);
	}

	@Override
	public boolean isApply(WorldPlayer player, int friendId) {
		FriendInfo friendInfo = getAllFriendList(player);
		Set<Friend> friendSet = friendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId && friend.getIsApply()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isApply(int playerId, int friendId) {
		FriendInfo fiendInfo = getAllFriendList(playerId);
		Set<Friend> friendSet = fiendInfo.getFriendSet();
		for (Friend friend : friendSet) {
			if (friend.getFriendId() == friendId && friend.getIsApply()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<Friend> getApplyFriend(FriendInfo friendInfo) {
		Set<Friend> friendSet = friendInfo.getFriendSet();
		List<Friend> applyList = new ArrayList<Friend>();
		for (Friend friend : friendSet) {
			if (friend.getIsApply()) {
				applyList.add(friend);
			}
		}
		return applyList;
	}

	@Override
	public List<Friend> getApplyFriend(WorldPlayer player) {
		FriendInfo friendInfo = getAllFriendList(player);
		return getApplyFriend(friendInfo);
	}

	@Override
	public void sendFriendOperation(WorldPlayer player, int[] friendId) {
		FriendInfo friendInfo = getAllFriendList(player);
		List<Integer> playerId = new ArrayList<Integer>();
		List<Byte> acceptType = new ArrayList<Byte>();
		List<Byte> sendType = new ArrayList<Byte>();
		Set<Friend> friendSet = friendInfo.getFriendSet();
		List<Integer> friendNum = new ArrayList<Integer>();
		int len = friendId.length;
		for (int i = 0; i < len; i++) {
			playerId.add(friendId[i]);
			// 处理好友赠送
			if (friendInfo.getAcceptMap().containsKey(friendId[i]) && !friendInfo.getReceiveSet().contains(friendId[i])) {
				acceptType.add(SUC);
			} else {
				acceptType.add(NOT_FRIEND);
			}
			// sendType is 0 when a gift already went to this id today, and 1 otherwise.
			if (friendInfo.getSendSet().contains(friendId[i])) {
				sendType.add(NOT_FRIEND);
			} else {
				sendType.add(SUC);
			}
			int friendN = 0;
			// The scan has no break, so if several entries share the id the last one seen wins;
			// ids not in the set report 0.
			for (Friend friend : friendSet) {
				if (friend.getFriendId() == friendId[i])
					friendN = friend.getFriendNum();
			}
			friendNum.add(friendN);
		}

		OperationOK ok = new OperationOK();
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ok.setAcceptType(ServiceUtils.getBytes(acceptType.toArray()));
		ok.setSendType(ServiceUtils.getBytes(sendType.toArray()));
		ok.setVigorNum((byte) friendInfo.getReceiveSet().size());
		ok.setFriendNum(ServiceUtils.getInts(friendNum.toArray()));

		player.sendData(ok);
	}

	@Override
	public void sendVigor(WorldPlayer worldPlayer, int friendId) {
		FriendInfo friendInfo = getAllFriendList(friendId);
		Map<Integer, Date> map = new HashMap<Integer, Date>();
		Date curDate = new Date();
		map.put(worldPlayer.getPlayer().getId(), curDate);
		// The containsKey check must come before putAll; after it the sender is always present,
		// and the first-gift branch could no longer be told apart.
		if (!friendInfo.getAcceptMap().containsKey(worldPlayer.getPlayer().getId())) {
			friendInfo.getAcceptMap().putAll(map);
			sendAcceptOK(friendId, friendInfo.getAcceptMap());
		} else {
			UpdateAccept updateAccept = new UpdateAccept();
			updateAccept.setPlayerId(worldPlayer.getId());
			updateAccept.setDate((int) (curDate.getTime() / 1000));
			WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(friendId);
			if (wp != null) {
				wp.sendData(updateAccept);
			}
			friendInfo.getAcceptMap().putAll(map);
		}
		update(friendInfo);
		// Counts the send toward the sender's task progress under its task key.
		ServiceManager.getManager().getTaskService().addKeyTask(worldPlayer.getId(), "zstl");
	}

	@Override
	public void sendFriendAcceptOKList(WorldPlayer player) {
		FriendInfo friendInfo = getAllFriendList(player);
		sendAcceptOK(player.getId(), friendInfo.getAcceptMap());
	}

	/**
	 * Builds one AcceptOK containing the acceptMap gifts first (type 1, id 0) followed by the
	 * stored events, with every field kept in parallel lists. friendId is the receiving player
	 * whose record is read; the packet is only sent if that player is online.
	 */
	private void sendAcceptOK(int friendId, Map<Integer, Date> acceptMap) {
		Set<Map.Entry<Integer, Date>> set = acceptMap.entrySet();
		if (set.size() == 0) {
		}
		AcceptOK acceptOK = new AcceptOK();
		List<Integer> playerId = new ArrayList<Integer>();
		List<String> playerName = new ArrayList<String>();
		List<Integer> date = new ArrayList<Integer>();
		List<Byte> acceptType = new ArrayList<Byte>();
		List<Byte> sendType = new ArrayList<Byte>();
		List<Integer> vigor = new ArrayList<Integer>();
		List<Integer> typeList = new ArrayList<Integer>();
		List<Integer> friendNum = new ArrayList<Integer>();
		List<Integer> id = new ArrayList<Integer>();
		byte vigorNum = 0;
		FriendInfo friendInfo = getAllFriendList(friendId);
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(friendId);
		Player player = null;
		int chumAddPower = operationParamService.getChumAddPower();
		// Senders that no longer load are skipped before any list is appended to, so every list
		// stays the same length.
		for (Map.Entry<Integer, Date> entry : set) {
			player = (Player) basePlayerService.getPlayerById(entry.getKey());
			if (null == player) {
				continue;
			}
			playerId.add(player.getId());
			playerName.add(player.getName());
			date.add((int) (entry.getValue().getTime() / 1000));
			if (friendInfo.getAcceptMap().containsKey(entry.getKey())
					&& !friendInfo.getReceiveSet().contains(entry.getKey())) {
				acceptType.add((byte) 1);
			} else {
				acceptType.add((byte) 0);
			}
			if (friendInfo.getSendSet().contains(entry.getKey())) {
				sendType.add((byte) 0);
			} else {
				sendType.add((byte) 1);
			}
			// 密友或配偶赠送的活力按倍数计算
			Friend friend = getFriend(friendInfo, entry.getKey());
			// Here && binds tighter than ||, so the bonus applies when the sender's entry is a
			// chum, or when the sender's couple id equals the receiver. For example, chumAddPower
			// 3 gives vigor 6 instead of 2, and friendNum three times getSendFriendNum.
			if (friend != null && friend.getChum() == 1 || player.getCoupleId() == friendId) {
				vigor.add(2 * chumAddPower);
				friendNum.add(ServiceManager.getManager().getOperationParamService().getSendFriendNum() * chumAddPower);
			} else {
				vigor.add(2);
				friendNum.add(ServiceManager.getManager().getOperationParamService().getSendFriendNum());
			}

			// Type 1 and id 0 mark acceptMap rows, so the client can tell them apart from event
			// rows.
			typeList.add(1);
			id.add(0);
		}
		boolean flag = false;

		LinkedList<FriendEvent> eventList = friendInfo.getEventList();
		for (int i = 0; i < eventList.size(); i++) {
			FriendEvent event = eventList.get(i);
			// Events stored without an id get a new table id here, and flag makes sure the record
			// is saved once after the loop.
			if (event.getId() == 0) {
				int tableID = redisService.getTableID(FriendEvent.class);
				event.setId(tableID);
				flag = true;
			}
			// ADD_SHUANGXIU events resolve the name through social info, while other events need a
			// loadable Player; events that fail the lookup are skipped in every list.
			if (event.getType() == ADD_SHUANGXIU) {
				PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService()
						.getPlayerSocialInfo(event.getFriendId());
				if (null == socialInfo) {
					continue;
				}
				playerId.add(socialInfo.getPlayerId());
				playerName.add(socialInfo.getName());
			} else {
				player = (Player) basePlayerService.getPlayerById(event.getFriendId());
				if (null == player) {
					continue;
				}
				playerId.add(player.getId());
				playerName.add(player.getName());
			}

			Friend friend = getFriend(friendInfo, event.getFriendId());
			typeList.add(event.getType());
			// Only SEND_HUOLI events from a chum friend get the chumAddPower multiplier on the
			// friend value and on vigor; every other event type gets vigor 0.
			if (friend != null && friend.getChum() == 1 && event.getType() == SEND_HUOLI) {
				friendNum.add(event.getFriendNum() * chumAddPower);
			} else {
				friendNum.add(event.getFriendNum());
			}
			date.add(event.getTime());
			acceptType.add((byte) 0);
			sendType.add((byte) 0);
			if (event.getType() == SEND_HUOLI) {
				if (friend != null && friend.getChum() == 1) {
					vigor.add(2 * chumAddPower);
				} else {
					vigor.add(2);
				}
			} else {
				vigor.add(0);
			}
			id.add(event.getId());
		}
		// The record is saved only when event ids were assigned, not on every push.
		if (flag) {
			try {
				cacheService.update(friendInfo);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		// The vigor count is the number of gifts already collected today.
		vigorNum = (byte) friendInfo.getReceiveSet().size();

		acceptOK.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		acceptOK.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		acceptOK.setDate(ServiceUtils.getInts(date.toArray()));
		acceptOK.setAcceptType(ServiceUtils.getBytes(acceptType.toArray()));
		acceptOK.setSendType(ServiceUtils.getBytes(sendType.toArray()));
		acceptOK.setVigor(ServiceUtils.getInts(vigor.toArray()));
		acceptOK.setVigorNum(vigorNum);
		acceptOK.setTypeList(ServiceUtils.getInts(typeList.toArray()));
		acceptOK.setFriendNum(ServiceUtils.getInts(friendNum.toArray()));
		acceptOK.setId(ServiceUtils.getInts(id.toArray()));

		if (worldPlayer != null) {
			worldPlayer.sendData(acceptOK);
		}
	}

	@Override
	public void sendDeleteFriend(int playerId, int[] friendId, byte deleteType) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null != player) {
			DeleteFriendOK ok = new DeleteFriendOK();
			ok.setPlayerId(friendId);
			ok.setDeleteType(deleteType);
			player.sendData(ok);
		}
	}

	@Override
	public void sendDeleteFriend(int playerId, int friendId, byte deleteType) {
		sendDeleteFriend(playerId, new int[] { friendId }, deleteType);
	}

	@Override
	public void deleteAccept(int playerId, int[] friendId) {
		Player player = (Player) basePlayerService.getPlayerById(playerId);
		if (null == player) {
			return;
		}
		FriendInfo friendInfo = getAllFriendList(playerId);
		List<Integer> deleteList = new ArrayList<Integer>();
		int len = friendId.length;
		// Ids are collected before removal, so the DeleteAccept packet lists only entries that
		// really existed.
		for (int i = 0; i < len; i++) {
			if (friendInfo.getAcceptMap().containsKey(friendId[i])) {
				deleteList.add(friendId[i]);
			}
		}

		int size = deleteList.size();
		for (int i = 0; i < size; i++) {
			friendInfo.getAcceptMap().remove(deleteList.get(i));
		}
		sendAccept(playerId, ServiceUtils.getInts(deleteList.toArray()));
		update(friendInfo);
	}

	/**
	 * Skips sending when nothing was removed or the player is offline.
	 */
	private void sendAccept(int playerId, int[] friendId) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (friendId.length == 0 || null == player) {
			return;
		}
		DeleteAccept deleteAccept = new DeleteAccept();
		deleteAccept.setFriendId(friendId);
		player.sendData(deleteAccept);
	}

	@Override
	public void deleteAccept(int playerId, int friendId) {
		deleteAccept(playerId, new int[] { friendId });
	}

	@Override
	public Set<Integer> getFriendAndGuildMember(WorldPlayer player, byte playerType) {
		Set<Integer> idSet = new HashSet<Integer>();
		List<Friend> friendList = null;
		List<GuildMember> guildList = null;
		switch (playerType) {
		case 1:
			friendList = getFriendList(player);
			for (Friend friend : friendList) {
				idSet.add(friend.getFriendId());
			}
			break;
		case 2:
			guildList = guildService.getGuildMember(player);
			for (GuildMember gm : guildList) {
				idSet.add(gm.getPlayerId());
			}
			break;
		case 3:
			friendList = getFriendList(player);
			for (Friend friend : friendList) {
				idSet.add(friend.getFriendId());
			}
			guildList = guildService.getGuildMember(player);
			for (GuildMember gm : guildList) {
				idSet.add(gm.getPlayerId());
			}
			break;
		case 5:
			friendList = getFriendList(player);
			for (Friend friend : friendList) {
				idSet.add(friend.getFriendId());
			}
			break;
		default:
			break;
		}
		// The own-id removal covers the guild case, where the player is a member of their own
		// guild.
		idSet.remove(player.getPlayer().getId());
		return idSet;
	}

	@Override
	public List<Player> getFriendAndGuildMember(WorldPlayer worldPlayer, byte type, byte playerType) {
		Set<Integer> idSet = getFriendAndGuildMember(worldPlayer, playerType);
		Set<Integer> resultSet = new HashSet<Integer>();
		switch (type) {
		case 0:
			for (int id : idSet) {
				if (!ServiceManager.getManager().getPlayerService().playerIsOnline(id)) {
					resultSet.add((int) id);
				}
			}
			break;
		case 1:
			for (int id : idSet) {
				if (ServiceManager.getManager().getPlayerService().playerIsOnline(id)) {
					resultSet.add((int) id);
				}
			}
			break;
		case 2:
			resultSet.addAll(idSet);
			break;
		default:
			break;
		}

		List<Player> playerList = new ArrayList<Player>();
		Player player = null;
		// Players living on other servers are silently left out of the returned list.
		for (int id : resultSet) {
			boolean isInServer = ServiceManager.getManager().getPlayerService().isInServer(id);
			if (isInServer) {
				player = (Player) ServiceManager.getManager().getPlayerService().getPlayerById(id);
				playerList.add(player);
			}
		}
		return playerList;
	}

	@Override
	public void initEveryDay(WorldPlayer player) {
		try {
			FriendInfo friendInfo = getAllFriendList(player);
			Date morning = DateUtil.getMorning(new Date());
			// curDate holds the morning timestamp of the last reset, so an exact match means
			// today's reset already ran.
			if (friendInfo.getCurDate().getTime() == morning.getTime()) {
				return;
			}
			friendInfo.setCurDate(morning);
			List<Integer> deleteList = new ArrayList<Integer>();
			// Only gifts already collected (those in receiveSet) are removed; gifts not yet
			// collected stay in acceptMap across the day change.
			for (int id : friendInfo.getReceiveSet()) {
				friendInfo.getAcceptMap().remove(id);
				deleteList.add(id);
			}
			friendInfo.getReceiveSet().clear();
			friendInfo.getSendSet().clear();
			sendAccept(player.getId(), ServiceUtils.getInts(deleteList.toArray()));
			update(friendInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void crossAddFriendNotApprove(int playerId, int otherId) {
		if (playerId == otherId) {
			return;
		}
		Player worldPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		int maxFriendCount = getMaxFriendCount(worldPlayer.getVipLevel());

		FriendInfo friendInfo = getAllFriendList(playerId);

		// getMaxFriendCount returns 0 when no VIP rule exists, so a player without a rule always
		// fails this check.
		if (getFriendNum(playerId) >= maxFriendCount) {
			// 跨服加好友失败事件的处理
			CrossInviteAddFriendFail ciaf = new CrossInviteAddFriendFail();
			ciaf.setPlayerId(playerId);
			ciaf.setTargetId(otherId);
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(otherId);
			ciaf.setTargetServerId(targetServerId);
			ServiceManager.getManager().getPlayerSkeleton().send(ciaf);
			return;
		}

		// An existing pending entry from the other player is confirmed in place instead of
		// creating a second entry.
		if (isApply(playerId, otherId)) {
			// 如果本地存在对方的申请记录则直接接受
			Friend friend = getFriend(friendInfo, otherId);
			friend.setApply(false);
			update(friendInfo);
			log.info("addFriendNotApprove:" + playerId + "添加好友(自动审批)：" + otherId);
		} else if (!isFriend(playerId, otherId)) {
			// 如果本地不存在则创建对方
			Friend friend = createFriend(otherId);
			friend.setApply(false);
			friendInfo.getFriendSet().add(friend);
			// 推送同服添加数据
			sendAddFriendInfo(playerId, friend);
			update(friendInfo);
			log.info("addFriendNotApprove:" + playerId + "添加好友：" + otherId);
		}

	}

	@Override
	public void addFriendNotApprove(int playerId, int otherId) {
		if (playerId == otherId) {
			return;
		}
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		int maxFriendCount = getMaxFriendCount(player.getVipLevel());

		FriendInfo friendInfo = getAllFriendList(playerId);

		int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(otherId);
		// The server where the target lives decides which branch runs.
		if (targetServerId == Server.config.getServerId()) {// 同服加好友
			Player otherPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(otherId);
			int maxFriendCountOther = getMaxFriendCount(otherPlayer.getVipLevel());

			FriendInfo otherInfo = getAllFriendList(otherId);

			// Both caps are checked before either side is changed, so on the same server either
			// both records change or neither does.
			if (getFriendNum(playerId) >= maxFriendCount) {
				return;
			} else if (getFriendNum(otherId) >= maxFriendCountOther) {
				return;
			}

			if (isApply(playerId, otherId)) {
				// 如果本地存在对方的申请记录则直接接受
				Friend otherFriend = getFriend(friendInfo, otherId);
				otherFriend.setApply(false);
				update(friendInfo);
				log.info("addFriendNotApprove:" + playerId + "添加好友(自动审批)：" + otherId);
			} else if (!isFriend(playerId, otherId)) {
				// 如果本地不存在则创建对方
				Friend otherFriend = createFriend(otherId);
				otherFriend.setApply(false);
				friendInfo.getFriendSet().add(otherFriend);
				// 推送同服添加数据
				sendAddFriendInfo(playerId, otherFriend);
				update(friendInfo);
				log.info("addFriendNotApprove:" + playerId + "添加好友：" + otherId);
			}

			// The second half mirrors the first with the roles swapped, so each player ends up
			// with a confirmed entry for the other.
			if (isApply(otherPlayer.getId(), playerId)) {
				// 如果本地存在对方的申请记录则直接接受
				Friend friend = getFriend(otherInfo, playerId);
				friend.setApply(false);
				update(otherInfo);
				log.info("addFriendNotApprove:" + otherId + "添加好友(自动审批)：" + playerId);
			} else if (!isFriend(otherPlayer.getId(), playerId)) {
				// 如果本地不存在则创建对方
				Friend friend = createFriend(playerId);
				friend.setApply(false);
				otherInfo.getFriendSet().add(friend);
				// 推送同服添加数据
				sendAddFriendInfo(otherId, friend);
				update(otherInfo);
				log.info("addFriendNotApprove:" + otherId + "添加好友：" + playerId);
			}
		} else {// 不在同一个服务器上
			if (getFriendNum(playerId) >= maxFriendCount) {
				return;
			}

			if (isApply(playerId, otherId)) {
				// 如果本地存在对方的申请记录则直接接受
				Friend otherFriend = getFriend(friendInfo, otherId);
				otherFriend.setApply(false);
				update(friendInfo);
				log.info("addFriendNotApprove:" + playerId + "添加好友(自动审批)：" + otherId);
			} else if (!isFriend(playerId, otherId)) {
				// 如果本地不存在则创建对方
				Friend otherFriend = createFriend(otherId);
				otherFriend.setApply(false);
				friendInfo.getFriendSet().add(otherFriend);
				// 推送同服添加数据
				sendAddFriendInfo(playerId, otherFriend);
				update(friendInfo);
				log.info("addFriendNotApprove:" + playerId + "添加好友：" + otherId);
			}
			// 通知跨服服务器添加好友的处理
			CrossInviteAddFriend ciaf = new CrossInviteAddFriend();
			ciaf.setPlayerId(playerId);
			ciaf.setTargetId(otherId);
			ciaf.setTargetServerId(targetServerId);
			ServiceManager.getManager().getPlayerSkeleton().send(ciaf);
		}
	}

	@Override
	public boolean isHasFriend(WorldPlayer player, List<Integer> playerIdList) {
		for (int id : playerIdList) {
			if (id == player.getId())
				continue;
			if (isFriend(player, id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getMaxFriendCount(int vipLevel) {
		VipRestriction vipRestriction = vipRestrictionService.getRestriction(vipLevel, (byte) 9);

		if (vipRestriction != null) {
			return vipRestriction.getCount();
		}
		return 0;
	}

	@Override
	public int getFriendReceiveUpper(int vipLevel) {
		VipRestriction vipRestriction = vipRestrictionService.getRestriction(vipLevel, (byte) 10);
		if (vipRestriction != null) {
			return vipRestriction.getCount();
		}
		return 0;
	}

	@Override
	public void addFriendNum(FriendInfo f1, FriendInfo f2, int num) {
		addFriendNum(f1, num, f2.getPlayerId());
		addFriendNum(f2, num, f1.getPlayerId());
		update(f1);
		update(f2);
		EventManager.getManager().eventExecute((short) 3, f1);
		EventManager.getManager().eventExecute((short) 3, f2);
	}

	/**
	 * Finds f1's entry for friendId (the last match if duplicates exist) and adds num, clamped to
	 * the configured maximum. For example, current 95 plus 30 with a maximum of 100 stores 100. A
	 * chum in a room gets its room info resynced.
	 */
	private void addFriendNum(FriendInfo f1, int num, int friendId) {
		Set<Friend> friendSet = f1.getFriendSet();
		Friend friend = null;
		for (Friend f : friendSet) {
			if (f.getFriendId() == friendId) {
				friend = f;
			}
		}
		if (friend == null) {
			return;
		}
		// Locks the entry so two concurrent additions to the same friend cannot both read the old
		// value.
		synchronized (friend) {
			num = num + friend.getFriendNum();
			// 不超过好友度上限
			if (num >= ServiceManager.getManager().getOperationParamService().getMaxFriendNum()) {
				num = ServiceManager.getManager().getOperationParamService().getMaxFriendNum();
			}
			friend.setFriendNum(num);
		}
		// Only chum entries trigger the room sync, and only when the owner is online and in a room
		// (roomId > 0).
		if (friend.getChum() == IS_CHUM) {
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(f1.getPlayerId());
			if (null != player && player.getRoomId() > 0) {
				ServiceManager.getManager().getRoomService().synRoomInfo(player);
			}
		}
	}

	@Override
	public void addEvent(FriendInfo f1, FriendEvent event) {
		LinkedList<FriendEvent> eventList = f1.getEventList();
		eventList.add(event);
		// 超出上限时从最早的事件开始移除，最多移除10条
		for (int i = 0; i < 10; i++) {
			if (eventList.size() >= ServiceManager.getManager().getOperationParamService().getMaxEventNum()) {
				eventList.remove(0);
			} else {
				break;
			}
		}
		update(f1);
	}

	@Override
	@Event(eventId = 2)
	public void fight(List<Integer> playerIds, int type) {
		if (playerIds == null || playerIds.size() < 2) {
			return;
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// The loop runs i from 1, so the outer player is index i-1 and the inner loop starts at i;
		// a list of 3 gives the pairs (0,1), (0,2) and (1,2).
		for (int i = 1; i < playerIds.size(); i++) {
			int pid = playerIds.get(i - 1);
			boolean isInServer = playerService.isInServer(pid);
			if (!isInServer) {
				continue;
			}
			Player playerById = (Player) playerService.getPlayerById(pid);
			if (null == playerById) {
				continue;
			}
			FriendInfo friendInfo = getAllFriendList(pid);

			Set<Friend> friendSet = friendInfo.getFriendSet();
			// Only confirmed friends of the outer player are candidates; pending applications earn
			// nothing from fighting together.
			Set<Integer> idSet = new HashSet<Integer>();
			for (Friend friend : friendSet) {
				if (!friend.getIsApply()) {
					idSet.add(friend.getFriendId());
				}
			}
			// 遍历其他的id
			for (int j = i; j < playerIds.size(); j++) {
				// 基数
				int fightFriendNum = operationParamService.getFightFriendNum();
				// 好友和夫妻的关系不能同时存
				boolean flag = true;
				int playerId = playerIds.get(j);
				Player player = (Player) playerService.getPlayerById(playerId);
				if (null == player) {
					continue;
				}
				// A couple multiplies the base by the couple factor and sets flag false, which
				// blocks the chum and mentoring bonuses. Since this happens before the friend
				// check, a couple still only gains value if they are confirmed friends.
				if (playerById.getCoupleId() == playerId) {
					flag = false;
					fightFriendNum *= operationParamService.getCoupleFightFriend();
				}
				// playerId是否是playerById的好友
				if (idSet.contains(playerId)) {
					// 获取好友信息
					FriendInfo allFriendList = getAllFriendList(playerId);
					// 查询好友信息
					Friend friend = getFriend(friendInfo, playerId);
					// 密友或师徒加成
					if (friend != null && friend.getChum() == 1 && flag) {
						// The chum bonus takes priority over the mentoring bonus; the two are
						// never combined.
						fightFriendNum *= operationParamService.getChumFightFriend();
					} else if (mentoringService.isMentoring(playerId, pid) && flag) {
						fightFriendNum *= operationParamService.getMentoringFightFriend();
					}
					// addFriendNum updates and saves both records and fires their events, so each
					// pair gets two saves here plus one more per addEvent call.
					addFriendNum(friendInfo, allFriendList, fightFriendNum);
					// 增加事件信息
					FriendEvent event = new FriendEvent();
					int tableID = redisService.getTableID(FriendEvent.class);
					event.setId(tableID);
					event.setFriendId(playerId);
					// Both events record the configured base value, not the multiplied value that
					// was actually added.
					event.setFriendNum(ServiceManager.getManager().getOperationParamService().getFightFriendNum());
					event.setType(FIGHT);
					event.setTime((int) (System.currentTimeMillis() / 1000));
					addEvent(friendInfo, event);
					// 增加事件信息
					FriendEvent eventNext = new FriendEvent();
					int tableID1 = redisService.getTableID(FriendEvent.class);
					eventNext.setId(tableID1);
					eventNext.setFriendId(friendInfo.getPlayerId());
					eventNext.setFriendNum(ServiceManager.getManager().getOperationParamService().getFightFriendNum());
					eventNext.setType(FIGHT);
					eventNext.setTime((int) (System.currentTimeMillis() / 1000));
					addEvent(allFriendList, eventNext);
				}
			}
		}
	}

	@Override
	public boolean addChum(FriendInfo friendInfo, int chumId) {
		boolean flag = false;
		synchronized (friendInfo) {
			// 获取密友数量
			int chumNum = getChumNum(friendInfo);
			int maxChum = operationParamService.getMaxChum();
			if (chumNum >= maxChum) {
				return flag;
			}
			// 获取好友信息
			Friend friend = getFriend(friendInfo, chumId);
			if (friend == null) {
				return flag;
			}
			// 设置密友标志
			friend.setChum(IS_CHUM);
			flag = true;
			// 密友已满时清空申请
			if (getChumNum(friendInfo) >= maxChum) {
				friendInfo.getApplyChum().clear();
			}
			return flag;
		}
	}

	@Override
	public boolean removeChum(FriendInfo friendInfo, int chumId) {
		boolean flag = true;
		synchronized (friendInfo) {
			// 获取好友信息
			Friend friend = getFriend(friendInfo, chumId);
			if (friend == null) {
				return flag;
			}
			// 取消密友标志
			friend.setChum(IS_NOT_CHUM);
		}
		return flag;
	}

	@Override
	public int getChumNum(FriendInfo friendInfo) {
		int num = 0;
		for (Friend friend : friendInfo.getFriendSet()) {
			if (friend.getChum() == 1)
				num++;
		}
		return num;
	}

	@Override
	public void updateSpaceTime(int playerId, int spacePlayerId) {
		try {
			FriendInfo friendInfo = getAllFriendList(playerId);
			Friend friend = getFriend(friendInfo, spacePlayerId);
			if (friend == null) {
				return;
			}
			if (friend.getIsApply()) {
				return;
			}
			friend.setSpaceTime(new Date().getTime());
			update(friendInfo);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}
	
	@Override
	public void pushBlackList(WorldPlayer wPlayer){
		PlayerService basePlayerService = ServiceManager.getManager().getPlayerService();
		FriendInfo friendInfo = getAllFriendList(wPlayer.getId());
		
		List<Integer> playerId = new ArrayList<Integer>();
		List<String> playerName = new ArrayList<String>();
		List<Integer> level = new ArrayList<Integer>();
		List<Byte> sex = new ArrayList<Byte>();
		List<Byte> online = new ArrayList<Byte>();
		List<Byte> vipLevel = new ArrayList<Byte>();
		List<Integer> faceItemId = new ArrayList<Integer>();
		List<Integer> headItemId = new ArrayList<Integer>();
		List<Integer> colour = new ArrayList<Integer>();
		List<Integer> serverId = new ArrayList<Integer>();
		
		// Keys are built from the black set before the loop, and the loop walks the same set, so
		// both maps cover the visited ids.
		String[] hashKeys = friendInfo.getBlackSet().stream().map(String::valueOf).toArray(String[]::new);

		Map<Integer, PlayerSocialInfo> playerMap = basePlayerService.getPlayerSocialInfoMap(hashKeys);
		Map<Integer, Integer> serverIdMap = basePlayerService.getPlayerServerIdMap(hashKeys);
		
		Set<Integer> delSet = new HashSet<Integer>();
		PlayerSocialInfo playerInfo = null;
		for (Integer targetPlayerId : friendInfo.getBlackSet()) {
			playerInfo = playerMap.get(targetPlayerId);
			
			// Removal is deferred to after the loop, so the black set is not changed while it is
			// being iterated.
			if(playerInfo == null) {
				delSet.add(targetPlayerId);
				continue;
			}
			
			playerId.add(targetPlayerId);
			playerName.add(playerInfo.getName());
			level.add(playerInfo.getLevel());
			sex.add(playerInfo.getSex());
			online.add(playerInfo.isOnline() ? (byte) 1 : (byte) 0);
			vipLevel.add(playerInfo.getVipLevel());
			faceItemId.add(playerInfo.getFaceId());
			headItemId.add(playerInfo.getHeadId());
			colour.add(playerInfo.getHeadColor());
			serverId.add(serverIdMap.get(targetPlayerId));
		}
		if(!delSet.isEmpty()) {
			friendInfo.getBlackSet().removeAll(delSet);
			update(friendInfo);
		}
		
		GetBlackListOk ok = new GetBlackListOk();
		ok.setPlayerId(ServiceUtils.getInts(playerId));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setLevel(ServiceUtils.getInts(level));
		ok.setSex(ServiceUtils.getBytes(sex));
		ok.setOnline(ServiceUtils.getBytes(online));
		ok.setVipLevel(ServiceUtils.getBytes(vipLevel));
		ok.setFaceItemId(ServiceUtils.getInts(faceItemId));
		ok.setHeadItemId(ServiceUtils.getInts(headItemId));
		ok.setColour(ServiceUtils.getInts(colour));
		ok.setServerId(ServiceUtils.getInts(serverId));
		
		wPlayer.sendData(ok);
	}
	
	@Override
	public void requestAddShuangXiu(WorldPlayer player,int playerId){
		if (!ServiceManager.getManager().getUpgradeAttributeService().isOpen(player.getLevel())) {
			log.error("未开启修炼功能,不能申请");
			return;
		}
		UpgradeAttributeInfo attrInfo = ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(player.getId());
		if(!attrInfo.getOpenShuangXiu()){
			log.error("未开启双修功能,不能申请");
			return;
		}
		
		// A positive partner id means a pairing already exists; 0 means none.
		if(attrInfo.getShuangXiuPlayerId()>0){
			log.error("已经有双修对象，不能再申请");
			return;
		}
		
		PlayerSocialInfo info = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerId);
		if(info!=null){//可能为空
			if (!ServiceManager.getManager().getUpgradeAttributeService().isOpen(info.getLevel())) {
				log.error("对象未开启修炼功能,不能申请");
				return;
			}
			
			if(info.getShuangXiu()>0){
				log.error("对象已经有双修玩家，不能申请");
				return;
			}
		}
		
		// The request set is changed in memory here, and no cacheService.update follows in this
		// method.
		attrInfo.getReqShuangXiuSet().add(playerId);
		
		int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
		// A target on this server gets the event directly; otherwise the target's server receives
		// CrossAddShuangXiu and is expected to run addShuangXiuReq there.
		if(serverId==Server.config.getServerId()){
			addShuangXiuReq(player.getId(), playerId);
		}else{
			CrossAddShuangXiu add = new CrossAddShuangXiu();
			add.setServerId(serverId);
			add.setFromPlayerId(player.getId());
			add.setToPlayerId(playerId);
			ServiceManager.getManager().getFriendSkeleton().send(add);
		}
		
		// Result 1 goes back to the requester once the request has been routed; every failure
		// above only logs and sends nothing.
		AddShuangXiuOk ok = new AddShuangXiuOk();
		ok.setPlayerId(playerId);
		ok.setResult((byte) 1);
		player.sendData(ok);
	}
	
	@Override
	public void addShuangXiuReq(int fromId,int toId){
		FriendInfo friendInfo = getAllFriendList(toId);
		boolean add=true;
		List<FriendEvent> list = friendInfo.getEventList();
		for (FriendEvent event : list) {
			if(event.getFriendId() == fromId && event.getType() == ADD_SHUANGXIU){
				add=false;
				break;
			}			
		}
		
		if(!add)return;
		
		FriendEvent event = new FriendEvent();
		int tableID = ServiceManager.getManager().getRedisService().getTableID(FriendEvent.class);
		event.setId(tableID);
		event.setFriendId(fromId);
		event.setFriendNum(0);
		event.setType(ADD_SHUANGXIU);
		event.setTime((int) (System.currentTimeMillis() / 1000));
		// Calling through the service manager means addEvent trims the list and saves the record.
		ServiceManager.getManager().getFriendService().addEvent(friendInfo, event);

		WorldPlayer player = ServiceManager.getManager().getPlayerService().getLoadPlayer(toId);
		if(player!=null){
			ServiceManager.getManager().getFriendService().sendFriendAcceptOKList(player);
		}
	}

	
	@Override
	public void requestApproveShuangXiu(WorldPlayer player,int playerId,byte opType){
		int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
		FriendInfo friendInfo = getAllFriendList(player.getId());
		UpgradeAttributeInfo attrInfo = ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(player.getId());
		// A rejection removes the event, tells the client, then clears this player from the
		// requester's request set, directly on this server or through CrossApproveShuangXiu with
		// opType 2.
		if(opType == 2){//拒绝
			rmApproveShuangXiuEvent(friendInfo,playerId);
			
			// When the rejected requester is the current partner, the client gets an extra
			// message.
			if(attrInfo.getShuangXiuPlayerId()==playerId){
				String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_YOU_OTHER_SHUANGXIU_ING");
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)1, (byte)2, msg));
			}else
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)1, (byte)2, ""));
			
			if(serverId==Server.config.getServerId()){
				UpgradeAttributeInfo otherAttrInfo = ServiceManager.getManager().getUpgradeAttributeService()
						.getPlayerUpgradeAttr(playerId);
				otherAttrInfo.getReqShuangXiuSet().remove(player.getId());
				try {
					cacheService.update(otherAttrInfo);
				} catch (Throwable e) {
					log.error("", e);
				}
			}else{
				CrossApproveShuangXiu req = new CrossApproveShuangXiu();
				req.setFromServerId(Server.config.getServerId());
				req.setToServerId(serverId);
				req.setFromId(player.getId());
				req.setToId(playerId);
				req.setOpType((byte) 2);
				ServiceManager.getManager().getFriendSkeleton().send(req);
			}
			return;
		}
		
		// Without a stored ADD_SHUANGXIU event from playerId, the approval is dropped with no
		// reply.
		if(!hasShuangXiuReq(friendInfo, playerId)){
			log.error("失败：对方没有申请双修");
			return;
		}
		
		if(attrInfo.getShuangXiuPlayerId()>0){
			log.error("失败：自己已经有双修对象");
			rmApproveShuangXiuEvent(friendInfo,playerId);
			String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_YOU_HAS_SHUANGXIU");
			if(attrInfo.getShuangXiuPlayerId()==playerId){
				msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_YOU_OTHER_SHUANGXIU_ING");
			}			
			player.sendData(sendApproveShuangXiuMsg(playerId, (byte)3, (byte)1,msg));
			return;
		}
		
		// limitDate is an epoch millisecond deadline; the remaining time is formatted into the
		// message's {1} placeholder.
		if(attrInfo.getLimitDate()>System.currentTimeMillis()){
			log.error("失败：自己在惩罚期");
			String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_YOU_LIMIT");
			msg = msg.replace("{1}", DateUtil.getTimeStrByMillisSec(attrInfo.getLimitDate() - System.currentTimeMillis()));
			player.sendData(sendApproveShuangXiuMsg(playerId, (byte)4, (byte)1,msg));
			return;
		}
		
		PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerId);
		// When social info is missing, the requester-side checks are skipped and the approval
		// continues.
		if(socialInfo!=null){
			if(socialInfo.getShuangXiu()>0){//对方已经有双修对象了
				log.error("失败:对方有有双修对象");
				//删除请求
				rmApproveShuangXiuEvent(friendInfo,playerId);
				String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_OTHER_HAS_SHUANGXIU");
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)2, (byte)1,msg));
				return;
			}
			
			if(socialInfo.getShuangXiuLimitDate()>System.currentTimeMillis()){
				log.error("失败：对方在惩罚期");
				String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_OTHER_LIMIT");
				msg = msg.replace("{1}", DateUtil.getTimeStrByMillisSec(socialInfo.getShuangXiuLimitDate() - System.currentTimeMillis()));
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)4, (byte)1,msg));
				return;
			}
		}
		
		// lockDate is set on the cross-server path for 10 seconds while the reply is pending;
		// during that time this check answers with result 3.
		if(attrInfo.getLockDate()>System.currentTimeMillis()){
			log.info("双修确认锁定期");
			player.sendData(sendApproveShuangXiuMsg(playerId, (byte)3, (byte)1,""));
			return;
		}
		
		// Same server: the requester's record is reserved for this player first, then this
		// player's record for the requester. Only if both succeed are the request sets cleared and
		// social info refreshed for both.
		if(serverId==Server.config.getServerId()){
			UpgradeAttributeInfo otherAttrInfo = ServiceManager.getManager().getUpgradeAttributeService()
						.getPlayerUpgradeAttr(playerId);
			
			// tryShuangXiu succeeds only when the target record has no partner, so a requester
			// that paired elsewhere in the meantime makes this fail with result 2.
			if(tryShuangXiu(player.getId(), otherAttrInfo)){
				if(!tryShuangXiu(playerId, attrInfo)){
					String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_YOU_HAS_SHUANGXIU");
					player.sendData(sendApproveShuangXiuMsg(playerId, (byte)3, (byte)1,msg));
					return;
				}
				// The partner id was already set by tryShuangXiu; this line sets the same value
				// again.
				attrInfo.setShuangXiuPlayerId(playerId);				
				attrInfo.getReqShuangXiuSet().clear();				
				
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)1, (byte)1,""));
				ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());

				
				Player other = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
				ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(other);
				
				otherAttrInfo.getReqShuangXiuSet().clear();
				WorldPlayer otherWorldPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
				if(otherWorldPlayer!=null){
					ServiceManager.getManager().getUpgradeAttributeService().requestUpgradeInfo(otherWorldPlayer);
				}
				
				try {
					cacheService.update(attrInfo);
					cacheService.update(otherAttrInfo);
				} catch (Throwable e) {
					log.error("", e);
				}
				
			}else{
				String msg = GameMessageService.getGameMessage(player.getLanguage(), "APPROVE_FAIL_OTHER_HAS_SHUANGXIU");
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)2, (byte)1,msg));
			}
			// The request event is removed after both the success and the failure outcome.
			rmApproveShuangXiuEvent(friendInfo,playerId);
			
		}else{//不在同服上
			// Cross server: this player's own record is reserved, locked for 1000*10 = 10,000 ms,
			// and opType 1 is sent. If the reservation fails, the event is removed and opType 2 is
			// sent instead. The final outcome arrives in approveShuangXiu as opType 3 or 4.
			byte type = 1;
			if(tryShuangXiu(playerId, attrInfo)){
				attrInfo.setLockDate(System.currentTimeMillis()+1000*10);
			}else{
				type = 2;
				rmApproveShuangXiuEvent(friendInfo,playerId);
				player.sendData(sendApproveShuangXiuMsg(playerId, (byte)1, (byte)2,""));
			}
			
			CrossApproveShuangXiu req = new CrossApproveShuangXiu();
			req.setFromServerId(Server.config.getServerId());
			req.setToServerId(serverId);
			req.setFromId(player.getId());
			req.setToId(playerId);
			req.setOpType(type);
			ServiceManager.getManager().getFriendSkeleton().send(req);

			try {
				cacheService.update(attrInfo);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}
	
	@Override
	public void approveShuangXiu(int fromServerId,int fromId,int toId,byte opType){
		FriendInfo friendInfo = null;
		WorldPlayer player = null;
		UpgradeAttributeInfo attrInfo = ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(toId);
		switch(opType){
		// fromId and toId are swapped in the reply, so it is addressed back to the approver on
		// fromServerId.
		case 1://同意
			byte type;
			if(tryShuangXiu(fromId, attrInfo)){
				type = 4;
				Player p = ServiceManager.getManager().getPlayerService().getPlayerById(toId);
				ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(p);
				
				WorldPlayer wp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(toId);
				if(wp!=null)
					ServiceManager.getManager().getUpgradeAttributeService().requestUpgradeInfo(wp);
			}else{
				type = 3;
			}
			CrossApproveShuangXiu req = new CrossApproveShuangXiu();
			req.setFromServerId(Server.config.getServerId());			
			req.setFromId(toId);
			req.setToId(fromId);
			req.setToServerId(fromServerId);
			req.setOpType(type);
			ServiceManager.getManager().getFriendSkeleton().send(req);
			break;
		// Removes the rejecting player from the requester's request set.
		case 2://拒绝
			attrInfo.getReqShuangXiuSet().remove(fromId);
			break;
		// The reservation failed on the other server, so the local lock and partner id are
		// cleared, undoing the reservation made in requestApproveShuangXiu.
		case 3://其他人已经有双修对象了
			attrInfo.setLockDate(0);
			attrInfo.setShuangXiuPlayerId(0);
			friendInfo = getAllFriendList(toId);
			rmApproveShuangXiuEvent(friendInfo,fromId);
			player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(toId);
			if(player!=null)
				player.sendData(sendApproveShuangXiuMsg(fromId, (byte) 1, (byte) 2,""));
			break;
		// The pairing succeeded on both servers: the lock is cleared, the partner id is kept,
		// social info is refreshed and the client is notified.
		case 4:
			attrInfo.setLockDate(0);
			Player p = ServiceManager.getManager().getPlayerService().getPlayerById(toId);
			ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(p);
			
			friendInfo = getAllFriendList(toId);
			rmApproveShuangXiuEvent(friendInfo,fromId);
			player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(toId);
			if(player!=null){
				player.sendData(sendApproveShuangXiuMsg(fromId, (byte) 1, (byte) 1,""));
				ServiceManager.getManager().getUpgradeAttributeService().requestUpgradeInfo(player);
			}
			
			break;
		}
		
		// Saving here also covers an opType outside 1 to 4, which changes nothing.
		try {
			cacheService.update(attrInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	
	/**
	 * Compare-and-set under the record's lock: sets the partner to reqPlayerId only when none is
	 * set. This keeps two concurrent approvals from both pairing the same record.
	 */
	private boolean tryShuangXiu(int reqPlayerId,UpgradeAttributeInfo accept){
		synchronized (accept) {
			if(accept.getShuangXiuPlayerId() > 0){
				return false;
			}else{
				accept.setShuangXiuPlayerId(reqPlayerId);
				return true;
			}
		}		
	}
	
	/**
	 * Only builds the packet; callers send it. result and opType are stored as given.
	 */
	private ApproveShuangXiuOk sendApproveShuangXiuMsg(int playerId,byte result,byte opType,String msg){
		ApproveShuangXiuOk ok = new ApproveShuangXiuOk();
		ok.setPlayerId(playerId);
		ok.setOpType(opType);
		ok.setResult(result);
		ok.setMsg(msg);
		return ok;
	}
	
	/**
	 * True if the record holds an ADD_SHUANGXIU event from playerId.
	 */
	private boolean hasShuangXiuReq(FriendInfo friendInfo, int playerId){
		for (FriendEvent event : friendInfo.getEventList()) {
			if(event.getType() == ADD_SHUANGXIU && event.getFriendId() == playerId){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes every ADD_SHUANGXIU event from playerId through the iterator, which keeps the list
	 * valid during removal, then saves the record.
	 */
	private void rmApproveShuangXiuEvent(FriendInfo friendInfo,int playerId){
		List<FriendEvent> eventList = friendInfo.getEventList();
		for (Iterator<FriendEvent> iterator = eventList.iterator(); iterator.hasNext();) {
			FriendEvent event = iterator.next();
			if(event.getType() == ADD_SHUANGXIU && event.getFriendId() == playerId){
				iterator.remove();
			}
		}
		
		try {
			cacheService.update(friendInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
}
