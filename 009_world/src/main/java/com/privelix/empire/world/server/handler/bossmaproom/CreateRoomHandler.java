/*
 * Creates a boss map team room for the requesting player after checking the bag, the map and, for
 * map number 0, that the player has a couple. Before calling the room service it gathers the
 * social data the room carries: close friends and their friend numbers, mentoring partners with
 * "friendNum|moralityLevel" strings, and the engaged partner with a "loveExp|loveLevel" string. It
 * also reads the player's star on the map and their top team map id for that map number.
 * ProtocolExceptions pass through unchanged. Any other exception in the room setup is logged and
 * answered with the ROOM_CREATE_MESSAGE text.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.CreateRoom;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CreateRoomHandler implements IDataHandler {
    Logger log = Logger.getLogger(CreateRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = ((ConnectSession) data.getHandlerSource());
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        CreateRoom cr = (CreateRoom) data;
        // The full-bag check runs before the try block, so its error is never replaced by the
        // generic creation message.
        if ( ServiceManager.getManager().getPlayerItemService().isFull(player) ){
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());// 背包已满，无法加入或创建队伍
        }
        try {
            IMapService mapService = ServiceManager.getManager().getMapService();
            TeamMap map = mapService.getTeamMap(cr.getBossMapId());
            // A non-null result from check is itself the error message sent to the player.
            String check = mapService.check(player, map);
            if (check != null) {
                throw new ProtocolException(check, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            } else if(map.getMapNum() == 0 && player.getPlayer().getCoupleId() == 0){
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_CREATE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            String roomName = player.getName() + GameMessageService.getGameMessage(player.getLanguage(), "TEAMMAP_ROOMNAME");
            // The star comes from the player's map record for this map number with type 0; a
            // missing record raises an exception that the outer catch turns into the creation
            // error.
            int mapStar = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 0, map.getMapNum()).getStar();
            int topMapId = ServiceManager.getManager().getPlayerMapService().getTopTeamMapIdByMapNum(player.getId(), map.getMapNum());
            IFriendService friendService = ServiceManager.getManager().getFriendService();
            FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
            List<Integer> chum = new ArrayList<>();
            List<Integer> chumNum = new ArrayList<>();
            // Only friends whose chum flag is 1 are kept, and chum and chumNum are filled in step
            // so each index pairs an id with its friend number.
            for (Friend friend : friendInfo.getFriendSet()) {
                if (friend.getChum() == 1) {
                    chum.add(friend.getFriendId());
                    chumNum.add(friend.getFriendNum());
                }
            }
            // 师徒相关
            List<Integer> mentoring = new ArrayList<>();
            List<String> mentoringNum = new ArrayList<>();
            IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
            IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
            int shiFuLevel = operationParamService.getShiFuLevel();
            // 达到师父等级显示所有徒弟
            if (player.getLevel() >= shiFuLevel) {
                PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());
                for (MentoringPupil mentoringPupil : myMentoring.getPupils()) {
                    mentoring.add(mentoringPupil.getPlayerId());
                    Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
                    // Example: a pupil who is a friend with number 120, under a master of morality
                    // level 3, gives "120|3"; a pupil who is not a friend gives "0|3".
                    String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" +
                            myMentoring.getMoralityLevel();
                    mentoringNum.add(s);
                }
            } else {
                if (player.getPlayer().getMasterId() > 0) {
                    int masterId = player.getPlayer().getMasterId();
                    PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
                    mentoring.add(masterId);
                    Friend friend = friendService.getFriend(friendInfo, masterId);
                    String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" +
                            myMentoring.getMoralityLevel();
                    mentoringNum.add(s);
                }
            }
            // 定婚情人
            int dinghunId = 0 ;
            String loveNum = "";
            // 获取情人
            IMarryService marryService = ServiceManager.getManager().getMarryService();
            List<MarryRecord> marryRecordList = marryService.getMarryRecord(player);
            // Partner data is read only when exactly one marry record exists.
            if (marryRecordList != null && marryRecordList.size() == 1){
                MarryRecord mr = marryRecordList.get(0);
                if (mr != null && mr.getMarryMark() == 1){
                    // The partner id is whichever of the man and woman ids is not the player, and
                    // it is only set when marryMark is 1; loveNum is filled for any non-null
                    // record.
                    dinghunId = mr.getManId();
                    if (dinghunId == player.getId()) {
                        dinghunId = mr.getWomanId();
                    }
                }
                if (mr != null){
                    loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
                }

            }
            // Channel 6 marks the couple map (map number 0); every other map number uses channel
            // 5.
            int channel = 5;
            if(map.getMapNum() == 0){
                channel = 6;
            }
            // Lists are converted to arrays in their insertion order, so each chum, mentoring and
            // number array keeps its pairing by index.
            ServiceManager.getManager().getRoomService().createRoom(player, roomName, cr.getPassWord(),
                    7, 3,
                    2, channel, cr.getBossMapId(), map.getMapNum(), mapStar,
                    topMapId, ServiceUtils.getInts(chum.toArray()), ServiceUtils.getInts(chumNum.toArray()),
                    dinghunId, loveNum,ServiceUtils.getInts(mentoring.toArray()),ServiceUtils.getStrings(mentoringNum.toArray()),
                    0, 0, 0, 0);
        } catch (ProtocolException ex) {
            // Errors that already carry a message for the player are rethrown unchanged.
            throw ex;
        } catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_CREATE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());// 创建队伍失败，请稍后再试
        }
    }

}
