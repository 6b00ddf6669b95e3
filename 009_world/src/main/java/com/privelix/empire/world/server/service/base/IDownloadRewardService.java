package com.privelix.empire.world.server.service.base;

public interface IDownloadRewardService {

}
