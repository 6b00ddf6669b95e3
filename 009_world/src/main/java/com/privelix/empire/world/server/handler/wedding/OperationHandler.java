/*
 * Handles a wedding-room operation request: the room is looked up by the hall id in the request,
 * the sender must be inside it, and the operation code picks one of four actions (1 red packets, 2
 * candy, 3 blessing, 4 salute). Each action keeps a per-player cooldown in a room map that stores
 * the expiry time in milliseconds; red packets and candy also have a room-wide 5000 ms gap and may
 * only be sent by the hall's two partners. Red packets, candy and salutes first take an item cost
 * from the sender. A successful action sends the sender a cooldown packet and a result packet,
 * then broadcasts an OperationToPlayer to both partners and to every player in the room list.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetCDTimeOK;
import com.privelix.empire.protocol.data.wedding.Operation;
import com.privelix.empire.protocol.data.wedding.OperationOK;
import com.privelix.empire.protocol.data.wedding.OperationToPlayer;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Stack;

public class OperationHandler implements IDataHandler {

    @Override
    public void handle(AbstractData obj) throws Exception {
        ConnectSession session = (ConnectSession) obj.getHandlerSource();
        WorldPlayer player = (WorldPlayer) session.getPlayer(obj.getSessionId());
        Operation operation = (Operation) obj;

        // The room map is keyed by the hall id from the request; an unknown id ends the request
        // silently, with no reply.
        WeddingRoom weddingRoom = (WeddingRoom) ServiceManager.getManager().getMarryService().getWeddingRoom().get(operation.getWeddingHallId());
        if (weddingRoom == null) {
            return;
        }
        // Only players the marry service counts as present in this room may act, so a client
        // cannot operate on a room it has not entered.
        if (!ServiceManager.getManager().getMarryService().isInRoom(player, weddingRoom)) {
            return;
        }
        // Any code other than 1 to 4 matches no case and the request ends with no reply.
        switch (operation.getOperation()) {
        case 1:
            // Red packets and candy are limited to the two players whose ids the hall records as
            // man and woman.
            if (!isMaster(player, weddingRoom.getWedHall())) {
                return;
            }
            sendRed(player, operation, weddingRoom);
            weddingRoom.addMarryLog(player.getName(), "", (byte) 3, 0);
            break;
        case 2:
            if (!isMaster(player, weddingRoom.getWedHall())) {
                return;
            }
            sendCandy(player, operation, weddingRoom);
            weddingRoom.addMarryLog(player.getName(), "", (byte) 5, 0);
            break;
        case 3:
            // Blessing and salute have no partner check, so any player in the room may use them.
            sendBlessing(player, operation, weddingRoom);
            break;
        case 4:
            sendSalute(player, operation, weddingRoom);
            break;
        }
    }

    private void sendRed(WorldPlayer player, Operation operation, WeddingRoom weddingRoom) {
        Date curDate = new Date();
        // Room-wide gap shared by both partners: if the last red packet was at 10000 ms and now is
        // 14000 ms, 4000 < 5000, so result 2 is returned and nothing is charged.
        if ((curDate.getTime() - weddingRoom.getLastRedCD()) < 5000L) {
            sendResult(player, operation, (byte) 2);
            return;
        }
        // The configured cooldown, chosen by the hall's marry type, is in seconds and is scaled to
        // milliseconds; for example 60 becomes 60000.
        int cd = ServiceManager.getManager().getOperationParamService().getWedRedCD(weddingRoom.getWedHall().getMarryType()) * 1000;
        // The stored value is the expiry time, so now minus expiry is negative while the player is
        // still cooling down; this rejection sends no result packet.
        if (weddingRoom.getRedCDMap().get(player.getId()) != null && (curDate.getTime() - (Long) weddingRoom.getRedCDMap().get(player.getId()) < 0L)) {
            return;
        }
        // The request index chooses the price tier; the ParamInfo key is passed as the item id and
        // its value as the quantity.
        ServiceUtils.ParamInfo paramInfo = ServiceManager.getManager().getOperationParamService().getWedRedPrice(operation.getIndex());
        // Stock is checked before anything is consumed, so a player who cannot pay loses nothing.
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            return;

        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 12009);

        int gold = ServiceManager.getManager().getOperationParamService().getWedRedGold(operation.getIndex());
        int n = ServiceManager.getManager().getOperationParamService().getWedRedSplitNum();
        // The configured gold for this tier is split into n stacked shares and stored under the
        // current time in whole seconds; the 5000 ms room gap keeps two red packets from this room
        // out of the same second key.
        Stack<Integer> stack = ServiceUtils.randomSplit(gold, n);
        weddingRoom.getWedHall().getRedGold().put((int) (curDate.getTime() / 1000L), stack);
        // Sex 0 records the timestamp in the man's set, any other value in the woman's set, using
        // the same second key as the gold map.
        if (player.getPlayer().getSex().byteValue() == 0) {
            weddingRoom.getWedHall().getManRedSet().add((int) (curDate.getTime() / 1000L));
        } else {
            weddingRoom.getWedHall().getWomanRedSet().add((int) (curDate.getTime() / 1000L));
        }
        // Both timers are set only after payment: the room gap counts from now, and the player's
        // entry holds now plus cd as its expiry.
        weddingRoom.setLastRedCD(curDate.getTime());
        weddingRoom.getRedCDMap().put(player.getId(), curDate.getTime() + cd);
        // cdType 1 marks the red-packet cooldown; the time is sent back in seconds, for example
        // 60000 / 1000 = 60.
        sendCDTime(player, operation.getWeddingHallId(), (byte) 1, cd / 1000);
        sendResult(player, operation, (byte) 1);
        // The broadcast carries the same second timestamp used as the gold-map key.
        sendToPlayer(player, operation, weddingRoom, (int) (curDate.getTime() / 1000L));
    }

    /**
     * Same steps as sendRed, but with the candy timers and maps, vigor in place of gold, and
     * cdType 2 in the cooldown packet.
     */
    private void sendCandy(WorldPlayer player, Operation operation, WeddingRoom weddingRoom) {
        Date curDate = new Date();
        if ((curDate.getTime() - weddingRoom.getLastCandyCD()) < 5000L) {
            sendResult(player, operation, (byte) 2);
            return;
        }
        int cd = ServiceManager.getManager().getOperationParamService().getWedCandyCD(weddingRoom.getWedHall().getMarryType()) * 1000;
        // A stored expiry still in the future stops the request silently, as for red packets.
        if (weddingRoom.getCandyCDMap().get(player.getId()) != null && (curDate.getTime() - (Long) weddingRoom.getCandyCDMap().get(player.getId()) < 0L)) {
            return;
        }
        ServiceUtils.ParamInfo paramInfo = ServiceManager.getManager().getOperationParamService().getWedCandyPrice(operation.getIndex());
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            return;
        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
                12010);

        int vigor = ServiceManager.getManager().getOperationParamService().getWedCandyVigor(operation.getIndex());
        int n = ServiceManager.getManager().getOperationParamService().getWedCandySpiltNum();
        // The vigor for the chosen tier is split into stacked shares and stored by second
        // timestamp, like red-packet gold.
        Stack<Integer> stack = ServiceUtils.randomSplit(vigor, n);
        weddingRoom.getWedHall().getCandyVigor().put((int) (curDate.getTime() / 1000L), stack);
        if (player.getPlayer().getSex().byteValue() == 0) {
            weddingRoom.getWedHall().getManCandySet().add((int) (curDate.getTime() / 1000L));
        } else {
            weddingRoom.getWedHall().getWomanCandySet().add((int) (curDate.getTime() / 1000L));
        }
        weddingRoom.setLastCandyCD(curDate.getTime());
        weddingRoom.getCandyCDMap().put(player.getId(), curDate.getTime() + cd);
        sendCDTime(player, operation.getWeddingHallId(), (byte) 2, cd / 1000);
        sendResult(player, operation, (byte) 1);
        sendToPlayer(player, operation, weddingRoom, (int) (curDate.getTime() / 1000L));
    }

    /**
     * Blessing costs nothing and has no room-wide gap; only the sender's own cooldown limits it.
     */
    private void sendBlessing(WorldPlayer player, Operation operation, WeddingRoom weddingRoom) {
        Date curDate = new Date();
        int cd = ServiceManager.getManager().getOperationParamService().getWedBlessingCD(weddingRoom.getWedHall().getMarryType()) * 1000;
        if (weddingRoom.getBlessingCDMap().get(player.getId()) != null && (curDate.getTime() - (Long) weddingRoom.getBlessingCDMap().get(player.getId()) < 0L)) {
            return;
        }
        // The cooldown is stored before any reward is given, so the next request within cd
        // milliseconds is refused.
        weddingRoom.getBlessingCDMap().put(player.getId(), curDate.getTime() + cd);
        int loveExp = ServiceManager.getManager().getOperationParamService().getWedBlessingLoveExp(weddingRoom.getWedHall().getMarryType());
        int exp = ServiceManager.getManager().getOperationParamService().getWedBlessingExp(weddingRoom.getWedHall().getMarryType());
        sendCDTime(player, operation.getWeddingHallId(), (byte) 4, cd / 1000);
        sendResult(player, operation, (byte) 1);
        sendToPlayer(player, operation, weddingRoom, (int) (curDate.getTime() / 1000L));
        WorldPlayer manPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getManId());
        WorldPlayer womanPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
        // The sender's exp comes from givePlayerItem with item id 3 and the exp amount set for the
        // hall's marry type.
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 3, exp, 11007);
        weddingRoom.addMarryLog(player.getName(), "", (byte) 8, exp);
        // Love exp is granted only when both partners are online and both are in a wedding room;
        // it is added through the man's player and logged with both names.
        if (manPlayer.isOnline() && womanPlayer.isOnline() && manPlayer.isInWeddingRoom() && womanPlayer.isInWeddingRoom()) {
            ServiceManager.getManager().getMarryService().addLoveExp(manPlayer, loveExp);
            weddingRoom.addMarryLog(manPlayer.getName(), womanPlayer.getName(), (byte) 9, loveExp);
        }
    }

    /**
     * Salute charges an item cost by tier and gives the sender exp by tier, with no room-wide gap
     * and no partner check.
     */
    private void sendSalute(WorldPlayer player, Operation operation, WeddingRoom weddingRoom) {
        Date curDate = new Date();
        int cd = ServiceManager.getManager().getOperationParamService().getWedSaluteCD(weddingRoom.getWedHall().getMarryType()) * 1000;
        if (weddingRoom.getSaluteCDMap().get(player.getId()) != null && (curDate.getTime() - (Long) weddingRoom.getSaluteCDMap().get(player.getId()) < 0L)) {
            return;
        }
        ServiceUtils.ParamInfo paramInfo = ServiceManager.getManager().getOperationParamService().getWedSalutePrice(operation.getIndex());
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            return;

        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
                12011);
        // Exp is given only after the item cost has been taken.
        int exp = ServiceManager.getManager().getOperationParamService().getWedSaluteExp(operation.getIndex());
        ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 3, exp, 11008);
        // The cooldown expiry is stored only after payment, so a player who cannot pay is not put
        // on cooldown.
        weddingRoom.getSaluteCDMap().put(player.getId(), (curDate.getTime() + cd));
        sendCDTime(player, operation.getWeddingHallId(), (byte) 3, cd / 1000);
        sendResult(player, operation, (byte) 1);
        sendToPlayer(player, operation, weddingRoom, (int) (curDate.getTime() / 1000L));
        weddingRoom.addMarryLog(player.getName(), "", (byte) 7, exp);
    }

    /**
     * Matches the player's id against the hall's man id and woman id.
     */
    private boolean isMaster(WorldPlayer player, WeddingHall wh) {
        return (player.getId() == wh.getManId()) || (player.getId() == wh.getWomanId());
    }

    /**
     * Builds one OperationToPlayer and sends it to the man, the woman, then each player in the
     * room list, so the partners receive it even if they are not in that list.
     */
    private void sendToPlayer(WorldPlayer worldPlayer, Operation operation, WeddingRoom wr, int operationTime) {
        OperationToPlayer to = new OperationToPlayer();
        to.setOperation(operation.getOperation());
        // For blessing the index sent is random from ServiceUtils.getRandomNum(1, 4) and not the
        // request's index; other operations echo the request's index.
        if (operation.getOperation() == 3) {
            to.setIndex((byte) ServiceUtils.getRandomNum(1, 4));
        } else {
            to.setIndex(operation.getIndex());
        }
        to.setPlayerId(worldPlayer.getId());
        to.setOperationTime(operationTime);
        WorldPlayer wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(wr.getWedHall().getManId());
        wp.sendData(to);
        wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(wr.getWedHall().getWomanId());
        wp.sendData(to);
        for (WorldPlayer player : wr.getPlayerList()) {
            player.sendData(to);
        }
    }

    /**
     * The cooldown packet holds single-element arrays: one cooldown type and its remaining time in
     * seconds.
     */
    private void sendCDTime(WorldPlayer player, int weddingHallId, byte cdType, int time) {
        GetCDTimeOK ok = new GetCDTimeOK();
        ok.setWeddingHallId(weddingHallId);
        ok.setCdType(new byte[] { cdType });
        ok.setLeaveTime(new int[] { time });
        player.sendData(ok);
    }

    /**
     * In this handler result 1 means success and 2 means the room-wide gap refused the request.
     */
    private void sendResult(WorldPlayer player, Operation operation, byte result) {
        OperationOK ok = new OperationOK();
        ok.setResult(result);
        ok.setOperation(operation.getOperation());
        player.sendData(ok);
    }
}
