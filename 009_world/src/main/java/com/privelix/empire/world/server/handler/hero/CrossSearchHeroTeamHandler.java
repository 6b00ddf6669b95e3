/*
 * Answers a team lookup that arrives from another server. It fills a SearchTeamOk for the
 * requested team id and serializes it to bytes with ProtocolManager.makeSegment. It wraps those
 * bytes in a CrossSearchHeroTeamOk, together with the search type and the requesting player id,
 * and sends it through the player skeleton. CrossSearchHeroTeamOkHandler turns the bytes back into
 * a SearchTeamOk on the receiving side.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeamOk;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 跨服查找战队
 */
public class CrossSearchHeroTeamHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSearchHeroTeamHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchHeroTeam csh = (CrossSearchHeroTeam) data;
		int teamId = csh.getTeamId();
		HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(teamId);
		SearchTeamOk ok = new SearchTeamOk();
		// For an unknown team, the reply carries team id -1 and one-element placeholder arrays, so
		// the receiver still gets a complete message. Every int field shares the same zeroed
		// array.
		if (heroTeam == null) {
			ok.setServiceName("");
			ok.setTeamId(-1);
			ok.setTeamName("");
			ok.setPhotoURL("");
			ok.setDeclaration("");
			int[] i = new int[1];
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
		} else {
			// The service name field holds this server's numeric id as text.
			ok.setServiceName(String.valueOf(Server.config.getServerId()));
			ok.setTeamId(heroTeam.getTeamId());
			ok.setTeamName(heroTeam.getTeamName());
			ok.setPhotoURL("");
			SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
			// Only a photo with status 4 is exposed in the reply. A photo with status 3 is passed
			// to addpending, and its URL stays empty.
			if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
				ok.setPhotoURL(spacePhoto.getPhotoURL());
			} else {
				if (spacePhoto != null && spacePhoto.getPhotoStatus() == 3) {
					ServiceManager.getManager().getHeroService().addpending(heroTeam.getTeamId(), spacePhoto.getPhotoURL());
				}
			}
			ok.setDeclaration(heroTeam.getDeclaration());
			// These lists are filled in step for each member, so index k in every array refers to
			// the same player.
			List<Integer> pid = new ArrayList<Integer>();
			List<Integer> hid = new ArrayList<Integer>();
			List<Integer> fid = new ArrayList<Integer>();
			List<Integer> sid = new ArrayList<Integer>();
			List<Integer> bid = new ArrayList<Integer>();
			List<Integer> wid = new ArrayList<Integer>();
			List<Integer> lid = new ArrayList<Integer>();
			List<String> nid = new ArrayList<String>();
			List<Integer> colour = new ArrayList<Integer>();
			List<Integer> bodycolour = new ArrayList<Integer>();
			// Member order follows the iteration order of the team's player id set.
			for (int teamPlayerId : heroTeam.getPlayerId()) {
				Player player = ServiceManager.getManager().getPlayerService().getPlayerById(teamPlayerId);
				pid.add(teamPlayerId);
				hid.add(player.getHeadId());
				fid.add(player.getFaceId());
				// Sex is stored as a Byte and widened to int for the array.
				sid.add((int) player.getSex().byteValue());
				bid.add(ServiceManager.getManager().getShapeService().getBodyId(player));
				wid.add(player.getWingId());
				lid.add(player.getLevel());
				nid.add(player.getName());
				colour.add(player.getHeadcolour());
				bodycolour.add(player.getBodycolour());
			}
			ok.setPlayerId(ServiceUtils.getInts(pid.toArray()));
			ok.setHeadId(ServiceUtils.getInts(hid.toArray()));
			ok.setFaceId(ServiceUtils.getInts(fid.toArray()));
			ok.setSex(ServiceUtils.getInts(sid.toArray()));
			ok.setMvp(heroTeam.getMvp());
			ok.setBodyId(ServiceUtils.getInts(bid.toArray()));
			ok.setWingId(ServiceUtils.getInts(wid.toArray()));
			ok.setLevel(ServiceUtils.getInts(lid.toArray()));
			ok.setName(ServiceUtils.getStrings(nid.toArray()));
			ok.setCaptain(heroTeam.getCaptain());
			ok.setColour(ServiceUtils.getInts(colour.toArray()));
			ok.setBodyColour(ServiceUtils.getInts(bodycolour.toArray()));
		}
		CrossSearchHeroTeamOk csho = new CrossSearchHeroTeamOk();
		// The reply is addressed to nowServerId, the server the search came from. It keeps the
		// search type and requesting player id so that server can route the result.
		csho.setServerId(csh.getNowServerId());
		byte[] byteArray = ProtocolManager.makeSegment(ok).getByteArray();
		csho.setInfoData(byteArray);
		csho.setSearchType(csh.getSearchType());
		csho.setPlayerId(csh.getPlayerId());
		ServiceManager.getManager().getPlayerSkeleton().send(csho);
	}
}
