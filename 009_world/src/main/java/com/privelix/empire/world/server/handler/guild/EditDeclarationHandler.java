/*
 * Lets a guild member at post 2 or higher replace the guild's declaration. The text must be
 * non-empty and at most 40 bytes in GBK encoding. It is passed through the keyword filter and the
 * utf8mb4 filter, stored on the guild and saved through the guild service, and then an
 * EditDeclarationOk is returned. ProtocolExceptions pass through unchanged, and any other
 * exception is logged and rethrown as a ProtocolException that carries its message.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.EditDeclaration;
import com.privelix.empire.protocol.data.guild.EditDeclarationOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.StringUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class EditDeclarationHandler implements IDataHandler {
	private Logger log = Logger.getLogger(EditDeclarationHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		EditDeclaration editDeclaration = (EditDeclaration) data;
		String content = editDeclaration.getContent();

		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		try {
			if (player.getGuildId() < 1) {
				return;
			}
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
			int post = ServiceManager.getManager().getGuildService().getGuildPost(guild, player.getId());
			// Members below post 2 are ignored, and no reply or error is sent.
			if (post < 2) {
				return;
			}
			// The limit counts GBK bytes and not characters. Twenty Chinese characters take two
			// bytes each, which makes 40 and passes, while a twenty-first fails. Forty ASCII
			// letters also pass. The check runs before filtering, so the stored text may be
			// shorter than what was measured.
			if (content.getBytes("gbk").length > 40 || content.length() == 0) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CREATENAMELONG_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			content = KeywordsUtil.filterKeywords(content);
			content = StringUtil.filterOffUtf8Mb4(content);
			guild.setDeclaration(content);
			ServiceManager.getManager().getGuildService().update(guild);
			EditDeclarationOk ok = new EditDeclarationOk(data.getSessionId(), data.getSerial());
			session.write(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), 
					data.getType(), data.getSubType());
		}
	}

}
