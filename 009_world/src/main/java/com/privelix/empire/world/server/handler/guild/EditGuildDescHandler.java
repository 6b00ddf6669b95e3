/*
 * Lets a guild member at post 2 or higher set the guild's notice, which is the text
 * CrossGuildInfoHandler sends as the guild description. Empty text is rejected, and text longer
 * than 40 characters is cut down rather than refused. The result is passed through the keyword
 * filter and the utf8mb4 filter, stored and saved, and the EditGuildDescOk reply reports whether
 * the text was cut. Errors are handled as in EditDeclarationHandler.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.EditGuildDesc;
import com.privelix.empire.protocol.data.guild.EditGuildDescOk;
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

/**
 * 编辑公会描述
 */
public class EditGuildDescHandler implements IDataHandler {
	private Logger log = Logger.getLogger(EditGuildDescHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		EditGuildDesc editGuildDesc = (EditGuildDesc) data;
		String content = editGuildDesc.getContent();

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
			if (content.length() == 0) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CREATENAMELONG_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			boolean flag = false;
			// Length is counted in Java chars, unlike the GBK byte limit on the declaration, so 41
			// characters become the first 40. The cut comes before filtering, so a keyword may be
			// split at the 40th character.
			if (content.length() > 40) {
				content = content.substring(0, 40);
				flag = true;
			}
			content = KeywordsUtil.filterKeywords(content);
			content = StringUtil.filterOffUtf8Mb4(content);
			guild.setNotice(content);
			ServiceManager.getManager().getGuildService().update(guild);

			EditGuildDescOk ok = new EditGuildDescOk(data.getSessionId(), data.getSerial());
			// outflag is 1 when the text was truncated and 0 otherwise, which lets the client tell
			// the player the notice was shortened.
			if (flag) {
				ok.setOutflag(1);
			} else {
				ok.setOutflag(0);
			}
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
