/*
 * Sells capped, repeatable purchases for either gold (limitItem 1) or vigor (limitItem 2), priced
 * by a VIP restriction table indexed by VIP level and purchase count. handle reads the player's
 * running count from a PlayerBuyRecord, sums the cost of every requested purchase, and checks that
 * the whole amount is affordable before deducting anything. It then deducts each purchase's cost,
 * grants its result and raises the stored count. Diamond costs pass through consumeReturn, which
 * adds them to a daily spend counter and pays back diamonds for each full spend step reached. The
 * reply carries the granted amounts, multipliers and rebate figures, and the buy record is updated
 * after the reply is written.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.BuyLimitedItem;
import com.privelix.empire.protocol.data.mall.BuyLimitedItemOK;
import com.privelix.empire.world.bean.ConsumeReturnDiamond;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 购买各种限制物品处理
 */
public class BuyLimitedItemHandler implements IDataHandler {
	Logger log = Logger.getLogger(BuyLimitedItemHandler.class);

	@Override
	@SuppressWarnings("unchecked")
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		
		BuyLimitedItem buyItems = (BuyLimitedItem)data;
		
		
		IVipRestrictionService	vrService = ServiceManager.getManager().getVipRestrictionService();
		IPlayerItemService 		playerItemService = ServiceManager.getManager().getPlayerItemService();
		Map<Integer, Integer> costMap;
		Map<Integer, Integer> paramInfoList;
		//购买次数
		int num = buyItems.getNum();
		// A zero or negative count ends the request with no reply and no change.
		if(num <= 0 )
			return;
		int vipLevel = player.getVIPLevel();
		// The record's limitedRecord map keys a purchase count by limitItem, so gold counts sit
		// under key 1 and vigor counts under key 2.
		PlayerBuyRecord playerBuyRecord = ServiceManager.getManager().getBuyRecordService().getBuyRecordByPlayer(player);
		BuyLimitedItemOK ok 		= new BuyLimitedItemOK(data.getSessionId(), data.getSerial());
		List<Integer> addNum 		= new ArrayList<Integer>();
		List<Integer> multiple 		= new ArrayList<Integer>();
		//当前已经购买的次数
		int		buyTimes 			= 0;
		VipRestriction 	vr 			= null;
		int 			multipleNum = 0;
		// Slot 0 ends up holding the leftover daily spend after the last rebate, and slot 1 holds
		// the total diamonds paid back.
		int[] 			returnResult	= new int[2];	//[0] 当日消耗钻石累计值 [1] 返还钻石
		costMap						= new HashMap<Integer, Integer>();
		// Only cost entries whose item id equals this id are passed to the rebate logic.
		int huobiId 	= ServiceManager.getManager().getItemService().getHuobiId();
		
		
		// Any other limitItem value goes to default: nothing is charged or granted, and the reply
		// still goes out with empty lists and zero rebate figures.
		switch(buyItems.getLimitItem()){
			//购买金币
			case 1:
				
				int buyGoldLevel = ServiceManager.getManager().getButtonInfoService().getOpenLevel(35);
				if(player.getLevel() < buyGoldLevel){
					return;
				}
				//购买1次以上钻石限制
				int vipLimit						= ServiceManager.getManager().getOperationParamService().getBuyGoldVipLimit();
				// Buying two or more at once needs a VIP level of at least the configured limit,
				// while a single purchase has no VIP check here.
				if(num >= 2 && vipLevel < vipLimit){
					return;
				}
				
				//先判断钻石和次数限制是否足够
				if(playerBuyRecord.getLimitedRecord().containsKey(1)){
					buyTimes = playerBuyRecord.getLimitedRecord().get(1);
				}
				// The restriction table is read with type 0 for gold. Only the tier of the last
				// requested purchase is looked up here, so a null result means the total would go
				// past what this VIP level allows.
				vr = vrService.getRestriction(vipLevel, buyTimes + num, (byte) 0);
				if(vr == null){
					return;
				}
				
				//钻石或者点金手 计算成本
				for(int i=1; i<= num; i++){
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 0);
					paramInfoList = (Map<Integer, Integer>) vr.getCostList();
					
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
						
						 if(costMap.containsKey(paramInfo.getKey())){
							 costMap.put(paramInfo.getKey(), costMap.get(paramInfo.getKey()) + paramInfo.getValue());
						 }else{
							 costMap.put(paramInfo.getKey(), paramInfo.getValue());
						 }
					}
				}
				
				//判断钻石是否足够
				for(Map.Entry<Integer, Integer> entry : costMap.entrySet()){
					if(!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())){
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH") , 0, player.getClient().getSessionId(), 
								(byte) 61, (byte) 6);
					}
				}
				
				//扣除钻石或者点金手
				for(int i=1; i<= num; i++){	
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 0);
					
					paramInfoList = (Map<Integer, Integer>) vr.getCostList();
					
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
						
						playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 12015);
						
						//钻石返还
						if(paramInfo.getKey() == huobiId){
							// consumeReturn is called once for each diamond cost. Slot 0 keeps the
							// latest daily balance and slot 1 adds up the diamonds paid back
							// across all purchases.
							int[] tempResult = consumeReturn(player, paramInfo.getValue(), 1);
							returnResult[0] = tempResult[0];
							returnResult[1] += tempResult[1];
						}
					}
					
				}
				
				//算上摇钱树的和 给用户存入金币
				for(int i=1; i<= num; i++){
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 0);
					paramInfoList = (Map<Integer, Integer>) vr.getResultList();
					// A new multiplier is drawn for each purchase and recorded in multiple, one
					// entry per purchase.
					multipleNum = ServiceManager.getManager().getShakeMoneyService().getMultiple();
					multiple.add(multipleNum);
					
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
					
						 // Each result amount is scaled by that purchase's multiplier; a tier
						 // result of 1000 with multiplier 2 grants 2000, and 2000 is added to
						 // addNum.
						 playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue() * multipleNum, 11013);
						 addNum.add(paramInfo.getValue() * multipleNum);
					}
				}
				
				//更新次数记录
				if(playerBuyRecord.getLimitedRecord().containsKey(1)){
					// The stored count grows by num only after all costs and grants are done, so
					// the tier lookups above all start from the old count.
					playerBuyRecord.getLimitedRecord().put(1, playerBuyRecord.getLimitedRecord().get(1) + num);
				}else{
					playerBuyRecord.getLimitedRecord().put(1, num);
				}
				
				//点击成金手任务计数
				ServiceManager.getManager().getTaskService().addKeyTaskCount(player.getId(),
						"yqs", num);
				
				//点击点金手日志
				GameLogService.useHandOfMidas(player.getId(), num);
				break;
			
			//购买体力
			case 2:
				//一次只能购买一次
				if(num > 1){
					return;
				}

				// No vigor purchase is possible once the player already holds 1000 or more.
				if(player.getVigor() >= 1000){
					return;
				}

				//购买体力开放等级
				int buyVigorLevel = ServiceManager.getManager().getButtonInfoService().getOpenLevel(36);
				if(player.getLevel() < buyVigorLevel){
					return;
				}
				
				//先判断钻石和次数限制是否足够
				if(playerBuyRecord.getLimitedRecord().containsKey(2)){
					buyTimes = playerBuyRecord.getLimitedRecord().get(2);
				}
				// Type 1 selects the vigor rows of the restriction table. A null tier means this
				// VIP level has no purchase left for that count.
				vr = ServiceManager.getManager().getVipRestrictionService().getRestriction(vipLevel, buyTimes + num, (byte) 1);
				if(vr == null){
					return;
				}
				
				//钻石 计算成本
				for(int i=1; i<= num; i++){
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 1);
					paramInfoList = (Map<Integer, Integer>) vr.getCostList();
					
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
						
						 if(costMap.containsKey(paramInfo.getKey())){
							 costMap.put(paramInfo.getKey(), costMap.get(paramInfo.getKey()) + paramInfo.getValue());
						 }else{
							 costMap.put(paramInfo.getKey(), paramInfo.getValue());
						 }
					}
				}
				
				//判断钻石是否足够
				for(Map.Entry<Integer, Integer> entry : costMap.entrySet()){
					if(!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())){
						throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH") , 0, player.getClient().getSessionId(), 
								(byte) 61, (byte) 6);
					}
				}
				
				//扣除钻石
				for(int i=1; i<= num; i++){	
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 1);
					
					paramInfoList = (Map<Integer, Integer>) vr.getCostList();
					
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
						
						playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 52011);
						
						//钻石返还
						if(paramInfo.getKey() == huobiId){
							// The whole array is replaced rather than summed, which is enough
							// because only one purchase is allowed.
							returnResult = consumeReturn(player, paramInfo.getValue(), 2);
						}
					}
					
				}
				
				//加体力值
				for(int i=1; i<= num; i++){
					vr = vrService.getRestriction(vipLevel, buyTimes + i, (byte) 1);
					paramInfoList = (Map<Integer, Integer>) vr.getResultList();
					// Vigor is never multiplied, so each purchase records a multiplier of 1.
					multipleNum = 1;
					multiple.add(multipleNum);
					for (Map.Entry<Integer, Integer> paramInfo:paramInfoList.entrySet()) { 
					
						
						//增加体力并标记体力时间更新
						player.useGoodsUpVigor(paramInfo.getValue());
						 
						addNum.add(paramInfo.getValue());
					}
				}
				
				//更新次数记录
				if(playerBuyRecord.getLimitedRecord().containsKey(2)){
					playerBuyRecord.getLimitedRecord().put(2, playerBuyRecord.getLimitedRecord().get(2) + num);
				}else{
					playerBuyRecord.getLimitedRecord().put(2, num);
				}
				
				//购买体力已购买次数
				ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "buyTimesPS", String.valueOf(playerBuyRecord.getLimitedRecord().get(2)));
				
		// The vigor case has no break of its own and runs into default, which just leaves the
		// switch.
		default : break;
		}
		//通知客户端
		ok.setAddNum(ServiceUtils.getInts(addNum.toArray()));
		ok.setMultiple(ServiceUtils.getInts(multiple.toArray()));
		ok.setLimitItem(buyItems.getLimitItem());
		ok.setCostCurDay(returnResult[0]);
		ok.setReturnNum(returnResult[1]);
		session.write(ok);
		// The buy record is saved after the reply has been written.
		ServiceManager.getManager().getBuyRecordService().update(playerBuyRecord);
		
	}

	/**
	* 购买物品消费钻石可返还钻石
	*   返回结果值为[当日消耗钻石累计值，返还钻石]
	*/
	private int[] consumeReturn(WorldPlayer player, int spend, int spendType){
		
		int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
		// The spend step must be above zero, because it is used as a divisor below.
		int needSpend = ServiceManager.getManager().getOperationParamService().getReturnDiamondPerSpend();
		PlayerBuyRecord buyRecord = ServiceManager.getManager().getBuyRecordService().getBuyRecordByPlayer(player);
		int totalConsume = 0;
		int costCurDay = 0;
		int[] result = new int[2];
		//1 购买摇钱树金钱消耗钻石 (集市摇钱树)
		//2 购买体力消耗钻石 (集市购买体力)
		if(spendType == 1){
			// spendType 1 adds to the gold-purchase daily spend counter and spendType 2 adds to
			// the vigor one; for any other value the total stays at 0 and neither counter changes.
			totalConsume = buyRecord.getPlutusCatCostDiamondCurDay() + spend;
			buyRecord.setPlutusCatCostDiamondCurDay(totalConsume);
		}else if(spendType == 2){
			totalConsume = buyRecord.getBuyVigorCostDiamondCurDay() + spend;
			buyRecord.setBuyVigorCostDiamondCurDay(totalConsume);
		}
		
		// With a step of 100, a stored spend of 150 and a new spend of 80, the total is 230. That
		// gives 2 full steps and a balance of 30.
		int getDiamondTimes = totalConsume / needSpend;
		int balance = totalConsume % needSpend;
		ConsumeReturnDiamond returnDiamond = ServiceManager.getManager().getBuyRecordService().getConsumeReturnDiamond(player.getVIPLevel());
		int totalReturnDiamond = 0;
		int originType = 0;
		//1 购买摇钱树金钱消耗钻石 (集市摇钱树)
		//2 购买体力消耗钻石 (集市购买体力)
		if(spendType == 1){
			// When the VIP level has no rebate row, nothing is paid back, but the counter is still
			// cut down to the balance.
			if(returnDiamond != null){
				totalReturnDiamond = returnDiamond.getPlutusCatReturn() * getDiamondTimes;
			}
			originType = 99903;
			
			// Only the remainder below one step is kept, so spend already used for a rebate cannot
			// earn it again.
			buyRecord.setPlutusCatCostDiamondCurDay(balance);
			costCurDay = buyRecord.getPlutusCatCostDiamondCurDay();
		}else if(spendType == 2){
			if(returnDiamond != null){
				totalReturnDiamond = returnDiamond.getBuyVigorReturn() * getDiamondTimes;
			}
			originType = 99904;
			
			buyRecord.setBuyVigorCostDiamondCurDay(balance);
			costCurDay = buyRecord.getBuyVigorCostDiamondCurDay();
		}
		//添加返回的钻石(小于0不用执行)
		if (totalReturnDiamond > 0) {
			ServiceManager
					.getManager()
					.getPlayerItemService()
					.givePlayerItem(player, huobiId, totalReturnDiamond,
							originType);
		}
		//日期变化时更新当前日期
		Date morning = DateUtil.getMorning(new Date());
		if(buyRecord.getCurDate().getTime() != morning.getTime() ){
			buyRecord.setCurDate(morning);
			
		}
		result[0] = costCurDay;
		result[1] = totalReturnDiamond;
		// The record is saved within each call, so each rebate in a multi-purchase loop starts
		// from the balance the previous call left.
		ServiceManager.getManager().getBuyRecordService().update(buyRecord);
		return result;
	}
}
