/*
 * Lets a hero team's captain remove another member. The handler checks that the team exists, is
 * not in a league, that the caller is captain and that the target is a member other than the
 * caller. It then removes the target from the room and member set and clears the vice-captain or
 * MVP slot if the target held it. The player's and team's stored state is updated, the removed
 * player is mailed, the caller gets the remaining member list, and the team's ready state is
 * re-sent.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.KickTeam;
import com.privelix.empire.protocol.data.hero.KickTeamOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 踢人消息
 */
public class KickTeamHandler implements IDataHandler {

	Logger log = Logger.getLogger(KickTeamHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {

	
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		KickTeam kickTeam = (KickTeam)data;
		if(player == null){
			return;
		}
		// 判断队伍存在不存在
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if(team == null){
			return;
		}
		
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		// While the team is in a league its roster cannot change; the request is rejected with
		// IN_LEAGUE.
		if(heroService.inLeague(team.getTeamId())){
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(),"IN_LEAGUE"), 
					data.getSerial(), data.getSessionId(), 
					data.getType(), data.getSubType());
		}
		
		// 不是队长不能踢人，队长不能踢自己，不存在的人不踢
		if(team.getCaptain() !=player.getId()||kickTeam.getPid() == player.getId()||!team.getPlayerId().contains(kickTeam.getPid())){
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(),"NOT_CAPTAIN"), 
					data.getSerial(), data.getSessionId(), 
					data.getType(), data.getSubType());
		}
		
		// 执行踢人操作
		team.outRoom(kickTeam.getPid());
		// The monitor is the incoming request object, which is not shared with other requests for
		// the same team.
		synchronized (kickTeam) {
			Set<Integer> playerId = team.getPlayerId();
			playerId.remove(kickTeam.getPid());
			team.setPlayerId(playerId);
		}

		// 被踢的是副队长或MVP时清空对应ID
		if(team.getViceCaptain() == kickTeam.getPid()){
			team.setViceCaptain(0);
		}
		
		if(team.getMvp() == kickTeam.getPid()){
			team.setMvp(0);
		}
		
		// 被踢人的队伍ID改为0
		Player bean = ServiceManager.getManager().getPlayerService().getPlayerById(kickTeam.getPid());
		
		// A target with no stored Player bean keeps no team update or change-team notice, but the
		// kick still proceeds.
		if(bean != null){
			bean.setHeroTeamId(0);
			ServiceManager.getManager().getHeroService().updateBean(bean);
			ServiceManager.getManager().getHeroService().sendChangeTeam(bean);
		}
		// 踢人的次数添加 和时间设置
		team.setKictNum(team.getKictNum()+1);
		team.setKictTime(System.currentTimeMillis());
		
		ServiceManager.getManager().getHeroService().updateBean(team);
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Player playerById = playerService.getPlayerById(kickTeam.getPid());
		
		IMailService mailService = ServiceManager.getManager().getMailService();
		// The mail text and title use the kicked player's language, with {0} replaced by the team
		// name.
		String kickMail = GameMessageService.getGameMessage(playerById.getLanguage(), "KICK_MAIL");
		kickMail = kickMail.replace("{0}", team.getTeamName());
		
		// Mail failures are only printed, so the captain still receives the updated list and the
		// ready broadcast.
		try {
			mailService.sendMail(kickTeam.getPid(), kickMail, 
					GameMessageService.getGameMessage(playerById.getLanguage(), "KICK_MAIL_TITLE"), "", 99014);
		} catch (Exception e) {
			e.printStackTrace();
		}
		KickTeamOk ok  = new KickTeamOk();
		// The response lists the members left after the kick.
		ok.setPlayerId(ServiceUtils.getInts(team.getPlayerId().toArray()));
		worldPlayer.sendData(ok);
		
		// 发送准备消息
		ServiceManager.getManager().getHeroService().sendReady(team);
		log.info("playerId : "+player.getId()+",name : "+player.getName()+",teamId : "+team.getId()+",Captain : "+team.getCaptain()+",playerById : "+playerById.getId());
	}
}
