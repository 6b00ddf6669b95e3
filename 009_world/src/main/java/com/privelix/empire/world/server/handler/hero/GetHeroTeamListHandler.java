/*
 * Sends every hero team's id, name, member count and photo URL in four index-aligned arrays. A
 * team's URL is filled only when its photo status is 4. Status 3 leaves the URL empty and passes
 * the team id and URL to the hero service's addpending. Any other status, or no photo, leaves it
 * empty.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.GetHeroTeamListOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 战队列表请求
 */
public class GetHeroTeamListHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        //获取所属Session
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        //会话
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        //玩家对象，是数据库对象
        Player player = worldPlayer.getPlayer();

        if (player == null) {
            return;
        }

        List<HeroTeam> teamList = ServiceManager.getManager().getHeroService().getTeamList();
        int[] teamId = new int[teamList.size()];
        String[] teamName = new String[teamList.size()];
        int[] playerNum = new int[teamList.size()];
        String[] photoURL = new String[teamList.size()];

        for (int i = 0; i < teamList.size(); i++) {
            HeroTeam heroTeam = teamList.get(i);
            teamId[i] = heroTeam.getTeamId();
            teamName[i] = heroTeam.getTeamName();
            // The member count is the size of the team's player-id collection.
            playerNum[i] = heroTeam.getPlayerId().size();
            photoURL[i] = "";
            SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
            // Example: status 4 sends the stored URL, while status 3 sends "" and calls addpending
            // again on every list request as long as the status stays 3.
            if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
                photoURL[i] = spacePhoto.getPhotoURL();
            } else if (spacePhoto != null && spacePhoto.getPhotoStatus() == 3) {
                ServiceManager.getManager().getHeroService().addpending(heroTeam.getTeamId(), spacePhoto.getPhotoURL());
            }
        }
        GetHeroTeamListOk ok = new GetHeroTeamListOk();
        ok.setPhotoURL(photoURL);
        ok.setTeamId(teamId);
        ok.setTeamName(teamName);
        ok.setPlayerNum(playerNum);
        worldPlayer.sendData(ok);
    }
}
