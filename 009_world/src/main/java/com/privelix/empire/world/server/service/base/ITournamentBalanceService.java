package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 竞技场每周结束结算业务类
 */
public interface ITournamentBalanceService {

	/**
	 * 推送扩展结算信息和录像
	 */
	void pushExtendGameOver(Map<Integer, GameOver> gameOverMap, CrossGameOver crossGameOver);

	/**
	 * 初始化记录竞技场结算信息和录像
	 */
	Map<Integer, GameOver> getInitExtendGameOver(CrossGameOver crossGameOver);

	/**
	 * 每周刷新竞技场结算信息
	 */
	void initSportBalanceEveryWeek(WorldPlayer worldPlayer);
	
}
