/*
 * Declares storage operations for activity templates. Templates can be listed, paged or unpaged,
 * with a filter map, looked up by id or title, saved or updated, and deleted by id. Save and
 * delete report success as a boolean.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.db.page.PageList;
import com.privelix.empire.world.bean.ActivitiesInfoTemplate;

import java.util.List;
import java.util.Map;

/**
 * 
* <p>Title:IActivitiesInfoTemplateService.java</p>
* <p>Description:活动模板</p>
 */
public interface IActivitiesInfoTemplateService {
	
	/**
	 * page and max select the page slice of the same filtered listing the unpaged overload returns
	 * whole.
	 */
	public PageList<ActivitiesInfoTemplate> getActivitiesInfoTemplateList(
			Map<String, Object> params, int page , int max);
	
	public ActivitiesInfoTemplate getActivitiesInfoTemplateById(int id);

	/**
	 * 获得模板
	 * @param title
	 * @return
	 */
	public ActivitiesInfoTemplate getActivitiesInfoTemplateByTitle(String title);
	
	public boolean saveOrUpdateActivitiesInfoTemplate(ActivitiesInfoTemplate activitiesInfoTemplate);
	
	public boolean deleteActivitiesInfoTemplateById(int id);
	
	public List<ActivitiesInfoTemplate> getActivitiesInfoTemplateList(Map<String, Object> params);
}
