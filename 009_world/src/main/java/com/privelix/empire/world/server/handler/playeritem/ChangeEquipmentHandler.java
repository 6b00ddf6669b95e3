/*
 * Handles a request to put on one or more player items, recording them in the dress suit in use
 * and then applying them through the player item service. A first pass validates each id and sets
 * the matching head, face, body or wing slot of the suit; an id the player already wears in that
 * slot is stored as 0. After PlayerItemInfo is saved, a second pass calls changeEquipment for each
 * id, and room info is resynced when the player is in a room.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.ChangeEquipment;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class ChangeEquipmentHandler implements IDataHandler {
	Logger log= Logger.getLogger(ChangeEquipmentHandler.class);
	@Override
    public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player= session.getPlayer(data.getSessionId());
		ChangeEquipment changeEquipment = (ChangeEquipment) data;
		IPlayerItemService playerItemService= ServiceManager.getManager().getPlayerItemService();
		PlayerItemInfo playerItemInfo= playerItemService.getPlayerItemInfoByPlayer(player.getId());
		int[] playerItemId= changeEquipment.getPlayerItemId();
		if (playerItemId.length == 0) return;
		DressSuit dressSuit =playerItemInfo.getDressSuitInUse();
		// Snapshot of the four slots taken before the loop, so a rejected request can put them
		// back.
		int[] suitIds = {dressSuit.getHeadId(), dressSuit.getFaceId(), dressSuit.getBodyId(), dressSuit.getWingId()};
		for (int i = 0; i < playerItemId.length; i++) {
			PlayerItem newPlayerItem =playerItemService.getPlayerItem(playerItemInfo, playerItemId[i]);
			Item item=newPlayerItem != null ? newPlayerItem.getItem() : null;
			// The first unknown item, non-equipment, or expired fashion item (lave time 0) aborts
			// the whole request before anything is saved. The suit gets back the slots that items
			// processed earlier in the loop changed.
			if(newPlayerItem== null || (!item.isEquipment() && !item.isFashion ())||(item.isFashion () && newPlayerItem.getLaveTime()==0)){
				dressSuit.setHeadId(suitIds[0]);
				dressSuit.setFaceId(suitIds[1]);
				dressSuit.setBodyId(suitIds[2]);
				dressSuit.setWingId(suitIds[3]);
				return;
			}
			// The slot checks are independent, so an item whose flags match several slots sets
			// each of them.
			if(item.isHead()){
				dressSuit.setHeadId(getTargetPlayerItemId(player.getHead(),playerItemId[i]));
			}
			if(item.isFace()){
				dressSuit.setFaceId(getTargetPlayerItemId(player.getFace(),playerItemId[i]));
			}
			if(item.isBody()){
				dressSuit.setBodyId(getTargetPlayerItemId(player.getBody(),playerItemId[i]));
			}
			if(item.isWing()){
				dressSuit.setWingId(getTargetPlayerItemId(player.getWing(),playerItemId[i]));
			}
		}
		
		playerItemService.update(playerItemInfo);
		boolean isUpdateFight = false;
		for (int i = 0; i < playerItemId.length; i++) {
			// Only the last call asks for the fight update, so three ids give false, false, true
			// and one recalculation.
			if (i == playerItemId.length - 1) {
				isUpdateFight = true;
			}
			playerItemService.changeEquipment(player, playerItemId[i],isUpdateFight,true);
		}
		if(player.getRoomId()>0){
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
		}
	}
	
	/**
	 * Returns 0 when the target is what the player already wears there: with head item 42 worn, a
	 * request for 42 stores 0, anything else stores the requested id, and a null originItem always
	 * gives the requested id.
	 */
	private int getTargetPlayerItemId(PlayerItem originItem,int targetPlayerItemId){
		if(originItem!=null&&originItem.getPlayerItemId()==targetPlayerItemId){
			return 0;
		}else{
			return targetPlayerItemId;
		}
	}
}
