/*
 * Sends the player's full mining log in one reply. After the mining record is loaded and checked,
 * each log entry is split into five parallel lists, one per field: type, time, item id, experience
 * and level. Each list becomes an array on the reply, so index i across all five arrays describes
 * the same entry.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.MiningLogOk;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.PlayerMiningLog;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 　处理器：获取挖矿日志<br/>
 * 　类型：消息<br/>
 * 功能:获取挖矿日志<br/>
 * 　Server: 发送给服务器<br/>
 */
public class MiningLogHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		miningService.checkMining(pm);
		MiningLogOk ok = new MiningLogOk();

		List<Integer> logtype = new ArrayList<Integer>();
		List<String> time = new ArrayList<String>();
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> miningExp = new ArrayList<Integer>();
		List<Integer> miningLevel = new ArrayList<Integer>();

		List<PlayerMiningLog> logList = new ArrayList<PlayerMiningLog>();
		// The log is copied into a new list before the loop, so iteration walks a snapshot rather
		// than the record's own list.
		logList.addAll(pm.getLogList());
		for (PlayerMiningLog pml : logList) {
			logtype.add(pml.getType());
			// Times are kept in milliseconds and sent as whole seconds in text. For example, 1500
			// ms becomes "1", because long division drops the remainder.
			time.add(String.valueOf(pml.getTime() / 1000l));
			itemId.add(pml.getItemId());
			miningExp.add(pml.getMiningExp());
			miningLevel.add(pml.getMiningLevel());
		}
		ok.setLogtype(ServiceUtils.getInts(logtype.toArray()));
		ok.setTime(ServiceUtils.getStrings(time.toArray()));
		ok.setItemId(ServiceUtils.getInts(itemId.toArray()));
		ok.setMiningExp(ServiceUtils.getInts(miningExp.toArray()));
		ok.setMiningLevel(ServiceUtils.getInts(miningLevel.toArray()));
		player.sendData(ok);
	}

}
