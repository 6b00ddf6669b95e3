package com.privelix.empire.world.server.service.base.impl;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.InviteOk;
import com.privelix.empire.protocol.data.room.CrossCreateMMRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

    Logger log = Logger.getLogger(HeroService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    IRedisService redisService;

    @Override
    public HeroTeam getTeam(int teamId) {
        Map<String, Object> newmap = new HashMap<>();
        newmap.put("teamId", teamId);
        HeroTeam team = null;
        try {
            // Any cache failure is logged and returned as null, which callers treat the same as a
            // missing team.
            team = cacheService.getBean(HeroTeam.class, newmap);
        } catch (Throwable e) {
            log.error("", e);
        }
        return team;
    }

    @Override
    public List<HeroReward> getAllHeroReward() {
        try {
            // Returns null, not an empty list, when the cache read fails.
            return cacheService.getAll(HeroReward.class);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public void checkInvite(WorldPlayer worldPlayer) {
        String[] dateArray = {"THIRTYTWO:STRONG:FIGHT:START:ONE", "THIRTYTWO:STRONG:FIGHT:START:TWO", "THIRTYTWO:STRONG:FIGHT:START:THREE",
                "SIXTEEM:STRONG:FIGHT:START:ONE", "SIXTEEM:STRONG:FIGHT:START:TWO", "SIXTEEM:STRONG:FIGHT:START:THREE",
                "EIGHT:STRONG:FIGHT:START:ONE", "EIGHT:STRONG:FIGHT:START:TWO", "EIGHT:STRONG:FIGHT:START:THREE",
                "FOUR:STRONG:FIGHT:START:ONE", "FOUR:STRONG:FIGHT:START:TWO", "FOUR:STRONG:FIGHT:START:THREE",
                "FINAL:FIGHT:START:ONE", "FINAL:FIGHT:START:TWO", "FINAL:FIGHT:START:THREE"};
        Player player = worldPlayer.getPlayer();
        // Players without a hero team get no invite and trigger no Redis reads.
        HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
        if (team == null) {
            return;
        }
        boolean flag = false;
        // i is 1-based and matches the position in dateArray. Each group of three (1-3, 4-6, ...)
        // maps to one round's team list. The same i is sent as the invite type.
        int i = 1;
        try {
            boolean canBreak = false;
            // Keys are scanned in round order: 32, 16, 8, 4, then final, three start times each.
            // Only the first key whose time is within its 10-minute window is used.
            for (String str : dateArray) {
                String dateStr = redisService.getHashValue("HERO:KEY", str);
                if (dateStr != null && !"".equals(dateStr) && in10Minute(dateStr)) {
                    canBreak = true;
                    switch (i) {
                        case 1:
                        case 2:
                        case 3:
                            // A range of 0..-1 reads the whole Redis list. Team ids are compared
                            // as strings.
                            List<String> list32 = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, -1);
                            flag = isContain(list32, String.valueOf(team.getTeamId()));
                            break;
                        case 4:
                        case 5:
                        case 6:
                            List<String> list16 = redisService.getList("SIXTEEM:BATTLE:KEY", 0, -1);
                            flag = isContain(list16, String.valueOf(team.getTeamId()));
                            break;
                        case 7:
                        case 8:
                        case 9:
                            List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, -1);
                            flag = isContain(list8, String.valueOf(team.getTeamId()));
                            break;
                        case 10:
                        case 11:
                        case 12:
                            List<String> list4 = redisService.getList("FOUR:BATTLE:KEY", 0, -1);
                            flag = isContain(list4, String.valueOf(team.getTeamId()));
                            break;
                        case 13:
                        case 14:
                        case 15:
                            List<String> list2 = redisService.getList("FINAL:BATTLE:KEY", 0, -1);
                            flag = isContain(list2, String.valueOf(team.getTeamId()));
                            break;
                        default:
                            break;
                    }
                }
                // Break before i++ so that i still names the matched slot. If no slot matches, i
                // ends at 16 and flag stays false, so nothing is sent.
                if (canBreak) {
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            log.error("", e);
        }
        // An invite is sent only if the team is in the battle list for the round whose start is
        // imminent. A Redis error leaves flag as it was, which is usually false.
        if (flag) {
            sendInvite(worldPlayer, i);
        }
    }

    private void sendInvite(WorldPlayer worldPlayer, int i) {
        InviteOk invite = new InviteOk();
        invite.setInviteType(i);
        worldPlayer.sendData(invite);
    }

    /**
     * Returns true only when the current time falls strictly inside the 10 minutes before the
     * parsed time. Example: "2020.05.01 20:00" gives true from after 19:50 up to before 20:00. A
     * parse failure is logged and gives false.
     */
    public boolean in10Minute(String timeStr) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            sf.parse(timeStr);
            // After parse, the formatter's calendar holds the parsed time. getCalendar returns
            // that same object, so endTime must be read here, before the calendar is shifted.
            Calendar endCalendar = sf.getCalendar();
            Date endTime = endCalendar.getTime();
            // This is the same Calendar instance as endCalendar. Subtracting 10 minutes on it is
            // safe only because endTime was already copied into a Date.
            Calendar startCalendar = sf.getCalendar();
            startCalendar.add(Calendar.MINUTE, -10);
            Date startTime = startCalendar.getTime();
            Date nowDate = new Date();
            return nowDate.after(startTime) && nowDate.before(endTime);
        } catch (Exception e) {
            log.error("", e);
        }
        return false;
    }

    @Override
    public void clear4HonorTeam() {
        try {
            List<HonorHeroTeam> all = cacheService.getAll(HonorHeroTeam.class);
            HonorHeroTeam hht = null;
            // No break here, so when several records have version 4, the last one in iteration
            // order is the one deleted.
            for (HonorHeroTeam honorHeroTeam : all) {
                if (honorHeroTeam.getVersion() == 4) {
                    hht = honorHeroTeam;
                }
            }
            if (hht != null) {
                cacheService.delete(hht);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTeamServerId(String teamIdStr) {
        // Returns null when the team has no server id recorded, or the recorded id is empty.
        String serverId = redisService.getHashValue("TEAM:SERVERID", teamIdStr);
        if (serverId != null && !"".equals(serverId)) {
            return Server.config.getCombinedInfoStr(serverId);
        }
        return null;
    }

    @Override
    public void initMingXingTeam(int removeTeamId) {
        try {
            String value = redisService.getValue("MING:XING");
            if (value == null) {
                return;
            }
            // An empty stored value maps to team id -1. A non-numeric value throws
            // NumberFormatException, which the outer catch logs.
            HeroTeam team = getTeam("".equals(value) ? -1 : Integer.valueOf(value));
            // When no team is found, an empty room request is still sent, with every per-player
            // array having length zero. The removeTeamId is still carried, so the previous team
            // can be dropped.
            if (team == null) {
                CrossCreateMMRoom ccmmr = new CrossCreateMMRoom();

                ccmmr.setPlayerId(new int[0]);
                ccmmr.setName(new String[0]);
                ccmmr.setSex(new byte[0]);
                ccmmr.setLevel(new int[0]);
                ccmmr.setSportsLevel(new int[0]);
                ccmmr.setSportsExp(new int[0]);
                ccmmr.setBattlePalyNum(new int[0]);
                ccmmr.setBattleWinNum(new int[0]);
                ccmmr.setHas1V1(new boolean[0]);
                ccmmr.setHeadId(new int[0]);
                ccmmr.setFaceId(new int[0]);
                ccmmr.setBodyId(new int[0]);
                ccmmr.setWeaponId(new int[0]);
                ccmmr.setWingId(new int[0]);
                ccmmr.setWeaponJson(new String[0]);
                ccmmr.setWeaponLevel(new int[0]);
                ccmmr.setVipLevel(new int[0]);
                ccmmr.setTitle(new String[0]);
                ccmmr.setFighting(new int[0]);
                ccmmr.setPetJson(new String[0]);
                ccmmr.setMatchId(new int[0]);
                ccmmr.setHeadcolour(new int[0]);
                ccmmr.setBodycolour(new int[0]);

                ccmmr.setTeamId("".equals(value) ? -1 : Integer.valueOf(value));
                ccmmr.setServerId(Server.config.getServerId());
                ccmmr.setRemoveTeamId(removeTeamId);
                ServiceManager manager = ServiceManager.getManager();
                manager.getRoomSkeleton().send(ccmmr);
                return;
            }

            int[] playerId = new int[3];
            String[] name = new String[3];
            byte[] sex = new byte[3];
            int[] level = new int[3];
            int[] sportsLevel = new int[3];
            int[] sportsExp = new int[3];
            int[] battlePalyNum = new int[3];
            int[] battleWinNum = new int[3];
            boolean[] has1V1 = new boolean[3];
            int[] headId = new int[3];
            int[] faceId = new int[3];
            int[] bodyId = new int[3];
            int[] weaponId = new int[3];
            int[] wingId = new int[3];
            String[] weaponJson = new String[3];
            int[] weaponLevel = new int[3];
            int[] vipLevel = new int[3];
            String[] title = new String[3];
            int[] fighting = new int[3];
            String[] petJson = new String[3];
            int[] matchId = new int[3];
            int[] headcolour = new int[3];
            int[] bodycolour = new int[3];

            // The request carries exactly three players. Team members who are not online are
            // skipped rather than counted.
            WorldPlayer[] players = new WorldPlayer[3];
            Set<Integer> playerIdSet = team.getPlayerId();
            int i = 0;
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            for (int pid : playerIdSet) {
                WorldPlayer worldPlayerById = playerService.getWorldPlayerById(pid);
                if (worldPlayerById == null) {
                    log.info("mingxing team player is null,playerId is : " + pid);
                    continue;
                }
                players[i] = worldPlayerById;

                // i counts filled slots. It stops at index 2 and is not incremented on the third
                // player, so i == 2 means all three slots were filled.
                if (i == 2) {
                    break;
                }
                i++;
            }
            // With fewer than three online members, i stays at or below 2. i can also equal 2 with
            // only two players when the set ends without reaching a third. The null check in the
            // loop below covers that case.
            if (i != 2) {
                log.info("mingxing team player is not enought");
                return;
            }

            // Any empty slot aborts the whole send, so no partial team is ever sent.
            for (int index = 0; index < 3; index++) {
                WorldPlayer player = players[index];
                if (player == null) {
                    log.info("mingxing team player is null");
                    return;
                }
                playerId[index] = player.getId();
                name[index] = player.getName();
                sex[index] = player.getSex();
                level[index] = player.getLevel();
                sportsLevel[index] = player.getPlayer().getTournamentLevel();
                sportsExp[index] = player.getPlayer().getTournamentIntegral();
                battlePalyNum[index] = player.getPlayer().getBattlePalyNum();
                battleWinNum[index] = player.getPlayer().getBattleWinNum();
                has1V1[index] = player.isHas1V1();
                headId[index] = player.getHeadId();
                faceId[index] = player.getFaceId();
                bodyId[index] = player.getBodyId();
                weaponId[index] = player.getWeaponId();
                wingId[index] = player.getWingId();
                // player.getWeapon() is dereferenced with no null check. A null weapon throws here
                // and is only logged by the outer catch.
                weaponJson[index] = player.getWeapon().getPropertyJson();
                weaponLevel[index] = player.getWeaponLevel();
                vipLevel[index] = player.getVIPLevel();
                title[index] = player.getPlayerTitle();
                fighting[index] = player.getFighting();
                petJson[index] = player.getPetJson();
                matchId[index] = player.getMatchId();
                // Head colour is filled from getBodyColour and body colour from getHeadColour.
                // Keep this pairing in mind before reordering.
                headcolour[index] = player.getBodyColour();
                bodycolour[index] = player.getHeadColour();
            }


            CrossCreateMMRoom ccmmr = new CrossCreateMMRoom();

            ccmmr.setPlayerId(playerId);
            ccmmr.setName(name);
            ccmmr.setSex(sex);
            ccmmr.setLevel(level);
            ccmmr.setSportsLevel(sportsLevel);
            ccmmr.setSportsExp(sportsExp);
            ccmmr.setBattlePalyNum(battlePalyNum);
            ccmmr.setBattleWinNum(battleWinNum);
            ccmmr.setHas1V1(has1V1);
            ccmmr.setHeadId(headId);
            ccmmr.setFaceId(faceId);
            ccmmr.setBodyId(bodyId);
            ccmmr.setWeaponId(weaponId);
            ccmmr.setWingId(wingId);
            ccmmr.setWeaponJson(weaponJson);
            ccmmr.setWeaponLevel(weaponLevel);
            ccmmr.setVipLevel(vipLevel);
            ccmmr.setTitle(title);
            ccmmr.setFighting(fighting);
            ccmmr.setPetJson(petJson);
            ccmmr.setMatchId(matchId);
            ccmmr.setHeadcolour(headcolour);
            ccmmr.setBodycolour(bodycolour);

            // This sets the team id from the team record, while the empty-team branch uses the raw
            // stored value.
            ccmmr.setTeamId(team.getTeamId());
            ccmmr.setServerId(Server.config.getServerId());
            ccmmr.setRemoveTeamId(removeTeamId);
            ServiceManager manager = ServiceManager.getManager();
            manager.getRoomSkeleton().send(ccmmr);
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e, e);
        }
    }

    @Override
    public void updateMX(String content) {
        JSONObject fromObject = JSONObject.fromObject(content);
        if (fromObject.containsKey("teamId")) {
            String teamId = fromObject.getString("teamId");
            // getString on a JSON null may not yield null, so this check covers only a literal
            // null return.
            if (teamId == null) {
                return;
            }
            String value = redisService.getValue("MING:XING");
            // -1 means there was no previous team, or the old value was not numeric.
            int removeId = -1;
            if (value != null && !"".equals(value)) {
                try {
                    removeId = Integer.valueOf(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Order matters: the old value must be read before it is overwritten. initMingXingTeam
            // then reads the new value back from Redis.
            redisService.setVal("MING:XING", teamId);
            initMingXingTeam(removeId);
        }
    }
}
