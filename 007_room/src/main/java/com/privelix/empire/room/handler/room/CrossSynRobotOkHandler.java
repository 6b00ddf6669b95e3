/*
 * Registers a batch of robot players sent by another server. The message carries parallel arrays
 * with one entry per robot. Each index i is turned into a WorldPlayer tagged with the sender's
 * server id and handed to RobotService.addRobot. Errors are logged and not rethrown.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSynRobotOk;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RobotService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 同步机器人
 */
public class CrossSynRobotOkHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossSynRobotOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynRobotOk csrOk = (CrossSynRobotOk) data;
		try {
			RobotService robotService = ServiceManager.getManager().getRobotService();
			int[] playerId = csrOk.getPlayerId();
			String[] name = csrOk.getName();
			byte[] sex = csrOk.getSex();
			int[] level = csrOk.getLevel();
			int[] sportsLevel = csrOk.getSportsLevel();
			int[] sportsExp = csrOk.getSportsExp();
			int[] battlePalyNum = csrOk.getBattlePalyNum();
			int[] battleWinNum = csrOk.getBattleWinNum();
			boolean[] has1V1 = csrOk.getHas1V1();
			int[] headId = csrOk.getHeadId();
			int[] faceId = csrOk.getFaceId();
			int[] bodyId = csrOk.getBodyId();
			int[] weaponId = csrOk.getWeaponId();
			int[] wingId = csrOk.getWingId();
			String[] weaponJson = csrOk.getWeaponJson();
			int[] weaponLevel = csrOk.getWeaponLevel();
			int[] vipLevel = csrOk.getVipLevel();
			String[] title = csrOk.getTitle();
			int[] fighting = csrOk.getFighting();
			String[] petJson = csrOk.getPetJson();
			int[] matchId = csrOk.getMatchId();
			int[] matchLevel = csrOk.getMatchLevel();
			// Every robot in the batch shares this one server id.
			String serverId = String.valueOf(csrOk.getServerId());
			// The count comes from playerId alone, so every other array must be at least as long.
			// Otherwise an index error ends the loop, and robots added before that index stay
			// registered.
			for(int i = 0; i < playerId.length; i ++) {
				// Only identity, appearance, level and match fields are set; colours, guild and
				// score fields are not copied for robots.
				WorldPlayer player = new WorldPlayer();
				player.setServerId(serverId);
				player.setId(playerId[i]);
				player.setName(name[i]);
				player.setSex(sex[i]);
				player.setLevel(level[i]);
				player.setSportsLevel(sportsLevel[i]);
				player.setSportsExp(sportsExp[i]);
				player.setBattlePalyNum(battlePalyNum[i]);
				player.setBattleWinNum(battleWinNum[i]);
				player.setHas1V1(has1V1[i]);
				player.setHeadId(headId[i]);
				player.setFaceId(faceId[i]);
				player.setBodyId(bodyId[i]);
				player.setWeaponId(weaponId[i]);
				player.setWingId(wingId[i]);
				player.setWeaponJson(weaponJson[i]);
				player.setWeaponLevel(weaponLevel[i]);
				player.setVipLevel(vipLevel[i]);
				player.setTitle(title[i]);
				player.setFighting(fighting[i]);
				player.setPetJson(petJson[i]);
				player.setMatchId(matchId[i]);
				player.setMatchLevel(matchLevel[i]);
				
				robotService.addRobot(player);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
