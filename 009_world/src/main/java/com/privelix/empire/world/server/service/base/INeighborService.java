/*
 * Declares neighbour operations: recording a player's coordinates, fetching a PlayerNeighbor by
 * channel id, and reading wander and upload-location prices and timings as ints. The record and
 * fetch methods declare throws Throwable, while the int getters declare nothing.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerNeighbor;

/**
 * <p>玩家的邻居服务</p>
 * @ClassName：com.privelix.empire.world.server.service.base.INeighborService
 */
public interface INeighborService {


	/**
	 * 记录玩家的坐标
	 * @param playerId
	 * @param x
	 * @param y
	 * @param mapName
	 */
	void recordPlayerCoordinate(int playerId, double x, double y, String mapName) throws Throwable;

	/**
	 * Unlike recordPlayerCoordinate above, this takes no map name.
	 */
	void recordPlayerWanderCoordinate(int playerId, double x, double y) throws Throwable;

	/**
	 * Keyed by channelId, not by the playerId that the record methods use.
	 */
	PlayerNeighbor getPlayerNeighbor(int channelId) throws Throwable;

	int getWanderPrice();

	int getWanderKeepSecond();

	int getUploadLocationCd();

	int getUploadLocationPrice();


}
