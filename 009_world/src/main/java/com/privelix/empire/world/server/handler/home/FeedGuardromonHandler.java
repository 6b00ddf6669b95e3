/*
 * Extends the home guardian's fed time when the player spends food items. The guardian state is
 * kept in the home's guardromonMap under "startTime", "time" and "id". When an id is present, the
 * stored window is first rebased to the current time, then checked against an hour cap from the
 * home-thief config, which is 48 by default. After the item and count are validated and the items
 * consumed, the added seconds are written back to the map, the home is saved, and the remaining
 * seconds are sent to the client.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.FeedGuardromon;
import com.privelix.empire.protocol.data.home.FeedGuardromonOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 喂神兽处理器
 */
public class FeedGuardromonHandler extends BaseDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        
        FeedGuardromon req = (FeedGuardromon) data;
        
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        IHomeService homeService = ServiceManager.getManager().getHomeService();
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        
        PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
        Map<String, Object> guardromonMap = playerHomeInfo.getGuardromonMap();
        
        // A missing key counts as zero. Without an id, these stored values are used as they stand
        // and are not rebased.
        int time = (Integer) guardromonMap.getOrDefault("time", 0);
        int startTime = (Integer) guardromonMap.getOrDefault("startTime", 0);
        //已有神兽时，按当前时间重新计算剩余时间
        if (guardromonMap.get("id") != null) {
            // Once startTime + time has passed, the window is spent, so it restarts from now at
            // zero.
            if (System.currentTimeMillis() / 1000 >= startTime + time) {
                startTime = (int) (System.currentTimeMillis() / 1000);
                time = 0;
            } else {
                // Otherwise only the unexpired part is kept: start 1,000, time 600 and now 1,300
                // leave time 300, with startTime moved to 1,300.
                time = startTime + time - (int) (System.currentTimeMillis() / 1000);
                startTime = (int) (System.currentTimeMillis() / 1000);
            }
        }
        
        int maxGuardHour = 48;
        String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
        if (StringUtils.isNotEmpty(homeThiefConfigStr)) {
            JSONObject homeThiefConfig = new JSONObject(homeThiefConfigStr);
            // A non-empty config must hold maxGuardHour. org.json's getInt throws when the key is
            // absent or not numeric, and that ends the request.
            maxGuardHour = homeThiefConfig.getInt("maxGuardHour");
        }
        //判断时间限制
        if (time >= maxGuardHour * 60 * 60) {
            // The cap is in seconds, so 48 hours gives 172,800. It applies to the time held before
            // this feed, not to the total after it.
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUARDROMON_TIME_LIMIE"));
        }
        
        Item item = itemService.getItemById(req.getItemId());
        if (item == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        
        if (!item.isGuardromonFood()) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        
        // Zero or negative counts are refused because the count scales both the items used and the
        // time added.
        if (req.getNum() <= 0) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        
        // Stock is checked before anything is consumed, so a shortfall leaves both the inventory
        // and the map untouched.
        if (!playerItemService.enoughByItemId(wPlayer, req.getItemId(), req.getNum())) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
        }
        
        //消耗道具
        playerItemService.usePlayerItemByItemId(wPlayer, req.getItemId(), req.getNum(), 125023);
        
        //增加护法喂养时间
        time = time + (item.getValue() * 60 * req.getNum());
        
        // The item value is minutes per unit: a value of 30 with a count of 4 adds 30 × 60 × 4 =
        // 7,200 seconds to time.
        guardromonMap.put("startTime", startTime);
        guardromonMap.put("time", time);
        
        int lastTime = time;
        if (guardromonMap.get("id") != null) {
            // With an id, startTime was just set to now, so this is time less any seconds that
            // have passed since, floored at zero. Without an id, the reply is the stored time
            // itself.
            lastTime = startTime + time - (int) (System.currentTimeMillis() / 1000);
            if (lastTime < 0) {
                lastTime = 0;
            }
        }
        
        // The save follows consumption and the map update, and the reply is sent only after it.
        homeService.updatePlayerHomeInfo(playerHomeInfo);
        
        FeedGuardromonOk ok = new FeedGuardromonOk();
        ok.setTime(lastTime);
        wPlayer.sendData(ok);
    }

}
