/*
 * Fans a server data message out to the listed game servers, then checks whether its inner payload
 * is a game-over message. If it is, the handler ends that battle and tells the room server.
 */
package com.privelix.empire.battlemanage.handler.battle;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 发送消息到各自的服务器中
 */
public class CrossSynServerDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynServerDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynServerData cssd = (CrossSynServerData) data;
		try {
			// Each listed id is sent the message in list order; the id -1 instead broadcasts to
			// all servers and returns at once, which also skips the game-over check below.
			for (String s : cssd.getServerId()) {
				if ("-1".equals(s)) {
					ServiceManager.getManager().getSessionService()
							.sendMessageToAllServer(data);
					return;
				} else {
					ServiceManager.getManager().getSessionService()
							.sendMessageToServer(data, s);
				}
			}

			// Bytes 1 and 2 of the inner payload select the message type; reading them needs at
			// least three bytes, and a shorter array throws into the catch below.
			byte maiType = cssd.getData()[1];
			byte subType = cssd.getData()[2];
			// 游戏结束协议
			if (maiType == 70
					&& subType == 93) {
				// The payload is rebuilt as a CrossGameOver so its battle id can end the battle
				// before the same object goes to the room server.
				CrossGameOver cgo = (CrossGameOver) ProtocolManager.makeObject(cssd.getData());
				ServiceManager.getManager().getBattleService()
						.gameOver(cgo.getBattleId());
				ServiceManager.getManager().getSessionService()
						.sendMessageToRoomServer(cgo);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
