/*
 * Runs forever as a once-a-second watchdog over the battle team service's team list, walking it
 * from the last entry to the first with one timestamp per pass. Teams whose pile time exceeds 20
 * seconds get the heartbeat and background checks, which mark combats lost and drop them through
 * the cross-server link. They then get the round timeout check, which makes players lose through
 * the team service. Every entry also goes through the ghost skill check, which may add a skill to
 * the team's ghost skill map and announce it to each non-monster combat's player. An exception
 * ends only the current pass.
 */
package com.privelix.empire.battle.thread;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.BattleAttributeService;
import com.privelix.empire.battle.service.BattleTeamService;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.SyncGhostSkillList;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class BattleTeamThread implements Runnable {

	private Logger log = Logger.getLogger("battle");
	// 超出30秒没收到玩家心跳 判断玩家掉线
	public static final int OUT_TIME = 30 * 1000;
	// 战斗回合超时判断 40秒
	public static final int ROUND_OUT_TIME = 40 * 1000;
	
	// 退到后台超出20秒踢下线
	public static final int BCG_TIME = 20 * 1000;

	// 线程1秒轮询一次
	private static final int SLEEP_TIME = 1000;

	/**
	 * Not referenced in this class; the pile-time gate in run uses the literal 20*1000 of the same
	 * value.
	 */
	public static final int LOST_OUT_BATTLE = 20 * 1000;
	// 超出60秒没收到玩家心跳 判断玩家掉线
	public static final int LOST_OUT_TIME = 60;

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(SLEEP_TIME);
				long nowTime = System.currentTimeMillis();
				
				List<BattleTeam> battleTeamList = ServiceManager.getManager().getBattleTeamService().getBattleTeamList();
				// Walking from the end means that if a call below removes the current team from
				// this list, the teams not yet visited keep their indices.
				for (int i = battleTeamList.size() - 1; i >= 0; i--) {
					BattleTeam battleTeam = battleTeamList.get(i);
					if (null != battleTeam && battleTeam.getPileTime() > 20*1000) {
						/** 检测心跳及后台超时的玩家并踢下线 */
						checkBattle(nowTime, battleTeam);
						/** 检测每回合的超时状态 */
						checkRoundTimeOut(nowTime, battleTeam);
					}
					checkGhostSkillBox(battleTeam);
				}
			} catch (Exception e) {
				// This catch also takes the InterruptedException from the sleep, so an interrupt
				// does not stop the loop.
				e.printStackTrace();
			}
		}
	}

	/** 检测是否有失去心跳的玩家，失去心跳踢游戏 以及后台超时踢下线 */
	private void checkBattle(long nowTime, BattleTeam battleTeam) {
		try {
			BattleTeamService battleTeamService = ServiceManager.getManager().getBattleTeamService();
			for (Combat combat : battleTeam.getCombatList()) {
				if (combat.isRobot() || combat.isLost()) {
					// 机器人或已掉线的玩家 不做处理
					continue;
				}
				// 检测超过30秒未收到心跳踢掉
				long shakeTime = nowTime - combat.getShakeTime();
				// The test is strictly greater: a heartbeat exactly 30000 ms old is kept, and one
				// 30001 ms old marks the combat lost.
				if (shakeTime > OUT_TIME) {
					combat.setLost(true);
					ServiceManager.getManager().getBattleSkeleton().killLine(combat.getId(), combat.getPlayer().getServerId());
					log.info("玩家心跳超时踢下线 BattleID:" + battleTeam.getBattleId() + " PlayerID:" + combat.getId() + " shakeTime:" + shakeTime + " Time:" + System.currentTimeMillis());
				}
				//检测玩家退到后台是否超时
				if(combat.getBackgTime()>0){
					long backgTime = nowTime - combat.getBackgTime();
					if(backgTime > BCG_TIME){
						combat.setLost(true);
						ServiceManager.getManager().getBattleSkeleton().killLine(combat.getId(), combat.getPlayer().getServerId());
						log.info("玩家退到后台超时 BattleID:" + battleTeam.getBattleId() + " PlayerID:" + combat.getId() + " backgTime:" + backgTime + " Time:" + System.currentTimeMillis());
					}
				}
			}
			// 再次检测游戏是否已经结束
			if (null != battleTeam) {//判断能否结束战斗
				battleTeamService.gameOver(battleTeam);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 检测玩家回合超时状态
	private void checkRoundTimeOut (long nowTime, BattleTeam battleTeam) {
		try {
			// 是否超时
			if (battleTeam.isRoundTimeOut()) {
				Combat action = battleTeam.getCombat(battleTeam.getActionId());
				// With no acting combat, or one whose isCurRound is true, each non-robot combat
				// whose isCurRound is false loses. Otherwise only the acting combat is charged.
				if (null == action || action.isCurRound()) {
					// 玩家进入回合超时
					for (Combat combat : battleTeam.getCombatList()) {
						if (combat.isRobot() || combat.isCurRound()) {
							// 如果是机器人 || 并且已经进入回合 不踢下线
							continue;
						} else {
							ServiceManager.getManager().getBattleTeamService().playerLose(battleTeam.getBattleId(), combat.getId());
							log.info("checkRoundTimeOut玩家回合超时踢下线 BattleID:" + battleTeam.getBattleId() + " PlayerID:" + combat.getId() + " RoundTime:" + battleTeam.getRoundTime() + " Time:" + System.currentTimeMillis());
						}
					}
				} else {
					if (action.isRobot()) {//如果是机器人出手 改为AI计数对应的玩家
						// A robot's turn is charged to the combat at the team's AI counter instead
						// of the robot.
						action = battleTeam.getCombat(battleTeam.getAicounter());
					}
					// 当前行动玩家超时
					ServiceManager.getManager().getBattleTeamService().playerLose(battleTeam.getBattleId(), action.getId());
					log.info("checkRoundTimeOut玩家回合超时踢下线 BattleID:" + battleTeam.getBattleId() + " PlayerID:" + action.getId() + " RoundTime:" + battleTeam.getRoundTime() + " Time:" + System.currentTimeMillis());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void  checkGhostSkillBox(BattleTeam battleTeam){
		BattleAttributeService battleAttributeService=ServiceManager.getManager().getBattleAttributeService();
		if(!ServiceManager.getManager().getBattleTeamService().isInGhostMode(battleTeam.getBattleChannel(),battleTeam.getBattleMode())){
			return;
		}
		if(battleTeam.getDeadPlayerCount()<=0){
			return;
		}
		// Starting the clock on the first pass that sees a dead player makes the first ghost skill
		// wait a full interval.
		if(battleTeam.getLastCheckTime()==0){
			battleTeam.setLastCheckTime(System.currentTimeMillis());
		}
		// The interval is in seconds, and 1000L keeps the product a long. Example: with interval 5
		// and last check at 100000, a pass at 104000 skips and one at 105000 tries a spawn.
		if(System.currentTimeMillis()-battleTeam.getLastCheckTime()<battleAttributeService.getGhostInterval()*1000L){
			return;
		}
		// The clock restarts even when the map is full or no skill is drawn, so there is at most
		// one try per interval.
		battleTeam.setLastCheckTime(System.currentTimeMillis());
		if(battleTeam.getGhostSkillMap().size()<battleAttributeService.getGhostMaxSkillNum()){
			int skillId=ServiceManager.getManager().getSkillService().getRandomGhostSkill();
			// A result of -1 stops here, with nothing stored or sent.
			if(skillId==-1){
				return;
			}
			int x=ServiceUtils.getRandomNum(20, 81);
			int y=ServiceUtils.getRandomNum(20, 81);
			int uniqueId=battleTeam.getUniqueIdFlag();
			battleTeam.getGhostSkillMap().put(uniqueId, skillId);
			SyncGhostSkillList ok=new SyncGhostSkillList();
			ok.setX(x);
			ok.setY(y);
			ok.setSkillId(skillId);
			ok.setUniqueId(uniqueId);
			Iterator<Combat> combatIterator=battleTeam.getCombatList().iterator();
			while(combatIterator.hasNext()){
				Combat combat=combatIterator.next();
				if(!combat.isMonster()){
					combat.getPlayer().sendData(ok);
				}
			}
		}
	}
	
}
