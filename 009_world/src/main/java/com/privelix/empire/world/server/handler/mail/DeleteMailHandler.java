/*
 * Deletes one or more ordinary mails for the player bound to the request's session and answers
 * with a DeleteMailOk. The whole id array goes to the mail service along with the player's id and
 * level. An empty array, or any failure from the service, becomes a ProtocolException carrying a
 * localized message.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.DeleteMail;
import com.privelix.empire.protocol.data.mail.DeleteMailOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class DeleteMailHandler implements IDataHandler{
	private Logger log = Logger.getLogger(DeleteMailHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		DeleteMail deleteMail = (DeleteMail)data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session id with no player ends the request quietly, with no reply and no error.
		if (null == player) {
			return;
		}
		
		try {
			if (deleteMail.getId().length == 0) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_DETELE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			ServiceManager.getManager().getMailService().deleteMail(player.getId(), deleteMail.getId(), player.getLevel());
			DeleteMailOk deleteMailOk = new DeleteMailOk(data.getSessionId(), data.getSerial());
			session.write(deleteMailOk);
		} catch (ProtocolException ex) {
			// This is rethrown as is, so the empty-array error is neither logged nor wrapped again
			// by the generic catch below.
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_DETELE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
