package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IDownloadRewardService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.DownloadRewardService")
public class DownloadRewardService implements IDownloadRewardService {

}
