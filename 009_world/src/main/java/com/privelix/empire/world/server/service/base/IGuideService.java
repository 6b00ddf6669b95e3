/*
 * Review-guide contract: it pushes a byte action with an int reward to a player id, reads the
 * CommentGuide by player id and pushes the reward status.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.CommentGuide;
import com.privelix.empire.world.player.WorldPlayer;

public interface IGuideService {

	// 给予玩家奖励
	void pushCommentGuide(int playerId, byte action, int reward);

	// 根据id获取评价引导数据
	CommentGuide getCommentGuideById(int playerId);

	// 推送评价奖励领取状态
	void pushAppStoreCommentRewardStatus(WorldPlayer worldPlayer);

}
