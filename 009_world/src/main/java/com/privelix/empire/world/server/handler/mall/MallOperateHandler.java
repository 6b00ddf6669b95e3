/*
 * Carries out a mall give (operate type 1) or a claim (any other type) aimed at a friend. Checks
 * run in a fixed order: message length, friendship with the target, the caller's VIP level for
 * gives, every mall entry and count, the target's VIP level for claims, then the target's
 * mall-mail quota. A give charges the caller per currency and mails the items to the friend. A
 * claim checks the caller's own mail quota and bag, then mails the friend a request listing items
 * and mall counts. A success reply is sent only when no check has thrown or returned early.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.MallOperate;
import com.privelix.empire.protocol.data.mall.MallOperateOK;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

public class MallOperateHandler implements IDataHandler{
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		MallOperate mallOperate = (MallOperate) data;
		String message = mallOperate.getMessage();
		// Length is measured in GBK bytes, so Chinese text reaches the 250-byte cap at about half
		// as many characters as Latin text; a longer message is dropped silently with no reply.
		if(message.getBytes("gbk").length > 250){
			return;
		}
		message = KeywordsUtil.filterKeywords(message);
		int[] mallIds = mallOperate.getMallId();
		int[] counts = mallOperate.getCount();
		ServiceManager manager = ServiceManager.getManager();
		
		IOperationParamService operationParamService = manager.getOperationParamService();
		IFriendService friendService = manager.getFriendService();
		FriendInfo friendInfo = friendService.getAllFriendList(wPlayer);
		int operatePlayerId = mallOperate.getOperatePlayerId();
		Friend friend = friendService.getFriend(friendInfo, operatePlayerId);
		// A missing friend and a friendship value below the configured minimum both produce the
		// same error.
		if(friend == null || friend.getFriendNum() < operationParamService.getMallOperateFriend()){
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(
							wPlayer.getLanguage(), "FIREND_NOT_ENOUGH"));
		}
		byte operateType = mallOperate.getOperateType();
		if(operateType == 1){
			if(wPlayer.getVIPLevel() < operationParamService.getMallOperateVip()){
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "PRAY_CALL_VIP_NOT_ENOUG"));
			}
		}
		IMallService mallService = manager.getMallService();
		for(int mallId : mallIds){
			Mall mall = mallService.getMallById(mallId);
			// An unknown mall id, or an entry with transaction -1, ends the handler without any
			// reply, while a limited entry of type 1 or 2 raises an error instead.
			if(mall == null || mall.getTransaction() == -1){
				return;
			}
			byte limitType = mall.getLimitType();
			if(limitType == 1 || limitType == 2){
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "LIMIT_MALL_NOT_OPERATE"));
			}
		}
		// Only negative counts are rejected; a count of zero passes.
		for(int c : counts){
			if(c < 0){
				return;
			}
		}
		PlayerService playerService = manager.getPlayerService();
		WorldPlayer operateWorldPlayer = playerService.getWorldPlayerById(operatePlayerId);
		Player operatePlayer = operateWorldPlayer.getPlayer();
		if(operateType == 2){
			// 如果是索要，就需要对好友的VIP等级进行限制
			if(operatePlayer.getVipLevel() < operationParamService.getMallOperateVip()){
				throw new ProtocolException(GameMessageService.getGameMessage(
						wPlayer.getLanguage(), "PRAY_CALL_VIP_NOT_ENOUG"), 
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		}
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		Map<Integer, Integer> itemAndCount = new HashMap<Integer, Integer>(counts.length);
		IMailService mailService = manager.getMailService();
		// The target's mall-mail quota is checked for both gives and claims, before any currency
		// is touched.
		boolean mallMailEnough = mailService.isMallMailEnough(operatePlayerId);
		if (mallMailEnough) {
			throw new ProtocolException(GameMessageService.getGameMessage(wPlayer.getLanguage(), "MALLMAIL_ENOUGH"), 0,
					wPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
        if (operateType == 1) {
            // 获取道具列表，判断道具类型是否支持赠送和索要
    		Map<Integer, Integer> items = new HashMap<Integer, Integer>();
       	 	Map<Integer, Integer> mallCost = new HashMap<Integer, Integer>();
       	 // 验证有没有某项过期了
   	 		mallService.checkPrice(wPlayer, mallIds, counts, (byte)2, (byte)0);
      	 	int len = mallIds.length;
       	 	for (int i = 0; i < len; i++) {
				int id = mallIds[i];
				Mall mall = mallService.getMallById(id);
				
				int price = mallService.getMallPrice(wPlayer.getPlayer(), mall, counts[i], (byte)0);
				
				// Here the item id depends on the target's sex, whereas the claim branch picks it
				// by the caller's sex.
				int itemId = mall.getItemId(operatePlayer.getSex());
				int num = mall.getPriceKey(counts[i]);
				
				// Both maps are keyed by item id, so two mall entries for the same item overwrite
				// each other and the last count wins.
				itemAndCount.put(itemId, num);
	       		 // Cost is summed per currency id from getMoneyId2; for example, two entries
	       		 // costing 100 and 50 in the same currency become one entry of 150.
	       		 if (mallCost.containsKey(mall.getMoneyId2())) {
	       			 mallCost.put(mall.getMoneyId2(), mallCost.get(mall.getMoneyId2())+price);
	       		 } else {
	       			 mallCost.put(mall.getMoneyId2(), price);
	       		 }
	       		items.put(itemId, num);
			}
        	// checkGive validates the items against the receiving player before any currency is
        	// checked or spent.
        	mallService.checkGive(operateWorldPlayer, items.keySet(), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
       		 // Every currency is checked first, and only then is each one deducted.
       		 for (Map.Entry<Integer, Integer> entry : mallCost.entrySet()) {
					if (!playerItemService.enoughByItemId(wPlayer, entry.getKey(), entry.getValue())) {
						throw new ProtocolException(GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"), 0,
								wPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
					}
				}
       		 for (Map.Entry<Integer, Integer> entry : mallCost.entrySet()) {
					playerItemService.usePlayerItemByItemId(wPlayer, entry.getKey(), entry.getValue(), 96001, "");
				}
  		 	String giveMess = GameMessageService.getGameMessage(wPlayer.getLanguage(), "GIVE_MESS");
   			giveMess = giveMess.replace("{0}", wPlayer.getName());
   			String giveTheme = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MALL_GIVE");
   			giveTheme = giveTheme.replace("{0}", wPlayer.getName());
   			// Mail type 3 carries the items with an empty mall map; the claim below uses type 5
   			// and also passes the mall ids and counts.
   			mailService.addMallMail(
   					operatePlayer.getId(), 3, wPlayer.getId(), 
   					wPlayer.getName(), giveTheme, giveMess, message, items, new HashMap<Integer, Integer>(),false);
   			GameLogService.mallGiveReceive(wPlayer.getId(), operatePlayer.getId(), mallCost, items);
        } else {// 索要
        	// A claim also needs room in the caller's own mall-mail quota and a bag that is not
        	// full.
        	boolean enough = mailService.isMallMailEnough(wPlayer.getId());
			if (enough) {
				throw new ProtocolException(GameMessageService.getGameMessage(wPlayer.getLanguage(), "MINE_MALLMAIL_ENOUGH"), 0,
						wPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
			if(manager.getPlayerItemService().isFull(wPlayer)) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(
								wPlayer.getLanguage(),
								"FUND_BAG_FULL"));
			}
        	Map<Integer, Integer> mallMap = new HashMap<Integer, Integer>();
        	int len = mallIds.length;
       	 	for (int i = 0; i < len; i++) {
       	 		// If a mall id appears twice, only its last count is kept in this map.
       	 		mallMap.put(mallIds[i], counts[i]);
			}
    		Map<Integer, Integer> items = new HashMap<Integer, Integer>();
			for(int i = 0; i < mallIds.length; i++){
				Mall mall = mallService.getMallById(mallIds[i]);
				int itemId = mall.getItemId(wPlayer.getSex());
				int num = mall.getPriceKey(counts[i]);
				items.put(itemId, num);
			}
        	String giveMess = GameMessageService.getGameMessage(wPlayer.getLanguage(), "CLAIM_MESS");
   			giveMess = giveMess.replace("{0}", wPlayer.getName());
   			String claimTheme = GameMessageService.getGameMessage(wPlayer.getLanguage(), "MALL_CLAIM");
   			claimTheme = claimTheme.replace("{0}", wPlayer.getName());
			mailService.addMallMail(
   					operatePlayer.getId(), 5, wPlayer.getId(), 
   					wPlayer.getName(), claimTheme, giveMess, message, 
   					items, mallMap, false);
			try {
				// Builds "mallId,count" pairs joined by semicolons; for example, ids {5,7} with
				// counts {1,3} give "5,1;7,3".
				String itemStr = "";
				for (int i = 0; i < mallIds.length; i++) {
					if (itemStr.length()>0) {
						itemStr += ";";
					}
					itemStr += mallIds[i]+","+counts[i];
				}
				GameLogService.claim(wPlayer.getId(), itemStr, operatePlayerId);
			} catch (Exception e) {
				// Errors while logging are printed and swallowed, so a claim whose mail was
				// already sent still gets its success reply.
				e.printStackTrace();
			}
        }
        MallOperateOK ok = new MallOperateOK();
        wPlayer.sendData(ok);
	}

}
