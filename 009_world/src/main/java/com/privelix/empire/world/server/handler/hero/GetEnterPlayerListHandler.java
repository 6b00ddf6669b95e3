/*
 * Sends the teams entered in the group stage with their ranks, plus the sender's team score and
 * qualification flag. Entrant team ids come from the MATCH:KEY Redis set, and their order comes
 * from walking the HERO:TEAM:RANK sorted set. Each walked team that is an entrant is numbered 1,
 * 2, 3 in that order. Its name and url are read from its JSON entry in the TEAM:MES:KEY hash.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.GetEnterPlayerListOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Tuple;

/**
 * (玩家可以进入小组赛)
 */
public class GetEnterPlayerListHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        //获取所属Session
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        //会话
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        GetEnterPlayerListOk getEnterPlayerListOk = new GetEnterPlayerListOk();
        // 我的战队ID
        int myTeamId = worldPlayer.getPlayer().getHeroTeamId();
        ServiceManager.getManager().getCacheService();
        HeroTeam myHeroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(myTeamId);
        // A missing team record reports a team score of 0.
        if (myHeroTeam == null) {
            getEnterPlayerListOk.setMyTeamScore(0);
        } else {
            getEnterPlayerListOk.setMyTeamScore(myHeroTeam.getScore()); // 战队积分
        }
        // 从redis中取参赛战队
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        List<String> allSet = redisService.getAllSet("MATCH:KEY");
        List<String> list = new ArrayList<String>();
        if (allSet != null) {
            list.addAll(allSet);
        }
        // Team ids are stored as strings, so the player's team id is converted before the lookup;
        // a null set means flag 0.
        if (allSet != null && allSet.contains(String.valueOf(worldPlayer.getPlayer().getHeroTeamId()))) {
            getEnterPlayerListOk.setMyTeamTatus((byte) 1); // 战队是否有资格进入小组赛 1：有，0：没有
        } else {
            getEnterPlayerListOk.setMyTeamTatus((byte) 0);
        }

        // 战队排名表
        Set<Tuple> sortedSet = redisService.getSortedSet("HERO:TEAM:RANK", 0L, -1L);
        if (sortedSet == null) {
            sortedSet = new LinkedHashSet<Tuple>();
        }

        // 参赛战队无数据
        if (list == null) {
            list = new ArrayList<String>();
        }
        ArrayList<Integer> teamIdList = new ArrayList<Integer>();
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<Integer> scoreList = new ArrayList<Integer>();
        ArrayList<Integer> rankList = new ArrayList<Integer>();
        ArrayList<String> nameList = new ArrayList<String>();
        // 战队表中的排名
        int rank = 0;
        // 循环战队表，拆分比赛战队信息
        Map<String, Object> tempMap = null;
        // rank counts only entrant teams, so it is a position among entrants; e.g. if the first
        // and third walked teams are entrants they get ranks 1 and 2.
        for (Tuple tuple : sortedSet) {
            if (list.contains(tuple.getElement())) {
                rank++;
                teamIdList.add(Integer.parseInt(tuple.getElement()));
                // Missing url or name keys in the team's JSON become the text "null" through
                // String.valueOf.
                tempMap = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", tuple.getElement()));
                urlList.add(String.valueOf(tempMap.get("url")));
                // The tuple score is a double, and the cast drops any fraction.
                scoreList.add((int) tuple.getScore());
                rankList.add(rank);
                nameList.add(String.valueOf(tempMap.get("name")));
            }
        }

        // The five lists grow together inside the same branch, so index i of every array refers to
        // the same team.
        int size = teamIdList.size();
        getEnterPlayerListOk.setTeamId(ServiceUtils.getInts(teamIdList.toArray()));
        getEnterPlayerListOk.setUrl(urlList.toArray(new String[size]));
        getEnterPlayerListOk.setScore(ServiceUtils.getInts(scoreList.toArray()));
        getEnterPlayerListOk.setRank(ServiceUtils.getInts(rankList.toArray()));
        getEnterPlayerListOk.setName(nameList.toArray(new String[size]));
        worldPlayer.sendData(getEnterPlayerListOk);
    }
}
