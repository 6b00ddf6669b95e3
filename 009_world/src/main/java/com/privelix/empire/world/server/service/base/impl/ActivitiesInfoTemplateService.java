/*
 * Reads, saves and deletes ActivitiesInfoTemplate records through the injected cache service and
 * keeps no state beyond that service and a logger. Each method wraps its cache calls in a try
 * block, logs any failure, and returns null from lookups or false from writes. A null result from
 * a lookup can therefore come from an error, not only from a missing record.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.db.page.PageList;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;
import com.privelix.empire.world.server.service.base.IActivitiesInfoTemplateService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoTemplateService")
public class ActivitiesInfoTemplateService implements IActivitiesInfoTemplateService {
	Logger log = Logger.getLogger(ActivitiesInfoTemplateService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

	/**
	 * Passes pageIndex, pageSize and the filter map to the cache unchanged.
	 */
	public PageList<ActivitiesInfoTemplate> getActivitiesInfoTemplateList(Map<String, Object> map, int pageIndex, int pageSize) {
		try {
			return cacheService.getPageList(ActivitiesInfoTemplate.class, pageIndex, pageSize, map);
		} catch (Throwable ex) {
			log.error("", ex);
			return null;
		}
	}
	
	public ActivitiesInfoTemplate getActivitiesInfoTemplateById(int id) {
		try {
			return (ActivitiesInfoTemplate) cacheService.getBean(ActivitiesInfoTemplate.class, id);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * Filters through a one-entry map keyed "title"; when several templates share a title, only
	 * the first one in the list the cache returns is used.
	 */
	public ActivitiesInfoTemplate getActivitiesInfoTemplateByTitle(String title) {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", title);
			List<ActivitiesInfoTemplate> list = cacheService.getBeanList(ActivitiesInfoTemplate.class, map);
			if (list.isEmpty()) {
				return null;
			} else {
				return list.get(0);
			}	
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
	
	public boolean saveOrUpdateActivitiesInfoTemplate(ActivitiesInfoTemplate activitiesInfoTemplate) {
		try {
			// add is used for both save and update, and the method returns true whenever add
			// returns without throwing.
			cacheService.add(activitiesInfoTemplate);
			return true;
		} catch (Throwable e) {
			log.error("", e);
			return false;
		}
	}

	/**
	 * Catches only Exception, unlike the other methods here, which catch Throwable, so an Error
	 * from the cache reaches the caller.
	 */
	public boolean deleteActivitiesInfoTemplateById(int id) {
		try {
			cacheService.delete(ActivitiesInfoTemplate.class, id);
			return true;
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}

	public List<ActivitiesInfoTemplate> getActivitiesInfoTemplateList(Map<String, Object> param) {
		try {
			// A null or empty filter map loads every template, so getBeanList is only called with
			// at least one filter entry.
			if (param == null || param.size() == 0) {
				return cacheService.getAll(ActivitiesInfoTemplate.class);
			} else {
				return cacheService.getBeanList(ActivitiesInfoTemplate.class, param);
			}
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
}
