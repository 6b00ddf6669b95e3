/*
 * Answers a request for other players' social and location details. The requested ids become
 * string keys for two batch lookups in the player service, one for social info and one for server
 * ids. Each player that is found is added to nine parallel lists that stay aligned by index. Those
 * lists are then copied into arrays and sent back to the requester as a single reply.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.protocol.data.neighbor.PlayerNeighborInfo;
import com.privelix.empire.protocol.data.neighbor.PlayerNeighborInfoOk;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 玩家查询其他玩家的周边位置信息
 */
public class PlayerNeighborInfoHandler implements IDataHandler {

	Logger logger = Logger.getLogger(PlayerNeighborInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取自己的连接会话信息
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 获取玩家信息
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// A session with no player attached gets no reply.
		if (wPlayer == null) {
			return;
		}

		// 目标玩家信息
		PlayerNeighborInfo info = (PlayerNeighborInfo) data;
		int[] targetIds = info.getPlayerId();
		// 玩家服务类
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// 玩家信息
		List<Integer> playerIds = new ArrayList<Integer>();
		List<String> playerNames = new ArrayList<String>();
		List<Byte> sexs = new ArrayList<Byte>();
		List<Integer> serverIds = new ArrayList<Integer>();
		List<Boolean> onlines = new ArrayList<Boolean>();
		List<Integer> offlineTimes = new ArrayList<Integer>();
		List<String> photoUrls = new ArrayList<String>();
		List<String> lats = new ArrayList<String>();
		List<String> lons = new ArrayList<String>();

		// 获取目标玩家位置信息
		String[] hashKeys = new String[targetIds.length];
		int i = 0;
		for (int targetId : targetIds) {
			hashKeys[i] = String.valueOf(targetId);
			i++;
		}
		Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys);
		Map<Integer, Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys);

		// The loop runs in request order, so the reply keeps that order, and a repeated id yields
		// a repeated entry.
		for (int targetId : targetIds) {
			PlayerSocialInfo playerSocialInfo = playerMap.get(targetId);
			// Ids with no social info are dropped, so the reply can hold fewer entries than were
			// requested. An empty request still gets a reply, made of empty arrays.
			if (playerSocialInfo == null) {
				continue;
			}
			// Missing coordinates and avatar become empty strings, while the name is passed
			// through as stored.
			String lon = StringUtils.defaultString(playerSocialInfo.getLon());
			String lat = StringUtils.defaultString(playerSocialInfo.getLat());
			int playerId = playerSocialInfo.getPlayerId();
			String playerName = playerSocialInfo.getName();
			byte sex = playerSocialInfo.getSex();

			int serviceId = serverIdMap.get(targetId);
			boolean online = playerSocialInfo.isOnline();
			int offlineTime = playerSocialInfo.getOfflineTime();
			String headScul = StringUtils.defaultString(playerSocialInfo.getHeadScul());

			// Every list gets exactly one element per kept player, which lets the copy loop below
			// index all of them together.
			playerIds.add(playerId);
			playerNames.add(playerName);
			sexs.add(sex);
			serverIds.add(serviceId);
			onlines.add(online);
			offlineTimes.add(offlineTime);
			photoUrls.add(headScul);

			lats.add(lat);
			lons.add(lon);
		}

		// The size is taken from playerIds alone and relies on all nine lists growing in lockstep.
		int size = playerIds.size();

		int[] playerIdArray = new int[size];
		String[] playerNameArray = new String[size];
		int[] sexArray = new int[size];
		int[] serverIdArray = new int[size];
		boolean[] onlineArray = new boolean[size];
		int[] offlineTimeArray = new int[size];
		String[] photoUrlArray = new String[size];
		String[] latArray = new String[size];
		String[] lonArray = new String[size];

		for (i = 0; i < size; i++) {
			playerIdArray[i] = playerIds.get(i);
			playerNameArray[i] = playerNames.get(i);
			// The stored byte sex value is widened to int for the reply.
			sexArray[i] = sexs.get(i);
			serverIdArray[i] = serverIds.get(i);
			onlineArray[i] = onlines.get(i);
			offlineTimeArray[i] = offlineTimes.get(i);
			photoUrlArray[i] = photoUrls.get(i);

			latArray[i] = lats.get(i);
			lonArray[i] = lons.get(i);
		}

		PlayerNeighborInfoOk infoOk = PlayerNeighborInfoOk.valueOf(playerIdArray, playerNameArray, sexArray, serverIdArray, onlineArray, //
				offlineTimeArray, photoUrlArray, latArray, lonArray);
		wPlayer.sendData(infoOk);
	}

}
