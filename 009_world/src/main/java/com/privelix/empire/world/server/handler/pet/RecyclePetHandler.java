/*
 * Recycles pets the player owns in exchange for item rewards. The request carries two parallel
 * arrays, pet ids and copy counts, and every entry is validated first; any failure returns
 * silently with only a debug log, so nothing is consumed until all entries pass. Rewards are
 * collected per copy and merged. The pets are then removed through the pet service, each merged
 * reward is granted, and the gained item ids and counts are sent back in one reply.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.RecyclePet;
import com.privelix.empire.protocol.data.pet.RecyclePetOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 回收宠物处理
 */
public class RecyclePetHandler implements IDataHandler {
	private static Logger logger = Logger.getLogger(RecyclePetHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		ServiceManager manager = ServiceManager.getManager();
		IButtonInfoService buttonInfoService = manager.getButtonInfoService();
		// Feature gate: the handler does nothing until the player's level reaches the open level
		// configured for button 89.
		short openLevel=buttonInfoService.getOpenLevel(89);
		if(openLevel>worldPlayer.getLevel()){
			return;
		}
		
		RecyclePet recyclePet = (RecyclePet) data;
		
		int[] playerPetIdArray=recyclePet.getPlayerPetId();//宠物id列表
		int[] recycleNumArray = recyclePet.getRecycleNum();  // 每个宠物提交的用于回收的数量
		IPlayerPetService playerPetService = manager.getPlayerPetService();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		IItemService itemService = manager.getItemService();
		
		// The arrays are paired by index, so a null array or a length mismatch rejects the whole
		// request.
		if (playerPetIdArray == null || recycleNumArray == null || recycleNumArray.length != playerPetIdArray.length) {
			logger.debug("宠物id列表与回收数量列表不匹配");
			return;
		}
		int length = playerPetIdArray.length;
		List<RewardInfo> rewardInfos = new ArrayList<RewardInfo>(length);
		Set<Integer> petIdSet = new HashSet<Integer>(length);
		for (int i = 0; i < length; i++) {
			int playerPetId = playerPetIdArray[i];
			// A zero or negative count stops the whole request, not just this entry.
			if (recycleNumArray[i] <= 0) {
				logger.debug("回收数量错误" + playerPetId);
				return;
			}
			// Set.add returns false for an id already seen, so each pet may appear only once per
			// request.
			if (!petIdSet.add(playerPetId)) {
				logger.debug("宠物id重复" + playerPetId);
				return;
			}
			PlayerPet playerPet = playerPetService.getPlayerPet(worldPlayer, playerPetId);
			if(playerPet == null) {
				logger.debug("玩家宠物不存在" + playerPetId);
				return;
			}
			if(playerPet.isInUsed()) {
				logger.debug("宠物出战中,不可回收" + playerPetId);
				return;
			}
			// Only untouched pets qualify: advanced level must be exactly 0 and upgrade level
			// exactly 1.
			if(playerPet.getAdvancedLevel() !=0||playerPet.getUpgradeLevel() !=1) {
				logger.debug("宠物进阶或升级过" + playerPetId);
				return;
			}
			
			int itemId = playerPet.getItemId();
			Item item = itemService.getItemById(itemId);
			// An item with no recycle value or with quality 4 cannot be recycled.
			if(item==null||item.getRecycle() <=0 || item.getQuality() == 4) {
				logger.debug("对应物品id不存在或者物品不可回收" + playerPetId);
				return;
			}
			boolean enough = playerPetService.enough(worldPlayer, playerPetId, recycleNumArray[i]);
			if(!enough) {
				logger.debug("数目不足" + playerPetId);
				return;
			}
			// Rewards are added once for each copy recycled.
			for (int n = 0; n < recycleNumArray[i]; n++) {
				rewardInfos.addAll(ServiceUtils.getRewardInfo(item.getRecycleMess()));
			}
		}
		// The per-copy list is passed through the merge helper and parsed back, so both the grant
		// loop and the reply work from this single list.
		rewardInfos = ServiceUtils.getRewardInfo(ServiceUtils.getMergeRewardInfoStr(rewardInfos));
		// Removal happens only after every entry has passed validation, and before any reward is
		// granted.
		playerPetService.recyclePlayerPet(worldPlayer,playerPetIdArray, recycleNumArray);
		for (RewardInfo rewardInfo : rewardInfos) {
			playerItemService.givePlayerItem(worldPlayer, rewardInfo.getItem().getId(), rewardInfo.getCount(), 72010);
		}
		// Both reply arrays are filled by index from the same list, so gainItemId[i] and
		// gainItemNum[i] always describe one reward.
		int size = rewardInfos.size();  // 获得的物品
		int[] gainItemId = new int[size];
		int[] gainItemNum = new int[size];
		for (int i = 0; i < size; i++) {
			RewardInfo rewardInfo = rewardInfos.get(i);
			gainItemId[i] = rewardInfo.getItem().getId();
			gainItemNum[i] = rewardInfo.getCount();
		}
		worldPlayer.sendData(RecyclePetOk.valueOf(gainItemId, gainItemNum));
	}

}
