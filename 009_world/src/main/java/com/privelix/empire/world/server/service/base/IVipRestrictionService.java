package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.VipRestriction;

import java.util.List;

/**
 *vip限制配置业务类
 *
 */
public interface IVipRestrictionService {
    /**
     * 获取vip限制
     * @param vipLevel 等级
     * @param id vipId
     * @param type typeId
     * @return 限制
     */
    VipRestriction getRestriction(int vipLevel, int id, byte type);

    /**
     * 根据vipLevel 获取vip限制
     * @param vipLevel vip等级
     * @param type 类型
     * @return vip限制
     */
    VipRestriction getRestriction(int vipLevel,  byte type);


    /**
     * 获取所有VIP限制
     * @return 所有VIP限制
     */
    List<VipRestriction> getAllVipRestriction();

    /**
     * 根据vip的typeId 获取vip限制信息
     * @param type 类型
     * @return  该类型下所有vip限制
     */
    List<VipRestriction> getVipRestrictionByType(byte type);

    /**
     * 获取vip限制，从高等级到低等级填充count
     * @param count 数量
     * @param type 类型
     * @return 特权信息
     */
    VipRestriction getRestrictionByCount(int count,byte type);
}
