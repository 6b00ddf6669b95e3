/*
 * Keeps the game world's marriage and wedding state: engagement and marriage records, scheduled
 * wedding halls, invitation cards, and love level and skill tables. All of these are read and
 * written through the cache service using parameter maps. Live weddings are also held in an
 * in-memory map of rooms keyed by hall id. initWeddingRoom fills that map at start,
 * createWeddingHall adds to it, and checkWeddingRoom and handleWeddingHall remove from it, with
 * checkWeddingRoom then mailing back unclaimed red packets and candy. Periodic methods deliver
 * cards and a world bulletin, while addLoveExp levels a couple up, rebuilds their skills and
 * updates the love ranking. A static map holds a matchmaking weight per player, built from Redis
 * at the start event and refreshed per player.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.wedding.ExitWeddingOK;
import com.privelix.empire.protocol.data.wedding.SendCardToFriend;
import com.privelix.empire.protocol.data.wedding.UpLoveLevel;
import com.privelix.empire.protocol.data.wedding.WeddingOver;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MarryLove;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MarrySkill;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WeddingCard;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.empire.world.wedding.DatingServiceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * IMarryService的实现类
 * 
 */
@Service("com.privelix.empire.world.server.service.base.impl.MarryService")
public class MarryService implements IMarryService {
	/** 日志对象 */
	private Log log = LogFactory.getLog(MarryService.class);

	// 婚礼map map<WeddingHallId,WeddingRoom>
	private Map<Integer, WeddingRoom> weddingRoomMap = new ConcurrentHashMap<Integer, WeddingRoom>();

	/**
	 * Cache service behind every lookup and write in this class; rows are matched on whatever keys
	 * each parameter map holds.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	/**
	 * Supplies wedding time slots, the love level cap and the full-dress reward string per marry
	 * type.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	IOperationParamService operationParamServie;

	/**
	 * Receives the couple's love score from addLoveExp.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	IRankService rankService;

	/**
	 * Used by recoverFullDress to check for and delete dress items.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerSpaceService")
	IPlayerSpaceService playerSpaceService;

	/**
	 * Returns the records whose receiveId matches; any Throwable from the cache is logged and
	 * turned into null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MarryRecord> getMarryRecord(int receiveId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("receiveId", receiveId);
		try {
			return cacheService.getBeanList(MarryRecord.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * The first argument is always matched as manId and the second as womanId, so callers must
	 * order them by sex, as initEveryDay and isEngaged(player, int) do.
	 */
	@Override
	public MarryRecord getMarryRecord(int manId, int womanId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("manId", manId);
		param.put("womanId", womanId);
		try {
			return (MarryRecord) cacheService.getBean(MarryRecord.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Primary-key lookup; null when the cache call throws.
	 */
	@Override
	public MarryRecord getMarryRecordById(int id) {
		try {
			return (MarryRecord) cacheService.getBean(MarryRecord.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Sex 0 is the man side and any other value the woman side. Only one key is set, so every
	 * record naming the player on that side comes back, whatever its mark.
	 */
	@Override
	public List<MarryRecord> getMarryRecord(WorldPlayer player) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (player.getPlayer().getSex() == 0) {
			param.put("manId", player.getPlayer().getId());
		} else {
			param.put("womanId", player.getPlayer().getId());
		}
		try {
			return cacheService.getBeanList(MarryRecord.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Matched on both partner ids, man first, woman second.
	 */
	@Override
	public WeddingHall getWeddingHall(int manId, int womanId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("manId", manId);
		param.put("womanId", womanId);

		try {
			Object obj = cacheService.getBean(WeddingHall.class, param);
			return (WeddingHall) obj;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Same sex rule as getMarryRecord(WorldPlayer): only the player's own side is used as the key.
	 */
	@Override
	public WeddingHall getWeddingHall(WorldPlayer player) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (player.getPlayer().getSex() == 0) {
			param.put("manId", player.getPlayer().getId());
		} else {
			param.put("womanId", player.getPlayer().getId());
		}
		try {
			return (WeddingHall) cacheService.getBean(WeddingHall.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Every stored hall, used by initWeddingRoom to rebuild the room map.
	 */
	@Override
	public List<WeddingHall> getWeddingHall() {
		try {
			return cacheService.getAll(WeddingHall.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Mark 2 means married here and in addLoveExp and initEveryDay; one married record among the
	 * player's records is enough.
	 */
	@Override
	public boolean isMarry(WorldPlayer player) {
		List<MarryRecord> list = getMarryRecord(player);
		for (MarryRecord mr : list) {
			if (mr.getMarryMark() == 2)
				return true;
		}
		return false;
	}

	/**
	 * Mark 1 means engaged; true on the first engaged record found.
	 */
	@Override
	public boolean isEngaged(WorldPlayer player) {
		List<MarryRecord> list = getMarryRecord(player);
		for (MarryRecord mr : list) {
			if (mr.getMarryMark() == 1)
				return true;
		}
		return false;
	}

	@Override
	public boolean isMarry(WorldPlayer player, WorldPlayer couplePlayer) {
		return isMarry(player, couplePlayer.getPlayer().getId());
	}

	/**
	 * Decided only from the coupleId stored on the player; no MarryRecord is read.
	 */
	@Override
	public boolean isMarry(WorldPlayer player, int coupleId) {
		if (player.getPlayer().getCoupleId() == coupleId)
			return true;
		return false;
	}

	/**
	 * The player's own id is skipped, so a list that includes the player does not match on itself.
	 * Example: player 5 with coupleId 9 and list [5, 7, 9] skips 5, misses 7, and returns true on
	 * 9.
	 */
	@Override
	public boolean isMarry(WorldPlayer player, List<Integer> playerIdList) {
		for (int playerId : playerIdList) {
			if (player.getId() == playerId)
				continue;
			if (isMarry(player, playerId))
				return true;
		}
		return false;
	}

	@Override
	public boolean isEngaged(WorldPlayer player, WorldPlayer couplePlayer) {
		return isEngaged(player, couplePlayer.getPlayer().getId());
	}

	/**
	 * Cache errors are logged, not thrown, so the caller cannot tell a failed write from a good
	 * one.
	 */
	@Override
	public void updateMarryRecord(MarryRecord mr) {
		try {
			cacheService.update(mr);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void updateWeddingHall(WeddingHall weddingHall) {
		try {
			cacheService.update(weddingHall);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Unlike the update methods, deletes are not wrapped, so an exception from the cache reaches
	 * the caller.
	 */
	@Override
	public void deleteMarryRecord(MarryRecord mr) {
		cacheService.delete(mr);
	}

	@Override
	public void deleteWeddingHall(WeddingHall weddingHall) {
		cacheService.delete(weddingHall);
	}

	@Override
	public void updateWeddingCard(WeddingCard weddingCard) {
		try {
			cacheService.update(weddingCard);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void deleteWeddingCard(WeddingCard weddingCard) {
		cacheService.delete(weddingCard);
	}

	/**
	 * Sends a one-field player update whose key is mateName.
	 */
	@Override
	public void sendUpdateMate(WorldPlayer player, String coupleName) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("mateName", coupleName);
		ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
	}

	/**
	 * The slot string for timeIndex is split on '-' into start and end times. With no slot
	 * configured, the hall runs from 21:00:00 to 21:59:59 as parsed by DateUtil. When the parsed
	 * start is not after now, both ends move forward by 86,400,000 ms. Example: slot
	 * "20:00:00-20:59:59" chosen when the parsed 20:00:00 is already past gives a start and end
	 * one day later.
	 */
	@Override
	public void createWeddingHall(MarryRecord mr, byte timeIndex) {
		WeddingHall wh = new WeddingHall();
		String timeStr = operationParamServie.getWedTimeByIndex(timeIndex);
		if (timeStr == null || timeStr.length() == 0) {
			wh.setStartDate(DateUtil.parseDate("21:00:00"));
			wh.setEndDate(DateUtil.parseDate("21:59:59"));
		} else {
			String[] time = timeStr.split("-");
			if (DateUtil.parseDate(time[0]).after(new Date())) {
				wh.setStartDate(DateUtil.parseDate(time[0]));
				wh.setEndDate(DateUtil.parseDate(time[1]));
			} else {
				wh.setStartDate(DateUtil.addMillisecond(DateUtil.parseDate(time[0]), 24 * 60 * 60 * 1000L));
				wh.setEndDate(DateUtil.addMillisecond(DateUtil.parseDate(time[1]), 24 * 60 * 60 * 1000L));
			}
		}

		// The couple ids and marry type are copied from the record. The hall is written through
		// the cache before a room is registered under the hall's id.
		wh.setManId(mr.getManId());
		wh.setWomanId(mr.getWomanId());
		wh.setMarryType(mr.getMarryType());
		updateWeddingHall(wh);

		WeddingRoom wr = new WeddingRoom();
		wr.setWedHall(wh);
		addWeddingRoom(wr);
		ServiceManager.getManager().getXingeService().recordMarry(wh);
	}

	/**
	 * Any player id other than the record's manId is treated as the woman, so the man's
	 * WorldPlayer is returned in that case.
	 */
	@Override
	public WorldPlayer getCouplePlayer(WorldPlayer player, MarryRecord mr) {
		WorldPlayer couplePlayer = null;
		if (player.getPlayer().getId() == mr.getManId()) {
			couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getWomanId());
		} else {
			couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getManId());
		}
		return couplePlayer;
	}

	/**
	 * Sends all received cards in one packet as five parallel arrays, with index i of each
	 * describing card i. Start dates go out as whole seconds since the epoch, truncated from
	 * milliseconds. Nothing is sent when the list is empty, and the isSend flags are neither read
	 * nor changed.
	 */
	@Override
	public void sendWeddingCard(WorldPlayer player) {
		List<WeddingCard> list = getWeddingCard(player);
		if (list.size() == 0)
			return;
		List<String> manName = new ArrayList<String>();
		List<String> womanName = new ArrayList<String>();
		List<Integer> startDate = new ArrayList<Integer>();
		List<Byte> cardType = new ArrayList<Byte>();
		List<Byte> marryType = new ArrayList<Byte>();
		for (WeddingCard card : list) {
			manName.add(card.getManName());
			womanName.add(card.getWomanName());
			startDate.add((int) (card.getStartDate().getTime() / 1000));
			cardType.add(card.getCardType());
			marryType.add(card.getMarryType());
		}

		SendCardToFriend toFriend = new SendCardToFriend();
		toFriend.setManName(ServiceUtils.getStrings(manName.toArray()));
		toFriend.setWomanName(ServiceUtils.getStrings(womanName.toArray()));
		toFriend.setStartDate(ServiceUtils.getInts(startDate.toArray()));
		toFriend.setCardType(ServiceUtils.getBytes(cardType.toArray()));
		toFriend.setMarryType(ServiceUtils.getBytes(marryType.toArray()));
		player.sendData(toFriend);
	}

	/**
	 * Cards are matched on receiveId, the invited player.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WeddingCard> getWeddingCard(WorldPlayer player) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("receiveId", player.getPlayer().getId());
		try {
			return cacheService.getBeanList(WeddingCard.class, param);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Every stored card, scanned by checkMarryCard and loginSendCard.
	 */
	@Override
	public List<WeddingCard> getAllWeddingCard() {
		try {
			return cacheService.getAll(WeddingCard.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * Returns the live map itself, so removals by callers such as checkWeddingRoom change this
	 * service's state.
	 */
	@Override
	public Map<Integer, WeddingRoom> getWeddingRoom() {
		return this.weddingRoomMap;
	}

	/**
	 * Rebuilds the room map from every stored hall. A hall whose end is still after now gets a
	 * fresh room with an empty player list, and a hall that has ended is deleted from the cache.
	 * Clearing first drops any rooms and guest lists held before the call.
	 */
	@Override
	public void initWeddingRoom() {
		weddingRoomMap.clear();
		List<WeddingHall> list = getWeddingHall();
		WeddingRoom wr = null;
		Date curDate = new Date();
		List<Integer> idList = new ArrayList<Integer>();

		for (WeddingHall wh : list) {
			if (wh.getEndDate().after(curDate)) {
				wr = new WeddingRoom();
				wr.setWedHall(wh);
				addWeddingRoom(wr);
			} else {
				deleteWeddingHall(wh);
			}
			idList.add(wh.getId());
		}

	}

	/**
	 * Keyed by hall id; a second room for the same hall replaces the first.
	 */
	@Override
	public void addWeddingRoom(WeddingRoom weddingRoom) {
		weddingRoomMap.put(weddingRoom.getWedHall().getId(), weddingRoom);
	}

	@Override
	public void removeWeddingRoom(int weddingHallId) {
		weddingRoomMap.remove(weddingHallId);
	}

	/**
	 * Groom and bride count as present even though they are not in the room's player list. That
	 * list only holds guests, which is why exitWeddingRoom and sendMessageToRoom reach the
	 * partners separately.
	 */
	@Override
	public boolean isInRoom(WorldPlayer player, WeddingRoom weddingRoom) {
		WeddingHall wh = weddingRoom.getWedHall();
		if (player.getId() == wh.getManId())
			return true;
		if (player.getId() == wh.getWomanId())
			return true;
		return weddingRoom.getPlayerList().contains(player);
	}

	/**
	 * 增加好感度经验
	 * 
	 * @param player
	 * @param loveExp
	 */
	@Override
	public void addLoveExp(WorldPlayer player, int loveExp) {
		// Nothing changes unless the player has exactly one record and it is marked 2 (married);
		// more or fewer records also return early.
		List<MarryRecord> marryRecordList = getMarryRecord(player);
		boolean isUp = false;
		if (marryRecordList.size() != 1)
			return;
		MarryRecord marryRecord = marryRecordList.get(0);
		if (marryRecord.getMarryMark() != 2)
			return;

		// totalExp already holds the stored experience plus the gain before the cap is checked.
		int maxLevel = operationParamServie.getWedLoveLevelUpper();
		int totalExp = marryRecord.getLoveExp() + loveExp;

		// A record at or above the cap has its experience set to 0. With a total of 0 the loop
		// below never runs, so a capped couple stays at its level with 0 experience.
		if (marryRecord.getLoveLevel() >= maxLevel) {
			totalExp = 0;
			marryRecord.setLoveExp(totalExp);
		}

		MarryLove ml = getMarryLove(marryRecord.getLoveLevel());
		// For positive table exp, the integer division is above 0 exactly when totalExp reaches
		// the current level's requirement. Example: level 3 needs 100, stored 80 plus 150 gives
		// 230, so the record moves to level 4 with 130 left. If level 4 needs 200, 130/200 is 0
		// and the loop stops. Reaching the cap zeroes the remainder and ends the loop.
		while (totalExp / ml.getExp() > 0) {
			isUp = true;
			// 升级
			marryRecord.setLoveLevel((short) (marryRecord.getLoveLevel() + 1));
			totalExp -= ml.getExp();
			if (marryRecord.getLoveLevel() >= maxLevel) {
				totalExp = 0;
				break;
			}
			ml = getMarryLove(marryRecord.getLoveLevel());
		}
		marryRecord.setLoveExp(totalExp);

		// 处理好感度技能
		if (isUp) {
			// Skills are rebuilt only on a level-up. Both partners then get a player update with
			// loveLevel and the skill JSON, plus an UpLoveLevel packet. The same packet object is
			// sent twice with coupleName changed in between, so the man gets the woman's name and
			// the woman gets the man's.
			checkMarrySkill(marryRecord);

			WorldPlayer manPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(marryRecord.getManId());
			WorldPlayer womanPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(marryRecord.getWomanId());

			Map<String, String> info = new HashMap<String, String>();
			info.put("loveLevel", String.valueOf(marryRecord.getLoveLevel()));
			info.put("loveSkill", marryRecord.getSkillJson());
			ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, manPlayer);
			ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, womanPlayer);

			UpLoveLevel upLoveLevel = new UpLoveLevel();
			upLoveLevel.setLoveLevel(marryRecord.getLoveLevel());
			upLoveLevel.setCoupleName(womanPlayer.getName());
			manPlayer.sendData(upLoveLevel);
			upLoveLevel.setCoupleName(manPlayer.getName());
			womanPlayer.sendData(upLoveLevel);

			// Both partners' level-based tasks are fed the new love level.
			ServiceManager.getManager().getTaskService().addEaLevelTask(manPlayer.getId(), marryRecord.getLoveLevel());
			ServiceManager.getManager().getTaskService().addEaLevelTask(womanPlayer.getId(), marryRecord.getLoveLevel());
		}
		// The record is saved on every call that passes the checks, with or without a level-up.
		updateMarryRecord(marryRecord);
		// 排名计算
		long score = marryRecord.getLoveLevel() * 1000000l + marryRecord.getLoveExp();
		// The score is level × 1,000,000 + exp, e.g. level 4 with 130 exp gives 4,000,130, so the
		// level dominates while exp stays under a million. The entry is keyed by the man's id,
		// giving one entry per couple. Afterwards the game room view is synced only when the
		// caller's player is online and in a room with id above 0.
		rankService.addRank(RankService.RANK_SOCIAL_LOVE, score, "" + marryRecord.getManId());
		// 更新房间信息
		if (null != player && player.isOnline() && player.getRoomId() > 0)
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
	}

	/**
	 * Table row for one love level; its exp field is the experience needed to leave that level.
	 */
	@Override
	public MarryLove getMarryLove(short level) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("level", level);
		try {
			Object obj = cacheService.getBean(MarryLove.class, param);
			return (MarryLove) obj;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * The skill map is cleared and rebuilt from scratch. For each skill whose needLoveLevel the
	 * record has reached, one buff is kept per propertyType: the one with the highest need level.
	 * Only a strictly higher need replaces a stored buff, so ties keep the first seen. Example:
	 * level 5 with property A skills at need 2 (buff 10) and need 4 (buff 11) ends with A mapped
	 * to 11, and a need-6 skill is skipped.
	 */
	@Override
	public void checkMarrySkill(MarryRecord mr) {
		List<MarrySkill> list = getAllMarrySkill();
		int level = mr.getLoveLevel();
		MarrySkill marrySkill = null;
		mr.getSkill().clear();
		for (MarrySkill ms : list) {
			if (level < ms.getNeedLoveLevel())
				continue;

			if (mr.getSkill().get(ms.getPropertyType()) != null) {
				// The stored buff id is turned back into its skill row to compare need levels.
				marrySkill = getMarrySkillByBuffId((Integer) mr.getSkill().get(ms.getPropertyType()));
				if (marrySkill.getNeedLoveLevel() < ms.getNeedLoveLevel()) {
					mr.getSkill().put(ms.getPropertyType(), ms.getBuffId());
				}
			} else {
				mr.getSkill().put(ms.getPropertyType(), ms.getBuffId());
			}
		}
		// The record is saved here even when addLoveExp saves it again afterwards.
		updateMarryRecord(mr);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<MarrySkill> getAllMarrySkill() {
		try {
			return cacheService.getAll(MarrySkill.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Finds the skill row owning the given buff id.
	 */
	@Override
	public MarrySkill getMarrySkillByBuffId(int buffId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("buffId", buffId);
		try {
			Object obj = cacheService.getBean(MarrySkill.class, param);
			return (MarrySkill) obj;
		} catch (Throwable e) {
			log.error("", e);
		}

		return null;
	}

	/**
	 * Cards whose end date has passed are deleted whether they were sent or not. Unsent cards go
	 * one per packet to receivers who are online. The isSend flag is then saved so neither this
	 * job nor loginSendCard sends the same card again.
	 */
	@Override
	public void checkMarryCard() {
		List<WeddingCard> list = getAllWeddingCard();
		Date curDate = new Date();
		WorldPlayer player = null;
		for (WeddingCard weddingCard : list) {
			if (weddingCard.getEndDate().before(curDate)) {
				deleteWeddingCard(weddingCard);
				continue;
			}

			if (!weddingCard.getIsSend() && ServiceManager.getManager().getPlayerService().playerIsOnline(weddingCard.getReceiveId())) {
				player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingCard.getReceiveId());
				// Only this card waits for the next run while its receiver cannot be invited; later
				// cards are still handled.
				if (!player.isCanInvite()) {
					continue;
				}
				SendCardToFriend toFriend = new SendCardToFriend();
				toFriend.setManName(new String[] { weddingCard.getManName() });
				toFriend.setWomanName(new String[] { weddingCard.getWomanName() });
				toFriend.setStartDate(new int[] { (int) (weddingCard.getStartDate().getTime() / 1000) });
				toFriend.setCardType(new byte[] { weddingCard.getCardType() });
				toFriend.setMarryType(new byte[] { weddingCard.getMarryType() });
				player.sendData(toFriend);
				weddingCard.setIsSend(true);
				updateWeddingCard(weddingCard);
			}
		}
	}

	/**
	 * A room is ended once its hall's end time is at or before now. WeddingOver goes to every
	 * guest and to both partners, the room leaves the map, and the hall is deleted from the cache.
	 * Removing entries while iterating is allowed because the map is a ConcurrentHashMap, whose
	 * iterators are weakly consistent.
	 */
	@Override
	public void checkWeddingRoom() {
		Map<Integer, WeddingRoom> map = getWeddingRoom();
		WeddingRoom weddingRoom = null;
		Date curDate = new Date();
		WeddingOver weddingOver = new WeddingOver();
		WorldPlayer manPlayer = null;
		WorldPlayer womanPlayer = null;
		List<WeddingRoom> delList = new ArrayList<WeddingRoom>();
		Set<WorldPlayer> playerList = null;
		for (Map.Entry<Integer, WeddingRoom> entry : map.entrySet()) {
			weddingRoom = entry.getValue();
			if (weddingRoom.getWedHall().getEndDate().getTime() <= curDate.getTime()) {

				playerList = weddingRoom.getPlayerList();
				for (WorldPlayer wp : playerList) {
					wp.sendData(weddingOver);
				}
				manPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getManId());
				manPlayer.sendData(weddingOver);
				womanPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
				womanPlayer.sendData(weddingOver);
				map.remove(entry.getKey());
				delList.add(weddingRoom);

				deleteWeddingHall(entry.getValue().getWedHall());
			}
		}

		// 结束后将未领取的红包和喜糖返还
		WeddingHall weddingHall = null;
		// Refunds run after the scan, from the in-memory hall objects collected in delList, since
		// the cache copies are already deleted.
		for (WeddingRoom wr : delList) {
			weddingHall = wr.getWedHall();

			// The man's side (0) is refunded first, then the woman's (1), each from its own
			// red-packet and candy id sets.
			sendLeaveRedAndCandy(weddingHall, (byte) 0);
			sendLeaveRedAndCandy(weddingHall, (byte) 1);
		}
	}

	/**
	 * Counts rooms whose start lies in the next five minutes (0 < t ≤ 300,000 ms), so rooms
	 * already started do not count. startTime keeps the HH:mm of the last matching room seen.
	 * Example: rooms starting in 2 and 4 minutes give count 2.
	 */
	@Override
	public void sendWeddingBulletin() {
		Map<Integer, WeddingRoom> map = getWeddingRoom();
		int count = 0;
		String startTime = null;
		long nowTime = System.currentTimeMillis();
		SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
		WeddingRoom tempWeddingRoom = null;

		for (Map.Entry<Integer, WeddingRoom> entry : map.entrySet()) {
			WeddingRoom weddingRoom = entry.getValue();
			tempWeddingRoom = entry.getValue();
			long t = weddingRoom.getWedHall().getStartDate().getTime() - nowTime;
			if (t > 0 && t <= 300000) {
				count++;
				startTime = sf.format(weddingRoom.getWedHall().getStartDate());
			}
		}

		// The bulletin's language comes from the groom of the last room the loop visited. {0} is
		// replaced with the start time and {1} with the count.
		if (count > 0) {
			int playerid = tempWeddingRoom.getWedHall().getManId();
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerid);
			String bullContent = GameMessageService.getGameMessage(player.getLanguage(), "MARRY_START");
			bullContent = bullContent.replace("{0}", startTime);
			bullContent = bullContent.replace("{1}", "" + count);
			ServiceManager.getManager().getChatService().sendBulletinToWorld(bullContent.toString(), null, false);
		}

	}

	/**
	 * 婚礼结束后发送邮件归还未领取的红包和喜糖
	 * 
	 * @param weddingHall
	 * @param sex
	 *           0表示男方 1表示女方
	 */
	private void sendLeaveRedAndCandy(WeddingHall weddingHall, byte sex) {
		// sex 0 refunds the man's red and candy id sets to the man, and any other value refunds
		// the woman's sets to the woman.
		WorldPlayer player = null;
		Set<Integer> redSet = null;
		Set<Integer> candySet = null;

		// 选择那个players返回红包和喜糖
		if (sex == 0) {
			redSet = weddingHall.getManRedSet();
			candySet = weddingHall.getManCandySet();
			player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingHall.getManId());
		} else {
			redSet = weddingHall.getWomanRedSet();
			candySet = weddingHall.getWomanCandySet();
			player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingHall.getWomanId());
		}

		Stack<Integer> stack = null;
		String content = null;
		int num = 0;

		// Each id in the set points to a Stack of unclaimed amounts. Popping empties it while
		// summing, so a second refund for the same hall finds nothing left. A non-zero sum is
		// mailed as item id 2 with origin 11005.
		for (int i : redSet) {
			stack = (Stack<Integer>) weddingHall.getRedGold().get(i);
			while (!stack.isEmpty()) {
				num += stack.pop();
			}
		}
		if (num != 0) {
			content = GameMessageService.getGameMessage(player.getLanguage(), "WED_RED_GOLD");
			sendMail(player, 2, num, content, 11005);
		}

		// 如果有没领的喜糖
		num = 0;
		// The candy total is reset before summing and refunded as half the sum in the item from
		// getHuobiId, with origin 11006. Example: stacks of 30 and 15 give 45, mailed as 22,
		// because integer division drops the odd remainder.
		for (int i : candySet) {
			stack = (Stack<Integer>) weddingHall.getCandyVigor().get(i);
			while (!stack.isEmpty()) {
				num += stack.pop();
			}
		}

		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		if (num != 0) {
			content = GameMessageService.getGameMessage(player.getLanguage(), "WED_CANDY_VIGOR");
			// 最后一个参数是邮件来源id
			sendMail(player, huobiId, num / 2, content, 11006);
		}

	}

	/**
	 * The attachment is written as "[itemId,num]", e.g. "[2,350]". The sender id is 0 and status
	 * 0, with sender name and theme taken from the player's language.
	 */
	private void sendMail(WorldPlayer player, int itemId, int num, String content, int originType) {
		Mail mail = new Mail();
		mail.setPlayerId(player.getPlayer().getId());
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
		mail.setSendTime(new Date());
		mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "SYS_MAIL"));
		mail.setStatus(0);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(itemId);
		sb.append(",");
		sb.append(num);
		sb.append("]");
		mail.setAttachments(sb.toString());
		mail.setOrigin(originType);
		mail.setContent(content);
		ServiceManager.getManager().getMailService().sendMail(mail);
	}

	/**
	 * The room is found through the player's weddingHallId. When no room matches, the id is left
	 * as it was.
	 */
	@Override
	public void exitWeddingRoom(WorldPlayer player) {
		WeddingRoom weddingRoom = getWeddingRoom().get(player.getWeddingHallId());

		if (weddingRoom == null) {
			return;
		}

		ExitWeddingOK ok = new ExitWeddingOK();
		ok.setPlayerId(player.getPlayer().getId());

		// A partner leaving sends no notice. A guest's exit goes to every listed guest, including
		// the leaver, who is still in the list at this point, and to both partners.
		if (player.getPlayer().getId() == weddingRoom.getWedHall().getManId() || player.getPlayer().getId() == weddingRoom.getWedHall().getWomanId()) {

		} else {
			for (WorldPlayer wp : weddingRoom.getPlayerList()) {
				wp.sendData(ok);
			}

			WorldPlayer worldPlayer;
			worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getManId());
			worldPlayer.sendData(ok);
			worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
			worldPlayer.sendData(ok);
		}

		// The hall id is cleared and the player removed from the guest list only after the notices
		// are sent.
		player.setWeddingHallId(0);
		weddingRoom.getPlayerList().remove(player);
	}

	/**
	 * Every love level row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MarryLove> getAllMarryLove() {
		try {
			Object obj = cacheService.getAll(MarryLove.class);
			return (List<MarryLove>) obj;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 隔天将恋爱关系上送次数清零
	 * 
	 * @param player
	 */
	@Override
	public void initEveryDay(WorldPlayer player) {
		// Daily gift counters on a married record are reset at most once a day. curDate stores the
		// morning of the last reset and is compared to today's morning by exact milliseconds.
		// Example: a second call on the same day finds a match and returns without saving.
		// Exceptions are printed, not rethrown.
		try {
			if (player.getPlayer().getCoupleId() == 0)
				return;
			MarryRecord mr = null;
			// The player's side decides argument order, because getMarryRecord(int, int) always
			// takes manId first.
			if (player.getPlayer().getSex() == 0) {
				mr = getMarryRecord(player.getId(), player.getPlayer().getCoupleId());
			} else {
				mr = getMarryRecord(player.getPlayer().getCoupleId(), player.getId());
			}

			if (mr == null || mr.getMarryMark() != 2)
				return;

			Date morning = DateUtil.getMorning(new Date());
			if (mr.getCurDate() != null) {
				if (mr.getCurDate().getTime() == morning.getTime())
					return;
			}

			mr.setCurDate(morning);
			mr.setManGiftTimes(0);
			mr.setWomanGiftTimes(0);
			updateMarryRecord(mr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 玩家与指定ID的玩家是否处于订婚状态
	 */
	@Override
	public boolean isEngaged(WorldPlayer player, int playerId) {
		MarryRecord mr = null;
		if (player.getPlayer().getSex() == 0) {
			mr = getMarryRecord(player.getPlayer().getId(), playerId);
		} else {
			mr = getMarryRecord(playerId, player.getPlayer().getId());
		}
		if (mr != null && mr.getMarryMark() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Scans every stored card rather than querying by receiveId. Each unsent card addressed to the
	 * player is marked sent and saved before the packet is built. Nothing is sent when no card
	 * qualifies.
	 */
	@Override
	public void loginSendCard(WorldPlayer player) {
		List<WeddingCard> list = getAllWeddingCard();
		List<WeddingCard> sendCard = new ArrayList<WeddingCard>();
		for (WeddingCard car : list) {
			if (car.getReceiveId() == player.getId() && !car.getIsSend()) {
				car.setIsSend(true);
				updateWeddingCard(car);
				sendCard.add(car);
			}
		}
		if (sendCard.isEmpty()) {
			return;
		}
		SendCardToFriend toFriend = new SendCardToFriend();
		String[] manName = new String[sendCard.size()];
		String[] womanName = new String[sendCard.size()];
		int[] startDate = new int[sendCard.size()];
		byte[] cardType = new byte[sendCard.size()];
		byte[] marryType = new byte[sendCard.size()];
		int i = 0;
		for (WeddingCard car : sendCard) {
			manName[i] = car.getManName();
			womanName[i] = car.getWomanName();
			startDate[i] = (int) (car.getStartDate().getTime() / 1000);
			cardType[i] = car.getCardType();
			marryType[i] = car.getMarryType();
			i++;
		}
		toFriend.setManName(manName);
		toFriend.setWomanName(womanName);
		toFriend.setStartDate(startDate);
		toFriend.setCardType(cardType);
		toFriend.setMarryType(marryType);
		player.sendData(toFriend);

	}

	/**
	 * roomId is used as the hall id key of the room map. The sender never gets their own message.
	 * Guests get it from the list, while the partners are reached separately and only when online
	 * and inside the wedding room.
	 */
	@Override
	public void sendMessageToRoom(ReceiveMessage receiveMessage, int roomId) {
		WeddingRoom weddingRoom = weddingRoomMap.get(roomId);
		if (null != weddingRoom) {
			// 发送给房间内所有人消息
			for (WorldPlayer player : weddingRoom.getPlayerList()) {
				if (player.getId() != receiveMessage.getSendId())
					player.sendData(receiveMessage);
			}
			WeddingHall weddingHall = weddingRoom.getWedHall();
			if (null != weddingHall) {
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				// 给男方发消息
				if (weddingHall.getManId() != receiveMessage.getSendId()) {
					WorldPlayer player = playerService.getOnlinePlayer(weddingHall.getManId());
					if (null != player && player.isInWeddingRoom())
						player.sendData(receiveMessage);
				}
				// 给女方发消息
				if (weddingHall.getWomanId() != receiveMessage.getSendId()) {
					WorldPlayer player = playerService.getOnlinePlayer(weddingHall.getWomanId());
					if (null != player && player.isInWeddingRoom())
						player.sendData(receiveMessage);
				}
			}

		}
	}

	/**
	 * The dress reward string for the record's marry type is read once and parsed per partner's
	 * sex. Each matching item either partner still holds is deleted with source 12004, and then
	 * that partner's fashion and fight values are recomputed.
	 */
	@Override
	public void recoverFullDress(WorldPlayer player, WorldPlayer couplePlayer, MarryRecord mr) {
		String fullDressStr = operationParamServie.getWedFullDress(mr.getMarryType());

		List<RewardInfo> rewardInfoList = ServiceUtils.getRewardInfo(fullDressStr, player.getPlayer().getSex());
		List<RewardInfo> coupleRewardInfoList = ServiceUtils.getRewardInfo(fullDressStr, couplePlayer.getPlayer().getSex());

		for (RewardInfo r : rewardInfoList) {
			if (playerItemService.existByItemId(player, r.getItem().getId())) {
				playerItemService.deletePlayerItemByItemId(player, r.getItem().getId(), 12004);
			}
		}
		player.updateFashionFight();
		player.updateFight();

		for (RewardInfo r : coupleRewardInfoList) {
			if (playerItemService.existByItemId(couplePlayer, r.getItem().getId())) {
				playerItemService.deletePlayerItemByItemId(couplePlayer, r.getItem().getId(), 12004);
			}
		}
		couplePlayer.updateFashionFight();
		couplePlayer.updateFight();
	}

	/**
	 * Ends a couple's wedding directly. With no stored hall or no live room nothing happens, so a
	 * hall without a room stays in the cache. Otherwise everyone present gets WeddingOver, and the
	 * room and hall are both removed. Unclaimed red packets and candy are not mailed back here,
	 * unlike in checkWeddingRoom.
	 */
	@Override
	public void handleWeddingHall(WorldPlayer player, WorldPlayer couplePlayer, MarryRecord mr) {
		WeddingHall wh = getWeddingHall(mr.getManId(), mr.getWomanId());
		if (wh == null)
			return;

		WeddingOver weddingOver = new WeddingOver();
		WeddingRoom wr = getWeddingRoom().get(wh.getId());
		if (wr == null)
			return;

		for (WorldPlayer wp : wr.getPlayerList()) {
			wp.sendData(weddingOver);
		}

		player.sendData(weddingOver);
		couplePlayer.sendData(weddingOver);
		removeWeddingRoom(wh.getId());
		deleteWeddingHall(wh);
	}

	/**
	 * Mark 1 picks the engagement text and mark 2 the marriage text, with "XX" replaced by the
	 * sender's name. Any other mark leaves the content null.
	 */
	@Override
	public void sendMailToCouple(WorldPlayer fromPlayer, WorldPlayer toPlayer, byte marryMark) {
		Mail mail = new Mail();
		mail.setPlayerId(toPlayer.getPlayer().getId());
		mail.setSendId(0);
		mail.setSender(GameMessageService.getGameMessage(toPlayer.getLanguage(), "SYSNAME_MESSAGE"));
		mail.setSendTime(new Date());
		mail.setTheme(GameMessageService.getGameMessage(toPlayer.getLanguage(), "SYS_MAIL"));
		mail.setStatus(0);
		mail.setOrigin(0);
		String content = null;
		switch (marryMark) {
		case 1:// 订婚
			content = GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRYMAIL2").replace("XX", fromPlayer.getPlayer().getName());
			break;
		case 2:// 结婚
			content = GameMessageService.getGameMessage(toPlayer.getLanguage(), "MARRYMAIL3").replace("XX", fromPlayer.getPlayer().getName());
			break;
		}
		mail.setContent(content);
		ServiceManager.getManager().getMailService().sendMail(mail);
	}

	@Override
	public void refreshDatingServiceInfo(WorldPlayer wPlayer) {
		// A player whose sign-up date has run out is removed from the matchmaking map and gets no
		// entry.
		DatingServiceConfig config = DatingServiceConfig.getInstance();
		if (config.isSignOutDate(wPlayer.getPlayer().getDatingServiceSignDate())) {
			datingServiceMap.remove(wPlayer.getId());
			return;
		}
		// The weight starts at 1 and gains a configured bonus for each of: single, online,
		// recommended and having a head photo. Example: bonuses of 10 for single and 5 for online
		// give a single online player a weight of 16.
		int weight = 1;

		// 单身
		if (wPlayer.getPlayer().getCoupleId() == 0)
			weight += config.getUnmarry();

		// 在线
		if (wPlayer.isOnline())
			weight += config.getOnline();

		// 是否推荐
		if (wPlayer.getPlayer().isDatingServiceRecommend())
			weight += config.getRecommend();

		// 拍照
		if (wPlayer.isHasHeadScul())
			weight += config.getPhoto();

		// Any existing entry for the player is replaced with the new sex, weight and end time.
		DatingServiceInfo info = new DatingServiceInfo(wPlayer.getSex(), weight, config.getEndTime(wPlayer.getPlayer().getDatingServiceSignDate()));
		datingServiceMap.put(wPlayer.getId(), info);
	}

	/**
	 * 服务器启动<br>
	 * 初始化红娘婚介数据
	 */
	@Event(eventId = 10)
	public void initDatingServiceInfo() {
		// Player ids come from the Redis set as strings; a non-numeric value makes
		// Integer.parseInt throw, and ids with no WorldPlayer are skipped.
		List<String> playerIds = ServiceManager.getManager().getRedisService().getAllSet(DatingServiceConfig.DATING_SERVICE_USER_CACHE);
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for (String playerId : playerIds) {
			WorldPlayer wPlayer = playerService.getWorldPlayerById(Integer.parseInt(playerId));
			if (wPlayer != null) {
				refreshDatingServiceInfo(wPlayer);
			}
		}
	}

	/**
	 * Key: 用户ID
	 * <p>
	 * Value: 红娘资料
	 */
	public static final Map<Integer, DatingServiceInfo> datingServiceMap = new ConcurrentHashMap<Integer, DatingServiceInfo>();
}
