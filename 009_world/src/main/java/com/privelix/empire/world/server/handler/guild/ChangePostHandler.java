/*
 * Moves one guild member up or down by a single post step on a higher-ranked member's request. The
 * caller must hold post 2 or higher and must outrank the target. The new post may not go below 0
 * or above 3, and unless it is 0 the level config must have a free seat for it. The applicant red
 * dot (type 34) is set or cleared for the target before the change goes through
 * guildService.changePost. A ChangePostOk reply follows.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ChangePost;
import com.privelix.empire.protocol.data.guild.ChangePostOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 修改成员职位
 */
public class ChangePostHandler implements IDataHandler {
	private Logger log = Logger.getLogger(ChangePostHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		ChangePost changePost = (ChangePost) data;
		int action = changePost.getAction();

		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		if (player.getGuildId() < 1) {
			return;
		}
		// Action is the step: -1 demotes and 1 promotes. Any other value is dropped without a
		// reply.
		if (action != -1 && action != 1) {
			return;
		}
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		int post = ServiceManager.getManager().getGuildService().getGuildPost(guild, player.getId());// 玩家职位
		if (post < 2) {
			return;
		}
		GuildMember otherMember = ServiceManager.getManager().getGuildService().getMember(guild, changePost.getId());
		// When the target is not a guild member, no change is made, but the success reply below is
		// still sent.
		if (null != otherMember) {
			int otherPost = ServiceManager.getManager().getGuildService().getGuildPost(guild, changePost.getId()); // 对象职位
			if (otherPost >= post) {
				return;
			}
			GuildLevel gl = ServiceManager.getManager().getGuildService().getGuildLevelConfig(guild.getLevel());
			if (gl==null) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}

			int newPost = otherPost + action;
			if (newPost < 0) {
				return;
			}

			// At post 2 or higher the target sees the applicant red dot while applicants are
			// waiting, and below post 2 it is removed. This runs before the cap and seat checks
			// below, so it takes effect even when those checks then stop the change.
			if (newPost >= 2) {
				if (guild.getApplyer().size() > 0) {
					ServiceManager.getManager().getPlayerRedDotService().addRedDot(changePost.getId(),
							PlayerRedDotService.REDDOTTYPE_34, (short) 1);
				}
			} else {
				ServiceManager.getManager().getPlayerRedDotService().removeRedDot(changePost.getId(),
						PlayerRedDotService.REDDOTTYPE_34);
			}

			// A step that would pass post 3 ends the request without a reply.
			if (newPost > 3) {
				return;
			}
			// The seat check counts the members who already hold the post. With otherPost 1 and
			// action 1, newPost is 2, and if gl.get(2) is 2 while two members already hold post 2,
			// the request fails. Post 0 has no limit.
			if (newPost != 0 && gl.get(newPost) <= guild.getMemberNum(newPost)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_TOOMANY2_LONG"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			ServiceManager.getManager().getGuildService().changePost(guild, changePost.getId(), player.getName(), newPost,
					player.getId());
		}

		ChangePostOk ok = new ChangePostOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
