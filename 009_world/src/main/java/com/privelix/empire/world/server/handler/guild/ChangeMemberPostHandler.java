/*
 * Sets one guild post for a whole list of members at once, so that exactly the listed members end
 * up holding it. After checking the caller's guild, rank and the post's seat limit, it locks the
 * guild object, validates every target and then makes the changes. Holders of that post who are
 * not listed are first dropped to post 0, and then each listed member is raised to it. The guild
 * is then written to the cache service and a ChangeMemberPostOk reply is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ChangeMemberPost;
import com.privelix.empire.protocol.data.guild.ChangeMemberPostOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 修改公会成员职位
 */
public class ChangeMemberPostHandler implements IDataHandler {
	private Logger log = Logger.getLogger(ChangeMemberPostHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		ChangeMemberPost cmp = (ChangeMemberPost) data;
		int post = cmp.getPost();
		int[] ids = cmp.getId();

		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		if (player.getGuildId() < 1) {
			return;
		}

		// Requests for a post outside 0..4 are dropped without any reply.
		if (post < 0 || post > 4) {
			return;
		}

		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		int playerPost = ServiceManager.getManager().getGuildService().getGuildPost(guild, player.getId());// 玩家职位
		// The caller must rank strictly above the post being handed out, and post 0 is refused
		// here with an error. For example, a caller at post 3 may fill post 2 but not post 3.
		if (post < 1 || playerPost <= post) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "POST_NOT_ENOUGHT"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		GuildLevel gl = ServiceManager.getManager().getGuildService().getGuildLevelConfig(guild.getLevel());
		// The level config caps how many members may hold this post. If the cap for post 2 is 2,
		// then a list of three ids is rejected. Duplicate ids count toward ids.length.
		if (gl.get(post) < ids.length) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_TOOMANY2_LONG"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		Map<Integer, GuildMember> map = new HashMap<>();

		// Holding the guild's monitor keeps the validate, demote and promote steps together while
		// this handler runs.
		synchronized (guild) {
			for (int id : ids) {
				GuildMember otherMember = ServiceManager.getManager().getGuildService().getMember(guild, id);
				// Every target is checked before anything is changed. One unknown or
				// equal-or-higher member ends the request without a reply, and no post has been
				// altered at that point.
				if (otherMember == null || otherMember.getPost() >= playerPost) {
					return;
				}
				map.put(otherMember.getPlayerId(), otherMember);
			}
			// 先把多余的降级
			for (GuildMember guildMember : guild.getMembers()) {
				if (guildMember.getPost() == post && !map.containsKey(guildMember.getPlayerId())) {
					ServiceManager.getManager().getGuildService().changePost(guild, guildMember.getPlayerId(),
							player.getName(), 0, player.getId());
				}
			}
			// 先把指定的成员提为post品阶
			for (int id : ids) {
				GuildMember guildMember = map.get(id);
				// Members who already hold the post are left alone, so no changePost call is made
				// for them.
				if (guildMember.getPost() != post) {
					ServiceManager.getManager().getGuildService().changePost(guild, id, player.getName(), post,
							player.getId());
				}
			}
		}
		// A failure to update the cache is only logged, and the success reply is still sent.
		try {
			ServiceManager.getManager().getCacheService().update(guild);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}

		ChangeMemberPostOk ok = new ChangeMemberPostOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
