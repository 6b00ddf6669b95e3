/*
 * Handles a combatant leaving the map. The message names three ids: attacker, out-of-scene
 * combatant and sender. The handler returns early if any of the three is missing, if the
 * out-of-scene combatant is already dead, or if the sender is dead and not a ghost. A boss going
 * out flags the sender with killLine and kicks it through the battle skeleton. It then adds the
 * sender to the limited sync set and returns without a game-over check. A player going out is
 * recorded for later handling. Any other combatant dies at once, and its death is broadcast. Both
 * of those paths end with a game-over check.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.OutOfScene;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 出界处理
 */
public class OutOfSceneHandler implements IDataHandler {

	Logger log = Logger.getLogger(OutOfSceneHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		OutOfScene outOfScene = (OutOfScene) data;
		int battleId = outOfScene.getBattleId();
		int playerId = outOfScene.getPlayerId();// 攻击者
		int currentId = outOfScene.getCurrentId();// 出界者
		int sendId = outOfScene.getOperationId();// 发送者
		try {
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (null == battleTeam) {
				return;
			}
			Combat hurtPlayer = battleTeam.getCombat(currentId);// 出界者
			if (null == hurtPlayer || hurtPlayer.isDead()) {
				return;
			}
			Combat sendPlayer = battleTeam.getCombat(sendId);// 发送者
			// A dead sender is still accepted while it is a ghost.
			if (null == sendPlayer || (sendPlayer.isDead() && !sendPlayer.isGhost())) {
				return;
			}
			Combat shootPlayer = battleTeam.getCombat(playerId);// 攻击者
			if (null == shootPlayer) {
				return;
			}
			if (hurtPlayer.isBoss()) {
				sendPlayer.setKillLine(true);
				ServiceManager.getManager().getBattleSkeleton().killLine(sendPlayer.getId(), sendPlayer.getPlayer().getServerId());
				//添加限时同步任务
				battleTeam.getLimitSynchronousSet().add(sendPlayer.getId());
				log.info("非行动回合射击玩家踢下线 playerId:"+sendPlayer.getId()+" actionId:"+battleTeam.getActionId()+"，playerId : "+playerId);
				return;
			}
			if (hurtPlayer.isPlayer()) {// 其他玩家
				List<Integer> outOfSceneList = battleTeam.getOutOfSceneList();
				// The contains check keeps outOfSceneList free of duplicates when the same
				// player's exit is reported more than once.
				if (!outOfSceneList.contains(currentId)) {
					outOfSceneList.add(currentId);
				}
				battleTeam.addShootId(currentId, playerId);// 添加击飞记录
			} else {// 怪物
				// This branch covers every combatant that is neither a boss nor a player. The
				// attacker gets a bury count for it.
				hurtPlayer.combatDead();// 击飞怪物
				List<Combat> deadList = new ArrayList<Combat>();
				deadList.add(hurtPlayer);
				shootPlayer.addBuryNum();
				//广播死亡信息
				battleTeam.synDeadInfo(shootPlayer, deadList);
				
			}
			// Only the player and non-player paths reach this check; the boss path returned above.
			ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam);
			
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
