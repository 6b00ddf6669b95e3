/*
 * Returns the player's servant work-efficiency state: the efficiency type, the blessing bonus and
 * the refresh count, with a fixed status of 3. When no efficiency type has been set yet, one is
 * rolled through the home service before the reply is built, so the client never receives an empty
 * type.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetServrantEfficiencyOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;

/**
 *
 * 获取仆人的效率加成
 *
 */
public class GetServrantEfficiencyHandler extends BaseDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        IHomeService homeService = ServiceManager.getManager().getHomeService();
        PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
        // A null type means efficiency was never rolled; randomWorkEfficiency fills it in on
        // playerHomeInfo, which the reply below reads from.
        if (playerHomeInfo.getServrantEffencyType() == null) {
            //随机先
            homeService.randomWorkEfficiency(wPlayer, playerHomeInfo, true);
        }
        GetServrantEfficiencyOk ok = new GetServrantEfficiencyOk();
        //状态
        ok.setStatus(3);
        //类型
        ok.setEfficiency(playerHomeInfo.getServrantEffencyType());
        //加成
        ok.setBless(playerHomeInfo.getBlessing());
        //次数
        ok.setRefreshTime(playerHomeInfo.getServrantRefreshCount());
        wPlayer.sendData(ok);
    }

}
