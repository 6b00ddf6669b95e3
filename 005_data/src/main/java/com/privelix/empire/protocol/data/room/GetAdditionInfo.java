/*
 * Carries a player's live bonus attributes as three int arrays plus an int timestamp, under codes
 * 60 and 100.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//获取玩家实时加成属性
public class GetAdditionInfo extends AbstractData {

  /**
   * addValue, timeValue and timeType are stored as given, with no length check, so a reader that
   * pairs them by index depends on the sender filling all three to equal length.
   */
  private int[] addValue;
  private int[] timeValue;
  private int[] timeType;
  private int sysTime;// 当前时间戳

  public GetAdditionInfo(int SessionId, int Serial) {
    super((byte) 60, (byte) 100, SessionId, Serial);
  }

  public GetAdditionInfo() {
    super((byte) 60, (byte) 100);
  }

  public int[] getAddValue() {
    return addValue;
  }

  public void setAddValue(int[] addValue) {
    this.addValue = addValue;
  }

  public int[] getTimeValue() {
    return timeValue;
  }

  public void setTimeValue(int[] timeValue) {
    this.timeValue = timeValue;
  }

  public int[] getTimeType() {
    return timeType;
  }

  public void setTimeType(int[] timeType) {
    this.timeType = timeType;
  }

  public int getSysTime() {
    return sysTime;
  }

  public void setSysTime(int sysTime) {
    this.sysTime = sysTime;
  }

}
