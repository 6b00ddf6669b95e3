/*
 * Builds the reply to a request for the caller's master and that master's pupils. The caller's
 * master id selects the master's mentoring record. The master and each pupil are then looked up as
 * players, and their looks, level, power and equipped weapon are copied into parallel arrays. All
 * of this is sent back in one GetMyMasterOk. A master id of 0 gives zero-length arrays, a false
 * online flag and zero counts. The reply is assembled entirely inside handle and written once, at
 * the end, on the same session the request came from.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetMyMasterOk;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 查询师傅信息
 * 
 * 
 */
public class GetMyMasterHandler implements IDataHandler {

	/**
	 * Answers the caller's request for their master and fellow pupils. Index 0 of every array is
	 * the master, and indexes 1..n are the pupils from the master's mentoring record, so the
	 * client reads slot 0 differently.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		//获取角色
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session with no player gets no reply at all.
		if (null == player) {
			return;
		}
		int masterId = player.getPlayer().getMasterId();
		int len = 0;
		List<MentoringPupil> pupils = null;
		PlayerMentoring mentoring = null;
		// Master id 0 means no master, so len stays 0, every array below is empty, and both len >
		// 0 blocks are skipped. Otherwise the record read is the master's, not the caller's, and
		// len counts the master plus each pupil: a master with 3 pupils gives len 4.
		if(masterId != 0){
			mentoring = ServiceManager.getManager().getMentoringService().getMyMentoring(masterId);
			pupils = mentoring.getPupils();
			len = pupils.size() + 1;
		}
		
		int[] id = new int[len];
		int[] level = new int[len];
		String[] name = new String[len];
		int[] fighting = new int[len];
		int[] headId = new int[len];
		int[] faceId = new int[len];
		int[] bodyId = new int[len];
		int[] wingId = new int[len];
		int[] sex = new int[len];
		int[] itemId = new int[len];
		String[] extraInfo = new String[len];
		int[] headcolour = new int[len];
		int[] bodycolour = new int[len];
		int[] vipLevel = new int[len];

		boolean isOnline = false;
		int graduationNum = 0;//出师徒弟人数
		int moralityLevel = 0;
		// Morality level and the graduated count come from the master's record; graduationNum is
		// simply the size of its graduation collection.
		if (len > 0) {
			moralityLevel = mentoring.getMoralityLevel();
			graduationNum = mentoring.getGraduation().size();
		}
		int loginTime = 0;
		if (len > 0) {
			// 获取角色(师傅)信息
			Player masterPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(masterId);
			// If the master's player record is missing, slot 0 keeps the array defaults (0 for
			// numbers, null for the name), except extraInfo, which is set to an empty string.
			if (masterPlayer != null) {
				headId[0] = masterPlayer.getHeadId();
				faceId[0] = masterPlayer.getFaceId();
				bodyId[0] = ServiceManager.getManager().getShapeService().getBodyId(masterPlayer);
				wingId[0] = masterPlayer.getWingId();
				// isOnline is a single flag for the whole reply and describes only the master,
				// never the pupils.
				isOnline = ServiceManager.getManager().getPlayerService().playerIsOnline(masterId);
				
				id[0] = masterPlayer.getId();
				level[0] = masterPlayer.getLevel();
				name[0] = masterPlayer.getName();
				sex[0] = masterPlayer.getSex().byteValue();
				headcolour[0] = masterPlayer.getHeadcolour();
				bodycolour[0] = masterPlayer.getBodycolour();
				fighting[0] = masterPlayer.getFight();
				vipLevel[0]= masterPlayer.getVipLevel();
				// Logout time is divided by 1000 to give seconds before the int cast, so 5500 ms
				// becomes 5.
				loginTime = (int)(masterPlayer.getLogoutTime()/1000);//转换成秒
				//查询装备
				PlayerItem weapon = ServiceManager.getManager().getPlayerItemService()
						.getPlayerItemByItemId(masterId, masterPlayer.getWeaponId());

				// Slot 0 holds the master's weapon id and its property JSON only when an item is
				// found for that id. Otherwise it holds 0 and an empty string, so extraInfo[0] is
				// never null once len is above 0.
				boolean flag = true;
				if (weapon != null) {
					flag = false;
					itemId[0] = masterPlayer.getWeaponId();
					extraInfo[0] = weapon.getPropertyJson();
				}
				if (flag) {
					itemId[0] = 0;
					extraInfo[0] = "";
				}
			} else {
				extraInfo[0] = "";
			}
		}
		// Pupil slot i reads pupils.get(i - 1) because slot 0 is taken by the master; with 3
		// pupils, slots 1, 2 and 3 read list indexes 0, 1 and 2. Each pupil is filled the same way
		// as the master, but without the online flag or logout time, and a missing pupil record
		// leaves defaults plus an empty extraInfo.
		for (int i = 1; i < len; i++) {
			MentoringPupil pupil = pupils.get(i-1);
			Player pupilPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(pupil.getPlayerId());
			if (pupilPlayer != null) {
				headId[i] = pupilPlayer.getHeadId();
				faceId[i] = pupilPlayer.getFaceId();
				bodyId[i] = ServiceManager.getManager().getShapeService().getBodyId(pupilPlayer);
				wingId[i] = pupilPlayer.getWingId();
				id[i] = pupilPlayer.getId();
				level[i] = pupilPlayer.getLevel();
				name[i] = pupilPlayer.getName();
				sex[i] = pupilPlayer.getSex().byteValue();
				headcolour[i] = pupilPlayer.getHeadcolour();
				bodycolour[i] = pupilPlayer.getBodycolour();
				fighting[i] = pupilPlayer.getFight();
				vipLevel[i]= pupilPlayer.getVipLevel();
				PlayerItem weapon = ServiceManager.getManager().getPlayerItemService()
						.getPlayerItemByItemId(pupil.getPlayerId(), pupilPlayer.getWeaponId());
				boolean flag = true;
				if (weapon != null) {
					flag = false;
					itemId[i] = pupilPlayer.getWeaponId();
					extraInfo[i] = weapon.getPropertyJson();
				}
				if (flag) {
					itemId[i] = 0;
					extraInfo[i] = "";
				}
			} else {
				extraInfo[i] = "";
			}
		}
		// Every array is set exactly as built, so each one carries len entries aligned by index.
		GetMyMasterOk ok = new GetMyMasterOk(data.getSessionId(), data.getSerial());
		ok.setId(id);
		ok.setLevel(level);
		ok.setName(name);
		ok.setFighting(fighting);
		ok.setHeadId(headId);
		ok.setFaceId(faceId);
		ok.setBodyId(bodyId);
		ok.setWingId(wingId);
		ok.setIsOnline(isOnline);
		ok.setLoginTime(loginTime);
		ok.setMoralityLevel(moralityLevel);
		ok.setSex(sex);
		ok.setItemId(itemId);
		ok.setExtraInfo(extraInfo);
		ok.setHeadcolour(headcolour);;
		ok.setBodycolour(bodycolour);
		ok.setGraduationNum(graduationNum);
		ok.setVipLevel(vipLevel);
		session.write(ok);
	}

}
