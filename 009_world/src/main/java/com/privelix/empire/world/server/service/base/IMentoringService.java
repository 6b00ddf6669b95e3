/*
 * Declares mentoring operations. These are lookups by player id, request methods that return an
 * int, and task progress fed from CrossGameOver results and team maps. The contract also covers
 * morality and property calculations.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.bean.Morality;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.bean.PupilReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.exception.ProtocolException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>玩家导师</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMentoringService
 */
public interface IMentoringService {

    PlayerMentoring getPlayerMentoring(int playerId);

    List<WorldPlayer> getPupilList();

    List<WorldPlayer> getMasterList();

    Morality getMoralityByPlayerId(int playerId);

    /**
     * This method and shoutu each take the acting player plus the other party's id and name, and
     * return an int.
     */
    int baishi(WorldPlayer to, int pupilId, String pupilName);


    int shoutu(WorldPlayer to, int masterId, String masterName);

    /**
     * This method and RejectingRequest take a request id and return an int, and they are the only
     * capitalised method names here.
     */
    int AcceptRequest(WorldPlayer to, int id);

    int RejectingRequest(WorldPlayer to, int id);

    /**
     * The only method in this interface that declares a checked exception, ProtocolException.
     */
    void disassociate(WorldPlayer to, int masterId, int pupilId) throws ProtocolException;

    void upLevel(WorldPlayer to);

    void useVigor(WorldPlayer to, int count);

    boolean isMentoring(int id, int targetPlayerId);

    List<Morality> getAllMoralities();

    List<PupilReward> getAllPupilReward();

    Map<Integer, Integer> getAddProperty(WorldPlayer player);

    PlayerMentoring getMyMentoring(int playerId);

    /**
     * Accepts any BaseBean, not only mentoring records.
     */
    void updateBean(BaseBean bean);

    void checkRedDot(WorldPlayer player);

    PlayerMentoringTask getMentoringTask(int id);

    void addMentoringTask(CrossGameOver ko);

    /**
     * Takes a group of players keyed by Integer.
     */
    void addZuDui(Map<Integer, WorldPlayer> v);

    void checkChuShi(WorldPlayer player);

    void moralityUpLevel(PlayerMentoring playerMentoring);

    void addXiaoJing(WorldPlayer player);

    /**
     * Returns a set of task ids computed from a task record and a player.
     */
    Set<Integer> getNowTaskId(PlayerMentoringTask playerMentoringTask,WorldPlayer player);

    int checkTask(PlayerMentoringTask playerMentoringTask);

    /**
     * Takes a Player rather than a WorldPlayer, unlike most methods here.
     */
    void addShiDe(Player player, int count);
}
