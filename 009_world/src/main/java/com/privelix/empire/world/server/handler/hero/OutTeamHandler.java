/*
 * Removes the requesting player from their hero team, and refuses with a ProtocolException while
 * the team is in the league. A member who leaves within two days of the team's last fight has
 * their leave count raised. If the leaver was the captain, the team is dissolved: each remaining
 * member is detached, saved and notified, and the team is deleted from the cache and from two
 * Redis keys. Otherwise the remaining members get a fresh ready state.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.OutTeamOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

public class OutTeamHandler implements IDataHandler {

	Logger log = Logger.getLogger(OutTeamHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null) {
			return;
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team == null) {
			return;
		}
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		// The error text is looked up in the player's language under the IN_LEAGUE key.
		if(heroService.inLeague(team.getTeamId())){
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_LEAGUE"), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
		// Removing the member and clearing the player's team id happen together under the team
		// lock.
		synchronized (team) {
			Set<Integer> playerId = team.getPlayerId();
			playerId.remove(player.getId());
			player.setHeroTeamId(0);
		}
		if(team.getMvp() == player.getId()){
			team.setMvp(0);
		}
		ServiceManager.getManager().getHeroService().sendChangeTeam(player);
		long lastFight = team.getLastFight();
		// 1000*60*60*24*2 is 172,800,000 ms, which is two days and still fits an int. A member who
		// leaves one day after the last fight gets one more leave counted and the time stamped.
		// After more than two days the leave time is reset to 0 and the count is kept.
		if (lastFight + 1000 * 60 * 60 * 24 * 2 > System.currentTimeMillis()) {
			player.setOutHeroTeamINum(player.getOutHeroTeamINum() + 1);
			player.setOutHeroTeamITime(System.currentTimeMillis());
		} else {
			player.setOutHeroTeamITime(0);
		}
		team.outRoom(player.getId());
		if (team.getViceCaptain() == player.getId()) {
			team.setViceCaptain(0);
		}
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		OutTeamOk outTeamOk = new OutTeamOk();
		// This copy of the member set is taken after the player was removed above, so a leaving
		// captain is not in it.
		Set<Integer> set = new ConcurrentHashSet<Integer>();
		set.addAll(team.getPlayerId());
		// When the captain leaves, the team ends for every remaining member as well.
		if (team.getCaptain() == player.getId()) {
			for (int pid : set) {
				Player p = ServiceManager.getManager().getPlayerService().getPlayerById(pid);
				if (p != null) {
					p.setHeroTeamId(0);
					p.setOutHeroTeamITime(0L);
					ServiceManager.getManager().getPlayerService().savePlayerData(p);
					ServiceManager.getManager().getHeroService().sendChangeTeam(p);
				}
			}
			cacheService.delete(team);
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			redisService.delSortedSet("HERO:TEAM:RANK", new String[] {String.valueOf(team.getTeamId())});
			redisService.delHash("TEAM:MES:KEY", new String[] {String.valueOf(team.getTeamId())});
			log.info("delSortedSet ,teamId is : "+team.getTeamId());
		} else {
			ServiceManager.getManager().getHeroService().sendReady(team);
		}
		worldPlayer.sendData(outTeamOk);
	}
}
