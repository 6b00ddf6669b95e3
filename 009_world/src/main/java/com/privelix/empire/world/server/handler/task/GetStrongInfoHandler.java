/*
 * Gathers progress figures for the strength screen and sends them in one GetStrongInfoOk. These
 * are the card count and level sum, the total pass times and record count of the player's type-0
 * maps, the limited-purchase count under key 1 against the VIP restriction count, and a daily-map
 * figure. Each figure is read from its own service through ServiceManager, and nothing is written
 * back. Requests with no session player are ignored.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.GetStrongInfoOk;
import com.privelix.empire.world.bean.Card;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBuyRecordService;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 获取提升强者之路的信息
 */
public class GetStrongInfoHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player)
            return;

        ICardService cardService = ServiceManager.getManager().getCardService();
        GetStrongInfoOk gsio = new GetStrongInfoOk(data.getSessionId(), data.getSerial());

        // 拥有卡牌数量及等级总和
        PlayerCard playerCard = cardService.getPlayerCard(player.getId());
        int cardNum = 0;
        int cardLevel = 0;
        // Each card adds 1 to cardNum and its level to cardLevel; cards at levels 3 and 5 give
        // cardNum 2 and cardLevel 8.
        for (Card card : playerCard.getCardMap().values()) {
            cardNum++;
            cardLevel += card.getLevel();
        }

        // 组队副本通关总次数
        IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
        List<PlayerMap> teamMapList = playerMapService.getPlayerMapList(player.getId(), (byte) 0);
        int zdfbcs1 = 0;
        // zdfbcs2 is the number of map records, not a sum; records with pass times 1, 0 and 4 give
        // zdfbcs1 5 and zdfbcs2 3.
        int zdfbcs2 = teamMapList.size();
        for (int i = 0; i < zdfbcs2; i++) {
            PlayerMap pb = teamMapList.get(i);
            zdfbcs1 += pb.getPassTimes();
        }

        IBuyRecordService buyRecordService = ServiceManager.getManager().getBuyRecordService();
        PlayerBuyRecord playerBuyRecord = buyRecordService.getBuyRecordByPlayer(player);
        int acmcs1 = 0;
        int acmcs2 = 0;
        // acmcs1 stays 0 unless the limited record has key 1, whose stored value is cast to
        // Integer.
        if (playerBuyRecord.getLimitedRecord().containsKey(1)) {
            acmcs1 = (Integer) playerBuyRecord.getLimitedRecord().get(1);
        }

        IVipRestrictionService vrService = ServiceManager.getManager().getVipRestrictionService();
        // acmcs2 is the count from the restriction for the player's VIP level with type 0.
        VipRestriction vr = vrService.getRestriction(player.getVIPLevel(), (byte) 0);
        acmcs2 = vr.getCount();

        // 日常副本通关次数
        IMapService mapService = ServiceManager.getManager().getMapService();
        List<DailyMap> dmList = mapService.getDailyMapList();
        boolean isOpen = false;
        for (DailyMap dailyMap : dmList) {
            if (dailyMap.getSection() == 1 && dailyMap.isOpen(player.getLevel())) {
                isOpen = true;
                break;
            }
        }
        // When no section-1 daily map is open at the player's level, rcfbcs is sent as a fixed 2.
        // Otherwise it is the pass times of the player's type-2 map record with id 1.
        int rcfbcs = 2;
        if (isOpen) {
            PlayerMap pm = playerMapService.getPlayerMapByMapId(player.getId(), (byte) 2, 1);
            rcfbcs = pm.getPassTimes();
        }

        gsio.setCardNum(cardNum);
        gsio.setCardLevel(cardLevel);
        gsio.setZdfbcs1(zdfbcs1);
        gsio.setZdfbcs2(zdfbcs2);
        gsio.setAcmcs1(acmcs1);
        gsio.setAcmcs2(acmcs2);
        gsio.setRcfbcs(rcfbcs);

        session.write(gsio);
    }

}
