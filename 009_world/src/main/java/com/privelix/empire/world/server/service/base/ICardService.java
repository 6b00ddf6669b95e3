/*
 * Card contract keyed mostly by int player id: it adds, updates, uses and checks card counts,
 * manages card sets and shops, and pushes card data to a WorldPlayer. updateBean takes the general
 * BaseBean type rather than one specific bean.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.protocol.data.card.OpenCardSetOk;
import com.privelix.empire.world.bean.CardShop;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

public interface ICardService {

    CardShop getCardShop(int shopId);

    PlayerCard getPlayerCard(int playerId);

    void updateBean(BaseBean bean);

    Map<Integer, Integer> getProperty(int cardId);

    void addCard(int playerId, int cardId, int count, int type);

    void addCardSet(int playerId, int cardSetId, int type);

    void updateCardSet(int playerId, int cardSetId, int type);

    void updateCard(int playerId, int cardId, int count, int type);

    void useCard(int playerId, int cardId, int count);

    /**
     * Takes the same playerId, cardId and count triple as useCard, but returns a boolean instead
     * of nothing.
     */
    boolean checkCard(int playerId, int cardId, int count);

    // 推送卡牌消息
    void sendCardMes(WorldPlayer player);

    void refreshShop(PlayerCard playerCard, boolean isStored);

    /**
     * Returns an OpenCardSetOk protocol data object for the given set id.
     */
    OpenCardSetOk openCardSet(WorldPlayer player, int cardSetId);

    // 获取卡牌总等阶
    int getPlayerCardLevelSum(WorldPlayer player);

    String cardInfoMes(int playerId);

    void speedUp(WorldPlayer worldPlayer, int cardSetId);
}
