/*
 * Lets a guild member whose post is 3 or 4 invite another player into their guild. The inviter's
 * membership record is found by scanning the guild's member list. The target must have a positive
 * id, be hosted on this server, be online, meet the guild service's open level and belong to no
 * guild. If the target accepts invites, a BeInvite carrying guild id, guild name and inviter name
 * is pushed to them. The inviter gets InviteOk either way, and failures raise a ProtocolException,
 * mostly with the unknown-error message.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.BeInvite;
import com.privelix.empire.protocol.data.guild.Invite;
import com.privelix.empire.protocol.data.guild.InviteOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 公会邀请加入
 * 
 * 
 */
public class InviteHandler implements IDataHandler {
    Logger log = Logger.getLogger(InviteHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
	// 1）参数验证
	// 2）邀请人资格判定
	// 3）被邀请玩家状态判定
	// 4）邀请公会和被邀请玩家关系判定
	// 5）发送邀请
	// 6）返回信息
	ConnectSession session = (ConnectSession) data.getHandlerSource();
	WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
	if (wPlayer == null) {
	    return;
	}
	Invite invite = (Invite) data;
	// The language is read before the try, so both the check failures and the generic catch can
	// localize messages from one value.
	String language = wPlayer.getLanguage();
	try {
	    // -----------------------1)参数验证
	    GuildInfo guildInfo = wPlayer.getGuildInfo();
	    if (guildInfo == null) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    // -----------------------2)邀请人资格判定
	    List<GuildMember> members = guildInfo.getMembers();
	    int playerId = wPlayer.getId();
	    GuildMember playerGuildMember = null;
	    // Linear scan by player id; the first matching member is taken and the loop stops.
	    for (GuildMember guildMember : members) {
		if (guildMember.getPlayerId() == playerId) {
		    playerGuildMember = guildMember;
		    break;
		}
	    }
	    // The player's guild does not list them as a member; both ids are logged before the
	    // request is refused.
	    if (playerGuildMember == null) {
		log.error("玩家所在的公会找不到该成员:playerId:" + playerId + "\tguildId:" + wPlayer.getGuildId());
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    int post = playerGuildMember.getPost();
	    // 只有职位 4 和 3 可以邀请
	    if (post != 4 && post != 3) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    // -----------------------3)被邀请玩家状态判定
	    int targetPlayerId = invite.getTargetPlayerId();
	    if (targetPlayerId <= 0) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    ServiceManager manager = ServiceManager.getManager();
	    PlayerService playerService = manager.getPlayerService();
	    // 判定是否在同一个服务器上
	    int serverId = playerService.getPlayerServerId(targetPlayerId);
	    if (serverId != Server.config.getServerId()) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    WorldPlayer targetWorldPlayer = playerService.getWorldPlayerById(targetPlayerId);
	    if (!targetWorldPlayer.isOnline()) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ROOM_INLF_MESSAGE"));
	    }
	    IGuildService guildService = manager.getGuildService();
	    int openLevel = guildService.getOpenLevel();
	    int level = targetWorldPlayer.getLevel();
	    // Example: with open level 10, a target at level 9 is refused and one at level 10 passes.
	    if (level < openLevel) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    // -----------------------4)邀请公会和被邀请玩家关系判定
	    int guildId = targetWorldPlayer.getGuildId();
	    // Any positive guild id refuses the invite, whether the target is in this guild or
	    // another.
	    if (guildId > 0) {
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	    }
	    // -----------------------5)发送邀请
	    // 玩家被设定拒绝邀请时不发送邀请信息
	    if (targetWorldPlayer.isCanInvite()) {
		BeInvite beInvite = BeInvite.valueOf(guildInfo.getId(), guildInfo.getName(), wPlayer.getName());
		targetWorldPlayer.sendData(beInvite);
	    }
	    // -----------------------6)返回信息
	    InviteOk ok = new InviteOk();
	    wPlayer.sendData(ok);
	} catch (ProtocolException ex) {
	    throw ex;
	} catch (Exception ex) {
	    log.error("", ex);
	    throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	}

    }

}
