package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Buff;
import com.privelix.empire.world.buff.BuffInfo;

import java.util.List;

/**
 * <p>
 * Title:IBuffService.java
 * </p>
 * <p>
 * Description: Buff服务，提供Buff的创建功能，根据Res的配置数据，创建出不同的Buff对象
 * </p>
 */
public interface IBuffService {
    /**
     * 功能:获得所有Buff配置Bean
     * @return 
     */
    List<Buff> getAllBuff();
    /**
     * 功能:根据ID获得Buff配置Bean
     * @param buffId
     * @return
     */
    Buff getBuffById(int buffId);
    
    /**
     * 功能:获得Buff信息
     * @param combat
     * @param buffID
     * @return BuffInfo
     */
    BuffInfo getBuffInfoById(Combat combat, int buffID);
}
