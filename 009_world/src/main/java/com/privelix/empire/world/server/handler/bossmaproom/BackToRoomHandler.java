/*
 * Validates a player's request to return to their boss map room and forwards it to the room
 * skeleton. Each failed check is reported as a ProtocolException whose message is a numeric code.
 * The vigor and pass-count failures also remove the player from the room first, and the no-assist
 * failure does the same with a different final flag. When the player's star is below the map's top
 * difficulty, the requested map id is moved up to the first map of that number whose difficulty
 * exceeds the star. Exceptions other than ProtocolException are logged and not rethrown.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.protocol.data.bossmaproom.BackToRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

public class BackToRoomHandler implements IDataHandler {
	Logger log = Logger.getLogger(BackToRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = ((ConnectSession) data.getHandlerSource());
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		BackToRoom backToRoom = (BackToRoom) data;
		try {
			IMapService mapService = ServiceManager.getManager().getMapService();
			IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
			// Code 0 means every check passed; code 1 (no room) is only thrown after the branch
			// below.
			int code = 0;
			if (player.getRoomId() == 0) {
				code = 1;// 房間已解散
			} else {
				int mapId = backToRoom.getMapId();
				TeamMap map = mapService.getTeamMap(mapId);
				if (null == map) {
					code = 2;// 地圖不存在
					throw new ProtocolException(backToRoom, String.valueOf(code));
				}
				// Entering needs vigor for both the play and the pass cost; with costs of 10 and
				// 5, a player holding 14 vigor fails and one holding 15 passes.
				int useVigor = map.getPlayConsume() + map.getPassConsume();
				int vigor = player.getVigor();
				int canPassTimes = map.getChallengeNum(); // 地图可通行次数
				// A challenge count of -1 means no cap, so the pass-count check is skipped.
				boolean unlimited = (map.getChallengeNum() == -1);
				// 体力不足
				if (vigor - useVigor < 0) {
					code = 3;
					ServiceManager.getManager().getRoomService().quitRoom(player.getId(), player.getRoomId(), -1, 5, true);
					throw new ProtocolException(backToRoom, String.valueOf(code));
				}
				PlayerMap playerMap = playerMapService.getPlayerMapByMapId(player.getId(), (byte) 0, map.getMapNum());
				// With no player map record there are no recorded passes, so no cap is applied.
				if (!unlimited && null != playerMap) {
					if (playerMap.getPassTimes() >= canPassTimes) {// 已经达到通行最大次数
						code = 4;
						ServiceManager.getManager().getRoomService().quitRoom(player.getId(), player.getRoomId(), -1, 5, true);
						throw new ProtocolException(backToRoom, String.valueOf(code));
					}
				}

				if (player.getAssist() == 0) {
					code = 7;// 对不起，你无权选择该地图
					ServiceManager.getManager().getRoomService().quitRoom(player.getId(), player.getRoomId(), -1, 5, false);
					throw new ProtocolException(backToRoom, String.valueOf(code));
				}

				// 邀请地图如果不是最大星级的，接到玩家星级之上的第一个地图上
				List<TeamMap> maps = mapService.getTeamMapListByMapNum(map.getMapNum());
				// Sorting by id sets the order the loop below scans in, and the last entry is
				// taken as the highest difficulty.
				maps.sort(Comparator.comparingInt(BaseBean::getId));
				// Example: star 1 with sorted difficulties 1, 2, 3 moves the request to the map of
				// difficulty 2; star 3 leaves the requested id unchanged.
				if (playerMap != null && !maps.isEmpty() && playerMap.getStar() < maps.get(maps.size() - 1).getDifficulty()) {
					for (TeamMap teamMap : maps) {
						if (teamMap.getDifficulty() > playerMap.getStar()) {
							backToRoom.setMapId(teamMap.getId());
							break;
						}
					}
				}
			}
			if (0 != code) {
				throw new ProtocolException(backToRoom, String.valueOf(code));
			}
			// The session id field is reused to carry this server's id to the room side.
			backToRoom.setSessionId(Server.config.getServerId());// 把房主服务器id传过去
			backToRoom.setRoomId(player.getRoomId());
			backToRoom.setMapId(backToRoom.getMapId());
			backToRoom.setPlayerId(player.getId());
			ServiceManager.getManager().getRoomSkeleton().send(backToRoom);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
