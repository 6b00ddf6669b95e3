/*
 * Records a player's choice of which child to keep when the couple's record is being split, where
 * a child id of 0 means choosing none. The handler finds the player's open record (status 1),
 * checks that the chosen child belongs to it and stores the choice in the player's own op. If the
 * other spouse has not chosen yet, the record is only saved. Once both have chosen, children are
 * assigned with clashes settled by devote, the record is closed with status 2 and persisted, and
 * then the child service's follow-up calls run.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.SelectChild;
import com.privelix.empire.world.bean.DivorceRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.DivorceOp;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectChildHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        SelectChild req = (SelectChild) data;
        IChildService childService = ServiceManager.getManager().getChildService();
        Map<String, Object> queryInfo = new HashMap<>();
        // Sex 0 is matched against the record's man column and any other sex value against the
        // woman column.
        if (wPlayer.getSex() == 0) {
            queryInfo.put("manId", wPlayer.getId());
        } else {
            queryInfo.put("womanId", wPlayer.getId());
        }
        List<DivorceRecord> records = childService.getDivorceRecord(queryInfo);
        DivorceRecord record = null;
        // There is no break, so if several records have status 1 the last one in list order is
        // used.
        for (DivorceRecord tmp : records) {
            if (tmp.getStatus() == 1) {
                record = tmp;
            }
        }
        // Having no open record means there is nothing to choose for, so the client gets the
        // generic error through the exception.
        if (record == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(
                    wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        // A child id of 0 skips this check and stands for choosing no child; any other id must be
        // one of the record's children.
        if (req.getChildId() != 0) {
            if (!record.getChildIds().contains(req.getChildId())) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(
                        wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            }
        }
        int otherPlayerId, myDevote, otherDevote;
        // Anyone whose id is not the record's man id is treated as the woman, and the devotes are
        // swapped so that myDevote is always the caller's own.
        if (wPlayer.getId() == record.getManId()) {
            otherPlayerId = record.getWomanId();
            myDevote = record.getFatherDevote();
            otherDevote = record.getMotherDevote();
        } else {
            otherPlayerId = record.getManId();
            myDevote = record.getMotherDevote();
            otherDevote = record.getFatherDevote();
        }
        // The other spouse's op keeps whatever choice it already holds, possibly 0 for none.
        DivorceOp otherOp = record.getPlayerOp(otherPlayerId);
        DivorceOp myOp = record.getPlayerOp(wPlayer.getId());
        myOp.setSelectChildId(req.getChildId());
        myOp.setStatus(1);
        // The action type is 1 when a child is chosen and 2 when none is.
        myOp.setActionType(req.getChildId() == 0 ? 2 : 1);
        // Until the other spouse has chosen too, this choice is only saved and the record keeps
        // waiting for theirs.
        if (otherOp.getStatus() == 0) {
            childService.updateDivorceRecord(record);
            return;
        }

        // The list is copied so that removing the contested child does not change the record's own
        // child list.
        List<Integer> childIds = new ArrayList<>();
        childIds.addAll(record.getChildIds());

        // both picked the same child: the one with the higher devote keeps it
        if (myOp.getSelectChildId() != 0 && myOp.getSelectChildId() == otherOp.getSelectChildId()) {
            childIds.remove(Integer.valueOf(myOp.getSelectChildId()));
            // For example, with children [5, 7] and both spouses picking 5, the list becomes [7],
            // so the loser gets 7; with only one child the loser gets 0. When devotes are equal,
            // the other spouse keeps the child.
            int lastChildId = childIds.isEmpty() ? 0 : childIds.get(0);
            if (myDevote > otherDevote) {
                myOp.setChildId(myOp.getSelectChildId());
                otherOp.setChildId(lastChildId);
            } else {
                myOp.setChildId(lastChildId);
                otherOp.setChildId(otherOp.getSelectChildId());
            }
        } else {
            myOp.setChildId(myOp.getSelectChildId());
            otherOp.setChildId(otherOp.getSelectChildId());
        }
        // Status 2 closes the record. It is saved before setChildBelong and checkDivorceOp run.
        record.setStatus(2);
        childService.updateDivorceRecord(record);
        childService.setChildBelong(record);
        childService.checkDivorceOp(wPlayer);
    }
}
