/*
 * Creates a room for the requesting player after collecting social data and applying per-channel
 * gates. handle first gathers close friends, mentoring links and a marriage record, then branches
 * on the request channel. Channels 2 and 3 pass the request through the funny-match service, and 3
 * also checks a punishment timer and a losing streak. Channel 1 checks the configured arena
 * schedule through checkDZ, and 8 requires a qualifying guild and an open guild war. The collected
 * values go to the room service's createRoom. ProtocolExceptions propagate to the caller, and
 * other exceptions are logged.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.world.bean.ArenaOpenTimeConfig;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IFunnyMatchService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 创建房间处理器
 *
 */
public class CreateRoomHandler implements IDataHandler{

	Logger log = Logger.getLogger(CreateRoomHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception{
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(null == player){
			return;
		}
		CreateRoom cr = (CreateRoom)data;
		try {
			// The room name passes through the keyword filter before it is used.
			String roomName = KeywordsUtil.filterKeywords(cr.getRoomName());
			int roomChannel = cr.getChannel();
			ServiceManager manager = ServiceManager.getManager();
			IFriendService friendService = manager.getFriendService();
			FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
			List<Integer> chum = new ArrayList<>();
			List<Integer> chumNum = new ArrayList<>();
			// Only friends with chum flag 1 are kept. chum and chumNum stay index-aligned, pairing
			// each friend id with that friend's friend number.
			for (Friend friend : friendInfo.getFriendSet()) {
				if (friend.getChum() == 1) {
					chum.add(friend.getFriendId());
					chumNum.add(friend.getFriendNum());
				}
			}
			List<Integer> mentoring = new ArrayList<>();
			List<String> mentoringNum = new ArrayList<>();
			IOperationParamService operationParamService = manager.getOperationParamService();
			IMentoringService mentoringService = manager.getMentoringService();
			int shiFuLevel = operationParamService.getShiFuLevel();
			// Players at or above the configured master level list all their pupils, and
			// lower-level players with a master id above 0 list just that master. Each
			// mentoringNum entry is "friendNum|moralityLevel", using the morality level of the
			// master's mentoring record and friendNum "0" when the other side is not a friend, for
			// example "0|3".
			if (player.getLevel() >= shiFuLevel) {
				PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());
				for (MentoringPupil mentoringPupil : myMentoring.getPupils()) {
					mentoring.add(mentoringPupil.getPlayerId());
					Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
					String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|" + myMentoring.getMoralityLevel();
					mentoringNum.add(s);
				}
			} else if (player.getPlayer().getMasterId() > 0) {
				int masterId = player.getPlayer().getMasterId();
				PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
				mentoring.add(masterId);
				Friend friend = friendService.getFriend(friendInfo, masterId);
				String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|"+ myMentoring.getMoralityLevel();
				mentoringNum.add(s);
			}
			int dinghunId = 0;
			String loveNum = "";
			IMarryService marryService = manager.getMarryService();
			List<MarryRecord> marryRecordList = marryService.getMarryRecord(player);
			// Only a single marriage record is used, so zero or several leave dinghunId 0 and
			// loveNum empty. With marryMark 1, dinghunId becomes whichever of the man and woman
			// ids is not the player. loveNum is "loveExp|loveLevel" (for example "120|2") for any
			// non-null record, whatever its mark.
			if (marryRecordList != null && marryRecordList.size() == 1) {
				MarryRecord mr = marryRecordList.get(0);
				if (mr != null && mr.getMarryMark() == 1) {
					dinghunId = mr.getManId();
					if (dinghunId == player.getId()) {
						dinghunId = mr.getWomanId();
					}
				}
				if (mr != null) {
					loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
				}
			}

			// The funny-match service receives the request object itself, so for channels 2 and 3
			// the values read from cr later are those present after this call.
			if (roomChannel == 3 || roomChannel == 2) {
				IFunnyMatchService funnyMatchService = manager.getFunnyMatchService();
				funnyMatchService.decorateFunnyMatchRoom(player, cr);
			}

			if (roomChannel == 3) {
				int punishTime = ServiceManager.getManager().getTrioRankMatchService().getPunishTime(player);
				// A positive punishment time ends the handler silently: no room is created and no
				// error is returned.
				if (punishTime > 0) {
					return;
				}
			}

			String arenaOpenTime = operationParamService.getArenaOpenTime();
			// The arena gate applies only when a schedule is configured, so a null or empty value
			// lets channel 1 rooms open at any time.
			if (roomChannel == 1 && arenaOpenTime != null && !"".equals(arenaOpenTime)) {
				checkDZ(arenaOpenTime, player, data);
			}

			int guildWarScore = 0;
			int guildWarFinalistScore = 0;
			if (roomChannel == 8) {
				IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
				IGuildService guildService = ServiceManager.getManager().getGuildService();
				GuildInfo guild = guildService.getGuild(player.getGuildId());
				int guildWarLevelLimit = operationParamService.getGuildWarLevelLimit();
				// A missing guild, a guild level below the limit, or a closed war for the
				// requested schedule each abort silently after a diagnostic print to stdout. The
				// print has its own try so that a failure inside it still reaches the return.
				if (guild == null || guild.getLevel() < guildWarLevelLimit || !guildWarService.isWarOpen(cr.getSchedule(), player.getGuildId())) {
					try {
						System.out.println("guildlevel :" + (guild == null ? -1 : (guild.getLevel() + ",guildWarLevelLimit : "
								+ guildWarLevelLimit + ",roomChannel : " + roomChannel + ",guildId : "
								+ player.getGuildId() + ",isWarOpen : "
								+ guildWarService.isWarOpen(roomChannel, player.getGuildId()) + ",nowtime : " + ServiceManager.getManager().getRedisService().getValue("NOW:TIME"))));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				GuildMember member = guildService.getMember(guild, player.getId());
				// A player without a member entry keeps both guild war scores at 0.
				if(member != null) {
					guildWarScore = member.getOutSocre();
					guildWarFinalistScore = member.getFinalistSocre();
				}
			}

			int loser = 0;
			if (roomChannel == 3) {
				ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
				TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(player.getId());
				TrioRankMatchConfig matchConfig = trioRankMatchService.getTrioRankMatchConfigByLevel(playerTrioRankMatchInfo.getMatchLevel());
				// loser becomes 1 once continuous losses reach the threshold configured for the
				// player's match level; for example, 3 losses with loseTime 3 qualify.
				if (playerTrioRankMatchInfo.getContinuousLoseTimes() >= matchConfig.getLoseTime()) {
					loser = 1;
				}
				// The client's numbers mode is replaced by the current season's setting for
				// channel 3.
				cr.setNumMode(trioRankMatchService.getPwNumMode4CurrentSeason());//设置本赛季匹配人数
			}

			// Lists are converted to arrays here, keeping chum aligned with chumNum and mentoring
			// with mentoringNum.
			manager.getRoomService().createRoom(player, roomName, cr.getPassWord(), cr.getBattleMode(), cr.getNumMode(), cr.getStartMode(), cr.getChannel(),
					1, 0, 0, 0, ServiceUtils.getInts(chum.toArray()), ServiceUtils.getInts(chumNum.toArray()), dinghunId,loveNum,
					ServiceUtils.getInts(mentoring.toArray()), ServiceUtils.getStrings(mentoringNum.toArray()), guildWarScore, guildWarFinalistScore,
					cr.getSchedule(), loser);
		} catch (ProtocolException e) {
			throw e;
		} catch(Exception ex) {
			log.error(ex, ex);
		}
	}

	/**
	 * Converts an "HH:mm" string to seconds since midnight and ignores any further fields: "09:30"
	 * gives 9*3600 + 30*60 = 34200. A value without a colon throws when the second field is read.
	 */
	private static int changeSecond(String timeValue) {
		String[] datas = timeValue.split(":");
		int time = Integer.parseInt(datas[0]) * 3600;
		time += Integer.parseInt(datas[1]) * 60;
		return time;
	}
	
	/**
	 * Throws a localized DZ_NOT_OPEN ProtocolException when today is not an arena day or the
	 * current time lies outside the configured start and end. A config that fails to parse is
	 * printed and treated as no restriction.
	 */
	public static void checkDZ(String arenaOpenTime, WorldPlayer player,
			AbstractData data) throws ProtocolException {
		ArenaOpenTimeConfig config = null;
		try {
			config = (ArenaOpenTimeConfig) JsonUtil.readValue(arenaOpenTime, ArenaOpenTimeConfig.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (config != null) {
			int now = changeSecond(DateUtil.getCurrentHourMinute());
			int start = changeSecond(config.getStartTime());
			int end = changeSecond(config.getEndTime());
			int day = DateUtil.getDayOfWeek(new Date());
			// Both bounds are inclusive: with start 34200 and end 36000, a current time of 36000
			// still passes.
			if (!config.inDay(day) || start > now || end < now) {
				// Searches forward from tomorrow for the next arena day, wrapping 7 back to 1; for
				// example, today 6 with only day 2 configured steps through 7, 1 and 2. If no day
				// matches, eight steps leave day at tomorrow's value.
				for (int i = 0; i <= 7; i++) {
					day++;
					if (day > 7){
						day = 1;
					}
					if (config.inDay(day)) {
						break;
					}
				}
				String gameMessage = GameMessageService.getGameMessage(player.getLanguage(), "DZ_NOT_OPEN");
				// The placeholders {0}, {1} and {2} are filled with the found day number and the
				// start and end strings.
				gameMessage = gameMessage.replace("{0}", String.valueOf(day)).replace("{1}", config.getStartTime()).replace("{2}", config.getEndTime());
				throw new ProtocolException(gameMessage,
						data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			}
		}
	}
}
