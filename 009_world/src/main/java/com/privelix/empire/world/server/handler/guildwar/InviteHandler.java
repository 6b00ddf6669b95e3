/*
 * Sends a guild war invitation from a player to a fellow guild member. It checks that the guild
 * exists, that the target is not the sender, that the target is in the guild's member list and
 * online, and that the target can be invited. If all checks pass, it sends an InviteOk carrying
 * the sender's name to the target.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.Invite;
import com.privelix.empire.protocol.data.guildwar.InviteOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 邀请战盟成员
 */
public class InviteHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();

		if (player == null) {
			return;
		}
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		Invite im = (Invite)data;
		GuildInfo guild = guildService.getGuild(player.getGuildId());
		if (guild==null) {
			return;
		}
		if (im.getPid()==player.getId()) {//不能邀请自己
			return;
		}
		GuildMember gm = null;
		// The member list is searched linearly for the invited player id; a player outside the
		// guild ends the request silently.
		List<GuildMember> members = guild.getMembers();
		for(GuildMember guildMember : members){
			if (guildMember.getPlayerId()==im.getPid()) {
				gm = guildMember;
				break;
			}
		}
		if (gm==null) {//被邀请方不是自己的战盟成员
			return;
		}
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer wp = playerService.getOnlinePlayer(im.getPid());
		// An offline target ends the request without any reply.
		if (null==wp) {
			return;
		}
		// The error uses the sender's language and the request's serial and session so the client
		// can match it to the request.
		if(!wp.isCanInvite()){
			//该玩家在房间里
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PLAYERINROOM"), data.getSerial(), data.getSessionId(), 
					data.getType(), data.getSubType());
		}
		InviteOk ok = new InviteOk();
		ok.setPname(worldPlayer.getName());
		wp.sendData(ok);
	}
}
