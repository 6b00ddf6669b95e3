/*
 * Builds the list of hero matches that can be watched and sends it back to the requesting player.
 * Each hash entry under HERO:TEAMID:BATTLEING is a match ID mapped to BattleInfo JSON. For each
 * match, both teams' name and photo URL are looked up through the hero service. Only matches where
 * both teams resolve are added to six parallel arrays. The arrays are then packed into a
 * GetWatchListOk.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.GetWatchListOk;
import com.privelix.empire.world.battle.BattleInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获得观战列表Handler
 */
public class GetWatchListHandler implements IDataHandler{

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {
		//获取连接SESSION
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		//通过session ID 获得连接玩家
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		//获得英雄service
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		//获得redis service 
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		
		// idl, watchNum and channel get one element per listed match, while teamIdl, teamNamel and
		// photoURLl get two (team 1 then team 2). Example: three listed matches give id and
		// channel arrays of length 3 and teamId, name and url arrays of length 6, with match k's
		// teams at 2k and 2k+1.
		List<Integer> idl = new ArrayList<Integer>();
		List<Integer> teamIdl = new ArrayList<Integer>();
		List<String> teamNamel = new ArrayList<String>();
		List<String> photoURLl = new ArrayList<String>();
		List<Integer> watchNum = new ArrayList<Integer>();
		List<Integer> channel = new ArrayList<Integer>();
		
		//redis 获得所有正在进行的比赛信息
		Map<String, String> battleingIdMap = redisService.getHashValues("HERO:TEAMID:BATTLEING");
		//遍历map
		Iterator<Map.Entry<String,String>> iter = battleingIdMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,String> entry = iter.next();
			//将正在进行的比赛信息json转为实体
			BattleInfo battleInfo = (BattleInfo)JsonUtil.readValue(entry.getValue(), BattleInfo.class);
			List<String> teamNames = new ArrayList<String>();
			List<String> photoURLs = new ArrayList<String>();
			// Team 1 is fetched first. A missing or empty team record stops the loop, so teamNames
			// then holds fewer than two names and the match is skipped below.
			for(int i = 0;i<2;i++){
				String teamMes = null;
				if(i == 0){
					teamMes = heroService.getTeamMes(battleInfo.getTeamId1());
				}else{
					teamMes = heroService.getTeamMes(battleInfo.getTeamId2());
				}
				if(teamMes == null || "".equals(teamMes)){
					break;
				}
				// The team record is JSON that must carry "name" and "url" keys; toString() on a
				// missing key would throw NullPointerException and abort the whole request.
				Map<String,Object> parseMap = JsonUtil.parseMap(teamMes);
				teamNames.add(parseMap.get("name").toString());
				photoURLs.add(parseMap.get("url").toString());
				
				
			}
			if(teamNames.size() == 2){
				// The hash key is the match ID and must be a decimal integer, or parseInt throws
				// NumberFormatException.
				idl.add(Integer.parseInt(entry.getKey()));
				
				teamIdl.add(battleInfo.getTeamId1());
				teamIdl.add(battleInfo.getTeamId2());
				
				teamNamel.add(teamNames.get(0));
				teamNamel.add(teamNames.get(1));
				
				photoURLl.add(photoURLs.get(0));
				photoURLl.add(photoURLs.get(1));
				
				watchNum.add(battleInfo.getWatchNum());
				
				//判断比赛的赛程
				if(battleInfo.getSchedule() >= 2&&battleInfo.getSchedule()<= 4){
					channel.add(2);//32签
				}else if(battleInfo.getSchedule() >= 5 && battleInfo.getSchedule()<= 7){
					channel.add(3);//16签
				}else if(battleInfo.getSchedule() >= 8 && battleInfo.getSchedule()<= 10){
					channel.add(4);//8签
				}else if(battleInfo.getSchedule() >= 11 && battleInfo.getSchedule()<= 13){
					channel.add(5);//4签
				}else if(battleInfo.getSchedule() >= 14 && battleInfo.getSchedule()<= 16){
					channel.add(6);//冠亚军决赛
				}else{
					channel.add(1);//小组赛
				}
				
			}
		}
		
		//返回消息
		GetWatchListOk ok = new GetWatchListOk();
		ok.setId(ServiceUtils.getInts(idl.toArray()));
		ok.setTeamId(ServiceUtils.getInts(teamIdl.toArray()));
		ok.setName(ServiceUtils.getStrings(teamNamel.toArray()));
		ok.setUrl(ServiceUtils.getStrings(photoURLl.toArray()));
		ok.setWatchNum(ServiceUtils.getInts(watchNum.toArray()));
		ok.setChannel(ServiceUtils.getInts(channel.toArray()));
		worldPlayer.sendData(ok);
	}
}
