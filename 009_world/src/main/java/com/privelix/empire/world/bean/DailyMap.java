/*
 * Describes one daily dungeon row: its section type, its opening weekdays and level, its sweep and
 * challenge costs, a monster entry and seven free parameter strings. Two values are derived from
 * strings. setMonster parses the monster id out of the bracketed monster list. isOpen parses
 * openDay into a set of day strings on its first call and checks that set against today's day of
 * week from DateUtil. isOpen therefore needs openDay to be set before its first call, and
 * setMonster needs a non-null monster string.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 每日副本
 *
 */
@Entity
@Table(name = "tab_daily_map")
@BeanInfo(loadtype = 0)
public class DailyMap extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * Constants for comparing against getSection(); setSection does not check that a value is one
     * of them.
     */
    public static final int SECTION_FLY = 1;
    public static final int SECTION_GUARD = 2;
    public static final int SECTION_PET = 3;
    
    /**
     * 副本类型
     */
    private int section;
    
    /**
     * 开放日期
     */
    private String openDay;
    
    /**
     * 开放等级
     */
    private int openLevel;
    
    /**
     * 扫荡次数
     */
    private int passTimes;
    
    /**
     * 扫荡消耗
     */
    private int passConsume;
    
    /**
     * 挑战消耗
     */
    private int playConsume;
    
    /**
     * 怪物配置，第一项为怪物id
     */
    private String monster;
    
    /**
     * 怪物id
     */
    private int monsterId;
    
    /**
     * 参数1
     */
    private String parameter1;
    
    /**
     * 参数2
     */
    private String parameter2;
    
    /**
     * 参数3
     */
    private String parameter3;
    
    /**
     * 参数4
     */
    private String parameter4;
    
    /**
     * 参数5
     */
    private String parameter5;
    
    /**
     * 参数6
     */
    private String parameter6;
    
    /**
     * 参数7
     */
    private String parameter7;
    
    /**
     * 开放日期集合
     */
    private Set<String> openDaySet;

    @Basic
    @Column(name = "section", precision = 10)
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    @Basic
    @Column(name = "open_day")
    public String getOpenDay() {
        return openDay;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
    }

    @Basic
    @Column(name = "open_level", precision = 10)
    public int getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(int openLevel) {
        this.openLevel = openLevel;
    }

    @Basic
    @Column(name = "pass_times", precision = 10)
    public int getPassTimes() {
        return passTimes;
    }

    public void setPassTimes(int passTimes) {
        this.passTimes = passTimes;
    }

    @Basic
    @Column(name = "pass_consume", precision = 10)
    public int getPassConsume() {
        return passConsume;
    }

    public void setPassConsume(int passConsume) {
        this.passConsume = passConsume;
    }

    @Basic
    @Column(name = "play_consume", precision = 10)
    public int getPlayConsume() {
        return playConsume;
    }

    public void setPlayConsume(int playConsume) {
        this.playConsume = playConsume;
    }

    @Basic
    @Column(name = "monster")
    public String getMonster() {
        return monster;
    }

    public void setMonster(String monster) {
        this.monster = monster;
        // Strips the brackets, splits on commas and parses the first element, so "[1001,5,2]"
        // gives monsterId 1001. A null string throws NullPointerException, and a non-numeric or
        // space-led first element makes parseInt throw NumberFormatException.
        this.monsterId = Integer.parseInt(monster.replace("[", "").replace("]", "").split(",")[0]);
    }

    @Basic
    @Column(name = "parameter1")
    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String parameter1) {
        this.parameter1 = parameter1;
    }

    @Basic
    @Column(name = "parameter2")
    public String getParameter2() {
        return parameter2;
    }

    public void setParameter2(String parameter2) {
        this.parameter2 = parameter2;
    }

    @Basic
    @Column(name = "parameter3")
    public String getParameter3() {
        return parameter3;
    }

    public void setParameter3(String parameter3) {
        this.parameter3 = parameter3;
    }

    @Basic
    @Column(name = "parameter4")
    public String getParameter4() {
        return parameter4;
    }

    public void setParameter4(String parameter4) {
        this.parameter4 = parameter4;
    }

    @Basic
    @Column(name = "parameter5")
    public String getParameter5() {
        return parameter5;
    }

    public void setParameter5(String parameter5) {
        this.parameter5 = parameter5;
    }

    @Basic
    @Column(name = "parameter6")
    public String getParameter6() {
        return parameter6;
    }

    public void setParameter6(String parameter6) {
        this.parameter6 = parameter6;
    }

    @Basic
    @Column(name = "parameter7")
    public String getParameter7() {
        return parameter7;
    }

    public void setParameter7(String parameter7) {
        this.parameter7 = parameter7;
    }

    /**
     * Not a column; the value exists only after setMonster has run and stays 0 until then.
     */
    @Transient
    public int getMonsterId() {
        return monsterId;
    }
    
    @Transient
    public boolean isOpen(int playerLevel) {
        // The level check comes first, so players below openLevel are refused without building the
        // day set; a level equal to openLevel passes.
        if(playerLevel < this.openLevel){
            return false;
        }
        
        // Built once on the first call and kept; a later setOpenDay does not rebuild it.
        if(null==openDaySet){
            openDaySet=new HashSet<String>();
            // "[1,3,5]" becomes {"1","3","5"}; entries are kept as text, so "[1, 3]" stores " 3",
            // which never equals "3".
            String[] days=this.openDay.replace("[", "").replace("]", "").split(",");
            for(String day:days){
                openDaySet.add(day);
            }
        }
        
        // Compares the decimal text of DateUtil.getDayOfWeek for the current moment, so the day
        // numbers in openDay must use the same numbering DateUtil returns.
        if(!openDaySet.contains(""+DateUtil.getDayOfWeek(new Date()))) {
            return false;
        }
        return true;
    }
}
