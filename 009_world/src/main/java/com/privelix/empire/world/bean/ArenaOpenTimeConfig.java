/*
 * Arena opening configuration: the open days as comma-separated text, plus start and end time
 * strings. setOpenDay parses the days into a set, and inDay checks a day against that set.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

/**
 * 竞技场开放时间配置
 */
public class ArenaOpenTimeConfig {

    /**
     * 开放日,以逗号分隔
     */
    private String openDay;

    /**
     * 开放日集合
     */
    @JsonIgnore
    private Set<Integer> daySet = new HashSet<>();

    /**
     * 开放开始时间
     */
    private String startTime;

    /**
     * 开放结束时间
     */
    private String endTime;

    public String getOpenDay() {
        return openDay;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
        // Example: "1,3,5" adds 1, 3 and 5. Days are added to the existing set, so a later call
        // keeps the earlier days. A piece that is not a plain integer, such as " 3" with a space,
        // makes parseInt throw NumberFormatException, and a null openDay throws
        // NullPointerException.
        String[] days = openDay.split(",");
        for (String day : days) {
            daySet.add(Integer.parseInt(day));
        }
    }

    public boolean inDay(int day) {
        return daySet.contains(day);
    }

    public Set<Integer> getDaySet() {
        return daySet;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
