/*
 * Delivers a protocol message that another server built for one online player, then applies local
 * side effects based on that message's type pair. The embedded bytes are rebuilt into a message,
 * sent to the player's client, and then matched against a fixed list of type and subtype pairs.
 * Each pair triggers at most one action: rejoining a room, logging a match, spending vigor,
 * resetting the world boss, a punishment, or recording a team world boss challenge. If the player
 * is offline, nothing is delivered.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.empire.protocol.data.room.MakePairOk;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class CrossSynPlayerDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynPlayerDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynPlayerData cspd = (CrossSynPlayerData) data;

		try {
			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			WorldPlayer wPlayer = playerService.getOnlinePlayer(cspd.getPlayerId());
			if (null != wPlayer) {
				// The wrapper's payload is decoded into its real message class. The type pairs
				// checked below refer to this inner message, not the wrapper.
				AbstractData synData = ProtocolManager.makeObject(cspd.getData());
				// The client receives the message before any side effect runs, so it is sent even
				// if a later branch throws.
				wPlayer.sendData(synData);
				byte mainType = synData.getType();
				byte subType = synData.getSubType();
				if (mainType == 70 && subType == 63) {
					// Pair 70/63 sends the player back into their room, but only when the room id
					// is positive.
					if (wPlayer.getRoomId() > 0) {
						manager.getRoomService().playerComeBack(wPlayer.getId(), wPlayer.getRoomId());
					}
				} else if (mainType == 60 && subType == 19) {
					MakePairOk makePairOk = (MakePairOk) synData;
					// For pair 60/19, a match is logged only when the battle channel is 9 or
					// higher.
					if (makePairOk.getBattleChannel() >= 9) {
						GameLogService.heroMakePairOk(wPlayer.getPlayer().getId(),
								wPlayer.getPlayer().getHeroTeamId());
					}
				} else if (mainType == 18 && subType == 25) {
					com.privelix.empire.protocol.data.bossmaproom.MakePairOk makePairOk = (com.privelix.empire.protocol.data.bossmaproom.MakePairOk) synData;
					TeamMap map = manager.getMapService().getTeamMap(makePairOk.getMapId());
					// For pair 18/25, vigor equal to the map's play consume is charged only when
					// the player's assist value is 1. The value 95003 is passed through unchanged.
					if (wPlayer.getAssist() == 1) {
						wPlayer.useVigor(map.getPlayConsume(), 95003);
					}
				} else if (mainType == 60 && subType == 20 && data.getSessionId() > 0) {
					ServiceManager.getManager().getTimerService().resetWorldBoss();
				} else if (mainType == 70 && subType == 104) {
					manager.getTrioRankMatchService().pwPunish(wPlayer, false, false);
				} else if (mainType == 98 && subType == 4) {
					// For pair 98/4, a challenge is counted only if a team world boss room exists.
					TeamWorldBossRoom room = manager.getTeamWorldBossService().getTeamWorldBossRoom();
					if (room != null) {
						room.addChallengeNum(wPlayer.getPlayer());
						IRedisService redisService = ServiceManager.getManager().getRedisService();
						int leaveNum = room.getLeaveChallengeNum(wPlayer.getId());
						ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
						// The key is the current time in whole seconds. For example, 12345678 ms
						// gives 12345. The value is the player's remaining challenge count, and
						// both are stored as JSON under the player id.
						paramInfo.setKey((int) (System.currentTimeMillis() / 1000));
						paramInfo.setValue(leaveNum);
						redisService.addHash("TEAMWORLDBOSS:CHALLENGE",
								String.valueOf(wPlayer.getId()), JSONObject.fromObject(paramInfo).toString());
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
