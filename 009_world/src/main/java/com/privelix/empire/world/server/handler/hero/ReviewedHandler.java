/*
 * Lets a hero team captain accept or reject join applications, then sends back the refreshed
 * applicant list. With type id 1, each requested id found in the apply set is removed from it.
 * That applicant joins the team if they exist, have no team and the roster has fewer than four
 * members. Any other type id only removes the listed ids. The team is persisted, and the reply
 * holds parallel arrays describing each remaining applicant who still has no team.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.Reviewed;
import com.privelix.empire.protocol.data.hero.ReviewedOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 审核申请
 */
public class ReviewedHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		Reviewed reviewed = (Reviewed) data;

		if (player == null) {
			return;
		}

		int heroTeamId = player.getHeroTeamId();
		if (heroTeamId == 0) {
			return;
		}

		HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(heroTeamId);
		if (heroTeam == null) {
			return;
		}

		int captain = heroTeam.getCaptain();
		// A non-captain gets a localized IN_HERO_TEAM error, while a missing player, team id 0 or
		// unknown team returns silently.
		if (captain != player.getId()) {
			// 不是队长,不能审核
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"), data.getSerial(), data.getSessionId(), data.getType(), data
					.getSubType());
		}

		Set<Integer> apply = heroTeam.getApply();

		if (reviewed.getTypeId() == 1) {
			// 同意申请
			for (int id : reviewed.getReviewedId()) {
				// An id is removed from the apply set before the other checks. An applicant
				// skipped for a null lookup or an existing team is therefore still dropped from
				// the applications.
				if (apply.contains(id)) {
					apply.remove(id);
					Player applyer = ServiceManager.getManager().getPlayerService().getPlayerById(id);
					if (applyer != null && applyer.getHeroTeamId() <= 0) {
						// Once the roster reaches four, the loop stops. The current applicant has
						// already left the apply set, and the remaining requested ids are cleared
						// below with the rest of the applications.
						if (heroTeam.getPlayerId().size() >= 4) {
							// 人数已满
							break;
						}
						synchronized (applyer) {
							// The team id is checked again under the applicant's lock, so a join
							// that happens between the first check and here is not overwritten.
							if (applyer.getHeroTeamId() != 0) {
								// 已经存在(加入了其它队伍了)
								continue;
							}
							applyer.setHeroTeamId(heroTeamId);
							ServiceManager.getManager().getHeroService().sendChangeTeam(applyer);
						}
						// The id is added to the roster only after the applicant's team id has
						// been set and the change sent.
						heroTeam.getPlayerId().add(id);
					}
				}
			}
		} else {
			// 拒绝申请
			for (int id : reviewed.getReviewedId()) {
				apply.remove(id);
			}
		}
		// This runs after both accept and reject, so a roster of four or more always ends with an
		// empty apply set.
		if (heroTeam.getPlayerId().size() >= 4) {
			// 人数已满，清空申请列表
			heroTeam.getApply().clear();
		}
		ServiceManager.getManager().getHeroService().updateBean(heroTeam);
		List<Player> applyerList = new ArrayList<Player>();
		// Applicants with a null lookup or a team id above 0 are left out of the reply but stay in
		// the apply set.
		for (int applyId : apply) {
			Player applyer = ServiceManager.getManager().getPlayerService().getPlayerById(applyId);
			if (applyer != null && applyer.getHeroTeamId() <= 0) {
				applyerList.add(applyer);
			}
		}

		int[] playerId = new int[applyerList.size()];
		int[] level = new int[applyerList.size()];
		String[] playerName = new String[applyerList.size()];
		int[] outTeamNum = new int[applyerList.size()];
		int[] fighte = new int[applyerList.size()];
		int[] faceId = new int[applyerList.size()];
		int[] headId = new int[applyerList.size()];
		int[] sex = new int[applyerList.size()];

		for (int i = 0; i < applyerList.size(); i++) {
			Player applyer = applyerList.get(i);

			playerId[i] = applyer.getId();
			level[i] = applyer.getLevel();
			playerName[i] = applyer.getName();
			outTeamNum[i] = applyer.getOutHeroTeamINum();
			fighte[i] = applyer.getFight();
			faceId[i] = applyer.getFaceId();
			headId[i] = applyer.getHeadId();
			// Sex is narrowed to its byte value before it is stored in the int array.
			sex[i] = applyer.getSex().byteValue();
		}

		ReviewedOk reviewedOk = new ReviewedOk();
		reviewedOk.setFaceId(faceId);
		reviewedOk.setFighte(fighte);
		reviewedOk.setHeadId(headId);
		reviewedOk.setLevel(level);
		reviewedOk.setOutTeamNum(outTeamNum);
		reviewedOk.setPlayerId(playerId);
		reviewedOk.setPlayerName(playerName);
		reviewedOk.setSex(sex);

		worldPlayer.sendData(reviewedOk);

	}

}
