/*
 * Lets a player start watching a running battle by replaying the setup message that the battle
 * recorded when it was paired. The handler finds the team, scans its recorded messages for the
 * first MakePairOk, copies each of its fields into a StartWatchOk, and sends that to the watcher
 * through the battle skeleton. Any failure sends a CrossWatchFail to the watcher's server,
 * carrying the request's type, subtype, player id and a code.
 */
package com.privelix.empire.battle.handler.hero;

import com.privelix.empire.battle.bean.BattleRecordMes;
import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.hero.CrossWatchFail;
import com.privelix.empire.protocol.data.hero.StartWatch;
import com.privelix.empire.protocol.data.hero.StartWatchOk;
import com.privelix.empire.protocol.data.room.MakePairOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 观战消息拦截
 */
public class StartWatchHandler implements IDataHandler {
	Logger log = Logger.getLogger(StartWatchHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		StartWatch startWatch = (StartWatch) data;
		// Code 1 is set for an unknown battle and code 2 for an empty record list; any other
		// exception leaves 0.
		byte code = 0;
		try {
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService()
					.getBattleTeam(startWatch.getBattleId());
			if (null == battleTeam) {
				code = 1;
				throw new Exception("无法找到对应的BattleId:"+startWatch.getBattleId());
			}
			// An empty record list fails here with code 2 before any scan.
			if (battleTeam.getRecordMes().size() < 1) {
				code = 2;
				throw new Exception("相应的战斗未准备好BattleId:"+startWatch.getBattleId());
			}
			MakePairOk makePairOk = null;
			// Records that are not MakePairOk are skipped, and the break means only the first
			// MakePairOk is used.
			for (BattleRecordMes brm : battleTeam.getRecordMes()) {
				if (brm.getData() instanceof MakePairOk) {
					makePairOk = (MakePairOk) brm.getData();
					break;
				}
			}
			// A field-for-field copy, so a field added to both messages must also be copied here
			// or the watcher will not receive it.
			StartWatchOk startWatchOk=new StartWatchOk();
			startWatchOk.setBattleId(makePairOk.getBattleId());
			startWatchOk.setBattleMode(makePairOk.getBattleMode());
			startWatchOk.setBattleChannel(makePairOk.getBattleChannel());
			startWatchOk.setMapId(makePairOk.getMapId());
			startWatchOk.setPlayerCount(makePairOk.getPlayerCount());
			startWatchOk.setPlayerCamp(makePairOk.getPlayerCamp());
			startWatchOk.setPlayerId(makePairOk.getPlayerId());
			startWatchOk.setServerId(makePairOk.getServerId());
			startWatchOk.setPlayerName(makePairOk.getPlayerName());
			startWatchOk.setPlayerTitle(makePairOk.getPlayerTitle());
			startWatchOk.setPlayerGuild(makePairOk.getPlayerGuild());
			startWatchOk.setPlayerLevel(makePairOk.getPlayerLevel());
			startWatchOk.setPlayerSex(makePairOk.getPlayerSex());
			startWatchOk.setMaxHP(makePairOk.getMaxHP());
			startWatchOk.setMaxPF(makePairOk.getMaxPF());
			startWatchOk.setMaxSP(makePairOk.getMaxSP());
			startWatchOk.setAttack(makePairOk.getAttack());
			startWatchOk.setCrit(makePairOk.getCrit());
			startWatchOk.setDefence(makePairOk.getDefence());
			startWatchOk.setInjuryFree(makePairOk.getInjuryFree());
			startWatchOk.setWreckDefense(makePairOk.getWreckDefense());
			startWatchOk.setReduceCrit(makePairOk.getReduceCrit());
			startWatchOk.setPower(makePairOk.getPower());
			startWatchOk.setArmor(makePairOk.getArmor());
			startWatchOk.setConstitution(makePairOk.getConstitution());
			startWatchOk.setAgility(makePairOk.getAgility());
			startWatchOk.setLucky(makePairOk.getLucky());
			startWatchOk.setWinRate(makePairOk.getWinRate());
			startWatchOk.setFighting(makePairOk.getFighting());
			startWatchOk.setHeadId(makePairOk.getHeadId());
			startWatchOk.setFaceId(makePairOk.getFaceId());
			startWatchOk.setBodyId(makePairOk.getBodyId());
			startWatchOk.setWeaponId(makePairOk.getWeaponId());
			startWatchOk.setWingId(makePairOk.getWingId());
			startWatchOk.setItemId(makePairOk.getItemId());
			startWatchOk.setPlayerBuffCount(makePairOk.getPlayerBuffCount());
			startWatchOk.setBuffId(makePairOk.getBuffId());
			startWatchOk.setPetAnimation(makePairOk.getPetAnimation());
			startWatchOk.setSkillId(makePairOk.getSkillId());
			startWatchOk.setPetGift(makePairOk.getPetGift());
			startWatchOk.setBattleTimes(makePairOk.getBattleTimes());
			startWatchOk.setWinTimes(makePairOk.getWinTimes());
			startWatchOk.setStreakTimes(makePairOk.getStreakTimes());
			startWatchOk.setSegmentLevel(makePairOk.getSegmentLevel());
			startWatchOk.setTournamentLevel(makePairOk.getTournamentLevel());
			startWatchOk.setTeamId(makePairOk.getTeamId());
			startWatchOk.setTeamName(makePairOk.getTeamName());
			startWatchOk.setUrl(makePairOk.getUrl());
			startWatchOk.setPetAvancedLevel(makePairOk.getPetAvancedLevel());
			startWatchOk.setColour(makePairOk.getColour());
			startWatchOk.setBodyColour(makePairOk.getBodyColour());
			startWatchOk.setFootmark(makePairOk.getFootmark());
			// Sent only to the requesting watcher, addressed by the server id and player id from
			// the request.
			ServiceManager.getManager().getBattleSkeleton()
			.sendToPlayer(String.valueOf(startWatch.getServerId()),
					startWatch.getPlayerId(), startWatchOk);
		} catch (Exception e) {
			// 观战失败
			e.printStackTrace();
			CrossWatchFail csbf = new CrossWatchFail();
			// The failure reply echoes the request's own type and subtype along with the player id
			// and code.
			csbf.setMsgType(data.getType());
			csbf.setMsgSubType(data.getSubType());
			csbf.setPlayerId(startWatch.getPlayerId());
			csbf.setCode(code);
			ServiceManager.getManager().getBattleSkeleton()
			.sendToServers(new String[] { String.valueOf(startWatch.getServerId()) }, csbf);
			log.error(e, e);
		}
	}
}
