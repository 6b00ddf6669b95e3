package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.activity.ReceiveActivityReward;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;

/**
 * Service for claiming activity rewards and for counting the days since a player's first payment.
 */
public interface IReceiveActivityRewardService {

	/**
	 * 领取活动奖励
	 *
	 * @param player
	 * @param receiveActivityReward
	 */
	public void receiveRewardItems(WorldPlayer player, ReceiveActivityReward receiveActivityReward);

	/**
	 * 检查首次充值累积天数
	 *
	 * @param player
	 */
	public void checkFirstPay(WorldPlayer player);

	/**
	 * 取得正确的天数
	 *
	 * @param dayIndex
	 * @param card_create_time
	 * @return
	 */
	public int getRightDay(int dayIndex, Date card_create_time);

}
