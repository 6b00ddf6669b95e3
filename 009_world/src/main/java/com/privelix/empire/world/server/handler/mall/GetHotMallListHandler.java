/*
 * Builds the mall's hot-item list for the player. It takes the ranked hot entries from the mall
 * service and looks up each one's mall record. Entries that are missing, off sale or no longer
 * flagged hot are dropped, and the rest are sent as one response of parallel arrays. The item id
 * depends on the player's sex, and each entry carries how many more the player may buy, or -1 when
 * there is no limit.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetHotMallListOk;
import com.privelix.empire.world.bean.HotMall;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取热销商城物品列表
 */
public class GetHotMallListHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        IMallService mallService = ServiceManager.getManager().getMallService();

        List<HotMall> rankHotMallList = mallService.getRanksHotMall(20);

        GetHotMallListOk ghmlOk = new GetHotMallListOk();

        // These lists are filled together, one element per kept mall, so index k in each list
        // refers to the same mall.
        List<Integer> id = new ArrayList<Integer>();
        List<Integer> itemId = new ArrayList<Integer>();
        List<Boolean> isNew = new ArrayList<Boolean>();
        List<Boolean> isVip = new ArrayList<Boolean>();
        List<Short> discount = new ArrayList<Short>();
        List<String> mainType = new ArrayList<String>();
        List<Integer> moneyId = new ArrayList<Integer>();
        List<Integer> floorPrice = new ArrayList<Integer>();
        List<Integer> limitLeave = new ArrayList<Integer>();
        List<String> price = new ArrayList<String>();
        List<Integer> moneyId2 = new ArrayList<Integer>();

        for (HotMall hotMall : rankHotMallList) {
            int tmpMallId = hotMall.getMallId();
            Mall mall = mallService.getMallById(tmpMallId);
            // The response can hold fewer entries than the ranked list, because any entry failing
            // these checks is skipped with no placeholder.
            if (mall == null || mall.getIsOnSale() == false || mall.getIsHot() == false) {
                continue;
            }
            id.add(mall.getId());
            itemId.add(mall.getItemId(worldPlayer.getSex()));
            isNew.add(mall.getIsNew());
            isVip.add(mall.getIsVip());
            discount.add(mall.getDiscount());
            mainType.add(mall.getMainType());
            moneyId.add(mall.getMoneyId());
            moneyId2.add(mall.getMoneyId2());
            // The floor price is the price at index 0, while the full price data is sent
            // separately as the JSON string from getPriceForJson.
            floorPrice.add(mall.getPrice(0));
            price.add(mall.getPriceForJson());
            // Limit type 0 means no purchase limit and is sent as -1; any other type asks the mall
            // service for the player's remaining count.
            if (mall.getLimitType() == 0) {
                limitLeave.add(-1);
            } else {
                int leave = mallService.getLeaveNum(worldPlayer.getPlayer(), mall);
                limitLeave.add(leave);
            }
        }

        // Each list is converted to the array the response setter expects, keeping the order in
        // which it was filled.
        ghmlOk.setId(ServiceUtils.getInts(id.toArray()));
        ghmlOk.setItemId(ServiceUtils.getInts(itemId.toArray()));
        ghmlOk.setIsNew(ServiceUtils.getBooleans(isNew.toArray()));
        ghmlOk.setIsVip(ServiceUtils.getBooleans(isVip.toArray()));
        ghmlOk.setDiscount(ServiceUtils.getShorts(discount.toArray()));
        ghmlOk.setMainType(ServiceUtils.getStrings(mainType.toArray()));
        ghmlOk.setMoneyId(ServiceUtils.getInts(moneyId.toArray()));
        ghmlOk.setFloorPrice(ServiceUtils.getInts(floorPrice.toArray()));
        ghmlOk.setLimitLeave(ServiceUtils.getInts(limitLeave.toArray()));
        ghmlOk.setPrice(ServiceUtils.getStrings(price.toArray()));
        ghmlOk.setMoneyId2(ServiceUtils.getInts(moneyId2.toArray()));
        worldPlayer.sendData(ghmlOk);
    }
}
