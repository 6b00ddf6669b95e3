package com.privelix.empire.world.server.service.impl;

/**
 * 兑换服务; ServiceManager 启动时创建, 目前没有调用者用到的业务
 */
public class ExchangeService {

}
