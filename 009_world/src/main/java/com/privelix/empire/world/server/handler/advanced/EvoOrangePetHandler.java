/*
 * Evolves a player's pet into its advanced form by consuming material pets and scrap items. The
 * handler first checks the target pet: it must exist, must not be an experience item, must have
 * quality 3, and must meet the configured minimum advanced and upgrade levels. It then looks up
 * the PetAdvanceEvo entry for the pet's item, counts the offered material pets and checks every
 * scrap requirement. Only then does it consume the scraps and hand the pet swap to
 * IPlayerPetService.evolve, saving the pet info and replying with result 1. Each failed check
 * throws before anything is consumed.
 */
package com.privelix.empire.world.server.handler.advanced;

import com.privelix.empire.protocol.data.advanced.EvoOrangePet;
import com.privelix.empire.protocol.data.advanced.EvoOrangePetOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PetAdvanceEvo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EvoOrangePetHandler implements IDataHandler{
	private static Logger log= Logger.getLogger(EvoOrangePetHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		IPlayerItemService playerItemService = ServiceManager.getManager()
				.getPlayerItemService();
		IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
		
		EvoOrangePet mop=(EvoOrangePet) data;
		int playerPetId=mop.getPlayerPetId();
		int[] cPlayerPetIdArr=mop.getcPlayerPetIdArr();
		int[] cNum=mop.getcNum();
		
		PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(worldPlayer.getId());
		
		PlayerPet playerPet = playerPetService.getPlayerPet(playerPetInfo, playerPetId);
		
		if (playerPet == null) {
			throw new ProtocolException(GameMessageService
					.getGameMessage(worldPlayer.getLanguage(), "PET_EXISTS_NOT"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		Item item=ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
		// 判断是否为体验物品  
		if(item.isExperience()){
			log.info("玩家:"+worldPlayer.getName()+" 宠物进阶错误 物品ID:"+playerPet.getItemId()+" 为体验物品！");
			// Experience pets are rejected with only a log line; the client gets no reply.
			return;
		}
		// 宠物满足基本条件
		// 品质橙色
		int needQuality = 3;
		//进阶等级
		int needAdvanceLevel = ServiceManager.getManager().getOperationParamService().getEvoOrangePetNeedAdLevel();
		// 宠物等级
		int needLevel = ServiceManager.getManager().getOperationParamService().getEvoOrangePetNeedPetLevel();
		// All three conditions must hold: quality must equal 3 exactly, while the two levels are
		// lower bounds read from operation parameters.
		if(!(playerPet.getQuality()==needQuality&&playerPet.getAdvancedLevel()>=needAdvanceLevel&&playerPet.getUpgradeLevel()>=needLevel)){
			throw new ProtocolException(GameMessageService.
					getGameMessage(worldPlayer.getLanguage(),"ORANGE_PET_CONDITION_NOT"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		PetAdvanceEvo petAdvanceEvo=ServiceManager.getManager().getPetAdvanceEvoServcie().getPetAdvanceEvo(playerPet.getItemId());
		// id1 is the pet item accepted as material and getNeedPetNum is the total count of it
		// required; getId below is the pet item the evolution produces.
		int consumePetItemId=petAdvanceEvo.getId1();		// 消耗的宠物ID
		int consumePetNum=petAdvanceEvo.getNeedPetNum();	// 消耗的宠物数量
		
		int petCount=0;
		Set<Integer> countedPetIds=new HashSet<Integer>();
		// A repeated id in the request is skipped, so each pet stack is counted once. Each
		// matching stack adds its whole num: ids [7, 7, 9], where pets 7 and 9 both match with
		// nums 2 and 1, count 3.
		for(int i=0;i<cPlayerPetIdArr.length;i++){
			if(!countedPetIds.add(cPlayerPetIdArr[i])){
				continue;
			}
			PlayerPet tmpPlayerPet=playerPetService.getPlayerPet(worldPlayer, cPlayerPetIdArr[i]);
			// Ids the player does not own, and pets of another item, add nothing to the count.
			if(tmpPlayerPet!=null){
				// 判断是否为同ITEM 
				if(tmpPlayerPet.getItemId()==consumePetItemId){
					petCount+=tmpPlayerPet.getNum();
				}
			}
		}
		if(petCount<consumePetNum){
			// 材料宠物不足
			throw new ProtocolException(GameMessageService.
					getGameMessage(worldPlayer.getLanguage(),"ORANGE_PET_NOT_ENOUGH"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		
		int newPetId=petAdvanceEvo.getId();	// 进阶 id
		int newNum=1;	// 进阶数量
		
		// Each scrap entry pairs an item id (key) with a required count (value). Every entry is
		// checked in the first loop before any is consumed in the second, so a shortage in a later
		// entry never leaves earlier ones spent.
		List<ServiceUtils.ParamInfo> paramInfoList=petAdvanceEvo.getScrapList();

		// 判断道具是否够
		for(ServiceUtils.ParamInfo paramInfo:paramInfoList){
			int costItemId=paramInfo.getKey();   //需要道具id
			int costItemNum=paramInfo.getValue();  //需要道具数量
			if (!playerItemService.enoughByItemId(worldPlayer, costItemId, costItemNum)) {
				// 进阶材料不足
				throw new ProtocolException(GameMessageService
						.getGameMessage(worldPlayer.getLanguage(), "ADVANCED_MATERIAL_NOT_ENOUGH"), 0,
						worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}
		}
		
		// 消耗道具
		for(ServiceUtils.ParamInfo paramInfo:paramInfoList){
			int costItemId=paramInfo.getKey();   //需要道具id
			int costItemNum=paramInfo.getValue();  //需要道具数量
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer, costItemId,costItemNum
					, 99805);
		}
		
		// The request's id and count arrays go to evolve as sent, repeated ids included. The
		// handler counted the material pets only to validate the request.
		playerPetService.evolve(worldPlayer, playerPet, cPlayerPetIdArr, cNum, newPetId, newNum);
		
		playerPetService.update(playerPetInfo);
		
		EvoOrangePetOk eopOk=new EvoOrangePetOk();
		eopOk.setResult(1);
		worldPlayer.sendData(eopOk);
		
		// Fight power and room info are refreshed only when the evolved pet is in use.
		if(playerPet.isInUsed()) {
			worldPlayer.updateFight();
			if (worldPlayer.getRoomId() > 0) {
				ServiceManager.getManager().getRoomService()
						.synRoomInfo(worldPlayer);
			}
		}
	}
}
