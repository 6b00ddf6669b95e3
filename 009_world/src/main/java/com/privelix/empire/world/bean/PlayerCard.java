/*
 * Holds one player's card data: owned cards keyed by integer id, the card shop list with its
 * last-refresh time and refresh count, a set of viewed card ids, card-set reward states, a
 * card-set claim cooldown time and the count of card packs opened. Only the player id maps to a
 * column. The rest are @Transient properties. Collections start empty and are returned live, and
 * setters replace them by reference.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家卡牌信息表
 *
 */
@Entity
@Table(name = "game_player_card")
@BeanInfo(loadtype =1)
public class PlayerCard extends BaseExtBean {

    /**
     * 串行版本UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 角色id
     */
    private int playerId;

    /**
     * 当前拥有的卡牌
     */
    private Map<Integer, Card> cardMap = new HashMap<Integer, Card>();//当前拥有的卡牌

    /**
     * 上次刷新的时间
     */
    private long lastRefresh;//上次刷新的时间
    /**
     * 刷新的商店
     */
    private List<CardShopMes> shops = new ArrayList<CardShopMes>();//刷新的商店
    /**
     * 七天内看过的卡牌，正式运营删除
     */
    private Set<Integer> lookSet = new HashSet<Integer>();//七天内看过的卡牌，正式运营删除

    /**
     * 卡牌集 map<卡牌集id，所有集奖励是否已领取标识（0未点开界面，1已点开界面未领取，2已领取）>
     */
    private Map<Integer, Integer> cardSetMap = new HashMap<Integer, Integer>();//卡牌集 map<卡牌集id，所有集奖励是否已领取标识（0未点开界面，1已点开界面未领取，2已领取）>

    /**
     * 卡牌集领取CD时间
     */
    private long setCDTime;//卡牌集领取CD时间

    /**
     * 开封卡包次数
     */
    private int openNum;//开封卡包次数

    /**
     * 刷新次数
     */
    private int refreshCount;

    /**
     * player_id is the only column JPA maps, and it carries the player cache-key marker.
     */
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * Owned cards keyed by integer id. The HashMap is returned live, so callers edit the
     * collection in place.
     */
    @Transient
    public Map<Integer, Card> getCardMap() {
        return cardMap;
    }

    public void setCardMap(Map<Integer, Card> cardMap) {
        this.cardMap = cardMap;
    }

    /**
     * A long timestamp of the last shop refresh. It starts at 0 until set, and nothing here
     * compares it with the current time.
     */
    @Transient
    public long getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(long lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    /**
     * The current shop entries. A refresh is expected to replace or rebuild this list, together
     * with lastRefresh and refreshCount.
     */
    @Transient
    public List<CardShopMes> getShops() {
        return shops;
    }

    public void setShops(List<CardShopMes> shops) {
        this.shops = shops;
    }

    /**
     * Ids of cards already viewed. Because it is a HashSet, viewing the same card again adds
     * nothing.
     */
    @Transient
    public Set<Integer> getLookSet() {
        return lookSet;
    }

    public void setLookSet(Set<Integer> lookSet) {
        this.lookSet = lookSet;
    }

    /**
     * The value per card-set id moves through 0 (screen not opened), 1 (opened but not claimed)
     * and 2 (claimed). A missing key reads as null, not 0, so callers must handle absence.
     */
    @Transient
    public Map<Integer, Integer> getCardSetMap() {
        return cardSetMap;
    }

    public void setCardSetMap(Map<Integer, Integer> cardSetMap) {
        this.cardSetMap = cardSetMap;
    }

    /**
     * A long cooldown marker for card-set claims that starts at 0. No check against the clock is
     * made in this class.
     */
    @Transient
    public long getSetCDTime() {
        return setCDTime;
    }

    public void setSetCDTime(long setCDTime) {
        this.setCDTime = setCDTime;
    }

    /**
     * Counts card packs opened. It is a plain int, and callers keep it up to date through
     * setOpenNum.
     */
    @Transient
    public int getOpenNum() {
        return openNum;
    }

    public void setOpenNum(int openNum) {
        this.openNum = openNum;
    }

    @Transient
    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }
}
