/*
 * Lets a player draw a VIP rebate. The handler looks the rebate up by id through the VIP service,
 * checks the player's per-rebate status map, asks the service to perform the draw and then sends
 * an empty DrawVipRebateOk. Every failure ends as a ProtocolException carrying the localized
 * unknown-error message.
 */
package com.privelix.empire.world.server.handler.vip;

import com.privelix.empire.protocol.data.vip.DrawVipRebate;
import com.privelix.empire.protocol.data.vip.DrawVipRebateOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VipRebate;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 领取vip返利
 */
public class DrawVipRebateHandler implements IDataHandler {

	Logger log = Logger.getLogger(DrawVipRebateHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		DrawVipRebate drawVipRebat = (DrawVipRebate) data;
		try {
			// 判断是否已经领取
			int rebateId = drawVipRebat.getRebateId();
			Player player = wPlayer.getPlayer();
			ServiceManager manager = ServiceManager.getManager();
			IVipService vipService = manager.getVipService();
			VipRebate vipRebate = vipService.getVipRebateById(rebateId);
			// An id with no matching rebate is refused before the player's state is touched.
			if (vipRebate == null) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			Map<Integer, Byte> vipRebateMap = player.getVipRebateMap();
			Byte status = vipRebateMap.get(rebateId);
			// A rebate with no recorded status, or with status 1, may be drawn; any other status
			// value is refused.
			if (status != null && status.byteValue() != 1) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
			vipService.drawPlayerVipRebate(wPlayer, rebateId);
			DrawVipRebateOk ok = new DrawVipRebateOk();
			// 返回领取成功信息
			wPlayer.sendData(ok);
		}
		catch (Exception ex) {
			// The rejections thrown inside the try also land here, so they are logged and replaced
			// by a new exception with the same message text.
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
