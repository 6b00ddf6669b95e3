/*
 * Builds the list of players applying to join the caller's guild, for callers whose guild post is
 * at least 2. Before the reply is built, the applicant id list is pruned of ids with no stored
 * player and of players who already belong to a guild. The survivors are sent as parallel arrays
 * that share one index per applicant. Any exception is logged and no reply is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetApplyerListOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取申请列表
 */
public class GetApplyerListHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetApplyerListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // This is the base player service, used for both the pruning pass and the fill pass.
        IPlayerService playerService = ServiceManager.getManager().getBasePlayerService();
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        try {
            int guildId = player.getGuildId();
            if (guildId < 1) {
                return;
            }
            // This overload takes the player directly, unlike the guild-and-id form used when
            // expelling members.
            int post = ServiceManager.getManager().getGuildService().getGuildPost(player);
            if (post < 2) {
                return;
            }
            GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
            // The pruning below removes entries from the list that guild.getApplyer() returns.
            List<Integer> applyerList = guild.getApplyer();
            // The loop walks backwards so that removing index i does not shift entries that have
            // not been checked yet. For example, for [7, 8, 9] where 8 has joined another guild,
            // removing index 1 leaves index 0 still to visit.
            for (int i = applyerList.size() - 1; i >= 0; i--) {
                int playerId = applyerList.get(i);
                Player p = playerService.getPlayerById(playerId);
                if (null == p) {
                    applyerList.remove(i);
                } else if (p.getGuildId() > 0) {
                    applyerList.remove(i);
                }
            }
            // All arrays are sized to the pruned list, so index i lines up one applicant across
            // every field.
            int i = 0;
            int len = applyerList.size();
            int[] id = new int[len];
            String[] name = new String[len];
            int[] level = new int[len];
            byte[] vipLevel = new byte[len];
            int[] headId = new int[len];
            int[] faceId = new int[len];
            byte[] sex = new byte[len];
            int[] fight = new int[len];
            int[] colour = new int[len];
            int[] tournamentLevel = new int[len];
            int[] rankMatchLevel = new int[len];
            for (int playerId : applyerList) {
                // The fill pass fetches each player again and relies on the pruning pass having
                // dropped ids with no player.
                Player p = playerService.getPlayerById(playerId);
                id[i] = p.getId();
                name[i] = p.getName();
                level[i] = p.getLevel();
                vipLevel[i] = (byte) p.getVipLevel();
                headId[i] = p.getHeadId();
                faceId[i] = p.getFaceId();
                sex[i] = p.getSex();
                fight[i] = p.getFight();
                colour[i] = p.getHeadcolour();
                tournamentLevel[i] = p.getTournamentLevel();
                // Rank match level is always sent as 0.
                rankMatchLevel[i] = 0;
                i++;
            }
            GetApplyerListOk ok = new GetApplyerListOk(data.getSessionId(), data.getSerial());
            ok.setId(id);
            ok.setName(name);
            ok.setLevel(level);
            ok.setVipLevel(vipLevel);
            ok.setHeadId(headId);
            ok.setFaceId(faceId);
            ok.setSex(sex);
            ok.setFight(fight);
            ok.setColour(colour);
            ok.setTournamentLevel(tournamentLevel);
            ok.setRankMatchLevel(rankMatchLevel);
            session.write(ok);
        } catch (Exception ex) {
            // Errors are logged here rather than passed to the caller, so the client gets no
            // reply.
            log.error(ex, ex);
        }
    }

}
