/*
 * Player inventory service: lookups of PlayerItem entries, granting, using and deleting
 * quantities, quantity checks, client item messages, equipment and fashion handling, reward
 * dispatch and pack capacity queries. Most lookups come in pairs, one taking a WorldPlayer and one
 * taking a PlayerItemInfo container, so a caller that already holds the container can pass it in
 * directly. Names ending in ByItemId mark the forms addressed by item id, as opposed to the plain
 * id forms. update receives the whole PlayerItemInfo container.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.data.AbstractData;

import java.util.List;
import java.util.Map;

public interface IPlayerItemService {

	PlayerItemInfo getPlayerItemInfoByPlayer(int playerId);

	List<PlayerItem> getPlayerItemIsInUse(WorldPlayer player);

	List<PlayerItem> getPlayerItemIsInUse(PlayerItemInfo playerItemInfo);

	List<PlayerItem> getEquipmentIsInUse(WorldPlayer player);

	List<PlayerItem> getEquipmentIsInUse(PlayerItemInfo playerItemInfo);

	List<PlayerItem> getFashionIsInUse(WorldPlayer player);

	List<PlayerItem> getFashionIsInUse(PlayerItemInfo playerItemInfo);

	List<PlayerItem> getAllFashion(WorldPlayer player);

	List<PlayerItem> getAllFashion(PlayerItemInfo playerItemInfo);

	boolean existByItemId(WorldPlayer player, int itemId);
	
	boolean existByItemId(PlayerItemInfo playerItemInfo, int itemId);
	
	List<PlayerItem> getPlayerItemListByItemId(WorldPlayer player, int itemId);
	
	List<PlayerItem> getPlayerItemListByItemId(PlayerItemInfo playerItemInfo, int itemId);
	
	PlayerItem getPlayerItem(WorldPlayer player, int id);

	PlayerItem getPlayerItem(PlayerItemInfo info, int id);
	
	PlayerItem getPlayerItemByItemId(int playerId, int itemId);
	
	PlayerItem getPlayerItemByItemId(PlayerItemInfo playerItemInfo, int itemId);

	/**
	 * Every grant overload takes itemId, num and dataType. The longer forms add a String mark, and
	 * the longest also adds the fromMail and isSynchronous booleans.
	 */
	void givePlayerItem(WorldPlayer player, int itemId, int num, int dataType);

	void givePlayerItem(WorldPlayer player, int itemId, int num, int dataType, String mark);

	void givePlayerItem(WorldPlayer player, int itemId, int num, int dataType, String mark, boolean fromMail, boolean isSynchronous);

	/**
	 * Parallel to usePlayerItem below, but addressed by itemId rather than id. Both use families
	 * take a dataType, while the delete and remove methods do not.
	 */
	void usePlayerItemByItemId(WorldPlayer player, int itemId, int num, int dataType);
	
	void usePlayerItemByItemId(WorldPlayer player, int itemId, int num, int dataType, String mark);
	
	void usePlayerItem(WorldPlayer player, int id, int num, int dataType);

	void usePlayerItem(WorldPlayer player, int id, int num, int dataType, String mark);

	/**
	 * The int[] forms of deletePlayerItem below apply a single num to a whole array of ids.
	 */
	void deletePlayerItemByItemId(WorldPlayer player, int id, int num);
	
	void deletePlayerItemByItemId(WorldPlayer player, int id, int num, String mark);

	void deletePlayerItem(WorldPlayer player, int id, int num);

	void deletePlayerItem(WorldPlayer player, int id, int num, String mark);

	void deletePlayerItem(WorldPlayer player, int[] id, int num);

	void deletePlayerItem(WorldPlayer player, int[] id, int num, String mark);

	/**
	 * enough and enoughByItemId return a boolean for a given num. They do not change the
	 * inventory, so they can gate a later use or delete call.
	 */
	boolean enough(WorldPlayer player, int id, int num);

	boolean enoughByItemId(WorldPlayer player, int itemId, int num);

	/**
	 * Takes a uuId rather than an id or itemId, and returns a long instead of the int counts used
	 * elsewhere here.
	 */
	long getLaveTime(WorldPlayer player, int uuId);

	void update(PlayerItemInfo playerItemInfo);

	void sendPlayerItem(WorldPlayer player);
	
	void sendPlayerItem(WorldPlayer player, List<PlayerItem> list);

	void sendAddItem(WorldPlayer player, PlayerItem info);

	void sendAddItem(WorldPlayer player, List<PlayerItem> list);

	void sendUpdateItem(WorldPlayer player, PlayerItem info);

	/**
	 * Identifies the item by refId and carries the changes in a String-keyed Object map rather
	 * than a PlayerItem.
	 */
	void sendUpdateItem(WorldPlayer player, int refId, Map<String, Object> param);

	void removeItem(WorldPlayer player, int itemId, int num);

	/**
	 * Takes parallel itemIds and nums arrays, unlike the single itemId and num form above.
	 */
	void removeItem(WorldPlayer player, int[] itemIds, int[] nums);

	int getPlayerItemNum(WorldPlayer player, int itemId);

	PlayerItem calculatePlayerItemForEquipment(PlayerItem item);

	PlayerItem calculatePlayerItemForFashion(PlayerItem info);
	
	/**
	 * The two booleans decide whether the item taken off leaves the bag and whether the item put
	 * on enters it, for the given equipment position.
	 */
	void changeEquipment(WorldPlayer player, int position, boolean isTakeOffItemIsLeaveBag, boolean isPutOnItemIsEnterBag);
	
	/**
	 * The flags here are named the other way round from changeEquipment: oldInfoIsEnterBag comes
	 * first, then newInfoIsLeaveBag.
	 */
	void takeOffEquipment(WorldPlayer player, PlayerItem info, PlayerItem oldInfo, boolean oldInfoIsEnterBag, boolean newInfoIsLeaveBag);

	/** 根据道具类型和id发放奖励 */
	List<RewardInfo> sendReward(WorldPlayer player, String rewardType, int rewardId, String mark);

	void checkOverTime(WorldPlayer player);

	int getPackNum(WorldPlayer player);

	int getPackNum(PlayerItemInfo p);
	
	void initPlayerData(WorldPlayer player);

	/**
	 * Answers with a boolean whether the given list of ServiceUtils.ParamInfo gifts can go into
	 * the player's pack.
	 */
	boolean isCanInPack(WorldPlayer player, List<ServiceUtils.ParamInfo> gifts);

	boolean isHasMonthCard(int playerId, int itemId);
	
	boolean isFull(WorldPlayer player);

	/**
	 * The only method in this interface that declares throws Exception. It takes a byte func and
	 * the AbstractData protocol message that led to the call.
	 */
	void quick(WorldPlayer player, int fashionId, byte func, AbstractData oriData) throws Exception;

	List<PlayerItem> getUpFightItem(WorldPlayer player);

	/**
	 * Returns an Integer-to-Integer map, the same shape as the buff and footmark addition maps.
	 */
	Map<Integer, Integer> getCollectProperty(WorldPlayer player);

	void pushExpOverflowInfo(WorldPlayer player);

	void exchangeOverflowExp(WorldPlayer player, byte exchangeWay);

	void refreshSkill(WorldPlayer player);

	/**
	 * Returns void, so a caller gets no result value from this check.
	 */
	void checkCanAddFishion(WorldPlayer player, int itemId, int ruleId, int ruleType);
	
	int getPlayerItemQualityNum(int playerId, int quality);

	int getPlayerFashionQualityNum(int playerId, int quality);

	/**
	 * Returns a long, while the other count methods here return int.
	 */
	long getGoldNum(int playerId);
}
