/*
 * Sends wedding invitation cards from one spouse to a batch of players before the wedding hall's
 * start time. Each check in order returns silently without a reply: the hall must exist and must
 * not have started, the batch must be non-empty, and every id must be new to this spouse's card
 * set and present in the friend-and-guild set. The item cost is charged per recipient and an OK is
 * written. The ids are then added to the spouse's card set and the hall is saved. After that, a
 * card is stored for each recipient, and recipients who are online and invitable are notified.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.SendCard;
import com.privelix.empire.protocol.data.wedding.SendCardOK;
import com.privelix.empire.protocol.data.wedding.SendCardToFriend;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WeddingCard;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Set;

public class SendCardHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        SendCard sendCard = (SendCard) data;
        WeddingHall wh = ServiceManager.getManager().getMarryService().getWeddingHall(player);
        // A missing hall or a start date already in the past ends the request, so cards go out
        // only before the wedding starts.
        if (wh == null || wh.getStartDate().before(new Date())) {
            return;
        }

        int[] playerId = sendCard.getPlayerId();
        if (playerId.length == 0) {
            return;
        }
        Set<Integer> cardSet;
        // Each spouse keeps a separate set of invited ids; sex 0 uses the man's set.
        if (player.getPlayer().getSex().byteValue() == 0) {
            cardSet = wh.getManCardSet();
        } else {
            cardSet = wh.getWomanCardSet();
        }

        // Which players count as candidates depends on the player type sent in the request.
        Set<Integer> set = ServiceManager.getManager().getFriendService().getFriendAndGuildMember(player, sendCard.getPlayerType());

        /**
         * 只允许发送给公会成员及好友，且不能重复发送
         */
        for (int id : playerId) {
            // One bad id rejects the whole batch before anything is charged. Ids repeated within
            // the same request are not caught, because the set is filled only after this loop.
            if (cardSet.contains(id)) {
                return;
            }
            if (!set.contains(id)) {
                return;
            }
        }
        ServiceUtils.ParamInfo paramInfo = ServiceManager.getManager().getOperationParamService().getWedCardItem(sendCard.getCardType());
        // The cost is the per-card amount times the number of recipients; for example, 2 per card
        // and 3 recipients needs 6 of that item.
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue() * playerId.length)) {
            return;
        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue() * playerId.length, 12005);
        SendCardOK ok = new SendCardOK(data.getSessionId(), data.getSerial());
        // The OK is sent before the card set is updated and before any card is stored.
        session.write(ok);
        if (player.getPlayer().getSex().byteValue() == 0) {
            wh.getManCardSet().addAll(ServiceUtils.asList(playerId));
        } else {
            wh.getWomanCardSet().addAll(ServiceUtils.asList(playerId));
        }
        ServiceManager.getManager().getMarryService().updateWeddingHall(wh);
        sendResultToFriend(player, sendCard, wh);
    }

    /**
     * Builds one notice, with single-element arrays describing the wedding, and shares it among
     * all recipients. A WeddingCard is stored for every recipient. isSend is set to true only when
     * that recipient is online and can be invited at that moment, and otherwise stays false.
     */
    private void sendResultToFriend(WorldPlayer player, SendCard sendCard, WeddingHall wh) {
        int[] playerId = sendCard.getPlayerId();
        Player man = ServiceManager.getManager().getPlayerService().getPlayerById(wh.getManId());
        Player woman = ServiceManager.getManager().getPlayerService().getPlayerById(wh.getWomanId());
        SendCardToFriend toFriend = new SendCardToFriend();
        toFriend.setManName(new String[]{man.getName()});
        toFriend.setWomanName(new String[]{woman.getName()});
        // The start time is sent as whole seconds, cast to int.
        toFriend.setStartDate(new int[]{(int) (wh.getStartDate().getTime() / 1000)});
        toFriend.setCardType(new byte[]{sendCard.getCardType()});
        toFriend.setMarryType(new byte[]{wh.getMarryType()});
        WorldPlayer friendPlayer = null;
        for (int i = 0, len = playerId.length; i < len; i++) {
            WeddingCard card = new WeddingCard();
            card.setManId(man.getId());
            card.setManName(man.getName());
            card.setWomanId(woman.getId());
            card.setWomanName(woman.getName());
            card.setSendId(player.getPlayer().getId());
            card.setReceiveId(playerId[i]);
            card.setStartDate(wh.getStartDate());
            card.setEndDate(wh.getEndDate());
            card.setCardType(sendCard.getCardType());
            card.setIsSend(false);
            card.setMarryType(wh.getMarryType());
            if (ServiceManager.getManager().getPlayerService().playerIsOnline(playerId[i])) {
                friendPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId[i]);
                if (friendPlayer.isCanInvite()) {
                    friendPlayer.sendData(toFriend);
                    card.setIsSend(true);
                }
            }
            ServiceManager.getManager().getMarryService().updateWeddingCard(card);
        }
    }
}
