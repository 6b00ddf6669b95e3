/*
 * Declares reading, saving and deleting of scrolling bulletins, fetched either as the full list or
 * one by id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Bulletin;

import java.util.List;

/**
 * 滚动公告
 */
public interface IBulletinService {

	/** 已启用且在有效期内的公告 */
	public List<Bulletin> getAllBulletin();

	public Bulletin getBulletinById(int id);

	public void update(Bulletin bulletin);

	/** 删除公告, ids 为逗号分隔的公告id */
	public void deleteBulletin(String ids);
}
