/*
 * Declares the lottery contract: wish item results and lists, card lottery results, luck rewards,
 * the consumable item id and count, and gold grants scaled by draw count and tagged with an origin
 * type.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.CardLottery;
import com.privelix.empire.world.bean.LuckReward;
import com.privelix.empire.world.bean.WishItem;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;

public interface ILotteryService {

	public WishItem getWishResult();

	public void initData();

	public List<WishItem> getWishItemList();

	public WishItem getById(int id);

	public void sendWishList(WorldPlayer player);

	/**
	 * 乘以抽奖次数
	 * 获得金币
	 */
	public void gainGold(WorldPlayer wPlayer,int times,int originType);

	public CardLottery getCardLotterResult();

	public List<LuckReward> getLuckRewardList();

	/**
	 * Both return boxed Integer, so a caller unboxing them gets a NullPointerException if the
	 * value is absent.
	 */
	public Integer getConsumeItemId();

	public Integer getConsumeNum();
}
