/*
 * Tells an online player that a cross-server battle could not be joined or resumed. The handler
 * picks a localized message from the failure code, takes the player out of any room, and sends the
 * text back as a protocol error on the player's connection.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossSynchronousBattleFail;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSynchronousBattleFailHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynchronousBattleFailHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynchronousBattleFail csb = (CrossSynchronousBattleFail) data;

		try {
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(csb.getPlayerId());
			if (null != player) {
				String message = "";
				// Codes 0 and 1 pick the "BATTLE_OVER" text, and codes 2 to 4 pick
				// "BACK_BATTLE_ERROR". Any other code leaves the message empty, but the error is
				// still sent.
				switch (csb.getCode()) {
				case 0:
					message = GameMessageService.getGameMessage(player.getLanguage(), "BATTLE_OVER");
					break;
				case 1:
					message = GameMessageService.getGameMessage(player.getLanguage(), "BATTLE_OVER");
					break;
				case 2:
					message = GameMessageService.getGameMessage(player.getLanguage(), "BACK_BATTLE_ERROR");
					break;
				case 3:
					message = GameMessageService.getGameMessage(player.getLanguage(), "BACK_BATTLE_ERROR");
					break;
				case 4:
					message = GameMessageService.getGameMessage(player.getLanguage(), "BACK_BATTLE_ERROR");
					break;
				default:
					break;
				}

				// A room id of 0 means the player is in no room. Any other value makes the player
				// quit that room before the error is sent.
				if (player.getRoomId() != 0) {
					ServiceManager.getManager().getRoomService().quitRoom(player.getId(), player.getRoomId(), -1, 0);
				}

				// The error carries type 70 and subtype 62 and the client's own session id, so it
				// goes back on the player's current connection.
				ProtocolException ex = new ProtocolException(message, 0, player.getClient().getSessionId(), (byte) 70,
						(byte) 62);
				player.getConnectSession().sendError(ex); // 返回错误信息
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
