/*
 * Sends the honor record of one hero-battle period to the requesting player. All HonorHeroTeam
 * entries are loaded from the cache, and the first whose version equals the requested period is
 * chosen. Its fields are copied into TeamFirstDetailOk with a derived per-member MVP mark and
 * zero-filled colour arrays when none are stored. If no entry matches, nothing is sent.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.TeamFirstDetail;
import com.privelix.empire.protocol.data.hero.TeamFirstDetailOk;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class TeamFirstDetailHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		TeamFirstDetail teamFirstDetail = (TeamFirstDetail) data;
		// 获取版本
		int periodNum = teamFirstDetail.getPeriodNum();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();

		List<HonorHeroTeam> list = null;
		try {
			// Any Throwable from the cache is replaced by a plain Exception with a fixed message,
			// without the original attached.
			list = cacheService.getAll(HonorHeroTeam.class);
		} catch (Throwable e) {
			throw new Exception("获取HonorHeroTeam数据出错!");
		}

		// A null result is treated as empty, so the search below finds nothing and the handler
		// returns.
		if (list == null) {
			list = new ArrayList<>();
		}

		HonorHeroTeam honorHeroTeam = null;
		// The first entry per version wins, the same rule the list handler uses to build its
		// one-per-period list.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getVersion() == periodNum) {
				honorHeroTeam = list.get(i);
				break;
			}
		}
		if(honorHeroTeam==null)
			return ;
		TeamFirstDetailOk teamFirstDetailOk = new TeamFirstDetailOk();
		teamFirstDetailOk.setTeamId(honorHeroTeam.getId());
		teamFirstDetailOk.setTeamName(honorHeroTeam.getTeamName());
		teamFirstDetailOk.setPhotoURL(honorHeroTeam.getPhotoURL());
		teamFirstDetailOk.setDeclaration(honorHeroTeam.getDeclaration());
		teamFirstDetailOk.setPlayerId(honorHeroTeam.getPlayerId());
		teamFirstDetailOk.setName(honorHeroTeam.getName());
		teamFirstDetailOk.setLevel(honorHeroTeam.getLevel());
		teamFirstDetailOk.setSex(honorHeroTeam.getSex());
		teamFirstDetailOk.setFaceId(honorHeroTeam.getFaceId());
		teamFirstDetailOk.setHeadId(honorHeroTeam.getHeadId());
		teamFirstDetailOk.setBodyId(honorHeroTeam.getBodyId());
		teamFirstDetailOk.setWingId(honorHeroTeam.getWingId());
		int[] playerId = honorHeroTeam.getPlayerId();
		// Each slot is 1 only where the member id equals the team's mvp id; members [7, 9, 12]
		// with mvp 9 give [0, 1, 0], and an mvp id outside the team gives all zeros.
		int[] mvp = new int[playerId.length];
		for (int i = 0; i < playerId.length; i++) {
			if (honorHeroTeam.getMvp() == playerId[i]) {
				mvp[i] = 1;
			} else {
				mvp[i] = 0;
			}
		}
		teamFirstDetailOk.setMvpMark(mvp);
		teamFirstDetailOk.setCaptain(honorHeroTeam.getCaptain());
		if (honorHeroTeam.getColour() == null) {
			// Missing colours become a zero array sized by bodyId, so the client still gets one
			// entry per member.
			teamFirstDetailOk.setColour(new int[honorHeroTeam.getBodyId().length]);
		} else {
			teamFirstDetailOk.setColour(honorHeroTeam.getColour());
		}
		if (honorHeroTeam.getBodycolour() == null) {
			teamFirstDetailOk.setBodycolour(new int[honorHeroTeam.getBodyId().length]);
		} else {
			teamFirstDetailOk.setBodycolour(honorHeroTeam.getBodycolour());
		}
		worldPlayer.sendData(teamFirstDetailOk);
	}

}
