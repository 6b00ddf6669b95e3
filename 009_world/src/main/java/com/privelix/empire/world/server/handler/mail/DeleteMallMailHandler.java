/*
 * Removes one mall mail, matched by id, from the player's PlayerMall record and pushes the changed
 * record to the cache service. The reply carries a status: 1 once the removal path completes, and
 * 0 when a ProtocolException or any other exception is raised. In those failure cases the
 * exception is still thrown after the status-0 reply is written, so the client gets both.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.DeleteMallMail;
import com.privelix.empire.protocol.data.mail.DeleteMallMailOk;
import com.privelix.empire.world.bean.MallMail;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class DeleteMallMailHandler implements IDataHandler {
	private Logger log = Logger.getLogger(DeleteMallMailHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		DeleteMallMail deleteMallMail = (DeleteMallMail) data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try {
			// Ids of zero or below are rejected before any lookup. The resulting ProtocolException
			// lands in the first catch, which still sends status 0.
			if (deleteMallMail.getMailid() <= 0) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
						"MAIL_DETELE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			}
			IMallService mallService = ServiceManager.getManager().getMallService();
			PlayerMall playerMallMail = mallService.getPlayerMall(player.getPlayer());
			// Locking on the PlayerMall instance serializes this edit with any other code that
			// synchronizes on the same object. The break right after remove stops the for-each
			// from advancing its iterator over the changed list. An id with no match leaves the
			// list as it was and still reports status 1.
			synchronized (playerMallMail) {
				List<MallMail> mallMailList = playerMallMail.getMallMail();
				for (MallMail mallMail : mallMailList) {
					if (mallMail.getMallMailId() == deleteMallMail.getMailid()) {
						mallMailList.remove(mallMail);
						break;
					}
				}
				playerMallMail.setMallMail(mallMailList);
			}
			// A failure in the cache update is printed and swallowed, so it does not change the
			// status sent back.
			try {
				ServiceManager.getManager().getCacheService().update(playerMallMail);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			DeleteMallMailOk deleteMailOk = new DeleteMallMailOk(data.getSessionId(), data.getSerial());
			deleteMailOk.setStatus(1);
			session.write(deleteMailOk);
		} catch (ProtocolException ex) {
			DeleteMallMailOk deleteMailOk = new DeleteMallMailOk(data.getSessionId(), data.getSerial());
			deleteMailOk.setStatus(0);
			session.write(deleteMailOk);
			throw ex;
		} catch (Exception ex) {
			DeleteMallMailOk deleteMailOk = new DeleteMallMailOk(data.getSessionId(), data.getSerial());
			deleteMailOk.setStatus(0);
			session.write(deleteMailOk);
			log.error(ex, ex);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"MAIL_DETELE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
