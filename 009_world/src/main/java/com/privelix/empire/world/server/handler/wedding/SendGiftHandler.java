/*
 * Spends one gift item from a married player to add love experience to the marriage. The item must
 * exist and be a gift, the player must have exactly one marry record with mark 2, the couple must
 * have no wedding hall, and this spouse's gift count must be below the configured limit for the
 * marriage type. A failed check returns without a reply. On success, the count is raised, one item
 * is used, task progress and love exp are added, a love log and red dot go to the spouse while the
 * love level is below the cap, and the record is saved before OK is sent.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.SendGift;
import com.privelix.empire.protocol.data.wedding.SendGiftOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

public class SendGiftHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        SendGift sendGift = (SendGift) data;
        int playerItemId = sendGift.getPlayerItemId();
        PlayerItem playerItem = ServiceManager.getManager().getPlayerItemService().getPlayerItem(player, playerItemId);
        if (playerItem == null) {
            return;
        }
        Item item = playerItem.getItem();
        if (!item.isGift()) {
            return;
        }
        List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(player);
        // Zero records and several records both abort the request.
        if (mrList.size() != 1) {
            return;
        }
        MarryRecord mr = mrList.get(0);
        if (mr == null || mr.getMarryMark() != 2) {
            return;
        }
        WeddingHall wh = ServiceManager.getManager().getMarryService().getWeddingHall(mr.getManId(), mr.getWomanId());
        // Gifts are refused while a wedding hall exists for the couple.
        if (wh != null) {
            return;
        }

        int giftTimes = ServiceManager.getManager().getOperationParamService().getWedGiftTimes(mr.getMarryType());
        WorldPlayer couple = null;
        if (player.getPlayer().getSex().byteValue() == 0) {
            // With a limit of 3, gifts are allowed while the man's count is 0, 1 or 2 and refused
            // at 3; the count is raised before the item is used.
            if (giftTimes <= mr.getManGiftTimes()) {
                return;
            }
            couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getWomanId());
            mr.setManGiftTimes(mr.getManGiftTimes() + 1);
        } else {
            if (giftTimes <= mr.getWomanGiftTimes()) {
                return;
            }
            couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(mr.getManId());
            mr.setWomanGiftTimes(mr.getWomanGiftTimes() + 1);
        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItem(player, playerItemId, 1, 12012);
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "zslw", item.getId());

        // The love exp added equals the item's value.
        int loveExp = item.getValue();
        ServiceManager.getManager().getMarryService().addLoveExp(player, loveExp);

        int maxLevel = ServiceManager.getManager().getOperationParamService().getWedLoveLevelUpper();
        // At or above the level cap, the gift is still used and counted, but no log entry or red
        // dot is made.
        if (mr.getLoveLevel() < maxLevel) {
            mr.addLoveLog(player.getName(), couple.getName(), item.getName(), loveExp, (byte) 1);
            ServiceManager.getManager().getPlayerRedDotService().addRedDot(couple.getId(), PlayerRedDotService.REDDOTTYPE_89, (short) 1);
        }
        ServiceManager.getManager().getMarryService().updateMarryRecord(mr);
        SendGiftOK ok = new SendGiftOK(data.getSessionId(), data.getSerial());
        session.write(ok);
    }
}
