/*
 * Sends a player two replies about their own mentoring record. The first is an ApplerList of at
 * most five applicants with their messages and the record's applier state. The second is a LogList
 * of every entry in the record's log queue. Applicant details come from the stored applicant entry
 * when it carries a level, otherwise from the player service; log details always come from the
 * player service.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.ApplerList;
import com.privelix.empire.protocol.data.mentoring.LogList;
import com.privelix.empire.world.bean.MentoringAppler;
import com.privelix.empire.world.bean.MentoringLog;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Queue;

/**
 *	                     获取拜师留言列表								
 */
public class GetMentoringMessageHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getMyMentoring(player.getId());
		// 构造包
		List<MentoringAppler> applyers = mentoring.getApplyers();
		int len = applyers.size();
		// The cap keeps the first five in list order. For example, eight applicants send indexes 0
		// to 4 only.
		len = len > 5 ? 5 : len;
		int[] playerId = new int[len];
		int[] faceId = new int[len];
		int[] headId = new int[len];
		String[] message = new String[len];
		int[] sex = new int[len];
		int[] level = new int[len];
		int[] vipLevel = new int[len];
		int[] headcolour = new int[len];
		for (int i = 0; i < len; i++) {
			MentoringAppler applyer = applyers.get(i);
			playerId[i] = applyer.getPlayerId();
			faceId[i] = applyer.getFaceId();
			headId[i] = applyer.getHeadId();
			message[i] = applyer.getMessage();
			sex[i] = applyer.getSex();
			// A level above 0 means the entry's own head colour, level and VIP level are used.
			// Otherwise those three are read from the player's current record. Face, head, sex and
			// message always come from the applicant entry.
			if (applyer.getLevel() > 0) {
				headcolour[i] = applyer.getHeadcolour();
				level[i] = applyer.getLevel();
				vipLevel[i] = applyer.getVipLevel();
			} else {
				Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(playerId[i]);
				headcolour[i] = playerById.getHeadcolour();
				level[i] = playerById.getLevel();
				vipLevel[i] = playerById.getVipLevel();
			}
		}
		// 构造包
		ApplerList ok = new ApplerList(data.getSessionId(), data.getSerial());
		ok.setPlayerId(playerId);
		ok.setFaceId(faceId);
		ok.setHeadId(headId);
		ok.setMessage(message);
		ok.setSex(sex);
		ok.setHeadcolour(headcolour);
		ok.setVipLevel(vipLevel);
		ok.setLevel(level);
		ok.setApplerState(mentoring.getApplerState());
		// The applicant packet is written before the logs are read, so each request sends two
		// packets, applicants first.
		session.write(ok);
		// 获取日志
		Queue<MentoringLog> logs = mentoring.getLogs();
		// Log arrays are sized to the whole queue with no cap and filled in the queue's iteration
		// order.
		len = logs.size();
		message = new String[len];
		int[] createTime = new int[len];
		int[] playerIds = new int[len];
		int[] headIds = new int[len];
		int[] faceIds = new int[len];
		int[] sexs = new int[len];
		int[] levels = new int[len];
		int[] vipLevels = new int[len];
		int[] headcolours = new int[len];
		int i = 0;
		for (MentoringLog log : logs) {
			message[i] = log.getMessage();
			// Creation time is sent as whole seconds since the epoch in an int. For example,
			// 1500000000123 ms becomes 1500000000.
			createTime[i] = (int) (log.getCreateTime().getTime() / 1000);
			Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(log.getPlayerId());
			// When the logged player does not resolve, that entry keeps its message and time, but
			// its player fields stay 0.
			if (playerById != null) {
				playerIds[i] = playerById.getId();
				headIds[i] = playerById.getHeadId();
				faceIds[i] = playerById.getFaceId();
				sexs[i] = playerById.getSex().byteValue();
				headcolours[i] = playerById.getHeadcolour();
				levels[i] = playerById.getLevel();
				vipLevels[i] = playerById.getVipLevel();
			}
			// i advances outside the null check so each index stays aligned with its queue
			// position even when a player is missing.
			i++;
		}
		// 构造包
		LogList log = new LogList(data.getSessionId(), data.getSerial());
		log.setMessage(message);
		log.setCreateTime(createTime);
		log.setPlayerIds(playerIds);
		log.setFaceIds(faceIds);
		log.setHeadIds(headIds);
		log.setSexs(sexs);
		log.setHeadcolour(headcolours);
		log.setVipLevel(vipLevels);
		log.setLevel(levels);
		session.write(log);
	}

}
