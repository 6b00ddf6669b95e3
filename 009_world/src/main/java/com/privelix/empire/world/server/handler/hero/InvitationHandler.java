/*
 * Lets a hero team member send team invitations to a list of player IDs. The inviter's team must
 * exist and have fewer than four members. One InvitationOk, carrying the team ID, inviter name and
 * a localized message, is then sent to each listed player who is online and not already in a team.
 * Invitees whose checks fail are silently skipped.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.Invitation;
import com.privelix.empire.protocol.data.hero.InvitationOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @description : 邀请进队伍
 */
public class InvitationHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		Invitation invitation = (Invitation)data;

		// worldPlayer itself is dereferenced above without a check, so only a missing Player bean
		// ends the request quietly here.
		if(player == null){
			return;
		}
		
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if(team==null){
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(),"NOT_EXIST_TEAM"), 
						0, worldPlayer.getClient().getSessionId(), 
						data.getType(), data.getSubType());
		}
		
		// Four members is the limit checked here. A team of four rejects the invite with the
		// ENGOUH_PLAYER message key.
		if(team.getPlayerId().size()>=4){
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(),"ENGOUH_PLAYER"), 
						0, worldPlayer.getClient().getSessionId(), 
						data.getType(), data.getSubType());
		}
		
		int[] playerId = invitation.getPlayerId();
		
		InvitationOk ok = new InvitationOk();
		ok.setTeamId(player.getHeroTeamId());
		
		// The template is in the inviter's language and not each invitee's. {0} is replaced by the
		// inviter's name and {1} by the team name.
		String invitationMes = GameMessageService.getGameMessage(player.getLanguage(), "INVITATION_MES");
		invitationMes = invitationMes.replace("{0}", player.getName());
		invitationMes = invitationMes.replace("{1}", team.getTeamName());
		
		ok.setMes(invitationMes);
		ok.setPlayerName(player.getName());
		
		// The same response object is reused for every recipient. A team ID of 0 means the player
		// has no team, which is the condition for receiving the invite.
		for (int pid : playerId) {
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
			/**
			 * 只给在线且没有队伍的玩家发送邀请
			 */
			if(onlinePlayer!=null && onlinePlayer.getPlayer().getHeroTeamId() == 0){
				onlinePlayer.sendData(ok);
			}
		}
		

	}

}
