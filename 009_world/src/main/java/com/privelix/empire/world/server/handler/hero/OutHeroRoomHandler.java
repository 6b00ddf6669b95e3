/*
 * Removes a player from the hero team's room or its watcher list, then sends the updated roster to
 * that player and to every member still in either list who is online.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.OutHeroRoomOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class OutHeroRoomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if(player == null){
			return;
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if(team == null){
			return;
		}
		// 不在房间内也不在观战中则返回
		boolean flag = false;
		// Both lists are scanned in full, and membership in either one lets the request go on.
		for (int pid : team.getInRoomHero()) {
			if (pid == player.getId()) {
				flag = true;
			}
		}
		for (int pid : team.getObservesHero()) {
			if (pid == player.getId()) {
				flag = true;
			}
		}
		if (!flag) {
			return;
		}
		// outReadyFight runs under the team lock, so the lists read below reflect the state after
		// that call.
		synchronized (team) {
			ServiceManager.getManager().getHeroService().outReadyFight(player);
		}
		OutHeroRoomOk outHeroRoomOk = new OutHeroRoomOk();
		// l holds the in-room members first and then the watchers. The appearance arrays are
		// parallel to it, so index i in each array describes l.get(i).
		List<Integer> l = new ArrayList<Integer>();
		l.addAll(team.getInRoomHero());
		l.addAll(team.getObservesHero());
		List<Integer> il = new ArrayList<Integer>();
		il.addAll(team.getInRoomHero());
		List<Integer> ol = new ArrayList<Integer>();
		ol.addAll(team.getObservesHero());
		int[] playerIds = new int[l.size()];
		int faceId[] = new int[l.size()];
		int headId[] = new int[l.size()];
		int bodyId[] = new int[l.size()];
		int wingId[] = new int[l.size()];
		int i = 0;
		for (int pid : l) {
			Player p = ServiceManager.getManager().getPlayerService().getPlayerById(pid);
			playerIds[i] = p.getId();
			faceId[i] = p.getFaceId();
			headId[i] = p.getHeadId();
			// The body id is computed by the shape service from the player rather than read from
			// the bean.
			bodyId[i] = ServiceManager.getManager().getShapeService().getBodyId(p);
			wingId[i] = p.getWingId();
			i++;
		}
		outHeroRoomOk.setPlayerId(playerIds);
		outHeroRoomOk.setFaceId(faceId);
		outHeroRoomOk.setHeadId(headId);
		outHeroRoomOk.setBodyId(bodyId);
		outHeroRoomOk.setWingId(wingId);
		// Separate ready and watch id lists let the client tell in-room members from watchers.
		outHeroRoomOk.setReadyPlayerId(ServiceUtils.getInts(il.toArray()));
		outHeroRoomOk.setWatchPlayerId(ServiceUtils.getInts(ol.toArray()));
		worldPlayer.sendData(outHeroRoomOk);
		// Only members found online receive the broadcast; offline members are skipped.
		for (int pid : l) {
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
			if (onlinePlayer != null) {
				onlinePlayer.sendData(outHeroRoomOk);
			}
		}
	}

}
