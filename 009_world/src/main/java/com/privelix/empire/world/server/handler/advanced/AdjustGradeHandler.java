/*
 * Rerolls the grade of a quality-4 equipment item, spending one drawing matched to the item's slot
 * plus one adjustment box. The grade is stored as a "grade|addValue" string. The handler parses
 * that string and picks a new grade by a weighted random draw over the ItemOrangeEquiGrade table.
 * It then rolls a base value from that grade's range and compares the pair with the old one,
 * giving result 1 (worse), 2 (better) or 5 (equal); results 3 and 4 report missing materials. On a
 * worse roll the previous string is saved so KeepOldGradeHandler can restore it, and a blessing
 * counter carried across rolls limits the draw to higher grades once it reaches 10000.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.AdjustGrade;
import com.privelix.empire.protocol.data.advanced.AdjustGradeOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.handler.forging.UpStarNewHandler;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class AdjustGradeHandler implements IDataHandler{
	private static Logger log= Logger.getLogger(UpStarNewHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		AdjustGrade aq = (AdjustGrade)data;
		int playerItemId= aq.getPlayerItemId();
		
		IPlayerItemService playerItemService = ServiceManager.getManager()
				.getPlayerItemService();
		
		PlayerItemInfo info = playerItemService
				.getPlayerItemInfoByPlayer(worldPlayer.getId());

		PlayerItem playerItem=playerItemService.getPlayerItem(info, playerItemId);
		
		int result=0;
		AdjustGradeOk agOk=new AdjustGradeOk();
		// A missing item is reported to the client through ProtocolException with serial 0, before
		// anything is consumed or changed.
		if(playerItem==null){
			throw new ProtocolException(
					GameMessageService
							.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
		
		Item item=playerItem.getItem();
		
		// 判断是否是橙装  
		if(item.getQuality()!=4){
			// 不是橙装
			throw new ProtocolException(
					GameMessageService
							.getGameMessage(worldPlayer.getLanguage(), "ADJUST_GRADE_NOT_ORANGE"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
		
		// 判断是否为体验物品  
		if(item.isExperience()){
			log.info("玩家:"+worldPlayer.getName()+" 调品错误 物品ID:"+playerItem.getItemId()+" 为体验物品！");
			// Experience items are rejected with only a log line; the client gets no reply.
			return;
		}
		
		// The table size is used as the maximum grade, so an item whose stored grade id is at or
		// above the list size cannot be rerolled.
		List<ItemOrangeEquiGrade> ioegList=ServiceManager.getManager().getItemAdvancedService().getAllItemOrangeEquiGrade();
		// 最大等级
		int maxGrade=ioegList.size();
		
		//旧等级
		int oldGrade=0;
		//旧基础值
		int oldAddVaule=0;
		
		String oldOegStr=playerItem.getOrangeEquiGrade();
		// An empty string means the item was never graded, so old grade and value both stay 0.
		// Example: "3|120" gives oldGrade 3 and oldAddVaule 120.
		if(oldOegStr.length()!=0){
			String oeg[]=oldOegStr.split("\\|");
			if(oeg.length>0){
				// ID
				oldGrade=Integer.parseInt(oeg[0]);
				// 基础加成
				oldAddVaule=Integer.parseInt(oeg[1]);
				if(oldGrade>=maxGrade){
					// 等级已达上限
					throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ADJUST_GRADE_MAX_LIMIT"), 0, worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
				}
			}
		}
		
		// 根据装备类型确定消耗的图纸
		int costItemId=0;
		int costItemNum=1;
		// Only the first matching slot type sets the drawing id. An item matching none keeps
		// costItemId 0 and is checked against item id 0.
		if(playerItem.getItem().isWeapon()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleWeapon();
		}else if(playerItem.getItem().isNecklace()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleNecklace();
		}else if(playerItem.getItem().isRing()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleRing();
		}else if(playerItem.getItem().isBracelet()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleWrister();
		}else if(playerItem.getItem().isMedal()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleBadge();
		}else if(playerItem.getItem().isTalisman()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleTreasurer();
		}else if(playerItem.getItem().isOffHand()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleSecondEquipment();
		}else if(playerItem.getItem().isEarring()){
			costItemId=ServiceManager.getManager().getOperationParamService().getDrawingPurpleEarring();
		}
		
		// Both material checks run before anything is consumed. If both materials are missing, the
		// later box check leaves result at 4.
		if (!playerItemService.enoughByItemId(worldPlayer, costItemId, costItemNum)) {
			// 碎片不够
			result=3;
		}
		
		// 调品盒子
		int costAdjustBoxId=ServiceManager.getManager().getOperationParamService().getOrangeChangeGradeMaterial();
		int costAdjustBoxNum=1;	

		if (!playerItemService.enoughByItemId(worldPlayer, costAdjustBoxId, costAdjustBoxNum)) {
			// 调整提示盒子 盒子不够
			result=4;
		}
		
		if(result==3||result==4){
			// 碎片不足 调整盒子不足
			agOk.setResult(result);
			worldPlayer.sendData(agOk);
			return;
		}else{
			boolean upgrade = false;
			// 消耗调品盒子和图纸
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costAdjustBoxId, costAdjustBoxNum, 99803);
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId, costItemNum, 99803);
			// Once the blessing reaches 10000, upgrade mode skips every grade whose id is not
			// above the current one.
			if(playerItem.getOrganeEquiGradeBlessing()>=10000){
				upgrade=true;
			}
			// 消耗完毕后开始调品计算流程  
			// 总权重
			int allWeight=0;
			// The total must use exactly the same skip rule as the selection loop below, so that
			// the cumulative sums span the draw range. Example: rates 50, 30 and 20 for ids 1 to 3
			// give 100; in upgrade mode from grade 1 the total is only 30 + 20 = 50.
			for(ItemOrangeEquiGrade ioeg:ioegList){
				if(upgrade&&ioeg.getId()<=oldGrade){
					continue;
				}
				allWeight+=ioeg.getRate();
			}
			// 随机出的新品阶
			int newRandGrade=0;
			// 随机权重
			int randRate=ServiceUtils.getRandomNum(0, allWeight);
			// 获得随机品阶
			ItemOrangeEquiGrade getRandIoeg=null;
			
			//累计权重
			int countRate=0;
			// Accumulates weights and takes the first entry whose running sum exceeds the draw.
			// With rates 50, 30 and 20 and randRate 60, the sums are 50 then 80, so the id 2 entry
			// is chosen.
			for(ItemOrangeEquiGrade ioeg:ioegList){
				if(upgrade&&ioeg.getId()<=oldGrade){
					continue;
				}
				countRate+=ioeg.getRate();
				if(countRate>randRate){
					getRandIoeg=ioeg;
					break;
				}
			}
			
			newRandGrade=getRandIoeg.getId();
			
			// 获得随机基础值范围 
			ServiceUtils.ParamInfo paramInfo=getRandIoeg.getGift(0);
			// The first gift entry of the chosen grade holds the base-value range: its key is the
			// low bound and its value the high bound passed to getRandomNum.
			int low=paramInfo.getKey();
			int high=paramInfo.getValue();
			
			//随机获得基础值
			int newRandAddValue=ServiceUtils.getRandomNum(low, high);
			
			// Grades are compared first, and base values only break ties.
			if(newRandGrade<oldGrade||(newRandGrade==oldGrade&&oldAddVaule>newRandAddValue)){
				// 随机后较差 
				result=1;
				// 备份原有品阶
				playerItem.setOldOrangeEquiGrade(playerItem.getOrangeEquiGrade());
				playerItem.setOrganeEquiGradeBlessing(playerItem.getOrganeEquiGradeBlessing()+getRandIoeg.getProbability2());
			}else if(newRandGrade>oldGrade||(newRandGrade==oldGrade&&oldAddVaule<newRandAddValue)){
				// 随机后较好 
				result=2;
				// A grade increase resets the blessing to 0, which also ends upgrade mode for
				// later rolls. A better value at the same grade adds the rolled grade's
				// probability instead.
				if(newRandGrade>oldGrade){
					// 等级上升 清空祝福值
					playerItem.setOrganeEquiGradeBlessing(0);
				}else{
					// 等级相同 追加祝福值
					playerItem.setOrganeEquiGradeBlessing(playerItem.getOrganeEquiGradeBlessing()+getRandIoeg.getProbability());
				}
				
			}else if(newRandGrade==oldGrade&&oldAddVaule==newRandAddValue){
				//相等
				result=5;
				playerItem.setOrganeEquiGradeBlessing(playerItem.getOrganeEquiGradeBlessing()+getRandIoeg.getProbability());
			}
			// The new roll is written even when it is worse; undoing it is left to
			// KeepOldGradeHandler.
			String newOegStr=newRandGrade+"|"+newRandAddValue;
			playerItem.setOrangeEquiGrade(newOegStr);
			
			// Stats are recalculated before the item update is pushed and the item info saved, so
			// the client and storage both see the new bonuses.
			playerItemService.calculatePlayerItemForEquipment(playerItem);
			playerItemService.sendUpdateItem(worldPlayer, playerItem);
			playerItemService.update(info);
			
			agOk.setResult(result);
			worldPlayer.sendData(agOk);
			// Suit state, fight power and room info are refreshed only for equipped items.
			if(playerItem.getIsUse()) {
				worldPlayer.checkStarSuit();
				worldPlayer.updateFight();
				if (worldPlayer.getRoomId() > 0) {
					ServiceManager.getManager().getRoomService()
							.synRoomInfo(worldPlayer);
				}
			}
			
			/******************写日志**********************/
			GameLogService.adjustOrangeEqui(
					worldPlayer.getId(),
					playerItem.getPlayerItemId(), 
					item.getId(),
					oldOegStr, 
					newOegStr, 
					costAdjustBoxId+","+costAdjustBoxNum+"|"+costItemId+","+costItemNum);
		}
	}
}
