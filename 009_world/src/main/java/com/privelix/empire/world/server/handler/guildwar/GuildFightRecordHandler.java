/*
 * Sends every guild war record from the guild war service to the requesting player, flattened into
 * parallel int and string arrays. Each record lists several guilds with per-guild details, and has
 * its own single win, index, num, record id and id. The per-guild values are concatenated across
 * records, and a size array tells the client how many entries belong to each record. The vision
 * flag is computed for the requesting player from each record's vision set.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildFightRecord;
import com.privelix.empire.protocol.data.guildwar.GuildFightRecordOk;
import com.privelix.empire.world.bean.GuildWarRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class GuildFightRecordHandler implements IDataHandler {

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
        GuildFightRecord gfr = (GuildFightRecord) data;
        List<GuildWarRecord> record = guildWarService.getRecord();

        GuildFightRecordOk ok = new GuildFightRecordOk();

        List<Integer> size = new ArrayList<Integer>();
        List<Integer> guildId = new ArrayList<Integer>();
        List<String> guildName = new ArrayList<String>();
        List<Integer> playerId = new ArrayList<Integer>();
        List<Integer> faceId = new ArrayList<Integer>();
        List<Integer> headId = new ArrayList<Integer>();
        List<Integer> colour = new ArrayList<Integer>();
        List<Integer> sex = new ArrayList<Integer>();
        List<Integer> vip = new ArrayList<Integer>();
        List<Integer> camp = new ArrayList<Integer>();
        List<Integer> win = new ArrayList<Integer>();
        List<Integer> index = new ArrayList<Integer>();
        List<Integer> num = new ArrayList<Integer>();
        List<Integer> recordId = new ArrayList<Integer>();
        List<Integer> vision = new ArrayList<Integer>();
        List<Integer> ids = new ArrayList<Integer>();

        // Example: records with 2 and 3 guilds give size [2, 3], five entries in each array from
        // guildId through camp, and two entries in each array from win through ids.
        for (GuildWarRecord gwr : record) {
            size.add(gwr.getGuildId().length);
            // The guild id array sets the count for each record. Every other per-guild array of
            // that record must be at least as long, or this loop throws.
            for (int i = 0; i < gwr.getGuildId().length; i++) {
                guildId.add(gwr.getGuildId()[i]);
                guildName.add(gwr.getGuildName()[i]);
                playerId.add(gwr.getPlayerId()[i]);
                faceId.add(gwr.getFaceId()[i]);
                headId.add(gwr.getHeadId()[i]);
                colour.add(gwr.getColour()[i]);
                sex.add(gwr.getSex()[i]);
                vip.add(gwr.getVip()[i]);
                camp.add(gwr.getCamp()[i]);
            }
            win.add(gwr.getWin());
            index.add(gwr.getIndex());
            num.add(gwr.getNum());
            recordId.add(gwr.getRecordId());
            // 1 when the requesting player's id is in the record's vision set, otherwise 0.
            vision.add(gwr.getVisionSet().contains(player.getId()) ? 1 : 0);
            ids.add(gwr.getId());
        }

        // The version field is fixed at 0 in this reply rather than taken from any service state.
        ok.setVersion(0);
        // The per-guild arrays must keep the same length and order as one another, and the
        // per-record arrays match size one for one, because entries are paired by position.
        ok.setSize(ServiceUtils.getInts(size.toArray()));
        ok.setGuildId(ServiceUtils.getInts(guildId.toArray()));
        ok.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
        ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
        ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
        ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
        ok.setColour(ServiceUtils.getInts(colour.toArray()));
        ok.setSex(ServiceUtils.getInts(sex.toArray()));
        ok.setVip(ServiceUtils.getInts(vip.toArray()));
        ok.setCamp(ServiceUtils.getInts(camp.toArray()));
        ok.setWin(ServiceUtils.getInts(win.toArray()));
        ok.setIndex(ServiceUtils.getInts(index.toArray()));
        ok.setNum(ServiceUtils.getInts(num.toArray()));
        ok.setRecordId(ServiceUtils.getInts(recordId.toArray()));
        ok.setVision(ServiceUtils.getInts(vision.toArray()));
        ok.setIds(ServiceUtils.getInts(ids.toArray()));
        worldPlayer.sendData(ok);
    }

}
