/*
 * Opens a reward box for a player. The box type is matched against cached ShapeBox entries, every
 * cost item is checked and then deducted, and one reward is chosen by weight from the list for the
 * player's sex. A shape reward may add skin exp or, when the player cannot take it, list recycle
 * items; the item is then given and an OpenBoxOk reports item, count, exp and conversions. Player
 * info is resent afterwards only for a negative-value shape with no conversion.
 */
package com.privelix.empire.world.server.handler.shape;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.shape.OpenBox;
import com.privelix.empire.protocol.data.shape.OpenBoxOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ShapeBox;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.item.ItemProbInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 开宝箱
 * 
 */
public class OpenBoxHandler implements IDataHandler {

	Logger log = Logger.getLogger(OpenBoxHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		OpenBox openBox = (OpenBox) data;

		// Requests from a session with no player are dropped silently.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}

		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IShapeService shapeService = ServiceManager.getManager().getShapeService();
		
		List<ShapeBox> all = new ArrayList<>();
		ShapeBox shapeBox = null;
		try {
			// On a cache failure the list stays empty, no box matches, and the handler returns.
			all = cacheService.getAll(ShapeBox.class);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// The first box with the requested type wins; later duplicates are ignored.
		for(ShapeBox sb : all){
			if(sb.getBoxType() == openBox.getBoxtype()){
				shapeBox = sb;
				break;
			}
		}
		if (shapeBox == null) {
			return;
		}

		List<ParamInfo> parseParam = ServiceUtils.parseParam(shapeBox.getCost());
		// All costs are checked before any is deducted, so a shortfall throws NOT_ENOUGH with
		// nothing taken.
		for (ParamInfo paramInfo : parseParam) {
			boolean enoughByItemId = playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue());
			if (!enoughByItemId) {
				throw new ProtocolException(GameMessages.NOT_ENOUGH, 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
		}
		for (ParamInfo paramInfo : parseParam) {
			// Deduction uses the same source code 122001 that is later passed when the reward is
			// given.
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 122001);
		}

		List<ItemProbInfo> rewardBySex = shapeBox.getRewardBySex(player.getSex());
		// Reaching this return means the cost was already deducted and nothing is given.
		if (rewardBySex == null || rewardBySex.isEmpty()) {
			return;
		}

		// 计算总权重
		int allWeight = 0;
		for (ItemProbInfo ipi : rewardBySex) {
			// 权重值
			allWeight += ipi.getProb();
		}

		// Weighted pick: with weights 10, 30, 60 (total 100) and randRate 25, the running sum goes
		// 10 then 40, and 40 > 25 selects the second entry.
		int randRate = ServiceUtils.getRandomNum(0, allWeight);
		int countRate = 0;
		ItemProbInfo itemProbInfo = null;
		for (ItemProbInfo ipi : rewardBySex) {
			countRate += ipi.getProb();
			if (countRate > randRate) {
				// 选中该奖励
				itemProbInfo = ipi;
				break;
			}
		}
		
		// If randRate reaches allWeight, no running sum exceeds it and nothing is selected.
		if (itemProbInfo == null) {
			return;
		}
		
		int exp = 0;
		List<Integer> changeItemId = new ArrayList<>();
		List<Integer> changeNum = new ArrayList<>();
		
		// 添加物品
		Item item = itemProbInfo.getItem();
		List<ParamInfo> propertyList = item.getPropertyList();
		ParamInfo paramInfo = null;
		// Only the first property entry is considered; a missing or empty list leaves paramInfo
		// null and skips the shape branch.
		if(propertyList != null && propertyList.size() >= 1) {
			paramInfo = propertyList.get(0);
		}
		// Shape items qualify only when the first property value is zero or negative.
		if (item.isShape() && paramInfo != null && paramInfo.getValue() <= 0) {
			if (shapeService.isCanAdd(player.getId(), item)) {
				// Exp is looked up only for a negative value, using the property key as the skin
				// id; a zero value that can be added gives 0 exp.
				if (propertyList != null && propertyList.size() > 0 && propertyList.get(0).getValue() < 0) {
					ShapeSkins shapeSkins = null;
					try {
						shapeSkins = (ShapeSkins) cacheService.getBean(
								ShapeSkins.class, propertyList.get(0).getKey());
					} catch (Throwable e) {
						e.printStackTrace();
					}

					// The skin lookup may leave shapeSkins null after a cache failure, and then
					// no exp is added.
					if (shapeSkins != null) {
						exp = shapeSkins.getShapeExp();
					}
				}
			} else {
				// When the shape cannot be added, each recycle entry becomes a parallel pair in
				// changeItemId and changeNum.
				List<ParamInfo> recycleItemList = item.getRecycleItemList();
				
				for (ParamInfo paramInfo1 : recycleItemList) {
					changeItemId.add(paramInfo1.getKey());
					changeNum.add(paramInfo1.getValue());
				}
			}
		}
		
		
		// The item is given in both branches, including when conversion items were listed.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, item.getId(), itemProbInfo.getCount(), 122001);
		
		
		
		OpenBoxOk ok = new OpenBoxOk();
		// 奖励物品
		ok.setItemId(item.getId());
		// 奖励数量
		ok.setNum(itemProbInfo.getCount());
		// 添加经验值
		ok.setExp(exp);
		// 转换道具信息
		ok.setChangeItemId(ServiceUtils.getInts(changeItemId));
		// The two arrays stay index-aligned because they were filled in the same loop.
		ok.setChangeNum(ServiceUtils.getInts(changeNum));
		player.sendData(ok);
		
		// Player info is resent only for a negative-value shape that was not converted.
		if (paramInfo != null && paramInfo.getValue() < 0 && changeItemId.isEmpty()) {
			ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		}
	}

}
