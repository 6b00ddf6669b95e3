/*
 * Caches remote players as robot candidates, grouped by team (looked up from the player's server
 * id) and then by level. Each group is trimmed back to MAXSIZE. playerMap holds the WorldPlayer
 * for every cached id and backs isRobot. getRobot picks a random cached player outside an
 * exclusion set, widening the level range step by step. checkRobotSize asks one server of each
 * team to refill groups that are short. serverClose and changeTeam keep the index in line with
 * session and team changes from SessionService.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.protocol.data.room.CrossSynRobot;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.thread.RobotThread;
import com.privelix.empire.room.util.ServiceUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

public class RobotService {
	/**{team{level{playerid}}}*/
	private Map<Integer,Map<Integer,Set<Integer>>> robotMap = new ConcurrentHashMap<>();
	
	/**
	 * Every id placed in a team/level set is also put here, and removeRobot(int) deletes it from
	 * both places.
	 */
	private Map<Integer,WorldPlayer> playerMap = new ConcurrentHashMap<>();
	
	/**每个阶段最多缓存玩家*/
	private static final int MAXSIZE=20;
	
	/**最高等级*/
	public static int MAXLEVEL = 0;
	
	public void start(){
		RobotThread robotThread = new RobotThread();
		robotThread.start();
	}
	
	public void addRobot(WorldPlayer player){
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		int team = sessionService.getTeamByServerId(player.getServerId());
		Set<Integer> robotSet = getRobotList(team, player.getLevel());
		robotSet.add(player.getId());
		playerMap.put(player.getId(), player);
		// The set is trimmed only after the new id is in it, so reaching MAXSIZE + 1 removes
		// exactly one entry.
		this.removeRobot(robotSet);
	}
	
	public void removeRobot(Set<Integer> robotSet){
		if(robotSet.size()>MAXSIZE){
			// The id removed is whichever one the set iterator yields first. That order is not
			// defined, so it is not guaranteed to be the oldest entry.
			Integer playerId = robotSet.iterator().next();
			this.removeRobot(playerId);
		}
	}
	
	public void removeRobot(int playerId){
		WorldPlayer player = playerMap.get(playerId);
		if(null != player){
			int level = player.getLevel();
			ISessionService sessionService = ServiceManager.getManager().getSessionService();
			int team = sessionService.getTeamByServerId(player.getServerId());
			Set<Integer> robotSet = getRobotList(team, level);
			if(null != robotSet){
				robotSet.remove(playerId);
				playerMap.remove(playerId);
			}
		}
	}
	
	/**
	 * Creation is double-checked under a lock on the parent map, so threads asking for the same
	 * team or level at the same time end up sharing one set. The method never returns null.
	 */
	private Set<Integer> getRobotList(int team,int level){
		Map<Integer,Set<Integer>> map = robotMap.get(team);
		if(null == map){
			synchronized (robotMap) {
				map = robotMap.get(team);
				if(null == map){
					map = new ConcurrentHashMap<>();
					robotMap.put(team, map);
				}
			}
		}
		Set<Integer> o = map.get(level);
		if(null == o){
			synchronized (map) {
				o = map.get(level);
				if(null == o){
					o = new ConcurrentHashSet<Integer>();
					map.put(level, o) ;
				}
			}
		}
		return o;
	}
	
	/**
	 * Searches from nearest to farthest level. For level > 1 it first pools level-2 through
	 * level+2; for level 10 that is 8..12. If that pool gives nothing, it tries 7, 13, 6, 14, 5
	 * and 15 in turn. Every level it probes gets an empty set created if none existed.
	 */
	public WorldPlayer getRobot(Set<Integer> playerIdSet, int level,String serverId){
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		int team = sessionService.getTeamByServerId(serverId);
		Set<Integer> list = new HashSet<>();
		Set<Integer> robotSet = getRobotList(team, level);
		if(null != robotSet){
			list.addAll(robotSet);
		}
		if(level>1){
			robotSet = getRobotList(team, level-1);
			if(null != robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(team, level+1);
			if(null != robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(team, level-2);
			if(null != robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(team, level+2);
			if(null != robotSet){
				list.addAll(robotSet);
			}
		}
		WorldPlayer player = this.getRobot(playerIdSet, list);
		if(null != player){
			return player;
		} else {
			int maxLevel = 0;
			int minLevel = 0;
			// For level 1 only level 1 itself was pooled, so the loop starts at distance 1 and
			// probes 0, 2, -1, 3, ... down to -4 and up to 6.
			int i = level>1?3:1;
			for (; i <= 5; i++) {
				minLevel = level - i;
				// 从小 的等级开始获取
				//获取低等级玩家
				robotSet = getRobotList(team, minLevel);
				player = this.getRobot(playerIdSet, robotSet);
				if (null != player) {
					return player;
				}
				// 再获取高等级玩家
				maxLevel = level + i;
				robotSet = getRobotList(team, maxLevel);
				player = this.getRobot(playerIdSet, robotSet);
				if (null != player) {
					return player;
				}
			}
		}
		return null;
		
	}

	/**
	 * The cached set is copied before the excluded ids are removed, so the shared set is not
	 * modified. A random id is then drawn from what remains.
	 */
	private WorldPlayer getRobot(Set<Integer> playerIdSet, Set<Integer> robotSet) {
		if(null != robotSet){
			Set<Integer> newRobotSet = new HashSet<>(robotSet);
			newRobotSet.removeAll(playerIdSet);
			if(newRobotSet.size()>0){
				Integer[] players = newRobotSet.toArray(new Integer[0]);
				int robotId = players[ServiceUtils.getRandomNum(0, players.length)];
				return playerMap.get(robotId);
			}
		}
		return null;
	}

	/**
	 * 定时方法，在线跨服服务器进行补充
	 */
	public void checkRobotSize() {
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		Set<Integer> teams = sessionService.getAllTeam();
		teams.forEach(team->{
			// MAXLEVEL starts at 0, so no level is checked until it is set to 8 or more. Levels
			// below 8 are never refilled.
			for (int level = 8; level <= MAXLEVEL; level++) {
				Set<Integer> robotSet = this.getRobotList(team, level);
				int size = 0;
				int[] nowids = new int[0];
				if(null != robotSet){
					size = robotSet.size();
					nowids = ServiceUtils.getInts(robotSet.toArray());
				}
				if(size < MAXSIZE){
					CrossSynRobot csr = new CrossSynRobot();
					csr.setLevel(level);
					// The request carries the shortfall and the ids already held. For example, 15
					// cached ids at level 12 produce needSize 5, plus those 15 ids.
					csr.setNeedSize(MAXSIZE-size);
					csr.setNowids(nowids);
					// One server of the team is chosen at random to supply the missing players.
					String servicId = sessionService.getServerIdByTeam(team);
					sessionService.sendMessageToServer(csr, servicId);
					
				}
			}
			
		});
	}
	
	public boolean isRobot(int playerId){
		return playerMap.containsKey(playerId);
	}
	
	/**
	 * 跨服服务器关闭入口
	 * @param serverId
	 */
	public void serverClose(String serverId){
		// This matches on the player's server id. SessionService passes a session id here, so
		// sessions and servers must share the same id for cleanup to work.
		playerMap.forEach((k,v)->{
				if(serverId.equals(v.getServerId())){
					removeRobot(k);
				}
			
		});
	}
	
	/**
	 * Ids move between team sets at the same level, but playerMap is left unchanged. The caller
	 * updates the server-to-team map only after this runs.
	 */
	public void changeTeam(String serverId,int oldTeam,int newTeam){
		playerMap.forEach((k,v)->{
			if(serverId.equals(v.getServerId())){
				Set<Integer> oldSet = getRobotList(oldTeam, v.getLevel());
				Set<Integer> newSet = getRobotList(newTeam, v.getLevel());
				oldSet.remove(v.getId());
				newSet.add(v.getId());
			}
		});
		
	}
}
