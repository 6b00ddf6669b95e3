/*
 * Answers a request for the player's current lucky box state. It turns the record's map of
 * position to card id into parallel index and card id lists, and for each card adds its turn count
 * from the record's count map, or 0 when the card has no entry. The reply also carries today's
 * turn count, the cost of the next turn, the free turns left, the daily reward version and the
 * player's ratio.
 */
package com.privelix.empire.world.server.handler.luckybox;

import com.privelix.empire.protocol.data.luckybox.GetPlayerCardsRecordOK;
import com.privelix.empire.world.bean.DailyLuckyBoxReward;
import com.privelix.empire.world.bean.PlayerLuckyBoxRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ILuckyBoxService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
* @desc 获取玩家翻盘记录
 */
public class GetPlayerCardsRecordHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetPlayerCardsRecordHandler.class);

	public GetPlayerCardsRecordHandler() {
	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

		ILuckyBoxService luckyBoxService = ServiceManager.getManager().getLuckyBoxService();
		// 玩家翻开的卡牌和次数
		PlayerLuckyBoxRecord record = ServiceManager.getManager().getLuckyBoxService()
				.getPlayerLuckyBoxRewardRecord(worldPlayer);

		// Keys are board positions and values are card ids; countMap is keyed by card id, not by
		// position.
		Map<Integer, Integer> map = record.getCardMap();

		Map<Integer, Integer> countMap = record.getCountMap();
		Set<Integer> setKey = map.keySet();

		Iterator<Integer> keyIt = setKey.iterator();
		List<Integer> index = new ArrayList<Integer>();
        List<Integer> cardId = new ArrayList<Integer>();
        List<Integer> count = new ArrayList<Integer>();
		// All three lists grow together, so entry i of each describes the same position; the order
		// follows the map's key set.
		while (keyIt.hasNext()) {
			int indexKey = keyIt.next();
			index.add(indexKey);
			cardId.add(map.get(indexKey));
			if(countMap.containsKey(map.get(indexKey))){
				count.add(countMap.get(map.get(indexKey)));
			}else{
				count.add(0);
			}
		}
		// With no turned cards, index and cardId each get a single 0 while count stays empty, so
		// the client always gets at least one entry in those two arrays.
		if(setKey.size() == 0){
			index.add(0);
			cardId.add(0);
		}

		// The record is fetched again from the service here rather than read from the record
		// above.
		int playerTodayTurnCardTimes = luckyBoxService.getPlayerLuckyBoxRewardRecord(worldPlayer).getTurnCardTimes();

		int curTurnCost = luckyBoxService.getCurTurnCardCost(worldPlayer);

		DailyLuckyBoxReward dlBoxReward = luckyBoxService.getDailyLuckyBoxReward();

		// 封装数据
		GetPlayerCardsRecordOK getOk = new GetPlayerCardsRecordOK();
		getOk.setIndex(ServiceUtils.getInts(index.toArray()));
		getOk.setCardId(ServiceUtils.getInts(cardId.toArray()));
		getOk.setCurTurnCost(curTurnCost);
		getOk.setTodayTurnedTimes(playerTodayTurnCardTimes);
		getOk.setFreeTimes(luckyBoxService.getFreeTurnCardTimes(worldPlayer));
		// The version lets the client match this state to the reward list from
		// GetSysCardsListHandler; TurnCardHandler compares it to decide whether a turn is allowed.
		getOk.setVersion(dlBoxReward.getVersion());
		getOk.setRatio(record.getRatio());
		getOk.setCount(ServiceUtils.getInts(count.toArray()));
		// 要发送的消息对象
		worldPlayer.sendData(getOk);

	}

}
