/*
 * Resets the player's awake talents at the cost of one of item 809. The item's stock is checked
 * first, the awake service then does the reset, and the item is consumed only if the reset reports
 * success. In every case the player gets ResetTalentNumOk with the status and the current talents
 * and skill.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.protocol.data.awake.ResetTalentNumOk;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 重置觉醒天赋
 */
public class ResetTalentNumHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		ServiceManager manager = ServiceManager.getManager();
		IAwakeService awakeService = manager.getAwakeService();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		
		PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);
		// 判断重置道具是否足够
		if (!playerItemService.enoughByItemId(wPlayer, 809, 1)) {
			// 物品不足
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
		}
		// 重置天赋
		boolean success = awakeService.resetTalentNum(wPlayer);
		// A failed reset keeps the item. The reply status is 1 for success and 2 for failure.
		if (success) {
			// 消耗重置道具
			playerItemService.usePlayerItemByItemId(wPlayer, 809, 1, 123022);
		}
		// Read again after the reset so the reply carries the talents and skill as they now stand.
		playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);
		ResetTalentNumOk ok = new ResetTalentNumOk();
		ok.setStatus(success ? 1 : 2);
		ok.setTalentId(ServiceUtils.getInts(playerAwakeInfo.getTalentSet().toArray()));
		ok.setSkill(playerAwakeInfo.getSkill());
		wPlayer.sendData(ok);
	}
}
