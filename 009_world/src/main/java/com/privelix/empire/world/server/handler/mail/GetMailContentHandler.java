/*
 * Returns the status of one mail by id and marks it as read. The id is first looked up as an
 * ordinary mail. If none is found, it is searched among the player's mall mails: a match gets its
 * read flag set and its status sent, while no match sends nothing at all. An ordinary mail may be
 * read only by its recipient or its sender, and its stored status is moved forward before the
 * reply.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.GetMailContent;
import com.privelix.empire.protocol.data.mail.GetMailContentOk;
import com.privelix.empire.world.bean.Mail;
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

public class GetMailContentHandler implements IDataHandler {
	private Logger log = Logger.getLogger(GetMailContentHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		GetMailContent getMailContent = (GetMailContent)data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// No player for the session ends the request without a reply.
		if (null == player) {
			return;
		}
		try {
			//根据id 获取mail
			GetMailContentOk sendMailContent = new GetMailContentOk(data.getSessionId(), data.getSerial());
			Mail mail = ServiceManager.getManager().getMailService().getMail(getMailContent.getId());
			int playerId = player.getId();
			if (mail==null) {//商城邮件查询
				MallMail mm=null;
				IMallService mallService = ServiceManager.getManager().getMallService();
				PlayerMall playerMallMail = mallService.getPlayerMall(player.getPlayer());
				List<MallMail> mallMailList = playerMallMail.getMallMail();
				for (MallMail mallMail : mallMailList) {
					if (mallMail.getMallMailId()==getMailContent.getId()) {
						// The read flag is set in place on the entry of the list returned by the
						// mall service, with no lock and no cache update here.
						mallMail.setIsRead(1);
						mm=mallMail;
						break;
					}
				}
				if (mm!=null) {
					sendMailContent.setId(mm.getMallMailId());
					// This sends 0 if getIsRead reports 0, and otherwise the mall mail's own
					// status; the flag was set to 1 just above.
					int status = mm.getIsRead()==0 ? mm.getIsRead() : mm.getStatus();
					sendMailContent.setStatus(status);
					session.write(sendMailContent);
				}
			}else {
				// A reader who is neither recipient nor sender is logged to stderr and gets a
				// localized content error.
				if (playerId!=mail.getPlayerId()&&playerId!=mail.getSendId()) {
					System.err.println("邮件内容获取失败"+playerId+"\t"+getMailContent.getId()+"\t"+mail.getId()+"\t"+mail.getSendId()+"\t"+mail.getPlayerId());
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				sendMailContent.setId(mail.getId());
				int mailStatus = -1;
				// Status 0 becomes 1 if the mail carries a reward and 2 if not, and status 8
				// becomes 2. Any other status keeps mailStatus at -1, which skips the update.
				if (mail.getStatus() == 0) {
					mailStatus = mail.hasReward() ? 1 : 2;
				} else if (mail.getStatus() == 8) {
					mailStatus = 2;
				}
				if (mailStatus != -1) {
					ServiceManager.getManager().getMailService().updateStatus(mail.getId(), mailStatus);
				}
				// The reply reads getStatus() from the mail object loaded above, so it shows the
				// pre-update status unless updateStatus also changes this same object.
				sendMailContent.setStatus(mail.getStatus());
				session.write(sendMailContent);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
