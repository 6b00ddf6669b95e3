/*
 * Forwards lobby and room actions from this world server to a remote room service, and caches the
 * room lists that service pushes back. Each action method builds one Cross* protocol message from
 * its arguments and the player's profile, then passes it to the room skeleton from ServiceManager.
 * Many of these messages carry this server's id as the session id. Shared state lives in four
 * concurrent maps. They record which hall channel each player sits in and the latest room list per
 * channel, per boss key and for the team world boss. The update methods write these maps, and
 * synRoomList, synAllRoomList and the getters read them. A player gets a list from synRoomList
 * only after enterHall has recorded their channel and updateRoomList has stored that channel's
 * list.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.room.CrossClearPlayer;
import com.privelix.empire.protocol.data.room.CrossComeBackRoom;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossGameReady;
import com.privelix.empire.protocol.data.room.CrossInvite;
import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.protocol.data.room.CrossQuickGame;
import com.privelix.empire.protocol.data.room.CrossQuitRoom;
import com.privelix.empire.protocol.data.room.CrossSelectRoom;
import com.privelix.empire.protocol.data.room.CrossSendMessage;
import com.privelix.empire.protocol.data.room.CrossSynRoomInfo;
import com.privelix.empire.protocol.data.room.CrossUpdateRoom;
import com.privelix.empire.protocol.data.room.CrossUpdateSeat;
import com.privelix.empire.protocol.data.room.GetRoomListOk;
import com.privelix.empire.protocol.data.server.BroadCast;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.empire.world.thread.RoomThread;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class RoomService{
	
	/**
	 * Pool that getRoomName draws from; it has five entries, so any index it is given must fall in
	 * 0..4.
	 */
	private static final String[] roomNames = {"ROOMNAME1","ROOMNAME2","ROOMNAME3",
		"ROOMNAME4","ROOMNAME5"};
	
	/**
	 * Used only by the catch blocks of synRoomList and synAllRoomList, which log with an empty
	 * message and the exception.
	 */
	private static final Logger log = Logger.getLogger(RoomService.class);
	
	/**
	 * Prefix joined with a hall channel number to name the chat channel, e.g. channel 2 gives
	 * "ROOM_CHANNEL_2". enterHall joins this name, outHall leaves it and synAllRoomList broadcasts
	 * to it.
	 */
	public static final String ROOM_CHANNEL = "ROOM_CHANNEL_";
	
	/**玩家当前所在大厅频道*/
	private Map<Integer,Integer> playerMap = new ConcurrentHashMap<Integer,Integer>();
	
	/**
	 * Latest GetRoomListOk per hall channel, keyed by the message's own channel. Each update
	 * replaces the whole entry, so readers only ever see the most recent full list.
	 */
	private Map<Integer,AbstractData> roomMap = new ConcurrentHashMap<Integer,AbstractData>();
	
	/**
	 * Boss room lists keyed by the message's session id. getBossRoomList looks up with its mapNum
	 * argument, so stored session ids and map numbers share one key space.
	 */
	private Map<Integer,AbstractData> bossRoomMap = new ConcurrentHashMap<Integer,AbstractData>();
	
	/**
	 * Only key 1 is ever written or read, so this map holds at most one message: the latest team
	 * world boss room list.
	 */
	private Map<Integer,AbstractData> teamWorldBossRoomMap = new ConcurrentHashMap<Integer,AbstractData>();
	
	/**
	 * Creates and starts a new RoomThread on each call, so calling it twice starts two threads.
	 */
	public void start(){
		
		RoomThread roomThread = new RoomThread();
		roomThread.start();
	}
	
	/**
	 * Returns one of the five roomNames entries, picked by ServiceUtils.getRandomNum with bounds 0
	 * and 5.
	 */
	public static String getRoomName(){
		return roomNames[ServiceUtils.getRandomNum(0, 5)];
	}
	
	/**
	 *  玩家进入对战大厅
	 * @param playerId
	 * @param channel
	 */
	public void enterHall(int playerId, int channel){
		// Leaving first means a switch from channel 1 to channel 2 removes the player from
		// "ROOM_CHANNEL_1" before joining "ROOM_CHANNEL_2", so they are never subscribed to two
		// hall channels.
		outHall(playerId);
		// Recorded before the chat join, because synRoomList finds the player's room list through
		// this entry.
		playerMap.put(playerId, channel);
		// 加入频道
		ServiceManager.getManager().getChatService().addToChannels(playerId, new String[]{ROOM_CHANNEL+channel}, new String[0]);
	}
	
	/**
	 * 玩家离开对战大厅
	 * @param playerId
	 */
	public void outHall(int playerId){
		// No-op for a player who is not in a hall. Otherwise the entry is dropped and
		// addToChannels is called with an empty join array and the old channel in the leave array.
		Integer channel = playerMap.get(playerId);
		if(null!=channel){
			playerMap.remove(playerId);
			// 退出频道
			ServiceManager.getManager().getChatService().addToChannels(playerId, new String[]{}, new String[]{ROOM_CHANNEL+channel});
		}
	}
	
	/**
	 * Overwrites the cached list for the message's channel. Nothing is pushed to clients here;
	 * synAllRoomList or synRoomList does that.
	 */
	public void updateRoomList(GetRoomListOk message){
		roomMap.put(message.getChannel(), message);
	}
	
	/**
	 * The key is the message's session id, not a channel, and a later message with the same id
	 * replaces the earlier one.
	 */
	public void updateBossRoomList(AbstractData message){
		bossRoomMap.put(message.getSessionId(), message);
	}
	
	/**
	 * Returns null when nothing has been stored under this number.
	 */
	public AbstractData getBossRoomList(int mapNum){
		return bossRoomMap.get(mapNum);
	}
	
	/**
	 * Always stored under key 1, replacing any earlier message.
	 */
	public void updateTeamWorldBossRoomList(AbstractData message){
		teamWorldBossRoomMap.put(1, message);
	}
	
	/**
	 * Returns null until updateTeamWorldBossRoomList has been called once.
	 */
	public AbstractData getTeamWorldBossRoomList(){
		return teamWorldBossRoomMap.get(1);
	}

	/**
	 * Sends a create-room request stamped with this server's id. Unlike selectRoom and quickGame,
	 * it takes the friend, engagement, mentoring, guild war and loser values precomputed from the
	 * caller instead of deriving them. It still reads from services the skill props for the
	 * player's current level, the trio rank match record and, when a team world boss room exists,
	 * the player's inspire value. The match level is set twice from the same service lookup. In
	 * battle mode 9 the pet JSON sent is "{}".
	 */
	public void createRoom(WorldPlayer wPlayer, String roomName,
			String passWord, int battleMode, int numMode, int startMode, int roomChannel, int mapId, int mapNum,
			int mapStar,int topMapId, int[] chum, int[] friendNum, int dinghun, String loveNum, int[] mentoring, String[] mentoringNum,
			int guildWarScore, int guildWarFinalistScore, int schedule, int loser) {
		CrossCreateRoom ccr = new CrossCreateRoom();
		Player player = wPlayer.getPlayer();
		ccr.setSessionId(Server.config.getServerId());
		ccr.setRoomName(roomName);
		ccr.setBattleMode(battleMode);
		ccr.setNumMode(numMode);
		ccr.setPassWord(passWord);
		ccr.setStartMode(startMode);
		ccr.setRoomChannel(roomChannel);
		ccr.setMapId(mapId);
		
		ccr.setPlayerId(wPlayer.getId());
		ccr.setName(wPlayer.getName());
		ccr.setSex(wPlayer.getSex());
		ccr.setLevel(wPlayer.getLevel());
		ccr.setSportsLevel(player.getTournamentLevel());
		ccr.setSportsExp(player.getTournamentIntegral());
		ccr.setBattlePalyNum(player.getBattlePalyNum());
		ccr.setBattleWinNum(player.getBattleWinNum());
		ccr.setHas1V1(wPlayer.isHas1V1());
		ccr.setHeadId(wPlayer.getHeadId());
		ccr.setFaceId(wPlayer.getFaceId());
		ccr.setBodyId(wPlayer.getBodyId());
		ccr.setWeaponId(wPlayer.getWeaponId());
		ccr.setWingId(wPlayer.getWingId());
		ccr.setWeaponJson(wPlayer.getWeapon().getPropertyJson());
		ccr.setWeaponLevel(wPlayer.getWeaponLevel());
		ccr.setVipLevel(wPlayer.getVIPLevel());
		ccr.setTitle(wPlayer.getPlayerTitle());
		ccr.setFighting(wPlayer.getFighting());
		ccr.setPetJson(wPlayer.getPetJson());
		ccr.setMatchId(wPlayer.getMatchId());
		ccr.setBodycolour(wPlayer.getBodyColour());
		ccr.setHeadcolour(wPlayer.getHeadColour());
		ccr.setCoupleId(player.getCoupleId());
		ccr.setMapNum(mapNum);
		ccr.setTopMapId(topMapId);
		ccr.setMapStar(mapStar);
		ccr.setChum(chum);
		ccr.setFriendNum(friendNum);
		ccr.setLoveNum(loveNum);
		ccr.setDinghunId(dinghun);
		ccr.setMentoringNum(mentoringNum);
		ccr.setMentoring(mentoring);
		ccr.setGuildId(wPlayer.getGuildId());
		ccr.setLoser(loser);
		// The props id comes from the player's skill record, chosen by the player's current level
		// through getProps_1.
		PlayerSkill ps = ServiceManager.getManager().getSkillService().getPlayerSkill(wPlayer.getId());
		ccr.setPropsId(ps.getProps_1(wPlayer.getLevel()));
		ccr.setMatchLevel(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(wPlayer).getMatchLevel());
		
		ccr.setGuildWarScore(guildWarScore);
		ccr.setGuildWarFinalistScore(guildWarFinalistScore);
		ccr.setSchedule(schedule);
		
		ServiceManager manager = ServiceManager.getManager();
		ITrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
		TrioRankMatchInfo info = trioRankMatchService.getPlayerTrioRankMatchInfo(wPlayer);
		
		ccr.setMatchLevel(info.getMatchLevel());
		ccr.setMatchscore(info.getMatchScore());
		ccr.setContinuousWinTimes(info.getContinuousWinTimes());
		// Join and win counts are read from the match record through getRecordByType with record
		// types 15 and 14, the same pair quickGame, selectRoom and synRoomInfo use.
		int joinTimes=trioRankMatchService.getRecordByType(info, (byte) 15);
		ccr.setJoinTimes(joinTimes);
		int winTimes=trioRankMatchService.getRecordByType(info, (byte) 14);
		ccr.setWinTimes(winTimes);
		
		TeamWorldBossService teamWorldBossService=ServiceManager.getManager().getTeamWorldBossService();
		TeamWorldBossRoom teamWorldBossRoom=teamWorldBossService.getTeamWorldBossRoom();
		// The inspire field is filled only while a team world boss room exists; otherwise the
		// message keeps its default.
		if(teamWorldBossRoom!=null){
			PlayerTWBInfo myInfo=teamWorldBossRoom.findPlayer(player);
			ccr.setTeamWorldBossInspire(myInfo.getInspire());
		}
		
		// 该模式下不携带宠物
		if (battleMode == 9) {
			// Must run after the pet JSON is set from the player above, so that "{}" is the value
			// sent in battle mode 9.
			ccr.setPetJson("{}");
		}

		manager.getRoomSkeleton().send(ccr);
	}

	/**
	 * The given seat goes out as the old seat, and the ready flag is forwarded unchanged, together
	 * with this server's id.
	 */
	public void gameReady(WorldPlayer player, int roomId, int seat,
			boolean ready, int channel) {
		// 游戏准备
		CrossGameReady cgr = new CrossGameReady();
		cgr.setPlayerId(player.getId());
		cgr.setRoomId(roomId);
		cgr.setOldSeat(seat);
		cgr.setReady(ready);
		cgr.setRoomChannel(channel);
		cgr.setSessionId(Server.config.getServerId());
		
		ServiceManager.getManager().getRoomSkeleton().send(cgr);
	}

	/**
	 * Sends the player's full, freshly computed profile for their current room, so the room
	 * service can refresh this player's entry. No session id, couple id or mentoring data is set.
	 * The inspire value comes from the player's stored count, not from a team world boss room
	 * lookup.
	 */
	public void synRoomInfo(WorldPlayer player) {
		CrossSynRoomInfo csri = new CrossSynRoomInfo();
		csri.setRoomId(player.getRoomId());
		csri.setPlayerId(player.getId());
		csri.setName(player.getName());
		csri.setSex(player.getSex());
		csri.setLevel(player.getLevel());
		csri.setSportsLevel(player.getPlayer().getTournamentLevel());
		csri.setSportsExp(player.getPlayer().getTournamentIntegral());
		csri.setBattlePalyNum(player.getPlayer().getBattlePalyNum());
		csri.setBattleWinNum(player.getPlayer().getBattleWinNum());
		csri.setHas1V1(player.isHas1V1());
		csri.setHeadId(player.getHeadId());
		csri.setFaceId(player.getFaceId());
		csri.setBodyId(player.getBodyId());
		csri.setWeaponId(player.getWeaponId());
		csri.setWingId(player.getWingId());
		csri.setWeaponJson(player.getWeapon().getPropertyJson());
		csri.setWeaponLevel(player.getWeaponLevel());
		csri.setVipLevel(player.getVIPLevel());
		csri.setTitle(player.getPlayerTitle());
		csri.setFighting(player.getFighting());
		csri.setPetJson(player.getPetJson());
		csri.setMatchId(player.getMatchId());
		csri.setHeadcolour(player.getHeadColour());
		csri.setBodycolour(player.getBodyColour());
		csri.setGuildId(player.getGuildId());
		
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		TrioRankMatchInfo matchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(player);
		
		csri.setMatchLevel(matchInfo.getMatchLevel());
		csri.setMatchscore(matchInfo.getMatchScore());
		csri.setContinuousWinTimes(matchInfo.getContinuousWinTimes());
		
		// The loser flag is computed here for every channel. Example: a config lose time of 3 with
		// 3 straight losses gives 1, and with 2 straight losses gives 0.
		int loser = 0;
		TrioRankMatchConfig matchConfig = trioRankMatchService.getTrioRankMatchConfigByLevel(matchInfo.getMatchLevel());
		if(matchInfo.getContinuousLoseTimes() >= matchConfig.getLoseTime()){
			loser = 1;
		}
		
		csri.setLoser(loser);
		
		// Both scores stay 0 when the player has no guild or is not found among its members.
		int guildWarScore = 0;
		int guildWarFinalistScore = 0;
		
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(player.getGuildId());
		if(guild != null){
			GuildMember member = guildService.getMember(guild, player.getId());
			if(member != null){
				guildWarScore = member.getOutSocre();
				guildWarFinalistScore = member.getFinalistSocre();
			}
		}
		
		csri.setGuildWarScore(guildWarScore);
		csri.setGuildWarFinalistScore(guildWarFinalistScore);
		int joinTimes=trioRankMatchService.getRecordByType(matchInfo, (byte) 15);
		csri.setJoinTimes(joinTimes);
		int winTimes=trioRankMatchService.getRecordByType(matchInfo, (byte) 14);
		csri.setWinTimes(winTimes);
		
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
		// Parallel lists: entry i of chum is a friend flagged chum == 1, and entry i of chumNum is
		// that friend's friend number.
		List<Integer> chum = new ArrayList<>();
		List<Integer> chumNum = new ArrayList<>();
		for(Friend friend : friendInfo.getFriendSet()){
			if(friend.getChum() == 1){
				chum.add(friend.getFriendId());
				chumNum.add(friend.getFriendNum());
			}
		}
		
		// Engagement data is read only when exactly one marriage record exists. With mark 1, the
		// partner is whichever of man and woman is not this player: for man 100 and woman 200,
		// player 100 gets 200 and player 200 gets 100. loveNum becomes "exp|level", e.g. "350|2",
		// even when the mark is not 1; otherwise it stays "".
		int dinghunId = 0;
		String loveNum = "";
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		List<MarryRecord> marryRecordList = marryService.getMarryRecord(player);
		if(marryRecordList != null && marryRecordList.size() == 1){
			MarryRecord mr = marryRecordList.get(0);
			if(mr != null && mr.getMarryMark() == 1){
				dinghunId = mr.getManId();
				if(dinghunId == player.getId()){
					dinghunId = mr.getWomanId();
				}
			}
			if(mr != null){
				loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
			}
		}
		// The boxed lists are turned into the message's array fields through ServiceUtils.getInts.
		csri.setChum(ServiceUtils.getInts(chum.toArray()));
		csri.setFriendNum(ServiceUtils.getInts(chumNum.toArray()));
		csri.setDinghunId(dinghunId);
		csri.setLoveNum(loveNum);
		
		// Map star and top map id are set only when the player's current map id resolves to a team
		// map; otherwise they keep their defaults.
		TeamMap teamMap = ServiceManager.getManager().getMapService().getTeamMap(player.getMapId());
		if (null != teamMap) {
			PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte)0, teamMap.getMapNum());
			int topMapId = ServiceManager.getManager().getPlayerMapService().getTopTeamMapIdByMapNum(player.getId(),teamMap.getMapNum());
			csri.setMapStar(playerMap.getStar());
			csri.setTopMapId(topMapId);
		}
		
		
		// Read from the player's stored count rather than from the team world boss room, which is
		// how createRoom and quickGame get it.
		csri.setTeamWorldBossInspire(player.getPlayer().getTeamWorldBossInpireNum()); 
		
		ServiceManager.getManager().getRoomSkeleton().send(csri);
	}

	/**
	 * Nothing is sent unless three lookups all succeed: the player is online, the player has a
	 * hall channel from enterHall, and that channel has a cached list. Any exception is logged and
	 * swallowed.
	 */
	public void synRoomList(int playerId) {
		try {
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
			if(null!=player){
				Integer channel = playerMap.get(playerId);
				if(null !=channel){
					GetRoomListOk sendRoomList = (GetRoomListOk)roomMap.get(channel);
					if(null != sendRoomList){
						// The player receives the clone() of the cached message, not the instance
						// held in roomMap.
						player.sendData(sendRoomList.clone());
					}
				}
			}
		} catch (Exception e) {
			log .error("", e);
		}
	}

	/**
	 * Pushes one channel's cached list to everyone who joined that channel's chat channel through
	 * enterHall. It does nothing when no list is cached, and it logs and swallows any exception.
	 */
	public void synAllRoomList(int channel){
		try {
			GetRoomListOk message = (GetRoomListOk) roomMap.get(channel);
			if(null!=message){
				BroadCast broadCast = new BroadCast();
				broadCast.setChannel(ROOM_CHANNEL+channel);
				// The message is serialized once into packet bytes, so the broadcast carries raw
				// bytes to every subscriber of the channel.
				broadCast.setData(ProtocolManager.makeSegment(message).getPacketByteArray());
				ServiceManager.getManager().getConnectService().broadcast(broadCast);
			}
		} catch (Exception e) {
			log .error("", e);
		}

	}
	
	/**
	 * Carries only room and player ids, with no session id.
	 */
	public void clearPlayer(int playerId, int roomId) {
		CrossClearPlayer ccp = new CrossClearPlayer();
		ccp.setRoomId(roomId);
		ccp.setPlayerId(playerId);
		
		ServiceManager.getManager().getRoomSkeleton().send(ccp);
	}

	/**
	 * Like clearPlayer, this sends only the room and player ids.
	 */
	public void playerComeBack(int playerId, int roomId) {
		CrossComeBackRoom ccbr = new CrossComeBackRoom();
		ccbr.setRoomId(roomId);
		ccbr.setPlayerId(playerId);
		
		ServiceManager.getManager().getRoomSkeleton().send(ccbr);
	}

	/**
	 * Copies the sender and display fields of a received chat message into a room chat message.
	 * The sender's id becomes the player id and the room id comes from the caller.
	 */
	public void sendMessageToRoomService(ReceiveMessage receiveMessage,int roomId) {
		CrossSendMessage sendMessage = new CrossSendMessage();
		sendMessage.setRoomId(roomId);
		sendMessage.setPlayerId(receiveMessage.getSendId());
		sendMessage.setPlayerName(receiveMessage.getSendName());
		sendMessage.setVipLevel(receiveMessage.getVipLevel());
		sendMessage.setLevel(receiveMessage.getLevel());
		sendMessage.setFaceId(receiveMessage.getSendFaceId());
		sendMessage.setHeadId(receiveMessage.getSendHeadId());
		sendMessage.setSex(receiveMessage.getSendSex());
		sendMessage.setHeadScul(receiveMessage.getHeadScul());
		sendMessage.setMessage(receiveMessage.getMessage());
		sendMessage.setChannel(receiveMessage.getChannel());
		sendMessage.setChatType(receiveMessage.getChatType());
		sendMessage.setChatSubType(receiveMessage.getChatSubType());
		sendMessage.setColour(receiveMessage.getColour());
		sendMessage.setBubbleId(receiveMessage.getBubbleId());
		sendMessage.setPlayerTitle(receiveMessage.getPlayerTitle());
		sendMessage.setMatchLevel(receiveMessage.getMatchLevel());
		ServiceManager.getManager().getRoomSkeleton().send(sendMessage);
	}

	/**
	 * Same as the five-argument form with noReturnOK set to false.
	 */
	public void quitRoom(int playerId, int roomId, int seat,
			 int channel) {
		quitRoom(playerId,roomId,seat,channel,false);
	}

	/**
	 * @param playerId
	 * @param roomId
	 * @param seat
	 * @param channel
	 * @param noReturnOK
	 */
	public void quitRoom(int playerId, int roomId, int seat,int channel,boolean noReturnOK) {
		// noReturnOK is forwarded as given, and this server's id is stamped as the session id.
		CrossQuitRoom cqr = new CrossQuitRoom();
		cqr.setPlayerId(playerId);
		cqr.setRoomId(roomId);
		cqr.setOldSeat(seat);
		cqr.setRoomChannel(channel);
		cqr.setNoReturnOK(noReturnOK);
		cqr.setSessionId(Server.config.getServerId());
		ServiceManager.getManager().getRoomSkeleton().send(cqr);
	}

	/**
	 * 战斗摇人
	 * @param player
	 */
	public void battleShake(WorldPlayer player) {
		// The player's current room id is sent as the battle id.
		CrossBattleShake cbs = new CrossBattleShake();
		cbs.setBattleId(player.getRoomId());
		cbs.setPlayerId(player.getId());
		
		ServiceManager.getManager().getRoomSkeleton().send(cbs);
	}

	/**
	 * Unlike the other requests, the session id here is the serverId argument rather than this
	 * server's id, and the player id is the invitee's id. The inviter is identified only by name,
	 * and the password is always sent empty.
	 */
	public void invite(WorldPlayer player, int serverId, int inviteId,
			int roomId,int assist) {
		CrossInvite ci = new CrossInvite();
		ci.setSessionId(serverId);
		ci.setRoomId(roomId);
		ci.setPlayerId(inviteId);
		ci.setPlayerName(player.getName());
		ci.setPassWord("");
		ci.setAssist(assist);
		ServiceManager.getManager().getRoomSkeleton().send(ci);
	}

	/**
	 * 邀请玩家
	 * @param player
	 * @param serverId
	 * @param inviteId
	 * @param roomId
	 */
	public void invite(WorldPlayer player, int serverId, int inviteId,
			int roomId) {
		// Uses 1 as the assist value.
		invite(player,serverId,inviteId,roomId,1);
	}

	/**
	 * 匹配配对玩家
	 * @param playerId
	 * @param roomId
	 * @param channel
	 */
	public void makePair(int playerId, int roomId, int channel) {
		// Carries this server's id, the player, the room and the hall channel.
		CrossMakePair cmp = new CrossMakePair();
		cmp.setSessionId(Server.config.getServerId());
		cmp.setPlayerId(playerId);
		cmp.setRoomId(roomId);
		cmp.setRoomChannel(channel);

		ServiceManager.getManager().getRoomSkeleton().send(cmp);
	}

	/**
	 * Builds a quick-match request with the same profile as selectRoom, but with no guild fields.
	 * The loser flag is computed only for channel 3, and a new-player boss guide flag is added for
	 * channel 5. The inspire value comes from a team world boss room lookup when one exists.
	 */
	public void quickGame(WorldPlayer player, String roomName, int channel,int battleMode,int schedule, int mapNum,int topMapId, int mapStar) {
		// 一键匹配
		CrossQuickGame cqg = new CrossQuickGame();
		cqg.setSessionId(Server.config.getServerId());
		
		cqg.setRoomChannel(channel);
		cqg.setBattleMode(battleMode);
		cqg.setSchedule(schedule);
		cqg.setPlayerId(player.getId());
		cqg.setName(player.getName());
		cqg.setSex(player.getSex());
		cqg.setLevel(player.getLevel());
		cqg.setSportsLevel(player.getPlayer().getTournamentLevel());
		cqg.setSportsExp(player.getPlayer().getTournamentIntegral());
		cqg.setBattlePalyNum(player.getPlayer().getBattlePalyNum());
		cqg.setBattleWinNum(player.getPlayer().getBattleWinNum());
		cqg.setHas1V1(player.isHas1V1());
		cqg.setHeadId(player.getHeadId());
		cqg.setFaceId(player.getFaceId());
		cqg.setBodyId(player.getBodyId());
		cqg.setWeaponId(player.getWeaponId());
		cqg.setWingId(player.getWingId());
		cqg.setWeaponJson(player.getWeapon().getPropertyJson());
		cqg.setWeaponLevel(player.getWeaponLevel());
		cqg.setVipLevel(player.getVIPLevel());
		cqg.setTitle(player.getPlayerTitle());
		cqg.setFighting(player.getFighting());
		cqg.setPetJson(player.getPetJson());
		cqg.setMatchId(player.getMatchId());
		cqg.setBodycolour(player.getBodyColour());
		cqg.setHeadcolour(player.getHeadColour());
		cqg.setRoomName(roomName);
		cqg.setCoupleId(player.getPlayer().getCoupleId());
		cqg.setMapNum(mapNum);
		cqg.setTopMapId(topMapId);
		cqg.setMapStar(mapStar);
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		TrioRankMatchInfo info = trioRankMatchService.getPlayerTrioRankMatchInfo(player);
		cqg.setMatchLevel(info.getMatchLevel());
		cqg.setMatchscore(info.getMatchScore());
		cqg.setContinuousWinTimes(info.getContinuousWinTimes());
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		
		int loser = 0;
		// For every channel other than 3, loser stays 0 whatever the losing streak. On channel 3
		// the rule matches synRoomInfo: streak at or above the config lose time gives 1.
		if(channel == 3){
			TrioRankMatchConfig matchConfig = trioRankMatchService.getTrioRankMatchConfigByLevel(info.getMatchLevel());
			if(info.getContinuousLoseTimes() >= matchConfig.getLoseTime()){
				loser = 1;
			}
		}
		cqg.setLoser(loser);
		
		int joinTimes=trioRankMatchService.getRecordByType(info, (byte) 15);
		cqg.setJoinTimes(joinTimes);
		int winTimes=trioRankMatchService.getRecordByType(info, (byte) 14);
		cqg.setWinTimes(winTimes);
		
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
		List<Integer> chum = new ArrayList<>();
		List<Integer> chumNum = new ArrayList<>();
		for(Friend friend : friendInfo.getFriendSet()){
			if(friend.getChum() == 1){
				chum.add(friend.getFriendId());
				chumNum.add(friend.getFriendNum());
			}
		}
		
		// A player at or above the operation's shiFu level lists each pupil with
		// "friendNum|morality", using the player's own morality level. Below that level, a player
		// with a master id above 0 lists only the master, using the master's morality level. A
		// missing friend entry gives "0", e.g. "0|3" instead of "40|3". At or above the level, the
		// master id is ignored.
		List<Integer> mentoring = new ArrayList<>();
		List<String> mentoringNum = new ArrayList<>();
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		int shiFuLevel = operationParamService.getShiFuLevel();
		if(player.getLevel() >= shiFuLevel){
			PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());
			for(MentoringPupil mentoringPupil: myMentoring.getPupils()){
				mentoring.add(mentoringPupil.getPlayerId());
				Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
				String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring.getMoralityLevel();
				mentoringNum.add(s);
			}
		}else if(player.getPlayer().getMasterId() > 0){
			int masterId = player.getPlayer().getMasterId();
			PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
			mentoring.add(masterId);
			Friend friend = friendService.getFriend(friendInfo, masterId);
			String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring.getMoralityLevel();
			mentoringNum.add(s);
		}
		
		int dinghunId = 0;
		String loveNum = "";
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		List<MarryRecord> marryRecordList = marryService.getMarryRecord(player);
		if(marryRecordList != null && marryRecordList.size() == 1){
			MarryRecord mr = marryRecordList.get(0);
			if(mr != null && mr.getMarryMark() == 1){
				dinghunId = mr.getManId();
				if(dinghunId == player.getId()){
					dinghunId = mr.getWomanId();
				}
			}
			if(mr != null){
				loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
			}
		}
		cqg.setChum(ServiceUtils.getInts(chum.toArray()));
		cqg.setFriendNum(ServiceUtils.getInts(chumNum.toArray()));
		cqg.setDinghunId(dinghunId);
		cqg.setLoveNum(loveNum);
		cqg.setMentoring(ServiceUtils.getInts(mentoring.toArray()));
		cqg.setMentoringNum(ServiceUtils.getStrings(mentoringNum.toArray()));
		//设置新手挑战引导标识
		if(channel == 5){
			// A task status below 1 sets the guide flag: status 0 gives true and status 1 gives
			// false. On other channels the flag keeps its default.
			int status = ServiceManager.getManager().getTaskService().getPlayerTaskStatus(player.getId(), 1110000011);
			cqg.setBossGuide(status < 1);
		}
		TeamWorldBossService teamWorldBossService=ServiceManager.getManager().getTeamWorldBossService();
		TeamWorldBossRoom teamWorldBossRoom=teamWorldBossService.getTeamWorldBossRoom();
		// The inspire field stays at its default when no team world boss room exists.
		if(teamWorldBossRoom!=null){
			PlayerTWBInfo myInfo=teamWorldBossRoom.findPlayer(player.getPlayer());
			cqg.setTeamWorldBossInspire(myInfo.getInspire());
		}
		// One send per quick-match request; the reply comes back through the room skeleton path,
		// not from this method.
		ServiceManager.getManager().getRoomSkeleton().send(cqg);
	}

	/**
	 * Same as the full form with assist set to 1.
	 */
	public void selectRoom(WorldPlayer player, int roomId, String password, int mapNum,int topMapId, int mapStar, int channel) {
		// 选择房间
		selectRoom(player,roomId,password,mapNum,topMapId,mapStar,channel,1);
	}
	
	/**
	 * Builds a join request with the full profile, computed here from services like synRoomInfo,
	 * plus mentoring and couple data, guild id and guild war scores. The loser flag is computed
	 * only for channel 3. The inspire value comes from the player's stored count.
	 */
	public void selectRoom(WorldPlayer player, int roomId, String password, int mapNum,int topMapId, int mapStar, int channel,int assist) {
		// 选择房间
		CrossSelectRoom csr = new CrossSelectRoom();
		csr.setSessionId(Server.config.getServerId());
		csr.setRoomId(roomId);
		csr.setRoomChannel(channel);
		csr.setPassWord(password);
		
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
		csr.setHeadcolour(player.getHeadColour());
		csr.setBodycolour(player.getBodyColour());
		csr.setCoupleId(player.getPlayer().getCoupleId());
		csr.setMapNum(mapNum);
		csr.setTopMapId(topMapId);
		csr.setMapStar(mapStar);
		
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		TrioRankMatchInfo info = trioRankMatchService.getPlayerTrioRankMatchInfo(player);
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		
		// Only channel 3 can set loser to 1; the other channels always send 0.
		int loser = 0;
		if(channel == 3){
			TrioRankMatchConfig matchConfig = trioRankMatchService.getTrioRankMatchConfigByLevel(info.getMatchLevel());
			if(info.getContinuousLoseTimes() >= matchConfig.getLoseTime()){
				loser = 1;
			}
		}
		
		csr.setLoser(loser);
		
		csr.setMatchLevel(info.getMatchLevel());
		csr.setMatchscore(info.getMatchScore());
		csr.setContinuousWinTimes(info.getContinuousWinTimes());
		
		int joinTimes=trioRankMatchService.getRecordByType(info, (byte) 15);
		csr.setJoinTimes(joinTimes);
		int winTimes=trioRankMatchService.getRecordByType(info, (byte) 14);
		csr.setWinTimes(winTimes);
		
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
		List<Integer> chum = new ArrayList<>();
		List<Integer> chumNum = new ArrayList<>();
		for(Friend friend : friendInfo.getFriendSet()){
			if(friend.getChum() == 1){
				chum.add(friend.getFriendId());
				chumNum.add(friend.getFriendNum());
			}
		}
		
		// Same rule as in quickGame. Pupils are listed when the player is at or above the shiFu
		// level; below it, the master is listed when the master id is above 0. A pupil or master
		// who is not a friend gets "0" before the "|".
		List<Integer> mentoring = new ArrayList<>();
		List<String> mentoringNum = new ArrayList<>();
		IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
		int shiFuLevel = operationParamService.getShiFuLevel();
		if(player.getLevel() >= shiFuLevel){
			PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());
			for(MentoringPupil mentoringPupil: myMentoring.getPupils()){
				mentoring.add(mentoringPupil.getPlayerId());
				Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
				String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring.getMoralityLevel();
				mentoringNum.add(s);
			}
		}else if(player.getPlayer().getMasterId() > 0){
			int masterId = player.getPlayer().getMasterId();
			PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
			mentoring.add(masterId);
			Friend friend = friendService.getFriend(friendInfo, masterId);
			String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring.getMoralityLevel();
			mentoringNum.add(s);
		}
		
		// Only a single marriage record is used. The partner id is taken only with mark 1, while
		// loveNum is filled from any non-null record.
		int dinghunId = 0;
		String loveNum = "";
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		List<MarryRecord> marryRecordList = marryService.getMarryRecord(player);
		if(marryRecordList != null && marryRecordList.size() == 1){
			MarryRecord mr = marryRecordList.get(0);
			if(mr != null && mr.getMarryMark() == 1){
				dinghunId = mr.getManId();
				if(dinghunId == player.getId()){
					dinghunId = mr.getWomanId();
				}
			}
			if(mr != null){
				loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
			}
		}
		csr.setChum(ServiceUtils.getInts(chum.toArray()));
		csr.setFriendNum(ServiceUtils.getInts(chumNum.toArray()));
		csr.setDinghunId(dinghunId);
		csr.setLoveNum(loveNum);
		csr.setMentoring(ServiceUtils.getInts(mentoring.toArray()));
		csr.setMentoringNum(ServiceUtils.getStrings(mentoringNum.toArray()));
		
		// The guild id is always sent, while the scores below fall back to 0 when the guild or the
		// member cannot be found.
		csr.setGuildId(player.getGuildId());
		
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(player.getGuildId());
		int guildWarScore = 0;
		int guildWarFinalistScore = 0;
		if(guild != null){
			GuildMember member = guildService.getMember(guild, player.getId());
			if(member != null){
				guildWarScore = member.getOutSocre();
				guildWarFinalistScore = member.getFinalistSocre();
			}
		}
		
		csr.setGuildWarScore(guildWarScore);
		csr.setGuildWarFinalistScore(guildWarFinalistScore);
		// Sent as given: 1 through the shorter overload, or the caller's own value.
		csr.setAssist(assist);
		
		csr.setTeamWorldBossInspire(player.getPlayer().getTeamWorldBossInpireNum());
		
		ServiceManager.getManager().getRoomSkeleton().send(csr);
	}

	/**
	 * Forwards every editable room setting in a single message stamped with this server's id.
	 * Settings left unchanged must still be passed by the caller.
	 */
	public void updateRoom(WorldPlayer player, int roomId, int battleMode, int numMode,
			int mapId, int startMode,String passWord,String roomName, int channel) {
		// 修改房间信息
		CrossUpdateRoom cur = new CrossUpdateRoom();
		cur.setPlayerId(player.getId());
		cur.setRoomId(roomId);
		cur.setBattleMode(battleMode);
		cur.setNumMode(numMode);
		cur.setPassWord(passWord);
		cur.setMapId(mapId);
		cur.setStartMode(startMode);
		cur.setRoomName(roomName);
		cur.setRoomChannel(channel);
		cur.setSessionId(Server.config.getServerId());
		
		ServiceManager.getManager().getRoomSkeleton().send(cur);
	}

	/**
	 * Sends both the old and new seat so the room service can move the player. No session id is
	 * set.
	 */
	public void updateSeat(int playerId, int roomId, int oldSeat, int newSeat,
			int channel) {
		CrossUpdateSeat cus = new CrossUpdateSeat();
		cus.setPlayerId(playerId);
		cus.setRoomId(roomId);
		cus.setOldSeat(oldSeat);
		cus.setNewSeat(newSeat);
		cus.setRoomChannel(channel);
		
		ServiceManager.getManager().getRoomSkeleton().send(cus);
	}

}
