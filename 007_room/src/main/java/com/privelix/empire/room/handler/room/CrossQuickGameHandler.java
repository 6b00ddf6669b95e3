/*
 * Handles a cross-server quick-game request. It builds a WorldPlayer from the message fields, tags
 * it with the sending session id as its server id, and then routes by room channel. Channels 1, 2,
 * 3 and 11 go to the pair service's matching hall. Channels 5 and 12 filter waiting rooms and join
 * one at random or create a room. Every other channel samples up to ten open rooms and creates one
 * only for channel 10. After a join, a non-negative result triggers synRoomInfo, while a negative
 * one goes back to the player as a CrossErrorMessage carrying that code and is logged.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossQuickGame;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RobotService;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.empire.room.util.ServiceUtils;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 玩家快速游戏
 */
public class CrossQuickGameHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossQuickGameHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossQuickGame quickGame = (CrossQuickGame) data;
        try {
            WorldPlayer player = new WorldPlayer();
            // The session id becomes the player's server id, and the room filters below compare it
            // with each room's server id.
            player.setServerId(String.valueOf(quickGame.getSessionId()));
            player.setId(quickGame.getPlayerId());
            player.setName(quickGame.getName());
            player.setSex(quickGame.getSex());
            player.setLevel(quickGame.getLevel());
            player.setSportsLevel(quickGame.getSportsLevel());
            player.setSportsExp(quickGame.getSportsExp());
            player.setBattlePalyNum(quickGame.getBattlePalyNum());
            player.setBattleWinNum(quickGame.getBattleWinNum());
            player.setHas1V1(quickGame.getHas1V1());
            player.setHeadId(quickGame.getHeadId());
            player.setFaceId(quickGame.getFaceId());
            player.setBodyId(quickGame.getBodyId());
            player.setWeaponId(quickGame.getWeaponId());
            player.setWingId(quickGame.getWingId());
            player.setWeaponJson(quickGame.getWeaponJson());
            player.setWeaponLevel(quickGame.getWeaponLevel());
            player.setVipLevel(quickGame.getVipLevel());
            player.setTitle(quickGame.getTitle());
            player.setFighting(quickGame.getFighting());
            player.setPetJson(quickGame.getPetJson());
            player.setMatchId(quickGame.getMatchId());
            player.setHeadColour(quickGame.getHeadcolour());
            player.setBodyColour(quickGame.getBodycolour());
            player.setCoupleId(quickGame.getCoupleId());
            player.setMapStar(quickGame.getMapStar());
            player.setTopMapId(quickGame.getTopMapId());
            player.setChum(quickGame.getChum());
            player.setDinghunId(quickGame.getDinghunId());
            player.setMentoring(quickGame.getMentoring());
            player.setFriendNum(quickGame.getFriendNum());
            player.setLoveNum(quickGame.getLoveNum());
            player.setMentoringNum(quickGame.getMentoringNum());
            player.setMatchLevel(quickGame.getMatchLevel());
            player.setMatchscore(quickGame.getMatchscore());
            player.setJoinTimes(quickGame.getJoinTimes());
            player.setWinTimes(quickGame.getWinTimes());
            player.setContinuousWinTimes(quickGame.getContinuousWinTimes());
            player.setLoser(quickGame.getLoser());
            player.setTeamWorldBossInspire(quickGame.getTeamWorldBossInspire());
            // The channel alone picks the branch, and each branch, apart from the pairing one,
            // ends by syncing the room or reporting the join result.
            int channel = quickGame.getRoomChannel();
            ServiceManager manager = ServiceManager.getManager();
            RoomService roomService = manager.getRoomService();
            if (channel == 1 || channel == 2 || channel == 3 || channel == 11) {
                // 进入匹配大厅
                manager.getPairService().addPairHall(player, channel, quickGame.getBattleMode(), quickGame.getSchedule());
            } else if (channel == 5) {

                // Both stay 0 unless a room is joined or created below, and a result of 0 is
                // treated as success by the check at the end.
                int result = 0;
                int roomId = 0;

                // Outside the boss-guide case, the player is placed into an existing public room
                // of this channel when one fits.
                if (!quickGame.getBossGuide()) {
                    List<Room> roomList = roomService.getWaitRoomList(channel);
                    // Walking from the end lets remove(i) drop entries without shifting the
                    // indexes still to visit. A room survives only if it has the same map number,
                    // an empty password and a free seat, a map id not above the player's top map
                    // id, and a server id equal to the player's or in the same team per isInTeam.
                    for (int i = roomList.size() - 1; i >= 0; i--) {
                        Room room = roomList.get(i);
                        if (room.getMapNum() != quickGame.getMapNum()) {
                            roomList.remove(i);
                            continue;
                        }
                        if (!("".equals(room.getPassWord()))) {
                            roomList.remove(i);
                            continue;
                        }
                        if (room.isFull()) {
                            roomList.remove(i);
                            continue;
                        }
                        // For example, a room with map id 7 is dropped for a player whose top map
                        // id is 5.
                        if (room.getMapId() > quickGame.getTopMapId()) {
                            roomList.remove(i);
                            continue;
                        }
                        if (!room.getServerId().equals(player.getServerId())
                                && !roomService.isInTeam(room.getServerId(), player.getServerId())) {
                            roomList.remove(i);
                            continue;
                        }
                    }

                    if (roomList.size() > 0) {
                        // The value from getRandomNum is used directly as an index, so with bounds
                        // 0 and the list size it must fall below the size.
                        Room room = roomList.get(ServiceUtils.getRandomNum(0, roomList.size()));
                        roomId = room.getId();
                        result = roomService.enRoom(roomId, player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                    } else if (quickGame.getTopMapId() > 0) {
                        Room room = roomService.createRoom(player, quickGame.getRoomName(), quickGame.getBattleMode(), 3, "", 2, channel, quickGame.getTopMapId(), quickGame.getMapNum(), quickGame.getSchedule());
                        roomId = room.getId();
                        result = roomService.enRoom(roomId, player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                    }
                } else {//新手指南，创建加机器人房间
                    // In the boss-guide case the player always gets a fresh room, and up to two
                    // robots are seated before the player joins.
                    Room room = roomService.createRoom(player, quickGame.getRoomName(), quickGame.getBattleMode(), 3, "", 2, channel, quickGame.getTopMapId(), quickGame.getMapNum(), quickGame.getSchedule());
                    roomId = room.getId();
                    RobotService robotService = manager.getRobotService();
                    // The set starts empty for the first getRobot call and holds the first robot's
                    // id for the second call.
                    Set<Integer> idMap = new HashSet<Integer>();
                    WorldPlayer robot = robotService.getRobot(idMap, 15, room.getServerId());
                    // A second robot is requested only if the first was found. The robots' enRoom
                    // results are not checked; only the player's result decides the reply.
                    if (null != robot) {
                        roomService.enRoom(roomId, robot, room.getPassWord(), true, channel, quickGame.getMapNum(), player.getTopMapId());
                        idMap.add(robot.getId());
                        robot = robotService.getRobot(idMap, 15, room.getServerId());
                        if (null != robot) {
                            roomService.enRoom(roomId, robot, room.getPassWord(), true, channel, quickGame.getMapNum(), player.getTopMapId());
                        }
                    }
                    // The player joins last, so the room already holds the robots when its info is
                    // synced.
                    result = roomService.enRoom(roomId, player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                }

                if (result >= 0) {
                    roomService.synRoomInfo(roomId);
                } else {
                    // The message type pair here is 18 and 13 for channel 5, while channel 12 uses
                    // 98 and 9 and the remaining channels use 60 and 13.
                    CrossErrorMessage cerf = new CrossErrorMessage();
                    cerf.setMsgType((byte) 18);
                    cerf.setMsgSubType((byte) 13);
                    cerf.setPlayerId(player.getId());
                    cerf.setCode(result);
                    player.sendData(cerf);
                    log.info("QuickGame Fail ServerId:" + player.getServerId() + " Name:" + player.getName() + " Result:" + result);
                }
            } else if (channel == 12) {
                int result = 0;
                int roomId = 0;
                // Channel 12 keeps only rooms whose password is "-1", that have a free seat, and
                // whose server is the player's or in the same team. Unlike channel 5, it has no
                // map checks.
                List<Room> roomList = roomService.getWaitRoomList(channel);
                for (int i = roomList.size() - 1; i >= 0; i--) {
                    Room room = roomList.get(i);
                    if (!("-1".equals(room.getPassWord()))) {
                        roomList.remove(i);
                        continue;
                    }
                    if (room.isFull()) {
                        roomList.remove(i);
                        continue;
                    }
                    if (!room.getServerId().equals(player.getServerId())
                            && !roomService.isInTeam(room.getServerId(), player.getServerId())) {
                        roomList.remove(i);
                        continue;
                    }
                }

                if (roomList.size() > 0) {
                    Room room = roomList.get(ServiceUtils.getRandomNum(0, roomList.size()));
                    roomId = room.getId();
                    result = roomService.enRoom(roomId, player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                } else {
                    // When none qualifies, a room is always created, with "-1" as its password so
                    // that later channel 12 requests can find it.
                    Room room = roomService.createRoom(player, quickGame.getRoomName(), quickGame.getBattleMode(), 2, "-1", 2, channel, quickGame.getTopMapId(), quickGame.getMapNum(), quickGame.getSchedule());
                    roomId = room.getId();
                    result = roomService.enRoom(roomId, player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                }

                if (result >= 0) {
                    roomService.synRoomInfo(roomId);
                } else {
                    CrossErrorMessage cerf = new CrossErrorMessage();
                    cerf.setMsgType((byte) 98);
                    cerf.setMsgSubType((byte) 9);
                    cerf.setPlayerId(player.getId());
                    cerf.setCode(result);
                    player.sendData(cerf);
                    log.info("QuickGame Fail ServerId:" + player.getServerId() + " Name:" + player.getName() + " Result:" + result);
                }
            } else {
                // Every other channel draws from the waiting rooms at random instead of filtering
                // the whole list.
                List<Room> roomList = roomService.getWaitRoomList(channel);
                List<Room> randomList = new ArrayList<Room>();
                int i = 0;
                // 最多尝试100次，随机选取十个房间，以免房间过多
                while (randomList.size() < 10 && i < 100) {
                    i++;
                    // An empty waiting list ends the sampling at once, leaving randomList empty.
                    if (roomList.size() < 1) {
                        break;
                    }
                    Room room = roomList.get(ServiceUtils.getRandomNum(0, roomList.size()));
                    // Only rooms with password "-1" and a free seat are kept. Draws can repeat, so
                    // a room drawn twice weighs more in the final pick. With three waiting rooms
                    // and none qualifying, all 100 tries run and randomList stays empty.
                    if ("-1".equals(room.getPassWord()) && !room.isFull()) {
                        randomList.add(room);
                    }
                }
                Room room = null;
                if (randomList.size() > 0) {
                    room = randomList.get(ServiceUtils.getRandomNum(0, randomList.size()));
                } else {
                    // A new room is created only for channel 10. For other channels room stays
                    // null, and the player is answered with the room-not-found code -1.
                    if (channel == 10) {
                        int startMode = 2;
                        int battleMode = 1;
                        int numMode = 3;
                        // This room gets map id 1 and zeros for map number and schedule instead of
                        // the request's values.
                        room = roomService.createRoom(player, quickGame.getRoomName(), battleMode, numMode, "-1", startMode, channel, 1, 0, 0);
                    }
                }
                // A null room yields -1 without calling enRoom, so the error branch below reports
                // it.
                int result = null == room ? -1 : roomService.enRoom(room.getId(), player, room.getPassWord(), false, channel, quickGame.getMapNum(), player.getTopMapId());
                if (result >= 0) {
                    roomService.synRoomInfo(room.getId());
                } else {
                    CrossErrorMessage cerf = new CrossErrorMessage();
                    cerf.setMsgType((byte) 60);
                    cerf.setMsgSubType((byte) 13);
                    cerf.setPlayerId(player.getId());
                    cerf.setCode(result);
                    player.sendData(cerf);
                    log.info("QuickGame Fail ServerId:" + player.getServerId() + " Name:" + player.getName() + " Result:" + result);
                }
            }
        } catch (Exception ex) {
            // An exception from building the player or from the room services is printed and
            // logged, and no error message reaches the player.
            ex.printStackTrace();
            log.error(ex, ex);
        }
    }
}
