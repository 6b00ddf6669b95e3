/*
 * Looks up the marriage record for the player and their spouse and sends its love level and love
 * experience to the client as a CoupleNumOK.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CoupleNumOK;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 查询夫妻恩爱值与恩爱等级，并返回给客户端
 */
public class CoupleNumHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        int loveNum = 0;
        int loveLevel = 0;
        MarryRecord mr = null;
        // The record is looked up with the sex-0 partner's id first, so both spouses reach the
        // same record. For example, player 10 (sex 0) married to 20 queries (10, 20), and player
        // 20 (sex 1) also queries (10, 20).
        if (player.getPlayer().getSex().byteValue() == 0) {
            mr = ServiceManager.getManager().getMarryService().getMarryRecord(player.getId(), player.getPlayer().getCoupleId());
        } else {
            mr = ServiceManager.getManager().getMarryService().getMarryRecord(player.getPlayer().getCoupleId(), player.getId());
        }
        // With no record, for example when there is no spouse, both values stay 0 and a reply is
        // still sent.
        if (mr != null) {
            loveLevel = mr.getLoveLevel();
            loveNum = mr.getLoveExp();
        }
        CoupleNumOK ok = new CoupleNumOK();
        ok.setLoveLevel(loveLevel);
        ok.setLoveNum(loveNum);
        player.sendData(ok);
    }

}
