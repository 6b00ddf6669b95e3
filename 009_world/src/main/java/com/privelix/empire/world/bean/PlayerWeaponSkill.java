/*
 * Per-player weapon skill data, kept in the cache and keyed by player id, with @BeanInfo declaring
 * synctime = 10. It holds five equipped-skill slots as separate int fields, the set of unlocked
 * skill ids, a draw counter and a list of WeaponSkillLog entries. Every field except player_id is
 * @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家武器技能信息类
 * 存储玩家的武器技能属性及日志
 *
 */
@Entity
@BeanInfo(synctime = 10)
@Table(name = "game_player_weapon_skill")
public class PlayerWeaponSkill extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    // 玩家id
    private int playerId;

    // 5个技能位
    // 佩戴的技能(技能编号)
    private int props_1 = -1;
    private int props_2 = -1;
    private int props_3 = -1;
    private int props_4 = -1;
    private int props_5 = -1;
    // 解锁的技能
    private Set<Integer> unlockProps = new HashSet<>();
    //技能被抽取的次数
    private int skillNum = 0;
    //技能书掉落日志
    private List<WeaponSkillLog> list = new ArrayList<>();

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
    public int getProps_1() {
        return props_1;
    }

    public void setProps_1(int props_1) {
        this.props_1 = props_1;
    }

    @Transient
    public int getProps_2() {
        return props_2;
    }

    public void setProps_2(int props_2) {
        this.props_2 = props_2;
    }

    @Transient
    public int getProps_3() {
        return props_3;
    }

    public void setProps_3(int props_3) {
        this.props_3 = props_3;
    }

    @Transient
    public int getProps_4() {
        return props_4;
    }

    public void setProps_4(int props_4) {
        this.props_4 = props_4;
    }

    @Transient
    public int getProps_5() {
        return props_5;
    }

    public void setProps_5(int props_5) {
        this.props_5 = props_5;
    }

    @Transient
    public Set<Integer> getUnlockProps() {
        return unlockProps;
    }

    public void setUnlockProps(Set<Integer> unlockProps) {
        this.unlockProps = unlockProps;
    }

    @Transient
    public int getSkillNum() {
        return skillNum;
    }

    public void setSkillNum(int skillNum) {
        this.skillNum = skillNum;
    }

    @Transient
    public List<WeaponSkillLog> getList() {
        return list;
    }

    public void setList(List<WeaponSkillLog> list) {
        this.list = list;
    }
}
