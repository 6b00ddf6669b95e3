/*
 * Records a client's report of the current round and relays it to the battle. The first report for
 * a given round count stores an explosion record and sets the team's battle info. Later reports
 * for that round skip this step. Every report updates position, angle and face for each listed
 * combatant that exists. It then echoes all received fields in a SendCurRoundInfoOk to each
 * combatant that is not lost and not a robot. A missing team or sender ends the call, and
 * exceptions are logged.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.ExplodeMes;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.SendCurRoundInfo;
import com.privelix.empire.protocol.data.battle.SendCurRoundInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 同步当前回合信息并广播给战斗中的玩家
 */
public class SendCurRoundInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(SendCurRoundInfoHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		SendCurRoundInfo sendCurRoundInfo = (SendCurRoundInfo) data;
		try {
			int battleId = sendCurRoundInfo.getBattleId();
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			if (battleTeam == null) {// 结束战斗
				return;
			}	
			
			int playerId = sendCurRoundInfo.getPlayerId();
			Combat senderCombat = battleTeam.getCombat(playerId);
			// The sender must still be in the battle; otherwise nothing is recorded or relayed.
			if (senderCombat == null) { // 退出战斗
				return;
			}

			Set<Integer> mesRoundNum = battleTeam.getMesRoundNum();

			int roundCount = sendCurRoundInfo.getRoundCount();

			// 每个回合只记录一次爆炸信息
			synchronized (mesRoundNum) {
				if (!mesRoundNum.contains(roundCount)) {
					mesRoundNum.add(roundCount);
					ExplodeMes mes = new ExplodeMes();
					mes.setExplodePlayerId(sendCurRoundInfo.getExplodePlayerId());
					mes.setExplodeSkillId(sendCurRoundInfo.getExplodeSkillId());
					mes.setExplodePosX(sendCurRoundInfo.getExplodePosX());
					mes.setExplodePosY(sendCurRoundInfo.getExplodePosY());
					battleTeam.addExplodeMes(mes);
					// 设置当前的动作阶段
					battleTeam.setBattleInfo(sendCurRoundInfo.getBattleInfo());
				}
			}
			// 更新状态
			int[] playerIds = sendCurRoundInfo.getPlayerIds();
			int[] postionX = sendCurRoundInfo.getPostionX();
			int[] postionY = sendCurRoundInfo.getPostionY();
			int[] angle = sendCurRoundInfo.getAngle();
			int[] face = sendCurRoundInfo.getFace();
			// The position, angle and face arrays are read in parallel with playerIds, so each
			// needs at least as many entries. A shorter one throws, is caught below after the
			// earlier entries were applied, and nothing is broadcast.
			for (int i = 0; i < playerIds.length; i++) {
				Combat combat = battleTeam.getCombat(playerIds[i]);
				// Ids that are not in the battle are skipped.
				if (combat != null) {
					combat.setX(postionX[i]);
					combat.setY(postionY[i]);
					combat.setAngle(angle[i]);
					combat.setFace(face[i]);
				}
			}

			// The reply echoes the incoming values even for a round whose explosion was already
			// recorded.
			SendCurRoundInfoOk ok = new SendCurRoundInfoOk();
			ok.setBattleId(sendCurRoundInfo.getBattleId());
			ok.setPlayerId(sendCurRoundInfo.getPlayerId());
			ok.setRoundCount(sendCurRoundInfo.getRoundCount());
			ok.setPlayerIds(sendCurRoundInfo.getPlayerIds());
			ok.setPostionX(sendCurRoundInfo.getPostionX());
			ok.setPostionY(sendCurRoundInfo.getPostionY());
			ok.setAngle(sendCurRoundInfo.getAngle());
			ok.setFace(sendCurRoundInfo.getFace());

			ok.setExplodePlayerId(sendCurRoundInfo.getExplodePlayerId());
			ok.setExplodeSkillId(sendCurRoundInfo.getExplodeSkillId());
			ok.setExplodePosX(sendCurRoundInfo.getExplodePosX());
			ok.setExplodePosY(sendCurRoundInfo.getExplodePosY());

			ok.setBattleInfo(sendCurRoundInfo.getBattleInfo());

			List<Combat> combatList = battleTeam.getCombatList();
			// The list's monitor is held while sending, which excludes only other code that locks
			// the same list.
			synchronized (combatList) {
				for (Combat combat : combatList) {
					if (!combat.isLost() && !combat.isRobot()) {
						combat.getPlayer().sendData(ok);
					}
				}
			}
		} catch (Exception e) {
			log.error(e, e);
		}
	}	
}
