/*
 * Reads prop definitions from the cache service and picks a random prop id by weight, among the
 * props whose grade does not exceed a given level; it also looks up a single prop by id.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Props;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IPropsService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 道具
 */
@Service("com.privelix.empire.world.server.service.base.impl.PropsService")
public class PropsService implements IPropsService {

	private Logger log = Logger.getLogger(PropsService.class);
	public static int PROPS_TYPE_1 = 1;// 增益道具
	public static int PROPS_TYPE_2 = 2;// 减益道具

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public List<Props> getAllProps() {
		try {
			// Any Throwable from the cache is logged and turned into a null result.
			return cacheService.getAll(Props.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * 获取玩家能使用的随机道具
	 */
	@Override
	public int getRandomProps(int level) {
		List<Props> list = this.getAllProps();
		Props props = null;
		List<Props> propsList = new ArrayList<Props>();
		int totalPrecent = 0;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			props = list.get(i);
			// Props at or below the level are kept, and their weights are summed to size the draw.
			if(props.getGrade() <= level) {
				propsList.add(props);
				totalPrecent += props.getWeight();
			}
		}
		int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
		int precent = 0;
		for(Props temProps:propsList) {
			precent += temProps.getWeight();
			// Cumulative weights pick the winner: with weights 30 and 70 and a draw of 45, the
			// total passes 30, reaches 100 and returns the second prop.
			if(precent >= random) {
				return temProps.getId();
			}
		}
		// Reached when no running total reaches the draw, as when no prop qualifies.
		return 0;
	}

	/**
	 * 通过道具id获取道具对象
	 */
	@Override
	public Props getPropsById(int id) {
		try {
			// Returns null after logging when the lookup throws.
			return (Props) cacheService.getBean(Props.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

}
