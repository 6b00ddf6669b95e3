/*
 * Equipment lottery contract: it reads lottery configs, provides draw rolls that return int
 * results for common, diamond, mold, ten-pull and first draws, and handles per-player luck-draw
 * records and equipment stores keyed by player id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.EquipLottery;
import com.privelix.empire.world.bean.EquipStore;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * @Description: 装备抽奖、装备库存
 *
 */
public interface IEquipLotteryService {
	
	List<EquipLottery> getAllEquipLottery();

	EquipLottery getEquipLottery();

	/**
	 * Only this roll takes an input, an int total, and the other rolls take none.
	 */
	int getCommonRateResult(int total);

	int getDiamondRateResult();

	int getMoldRateResult();

	int getTenRateResult();

	/**
	 * 每日首次抽装备
	 * 第一次：无金额限制、抽到什么算什么
	 * @return
	 */
	int getFirstTenRateResult();

	int getFirstRateResult();

	PlayerEquipLuckDraw getLuckDraw(int playerId);

	void update(PlayerEquipLuckDraw luckDraw);

	void pushPlayerEquipStore(WorldPlayer player, boolean isOK);

	/** 获取玩家装备库存 */
	EquipStore getEquipStoreById(int playerId);

}
