/*
 * Handles a request from a guild member with install permission to place another online guild
 * member into one of three war teams, during guild war stage 3 on the guild's match day. Inside a
 * lock on the guild, it clears the player's old slot in the inRoomMember arrays. It then either
 * fills a free slot in the team's existing room or reserves a pending room under id 0. If a
 * placement is refused, the old slot is restored before the exception is thrown. After the lock,
 * it sends a room-create or room-join message to the room skeleton, carrying the old room and team
 * index, and refreshes the requester's guild room view.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.InstallMember;
import com.privelix.empire.protocol.data.room.CrossCreateWarRoom;
import com.privelix.empire.protocol.data.room.CrossSelectWarRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * 安排成员上阵
 */
public class InstallMemberHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null) {
			return;
		}
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		IGuildService guildService = ServiceManager.getManager().getGuildService();

		InstallMember im = (InstallMember)data;
		GuildInfo guild = guildService.getGuild(player.getGuildId());

		// The permission check is on the requesting player; a refusal is reported with the
		// CAN_NOT_INSTALL text in the requester's language.
		boolean canInstall = guildService.canInstall(guild, player.getId());
		if (!canInstall) {
			//玩家权限不够
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "CAN_NOT_INSTALL"), 0, worldPlayer.getClient().getSessionId(), 
					data.getType(), data.getSubType());
		}
		Calendar calendar = Calendar.getInstance();
		// The day of the month maps to a match number: days 15 to 20 give 1 to 6. Any other day
		// leaves num at 1. For example, on the 17th num is 3, so only a guild whose fight info has
		// num 3 goes on.
		int i = calendar.get(Calendar.DAY_OF_MONTH);
		int num=1;
		GuildFightInfo gfi = guildWarService.getInfoByGuildId(player.getGuildId());
		GuildWarOpenMes getgwom = guildWarService.getgwom();
		// The request is dropped silently when the guild has no fight info, there is no open
		// message, the war is not open, or the stage is not 3.
		if (gfi==null||getgwom==null||getgwom.getIsopen()!=1||getgwom.getStage()!=3) {
			return;
		}
		switch (i) {
		case 15:
			num=1;
			break;
		case 16:
			num=2;
			break;
		case 17:
			num=3;
			break;
		case 18:
			num=4;
			break;
		case 19:
			num=5;
			break;
		case 20:
			num=6;
			break;
		default:
			break;
		}
		if (gfi.getNum()!=num) {//验证今天是否为本战盟的比赛日
			return;
		}
		// Only team indexes 0, 1 and 2 are accepted.
		if (im.getTeamIndex()<0||im.getTeamIndex()>=3) {
			return;
		}
		// roomId 0 means a room must be created. oldRoomId and oldIndex stay -1 when the player
		// had no earlier placement. oldSlots and oldSlot remember the cleared slot so the refusal
		// paths can put the player back.
		int roomId = 0;
		int oldRoomId = -1;
		int oldIndex = -1;
		Integer[] oldSlots = null;
		int oldSlot = -1;
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// The target must be online, because its profile fills the outgoing room message.
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(im.getPid());
		if (onlinePlayer == null) {
			return;
		}
		// Locking the guild keeps concurrent install requests for the same guild from interleaving
		// changes to its room maps.
		synchronized (guild) {
			Set<Integer> memberIds = guild.getMemberIds();
			if (!memberIds.contains(im.getPid())) {
				return;
			}
			Map<Integer, Integer> roomIdMap = guild.getRoomIdMap();
			Map<Integer, Integer[]> inRoomMember = guild.getInRoomMember();
			// Each room's member array is scanned for the player. In each array only the first
			// matching slot is set to 0 (empty). If several rooms hold the player, oldRoomId ends
			// as the last one found.
			for (Map.Entry<Integer, Integer[]> entry : inRoomMember.entrySet()) {
				boolean flag = false;
				if (entry.getValue()==null) {
					continue;
				}
				int in = 0;
				for(Integer pid : entry.getValue())
				{
					if (pid==im.getPid()) {
						flag = true;
						oldRoomId = entry.getKey();
						//从原房间删除数据
						break;
					}
					in++;
				}
				if (flag) {
					oldSlots = entry.getValue();
					oldSlot = in;
					entry.getValue()[in] =0;
				}
			}
			// This is a reverse lookup from room id to team index. oldIndex becomes the team whose
			// room id equals oldRoomId, or stays -1 if none does.
			for(Map.Entry<Integer, Integer> entry:roomIdMap.entrySet()){
				if(entry.getValue() == oldRoomId){
					oldIndex = entry.getKey();
				}
			}
			// A team mapped to room 0 still has its room pending creation, so the placement is
			// refused and the player's old slot is restored.
			if (roomIdMap.containsKey(im.getTeamIndex())&&roomIdMap.get(im.getTeamIndex())==0) {
				if (oldSlots != null) {
					oldSlots[oldSlot] = im.getPid();
				}
				throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "INSTALL_MEMBER"), 0, worldPlayer.getClient().getSessionId(), 
						data.getType(), data.getSubType());
			}
			if (roomIdMap.containsKey(im.getTeamIndex())&& roomIdMap.get(im.getTeamIndex())!=0) {
				boolean flag = true;
				Integer rid = roomIdMap.get(im.getTeamIndex());
				Integer[] integers = inRoomMember.get(rid);
				// The first slot holding 0 takes the player; null slots are skipped. For example,
				// [5, 0, 0] becomes [5, pid, 0], and roomId becomes the team's nonzero room id.
				for(int slot = 0; slot < integers.length; slot++){
					Integer index = integers[slot];
					if(index != null && 0 == index){
						integers[slot] = im.getPid();
						inRoomMember.put(rid,integers);
						//roomId 为0代表没有房间
						roomId = roomIdMap.get(im.getTeamIndex());
						flag=false;
						break;
					}
				}
				// All slots were taken, so the old slot is restored and the request is refused
				// with TEAM_ENOUGHT.
				if (flag) {
					if (oldSlots != null) {
						oldSlots[oldSlot] = im.getPid();
					}
					throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "TEAM_ENOUGHT"), 0, worldPlayer.getClient().getSessionId(), 
							data.getType(), data.getSubType());
				}
			}else {
				// Only one room can wait for creation at a time, because it is stored under key 0.
				if (roomIdMap.containsValue(0)) {
					if (oldSlots != null) {
						oldSlots[oldSlot] = im.getPid();
					}
					throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "INSTALL_MEMBER"), 0, worldPlayer.getClient().getSessionId(), 
							data.getType(), data.getSubType());
				}
				// The new pending room holds the player in slot 0, with the two other slots empty
				// (0).
				Integer[] members = new Integer[3];
				members[0]=im.getPid();
				members[1]=0;
				members[2]=0;
				//roomId为0代表需要创建房间
				roomId = 0;
				inRoomMember.put(roomId, members);
				// The team now maps to room 0; the checks above use this to refuse further
				// requests until the room exists.
				roomIdMap.put(im.getTeamIndex(), roomId);
			}
		}
		// roomId is still 0 only on the pending-room path; the existing-room path has set it to
		// the real id.
		if (roomId==0) {
			CrossCreateWarRoom ccwr = new CrossCreateWarRoom();
			// The requester is the chairman, while the player fields describe the installed
			// member. Mode, channel and password are fixed values for guild war rooms.
			ccwr.setChairman(worldPlayer.getId());
			ccwr.setTeamIndex(im.getTeamIndex());
			ccwr.setSessionId(Server.config.getServerId());
			ccwr.setRoomName("");
			ccwr.setBattleMode(1);
			ccwr.setNumMode(3);
			ccwr.setPassWord("-1");
			ccwr.setStartMode(1);
			ccwr.setRoomChannel(8);
			ccwr.setPlayerId(onlinePlayer.getId());
			ccwr.setName(onlinePlayer.getName());
			ccwr.setSex(onlinePlayer.getSex());
			ccwr.setLevel(onlinePlayer.getLevel());
			ccwr.setSportsLevel(onlinePlayer.getPlayer().getTournamentLevel());
			ccwr.setSportsExp(onlinePlayer.getPlayer().getTournamentIntegral());
			ccwr.setBattlePalyNum(onlinePlayer.getPlayer().getBattlePalyNum());
			ccwr.setBattleWinNum(onlinePlayer.getPlayer().getBattleWinNum());
			ccwr.setHas1V1(onlinePlayer.isHas1V1());
			ccwr.setHeadId(onlinePlayer.getHeadId());
			ccwr.setFaceId(onlinePlayer.getFaceId());
			ccwr.setBodyId(onlinePlayer.getBodyId());	
			ccwr.setWeaponId(onlinePlayer.getWeaponId());
			ccwr.setWingId(onlinePlayer.getWingId());
			ccwr.setWeaponJson(onlinePlayer.getWeapon().getPropertyJson());
			ccwr.setWeaponLevel(onlinePlayer.getWeaponLevel());
			ccwr.setVipLevel(onlinePlayer.getVIPLevel());
			ccwr.setTitle(onlinePlayer.getPlayerTitle());
			ccwr.setFighting(onlinePlayer.getFighting());
			ccwr.setPetJson(onlinePlayer.getPetJson());
			ccwr.setMatchId(onlinePlayer.getMatchId());
			ccwr.setBodycolour(onlinePlayer.getBodyColour());
			ccwr.setHeadcolour(onlinePlayer.getHeadColour());
			// outRoomId and outIndex are -1 when the player was not placed before.
			ccwr.setOutRoomId(oldRoomId);
			ccwr.setOutIndex(oldIndex);
			ccwr.setGuildId(guild.getId());
			ccwr.setMatchLevel(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(onlinePlayer).getMatchLevel());
			ServiceManager.getManager().getRoomSkeleton().send(ccwr);
		}else {
			// The join message names the existing room and the target team index.
			CrossSelectWarRoom cswr = new CrossSelectWarRoom();
			cswr.setSessionId(Server.config.getServerId());
			cswr.setChairman(player.getId());
			cswr.setRoomId(roomId);
			cswr.setPlayerId(onlinePlayer.getId());
			cswr.setName(onlinePlayer.getName());
			cswr.setSex(onlinePlayer.getSex());
			cswr.setLevel(onlinePlayer.getLevel());
			cswr.setSportsLevel(onlinePlayer.getPlayer().getTournamentLevel());
			cswr.setSportsExp(onlinePlayer.getPlayer().getTournamentIntegral());
			cswr.setBattlePalyNum(onlinePlayer.getPlayer().getBattlePalyNum());
			cswr.setBattleWinNum(onlinePlayer.getPlayer().getBattleWinNum());
			cswr.setHas1V1(onlinePlayer.isHas1V1());
			cswr.setHeadId(onlinePlayer.getHeadId());
			cswr.setFaceId(onlinePlayer.getFaceId());
			cswr.setBodyId(onlinePlayer.getBodyId());	
			cswr.setWeaponId(onlinePlayer.getWeaponId());
			cswr.setWingId(onlinePlayer.getWingId());
			cswr.setWeaponJson(onlinePlayer.getWeapon().getPropertyJson());
			cswr.setWeaponLevel(onlinePlayer.getWeaponLevel());
			cswr.setVipLevel(onlinePlayer.getVIPLevel());
			cswr.setTitle(onlinePlayer.getPlayerTitle());
			cswr.setFighting(onlinePlayer.getFighting());
			cswr.setPetJson(onlinePlayer.getPetJson());
			cswr.setMatchId(onlinePlayer.getMatchId());
			cswr.setHeadcolour(onlinePlayer.getHeadColour());
			cswr.setBodycolour(onlinePlayer.getBodyColour());
			cswr.setOutRoomId(oldRoomId);
			cswr.setIndex(im.getTeamIndex());
			cswr.setOutIndex(oldIndex);
			cswr.setMatchLevel(ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(onlinePlayer).getMatchLevel());
			
			ServiceManager.getManager().getRoomSkeleton().send(cswr);
		}
		// The requester's guild room view is refreshed after either message is sent.
		guildWarService.sendGuildRoom(worldPlayer);
	}
}
