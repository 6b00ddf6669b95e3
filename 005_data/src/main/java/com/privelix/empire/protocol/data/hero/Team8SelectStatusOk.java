/*
 * Holds a result message for AbstractData under the byte pair 0x78, 0x50, made only of fields with
 * getters and setters. The fields fall into three groups of six time strings suffixed 8, 4 and 2,
 * and three sets of teamId, name and url arrays with the same suffixes. After them come three
 * single-team groups tagged First, Second and Third, and an int version. Callers fill each field
 * they need before use. Nothing here derives, orders or checks any value, and unset fields stay
 * null or 0.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Team8SelectStatusOk extends AbstractData {

    /**
     * The times are plain Strings, so their format is whatever the sender writes. Each suffix
     * group has first, second and third start-and-end pairs, and nothing here checks that a start
     * comes before its end.
     */
    private String firstStartTime8;
    private String firstEndTime8;
    private String secondStartTime8;
    private String secondEndTime8;
    private String thirdStartTime8;
    private String thirdEndTime8;

    /**
     * This group has the same six-string layout as the suffix 8 group, with names that differ only
     * in the trailing digit. A wrong digit in a call therefore reads or writes the wrong group.
     */
    private String firstStartTime4;
    private String firstEndTime4;
    private String secondStartTime4;
    private String secondEndTime4;
    private String thirdStartTime4;
    private String thirdEndTime4;

    /**
     * The suffix 2 group is the third copy of the layout; its accessors end in 2, so
     * getThirdEndTime2 returns thirdEndTime2.
     */
    private String firstStartTime2;
    private String firstEndTime2;
    private String secondStartTime2;
    private String secondEndTime2;
    private String thirdStartTime2;
    private String thirdEndTime2;

    /**
     * teamId8, name8 and url8 are separate arrays. Nothing here makes their lengths match, so a
     * reader pairing them by index cannot rely on this class for equal lengths.
     */
    private int[] teamId8;
    private String[] name8;
    private String[] url8;

    /**
     * The suffix 4 arrays have the same three-array shape as the suffix 8 set; their setters keep
     * the caller's array references rather than copies.
     */
    private int[] teamId4;
    private String[] name4;
    private String[] url4;

    /**
     * The suffix 2 arrays are the last of the three sets, and each one is null until its setter is
     * called.
     */
    private int[] teamId2;
    private String[] name2;
    private String[] url2;

    /**
     * Each single-team group holds one int id, one name and one url. An unset id reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    private int teamIdFirst;
    /**
     * namefirst and urlfirst use a lower-case f, so their accessors are getNamefirst,
     * setNamefirst, getUrlfirst and setUrlfirst, unlike the capitalised Second and Third names.
     */
    private String namefirst;
    private String urlfirst;

    private int teamIdSecond;
    private String nameSecond;
    private String urlSecond;

    /**
     * The Second and Third groups repeat the First group's shape with capitalised names, such as
     * teamIdThird, nameThird and urlThird.
     */
    private int teamIdThird;
    private String nameThird;
    private String urlThird;

    //版本号
    private int version;

    /**
     * Passes a session id and serial, with the fixed byte pair, to AbstractData and sets no field.
     * version, like every int here, stays 0 until setVersion runs.
     */
    public Team8SelectStatusOk(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x50, sessionId, serial);
    }


    /**
     * Constructor without a session id or serial; it uses AbstractData's two-argument form with
     * the same byte pair.
     */
    public Team8SelectStatusOk() {
        super((byte) 0x78, (byte) 0x50);
    }

    /**
     * Each accessor in this class only reads or assigns its field; none copies an array, rejects
     * null or checks a time string.
     */
    public String getFirstStartTime8() {
        return firstStartTime8;
    }

    public void setFirstStartTime8(String firstStartTime8) {
        this.firstStartTime8 = firstStartTime8;
    }

    public String getFirstEndTime8() {
        return firstEndTime8;
    }

    public void setFirstEndTime8(String firstEndTime8) {
        this.firstEndTime8 = firstEndTime8;
    }

    public String getSecondStartTime8() {
        return secondStartTime8;
    }

    public void setSecondStartTime8(String secondStartTime8) {
        this.secondStartTime8 = secondStartTime8;
    }

    public String getSecondEndTime8() {
        return secondEndTime8;
    }

    public void setSecondEndTime8(String secondEndTime8) {
        this.secondEndTime8 = secondEndTime8;
    }

    public String getThirdStartTime8() {
        return thirdStartTime8;
    }

    public void setThirdStartTime8(String thirdStartTime8) {
        this.thirdStartTime8 = thirdStartTime8;
    }

    public String getThirdEndTime8() {
        return thirdEndTime8;
    }

    public void setThirdEndTime8(String thirdEndTime8) {
        this.thirdEndTime8 = thirdEndTime8;
    }

    public String getFirstStartTime4() {
        return firstStartTime4;
    }

    public void setFirstStartTime4(String firstStartTime4) {
        this.firstStartTime4 = firstStartTime4;
    }

    public String getFirstEndTime4() {
        return firstEndTime4;
    }

    public void setFirstEndTime4(String firstEndTime4) {
        this.firstEndTime4 = firstEndTime4;
    }

    public String getSecondStartTime4() {
        return secondStartTime4;
    }

    public void setSecondStartTime4(String secondStartTime4) {
        this.secondStartTime4 = secondStartTime4;
    }

    public String getSecondEndTime4() {
        return secondEndTime4;
    }

    public void setSecondEndTime4(String secondEndTime4) {
        this.secondEndTime4 = secondEndTime4;
    }

    public String getThirdStartTime4() {
        return thirdStartTime4;
    }

    public void setThirdStartTime4(String thirdStartTime4) {
        this.thirdStartTime4 = thirdStartTime4;
    }

    public String getThirdEndTime4() {
        return thirdEndTime4;
    }

    public void setThirdEndTime4(String thirdEndTime4) {
        this.thirdEndTime4 = thirdEndTime4;
    }

    public String getFirstStartTime2() {
        return firstStartTime2;
    }

    public void setFirstStartTime2(String firstStartTime2) {
        this.firstStartTime2 = firstStartTime2;
    }

    public String getFirstEndTime2() {
        return firstEndTime2;
    }

    public void setFirstEndTime2(String firstEndTime2) {
        this.firstEndTime2 = firstEndTime2;
    }

    public String getSecondStartTime2() {
        return secondStartTime2;
    }

    public void setSecondStartTime2(String secondStartTime2) {
        this.secondStartTime2 = secondStartTime2;
    }

    public String getSecondEndTime2() {
        return secondEndTime2;
    }

    public void setSecondEndTime2(String secondEndTime2) {
        this.secondEndTime2 = secondEndTime2;
    }

    public String getThirdStartTime2() {
        return thirdStartTime2;
    }

    public void setThirdStartTime2(String thirdStartTime2) {
        this.thirdStartTime2 = thirdStartTime2;
    }

    public String getThirdEndTime2() {
        return thirdEndTime2;
    }

    public void setThirdEndTime2(String thirdEndTime2) {
        this.thirdEndTime2 = thirdEndTime2;
    }

    public int[] getTeamId8() {
        return teamId8;
    }

    public void setTeamId8(int[] teamId8) {
        this.teamId8 = teamId8;
    }

    public String[] getName8() {
        return name8;
    }

    public void setName8(String[] name8) {
        this.name8 = name8;
    }

    public String[] getUrl8() {
        return url8;
    }

    public void setUrl8(String[] url8) {
        this.url8 = url8;
    }

    public int[] getTeamId4() {
        return teamId4;
    }

    public void setTeamId4(int[] teamId4) {
        this.teamId4 = teamId4;
    }

    public String[] getName4() {
        return name4;
    }

    public void setName4(String[] name4) {
        this.name4 = name4;
    }

    public String[] getUrl4() {
        return url4;
    }

    public void setUrl4(String[] url4) {
        this.url4 = url4;
    }

    public int[] getTeamId2() {
        return teamId2;
    }

    public void setTeamId2(int[] teamId2) {
        this.teamId2 = teamId2;
    }

    public String[] getName2() {
        return name2;
    }

    public void setName2(String[] name2) {
        this.name2 = name2;
    }

    public String[] getUrl2() {
        return url2;
    }

    public void setUrl2(String[] url2) {
        this.url2 = url2;
    }

    public int getTeamIdFirst() {
        return teamIdFirst;
    }

    public void setTeamIdFirst(int teamIdFirst) {
        this.teamIdFirst = teamIdFirst;
    }

    public String getNamefirst() {
        return namefirst;
    }

    public void setNamefirst(String namefirst) {
        this.namefirst = namefirst;
    }

    public String getUrlfirst() {
        return urlfirst;
    }

    public void setUrlfirst(String urlfirst) {
        this.urlfirst = urlfirst;
    }

    public int getTeamIdSecond() {
        return teamIdSecond;
    }

    public void setTeamIdSecond(int teamIdSecond) {
        this.teamIdSecond = teamIdSecond;
    }

    public String getNameSecond() {
        return nameSecond;
    }

    public void setNameSecond(String nameSecond) {
        this.nameSecond = nameSecond;
    }

    public String getUrlSecond() {
        return urlSecond;
    }

    public void setUrlSecond(String urlSecond) {
        this.urlSecond = urlSecond;
    }

    public int getTeamIdThird() {
        return teamIdThird;
    }

    public void setTeamIdThird(int teamIdThird) {
        this.teamIdThird = teamIdThird;
    }

    public String getNameThird() {
        return nameThird;
    }

    public void setNameThird(String nameThird) {
        this.nameThird = nameThird;
    }

    public String getUrlThird() {
        return urlThird;
    }

    public void setUrlThird(String urlThird) {
        this.urlThird = urlThird;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
