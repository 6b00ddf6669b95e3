/*
 * Answers a client request for a list of players the requester may invite or pick, chosen by the
 * request's use type and player type, and sends the result back as one GetFriendOK. handle() reads
 * the requesting WorldPlayer from the session and switches on the use type. Each case fills a
 * local Player list and, in some cases, a cross-server PlayerSocialInfo list, using the helpers
 * below to filter by level, invite state, marriage, team, map, match rating or challenge count.
 * sendResult() then turns both lists into parallel per-column arrays, cross-server entries first.
 * getPlayerOnRoom() draws random online "hall" players and, for use types 3, 6 and 14, trims the
 * set to showNum by recent-invite and level-gap rules.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.GetFriend;
import com.privelix.empire.protocol.data.friend.GetFriendOK;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IFunnyMatchService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.ButtonInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 获取可邀请玩家列表
 */
public class GetFriendHandler implements IDataHandler {

	/**
	 * Written to only when a cross-server challenge record read from Redis for use type 14 cannot
	 * be parsed.
	 */
	private Logger log = Logger.getLogger(GetFriendHandler.class);
	
	/** 玩家数据显示个数 */
	private final int showNum = 10;
	/** 查询玩家类型,好友 */
	private static final byte PLAYER_TYPE_FRIEND = 1;
	/** 查询玩家类型,公会成员 */
	private static final byte PLAYER_TYPE_GUILD = 2;
	/** 查询玩家类型,大厅玩家,从世界地图中取 */
	private static final byte PLAYER_TYPE_HALL = 3;
	/** 查询玩家类型,跨服玩家 */
	private static final byte PLAYER_TYPE_CROSS = 4;
	/** 查询玩家类型,邀请助战玩家 */
	private static final byte PLAYER_TYPE_ASSIST = 5;
	
	/** 在线状态,离线 */
	private static final byte ONLINE_TYPE_OFFLINE = 0;
	/** 在线状态,在线 */
	private static final byte ONLINE_TYPE_ONLINE = 1;
	/** 在线状态,在线+离线 */
	private static final byte ONLINE_TYPE_ALL = 2;

	/** 统招类型,三人排行匹配 */
	private static final int USE_TYPE_TRIO_RANK_MATCH = 11;
	/** 统招类型,趣味赛 */
	private static final int USE_TYPE_FUNNY_MATCH = 12;
	/** 公会邀请 */
	private static final int USE_TYPE_GUILD_INVITE = 13;
	/** 多人同服通用统招类型 */
	private static final int USE_TYPE_TEAMWORLDBOSS_INVITE = 14;
	
	/** 匹配范围 */
	private static final int TRIO_RANK_MATCH_RADIUS = 10;
	
	/**
	 * Some paths return without sending anything: no session player, case 2 without a wedding
	 * hall, and case 9 without a guild or an open guild war. Every other path, including an
	 * unknown use type, ends in sendResult, so the client always gets a reply, which may be empty.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (null == worldPlayer) {
			return;
		}
		// The cast assumes this handler only receives GetFriend messages; both the use type and
		// the player type come from it.
		GetFriend getFriend = (GetFriend) data;

		ServiceManager manager = ServiceManager.getManager();
		IFriendService friendService = manager.getFriendService();
		PlayerService playerService = manager.getPlayerService();
		IMapService mapService = manager.getMapService();
		// Both lists start empty so that a default or early-break case still produces a valid,
		// empty response; psiList is only filled by cases that also offer cross-server players.
		List<Player> playerList = new ArrayList<Player>();
		List<PlayerSocialInfo> psiList = new ArrayList<PlayerSocialInfo>();
		Player player = null;
		int limitLevel = 0;

		/** 查询玩家类型 */
		byte playerType = getFriend.getPlayerType();
		// Cases 1 to 10 and 15 use bare numbers, and 11 to 14 use the named USE_TYPE constants;
		// the same values are tested again in sendResult and getPlayerOnRoom, so new use types
		// must be kept consistent there.
		switch (getFriend.getUseType()) {
		// 好友列表
		case 1:
			// Case 1 lists friends or guild members whether online or not; when the requester has
			// a wedding hall, the spouse and anyone already in the hall's card set for the
			// requester's sex are removed.
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ALL, playerType);

			// 没有结婚礼堂,客栈,酒馆
			WeddingHall wh = manager.getMarryService().getWeddingHall(worldPlayer);
			// With no wedding hall, the list is sent without further filtering.
			if (wh == null) {
				
			}
			// 如果有结婚礼堂
			else {
				Set<Integer> cardSet = null;
				// Sex 0 selects the men's card set, any other value the women's.
				if (worldPlayer.getPlayer().getSex().byteValue() == 0) {
					cardSet = wh.getManCardSet();
				} else {
					cardSet = wh.getWomanCardSet();
				}

				// Iterating from the end keeps remove(i) from shifting entries that have not been
				// visited yet.
				for (int i = playerList.size() - 1; i >= 0; i--) {
					player = playerList.get(i);
					// 排除配偶
					if (worldPlayer.getPlayer().getId() == player.getCoupleId()) {
						playerList.remove(i);
						continue;
					}
					// 排除贴卡
					if (cardSet.contains(player.getId())) {
						playerList.remove(i);
					}
				}
			}
			break;
		// 组队聊天
		case 2:
			// Case 2 offers only online friends or guild members, and drops the spouse and anyone
			// already in the hall's chat room.
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			// 没有结婚礼堂,酒馆
			WeddingHall weddingHall = manager.getMarryService().getWeddingHall(worldPlayer);
			// No wedding hall means no reply at all for this use type.
			if (weddingHall == null) {
				return;
			}

			// 礼堂聊天房间不存在或人数0
			WeddingRoom wr = (WeddingRoom) manager.getMarryService().getWeddingRoom().get(weddingHall.getId());
			// A missing room is not an error: the unfiltered online list is sent.
			if (wr == null) {
				break;
			}

			// 房间所有人
			Set<WorldPlayer> playerSet = wr.getPlayerList();
			for (int i = playerList.size() - 1; i >= 0; i--) {
				player = playerList.get(i);
				// 排除配偶
				if (worldPlayer.getPlayer().getId() == player.getCoupleId()) {
					playerList.remove(i);
					continue;
				}

				// 判断是否在礼堂内
				for (WorldPlayer wp : playerSet) {
					// Matching is by player id, because the room holds WorldPlayer objects while
					// the list holds Player beans.
					if (wp.getPlayer().getId() == player.getId()) {
						playerList.remove(i);
						// The break keeps index i from being removed a second time if the room
						// held the same id twice.
						break;
					}
				}
			}
			break;
		// 可邀请人员列表
		case 3:
			// 查询循环必要条件
			limitLevel = manager.getButtonInfoService().getOpenLevel(5);

			// Case 3 uses the open level of button 5 as its minimum; hall players come from
			// getPlayerOnRoom with the level-menu filter on, and its result is final.
			if(playerType == PLAYER_TYPE_HALL){
				playerList = getPlayerOnRoom(worldPlayer,true,limitLevel,getFriend.getUseType());
				break;
			}
			
			// 不是公会成员时加入跨服玩家
			if (playerType != PLAYER_TYPE_GUILD) {
				// Cross-server friends are added for every player type except guild, already
				// limited to the open level by the service.
				psiList = friendService.getOnlineCrossFriendListByLevelLimit(worldPlayer, limitLevel);
			}

			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			// 是否为高级菜单协战,是则保留大于5级的玩家,反之保留不大于5级的玩家!
			boolean isHight = false;
			// 低级菜单,由竞技场协战进入.高级菜单,由世界地图协战邀请进入!
			if (worldPlayer.getLevel() > 5) {
				// Requester above level 5 keeps only candidates above 5; otherwise only candidates
				// at level 5 or below are kept. Example: a level 5 requester never sees a level 6
				// friend.
				isHight = true;
			}

			WorldPlayer wp = null;
			// 循环剔除不满足条件的玩家
			for (int i = playerList.size() - 1; i >= 0; i--) {
				// The live WorldPlayer is looked up because level and invite state are read from
				// it, not from the Player bean in the list.
				wp = manager.getPlayerService().getWorldPlayerById(playerList.get(i).getId());
				// 	玩家必须要达到制定等级，才可邀请
				if (wp.getLevel() < limitLevel) {
					playerList.remove(i);
				} else {
					
					// 过滤菜单等级差距
					if (isHight) {
						// Each removal is followed by continue so the same index is never removed
						// twice in one pass.
						if (wp.getLevel() <= 5) {
							playerList.remove(i);
							continue;
						}
					} else {
						if (wp.getLevel() > 5) {
							playerList.remove(i);
							continue;
						}
					}
					
					//	玩家必须处于可邀请状态
					if (!wp.isCanInvite()) {
						playerList.remove(i);
					}
				}
			}
			break;
		// 跨服玩家列表
		case 4:
			// Case 4 sends all online cross-server friends and all friends or guild members
			// without any filtering.
			psiList = friendService.getOnlineCrossFriendList(worldPlayer);
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ALL, playerType);
			break;
		// 在线且未订婚未结婚的异性好友
		case 5:
			// Case 5 builds a fresh list from the friend list rather than from friends and guild
			// members.
			playerList = new ArrayList<Player>();
			List<Friend> friendList = friendService.getFriendList(worldPlayer);
			WorldPlayer couplePlayer = null;
			for (Friend friend : friendList) {
				// Same-sex friends, offline friends, and anyone already engaged or married are
				// skipped in that order, so the WorldPlayer is fetched only for online friends.
				if (worldPlayer.getPlayer().getSex().byteValue() == friend.getSex()) {
					continue;
				}
				if (!manager.getPlayerService().playerIsOnline(friend.getFriendId())) {
					continue;
				}
				couplePlayer = manager.getPlayerService().getWorldPlayerById(friend.getFriendId());
				if (manager.getMarryService().isEngaged(couplePlayer)) {
					continue;
				}
				if (manager.getMarryService().isMarry(couplePlayer)) {
					continue;
				}
				player = manager.getPlayerService().getPlayerById(friend.getFriendId());
				playerList.add(player);
			}
			break;
		// 可邀请人员列表
		case 6:
			// 查询循环必要条件
			limitLevel = manager.getButtonInfoService().getOpenLevel(1);
			
			// Case 6 uses the open level of button 1; hall players are not filtered by the level
			// menu here, only by the type 6 map rules inside getPlayerOnRoom.
			if(playerType == PLAYER_TYPE_HALL){
				playerList = getPlayerOnRoom(worldPlayer,false,limitLevel,getFriend.getUseType());
				break;
			}
			
			// 不是公会成员时加入跨服玩家
			if (playerType != PLAYER_TYPE_GUILD) {
				psiList = friendService.getOnlineCrossFriendListByLevelLimit(worldPlayer, limitLevel);
			}

			// Online friends or guild members are first cut by level and invite state, then by map
			// rules in a second pass.
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			// 低级或高级菜单协助,不拦截等级差距!
			wp = null;
			// 循环剔除不满足条件的玩家
			for (int i = playerList.size() - 1; i >= 0; i--) {
				wp = manager.getPlayerService().getWorldPlayerById(playerList.get(i).getId());
				// 	玩家必须要达到制定等级，才可邀请
				if (wp.getLevel() < limitLevel) {
					playerList.remove(i);
				} else {
					//	玩家必须处于可邀请状态
					if (!wp.isCanInvite()) {
						playerList.remove(i);
					}
				}
			}
			
			// Rejected players are collected in ds and removed afterwards, since removing inside
			// the for-each would throw a ConcurrentModificationException.
			Set<Player> ds = new HashSet<Player>();
			//判断玩家是否在线且可进入地图
			for (Player fplayer : playerList) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(fplayer.getId());
				if (null == onlinePlayer) {
					ds.add(fplayer);
				} else {
					// The target map is always the requester's current team map, looked up from
					// the requester's map id.
					TeamMap map = mapService.getTeamMap(worldPlayer.getMapId());
					
					// For assist invites the normal entry checks are skipped and two other rules
					// apply, each of which can add the player to ds.
					if (playerType == PLAYER_TYPE_ASSIST) {
						// Map type 0 and the requester's map number select the candidate's record;
						// a missing record counts as star 0.
						PlayerMap playerBossmap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(fplayer.getId(), (byte) 0, map.getMapNum());
						int start = 0;
						if (null != playerBossmap) {
							start = playerBossmap.getStar();
						}

						// A candidate with star 1 on a difficulty 3 map is excluded from
						// assisting.
						if (start == 1 && map.getDifficulty() == 3) {
							ds.add(fplayer);
						}
						int assistTime = manager.getOperationParamService().getAssistTime();
						PlayerMapInfo playerMapInfo = manager.getPlayerMapService().getPlayerMapInfo(fplayer.getId());
						// A candidate whose assist count has reached the configured assist limit
						// is excluded.
						if (playerMapInfo.getAssistTimes() >= assistTime) {
							ds.add(fplayer);
						}
						continue;
					}
					
					// A candidate is kept only when the map check returns null and checkEntry
					// returns 0; any other result adds them to ds.
					String check = mapService.check(onlinePlayer, map);
					if (null == check) {
						int checkEntry = checkEntry(onlinePlayer.getPlayer(), map);
						if (0 == checkEntry) {
							continue;
						}
					}
					ds.add(fplayer);
				}
			}
			playerList.removeAll(ds);
			break;
		// 跨服玩家列表
		case 7:
			// Case 7 is case 4 with online friends only and no cross-server list for the guild
			// player type.
			if (playerType != PLAYER_TYPE_GUILD) {
				psiList = friendService.getOnlineCrossFriendList(worldPlayer);
			}
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);
			break;
		// 组队任务可邀请好友列表
		case 8:
			// Case 8 uses the open level of button 71 and never returns more than showNum players
			// in any branch.
			limitLevel = manager.getButtonInfoService().getOpenLevel(71);
			if(playerType == PLAYER_TYPE_HALL){
				List<WorldPlayer> onlineList = manager.getPlayerService().getOnlinePlayer();
				// Shuffling makes the hall sample random each time; the first showNum online
				// players with no hero team, enough level and invite state are taken.
				Collections.shuffle(onlineList); 
				for(WorldPlayer onlinePlayer : onlineList){
					if(onlinePlayer.getLevel() >= limitLevel
							&& onlinePlayer.getPlayer().getHeroTeamId()<= 0
							&& onlinePlayer.isCanInvite()){
						playerList.add(onlinePlayer.getPlayer());
						if(playerList.size() >= showNum){
							break;
						}
					}
				}
			}else if(playerType == PLAYER_TYPE_FRIEND){
				// Friends must be online, have hero team id exactly 0, meet the level and be
				// invitable.
				List<Friend> teamFriendList = manager.getFriendService().getFriendList(worldPlayer);
				for(Friend friend : teamFriendList){
					WorldPlayer onlinePlayer = playerService.getOnlinePlayer(friend.getFriendId());
					if(onlinePlayer != null && onlinePlayer.getPlayer() != null 
							&& onlinePlayer.getPlayer().getHeroTeamId() == 0 
							&& onlinePlayer.getPlayer().getLevel() >= limitLevel
							&& onlinePlayer.isCanInvite()){
						playerList.add(onlinePlayer.getPlayer());
					}
					// The size check runs after every friend, so the list stops growing once it
					// reaches showNum.
					if(playerList.size() >= showNum){
						break;
					}
				}	
			}else{
				
				// Every player type other than hall and friend falls into this branch and uses
				// guild members.
				List<GuildMember> guildMember = manager.getGuildService().getGuildMember(worldPlayer);
				for(GuildMember gm : guildMember){
					WorldPlayer onlinePlayer = playerService.getOnlinePlayer(gm.getPlayerId());
					if(onlinePlayer != null && onlinePlayer.getPlayer() != null 
							&& onlinePlayer.getPlayer().getHeroTeamId() == 0 
							&& onlinePlayer.getPlayer().getLevel() >= limitLevel
							&& onlinePlayer.isCanInvite() ){
						playerList.add(onlinePlayer.getPlayer());
					}
					if(playerList.size() >= showNum){
						break;
					}
				}	
			}
			break;
		// 公会对战邀请可邀请的好友列表
		case 9:
			// Case 9 lists guild members for a guild war invite, and sends nothing when the
			// requester has no guild.
			IGuildService guildService = manager.getGuildService();
			IGuildWarService guildWarService = manager.getGuildWarService();
			GuildInfo guild = guildService.getGuild(worldPlayer.getGuildId());
			if(guild == null){
				return;
			}
			GuildWarOpenMes getgwom = guildWarService.getgwom();
			// No reply is sent when there is no guild war message, it is not open, or its stage is
			// 4.
			if(getgwom == null || getgwom.getIsopen() == 0 || getgwom.getStage() == 4){
				return;
			}
			for(GuildMember guildMember : guild.getMembers()){
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(guildMember.getPlayerId());
				// A member is listed only if online, not the requester, not in the guild's member
				// id set, invitable and at least level 25.
				if(onlinePlayer != null && guildMember.getPlayerId() != worldPlayer.getId() 
						&& !guild.getMemberIds().contains(guildMember.getPlayerId())
						&& onlinePlayer.isCanInvite() 
						&& onlinePlayer.getLevel() >= 25){
					playerList.add(onlinePlayer.getPlayer());
				}
			}
			break;
		// 结拜申请邀请可邀请的好友列表
		case 10:
			// Case 10 appends the friends that pass getCanApplyChum.
			List<Player> canApplyChum = getCanApplyChum(worldPlayer);
			playerList.addAll(canApplyChum);
			break;
		// 11.三人排行榜匹配对手
		case USE_TYPE_TRIO_RANK_MATCH:
			// Case 11 takes local and cross-server candidates within the trio match radius of the
			// top level sent by the client.
			playerList = getTrioRankMatchPlayer(worldPlayer, playerType, getFriend.getTopLevel());
			psiList = getTrioRankMatchPlayer4Hall(worldPlayer, playerType, getFriend.getTopLevel());
			break;
		case USE_TYPE_FUNNY_MATCH:
			// Case 12 takes local candidates by player type and always adds cross-server friends
			// at the funny match open level.
			playerList = getFunnyMatchPlayer(worldPlayer, playerType);
			psiList = getFunnyMatchPlayer4Cross(worldPlayer, playerType);
			break;
		case USE_TYPE_GUILD_INVITE:
			playerList = getGuildInvitePlayer(worldPlayer, playerType);
			// Case 13 never offers cross-server players.
			psiList = Collections.emptyList();
			break;
		// 多人同服通用统招
		case USE_TYPE_TEAMWORLDBOSS_INVITE:
			// 查询循环必要条件
			limitLevel = manager.getButtonInfoService().getOpenLevel(148);

			// Case 14 uses the open level of button 148; hall players are checked for remaining
			// challenges inside getPlayerOnRoom.
			if(playerType == PLAYER_TYPE_HALL){
				playerList = getPlayerOnRoom(worldPlayer,false,limitLevel,getFriend.getUseType());
				break;
			}
			
			TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
			// 不是公会成员时加入跨服玩家
			if (playerType != PLAYER_TYPE_GUILD) {
				// Cross-server friends are then dropped if their stored challenge record shows no
				// attempts left.
				psiList = friendService.getOnlineCrossFriendListByLevelLimit(worldPlayer, limitLevel);

				// 去掉没有剩余挑战次数的跨服玩家
				List<String> hashKeys = new ArrayList<String>();
				// Hash field names are the player ids as strings, in the same order as psiList.
				for (PlayerSocialInfo pi : psiList) {
					hashKeys.add(String.valueOf(pi.getPlayerId()));
				}
				if (!hashKeys.isEmpty()) {
					IRedisService redisService = ServiceManager.getManager().getRedisService();
					String[] playerIds = hashKeys.toArray(new String[0]);
					// Values are paired with playerIds by position, so this relies on
					// getHashValues returning one value per key in key order.
					List<String> infoList = redisService.getHashValues("TEAMWORLDBOSS:CHALLENGE",playerIds);
					int i = 0;
					Set<Integer> deleteSet = new HashSet<Integer>();
					for (String info : infoList) {
						String playerId = playerIds[i];
						// A player with no stored record is kept.
						if (info != null) {
							try {
								// The stored value is JSON read into ServiceUtils.ParamInfo and
								// judged by the room's hasLeaveNum.
								ServiceUtils.ParamInfo paramInfo = (ServiceUtils.ParamInfo) JsonUtil.readValue(info, ServiceUtils.ParamInfo.class);
								if(!room.hasLeaveNum(paramInfo)){
									deleteSet.add(Integer.parseInt(playerId));
								}
							}catch (Exception e){
								// A record that fails to parse is logged and the player stays in
								// the list.
								log.error("",e);
							}

						}
						i++;
					}
					if(!deleteSet.isEmpty()){
						// Backwards removal by index keeps unvisited positions valid.
						for (int k = psiList.size() - 1; k >= 0; k--) {
							PlayerSocialInfo pi = psiList.get(k);
							if (deleteSet.contains(pi.getPlayerId())) {
								psiList.remove(k);
							}
						}
					}
				}


			}

			// Local candidates are cut by level and invite state, then kept only while online with
			// at least one challenge left in the room.
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			wp = null;
			// 循环剔除不满足条件的玩家
			for (int i = playerList.size() - 1; i >= 0; i--) {
				wp = manager.getPlayerService().getWorldPlayerById(playerList.get(i).getId());
				// 	玩家必须要达到制定等级，才可邀请
				if (wp.getLevel() < limitLevel) {
					playerList.remove(i);
				} else {
					if (!wp.isCanInvite()) {
						playerList.remove(i);
					} 
				}
			}
			
			ds = new HashSet<Player>();
			for (Player fplayer : playerList) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(fplayer.getId());
				if (null == onlinePlayer) {
					ds.add(fplayer);
				} else {
					// With no room every local candidate ends up in ds, so the local list is sent
					// empty.
					if (room != null) {
						if (room.getLeaveChallengeNum(onlinePlayer.getId()) > 0) {
							continue;
						}
					}
					// 没有剩余挑战次数
					ds.add(fplayer);
				}
			}
			playerList.removeAll(ds);
			break;
		// 双修可邀请列表
		case 15:
			// Case 15 takes all friends or guild members plus online cross-server friends, then
			// removes anyone offline, below the upgrade attribute open level, or with a positive
			// ShuangXiu value.
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ALL, playerType);
			psiList = friendService.getOnlineCrossFriendList(worldPlayer);
			UpgradeAttributeInfo attrInfo = ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(worldPlayer.getId());
			attrInfo.getReqShuangXiuSet();
			// Removal is by object, so a player removed by one check is simply not found by the
			// next.
			for (int i = playerList.size() - 1; i >= 0; i--) {
				player = playerList.get(i);
				if(!manager.getPlayerService().playerIsOnline(player.getId())){
					playerList.remove(player);
				}
				if(!ServiceManager.getManager().getUpgradeAttributeService().isOpen(player.getLevel())){
					playerList.remove(player);
				}
				PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(player.getId());
				if(socialInfo != null && socialInfo.getShuangXiu() > 0){
					playerList.remove(player);
				}
			}
			// Cross-server entries are dropped by the same ShuangXiu and open-level rules, without
			// an online check.
			for (int i = psiList.size() - 1; i >= 0; i--) {
				PlayerSocialInfo socialInfo = psiList.get(i);
				if(socialInfo.getShuangXiu() > 0){
					psiList.remove(socialInfo);
				}
				if(!ServiceManager.getManager().getUpgradeAttributeService().isOpen(socialInfo.getLevel())){
					psiList.remove(socialInfo);
				}
			}
			break;
		// 未定义
		default:
			break;
		}
		// useType is passed along because sendResult fills the tournament level column differently
		// for some types.
		sendResult(worldPlayer, playerList, psiList, getFriend.getUseType());
	}

	/**
	 * 组装获取到邀请玩家
	 * @param worldPlayer 玩家
	 * @return 可邀请玩家
	 */
	private List<Player> getGuildInvitePlayer(WorldPlayer worldPlayer, byte playerType) {

		// Only the friend player type gets candidates; every other type gets an empty list.
		if (playerType != PLAYER_TYPE_FRIEND) {
			return Collections.emptyList();
		}

		ServiceManager manager = ServiceManager.getManager();
		IFriendService friendService = manager.getFriendService();
		IGuildService guildService = manager.getGuildService();
		List<Player> onlineFriendList = null;
		Player player = null;
		int guildId = 0;
		// The guild open level is the minimum level a friend must have to be offered.
		int openLevel = guildService.getOpenLevel();

		// 获取在线好友列表
		onlineFriendList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);
		// 去除已有公会或没有达到等级的玩家
		for (int i = onlineFriendList.size() - 1; i >= 0; i--) {
			player = onlineFriendList.get(i);
			guildId = player.getGuildId();
			// 已有公会
			if (guildId > 0) {
				// Friends who already belong to a guild, shown by a positive guild id, are removed
				// before the level check.
				onlineFriendList.remove(i);
			} else if (player.getLevel() < openLevel) {
				onlineFriendList.remove(i);
			}
		}

		// 返回
		return onlineFriendList;
	}

	/**
	 * 组装获取到邀请玩家
	 * @param worldPlayer 玩家
	 * @return 可邀请玩家
	 */
	private List<Player> getFunnyMatchPlayer(WorldPlayer worldPlayer, byte playerType) {

		// Player types other than friend, guild and hall return this empty list.
		List<Player> playerList = new ArrayList<Player>();
		
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		IFunnyMatchService funnyMatchService = manager.getFunnyMatchService();
		IFriendService friendService = manager.getFriendService();
		Player player = null;
		// The funny match open level filters friends, guild members and hall players alike.
		int openLevel = funnyMatchService.getOpenLevel();

		if (playerType == PLAYER_TYPE_FRIEND || playerType == PLAYER_TYPE_GUILD) {
			// 获取在线好友列表
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			// 去除没有达到等级或不可邀请的玩家
			for (int i = playerList.size() - 1; i >= 0; i--) {
				player = playerList.get(i);

				// 未达到等级
				if (player.getLevel() < openLevel) {
					playerList.remove(i);
					continue;
				}

				// 判断是否已在队伍或出征
				int playerId = player.getId();
				// The live WorldPlayer is consulted so that players already in a team or out on an
				// expedition are excluded by isCanInvite.
				WorldPlayer worldPlayer0 = playerService.getWorldPlayerById(playerId);
				// 不可邀请
				if (!worldPlayer0.isCanInvite()) {
					playerList.remove(i);
				}
			}
		} else if (playerType == PLAYER_TYPE_HALL) {
			// 大厅获取可邀请好友
			playerList = getPlayerOnRoom(worldPlayer, true, openLevel, USE_TYPE_FUNNY_MATCH);
		} 

		// 返回
		return playerList;
	}

	/**
	 * 跨服好友
	 */
	private List<PlayerSocialInfo> getFunnyMatchPlayer4Cross(WorldPlayer worldPlayer, byte playerType) {
		// playerType is not used here, so cross-server friends are returned for every player type.
		ServiceManager manager = ServiceManager.getManager();
		IFriendService friendService = manager.getFriendService();
		IFunnyMatchService funnyMatchService = manager.getFunnyMatchService();
		// The service already limits the list to friends at or above this level.
		int openLevel = funnyMatchService.getOpenLevel();

		// 获取跨服好友
		return friendService.getOnlineCrossFriendListByLevelLimit(worldPlayer, openLevel);
	}
	
	/**
	 * 跨服好友
	 */
	private List<PlayerSocialInfo> getTrioRankMatchPlayer4Hall(WorldPlayer worldPlayer, byte playerType,int topLevel) {
		ServiceManager manager = ServiceManager.getManager();
		IFriendService friendService = manager.getFriendService();
		// The client's top level is the centre of the match window; playerType is not used.
		int matchLevel = topLevel;
		IButtonInfoService buttonInfoService = manager.getButtonInfoService();
		// Button 23 gives the trio rank match open level, also used by getTrioRankMatchPlayer.
		short openLevel = buttonInfoService.getOpenLevel(23);
		
		// 获取跨服好友
		List<PlayerSocialInfo> onlineCrossFriendList = friendService.getOnlineCrossFriendListByLevelLimit(worldPlayer, openLevel);
		// 筛选匹配等级在范围内的玩家
		for(int i = onlineCrossFriendList.size() - 1; i >= 0; i--){
			// Example: with top level 30 and radius 10, a friend at match level 40 stays and one
			// at 41 is removed.
			PlayerSocialInfo playerSocialInfo = onlineCrossFriendList.get(i);
			// 匹配等级差超出范围
			if(Math.abs(matchLevel - playerSocialInfo.getTrioRankMatchLevel()) > TRIO_RANK_MATCH_RADIUS){
				// Backwards removal by index keeps unvisited positions valid.
				onlineCrossFriendList.remove(i);
			}
		}
		
		return onlineCrossFriendList;
	}
	
	/**
	 * 组装获取到邀请玩家
	 * @param worldPlayer 玩家
	 * @return 可邀请玩家
	 */
	private List<Player> getTrioRankMatchPlayer(WorldPlayer worldPlayer, byte playerType,int topLevel) {

		// Player types other than friend, guild and hall return this empty list.
		List<Player> playerList = new ArrayList<Player>();
		
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		IFriendService friendService = manager.getFriendService();
		IButtonInfoService buttonInfoService = manager.getButtonInfoService();
		ITrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
		Player player = null;
		short openLevel = buttonInfoService.getOpenLevel(23);
		
		int matchLevel = topLevel;

		// Friends and guild members are checked for open level, then match level within the
		// radius, then invite state, stopping at the first failing rule.
		if (playerType == PLAYER_TYPE_FRIEND || playerType == PLAYER_TYPE_GUILD) {
			// 获取在线好友列表
			playerList = friendService.getFriendAndGuildMember(worldPlayer, ONLINE_TYPE_ONLINE, playerType);

			// 去除不满足条件的玩家
			for (int i = playerList.size() - 1; i >= 0; i--) {
				player = playerList.get(i);

				// 未达到等级
				if (player.getLevel() < openLevel) {
					playerList.remove(i);
					continue;
				}

				int playerId = player.getId();
				// The rating is read through the match service by player id rather than from the
				// Player bean.
				TrioRankMatchInfo playerTrioRankMatchInfo0 = trioRankMatchService.getPlayerTrioRankMatchInfo(playerId);
				int matchLevel0 = playerTrioRankMatchInfo0.getMatchLevel();
				// 匹配等级差超出范围
				if(Math.abs(matchLevel - matchLevel0) > TRIO_RANK_MATCH_RADIUS){
					// 不在范围
					playerList.remove(i);
					continue;
				}
				
				WorldPlayer worldPlayer0 = playerService.getWorldPlayerById(playerId);
				// 不可邀请
				if (!worldPlayer0.isCanInvite()) {
					playerList.remove(i);
				}
			}
		} else if (playerType == PLAYER_TYPE_HALL) {
			// 大厅玩家
			playerList = getHallPlayer4TrioRankMatch(worldPlayer, matchLevel, openLevel);
		} 

		// 返回
		return playerList;
	}

	/**
	 * Picks up to showNum random online players who are invitable, at or above openLevel, not the
	 * requester, and within TRIO_RANK_MATCH_RADIUS of matchLevel.
	 */
	private List<Player> getHallPlayer4TrioRankMatch(WorldPlayer worldPlayer,int matchLevel,int openLevel){
		Set<Player> set = new HashSet<>(showNum);
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		List<WorldPlayer> onlineList = playerService.getOnlinePlayer();
		// Shuffling before the scan makes the chosen players differ between requests.
		Collections.shuffle(onlineList);
		TrioRankMatchInfo playerTrioRankMatchInfo = null;
		int matchLevel0 = 0;
		for(WorldPlayer wPlayer : onlineList){
			// 玩家必须处于可邀请状态
			if(!wPlayer.isCanInvite()){
				continue;
			}
			
			// 检验玩家等级是否满足条件
			if(wPlayer.getLevel() < openLevel){
				continue;
			}
			
			// 玩家不可以是自己
			if(worldPlayer.getId() == wPlayer.getId()){
				continue;
			}
			
			// 三人排行匹配等级在指定范围内
			playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(wPlayer);
			matchLevel0 = playerTrioRankMatchInfo.getMatchLevel();
			if(Math.abs(matchLevel - matchLevel0) > TRIO_RANK_MATCH_RADIUS){
				// 不在范围
				continue;
			}
			
			set.add(wPlayer.getPlayer());
			
			// 数目限制
			if(set.size() >= showNum){
				break;
			}
		}
		// The result comes from a HashSet, so its order is not the shuffled order.
		return new ArrayList<>(set);
	}
	
	
	/**
	 * 获取符合结拜条件的好友
	 * @param worldPlayer 请求玩家
	 * @return 可申请结拜的好友
	 */
	public List<Player> getCanApplyChum(WorldPlayer worldPlayer) {
		// Returns the requester's friends who can be sent a sworn-brother application; a requester
		// below the button's open level gets an empty list.
		ServiceManager manager = ServiceManager.getManager();
		// 结婚服务
		IMarryService marryService = manager.getMarryService();
		PlayerService playerService = manager.getPlayerService();
		// 系统参数服务
		IOperationParamService operationParamService = manager.getOperationParamService();
		// 按钮信息服务
		ButtonInfo buttonInfo = manager.getButtonInfoService().getButtonInfo(ButtonInfoService.ID_87);
		// The same open level applies to both the requester and each friend.
		int openChum = buttonInfo.getOpenLevel();
		// 结拜所需的友好度
		int chumFriendNum = operationParamService.getChumFriendNum();
		// 获取请求玩家的好友列表
		IFriendService friendService = manager.getFriendService();
		// The full friend list is read with its friendship value, apply flag and chum state.
		FriendInfo friendInfo = friendService.getAllFriendList(worldPlayer.getId());
		Set<Friend> friendSet = friendInfo.getFriendSet();
		List<Player> list = new ArrayList<Player>();
		
		// The friend list is fetched before this level check, but for a low-level requester it is
		// not used.
		if(worldPlayer.getLevel() < openChum){
			return list;
		}
		
		// 移除不符合条件好友
		for (Friend friend : friendSet) {
			// A friend id with no Player record is skipped.
			Player player = playerService.getPlayerById(friend.getFriendId());
			if (player == null) {
				continue;
			}
			// 已经有申请的
			if(friend.getIsApply()){
				// A friend with a pending application, an existing chum bond, too little level or
				// too little friendship is skipped.
				continue;
			}
			// 已经是结拜的
			if(friend.getChum() == 1){
				continue;
			}
			// 好友未达到开启等级
			if (player.getLevel() < openChum) {
				continue;
			}
			// 友好度不够
			if(friend.getFriendNum() < chumFriendNum){
				continue;
			}
			// 配偶id
			if(worldPlayer.getPlayer().getCoupleId() == friend.getFriendId()){
				// The requester's spouse and anyone the requester is engaged to are also excluded.
				continue;
			}
			// 判断是否订婚 true 已经订婚 | false 没有订婚
			if (marryService.isEngaged(worldPlayer, friend.getFriendId())) {
				continue;
			}
			list.add(player);
		}
		
		return list;
	}
	
	/**
	 * 发送可邀请玩家列表
	 * @param worldPlayer 请求玩家
	 * @param useType 要使用的类型
	 */
	private void sendResult(WorldPlayer worldPlayer, List<Player> playerList, List<PlayerSocialInfo> psiList, byte useType) {
		// A null player list sends nothing; psiList is expected to be non-null.
		if (playerList == null) {
			return;
		}

		// The friend list is read once here to fill the friendship and chum columns for local
		// players.
		ServiceManager manager = ServiceManager.getManager();
		IFriendService friendService = manager.getFriendService();
		FriendInfo friendInfo = friendService.getAllFriendList(worldPlayer.getId());
		Set<Friend> friendSet = friendInfo.getFriendSet();
		// Each column gets exactly one entry per cross-server player, and at least one per local
		// player, so column lengths match the number of players.
		int size = playerList.size() + psiList.size();
		GetFriendOK ok = new GetFriendOK();
		List<Integer> playerId = new ArrayList<Integer>(size);
		List<String> playerName = new ArrayList<String>(size);
		List<Integer> level = new ArrayList<Integer>(size);
		List<Byte> sex = new ArrayList<Byte>(size);
		List<Integer> headItemId = new ArrayList<Integer>(size);
		List<Integer> faceItemId = new ArrayList<Integer>(size);
		List<Boolean> isMentoring = new ArrayList<Boolean>(size);
		List<Integer> playerFighting = new ArrayList<Integer>(size);
		List<Integer> friendNum = new ArrayList<Integer>(size);
		List<Byte> isOnline = new ArrayList<Byte>(size);
		List<Byte> vipLevel = new ArrayList<Byte>(size);
		List<Integer> tournamentLevel = new ArrayList<Integer>(size);
		List<Integer> colour = new ArrayList<Integer>(size);
		List<Integer> serverId = new ArrayList<Integer>(size);
		List<Integer> isChum = new ArrayList<Integer>(size);
		List<Integer> mentoringNum = new ArrayList<Integer>(size);
		List<Byte> couple = new ArrayList<>(size);
		int tempServerId;
		
		// Server ids of cross-server players are fetched in one batch keyed by their player ids as
		// strings.
		String[] hashKeys = new String[psiList.size()];
		for(int i = 0 ; i < psiList.size() ; i++){
			hashKeys[i] = String.valueOf(psiList.get(i).getPlayerId());
		}
		// 跨服玩家服务器id
		Map<Integer,Integer> serverIdMap = manager.getPlayerService().getPlayerServerIdMap(hashKeys);
		// Cross-server players come first in every column, followed by local players.
		for (PlayerSocialInfo psi : psiList) {
			playerId.add(psi.getPlayerId());
			playerName.add(psi.getName());
			level.add(psi.getLevel());
			sex.add(psi.getSex());
			headItemId.add(psi.getHeadId());
			faceItemId.add(psi.getFaceId());
			// Mentoring, friendship, chum and couple data are not looked up for cross-server
			// players and are sent as false or 0.
			isMentoring.add(false);
			playerFighting.add(psi.getFlighting());
			friendNum.add(0);
			isOnline.add((byte) ((psi.isOnline()) ? 1 : 0));
			vipLevel.add(psi.getVipLevel());
			// 三人排行匹配时发送匹配等级
			if (useType == USE_TYPE_TRIO_RANK_MATCH) {
				// For trio rank matching, the tournament level column carries the match level
				// instead.
				tournamentLevel.add(psi.getTrioRankMatchLevel());
			} else {
				tournamentLevel.add(psi.getTournamentLevel());
			}
			// 跨服玩家服务器id
			tempServerId = serverIdMap.get(psi.getPlayerId());
			// The batch map supplies the home server of each cross-server player.
			serverId.add(tempServerId);
			colour.add(psi.getHeadColor());
			isChum.add(0);
			mentoringNum.add(0);
			couple.add((byte) 0);
		}

		// 非跨服玩家
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		// Local players carry this server's id and have their relation data looked up per player.
		for (Player player : playerList) {
			playerId.add(player.getId());
			playerName.add(player.getName());
			level.add(player.getLevel());
			sex.add( player.getSex());
			headItemId.add(player.getHeadId());
			faceItemId.add(player.getFaceId());
			// Only a player in a mentoring bond with the requester gets a mentoring number.
			boolean mentoring = manager.getMentoringService().isMentoring(worldPlayer.getId(), player.getId());
			isMentoring.add(mentoring);
			IMentoringService mentoringService = manager.getMentoringService();
			int shiFuLevel = manager.getOperationParamService().getShiFuLevel();
			PlayerMentoring playerMentoring = null;
			if(mentoring){
				// The side at or above the master level is treated as the master whose mentoring
				// record is read. Example: with master level 50, a level 60 candidate's own record
				// is used; a level 30 candidate makes the requester's record be used.
				if(player.getLevel() >= shiFuLevel){
					playerMentoring = mentoringService.getMyMentoring(player.getId());
				}else{
					playerMentoring = mentoringService.getMyMentoring(worldPlayer.getId());
				}
			}
			if(playerMentoring == null){
				mentoringNum.add(0);
			}else{
				mentoringNum.add(playerMentoring.getMoralityLevel());
			}
			
			playerFighting.add(player.getFight());
			// friendn stays 0 for players not on the requester's friend list, such as guild
			// members or hall players.
			int friendn = 0;

			// flag ensures a non-friend still gets a 0 in the chum column so the columns stay
			// aligned.
			boolean flag = true;
			for (Friend friend : friendSet) {
				if (friend.getFriendId() == player.getId()) {
					flag = false;
					friendn = friend.getFriendNum();
					if (friend.getChum() == 1) {
						isChum.add(1);
					} else {
						isChum.add(0);
					}
				}
			}

			if (flag) {
				isChum.add(0);
			}

			friendNum.add(friendn);

			// Online state is rechecked per player rather than taken from how the list was built.
			if (!manager.getPlayerService().playerIsOnline(player.getId())) {
				isOnline.add((byte) 0);
			} else {
				isOnline.add((byte) 1);
			}
			vipLevel.add((byte) player.getVipLevel());
			// 组队任务
			if (useType == 8) {
				// For team quests the tournament level column carries the hero team count instead.
				tournamentLevel.add(player.getOutHeroTeamINum());
			} 
			// 三人排行榜对手
			else if(useType == USE_TYPE_TRIO_RANK_MATCH){
				// Trio rank matching sends the match level from the match service.
				TrioRankMatchInfo playerTrioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player.getId());
				tournamentLevel.add(playerTrioRankMatchInfo.getMatchLevel());
			}
			else {
				tournamentLevel.add(player.getTournamentLevel());
			}
			
			colour.add(player.getHeadcolour());
			tempServerId = Server.config.getServerId();
			serverId.add(tempServerId);
			// Couple column: 2 when married to the requester, 1 when engaged, 0 otherwise.
			if (marryService.isMarry(worldPlayer, player.getId())) {
				couple.add((byte)2);
			}else if (marryService.isEngaged(worldPlayer, player.getId())){
				couple.add((byte)1);
			}else {
				couple.add((byte)0);
			}
		}

		// Each column list is converted into a primitive array for the reply; isOnline is built
		// from bytes but sent as ints.
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setLevel(ServiceUtils.getInts(level.toArray()));
		ok.setSex(ServiceUtils.getBytes(sex.toArray()));
		ok.setHeadItemId(ServiceUtils.getInts(headItemId.toArray()));
		ok.setFaceItemId(ServiceUtils.getInts(faceItemId.toArray()));
		ok.setIsMentoring(ServiceUtils.getBooleans(isMentoring.toArray()));
		ok.setPlayerFighting(ServiceUtils.getInts(playerFighting.toArray()));
		ok.setFriendNum(ServiceUtils.getInts(friendNum.toArray()));
		ok.setIsOnline(ServiceUtils.getInts(isOnline.toArray()));
		ok.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
		ok.setTournamentLevel(ServiceUtils.getInts(tournamentLevel.toArray()));
		ok.setColour(ServiceUtils.getInts(colour.toArray()));
		ok.setServerId(ServiceUtils.getInts(serverId.toArray()));
		ok.setIsChum(ServiceUtils.getInts(isChum.toArray()));
		ok.setMentoringNum(ServiceUtils.getInts(mentoringNum.toArray()));
		ok.setCouple(ServiceUtils.getBytes(couple.toArray()));
		worldPlayer.sendData(ok);
	}
	
	
	/**
	 * 获取可邀请的大厅玩家
	 * @param worldPlayer 玩家对象
	 * @param isLevelFilter 是否按菜单等级过滤
	 * @param limitLevel 最低等级限制
	 * @param useType 使用类型
	 */
	private List<Player> getPlayerOnRoom(WorldPlayer worldPlayer ,boolean isLevelFilter,int limitLevel ,int useType) {
		// 存放玩家列表
		Set<Player> set = new HashSet<Player>(showNum);
		// Picks random online players as hall candidates; for use types other than 3, 6 and 14 it
		// stops at showNum and returns at once.
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IMapService mapService = ServiceManager.getManager().getMapService();

		// The shuffled list is the only source of randomness in which players are drawn.
		List<WorldPlayer> onlineList = playerService.getOnlinePlayer();
		// 打乱顺序,随机选取
		Collections.shuffle(onlineList);

		// 是否为高级菜单协战,是则保留大于5级的玩家,反之保留不大于5级的玩家!
		boolean isHight = false;
		// 低级菜单,由竞技场协战进入.高级菜单,由世界地图协战邀请进入!
		if (worldPlayer.getLevel() > 5) {
			// Same menu rule as case 3 in handle: above level 5 keeps only players above 5,
			// otherwise only players at 5 or below; applied only when isLevelFilter is true.
			isHight = true;
		}

		for (WorldPlayer wp : onlineList) {
			// 等级不足,排除
			if (wp.getLevel() < limitLevel) {
				// Checks run in order: level, menu band, invite state, then not the requester.
				continue;
			}

			// 过滤菜单等级差距
			if (isLevelFilter) {
				if (isHight) {
					if (wp.getLevel() <= 5) {
						continue;
					}
				} else {
					if (wp.getLevel() > 5) {
						continue;
					}
				}
			}

			//	玩家必须处于可邀请状态
			if (!wp.isCanInvite()) {
				continue;
			}

			// 玩家不可以是自己
			if (worldPlayer.getId() == wp.getId()) {
				continue;
			}
			set.add(wp.getPlayer());

			// 数目限制
			if (useType != 3 && useType != 6 &&
					useType != USE_TYPE_TEAMWORLDBOSS_INVITE && 
					set.size() >= showNum) {
				// For use types 3, 6 and 14 there is no cap here; every qualifying player is
				// collected so later steps can choose the best showNum.
				break;
			}
		}

		// Only use types 3, 6 and 14 go on to the extra filtering and trimming below.
		if (useType != 3 && useType != 6 && useType != USE_TYPE_TEAMWORLDBOSS_INVITE) {
			return new ArrayList<Player>(set);
		}

		// Type 6 drops players who went offline or who fail the map check or checkEntry for the
		// requester's current team map.
		if (useType == 6) {
			Set<Player> ds = new HashSet<Player>();
			for (Player player : set) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getId());
				//判断玩家是否在线
				if (null == onlinePlayer) {
					ds.add(player);
				} else {
					TeamMap map = mapService.getTeamMap(worldPlayer.getMapId());
					String check = mapService.check(onlinePlayer, map);
					if (null == check) {
						// 判断星级是否满足地图要求
						int checkEntry = checkEntry(player, map);
						// A checkEntry result of 0 keeps the player; -1 or -8 removes them.
						if (0 == checkEntry) {
							continue;
						}
					}
					ds.add(player);
				}
			}
			set.removeAll(ds);
		} else if (useType == USE_TYPE_TEAMWORLDBOSS_INVITE) {
			Set<Player> ds = new HashSet<Player>();
			// Type 14 keeps only online players with at least one challenge left; with no room
			// every player is dropped.
			TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
			for (Player player : set) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getId());
				//判断玩家是否在线
				if (null == onlinePlayer) {
					ds.add(player);
				} else {
					// 玩家必须有剩余挑战次数
					if(room != null && room.getLeaveChallengeNum(player.getId())>0){
						continue;
					}else{
						ds.add(player);
					}
				}
			}
			set.removeAll(ds);
		}
		// 过滤20秒内被自己邀请过的非好友、非本公会玩家
		Set<Player> deleteSet = new HashSet<Player>();
		// The recent-invite passes only run while more than showNum players remain, and never cut
		// below showNum.
		if (set.size() > showNum) {
			for (Player player : set) {
				// 剩余人数已满足显示个数
				if (set.size() - deleteSet.size() <= showNum) {
					// Example: 14 players and showNum 10 allow at most 4 removals in this pass.
					break;
				}
				// 上次邀请该玩家的时间
				long lastInviteTime = worldPlayer.getLastInviteTime(player.getId());

				// Players the requester invited within the last 20 seconds are dropped unless they
				// are a friend or in the requester's guild.
				long nowTime = System.currentTimeMillis();
				if (nowTime - lastInviteTime < 20000l) {
					// 是玩家的好友
					if (ServiceManager.getManager().getFriendService().isFriend(worldPlayer, player.getId())) {
						continue;
					}
					// 如果是自己公会
					if (player.getGuildId() > 0 && player.getGuildId() == worldPlayer.getGuildId()) {
						continue;
					}
					deleteSet.add(player);
				}
			}
		}
		
		// 移除过滤的玩家
		set.removeAll(deleteSet);
		// A fresh set is needed because the second pass counts its own removals against the
		// already shrunk set.
		deleteSet = new HashSet<Player>();
		// 过滤10秒内被邀请过的非好友、非本公会玩家
		if (set.size() > showNum) {
			for (Player player : set) {
				// 剩余人数已满足显示个数
				if (set.size() - deleteSet.size() <= showNum) {
					break;
				}
				
				// The second pass looks at when each candidate was last invited by anyone, using a
				// 10 second window.
				WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
				long lastBeInviteTime = onlinePlayer.getLastBeInviteTime();
				long nowTime = System.currentTimeMillis();
				if (nowTime - lastBeInviteTime < 10000l) {
					// 是玩家的好友
					if (ServiceManager.getManager().getFriendService().isFriend(worldPlayer, player.getId())) {
						continue;
					}
					// 如果是自己公会
					if (player.getGuildId() > 0 && player.getGuildId() == worldPlayer.getGuildId()) {
						continue;
					}
					deleteSet.add(player);
				}
			}
		}
		// 移除过滤的玩家
		set.removeAll(deleteSet);

		// 人数过多时逐个剔除等级差距最大的玩家
		if (useType == 3 || useType == 6 || useType == USE_TYPE_TEAMWORLDBOSS_INVITE) {
			// If still above showNum, the player with the largest gap from the requester is
			// removed one at a time until showNum remain.
			Player deletePlayer = null;
			int level = 0;
			int abs = 0;
			// The 10000 bound caps the loop; each pass removes one player, so it normally ends
			// once the set is down to showNum.
			for (int i = 0; i < 10000; i++) {
				if (set.size() > showNum) {
					deletePlayer = null;
					level = 0;
					for (Player player : set) {
						abs = 0;
						
						if (useType == 3) {
							// Use type 3 measures the gap in tournament level.
							abs = Math.abs(player.getTournamentLevel() - worldPlayer.getPlayer().getTournamentLevel());
						} else if (useType == 6 || useType == USE_TYPE_TEAMWORLDBOSS_INVITE) {
							
							// Use types 6 and 14 measure the gap in character level. Example:
							// requester level 40, candidates at 20 and 55 have gaps 20 and 15, so
							// the level 20 player goes first.
							abs =  Math.abs(player.getLevel() - worldPlayer.getPlayer().getLevel());
						}
						
						// The first player always becomes the initial pick; later players replace
						// it only with a strictly larger gap, so ties keep the earlier one.
						if (null != deletePlayer && abs <= level) {
							continue;
						}
						deletePlayer = player;
						level = abs;
					}
					if (null != deletePlayer) {
						set.remove(deletePlayer);
					}
				} else {
					break;
				}
			}
		}
		// The result comes from a HashSet, so its order is not meaningful.
		return new ArrayList<Player>(set);
	}
	
	/**
	 * 验证是否已经打到最高星级
	 */
	public int checkEntry(Player player, TeamMap teamMap) {
		// Returns -1 for a null player or map, -8 when the star count is too low, and 0 when entry
		// is allowed.
		if (null == player || null == teamMap) {
			// 参数错误
			return -1;
		}
		// Map type 0 and the team map's number select the player's record; a missing record counts
		// as star 0.
		PlayerMap playerBossmap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 0,teamMap.getMapNum());

		int start = 0;
		if (null != playerBossmap) {
			start = playerBossmap.getStar();
		}
		
		// The star must be at least difficulty minus one. Example: on difficulty 3, star 2 passes
		// and star 1 returns -8.
		if (start < teamMap.getDifficulty() - 1) {
			// 未达到最高星级
			return -8;
		}
		
		return 0;
	}
}
