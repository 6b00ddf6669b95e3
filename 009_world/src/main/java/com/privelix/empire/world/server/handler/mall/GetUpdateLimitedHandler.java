/*
 * Reports, for one limited item chosen by the request, how many times the player has bought it and
 * how much diamond was spent on it today. Item 1 pairs the count under key 1 of the limited record
 * with getPlutusCatCostDiamondCurDay, and item 2 pairs key 2 with getBuyVigorCostDiamondCurDay.
 * Any other item leaves both values at zero, and the reply echoes the requested item in every
 * case.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetUpdateLimited;
import com.privelix.empire.protocol.data.mall.GetUpdateLimitedOK;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取限购次数及当日消耗处理器
 * 
 */
public class GetUpdateLimitedHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        GetUpdateLimited getUpdateLimited = (GetUpdateLimited) data;
        PlayerBuyRecord playerBuyRecord = ServiceManager.getManager().getBuyRecordService().getBuyRecordByPlayer(player);
        
        GetUpdateLimitedOK ok = new GetUpdateLimitedOK(data.getSessionId(), data.getSerial());
        // Both values start at zero, so an item with no entry in the record still gets a valid
        // reply showing zero buys.
        int buyTimes = 0, costCurDay = 0;
        switch (getUpdateLimited.getLimiteItem()) {
            case 1:
                if (playerBuyRecord.getLimitedRecord().containsKey(1)) {
                    // Values in the record map are cast to Integer, so the entry under this key
                    // must hold an Integer.
                    buyTimes = (Integer) playerBuyRecord.getLimitedRecord().get(1);
                }
                costCurDay = playerBuyRecord.getPlutusCatCostDiamondCurDay();
                break;
            case 2:
                if (playerBuyRecord.getLimitedRecord().containsKey(2)) {
                    buyTimes = (Integer) playerBuyRecord.getLimitedRecord().get(2);
                }
                costCurDay = playerBuyRecord.getBuyVigorCostDiamondCurDay();
                break;
            default:
                break;
        }
        ok.setBuyTimes(buyTimes);
        ok.setLimiteItem(getUpdateLimited.getLimiteItem());
        ok.setCostCurDay(costCurDay);
        // Unlike the other mall handlers, this reply goes out through the session and carries the
        // request's session id and serial.
        session.write(ok);
    }

}
