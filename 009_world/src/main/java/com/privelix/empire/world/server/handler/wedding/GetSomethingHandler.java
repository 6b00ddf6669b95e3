/*
 * Hands out red-packet gold or candy vigor to a player in a wedding room, with one grab per player
 * for each operation time. Operation 1 pops gold from the hall's stack for that time and gives it
 * as an item; operation 2 pops vigor and applies it to the player. The record check, the pop and
 * the record store all happen under one lock on the room, so two grabs handled here never pop the
 * same value or both pass the repeat check. The result message, the reward and the room log entry
 * follow outside the lock.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetSomething;
import com.privelix.empire.protocol.data.wedding.GetSomethingOK;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class GetSomethingHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        GetSomething getSomething = (GetSomething) data;

        WeddingRoom weddingRoom = ServiceManager.getManager().getMarryService().getWeddingRoom().get(getSomething.getWeddingHallId());
        if (weddingRoom == null) {
            return;
        }

        if (!ServiceManager.getManager().getMarryService().isInRoom(player, weddingRoom)) {
            return;
        }

        // Any operation other than 1 or 2 is ignored without a reply.
        switch (getSomething.getOperation()) {
        case 1:
            Set<Integer> redRecord = null;
            int gold;
            synchronized (weddingRoom) {
                // Claim records are keyed by operation time, so each packet round keeps its own
                // set of claimants.
                redRecord = weddingRoom.getRedRecord().get(getSomething.getOperationTime());
                if (redRecord != null && redRecord.contains(player.getId())) {
                    sendResult(player, getSomething, 0, false);
                    return;
                }
                if (redRecord == null) {
                    redRecord = new HashSet<Integer>();
                }
                // The id enters the set before the stack is checked. When the set came from the
                // map, this already records the player even if the stack turns out empty; a newly
                // made set reaches the map only after a successful pop.
                redRecord.add(player.getId());
                Stack<Integer> redGold = weddingRoom.getWedHall().getRedGold().get(getSomething.getOperationTime());
                // An absent or empty stack means the round is used up, and the reply reports
                // failure with 0.
                if (redGold == null || redGold.size() == 0) {
                    // 空了
                    sendResult(player, getSomething, 0, false);
                    return;
                }
                // Stack order decides the amounts: a stack pushed with 10, 20 and 50 gives 50 to
                // the first claimant, then 20, then 10.
                gold = redGold.pop();
                weddingRoom.getRedRecord().put(getSomething.getOperationTime(), redRecord);
            }
            sendResult(player, getSomething, gold, true);
            // 获得元宝
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, gold, 11005);
            // Gold grabs are logged as type 4 with an empty partner name and the amount.
            weddingRoom.addMarryLog(player.getName(), "", (byte) 4, gold);
            break;
        case 2:
            Set<Integer> candyRecord = null;
            int vigor;
            synchronized (weddingRoom) {
                // Mirrors the gold branch, using the candy record and the vigor stack for the same
                // operation time.
                candyRecord = weddingRoom.getCandyRecord().get(getSomething.getOperationTime());
                if (candyRecord != null && candyRecord.contains(player.getId())) {
                    sendResult(player, getSomething, 0, false);
                    return;
                }
                if (candyRecord == null) {
                    candyRecord = new HashSet<Integer>();
                }
                candyRecord.add(player.getId());
                Stack<Integer> candyVigor = weddingRoom.getWedHall().getCandyVigor().get(getSomething.getOperationTime());
                if (candyVigor == null || candyVigor.size() == 0) {
                    // 空了
                    sendResult(player, getSomething, 0, false);
                    return;
                }
                vigor = candyVigor.pop();
                weddingRoom.getCandyRecord().put(getSomething.getOperationTime(), candyRecord);
            }
            sendResult(player, getSomething, vigor, true);
            // Vigor is applied to the player directly instead of being given as an item.
            player.useGoodsUpVigor(vigor);
            // Candy grabs are logged as type 6 with the vigor amount.
            weddingRoom.addMarryLog(player.getName(), "", (byte) 6, vigor);
            break;
        default:
            break;
        }

    }

    /**
     * A repeat claim and an empty stack both arrive as false with num 0; the operation code is
     * echoed so the client can match the reply.
     */
    private void sendResult(WorldPlayer player, GetSomething getSomething, int num, boolean result) {
        GetSomethingOK ok = new GetSomethingOK();
        ok.setResult(result);
        ok.setOperation(getSomething.getOperation());
        ok.setNum(num);

        player.sendData(ok);
    }
}
