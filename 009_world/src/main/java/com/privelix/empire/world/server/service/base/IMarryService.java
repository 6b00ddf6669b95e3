/*
 * Declares the marriage contract. It covers MarryRecord lookup by receiver id, by man and woman
 * id, by record id or by player; engaged and married checks for one player, a pair or a list of
 * ids; saving and deleting records, wedding halls and cards; wedding room tracking; love
 * experience; and marry skills. SendLoveLetterHandler calls getMarryRecord with the man's id
 * first, treats null as no record, and passes both new and existing records to updateMarryRecord.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.world.bean.MarryLove;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MarrySkill;
import com.privelix.empire.world.bean.WeddingCard;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;
import java.util.Map;

public interface IMarryService {

	public List<MarryRecord> getMarryRecord(int receiveId);

	/**
	 * The order is man then woman. SendLoveLetterHandler sorts the ids by sex (sex 0 as the man)
	 * before calling, so both parties reach the same record.
	 */
	public MarryRecord getMarryRecord(int manId, int womanId);

	public MarryRecord getMarryRecordById(int id);

	public List<MarryRecord> getMarryRecord(WorldPlayer player);

	public WeddingHall getWeddingHall(int manId, int womanId);

	public WeddingHall getWeddingHall(WorldPlayer player);

	public List<WeddingHall> getWeddingHall();

	/**
	 * These one-player checks are how the love letter path refuses a proposal when either side is
	 * already married or engaged.
	 */
	public boolean isMarry(WorldPlayer player);

	public boolean isEngaged(WorldPlayer player);

	/**
	 * Pair and list overloads check a relation against a given partner or ids, not just the
	 * player's own state.
	 */
	public boolean isMarry(WorldPlayer player, WorldPlayer couplePlayer);

	public boolean isMarry(WorldPlayer player, int coupleId);

	public boolean isMarry(WorldPlayer player, List<Integer> playerIdList);

	public boolean isEngaged(WorldPlayer player, WorldPlayer couplePlayer);

	/**
	 * Used both to insert a brand new record and to save changes to an existing one.
	 */
	public void updateMarryRecord(MarryRecord mr);

	public void updateWeddingHall(WeddingHall weddingHall);

	public void deleteMarryRecord(MarryRecord mr);

	public void deleteWeddingHall(WeddingHall weddingHall);

	public void updateWeddingCard(WeddingCard weddingCard);

	public void deleteWeddingCard(WeddingCard weddingCard);

	public void sendUpdateMate(WorldPlayer player, String coupleName);

	/**
	 * Takes the record and a byte time index; SendLoveLetterHandler passes that same timeIndex on
	 * to the receiver.
	 */
	public void createWeddingHall(MarryRecord mr, byte timeIndex);

	public WorldPlayer getCouplePlayer(WorldPlayer player, MarryRecord mr);

	public void sendWeddingCard(WorldPlayer player);

	public List<WeddingCard> getWeddingCard(WorldPlayer player);

	public List<WeddingCard> getAllWeddingCard();

	/**
	 * Rooms are held in a Map with Integer keys. removeWeddingRoom takes a weddingHallId, so rooms
	 * are removed by hall id.
	 */
	public Map<Integer, WeddingRoom> getWeddingRoom();

	public void initWeddingRoom();

	public void addWeddingRoom(WeddingRoom weddingRoom);

	public void removeWeddingRoom(int weddingHallId);

	public boolean isInRoom(WorldPlayer player, WeddingRoom weddingRoom);

	/**
	 * 增加好感度经验
	 * 
	 * @param player
	 * @param loveExp
	 */
	public void addLoveExp(WorldPlayer player, int loveExp);

	/**
	 * Love level is a short here, while addLoveExp takes an int amount.
	 */
	public MarryLove getMarryLove(short level);

	public void checkMarrySkill(MarryRecord mr);

	public List<MarrySkill> getAllMarrySkill();

	public MarrySkill getMarrySkillByBuffId(int buffId);

	public void checkMarryCard();

	public void checkWeddingRoom();

	public void sendWeddingBulletin();

	public void exitWeddingRoom(WorldPlayer player);

	public List<MarryLove> getAllMarryLove();

	/**
	 * 隔天将恋爱关系上送次数清零
	 * 
	 * @param player
	 */
	public void initEveryDay(WorldPlayer player);

	/**
	 * 玩家与指定ID的玩家是否处于订婚状态
	 */
	public boolean isEngaged(WorldPlayer player, int playerId);

	public void loginSendCard(WorldPlayer player);

	public void sendMessageToRoom(ReceiveMessage receiveMessage, int roomId);

	public void recoverFullDress(WorldPlayer player, WorldPlayer couplePlayer, MarryRecord mr);

	public void handleWeddingHall(WorldPlayer player, WorldPlayer couplePlayer, MarryRecord mr);

	/**
	 * Takes both players and a byte marryMark, matching the 1 and 2 marks used by
	 * SendLoveLetterHandler.
	 */
	public void sendMailToCouple(WorldPlayer fromPlayer, WorldPlayer toPlayer, byte marryMark);

	public void refreshDatingServiceInfo(WorldPlayer wPlayer);
}
