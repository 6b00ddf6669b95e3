/*
 * Withdraws the player from the dating service. The recommend flag and sign-up date are cleared
 * and saved, and the client is told. The player's dating-service info is then refreshed, and the
 * player's id is removed from the shared Redis set of registered users.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.CancelDatingServiceSignOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

/**
 * 取消约会登记
 */
public class CancelDatingServiceSignHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource(); //session
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId()); //worldPlayer
        if (wPlayer == null) return;
        IMarryService marryService = ServiceManager.getManager().getMarryService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        Player player = wPlayer.getPlayer();
        // No check is made that the player was registered, so cancelling twice just repeats the
        // same writes.
        player.setDatingServiceRecommend(false);
        player.setDatingServiceSignDate(null);
        ServiceManager.getManager().getBasePlayerService().update(player);
        CancelDatingServiceSignOk ok = new CancelDatingServiceSignOk(); //返回客户端
        wPlayer.sendData(ok);
        marryService.refreshDatingServiceInfo(wPlayer); //刷新约会信息
        // The set member is the player id written as a decimal string; for example, id 1024
        // becomes "1024".
        redisService.deleteSet(DatingServiceConfig.DATING_SERVICE_USER_CACHE, String.valueOf(wPlayer.getId()));
    }
}
