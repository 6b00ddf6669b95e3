/*
 * Builds the full state of one world boss room for the requesting player and writes it back as
 * GetRoomStateOk. The reply holds the boss HP and level, a damage ranking, the player's own
 * damage, rank, inspire value and cooldowns, the reset price and the boss state. The static
 * getRoomState lets other handlers push this same reply after they change room data. It does this
 * by building a request and dispatching it through the registered handler.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.GetRoomState;
import com.privelix.empire.protocol.data.worldboss.GetRoomStateOk;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.worldboss.PlayerWBInfo;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GetRoomStateHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetRoomStateHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		GetRoomState getRoomState = (GetRoomState) data;
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// If no player is on this session, the request is dropped silently and no error reply is
		// sent.
		if(null == wPlayer){
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			WorldBossService worldBossService = manager.getWorldBossService();
			int mapId = getRoomState.getMapId();
			WorldBossRoom room = worldBossService.getRoomByMapId(mapId);
			if (room == null) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"));
			}
			int playerId = wPlayer.getId();
			// 获取排行榜
			List<PlayerWBInfo> bossPlayers = room.hurtTop(10);
			// These lists are filled together in one loop, so index i in every list describes the
			// same ranked player and all the lists have the same length.
			List<Integer> rankPlayerId = new ArrayList<Integer>();
			List<String> rankPlayerName = new ArrayList<String>();
			List<Integer> rankHurt = new ArrayList<Integer>();
			List<Integer> headIds= new ArrayList<Integer>();
			List<Integer> faceIds= new ArrayList<Integer>();
			List<Byte> sexs= new ArrayList<Byte>();
			List<Integer> headColors= new ArrayList<Integer>();
			List<Integer> vipLevels= new ArrayList<Integer>();
			List<Integer> levels= new ArrayList<Integer>();
			for (PlayerWBInfo playerWBInfo : bossPlayers) {
				if (playerWBInfo.getTotalHurt() < 1) {
					continue;
				}
				rankPlayerId.add(playerWBInfo.getPlayerId());
				rankPlayerName.add(playerWBInfo.getPlayerName());
				rankHurt.add(playerWBInfo.getTotalHurt());
				headIds.add(playerWBInfo.getHeadId());
				faceIds.add(playerWBInfo.getFaceId());
				sexs.add(playerWBInfo.getSex());
				headColors.add(playerWBInfo.getHeadColor());
				vipLevels.add(playerWBInfo.getVipLevel());
				levels.add(playerWBInfo.getLevel());
			}

			int price = manager.getOperationParamService().getWorldBossResetPrice();
			PlayerWBInfo myInfo = room.findPlayer(wPlayer);
			GetRoomStateOk ok = new GetRoomStateOk(data.getSessionId(), data.getSerial());
			ok.setMapId(mapId);
			ok.setBossBloodMax(room.getBossMaxHP());
			ok.setBossBloodCurrent(room.getBossNowHP());
			ok.setBossLevel(room.getBossLevel());
			ok.setRankPlayerId(ServiceUtils.getInts(rankPlayerId.toArray()));
			ok.setRankPlayerName(rankPlayerName.toArray(new String[0]));
			ok.setRankHurt(ServiceUtils.getInts(rankHurt.toArray()));
			ok.setHurt(myInfo.getTotalHurt());
			// The player's cooldown is sent only while the boss state is below 2; from state 2 on,
			// 0 is sent.
			ok.setCdTime(room.getBossState() < 2 ? room.getPlayerCDTime(playerId) : 0);
			ok.setAccelerateCost(price);
			ok.setInspire(myInfo.getInspire());
			ok.setMyRank(room.getPlayerRank(playerId));
			ok.setGoldCDTime(myInfo.getInspireCDTime(2));
			// The inspire type is 1 or 70 depending on the ticket setting. This is the same choice
			// InspireHandler makes when deciding which inspire costs the getHuobiId item.
			ok.setDimaCDTime(myInfo.getInspireCDTime(manager.getOperationParamService().getIsUseTicket()==1?1:70));
			ok.setBossState(room.getBossState());
			ok.setOpenTime(room.getMap().getOpenTime());
			ok.setHeadId(ServiceUtils.getInts(headIds.toArray()));
			ok.setFaceId(ServiceUtils.getInts(faceIds.toArray()));
			ok.setSex(ServiceUtils.getBytes(sexs.toArray()));
			ok.setHeadColor(ServiceUtils.getInts(headColors.toArray()));
			ok.setVipLevel(ServiceUtils.getInts(vipLevels.toArray()));
			ok.setLevel(ServiceUtils.getInts(levels.toArray()));
			session.write(ok);
		}catch(ProtocolException ex){
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"));
		}
	}

	/**
	 * Pushes a room state reply to a player without any client request. It builds a GetRoomState
	 * with the player's session id and serial 0 and attaches the player's session as the handler
	 * source. It then runs the handler registered for GetRoomState, so the reply goes through
	 * handle above.
	 */
	public static void getRoomState(WorldPlayer player, int mapId) throws Exception {
		ConnectSession handlerSource = player.getConnectSession();
		GetRoomState getRoomState = new GetRoomState(handlerSource.getPlayerSessionId(player.getId()), 0);
		getRoomState.setHandlerSource(handlerSource);
		getRoomState.setMapId(mapId);
		IDataHandler handler = ProtocolFactory.getDataHandler(GetRoomState.class);
		handler.handle(getRoomState);
	}

}
