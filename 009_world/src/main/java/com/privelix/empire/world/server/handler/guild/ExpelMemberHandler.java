/*
 * Handles a guild officer's request to expel one or more members, checking the caller's rank
 * against each target's before removing them. The caller's post in their own guild must be at
 * least 2, and only members whose post is strictly lower are expelled. A daily removal cap from
 * the operation parameters can block an expulsion, but only for recently active targets. Each
 * removal refreshes the target's client if they are online and writes a kick log entry. One
 * confirmation is sent once the whole id list has been processed.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ExpelMember;
import com.privelix.empire.protocol.data.guild.ExpelMemberOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

/**
 * 军团开除成员
 */
public class ExpelMemberHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        ExpelMember expelMember = (ExpelMember) data;
        // The request may name several player ids, and they are handled one after another in array
        // order.
        int[] ids = expelMember.getId();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        if (player.getGuildId() < 1) {
            return;
        }
        // The guild always comes from the caller's own guild id. The post read next is the
        // caller's rank in that guild.
        GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
        int post = ServiceManager.getManager().getGuildService().getGuildPost(guild, player.getId());
        // Callers ranked below 2 get no reply at all, not even an error.
        if (post < 2) {
            return;
        }

        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        for (int playerId : ids) {

            GuildMember otherMember = ServiceManager.getManager().getGuildService().getMember(guild, playerId);
            // Ids that are not members of this guild, or that hold an equal or higher post, are
            // skipped without logging.
            if (null != otherMember && otherMember.getPost() < post) {
                int count = ServiceManager.getManager().getOperationParamService().getExpelMemberCount();
                // The cap applies only when it is positive, the guild's last removal was today,
                // and today's removal count has reached it. A missing removal time counts as the
                // epoch, so it never matches today.
                if (count > 0 && DateUtil.isSameDay(guild.getRemoveMemberTime() != null ? guild.getRemoveMemberTime() : new Date(0), new Date())
                        && guild.getRemoveMemberCount() >= count) {
                    Player tempPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
                    // Targets whose logout is 3 or more days back by this day comparison bypass
                    // the cap. For example, with a cap of 5 already reached, a member who logged
                    // out yesterday throws, while one gone for a week is still expelled.
                    if (tempPlayer != null && DateUtil.compareDateOnDay(new Date(), new Date(tempPlayer.getLogoutTime())) < 3) {
                        // Throwing stops the loop, so ids earlier in the array stay expelled and
                        // no confirmation is written.
                        throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "DEL_MEMBER_COUNT_MAX").replace("{0}", String.valueOf(count)),
                                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                    }
                }
                if (null != otherMember) {
                    ServiceManager.getManager().getGuildService().expelMember(guild, playerId, player.getName(), player.getId());
                    // An expelled player who is online is sent fresh player info so their client
                    // drops the guild at once.
                    WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId);
                    if (onlinePlayer != null) {
                        playerService.sendPlayerInfo(onlinePlayer);
                    }
                }
                // A failing log write is only printed and does not stop the remaining expulsions.
                try {
                    /** 记录踢出军团日志 */
                    GameLogService.kickGuild(playerId, String.valueOf(guild.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The confirmation is sent even if no id qualified for expulsion.
        ExpelMemberOk ok = new ExpelMemberOk(data.getSessionId(), data.getSerial());
        session.write(ok);
    }

}
