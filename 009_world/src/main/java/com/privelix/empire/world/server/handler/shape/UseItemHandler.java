/*
 * Consumes one of a player's shape items and either grants the shape or, when the shape cannot be
 * added, hands out the item's recycle items instead, then replies with UseItemOk. The request's
 * player item id is first checked for quantity and resolved to its Item, and the item's first
 * property entry keys a ShapeSkins lookup in the cache service. If any of these checks fails, the
 * handler returns without a reply. The item is spent only after every check passes, so a rejected
 * request costs nothing. The reply carries the shape id, a remaining time and parallel id/count
 * arrays of any recycle items given. A player who is in a room also has the room resynchronised.
 */
package com.privelix.empire.world.server.handler.shape;

import com.privelix.empire.protocol.data.shape.UseItem;
import com.privelix.empire.protocol.data.shape.UseItemOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UseItemHandler implements IDataHandler {
	Logger log = Logger.getLogger(UseItemHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		UseItem useItem = (UseItem) data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(player == null){
			return;
		}
		IItemService itemService = ServiceManager.getManager().getItemService();
		IShapeService shapeService = ServiceManager.getManager().getShapeService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		boolean enough = playerItemService.enough(player, useItem.getPlayerItemId(), 1);
		// Fetched before the item is spent or the shape is added; its shape map is read further
		// down to work out the remaining time.
		PlayerShapeInfo playerShapeInfo =  shapeService.getPlayerShapeInfo(player.getId());

		if(!enough){
			// 道具不足
			return;
		}
		PlayerItem playerItem = playerItemService.getPlayerItem(player, useItem.getPlayerItemId());
		Item item = playerItem.getItem();
		if(!item.isShape()){
			return;
		}
		List<ParamInfo> propertyList = item.getPropertyList();
		if(propertyList == null || propertyList.size() < 1){
			return ;
		}
		// Only the first property entry is used, and its key is the ShapeSkins id. The reply's
		// shape id comes from that bean, not from the item.
		ParamInfo paramInfo = propertyList.get(0);
		ShapeSkins shapeSkins = null;
		try {
			shapeSkins = (ShapeSkins) ServiceManager.getManager().getCacheService().getBean(ShapeSkins.class, paramInfo.getKey());

		} catch (Throwable e1) {
			// A cache failure is only printed and leaves shapeSkins null, so the check below
			// returns before the item is spent.
			e1.printStackTrace();
		}
		if(shapeSkins == null){
			return;
		}
		List<Integer> changeItemId = new ArrayList<Integer>();
		List<Integer> changeNum = new ArrayList<Integer>();
		// 消耗道具
		playerItemService.usePlayerItem(player, useItem.getPlayerItemId(), 1, 122002);


		// The same 122002 argument is passed to usePlayerItem, addShape and givePlayerItem.
		if(shapeService.isCanAdd(player.getId(),item)){
			shapeService.addShape(player.getId(), item,122002);
		}else{
			List<ParamInfo> recycleItemList = item.getRecycleItemList();
			// Recycle entries that are themselves shape items are skipped. For example, entries
			// (A,5) and (some shape item,1) give five of A and report changeItemId [A] and
			// changeNum [5]. When the shape is added instead, both lists stay empty.
			for(ParamInfo pi : recycleItemList){
				Item itemById = itemService.getItemById(pi.getKey());
				if(itemById.isShape()){
					continue;
				}
				playerItemService.givePlayerItem(player, itemById.getId(), pi.getValue(), 122002);
				changeItemId.add(itemById.getId());
				changeNum.add(pi.getValue());
			}
		}
		int remainTime = 1;	// 剩余时间

		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		PlayerShape playerShape = shapeMap.get(shapeSkins.getId());
		// Stays 1 when the shape map has no entry for this skin id; otherwise checkLimitDay on the
		// existing entry supplies the value.
		if(playerShape != null){
			remainTime = shapeService.checkLimitDay(playerShape);
		}
		
		UseItemOk ok  = new UseItemOk();
		ok.setShapeId(shapeSkins.getId());
		ok.setRemainTime(remainTime);
		ok.setChangeItemId(ServiceUtils.getInts(changeItemId));
		ok.setChangeNum(ServiceUtils.getInts(changeNum));
		player.sendData(ok);
		if(player.getRoomId() > 0){
			// 有房间则同步房间
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
		}
	}

}
