/*
 * Lets a hero team's captain replace the team photo and declaration, then saves the team, replies
 * with the team summary and rewrites the team's summary JSON in a Redis hash.
 */
package com.privelix.empire.world.server.handler.hero;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.protocol.data.hero.NewPhotoAndDec;
import com.privelix.empire.protocol.data.hero.NewPhotoAndDecOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NewPhotoAndDecHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		NewPhotoAndDec newPhotoAndDec = (NewPhotoAndDec) data;
		if (player == null) {
			return;
		}
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team == null) {
			return;
		}
		int captain = team.getCaptain();
		// Only the captain's request takes effect; anyone else gets no reply.
		if (captain != player.getId()) {
			return;
		}
		SpacePhoto spacePhoto = new SpacePhoto();
		spacePhoto.setPhotoURL(newPhotoAndDec.getPhotoURL());
		// A null or empty URL stores photo status 2, and any other URL stores status 3.
		if(newPhotoAndDec.getPhotoURL() == null || "".equals(newPhotoAndDec.getPhotoURL())){
			spacePhoto.setPhotoStatus(2);
		} else {
			spacePhoto.setPhotoStatus(3);
		}
		team.setSpacePhoto(spacePhoto);
		team.setDeclaration(newPhotoAndDec.getDeclaration());
		ServiceManager.getManager().getHeroService().updateBean(team);

		NewPhotoAndDecOk newPhotoAndDecOk = new NewPhotoAndDecOk();
		newPhotoAndDecOk.setCaptain(team.getCaptain());
		newPhotoAndDecOk.setDeclaration(team.getDeclaration());
		// The reply's URL stays empty unless the photo read back from the team has status 4. Only
		// then is the URL sent and passed to addpending together with the team id.
		newPhotoAndDecOk.setPhotoURL("");
		spacePhoto = team.getSpacePhoto();
		if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
			newPhotoAndDecOk.setPhotoURL(spacePhoto.getPhotoURL());
			ServiceManager.getManager().getHeroService().addpending(team.getTeamId(), spacePhoto.getPhotoURL());
		}
		// Member ids are copied out of the team's id set into an int array.
		newPhotoAndDecOk.setPlayerId(ServiceUtils.getInts(team.getPlayerId().toArray()));
		newPhotoAndDecOk.setWinNum(team.getWinNum());
		newPhotoAndDecOk.setFightNum(team.getFightNum());
		newPhotoAndDecOk.setScore(team.getScore());
		newPhotoAndDecOk.setTeamName(team.getTeamName());
		newPhotoAndDecOk.setTeamId(team.getTeamId());
		
		// The cached summary always carries an empty url, whatever photo was submitted.
		Map<String, String> newmap = new HashMap<String, String>();
		newmap.put("teamid", String.valueOf(team.getTeamId()));
		newmap.put("name", team.getTeamName());
		newmap.put("url", "");
		newmap.put("winNum", String.valueOf(team.getWinNum()));
		newmap.put("totalNum", String.valueOf(team.getFightNum()));
		newmap.put("score", String.valueOf(team.getScore()));
		String jsonString = "";
		// If serialization fails, the exception is printed and an empty string is still written to
		// the hash under this team id.
		try {
			jsonString = JsonUtil.getJsonString(newmap);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		ServiceManager.getManager().getRedisService().addHash("TEAM:MES:KEY", String.valueOf(team.getTeamId()), jsonString);
		// The reply goes only to the captain who sent the request.
		worldPlayer.sendData(newPhotoAndDecOk);
	}

	
}
