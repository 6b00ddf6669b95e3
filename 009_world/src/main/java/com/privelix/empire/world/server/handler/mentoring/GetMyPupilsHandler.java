/*
 * Answers the caller's request for their own pupils, using the caller's own mentoring record. A
 * first pass graduates every pupil whose level has reached the configured threshold and drops them
 * from the pupil list. A second pass copies the remaining pupils' looks, stats, online state,
 * logout time, vigor and equipped weapon into parallel arrays of one GetMyPupilsOk. Because len is
 * read between the two passes, pupils graduated in the first pass never appear in the arrays.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetMyPupilsOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;

/**
 * 查询我的徒弟信息
 * 
 * 
 */
public class GetMyPupilsHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService()
				.getPlayerMentoring(player.getId());
		// With no mentoring record, the handler prints a console message and returns without
		// writing any reply.
		if (mentoring == null) {
			System.out.println("\u6ca1\u6709\u5e08\u95e8");
			return;
		}
		List<MentoringPupil> pupils = mentoring.getPupils();

		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// 判断徒弟是否出师
		for (int i = pupils.size() - 1; i >= 0; i--) {
			// The loop runs from the end so that removing a pupil does not shift indexes still to
			// be visited; a forward loop would skip the entry after each removal.
			MentoringPupil pupil = pupils.get(i);
			Player pupilPlayer = playerService.getPlayerById(pupil.getPlayerId());
			// A pupil at or above getShiFuLevel() is passed to upLevel as a WorldPlayer, then
			// removed from the list that getPupils returned.
			if (pupilPlayer.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
				ServiceManager.getManager().getMentoringService()
						.upLevel(playerService.getWorldPlayerById(pupil.getPlayerId()));
				pupils.remove(pupil);
			}
		}
		// len is taken after the removals, so it counts only pupils still below the level
		// threshold.
		int len = pupils.size();
		int id[] = new int[len];
		int level[] = new int[len];
		String name[] = new String[len];
		int fighting[] = new int[len];
		int headId[] = new int[len];
		int faceId[] = new int[len];
		int bodyId[] = new int[len];
		int wingId[] = new int[len];
		int sex[] = new int[len];
		int pupilVigor[] = new int[len];
		int masterVigor[] = new int[len];
		boolean isOnline[] = new boolean[len];
		int loginTime[] = new int[len];
		// 装备类要特殊处理
		int itemId[] = new int[len];
		String extraInfo[] = new String[len];
		int[] headcolour = new int[len];
		int[] bodycolour = new int[len];
		int[] vipLevel = new int[len];

		Map<Integer, Integer> vigorMap = mentoring.getPupilVigorMap();
		
		for (int i = 0; i < len; i++) {
			MentoringPupil pupil = pupils.get(i);
			
			Player pupilPlayer = playerService.getPlayerById(pupil.getPlayerId());
			headId[i] =pupilPlayer.getHeadId();
			faceId[i] =pupilPlayer.getFaceId();
			bodyId[i] =ServiceManager.getManager().getShapeService().getBodyId(pupilPlayer);
			wingId[i] =pupilPlayer.getWingId();
			vipLevel[i] = pupilPlayer.getVipLevel();
			isOnline[i] = playerService.playerIsOnline(pupil.getPlayerId());
			
			id[i] = pupilPlayer.getId();
			level[i] = pupilPlayer.getLevel();
			name[i] = pupilPlayer.getName();
			sex[i] = pupilPlayer.getSex().byteValue();
			fighting[i] = pupilPlayer.getFight();
			loginTime[i] = (int) (pupilPlayer.getLogoutTime()/1000);
			headcolour[i] = pupilPlayer.getHeadcolour();
			bodycolour[i] = pupilPlayer.getBodycolour();
			// A pupil with no entry in the vigor map shows 0 vigor.
			pupilVigor[i] = (vigorMap.get(pupilPlayer.getId())==null)?0:vigorMap.get(pupilPlayer.getId());
			// The master's share is a tenth of the pupil's vigor by integer division, so 57 gives
			// 5 and 9 gives 0.
			masterVigor[i] = pupilVigor[i]/10;
			//逻辑使用身上穿的装备
			boolean flag = true;//标记有没有找到这个装备
			// The weapon slot is filled only when an item is found for the worn weapon id, it is
			// equipment, and its sub-type is 0 or 1; its id comes from the item definition. Every
			// other case falls through to 0 and an empty string.
			PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().
					getPlayerItemByItemId(pupil.getPlayerId(), pupilPlayer.getWeaponId());
			if(null != playerItem){
				Item item = playerItem.getItem();
				if(item.isEquipment()){
					if(	item.getSubType()==0||item.getSubType()==1){
						flag = false;
						itemId[i] = item.getId();
						extraInfo[i] =playerItem.getPropertyJson();
					}
				}
			}
			if(flag){
				itemId[i] =0;
				extraInfo[i] ="";
			}
		}
		GetMyPupilsOk ok = new GetMyPupilsOk(data.getSessionId(), data.getSerial());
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
		ok.setSex(sex);
		ok.setItemId(itemId);
		ok.setExtraInfo(extraInfo);
		ok.setHeadcolour(headcolour);;
		ok.setBodycolour(bodycolour);
		ok.setPupilVigor(pupilVigor);
		ok.setMasterVigor(masterVigor);
		ok.setVipLevel(vipLevel);
		// The graduation count is read after the first loop has made its upLevel calls.
		ok.setGraduationNum(mentoring.getGraduation().size());
		session.write(ok);
	}

}
