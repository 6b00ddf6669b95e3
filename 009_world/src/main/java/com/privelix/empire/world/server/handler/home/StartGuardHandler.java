/*
 * Starts an idle guard session using guard time kept in the player's home guardromonMap. The map
 * holds "time" as remaining seconds and "startTime" as epoch seconds, where 0 means no session is
 * running. A start is allowed when no session is running and time is left, or when a session is
 * running and its window has not yet passed. The handler then stores the chosen guardromon id,
 * turns a running session's leftover into a new remaining time, sets startTime to now, saves the
 * home, and replies with the id.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.StartGuard;
import com.privelix.empire.protocol.data.home.StartGuardOk;
import com.privelix.empire.world.bean.Guardromon;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Map;

/**
 * 开始挂机的时间
 *
 */
public class StartGuardHandler extends BaseDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ServiceManager manager = ServiceManager.getManager();
		IHomeService homeService = manager.getHomeService();
		StartGuard req = (StartGuard) data;
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		Map<String, Object> guardromonMap = playerHomeInfo.getGuardromonMap();
		// The casts expect both entries to be stored as Integer values, and a missing entry counts
		// as 0.
		int time = (int) guardromonMap.getOrDefault("time", 0);
		//开始挂机时间
		int startTime = (int) guardromonMap.getOrDefault("startTime", 0);
		// With startTime 1000, time 600 and a clock of 1400, the window ends at 1600, so the start
		// is allowed, and the remaining time below becomes 200; at 1700 it is rejected.
		if (startTime == 0 && time > 0 || (startTime > 0 && (System.currentTimeMillis() / 1000) <= (startTime + time))) {
		} else {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUARDROMON_TIME_NOT_ENOUGH"));
		}
		Guardromon guardromon = homeService.getGuardromonById(req.getId());
		// An unknown guardromon id ends the request with no reply, and the map is left unchanged.
		if (guardromon == null) {
			return;
		}
		playerHomeInfo.getGuardromonMap().put("id", guardromon.getId());
		int now = (int) (System.currentTimeMillis() / 1000);
		// A session that has not started keeps its stored time, while a running one is cut to what
		// is left of its window.
		if (startTime > 0) {
			playerHomeInfo.getGuardromonMap().put("time", startTime + time - now);
		}
		playerHomeInfo.getGuardromonMap().put("startTime", now);
		homeService.updatePlayerHomeInfo(playerHomeInfo);
		StartGuardOk ok = new StartGuardOk();
		ok.setId(req.getId());
		wPlayer.sendData(ok);
	}
}
