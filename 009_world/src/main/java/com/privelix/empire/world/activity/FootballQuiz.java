/*
 * Describes one football quiz match loaded from JSON: team ids and scores, the odds for a home
 * win, an away win and a draw kept as strings, and start and disappear times kept as text in the
 * +08:00 zone. The Jackson-ignored helpers turn those texts into epoch seconds or seconds left.
 * They also settle a player's bet from the final score, where a single score comparison chooses
 * win, lose or draw for the payout, the winning team and the odd. Odds strings are parsed only at
 * settlement time.
 */
package com.privelix.empire.world.activity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Description: 足球竞猜信息
 * </p>
 */
public class FootballQuiz {
    
    private int id;
    
    private int homeTeam;
    
    private int homeTeamScore;
    
    private int visitTeam;
    
    private int visitTeamScore;
    
    private String win;
    
    private String lose;
    
    private String draw;
    
    private String startTime;
    
    private String disappearTime;
    
    private int status; // 0:已销毁 1：正常 2：即将开始 3：进行中
    
    private String type; // 1:英超...
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public int getHomeTeam() {
        return homeTeam;
    }
    
    public void setHomeTeam(int homeTeam) {
        this.homeTeam = homeTeam;
    }
    
    public int getHomeTeamScore() {
        return homeTeamScore;
    }
    
    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }
    
    public int getVisitTeam() {
        return visitTeam;
    }
    
    public void setVisitTeam(int visitTeam) {
        this.visitTeam = visitTeam;
    }
    
    public int getVisitTeamScore() {
        return visitTeamScore;
    }
    
    public void setVisitTeamScore(int visitTeamScore) {
        this.visitTeamScore = visitTeamScore;
    }
    
    public String getWin() {
        return win;
    }
    
    public void setWin(String win) {
        this.win = win;
    }
    
    public String getLose() {
        return lose;
    }
    
    public void setLose(String lose) {
        this.lose = lose;
    }
    
    public String getDraw() {
        return draw;
    }
    
    public void setDraw(String draw) {
        this.draw = draw;
    }
    
    public String getStartTime() {
        return startTime;
    }
    
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    public String getDisappearTime() {
        return disappearTime;
    }
    
    public void setDisappearTime(String disappearTime) {
        this.disappearTime = disappearTime;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Reads the text as 'yyyy-MM-dd HH:mm:ss' at +08:00 and returns that instant; a parse failure
     * prints the stack trace and returns null, while a null dateStr throws on replace before the
     * try.
     */
    @JsonIgnore
    private Date convertGMT8ToServerTz(String dateStr) {
        // 将格式从 2015-10-23 18:30:03 转换成 2015-10-23T18:30:03+08:00
        dateStr = dateStr.replace(" ", "T") + "+08:00";
        // The offset appended above fixes the zone, so the parsed instant does not depend on the
        // server's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        try {
            Date date = sdf.parse(dateStr);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @JsonIgnore
    private int getLeaveTime(String dateStr) {
        Date date = convertGMT8ToServerTz(dateStr);
        if (date == null) {
            return 0;
        }
        Date now = new Date();
        int leaveTime = (int) ((date.getTime() - now.getTime()) / 1000);
        return Math.max(leaveTime, 0);
    }
    
    @JsonIgnore
    public int getMatchDisappearTime() {
        Date date = convertGMT8ToServerTz(getDisappearTime());
        if (date == null) {
            return (int) (System.currentTimeMillis() / 1000L);
        }
        return (int) (date.getTime() / 1000L);
    }
    
    @JsonIgnore
    public int getDisappearLeaveTime() {
        return getLeaveTime(getDisappearTime());
    }
    
    @JsonIgnore
    public int getMatchStartTime() {
        Date date = convertGMT8ToServerTz(getStartTime());
        if (date == null) {
            return (int) (System.currentTimeMillis() / 1000L);
        }
        return (int) (date.getTime() / 1000L);
    }
    
    @JsonIgnore
    public int getMatchStartLeaveTime() {
        return getLeaveTime(getStartTime());
    }
    
    @JsonIgnore
    public int getUserGainNum(SimpleFootballQuiz userQuizInfo) {
        if (userQuizInfo.getTotalBetNum() == 0) {
            return 0;
        }
        float gainNum = 0F;
        if (homeTeamScore > visitTeamScore) {
            gainNum = userQuizInfo.getWin() * Float.valueOf(win);
        } else if (homeTeamScore < visitTeamScore) {
            gainNum = userQuizInfo.getLose() * Float.valueOf(lose);
        } else {
            gainNum = userQuizInfo.getDraw() * Float.valueOf(draw);
        }
        return (int) Math.ceil(gainNum);
    }
    
    @JsonIgnore
    public int getWinTeamId() {
        if (homeTeamScore > visitTeamScore) {
            return homeTeam;
        } else if (homeTeamScore < visitTeamScore) {
            return visitTeam;
        } else {
            return -1;
        }
    }
    
    @JsonIgnore
    public String getWinOdd() {
        if (homeTeamScore > visitTeamScore) {
            return win;
        } else if (homeTeamScore < visitTeamScore) {
            return lose;
        } else {
            return draw;
        }
    }
}
