package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Achievement;
import com.privelix.empire.world.bean.FreeTitle;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerTitle;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/** 
 * 称号的业务类 
 */
public interface ITitleService {

	/**
	 * Sets the display name of the given player title from the title with this id; the caller
	 * supplies the PlayerTitle to fill in.
	 */
	void setTitleName(int titleId, PlayerTitle pt);

	/**
	 * 获取当前使用的称号
	 */
	PlayerTitle getSelTitle(WorldPlayer player);
	

	/**
	 * 请求称号列表
	 */
	void sendTitleList(WorldPlayer player);

	/**
	 * 保存玩家称号信息
	 */
	void savePlayerTitle(int playerId);

	/**
	 * 添加成就称号
	 */
	void addAchievement(int playerId, Achievement playerTitle);

	/**
	 * 删除称号
	 * @param playerId
	 * @param achievementId
	 */
	void removeAchievement(int playerId, int achievementId);

	/**
	 * 设置玩家称号
	 * @param player 玩家信息
	 * @param titleId 称号id
	 * @return int 称号信息
	 */
	int setPlayerTitle(WorldPlayer player, int titleId);

	/**
	 * 当前职称为族长
	 * @param player
	 * @param guildInfo 
	 */
	void addGuildTilte(WorldPlayer player, GuildInfo guildInfo);

	/**
	 * 移除族长称号
	 * @param player
	 */
	void removeGuildTitle(Player player);

	/**
	 * 玩家添加配偶称号
	 * @param player
	 * @param mate
	 */
	void addMateTilte(WorldPlayer player, String mate);
	
	/**
	 * 玩家移除配偶称号
	 * @param player
	 */
	void removeMateTitle(WorldPlayer player);

	/**
	 * 移除导师,学员称号
	 * @param player
	 */
	void removeMentoringTitle(WorldPlayer player);

	/**
	 * 添加导师称号
	 * @param player
	 */
	void addMentoringTitle(WorldPlayer player);

	/**
	 * 获取玩家当前使用的称号名
	 * @param id
	 * @return
	 */
	String getUsingTitle(int id);

	/**
	 * 点击升级称号
	 * @param player 
	 * @param titleId 
	 * @return
	 */
	int clickPlayerTitle(WorldPlayer player, int titleId);

	/**
	 * 添加gm称号
	 * @param playerId
	 */
	void addFreeTitle(int playerId, String id, String name, long startTime, long endTime);
	
	/**
	 * Returns the GM-granted free titles held by this player, each with the start and end time
	 * given to addFreeTitle.
	 */
	List<FreeTitle> getFreeTitle(int playerId);

	/**
	 * Returns the player's title display flag as an int; setIsShowTitle writes the same flag.
	 */
	int isShowTitle(int playerId);
	/**
	 * Stores the title display flag for the player with this id.
	 */
	void setIsShowTitle(int id,int isShow);
	
	//删除免费称号
	void deleteTitleByStr(String id);
}
