/*
 * Handles a player's request to join a guild. Once the player is found to be guildless and the
 * target guild exists, three entry requirements are checked: the guild's minimum level
 * (getSetting), its rank-match level and its VIP limit. If the guild skips review and has room,
 * the player joins at once. Otherwise the application is recorded on the player, saved, registered
 * with the guild, and the chairman and post 2 and 3 members get a red dot. The reply's result
 * separates the two outcomes: 2 means joined, 0 means pending.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ApplyGuild;
import com.privelix.empire.protocol.data.guild.ApplyGuildOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 申请公会处理
 */
public class ApplyGuildHandler implements IDataHandler {

    private Logger log = Logger.getLogger(ApplyGuildHandler.class);

    /**
     * 处理
     *
     * @param data the data
     */
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        ApplyGuild applyGuild = (ApplyGuild) data;
        int guildId = applyGuild.getId();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        // An unknown session player ends the request with no reply.
        if (worldPlayer == null) {
            return;
        }
        GuildInfo guildInfo = worldPlayer.getGuildInfo();
        // A player already in a guild is only logged; no error or reply goes back.
        if (guildInfo != null) {
            log.error("玩家：" + worldPlayer.getId() + " 已经加入了公会：" + worldPlayer.getGuildId());
            return;
        }
        ApplyGuildOk applyGuildok = new ApplyGuildOk(data.getSessionId(), data.getSerial());
        // Result 0 stays the answer unless the direct-join branch sets it to 2.
        applyGuildok.setResult(0);
        IGuildService guildService = ServiceManager.getManager().getGuildService();
        guildInfo = guildService.getGuild(guildId);
        // A guild id that does not resolve is reported to the client as CAN_NOT_APPLY_GUILD.
        if (guildInfo == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "CAN_NOT_APPLY_GUILD"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // 玩家三国匹配等级是否满足公会要求
        ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
        TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(worldPlayer);
        // All three must hold. For example, with setting 30, rank-match level 5 and VIP limit 2, a
        // level 35 player with match level 6 and VIP 3 passes. If any one fails, nothing is
        // recorded and no reply is written.
        if (guildInfo.getSetting() <= worldPlayer.getLevel() && playerTrioRankMatchInfo.getMatchLevel() >= guildInfo.getRankMatchLevel() && guildInfo.getJoinVipLvLimit() <= worldPlayer.getVIPLevel()) {
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            int currentMemberNum = guildInfo.getMemberNum();
            // 公会等级人数是否满
            GuildLevel guildLevel = guildService.getGuildLevelConfig(guildInfo.getLevel());
            // 不用审批, 直接加入公会
            if (guildInfo.getExamine() == 1 && currentMemberNum + 1 <= guildLevel.getTotal()) {
                // Locks the guild object, the same monitor ApprovalHandler holds while it admits
                // applicants, so the two join paths do not run together on one guild.
                synchronized (guildInfo) {
                    int playerId = worldPlayer.getId();
                    ServiceManager.getManager().getGuildService().joinGuild(playerService.getPlayerById(playerId), guildId);
                    guildService.refreshGuildHall(guildInfo);
                    applyGuildok.setResult(2);
                }
            } else { // 需要审批
                // The application is stored on the player and saved before the guild learns of it,
                // so the player record lists the guild even while the guild side is pending.
                worldPlayer.getPlayer().getApplyGuild().add(guildId);
                ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());
                guildService.addApplyer(worldPlayer.getId(), guildId);
                // 添加红点, 会长,副会长
                List<Integer> pushRedDotPlayerIds = new ArrayList<>(12);
                pushRedDotPlayerIds.add(guildInfo.getChairman());
                pushRedDotPlayerIds.addAll(guildService.getPlayerIdByPost(guildInfo, 2));
                pushRedDotPlayerIds.addAll(guildService.getPlayerIdByPost(guildInfo, 3));
                for (Integer memberId : pushRedDotPlayerIds) {
                    ServiceManager.getManager().getPlayerRedDotService().addRedDot(memberId, PlayerRedDotService.REDDOTTYPE_34, (short) 1);
                }
            }

            // Reached by both branches, so a reply is sent only when the entry requirements above
            // were met.
            session.write(applyGuildok);
        }
    }
}
