/*
 * Handles switching the player to one of their saved dress suits. It finds the suit by id, marks
 * it as the only suit in use and saves the bag info. For each of head, face, body and wing,
 * getTargetPlayerItem picks what to equip and changeEquipment equips it and records client cache
 * updates. The suit's shape is applied only if the player owns it; otherwise the shape is cleared.
 * A series of messages follows: the switch confirmation, the refreshed suit list, the batch item
 * cache, shape info, player info, a room sync when in a room, and player info for an online
 * partner.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.cache.BatchPlayerItemCache;
import com.privelix.empire.protocol.data.playeritem.GetDressSuitOk;
import com.privelix.empire.protocol.data.playeritem.SwitchDressSuit;
import com.privelix.empire.protocol.data.playeritem.SwitchDressSuitOk;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class SwitchDressSuitHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		final ConnectSession session = (ConnectSession) data.getHandlerSource();
		final WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) { return; }
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IShapeService shapeService = ServiceManager.getManager().getShapeService();
		
		SwitchDressSuit req = (SwitchDressSuit) data;
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
		List<DressSuit> dressSuits = playerItemInfo.getCustomDressSuits();
		DressSuit dressSuit = null;
		// There is no break, so if ids repeat, the last matching suit wins.
		for(DressSuit suit:dressSuits) {
			if(suit.getId()==req.getSuitId()) {
				dressSuit = suit;
			}
		}
		if(dressSuit==null) {
			// An unknown suit id fails with the localized DRESS_SUIT_NOT_EXIST message before
			// anything is changed.
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "DRESS_SUIT_NOT_EXIST"));
		}
		for(DressSuit suit:dressSuits) {
			// The comparison is by reference, so exactly the chosen suit is flagged in use and
			// every other suit is cleared.
			suit.setUse(suit == dressSuit);
		}
		
		playerItemService.update(playerItemInfo);
		List<Integer> playerItemIds = new ArrayList<Integer>();
		List<String> itemCaches = new ArrayList<String>();	
		// Each suit slot id is looked up in the bag. A slot whose item is no longer in the bag
		// yields null, which getTargetPlayerItem treats as "keep what is worn".
		PlayerItem headItem = getTargetPlayerItem(playerItemInfo, wPlayer.getHead(), playerItemService.getPlayerItem(playerItemInfo, dressSuit.getHeadId()));
		PlayerItem faceItem = getTargetPlayerItem(playerItemInfo, wPlayer.getFace(), playerItemService.getPlayerItem(playerItemInfo, dressSuit.getFaceId()));
		PlayerItem bodyItem = getTargetPlayerItem(playerItemInfo, wPlayer.getBody(), playerItemService.getPlayerItem(playerItemInfo, dressSuit.getBodyId()));
		PlayerItem wingItem = getTargetPlayerItem(playerItemInfo, wPlayer.getWing(), playerItemService.getPlayerItem(playerItemInfo, dressSuit.getWingId()));
		// All four targets are worked out before any slot changes, so every decision compares
		// against the equipment worn before the switch.
		changeEquipment(wPlayer, wPlayer.getHead(), headItem, playerItemIds, itemCaches);
		changeEquipment(wPlayer, wPlayer.getFace(), faceItem, playerItemIds, itemCaches);
		changeEquipment(wPlayer, wPlayer.getBody(), bodyItem, playerItemIds, itemCaches);
		changeEquipment(wPlayer, wPlayer.getWing(), wingItem, playerItemIds, itemCaches);
		wPlayer.updateFashionFight();
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(wPlayer.getId());
		// A shape the player no longer owns is not applied; shape id 0 and show 0 are stored
		// instead.
		if(playerShapeInfo.getShapeMap().containsKey(dressSuit.getShapeId())) {
			playerShapeInfo.setUseShapeId(dressSuit.getShapeId());
			playerShapeInfo.setShow(dressSuit.getIsShow());
		}else{
			playerShapeInfo.setUseShapeId(0);
			playerShapeInfo.setShow(0);
		}
		shapeService.updatePlayerShapeInfo(playerShapeInfo);
		wPlayer.sendData(new SwitchDressSuitOk());
		List<Integer> suitId = new ArrayList<Integer>();
		List<String> name = new ArrayList<String>();
		List<Boolean> isUse = new ArrayList<Boolean>();
		for(DressSuit suit:dressSuits) {
			suitId.add(suit.getId());
			name.add(suit.getName());
			isUse.add(suit.isUse());
		}
		GetDressSuitOk ok = new GetDressSuitOk();
		ok.setSuitId(ServiceUtils.getInts(suitId));
		// The suit list is sent again after the switch, so the client can show the new in-use
		// flags.
		ok.setName(ServiceUtils.getStrings(name.toArray()));
		ok.setIsUse(ServiceUtils.getBooleans(isUse.toArray()));
		wPlayer.sendData(ok);
		
		BatchPlayerItemCache playerItemCache = new BatchPlayerItemCache();
		playerItemCache.setPlayerItemId(ServiceUtils.getInts(playerItemIds));
		playerItemCache.setData(ServiceUtils.getStrings(itemCaches.toArray()));
		wPlayer.sendData(playerItemCache);		
		
		ServiceManager.getManager().getShapeService().sendPlayerShapeInfo(wPlayer);
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		playerService.sendPlayerInfo(wPlayer);
		// Room members are synced only when the player is in a room, that is, when the room id is
		// positive.
		if (wPlayer.getRoomId() > 0) {
			ServiceManager.getManager().getRoomService().synRoomInfo(wPlayer);
		}
		// The partner is looked up by couple id, and player info is sent to them only when they
		// are online.
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(wPlayer.getPlayer().getCoupleId());
		if(onlinePlayer != null) {
			playerService.sendPlayerInfo(onlinePlayer);
		}
	}
	
	/**
	 * Does nothing when targetItem is null. Otherwise the service equips the target, then the worn
	 * item is cached with isUse false and the target with isUse true. lastTime is remaining time
	 * divided by 1000, so 90000 becomes "90". If target and worn item are the same entry, the
	 * service call is still made, but only the isUse false entry is recorded. The one JSON object
	 * is reused, and each string is taken before the next puts.
	 */
	private void changeEquipment(WorldPlayer wPlayer, PlayerItem originItem, PlayerItem targetItem, 
			List<Integer> playerItemIds, List<String> itemCaches) {
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		JSONObject json = new JSONObject();
		if(targetItem!=null) {
			playerItemService.changeEquipment(wPlayer, targetItem.getPlayerItemId(), false, false);
			if(originItem!=null) {
				playerItemIds.add(originItem.getPlayerItemId());
				json.put("isUse", false);
				json.put("lastNum", "0");
				json.put("lastTime", String.valueOf(originItem.getLaveTime()/1000));
				itemCaches.add(json.toString());
				if(originItem.getPlayerItemId()==targetItem.getPlayerItemId()) {
					targetItem = null;
				}
			}
			if(targetItem!=null) {
				playerItemIds.add(targetItem.getPlayerItemId());
				json.put("isUse", true);
				json.put("lastNum", "0");
				json.put("lastTime", String.valueOf(targetItem.getLaveTime()/1000));
				itemCaches.add(json.toString());
			}
		}
	}
	/**
	 * Returns null when the suit's item is already worn, which means no change. Returns the worn
	 * item when the suit slot has no item or its item has zero remaining time, and the suit's item
	 * otherwise. With nothing worn, it returns the suit's item as is, which may be null.
	 */
	private PlayerItem getTargetPlayerItem(PlayerItemInfo playerItemInfo, PlayerItem originItem, PlayerItem targetPlayerItem) {
		if(originItem==null) {
			return targetPlayerItem;
		}
		if(targetPlayerItem==null) {
			return originItem;
		}
		if(originItem.getPlayerItemId()==targetPlayerItem.getPlayerItemId()) {
			return null;
		}
		if(targetPlayerItem.getLaveTime()==0) {
			return originItem;
		}
		return targetPlayerItem;
	}
}
