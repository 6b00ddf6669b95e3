/*
 * Settles finished cross-server battles on this world server and relays messages from the world
 * server into running battles. Outgoing messages (a dropped player, chat, a shake) are encoded and
 * wrapped in a CrossSynBattleData carrying the battle id, then sent through the battle skeleton.
 * An incoming CrossGameOver goes through gameOver: it first clears battle state for local human
 * players, then dispatches by channel to one mode handler (match and rank, world boss, team boss,
 * guild boss, guild war, arena, hero tower), and finally runs shared settlement for marriage,
 * guild ranks, room sync, logs and damage tasks. Every handler reads the CrossGameOver's parallel
 * arrays at the same position i, and many act only on non-robot positions whose server id equals
 * this server's id.
 */
package com.privelix.empire.world.server.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossPlayerLost;
import com.privelix.empire.protocol.data.battle.CrossSendMessage;
import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.guild.SendSettlementInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerTeamMes;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bossmaproom.BossReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.handler.worldboss.GetRoomStateHandler;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IBattleRewardService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.ITournamentBalanceService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * Has no instance fields, only constants and a static logger, so one instance can settle any
 * number of battles. Each call reads what it needs from its arguments and from services obtained
 * through ServiceManager.
 */
public class BattleTeamService{
    public static final int NORMAL=0;//正常结束
    public static final int LOST=1;//全队掉线
    public static final int QUIT=2;//退出房间
    
    private static Logger log = Logger.getLogger(BattleTeamService.class);

    /**
     * Reports that a player has dropped from a battle. The battle id is set twice: once on the
     * inner CrossPlayerLost and once on the envelope built by synMessageToBattle, which the
     * skeleton uses for routing.
     */
    public void playerLose(int battleId,int playerId){
        CrossPlayerLost cpl = new CrossPlayerLost();
        cpl.setBattleId(battleId);
        cpl.setPlayerId(playerId);
        this.synMessageToBattle(battleId, cpl);
    }
    
    /**
     * Every outbound battle message goes through here. The payload is turned into bytes with
     * ProtocolManager.makeSegment, so the battle side must decode those bytes again to get the
     * original message type back.
     */
    public void synMessageToBattle(int battleId,AbstractData data){
        CrossSynBattleData csbd = new CrossSynBattleData();
        csbd.setBattleId(battleId);
        csbd.setData(ProtocolManager.makeSegment(data).getByteArray());
        ServiceManager.getManager().getBattleSkeleton().send(csbd);
    }
    
    /**
     * Entry point for a finished battle. The order of steps matters. Battle ids of local players
     * are cleared first, so that has already happened if a later step throws. Then exactly one
     * channel handler runs, then the shared settlement, which channel 10 skips.
     */
    public void gameOver(CrossGameOver gameOver){  
    	// Guild war schedule 3 is only logged here; guildGameOver later returns early for it. The
    	// combatant ids are joined with commas, e.g. ids 11 and 12 give "11,12".
    	if(gameOver.getChannel() == 8&& gameOver.getSchedule() == 3){ 
    		try { 
    			String pidStr = "";
    			for(int pid : gameOver.getCombatIds()){ 
    				if(pidStr.length() > 0){ 
    					pidStr += ",";
    				}
    				pidStr += pid;
    			} 
    			log.info("guild war ,battleid is : "+gameOver.getBattleId()+",battleChannel is : "+gameOver.getChannel()+",pidStr is : "+pidStr);
    		}catch(Exception e){ 
    			e.printStackTrace();
    		}
    	} 
        ServiceManager manager = ServiceManager.getManager();       
    	PlayerService playerService = manager.getPlayerService();        
        int[] combatIds = gameOver.getCombatIds();
    	int[] serverIds = gameOver.getServerIds();
    	boolean[] robot = gameOver.getRobot();
    	boolean[] quit = gameOver.getIsQuit();
    	int channel = gameOver.getChannel();
    	
    	// Only real players hosted on this server are changed. matchId becomes the single opponent
    	// in a two-player battle and the player's own id otherwise (see getMatchId). battleId is
    	// reset only when the player did not quit and is still bound to this battle id, so a
    	// player already bound to another battle keeps that id.
    	for(int i=0;i<combatIds.length;i++){
    	    if(Server.config.getServerId()==serverIds[i]){
    	        if(!robot[i]){ 
	    	        WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
	    	        if(null!=player){
	    	            player.setMatchId(getMatchId(player.getId(),combatIds));
	    	            if(!quit[i] && player.getBattleId() == gameOver.getBattleId()){
	    	                player.setBattleId(0);
	    	            }
	    	        }
    	        }
    	    }
    	}
    	// Channels 1, 2, 3 and 11 share the match path, and 5 and 6 share the team boss path.
    	// Channel 10 and any unlisted channel do nothing in this switch.
    	switch (channel) {
		case 1://普通匹配赛
		case 2://入场赛专用
		case 3://周赛
		case 11:
			ITournamentBalanceService tournamentBalanceService = manager.getTournamentBalanceService();
			// The extended results are built before scoring and pushed only after it, so on
			// channel 3 trioRankMatchGameOver receives each player's entry from this map before
			// the push.
			Map<Integer,GameOver> extendGameOver = tournamentBalanceService.getInitExtendGameOver(gameOver);
			//积分计算
			if(channel==3){
				this.trioRankMatchGameOver(extendGameOver, gameOver);
			}else{
				this.updateMatchRecord(gameOver);
			}
			tournamentBalanceService.pushExtendGameOver(extendGameOver, gameOver);
			// Called for all four match channels, but pwPunish acts only on channel 3 and
			// checkActivies only on channels 1 and 3; each returns at once for any other channel.
			this.addIntegral(gameOver);//积分变化
			this.pwPunish(gameOver);
			ServiceManager.getManager().getTaskService().battleTask(gameOver);
			ServiceManager.getManager().getGuildTaskService().checkGuildTask(gameOver);
			this.checkActivies(gameOver);
			break;
		case 4: 
			this.worldBossGameOver(gameOver);
			break;
		case 5:
		case 6:
			this.bossGameOver(gameOver);
			ServiceManager.getManager().getTaskService().bossBattleTask(gameOver);
			break;
        case 7:
            this.guildBossGameOver(gameOver);
            break;
        case 8:
        	this.guildGameOver(gameOver);
            break;
        case 9:
        	this.heroGameOver(gameOver);
        	break;
        case 12:
        	this.teamWorldBossGameOver(gameOver);
        	break;
        case 13:
        	this.heroTowerGameOver(gameOver);
        	break;
		default:
			break;
		}  
    	// Shared settlement and the per-player damage task run for every channel except 10.
    	// totalHurt is read at the same position i as combatIds.
    	if(channel != 10) {
        	this.battleSettlement(gameOver);
        	int[] totalHurt = gameOver.getTotalHurt();
        	for(int i=0;i<combatIds.length;i++){
        	    if(Server.config.getServerId()==serverIds[i]){
        	        if(!robot[i]){
        	            // The player is loaded only to confirm it exists; addDCSC itself is keyed
        	            // by the player id.
        	            WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
        	            if(null!=player){
        	                ServiceManager.getManager().getTaskService().addDCSC(combatIds[i], totalHurt[i]);
        	            }
        	        }
        	    }
        	}
    	}
    	
    }
    
    /**
     * Hero tower (channel 13). For each human winner it advances the stored floor, saves the
     * end-of-battle hp and power, and records 1 for this floor number in the tower reward map. It
     * then saves the map info, gives the fixed rewards and adds the tower task. Positions are
     * filtered by the robot flag only, not by server id.
     */
    private void heroTowerGameOver(CrossGameOver gameOver) {
		 HeroTowerMap towerMap = ServiceManager.getManager().getMapService().getHeroTowerMapById(gameOver.getMapId());
		 if(null == towerMap) {
			 log.error("英雄塔无此地图："+gameOver.getMapId());
			 return;
		 }
		 int[] playerIds = gameOver.getCombatIds();
		 boolean [] robots = gameOver.getRobot();
		 int winCaps = gameOver.getWinCamp();
		 int[] caps = gameOver.getCamps();
		 int[] hp =  gameOver.getHp();
		 int[] power = gameOver.getPower();
		 for(int i=0;i<playerIds.length;i++) {
			 if(robots[i]) {
				 continue;
			 }
			 // Every human position is logged with 1 for a win and 0 for a loss, before the winner
			 // check.
			 GameLogService.heroTowerBattleLog(playerIds[i],towerMap.getNum(),caps[i]==winCaps?1:0);
			 if(caps[i]==winCaps) {
				 PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerIds[i]);
				 // The next floor is found by map id + 1. If no such map exists the floor is set
				 // to 10. Otherwise it is one below the next map's number, e.g. a next map
				 // numbered 5 stores floor 4.
				 HeroTowerMap next = ServiceManager.getManager().getMapService().getHeroTowerMapById(towerMap.getId()+1);
				 if(next==null) {
					 pmi.setHeroTowerFloor(10);
				 }else {
					 pmi.setHeroTowerFloor(next.getNum()-1);
				 }
				 pmi.setHeroTowerHp(hp[i]);
				 pmi.setHeroTowerPower(power[i]);
				 pmi.getHeroTowerReward().put(towerMap.getNum(), 1);
				 WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerIds[i]);
				 ServiceManager.getManager().getPlayerMapService().update(playerIds[i]);
				 List<ServiceUtils.ParamInfo> rewardList=towerMap.getFixedRewardList(); 
				 int size=rewardList.size();
				 // Each fixed reward pair is copied into the two arrays and given at once with
				 // source code 93002. The map info above is saved before any item is given.
				 int[] tempkey = new int [size];
				 int[] tempvalue = new int[size];
				 for(int j=0;j<size;j++){ 
					 ServiceUtils.ParamInfo rewardInfo=rewardList.get(j);
					 tempkey[j]=rewardInfo.getKey();
					 tempvalue[j]=rewardInfo.getValue();
					 ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, tempkey[j], tempvalue[j], 93002);
				 } 
				 ServiceManager.getManager().getTaskService().addYYT(playerIds[i], towerMap.getNum());
			 }
		 }
	}

	/**
	 * Activity checks for normal match (channel 1, activity type 6001) and rank match (channel 3,
	 * types 6001 and 6002). Robots, players on other servers, and players who dropped or quit are
	 * skipped.
	 */
	private void checkActivies(CrossGameOver gameOver) {
    	if(gameOver.getChannel()!=1 && gameOver.getChannel() != 3){
    		return;
    	}
    	int [] activityTypesDZ = {6001};
    	int [] activityTypesPW = {6001,6002};
    	int [] activityTypes = new int [0];
    	if(gameOver.getChannel() == 1){
    		activityTypes = activityTypesDZ;
    	}else{
    		activityTypes = activityTypesPW;
    	}
    	IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
    	PlayerService playerService = ServiceManager.getManager().getPlayerService();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] robot = gameOver.getRobot();
		boolean [] isLost = gameOver.getIsLost();
		boolean [] isQuit = gameOver.getIsQuit();
		int [] camps = gameOver.getCamps();
		int winCamp = gameOver.getWinCamp();
		for(int i=0;i<combatIds.length;i++){
			if(robot[i]){
				continue;
			}
			if(Server.config.getServerId()!=serverIds[i]){
				continue;
			}
			if(isLost[i] || isQuit[i]){
				continue;
			}
            WorldPlayer player = playerService.getWorldPlayerById(combatIds[i]);
            // Channel 1 uses interface 2 and channel 3 uses interface 118. Only those two channels
            // get past the first guard, so the -1 skip is never taken here.
            int interfaceId = -1;
            if(gameOver.getChannel()==1){
            	interfaceId = 2;
            }else if(gameOver.getChannel()==3){
            	interfaceId = 118;
            }
            if(interfaceId != -1){
            	ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(interfaceId, 2, player, new Object[]{winCamp==camps[i]?1:0}, 5018);
            }
            // Every remaining player gets the interface check with 1 for a win and 0 for a loss.
            // Only winners whose player was found also get the activity-type check.
            if(winCamp!=camps[i] || null==player){
            	continue;
            }
            activitiesInfoService.activityInfoCheckMain(1, 2, player, null, activityTypes);
		}
	}

	/**
	 * Rank match (channel 3) only. Each local human player's dropped and quit flags are passed to
	 * the rank match service, which decides any penalty. Unlike checkActivies, players who dropped
	 * or quit are not skipped here, because those flags are the input.
	 */
	public void pwPunish(CrossGameOver gameOver) {
		if(gameOver.getChannel()!=3){
    		return;
    	}
		ServiceManager manager = ServiceManager.getManager(); 
    	PlayerService playerService = manager.getPlayerService();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] robot = gameOver.getRobot();
		boolean [] isLost = gameOver.getIsLost();
		boolean [] isQuit = gameOver.getIsQuit();
		for(int i=0;i<combatIds.length;i++){
			if(robot[i])
				continue;
			if(Server.config.getServerId()!=serverIds[i])
				continue;
			WorldPlayer player = playerService.getWorldPlayerById(combatIds[i]);
			if(null==player)
				continue;
			manager.getTrioRankMatchService().pwPunish(player, isLost[i], isQuit[i]);
		}
    	
	}
	

	/**
     * 更新比赛记录
     * @param gameOver
     */
    private void updateMatchRecord(CrossGameOver gameOver){
    	// Works on the Player record from getPlayerById rather than a loaded WorldPlayer. The
    	// index i is passed so the record can read its own entries from the parallel arrays.
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] robot = gameOver.getRobot();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for(int i=0;i<combatIds.length;i++){
			if(robot[i]){
				continue;
			}
			if(Server.config.getServerId()!=serverIds[i]){
				continue;
			}
			int playerId = combatIds[i];
			Player player = playerService.getPlayerById(playerId);
			if(player!=null){
				player.updateNormalMatchRecord(gameOver,i);
			}
		}
    }
    
	/**
	 * Settles team boss maps (channels 5 and 6); unknown map ids return before anything is logged.
	 * The reward and flop arrays are flat: rewardNum[i] and flopNum[i] say how many consecutive
	 * entries belong to position i. Winners get items, flop slots and map progress. After the
	 * loop, marriage love exp, mentoring and guild tasks run for the whole battle.
	 */
	public void bossGameOver(CrossGameOver gameOver){
		
		IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
		TeamMap teamMap = ServiceManager.getManager().getMapService().getTeamMap(gameOver.getMapId());
		if(null==teamMap){
			return;
		}
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] isLost = gameOver.getIsLost();
		boolean [] isRobot = gameOver.getRobot();
		int [] rewardNum = gameOver.getRewardNum();
		int [] rewardId = gameOver.getRewardId();
		int [] rewardCount = gameOver.getRewardCount();
		int [] flopNum = gameOver.getFlopNum();
		int [] flopId = gameOver.getFlopId();
		int [] flopCount = gameOver.getFlopCount();
		// The win is decided for the whole battle by winCamp being 0, not per player camp.
		boolean isWin = gameOver.getWinCamp()==0;
		int [] assist = gameOver.getAssist();
		int [] flopRebate = gameOver.getFlopRebate();
		GameLogService.dareTeammap(teamMap.getId(), teamMap.getDifficulty(), isWin, combatIds, gameOver.getPileTime());
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		ISummerActivityService summerActivityService = ServiceManager.getManager().getSummerActivityService();
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		int rStarNum = 0;
		int rEndNum = 0;
		int fStarNum = 0;
		int fEndNum = 0;
		// On channel 6, one dropped participant makes isLostFail false, and then no one on this
		// server gets rewards or map progress. On channel 5 isLostFail always stays true.
		boolean isLostFail =  true;
		if(gameOver.getChannel() == 6){
			for(boolean lost : isLost){
				if(lost){
					isLostFail = false;
				}
			}
		}
		// Example: rewardNum = {2,3} means position 0 reads reward entries 0-1 and position 1
		// reads entries 2-4. The window ends are computed before any skip check, and the starts
		// move after it, so a skipped position still uses up its entries and the later windows
		// stay aligned.
		for(int i=0;i<serverIds.length;i++){
			rEndNum = rStarNum + rewardNum[i];
			fEndNum = fStarNum + flopNum[i];
			if(!isLost[i] && isLostFail) {
			    if(!isRobot[i]){
			        if(Server.config.getServerId() == serverIds[i]){
			            WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
		        		// Created fresh for each position, so one player's overflow never lands in
		        		// another player's mail.
		        		Map<Integer,Integer> addPrayMailMap = new HashMap<Integer, Integer>(); 
			        	if(null!=player){
			        		// Channel 5 reports the result to activity check 15 whether the battle
			        		// was won or lost.
			        		if(gameOver.getChannel() == 5){
								ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(15, 2, player, new Object[]{isWin ? 1 : 0}, 5018);
							}
			        		if(isWin){
				        		for(int j=rStarNum;j<rEndNum;j++){
				        			int count = rewardCount[j];
				        			if(gameOver.getChannel() == 5){
				        				// On channel 5 the awakening service may change the count.
				        				// Type 4 and the player id are passed along with the base
				        				// count.
				        				count = awakeService.addPercentCount(rewardId[j],combatIds[i],4,count);
				        			}
				        			playerItemService.givePlayerItem(player, rewardId[j], count, 91001);
				        		}
				        		for(int j=fStarNum;j<fEndNum;j++){
				        			// index is the position inside this player's flop window. Slot
				        			// 0 is always given. Slot 1 is given only at VIP level 5 or
				        			// above. Slot 2 is never given directly; it is stored on the
				        			// player as a BossReward together with all combatant ids,
				        			// server ids and this player's flop rebate.
				        			int index = j - fStarNum;
				        			//非实体道具超出可加数量的部分改为邮件发放
				        			Item item = ServiceManager.getManager().getItemService().getItemById(flopId[j]);
				        			int realGet = flopCount[j];
					 	       		// In slots 0 and 1, non-entity items are capped by the amount
					 	       		// the pray service still allows. The excess is added up per
					 	       		// item id in addPrayMailMap. Example: 10 flopped and 6 allowed
					 	       		// means 6 are given now and 4 go into the map.
					 	       		if (item.isNotEntity() && index!=2){ 
					 	       			int canAddNum = ServiceManager.getManager().getPrayService().canAddPrayNum(player, item.getId(), flopCount[j]);
					 	       			if(canAddNum<flopCount[j]){
					 	       				if(addPrayMailMap.containsKey(item.getId())){
					 	       					int cur = addPrayMailMap.get(item.getId());
					 	       					addPrayMailMap.put(item.getId(), cur+flopCount[j]-canAddNum);
					 	       				}else{
					 	       					addPrayMailMap.put(item.getId(), flopCount[j]-canAddNum);
					 	       				}
					 	       				realGet = canAddNum;
					 	       			}
					 	       		}
				        			switch(index){
				        				case 0:
				        					if(realGet>0){
				        						playerItemService.checkCanAddFishion(player,flopId[j], realGet, 91002);
				        					}
				        					break;
				        				case 1:
				        					if(player.getVIPLevel()>=5 && realGet>0){
				        						playerItemService.checkCanAddFishion(player,flopId[j], realGet, 91002);
				        					}
				        					break;
				        				case 2:
				        					BossReward bossReward = new BossReward();
				        					bossReward.setMapId(gameOver.getMapId());
				        					bossReward.setItemId(flopId[j]);
				        					bossReward.setItemCount(flopCount[j]);
				        					bossReward.setPlayerList(combatIds);
				        					bossReward.setServerList(serverIds);
				        					bossReward.setFlopRebate(flopRebate[i]);
				        					player.setBossReward(bossReward);
				        					break;
				        			}
				        		}
				        		// With assist 0, the overload that also takes the assist value
				        		// records the pass. With any other value, the map's pass cost is
				        		// first charged as vigor (source 95003), and then the shorter
				        		// overload is used.
				        		if(assist[i]==0){
				        			playerMapService.playerPassMap(player.getId(), teamMap.getMapNum(), (byte)0, teamMap.getDifficulty(), teamMap.getDifficulty(), assist[i]);
				        		}else{
				        			player.useVigor(teamMap.getPassConsume(), 95003);
				        			playerMapService.playerPassMap(player.getId(), teamMap.getMapNum(), (byte)0, teamMap.getDifficulty(), teamMap.getDifficulty());
				        		}
				        		summerActivityService.passTeamMap(player, teamMap);
				        		activitiesInfoService.activityInfoCheckMain(teamMap.getDifficulty(), 2, player, new Object[]{teamMap.getId()},5002);
				        	}
			        	}
			        	// Sent once per position after all flop slots are handled, so a single
			        	// mail holds all of that player's capped excess.
			        	if(!addPrayMailMap.isEmpty()){
			        		ServiceManager.getManager().getPrayService().sendPrayMaxMail(player, addPrayMailMap, 91002);
			        	}
			        }
			    }
			}
			rStarNum = rEndNum;
			fStarNum = fEndNum;
		}
		this.addMarryInfo(gameOver, isWin);
		this.addMentoringTask(gameOver, isWin);
		ServiceManager.getManager().getGuildTaskService().checkGuildTask(gameOver,teamMap,isWin);
	}
	
	/**
	 * Runs only after a win. Collects local human players who did not drop, keyed by id. The
	 * mentoring team credit is given only when at least two of them are found.
	 */
	public void addMentoringTask(CrossGameOver gameOver,boolean isWin){
		if(!isWin){
			return;
		}
		Map<Integer,WorldPlayer> map = new HashMap<Integer, WorldPlayer>();
		int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] isLost = gameOver.getIsLost();
		boolean [] isRobot = gameOver.getRobot();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for(int i=0;i<combatIds.length;i++){
			if(Server.config.getServerId() == serverIds[i]){
				if(!isRobot[i] && !isLost[i]){
					WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
					if(null!=player){
						map.put(combatIds[i], player);
					}
				}
			}
		}
		// A single qualifying player on this server gets no mentoring credit, even if teammates on
		// other servers qualified.
		if(map.size()>1){
			ServiceManager.getManager().getMentoringService().addZuDui(map);
		}
	}
	
	/**
	 * After a win, gives love exp once per married couple fighting in the same camp. For each
	 * local human with a non-zero coupleId, the partner must appear among the combatants in that
	 * camp and must be loadable.
	 */
	private void addMarryInfo(CrossGameOver gameOver,boolean isWin){
		if(!isWin){
			return;
		}
		int coupleId = 0;
		Set<Integer> addSet = new HashSet<Integer>(); 
		MarryRecord mr = null;
		int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		int [] camps = gameOver.getCamps();
		boolean [] isRobot = gameOver.getRobot();
		boolean [] isLost = gameOver.getIsLost();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for(int i=0;i<combatIds.length;i++){
			if(Server.config.getServerId() == serverIds[i]){
				if(!isRobot[i]){
					WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
					if(null!=player){
						coupleId = player.getPlayer().getCoupleId();
						if(coupleId==0){
							continue;
						}
						for(int j=0;j<combatIds.length;j++){
							if(combatIds[j]!=coupleId){
								continue;
							}
							if(camps[i]!=camps[j]){
								continue;
							}
							// addSet holds both ids once a pair has been credited, so when the
							// partner's own position comes up the pair is skipped.
							if(addSet.contains(player.getId()) || addSet.contains(coupleId)){
								continue;
							}
							WorldPlayer couple = playerService.getLoadPlayer(coupleId);
							if(null != couple){
								if(player.getSex()==0){
									// The marriage record is always looked up with the sex-0
									// partner's id first.
									mr = ServiceManager.getManager().getMarryService().getMarryRecord(player.getId(),coupleId);
								}else{
									mr = ServiceManager.getManager().getMarryService().getMarryRecord(coupleId, player.getId());
								}
								// Only records with marryMark 2 get love exp; any other mark, or
								// no record, skips the pair.
								if(mr==null || mr.getMarryMark()!=2){
									continue;
								}
								// The amount depends on whether the current player dropped. The
								// love log and both red dots are added only below the configured
								// love level cap. addLoveExp is still called for the current
								// player at or above the cap.
								int loveExp = ServiceManager.getManager().getOperationParamService().getWedAddLoveExp(isLost[i]);
								int maxLevel = ServiceManager.getManager().getOperationParamService().getWedLoveLevelUpper();
								if(mr.getLoveLevel() < maxLevel){
									mr.addLoveLog(player.getName(), couple.getName(), "", loveExp, (byte) 2);
									ServiceManager.getManager().getMarryService().updateMarryRecord(mr);
									ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(),PlayerRedDotService.REDDOTTYPE_89,(short)1);
									ServiceManager.getManager().getPlayerRedDotService().addRedDot(couple.getId(),PlayerRedDotService.REDDOTTYPE_89,(short)1);
								}
								ServiceManager.getManager().getMarryService().addLoveExp(player, loveExp);
								addSet.add(player.getId());
								addSet.add(couple.getId());
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * World boss (channel 4). For each combatant on this server that loads, it records damage and
	 * a cooldown for the map and checks the guild world boss task.
	 */
	public void worldBossGameOver(CrossGameOver gameOver){
		WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		int [] totalHurt = gameOver.getTotalHurt();
		for(int i=0;i<serverIds.length;i++){
			if(Server.config.getServerId() == serverIds[i]){
				WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
				if(null!=player){
					worldBossService.updateHurt(player.getId(),gameOver.getMapId(),totalHurt[i]);
					worldBossService.addCDTime(player.getId(),gameOver.getMapId());
					ServiceManager.getManager().getGuildTaskService().checkGuildTask(gameOver.getMapId(), "ghsjbs", player);
					// A winCamp of 0 ends the boss for this map; this is called once for each
					// local player found. Otherwise, if the battle did not end by timeout, the
					// room state is sent to the player, and a failure there is only logged.
					if(gameOver.getWinCamp()==0 ){
						worldBossService.bossOver(gameOver.getMapId());
					}else if(gameOver.getTimeOver()==false){
						try {
							GetRoomStateHandler.getRoomState(player, gameOver.getMapId());
						} catch (Exception e) {
							log.error("", e);
						} 
					}
				}
			}
		}
	}
	/**
	 * Team world boss (channel 12). Damage is summed over all positions, e.g. hurts {300, 500}
	 * give 800. The team is ranked under one key built from all combatant ids. Each local player
	 * found gets a cooldown, the team total recorded under that key, and a settlement with the
	 * team total and the player's own damage.
	 */
	public void teamWorldBossGameOver(CrossGameOver gameOver){
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		int totalHurt=0;
		for(int hurt:gameOver.getTotalHurt()){
			totalHurt= totalHurt+hurt;
		}
		TeamWorldBossRoom room=teamWorldBossService.getTeamWorldBossRoom();
		String member=room.getRankPlayerKey(gameOver.getCombatIds());
		boolean isWin=gameOver.getWinCamp()==0;
		for(int i=0;i<serverIds.length;i++){
			if(Server.config.getServerId() == serverIds[i]){
				WorldPlayer wPlayer = playerService.getWorldPlayerById(combatIds[i]);
				int myHurt=gameOver.getTotalHurt()[i];
				if(null!=wPlayer){
					room.setPlayerCDTime(wPlayer.getId());
					// The team rank entry is updated only while handling position 0. That happens
					// on the server hosting the first combatant, and only if that player is found.
					if(i==0){
						room.updateHurtRank(member, totalHurt);
					}
					room.updateHurt(wPlayer.getPlayer(), member, totalHurt);
					teamWorldBossService.sendSettlementInfo(wPlayer,totalHurt,myHurt,isWin);
				}
			}
		}
	}
	
    /**
     * Guild boss (channel 7). For each local player it uses one challenge, adds to weekly damage,
     * and gives contribution and random drops. It subtracts damage from the guild's shared boss
     * HP, handles a kill, saves the boss info, sends a SendSettlementInfo, and updates tasks. Task
     * failures are caught and logged so they do not undo the earlier steps.
     */
    private void guildBossGameOver(CrossGameOver gameOver) {
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        IGuildService guildService = ServiceManager.getManager().getGuildService();
        int[] combatIds = gameOver.getCombatIds();
        int[] serverIds = gameOver.getServerIds();
        int[] totalHurt = gameOver.getTotalHurt();
        for (int i = 0; i < serverIds.length; i++) {
            if (Server.config.getServerId() == serverIds[i]) {
                WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
                if (null != player) {
                    IOperationParamService paramService = ServiceManager.getManager().getOperationParamService();
                    IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
                    IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
                    IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
                    IGuaiService guaiService = ServiceManager.getManager().getGuaiService();
                    IMapService mapService = ServiceManager.getManager().getMapService();
                    GuildBossInfo bossInfo = guildBossService.getGuildBossInfo(player.getGuildId());
                    // 设置剩余挑战次数
                    bossInfo.remDareNum(player.getId());
                    // 总伤害值
                    PlayerMapInfo mapInfo = playerMapService.getPlayerMapInfo(player.getId());
                    // Weekly damage is added and saved whether or not the battle's map matches the
                    // guild's current boss map.
                    mapInfo.setGuildWeekHurt(mapInfo.getGuildWeekHurt() + totalHurt[i]);
                    playerMapService.update(player.getId());

                    List<Integer> hrId = new ArrayList<Integer>();
                    List<Integer> hrNum = new ArrayList<Integer>();
                    // 计算伤害值换取贡献
                    int money = (int) Math.ceil(totalHurt[i] / paramService.getGuildBossHurtToMoney());
                    if (money > 0) { // 发放贡献
                        hrId.add(27);
                        hrNum.add(money);
                        playerItemService.givePlayerItem(player, 27, money, 12026);
                    }
                    // 随机产出
                    int guildBossReward = paramService.getGuildBossReward();
                    GuildBossMap guildBossMap = mapService.getGuildBossMapByMapId(bossInfo.getMapId());
                    int[] reward = guildBossMap.getRewardList();
                    Map<Integer, Integer> guildBossmap = new HashMap<Integer, Integer>();
                    // Draws guildBossReward items at random from the map's reward list and counts
                    // duplicates per item id. Drawing item 1015 undoes the step with k--, so it
                    // never counts toward the total. An id with no Item uses up a draw and adds
                    // nothing.
                    for (int k = 0; k < guildBossReward; k++) {
                        int randomNum = ServiceUtils.getRandomNum(0, reward.length);
                        Item item = ServiceManager.getManager().getItemService().getItemById(reward[randomNum]);
                        if (item != null && item.getId() == 1015) { // 抽到1015则重新产出
                            k--;
                        } else if (item != null) {
                            guildBossmap.put(item.getId(), MapUtils.getInteger(guildBossmap, item.getId(), 0) + 1);
                        }
                    }
                    for (Map.Entry<Integer, Integer> entry : guildBossmap.entrySet()) {
                        hrId.add(entry.getKey());
                        hrNum.add(entry.getValue());
                        playerItemService.givePlayerItem(player, entry.getKey(), entry.getValue(), 12026);
                    }

                    boolean bossOver = false;
                    //扣除血量
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    SendSettlementInfo ssi = new SendSettlementInfo();
                    ssi.setHurtValue(totalHurt[i]);
                    Monster monster = guaiService.getGuaiById(bossInfo.getBoosId());
                    // The damage share is a two-decimal percent of the monster's HP, e.g. 1234
                    // damage on 10000 HP gives "12.34%".
                    String hurtPercent = df.format((totalHurt[i] * 100.0) / monster.getHp()) + "%";
                    ssi.setHurtPercent(hurtPercent);
                    int nowHP = 0;
                    // Boss HP is reduced only when the battle's map is the guild's current boss
                    // map. Otherwise nowHP stays 0, so the settlement below takes its win branch
                    // and shows the stored killer.
                    if (gameOver.getMapId() == bossInfo.getMapId()) {
                        // The lock is taken per guild id, so results for the same guild change
                        // boss HP one at a time. A boss already at 0 is left alone, so only the
                        // player whose damage brings HP to 0 becomes the killer and triggers the
                        // kill rewards.
                        synchronized (LockObjectUtil.getLockObject(GuildBossInfo.class, player.getGuildId())) {
                            if (bossInfo.getBoosHP() > 0) { // 被杀了就是0
                                nowHP = bossInfo.getBoosHP() - totalHurt[i];
                                nowHP = nowHP < 0 ? 0 : nowHP;
                                bossInfo.setBoosHP(nowHP);
                                if (nowHP == 0) { //boss已死亡
                                    bossOver = true;
                                    bossInfo.setKilledMapId(bossInfo.getMapId());
                                    bossInfo.setKilledBoosId(bossInfo.getBoosId());
                                    bossInfo.setKilledPlayer(player.getId());

                                    IBattleRewardService brService = ServiceManager.getManager().getBattleRewardService();
                                    bossInfo.setKillRewards(brService.getGuildBossRewards(bossInfo.getMapId(), 6, 1));
                                    GuildBossMap map = mapService.getGuildBossMapByMapId(bossInfo.getMapId());
                                    // The index draw above uses reward.length as its bound, so the
                                    // upper bound is exclusive, and the +1 makes maxOutput
                                    // reachable.
                                    int output = ServiceUtils.getRandomNum(map.getMinOutput(), map.getMaxOutput() + 1);
                                    bossInfo.setBossRewards(brService.getGuildBossRewards(bossInfo.getMapId(), 7, output));
                                }
                            }
                        }
                        // Done outside the lock, and only by the killer. The kill rewards go to
                        // the killer's bag, the boss rewards go into the guild store under the
                        // killed boss id, the battle is reported as over, and the killer gets a
                        // system mail.
                        if (bossOver) {
                            guildBossService.synBattleOver(bossInfo.getGuildId());
                            List<ServiceUtils.ParamInfo> rewardList = bossInfo.getKillRewards();
                            for (ServiceUtils.ParamInfo param : rewardList) {
                                playerItemService.givePlayerItem(player, param.getKey(), param.getValue(), 12026);
                            }
                            rewardList = bossInfo.getBossRewards();
                            for (ServiceUtils.ParamInfo param : rewardList) {
                                guildBossService.addStoreItem(bossInfo.getGuildId(),
                                        bossInfo.getKilledBoosId(), param.getKey(), param.getValue());
                            }
                            // 发送邮件
                            Mail mail = new Mail();
                            mail.setSendId(0);
                            mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
                            mail.setOrigin(23001);
                            mail.setPlayerId(player.getId());
                            String theme = GameMessageService.getGameMessage(player.getLanguage(), "GUILD_BOSS_KILL_THEME");
                            String content = GameMessageService.getGameMessage(player.getLanguage(), "GUILD_BOSS_KILL_CONTENT");
                            mail.setTheme(theme);
                            mail.setContent(content);
                            mail.setSendTime(new Date());
                            ServiceManager.getManager().getMailService().sendMail(mail);
                        }
                        // 添加伤害排名数据
                        if (totalHurt[i] != 0) {
                            guildService.addGuildBossHurtRank(player.getGuildId(), gameOver.getMapId(), player.getId(),
                                    totalHurt[i]);
                        }
                    }

                    // 修改GuildBossInfo数据
                    guildBossService.update(bossInfo);

                    // The kill and boss reward lists for the settlement are filled only when nowHP
                    // is 0. In that case the killer's name comes from the stored killer id.
                    List<Integer> krId = new ArrayList<Integer>();
                    List<Integer> krNum = new ArrayList<Integer>();
                    List<Integer> brId = new ArrayList<Integer>();
                    List<Integer> brNum = new ArrayList<Integer>();
                    if (nowHP == 0) {
                        ssi.setIsWin(true);
                        ssi.setKillerId(bossInfo.getKilledPlayer());
                        Player p = playerService.getPlayerById(bossInfo.getKilledPlayer());
                        ssi.setKillerName(p.getName());
                        List<ServiceUtils.ParamInfo> rewardList = bossInfo.getKillRewards();
                        for (ServiceUtils.ParamInfo param : rewardList) {
                            krId.add(param.getKey());
                            krNum.add(param.getValue());
                        }
                        rewardList = bossInfo.getBossRewards();
                        for (ServiceUtils.ParamInfo param : rewardList) {
                            brId.add(param.getKey());
                            brNum.add(param.getValue());
                        }
                    } else {
                        ssi.setIsWin(false);
                        ssi.setKillerName("");
                    }
                    // Contribution and random drops always appear. Kill and store rewards are
                    // empty unless nowHP is 0.
                    ssi.setHrId(ServiceUtils.getInts(hrId));
                    ssi.setHrNum(ServiceUtils.getInts(hrNum));
                    ssi.setKrId(ServiceUtils.getInts(krId.toArray()));
                    ssi.setKrNum(ServiceUtils.getInts(krNum.toArray()));
                    ssi.setBrId(ServiceUtils.getInts(brId.toArray()));
                    ssi.setBrNum(ServiceUtils.getInts(brNum.toArray()));
                    player.sendData(ssi);
                    //任务
                    try{
                    	// Updates the guild instance task and the damage task for this map.
                    	ITaskService taskService = ServiceManager.getManager().getTaskService();
                    	taskService.tzghfb(player.getId(), gameOver.getMapId());
                    	taskService.addGBOSS(player.getId(),gameOver.getMapId(),totalHurt[i]);
                    }catch(Exception e){
                    	e.printStackTrace();
                    	log.error(e,e);
                    }
                }    
            }
        }
    }

    /**
     * True only when the given camp won and has at least two human members, all hosted on this
     * server and all in the given guild. Any member on another server, not found, or in another
     * guild returns false at once. Example: a winning camp of two humans in guild 5 plus a robot
     * gives true for guildId 5.
     */
    private boolean isSameGuild(CrossGameOver gameOver,int guildId,int camp){
    	if(guildId<=0){
    		return false;
    	}
    	int winCamp = gameOver.getWinCamp();
    	if(winCamp!=camp){
    		return false;
    	}
    	boolean[] robot = gameOver.getRobot();
    	int[] combatIds = gameOver.getCombatIds(); 
    	int [] camps = gameOver.getCamps();
    	int [] serverIds = gameOver.getServerIds();
    	int count = 0;
    	for(int i=0;i<combatIds.length;i++){
    		if(robot[i]){
    			continue;
    		}
    		if(camps[i]!=camp){
    			continue;
    		}
    		count++;
    		if(Server.config.getServerId()!=serverIds[i]){
				return false;
			}
    		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(combatIds[i]);
    		if(null==player || player.getGuildId()!=guildId){
    			return false;
    		}
    	}
    	if(count<2){
    		return false;
    	}
    	return true;
    }
    
    /**
     * With more than two combatants this returns myId. With two, it returns the other id. If the
     * array has one entry or both ids are equal, it returns myId.
     */
    private int getMatchId(int myId,int [] allId){
    	if(allId.length>2){
    		return myId;
    	}
    	for(int playerId : allId){
    		if(myId!=playerId){
    			return playerId;
    		}
    	}
    	return myId;
    }
    
    /**
     * True when coupleId is non-zero and appears among the combatants in the given camp. Quitting
     * is not considered.
     */
    private boolean isCoupleBattle(CrossGameOver gameOver,int coupleId,int camp){
    	int [] combatIds = gameOver.getCombatIds();
        int [] camps = gameOver.getCamps();
    	if(coupleId!=0){
    		for(int i=0;i<combatIds.length;i++){
    			if(coupleId!=combatIds[i]){
    				continue;
    			}
    			if(camp==camps[i]){
    				return true;
    			}
    		}
    	}
    	return false;
    }
    /**
     * 判断夫妻在同一方，且都不在逃跑队伍中
     * @param gameOver
     * @param coupleId
     * @param index
     * @return
     */
    private boolean isCoupleBattleNotQuit(CrossGameOver gameOver,int coupleId,int index){
    	// Stricter than isCoupleBattle: false when the player at index quit. Otherwise it is true
    	// only if a same-camp entry of the spouse did not quit.
    	int [] combatIds = gameOver.getCombatIds();
        int [] camps = gameOver.getCamps();
        boolean [] isQuit = gameOver.getIsQuit();
        boolean quit = isQuit[index];
        if(quit){//玩家自身逃跑
        	return false;
        }
    	if(coupleId!=0){
    		for(int i=0;i<combatIds.length;i++){
    			if(coupleId!=combatIds[i]){//该位置不是配偶
    				continue;
    			}
    			if(camps[index]!=camps[i]){//阵营不相同
    				continue;
    			}else{
    				if(!isQuit[i]){//阵营相同，且配偶也没有逃跑
    					return true;
    				}
    			}
    		}
    	}
    	return false;
    }
    
	/**
	 * 豆荚赛 周赛
	 * @param extendGameOver
	 * @param gameOver
	 */
    private void trioRankMatchGameOver(Map<Integer,GameOver> extendGameOver ,CrossGameOver gameOver){
    	// Handles each local human player that loads. It refreshes the daily tournament bonus info
    	// first, then passes the player's extended GameOver (looked up by player id) and position
    	// to the rank match service.
    	ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();        
        int [] combatIds = gameOver.getCombatIds();
    	boolean [] robot = gameOver.getRobot();
    	int [] serverIds = gameOver.getServerIds();
    	for(int i=0;i<combatIds.length;i++){
			if(robot[i])
				continue;
			if(Server.config.getServerId()!=serverIds[i])
				continue;
			WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
			if(player!=null){
				ServiceManager.getManager().getDailyTournamentService().synAdditionInfo(player.getId());
				trioRankMatchService.updateGameOverInfo(player,
						extendGameOver.get(player.getId()),gameOver,i);
			}
		}
    }
    
    /**
	 * 竞技场  自由排战
	 * @param gameOver
	 */
    private void heroGameOver(CrossGameOver gameOver){
    	// Arena (channel 9). Each hero team is updated once per battle even when several members
    	// fought, tracked by countSocreTeamId. The score changes by win or fail amounts read from
    	// the Redis hash HERO:KEY; if the read or parse fails the change is 0. The score is then
    	// floored at 0, and team info and rank are written to Redis. Member daily and kill counts
    	// are updated, an MVP is chosen, and milestone mails are sent.
    	PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		IMailService mailService = ServiceManager.getManager().getMailService();
		int winCamp = gameOver.getWinCamp();//赢方阵营
		 
		Set<Integer> countSocreTeamId = new HashSet<Integer>();
		// The loop covers every position, and each team is handled once.
		for (int i = 0; i < gameOver.getCombatIds().length; i++) {
			int combatId = gameOver.getCombatIds()[i];//玩家id
			int camp = gameOver.getCamps()[i];//阵营
			Player playerById = playerService.getPlayerById(combatId);
			if (playerById == null)
				continue;
			 if(gameOver.getRobot()[i]) continue;
			HeroTeam team = ServiceManager.getManager().getHeroService()
					.getHeroTeam(playerById.getHeroTeamId());
			if (team == null)
				continue;
			//处理积分和获胜场次和参加场次
			if (!countSocreTeamId.contains(playerById.getHeroTeamId())) {
				countSocreTeamId.add(playerById.getHeroTeamId());

				// The winning side is decided by the camp of the first member of this team met in
				// the loop.
				int score = 0;
				int winNum = 0;
				if (winCamp == camp) { //赢局
					 score = 0;
					try {
						score = Integer.valueOf(redisService.getHashValue("HERO:KEY", "ALL:FIGHT:WIN:SCORE"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					winNum = 1;
				} else { //输局
					score = 0;
					try {
						score = Integer.valueOf(redisService.getHashValue("HERO:KEY", "ALL:FIGHT:FAIL:SCORE"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Example: team score 5 plus a fail score of -10 gives -5, which is stored as 0.
				score = team.getScore() + score;
				if (score < 0)
					score = 0;
				team.setScore(score);
				team.setFightNum(team.getFightNum() + 1);
				team.setWinNum(team.getWinNum() + winNum);
				team.setLastFight(System.currentTimeMillis());
				//更新竞技队伍
				ServiceManager.getManager().getHeroService().updateBean(team);
 
				{//存储所有战队信息的hash
					// Team info is stored as JSON in TEAM:MES:KEY by team id. The photo URL is
					// included only when the photo status is 4; otherwise an empty string is
					// stored.
					Map<String, String> mapmes = new HashMap<String, String>();
					mapmes.put("teamid", String.valueOf(team.getTeamId()));
					mapmes.put("name", team.getTeamName());
					SpacePhoto spacePhoto = team.getSpacePhoto();
					if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4)
						mapmes.put("url", spacePhoto.getPhotoURL());
					else
						mapmes.put("url", "");
					mapmes.put("winNum", String.valueOf(team.getWinNum()));
					mapmes.put("totalNum", String.valueOf(team.getFightNum()));
					mapmes.put("score", String.valueOf(team.getScore()));
					String jsonString = "";
					try {
						jsonString = JsonUtil.getJsonString(mapmes);
					} catch (JsonProcessingException e) {
						e.printStackTrace();
					}
					redisService.addHash("TEAM:MES:KEY",
							String.valueOf(team.getTeamId()), jsonString);
				}
				{//计算积分排名的有序集合
					// The rank sorted set HERO:TEAM:RANK uses the updated score, keyed by team id.
					redisService.addSortedSet("HERO:TEAM:RANK",
							team.getScore(),String.valueOf(team.getTeamId()));
					 
				}
				{//处理每个人参加的场次和击败对方的场次
					Set<Integer> playerId = team.getPlayerId();
					team.setDayFightNum(team.getDayFightNum() + 1);
					team.setDayWinNum(team.getDayWinNum() + winNum);
					IHeroService heroService=ServiceManager.getManager().getHeroService();
					Map<Integer,Integer> kmm=new HashMap<Integer,Integer>();
					// n is raised exactly once for every combatant in both branches, so it always
					// equals the current position in combatIds, and killCount[n] is that
					// combatant's kill count.
					int n = 0;
					Set<PlayerTeamMes>  playerTeamMesSet= new HashSet<>();
					for (int cid : gameOver.getCombatIds()) {
						if (!playerId.contains(cid)) {
							n++;
						} else {
							Player player = ServiceManager.getManager().getPlayerService().getPlayerById(cid);
							PlayerTeamMes playerTeamMes =heroService.getPlayerTeamMes(player);
							// Daily fight and win counts are saved before kills are added, and
							// saved again only when this battle's kills are above 0.
							playerTeamMes.setDailyFight(playerTeamMes.getDailyFight() + 1);
							playerTeamMes.setDailyWinFight(playerTeamMes.getDailyWinFight() + winNum);
							 kmm.put(cid, playerTeamMes.getKillNum());
							ServiceManager.getManager().getHeroService().updateBean(playerTeamMes);
							playerTeamMesSet.add(playerTeamMes);
							
							int killn = gameOver.getKillCount()[n];
							 kmm.put(cid, playerTeamMes.getKillNum());
							if (killn <= 0) { 
								n++; 
							}else{
								playerTeamMes.setKillNum(playerTeamMes.getKillNum()+killn);
								kmm.put(cid, playerTeamMes.getKillNum());
								ServiceManager.getManager().getHeroService().updateBean(playerTeamMes);
								n++;
							} 
						}
					}
					//mvp角色id
					int mvp=0;
				
					int kn=0;
					try{
						// The MVP is the team member with the highest total kill count, counting
						// only totals above 20. On equal totals the first entry seen keeps the
						// title. 0 means nobody qualified.
						for(Map.Entry<Integer, Integer> entry :kmm.entrySet()){ 
							if(entry.getValue() > kn && entry.getValue() > 20){  
								mvp=entry.getKey(); 
								kn=entry.getValue();
							}
						} 
					}catch(Exception e){
						e.printStackTrace();
					}
					team.setMvp(mvp);
					ServiceManager.getManager().getHeroService().updateBean(team);
					{//参战场次达到奖励条件则发邮件
						// Type 1 rewards: when a member's daily fights reach the complete value
						// and that reward id is not yet in their fight reward set, the id is
						// recorded and a mail with the reward is sent. The set is stored back
						// after the loop, which matters when it started as null.
						List<HeroReward> rewardList=ServiceManager.getManager().getHeroService().getAllHeroReward();
						for (PlayerTeamMes playerTeamMes : playerTeamMesSet) {
							  Set<Integer> set=playerTeamMes.getFightRewardSet();
							  if(set==null)
								  set=new HashSet<>();
							  if(rewardList==null) continue;
								for (HeroReward reward : rewardList) {
									if(reward.getType()==1 && playerTeamMes.getDailyFight()>=Integer.valueOf(reward.getComplete().trim())
											&&!set.contains(reward.getId())){
										set.add(reward.getId());
										Player player = playerService.getPlayerById(playerTeamMes.getPlayerId());
										mailService.sendMail(playerTeamMes.getPlayerId(), 
												GameMessageService.getGameMessage(player.getLanguage(), "DAILY_HERO_REWARD_CONTENT"),
												GameMessageService.getGameMessage(player.getLanguage(), "DAILY_HERO_REWARD_TITLE"), 
												reward.getReward()==null?"":reward.getReward(), 99009);
									}
								}
								playerTeamMes.setFightRewardSet(set);
						}
						}
					{//击杀数达到奖励条件则发邮件
						Map<String, Object> killrewardmap=new HashMap<>();
						killrewardmap.put("type", 4);
						// Type 4 rewards follow the same pattern against the member's total kill
						// count. The mail text gets the threshold in place of {0}.
						List<HeroReward> killrewardList=ServiceManager.getManager().getHeroService().getAllHeroReward();
						for (PlayerTeamMes playerTeamMes : playerTeamMesSet) {
							Set<Integer> set=playerTeamMes.getKillRewardSet();
							  if(set==null)
								  set=new HashSet<>();
							if(killrewardList==null) continue;
							for (HeroReward reward : killrewardList) {
								if(reward.getType()==4 && playerTeamMes.getKillNum()>=Integer.valueOf(reward.getComplete().trim())
										&&!set.contains(reward.getId())){
									set.add(reward.getId());
									Player player = playerService.getPlayerById(playerTeamMes.getPlayerId());
									String str = GameMessageService.getGameMessage(player.getLanguage(), "KILL_HERO_REWARD_CONTENT");
									 str = str.replace("{0}", reward.getComplete().trim());
									mailService.sendMail(playerTeamMes.getPlayerId(), 
											str,
											GameMessageService.getGameMessage(player.getLanguage(), "KILL_HERO_REWARD_TITLE"), 
											reward.getReward()==null?"":reward.getReward(), 99010);
								}
							}
							playerTeamMes.setKillRewardSet(set);
						  }
						}
				}
				// Room entry lists are cleared and the team is saved again after all other
				// updates.
				team.getEntryRoomHero().clear();
				team.getCheckEntryRoomHero().clear(); 
				ServiceManager.getManager().getHeroService().updateBean(team);
			}
		}
	}
    
	
	/**
	 * Shared settlement for every channel except 10. For each local human that loads, it logs
	 * guild war mode results. It credits guild fight ranks and couple love exp in eligible
	 * channels, syncs the room for players still in a room who did not drop, and logs the battle.
	 * Winners from eligible channels are then sent to event 2, and the whole battle is logged.
	 */
	private void battleSettlement(CrossGameOver gameOver){
		RoomService roomService = ServiceManager.getManager().getRoomService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		int channel = gameOver.getChannel();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] robot = gameOver.getRobot();
		int [] camps = gameOver.getCamps();
		int coupleId = 0;
		Set<Integer> addSet = new HashSet<Integer>(); 
		MarryRecord mr = null;
		List<Integer> playerIdList = new ArrayList<Integer>();
		boolean [] lost = gameOver.getIsLost();
		boolean isGsMode = gameOver.getBattleMode() == 8;
		// firstPlayerIndex is the first human position across all servers, so the battle-level log
		// for battle mode 8 is written only by the server hosting that player, once per battle.
		int firstPlayerIndex = -1;
		for(int i=0;i<combatIds.length;i++){
		    if(!robot[i]){
		    	if(firstPlayerIndex < 0) {
		    		firstPlayerIndex = i;
		    	}
		        if(Server.config.getServerId()==serverIds[i]){
		        	// A negative winCamp skips both mode 8 logs.
		        	if(firstPlayerIndex == i && isGsMode && gameOver.getWinCamp()>=0) {
		        		GameLogService.gsModeBattleLog(gameOver.getWinCamp());
		        	}
		            WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
		            if(null!=player){
		            	boolean iswin = gameOver.getWinCamp()==camps[i];
		            	if(isGsMode && gameOver.getWinCamp()>=0) {
		            		GameLogService.gsModeUserLog(player.getId(),player.getPlayer().getChannel(),iswin?1:0);
		            	}
		            	// Guild fight rank: a winner in channels 1, 2, 3 or 8 is credited only
		            	// when isSameGuild finds the whole winning camp in the player's guild on
		            	// this server.
		            	if((this.isMatchChannel(channel) || this.isEnterChannel(channel) || this.isQualifyingChannel(channel) || this.isGuildWarChannel(channel))&&iswin){//胜方且同公会组队
		            		if(this.isSameGuild(gameOver, player.getPlayer().getGuildId(),camps[i])){
		            			ServiceManager.getManager().getActivitiesInfoService().addGuildFightActivitiesRank(player.getId());
		            		}
		            	}
		            	if((this.isMatchChannel(channel) || this.isEnterChannel(channel) || this.isQualifyingChannel(channel) || this.isGuildWarChannel(channel) || this.isCopyChannel(channel))){
		            		coupleId = player.getPlayer().getCoupleId();
		            		boolean isCoupleNotQuit = this.isCoupleBattleNotQuit(gameOver, coupleId,i);
		            		boolean isCouple = this.isCoupleBattle(gameOver, coupleId,camps[i]);
		            		// isCoupleNotQuit can only be true when isCouple is true, so isCouple
		            		// alone decides entry. isCoupleNotQuit only decides whether a win also
		            		// adds the marriage fight rank, which always goes to the sex-0
		            		// partner's id.
		            		if((isCoupleNotQuit) || isCouple){
		            			WorldPlayer couple = playerService.getLoadPlayer(coupleId);
		            			if(null!=couple && !addSet.contains(combatIds[i]) && !addSet.contains(coupleId)){
			            			if(player.getSex()==0){
			            				mr = ServiceManager.getManager().getMarryService().getMarryRecord(combatIds[i],coupleId);
			            				if(isCoupleNotQuit){
			            					if(iswin){
			            						ServiceManager.getManager().getActivitiesInfoService().addMarriageFightActivitiesRank(combatIds[i]);
			            					}
			            				}
			            			}else{
			            				mr = ServiceManager.getManager().getMarryService().getMarryRecord(coupleId,combatIds[i]);
			            				if(isCoupleNotQuit){
			            					if(iswin){
			            						ServiceManager.getManager().getActivitiesInfoService().addMarriageFightActivitiesRank(coupleId);
			            					}
			            				}
			            			}
			            			if(mr!=null && mr.getMarryMark()==2){
				            			// Here the amount depends on winning. In addMarryInfo it
				            			// depends on dropping. The cap, log, red dot and addSet
				            			// rules are the same as there.
				            			int loveExp = ServiceManager.getManager().getOperationParamService().getWedAddLoveExp(iswin);
				            			int maxLevel = ServiceManager.getManager().getOperationParamService().getWedLoveLevelUpper();
				        				if(mr.getLoveLevel() < maxLevel){
				        					mr.addLoveLog(player.getName(), couple.getName(),"", loveExp, (byte) 2);
				            				ServiceManager.getManager().getMarryService().updateMarryRecord(mr);
				            				ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(),PlayerRedDotService.REDDOTTYPE_89,(short)1);
				            				ServiceManager.getManager().getPlayerRedDotService().addRedDot(couple.getId(),PlayerRedDotService.REDDOTTYPE_89,(short)1);
				        				}
				        				ServiceManager.getManager().getMarryService().addLoveExp(player, loveExp);
				            			addSet.add(player.getId());
				            			addSet.add(couple.getId());
			            			}
		            			}
		            		}
		            	}
		            	if(iswin){
		            		playerIdList.add(player.getId());
		            	}
		            	// Room info is synced only for players still in a room who did not drop.
		            	if(player.getRoomId()>0 && !lost[i]){
		            	    roomService.synRoomInfo(player);
		            	}
		            	GameLogService.battleArena(player.getId(), gameOver.getChannel(), gameOver.getBattleMode(), 
		            			gameOver.getNumMode(), combatIds.length, gameOver.getMapId(), iswin ? 1 : 0, gameOver.getKillCount()[i], gameOver.getHiteRate()[i]);
		            }
		        }
		    }
		}
		// Event 2 gets only the winners found on this server, and only for channels 1, 2, 3, 5 and
		// 8.
		if((this.isMatchChannel(channel) || this.isEnterChannel(channel) || this.isQualifyingChannel(channel) || this.isGuildWarChannel(channel) || this.isCopyChannel(channel)) 
				&& !playerIdList.isEmpty()){
			EventManager.getManager().eventExecute((short) 2, playerIdList, gameOver.getChannel());
		}
		GameLogService.battleLog(gameOver);
	}
	
	/**
	 * Guild war (channel 8). Schedule 1 updates members' out-stage fights, wins and score, and
	 * schedule 2 the finalist stage. For any other schedule, only the war tasks run before the
	 * method returns. Robots and server ids are not filtered. Players without a guild or
	 * membership are removed from their room; the others still in a room get their room synced.
	 */
	private void guildGameOver(CrossGameOver gameOver){
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		int winCamp = gameOver.getWinCamp();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
        Set<GuildInfo> guildInfoSet = new HashSet<GuildInfo>();
        int winGuildId = -1;
        Set<WorldPlayer> set = new HashSet<WorldPlayer>();
        Set<Integer> outRoom = new HashSet<Integer>();
        
		for(int s=0;s<gameOver.getCombatIds().length;s++){
			int pid = gameOver.getCombatIds()[s];
			Player playerById = playerService.getPlayerById(pid);
			if(playerById==null) continue;
			int c = gameOver.getCamps()[s];
			int k = gameOver.getKillCount()[s];
			GuildInfo guild = guildService.getGuild(playerById.getGuildId());
			// A player with no guild, or not a member of it, is queued in outRoom and skips
			// scoring.
			if(guild==null){
			    outRoom.add(pid);
			    continue;
			}
			guildInfoSet.add(guild);
		    // For anyone with a guild, war task 1 gets 1, task 2 gets 1 on a win, and task 3 gets
		    // the kill count. This happens before the membership check.
		    guildWarService.addGuildWarTask(pid, 1, 1);
		    if(c==winCamp){
			    guildWarService.addGuildWarTask(pid, 2, 1);
		    }
		    guildWarService.addGuildWarTask(pid, 3, k);
			GuildMember member = guildService.getMember(guild, pid);
			if(member==null) {
			    outRoom.add(pid);
				continue;
			}
			boolean quit = gameOver.getIsQuit()[s];
			boolean lost = gameOver.getIsLost()[s] ;
			
			if(gameOver.getChannel()==8&& gameOver.getSchedule()==1){
	            //战斗次数+1
	            member.setOutFightNum(member.getOutFightNum()+1);
	            if(c==winCamp){
	                member.setOutWinNum(member.getOutWinNum()+1);
	                // winGuildId holds the guild of the last winner seen, and every guild in the
	                // set is compared to it below.
	                winGuildId = guild.getId();
	            }
	            int score = member.getOutSocre();
	            // Quit is checked before dropped, and a dropped player gets the lose score even on
	            // the winning side. The result is floored at 0.
	            if(quit){
	                score = score + operationParamService.getOutWarQuitScore();
	            }else if(lost){
	                score = score + operationParamService.getOutWarLoseScore();
	            }else{
		            if(c==winCamp){
		                score = score + operationParamService.getOutWarWinScore();
		            }else{
		                score = score + operationParamService.getOutWarLoseScore();
		            }
	            }
	            member.setOutSocre(score<0?0:score);
			}else if(gameOver.getChannel()==8&& gameOver.getSchedule()==2){
	            //排名赛战斗次数+1
			    member.setFinalistFightNum(member.getFinalistFightNum()+1);
			    if(c==winCamp){
			        member.setFinalistWinNum(member.getFinalistWinNum()+1);
	                winGuildId = guild.getId();
			    }
			    int score = member.getFinalistSocre();
	            if(quit){
	                score = score + operationParamService.getFinalistWarQuitScore();
	            }else if(lost){
	                score = score + operationParamService.getFinalistWarLoseScore();
	            }else{
	                if(c==winCamp){
	                    score = score + operationParamService.getFinalistWarWinScore();
	                }else{
	                    score = score + operationParamService.getFinalistWarLoseScore();
	                }
	            }
	            member.setFinalistSocre(score<0?0:score);
			}
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(member.getPlayerId());
			if(onlinePlayer!=null && onlinePlayer.getRoomId()>0) {
			    set.add(onlinePlayer);
			}
		}
		String key = "";
		if(gameOver.getChannel()==8&& gameOver.getSchedule()==1){
		    // Stage one rankings are kept per server. Stage two uses one shared key.
		    key = "GUILDWAR:STAGE:ONE:"+Server.config.getServerId();
		}else if(gameOver.getChannel()==8&& gameOver.getSchedule()==2){
		    key = "GUILDWAR:STAGE:TWO";
		}
		// Any schedule other than 1 or 2 returns here, before guild counts, rankings and room
		// handling.
		if("".equals(key)) return;
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		if(gameOver.getChannel()==8&&(gameOver.getSchedule()==1||
                gameOver.getSchedule()==2)){
			// Each guild seen gets one war for its stage, plus one win when it is the winning
			// guild. Its stage score is then written to the ranking and the guild is saved.
			for (GuildInfo gi : guildInfoSet) {
                if (gameOver.getSchedule()==1) {
                    gi.addOutWarCount();
                    if (gi.getId() == winGuildId) {
                        gi.addOutWinCount();
                    }
                } else {
                    gi.addWarCount();
                    if (gi.getId() == winGuildId) {
                        gi.addWinCount();
                    }
                }
                int score = gi.getScore(gameOver.getSchedule());
                redisService.addSortedSet(key,
                        score,String.valueOf(gi.getId()));
                guildService.update(gi);
                guildService.updateGuildMes(gi);
            }
		}
		RoomService roomService = ServiceManager.getManager().getRoomService();
		// Room sync and room removal each catch their own errors, so one failure does not stop the
		// other players.
		for (WorldPlayer wp : set) {
		    try {
		        roomService.synRoomInfo(wp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		for (int pid : outRoom) {
		    try {
		        WorldPlayer onlinePlayer = playerService.getOnlinePlayer(pid);
		        if(onlinePlayer!=null && onlinePlayer.getRoomId()>0) {
		            ServiceManager.getManager().getRoomService().quitRoom(pid, onlinePlayer.getRoomId(), -1, 0);
		        }
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	
	/**
	 * For each local human that loads, a win removes the daily tournament addition card. On
	 * channels 1, 2 and 11, a player who did not drop also gets tournament aims that note whether
	 * any same-camp teammate is their spouse, a guild member or a friend. Integral and battle
	 * history are then updated even for dropped players. Channel 3 gets only the card removal.
	 */
	private void addIntegral(CrossGameOver gameOver){
		ServiceManager manager = ServiceManager.getManager(); 
    	PlayerService playerService = manager.getPlayerService();
        IMarryService marryService = manager.getMarryService();
        IFriendService friendService = manager.getFriendService();
        IGuildService guildService = manager.getGuildService();
        int channel = gameOver.getChannel();
    	int [] combatIds = gameOver.getCombatIds();
		int [] serverIds = gameOver.getServerIds();
		boolean [] robot = gameOver.getRobot();
		boolean [] isLost = gameOver.getIsLost();
		int [] integral = gameOver.getIntegral();
		int [] camps = gameOver.getCamps();
		for(int i=0;i<combatIds.length;i++){
		    if(!robot[i]){
		        if(Server.config.getServerId()==serverIds[i]){
		        	WorldPlayer player = playerService.getLoadPlayer(combatIds[i]);
		            if(null!=player){
		            	int integralValue = integral[i];
		            	boolean iswin = gameOver.getWinCamp()==camps[i];
		            	IIntegralService integralService = manager.getIntegralService();
		            	if(iswin){
		            		manager.getDailyTournamentService().remAdditionCard(player.getPlayer());
		            	}
		            	if(this.isMatchChannel(channel) || this.isEnterChannel(channel) || gameOver.getChannel()==11){
		            		if(!isLost[i]){
		            			List<Integer> playerIdList = new ArrayList<Integer>();
		            			// Teammates are positions in the same camp with a different id, so
		            			// the player's own entry is left out.
		            			for(int y=0;y<combatIds.length;y++){
		            				if(camps[i]==camps[y] && combatIds[i]!=combatIds[y]){
		            					playerIdList.add(combatIds[y]);
		                    		}
		            			}
		            			manager.getDailyTournamentService().updatePlayerTournamentAim(player, iswin, integralValue,
		            					marryService.isMarry(player,playerIdList),
		            					guildService.isMembership(player,playerIdList),
		            					friendService.isHasFriend(player,playerIdList));
		            		}
		            		integralService.updateIntegral(player, integralValue,gameOver.getBattleMode(),gameOver.getNumMode());
		            		manager.getPlayerService().updateBattleHistory(player.getPlayer(), gameOver.getChannel(), iswin);
		            	}
		            }
		        }
		    }
		}
	}
	
	/**
	 * Copies a chat message field by field into a CrossSendMessage and sends it into the given
	 * battle. The player id is taken from the message's sender id.
	 */
	public void sendMessageToBattleService(ReceiveMessage receiveMessage,int battleId){
		CrossSendMessage sendMessage = new CrossSendMessage();
		sendMessage.setBattleId(battleId);
		sendMessage.setPlayerId(receiveMessage.getSendId());
		sendMessage.setPlayerName(receiveMessage.getSendName());
		sendMessage.setVipLevel(receiveMessage.getVipLevel());
		sendMessage.setFaceId(receiveMessage.getSendFaceId());
		sendMessage.setHeadId(receiveMessage.getSendHeadId());
		sendMessage.setSex(receiveMessage.getSendSex());
		sendMessage.setHeadScul(receiveMessage.getHeadScul());
		sendMessage.setMessage(receiveMessage.getMessage());
		sendMessage.setChannel(receiveMessage.getChannel());
		sendMessage.setChatType(receiveMessage.getChatType());
		sendMessage.setChatSubType(receiveMessage.getChatSubType());
		sendMessage.setServerId(receiveMessage.getServerId());
		sendMessage.setColour(receiveMessage.getColour());
		sendMessage.setLevel(receiveMessage.getLevel());
		sendMessage.setBubbleId(receiveMessage.getBubbleId());
		sendMessage.setPlayerTitle(receiveMessage.getPlayerTitle());
		sendMessage.setMatchLevel(receiveMessage.getMatchLevel());
		this.synMessageToBattle(sendMessage.getBattleId(), sendMessage);
	}
	
	/**
	 * Uses the player's current battle id for both the message and the envelope. The call goes
	 * through the service instance from ServiceManager rather than this.
	 */
	public void battleShake(WorldPlayer player){
		CrossBattleShake cbs = new CrossBattleShake();
		cbs.setBattleId(player.getBattleId());
		cbs.setPlayerId(player.getId());
		ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(),cbs);
	}
	
	/**
	 * Channel codes used by these checks: 1 normal match, 2 entry match, 3 rank match, 5 team boss
	 * copy, 8 guild war.
	 */
	public boolean isMatchChannel(int channel){
		if(channel == 1){
			return true;
		}
		return false;
	}
	
	public boolean isEnterChannel(int channel){
		if(channel == 2){
			return true;
		}
		return false;
	}
	
	public boolean isQualifyingChannel(int channel){
		if(channel== 3){
			return true;
		}
		return false;
	}
	
	public boolean isCopyChannel(int channel){
		if(channel== 5){
			return true;
		}
		return false;
	}
	
	public boolean isGuildWarChannel(int channel){
	    if(channel== 8){
            return true;
        }
        return false;
	}
}
