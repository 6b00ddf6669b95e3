/*
 * Manages each player's personal space: visitors, messages, joins, flowers, photos, location and
 * gift records. All of it lives on cached beans that getPlayerSpace fetches or lazily creates and
 * updatePlayerSpace saves. Most mutators change the bean in memory, trim its lists to the newest
 * entries and then save. Recommendation weight and its outgoing recommend message are recomputed
 * after photo review, location updates, level-ups and updateAttribute. Flower counts feed weekly
 * and total rank sets in Redis, and a Redis marker limits the weekly flower reward to one payout
 * per week key. Daily and weekly resets are applied when the data is next touched or from the
 * login and daily hooks.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;
import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Flowers;
import com.privelix.empire.world.bean.OperationParam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.PlayerSpaceDefaultIcon;
import com.privelix.empire.world.bean.PlayerSpaceFlowerReward;
import com.privelix.empire.world.bean.SpaceFlowers;
import com.privelix.empire.world.bean.SpaceGetGiftRecord;
import com.privelix.empire.world.bean.SpaceJoin;
import com.privelix.empire.world.bean.SpaceMessage;
import com.privelix.empire.world.bean.SpaceReward;
import com.privelix.empire.world.bean.SpaceVisitors;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.OriginType;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerSpaceService")
public class PlayerSpaceService implements IPlayerSpaceService {
	private static final Logger log = Logger.getLogger(PlayerSpaceService.class);
	/** 每个列表(留言/加入/送花/访客)保留的条数 */
	private static final int LIST_MAX = 100;
	/** 已发放过奖励的上周花魁榜 (SETNX 标记, 多服只发一次) */
	private static final String FLOWER_RANK_REWARDED = "PLAYER:SPACE:FLOWER:REWARDED:";
	/** 待审核的照片: 玩家ID -> (位置 -> 照片地址) */
	private static final Map<Integer, Map<Integer, String>> pendingPhotos = new ConcurrentHashMap<Integer, Map<Integer, String>>();
	/** 渠道ID -> 默认头像 */
	private final Map<String, String> channelImages = new ConcurrentHashMap<String, String>();
	/** 加入空间时随机抽取的礼物 (运营参数 spaceReward, 以 ; 分隔, -1 为无礼物) */
	private volatile List<SpaceReward> spaceRewards = new ArrayList<SpaceReward>();

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	/**
	 * The map is static, so all instances share it. Each player's inner map is created on first
	 * use, and a later photo at the same index replaces the earlier one.
	 */
	public static void addPendingPhoto(int playerId, int index, String photoUrl) {
		pendingPhotos.computeIfAbsent(playerId, k -> new ConcurrentHashMap<Integer, String>()).put(index, photoUrl);
	}

	/**
	 * A player with no pending map is ignored, and an emptied inner map stays registered.
	 */
	public static void delPendingPhoto(int playerId, int index) {
		Map<Integer, String> photos = pendingPhotos.get(playerId);
		if (photos != null) {
			photos.remove(index);
		}
	}

	@Override
	public void updatePhotoStatus(String bossId, int status) {
		// bossId = 玩家ID后接一位相册位置, 如 1230 = 玩家123 位置0
		int playerId = Integer.parseInt(bossId.substring(0, bossId.length() - 1));
		// Only the last character is the index, so indexes run 0 to 9; for example "45017" gives
		// player 4501 at index 7.
		int index = bossId.charAt(bossId.length() - 1) - '0';
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		playerSpace.getSpacePhoto(index).setPhotoStatus(status);
		// The pending entry is dropped and the space saved before the weight is recomputed. The
		// head cache is refreshed only when the reviewed photo is the one used as the head.
		delPendingPhoto(playerId, index);
		updatePlayerSpace(playerId);
		updateRecommendWeight(playerSpace);
		if (index == playerSpace.getHeadIndex()) {
			updatePlayerHeadSculCache(null, playerSpace);
		}
	}

	@Override
	public PlayerSpace getPlayerSpace(int playerId) {
		// A missing space is created on first access and registered with the cache, and the
		// instance returned by addBeanByPlayerOnly is the one used. The week date is set to now so
		// loginCheckSpaceInfo does not reset flowers straight away.
		PlayerSpace playerSpace = cacheService.getBeanByPlayerId(PlayerSpace.class, playerId);
		if (playerSpace == null) {
			playerSpace = new PlayerSpace();
			playerSpace.setPlayerId(playerId);
			playerSpace.setRecFlowerWeekRefreshDate(new Date());
			playerSpace = cacheService.addBeanByPlayerOnly(playerSpace, playerId);
		}
		return playerSpace;
	}

	@Override
	public Flowers getFlowers(int playerId) {
		return cacheService.getBean(Flowers.class, playerId);
	}

	@Override
	public void updatePlayerSpace(int playerId) {
		// Saves whatever getPlayerSpace returns, so calling this for a player without a space
		// creates and saves an empty one.
		cacheService.update(getPlayerSpace(playerId));
	}

	@Override
	public void visitors(int playerId, int visitorId) {
		// Self-visits are neither recorded nor counted.
		if (playerId == visitorId) {
			return;
		}
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		// The day is reset before adding, so the first visit on a new day counts toward that day's
		// total.
		refreshToday(playerSpace);
		// Each counter grows only when its add returns true. The timeline below is updated on
		// every visit.
		if (playerSpace.getAllVisitorList().add(visitorId)) {
			playerSpace.setAllVisitors(playerSpace.getAllVisitors() + 1);
		}
		if (playerSpace.getTodayVisitorsList().add(visitorId)) {
			playerSpace.setTodayVisitors(playerSpace.getTodayVisitors() + 1);
		}
		List<SpaceVisitors> visitorsList = playerSpace.getVisitorsList();
		// Any earlier entry for this visitor and any null slot are removed first, so the visitor
		// appears once, at the tail with the latest time.
		visitorsList.removeIf(v -> v == null || v.getPlayerId() == visitorId);
		SpaceVisitors spaceVisitors = new SpaceVisitors();
		spaceVisitors.setPlayerId(visitorId);
		// Access time is epoch seconds cast to int, the same unit used for message and join times.
		spaceVisitors.setAccessTime((int) (System.currentTimeMillis() / 1000));
		visitorsList.add(spaceVisitors);
		trim(visitorsList);
		updatePlayerSpace(playerId);
	}

	/** 跨天时清空今日访客 */
	private void refreshToday(PlayerSpace playerSpace) {
		Date now = new Date();
		// getTodayTime holds epoch milliseconds. A value of 0 never falls on today, so a fresh
		// space resets on its first visit.
		if (!DateUtil.isSameDay(new Date(playerSpace.getTodayTime()), now)) {
			playerSpace.setTodayTime(now.getTime());
			playerSpace.setTodayVisitors(0);
			playerSpace.getTodayVisitorsList().clear();
		}
	}

	private static void trim(List<?> list) {
		// Drops from the head, which holds the oldest entries because every list trimmed here is
		// appended at the tail. For example, 101 entries lose only index 0.
		while (list.size() > LIST_MAX) {
			list.remove(0);
		}
	}

	@Override
	public void sendMessage(int senderId, int receiverId, String content) {
		// 调用方传入 (空间主人, 留言者, 内容)
		PlayerSpace playerSpace = getPlayerSpace(senderId);
		SpaceMessage spaceMessage = new SpaceMessage();
		// The stored id is the writer, which getMessageList later resolves to a name and head.
		spaceMessage.setPlayerId(receiverId);
		spaceMessage.setContent(content);
		spaceMessage.setSendTime((int) (System.currentTimeMillis() / 1000));
		playerSpace.getMessageList().add(spaceMessage);
		trim(playerSpace.getMessageList());
		updatePlayerSpace(senderId);
	}

	@Override
	public void joinPlayer(int firstPlayerId, int secondPlayerId, boolean isAdd) {
		// firstPlayerId 加入 secondPlayerId 的空间, isAdd = 领到了礼物
		PlayerSpace playerSpace = getPlayerSpace(secondPlayerId);
		SpaceJoin spaceJoin = new SpaceJoin();
		spaceJoin.setPlayerId(firstPlayerId);
		spaceJoin.setJoinTime((int) (System.currentTimeMillis() / 1000));
		// Records whether the joiner received a gift; getJoinListOk sends it as 1 or 0.
		spaceJoin.setGetFift(isAdd);
		playerSpace.getJoinList().add(spaceJoin);
		trim(playerSpace.getJoinList());
		updatePlayerSpace(secondPlayerId);
	}

	@Override
	public int checkSendFlowers(int firstPlayerId, int secondPlayerId) {
		// 1: 可以送花; 0: 不能给自己送; 2: 今天已给对方送过
		if (firstPlayerId == secondPlayerId) {
			return 0;
		}
		// Checks the sender's beGiveList. initEveryDay clears that list, so the limit applies per
		// day.
		return getPlayerSpace(firstPlayerId).getBeGiveList().contains(secondPlayerId) ? 2 : 1;
	}

	@Override
	public int checkJoinPlayer(int firstPlayerId, int secondPlayerId) {
		// 2: 可以加入; 0: 不能加入自己; 3: 今天已加入过对方
		if (firstPlayerId == secondPlayerId) {
			return 0;
		}
		// Same pattern with beJoinList, which initEveryDay also clears.
		return getPlayerSpace(firstPlayerId).getBeJoinList().contains(secondPlayerId) ? 3 : 2;
	}

	@Override
	public String getDistance(int latitude, int longitude) {
		// 调用方传入两个玩家ID; 任一方未定位或关闭定位时不显示距离
		PlayerSpace first = getPlayerSpace(latitude);
		PlayerSpace second = getPlayerSpace(longitude);
		if (first.getLocSeting() == 1 || second.getLocSeting() == 1 || (first.getLon() == 0 && first.getLat() == 0)
				|| (second.getLon() == 0 && second.getLat() == 0)) {
			return "";
		}
		// Stored values are degrees times 100000, so 3112345 becomes 31.12345 degrees before
		// conversion to radians.
		double lat1 = Math.toRadians(first.getLat() / 100000.0);
		double lat2 = Math.toRadians(second.getLat() / 100000.0);
		double dLon = Math.toRadians((second.getLon() - first.getLon()) / 100000.0);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		// Haversine distance on a 6371 km sphere. The min keeps rounding from pushing sqrt(a) past
		// 1, which would make asin return NaN. Points 0.01 degrees of latitude apart give
		// "1.11km".
		double km = 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
		return String.format("%.2fkm", km);
	}

	@Override
	public SpaceReward getRandomSpaceReward() {
		// The volatile field is read once, so isEmpty and get see the same list even if
		// initBaseData swaps it in between. Returns null when no rewards are loaded.
		List<SpaceReward> rewards = spaceRewards;
		if (rewards.isEmpty()) {
			return null;
		}
		return rewards.get(ServiceUtils.randGen.nextInt(rewards.size()));
	}

	@Override
	public void loginCheckSpaceInfo(int playerId) {
		// 跨周时本周鲜花数清零
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		Date now = new Date();
		// Saves only when a new week has begun. Otherwise nothing changes, apart from creating a
		// missing space.
		if (!DateUtil.isSameWeek(playerSpace.getRecFlowerWeekRefreshDate(), now)) {
			playerSpace.setRecFlowersThisWeek(0);
			playerSpace.setRecFlowerWeekRefreshDate(now);
			updatePlayerSpace(playerId);
		}
	}

	@Override
	public boolean changeGiftNum(PlayerSpace playerSpace, int num) {
		// num is negative to spend gifts. A result below zero is rejected with no change, so 2
		// gifts and num -3 return false. The bean is not saved here.
		int giftNum = playerSpace.getGiftNum() + num;
		if (giftNum < 0) {
			return false;
		}
		playerSpace.setGiftNum(giftNum);
		return true;
	}

	@Override
	public void upLevel(WorldPlayer player) {
		// 达到空间开放等级时进入推荐列表
		if (player.getLevel() >= operationParamService.getPlayerSpaceOpenLevel()) {
			updateRecommendWeight(getPlayerSpace(player.getId()));
		}
	}

	@Override
	public void clearWeekRank() {
		rankService.clearLastWeekFlowerRank();
	}

	@Override
	public void updateRankInfo(int playerId) {
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		String member = String.valueOf(playerId);
		// The weekly rank is scored by this week's received flowers and the total rank by charm.
		// Both use the player id as the member.
		rankService.addRank(rankService.getRankKeyOfWeeklyFlower(), playerSpace.getRecFlowersThisWeek(), member);
		rankService.addRank(RankService.RANK_PLAYER_SPACE_TOTAL_FLOWER, playerSpace.getCharmNum(), member);
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		// An unknown player gets no info entry, but both scores above are still written.
		if (player != null) {
			// 花魁信息: 名字,等级,性别,头像
			String info = player.getName().replace(",", "") + "," + player.getLevel() + "," + player.getSex() + "," + playerSpace.getHeadScul(0);
			redisService.addHash(rankService.getRankInfoKeyOfWeeklyFlower(), member, info);
		}
	}

	@Override
	public void updateAttribute(int playerId) {
		updateRecommendWeight(getPlayerSpace(playerId));
	}

	@Override
	public void updateRecommendWeight(PlayerSpace playerSpace) {
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerSpace.getPlayerId());
		// A player who is not found or is below the open level gets no weight change and nothing
		// is sent.
		if (player == null || player.getLevel() < operationParamService.getPlayerSpaceOpenLevel()) {
			return;
		}
		// Weight starts at 1, and each filled feature adds its configured bonus.
		int weight = 1;
		if (playerSpace.getHeadScul(0).length() > 0) {
			weight += operationParamService.getPlayerSpacePhotoAddtion();
		}
		if (playerSpace.getLon() != 0 || playerSpace.getLat() != 0) {
			weight += operationParamService.getPlayerSpaceLocationAddtion();
		}
		if (playerSpace.getVoiceInfo().length() > 0) {
			weight += operationParamService.getPlayerSpaceVoiceAddtion();
		}
		// Flower tiers are exclusive and checked highest first. A space with a head photo and 250
		// flowers gets 1 plus the photo bonus plus the 200-tier bonus.
		int recFlowers = playerSpace.getRecFlowers();
		if (recFlowers >= 800) {
			weight += operationParamService.getPlayerSpaceRec800Addtion();
		} else if (recFlowers >= 200) {
			weight += operationParamService.getPlayerSpaceRec200Addtion();
		} else if (recFlowers >= 20) {
			weight += operationParamService.getPlayerSpaceRec20Addtion();
		}
		// The weight is only set on the bean; this method does not save the space.
		playerSpace.setRecommendWeight(weight);
		AddCrossRecommentInfo info = new AddCrossRecommentInfo();
		info.setServerId(Server.config.getServerId());
		info.setPlayerId(player.getId());
		info.setPlayerName(player.getName());
		info.setPhotoUrl(playerSpace.getHeadScul(0));
		info.setSex(player.getSex());
		info.setLevel(player.getLevel());
		info.setWeight(weight);
		// The entry is sent with this server's id through the player skeleton.
		ServiceManager.getManager().getPlayerSkeleton().send(info);
	}

	@Override
	public GetMessageListOk getMessageList(int playerId) {
		// Works on a copy so entries added meanwhile cannot shift positions. Every array below
		// shares index i with ids.
		List<SpaceMessage> messages = new ArrayList<SpaceMessage>(getPlayerSpace(playerId).getMessageList());
		List<Integer> ids = new ArrayList<Integer>();
		for (SpaceMessage message : messages) {
			ids.add(message.getPlayerId());
		}
		// One batched lookup covers all writers. A missing entry yields an empty name and head.
		Map<Integer, PlayerSocialInfo> infos = getSocialInfos(ids);
		int size = messages.size();
		String[] names = new String[size], heads = new String[size], contents = new String[size];
		int[] times = new int[size];
		for (int i = 0; i < size; i++) {
			PlayerSocialInfo psi = infos.get(ids.get(i));
			names[i] = psi == null ? "" : psi.getName();
			heads[i] = psi == null ? "" : psi.getHeadScul();
			contents[i] = messages.get(i).getContent();
			times[i] = messages.get(i).getSendTime();
		}
		GetMessageListOk ok = new GetMessageListOk();
		ok.setPlayerId(ServiceUtils.getInts(ids));
		ok.setPlayerName(names);
		ok.setHeadScul(heads);
		ok.setContent(contents);
		ok.setSendTime(times);
		return ok;
	}

	/**
	 * Ids go out as strings, and the callers read the returned map with Integer keys.
	 */
	private Map<Integer, PlayerSocialInfo> getSocialInfos(List<Integer> ids) {
		String[] keys = new String[ids.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = String.valueOf(ids.get(i));
		}
		return ServiceManager.getManager().getPlayerService().getPlayerSocialInfoMap(keys);
	}

	@Override
	public GetFlowersListOk getFlowersList(int playerId) {
		// Same copy-and-batch pattern as getMessageList, but only names are resolved.
		List<SpaceFlowers> flowers = new ArrayList<SpaceFlowers>(getPlayerSpace(playerId).getFlowersList());
		List<Integer> ids = new ArrayList<Integer>();
		for (SpaceFlowers spaceFlowers : flowers) {
			ids.add(spaceFlowers.getPlayerId());
		}
		Map<Integer, PlayerSocialInfo> infos = getSocialInfos(ids);
		int size = flowers.size();
		String[] names = new String[size];
		int[] flowersIds = new int[size], times = new int[size];
		for (int i = 0; i < size; i++) {
			PlayerSocialInfo psi = infos.get(ids.get(i));
			names[i] = psi == null ? "" : psi.getName();
			flowersIds[i] = flowers.get(i).getFlowersId();
			times[i] = flowers.get(i).getSendTime();
		}
		GetFlowersListOk ok = new GetFlowersListOk();
		ok.setPlayerId(ServiceUtils.getInts(ids));
		ok.setPlayerName(names);
		ok.setFlowersId(flowersIds);
		ok.setSendTime(times);
		return ok;
	}

	@Override
	public void onLogout(WorldPlayer player) {
		// Saves the space on logout, so changes held on the cached bean are written.
		updatePlayerSpace(player.getId());
	}

	@Override
	public void checkPlayerSpaceSendFlowerRedDot(int playerId) {
	}

	@Override
	public void sendBuild(int playerId, int buildId) {
	}

	@Override
	public GetJoinListOk getJoinListOk(int playerId) {
		// Same copy-and-batch pattern; each join's gift flag becomes a byte of 1 or 0.
		List<SpaceJoin> joins = new ArrayList<SpaceJoin>(getPlayerSpace(playerId).getJoinList());
		List<Integer> ids = new ArrayList<Integer>();
		for (SpaceJoin spaceJoin : joins) {
			ids.add(spaceJoin.getPlayerId());
		}
		Map<Integer, PlayerSocialInfo> infos = getSocialInfos(ids);
		int size = joins.size();
		String[] names = new String[size];
		int[] times = new int[size];
		byte[] getGift = new byte[size];
		for (int i = 0; i < size; i++) {
			PlayerSocialInfo psi = infos.get(ids.get(i));
			names[i] = psi == null ? "" : psi.getName();
			times[i] = joins.get(i).getJoinTime();
			getGift[i] = (byte) (joins.get(i).isGetFift() ? 1 : 0);
		}
		GetJoinListOk ok = new GetJoinListOk();
		ok.setPlayerId(ServiceUtils.getInts(ids));
		ok.setPlayerName(names);
		ok.setJoinTime(times);
		ok.setGetGift(getGift);
		return ok;
	}

	@Override
	public void refreshWeelyFlowerRank() {
		// 上周花魁榜发奖(每周一次), 之后清空上周榜
		String lastWeekKey = rankService.getRankKeyLastWeekOfFlower();
		// SETNX with a 14-day expiry. Only the caller that first sets the marker for this week key
		// pays out, and the marker lasts past the week so later calls stay blocked.
		if (redisService.setVal(FLOWER_RANK_REWARDED + lastWeekKey, "1", "NX", "EX", 14 * 24 * 3600L) != 1) {
			return;
		}
		// Reward tiers are loaded once. Every tier whose range covers a rank sends its own mail.
		List<PlayerSpaceFlowerReward> rewards = cacheService.getAll(PlayerSpaceFlowerReward.class);
		int rank = 0;
		// Members are walked in the order getSortedSet returns and numbered from 1. The rank still
		// advances for players not found, so they keep their place.
		for (Tuple tuple : redisService.getSortedSet(lastWeekKey, 0, -1)) {
			rank++;
			int playerId = Integer.parseInt(tuple.getElement());
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			if (player == null) {
				continue;
			}
			for (PlayerSpaceFlowerReward reward : rewards) {
				if (!reward.inRank(rank)) {
					continue;
				}
				boolean first = reward.getType() == PlayerSpaceFlowerReward.TYPE_FIRST;
				// Sex 1 gets rewardGirl, and any other value gets rewardBoy.
				String attachments = player.getSex() == 1 ? reward.getRewardGirl() : reward.getRewardBoy();
				// {0} in the content template becomes the rank, for example 3 for the third
				// member.
				String content = GameMessageService.getGameMessage("", "SPACE_FLOWER_RANK_CONTENT").replace("{0}", String.valueOf(rank));
				// Mails from first-type tiers are sent with their own origin type.
				ServiceManager.getManager().getMailService().sendMail(playerId, content, GameMessageService.getGameMessage("", "SPACE_FLOWER_RANK_TITLE"),
						attachments, first ? OriginType.PLAYER_SPACE_WEEKLY_RANK_FIRST : OriginType.PLAYER_SPACE_WEEKLY_RANK);
			}
		}
		// players= is the number of members walked, including those skipped.
		log.info("weekly flower rank rewarded: " + lastWeekKey + " players=" + rank);
	}

	@Override
	public void updateLocation(int playerId, int latitude, int longitude, AbstractData info) throws Exception {
		// 调用方传入 (经度, 纬度), 均为 度 * 100000
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		// Both values are written and saved before the weight is recomputed, because the location
		// bonus reads them.
		playerSpace.setLon(latitude);
		playerSpace.setLat(longitude);
		updatePlayerSpace(playerId);
		updateRecommendWeight(playerSpace);
	}

	@Override
	public void delSpacePhoto(int playerId, int[] photoId) {
		PlayerSpace playerSpace = getPlayerSpace(playerId);
		for (int index : photoId) {
			// Each listed index gets an empty URL, and all of them are saved in one update.
			playerSpace.setPhotoUrl(index, "");
		}
		updatePlayerSpace(playerId);
		// The head cache is refreshed whether or not the head was among the removed photos. The
		// recommend weight is not recomputed here.
		updatePlayerHeadSculCache(null, playerSpace);
	}

	@Override
	public void initBaseData() {
		// Icons are rebuilt from scratch. Each icon lists its channels separated by commas, and a
		// channel named by several icons keeps the last one read.
		channelImages.clear();
		for (PlayerSpaceDefaultIcon icon : cacheService.getAll(PlayerSpaceDefaultIcon.class)) {
			for (String channel : String.valueOf(icon.getChannels()).split(",")) {
				channelImages.put(channel.trim(), icon.getImageUrl());
			}
		}
		List<SpaceReward> rewards = new ArrayList<SpaceReward>();
		// The spaceReward value is split on ';', and each trimmed part becomes one reward. A
		// missing parameter or value leaves the list empty.
		OperationParam param = operationParamService.getOperationParam("spaceReward");
		if (param != null && param.getValue() != null) {
			for (String reward : param.getValue().split(";")) {
				SpaceReward spaceReward = new SpaceReward();
				spaceReward.setReward(reward.trim());
				rewards.add(spaceReward);
			}
		}
		// The finished list replaces the field in one volatile write, so getRandomSpaceReward
		// never sees it half built.
		spaceRewards = rewards;
	}

	@Override
	public String getChannelDefaultImage(int channelId) {
		String image = channelImages.get(String.valueOf(channelId));
		return image != null ? image : channelImages.getOrDefault("", "");
	}

	@Override
	public SpaceGetGiftRecord getSpaceGetGiftRecord(WorldPlayer player) {
		// Created and registered on first use, as in getPlayerSpace.
		SpaceGetGiftRecord record = cacheService.getBeanByPlayerId(SpaceGetGiftRecord.class, player.getId());
		if (record == null) {
			record = new SpaceGetGiftRecord();
			record.setPlayerId(player.getId());
			record.setCurDate(new Date());
			record = cacheService.addBeanByPlayerOnly(record, player.getId());
		}
		// 跨天时领取次数清零
		if (!DateUtil.isSameDay(record.getCurDate(), new Date())) {
			record.setGetTimes(0);
			record.setCurDate(new Date());
			// Saved only when the day has changed.
			updateSpaceGetGiftRecord(record);
		}
		return record;
	}

	@Override
	public void updateSpaceGetGiftRecord(SpaceGetGiftRecord spaceGetGiftRecord) {
		cacheService.update(spaceGetGiftRecord);
	}

	@Override
	public void initEveryDay(WorldPlayer player) {
		PlayerSpace playerSpace = getPlayerSpace(player.getId());
		// Clearing these lifts the once-per-day limits checked by checkSendFlowers and
		// checkJoinPlayer.
		playerSpace.getBeGiveList().clear();
		playerSpace.getBeJoinList().clear();
		refreshToday(playerSpace);
		updatePlayerSpace(player.getId());
		// Runs after the save, and may save again when a new week has started.
		loginCheckSpaceInfo(player.getId());
	}

	@Override
	public boolean isInWeeklyFlowerRank(int playerId) {
		// 花魁称号属于上周榜前三
		int rank = redisService.getSortedSetRevrank(rankService.getRankKeyLastWeekOfFlower(), String.valueOf(playerId));
		return rank >= 0 && rank < 3;
	}

	@Override
	public void updatePlayerHeadSculCache(WorldPlayer player, PlayerSpace playerSpace) {
		// An online player's Player is used directly; otherwise it is loaded by id. Nothing is
		// pushed when neither yields a player.
		Player p = player != null ? player.getPlayer() : ServiceManager.getManager().getPlayerService().getPlayerById(playerSpace.getPlayerId());
		if (p != null) {
			ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(p);
		}
	}
}
