/*
 * Recolours a batch of the player's items, pairing each item id with the colour at the same index.
 * For each pair, the item must be owned and its FashionColour bean must list the colour, and every
 * cost must be covered; the costs are then spent and the colour set. The item info and player bean
 * are saved once after the loop, and the accepted pairs are returned in ChangeColourOk. If any
 * changed item is in use, the invite, social info and room views are resynced. The couple partner,
 * if online, is sent fresh player info.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.player.ChangeColour;
import com.privelix.empire.protocol.data.player.ChangeColourOk;
import com.privelix.empire.world.bean.FashionColour;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ChangeColourHandler implements IDataHandler {
	Logger log = Logger.getLogger(ChangeColourHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = connectSession.getPlayer(data.getSessionId());
		ChangeColour changeColour = (ChangeColour) data;
		int[] itemId = changeColour.getItemId();
		int[] colour = changeColour.getColour();

		List<Integer> iArray = new ArrayList<>();
		List<Integer> cArray = new ArrayList<>();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
		boolean sendColour = false;
		// Extra entries in the longer array are ignored. With 3 item ids and 2 colours, only the
		// first 2 pairs are processed.
		int count = Math.min(itemId.length, colour.length);
		for (int i = 0; i < count; i++) {
			PlayerItem playerItem = playerItemService.getPlayerItem(playerItemInfo, itemId[i]);
			if (playerItem != null) {
				Map<String, Object> map = new HashMap<>();
				map.put("itemId", playerItem.getItemId());
				try {
					// The FashionColour bean is looked up by the item's id. An exception inside
					// this pair is printed and skips only this pair, keeping the changes from
					// earlier pairs.
					FashionColour fc = (FashionColour) cacheService.getBean(FashionColour.class, map);
					if (fc != null && fc.getColcourSet().contains(colour[i])) {
						List<ServiceUtils.ParamInfo> costList = fc.getCostList();
						boolean flag = true;
						// A failed check leaves flag false and stops at the first short cost;
						// nothing has been spent for this pair at that point.
						for (ServiceUtils.ParamInfo paramInfo : costList) {
							flag = playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue());
							if (!flag) {
								break;
							}
						}

						if (flag) {
							for (ServiceUtils.ParamInfo paramInfo : costList) {
								playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 51108);
							}
							playerItem.setColcour(colour[i]);
							iArray.add(itemId[i]);
							cArray.add(colour[i]);
							// An in-use fashion item of subtype 0 also updates the player's head
							// colour, and one of subtype 2 the body colour; other subtypes change
							// only the item.
							if (playerItem.getIsUse() && playerItem.getItem().isFashion() && playerItem.getItem().getSubType() == 0) {
								player.getPlayer().setHeadcolour(playerItem.getColcour());
							} else if (playerItem.getIsUse() && playerItem.getItem().isFashion() && playerItem.getItem().getSubType() == 2) {
								player.getPlayer().setBodycolour(playerItem.getColcour());
							}

							if (playerItem.getIsUse()) {
								sendColour = true;
							}
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		// The item info is saved even when no pair succeeded, and the reply then carries empty
		// arrays.
		playerItemService.update(playerItemInfo);

		try {
			ServiceManager.getManager().getCacheService().update(player.getPlayer());
		} catch (Throwable e) {
			e.printStackTrace();
		}

		ChangeColourOk changeColourOk = new ChangeColourOk();
		changeColourOk.setColour(ServiceUtils.getInts(cArray.toArray()));
		changeColourOk.setItemId(ServiceUtils.getInts(iArray.toArray()));
		player.sendData(changeColourOk);

		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if (sendColour) {
			ServiceManager.getManager().getInviteService().synInviteInfo(player, -1);
			// 更新缓存信息
			playerService.updatePlayerSocialInfoToRedis(player.getPlayer());
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
		}

		// 推送情侣信息
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getPlayer().getCoupleId());
		if (onlinePlayer != null) {
			playerService.sendPlayerInfo(onlinePlayer);
		}
	}
}
