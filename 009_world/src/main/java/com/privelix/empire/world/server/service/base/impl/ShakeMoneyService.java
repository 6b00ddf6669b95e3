/*
 * Chooses a payout multiple at random, weighting each cached ShakeMoney row by its rate.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ShakeMoney;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IShakeMoneyService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 摇币
 */
@Service("com.privelix.empire.world.server.service.base.impl.ShakeMoneyService")
public class ShakeMoneyService implements IShakeMoneyService {
	private Logger log = Logger.getLogger(ShakeMoneyService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public List<ShakeMoney> getAllShakeMoney() {
		try {
			// Returns null after logging if the cache call throws.
			return cacheService.getAll(ShakeMoney.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	/**
	 * 获取倍数
	 */
	@Override
	public int getMultiple() {
		List<ShakeMoney> list = this.getAllShakeMoney();
		int totalPrecent = 0;
		// The first pass sums the rates to size the draw.
		for(ShakeMoney shakeMoney:list) {
			totalPrecent += shakeMoney.getRate();
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for(ShakeMoney shakeMoney:list) {
			precent += shakeMoney.getRate();
			// With rates 50, 30 and 20 and a draw of 85, the running totals 50 and 80 fall short
			// and 100 reaches it, so the third row's multiple is returned.
			if(precent >= random) {
				return shakeMoney.getMultiple();
			}
		}
		// Zero when no running total reaches the draw, for example with an empty table.
		return 0;
	}
}
