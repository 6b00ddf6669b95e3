/*
 * Declares loading of download reward config, lookup of one entry by id, and saving of an entry.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.DownloadReward;

/**
 * 下载奖励配置
 */
public interface IDownloadRewardService {

	/** 启动或后台修改后重新载入配置 */
	public void initData();

	public DownloadReward getDownloadRewardById(int id);

	public void update(DownloadReward downloadReward);
}
