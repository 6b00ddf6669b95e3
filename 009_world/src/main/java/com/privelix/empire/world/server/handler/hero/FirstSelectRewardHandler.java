/*
 * Builds the reward page for one reward type. It loads every HeroReward row from the cache and
 * keeps, in list order, those whose type equals the requested itype. For each kept reward it fills
 * four index-aligned arrays (reward id, state, progress, target) and places them in a
 * FirstSelectRewardOk with time strings and the team rank. Progress and state are worked out per
 * type from the player's team statistics, the recorded reward-id sets and Redis data, mostly the
 * HERO:KEY hash.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.FirstSelectReward;
import com.privelix.empire.protocol.data.hero.FirstSelectRewardOk;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.PlayerTeamMes;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 请求个人奖励页面信息
 */
public class FirstSelectRewardHandler implements IDataHandler {

    private Logger log = Logger.getLogger(FirstSelectRewardHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        //获取所属Session
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        //会话
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        FirstSelectReward firstSelectReward = (FirstSelectReward) data;
        int itype = firstSelectReward.getItype();
        // Per-player team statistics: daily fights, daily wins, kill count and the fight and kill
        // reward-id sets read below.
        PlayerTeamMes playerTeamMes = ServiceManager.getManager().getHeroService().getPlayerTeamMes(worldPlayer.getPlayer());
        List<HeroReward> list = null;
        // Any Throwable from the cache is logged, and list then keeps its null value.
        try {
            list = ServiceManager.getManager().getCacheService().getAll(HeroReward.class);
        } catch (Throwable e) {
            log.error("", e);
        }
        int teamId = worldPlayer.getPlayer().getHeroTeamId();
        HeroTeam bean = ServiceManager.getManager().getHeroService().getHeroTeam(teamId);
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        // One read of the whole HERO:KEY hash supplies every time string below except the
        // eight-strong reward time, which case 3 reads on its own.
        Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
        String value6 = hashValues.get("ALL:FIGHT:END");


        FirstSelectRewardOk killRankRewardOk = new FirstSelectRewardOk();
        killRankRewardOk.setStartTime("");
        killRankRewardOk.setEndTime("");
        killRankRewardOk.setDayFightNum(playerTeamMes.getDailyFight());
        killRankRewardOk.setDayWinNum(playerTeamMes.getDailyWinFight());
        // The default reward time is the bare end date, and type 2 later overwrites it with date
        // and time.
        killRankRewardOk.setRewardTime(value6 == null ? "" : value6);
        killRankRewardOk.setKillNum(playerTeamMes.getKillNum());
        // The revrank position counts from the highest score starting at 0, so adding 1 makes the
        // top team rank 1; it is sent only for an existing team with a positive score, otherwise
        // -1.
        int sortedSetRevrank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(teamId)) + 1;
        if (bean != null && bean.getScore() > 0) {
            killRankRewardOk.setMyTeamRank(sortedSetRevrank);
        } else {
            killRankRewardOk.setMyTeamRank(-1);
        }

        // The first pass counts matching rewards so the arrays are sized exactly, and the second
        // pass fills them through i, which advances only on a match.
        int size = 0;
        for (HeroReward heroReward : list) {
            if (heroReward.getType() == itype) {
                size++;
            }
        }
        HeroReward heroReward = null;
        int[] rewardId = new int[size];
        byte[] state = new byte[size];
        int[] complete = new int[size];
        int[] target = new int[size];
        int i = 0;
        for (int index = 0; index < list.size(); index++) {
            heroReward = list.get(index);
            if (heroReward.getType() == itype) {
                rewardId[i] = heroReward.getId();
                // A complete value starting with "[" gets target 0, and any other value must parse
                // as an integer or handle throws NumberFormatException.
                if (heroReward.getComplete().startsWith("[")) {
                    target[i] = 0;
                } else {
                    target[i] = Integer.parseInt(heroReward.getComplete());
                }
                // An itype outside 1 to 4 still lists the matching rewards, each with state 0,
                // complete 0 and its parsed target.
                switch (itype) {
                    case 1:
                        String value = hashValues.get("ALL:FIGHT:START");
                        String value2 = hashValues.get("ALL:FIGHT:START:TIME");
                        String value3 = hashValues.get("ALL:FIGHT:END");
                        String value4 = hashValues.get("ALL:FIGHT:END:TIME");
                        // Each time string is a date and a time joined by a space, and a missing
                        // part becomes empty, so two missing parts give a single space.
                        killRankRewardOk.setStartTime((value != null ? value : "") + " " + (value2 != null ? value2 : ""));
                        killRankRewardOk.setEndTime((value3 != null ? value3 : "") + " " + (value4 != null ? value4 : ""));
                        int complete1 = Integer.parseInt(heroReward.getComplete());
                        Set<Integer> set = playerTeamMes.getFightRewardSet();
                        // A reward id already in the fight set shows state 2, with its progress
                        // pinned to the target value.
                        if (set != null && set.contains(heroReward.getId())) {
                            state[i] = 2;
                            complete[i] = complete1;
                            break;
                        }
                        int fight = playerTeamMes.getDailyFight();
                        complete[i] = fight;
                        // Example: target 5 with 3 daily fights gives complete 3 and state 0,
                        // while 5 or more fights gives state 1.
                        if (fight >= complete1) {
                            state[i] = 1;
                        } else {
                            state[i] = 0;
                        }
                        break;
                    case 2:
                        // Type 2 rewards get no progress here: state and complete stay 0, and only
                        // the reward time string is filled.
                        complete[i] = 0;
                        state[i] = 0;
                        String value31 = hashValues.get("ALL:FIGHT:END");
                        String value41 = hashValues.get("ALL:FIGHT:END:TIME");
                        killRankRewardOk.setRewardTime((value31 != null ? value31 : "") + " " + (value41 != null ? value41 : ""));
                        break;
                    case 3:
                        boolean flag = false;
                        // flag becomes true only when the current time is after this stored time,
                        // and a null or empty value leaves it false.
                        String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:REWARD:TIME:KEY");
                        if (startTime == null || "".equals(startTime)) {
                        } else {
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                            // parse sets the formatter's internal calendar, whose time is read on
                            // the next lines; a string that does not match the pattern throws
                            // ParseException out of handle.
                            sf.parse(startTime);
                            Calendar calendar = sf.getCalendar();
                            Date startparse = calendar.getTime();
                            Date nowDate = new Date();
                            if (nowDate.after(startparse)) {
                                flag = true;
                            }
                        }
                        // complete3 picks which round's Redis list is searched for the team id,
                        // using index ranges 0–0, 0–0, 0–0, 0–3, 0–7, 0–16 and 0–31 for values 1
                        // to 7; any other value leaves templist null and state 0.
                        int complete3 = Integer.parseInt(heroReward.getComplete());
                        complete[i] = 0;
                        List<String> templist = null;
                        if (complete3 == 1) {
                            templist = redisService.getList("BATTLE:FIRST:KEY", 0L, 0L);
                        } else if (complete3 == 2) {
                            templist = redisService.getList("BATTLE:SECOND:KEY", 0L, 0L);
                        } else if (complete3 == 3) {
                            templist = redisService.getList("BATTLE:THREE:KEY", 0L, 0L);
                        } else if (complete3 == 4) {
                            templist = redisService.getList("FOUR:BATTLE:KEY", 0L, 3L);
                        } else if (complete3 == 5) {
                            templist = redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
                        } else if (complete3 == 6) {
                            templist = redisService.getList("SIXTEEM:BATTLE:KEY", 0L, 16L);
                        } else if (complete3 == 7) {
                            templist = redisService.getList("THIRTYTWO:BATTLE:KEY", 0L, 31L);
                        }
                        // When the team is in the list, values 6 and 7 always give state 2, while
                        // values 1 to 5 give 2 once flag is set and 1 before that.
                        if (templist != null && templist.contains(String.valueOf(teamId))) {
                            if (complete3 != 7 && complete3 != 6) {
                                if (flag) {
                                    state[i] = 2;
                                } else {
                                    state[i] = 1;
                                }
                            } else {
                                state[i] = 2;
                            }
                        } else {
                            state[i] = 0;
                        }
                        String value1 = hashValues.get("ALL:FIGHT:START");
                        String value21 = hashValues.get("ALL:FIGHT:START:TIME");
                        String value5 = hashValues.get("FINAL:FIGHT:END:THREE");
                        killRankRewardOk.setStartTime((value1 != null ? value1 : "") + " " + (value21 != null ? value21 : ""));
                        // The type 3 end time is the single FINAL:FIGHT:END:THREE value, with no
                        // separate time part appended.
                        killRankRewardOk.setEndTime(value5 != null ? value5 : "");
                        break;
                    case 4:
                        // Example: target 10 with 12 kills and the id absent from the kill set
                        // gives complete 12 and state 1.
                        complete[i] = playerTeamMes.getKillNum();
                        Set<Integer> set2 = playerTeamMes.getKillRewardSet();
                        if (set2 != null && set2.contains(heroReward.getId())) {
                            state[i] = 2;
                        } else if (playerTeamMes.getKillNum() >= target[i]) {
                            state[i] = 1;
                        } else {
                            state[i] = 0;
                        }
                        break;
                }
                i++;
            }
        }
        killRankRewardOk.setRewardId(rewardId);
        killRankRewardOk.setState(state);
        killRankRewardOk.setComplete(complete);
        killRankRewardOk.setTarget(target);
        worldPlayer.sendData(killRankRewardOk);
    }
}
