/*
 * Declares the player home contract. It covers config reloads and lookups by id, and generation
 * steps for a home, its main building, name and sundries. It also pairs placement and upgrade
 * checks with the mutations they guard, and pushes home state for a WorldPlayer. Grid positions
 * are passed as int x and y, and time-dependent methods take an explicit Date or now argument from
 * the caller.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Guardromon;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.Map;

/**
 * <p>玩家家园功能</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IHomeService
 */
public interface IHomeService {
    int getOpenLevel();

    PlayerHomeInfo getPlayerHomeInfo(WorldPlayer player);

    PlayerHomeInfo getPlayerHomeInfo(int id);

    void reloadConfig();

    void generatePlayerHome(WorldPlayer player);

    void generateMainBuilding(WorldPlayer player, PlayerHomeInfo homeInfo, Date date);

    void generatePlayerHomeName(WorldPlayer player);

    void generateSundries(PlayerHomeInfo homeInfo, Date date);

    void generateSundries0(WorldPlayer player, PlayerHomeInfo homeInfo);

    /**
     * Takes the same home, building and x, y as addBuilding below, so a placement can be checked
     * before it is committed.
     */
    boolean canAddBuilding(PlayerHomeInfo homeInfo, HomeBuilding homeBuilding, int x, int y);

    void addBuilding(WorldPlayer player, PlayerHomeInfo homeInfo, HomeBuilding homeBuilding, int x, int y);

    boolean canUpgrade(PlayerHomeInfo homeInfo, HomeBuilding homeBuilding);

    void remove(PlayerHomeInfo homeInfo, int x, int y);

    /**
     * Identifies the building by both buildingId and uuid, so one instance can be told apart from
     * others with the same id.
     */
    void moveBuilding(PlayerHomeInfo homeInfo, int buildingId, int uuid, int newX, int newY);

    HomeBuilding getHomeBuilding(int id);

    HomeBuilding getInitMainBuilding();

    void initBuildNumLimitMap();

    /**
     * The luxury and exp changes below each also take shiTang as an int beside the amount.
     */
    void changePlayerHomeSheerLuxury(WorldPlayer player, int sheerLuxury, int shiTang);

    void changePlayerHomeExp(WorldPlayer player, int exp, int shiTang);

    void updateSheerLuxuryRank(WorldPlayer player);

    void updatePlayerHomeInfo(PlayerHomeInfo homeInfo);

    void pushPlayerHomeStore(WorldPlayer player, PlayerHomeInfo homeInfo);

    void pushRankList(WorldPlayer player, byte index);

    void pushPlayerMapUpdate(WorldPlayer player, PlayerHomeInfo homeInfo);

    /**
     * serverSize arrives as an argument rather than being looked up, and the answer is a plain
     * boolean.
     */
    boolean isUndercapacity(WorldPlayer player, PlayerHomeInfo homeInfo, int serverSize);

    /**
     * Returns an int countdown for one Building, measured against the supplied now rather than a
     * clock read inside.
     */
    int getBuildingCountdown(Building building, Date now);

    void updateNextCheckDate(WorldPlayer toP, PlayerHomeInfo toPhi);

    void addBuilding2BagByItem(WorldPlayer player, Item item, int level, int count);

    int getFreeServantNum(PlayerHomeInfo homeInfo);

    void checkReddot(WorldPlayer player, PlayerHomeInfo homeInfo);

    void playerLogin(WorldPlayer player);

    Map<Integer, Integer> getLevelAddProperty(WorldPlayer player);

    void sendReward();

    boolean existsExtraInfo(HomeBuilding hb);

    String getBuildinExtraInfo(PlayerHomeInfo homeInfo, int buildId, int level);

    void calcHomeReward(PlayerHomeInfo homeInfo, Building building, HomeBuilding hb);

    void renameHome(WorldPlayer player, String name);

    /**
     * autoUpgrade is a caller-supplied flag, and the boolean return reports the outcome for this
     * player and home.
     */
    boolean randomWorkEfficiency(WorldPlayer player, PlayerHomeInfo homeInfo, boolean autoUpgrade);

    Guardromon getGuardromonById(int guardromon);

}
