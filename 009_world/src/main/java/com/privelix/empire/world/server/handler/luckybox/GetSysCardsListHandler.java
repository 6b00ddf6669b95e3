/*
 * Sends the player today's lucky box card ids from the daily reward list, along with the free
 * turns left and the daily version. The client sends that version back with each turn, and
 * TurnCardHandler refuses to turn a card when it no longer matches.
 */
package com.privelix.empire.world.server.handler.luckybox;

import com.privelix.empire.protocol.data.luckybox.GetSysCardsListOK;
import com.privelix.empire.world.bean.DailyLuckyBoxReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ILuckyBoxService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
* @desc 获取今天将展示的系统卡牌
 */
public class GetSysCardsListHandler implements IDataHandler {

	Logger	log	= Logger.getLogger(GetSysCardsListHandler.class);
	public GetSysCardsListHandler() {
	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		
		ILuckyBoxService luckyBoxService = ServiceManager.getManager().getLuckyBoxService();
		//今日翻卡奖励
		DailyLuckyBoxReward dlBoxReward = luckyBoxService.getDailyLuckyBoxReward();
		
		//封装数据
		GetSysCardsListOK gscListOk = new GetSysCardsListOK();
		// The reward list is converted element by element to an int array, so the order of the
		// card ids is the list's order.
		int[] cardId = ServiceUtils.getInts(dlBoxReward.getRewardList().toArray());
		gscListOk.setCardId(cardId);
		gscListOk.setFreeTimes(luckyBoxService.getFreeTurnCardTimes(worldPlayer));
		gscListOk.setVersion(dlBoxReward.getVersion());
		
		//要发送的消息对象
		worldPlayer.sendData(gscListOk);
	}

}
