/*
 * Handles a CrossBeInvite aimed at a player known to this server. The inviter's name, look, level,
 * VIP level, sex, colour and fighting value are stored for the target through updateInviteFriend,
 * and a CrossBeInviteOk describing the target is sent through the player skeleton. If the target
 * is unknown or any step throws, a CrossBeInviteFail with an error code is sent instead. Both
 * replies carry the inviter's server id string.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossBeInvite;
import com.privelix.empire.protocol.data.player.CrossBeInviteFail;
import com.privelix.empire.protocol.data.player.CrossBeInviteOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBeInviteHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBeInviteHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInvite cbi = (CrossBeInvite) data;
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(cbi.getTargeId());
		int errorCode = 0;
		if (null != player) {
			try {
				ServiceManager
						.getManager()
						.getInviteService()
						.updateInviteFriend(cbi.getTargeId(), cbi.getName(), cbi.getHeadId(), cbi.getFaceId(), cbi.getLevel(), cbi.getVipLevel(),
								cbi.getPlayerId(), cbi.getSex(), cbi.getColour(), cbi.getFighting());
				CrossBeInviteOk crossBeInviteOk = new CrossBeInviteOk();
				// Ids swap roles in the reply: the inviter's id goes into the target id and the
				// invited player's id into the player id.
				crossBeInviteOk.setServerId(playerService.getPlayerServerIdStr(cbi.getPlayerId()));
				crossBeInviteOk.setTargeId(cbi.getPlayerId());
				crossBeInviteOk.setPlayerId(cbi.getTargeId());
				crossBeInviteOk.setName(player.getName());
				crossBeInviteOk.setHeadId(player.getHeadId());
				crossBeInviteOk.setFaceId(player.getFaceId());
				crossBeInviteOk.setLevel(player.getLevel());
				crossBeInviteOk.setVipLevel(player.getVipLevel());
				crossBeInviteOk.setSex(player.getSex().byteValue());
				crossBeInviteOk.setColour(player.getHeadcolour());
				crossBeInviteOk.setFighting(player.getFight());
				crossBeInviteOk.setAdd(cbi.getAdd());
				ServiceManager.getManager().getPlayerSkeleton().send(crossBeInviteOk);
				return;
			} catch (Exception e) {
				// Error code 1 is set when the update or the reply building throws; code 2 below
				// is set when no player has the target id.
				errorCode = 1;
			}
		} else {
			errorCode = 2;
		}
		CrossBeInviteFail crossBeInviteFail = new CrossBeInviteFail();
		crossBeInviteFail.setServerId(playerService.getPlayerServerIdStr(cbi.getPlayerId()));
		crossBeInviteFail.setTargeId(cbi.getPlayerId());
		crossBeInviteFail.setErrorCode(errorCode);
		ServiceManager.getManager().getPlayerSkeleton().send(crossBeInviteFail);
	}
}
