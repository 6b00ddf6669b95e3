package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.vip.GetVipPrivilegeInfoOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VIP;
import com.privelix.empire.world.bean.VipRebate;
import com.privelix.empire.world.bean.WebpageRecharge;
import com.privelix.empire.world.player.WorldPlayer;

/**
 * vip业务类
 */
public interface IVipService {

    /**
     * 获取VIP特权信息
     * @param response
     */
    void getVipPrivilegeInfo(GetVipPrivilegeInfoOk response);

    /**
     * VIP增加经验
     * @param player
     * @param value
     */
    boolean addVipExp(WorldPlayer player, int value);

    /**
     * 获取VIP经验
     * @param playerId
     * @return
     */
    int getVipExp(int playerId);

    /**
     * 获取vip
     * @param vipLevel
     * @return
     */
    VIP getVip(int vipLevel);

    /**
     * 获取WEB充值
     * @param playerId
     * @return
     */
    WebpageRecharge getWebpageRecharge(int playerId);

    /**
     * 检查VIP
     * @param worldPlayer
     */
    void checkVip(WorldPlayer worldPlayer);

    /**
     * 推送VIP特权信息
     * @param worldPlayer
     */
    void pushPlayerVipPrivilegeInfo(WorldPlayer worldPlayer);

    /**
     * 检查VIP特权奖励
     * @param worldPlayer
     */
    void checkVipPrivilegeReward(WorldPlayer worldPlayer);

    /**
     * 检查VIP特权礼包
     * @param worldPlayer
     */
    void checkVipPrivilegeGift(WorldPlayer worldPlayer);

    /**
     * 增加充值进度并检查特权礼包
     * @param worldPlayer
     * @param diamond
     */
    void addPlayerVipRechargeProgress(WorldPlayer worldPlayer, int diamond);

    /**
     * 推送VIP返利信息
     * @param worldPlayer
     */
    void pushPlayerVipRebateInfo(WorldPlayer worldPlayer);

    /**
     * 领取VIP返利
     * @param worldPlayer
     * @param rebateId
     */
    void drawPlayerVipRebate(WorldPlayer worldPlayer, int rebateId);

    /**
     * 获取VIP返利
     * @param rebateId
     * @return
     */
    VipRebate getVipRebateById(int rebateId);

    /**
     * 重置WEB充值次数
     * @param worldPlayer
     */
    void resetWebRechargeCount(WorldPlayer worldPlayer);

    /**
     * 检查WEB充值
     * @param player
     * @return
     */
    int checkWebRecharge(Player player);
}
