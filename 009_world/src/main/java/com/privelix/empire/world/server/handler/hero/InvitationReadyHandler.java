/*
 * Handles a team member signalling readiness towards another member of the same hero team. The
 * target must be a different player listed in the team's member set, online and able to be
 * invited. If the target's own team ID still equals this team, the target is sent an
 * InvitationReadyOk carrying the sender's name. Otherwise the target is dropped from the team's
 * member set and room.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.InvitationReady;
import com.privelix.empire.protocol.data.hero.InvitationReadyOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Set;

/**
 * @description : 邀请进房间准备好了
 */
public class InvitationReadyHandler implements IDataHandler {
	
	@Override
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		
		InvitationReady invitationReady = (InvitationReady)data;
		
		// A team ID of 0 means the sender has no team, so there is nothing to signal.
		if(player == null || player.getHeroTeamId() == 0){
			return;
		}
		
		int teamId = player.getHeroTeamId();
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(teamId);
		if(team == null){
			return;
		}
		
		// 判断邀请的是自己
		if(player.getId() == invitationReady.getPlayerId()){
			return;
		}
		
		// 判断邀请的人在不在队伍里
		boolean flag = true;
		
		// flag stays true only when the target ID is absent from the team's member set, and that
		// case returns below.
		for ( int pid : team.getPlayerId() ) {
			if(pid == invitationReady.getPlayerId()){
				flag = false;
			}
		}
		
		if(flag){
			return;
		}
		
		// 拿出来要邀请的玩家
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(invitationReady.getPlayerId());
		
		// An offline target, or one whose isCanInvite() is false, gets nothing and the team is
		// left unchanged.
		if(onlinePlayer != null){
			if(onlinePlayer.isCanInvite()){
				if(onlinePlayer.getPlayer().getHeroTeamId() == teamId){
					InvitationReadyOk ok = new InvitationReadyOk();
					ok.setName(worldPlayer.getName());
					onlinePlayer.sendData(ok);
				}else{
					// The team object is the lock, so this removal from the shared member set is
					// serialized with other code synchronizing on the same team.
					synchronized (team) {
						Set<Integer> playerId = team.getPlayerId();
			
						playerId.remove(invitationReady.getPlayerId());
						team.outRoom(invitationReady.getPlayerId());
					}
				}
			}
		}
	}
	
}
