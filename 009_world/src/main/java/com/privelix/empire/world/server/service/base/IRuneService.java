package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerRune;
import com.privelix.empire.world.bean.RuneLevel;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 神符系统
 * 
 * 
 */
public interface IRuneService {

	/**
	 * Returns the rune data stored for the given player.
	 */
	public PlayerRune getPlayerRune(int playerId);

	/**
	 * Sets up the rune places for a player; call it before using the player's rune places.
	 */
	public void initPlayerPlace(int playerId);

	/**
	 * Looks up the top rune level of the given type, bounded by maxLevel.
	 */
	public RuneLevel getTopRuneLevel(byte type, int maxLevel);

	/**
	 * Adds itemCount runes of the given item to the player.
	 */
	public void addRuneItem(WorldPlayer wp, int itemId, int itemCount);

	/**
	 * 获取神符信息
	 * 
	 * @param wp
	 */
	public void getRuneInfo(WorldPlayer wp);

	/**
	 * 开放神符位置
	 * 
	 * @param wp
	 * @param placeId
	 */
	public void openPlace(WorldPlayer wp, int placeId);

	/**
	 * 上阵替换下阵神符
	 * 
	 * @param wp
	 * @param playerRuneId 原神符ID
	 * @param itemId 新神符道具ID
	 */
	public void updateRune(WorldPlayer wp, int playerRuneId, int itemId);

	/**
	 * 获取神符列表
	 * 
	 * @param wp
	 */
	public void getRuneList(WorldPlayer wp);

	/**
	 * 卖出神符
	 * 
	 * @param wp
	 * @param onlyIds
	 * @param counts
	 */
	public void sellRune(WorldPlayer wp, int[] onlyIds, int[] counts);

	/**
	 * 获取商店信息
	 * 
	 * @param wp
	 */
	public void getRuneStore(WorldPlayer wp);

	/**
	 * 刷新商店
	 * 
	 * @param wp
	 */
	public void refreshRuneStore(WorldPlayer wp);

	/**
	 * 购买
	 * 
	 * @param wp
	 * @param index
	 */
	public void buyCommodity(WorldPlayer wp, int index);

	/**
	 * 获取抽奖信息
	 * 
	 * @param wp
	 */
	public void getLotteryInfo(WorldPlayer wp);

	/**
	 * 神符求签
	 * 
	 * @param wp
	 * @param cost
	 * @param count
	 */
	public void lottery(WorldPlayer wp, byte cost, int count);

	/**
	 * Returns the total property bonuses from the player's runes, keyed by property id.
	 */
	public Map<Integer, Integer> getRuneProperty(WorldPlayer wp);

	/**
	 * 占位神符平均等级
	 * 
	 * @param wp
	 * @return
	 */
	public int placeRuneAverageLevel(WorldPlayer wp);
}
