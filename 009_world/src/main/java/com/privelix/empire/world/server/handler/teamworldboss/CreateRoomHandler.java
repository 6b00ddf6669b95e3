/*
 * Opens a new room for the team world boss, but only while the boss room exists and is open.
 * Before calling createRoom it gathers the player's social ties from the friend, mentoring and
 * marriage services. These are close-friend ids with their friend numbers, mentoring partner ids
 * with a "friend number|morality level" string each, and a partner id with a "love exp|love level"
 * string from a single marriage record. These arrays, the room name and password, and the boss
 * map's id and difficulty are passed to the room service.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.CreateRoom;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建房间
 */
public class CreateRoomHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
	ConnectSession session = (ConnectSession) data.getHandlerSource();
	WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
	if (null == wPlayer) {
	    return;
	}

	Player player = wPlayer.getPlayer();
	CreateRoom req = (CreateRoom) data;
	TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
	if (room == null || !room.isOpen()) {
	    throw new ProtocolException(data,
		    GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
	}

	// 获取密友信息
	IFriendService friendService = ServiceManager.getManager().getFriendService();
	FriendInfo friendInfo = friendService.getAllFriendList(wPlayer.getId());
	// chum and chumNum are filled together, so index i of one matches index i of the other. Only
	// friends whose chum flag is 1 are included.
	List<Integer> chum = new ArrayList<Integer>();
	List<Integer> chumNum = new ArrayList<Integer>();

	for (Friend friend : friendInfo.getFriendSet()) {
	    if (friend.getChum() == 1) {
		chum.add(friend.getFriendId());
		chumNum.add(friend.getFriendNum());
	    }
	}

	List<Integer> mentoring = new ArrayList<Integer>();
	List<String> mentoringNum = new ArrayList<String>();
	IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
	IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
	int shiFuLevel = operationParamService.getShiFuLevel();
	// At or above the level from getShiFuLevel, every pupil in the player's own mentoring record
	// is listed. Below it, only a master id greater than 0 is listed. Both paths use the morality
	// level of the mentoring record fetched, and friend number 0 when that person is not in the
	// friend list. For example, a pupil with friend number 35 under morality level 2 yields
	// "35|2".
	if (wPlayer.getLevel() >= shiFuLevel) {
	    // 获取徒弟列表
	    PlayerMentoring myMentoring = mentoringService.getMyMentoring(wPlayer.getId());
	    for (MentoringPupil mentoringPupil : myMentoring.getPupils()) {
		mentoring.add(mentoringPupil.getPlayerId());
		Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
		String s = ((friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring
			.getMoralityLevel());
		mentoringNum.add(s);
	    }
	} else {
	    if (player.getMasterId() > 0) {
		// 获取师傅信息
		int masterId = player.getMasterId();
		PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
		mentoring.add(masterId);
		Friend friend = friendService.getFriend(friendInfo, masterId);
		String s = ((friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring
			.getMoralityLevel());
		mentoringNum.add(s);
	    }
	}

	int dinghunId = 0;
	String loveNum = "";
	// 获取婚姻信息
	IMarryService marryService = ServiceManager.getManager().getMarryService();
	List<MarryRecord> marryRecordList = marryService.getMarryRecord(wPlayer);
	// Partner data is read only when there is exactly one marriage record. The partner id is set
	// only when its marry mark is 1, and it is whichever of man or woman is not this player. The
	// love string is filled for any non-null record.
	if (marryRecordList != null && marryRecordList.size() == 1) {
	    MarryRecord mr = marryRecordList.get(0);
	    if (mr != null && mr.getMarryMark() == 1) {
		dinghunId = mr.getManId();
		if (dinghunId == wPlayer.getId()) {
		    dinghunId = mr.getWomanId();
		}
	    }
	    if (mr != null) {
		loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
	    }
	}

	TeamWorldBossMap bossMap = room.getWorldBossMap();
	ServiceManager.getManager().getRoomService().createRoom(wPlayer,
		req.getRoomName(), req.getPassWord(),
		7, 2,
		2, 12, bossMap.getId(),
		bossMap.getDifficulty(), 0, 0,
		ServiceUtils.getInts(chum.toArray()),
		ServiceUtils.getInts(chumNum.toArray()), dinghunId,
		loveNum, ServiceUtils.getInts(mentoring.toArray()),
		ServiceUtils.getStrings(mentoringNum.toArray()), 0, 0, 0, 0);

    }

}
