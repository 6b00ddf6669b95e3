/*
 * IM service access. It covers getting, checking and refreshing a token, per-scene room counts as
 * Integer-to-Integer maps, and room list delivery to a player. It also covers room add, delete and
 * recycle actions.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 亲家接口
 */
public interface IQinjiaIMService {
	
	String getToken();

	void checkToken();
	
	/**
	 * 获取公会房间数量
	 */
	Map<Integer, Integer> getGuildRoom();
	
	/**
	 * 获取动态房间数
	 */
	Map<Integer, Integer> getDynamicRoom();

	/**
	 * 获取主场（大地图）
	 */
	Map<Integer, Integer> getMainSceneRoom();

	/**
	 * 获取婚宴场景
	 */
	Map<Integer, Integer> getMarryRoom();

	/**
	 * 获取世界boss场景信息
	 */
	Map<Integer, Integer> getWorldBossRoom();

	/**
	 * 获取世界房间信息
	 */
	Map<Integer, Integer> getWorldRoom();

	void sendRoomList(WorldPlayer player);

	void initBaseData();

	void recycleRoom();

	void sendDelRoom(WorldPlayer player, int delRoom);

	/**
	 * Along with addRoom, it takes a byte addType and a second room id, retRoom.
	 */
	void sendAddRoom(WorldPlayer player, int addRoom, byte addType, int retRoom);

	void refreshToken();

}
