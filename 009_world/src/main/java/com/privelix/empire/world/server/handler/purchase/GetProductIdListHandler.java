/*
 * Builds the list of products a logged-in player can buy on the requested channel and writes it
 * back on the session. It first walks the channel's recharge entries and drops any entry the
 * player cannot buy now, or whose type is shown through other handlers. It then copies each
 * remaining entry into parallel arrays, one slot per product. The remark and display flag depend
 * on whether the player has already recharged that type. Errors are only logged, so a failed
 * request gets no reply.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.GetProductIdList;
import com.privelix.empire.protocol.data.purchase.GetProductIdListOK;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取产品ID列表 处理器
 */
public class GetProductIdListHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetProductIdListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		
		GetProductIdList getProductIdList = (GetProductIdList) data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(player == null){ //未登陆
			return;
		}
		
		try {
			IPlayerItemService playerItemService = ServiceManager
					.getManager().getPlayerItemService();
			List<Recharge> rechargeList = ServiceManager.getManager()
					.getRechargeService()
					.getRechargeListByChannel(getProductIdList.getChannelId());
			PlayerItem cardInfo = null;
			int cardDays = 0;

			// 判断每一个充值项目
			for (int i = rechargeList.size() - 1; i >= 0; i--) {
				Recharge recharge = (Recharge) rechargeList.get(i);

				// Item 52 is removed once isHasMonthCard reports the player already has it; this
				// branch runs before the type tests, so the type of such an entry is never
				// checked.
				if (recharge.getItemId() == 52) {
					if (playerItemService.isHasMonthCard(player.getId(),recharge.getItemId())) { // 已买过月卡
						rechargeList.remove(i);
					}
					continue;
				} else if (recharge.getItemId() == 50) {
					// 获取玩家的卡信息
					cardInfo = playerItemService.getPlayerItemByItemId(player.getId(), recharge.getItemId());

					// With no stored card item the entry stays on sale; with one, it is hidden
					// once the remaining days reach the configured limit, e.g. with a limit of 30,
					// 30 days left hides it and 29 keeps it.
					if (cardInfo != null) {
						cardDays = cardInfo.getLaveDay();

						if (cardDays >= ServiceManager.getManager().getOperationParamService().getLimitMonthlyCardDay()) {// 剩余天数达到上限不能再买
							rechargeList.remove(i);
						}
					}

					continue;
				} else if (recharge.getItemId() == 55) {
					// 获取玩家的周卡信息
					cardInfo = playerItemService.getPlayerItemByItemId(player.getId(), recharge.getItemId());

					// Same rule as the item 50 card, but measured against the weekly-card day
					// limit.
					if (cardInfo != null) { // 有周卡信息
						cardDays = cardInfo.getLaveDay();

						if (cardDays >= ServiceManager.getManager().getOperationParamService().getLimitWeeklyCardDay()) {// 周卡剩余天数达到上限不能再买
							rechargeList.remove(i);
						}
					}

					continue;
				} else if (recharge.getType() == 99 || recharge.getType() == 101 || recharge.getType() == 102
						|| recharge.getType() == 103 || recharge.getType() == 105 || recharge.getType() == 107
						|| recharge.getType() == 108 || recharge.getType() == 109 || recharge.getType() == 110) {
					// 这些类型不在普通充值列表中显示
					rechargeList.remove(i);
					continue;
				} else if (recharge.getType() == 100 || recharge.getType() == 104) {
					// Types 100 and 104 are removed as well, so no entry of any type in these two
					// groups reaches the reply, unless its item is 50, 52 or 55.
					rechargeList.remove(i);
					continue;
				}
			}

			// 配置值
			int size = rechargeList.size();
			// All arrays are sized to the filtered list and share indexes, so slot i of every
			// array describes the same product and the client must read them in parallel.
			int[] ids = new int[size];
			String[] icons = new String[size];
			int[] count = new int[size];
			int[] giftCount = new int[size];
			String[] price = new String[size];
			String[] payCodeId = new String[size];
			String[] name = new String[size];
			String[] remark = new String[size];
			byte[] showFlag = new byte[size];
			String[] showPrice = new String[size];
			int[] itemId = new int[size];
			short[] sort = new short[size];
			
			int index = 0;
			for (Recharge r : rechargeList) {
				ids[index] = r.getId();
				icons[index] = r.getIcon();
				count[index] = r.getCount();
				giftCount[index] = r.getGiftCount();
				// The price is sent as text, built with String.valueOf.
				price[index] = String.valueOf(r.getPrice());
				payCodeId[index] = r.getPayCodeId();
				name[index] = r.getName();
				showPrice[index] = r.getUnit();
				
				//判断是否是首充
				if(player.getPlayer().getFirstSet().contains(r.getType())){//已经首充
					//使用普通描述
					remark[index] = r.getRemark();
					//并且是否推荐取推荐字段
					if(r.getRecommend() ){
						// This branch is taken when the player's first-set already holds this
						// entry's type; it uses the normal remark, and the flag is 1 for a
						// recommended entry, 0 otherwise.
						showFlag[index] = 1;
					}else{
						showFlag[index] = 0;
					}
				}else{ //未首充
					//使用首充描述
					remark[index] = r.getFirstRemark();
					
					//是否双倍取双倍值
					if(r.getFirstDouble() == 2){
						// For a type not yet recharged, firstDouble 2 gives flag 3 and the
						// first-recharge gift count. firstDouble 1 gives flag 2 and a gift equal
						// to the base count, e.g. count 100 shows gift 100. Any other value falls
						// back to the recommend flag.
						showFlag[index] = 3;
						giftCount[index] = r.getFirstGiftCount();
					}else if(r.getFirstDouble() == 1){
						showFlag[index] = 2;
						giftCount[index] = count[index];
					}else if(r.getRecommend() ){ //如果双倍不存在首充，取普通的推荐
						showFlag[index] = 1;
					}else{
						showFlag[index] = 0;
					}
				}
				// A remark stored as "-1" is sent as an empty string.
				if("-1".equals(remark[index])){
					remark[index] = "";
				}
				itemId[index] = r.getItemId();
				sort[index] = r.getSort();
				index++;
			}

			// 返回值
			GetProductIdListOK sendProductIdList = new GetProductIdListOK(
					data.getSessionId(), data.getSerial());
			
			sendProductIdList.setIds(ids);
			sendProductIdList.setIcons(icons);
			sendProductIdList.setCount(count);
			sendProductIdList.setGiftCount(giftCount);
			sendProductIdList.setPrice(price);
			sendProductIdList.setPayCodeId(payCodeId);
			sendProductIdList.setShowFlag(showFlag);
			sendProductIdList.setName(name);
			sendProductIdList.setRemark(remark);
			
			sendProductIdList.setShowPrice(showPrice);
			sendProductIdList.setItemId(itemId);
			sendProductIdList.setSort(sort);
			
			session.write(sendProductIdList);

		} catch (Exception ex) {
			// Failures are only logged, and nothing is written back to the client.
			log.error(ex, ex);
		}
	}
}
