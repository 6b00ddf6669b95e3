/*
 * Per-player cache entity recording the ids of global mails this player has received, keyed by
 * player id, with only player_id mapped as a JPA column. The ids sit in a Mina ConcurrentHashSet,
 * so several threads can add and test ids without outside locking, and a repeated id is stored
 * once.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.mina.util.ConcurrentHashSet;

@Entity
@BeanInfo
@Table(name = "game_player_global_mail")
public class PlayerGlobalMail extends BaseExtBean {
    private static final long serialVersionUID = 1L;

    private int playerId;
    private Set<Integer> receiveMails = new ConcurrentHashSet<Integer>();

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
    public Set<Integer> getReceiveMails() {
        return receiveMails;
    }

    /**
     * The set given here replaces the concurrent one, so its own type then decides how concurrent
     * access behaves.
     */
    public void setReceiveMails(Set<Integer> receiveMails) {
        this.receiveMails = receiveMails;
    }

}
