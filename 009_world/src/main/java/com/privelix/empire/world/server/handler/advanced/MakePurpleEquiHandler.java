/*
 * Turns a quality-2 equipment item into the item named by its advancement row, and the client
 * chooses whether to keep its strong and star levels. Keeping charges a currency cost taken from
 * the keep-level rows. Not keeping remaps the levels through those same rows and charges no
 * currency. Currency and materials are checked before any are consumed, so a failed check throws
 * with nothing spent. The PlayerItem is then rewritten in place, recalculated, sent and saved, and
 * a worn item refreshes its star suit, fight value and room state.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.MakePurpleEqui;
import com.privelix.empire.protocol.data.advanced.MakePurpleEquiOk;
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
 * 装备升阶为紫装
 */
public class MakePurpleEquiHandler implements IDataHandler {

	private static Logger log = Logger.getLogger(MakePurpleEquiHandler.class);
	
	/**
	 * A trial item, a quality other than 2 or too-low strong/star levels return silently with no
	 * reply. Level, missing-item, currency and material failures throw a localized
	 * ProtocolException.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		int advancedLevelLimit = ServiceManager.getManager().getOperationParamService().getAdvancedLevelLimit();
    	if (worldPlayer.getLevel() < advancedLevelLimit) {
    		throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "ADVANCED_LEVEL_LIMIT"), data.getSerial(),
        					data.getSessionId(), data.getType(), data.getSubType());
    	}
		MakePurpleEqui mpe = (MakePurpleEqui)data;
		int playerItemId = mpe.getPlayerItemId();//玩家物品id
		// This client flag selects between paying currency to keep both levels and letting both
		// levels be remapped.
		boolean isKeep = mpe.getIsKeep();//是否保留 等级
		
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
    	//获取玩家ItemInfo对象
    	PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(worldPlayer.getId());
		//获取玩家物品
    	PlayerItem playerItem = playerItemService.getPlayerItem(info, playerItemId);
    	// Unlike the level check, this throw passes serial 0 and the client's session id.
    	if (playerItem == null) {
    		throw new ProtocolException(
        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "NOT_ENOUGH"), 0,
        					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
    	}
		Item item = playerItem.getItem();
		if (item.isExperience()) {
			log.info("玩家:" + worldPlayer.getName() + " 升阶紫装错误 物品ID:" + playerItem.getItemId() + " 为体验物品！");
			return ;
		}
    	// Only quality 2 passes; the row lookups below use this quality.
    	if (item.getQuality() != 2) { //只处理品质为2的装备
    		return ;
    	}
    	//检查洗练等级和星辉等级是否满足要求
    	int needLevel = ServiceManager.getManager().getOperationParamService().getUpgradeBlueLevel();//洗练等级
    	int needStar = ServiceManager.getManager().getOperationParamService().getUpgradeBlueStar();//星辉
    	
    	// These are the same thresholds the orange handler reads, and both must be met.
    	if(playerItem.getStrongLevel() < needLevel || playerItem.getStarLevel()  < needStar){//如果玩家物品洗练或星辉等级不够
    		return ;
    	}
    	// Both costs stay 0 unless isKeep is set.
    	int keepStarLevelCost = 0;//保留星辉等级所需货币
    	int keepStrongLevelCost = 0;//保留洗练等级所需货币
    	int newStarLevel = playerItem.getStarLevel();//星辉等级
    	int newStrongLevel = playerItem.getStrongLevel();//洗练等级
    	
		// Type 2 selects the star row and type 1 the strong row, each keyed by current level and
		// quality.
		ItemAdvancedKeepLevel iakl1 = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedKeepLevel(2, playerItem.getStarLevel(), item.getQuality());
    	ItemAdvancedKeepLevel iakl2 = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedKeepLevel(1, playerItem.getStrongLevel(), item.getQuality());
    	// When keeping, only the first cost entry of each keep-level row is read. A missing row
    	// costs nothing.
    	if (isKeep) {//需要计算保留等级所需货币
    		ServiceUtils.ParamInfo paramInfo1 = iakl1 == null ? null : iakl1.getCost(0);//保留星辉等级的消耗
    		if (paramInfo1 != null) {
    			keepStarLevelCost = paramInfo1.getValue();
			}
    		ServiceUtils.ParamInfo paramInfo2 = iakl2 == null ? null : iakl2.getCost(0);//保留洗练等级的消耗
    		if (paramInfo2 != null) {
    			keepStrongLevelCost = paramInfo2.getValue();
			}
    	} else {
    		// Without keeping, each level drops to its row's new level, or stays as is when no row
    		// exists.
    		if (iakl1 != null) {
    			newStarLevel = iakl1.getNew_level();
			}
    		if (iakl2 != null) {
    			newStrongLevel = iakl2.getNew_level();
			}
    	}
    	
    	int huobiId = ServiceManager.getManager().getItemService().getHuobiId();//保留洗练等级和星辉等级所用的货币道具id
    	int costNum = 0;//保留等级所需货币总数
    	if (isKeep) {//保留星辉等级 和洗炼等级要提前计算所需物品信息
    		// Example: a star cost of 20 plus a strong cost of 30 gives 50, checked against the
    		// currency item. A total of 0 skips the check entirely.
    		costNum = keepStarLevelCost + keepStrongLevelCost;
    		//判断玩家货币是否足够
			if (costNum > 0 && !playerItemService.enoughByItemId(worldPlayer, huobiId, costNum)) {
				throw new ProtocolException(
	        			GameMessageService.getGameMessage(worldPlayer.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"), 0,
	        					worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
    	}
    	
    	// Looked up by the pre-upgrade item id.
    	ItemAdvanced itemAdvanced = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedByItemId(item.getId());
    	//检查是否有足够的升阶材料
		ServiceUtils.ParamInfo itemsParamInfo = itemAdvanced.getItems(0);
		// Only the first items entry is used: its key is the target item id and its value the new
		// count.
		int newItemId = itemsParamInfo.getKey();//获取新物品Id
		int getNum = itemsParamInfo.getValue();//获取个数
		List<ServiceUtils.ParamInfo> scrapInfoList = itemAdvanced.getScrapList();
		for (ServiceUtils.ParamInfo paramInfo : scrapInfoList) {
			// Skips the upgraded item's own id in both passes, so it is never counted or spent as
			// material.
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
		for (ServiceUtils.ParamInfo paramInfo : scrapInfoList) {
			if (paramInfo.getKey() == playerItem.getItemId()) {
				continue;
			}
			int costItemId = paramInfo.getKey();
			int costItemNum = paramInfo.getValue();
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId, costItemNum, 99802);
		}
		
		// Levels are written only when not keeping. Currency is spent only when keeping with a
		// positive total, and only after all materials were taken.
		if (!isKeep) {//不保留星辉等级 和洗炼等级
			playerItem.setStrongLevel((short) newStrongLevel);
			playerItem.setStarLevel((short) newStarLevel);
		} else if (costNum > 0) {
			//扣除货币
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, huobiId, costNum, 99802);
		}
		
		Item newItem = ServiceManager.getManager().getItemService().getItemById(newItemId);
		 //设置物品类型
        playerItem.setItemId(newItem, worldPlayer, 99809, 99810);

        // Replaces the stack count with the row's value.
        playerItem.setNum(getNum);
        
        // Recalculated after the id change so the update sent next carries the new stats.
        playerItemService.calculatePlayerItemForEquipment(playerItem);
        
        playerItemService.sendUpdateItem(worldPlayer, playerItem);
        playerItemService.update(info);
        
        MakePurpleEquiOk mpeOk = new MakePurpleEquiOk();
        mpeOk.setResult(1);
        worldPlayer.sendData(mpeOk);
        
        //刷新装备战斗力
        if (playerItem.getIsUse()) {
        	// Unlike the orange handler, a worn item rechecks only the star suit here, not the
        	// strong suit.
        	worldPlayer.checkStarSuit();
			worldPlayer.updateFight();
			if(worldPlayer.getRoomId() > 0){// 在房间则同步信息
				ServiceManager.getManager().getRoomService().synRoomInfo(worldPlayer);
			}
        }
        // costNum is logged as 0 when levels were not kept.
        GameLogService.makePurpleEqui(worldPlayer.getId(), playerItem.getPlayerItemId(), item.getId(), newItemId,playerItem.getStrongLevel(),playerItem.getStarLevel(), costNum);
	}

}
