/*
 * Validates a player's request to join a boss-map room and passes it on. A map id of 0 is
 * forwarded as a CrossGetRoomMap, with this server's id, through the room skeleton. Any other id
 * must name a known team map whose prerequisite is cleared and whose level the player meets.
 * Assist requests must also afford the vigor cost and have challenges left. The room service's
 * selectRoom then receives the player's top map and star count for that map number.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.CrossGetRoomMap;
import com.privelix.empire.protocol.data.bossmaproom.SelectRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SelectRoomHandler implements IDataHandler
{
	Logger log = Logger.getLogger(SelectRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(null==player)
		{
			// Requests from sessions without a player are dropped without a reply.
			return;
		}
		
		SelectRoom selectRoom = (SelectRoom) data;
		try
		{
			int mapId = selectRoom.getMapId();
			// 如果地图id为0.说明是跨服的Boss战
			if (mapId == 0)
			{
				// The cross-server path runs no local checks; password and assist flag are passed
				// through unchanged.
				CrossGetRoomMap cgrm = new CrossGetRoomMap();
				cgrm.setServerId(Server.config.getServerId());
				cgrm.setPlayerId(player.getId());
				cgrm.setRoomId(selectRoom.getRoomId());
				cgrm.setPassWord(selectRoom.getPassWord());

				cgrm.setAssist(selectRoom.getAssist());
				
				ServiceManager.getManager().getRoomSkeleton().send(cgrm);
			} else
			{
				// 先检查地图是否存在
				TeamMap map = ServiceManager.getManager().getMapService().getTeamMap(mapId);
				if(null==map)
				{
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE"), data.getSerial(), data.getSessionId(),
							data.getType(), data.getSubType());
				}
				//检查该关卡的前置关卡是否通过
				if(!ServiceManager.getManager().getPlayerMapService().checkTeamMapPremise(player.getId(), map))
				{
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_OPEN_MESSAGE"), data.getSerial(), data.getSessionId(),
							data.getType(), data.getSubType());
				}
				//判断该关卡组队的等级
				if(map.getMapLevel()>player.getLevel())
				{
					String message=GameMessageService.getGameMessage(player.getLanguage(), "ROOM_LEVEL_MESSAGE");
					// The {0} placeholder is replaced by the required level, so a map needing
					// level 40 reports 40.
					message=message.replace("{0}",map.getMapLevel() +"");
					throw new ProtocolException(message, data.getSerial(), data.getSessionId(),
							data.getType(), data.getSubType());
				}
				// 检查是否可以进入 -----校验次数
				int canPassTimes = map.getChallengeNum();// canPassTimes == -1 表示不限次数
				boolean unlimited = canPassTimes == -1;
				// The cost covers both play and pass consumption: 10 + 5 = 15 against a vigor of
				// 12 fails, since 12 - 15 < 0.
				int useVigor = map.getPlayConsume() + map.getPassConsume();
				int vigor = player.getVigor();
				PlayerMap playerBossmap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 0, map.getMapNum());
				// Vigor and challenge counts are checked only for assist value 1; any other value
				// goes straight to selectRoom.
				if (selectRoom.getAssist() == 1)
				{
					// 校验精力小于xx
					if (vigor - useVigor < 0)
					{
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW"), data.getSerial(), data.getSessionId(),
								data.getType(), data.getSubType());
					}
					// 校验挑战次数
					if (!unlimited && playerBossmap.getPassTimes() >= canPassTimes)
					{
						// With a limit of 3, a player whose pass count has already reached 3 is
						// refused; a limit of -1 skips this check.
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(),
								data.getSessionId(), data.getType(), data.getSubType());
					}
					
				}

				int mapStar = playerBossmap.getStar();
				// Highest team map id the player has reached for this map number, passed on
				// together with the star count.
				int topMapId=ServiceManager.getManager().getPlayerMapService().getTopTeamMapIdByMapNum(player.getId(), map.getMapNum());
				String passWord=selectRoom.getPassWord();
				// A password of "-1" from the client means none and reaches the room service as an
				// empty string.
				if(passWord.equals("-1"))
				{
					passWord="";
				}
				ServiceManager.getManager().getRoomService().selectRoom(player, selectRoom.getRoomId(), passWord, map.getMapNum(), topMapId, mapStar, selectRoom.getChannel(), selectRoom.getAssist());
			}
		} catch (ProtocolException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			// Other exceptions are only logged here and not rethrown, so the caller gets no error
			// for them.
			log.error(ex, ex);
		}

	}

}
