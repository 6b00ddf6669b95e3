/*
 * Sends the ranked list of guilds in the current guild fight, but only while the war is open and
 * in stage 3 or 4. The open and stage state and the per-guild fight info both come from the guild
 * war service. The info is copied out of its map, sorted by the natural ordering of
 * GuildFightInfo, and flattened into three parallel arrays, with the state's num sent as the
 * version. In every other case, including when there is no state at all, nothing is sent.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildFightInfoOk;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 帮战信息
 *
 */
public class GuildFightInfoHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        Player player = worldPlayer.getPlayer();
        // 角色为空，不做处理
        if (player == null) {
            return;
        }

        IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
        GuildWarOpenMes getgwom = guildWarService.getgwom();
        if (getgwom == null) {
            return;
        }
        // 仅在帮战开放且处于第3或第4阶段时发送信息，否则直接返回
        if (getgwom.getIsopen() == 1 && (getgwom.getStage() == 3 || getgwom.getStage() == 4)) {
            Map<Integer, GuildFightInfo> indexAndInfo = guildWarService.getAllGuildFightInfo();
            // All three arrays are sized by the map size, and i indexes them in sorted-list order.
            // This means guildId[k], guildName[k] and num[k] describe the same guild.
            int[] guildId = new int[indexAndInfo.size()];
            String[] guildName = new String[indexAndInfo.size()];
            int[] num = new int[indexAndInfo.size()];
            indexAndInfo.keySet();

            List<GuildFightInfo> guildFightInfoList = new ArrayList<GuildFightInfo>();
            guildFightInfoList.addAll(indexAndInfo.values());
            Collections.sort(guildFightInfoList);
            int i = 0;
            for (GuildFightInfo guildFightInfo : guildFightInfoList) {
                // A null value still takes its slot, filled as id 0, an empty name and num 1, so
                // the arrays keep the map's size.
                if (guildFightInfo == null) {
                    guildId[i] = 0;
                    guildName[i] = "";
                    num[i] = 1;
                } else {
                    guildId[i] = guildFightInfo.getGuildId();
                    guildName[i] = guildFightInfo.getGuildName();
                    num[i] = guildFightInfo.getNum();
                }
                i++;
            }

            GuildFightInfoOk ok = new GuildFightInfoOk();
            ok.setGuildId(guildId);
            ok.setGuildName(guildName);
            ok.setNum(num);
            ok.setVersion(getgwom.getNum());
            worldPlayer.sendData(ok);
        } else {
            return;
        }
    }

}
