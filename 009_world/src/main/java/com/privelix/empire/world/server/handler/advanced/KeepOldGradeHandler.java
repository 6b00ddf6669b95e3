/*
 * Handles the player's choice after a worse grade roll. When isKeep is set, it charges a
 * configured amount of the currency item and restores the grade string that AdjustGradeHandler
 * saved as the old grade. It then corrects the blessing counter, taking away the rolled grade's
 * probability2 and crediting the old grade's probability. Finally it recalculates stats, pushes
 * and saves the item, and logs the spend. When isKeep is false nothing is changed and no reply is
 * sent.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.KeepOldGrade;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class KeepOldGradeHandler implements IDataHandler{
	private static Logger log= Logger.getLogger(KeepOldGradeHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		KeepOldGrade kog = (KeepOldGrade)data;
		int playerItemId= kog.getPlayerItemId();
		boolean isKeep=kog.getIsKeep();
		
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		
		PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(worldPlayer.getId());

		PlayerItem playerItem=playerItemService.getPlayerItem(info, playerItemId);
		
		// An unknown item id throws before any currency check.
		if(playerItem==null){
			throw new ProtocolException(
					GameMessageService
							.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0,
					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}
		
		if(playerItem.getItem().isExperience()){
			log.info("玩家:"+worldPlayer.getName()+" 调品错误 物品ID:"+playerItem.getItemId()+" 为体验物品！");
			return;
		}
		String berforeOeg=null;
		if(isKeep){
			int costDiamondNum=ServiceManager.getManager().getOperationParamService().getKeepOldGradeCostDiamond();
			
			int huobiId=ServiceManager.getManager().getItemService().getHuobiId(); 	 
			// Balances of the currency item and of item id 1 are read before spending, so the log
			// can record the amounts actually removed.
			int beforeNum= playerItemService.getPlayerItemNum(worldPlayer, huobiId);
			int diamonNum = playerItemService.getPlayerItemNum(worldPlayer, 1);
			if(!playerItemService.enoughByItemId(worldPlayer, huobiId, costDiamondNum)){
				// 材料不足  
				throw new ProtocolException(
						GameMessageService
								.getGameMessage(worldPlayer.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"), 0,
						worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
			
			// The charge happens before the grade is touched; the trailing number is passed
			// unchanged.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, huobiId, costDiamondNum
					, 99804);
			
			/***********处理品阶属性***************/
			//当前品阶
			berforeOeg=playerItem.getOrangeEquiGrade();
			
			// The current string was kept in berforeOeg just above, because it is still needed to
			// adjust the blessing and to write the log after being overwritten here.
			playerItem.setOrangeEquiGrade(playerItem.getOldOrangeEquiGrade());
			
			//旧品阶
			String oldOegStr=playerItem.getOldOrangeEquiGrade();
			
			// The blessing is adjusted only when both strings are non-empty. Example: a blessing
			// of 700 after a worse roll that added probability2 200, restoring an old grade with
			// probability 100, becomes 700 - 200 + 100 = 600.
			if(oldOegStr.length()!=0&&berforeOeg.length()!=0){
				
				String oeg[]=oldOegStr.split("\\|");
				String newOeg[]=berforeOeg.split("\\|");
				if(oeg.length>0&&newOeg.length>0){
					Integer oegId = Integer.parseInt(oeg[0]);
					Integer newOegId = Integer.parseInt(newOeg[0]);
					ItemOrangeEquiGrade oldOeg = ServiceManager.getManager().getItemAdvancedService().getItemOrangeEquiGrade(oegId);
					//当前品阶
					ItemOrangeEquiGrade newOldOeg = ServiceManager.getManager().getItemAdvancedService().getItemOrangeEquiGrade(newOegId);
					
					// 重新设值祝福值
					if(oldOeg!=null){
						// This runs only when the old grade id has a table entry; otherwise the
						// blessing stays as it is.
						playerItem.setOrganeEquiGradeBlessing(playerItem.getOrganeEquiGradeBlessing()-newOldOeg.getProbability2()+oldOeg.getProbability());
					}
				}
			}
			/***********处理品阶属性 完******************/
			
			playerItemService.calculatePlayerItemForEquipment(playerItem);
			playerItemService.sendUpdateItem(worldPlayer, playerItem);
			playerItemService.update(info);
			
			// Only equipped items also refresh suit state, fight power and room info.
			if(playerItem.getIsUse()) {
				worldPlayer.checkStarSuit();
				worldPlayer.updateFight();
				if (worldPlayer.getRoomId() > 0) {
					ServiceManager.getManager().getRoomService()
							.synRoomInfo(worldPlayer);
				}
			}
			
			// 消耗的钻石
			int afterNum = playerItemService.getPlayerItemNum(worldPlayer, huobiId);
			int afterDiamonNum = playerItemService.getPlayerItemNum(worldPlayer, 1);
			// When the currency is item 1, the configured cost is logged directly. Otherwise both
			// balance drops, measured before and after the charge, are logged as "id,amount"
			// pairs.
			if(huobiId==1){
				GameLogService.adjustReturn(worldPlayer.getId(), playerItem.getPlayerItemId(), playerItem.getItemId()
						, berforeOeg, playerItem.getOrangeEquiGrade(),huobiId+","+costDiamondNum);
			}else{
				GameLogService.adjustReturn(worldPlayer.getId(), playerItem.getPlayerItemId(), playerItem.getItemId()
						, berforeOeg, playerItem.getOrangeEquiGrade(),huobiId+","+(beforeNum-afterNum)+"|"+1+","+(diamonNum-afterDiamonNum));
			}
		}
	}
}
