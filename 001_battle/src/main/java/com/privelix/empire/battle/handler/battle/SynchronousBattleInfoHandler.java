/*
 * Handles a reconnect request from a player who dropped out of a battle. Checks run in order, and
 * each sets a failure code before throwing: a missing, finished or fully lost battle (1), a scene
 * that differs from the team status (2), a kicked player (3), a player in the team's limit set
 * (1), and over 60 seconds of total offline time in channel 3 (4). When the team status is 0, the
 * player gets a SynchronousBattleInfoOk and other online humans are told of the return; any other
 * status queues the combat on the team's wait data. Every failure sends CrossSynchronousBattleFail
 * with the current code to the player's server.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.ComeBackBattleInfoOk;
import com.privelix.empire.protocol.data.battle.CrossSynchronousBattleFail;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfo;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 重连消息拦截
 */
public class SynchronousBattleInfoHandler  implements IDataHandler{
	
	Logger log=Logger.getLogger( SynchronousBattleInfoHandler.class );
	
	@Override
	public void handle(AbstractData data) throws Exception {
		
		SynchronousBattleInfo synchronousBattleInfo=(SynchronousBattleInfo)data;
		
        int playerId = synchronousBattleInfo.getPlayerId();
    	// The catch block reads this value; it stays 0 if something other than the checks below
    	// throws.
    	byte code=0;
		try {
			System.out.println("SynchronousBattleInfo playerId:" + playerId);
			BattleTeam battleTeam;
				int battleId=synchronousBattleInfo.getBattleId();
				battleTeam=ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
				if(battleTeam==null){
					code=1;
					throw new Exception("未找到对应的战斗ID:"+battleId);
				}
				if(ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam)){
					code=1;
					throw new Exception("未找到对应的战斗ID:"+battleId);
				}
				
				if(battleTeam.isCampAllLost()){
					code=1;
					throw new Exception("未找到对应的战斗ID:"+battleId);
				}
				// The client's scene must equal the team status exactly, or reconnect fails with
				// code 2.
				if(battleTeam.getStatus()!=synchronousBattleInfo.getScene()){
					code=2;
					throw new Exception("战斗状态不一致");
				}
			Combat lostCombat = battleTeam.getCombat(synchronousBattleInfo.getPlayerId());
			if(lostCombat.isKillLine()){
				code=3;
				throw new Exception("踢下线玩家不允许重连");
			}
			Set<Integer> limitSynchronousSet = battleTeam.getLimitSynchronousSet();
			if(limitSynchronousSet.contains(playerId)) {
				code=1;
				System.out.println("禁止重连，pid : " + playerId);
				throw new Exception("禁止重连，pid : " + playerId);
			}
			// 掉线时间 = 当前时间 - 最后一次掉线时间
			long currentTimeMillis = System.currentTimeMillis();
			// Whole seconds since the combat's last recorded drop, truncated. For example, a drop
			// 12,500 ms ago gives 12.
			int lostTime = (int) ((currentTimeMillis - lostCombat.getLostTime()) / 1000);
			// 累计掉线时间
			lostCombat.addLostAllTime(lostTime);
			//频道3下累计离线时间大于60秒，不允许重连
			if(battleTeam.getBattleChannel() == 3 && lostCombat.getLostAllTime() > 60){
				code=4;
				throw new Exception("累计掉线时长："+lostCombat.getLostAllTime()+"不能重连");
			}
			// These zero-length arrays fill every list field of the reply; only the finish percent
			// carries per-player data, and the round number is 0.
			int[] emptyInts=new int[0];
			String[] emptyStrings = new String[0];
			// 场景正常
			if(battleTeam.getStatus()==0){
				SynchronousBattleInfoOk synchronousBattleInfoOk=new SynchronousBattleInfoOk();
				synchronousBattleInfoOk.setBattleId(battleId);
				synchronousBattleInfoOk.setPlayerId(emptyInts);
				synchronousBattleInfoOk.setDataIds(emptyInts);
				synchronousBattleInfoOk.setMasterId(emptyInts);
				synchronousBattleInfoOk.setCamp(emptyInts);
				synchronousBattleInfoOk.setHp(emptyStrings);
				synchronousBattleInfoOk.setSp(emptyInts);
				synchronousBattleInfoOk.setCTB(emptyInts);
				synchronousBattleInfoOk.setPropsIds(emptyStrings);
				
				synchronousBattleInfoOk.setPostionX(emptyInts);
				synchronousBattleInfoOk.setPostionY(emptyInts);
				synchronousBattleInfoOk.setAngle(emptyInts);
				synchronousBattleInfoOk.setFace(emptyInts);
				
				synchronousBattleInfoOk.setBuffCount(emptyInts);
				synchronousBattleInfoOk.setBuffId(emptyInts);
				synchronousBattleInfoOk.setBuffPassCtb(emptyInts);
				synchronousBattleInfoOk.setBuffPlayerId(emptyInts);
				
				synchronousBattleInfoOk.setExplodePlayerId(emptyInts);
				synchronousBattleInfoOk.setExplodeSkillId(emptyInts);
				synchronousBattleInfoOk.setExplodePosNum(emptyInts);
				synchronousBattleInfoOk.setExplodePosX(emptyInts);
				synchronousBattleInfoOk.setExplodePosY(emptyInts);
				
				synchronousBattleInfoOk.setFinishPercent(lostCombat.getPercent());
				synchronousBattleInfoOk.setRoundNum(0);
				
				synchronousBattleInfoOk.setBeKilledCount(emptyInts);
				
				synchronousBattleInfoOk.setOnlineStatus(emptyInts);
				
				synchronousBattleInfoOk.setBattleInfo("");
				 
				data = synchronousBattleInfoOk; 
				// Status 1 is set before the other players are notified and before the reply is
				// sent.
				lostCombat.setStatus(1);
				ComeBackBattleInfoOk comeBackBattleInfoOk=new ComeBackBattleInfoOk();
				comeBackBattleInfoOk.setBattleId(battleId);
				comeBackBattleInfoOk.setPlayerId(lostCombat.getPlayer().getId());
				for(Combat combat : battleTeam.getCombatList()){
					// Skips lost, robot and player-less combats, and the reconnecting player by
					// player id.
					if( !combat.isLost() && !combat.isRobot() && null !=combat.getPlayer() && combat.getPlayer().getId() != lostCombat.getPlayer().getId()
							){//在线玩家发送消息
						combat.getPlayer().sendData(comeBackBattleInfoOk);
					}
				}
				// The combat is marked online again only after its reply is sent; its shake time
				// is reset to now and its background time to 0.
				lostCombat.getPlayer().sendData(data);
				lostCombat.setLost(false);
				lostCombat.setShakeTime(System.currentTimeMillis());
				lostCombat.setBackgTime(0L);
			}else{
				// With any nonzero team status, the combat is queued on the team instead of
				// getting a reply here.
				battleTeam.addWaitData(lostCombat);
			}
		} catch (Exception e) {
			// 重连失败
			CrossSynchronousBattleFail csbf=new CrossSynchronousBattleFail();
			csbf.setPlayerId(playerId);
			csbf.setCode(code);
			// The failure goes to the server id carried in the request, wrapped in a one-element
			// array, and it is sent for every exception in the try block.
			ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[]{String.valueOf(synchronousBattleInfo.getServerId())}, csbf);
			log.error(e, e);
		}
		
	}

}
