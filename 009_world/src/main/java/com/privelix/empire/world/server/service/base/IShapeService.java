package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.ShapeFetter;
import com.privelix.empire.world.bean.ShapeLevel;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * 神兵
 * 
 * 
 */
public interface IShapeService {

	/**
	 * 获取玩家的神兵信息
	 * 
	 * @param playerId
	 * @return
	 */
	public PlayerShapeInfo getPlayerShapeInfo(int playerId);

	/**
	 * 发送神兵信息给客户端
	 * 
	 * @param wp
	 */
	public void sendPlayerShapeInfo(WorldPlayer wp);

	/**
	 * 
	 * 添加神兵碎片
	 */
	public void addShape(int playerId, Item item, int idLimit);

	/**
	 * 
	 * 刷新神兵
	 */
	public void checkShap(PlayerShapeInfo shapeInfo);

	/**
	 * 
	 * 检查单个神兵
	 */
	public int checkLimitDay(PlayerShape playerShape);

	/**
	 * 注灵
	 * 
	 * @param shapeInfo
	 * @param shapeSkins
	 */
	public void addExp(PlayerShapeInfo shapeInfo, ShapeSkins shapeSkins);

	/**
	 * 
	 * 是否可以添加神兵碎片
	 */
	public boolean isCanAdd(int modelId, Item item);

	/**
	 * 获得神兵等级的属性加成
	 * 
	 * @param level
	 * @return
	 */
	public Map<Integer, Integer> getProperty(int level);

	/**
	 * @param level
	 * @return
	 */
	public int getShapeSkill(int level);

	/**
	 * 根据性别获取bodyId
	 * 
	 * @param player
	 * @return
	 */
	public int getBodyId(Player player);

	/**
	 * 
	 * 更新神兵信息
	 */
	public void updatePlayerShapeInfo(PlayerShapeInfo shapeInfo);

	/**
	 * 获取神兵羁绊属性
	 * 
	 * @param playerId
	 * @param isCanUse
	 * @return
	 */
	public Map<Integer, Integer> getShapeFetterProperty(int playerId, boolean isCanUse);

	/**
	 * 获取所有神兵羁绊
	 * 
	 * @return
	 */
	public List<ShapeFetter> getAllShapeFetters();

	/**
	 * 神兵羁绊任务达成
	 * 
	 * @param playerId
	 */
	public void checkShapeFetterTask(int playerId);

	/**
	 * 获取神兵开放等级
	 * 
	 * @return
	 */
	public int getOpenLevel();

	/**
	 * 获取所有神兵皮肤数据
	 */
	public List<ShapeSkins> getAllShapeSkins();

	/**
	 * 获取所有神兵等级数据
	 */
	public List<ShapeLevel> getAllShapeLevel();

	/**
	 * @param player
	 */
	public void resumeShapeLevel(WorldPlayer player);

}
