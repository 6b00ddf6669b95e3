/*
 * Answers a cross-server recommendation request. It asks the player service for candidates
 * matching the requester's id, sex, cross flag and server id, and flattens them into parallel
 * arrays. Then it sends a new CrossRecommentInfoOk to the server id taken from the request. Index
 * i of every array describes the same candidate.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;
import com.privelix.empire.protocol.data.space.CrossRecommentInfo;
import com.privelix.empire.protocol.data.space.CrossRecommentInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 跨服推荐列表
 *
 */
public class CrossRecommentInfoHandler implements IDataHandler{

	Logger  log=Logger.getLogger(CrossRecommentInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossRecommentInfo recomment=(CrossRecommentInfo)data;
		byte sex=recomment.getSex();
		int targetId=recomment.getPlayerId();
		int serverId=recomment.getServerId();
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		// The returned list must not be null, since its size is read next. That size fixes the
		// length of all six arrays, so an empty list produces a reply with empty arrays.
		List<AddCrossRecommentInfo> recommentInfos=playerService.recommentInfos(targetId, sex, recomment.getIsCross(), serverId);
		int size=recommentInfos.size();
		int[] playerIdArray=new int[size];
		int[] serverIdArray=new int[size];
		int[] levelArray=new int[size];
		String[] playerNameArray=new String[size];
		String[] photoUrlArray=new String[size];
		int[] sexArray=new int[size];
		// For example, with two candidates, playerIdArray[1], serverIdArray[1] and
		// photoUrlArray[1] all come from recommentInfos.get(1), keeping the arrays aligned.
		for(int i=0;i<size;i++){
			AddCrossRecommentInfo addCrossRecommentInfo = recommentInfos.get(i);
			playerIdArray[i]=addCrossRecommentInfo.getPlayerId();
			serverIdArray[i]=addCrossRecommentInfo.getServerId();
			levelArray[i]=addCrossRecommentInfo.getLevel();
			playerNameArray[i]=addCrossRecommentInfo.getPlayerName();
			photoUrlArray[i]=addCrossRecommentInfo.getPhotoUrl();
			sexArray[i]=addCrossRecommentInfo.getSex();
		}
		CrossRecommentInfoOk info=new CrossRecommentInfoOk();
		// The reply holds the requester's own id next to the candidate arrays, so each candidate
		// list stays tied to the player who asked.
		info.setPlayerId(targetId);
		info.setPlayerIds(playerIdArray);
		info.setServerIds(serverIdArray);
		info.setLevels(levelArray);
		info.setPlayerNames(playerNameArray);
		info.setPhotoUrl(photoUrlArray);
		info.setSexs(sexArray);
		ISessionService sessionService = manager.getSessionService();
		// The reply is routed by the request's server id, not by any candidate's server id, even
		// when candidates come from other servers.
		sessionService.sendMessageToServer(info, String.valueOf(serverId));
	}

}
