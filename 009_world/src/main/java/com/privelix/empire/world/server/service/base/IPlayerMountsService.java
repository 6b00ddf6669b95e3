/*
 * Mount operations: loading a player's PlayerMountsInfo container, selecting mounts from it by id
 * or by player, activating and granting mounts, upgrading, advancing and switching state, JSON
 * rendering and result messages. getPlayerMounts comes in a WorldPlayer form and a container form.
 * update receives the whole container.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerMountsInfo;
import com.privelix.empire.world.bean.UpgradeRecord;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

public interface IPlayerMountsService {
	
	PlayerMountsInfo getAllMountsByPlayer(int playerId);
	
	List<PlayerMounts> getAllPlayerMounts(WorldPlayer player);
	
	void update(PlayerMountsInfo mounts);
	
	PlayerMounts getPlayerMounts(WorldPlayer player, int mountsId);
	
	PlayerMounts getPlayerMounts(PlayerMountsInfo mountsInfo, int mountsId);
	
	PlayerMounts getIsUseMounts(WorldPlayer player);
	
	boolean exist(WorldPlayer player, int mountsId);
	
	void activationMounts(WorldPlayer player, int mountsId);
	
	void giveMounts(WorldPlayer player, Item item);
	
	UpgradeRecord upgrade(WorldPlayer player, int mountsId);

	void advanced(WorldPlayer player, int mountsId);

	void changeState(WorldPlayer player, int mountsId);

	String getMountsJson(PlayerMounts mounts);

	void initPlayerData(WorldPlayer player);
	
	int getPlayerMountsNum(WorldPlayer player);

	/**
	 * function is a byte code, and isAdd tells the message whether the mount was added.
	 */
	void sendResult(WorldPlayer player, PlayerMounts playerMounts, byte function, boolean isAdd);

	void upgradeQuality(WorldPlayer player, int mountsId, int advancedId);

	/**
	 * Every field is passed as its own primitive: advancedId and state are short, while quality,
	 * level and star are int.
	 */
	void updatePlayerMounts(int playerId, int mountsId, short advancedId, short state, int quality, int level, int star);

	/**
	 * Takes both a playerId and a WorldPlayer for the same check.
	 */
	void checkMountsMaxLevel(int playerId, WorldPlayer player);

}
