/*
 * Serves scrolling bulletins straight from the shared cache. Reads return only the entries active
 * at the moment of the call, and edits and deletes are passed to the cache one bean at a time.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Bulletin;
import com.privelix.empire.world.server.service.base.IBulletinService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 滚动公告 (tab_bulletin)
 */
@Service("com.privelix.empire.world.server.service.base.impl.BulletinService")
public class BulletinService implements IBulletinService {

	private static final Logger log = Logger.getLogger(BulletinService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Override
	public List<Bulletin> getAllBulletin() {
		List<Bulletin> list = new ArrayList<Bulletin>();
		Date now = new Date();
		// One timestamp is taken before the loop, so every bulletin is judged against the same
		// instant.
		for (Bulletin bulletin : cacheService.getAll(Bulletin.class)) {
			if (bulletin.isActive(now)) {
				list.add(bulletin);
			}
		}
		return list;
	}

	@Override
	public Bulletin getBulletinById(int id) {
		return cacheService.getBean(Bulletin.class, id);
	}

	@Override
	public void update(Bulletin bulletin) {
		cacheService.update(bulletin);
	}

	@Override
	public void deleteBulletin(String ids) {
		// ids is a comma-separated list. Blank items are skipped, and a failing id is logged
		// without stopping the rest, so "4, ,x,9" deletes 4 and 9 and logs x.
		for (String id : ids.split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			try {
				cacheService.delete(Bulletin.class, Integer.parseInt(id.trim()));
			} catch (Throwable e) {
				log.error("delete bulletin " + id, e);
			}
		}
	}
}
