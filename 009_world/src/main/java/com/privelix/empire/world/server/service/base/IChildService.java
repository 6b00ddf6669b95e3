/*
 * Contract for the child and family-house feature. It works on per-child PlayerChildInfo records
 * and the shared PlayerChildHomeInfo, which many methods take together to compute props, fight
 * values and timers. It also covers house building configs, fashion items and divorce records.
 * Merging, splitting and allotting children each take two WorldPlayer arguments. Updates are
 * pushed either by int player id or by WorldPlayer.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.wedding.GetHouseInfoOk;
import com.privelix.empire.world.bean.BabyUpgrade;
import com.privelix.empire.world.bean.DivorceRecord;
import com.privelix.empire.world.bean.HouseBuilding;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.wedding.BabyProduct;
import com.privelix.empire.world.wedding.ChildFashion;
import com.privelix.protocol.data.AbstractData;

import java.util.List;
import java.util.Map;

public interface IChildService {

    // 获取玩家的孩子信息
    PlayerChildInfo getPlayerChildInfo(Player player);

    // 喂食/照顾
    void nanny4Child(PlayerChildHomeInfo playerChildHomeInfo, PlayerChildInfo childInfo, byte type);

    // 获取玩家的所有孩子信息
    List<PlayerChildInfo> getAllChildWithCouple(WorldPlayer player);

    // 根据孩子id获取孩子信息
    PlayerChildInfo getPlayerChildInfoById(int id);

    // 添加玩家对应的孩子数据
    void addPlayerChildInfo(PlayerChildInfo childInfo);

    // 更新玩家孩子数据
    void updatePlayerChildInfo(PlayerChildInfo childInfo);

    // 删除孩子
    void deletePlayerChild(int id);

    // 获取玩家的子女大屋数据, 若不存在则会自动创建
    PlayerChildHomeInfo getPlayerChildHomeInfo(int playerId);

    // 更新孩子广场
    void updatePlayerChildHomeInfo(PlayerChildHomeInfo childHomeInfo);

    // 获取孩子升级数据
    List<BabyUpgrade> getBabyUpgradeConfig();

    // 获取符合条件的子女大屋数据
    PlayerChildHomeInfo getChildRealHome(int playerId);

    /**
     * Overload of getChildRealHome that takes a Player instead of an int player id.
     */
    PlayerChildHomeInfo getChildRealHome(Player player);

    // 添加宝宝用品
    void addBabyProduct(WorldPlayer player, int itemId, int count);

    // 根据配置id获取宝宝用品
    BabyProduct getBabyProductByItemId(PlayerChildHomeInfo playerChildHomeInfo, int itemId);

    // 添加宝宝时装
    void addChildFashion(WorldPlayer player, Item item, int childId, int cost);

    // 更改时装
    void changeFashion(WorldPlayer player, int childId, int fashionId);

    // 检查时装BUFF 到期
    void checkOverTime(WorldPlayer player);

    // 计算时装洗练属性
    void calcChildFashionProp(ChildFashion childFashion);

    // 根据等级获取配置
    BabyUpgrade getBabyUpgradeByLevel(int level);

    /**
     * Takes both a player id and the child record and returns nothing, so any outcome of the check
     * shows only through changes to the passed PlayerChildInfo or to the service's state.
     */
    void checkPlayerChildInfo(int playerId, PlayerChildInfo childInfo);

    // 获取孩子属性
    Map<String, Integer> getChildProp(PlayerChildHomeInfo playerChildHomeInfo, PlayerChildInfo playerChildInfo);

    // 获得建筑配置
    HouseBuilding getHouseBuildingById(int houseBuildingId);

    // 获得所有的建筑配置
    List<HouseBuilding> getAllHouseBuilding();

    // 增加豪奢值
    void addHouseSheerLuxury(Player player, int sheerLuxuryValue);

    // 获得大屋道具
    void giveHouseBuilding(WorldPlayer player, Item item, int count);

    // 获取小熊离开时间
    long getBearLeaveTime(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo);

    // 合并玩家基础数据
    void mergeChildHomeData(WorldPlayer player, WorldPlayer worldPlayer);

    /**
     * Builds the GetHouseInfoOk wedding-house protocol reply for one WorldPlayer and hands it
     * back, whereas pushData returns nothing.
     */
    GetHouseInfoOk getHouseInfo(WorldPlayer worldPlayer);

    // 更新孩子榜单数据
    void updateChildRankInfo(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo childInfo);

    // 根据id删除指定孩子
    void deleteChildRankInfo(int id);

    // 添加离婚记录
    void addDivorceRecord(DivorceRecord orgRecord);

    // 推送信息
    void pushData(int playerId, AbstractData abstractdata);

    /**
     * Overload of pushData that takes a WorldPlayer already at hand instead of an int player id.
     */
    void pushData(WorldPlayer player, AbstractData data);

    /**
     * paramMap carries extra String-keyed values alongside the item id and count, and the keys it
     * expects are defined by the implementation.
     */
    void sendUpdateItem(WorldPlayer player, int itemId, int count, Map<String, Object> paramMap);

    // 推送孩子状态
    void pushChildStatus(WorldPlayer worldPlayer, PlayerChildInfo playerChildInfo);

    // 推送孩子状态
    void pushChildStatus(WorldPlayer worldPlayer, PlayerChildInfo playerChildInfo, boolean debug);

    /**
     * Takes an untyped Object, which the implementation has to cast or inspect before it can use
     * it.
     */
    void sendAddItem(WorldPlayer player, Object obj);

    // 拆分子女大屋
    void splitChildData(WorldPlayer player, WorldPlayer worldPlayer);

    // 分配子女
    void allotChild(WorldPlayer player, WorldPlayer worldPlayer, int choice);

    // 根据条件获取离婚记录
    List<DivorceRecord> getDivorceRecord(Map<String, Object> params);

    // 更新离婚记录
    void updateDivorceRecord(DivorceRecord record);

    // 检查离婚后未处理的选择
    void checkDivorceOp(WorldPlayer player);

    // 计算出孩子战力
    int getChildFight(PlayerChildHomeInfo childHomeInfo, PlayerChildInfo info);

    // 获取孩子信息
    String getChildMes(WorldPlayer player);

    // 推送孩子数据
    void sendUpdatePlayerChildInfo(WorldPlayer player);

    // 广播百宠层数排名奖励
    void sendHouseRankReward();

    /**
     * Takes one DivorceRecord, the same type that getDivorceRecord reads and updateDivorceRecord
     * saves.
     */
    void setChildBelong(DivorceRecord record);

    // 监测孩子身上 卖萌心情相关BUFF
    void checkPlayerChildBuff(WorldPlayer worldPlayer);

    /**
     * Works on the whole PlayerChildHomeInfo, whereas calcChildFashionProp handles a single
     * ChildFashion.
     */
    void calcTotalFashionProp(PlayerChildHomeInfo childHomeInfo);

    // 添加孩子成长经历记录
    void childGrowthLog(Player player, int babyId, int type, int stage, int key, int value);

    // 添加洗髓洗心记录
    void childCareLog(int playerId, int babyId, int type, int key, int value, int type2);
}
