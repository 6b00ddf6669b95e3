/*
 * Turns a quality-3 equipment item the player owns into the item named by its advancement row. It
 * first checks player level, that the stack exists, that it is not a trial item, and that its
 * strong and star levels meet the thresholds. Materials are checked in one full pass and consumed
 * in a second, so a shortfall throws before anything is taken. The same PlayerItem is then
 * rewritten in place: levels remapped through keep-level rows, item id and count replaced, grade
 * reset, stats recalculated, and the change sent and saved. A worn item also refreshes its suits,
 * fight value and room state.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.MakeOrangeEqui;
import com.privelix.empire.protocol.data.advanced.MakeOrangeEquiOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemAdvanced;
import com.privelix.empire.world.bean.ItemAdvancedKeepLevel;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 装备升阶为橙装
 */
public class MakeOrangeEquiHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(MakeOrangeEquiHandler.class);
	
	/**
	 * Failures end in two ways. Level, missing-item and material shortfalls throw a
	 * ProtocolException with a localized message. A trial item, a wrong quality or too-low
	 * strong/star levels return silently, so the client gets no reply and nothing is charged.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		int advancedLevelLimit = ServiceManager.getManager().getOperationParamService().getAdvancedLevelLimit();
    	// The player-level gate runs before the request is cast to MakeOrangeEqui.
    	if (worldPlayer.getLevel() < advancedLevelLimit) {
    		throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ADVANCED_LEVEL_LIMIT"), data.getSerial(),
        					data.getSessionId(), data.getType(), data.getSubType());
    	}
		MakeOrangeEqui mpe = (MakeOrangeEqui)data;
		int playerItemId = mpe.getPlayerItemId();//玩家物品id
		
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
    	//获取玩家ItemInfo对象
    	PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(worldPlayer.getId());
		//获取玩家物品
    	PlayerItem playerItem = playerItemService.getPlayerItem(info, playerItemId);
    	if (playerItem == null) {
    		// Unlike the level check, this throw passes serial 0 and the client's session id
    		// rather than the request's serial.
    		throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0,
        					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
    	}
		Item item = playerItem.getItem();
		if (item.isExperience()) {
			log.info("玩家:" + worldPlayer.getName() + " 升阶橙装错误 物品ID:" + playerItem.getItemId() + " 为体验物品！");
			return ;
		}
    	// Any quality other than 3 returns here, before any lookup of advancement data.
    	if (item.getQuality() != 3) { //只处理品质为3的装备
    		return ;
    	}
    	
    	//检查洗练等级和星辉等级是否满足要求
		int needLevel = ServiceManager.getManager().getOperationParamService().getUpgradeBlueLevel();//洗练等级
		int needStar = ServiceManager.getManager().getOperationParamService().getUpgradeBlueStar();//星辉
    	
		// Both levels must reach their threshold; falling short on either one returns without a
		// reply.
		if( playerItem.getStrongLevel() < needLevel || playerItem.getStarLevel() < needStar){
	    	return;
	    }
		ItemAdvanced itemAdvanced = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedByItemId(item.getId());
    	
		//检查是否有足够的升阶材料
		ServiceUtils.ParamInfo itemsParamInfo = itemAdvanced.getItems(0);
		int newItemId = itemsParamInfo.getKey();//获取新物品Id
		int getNum = itemsParamInfo.getValue();//获取个数
		List<ServiceUtils.ParamInfo> paramInfoList = itemAdvanced.getScrapList();
		for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
			// A scrap entry whose id equals the item being upgraded is skipped in both passes, so
			// the upgraded stack is never counted or spent as material.
			if (paramInfo.getKey() == playerItem.getItemId()) {
				continue;
			}
			int costItemId = paramInfo.getKey();
			int costItemNum = paramInfo.getValue();
			if (!playerItemService.enoughByItemId(worldPlayer, costItemId, costItemNum)) {
				throw new ProtocolException(
            			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ADVANCED_MATERIAL_NOT_ENOUGH"), 0,
            					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
		}
		//材料足够，则扣除材料
		for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
			if (paramInfo.getKey() == playerItem.getItemId()) {
				continue;
			}
			int costItemId = paramInfo.getKey();
			int costItemNum = paramInfo.getValue();
			// Consumption is tagged with 99802, the same code the purple handler uses.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId, costItemNum, 99802);
		}
		int newStarLevel = playerItem.getStarLevel();//星辉等级
		int newStrongLevel = playerItem.getStrongLevel();//洗炼等级
		
		// Keep-level rows are looked up by type (2 for star, 1 for strong), current level and
		// current quality. With no row, a level carries over unchanged. Example: star level 5 with
		// a row whose new level is 3 ends at 3.
		ItemAdvancedKeepLevel iakl1 = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedKeepLevel(2, playerItem.getStarLevel(), item.getQuality());
        ItemAdvancedKeepLevel iakl2 = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedKeepLevel(1, playerItem.getStrongLevel(), item.getQuality());
        if (iakl1 != null) {
            newStarLevel = iakl1.getNew_level();
        }
        if (iakl2 != null) {
            newStrongLevel = iakl2.getNew_level();
        }
        // Levels are written before the item id changes and are stored as short.
        playerItem.setStrongLevel((short) newStrongLevel);
        playerItem.setStarLevel((short) newStarLevel);
        
		Item newItem = ServiceManager.getManager().getItemService().getItemById(newItemId);
		 //设置物品类型
        playerItem.setItemId(newItem, worldPlayer, 99809, 99810);

        // The count is replaced with the advancement row's value, not added to.
        playerItem.setNum(getNum);
        int originGrade = 1;
        int rand = 0;//初次进阶
        // Grade is stored as "grade|rand"; here it is always "1|0".
        String orangeEquiGradeStr = originGrade + "|" + rand;
        playerItem.setOrangeEquiGrade(orangeEquiGradeStr);
        
        // Stats are recalculated after the id and levels change, so the update sent next carries
        // them.
        playerItemService.calculatePlayerItemForEquipment(playerItem);
        
        playerItemService.sendUpdateItem(worldPlayer, playerItem);
        playerItemService.update(info);
        
        MakeOrangeEquiOk moeOk = new MakeOrangeEquiOk();
        moeOk.setResult(1);
        worldPlayer.sendData(moeOk);
        
        //刷新装备战斗力
        if (playerItem.getIsUse()) {
        	// Only a worn item rechecks strong and star suits and fight value, and syncs its room
        	// when the player is in one.
        	worldPlayer.checkStrongSuit();
        	worldPlayer.checkStarSuit();
			worldPlayer.updateFight();
			if(worldPlayer.getRoomId() > 0){// 在房间则同步信息
				ServiceManager.getManager().getRoomService().synRoomInfo(worldPlayer);
			}
        }
        // Logs the pre-upgrade item id beside the new id and the remapped levels.
        GameLogService.makeOrangeEqui(worldPlayer.getId(), playerItem.getPlayerItemId(), item.getId(), newItemId,playerItem.getStrongLevel(),playerItem.getStarLevel());
	}

}
