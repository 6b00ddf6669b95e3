/*
 * Handles a player inviting another player to a room. The invite must pass a general check and a
 * per-target limit before it is recorded. If the target is on this server and online, their
 * last-invited time is stamped. The invite is then handed to the room service along with the
 * target's server id.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.Invite;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 收到邀请好友
 */
public class InviteHandler  implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		Invite req = (Invite) data;

		boolean addInvite = wPlayer.checkInvite();
		if (!addInvite) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "ROOM_IPO_MESSAGE"));
		}
		int inviteId = req.getPlayerId();
		int inviteTimes = wPlayer.getInviteTimes(inviteId);
		// A target already invited more than twice is refused, so counts 0, 1 and 2 pass and 3
		// fails.
		if (inviteTimes > 2) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "ROOM_IPO_MESSAGE"));
		}

		// The invite is recorded before the online check, so a target found offline here still
		// counts toward the limit.
		wPlayer.invitePlayer(inviteId);

		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		boolean isInServer = playerService.isInServer(inviteId);
		// A target reported on this server but without an online WorldPlayer is rejected; targets
		// on other servers skip this step.
		if (isInServer) {
			WorldPlayer wp = playerService.getOnlinePlayer(inviteId);
			if (null == wp) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "ROOM_INLF_MESSAGE"));
			} else {
				wp.setLastBeInviteTime(System.currentTimeMillis());
			}
		}
		ServiceManager.getManager().getRoomService().invite(wPlayer, playerService.getPlayerServerId(inviteId), inviteId,
				req.getRoomId());
	}

}
