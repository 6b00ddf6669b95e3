/*
 * Builds and delivers per-player extra battle-settlement data from a cross-server battle result,
 * and grants the weekly-capped sport experience and coin rewards along the way.
 * getInitExtendGameOver picks this server's human players who finished the match and are still
 * online. For each one it creates a GameOver that snapshots their pre-battle rank, sport and
 * player levels and then applies the rewards. pushExtendGameOver takes a player-id-keyed map of
 * GameOver objects, adds MVP and kill-streak counts from either the 3v3 rank record or the
 * player's match records, and sends each one. The weekly income counters on Player are shared by
 * both reward methods and are zeroed by initSportBalanceEveryWeek.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITournamentBalanceService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("com.privelix.empire.world.server.service.base.impl.TournamentBalanceService")
public class TournamentBalanceService implements ITournamentBalanceService {
    private Log logger = LogFactory.getLog(TournamentBalanceService.class);

    /**
     * Used only for the 3v3 channel (3), both when snapshotting rank level and score and when
     * reading MVP, streak and win records.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
    private ITrioRankMatchService trioRankMatchService;

    // 推送战斗额外结算数据
    @Override
    public void pushExtendGameOver(Map<Integer, GameOver> gameOverMap, CrossGameOver cGameOver) {
        // Channel and MVP id are read once and apply to every entry in the map.
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        int channel = cGameOver.getChannel();
        int mvpId = cGameOver.getMvpId();
        for (java.util.Map.Entry<Integer, GameOver> entry : gameOverMap.entrySet()) {
            Integer playerId = entry.getKey();
            WorldPlayer wPlayer = playerService.getOnlinePlayer(playerId);
            // Players who have gone offline since the map was built are skipped, so their GameOver
            // is never sent.
            if (wPlayer == null || !wPlayer.isOnline()) {
                continue;
            }
            GameOver extendGameOver = entry.getValue();
            // Channel 3 reads its counts from the TrioRankMatchInfo record; every other channel
            // reads them from the Player's own match records.
            if (channel == 3) {// 3V3频道
                TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(wPlayer);
                // playerId is an Integer and mvpId an int, so this unboxes and compares values
                // rather than references.
                if (playerId == mvpId) {
                    extendGameOver.setMvpId(mvpId);
                    extendGameOver.setMvpTimes(playerTrioRankMatchInfo.getRecordByType((byte) 3));
                }
                int[] combatIds = cGameOver.getCombatIds();
                int[] killCount = cGameOver.getKillCount();
                // combatIds and killCount are parallel arrays; the player's index in combatIds
                // selects their kill count. If an id appeared more than once, the last match would
                // overwrite the earlier values.
                for (int i = 0; i < combatIds.length; i++) {
                    boolean isCurrentPlayer = (combatIds[i] == playerId);
                    if (isCurrentPlayer) {
                        int killNum = killCount[i];
                        int continuousKillTimes = 0;
                        // In 3v3 only 2 and 3 kills map to stored records (types 5 and 6). Any
                        // other kill count is still reported, but with 0 times; for example, 1
                        // kill gives ContinuousKillNums 1 and ContinuousKillTimes 0.
                        if (killNum == 2) {
                            continuousKillTimes = playerTrioRankMatchInfo.getRecordByType((byte) 5);
                        }
                        if (killNum == 3) {
                            continuousKillTimes = playerTrioRankMatchInfo.getRecordByType((byte) 6);
                        }
                        extendGameOver.setContinuousKillNums(killNum);
                        extendGameOver.setContinuousKillTimes(continuousKillTimes);
                    }
                }
                // Only the 3v3 branch sets a consecutive-win count; other channels leave it unset.
                extendGameOver.setContinuousWinTimes(playerTrioRankMatchInfo.getContinuousWinTimes());
            } else {
            	logger.info("战斗结算,频道:" +channel);
                Player player = wPlayer.getPlayer();
                // This branch compares the WorldPlayer's id with the MVP id rather than the map
                // key used in the 3v3 branch.
                if (wPlayer.getId() == mvpId) {
                    extendGameOver.setMvpId(mvpId);
                    extendGameOver.setMvpTimes(player.getMatchRecordByType((byte) 3));
                }

                int[] combatIds = cGameOver.getCombatIds();
                int[] killCount = cGameOver.getKillCount();
                for (int i = 0; i < combatIds.length; i++) {
                    boolean isCurrentPlayer = (combatIds[i] == playerId);
                    if (isCurrentPlayer) {
                        int killNum = killCount[i];
                        int continuousKillTimes = 0;
                        // Outside 3v3, kill counts 2 through 5 map to record types 5, 6, 12 and
                        // 13; any other count reports 0 times.
                        if (killNum == 2) {
                            continuousKillTimes = player.getMatchRecordByType((byte) 5);
                        } else if (killNum == 3) {
                            continuousKillTimes = player.getMatchRecordByType((byte) 6);
                        } else if (killNum == 4) {
                            continuousKillTimes = player.getMatchRecordByType((byte) 12);
                        } else if (killNum == 5) {
                            continuousKillTimes = player.getMatchRecordByType((byte) 13);
                        }
                        extendGameOver.setContinuousKillNums(killNum);
                        extendGameOver.setContinuousKillTimes(continuousKillTimes);
                    }
                }
            }
            // Exactly one GameOver is sent per online entry, whatever the channel.
            wPlayer.sendData(extendGameOver);
        }
    }

    @Override
    /*
     * Map<Integer,GameOver>:key:玩家ID
     */
    public Map<Integer, GameOver> getInitExtendGameOver(CrossGameOver cGameOver) {
        Map<Integer, GameOver> extendGameOverMap = new HashMap<Integer, GameOver>();
        // Channel 5 gets no extra settlement, so the returned map is empty and a push with it
        // sends nothing.
        if (cGameOver.getChannel() == 5) {
            return extendGameOverMap;
        }
        int[] playerIds = cGameOver.getCombatIds();
        int[] serverIds = cGameOver.getServerIds();
        boolean[] robot = cGameOver.getRobot();
        boolean[] isQuit = cGameOver.getIsQuit();
        boolean[] isLost = cGameOver.getIsLost();
        int serverId = Server.config.getServerId();
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        // The loop runs over serverIds, so playerIds, robot, isQuit and isLost must be at least as
        // long, or an index exception follows.
        for (int i = 0; i < serverIds.length; i++) {
            // Only entries from this server that are not robots and did not quit or lose the
            // connection get an extra settlement.
            if (serverIds[i] == serverId && !robot[i] && !isQuit[i] && !isLost[i]) {
                int playerId = playerIds[i];
                WorldPlayer wPlayer = playerService.getOnlinePlayer(playerId);
                // Rewards are granted inside getExtendGameOverByChannel, so an offline player gets
                // neither an entry nor any exp or coin.
                if (wPlayer != null) {// 查询本服在线玩家
                    GameOver extendGameOver = getExtendGameOverByChannel(wPlayer, cGameOver);
                    extendGameOverMap.put(playerId, extendGameOver);
                }
            }
        }
        return extendGameOverMap;
    }

    // 根据频道创建额外比赛结算
    private GameOver getExtendGameOverByChannel(WorldPlayer wPlayer, CrossGameOver cGameOver) {
        int channel = cGameOver.getChannel();
        int battleId = cGameOver.getBattleId();
        int firstKillPlayerId = cGameOver.getFirstKilled();
        int[] integral = cGameOver.getIntegral();
        int[] killCount = cGameOver.getKillCount();
        int mvpId = cGameOver.getMvpId();
        int[] playerCamp = cGameOver.getCamps();
        int[] playerIds = cGameOver.getCombatIds();
        int[] serverId = cGameOver.getServerIds();
        int[] shootRate = cGameOver.getHiteRate();
        int[] deadSequence = cGameOver.getDeadSequence();
        int winCamp = cGameOver.getWinCamp();
        int[] rankMatchAddScore = cGameOver.getRankMatchAddScore();
        // An empty tournament-level array is passed; the per-player sport level is set separately
        // below.
        int[] tournamentLevel = new int[] {};
        GameOver gameOver = GameOver.valueOf(battleId, firstKillPlayerId, integral, killCount, mvpId, playerCamp, playerIds, serverId, shootRate, tournamentLevel, winCamp);
        gameOver.setIntegralAdds(cGameOver.getIntegralAdds());
        // The loop is bounded by the camps array. playerIds, integral, rankMatchAddScore and
        // deadSequence are read at the same index, so they must be at least as long.
        for (int i = 0; i < playerCamp.length; i++) {
            boolean isCurrentPlayer = (playerIds[i] == wPlayer.getId());
            // A player counts as a winner when their camp equals the winning camp; this flag
            // decides both exp and coin below.
            boolean iswin = (winCamp == playerCamp[i]);
            if (isCurrentPlayer) {
                if (channel == 3) {//3V3
                    TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(wPlayer);
                    int matchLevel = playerTrioRankMatchInfo.getMatchLevel();
                    int matchScore = playerTrioRankMatchInfo.getMatchScore();
                    // Rank level and score are recorded before any change, so the client can show
                    // the old value next to AddRankScore.
                    gameOver.setPreRankLevel(matchLevel);
                    gameOver.setPreRankScore(matchScore);
                    gameOver.setAddRankScore(rankMatchAddScore[i]);
                }
                Player player = wPlayer.getPlayer();
                // The sport level and integral are read from Player as they stand now; the
                // battle's integral gain is reported separately as AddSportScore.
                int playerTournamentLevel = player.getTournamentLevel();
                int tournamentIntegral = player.getTournamentIntegral();
                gameOver.setPreSportLevel(playerTournamentLevel);
                gameOver.setPreSportScore(tournamentIntegral);
                gameOver.setAddSportScore(integral[i]);

                // Level and exp are captured before addSportWeekExp grants exp, so they are the
                // pre-battle values.
                int level = player.getLevel();
                int exp = player.getExp();
                gameOver.setPrePlayerLevel(level);
                gameOver.setPrePlayerExp(exp);

                // 体育竞技经验增加,需要控制一周收益比例
                addSportWeekExp(wPlayer, gameOver, iswin);

                // 增加体育竞技本周精英积分
                addSportWeekCoin(wPlayer, gameOver, cGameOver.getChannel(), iswin, deadSequence[i]);

            }
        }
        return gameOver;
    }

    /**
     * Weekly cap = player level × week-limit ratio; a win adds level × exp ratio, clipped to the
     * cap. Example: level 10, limit ratio 50 and exp ratio 20 give a cap of 500 and a gain of 200.
     * With 400 already earned this week, the total 600 is clipped, so 100 is added and the counter
     * becomes 500.
     */
    private void addSportWeekExp(WorldPlayer worldPlayer, GameOver v, boolean isWin) {
        int sportExpWeekLimitRatio = ServiceManager.getManager().getOperationParamService().getSportExpWeekLimitRatio();
        int weekExpLimit = worldPlayer.getLevel() * sportExpWeekLimitRatio;
        // A loss grants nothing but still reports this week's income and cap so the client can
        // show progress.
        if (!isWin) {
            v.setAddExp(0);
            v.setWeekIncome(worldPlayer.getPlayer().getWeekSportExp());
            v.setWeekIncomeLimit(weekExpLimit);
            return;
        }
        // Once the cap is reached, no item is given, AddExp is left unset and nothing is saved.
        if (worldPlayer.getPlayer().getWeekSportExp() >= weekExpLimit) {
            v.setWeekIncome(worldPlayer.getPlayer().getWeekSportExp());
            v.setWeekIncomeLimit(weekExpLimit);
            return;
        }
        int sportExpRatio = ServiceManager.getManager().getOperationParamService().getSportExpRatio();
        int newAddExp = worldPlayer.getLevel() * sportExpRatio;
        int totalSportExp = worldPlayer.getPlayer().getWeekSportExp() + newAddExp;
        if (totalSportExp > weekExpLimit) {
            newAddExp = weekExpLimit - worldPlayer.getPlayer().getWeekSportExp();
            totalSportExp = weekExpLimit;
        }
        // The exp is delivered as item 3 with source code 99907. The weekly counter is then set to
        // the clipped total and the player is saved.
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, 3, newAddExp, 99907);
        worldPlayer.getPlayer().setWeekSportExp(totalSportExp);
        v.setAddExp(newAddExp);
        v.setWeekIncome(worldPlayer.getPlayer().getWeekSportExp());
        v.setWeekIncomeLimit(weekExpLimit);

        ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());
    }

    /**
     * Channel 11 uses its own ratios, grants item 30 and tracks the escape-coin counter. All other
     * channels use the sport ratios, item 11 and the sport-coin counter.
     */
    private void addSportWeekCoin(WorldPlayer worldPlayer, GameOver v, int channel, boolean isWin, int deadSequence) {
        IOperationParamService paramService = ServiceManager.getManager().getOperationParamService();
        int sportCoinWeekLimitRatio = 0;
        int sportCoinRatio = 0;
        int itemId = 0;
        if (11 == channel) {
            sportCoinWeekLimitRatio = paramService.getGreatEscapeCoinWeekLimitRatio();
            sportCoinRatio = paramService.getGreatEscapeCoinRatio();
            itemId = 30;
        } else {
            sportCoinWeekLimitRatio = paramService.getSportCoinWeekLimitRatio();
            sportCoinRatio = paramService.getSportCoinRatio();
            itemId = 11;
        }
        // The coin cap is based on the tournament level, not the player level used for the exp
        // cap.
        int weekCoinLimit = worldPlayer.getPlayer().getTournamentLevel() * sportCoinWeekLimitRatio;
        // Outside channel 11 a loss earns no coin; in channel 11 losers still earn coin, scaled by
        // death order below.
        if (!isWin && 11 != channel) {
            v.setGainCoin(0);
            if (11 == channel) {
                v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekEscapeCoin());
            } else {
                v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekSportCoin());
            }
            v.setWeekCoinIncomeLimit(weekCoinLimit);
            return;
        }
        if (11 == channel) {
            // When the matching weekly counter has already reached the cap, the method returns
            // without giving items or saving, and GainCoin is left unset.
            if (worldPlayer.getPlayer().getWeekEscapeCoin() >= weekCoinLimit) {
                v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekEscapeCoin());
                v.setWeekCoinIncomeLimit(weekCoinLimit);
                return;
            }
        } else {
            if (worldPlayer.getPlayer().getWeekSportCoin() >= weekCoinLimit) {
                v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekSportCoin());
                v.setWeekCoinIncomeLimit(weekCoinLimit);
                return;
            }
        }
        // The base gain is tournament level × coin ratio, before any loss scaling or clipping.
        int newAddCoin = worldPlayer.getPlayer().getTournamentLevel() * sportCoinRatio;
        // 逃亡禁地第1位死亡获得0.5,第2位死亡获得0.6 (第3-第5对应为0.7、0.8、0.9）
        if (!isWin) {
            switch (deadSequence) {
                case 1:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.5);
                break;
                case 2:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.6);
                break;
                case 3:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.7);
                break;
                case 4:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.8);
                break;
                case 5:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.9);
                break;
                default:
                newAddCoin = (int) Math.ceil(newAddCoin * 0.5);
                break;
            }
        }
        int totalSportCoin;
        if (11 == channel) {
            totalSportCoin = worldPlayer.getPlayer().getWeekEscapeCoin() + newAddCoin;
        } else {
            totalSportCoin = worldPlayer.getPlayer().getWeekSportCoin() + newAddCoin;
        }
        // Clipping keeps the counter at the cap exactly. Example: cap 100, 95 already earned and a
        // gain of 8 give 103, so the gain becomes 5 and the total 100.
        if (totalSportCoin > weekCoinLimit) {
            if (11 == channel) {
                newAddCoin = weekCoinLimit - worldPlayer.getPlayer().getWeekEscapeCoin();
            } else {
                newAddCoin = weekCoinLimit - worldPlayer.getPlayer().getWeekSportCoin();
            }
            totalSportCoin = weekCoinLimit;
        }
        // The coin is granted with source code 99913 before the counter is updated. GainCoin
        // reports the clipped amount actually given.
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(worldPlayer, itemId, newAddCoin, 99913);
        if (11 == channel) {
            worldPlayer.getPlayer().setWeekEscapeCoin(totalSportCoin);
            v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekEscapeCoin());
        } else {
            worldPlayer.getPlayer().setWeekSportCoin(totalSportCoin);
            v.setWeekCoinIncome(worldPlayer.getPlayer().getWeekSportCoin());
        }
        v.setGainCoin(newAddCoin);
        v.setWeekCoinIncomeLimit(weekCoinLimit);

        ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());

    }

    @Override
    public void initSportBalanceEveryWeek(WorldPlayer worldPlayer) {
        worldPlayer.getPlayer().setWeekSportExp(0);
        worldPlayer.getPlayer().setWeekSportCoin(0);
        worldPlayer.getPlayer().setWeekEscapeCoin(0);
        ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());
    }
}
