/*
 * Ends an engagement or starts a divorce for the sender. A request goes ahead only when the sender
 * has exactly one marry record, its mark is 1 or 2, the partner player can be found, and neither
 * player is already marked as divorcing. Mark 1 takes the farewell price in the currency item,
 * deletes the record at once, then notifies and refreshes both players. Mark 2 charges according
 * to whether the couple has a wedding hall, flags both players as divorcing, saves them and allots
 * the child named in the request, without deleting the record. Both paths end by sending
 * RemoveEngagementOK to the sender.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.RemoveEngagement;
import com.privelix.empire.protocol.data.wedding.RemoveEngagementOK;
import com.privelix.empire.protocol.data.wedding.RemoveEngagementToCouple;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 离婚（退婚）
 */
public class RemoveEngagementHandler implements IDataHandler {

    @Override
    public void handle(AbstractData obj) throws Exception {
        ConnectSession session = (ConnectSession) obj.getHandlerSource();
        WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(obj.getSessionId());
        List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(wPlayer);
        // No record or more than one record makes the request ambiguous, so it is dropped without
        // a reply.
        if ((mrList.size() == 0) || (mrList.size() >= 2)) {
            return;
        }
        MarryRecord mr = (MarryRecord) mrList.get(0);

        if ((mr.getMarryMark() != 1) && (mr.getMarryMark() != 2)) {
            return;
        }
        WorldPlayer couplePlayer = ServiceManager.getManager().getMarryService().getCouplePlayer(wPlayer, mr);
        if (couplePlayer == null) {
            return;
        }
        // A pending divorce on either player is refused with a localized error instead of a silent
        // return, so repeated divorces are reported to the client.
        if (wPlayer.getPlayer().isDivorceNow() || couplePlayer.getPlayer().isDivorceNow()) {
            throw new ProtocolException(obj, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_NEED_TO_DIVORCE_DUPLICATE"));
        }
        RemoveEngagement req = (RemoveEngagement) obj;

        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();

        // The mark is kept in a local so the partner is told the state the record had before this
        // request changed it.
        int nowMarryMark = mr.getMarryMark();
        IMarryService marryService = ServiceManager.getManager().getMarryService();
        IPlayerService playerService = ServiceManager.getManager().getBasePlayerService();

        // Mark 1: the record is deleted only after payment, and all notifications follow the
        // deletion.
        if (mr.getMarryMark() == 1) {
            int needMoney = ServiceManager.getManager().getOperationParamService().getFarewellPrice();
            if (!(ServiceManager.getManager().getPlayerItemService().enoughByItemId(wPlayer, huobiId, needMoney))) {
                return;
            }
            ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(wPlayer, huobiId, needMoney, 12003);

            marryService.deleteMarryRecord(mr);

            GameLogService.divorce(mr.getManId(), mr.getManId(), mr.getMarryMark());

            RemoveEngagementOK ok = new RemoveEngagementOK(obj.getSessionId(), obj.getSerial());
            // This reply echoes the request's session id and serial; the plain OK sent at the end
            // of the method also reaches this branch, so the sender receives two.
            session.write(ok);

            RemoveEngagementToCouple toCouple = new RemoveEngagementToCouple();
            toCouple.setCoupleName(wPlayer.getPlayer().getName());
            toCouple.setMarryMark(nowMarryMark);
            couplePlayer.sendData(toCouple);

            marryService.sendMailToCouple(wPlayer, couplePlayer, mr.getMarryMark());

            ServiceManager.getManager().getPlayerService().sendPlayerInfo(wPlayer);
            ServiceManager.getManager().getPlayerService().sendPlayerInfo(couplePlayer);

            // Both players' entries are removed from the marriage fight activity ranking.
            ServiceManager.getManager().getActivitiesInfoService().delMarriageFightActivitiesRank(wPlayer.getPlayer().getId());
            ServiceManager.getManager().getActivitiesInfoService().delMarriageFightActivitiesRank(couplePlayer.getPlayer().getId());

        }
        else {
            // Mark 2: a couple with no wedding hall pays the divorce price, a couple with one pays
            // the farewell price.
            WeddingHall wh = ServiceManager.getManager().getMarryService().getWeddingHall(mr.getManId(), mr.getWomanId());
            if (wh == null) {
                int needMoney = ServiceManager.getManager().getOperationParamService().getDivorcePrice();
                if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(wPlayer, huobiId, needMoney)) {
                    return;
                }
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(wPlayer, huobiId, needMoney, 12004);
            }
            else {
                int needMoney = ServiceManager.getManager().getOperationParamService().getFarewellPrice();
                if (!(ServiceManager.getManager().getPlayerItemService().enoughByItemId(wPlayer, huobiId, needMoney))) {
                    return;
                }
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(wPlayer, huobiId, needMoney, 12003);
            }

            // The record is kept; the flag on both players marks the divorce as pending, and the
            // check above reads it to refuse repeats.
            wPlayer.getPlayer().setDivorceNow(true);
            couplePlayer.getPlayer().setDivorceNow(true);

            // Both players are saved so the divorcing flag is persisted.
            playerService.update(wPlayer.getPlayer());
            playerService.update(couplePlayer.getPlayer());

            // The child id comes from the request.
            ServiceManager.getManager().getChildService().allotChild(wPlayer, couplePlayer, req.getChildId());
        }
        RemoveEngagementOK ok = new RemoveEngagementOK();

        wPlayer.sendData(ok);
    }
}
