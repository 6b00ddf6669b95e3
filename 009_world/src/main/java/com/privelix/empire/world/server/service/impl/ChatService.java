/*
 * Chat routing for the world server: it builds ReceiveMessage packets and delivers them to one
 * player, a channel broadcast, a battle, room or team, or another server. Players join and leave
 * named broadcast channels through SyncChannels packets written to the connect session that holds
 * them, which getPlayerSession finds. Guild channels are set up by initPlayerChannels and map
 * channels move with changeMapChannel, so broadcasts on those names reach only current members.
 * Whispers to offline players on this server wait in the in-memory playerOfflineMessage map until
 * sendOfflineMessage drains it. System notices share one pattern: set the system sender name, set
 * chat type and subtype, serialize, and broadcast on the world channel.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.chat.SyncChannels;
import com.privelix.empire.protocol.data.server.BroadCast;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.thread.ConnectThread;
import com.privelix.protocol.ProtocolManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds one mutable field, the offline-message map, and every other member is a constant or
 * stateless, so all queued offline whispers live in this single instance.
 */
public class ChatService {

	Logger				log			= Logger.getLogger(ChatService.class);
	Logger				chatLog		= Logger.getLogger("chatLog");

	/**
	 * Byte channel codes go inside ReceiveMessage for the client, while the String names below
	 * name the broadcast groups that sessions subscribe to; the two sets are separate, and both
	 * must be set when sending.
	 */
	public static final byte CHANNEL_WOELD		= 0x00;
	public static final byte CHANNEL_CURRENT	= 0x01;
	public static final byte CHANNEL_GUILD		= 0x02;
	public static final byte CHANNEL_TEAM		= 0x03;
	public static final byte CHANNEL_WHISPER	= 0x04;
	public static final byte CHANNEL_SYSTEM		= 0x05;
	public static final byte CHANNEL_COLOR		= 0x06;

	// 聊天 判断
	public static final int CHAT_STATUS1 = 1 ;
	public static final int CHAT_STATUS2 = 2 ;
	public static final int CHAT_STATUS3 = 3 ;
	
	SimpleDateFormat timeSF = new SimpleDateFormat("MM-dd HH:mm");
	// 频道
	public static final String CHAT_WORLD_CHANNEL = "WORLD";
	public static final String CHAT_GUILD_CHANNEL = "GUILD";
	public static final String CHAT_CURRENT_CHANNEL = "CURRENT";
	/**
	 * Keyed by receiver player id, each queue holds whispers that arrived while that player was
	 * offline; addOfflineMessage caps a queue at 50 entries.
	 */
	private Map<Integer, Queue<ReceiveMessage> > playerOfflineMessage = new HashMap<Integer, Queue<ReceiveMessage>>();
	
	/**
	 * Players without a guild (id 0 or below) join nothing here; map channels are added later
	 * through changeMapChannel.
	 */
	public void initPlayerChannels(WorldPlayer player) {
		if (player.getGuildId() > 0) {
			String[] ret = { CHAT_GUILD_CHANNEL + "_" + player.getGuildId() };
			addToChannels(player.getId(), ret, new String[] {});
		}
	}

	/**
	 * Nothing is sent if no connect session holds the player, so the channel change is lost for a
	 * player who is not connected.
	 */
	public void changeMapChannel(WorldPlayer player, int oldMapId, int newMapId) {
		ConnectSession session = this.getPlayerSession(player.getId());
		if (session == null) return;
		// Leaving map 86 clears the wedding hall id, which sendMessageToCurrent checks, so later
		// current-channel chat no longer goes to the old hall.
		if (newMapId != 86) {
			player.setWeddingHallId(0);
		}
		SyncChannels sync = new SyncChannels();
		sync.setToSession(session.getPlayerSessionId(player.getId()));
		// Map 0 and the special scenes have no map broadcast channel, so an empty add list is
		// sent; moving from map 29 to map 12 with guild 7 adds CURRENT_12 and removes
		// CURRENT_29_7.
		if (newMapId==0||isSpecialCurrentId(newMapId)) {
			sync.setAdd(new String[] {});
		} else {
			sync.setAdd(new String[] { this.getSceneId(player, newMapId) });
		}
		// The removed name is rebuilt from the player's current guild or hero team id, so it
		// matches the joined name only while that id is unchanged since joining.
		if (oldMapId==0||isSpecialCurrentId(oldMapId)) {
			sync.setRemove(new String[] {});
		} else {
			sync.setRemove(new String[] { this.getSceneId(player, oldMapId) });
		}
		
		session.write(sync);
	}
	
	/**
	 * Map 29 channels are split by guild id and map 157 channels by hero team id, so players on
	 * those maps hear only their own group; for example, map 29 with guild 7 gives CURRENT_29_7.
	 */
	public String getSceneId(WorldPlayer player, int mapId) {
		String sceneId = CHAT_CURRENT_CHANNEL + "_" + mapId;
		if (mapId == 29) {
			sceneId = sceneId + "_" + player.getGuildId();
		}
		if(mapId == 157){
			sceneId = sceneId + "_" +player.getPlayer().getHeroTeamId();
		}
		return sceneId;
	}

	/**
	 * Scenes in this list get no map broadcast channel; current-channel chat there goes through
	 * battle, room, wedding hall or guild war routing in sendMessageToCurrent.
	 */
	private boolean isSpecialCurrentId(int sceneId) {
		if (sceneId==4) return true;
		if (sceneId ==16) return true;
		if( sceneId ==86) return true;
		if (sceneId==91) return true;
		if (sceneId==138) return true;
		if (sceneId==141) return true;
		if (sceneId==164) return true;
		if (sceneId==174) return true;
		if (sceneId==244) return true;
		return false;
	}

	/**
	 * Writes one SyncChannels packet that adds and removes channel names in a single step; does
	 * nothing if no session holds the player.
	 */
	public void addToChannels(int playerId, String[] inChannel,
			String[] outChannel) {
		ConnectSession session = this.getPlayerSession(playerId);
		if (session == null) return;
		SyncChannels sync = new SyncChannels();
		sync.setToSession(session.getPlayerSessionId(playerId));
		sync.setAdd(inChannel);
		sync.setRemove(outChannel);
		session.write(sync);
	}

	/**
	 * Behaves the same as addToChannels: one packet with both lists, sent to the player's session
	 * if one exists.
	 */
	public void syncChannels(int playerId, String[] aChannels,
			String[] rChannels) {
		ConnectSession session = this.getPlayerSession(playerId);
		if (session == null) return;
		SyncChannels sync = new SyncChannels();
		sync.setToSession(session.getPlayerSessionId(playerId));
		sync.setAdd(aChannels);
		sync.setRemove(rChannels);
		session.write(sync);
	}

	/**
	 * Scans the connect service's session array in order and returns the first non-null session
	 * that knows the player, where a player session id of -1 means unknown; returns null if none
	 * does.
	 */
	private ConnectSession getPlayerSession(int playerId) {
		ConnectSession reSession = null;
		ConnectThread connectService = ServiceManager.getManager()
				.getConnectService();
		ConnectSession[] connectionSessions = connectService.getConnectSession();
		for (ConnectSession session : connectionSessions) {
			if (session == null) {
				continue;
			}
			if (session.getPlayerSessionId(playerId) != -1) {
				reSession = session;
				break;
			}
		}
		return reSession;
	}

	/**
	 * Stamps sender, receiver and time, then delivers locally or forwards to the server that
	 * getPlayerServerId reports for the receiver.
	 */
	public void sendMessageToPlayer(ReceiveMessage receiveMessage,
			WorldPlayer player, int playerId) {
		int playerServer = ServiceManager.getManager().getPlayerService()
				.getPlayerServerId(playerId);
		receiveMessage.setSendId(player.getId());
		receiveMessage.setReveId(playerId);
		receiveMessage.setTime(getTime());

		if (Server.config.getServerId() == playerServer) {
			WorldPlayer receivePlayer = ServiceManager.getManager()
					.getPlayerService().getOnlinePlayer(playerId);

			// An offline receiver on this server gets the whisper queued with an empty receiver
			// name; sendOfflineMessage fills in the name when the player comes online.
			if (null == receivePlayer) {
				receiveMessage.setReveName("");
				addOfflineMessage(playerId, receiveMessage);
			} else {
				receiveMessage.setReveName(receivePlayer.getName());
				receivePlayer.sendData(receiveMessage);
			}
		} else { // 转发到其它服务器
			// Forwarding happens only between servers in the same cross team; otherwise the
			// message is dropped with no reply to the sender.
			if (Server.config.getCrossTeam() != Server.config.getCrossTeam(playerServer)) {
				return;
			}
			// On forward, the server id field carries the target server.
			receiveMessage.setServerId(playerServer);
			ServiceManager.getManager().getChatSkeleton().send(receiveMessage);
		}
	}
	/**
	 * 聊天同步其它服务器聊聊信息
	 * @param receiveMessage
	 */
	public void synMessageToPlayer(ReceiveMessage receiveMessage) {
		// Runs on the receiving side of a forwarded whisper and sets the server id to the sender's
		// server, so here the field means the origin, not the target.
		WorldPlayer receivePlayer = ServiceManager.getManager()
				.getPlayerService().getOnlinePlayer(receiveMessage.getReveId());
		int sendId = receiveMessage.getSendId();
		int playerServer = ServiceManager.getManager().getPlayerService()
				.getPlayerServerId(sendId);
		receiveMessage.setServerId(playerServer);
		if (null == receivePlayer) {
			int reveId = receiveMessage.getReveId();
			// An offline receiver gets the message queued unless the sender id is 0, in which case
			// it is dropped.
			if (0==sendId) return;
			addOfflineMessage(reveId,receiveMessage);
		} else {
			receiveMessage.setReveName(receivePlayer.getName());
			receivePlayer.sendData(receiveMessage);
		}
	}

	/**
	 * Broadcasts an already-built message on the world channel without charging an item or
	 * changing any field.
	 */
	public void synMessageToWorld(ReceiveMessage message) {
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(message)
				.getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
	}

	/**
	 * World-channel messages cost one item 114, and any other channel costs item 115; the item is
	 * checked before it is used.
	 */
	public void sendMessageToWorld(ReceiveMessage receiveMessage, WorldPlayer player) {
		receiveMessage.setTime(getTime());
		int hornId = receiveMessage.getChannel() == CHANNEL_WOELD ? 114 : 115;
		IPlayerItemService playerItemSetvice = ServiceManager.getManager()
				.getPlayerItemService();
		// Without the item, the same message object is turned into a system notice addressed back
		// to the sender, so nothing reaches other players.
		if (!playerItemSetvice.enoughByItemId(player, hornId, 1)) {
			receiveMessage.setChannel(CHANNEL_SYSTEM);
			receiveMessage.setSendName(GameMessageService.getGameMessage(
					player.getLanguage(), "SYSNAME_MESSAGE"));
			receiveMessage.setReveId(player.getId());
			receiveMessage.setReveName(player.getName());
			receiveMessage.setMessage(GameMessageService.getGameMessage(
					player.getLanguage(), "CHAT_LABA"));
			player.sendData(receiveMessage);
		} else {
			// One item is consumed before sending; world-channel messages are then broadcast
			// locally, and other channels go through the chat skeleton.
			playerItemSetvice.usePlayerItemByItemId(player, hornId, 1, 52005);
			receiveMessage.setSendId(player.getId());
			if (receiveMessage.getChannel() == CHANNEL_WOELD) {
				BroadCast broadCast = new BroadCast();
				broadCast.setChannel(CHAT_WORLD_CHANNEL);
				broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
						.getPacketByteArray());
				ServiceManager.getManager().getConnectService()
						.broadcast(broadCast);
			} else {
				ServiceManager.getManager().getChatSkeleton()
						.send(receiveMessage);
			}
		}
	}

	/**
	 * Instead of one connect-service broadcast, each non-null session gets its own packet, built
	 * again per session with the same content.
	 */
	public void sendBulletinToWorld(String content, String receiveName, boolean isColor) {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		for (ConnectSession connectSession : connectSessions) {
			if (connectSession == null) {
				continue;
			}
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setTime(getTime());
			receiveMessage.setChatType((byte) 1);
			receiveMessage.setChatSubType((byte) 1);
			// Coloured bulletins use the colour channel with subtype 2; plain ones use the system
			// channel with subtype 1.
			if(isColor){
				receiveMessage.setChannel(CHANNEL_COLOR);
				receiveMessage.setChatSubType((byte)2);
			}else{
				receiveMessage.setChannel(CHANNEL_SYSTEM);
			}
			receiveMessage.setSendName(GameMessageService.getGameMessage("",
					"SYSNAME_MESSAGE"));
			// The receiver id is set only when the name matches a known player; the receiver name
			// is always copied as given, or as "" when null.
			if (null != receiveName && receiveName.length() > 0) {
				Player player = ServiceManager.getManager().getPlayerService().getPlayerByName(receiveName);
				if(null != player){
					receiveMessage.setReveId(player.getId());
				}
			}
			// Carriage returns and line feeds are removed so the bulletin shows on one line.
			receiveMessage.setMessage(content.replace("\r", "").replace("\n", ""));
			receiveMessage.setReveName(receiveName == null ? "" : receiveName);
			receiveMessage.setSendFaceId(0);
			receiveMessage.setSendHeadId(0);
			receiveMessage.setSendSex((byte) 2);
			
			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			connectSession.write(broadCast);
		}
	}
	
	// 结婚 聊聊公告
	public void sendBulletinToWorld(String content, String receiveName,
			int marryType) {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		for (ConnectSession connectSession : connectSessions) {
			if (connectSession == null) {
				continue;
			}
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setTime(getTime());
			receiveMessage.setChannel(CHANNEL_SYSTEM);
			receiveMessage.setSendName(GameMessageService.getGameMessage("",
					"SYSNAME_MESSAGE"));
			// The name is looked up with getWorldPlayerByName here, while the other bulletin uses
			// getPlayerByName; an unmatched name leaves the receiver id unset.
			if (null != receiveName && receiveName.length() > 0) {
				WorldPlayer player = ServiceManager.getManager()
						.getPlayerService().getWorldPlayerByName(receiveName);
				if (null != player) {
					receiveMessage.setReveId(player.getId());
				}
			}
			// Removes the MERRY_MARK marker before sending; the replacement is stored back into
			// content, and repeating it on later sessions changes nothing.
			content = content.replace("MERRY_MARK", "");
			receiveMessage.setChatType((byte) 2);
			receiveMessage.setChatSubType((byte) marryType);
			receiveMessage.setMessage(content.replace("\r", "").replace("\n",
					""));
			receiveMessage.setReveName(receiveName == null ? "" : receiveName);
			receiveMessage.setSendHeadId(0);
			receiveMessage.setSendFaceId(0);
			receiveMessage.setSendSex((byte) 2);

			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			connectSession.write(broadCast);
		}
	}

	/**
	 * Sends only to this player, with the system sender name in the player's own language; no
	 * receiver id is set.
	 */
	public void sendSystemMessage(WorldPlayer worldPlayer, String content) {
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setChatType((byte) 0);
		receiveMessage.setChatSubType((byte) 1);
		receiveMessage.setTime(getTime());
		receiveMessage.setChannel(CHANNEL_SYSTEM);
		receiveMessage.setSendName(GameMessageService.getGameMessage(
				worldPlayer.getLanguage(), "SYSNAME_MESSAGE"));
		receiveMessage.setReveName(worldPlayer.getName());
		receiveMessage.setMessage(content);
		worldPlayer.sendData(receiveMessage);
	}

	/**
	 * Current-channel chat: in special scenes it goes to the player's battle, room, wedding hall
	 * or guild war, checked in that order, and elsewhere it is broadcast on the map channel from
	 * getSceneId.
	 */
	public void sendMessageToCurrent(ReceiveMessage receiveMessage,
			WorldPlayer player) {
		receiveMessage.setTime(getTime());
		receiveMessage.setSendId(player.getId());
		// In a special scene with no battle, room or wedding hall, and not scene 174, the message
		// is not sent anywhere.
		if (isSpecialCurrentId(player.getMainSceneId())) {
			if (player.getBattleId() != 0) {
				ServiceManager.getManager().getBattleTeamService()
						.sendMessageToBattleService(receiveMessage,
								player.getBattleId());
			} else if (player.getRoomId() > 0) {
				ServiceManager.getManager().getRoomService()
						.sendMessageToRoomService(receiveMessage,
								player.getRoomId());
			} else if (player.getWeddingHallId() > 0) {
				ServiceManager.getManager().getMarryService()
						.sendMessageToRoom(receiveMessage, player.getWeddingHallId());
			} else if (player.getMainSceneId()==174) {
				ServiceManager.getManager().getGuildWarService().sendMessage(receiveMessage,player.getId());
			}
		} else {
			BroadCast broadCast = new BroadCast();
			// The channel name comes from getSceneId, so on maps 29 and 157 only players of the
			// same guild or hero team receive it.
			broadCast.setChannel(getSceneId(player, player.getMainSceneId()));
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
			ServiceManager.getManager().getConnectService().broadcast(broadCast);
		}
	}

	/**
	 * Guild id 0 means no guild; the sender then gets a system reply on the guild channel instead
	 * of a broadcast.
	 */
	public void sendMessageToGuild(ReceiveMessage receiveMessage,
			WorldPlayer player) {
		receiveMessage.setTime(getTime());
		if (0 == player.getGuildId()) {
			receiveMessage.setChannel(CHANNEL_GUILD);
			receiveMessage.setSendName(GameMessageService.getGameMessage(
					player.getLanguage(), "SYSNAME_MESSAGE"));
			receiveMessage.setReveId(player.getId());
			receiveMessage.setReveName(player.getName());
			receiveMessage.setMessage(GameMessageService.getGameMessage(
					player.getLanguage(), "CHAT_COMMUNITY"));
			player.sendData(receiveMessage);
		} else {
			receiveMessage.setSendId(player.getId());
			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_GUILD_CHANNEL + "_" + player.getGuildId());
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			ServiceManager.getManager().getConnectService().broadcast(broadCast);
		}
	}

	/**
	 * Guild notice from the system: one packet is written to each non-null connect session on
	 * channel GUILD_<guildId>, with the default ("") language sender name.
	 */
	public void sendMessageToGuild(int guildId, String message) {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		String language = "";
		for (ConnectSession connectSession : connectSessions) {
			if (connectSession == null) {
				continue;
			}
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setChannel(CHANNEL_GUILD);
			receiveMessage.setSendName(GameMessageService.getGameMessage(language, "SYSNAME_MESSAGE"));
			receiveMessage.setMessage(message);
			receiveMessage.setChatType((byte) 0);
			receiveMessage.setChatSubType((byte) 1);
			receiveMessage.setTime(getTime());
			receiveMessage.setSendFaceId(0);
			receiveMessage.setSendHeadId(0);
			receiveMessage.setSendSex((byte) 2);
			receiveMessage.setReveName("");
			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_GUILD_CHANNEL + "_" + guildId);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());

			connectSession.write(broadCast);
		}
	}

	/**
	 * Team chat goes first to a battle, then to a room, and otherwise to each online member of the
	 * player's hero team.
	 */
	public void sendMessageToTeam(ReceiveMessage receiveMessage, WorldPlayer player) {
		receiveMessage.setTime(getTime());
		receiveMessage.setSendId(player.getId());
		if (player.getBattleId() != 0) {
			ServiceManager.getManager().getBattleTeamService()
					.sendMessageToBattleService(receiveMessage,
							player.getBattleId());
		} else if (player.getRoomId() != 0) {
			ServiceManager.getManager().getRoomService()
					.sendMessageToRoomService(receiveMessage, player.getRoomId());
		} else {
			HeroTeam team = ServiceManager.getManager().getHeroService()
					.getTeam(player.getPlayer().getHeroTeamId());
			// The sender must be listed among the team's room heroes; a missing team or a sender
			// not listed ends the method with nothing sent.
			if(team == null || !team.getInRoomHero().contains(player.getId()))//队伍为空的话就认为 没有组队
				return; 
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			
			// Offline members are skipped; they do not get an offline queue entry.
			for (int pid : team.getInRoomHero()) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(pid);
				if(onlinePlayer == null)
					continue;
				onlinePlayer.sendData(receiveMessage);
			}
		}
	}

	/**
	 * Unix time in whole seconds, truncated to int; every message time stamp in this class uses
	 * it.
	 */
	public int getTime() {
		return (int) (new Date().getTime() / 1000);
	}

	/**
	 * VIP 玩家上线公告
	 */
	public void wellcomVIP(WorldPlayer player) {
		if (ServiceManager.getManager().getOperationParamService().isOpenWellcomVIPBulletin()) {
			if (!player.isVip() || player.getVIPLevel() <= 8)
				return;
			// The localized text holds several variants separated by "&"; one is picked by a
			// random index, "***" becomes the VIP level and "###" the name.
			String[] contents = GameMessageService.getGameMessage(
					player.getLanguage(), "VIPONLINEBULLETIN").split("&");
			String content = contents[ServiceUtils.getRandomNum(0,
					contents.length)];
			content = content.replace("***", player.getVIPLevel() + "");
			content = content.replace("###", player.getName());
			this.sendBulletinToWorld(content, null, true);
		}
	}

	/**
	 * 开启攻城战
	 */
	public void openWorldBoss(int type) {
		String language = "";
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		receiveMessage.setChannel(CHANNEL_SYSTEM);
		receiveMessage.setSendName(GameMessageService.getGameMessage(language, "SYSNAME_MESSAGE"));
		String content = GameMessageService.getGameMessage(language, "WORLDBOSS_OPEN_NOTICE");
		if(type == 0){
			content = content.replace("{0}", "5");
		}else if(type ==1){
			content = GameMessageService.getGameMessage(language, "WORLDBOSS_OPEN_NOTICE1");
		}else if(type ==2){
			content = GameMessageService.getGameMessage(language, "WORLDBOSS_OPEN_NOTICE2");
		}
		receiveMessage.setChatType((byte) 3);
		receiveMessage.setChatSubType((byte) 1);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
		// The same message object is changed and serialized again for this second broadcast.
		if(type == 0){
			receiveMessage.setChannel(CHANNEL_WHISPER);
			receiveMessage.setChatType((byte) 6);
			receiveMessage.setChatSubType((byte) 1);
			broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
			ServiceManager.getManager().getConnectService().broadcast(broadCast);
		}
	}

	/**
	 * 开启跨服攻城战
	 */
	public void openTeamWorldBoss(int type) {
		if (!Server.config.isCrossServer()) return;
		String language = "";
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		receiveMessage.setChannel(CHANNEL_SYSTEM);
		receiveMessage.setSendName(GameMessageService.getGameMessage(language, "SYSNAME_MESSAGE"));
		String content = GameMessageService.getGameMessage(language, "TEAMWORLDBOSS_OPEN_NOTICE");
		if(type == 0){
			content = content.replace("{0}", "5");
		}else if(type ==1){
			content = GameMessageService.getGameMessage(language, "TEAMWORLDBOSS_OPEN_NOTICE1");
		}else if(type ==2){
			content = GameMessageService.getGameMessage(language, "TEAMWORLDBOSS_OPEN_NOTICE2");
		}
		receiveMessage.setChatType((byte) 3);
		receiveMessage.setChatSubType((byte) 1);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
		if(type == 0){
			receiveMessage.setChannel(CHANNEL_WHISPER);
			receiveMessage.setChatType((byte) 6);
			receiveMessage.setChatSubType((byte) 1);
			broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
			ServiceManager.getManager().getConnectService().broadcast(broadCast);
		}
	}
	
	/**
	 * 给此玩家发送攻城战公告
	 */
	public void sendGMZSPlayer(WorldPlayer player) {
		long nowTime = System.currentTimeMillis();
		List<WorldBossMap> wmList = ServiceManager.getManager().getMapService().getWorldMapList();
		for(WorldBossMap worldMap : wmList){
			String[] startTime = worldMap.getStartTime().split(":");
			Calendar startTimeCal = Calendar.getInstance();
			startTimeCal.set(Calendar.HOUR_OF_DAY,Integer.valueOf(startTime[0]));//时
			startTimeCal.set(Calendar.MINUTE,Integer.valueOf(startTime[1]));//分
			startTimeCal.set(Calendar.SECOND,0);//秒
			startTimeCal.set(Calendar.MILLISECOND,0);//毫秒
			// For a 20:00 start at 19:56:30, last is 210000 ms and min is 3, so "3" fills {0}; at
			// 19:59:30 min is 0 and nothing is sent.
			long last = startTimeCal.getTimeInMillis()-nowTime;
			int min = (int)last/60000;
			if(min<6 && min>0){
				String language = player.getLanguage();
				ReceiveMessage receiveMessage = new ReceiveMessage();
				receiveMessage.setTime(getTime());
				receiveMessage.setSendName(GameMessageService.getGameMessage(language, "SYSNAME_MESSAGE"));
				String content = GameMessageService.getGameMessage(language, "WORLDBOSS_OPEN_NOTICE");
				content = content.replace("{0}", String.valueOf(min));
				receiveMessage.setMessage(content);
				receiveMessage.setReveName("");
				//发送
				receiveMessage.setChannel(CHANNEL_WHISPER);
				receiveMessage.setChatType((byte) 6);
				receiveMessage.setChatSubType((byte) 1);
				player.sendData(receiveMessage);
			}
		}
	}

	
	/**
	 * 发送攻城战广播
	 */
	public void sendGMZSBroad(String content) {
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		receiveMessage.setSendName(GameMessageService.getGameMessage("", "SYSNAME_MESSAGE"));
		//发送
		receiveMessage.setChannel(CHANNEL_WHISPER);
		receiveMessage.setChatType((byte) 6);
		receiveMessage.setChatSubType((byte) 1);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
	}
	
	/**
	 * 关闭世界boss
	 */
	public void closeWorldBoss(String playerName) {
		String language = "";
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		// Byte 5 has the same value as CHANNEL_SYSTEM.
		receiveMessage.setChannel((byte) 5);
		receiveMessage.setSendName(GameMessageService.getGameMessage(language,
				"SYSNAME_MESSAGE"));
		String content = "";
		if (playerName != null && !"".equals(playerName)) {
			content = GameMessageService.getGameMessage(language,
					"WORLDBOSS_KILL_NOTICE");
			content = content.replace("{0}", playerName);
		} else {
			content = GameMessageService.getGameMessage(language,
					"WORLDBOSS_TIMEOUT_NOTICE");
		}
		receiveMessage.setChatType((byte) 3);
		receiveMessage.setChatSubType((byte) 2);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
				.getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
	}
	
	/**
	 * 跨服关闭世界boss
	 */
	public void closeTeamWorldBoss(String playerNames) {
		
		if (!Server.config.isCrossServer()) return;
		
		String language = "";
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		receiveMessage.setChannel((byte) 5);
		receiveMessage.setSendName(GameMessageService.getGameMessage(language,
				"SYSNAME_MESSAGE"));
		String content = "";
		if (StringUtils.isNotEmpty(playerNames)) {
			content = GameMessageService.getGameMessage(language,
					"TEAMWORLDBOSS_KILL_NOTICE");
			content = content.replace("{0}", playerNames);
		} else {
			content = GameMessageService.getGameMessage(language,
					"TEAMWORLDBOSS_TIMEOUT_NOTICE");
		}
		receiveMessage.setChatType((byte) 3);
		receiveMessage.setChatSubType((byte) 2);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage).getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
	}
	/**
	 * The player's language picks both the sender name and the notice text, with {0} as the name
	 * and {1} as the proportion; the lookup result is used without a null check.
	 */
	public void hurtWorldBoss(String playerName ,int proportion){
		Player player = ServiceManager.getManager().getPlayerService()
				.getPlayerByName(playerName);
		ReceiveMessage receiveMessage = new ReceiveMessage();
		receiveMessage.setTime(getTime());
		receiveMessage.setChannel(CHANNEL_SYSTEM);
		receiveMessage.setSendName(GameMessageService.getGameMessage(
				player.getLanguage(), "SYSNAME_MESSAGE"));
		String content = GameMessageService.getGameMessage(player.getLanguage(),
				"WORLDBOSS_HURT_NOTICE");
		content = content.replace("{0}", playerName);
		content = content.replace("{1}", proportion + "");
		receiveMessage.setChatType((byte) 1);
		receiveMessage.setChatSubType((byte) 2);
		receiveMessage.setMessage(content);
		receiveMessage.setReveName("");
		BroadCast broadCast = new BroadCast();
		broadCast.setChannel(CHAT_WORLD_CHANNEL);
		broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
				.getPacketByteArray());
		ServiceManager.getManager().getConnectService().broadcast(broadCast);
	}
	
	
	/**
	 * Challenge-open notice with chat type 4 and subtype 1, written to each non-null session in
	 * the default ("") language.
	 */
	public void openChallenge() {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		String language = "";
		for (ConnectSession connectSession : connectSessions) {
			if (connectSession == null) {
				continue;
			}
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setTime(getTime());
			receiveMessage.setChannel(CHANNEL_SYSTEM);
			receiveMessage.setSendName(GameMessageService.getGameMessage(
					language, "SYSNAME_MESSAGE"));
			String content = GameMessageService.getGameMessage(language,
					"CHALLENGE_OPEN");
			receiveMessage.setChatType((byte) 4);
			receiveMessage.setChatSubType((byte) 1);
			receiveMessage.setMessage(content);
			receiveMessage.setReveName("");
			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			connectSession.write(broadCast);
		}
	}

	/**
	 * Unlike openChallenge, each session's text uses the language of the client that
	 * getAndCreateClient returns for that session's own session id.
	 */
	public void closeChallenge() {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		String language = "";
		for (int i = 0; i < connectSessions.size(); i++) {
			if (connectSessions.get(i) == null) {
				continue;
			}
			language = connectSessions.get(i).getAndCreateClient(connectSessions.get(i).getSessionId()).getLanguage();
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setTime(getTime());
			receiveMessage.setChannel(CHANNEL_SYSTEM);
			receiveMessage.setSendName(GameMessageService.getGameMessage(
					language, "SYSNAME_MESSAGE"));
			String content = GameMessageService.getGameMessage(language,
					"CHALLENGE_CLOSE");
			receiveMessage.setChatType((byte) 4);
			receiveMessage.setChatSubType((byte) 2);
			receiveMessage.setMessage(content);
			receiveMessage.setReveName("");
			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			connectSessions.get(i).write(broadCast);
		}
	}

	public void fristRecharge(String playerName, List<RewardInfo> rewardList) {
	}

	/**
	 * Plain system broadcast of the given text, with chat type 0 and subtype 1, written to each
	 * non-null connect session.
	 */
	public void sendBroad(String mes) {
		List<ConnectSession> connectSessions = Arrays.asList(ServiceManager
				.getManager().getConnectService().getConnectSession());
		String language = "";
		for (ConnectSession connectSession : connectSessions) {
			if (connectSession == null) {
				continue;
			}
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setTime(getTime());
			receiveMessage.setChannel(CHANNEL_SYSTEM);
			receiveMessage.setSendName(GameMessageService.getGameMessage(
					language, "SYSNAME_MESSAGE"));
			receiveMessage.setChatType((byte) 0);
			receiveMessage.setChatSubType((byte) 1);
			receiveMessage.setMessage(mes);
			receiveMessage.setReveName("");

			BroadCast broadCast = new BroadCast();
			broadCast.setChannel(CHAT_WORLD_CHANNEL);
			broadCast.setData(ProtocolManager.makeSegment(receiveMessage)
					.getPacketByteArray());
			connectSession.write(broadCast);
		}
	}
	/**
	 * New queues are created on first use; when a queue already holds 50 entries the oldest is
	 * polled first, so at most 50 remain.
	 */
	private void addOfflineMessage(Integer playerId,ReceiveMessage msg) {
		Queue<ReceiveMessage> msgQueue = this.playerOfflineMessage.get(playerId);
		if (msgQueue == null) {
			msgQueue = new LinkedList<ReceiveMessage>();
			this.playerOfflineMessage.put(playerId, msgQueue);
		}
		if (msgQueue.size() > 49) {//最大消息限制
			msgQueue.poll();
		}
		msgQueue.offer(msg);
	}
	
	/**
	 * Drains the whole queue in arrival order and stamps each message with the player's current
	 * name; the empty queue stays in the map for later reuse.
	 */
	public void sendOfflineMessage(WorldPlayer player) {
		Queue<ReceiveMessage> msgQueue = this.playerOfflineMessage.get(player.getId());
		if (msgQueue == null) {
			return;
		}
		ReceiveMessage rmsg = null;
		while ((rmsg=msgQueue.poll()) != null) {
			rmsg.setReveName(player.getName());
			player.sendData(rmsg);
		}
	}
}
