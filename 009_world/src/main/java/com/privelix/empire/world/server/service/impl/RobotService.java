/*
 * Keeps an in-memory index of robot player ids grouped by level, mirrored in a per-server Redis
 * set, and picks opponents from it. inint must run first, since it sets the Redis key and the
 * service references every other method uses. It then loads ids from Redis, keeps at most five per
 * level and prunes the rest along with ids of unknown players. If fewer than five were kept, it
 * creates five novice robots. addRobot and removeRobot update the map and the Redis set together,
 * and getRobot searches the requested level and then widening neighbours for an id outside an
 * exclusion set.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

public class RobotService {
	
	private Logger log = Logger.getLogger(RobotService.class);
	
	/**
	 * 机器人
	 */
	private Map<Integer, Set<Integer>> robotMap = new ConcurrentHashMap<Integer, Set<Integer>>();
	
	private static String ROBOTKEY = null;
	
	private IRedisService redisService;
	
	private PlayerService playerService;
	// 新手机器人等级
	private static final int NOVICE_ROBOT_LEVEL = 8;
	// boss机器人等级
	public static final int BOSS_ROBOT_LEVEL = 15;
	
	@SuppressWarnings("deprecation")
	public void  inint(){
		System.out.println("开始初始化机器人数据.........");
		long time = System.currentTimeMillis();
		// Scopes the Redis set per server, e.g. server id 3 gives "3:NEWROBOTKEY"; the key stays
		// null until this line runs.
		ROBOTKEY = Server.config.getServerId()+":NEWROBOTKEY";
		redisService = ServiceManager.getManager().getRedisService();
		playerService = ServiceManager.getManager().getPlayerService();
		List<String> playerIdList = redisService.getAllSet(ROBOTKEY);
		int robotSize = 0;
		for(String playerIdStr : playerIdList){
			int playerId = Integer.parseInt(playerIdStr);
			Player player = playerService.getPlayerById(playerId);
			if(null!=player){
				int level = player.getLevel();
				Set<Integer> robotSet = getRobotList(level);
				if(null==robotSet){
					robotSet = new ConcurrentHashSet<Integer>();
					robotMap.put(level, robotSet);
				}
				// A per-level cap of five: a sixth id loaded for the same level is deleted from
				// Redis instead of being indexed.
				if(robotSet.size()<5){
					playerService.synPlayerServerId(playerId);
					robotSet.add(playerId);
					robotSize++;
				}else{
					redisService.deleteSet(ROBOTKEY, playerIdStr);
				}
			} else {
				redisService.deleteSet(ROBOTKEY, playerIdStr);
			}
		}
		// robotSize counts only kept ids, while the closing log reports how many ids were read
		// from Redis, pruned ones included.
		if (robotSize < 5) {
			creatRobot(NOVICE_ROBOT_LEVEL);
		}
		System.out.println("初始化机器人数据完成 耗时："+(System.currentTimeMillis()-time)/1000 +"秒"+" 加载机器人："+playerIdList.size());
	}
	
	
	/**
	 * 创建机器人
	 * @param robotLevel 机器人等级
	 */
	public void creatRobot(int robotLevel) {
		// Creates five robots with sex alternating 0,1,0,1,0. A failure is logged and the loop
		// continues, so fewer may be created, and the per-level cap of five is not checked here.
		for (int i = 0; i < 5; i++) {
			try {
				int sex = i % 2;
				String name = ServiceManager.getManager().getRandomNameService().getName(sex);
				Player p = playerService.createPlayer(0, name ,(byte)sex, "robot", "robot", 0, "");
				// The level is set after creation and then persisted, so the robot is indexed
				// under robotLevel, not its starting level.
				p.setLevel(robotLevel);
				playerService.savePlayerData(p);
				WorldPlayer player = playerService.getWorldPlayerById(p.getId());
				Set<Integer> robotSet = getRobotList(robotLevel);
				if(null == robotSet){
					robotSet = new ConcurrentHashSet<Integer>();
					robotMap.put(robotLevel, robotSet);
				}
				robotSet.add(player.getId());
				redisService.addSet(ROBOTKEY, String.valueOf(player.getId()));
				playerService.updatePlayerSocialInfoToRedis(player.getPlayer());
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}
	
	public void addRobot(WorldPlayer player){
		// 玩家等级未超过该功能的开启等级时不加入机器人列表
		int limitLevel = ServiceManager.getManager().getButtonInfoService().getOpenLevel(5);
		// Players at or below the open level returned for id 5 are never indexed.
		if(player.getLevel()<=limitLevel){
			return;
		}
		int level = player.getPlayer().getLevel();
		Set<Integer> robotSet = getRobotList(level);
		if(null==robotSet){
			robotSet = new ConcurrentHashSet<Integer>();
			robotMap.put(level, robotSet);
		}
		robotSet.add(player.getId());
		redisService.addSet(ROBOTKEY, String.valueOf(player.getId()));
		// Adding can bring the set to six; the follow-up call then evicts one id, which may be the
		// one just added.
		removeRobot(robotSet);
	}
	
	/**
	 * 删除机器人，最多同级别的机器人只保留5个
	 * @param robotSet
	 */
	public void removeRobot(Set<Integer> robotSet){
		if(robotSet.size()>5){
			// Iteration order of a hash-based set is arbitrary, so the evicted id is not
			// necessarily the oldest.
			WorldPlayer player = playerService.getWorldPlayerById(robotSet.iterator().next());
			removeRobot(player);
		}
	}
	
	public void removeRobot(WorldPlayer player){
		// The set is chosen by the player's current level, so an id indexed under an earlier level
		// is not found here.
		int level = player.getPlayer().getLevel();
		Set<Integer> robotSet = getRobotList(level);
		if(null!=robotSet){
			if(!robotSet.contains(player.getId())){ //判断该LEVEL里机器人是否含该ID，决定是否需要做后面redis删除动作，不含就return.
				return;
			}
			robotSet.remove(player.getId());
			redisService.deleteSet(ROBOTKEY, String.valueOf(player.getId()));
		}
	}
	
	public Set<Integer> getRobotList(int level){
		return robotMap.get(level);
	}
	
	/**
	 * For example, level 10 first pools levels 8 to 12 and picks at random. It then tries 7, 13,
	 * 6, 14, 5 and 15 one at a time, lower before higher. Level 1 pools only itself, then tries 0,
	 * 2, -1, 3 and so on down to -4 and 6.
	 */
	public WorldPlayer getRobot(Set<Integer> playerIdSet, int level){
		Set<Integer> list = new HashSet<Integer>();
		//1、先获取指定level的机器人列表
		Set<Integer> robotSet = getRobotList(level);
		if(null!=robotSet){
			list.addAll(robotSet);
		}
		//2、如level > 1 ，再获取level +- 1、level +- 2的机器人列表
		if(level>1){
			robotSet = getRobotList(level-1);
			if(null!=robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(level+1);
			if(null!=robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(level-2);
			if(null!=robotSet){
				list.addAll(robotSet);
			}
			robotSet = getRobotList(level+2);
			if(null!=robotSet){
				list.addAll(robotSet);
			}
		}
		//3、从以上列表中获取机器人
		WorldPlayer player = getRobot(playerIdSet, list);
		if(null!=player){
			return player;
		}
		//4、向外逐级扫描到level-5和level+5的列表，依次获取机器人
		int maxLevel = 0;
		int minLevel = 0;
		// Starting at 3 skips the offsets 1 and 2 already pooled when level exceeds 1.
		for(int i=level>1?3:1;i<=5;i++){
            // 扫低等级机器人
			minLevel = level - i;
			robotSet = getRobotList(minLevel);
			player = getRobot(playerIdSet, robotSet);
			if(null!=player){
				return player;
			}

            // 扫高等级机器人
			maxLevel = level + i;
			robotSet = getRobotList(maxLevel);
			player = getRobot(playerIdSet, robotSet);
			if(null!=player){
				return player;
			}
		}
		return null;
	}
	
	private WorldPlayer getRobot(Set<Integer> playerIdSet, Set<Integer> robotSet){
		if(null!=robotSet){
			// Works on a copy so removing excluded ids never changes the shared index.
			robotSet = new HashSet<Integer>(robotSet);
			robotSet.removeAll(playerIdSet);
			if(robotSet.size()>0){
				Integer[] ids = robotSet.toArray(new Integer[0]);
				// Picks one remaining id at random and loads its world player.
				Integer playerId = ids[ServiceUtils.getRandomNum(0, ids.length)];
				return playerService.getWorldPlayerById(playerId);
			}
		}
		return null;
	}

	// 评估5个等级范围内的机器人数量
	public int getRobotCount(int level){
        // Sums eleven sets, from level-5 through level+5; missing levels count as zero.
        int count = 0;
        Set<Integer> robotSet = getRobotList(level);
        if(null!=robotSet){
            count += robotSet.size();
        }
        int maxLevel = level;
        int minLevel = level;
        for(int i=1;i<=5;i++){
            maxLevel++;
            robotSet = getRobotList(maxLevel);
            if(null!=robotSet){
                count += robotSet.size();
            }

            minLevel--;
            robotSet = getRobotList(minLevel);
            if(null!=robotSet){
                count += robotSet.size();
            }
        }
        return count;
    }
	
	public boolean isInRobotList(WorldPlayer player){
		// Only the set for the player's current level is checked.
		Set<Integer> robotSet = getRobotList(player.getPlayer().getLevel());
		if(null!=robotSet){
			return robotSet.contains(player.getId());
		}
		return false;
	}
	
}
