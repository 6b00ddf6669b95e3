/*
 * Tracks each player's achievement progress against the Achievement definitions held in the cache
 * service, creating a player's list on first use and adding any definitions that appear later.
 * Event handlers and other services pass in comma-separated condition strings; check() matches
 * them against each in-progress entry's target groups, advances and clamps the progress values,
 * and on completion notifies the title service and pushes the player's finished count to the honor
 * rank. Changed entries are queued per player in a static map that a background thread started by
 * start() drains once a second into UpdateAchievement packets for online players. Status moves
 * from 0 (in progress) to 1 when every target is met, and then to 2 or 3 through
 * changeAchievementStatus() and receiveAwards(); only statuses 1 and 2 can claim rewards.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.achievement.GetAchievementListOk;
import com.privelix.empire.protocol.data.achievement.GetAchievementRewardOk;
import com.privelix.empire.protocol.data.achievement.UpdateAchievement;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.Achievement;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.AchievementService")
public class AchievementService implements IAchievementService {

    private Logger log = Logger.getLogger(AchievementService.class);

    /**
     * Source of both the Achievement definitions and each player's PlayerAchievementInfo bean;
     * every read and write of player progress in this class goes through it.
     */
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;

    /**
     * Used only by completeAchievement to publish the player's count of finished achievements as
     * an honor ranking score.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
    private IRankService rankService;

    /**
     * Told about each completed achievement, including those that start finished in
     * createPlayerAchievement.
     */
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TitleService")
    private ITitleService titleService;

    @Override
    public void start() {
        // Without this thread, entries queued by sendUpdateAchievement(int, PlayerAchievement) sit
        // in updateDatas until something else calls the no-argument flush.
        SynAchievementThread thread = new SynAchievementThread();
        thread.setName("SynAchievementThread");
        thread.start();
    }

    /**
     * Builds a new player's list with one entry per cached definition. An entry whose id is 100 or
     * more and whose script is exactly "-1" has no condition to track, so it starts at status 1
     * and the title service is told at once. Every entry gets the raw script as its target.
     */
    private List<PlayerAchievement> createPlayerAchievement(int playerId) {
        try {
            List<PlayerAchievement> playerAchievementList = new ArrayList<PlayerAchievement>();
            List<Achievement> achievementList = cacheService.getAll(Achievement.class);
            for (Achievement act : achievementList) {
                PlayerAchievement playerActVO = new PlayerAchievement(act.getId());
                if (act.getId() >= 100) {
                    if ("-1".equals(act.getScript())) {
                        playerActVO.setStatus(1);
                        titleService.addAchievement(playerId, act);
                    }
                }
                playerActVO.setTarget(act.getScript());
                playerAchievementList.add(playerActVO);
            }
            return playerAchievementList;
        } catch (Throwable e) {
            log.error("", e);
            // The error is logged and null is returned; getPlayerAchievementInfo still builds and
            // caches an info holding that null list.
            return null;
        }
    }

    /**
     * Adds an entry for every cached definition the player's list does not yet contain, so
     * definitions added after the list was created show up. Returns true when anything was added,
     * which tells getPlayerAchievementInfo to write the info back.
     */
    private boolean updatePlayerAchievement(PlayerAchievementInfo playerActInfo) {
        List<PlayerAchievement> playerActList = playerActInfo.getPlayerAchievementList();
        Set<Integer> playerAchSet = new HashSet<Integer>();
        Set<Integer> allAchSet = new HashSet<Integer>();
        for (PlayerAchievement vo : playerActList) {
            playerAchSet.add(vo.getAchievementId());
        }
        boolean change = false;
        try {
            // Becomes true once any newly added definition's script contains "wplxsl"; later
            // scripts are not inspected once it is set.
            boolean isWPLXSLTask = false;
            List<Achievement> achievementList = cacheService.getAll(Achievement.class);
            for (Achievement act : achievementList) {
                if (!playerAchSet.contains(act.getId())) {
                    change = true;
                    playerActList.add(new PlayerAchievement(act.getId()));
                    if (!isWPLXSLTask) {
                        isWPLXSLTask = act.getScript().contains("wplxsl");
                    }
                }
                allAchSet.add(act.getId());
            }
            if (isWPLXSLTask) {
                // Replays the player's inventory to the task service: one addWPLXSLTask call with
                // count 1 per PlayerItem entry. For example, three item stacks give three calls,
                // whatever their quantities.
                ITaskService taskService = ServiceManager.getManager().getTaskService();
                PlayerItemInfo playerItemInfo = ServiceManager.getManager().getPlayerItemService().getPlayerItemInfoByPlayer(playerActInfo.getPlayerId());
                List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
                for (PlayerItem playerItem : playerItemList) {
                    Item item = playerItem.getItem();
                    taskService.addWPLXSLTask(
                            playerActInfo.getPlayerId(), item.getMainType(), item.getSubType(), 1);
                }
            }
        } catch (Throwable e) {
            // The flag is still returned after a failure, so entries added before the exception
            // are saved by the caller.
            log.error("", e);
        }
        return change;
    }

    /**
     * Cache hit: syncs new definitions and writes back only if some were added. Cache miss: builds
     * a fresh list and stores it with addBeanByPlayerOnly, keeping the instance that call returns.
     * If the lookup itself throws, the method returns null.
     */
    @Override
    public PlayerAchievementInfo getPlayerAchievementInfo(int playerId) {
        PlayerAchievementInfo playerActInfo = null;
        try {
            playerActInfo
                    = (PlayerAchievementInfo) cacheService.getBeanByPlayerId(PlayerAchievementInfo.class, playerId);
            if (playerActInfo == null) {
                List<PlayerAchievement> playerActList = createPlayerAchievement(playerId);
                playerActInfo = new PlayerAchievementInfo();
                playerActInfo.setPlayerId(playerId);
                playerActInfo.setPlayerAchievementList(playerActList);
                playerActInfo
                        = (PlayerAchievementInfo) cacheService.addBeanByPlayerOnly(playerActInfo, playerId);
            } else {
                if (updatePlayerAchievement(playerActInfo)) {
                    cacheService.update(playerActInfo);
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return playerActInfo;
    }

    @Override
    public List<PlayerAchievement> getPlayerAchievement(int playerId) {
        return getPlayerAchievementInfo(playerId).getPlayerAchievementList();
    }

    //玩家成就 脚本 增加的值 直接设置的值
    public boolean updatePlayerAchievement(PlayerAchievement playerActVO, String findshScript, int count, int val) {
        // Advances one entry for an incoming condition string. A target group (one String[] of
        // getTargetList) matches when each of its elements has at least one "|"-separated
        // alternative that appears in the string as ",alt,". For example, "gdwp*-1,gdwp*251,"
        // becomes ",gdwp*-1,gdwp*251,", and an element "gdwp*251|gdwp*252" matches through
        // ",gdwp*251,". Returns true only when every group's finish value has reached its target.
        boolean isFinishTitle = false;
        // The leading comma lets the first token match ",tj,". The trailing comma must already be
        // in the caller's string, which is why checkCard and giveItem append one.
        findshScript = "," + findshScript;
        int i = 0;
        for (String[] splits : playerActVO.getTargetList()) {
            boolean check = true;
            for (String split : splits) {
                String[] tjs = split.split("\\|");
                boolean checkt = false;
                for (String tj : tjs) {
                    tj = "," + tj + ",";
                    if (findshScript.indexOf(tj) != -1) {
                        checkt = true;
                        break;
                    }
                }
                if (!checkt) {
                    check = false;
                    break;
                }
            }
            if (check) {
                // Groups already at their target are left alone. With count below 1 the finish
                // value is set outright to val, which can also lower it. Otherwise count is added,
                // and the result is clamped to the target: finish 3, target 5, count 4 gives 7,
                // stored as 5.
                if (playerActVO.getFinishValuetList().get(i) < playerActVO.getTargetValueList().get(i)) {

                    if (count < 1) {
                        playerActVO.getFinishValuetList().set(i, val);
                    } else {
                        playerActVO.getFinishValuetList().set(i, playerActVO.getFinishValuetList().get(i) + count);
                    }

                    if (playerActVO.getFinishValuetList().get(i) > playerActVO.getTargetValueList().get(i)) {
                        playerActVO.getFinishValuetList().set(i, playerActVO.getTargetValueList().get(i));
                    }
                    // The progress string is rebuilt after each group changes, so it always
                    // matches the finish list.
                    updateAchievementProgress(playerActVO);
                }
            }
            i++;
        }
        // With an empty target list this loop finds nothing unmet and the entry counts as
        // finished.
        boolean check = true;
        for (int y = 0; y < playerActVO.getTargetValueList().size(); y++) {
            if (playerActVO.getTargetValueList().get(y) > playerActVO.getFinishValuetList().get(y)) {
                check = false;
                break;
            }
        }
        if (check) {
            playerActVO.setStatus(1);
            // Writes the same "elements=finish&..." format as updateAchievementProgress. For
            // example, groups [x,y] and [z] with finish values [2,5] give "x,y=2&z=5".
            StringBuffer targetStatus = new StringBuffer();
            for (int y = 0; y < playerActVO.getTargetList().size(); y++) {
                String[] trs = playerActVO.getTargetList().get(y);
                StringBuffer targer = new StringBuffer();
                for (int k = 0; k < trs.length; k++) {
                    if (k == trs.length - 1) {
                        targer.append(trs[k]);
                    } else {
                        targer.append(trs[k]).append(",");
                    }
                }
                if (y == playerActVO.getTargetList().size() - 1) {
                    targetStatus.append(targer.toString()).append("=")
                            .append(playerActVO.getFinishValuetList().get(y));
                } else {
                    targetStatus.append(targer.toString()).append("=")
                            .append(playerActVO.getFinishValuetList().get(y)).append("&");
                }
            }
            playerActVO.setProgress(targetStatus.toString());
            isFinishTitle = true;
        }
        return isFinishTitle;
    }

    /**
     * 更新成就任务状态
     */
    public void updateAchievementProgress(PlayerAchievement playerActVO) {
        // Joins each group's elements with commas, appends "=" and that group's finish value, and
        // separates groups with "&". The trailing "&" is then cut off, so a list with no groups
        // gives an empty string.
        StringBuffer targetStatusBf = new StringBuffer();
        int i = 0;
        for (String[] trs : playerActVO.getTargetList()) {
            StringBuffer targerBf = new StringBuffer();
            for (String tr : trs) {
                targerBf.append(tr).append(",");
            }
            String targer = targerBf.substring(0, targerBf.length() - 1);
            targetStatusBf.append(targer).append("=").append(playerActVO.getFinishValuetList().get(i))
                    .append("&");
            i++;
        }
        String targetStatus;
        if (targetStatusBf.length() > 0) {
            targetStatus = targetStatusBf.substring(0, targetStatusBf.length() - 1);
        } else {
            targetStatus = "";
        }
        playerActVO.setProgress(targetStatus);
    }

    /**
     * Sends the whole list as parallel arrays. id and status have one slot per entry; count[i]
     * says how many slots entry i takes in the flattened target and complete arrays. Task-key
     * entries take a single slot (target 1, complete 1 or 0), and finished entries report their
     * targets as complete. For example, an entry with targets [5,3], finish [2,3], status 0,
     * followed by a finished task-key entry, gives count [2,1], target [5,3,1], complete [2,3,1].
     */
    @Override
    public void sendVOList(WorldPlayer player) {
        List<PlayerAchievement> playerActList = getPlayerAchievement(player.getId());
        List<Integer> countList = new ArrayList<Integer>();
        int size = playerActList.size();
        int[] id = new int[size];
        int[] status = new int[size];
        List<Integer> target = new ArrayList<Integer>();
        List<Integer> complete = new ArrayList<Integer>();
        int i = 0;
        for (PlayerAchievement vo : playerActList) {
            id[i] = vo.getAchievementId();
            status[i] = vo.getStatus();
            if (vo.isTaskKey()) {
                countList.add(1);
                target.add(1);
                if (vo.getStatus() > 0) {
                    complete.add(1);
                } else {
                    complete.add(vo.getStatus() > 0 ? 1 : 0);
                }
            } else {
                countList.add(vo.getTargetList().size());
                target.addAll(vo.getTargetValueList());
                if (vo.getStatus() > 0) {
                    complete.addAll(vo.getTargetValueList());
                } else {
                    complete.addAll(vo.getFinishValuetList());
                }
            }
            i++;
        }

        GetAchievementListOk ok = new GetAchievementListOk();
        ok.setId(id);
        ok.setStatus(status);
        ok.setCount(ServiceUtils.getInts(countList.toArray()));
        ok.setTarget(ServiceUtils.getInts(target.toArray()));
        ok.setComplete(ServiceUtils.getInts(complete.toArray()));
        // Also sends the player's quantity of item 19, the same reward key receiveAwards logs as
        // achievement points.
        ok.setAchievementPort(ServiceManager
                .getManager().getPlayerItemService().getPlayerItemNum(player, 19));
        player.sendData(ok);
    }

    @Override
    public void changeAchievementStatus(WorldPlayer player, int achievementId) {
        // Acts only on status 1. A missing reward, or one not starting with "[", goes straight to
        // 3; otherwise it goes to 2. No save call is made here.
        PlayerAchievement playerActVO = getPlayerAchievementVO(player.getId(), achievementId);
        if (playerActVO.getStatus() == 1) {
            try {
                Achievement act = (Achievement) cacheService.getBean(Achievement.class, achievementId);
                if (act.getReward() == null || !act.getReward().startsWith("[")) {
                    playerActVO.setStatus(3);
                } else {
                    playerActVO.setStatus(2);
                }
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }

    @Override
    public void receiveAwards(WorldPlayer player, int achievementId) {
        // Only status 1 or 2 can claim. The status is set to 3 and saved before any reward is
        // granted, so a repeated request finds 3 and does nothing.
        PlayerAchievement playerActVO = getPlayerAchievementVO(player.getId(), achievementId);
        if (playerActVO.getStatus() == 1
                || playerActVO.getStatus() == 2) {
            playerActVO.setStatus(3);
            savePlayerAchievement(player.getId());
            try {
                Achievement act = (Achievement) cacheService.getBean(Achievement.class, achievementId);
                int diamond = 0, achievementPoint = 0;
                // Each parsed reward pair is granted as an item with the fixed value 61004. Keys 1
                // and 19 are also kept for the game log; if a key appears more than once, the last
                // value is logged.
                List<ServiceUtils.ParamInfo> rewardList = act.getRewardList();
                for (ServiceUtils.ParamInfo reward : rewardList) {
                    ServiceManager.getManager().getPlayerItemService()
                            .givePlayerItem(player, reward.getKey(), reward.getValue(), 61004);
                    if (reward.getKey() == 1) {
                        diamond = reward.getValue();
                    } else if (reward.getKey() == 19) {
                        achievementPoint = reward.getValue();
                    }
                }
                GetAchievementRewardOk ok = new GetAchievementRewardOk();
                ok.setReward(act.getReward());
                ok.setAchievementPort(ServiceManager
                        .getManager().getPlayerItemService().getPlayerItemNum(player, 19));
                player.sendData(ok);

                GameLogService.achievement(player.getId(), achievementId, diamond, achievementPoint);
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }

    /**
     * Linear search of the player's list; returns null when no entry has the given id.
     */
    private PlayerAchievement getPlayerAchievementVO(int playerId, int achievementId) {
        int id = achievementId;
        List<PlayerAchievement> playerActList = getPlayerAchievement(playerId);
        for (PlayerAchievement vo : playerActList) {
            if (vo.getAchievementId() == id) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Fetches (creating or syncing as needed) and then writes the whole info for the player to the
     * cache.
     */
    @Override
    public void savePlayerAchievement(int playerId) {
        try {
            PlayerAchievementInfo playerActInfo = getPlayerAchievementInfo(playerId);
            cacheService.update(playerActInfo);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * Main progress entry point, called with either an additive count or an absolute val. The
     * early return matters because, with count 0, updatePlayerAchievement would set progress to
     * val, so a call with both at 0 would reset matching entries to zero.
     */
    @Override
    public void check(int playerId, String findshScript, int count, int val) {
        if (count <= 0 && val <= 0) {
            return;
        }

        try {
            List<PlayerAchievement> playerActVOList = getPlayerAchievement(playerId);
            if (null == playerActVOList) {
                return;
            }
            IRedisService redisService = ServiceManager.getManager().getRedisService();
            for (int index = 0; index < playerActVOList.size(); index++) {
                PlayerAchievement playerActVO = playerActVOList.get(index);
                // Only in-progress entries are touched; finished, claimable or claimed entries are
                // skipped.
                if (playerActVO.getStatus() == 0) {

                    // These three ids advance only when the Redis rank hash maps this player's id
                    // to exactly this achievement id.
                    if (playerActVO.getAchievementId() == 150101 || playerActVO.getAchievementId() == 150102 || playerActVO.getAchievementId() == 150103) {
                        Map<String, String> rankMap = redisService.getHashValues(RankService.RANK_PLAYER_SPACE_FIRST_THREE0);
                        if (!rankMap.containsKey(String.valueOf(playerId)) || !rankMap.get(String.valueOf(playerId)).equals(String.valueOf(playerActVO.getAchievementId()))) {
                            continue;
                        }
                    }

                    // These three ids advance only when the player's value in the last-landlord
                    // Redis hash contains this achievement id as a substring.
                    if (playerActVO.getAchievementId() == 160101 || playerActVO.getAchievementId() == 160102 || playerActVO.getAchievementId() == 160103) {
                        String redisKey = ServiceManager.getManager().getMapService().getLastLandlordMapKey();
                        String landlordData = redisService.getHashValue(redisKey, String.valueOf(playerId));
                        if (StringUtils.isEmpty(landlordData) || !landlordData.contains(String.valueOf(playerActVO.getAchievementId()))) {
                            continue;
                        }
                    }

                    // Taken before updating so an increase can be detected; a decrease from an
                    // absolute val is not queued unless the entry also completed.
                    int completeNum = playerActVO.getCompleteNum();

                    boolean completed = updatePlayerAchievement(playerActVO, findshScript, count, val);
                    if (completed || completeNum < playerActVO.getCompleteNum()) {
                        sendUpdateAchievement(playerId, playerActVO);
                    }

                    // Completion notifies the title and rank services. A failure here is logged
                    // without stopping the loop over the remaining entries.
                    if (completed) {
                        try {
                            Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, playerActVO.getAchievementId());
                            completeAchievement(playerId, achievement);
                        } catch (Throwable e) {
                            log.error("", e);
                        }
                    }
                }
            }
            // These six exact strings (trailing comma included) complete fixed ids 11082 to 11087
            // directly through the title and rank services. This does not look at or change those
            // entries' status.
            try {
                if (findshScript.equals("gdwp*-1,gdwp*251,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11082);
                    completeAchievement(playerId, achievement);
                }
                if (findshScript.equals("gdwp*-1,gdwp*252,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11083);
                    completeAchievement(playerId, achievement);
                }
                if (findshScript.equals("gdwp*-1,gdwp*253,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11084);
                    completeAchievement(playerId, achievement);
                }
                if (findshScript.equals("gdwp*-1,gdwp*254,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11085);
                    completeAchievement(playerId, achievement);
                }
                if (findshScript.equals("gdwp*-1,gdwp*255,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11086);
                    completeAchievement(playerId, achievement);
                }
                if (findshScript.equals("gdwp*-1,gdwp*256,")) {
                    Achievement achievement = (Achievement) cacheService.getBean(Achievement.class, 11087);
                    completeAchievement(playerId, achievement);
                }
            } catch (Throwable e) {
                log.error("", e);
            }
            // A single save after all entries have been updated.
            savePlayerAchievement(playerId);
        } catch (Exception e) {
            log.error("", e);
        }
    }

    @Override
    public List<Achievement> getAllAchievement() {
        try {
            return cacheService.getAll(Achievement.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public int getAchievementNum(int playerId) {
        List<PlayerAchievement> list = getPlayerAchievement(playerId);
        int count = 0;
        PlayerAchievement vo = null;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            vo = list.get(i);
            if (vo.getStatus() != 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public List<Achievement> getAchievementTitle() {
        List<Achievement> achievementList = getAllAchievement();
        List<Achievement> titleList = new ArrayList<Achievement>();
        for (int i = 0; i < achievementList.size(); i++) {
            if (achievementList.get(i).getType() > 0) {
                titleList.add(achievementList.get(i));
            }
        }
        return titleList;
    }

    @Event(eventId = 3)
    public void checkHaoYouDu(FriendInfo friendInfo) {
        List<Integer> numList = new ArrayList<Integer>();
        Set<Friend> friendSet = new HashSet<Friend>(friendInfo.getFriendSet());
        for (Friend friend : friendSet) {
            numList.add(friend.getFriendNum());
        }

        try {
            List<PlayerAchievement> playerActVOList = getPlayerAchievement(friendInfo.getPlayerId());
            if (null == playerActVOList) {
                return;
            }
            for (int index = 0; index < playerActVOList.size(); index++) {
                PlayerAchievement playerActVO = playerActVOList.get(index);
                if (playerActVO.getStatus() == 0) {
                    if (playerActVO.getTarget().indexOf("hyd") != -1) {
                        String[] target = playerActVO.getTarget().split("\\*")[1].split("\\=");
                        int num = Integer.valueOf(target[1]);
                        int friendNum = Integer.valueOf(target[0]);
                        int nowNum = 0;
                        for (int n : numList) {
                            if (friendNum <= n) {
                                nowNum++;
                            }
                        }
                        // Queues an update only when the counted number differs from the stored
                        // complete number.
                        if (nowNum != playerActVO.getCompleteNum()) {
                            playerActVO.getFinishValuetList().set(0, nowNum);
                            sendUpdateAchievement(friendInfo.getPlayerId(), playerActVO);
                        }
                        // Completion sets status 1 directly and queues the entry again before
                        // notifying the title and rank services.
                        if (nowNum >= num) {
                            playerActVO.setStatus(1);
                            try {
                                Achievement achievement
                                        = (Achievement) cacheService.getBean(Achievement.class, playerActVO.getAchievementId());
                                sendUpdateAchievement(friendInfo.getPlayerId(), playerActVO);
                                completeAchievement(friendInfo.getPlayerId(), achievement);
                            } catch (Throwable e) {
                                log.error("", e);
                            }
                        }
                    }
                }
            }
            savePlayerAchievement(friendInfo.getPlayerId());
        } catch (Exception e) {
            log.error("", e);
        }
    }

    /**
     * Shared by all instances: player id to the entries changed since the last flush. The map is
     * concurrent, but each per-player set is a plain HashSet.
     */
    private static Map<Integer, Set<PlayerAchievement>> updateDatas = new ConcurrentHashMap<Integer, Set<PlayerAchievement>>();

    /**
     * Queues an entry for the next flush, creating the player's set on first use. Queuing the same
     * entry again within one flush period has no further effect.
     */
    public void sendUpdateAchievement(int playerId, PlayerAchievement playerActVO) {
        Set<PlayerAchievement> paset = updateDatas.get(playerId);
        if (null == paset) {
            paset = new HashSet<PlayerAchievement>();
            updateDatas.put(playerId, paset);
        }
        paset.add(playerActVO);
    }

    /**
     * Takes a snapshot of the player ids and removes each player's set before sending. Updates for
     * offline players are therefore discarded. The packet uses the same layout as sendVOList,
     * except that finished non-task entries report their real finish values.
     */
    public void sendUpdateAchievement() {
        List<Integer> players = new ArrayList<Integer>(updateDatas.keySet());
        for (Integer playerId : players) {
            try {
                Set<PlayerAchievement> paset = updateDatas.remove(playerId);
                ServiceManager manager = ServiceManager.getManager();
                PlayerService playerService = manager.getPlayerService();
                WorldPlayer player = playerService.getOnlinePlayer(playerId);
                if (null != player) {
                    List<Integer> id = new ArrayList<Integer>();
                    List<Integer> status = new ArrayList<Integer>();
                    List<Integer> count = new ArrayList<Integer>();
                    List<Integer> target = new ArrayList<Integer>();
                    List<Integer> complete = new ArrayList<Integer>();
                    for (PlayerAchievement playerActVO : paset) {
                        id.add(playerActVO.getAchievementId());
                        status.add(playerActVO.getStatus());
                        if (playerActVO.isTaskKey()) {
                            count.add(1);
                            target.add(1);
                            complete.add(playerActVO.getStatus() > 0 ? 1 : 0);
                        } else {
                            count.add(playerActVO.getTargetList().size());
                            target.addAll(playerActVO.getTargetValueList());
                            complete.addAll(playerActVO.getFinishValuetList());
                        }
                    }

                    UpdateAchievement updateAct = new UpdateAchievement();
                    updateAct.setId(ServiceUtils.getInts(id.toArray()));
                    updateAct.setStatus(ServiceUtils.getInts(status.toArray()));
                    updateAct.setCount(ServiceUtils.getInts(count.toArray()));
                    updateAct.setTarget(ServiceUtils.getInts(target.toArray()));
                    updateAct.setComplete(ServiceUtils.getInts(complete.toArray()));
                    player.sendData(updateAct);
                }
            } catch (Throwable e) {
                log.error(e, e);
            }
        }
    }

    /**
     * Loops forever: sleeps one second, then flushes. Any error is logged and the loop carries on.
     */
    class SynAchievementThread extends Thread {

        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    sendUpdateAchievement();
                } catch (Throwable e) {
                    log.error(e, e);
                }
            }
        }
    }

    /**
     * The rank score is the player's current non-zero-status count, so it already includes an
     * entry set to status 1 just before this call.
     */
    private void completeAchievement(int playerId, Achievement achievement) {
        titleService.addAchievement(playerId, achievement);
        rankService.addRank(RankService.RANK_HONOR_ACHIEVEMENT,
                getAchievementNum(playerId), String.valueOf(playerId));
    }

    @Event(eventId = 7)
    public void checkCard(String targetStr, int cardNum, int playerId) {
        try {
            String findshScript = targetStr + ",";
            check(playerId, findshScript, 0, cardNum);
        } catch (Exception e) {
            log.error("", e);
        }
    }

    @Override
    public void update(PlayerAchievementInfo playerAchievement) {
        try {
            cacheService.update(playerAchievement);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    @Event(eventId = 8)
    public void giveItem(WorldPlayer player, int itemId, int addNum) {
        Item runeItem = ServiceManager.getManager().getItemService().getItemById(itemId);

        if (runeItem == null) {
            return;
        }

        int level = runeItem.getValue();
        String condition = "fwlv*" + level + ",";
        int playerId = player.getId();
        check(playerId, condition, addNum, 0);
    }

    @Override
    public void resetXQBSTaskProgress(int playerId, List<Integer> stoneIds) {
        if (stoneIds.isEmpty()) {
            return;
        }
        /* 记录每个等级的宝石的个数 用于减少对应的进度值 */
        Map<Integer, Integer> stoneLevelMap = new HashMap<>();
        IItemService itemService = ServiceManager.getManager().getItemService();
        for (Integer stoneId : stoneIds) {
            Item stone = itemService.getItemById(stoneId);
            if (stone != null) {
                // Stone ids with levels 3, 3 and 4 give {3=2, 4=1}. Ids that resolve to no item
                // are skipped.
                stoneLevelMap.merge(stone.getValue(), 1, (x, y) -> x.intValue() + y.intValue());
            }
        }

        PlayerAchievementInfo playerAchievementInfo = getPlayerAchievementInfo(playerId);
        boolean change = false;
        for (PlayerAchievement playerAchievement : playerAchievementInfo.getPlayerAchievementList()) {
            if (playerAchievement.getStatus() == 0
                    && playerAchievement.getTarget().contains("xqbs")) {

                for (Map.Entry<Integer, Integer> entry : stoneLevelMap.entrySet()) {
                    int level = entry.getKey();
                    int num = entry.getValue();

                    if (playerAchievement.getTarget().contains("xqbs*-1*" + level + "=")) {
                        int newNum = 0;
                        // The base is getCompleteNum(), and the result never goes below 0 even
                        // when more stones are removed than progress recorded.
                        newNum = Math.max(newNum, playerAchievement.getCompleteNum() - num);
                        playerAchievement.getFinishValuetList().set(0, newNum);
                        updateAchievementProgress(playerAchievement);
                        change = true;
                        sendUpdateAchievement(playerId, playerAchievement);
                    }
                }
            }
        }
        // Calls the private list-sync method, which only adds achievements that are missing, and
        // then writes the list so the lowered progress is saved to the cache.
        if (change) {
            updatePlayerAchievement(playerAchievementInfo);
            update(playerAchievementInfo);
        }
    }
}
