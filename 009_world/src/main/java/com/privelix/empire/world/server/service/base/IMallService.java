/*
 * Declares the shop contract across several stores: the main mall list, fashion lists, hot items,
 * a trader with black market and discount store state, an adventure store, and VIP gift pushes.
 * Purchase and price methods declare throws Exception, and the lucky draw methods declare throws
 * Throwable. Price checks return maps keyed by String.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.AdventureStore;
import com.privelix.empire.world.bean.DiscountStore;
import com.privelix.empire.world.bean.HotMall;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAdventureStore;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.data.AbstractData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>商城的服务接口</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMallService
 */
public interface IMallService {
	
	
	/**
	 * 获取玩家的商城数据
	 * @param player
	 * @return
	 */
	PlayerMall getPlayerMall(Player player);
	
	/**
	 * 初始化商城的列表
	 */
	void initMallList();

	void sendList(WorldPlayer player);

	void updateList(WorldPlayer player);

	void updateListBySex(WorldPlayer player);

	Mall getMallById(int id);

	/**
	 * mallIds and counts are passed as parallel arrays with one count per id, followed by byte
	 * flags for type and fashion.
	 */
	void buyMall(WorldPlayer player, int[] mallIds, int[] counts, int dType, byte type, byte isFashion, int param) throws Exception;

	List<Mall> getAllMalls();

	void sendFashionList(WorldPlayer player, byte type);

	/**
	 * Returns void, so a refusal can only surface as the declared Exception or through the
	 * AbstractData argument.
	 */
	void canBuy(Mall mall, WorldPlayer player, int count, int id, AbstractData data) throws Exception;

	/**
	 * Takes the same flags as buyMall plus isDiscountStore, and unlike canBuy it can answer with a
	 * boolean as well as an Exception.
	 */
	boolean limitBuy(Mall mall, WorldPlayer player, int count, int buyType, int id, int dType, byte type, byte isFashion, byte isDiscountStore) throws Exception;

	Map<String, Integer> checkPrice(WorldPlayer player, int[] mallIds, int[] counts, byte isFashion, byte isDiscountStore) throws Exception;

	int getMallPrice(Player to, Mall mall, int type, byte isDiscountStore);

	void checkGive(WorldPlayer to, Collection<Integer> attrIds, int value, int dType, byte type, byte isFashion) throws Exception;

	String mallCostStr(String limitTime, WorldPlayer player) throws Exception;

	/**
	 * Pairs mallIds with values instead of counts, and takes a Player rather than a WorldPlayer.
	 */
	Map<String, Integer> givePrice(Player player, int[] mallIds, int[] values) throws Exception;
	
	String giveMallCostStr(String limitTime, Player player) throws Exception;

    void pushPlayerBlackMarketInfo(WorldPlayer player);

    void try2ActivateTrader(WorldPlayer player, byte listHot);

    PlayerTrader getPlayerTrader(WorldPlayer player);

    void updatePlayerTrader(PlayerTrader playerTrader);

    void closeBlackMarket(WorldPlayer player);
    int getLeaveNum(Player player, Mall mall);

	HotMall getHotMall(int id);

	List<HotMall> getRanksHotMall(int sort);

	/**
	 * This method and luckDraw declare throws Throwable, so callers must catch Throwable, not just
	 * Exception.
	 */
	void getGetLuckDrawInfo(WorldPlayer player, int id) throws Throwable;

	void luckDraw(WorldPlayer player, int id, int times) throws Throwable;

    void playerLogin(WorldPlayer player);

	void reloadConfig();

	void refreshPlayerDiscountStore(PlayerTrader playerTrader);

	void pushDiscountStoreStatus(WorldPlayer player);

	DiscountStore getDiscountStoreById(int id);

    void pushPlayerDiscountStoreInfo(WorldPlayer player, PlayerTrader playerTrader);

	/**
	 * 推送会员礼包的信息
	 *
	 * @param player
	 */
	void pushVipGift(WorldPlayer player);

	PlayerAdventureStore getPlayerAdventureStore(Player player);

    void refreshAdventureStore(PlayerAdventureStore pas, int type);

    /**
     * Returns the refresh cost as a String for the given store type.
     */
    String refreshCost(WorldPlayer player, int type);

    AdventureStore getAdventureStore(int id);

    List<DiscountStore> getAllDiscountStore();
}
