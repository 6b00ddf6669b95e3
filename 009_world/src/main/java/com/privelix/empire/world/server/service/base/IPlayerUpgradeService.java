/*
 * Read access to PlayerUpgrade rows, keyed by a short id, along with int vigor and upgrade exp
 * values looked up by the same id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerUpgrade;

import java.util.List;

/**
 * 角色升级类
 */
public interface IPlayerUpgradeService {
	
	PlayerUpgrade getPlayerUpgrade(short id);
	
	List<PlayerUpgrade> getAllPlayerUpgrades();
	
	int getVigor(short id);
	
	int getUpgradeExp(short id);
}
