/*
 * Returns to a team captain the players who have applied to join the team. After resolving the
 * player and team, it walks the team's apply set. Each applicant who no longer loads, or who
 * already has a team, is removed from the set returned by getApply. Each remaining applicant's
 * profile fields are copied into index-aligned arrays of one GetApplyListOk sent back to the
 * captain.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.GetApplyListOk;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 获取申请加入战队的玩家列表
 */
public class GetApplyListHandler implements IDataHandler {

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

        int heroTeamId = player.getHeroTeamId();

        // A player without a team gets a silent return and no reply.
        if (heroTeamId == 0) {
            return;
        }

        HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(heroTeamId);

        if (heroTeam == null) {
            return;
        }

        int captain = heroTeam.getCaptain();
        // Only the captain may view applications, and any other member receives a localized
        // NOT_CAPTAIN protocol error.
        if (captain != player.getId()) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_CAPTAIN"), data.getSerial(),
                    data.getSessionId(), data.getType(), data.getSubType());
        }

        Set<Integer> apply = heroTeam.getApply();
        // Stale ids are gathered first and removed after the loop, because removing from a
        // standard set during its for-each iteration throws ConcurrentModificationException.
        Set<Integer> dele = new HashSet<>();
        List<Player> applyerList = new ArrayList<>();
        for (Integer applyId : apply) {
            Player applyer = ServiceManager.getManager().getPlayerService().getPlayerById(applyId);
            // An applicant whose team id is above 0 already belongs to a team and is dropped, e.g.
            // one with team id 7; an id that loads no player is dropped too.
            if (applyer == null || applyer.getHeroTeamId() > 0) {
                dele.add(applyId);
                continue;
            }
            applyerList.add(applyer);
        }
        for (Integer applyId : dele) {
            apply.remove(applyId);
        }
        GetApplyListOk ok = new GetApplyListOk();
        // All ten arrays are indexed by the applicant's position in applyerList, so entry i of
        // each describes the same player; no remaining applicants means empty arrays are sent.
        int[] playerId = new int[applyerList.size()];
        int[] level = new int[applyerList.size()];
        String[] playerName = new String[applyerList.size()];
        int[] outTeamNum = new int[applyerList.size()];
        int[] fighte = new int[applyerList.size()];
        int[] faceId = new int[applyerList.size()];
        int[] headId = new int[applyerList.size()];
        int[] sex = new int[applyerList.size()];
        int[] vip = new int[applyerList.size()];
        int[] colour = new int[applyerList.size()];
        for (int i = 0; i < applyerList.size(); i++) {
            Player applyer = applyerList.get(i);
            playerId[i] = applyer.getId();
            level[i] = applyer.getLevel();
            playerName[i] = applyer.getName();
            outTeamNum[i] = applyer.getOutHeroTeamINum();
            fighte[i] = applyer.getFight();
            faceId[i] = applyer.getFaceId();
            headId[i] = applyer.getHeadId();
            sex[i] = applyer.getSex();
            vip[i] = applyer.getVipLevel();
            colour[i] = applyer.getHeadcolour();
        }
        ok.setFaceId(faceId);
        ok.setFighte(fighte);
        ok.setHeadId(headId);
        ok.setLevel(level);
        ok.setOutTeamNum(outTeamNum);
        ok.setPlayerId(playerId);
        ok.setPlayerName(playerName);
        ok.setSex(sex);
        ok.setVip(vip);
        ok.setColour(colour);
        worldPlayer.sendData(ok);
    }
}
