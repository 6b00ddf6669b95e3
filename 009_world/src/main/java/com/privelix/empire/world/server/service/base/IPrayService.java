/*
 * Prayer system operations. It covers per-player PlayerPray and PlayerRaffle state, PrayMess
 * entries, experience conversion and gain, raffle reward lists, shop info, capacity checks and a
 * mail sent for over-capacity items. updateBean accepts any BaseBean rather than a specific state
 * type. addPray takes a Player bean, while most other methods take a WorldPlayer or an int
 * actorId.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.bean.PrayButton;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.bean.PrayShopInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

public interface IPrayService {
    PlayerPray getPlayerPray(int actorId);

    PlayerRaffle getPlayerRaffle(int actorId);

    PrayButton getPrayButton(int rafid);

    boolean isOpenPray(int id);

    void updateBean(BaseBean bean);

    /**
     * One of two getPrayMessById overloads. This one looks inside a given PlayerPray by type and
     * messId; the other goes by actorId and uuid.
     */
    PrayMess getPrayMessById(PlayerPray pp, int type, int messId);

    /**
     * Maps a wayId and type to an int experience value, which addExp can then apply.
     */
    int changeExp(int wayId, int type);

    /**
     * Returns a boolean result for adding exp to the given PrayMess.
     */
    boolean addExp(PrayMess mess, int exp);

    PrayInfo getPrayInfo(int type);

    void deletePm(PlayerPray pp, List<PrayMess> deletelist, int type);

    void initData(WorldPlayer player);

    List<PrayInfo> getEquipPray(WorldPlayer player);

    /**
     * 根据玩家战力的加成值计算祈福战力加成值
     */
    int getPrayFight(PlayerPray pp);

    boolean isFullLevel(int type);

    PrayShopInfo getPrayShopInfo(int id);

    void addPray(Player player, Item item, int level);

    List<PrayMess> getPrayMessListByPlayerId(int actorId);

    PrayMess getPrayMessById(int actorId, int uuid);

    void removePrayMess(int actorId, int uuid);

    void checkReddot(WorldPlayer player, PlayerPray pp);

    /**
     * 获取转盘id转盘内物品具体信息
     */
    List<ServiceUtils.ParamInfo> getRaffleRewardMap(int raffleId);

    int getRaffleMarkId(int raffleId, int type);

    /**
     * items is an Integer-to-Integer map. sendPrayMaxMail takes the same map shape plus an int
     * isMail flag.
     */
    boolean canAddPrey(WorldPlayer player, Map<Integer, Integer> items);

    /**
     * Returns an int for the given level and requested num.
     */
    int canAddPrayNum(WorldPlayer player, int level, int num);

    void sendPrayMaxMail(WorldPlayer player, Map<Integer, Integer> items, int isMail);

    void taskCheck(int actorId, PrayMess prayMess);

    void prayLevelCheck(int actorId, int type, int level);

    /**
     * 获取祈福法器的平均等级
     */
    int getPrayAverageLevel(int actorId);

    int getPrayNumByQuality(int actorId, int quality);
}
