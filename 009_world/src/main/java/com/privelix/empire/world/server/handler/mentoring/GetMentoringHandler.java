/*
 * Answers a mentoring info request in one of two modes chosen by the requested id. An id below 1
 * returns a browse list: pupils for players at or above the configured ShiFu level, masters for
 * those below it. A positive id returns one player, taken from the world players when present,
 * otherwise from the stored player records with appearance fields zeroed. In both modes entries
 * are built as parallel arrays; title and morality data are added only above level 34, one
 * equipped item of subtype 0 or 1 is chosen, and everything goes out in one GetMentoringOk.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetMentoring;
import com.privelix.empire.protocol.data.mentoring.GetMentoringOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Morality;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 *	                     获取基本信息								
 */
public class GetMentoringHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		List<WorldPlayer> playerList = null;
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		GetMentoring getMentoring = (GetMentoring) data;
		int playerId = getMentoring.getId();
		// A session with no player for this id gets no reply at all.
		if (player == null) {
			return;
		}
		// An id below 1 asks for a browse list; any positive id asks for one player's details.
		if (playerId < 1) {
			if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
				playerList = mentoringService.getPupilList();
			} else {
				playerList = mentoringService.getMasterList();
			}
			// 构造包
			int len = playerList.size();
			int[] id = new int[len];
			int[] level = new int[len];
			String[] title = new String[len];
			String[] name = new String[len];
			int[] fighting = new int[len];
			int[] headId = new int[len];
			int[] faceId = new int[len];
			int[] bodyId = new int[len];
			int[] wingId = new int[len];
			int[] vipLevel = new int[len];
			int[] moralityLevel = new int[len];
			int[] graduationNum = new int[len];
			String[] pet = new String[len];
			boolean[] isOnline = new boolean[len];
			int[] sex = new int[len];
			int[] itemId = new int[len];
			String[] extraInfo = new String[len];
			int[] headcolour = new int[len];
			int[] bodycolour = new int[len];
			for (int i = 0; i < len; i++) {
				WorldPlayer wplayer = playerList.get(i);
				id[i] = wplayer.getId();
				level[i] = wplayer.getLevel();
				name[i] = wplayer.getName();
				fighting[i] = wplayer.getFighting();
				headId[i] = wplayer.getHeadId();
				faceId[i] = wplayer.getFaceId();
				bodyId[i] = wplayer.getBodyId();
				wingId[i] = wplayer.getWingId();
				vipLevel[i] = wplayer.getVIPLevel();
				PlayerPet playerPet = wplayer.getPlayerPet();
				pet[i] = playerPet != null ? playerPet.getAnimation() : "";
				// Only players above level 34 get a title, morality level and graduation count. A
				// level 35 player triggers both mentoring lookups; a level 34 player gets an empty
				// title and keeps the array default 0 for both counts.
				if (wplayer.getLevel() > 34) {
					Morality morality = mentoringService.getMoralityByPlayerId(wplayer.getId());
					// A missing Morality record gives an empty title rather than null.
					title[i] = morality == null ? "" : morality.getTitle();
					PlayerMentoring playerMentoring = mentoringService.getPlayerMentoring(wplayer.getId());
					moralityLevel[i] = playerMentoring.getMoralityLevel();
					graduationNum[i] = playerMentoring.getGraduation().size();
				} else {
					title[i] = "";
				}
				isOnline[i] = wplayer.isOnline();
				sex[i] = wplayer.getPlayer().getSex().byteValue();
				headcolour[i] = wplayer.getHeadColour();
				bodycolour[i] = wplayer.getBodyColour();
				List<PlayerItem> equipmentIsInUse = ServiceManager.getManager().getPlayerItemService()
						.getEquipmentIsInUse(wplayer);
				// The flag stays true until an equipped item matches. The scan covers every item
				// in use, so when several match, the last one in the list wins.
				boolean flag = true;
				if (equipmentIsInUse != null && !equipmentIsInUse.isEmpty()) {
					for (PlayerItem playerItem : equipmentIsInUse) {
						Item item = ServiceManager.getManager().getItemService().getItemById(playerItem.getItemId());
						// Only equipment items with subtype 0 or 1 are eligible for the itemId and
						// extraInfo fields.
						if (item.isEquipment() && (item.getSubType() == 0 || item.getSubType() == 1)) {
							flag = false;
							itemId[i] = item.getId();
							extraInfo[i] = playerItem.getPropertyJson();
						}
					}
				}
				// With no match the defaults are set explicitly: itemId would already be 0, but
				// extraInfo would otherwise stay null.
				if (flag) {
					itemId[i] = 0;
					extraInfo[i] = "";
				}
			}
			GetMentoringOk ok = new GetMentoringOk(data.getSessionId(), data.getSerial());
			ok.setId(id);
			ok.setLevel(level);
			ok.setName(name);
			ok.setFighting(fighting);
			ok.setHeadId(headId);
			ok.setFaceId(faceId);
			ok.setBodyId(bodyId);
			ok.setWingId(wingId);
			ok.setPet(pet);
			ok.setTitle(title);
			ok.setIsOnline(isOnline);
			ok.setSex(sex);
			ok.setItemId(itemId);
			ok.setExtraInfo(extraInfo);
			ok.setHeadcolour(headcolour);
			ok.setBodycolour(bodycolour);
			ok.setVipLevel(vipLevel);
			ok.setMoralityLevel(moralityLevel);
			ok.setGraduationNum(graduationNum);
			session.write(ok);
		} else {
			// len becomes 1 when the id resolves to a world player, or failing that to a stored
			// Player from the base player service. Otherwise it stays 0, so the arrays below have
			// either one slot or none.
			int len = 0;
			WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
			Player _player = null;
			if (wplayer != null) {
				len = 1;
			} else {
				_player = ServiceManager.getManager().getBasePlayerService().getPlayerById(playerId);
				if (_player != null) {
					len = 1;
				}
			}
			// 构造包
			int[] id = new int[len];
			int[] level = new int[len];
			String[] title = new String[len];
			String[] name = new String[len];
			int[] fighting = new int[len];
			int[] headId = new int[len];
			int[] faceId = new int[len];
			int[] bodyId = new int[len];
			int[] wingId = new int[len];
			String[] pet = new String[len];
			boolean[] isOnline = new boolean[len];
			int[] itemId = new int[len];
			String[] extraInfo = new String[len];
			int[] sex = new int[len];
			int[] headcolour = new int[len];
			int[] bodycolour = new int[len];
			int[] vipLevel = new int[len];
			int[] moralityLevel = new int[len];
			int[] graduationNum = new int[len];
			// The index 0 writes in both branches are reached only when the matching lookup
			// succeeded, which means len is 1.
			if (wplayer != null) {
				id[0] = wplayer.getId();
				level[0] = wplayer.getLevel();
				name[0] = wplayer.getName();
				fighting[0] = wplayer.getFighting();
				headId[0] = wplayer.getHeadId();
				faceId[0] = wplayer.getFaceId();
				bodyId[0] = wplayer.getBodyId();
				wingId[0] = wplayer.getWingId();
				vipLevel[0] = wplayer.getVIPLevel();
				PlayerPet playerPet = wplayer.getPlayerPet();
				if (playerPet != null) {
					pet[0] = playerPet.getAnimation();
				} else {
					pet[0] = "";
				}
				if (wplayer.getLevel() > 34) {
					Morality morality = mentoringService.getMoralityByPlayerId(wplayer.getId());
					title[0] = morality == null ? "" : morality.getTitle();
					PlayerMentoring playerMentoring = mentoringService.getPlayerMentoring(wplayer.getId());
					moralityLevel[0] = playerMentoring.getMoralityLevel();
					graduationNum[0] = playerMentoring.getGraduation().size();
				} else {
					title[0] = "";
				}
				isOnline[0] = wplayer.isOnline();
				sex[0] = wplayer.getPlayer().getSex().byteValue();
				headcolour[0] = wplayer.getHeadColour();
				bodycolour[0] = wplayer.getBodyColour();
			} else if (_player != null) {
				id[0] = _player.getId();
				level[0] = _player.getLevel();
				name[0] = _player.getName();
				fighting[0] = _player.getFight();
				headId[0] = 0;
				faceId[0] = 0;
				bodyId[0] = 0;
				wingId[0] = 0;
				pet[0] = "";
				title[0] = "";
				isOnline[0] = false;
				sex[0] = _player.getSex().byteValue();
				headcolour[0] = 0;
				bodycolour[0] = 0;
			}
			// The world player is looked up a second time, and if neither a world player nor a
			// stored player exists a NOT_PLAYER protocol error is thrown. A player found only in
			// storage is sent without equipment.
			if (wplayer == null) {
				wplayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
			}
			// Starting with an empty list means a stored-only player reaches the scan below with
			// nothing to match and falls to the defaults.
			List<PlayerItem> equipmentIsInUse = new ArrayList<PlayerItem>();
			// The throw must come before the index 0 writes further down, because with len 0 those
			// writes would be out of range.
			if (wplayer == null && _player == null) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_PLAYER"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (wplayer != null) {
				equipmentIsInUse = ServiceManager.getManager().getPlayerItemService().getEquipmentIsInUse(wplayer);
			}
			boolean flag = true;
			if (equipmentIsInUse != null && !equipmentIsInUse.isEmpty()) {
				for (PlayerItem playerItem : equipmentIsInUse) {
					Item item = ServiceManager.getManager().getItemService().getItemById(playerItem.getItemId());
					if (item.isEquipment() && (item.getSubType() == 0 || item.getSubType() == 1)) {
						flag = false;
						itemId[0] = item.getId();
						extraInfo[0] = playerItem.getPropertyJson();
					}
				}
			}
			if (flag) {
				itemId[0] = 0;
				extraInfo[0] = "";

			}
			// Reaching here means len is 1, so the reply carries exactly one entry in the same
			// layout as list mode.
			GetMentoringOk ok = new GetMentoringOk(data.getSessionId(), data.getSerial());
			ok.setId(id);
			ok.setLevel(level);
			ok.setName(name);
			ok.setFighting(fighting);
			ok.setHeadId(headId);
			ok.setFaceId(faceId);
			ok.setBodyId(bodyId);
			ok.setWingId(wingId);
			ok.setPet(pet);
			ok.setTitle(title);
			ok.setIsOnline(isOnline);
			ok.setSex(sex);
			ok.setItemId(itemId);
			ok.setExtraInfo(extraInfo);
			ok.setHeadcolour(headcolour);
			ok.setBodycolour(bodycolour);
			ok.setVipLevel(vipLevel);
			ok.setMoralityLevel(moralityLevel);
			ok.setGraduationNum(graduationNum);
			session.write(ok);
		}
	}
}
