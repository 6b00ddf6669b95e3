/*
 * Builds the reply listing every id in the player's graduation set from the mentoring service.
 * Each id's stored Player record is fetched to fill parallel arrays of name, face, head, sex,
 * level, VIP level, head colour and fight value. All of them are sent in one GetGraduationListOk.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.GetGraduationListOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Iterator;
import java.util.Set;

/**
 *	                     获取徒弟列表								
 */
public class GetGraduationListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getMyMentoring(player.getId());
		// 构造包
		Set<Integer> playerIdSet = mentoring.getGraduation();
		// Every array is sized to the set up front and filled in the set's iteration order, so
		// index i in each array describes the same player. An empty set sends empty arrays.
		int len = playerIdSet.size();
		int[] playerId = new int[len];
		String[] name = new String[len];
		int[] faceId = new int[len];
		int[] headId = new int[len];
		int[] sex = new int[len];
		int[] level = new int[len];
		int[] vipLevel = new int[len];
		int[] headcolour = new int[len];
		int[] fighting = new int[len];
		int i = 0;
		Iterator<Integer> it = playerIdSet.iterator();
		while (it.hasNext()) {
			playerId[i] = (Integer) it.next();
			Player applyer = ServiceManager.getManager().getPlayerService()
					.getPlayerById(playerId[i]);
			faceId[i] = applyer.getFaceId();
			headId[i] = applyer.getHeadId();
			// Sex is narrowed to its byte value, then stored as an int in the packet array.
			sex[i] = applyer.getSex().byteValue();
			headcolour[i] = applyer.getHeadcolour();
			level[i] = applyer.getLevel();
			vipLevel[i] = applyer.getVipLevel();
			name[i] = applyer.getName();
			fighting[i] = applyer.getFight();
			i++;
		}
		// 构造包
		GetGraduationListOk ok = new GetGraduationListOk(data.getSessionId(), data.getSerial());
		ok.setPlayerId(playerId);
		ok.setName(name);
		ok.setFaceId(faceId);
		ok.setHeadId(headId);
		ok.setSex(sex);
		ok.setHeadcolour(headcolour);
		ok.setVipLevel(vipLevel);
		ok.setLevel(level);
		ok.setFighting(fighting);
		session.write(ok);
	}
}
