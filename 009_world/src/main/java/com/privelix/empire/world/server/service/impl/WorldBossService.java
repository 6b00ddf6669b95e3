/*
 * Keeps one world boss room per map id and drives each room through its life cycle.
 * createWorldBossRoom registers a room and sends its boss parameters to the battle server.
 * bossOpen marks the room open, and then either bossOver (boss HP at or below zero) or timeOver
 * closes it and sends a boss-over message back. During the fight, per-player damage, CD times and
 * the killer are recorded on the room. timeOver then mails rank rewards, plus a kill reward for
 * the killer. Open and close transitions lock on the room object, and mapRoom is the state shared
 * by every method.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;
import com.privelix.empire.protocol.data.worldboss.SendSettlementInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.thread.WorldBossNoticeThread;
import com.privelix.empire.world.thread.WorldBossThread;
import com.privelix.empire.world.worldboss.PlayerWBInfo;
import com.privelix.empire.world.worldboss.WorldBossRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class WorldBossService {
	Logger log = Logger.getLogger(WorldBossService.class);
	/** 地图对应的世界Boss房间*/
	public Map<Integer, WorldBossRoom> mapRoom = new HashMap<Integer, WorldBossRoom>();
	
	//启动世界Boss线程、公告线程
	public void start() {
		// Each call starts both threads anew, and the service keeps no reference to either of
		// them.
		Thread t = new Thread(new WorldBossThread());
		t.setName("WorldBossThread-Thread");
		t.start();
		
		t = new Thread(new WorldBossNoticeThread());
		t.setName("WorldBossNoticeThread-Thread");
		t.start();
	}
	
	//创建世界Boss房间
	public void createWorldBossRoom(WorldBossMap map) {
		// put replaces any room already held for the same map id, and the new room is synced to
		// the battle server at once.
		WorldBossRoom wbr = new WorldBossRoom(map.getId());
		mapRoom.put(map.getId(), wbr);
		synCreateWorldBoss(map.getId());
	}
	
	//同步参数到跨服服务器
	public void synCreateWorldBoss(int mapId) {
		WorldBossRoom wbr = mapRoom.get(mapId);
		if(null == wbr){
			return;
		}
		CrossCreateBoss ccb = new CrossCreateBoss();
		ccb.setServerId(Server.config.getServerId()+"");
		WorldBossMap map = wbr.getMap();
		ccb.setMapId(map.getId());
		ccb.setBossMaxHP(wbr.getBossMaxHP());
		ccb.setBossATK(wbr.getBossATK());
		ccb.setBossLevel(wbr.getBossLevel());
		// Whole seconds left until the map's over time, truncated. For example, 125,400 ms left
		// gives 125, which becomes 123 after the margin below. An over time already in the past
		// gives a negative value, which is sent as is.
		int overTime = (int) ((map.getOverTime() - System.currentTimeMillis())/1000);
		overTime = overTime-2;//提前2秒关闭
		ccb.setOverTime(overTime);
		ServiceManager.getManager().getBattleSkeleton().send(ccb);
	}
	
	//注销世界Boss房间
	public void deleteWorldBossRoom() {
		// The values are copied first so that removing entries does not change the collection
		// being iterated. Each room is removed under its map's id, the same key
		// createWorldBossRoom used.
		List<WorldBossRoom> wbrList = new ArrayList<WorldBossRoom>(mapRoom.values());
		for(WorldBossRoom room:wbrList){
			mapRoom.remove(room.getMap().getId());
		}
	}
	
	//发送公告
	public void sendBulletin(WorldBossRoom room) {
		// The chat service's close notice gets the killer's name when the boss was killed, and
		// null otherwise.
		if(room.isBossBeKill()){
			ServiceManager.getManager().getChatService().closeWorldBoss(room.getKiller().getName());
		}else{
			ServiceManager.getManager().getChatService().closeWorldBoss(null);
		}
	}
	
	//boss创建成功，开启
	public void bossOpen(int mapId) {
		WorldBossRoom wbr = mapRoom.get(mapId);
		if(null != wbr){
			log.info("WorldBossRoom Open--------------------");
			// killBoss measures its 15-minute window from this open time.
			wbr.setOpenTime(System.currentTimeMillis());
			wbr.setOpen(true);
		}
	}
	
	//boss 被击杀，关闭
	public void bossOver(int mapId) {
		WorldBossRoom wbr = mapRoom.get(mapId);
		// The HP check runs before the lock. Inside the lock, the isOpen test lets only one caller
		// close the room, so a repeat call, or timeOver racing this one, returns without sending a
		// second CrossBossOver.
		if(null != wbr && wbr.getBossNowHP() <= 0){
			synchronized (wbr) {
				if(wbr.isOpen()){
					log.info("WorldBossRoom Close1--------------------");
					wbr.setOpen(false);
				}else{
					return;
				}
			}
			synBossOverMsg(mapId);
		}
	}
	
	//到时间结束，关闭
	public void timeOver(int mapId) {
		// Unlike bossOver, this sends rewards whether or not this call closed the room. The close,
		// the state change and the kill-count deduction happen only when the room was still open
		// here.
		WorldBossRoom wbr = mapRoom.get(mapId);
		if(null != wbr){
			boolean over = false;
			synchronized (wbr) {
				if(wbr.isOpen()){
					over = true;
					log.info("WorldBossRoom Close2--------------------");
					wbr.setOpen(false);
					wbr.setBossState(3);
				}
			}
			if(over){
				synBossOverMsg(mapId);
				//扣除击杀奖励次数
				wbr.remKillTimes();
			}
			sendReward(wbr);
		}
	}
	
	//向跨服服务器发送结束boss的消息
	private void synBossOverMsg(int mapId) {
		CrossBossOver cbo = new CrossBossOver();
		cbo.setServerId(String.valueOf(Server.config.getServerId()));
		cbo.setMapId(mapId);
		ServiceManager.getManager().getBattleSkeleton().send(cbo);
	}

	//世界Boss是否开启
	public boolean isWorldBossOpen(int mapId) {
		WorldBossRoom wbr = mapRoom.get(mapId);
		// A map id with no room counts as closed.
		return (null != wbr)&& wbr.isOpen();
	}
	
	//根据地图id获得房间
	public WorldBossRoom getRoomByMapId(int mapId) {
		return mapRoom.get(mapId);
	}
	
	//增加CD时间
	public void addCDTime(int playerId, int mapId) {
		// Precondition: a room must exist for mapId, because the lookup result is used without a
		// null check.
		WorldBossRoom room = getRoomByMapId(mapId);
		room.setPlayerCDTime(playerId);
	}
	
	//清除CD时间
	public void clearCDTime(int playerId, int mapId) {
		WorldBossRoom room = getRoomByMapId(mapId);
		// Writes 0 through the two-argument setter, while addCDTime uses the one-argument form.
		room.setPlayerCDTime(playerId, 0L);
	}
	
	//击杀BOSS
	public void killBoss(WorldPlayer killer, int mapId) {
		WorldBossRoom room = getRoomByMapId(mapId);
		// The room lock makes the killed check and setKiller one step, so only the first caller to
		// find the boss unkilled is stored. The kill count rises only within 900,000 ms (15
		// minutes) of openTime: a kill 14 minutes after opening counts, and one at 16 minutes does
		// not.
		synchronized (room) {
			if(!room.isBossBeKill()){
				room.setKiller(killer);
				if(System.currentTimeMillis() - room.getOpenTime() < 15 * 60 * 1000){
					room.addKillTimes();
				}
			}
		}
	}
	
	//更新伤害
	public void updateHurt(int playerId, int mapId, int hurt) {
		WorldBossRoom room = getRoomByMapId(mapId);
		room.updateHurt(playerId, hurt);
	}
	
	//创建世界Boss的战斗
	public void createWordBossBattle(WorldPlayer player, int mapId, int overTime) {
		CrossCreateBattle ccb = new CrossCreateBattle();
		// The server id also fills the boss id. The player, server, robot, camp and assist arrays
		// each hold a single entry for this one player.
		ccb.setBossId(Server.config.getServerId());
		ccb.setMapId(mapId);
		ccb.setPlayerId(new int[]{player.getId()});
		ccb.setServerId(new String[]{Server.config.getServerId()+""});
		ccb.setRobot(new boolean[]{false});
		ccb.setCamp(new int[]{0});
		ccb.setNumMode(1);
		ccb.setBattleMode(7);
		ccb.setStartMode(2);
		ccb.setBattleChannel(4);
		ccb.setRoomId(new int[0]);
		ccb.setOverTime(overTime);
		ccb.setAssist(new int[]{1});
		ServiceManager.getManager().getBattleSkeleton().send(ccb);
	}
	
	/**
	 * 向在线玩家发送世界BOSS结算信息
	 */
	public void sendOverAbs(WorldBossRoom room) {
		// Rank is the list index plus one, so the ranking follows the order of getPlayerList.
		// Offline players get no message but still hold their rank.
		List<PlayerWBInfo> playerList = room.getPlayerList();
		boolean isWin = room.isBossBeKill();
		for (int i = 0; i < playerList.size(); i++) {
			// Each player has its own try, so one failing send does not stop the rest.
			try {
				PlayerWBInfo info = playerList.get(i);
				WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(info.getPlayerId());
				if(null != player){
					int rank = i+1;
					SendSettlementInfo ssi = new SendSettlementInfo();
					ssi.setHurtValue(info.getTotalHurt());
					ssi.setHurtRank(rank);
					// Damage as a percentage of boss max HP, multiplied by 100 before dividing.
					ssi.setHurtPercent(info.getTotalHurt()*100/room.getBossMaxHP());
					ssi.setWin(isWin);
					if(null != room.getKiller()){
						ssi.setKillerId(room.getKiller().getId());
						ssi.setKillerName(room.getKiller().getName());
					}else{
						// When there is no killer, the killer id is left unset and the name is
						// sent empty.
						ssi.setKillerName("");
					}
					player.sendData(ssi);
					log.info("send "+player.getName()+" SendSettlementInfo");
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}
	
	/**
	 * 发送排名奖励
	 */
	private void sendReward(WorldBossRoom room) {
		// Rank mails go out in the player's language, with {0} the boss name, {1} the total damage
		// and {2} the rank. Only entries with positive total damage get mail, but rank still
		// counts every list entry.
		IMapService mapService = ServiceManager.getManager().getMapService();
		int mapId = room.getMap().getId();
		List<PlayerWBInfo> playerList = room.getPlayerList();
		for (int i = 0; i < playerList.size(); i++) {
			try {
				PlayerWBInfo info = playerList.get(i);
				int rank = i+1;
				if(info.getTotalHurt() > 0){
					Player player = ServiceManager.getManager().getPlayerService().getPlayerById(info.getPlayerId());
					String content = GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_RANK_MAIL");
					content = content.replace("{0}", room.getBossName());
					content = content.replace("{1}", info.getTotalHurt() + "");
					content = content.replace("{2}", rank + "");
					String reward = mapService.getWorldBossRankReward(mapId, rank);
					log.info("发放世界boss奖励,playerId: " + player.getId() + ",reward: " + reward);
					ServiceManager.getManager().getMailService().sendMail(info.getPlayerId(), content, GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_RANK_REWARD"), reward, 91007);
					
					// A killer who appears in the list with positive damage gets a second mail
					// holding the kill reward.
					if(room.isBossBeKill() && info.getPlayerId() == room.getKiller().getId()){
						content = GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_KILL_MAIL");
						content = content.replace("{0}", room.getBossName());
						reward = mapService.getWorldBossKillReward(mapId);
						log.info("发放世界boss击杀奖励,playerId: " + player.getId() + ",reward: " + reward);
						ServiceManager.getManager().getMailService().sendMail(info.getPlayerId(), content, GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_KILL_REWARD"), reward, 91008);
					}
				}
			} catch (Throwable e) {
				// Failures are logged per player, and the loop moves on to the next entry.
				log.error("", e);
			}
			
		}
	}
}
