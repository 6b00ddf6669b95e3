/*
 * Lets a player end the hurt state held in hurtLastTime by paying items in proportion to the whole
 * minutes still remaining. It reads the recover cost list from the thief configuration, checks
 * that the player holds every cost before consuming any, then clears hurtLastTime, saves the home
 * and sends an empty CureOk.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CureOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 治疗受伤状态
 */
public class CureHandler extends BaseDataHandler {
    private Logger log = Logger.getLogger(CureHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 获取玩家信息
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());

        if (wPlayer == null) {
            return;
        }

        IHomeService homeService = ServiceManager.getManager().getHomeService();
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

        // A missing configuration is logged and then reported to the client as an unknown error.
        String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
        JSONObject homeThiefConfig = null;
        if (StringUtils.isNotEmpty(homeThiefConfigStr)) {
            homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
        } else {
            log.error("系统配置表未找到小偷小偷资源的配置");
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);

        // Remaining hurt time is rounded up to whole minutes, so 61 seconds left costs 2 minutes;
        // an expired or cleared time gives 0 or less and is rejected as not hurt.
        int minute = (int) Math.ceil((double) (playerHomeInfo.getHurtLastTime() - System.currentTimeMillis() / 1000) / 60);
        if (minute <= 0) {
            // 不在受伤状态
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_IN_HURT_STATUS"));
        }
        // Each recover entry pairs an item id (key) with a per-minute count (value), and an entry
        // costs value times minutes; e.g. value 5 over 2 minutes costs 10.
        List<ServiceUtils.ParamInfo> paramInfos = ServiceUtils.parseParam(homeThiefConfig.getString("recover"));

        // 判断是否拥有
        for (ServiceUtils.ParamInfo paramInfo : paramInfos) {
            if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue() * minute)) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            }
        }
        for (ServiceUtils.ParamInfo paramInfo : paramInfos) {
            playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue()*minute, 125025);
        }
        // Zero puts hurtLastTime in the past, which the minute check above treats as not hurt.
        playerHomeInfo.setHurtLastTime(0);
        homeService.updatePlayerHomeInfo(playerHomeInfo);

        CureOk ok = new CureOk();
        wPlayer.sendData(ok);
    }

}
