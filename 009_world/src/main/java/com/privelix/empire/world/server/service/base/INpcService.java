/*
 * Declares per-player NPC actions: syncing progress data, claiming a reward by NPC id and handling
 * a click by button id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

public interface INpcService {
	
	/** 同步完成度数据 */
	void synNpcData(WorldPlayer player);
	/** 领取奖杯奖励 */
	void getNpcReward(WorldPlayer player, int npcId);
	/** 点击按钮 */
	void clickButton(WorldPlayer player, int buttonId);
}
