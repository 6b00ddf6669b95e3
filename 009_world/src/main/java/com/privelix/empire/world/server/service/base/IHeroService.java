/*
 * Declares hero league operations. Per-player sends take a WorldPlayer, team lookups use a player
 * id or a HeroTeam, and battle records are queried by fight id and record id. Update methods take
 * a String field or a data string, and getHeroDateStr/updateHeroData and
 * getStrongData/updateStrongData pass state as strings in both directions.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerTeamMes;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

public interface IHeroService {
    void sendFirstSelectRankList(WorldPlayer player);

    void sendTeamSelectRank(WorldPlayer player);

    void sendTeam16Status(WorldPlayer player);

    void sendTeam8Status(WorldPlayer player);

    /**
     * Pairs with removeName below; both key on a plain name string.
     */
    boolean containsName(String name);

    void removeName(String name);

    List<HeroTeam> getTeamList();

    boolean inLeague(int playerId);

    boolean inHeroFight();

    boolean isLeagueFight();

    void reward();

    void mail();
    void addHonorHeroTeamBySearch(SearchTeamOk heroTeam);

    void addpending(int type,String name);

    void updateUrl(int teamId, int type);

    String getTeamMes(int playerId);

    void sendChangeTeam(Player playerId);

    void outReadyFight(Player player);

    void updateRecord();

    List<HeroBattleRecord> getAllHeroBattleRecord(int fightId);

    /**
     * Fetches a single record by both fight id and record id, whereas the method above lists every
     * record for a fight id.
     */
    HeroBattleRecord getHeroBattleRecordById(int fightId, int recordId);
    String getHeroDateStr();
    void updateHeroData(String HeroData);
    /**
     * The explicit public modifier changes nothing, since every interface method is implicitly
     * public.
     */
    public String getStrongData(int playerId);
    void updateStrongData(String StrongData);

    String canFight(int heroType);

    void sendReady(HeroTeam ht);

    int getFightPlayerId(HeroTeam e);

    HeroTeam getHeroTeam(Integer entry);

    /**
     * Accepts any BaseBean, not only a hero team record, whatever the parameter name suggests.
     */
    void updateBean(BaseBean heroTeamRecord);

    void updateHeroTeam(String field);

    PlayerTeamMes getPlayerTeamMes(Player player);

    int getSchedule();

    HeroTeam getTeam(int playerId);

    List<HeroReward> getAllHeroReward();

    void checkInvite(WorldPlayer player);

    void clear4HonorTeam();
    /**
     * Takes the player id as a String, unlike most methods here, which use an int id.
     */
    String getTeamServerId(String playerId);

    void initMingXingTeam(int type);
    void updateMX(String field);
}
