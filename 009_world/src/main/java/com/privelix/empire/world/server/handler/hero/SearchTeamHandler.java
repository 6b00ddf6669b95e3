/*
 * Answers a client's request for one hero team's details, wherever that team is hosted. The hero
 * service first maps the team id to a server id. An unknown team gets a placeholder reply. A team
 * on this server is read from HeroTeam plus each member's Player record into parallel per-member
 * arrays. A team on another server is handed off as a CrossSearchHeroTeam through the player
 * skeleton, and no reply is sent from here on that path.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.empire.protocol.data.hero.SearchTeam;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询其他战队信息
 */
public class SearchTeamHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The player is resolved by session id; if the session no longer has one, the request is
		// dropped without a reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (null == worldPlayer) {
			return;
		}
		SearchTeam searchTeam = (SearchTeam) data;
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		// 根据teamId查询队伍所在的serverId
		String serverId = heroService.getTeamServerId(String.valueOf(searchTeam.getTeamId()));
		if (serverId == null) {
			// 未找到队伍，返回空数据
			SearchTeamOk ok = new SearchTeamOk();
			ok.setServiceName("");
			ok.setTeamId(-1);
			ok.setTeamName("");
			ok.setPhotoURL("");
			ok.setDeclaration("");
			// Placeholder arrays hold one element, and the same int array instance is shared by
			// every per-member field; here the name slot is "" rather than null.
			int[] i = { 0 };
			String[] s = { "" };
			ok.setPlayerId(i);
			ok.setHeadId(i);
			ok.setFaceId(i);
			ok.setSex(i);
			ok.setMvp(0);
			ok.setBodyId(i);
			ok.setWingId(i);
			ok.setLevel(i);
			ok.setName(s);
			ok.setCaptain(0);
			ok.setColour(i);
			ok.setBodyColour(i);
			worldPlayer.sendData(ok);
			return;
		}
		int sid = Integer.parseInt(serverId);
		// Only the configured id of this server counts as local; any other parsed id takes the
		// cross-server branch.
		if (Server.config.getServerId() == sid) {
			// 本服队伍，直接查询队伍信息
			HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(searchTeam.getTeamId());
			SearchTeamOk ok = new SearchTeamOk();
			if (heroTeam == null) {
				// 未找到队伍，返回空数据
				ok.setServiceName("");
				ok.setTeamId(-1);
				ok.setTeamName("");
				ok.setPhotoURL("");
				ok.setDeclaration("");
				// Unlike the unknown-server branch, new arrays are used here, so the ints are 0
				// and the single name element is null.
				int[] i = new int[1];
				String[] s = new String[1];
				ok.setPlayerId(i);
				ok.setHeadId(i);
				ok.setFaceId(i);
				ok.setSex(i);
				ok.setMvp(0);
				ok.setBodyId(i);
				ok.setWingId(i);
				ok.setLevel(i);
				ok.setName(s);
				ok.setCaptain(0);
				ok.setColour(i);
				ok.setBodyColour(i);
			} else {
				// The service name reported is this server's numeric id as text.
				ok.setServiceName(String.valueOf(Server.config.getServerId()));
				ok.setTeamId(heroTeam.getTeamId());
				ok.setTeamName(heroTeam.getTeamName());
				ok.setPhotoURL("");
				SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
				// The photo URL is exposed only at status 4; at status 3 the team id and URL go to
				// addpending and the reply keeps ""; no photo or any other status also leaves "".
				if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
					ok.setPhotoURL(spacePhoto.getPhotoURL());
				} else if (spacePhoto != null && spacePhoto.getPhotoStatus() == 3) {
					ServiceManager.getManager().getHeroService().addpending(heroTeam.getTeamId(),
							spacePhoto.getPhotoURL());
				}
				ok.setDeclaration(heroTeam.getDeclaration());
				// One list per reply field, filled in the order of heroTeam.getPlayerId(), so
				// index i of every output array describes the same member; members 101 and 205
				// give playerId [101, 205] with their names at [0] and [1].
				List<Integer> pid = new ArrayList<Integer>();
				List<Integer> hid = new ArrayList<Integer>();
				List<Integer> fid = new ArrayList<Integer>();
				List<Integer> sex = new ArrayList<Integer>();
				List<Integer> bid = new ArrayList<Integer>();
				List<Integer> wid = new ArrayList<Integer>();
				List<Integer> lid = new ArrayList<Integer>();
				List<String> nid = new ArrayList<String>();
				List<Integer> colour = new ArrayList<Integer>();
				List<Integer> bodycolour = new ArrayList<Integer>();
				for (int teamPlayerId : heroTeam.getPlayerId()) {
					// Each member is fetched individually, and body id comes from the shape
					// service computed from that Player rather than from a stored field.
					Player teamplayer = ServiceManager.getManager().getPlayerService()
							.getPlayerById(teamPlayerId);
					pid.add(teamPlayerId);
					hid.add(teamplayer.getHeadId());
					fid.add(teamplayer.getFaceId());
					sex.add((int) teamplayer.getSex());
					bid.add(ServiceManager.getManager().getShapeService().getBodyId(teamplayer));
					wid.add(teamplayer.getWingId());
					lid.add(teamplayer.getLevel());
					nid.add(teamplayer.getName());
					colour.add(teamplayer.getHeadcolour());
					bodycolour.add(teamplayer.getBodycolour());
				}
				// The collected lists become the same array types the placeholder branches pass;
				// mvp and captain are single team-level values, not per member.
				ok.setPlayerId(ServiceUtils.getInts(pid.toArray()));
				ok.setHeadId(ServiceUtils.getInts(hid.toArray()));
				ok.setFaceId(ServiceUtils.getInts(fid.toArray()));
				ok.setSex(ServiceUtils.getInts(sex.toArray()));
				ok.setMvp(heroTeam.getMvp());
				ok.setBodyId(ServiceUtils.getInts(bid.toArray()));
				ok.setWingId(ServiceUtils.getInts(wid.toArray()));
				ok.setLevel(ServiceUtils.getInts(lid.toArray()));
				ok.setName(ServiceUtils.getStrings(nid.toArray()));
				ok.setCaptain(heroTeam.getCaptain());
				ok.setColour(ServiceUtils.getInts(colour.toArray()));
				ok.setBodyColour(ServiceUtils.getInts(bodycolour.toArray()));
			}
			worldPlayer.sendData(ok);
		} else {
			// 不是自己的serverId,跨服搜索队伍信息
			CrossSearchHeroTeam csh = new CrossSearchHeroTeam();
			// The cross-server request carries the requester, the target server sid, this server
			// as origin, the team id and search type 0.
			csh.setPlayerId(worldPlayer.getId());
			csh.setServerId(sid);
			csh.setNowServerId(Server.config.getServerId());
			csh.setTeamId(searchTeam.getTeamId());
			csh.setSearchType(0);
			ServiceManager.getManager().getPlayerSkeleton().send(csh);
		}
	}

}
