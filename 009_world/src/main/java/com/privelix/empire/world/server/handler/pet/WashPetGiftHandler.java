/*
 * Rerolls a pet's aptitude, called gift in the code, when the player holds enough of every
 * configured cost item. A missing pet, a pet backed by an experience item and a pet already at its
 * maximum gift each end the request silently. The cost string from the operation parameters is
 * parsed into entries, and each entry is checked against the player's stock before the pet service
 * does the wash. The new gift is sent back, and an in-use pet is also pushed to the player as JSON
 * and synced to the room.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.WashPetGift;
import com.privelix.empire.protocol.data.pet.WashPetGiftOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Pet;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPetService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 宠物洗练资质处理
 */
public class WashPetGiftHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(WashPetGiftHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		ServiceManager manager = ServiceManager.getManager();

		WashPetGift washPetGift = (WashPetGift) data;
		int playerPetId = washPetGift.getPlayerPetId();
		IPlayerPetService playerPetService = manager.getPlayerPetService();

		PlayerPet playerPet = playerPetService.getPlayerPet(worldPlayer, playerPetId);
		if (playerPet == null) {
			return;
		}
		Item item = ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
		if (item.isExperience()) {
			log.info("玩家:" + worldPlayer.getName() + " 宠物洗练资质错误 物品ID:" + playerPet.getItemId() + " 为体验物品！");
			return;
		}
		int currentGift = playerPet.getGift();
		IPetService petService = manager.getPetService();
		Pet pet = petService.getPetByItemId(playerPet.getItemId());
		// Only the first parsed parameter of the pet's gift config is used as the base of the cap.
		List<ServiceUtils.ParamInfo> paramInfoList = ServiceUtils.parseParam(pet.getGift());
		ServiceUtils.ParamInfo paramInfo = paramInfoList.get(0);
		// The cap is that value times 100; for example, a first parameter of 50 gives a cap of
		// 5000.
		int maxGift = paramInfo.getValue() * 100; // 最大资质
		// The test is for equality, so only a gift exactly at the cap stops the wash here.
		if (currentGift == maxGift) { // 满资质了
			return;
		}

		IOperationParamService operationParamService = manager.getOperationParamService();
		String petWashGiftCost = operationParamService.getPetWashGiftCost(); // 洗资质的花费
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		List<RewardInfo> costInfos = ServiceUtils.getRewardInfo(petWashGiftCost);
		// All cost entries are checked before anything is changed, so a shortfall on any one
		// throws and the wash never starts.
		for (RewardInfo costInfo : costInfos) {
			int costItemId = costInfo.getItem().getId(); // 消耗品的id
			int playerItemNum = playerItemService.getPlayerItemNum(worldPlayer, costItemId);// 玩家拥有的消耗品数量
			if (playerItemNum < costInfo.getCount()) {
				throwException(data, "PET_STORE_COST_NO_ENOUGH");
			}
		}
		playerPetService.washPetGift(worldPlayer, playerPetId);
		WashPetGiftOk wpgo = new WashPetGiftOk();
		wpgo.setPlayerPetId(playerPetId);
		// The gift is read from the same PlayerPet after washPetGift, so the reply carries
		// whatever value that object holds after the wash.
		wpgo.setGift(playerPet.getGift());
		worldPlayer.sendData(wpgo);
		// Only an in-use pet is shown outside the pet panel, so only then are the player update
		// and the room resync needed.
		if (playerPet.isInUsed()) {
			worldPlayer.setPlayerPet(playerPet);

			String petJson = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
			Map<String, String> map = new HashMap<String, String>();
			// The pet JSON goes under the key petMessage in the map handed to sendUpdatePlayer.
			map.put("petMessage", petJson);
			ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, worldPlayer);

			if (worldPlayer.getRoomId() > 0) {
				ServiceManager.getManager().getRoomService().synRoomInfo(worldPlayer);
			}
		}

	}

	/**
	 * Always throws; the handler relies on this to stop on a failed cost check.
	 */
	private void throwException(AbstractData data, String msg) throws ProtocolException {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		throw new ProtocolException(data, GameMessageService.getGameMessage(worldPlayer.getLanguage(), msg));

	}

}
