/*
 * Turns an error packet returned from the cross-server room side into feedback for the online
 * player it names. The player is found by the packet's player id. The sub type, and for most sub
 * types also the code, then selects a language-specific text from GameMessageService. That text is
 * wrapped in a ProtocolException and sent on the player's connect session. Sub type 7 instead
 * answers with a QuitRoomOk and builds no error.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/*
 * 跨服返回错误包
 */
public class CrossErrorMessageHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossErrorMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast sits outside the try block, so a packet of another type throws out of handle
		// instead of being logged here.
		CrossErrorMessage cerf = (CrossErrorMessage) data;

		try {

			// A player who is not online gets nothing back, not even the error.
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(cerf.getPlayerId());
			if (null == player)
				return;

			// Any sub type or code without a matching case below keeps this initial text, and the
			// error is still built and sent with it.
			String message = "";
			switch (cerf.getMsgSubType()) {
			case 16:
				// Sub type 16 tests only for code 2; every other code, including zero and
				// negatives, picks the not-found text.
				if (cerf.getCode() == 2) {
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_UPDATE_MESSAGE");
				} else {
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
				}
				break;
			case 34:// 匹配准备状态改变错误包
			case 36:// 非法准备请求错误包
				message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
				break;
			case 7:// 离开房间错误包
			{
				// For sub type 7 the client gets a quit confirmation, and the method returns
				// before any error is built.
				QuitRoomOk quitRoomOk = new QuitRoomOk();
				player.sendData(quitRoomOk);
			}
				return;
			case 1:// 邀请错误包
			case 13:// 请求仙盟战进入房间错误包
			case 14:

				// Sub types 1, 13 and 14 map the negative codes -1 to -4; for example, code -3
				// selects ROOM_FULL_MESSAGE.
				switch (cerf.getCode()) {
				case -1:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
					break;
				case -2:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_BHS_MESSAGE");
					break;
				case -3:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_FULL_MESSAGE");
					break;
				case -4:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_PWERROR_MESSAGE");
					break;
				}
				break;

			case 18:
			case 24:// 封包请求错误包
				// Sub types 18 and 24 map the same codes differently: here -2 gives
				// ROOM_RNF_MESSAGE, -3 gives ROOM_BHS_MESSAGE, and -4 and -5 both give
				// ROOM_PNR_MESSAGE.
				switch (cerf.getCode()) {
				case -1:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
					break;
				case -2:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_RNF_MESSAGE");
					break;
				case -3:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_BHS_MESSAGE");
					break;
				case -4:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_PNR_MESSAGE");
					break;
				case -5:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_PNR_MESSAGE");
					break;
				}
				break;
				
			case 11:// 修改房间状态错误包
				// Sub type 11 uses positive codes 1 to 5, with 4 and 5 sharing ROOM_SNP_MESSAGE.
				switch(cerf.getCode()){
				case 1:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
					break;
				case 2:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_SNA_MESSAGE");
					break;
				case 3:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_SHP_MESSAGE");
					break;
				case 4:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_SNP_MESSAGE");
					break;
				case 5:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_SNP_MESSAGE");
					break;
				}
				break;
			case 12:// 修改房间状态错误包
				// Sub type 12 also uses positive codes; code 2 yields the generic unknown-error
				// text.
				switch (cerf.getCode()) {
				case 1:
					message =  GameMessageService.getGameMessage(player.getLanguage(), "ROOM_NOTFOUND_MESSAGE");
					break;
				case 2:
					message =  GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE");
					break;
				case 3:
					message = GameMessageService.getGameMessage(player.getLanguage(), "ROOM_OPEN_MESSAGE");
					break;
				}
				break;

			}

			// The error passes 0 as its second argument, uses the client's session id, and echoes
			// the message type and sub type taken from the incoming packet.
			ProtocolException ex = new ProtocolException(message, 0, player.getClient().getSessionId(),
					cerf.getMsgType(), cerf.getMsgSubType());
			player.getConnectSession().sendError(ex);

		} catch (Exception ex) {
			// Failures are logged and swallowed, so the caller never sees them.
			log.error(ex, ex);
		}

	}
}
