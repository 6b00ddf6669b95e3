/*
 * Holds one player's social state, keyed by player ID: requests sent and received, accepted
 * requests with dates, the friend set, gift counts, a friend event list, login notices, a
 * blacklist and an apply set. Only player_id carries a column; every other getter is @Transient,
 * so JPA maps none of the collections. Getters hand out the live collections, so callers change
 * this object's state directly, while copyList returns a snapshot of the events. The Jackson hints
 * on the setters make deserialized collections the same concrete types the fields start with.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_friend_info")
@BeanInfo(loadtype = 1)
public class FriendInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;

    // 玩家ID
    private int playerId;

    // 当前时间
    private Date curDate;

    // 我申请添加好友过的玩家ID
    private Set<Integer> sendSet = new HashSet<Integer>();

    // 申请过我成为好友的用户ID
    private Set<Integer> receiveSet = new HashSet<Integer>();

    // key:玩家ID,value:日期
    private Map<Integer, Date> acceptMap = new ConcurrentHashMap<Integer, Date>();

    // 好友集合
    private Set<Friend> friendSet = new CopyOnWriteArraySet<Friend>();

    /**
     * A plain HashMap, unlike the concurrent types used for acceptMap and friendSet.
     */
    private Map<Integer, Integer> sendGift = new HashMap<Integer, Integer>();

    // 好友事件列表
    private LinkedList<FriendEvent> eventList = new LinkedList<FriendEvent>();

    private ArrayList<String> loginNotify = new ArrayList<String>();

    private int repair = 0;

    private Set<Integer> applyChum = new HashSet<Integer>();
    // 黑名单
    private Set<Integer> blackSet = new HashSet<Integer>();

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getCurDate() {
        return curDate;
    }

    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setCurDate(Date curDate) {
        this.curDate = curDate;
    }

    /**
     * By default this is a CopyOnWriteArraySet, so iterating it while friends are added or removed
     * sees a fixed snapshot and does not throw ConcurrentModificationException; each write copies
     * the whole backing array.
     */
    @Transient
    public Set<Friend> getFriendSet() {
        return friendSet;
    }

    /**
     * Without the as hint, Jackson would pick its own Set type. The hint keeps a deserialized
     * friend set a CopyOnWriteArraySet, though Java callers can still pass any Set.
     */
    @JsonDeserialize(as = CopyOnWriteArraySet.class)
    public void setFriendSet(Set<Friend> friendSet) {
        this.friendSet = friendSet;
    }

    @Transient
    public Set<Integer> getSendSet() {
        return sendSet;
    }

    public void setSendSet(Set<Integer> sendSet) {
        this.sendSet = sendSet;
    }

    @Transient
    public Set<Integer> getReceiveSet() {
        return receiveSet;
    }

    public void setReceiveSet(Set<Integer> receiveSet) {
        this.receiveSet = receiveSet;
    }

    @Transient
    public Map<Integer, Date> getAcceptMap() {
        return acceptMap;
    }

    /**
     * Keeps a deserialized accept map a ConcurrentHashMap, which rejects null keys and null
     * values.
     */
    @JsonDeserialize(as = ConcurrentHashMap.class)
    public void setAcceptMap(Map<Integer, Date> acceptMap) {
        this.acceptMap = acceptMap;
    }

    @Transient
    public Map<Integer, Integer> getSendGift() {
        return sendGift;
    }

    public void setSendGift(Map<Integer, Integer> sendGift) {
        this.sendGift = sendGift;
    }

    /**
     * Returns the live list, so callers that add or remove events change this object's state.
     */
    @Transient
    public LinkedList<FriendEvent> getEventList() {
        return eventList;
    }

    /**
     * Copies the current events into a new LinkedList, so walking or editing the copy leaves
     * eventList untouched; the FriendEvent objects themselves are shared, not copied.
     */
    @Transient
    public LinkedList<FriendEvent> copyList() {
        LinkedList<FriendEvent> list = new LinkedList<FriendEvent>(eventList);
        return list;
    }

    @JsonDeserialize(as = LinkedList.class)
    public void setEventList(LinkedList<FriendEvent> eventList) {
        this.eventList = eventList;
    }

    @Transient
    public ArrayList<String> getLoginNotify() {
        return loginNotify;
    }

    @JsonDeserialize(as = ArrayList.class)
    public void setLoginNotify(ArrayList<String> loginNotify) {
        this.loginNotify = loginNotify;
    }

    @Transient
    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    @Transient
    public Set<Integer> getApplyChum() {
        return applyChum;
    }

    public void setApplyChum(Set<Integer> applyChum) {
        this.applyChum = applyChum;
    }

    @Transient
    public Set<Integer> getBlackSet() {
        return blackSet;
    }

    public void setBlackSet(Set<Integer> blackSet) {
        this.blackSet = blackSet;
    }
}
