/*
 * Returns the stored message lines of one guild fight record, looked up by the record id in the
 * request. The content lives in the Redis hash GUILD:WAR:FIGHT:CONTENT as a JSON object. Its "mes"
 * array is copied into the reply string by string.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildFightRecordMes;
import com.privelix.empire.protocol.data.guildwar.GuildFightRecordMesOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 获取玩家的帮战信息
 *
 */
public class GuildFightRecordMesHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        Player player = worldPlayer.getPlayer();
        // 角色为空，不做处理
        if (player == null) {
            return;
        }

        GuildFightRecordMes gfrm = (GuildFightRecordMes) data;

        IRedisService redisService = ServiceManager.getManager().getRedisService();
        String hashValue = redisService.getHashValue("GUILD:WAR:FIGHT:CONTENT", String.valueOf(gfrm.getRecordId()));
        // A missing or empty entry sends no reply at all, so the client gets nothing rather than
        // an empty list.
        if (hashValue == null || "".equals(hashValue)) {
            return;
        }

        JSONObject json = JSONObject.fromObject(hashValue);
        // The stored JSON must hold a "mes" array; each element is read as a string, keeping its
        // order.
        JSONArray jsonArray = json.getJSONArray("mes");
        String[] mes = new String[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            mes[i] = jsonArray.getString(i);
        }

        GuildFightRecordMesOk ok = new GuildFightRecordMesOk();
        ok.setMes(mes);
        worldPlayer.sendData(ok);
    }
}
