/*
 * Answers a request to watch a running battle. It looks up the battle team by id and rejects the
 * request when the team is missing, already over or has all camps lost. Otherwise it builds a
 * snapshot reply of every combatant, its buffs and the recorded explode effects, registers the
 * requester as a watcher and sends the snapshot to that player through its server. Any exception
 * inside the try, including the three rejections, is turned into a failure message that is sent
 * back to the requesting server and logged.
 */
package com.privelix.empire.battle.handler.hero;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.BuffInfo;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.ExplodeMes;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.hero.CrossWatchFail;
import com.privelix.empire.protocol.data.hero.SynchronousWatch;
import com.privelix.empire.protocol.data.hero.SynchronousWatchOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SynchronousWatchHandler implements IDataHandler {

	Logger log = Logger.getLogger(SynchronousWatchHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		SynchronousWatch swdata = (SynchronousWatch) data;
		int playerId = swdata.getPlayerId();
		// Failure code copied into the failure message. It stays 0 unless one of the three
		// rejection checks below sets it to 1, so any other exception reports code 0.
		byte code = 0;
		try {
			int battleId = swdata.getBattleId();
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
			// 找不到战斗
			if (battleTeam == null) {
				code = 1;
				System.out.println("找不到战斗");
				throw new Exception("未找到对应的战斗ID:" + battleId);
			}
			// A battle that is already over is rejected the same way as a missing one, with code 1
			// and the same exception text.
			if (ServiceManager.getManager().getBattleTeamService().gameOver(battleTeam)) {
				code = 1;
				System.out.println("战斗结束");
				throw new Exception("未找到对应的战斗ID:" + battleId);
			}
			if (battleTeam.isCampAllLost()) {
				code = 1;
				System.out.println("战斗掉线");
				throw new Exception("未找到对应的战斗ID:" + battleId);
			}
			// 发送协议
			SynchronousWatchOk ok = new SynchronousWatchOk();
			// Status 0 yields a reply whose arrays are all empty and whose round number is 0, so
			// no combatant data is read; every other status value takes the full snapshot branch.
			if (battleTeam.getStatus() == 0) {
				int[] empty = new int[0];
				ok.setBattleId(battleId);
				ok.setPlayerId(empty);
				ok.setDataIds(empty);
				ok.setMasterId(empty);
				ok.setCamp(empty);
				ok.setHp(empty);
				ok.setSp(empty);
				ok.setCTB(empty);
				ok.setPostionX(empty);
				ok.setPostionY(empty);
				ok.setAngle(empty);
				ok.setFace(empty);
				ok.setBuffCount(empty);
				ok.setBuffId(empty);
				ok.setBuffPassCtb(empty);
				ok.setBuffPlayerId(empty);
				ok.setExplodePlayerId(empty);
				ok.setExplodeSkillId(empty);
				ok.setExplodePosNum(empty);
				ok.setExplodePosX(empty);
				ok.setExplodePosY(empty);
				ok.setFinishPercent(0);
				ok.setRoundNum(0);
			} else {
				List<Integer> playerIds = new ArrayList<Integer>();
				List<Integer> dataIds = new ArrayList<Integer>();
				List<Integer> masterId = new ArrayList<Integer>();
				List<Integer> camp = new ArrayList<Integer>();
				List<String> hp = new ArrayList<String>();
				List<Integer> sp = new ArrayList<Integer>();
				List<Integer> CTB = new ArrayList<Integer>();
				List<Integer> postionX = new ArrayList<Integer>();
				List<Integer> postionY = new ArrayList<Integer>();
				List<Integer> angle = new ArrayList<Integer>();
				List<Integer> face = new ArrayList<Integer>();
				List<Integer> buffCount = new ArrayList<Integer>();
				List<Integer> buffId = new ArrayList<Integer>();
				List<Integer> buffPassCtb = new ArrayList<Integer>();
				List<Integer> buffPlayerId = new ArrayList<Integer>();
				List<Integer> explodePlayerId = new ArrayList<Integer>();
				List<Integer> explodeSkillId = new ArrayList<Integer>();
				List<Integer> explodePosNum = new ArrayList<Integer>();
				List<Integer> explodePosX = new ArrayList<Integer>();
				List<Integer> explodePosY = new ArrayList<Integer>();
				// Each per-combatant list, from playerIds through buffCount, gets exactly one
				// entry per combatant, in the order getAllCombatList returns them. The buff and
				// explode lists are flat and are split by their count lists.
				for (Combat combat : battleTeam.getAllCombatList()) {
					playerIds.add(combat.getId());
					dataIds.add(combat.getMonster() == null ? 0 : combat.getMonster().getId());
					masterId.add(combat.getCreateId());
					camp.add(combat.getCamp());
					hp.add(String.valueOf(combat.getNowHP()));
					sp.add(combat.getNowSP());
					CTB.add(combat.getNowCTB());
					postionX.add(combat.getX());
					postionY.add(combat.getY());
					angle.add(combat.getAngle());
					face.add(combat.getFace());
					List<BuffInfo> buffList = combat.getBuffList();
					// buffCount says how many consecutive entries in buffId, buffPassCtb and
					// buffPlayerId belong to this combatant. For two combatants with 2 and 0 buffs
					// it is [2, 0], and each buff list holds 2 entries, both for the first
					// combatant.
					buffCount.add(buffList.size());
					for (BuffInfo buffInfo : buffList) {
						buffId.add(buffInfo.getBuffId());
						buffPassCtb.add(buffInfo.getDuration());
						// The buff's owner id comes from its shooting combat, so a buff without
						// one throws here and the whole request fails with code 0.
						buffPlayerId.add(buffInfo.getShootCombat().getId());
					}
				}
				List<ExplodeMes> explodeMess = battleTeam.getExplodeMess();
				for (ExplodeMes explodeMes : explodeMess) {
					explodePlayerId.add(explodeMes.getExplodePlayerId());
					explodeSkillId.add(explodeMes.getExplodeSkillId());
					int[] explodePosXArr = explodeMes.getExplodePosX();
					int[] explodePosYArr = explodeMes.getExplodePosY();
					// explodePosNum records how many positions each explode contributes and splits
					// the flat position lists the same way buffCount does. X and Y are paired by
					// index, so the Y array must be at least as long as the X array.
					explodePosNum.add(explodePosXArr.length);
					for (int i = 0; i < explodePosXArr.length; i++) {
						explodePosX.add(explodePosXArr[i]);
						explodePosY.add(explodePosYArr[i]);
					}
				}
				ok.setBattleId(battleId);
				ok.setPlayerId(ServiceUtils.getInts(playerIds.toArray()));
				ok.setDataIds(ServiceUtils.getInts(dataIds.toArray()));
				ok.setMasterId(ServiceUtils.getInts(masterId.toArray()));
				ok.setCamp(ServiceUtils.getInts(camp.toArray()));
				ok.setHp(ServiceUtils.getInts(hp.toArray()));
				ok.setSp(ServiceUtils.getInts(sp.toArray()));
				ok.setCTB(ServiceUtils.getInts(CTB.toArray()));
				ok.setPostionX(ServiceUtils.getInts(postionX.toArray()));
				ok.setPostionY(ServiceUtils.getInts(postionY.toArray()));
				ok.setAngle(ServiceUtils.getInts(angle.toArray()));
				ok.setFace(ServiceUtils.getInts(face.toArray()));
				ok.setBuffCount(ServiceUtils.getInts(buffCount.toArray()));
				ok.setBuffId(ServiceUtils.getInts(buffId.toArray()));
				ok.setBuffPassCtb(ServiceUtils.getInts(buffPassCtb.toArray()));
				ok.setBuffPlayerId(ServiceUtils.getInts(buffPlayerId.toArray()));
				ok.setExplodePlayerId(ServiceUtils.getInts(explodePlayerId.toArray()));
				ok.setExplodeSkillId(ServiceUtils.getInts(explodeSkillId.toArray()));
				ok.setExplodePosNum(ServiceUtils.getInts(explodePosNum.toArray()));
				ok.setExplodePosX(ServiceUtils.getInts(explodePosX.toArray()));
				ok.setExplodePosY(ServiceUtils.getInts(explodePosY.toArray()));
				ok.setFinishPercent(0);
				// The round number is the size of the team's round message list; the finish
				// percent is 0 in both branches.
				ok.setRoundNum(battleTeam.getMesRoundNum().size());
			}
			// The watcher is registered under both the player id and its server id before the
			// snapshot is sent.
			battleTeam.addWatcher(playerId, swdata.getServerId());
			ServiceManager.getManager().getBattleSkeleton().sendToPlayer(String.valueOf(swdata.getServerId()), playerId,
					ok);
		} catch (Exception ex) {
			// The failure reply repeats the request's type, subtype and player id. It goes to the
			// requesting server, not to the player as the success reply does.
			CrossWatchFail csbf = new CrossWatchFail();
			csbf.setMsgType(data.getType());
			csbf.setMsgSubType(data.getSubType());
			csbf.setPlayerId(playerId);
			csbf.setCode(code);
			ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { String.valueOf(swdata.getServerId()) },
					csbf);
			log.error(ex, ex);
		}

	}

}
