/*
 * Records a player's application to join a hero team. It rejects the request if the player's
 * stored leave time is still in the future, or if the team is missing or full. If the longer
 * window, based on how often the player has left, is still running, the reply carries the
 * remaining seconds and nothing is recorded. Otherwise the player's id is added to the team's
 * apply set, the set is trimmed and saved, and the applicant gets a reply. If the captain is
 * online, they also get a review red dot.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.ApplyHeroTeam;
import com.privelix.empire.protocol.data.hero.ApplyHeroTeamOk;
import com.privelix.empire.protocol.data.hero.ReviewRedDot;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Iterator;
import java.util.Set;

/**
 * 申请加入战队
 */
public class ApplyHeroTeamHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		ApplyHeroTeam applyHeroTeam = (ApplyHeroTeam) data;

		if (player == null)
			return;
		// A stored leave time in the future blocks the request outright. The check below extends
		// that time by the leave count.
		if(player.getOutHeroTeamITime()>System.currentTimeMillis()) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "APPLY_PUNISH"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(),
					data.getSubType());
		}
		int teamId = applyHeroTeam.getTeamId();
		IRedisService redisService=ServiceManager.getManager().getRedisService();
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(teamId);
		if (team == null) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "NOT_EXIST_TEAM"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
		if (team.getPlayerId().size() >= 4) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "ENGOUH_PLAYER"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
		// A missing Redis value leaves 0 minutes per leave, so only the stored leave time counts.
		String value=redisService.getHashValue("HERO:KEY", "PUNISH:TIME:APPLY");
		int time=0;//惩罚时间
		if(value!=null&&!"".equals(value)) {
			time=Integer.valueOf(value);
		}
		// Same formula as in AgreeHandler, but t stays in seconds and is sent as is; for example
		// 900 remaining seconds is sent as 900.
		int t=(int) ((player.getOutHeroTeamITime()+player.getOutHeroTeamINum()*time*60*1000-System.currentTimeMillis())/1000);
		ApplyHeroTeamOk ok = new ApplyHeroTeamOk();
		if(t>0) {
			ok.setPunishTime(t);
			worldPlayer.sendData(ok);
			return;
		}
		Set<Integer> apply=team.getApply();
		// The applicant list is a set, so applying twice does not add a second entry.
		apply.add(player.getId());
		// The limit is checked after adding. Example: 49 applicants plus a new one makes 50, and
		// one is dropped to leave 49. Which id goes is the first one the set's iterator returns,
		// so it depends on the set type.
		if(apply.size()>=50) {//申请人数达到50时移除一个
			Iterator iterator=apply.iterator();
			if(iterator.hasNext()) {
				int aid=(Integer) iterator.next();
				apply.remove(aid);
			}
		}
		ServiceManager.getManager().getHeroService().updateBean(team);
		
		worldPlayer.sendData(ok);
		PlayerService playerService=ServiceManager.getManager().getPlayerService();
		// Only an online captain is told; an offline captain gets nothing at this point.
		WorldPlayer onlinePlayer=playerService.getOnlinePlayer(team.getCaptain());
		if(onlinePlayer!=null) {
			if(team.getApply()!=null&&team.getApply().size()>0) {
				ReviewRedDot rrd=new ReviewRedDot();
				onlinePlayer.sendData(rrd);
			}
		}
	}

}
