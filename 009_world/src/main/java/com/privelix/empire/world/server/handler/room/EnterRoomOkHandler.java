/*
 * Handles the room server's confirmation that a player entered a room: it records the room ID on
 * the online player and forwards the message. For room channel 9 it also coordinates the player's
 * hero team under the team's lock. The first listed member's entry pulls in every listed member
 * not yet entered. Once all have entered, the confirmation goes to each of them, and a pairing
 * request may follow. Channel 3 entries are logged as rank-match activity.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.protocol.data.room.CrossSelectRoom;
import com.privelix.empire.protocol.data.room.EnterRoomOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * enterOk通知前端进入房间
 */
public class EnterRoomOkHandler implements IDataHandler {

    Logger log = Logger.getLogger(EnterRoomOkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        EnterRoomOk enterRoomOk = (EnterRoomOk) data;
        try {
            // The session ID field of this inbound message carries the player ID.
            int playerId = enterRoomOk.getSessionId();
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            WorldPlayer player = playerService.getOnlinePlayer(playerId);
            if (null == player) {
                return;
            }
            /**
             * 更新玩家房间ID
             */
            player.setRoomId(enterRoomOk.getRoomId());
            // In battle mode 9 every pet entry is replaced with an empty JSON object before the
            // message is sent.
            if (enterRoomOk.getBattleMode() == 9) {
                String[] pets = enterRoomOk.getPet();
                for (int i = 0; i < pets.length; i++) {
                    pets[i] = "{}";
                }
            }
            player.sendData(enterRoomOk);

            if (enterRoomOk.getRoomChannel() == 9) {
                int roomId = enterRoomOk.getRoomId();
                int heroTeamId = player.getPlayer().getHeroTeamId();
                HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(heroTeamId);
                if (team == null) {
                    return;
                }
                // Team fields are read and changed under the team's lock, so the entered set and
                // the pair flag are updated as one step per confirmation.
                synchronized (team) {
                    team.setRoomId(roomId);
                    List<Integer> entryRoomHero = team.getEntryRoomHero();
                    Set<Integer> checkEntryRoomHero = team.getCheckEntryRoomHero();
                    // Marks this player as entered. The set ignores repeats, so a duplicate
                    // confirmation does not count twice.
                    checkEntryRoomHero.add(playerId);
                    // Only the first listed member's entry triggers the pull-in. The list element
                    // is unboxed, so IDs are compared by value.
                    if (entryRoomHero.get(0) == playerId) {
                        // Example: members [10, 11, 12] with entered set {10} send select-room
                        // requests for 11 and 12, skipping any who are offline.
                        for (int pid : entryRoomHero) {
                            boolean flag = true;
                            for (int rid : checkEntryRoomHero) {
                                if (rid == pid) {
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) {
                                WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
                                if (onlinePlayer != null) {
                                    selectRoom(onlinePlayer, roomId, enterRoomOk.getRoomChannel());
                                }
                            }
                        }
                    } else {
                        // Counts listed members found in the entered set. Example: list [10, 11,
                        // 12] and set {10, 11, 12} give 3, which equals the list size, so the
                        // broadcast fires.
                        int i = 0;
                        for (int pid : entryRoomHero) {
                            for (int rid : checkEntryRoomHero) {
                                if (pid == rid) {
                                    i++;
                                }
                            }
                        }
                        if (i == entryRoomHero.size()) {
                            for (int pid : entryRoomHero) {
                                WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
                                if (onlinePlayer != null) {
                                    onlinePlayer.sendData(enterRoomOk);
                                }
                            }
                            // A pairing request is sent only in a league or hero fight while the
                            // pair flag is set. Clearing the flag first means later confirmations
                            // send no second request while it stays false. The first listed member
                            // is named as the player.
                            if ((ServiceManager.getManager().getHeroService().inLeague(team.getId()) || ServiceManager.getManager().getHeroService().inHeroFight()) && team.getPairRoom()) {
                                team.setPairRoom(false);
                                CrossMakePair cmp = new CrossMakePair();
                                cmp.setSessionId(Server.config.getServerId());
                                cmp.setPlayerId(entryRoomHero.get(0));
                                cmp.setRoomId(enterRoomOk.getRoomId());
                                cmp.setTeamId(player.getPlayer().getHeroTeamId());
                                ServiceManager.getManager().getRoomSkeleton().send(cmp);
                            }
                        }
                    }
                }
            }

            // Channel 3 entries are written to the game log as a rank-match event with value 1.
            if (enterRoomOk.getRoomChannel() == 3) {
                GameLogService.rankMatch(player, 1);
            }
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }

    /**
     * Builds and sends a cross-server select-room request for the given player. It carries this
     * server's ID in the session field, password "-1", and the player's appearance, battle record,
     * weapon, pet and rank-match level. Social fields go out as empty arrays, zero or an empty
     * string.
     */
    public void selectRoom(WorldPlayer player, int roomId, int roomChannel) {
        int[] i = new int[0];
        String[] s = new String[0];
        CrossSelectRoom csr = new CrossSelectRoom();
        csr.setSessionId(Server.config.getServerId());
        csr.setRoomId(roomId);
        csr.setRoomChannel(roomChannel);
        csr.setPassWord("-1");
        csr.setPlayerId(player.getId());
        csr.setName(player.getName());
        csr.setSex(player.getSex());
        csr.setLevel(player.getLevel());
        csr.setSportsLevel(player.getPlayer().getTournamentLevel());
        csr.setSportsExp(player.getPlayer().getTournamentIntegral());
        csr.setBattlePalyNum(player.getPlayer().getBattlePalyNum());
        csr.setBattleWinNum(player.getPlayer().getBattleWinNum());
        csr.setHas1V1(player.isHas1V1());
        csr.setHeadId(player.getHeadId());
        csr.setFaceId(player.getFaceId());
        csr.setBodyId(player.getBodyId());
        csr.setWeaponId(player.getWeaponId());
        csr.setWingId(player.getWingId());
        csr.setWeaponJson(player.getWeapon().getPropertyJson());
        csr.setWeaponLevel(player.getWeaponLevel());
        csr.setVipLevel(player.getVIPLevel());
        csr.setTitle(player.getPlayerTitle());
        csr.setFighting(player.getFighting());
        csr.setPetJson(player.getPetJson());
        csr.setMatchId(player.getMatchId());
        csr.setMatchLevel(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player).getMatchLevel());
        csr.setChum(i);
        csr.setFriendNum(i);
        csr.setDinghunId(0);
        csr.setLoveNum("");
        csr.setMentoring(i);
        csr.setMentoringNum(s);
        ServiceManager.getManager().getRoomSkeleton().send(csr);
    }
}
