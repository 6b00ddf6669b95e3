/*
 * Answers whether features are unlocked, and at what level, from ButtonInfo rows cached by feature
 * id, and pushes the whole table to a player. An open level equal to CLOSE_LEVEL, 999, marks a
 * feature as closed, and both getOpenLevel and isOpen treat a missing row the same way. The ID_
 * constants are feature ids for these lookups.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.system.SynButtonInfo;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
public class ButtonInfoService implements IButtonInfoService {

    Logger log = Logger.getLogger(BuffService.class);
    /** 关闭等级 */
    public static final short CLOSE_LEVEL = 999;

    /** 商城 充值 */
    public static final int ID_1 = 1;
    /** 助手*/
    public static final int ID_5 = 5;
    /** 排行 */
    public static final int ID_8 = 8;
    /** 成就 */
    public static final int ID_9 = 9;
    /** 夺牌对战 */
    public static final int ID_30 = 30;
    /** 小屋商店*/
    public static final int ID_23 = 23;
    /** 竞技对战 */
    public static final int ID_35 = 35;
    /** 多人组队对战 */
    public static final int ID_36 = 36;
    /** 多人副本 */
    public static final int ID_64 = 64;
    /** 武器附魂*/
    public static final int ID_71 = 71;
    /** 十字军东征 */
    public static final int ID_72 = 72;
    /** 转生 */
    public static int ID_76 = 76;
    /** 公会副本 */
    public static int ID_87 = 87;
    /** 公会打怪 */
    public static final int ID_88 = 88;
    /** 排位赛 */
    public static final int ID_89 = 89;
    /** 封印之地 */
    public static final int ID_98 = 98;
    /** 野外打怪*/
    public static final int ID_97 = 97;
    /** 道具合成*/
    public static final int ID_113 = 113;
    /** 技能 */
    public static final int ID_117 = 117;
    /** 天赋 */
    public static final int ID_118 = 118;
    /** VIP */
    public static final int ID_120 = 120;
    /** 神龙车 */
    public static final int ID_131 = 131;
    /** 竞技建筑结算 */
    public static final int ID_148 = 148;
    /** 主城-神殿 */
    public static final int ID_28 = 28;
    /** 主城-翻牌 */
    public static final int ID_44 = 44;
    /** 主城-副本和挑战更名 */
    public static final int ID_141 = 141;
    /** 特殊活动副本 */
    public static final int ID_150 = 150;
    /**无尽深渊*/
    public static final int ID_3 = 3;

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Override
    public ButtonInfo getButtonInfo(int id) {
        try {
            // Any Throwable from the cache is logged and gives null, which the two methods below
            // read as closed.
            return (ButtonInfo) cacheService.getBean(ButtonInfo.class, id);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public short getOpenLevel(int id) {
        ButtonInfo info = this.getButtonInfo(id);
        if (null == info) {
            // A missing row reports CLOSE_LEVEL, so it cannot be told apart from a row configured
            // as closed.
            return CLOSE_LEVEL;
        }
        return info.getOpenLevel();
    }

    @Override
    public boolean isOpen(int featuresId) {
        ButtonInfo info = this.getButtonInfo(featuresId);
        // This is true only for an existing row whose open level is not 999. The player's level is
        // not checked here, so a feature that opens at level 30 still counts as open.
        if (null != info && info.getOpenLevel() != CLOSE_LEVEL) {
            return true;
        }
        return false;
    }

    @Override
    public void synButtonInfo(WorldPlayer player) {
        try {
            // Each row fills the same index in three parallel arrays, so id[i], showLevel[i] and
            // openLevel[i] describe one button. Rows are sent in the order the cache returns them.
            List<ButtonInfo> biList = cacheService.getAll(ButtonInfo.class);
            SynButtonInfo sbi = new SynButtonInfo();
            int[] id = new int[biList.size()];
            int[] showLevel = new int[biList.size()];
            int[] openLevel = new int[biList.size()];
            int i = 0;
            for (ButtonInfo buttonInfo : biList) {
                id[i] = buttonInfo.getId();
                showLevel[i] = buttonInfo.getShowLevel();
                openLevel[i] = buttonInfo.getOpenLevel();
                i++;
            }
            sbi.setInfoId(id);
            sbi.setShowLevel(showLevel);
            sbi.setOpenLevel(openLevel);
            // If reading or sending fails, the error is logged and the player receives nothing.
            player.sendData(sbi);
        } catch (Throwable e) {
            log.error("", e);
        }

    }
}
