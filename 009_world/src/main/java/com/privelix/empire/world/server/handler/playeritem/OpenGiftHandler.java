/*
 * Handles a request to open one or more gift packages or keyed boxes from the player's bag. The
 * request must pass several checks: a positive count, the item present in enough quantity, the
 * player's level, and enough keys for boxes. Gift entries are then drawn once per opened unit,
 * either at random or as a fixed list, and merged into a map from reward item id to total count,
 * using the item id that matches the player's sex. Pet and prayer-room capacity are checked before
 * anything is consumed, so a failed check leaves the bag unchanged. After that the package and
 * keys are consumed, the result is sent, the rewards are granted and fighting power is refreshed.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.OpenGift;
import com.privelix.empire.protocol.data.playeritem.OpenGiftOK;
import com.privelix.empire.world.bean.Gifts;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGiftsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 开礼包处理器
 */
public class OpenGiftHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		final ConnectSession session = (ConnectSession) data.getHandlerSource();
		final WorldPlayer wPlayer = session.getPlayer(data.getSessionId());

		OpenGift openGift = (OpenGift) data;
		int playerItemId = openGift.getPlayerItemId();
		int itemNum = openGift.getItemNum();
		// A zero or negative count returns silently, with no reply to the client.
		if (itemNum <= 0) {
			return;
		}

		// 判断背包中是否有该物品
		PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItem(wPlayer, playerItemId);
		if (playerItem == null) {
			return;
		}
		// A missing item returns silently, but too small a quantity raises a ProtocolException
		// with the localized NOT_ENOUGH text and the request's serial, session, type and subtype.
		if (!ServiceManager.getManager().getPlayerItemService().enough(wPlayer, playerItemId, itemNum)) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}

		Item item = playerItem.getItem();
		// A player below the item's use level is ignored without a reply.
		if (item.getUseLevel() > wPlayer.getLevel()) {
			return;
		}

		// isBox means keys must be consumed later. isRandom draws one gift entry per unit, and
		// isFashionGift draws one entry and then expands it to the fixed gift list of its
		// sex-matched item. With no flag set, which includes every all-package item, the package's
		// full fixed gift list is added once per unit.
		boolean isBox = false;
		boolean isRandom = false;
		boolean isFashionGift = false;

		if (!item.isAllPackage()) {
			if (item.isRandomPackage() || item.isSoleItemPackage()) {
				isRandom = true;
			}
			else if (item.isAllBox()) {
				// For boxes, item.getValue() is the key item id, and one key is needed per box, so
				// opening 3 boxes needs 3 keys.
				if (!isEnoughKey(wPlayer, item.getValue(), itemNum)) {
					return;
				}
				isBox = true;
			}
			else if (item.isRandomBox()) {
				if (!isEnoughKey(wPlayer, item.getValue(), itemNum)) {
					return;
				}
				isBox = true;
				isRandom = true;
			}
			else if (item.isSoleFashionItemPackage()) {
				isFashionGift = true;
			}
		}

		IGiftsService giftsService = ServiceManager.getManager().getGiftsService();
		List<Gifts> list = new ArrayList<Gifts>();
		// giftsId collects the entries already drawn in this request and is passed into every
		// random draw, so opening 3 units gives three draws that each see the ids of the earlier
		// ones.
		Set<Integer> giftsId = new HashSet<Integer>();
		Player pl = wPlayer.getPlayer();
		for (int i = 0; i < itemNum; i++) {
			if (isRandom) {
				// The mode argument is 1 for sole-item packages and 0 for other random packages
				// and boxes. Fashion gifts pass 2.
				Gifts gifts = giftsService.getGiftsByRandom(item.getId(), wPlayer, item.isSoleItemPackage() ? 1 : 0, giftsId);
				list.add(gifts);
				giftsId.add(gifts.getId());
			}
			else if (isFashionGift) {
				Gifts gifts = giftsService.getGiftsByRandom(item.getId(), wPlayer, 2, giftsId);
				List<Gifts> singleGift = null;
				giftsId.add(gifts.getId());
				int giftItemId;
				// Sex 0 selects the man item id and any other value selects the woman item id. The
				// merge loop below uses the same rule.
				if (pl.getSex().byteValue() == 0) {
					giftItemId = gifts.getManItemId();
				}else{
					giftItemId = gifts.getWomanItemId();
				}
				singleGift = giftsService.getGifts(giftItemId);
				list.addAll(singleGift);
			}
			else {
				List<Gifts> singleGift = giftsService.getGifts(item.getId());
				list.addAll(singleGift);
			}
		}

		boolean petflag = false;
		int addpet = 0;
		Map<Integer, Integer> itemMap = new HashMap<Integer, Integer>();
		Map<Integer, Integer> addPrayMap = new HashMap<Integer, Integer>();
		List<Integer> unLimitFashionList = new ArrayList<Integer>();
		List<ParamInfo> otherFashionList = new ArrayList<ParamInfo>();
		for (Gifts gifts : list) {
			int giftItemId;
			if (pl.getSex().byteValue() == 0) {
				giftItemId = gifts.getManItemId();
			}else{
				giftItemId = gifts.getWomanItemId();
			}
			//判断 是道具还是宠物
			Item i = ServiceManager.getManager().getItemService().getItemById(giftItemId);
			if (i.isPet()) {
				petflag = true;
				addpet += 1;
			} else if (i.isNotEntity()){
				addPrayMap.put(giftItemId, (addPrayMap.containsKey(giftItemId) ? addPrayMap.get(giftItemId) : 0) + gifts.getCount());
			}
			int giftCount = gifts.getCount();
			// Counts for the same item id are added up, except for a fashion item where either
			// count is negative. Example: fashion id 300 seen with 7 and then -1 stores -1, adds
			// 300 to unLimitFashionList and puts (300,-1) into otherFashionList. Seen with -1 and
			// then 5, it keeps -1 and puts (300,5) into otherFashionList.
			if (itemMap.containsKey(giftItemId)) {
				if (i.isFashion() && (giftCount < 0 || itemMap.get(giftItemId) < 0)){
					itemMap.put(giftItemId, giftCount < 0 ? giftCount : itemMap.get(giftItemId));
					unLimitFashionList.add(giftItemId);
					ParamInfo info = new ParamInfo();
					info.setKey(giftItemId);
					info.setValue(giftCount);
					otherFashionList.add(info);
				}else{
					itemMap.put(giftItemId, itemMap.get(giftItemId) + giftCount);
				}
			}
			else {
				itemMap.put(giftItemId, giftCount);
				// A first negative fashion entry goes into unLimitFashionList only, not into
				// otherFashionList.
				if (i.isFashion() && giftCount < 0) {
					unLimitFashionList.add(giftItemId);
				}
			}
		}

		// 做宠物判定
		int maxNum = ServiceManager.getManager().getOperationParamService().getPetNumUpper();
		int petNum = ServiceManager.getManager().getPlayerPetService().getPetNum(wPlayer);
		// The pet limit is enforced only when at least one pet was drawn. The request fails if
		// current pets plus drawn pets exceed the configured upper limit.
		if ((petNum + addpet) > maxNum && petflag) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "PET_MAX"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		if(!addPrayMap.isEmpty() && !ServiceManager.getManager().getPrayService().canAddPrey(wPlayer, addPrayMap)){
			throw new ProtocolException(
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "PRAY_ROOM_FULL"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}

		// 删除使用物品
		ServiceManager.getManager().getPlayerItemService().usePlayerItem(wPlayer, playerItemId, itemNum, 52013);
		// 扣除开箱所需的钥匙
		if (isBox) {
			// One key per opened box is consumed, matching the earlier key check.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(wPlayer, item.getValue(), itemNum, 52013);
		}
		int fashionCount = 0;
		if (!unLimitFashionList.isEmpty()) {
			// fashionCount is the number of recorded entries divided by the number of distinct
			// ids, using integer division: [300,300,301,301] gives 4/2=2, and [300,300,301] gives
			// 3/2=1.
			Set<Integer> set = new HashSet<Integer>(Arrays.asList(unLimitFashionList.toArray()));
			fashionCount = unLimitFashionList.size() / set.size();
		}
		// The reply goes out before the rewards are actually granted below.
		sendResult(wPlayer, itemMap, fashionCount);

		// 增加
		for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
			// Every merged entry, and then every extra fashion entry from otherFashionList, is
			// passed to checkCanAddFishion with its own count.
			ServiceManager.getManager().getPlayerItemService()
			.checkCanAddFishion(wPlayer, entry.getKey(), entry.getValue(), 51007);
		}
		for (ParamInfo info : otherFashionList) {
			ServiceManager.getManager().getPlayerItemService()
			.checkCanAddFishion(wPlayer, info.getKey(), info.getValue(), 51007);
		}
		wPlayer.updateFight();
		// 记录开箱日志
		if (playerItem.getItemId() == 192) {
			// The log text is id,count pairs joined by semicolons in map iteration order, so {5:2,
			// 9:1} becomes "5,2;9,1".
			String itemstr = "";
			for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
				if (itemstr.length() > 0) {
					itemstr += ";";
				}
				itemstr += entry.getKey() + "," + entry.getValue();
			}
			GameLogService.openBox(pl.getId(), openGift.getItemNum(), itemstr);
		}
	}

	/**
	 * Checks by item id rather than by bag entry, so any key stacks of that item can count.
	 */
	private boolean isEnoughKey(WorldPlayer player, int itemId, int num) {
		return ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, itemId, num);
	}

	/**
	 * 返回结果
	 * 
	 * @param player
	 * @param itemMap
	 *            key: itemId
	 */
	private void sendResult(WorldPlayer player, Map<Integer, Integer> itemMap, int fashionCount) {

		// Items whose stack is 0 are expanded into one (id, 1) pair per unit, so id 40 with count
		// 3 becomes three pairs. A negative count yields no pair for them. Unknown or stackable
		// items keep a single pair with the total count.
		OpenGiftOK ok = new OpenGiftOK();
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> count = new ArrayList<Integer>();
		for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
			Item item = ServiceManager.getManager().getItemService().getItemById(entry.getKey());
			if (item != null && item.getStack() == 0) {
				for (int i = 0; i < entry.getValue(); i++) {
					itemId.add(entry.getKey());
					count.add(1);
				}
			}
			else {
				itemId.add(entry.getKey());
				count.add(entry.getValue());
			}
		}
		ok.setItemId(ServiceUtils.getInts(itemId.toArray()));
		ok.setCount(ServiceUtils.getInts(count.toArray()));
		ok.setFashionCount(fashionCount);
		player.sendData(ok);
	}


}
