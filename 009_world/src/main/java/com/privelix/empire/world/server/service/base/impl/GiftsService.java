/*
 * Picks one entry from an item's gift table by a weighted random draw over each entry's rate,
 * loading the table from the cache through getGifts. The four-argument overload first narrows the
 * table using the player's state, then runs the same draw. For type 1 it keeps entries whose item
 * for the player's sex the player lacks. For type 2 it keeps entries whose nested gift tables hold
 * the most fashion items the player lacks. Both types skip ids that are in giftsId.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Gifts;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGiftsService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 礼包
 */
@Service("com.privelix.empire.world.server.service.base.impl.GiftsService")
public class GiftsService implements IGiftsService {
	Logger log = Logger.getLogger(GiftsService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;

	@Override
	public Gifts getGiftsByRandom(int itemId) {
		List<Gifts> list = getGifts(itemId);
		// Rates are summed, a number is drawn with getRandomNum(1, total + 1), and the first entry
		// whose running sum reaches it wins. Example: rates 10, 30 and 60 give a total of 100. A
		// draw of 25 passes 10, reaches 40 at the second entry, and returns that entry.
		int totalPercent = 0;
		for (Gifts gifts : list) {
			totalPercent += gifts.getRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPercent + 1);
		int percent = 0;
		for (Gifts gifts : list) {
			percent += gifts.getRate();
			if (percent >= random) {
				return gifts;
			}
		}
		// Reached only when no running sum reaches the draw, in which case the first entry is
		// returned.
		log.info("getGiftsByRandom:礼包开不到东西，取第一个");
		return list.get(0);
	}

	@Override
	public Gifts getGiftsByRandom(int itemId, WorldPlayer wPlayer, int itemType, Set<Integer> giftsId){
		List<Gifts> list = getGifts(itemId);
		Player player = wPlayer.getPlayer();
		if(itemType == 1){
			//过滤出符合要求的礼包id
			List<Gifts> newList = new ArrayList<>();
			for(Gifts gifts : list){
				int giftItemId;
				// Sex 0 selects the man item id and any other value the woman item id. The type 2
				// branch uses the same rule.
				if(player.getSex() == 0){
					giftItemId = gifts.getManItemId();
				}else{
					giftItemId = gifts.getWomanItemId();
				}
				//如果在已保底的礼包列表中不存在 并且被开中的是该玩家所没有的
				if(!giftsId.contains(gifts.getId()) && !playerItemService.existByItemId(wPlayer, giftItemId)){
					newList.add(gifts);
				}
			}
			// If every entry is filtered out, the full table is kept so the draw still has
			// candidates, including those listed in giftsId.
			if(!newList.isEmpty()){
				list = newList;
			}
		}else if(itemType == 2){
			//过滤出存在未拥有的最多时装的超级礼包id
			int maxNotExistNum = 0;
			Map<Integer, List<Gifts>> giftMap = new HashMap<>();
			for(Gifts gift : list){
				//如果在已保底的礼包列表中存在
				if(giftsId.contains(gift.getId())){
					continue;
				}
				int giftItemId;
				if(player.getSex() == 0){
					giftItemId = gift.getManItemId();
				}else{
					giftItemId = gift.getWomanItemId();
				}
				//计算这个超级礼包有多少没有开中的时装
				List<Gifts> subGiftList = getGifts(giftItemId);
				int notExistNum = 0;
				for(Gifts subGift : subGiftList){
					int subGiftItemId;
					if(player.getSex() == 0){
						subGiftItemId = subGift.getManItemId();
					}else{
						subGiftItemId = subGift.getWomanItemId();
					}
					Item item = itemService.getItemById(subGiftItemId);
					//如果是时装，并且玩家没有这个时装，那么未拥有数量+1
					if(item.isFashion() && !playerItemService.existByItemId(wPlayer, subGiftItemId)){
						notExistNum++;
					}
				}
				// Candidates are grouped by that count, and those with no missing items are left
				// out. Example: counts A=2, B=2 and C=1 make the list [A, B], and the weighted
				// draw then picks between A and B.
				if(notExistNum != 0){
					//如果map中不存在这个未开中的时装数量，则创建空礼包列表
					if(!giftMap.containsKey(notExistNum)){
						giftMap.put(notExistNum, new ArrayList<>());
					}
					//根据未拥有时装数量添加到对应的礼包列表中
					giftMap.get(notExistNum).add(gift);
				}
				//维护最大的未拥有时装数量
				maxNotExistNum = Math.max(maxNotExistNum, notExistNum);

			}
			// When no candidate has a missing fashion item, the unfiltered table is used,
			// including ids in giftsId.
			if(maxNotExistNum > 0){
				list = giftMap.get(maxNotExistNum);
			}
		}
		//计算权重
		int totalPercent = 0;
		// Any itemType other than 1 or 2 reaches this point with the unfiltered table.
		for (Gifts gifts : list) {
			totalPercent += gifts.getRate();
		}

		int random = ServiceUtils.getRandomNum(1, totalPercent + 1);
		int percent = 0;
		for (Gifts gifts : list) {
			percent += gifts.getRate();
			if (percent >= random) {
				return gifts;
			}
		}
		log.info("getGiftsByRandom:" + itemId + " 礼包开不到东西，取第一个");
		return list.get(0);
	}

	@Override
	public List<Gifts> getGifts(int itemId) {
		Map<String, Object> param = new HashMap<>();
		param.put("itemId", itemId);
		// Any failure in the cache lookup is logged, and null is returned to the caller.
		try {
			return cacheService.getBeanList(Gifts.class, param);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
}
