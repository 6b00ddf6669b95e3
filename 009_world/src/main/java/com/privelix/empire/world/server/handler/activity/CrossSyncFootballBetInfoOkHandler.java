/*
 * Keeps the football quiz summary in Redis under a fixed key. An init message stores its info data
 * there; any other message reads the stored value back and sends it out through the player
 * skeleton as a CrossSyncFootballBetInfo.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossSyncFootballBetInfo;
import com.privelix.empire.protocol.data.activity.CrossSyncFootballBetInfoOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import org.apache.commons.lang.StringUtils;

public class CrossSyncFootballBetInfoOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSyncFootballBetInfoOk req = (CrossSyncFootballBetInfoOk) data;
		IRedisService redisService = ServiceManager.getManager()
				.getRedisService();
		if (req.isInit()) {
			redisService.setVal("FOOTBALL:QUIZ:SUMMARY", req.getInfoData());
		} else {
			CrossSyncFootballBetInfo ok = new CrossSyncFootballBetInfo();
			String infoData = redisService.getValue("FOOTBALL:QUIZ:SUMMARY");
			// isEmpty covers both a missing key (null) and an empty string, so the reply always
			// carries at least "[]".
			if (StringUtils.isEmpty(infoData)) {
				infoData = "[]";
			}
			ok.setInfoData(infoData);
			ServiceManager.getManager().getPlayerSkeleton().send(ok);
		}
	}
}
