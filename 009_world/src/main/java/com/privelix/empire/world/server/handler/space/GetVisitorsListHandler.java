/*
 * Builds the visitor list of the requesting player's space. It copies the stored visitors and
 * reverses the copy, collects their ids, and fetches social info and server ids for all of them in
 * two batch calls. It then fills parallel lists with id, name, level, head image, server id and
 * visit date, skipping visitors with no social info. Finally it adds the total and today's visitor
 * counts and writes the reply with the request's session id and serial.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.GetVisitorsListOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceVisitors;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取访客列表
 */
public class GetVisitorsListHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetVisitorsListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			// Copying first means the reverse below changes only this local list, never the one
			// held by the space object.
			List<SpaceVisitors> visitorsList = new ArrayList<SpaceVisitors>(playerSpace.getVisitorsList());
			Collections.reverse(visitorsList);
			
			// These six lists are kept index-aligned; the reply's arrays must line up entry by
			// entry.
			List<Integer> playerId = new ArrayList<Integer>();
			List<String> playerName = new ArrayList<String>();
			List<Integer> playerLevel = new ArrayList<Integer>();
			List<String> headScul = new ArrayList<String>();
			List<String> interviewTime = new ArrayList<String>();
			List<Integer> serverId = new ArrayList<Integer>();
			
			
			//先取出所有访客的id
			List<String> pidStr = new ArrayList<String>();
			// Null entries are left out of the id batch.
			for(int i=0;i<visitorsList.size();i++){
				if(visitorsList.get(i)!=null){
					pidStr.add(String.valueOf(visitorsList.get(i).getPlayerId()));
				}
			}
			//批量请求所有的数据
			String[] hashKeys = new String[pidStr.size()];
			// The ids are passed as strings to the two batch lookups, keyed the same way.
			for(int i=0;i<pidStr.size();i++){
				hashKeys[i] = pidStr.get(i);
			}
			//数据具体信息
			Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys);
			//数据服务器信息
			Map<Integer, Integer> serverIdMap = playerService.getPlayerServerIdMap(hashKeys);
			// Walks the reversed list, so reply order follows the reversed stored order.
			for(SpaceVisitors spaceVisitors : visitorsList){
				
				PlayerSocialInfo psi = playerMap.get(spaceVisitors.getPlayerId());
				
				// A visitor without social info is skipped entirely, which keeps all six lists the
				// same length.
				if(psi == null){
					continue ;
				}
				playerId.add(spaceVisitors.getPlayerId());
				playerName.add(psi.getName());
				playerLevel.add(psi.getLevel());
				headScul.add(psi.getHeadScul());
				// The server id comes from the second batch map under the same player id used for
				// the social info.
				serverId.add(serverIdMap.get(spaceVisitors.getPlayerId()));
				// The access time is stored in seconds and multiplied by 1000L in long arithmetic
				// to get milliseconds; for example 1000 seconds becomes 1,000,000 ms, then it is
				// formatted as year-month-day.
				interviewTime.add(DateUtil.format(new Date(spaceVisitors.getAccessTime()* 1000L), "yyyy-MM-dd"));
			}
			
			
			GetVisitorsListOk gvlo = new GetVisitorsListOk(data.getSessionId(), data.getSerial());
			// Each list is turned into an array for the reply in the same order, so index i in
			// every array describes the same visitor.
			gvlo.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
			gvlo.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
			gvlo.setPlayerLevel(ServiceUtils.getInts(playerLevel.toArray()));
			gvlo.setHeadScul(ServiceUtils.getStrings(headScul.toArray()));
			gvlo.setInterviewTime(ServiceUtils.getStrings(interviewTime.toArray()));
			// The total and today counts come from the space object, not from the length of the
			// filtered list.
			gvlo.setVisitorsNum(playerSpace.getAllVisitors());
			gvlo.setTodayNum(playerSpace.getTodayVisitors());
			gvlo.setServerId(ServiceUtils.getInts(serverId.toArray()));
			session.write(gvlo);
		} catch (Exception ex) {
			log.error(ex, ex);
			// Any failure is logged and rethrown as a localized unknown-error ProtocolException
			// with the request's serial, session, type and subtype.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}
}
