/*
 * Declares welfare activity ids as interface constants and gathers every one of them in
 * WELFARE_TYPES. The ids are not contiguous, so code should compare against these names rather
 * than ranges.
 */
package com.privelix.empire.world.welfare;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.List;

public interface WelfareType {
    /** 强化装备活动 **/
    int EQUIP_STRENGTHEN = 18;

    /** 玩家升级活动 **/
    int LEVEL_UP = 19;

    /** 战力提升活动 **/
    int FIGHTING_UP = 20;

    /** 食堂宴席活动 **/
    int EAT_FEAST = 27;

    /** 燕武堂升级活动 **/
    int SPORT_LEVEL_UP = 262;

    /** 单日累计充值活动 **/
    int DAILY_RECHARGE = 300;

    /** 斗技场双倍活动 **/
    int ARENA_DOUBLE = 3006;

    /** 藏宝图双倍活动 **/
    int SECRET_TREASURE_DOUBLE = 3007;

    /** 普通地图掉落双倍活动 **/
    int TEAM_MAP_DOUBLE = 3012;

    /** 精英地图掉落双倍活动 **/
    int ELITE_MAP_DOUBLE = 3013;

    /** 新手充值双倍活动 **/
    int NEW_FIRST_RECHARGE = 3015;

    int NOVICE_RED_PACKET = 3025;

    /** 累充礼包 活动 **/
    int NOVICE_ACCUMULATIVE_RECHARGE = 3026;

    /**
     * 许愿活动
     */
    int WISHING_WELL = 3027;

    /**
     * A new activity id must be appended here as well as declared above, or it will be missing
     * from the list. The list is built once from a fixed array when the interface is initialized.
     */
    List<Integer> WELFARE_TYPES = Arrays.asList(new Integer[]{EQUIP_STRENGTHEN, LEVEL_UP, FIGHTING_UP, EAT_FEAST, SPORT_LEVEL_UP,
            DAILY_RECHARGE, ARENA_DOUBLE, SECRET_TREASURE_DOUBLE, TEAM_MAP_DOUBLE, ELITE_MAP_DOUBLE,
            NEW_FIRST_RECHARGE, NOVICE_RED_PACKET, NOVICE_ACCUMULATIVE_RECHARGE, WISHING_WELL});
}
