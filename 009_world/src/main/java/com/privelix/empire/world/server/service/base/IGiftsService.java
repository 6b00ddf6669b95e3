package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Gifts;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Set;

/**
 * @Description: 礼包相关
 *
 */
public interface IGiftsService {

	/**
	 * 根据组合id获取随机礼包
	 * @param giftsTypeId
	 * @return
	 */
	Gifts getGiftsByRandom(int giftsTypeId);

	/**
	 * 根据组合id获取随机礼包
	 * @param giftsTypeId       组合类型
	 * @param worldPlayer       随机对应礼包过程中限制的玩家信息
	 * @param playerTakeTimes   玩家获取该礼包的次数限制
	 * @param areadyTakes       已经选中的礼包
	 * @return
	 */
	Gifts getGiftsByRandom(int giftsTypeId, WorldPlayer worldPlayer, int playerTakeTimes, Set<Integer> areadyTakes);

	/**
	 * 根据组合id获取所有礼包
	 * @param giftsTypeId
	 * @return
	 */
	List<Gifts> getGifts(int giftsTypeId);


}
