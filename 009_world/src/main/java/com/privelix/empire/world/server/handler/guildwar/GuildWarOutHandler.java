/*
 * Lists the members of the requesting player's guild with their guild war results for one war
 * type. The guild comes from the guild service by the player's guild id, and each member's level
 * and name come from the player service. The score, fight count and win count come from the member
 * record, chosen by the war type in the request. The six lists are built in step and sent as
 * parallel arrays, together with the war type echoed back.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildWarOut;
import com.privelix.empire.protocol.data.guildwar.GuildWarOutOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 参战成员与参赛成员
 *
 */
public class GuildWarOutHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        GuildWarOut guildWarOut = (GuildWarOut) data;
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        if (worldPlayer == null) {// 当角色不存在时
            return;
        }

        int guildId = worldPlayer.getGuildId();
        GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
        // An unknown guild id gets no reply.
        if (guild == null) {
            return;
        }

        GuildWarOutOk ok = new GuildWarOutOk();

        List<Integer> pid = new ArrayList<Integer>();
        List<Integer> level = new ArrayList<Integer>();
        List<String> name = new ArrayList<String>();
        List<Integer> score = new ArrayList<Integer>();
        List<Integer> fightNum = new ArrayList<Integer>();
        List<Integer> winNum = new ArrayList<Integer>();

        List<GuildMember> members = guild.getMembers();
        List<GuildMember> allMember = new ArrayList<GuildMember>();
        // The loop walks a copy of the member list rather than the guild's own list object.
        allMember.addAll(members);
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        for (GuildMember gm : allMember) {
            Player player = playerService.getPlayerById(gm.getPlayerId());
            // Members whose player cannot be loaded are skipped before anything is added, so all
            // six lists stay the same length.
            if (player == null) {
                continue;
            }
            pid.add(gm.getPlayerId());
            level.add(player.getLevel());
            name.add(player.getName());
            // Type 1 reads the out counters. Any other value, not only 2, falls through to the
            // finalist counters.
            switch (guildWarOut.getWarType()) {
                case 1:
                    score.add(gm.getOutSocre());
                    fightNum.add(gm.getOutFightNum());
                    winNum.add(gm.getOutWinNum());
                    break;

                default:
                    score.add(gm.getFinalistSocre());
                    fightNum.add(gm.getFinalistFightNum());
                    winNum.add(gm.getFinalistWinNum());
                    break;
            }
        }

        ok.setPid(ServiceUtils.getInts(pid.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setName(ServiceUtils.getStrings(name.toArray()));

        ok.setSorce(ServiceUtils.getInts(score.toArray()));
        ok.setFightNum(ServiceUtils.getInts(fightNum.toArray()));
        ok.setWinNum(ServiceUtils.getInts(winNum.toArray()));
        ok.setWarType(guildWarOut.getWarType());
        worldPlayer.sendData(ok);

    }

}
