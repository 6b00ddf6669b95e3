/*
 * Footmark operations for a player: loading the PlayerFootmarkInfo container by player id or by
 * WorldPlayer, picking single PlayerFootmark entries out of it, upgrading, advancing and switching
 * state, adding footmarks from an Item, and sending client updates. Several methods take the
 * container itself, so a caller holding a PlayerFootmarkInfo can pass it to getPlayerFootmark and
 * upgrade and then hand it to update.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.bean.UpgradeFootmarkRecord;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

public interface IPlayerFootmarkService {
	
	PlayerFootmarkInfo getPlayerFootmarkInfo(int playerId);
	
	PlayerFootmarkInfo getPlayerFootmarkInfo(WorldPlayer player);
	
	void update(PlayerFootmarkInfo mounts);
	
	PlayerFootmark getPlayerFootmark(PlayerFootmarkInfo mountsInfo, int mountsId);
	
	PlayerFootmark getIsUseFootmark(WorldPlayer player);
	
	/**
	 * The caller supplies the already loaded PlayerFootmarkInfo, and the result comes back as an
	 * UpgradeFootmarkRecord.
	 */
	UpgradeFootmarkRecord upgrade(WorldPlayer player, PlayerFootmarkInfo playerFootmarkInfo, int plantsId);
	
	void advanced(WorldPlayer player, int mountsId);

	void changeState(WorldPlayer player, int mountsId);

	void initPlayerData(WorldPlayer player);
	
	int getPlayerFootmarkNum(WorldPlayer player);
	
	/**
	 * Returns the created PlayerFootmark. isCanAdd takes the same playerId and Item pair, so a
	 * caller can check it before calling this.
	 */
	PlayerFootmark addFootmark(int playerId, Item item, int maxLevel);
	
	boolean isCanAdd(int playerId, Item item);
	
	int remainTime(PlayerFootmark footmark);
	
	void sendUpdate(WorldPlayer player, PlayerFootmark footmark, int type, int int1);
	
	int getUseFootmark(int playerId);
	
	Map<Integer, Integer> getFootmarkAttribute(WorldPlayer player);
	String getFootMarkJson(PlayerFootmark footmark);
	List<PlayerFootmark> getAllPlayerFootMark(WorldPlayer player);

	void sendUpdateFootmarkInfo(WorldPlayer player, PlayerFootmark pm);

	boolean exist(WorldPlayer player, Item item);

}
