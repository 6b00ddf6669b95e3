/*
 * Sends a mail from a player to their guild. Content longer than 250 bytes in GBK is refused, and
 * the rest passes through the keyword filter. The mail service then builds and delivers the mail
 * to the guild loaded by the player's guild id, and the sender receives SendGuildMailOk. Players
 * in no guild are ignored; validation failures keep their own message, and other exceptions are
 * logged and reported as a mail failure.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.SendGuildMail;
import com.privelix.empire.protocol.data.guild.SendGuildMailOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SendGuildMailHandler implements IDataHandler {
	private Logger log = Logger.getLogger(SendGuildMailHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		try {
			// 取得邮件内容
			SendGuildMail sendMail = (SendGuildMail) data;
			String content = sendMail.getContent();
			// 校验是否有公会
			int guildId = player.getGuildId();
			if (guildId < 1) {
				return;
			}
			// 校验内容长度
			if (content.getBytes("gbk").length > 250) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENTLONG_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// 屏蔽敏感词
			content = KeywordsUtil.filterKeywords(content);
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
			// 构造邮件并发送
			ServiceManager.getManager().getMailService().sendGuildMail(player, guild, content);
			//------------------------------ 返回成功信息
			SendGuildMailOk ok = new SendGuildMailOk(data.getSessionId(), data.getSerial());
			session.write(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_FAIL_MESSAGE"), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
