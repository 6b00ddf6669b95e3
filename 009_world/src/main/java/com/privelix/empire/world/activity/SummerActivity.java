/*
 * Models an activity with three phases bounded by a prepare date, a start date and an end date.
 * getStatus(Date) works out the phase from those dates for a given moment. The valueOf factories
 * store the dates, derive second-based timestamps and save the status as it stands at the moment
 * passed in. The stored status is not refreshed later, so callers who need the current phase call
 * getStatus(Date) again.
 */
package com.privelix.empire.world.activity;

import java.util.Date;

public class SummerActivity {
    /**
     * Status codes returned by getStatus(Date) and kept in the status field.
     */
    public static byte STATUS_CLOSE = 1;//未激活
    public static byte STATUS_PREPARE = 2;//准备阶段
    public static byte STATUS_IN_PROGRESS = 3;//进行中

    //分别为准备时间、开始时间、结束时间
    private Date prepareDate;
    private Date startDate;
    private Date endDate;
    private int startTimestamp;
    private int endTimestamp;
    private byte status;

    /**
     * Any missing date gives CLOSE. Example: prepare 1 Jun, start 5 Jun, end 10 Jun, now 3 Jun:
     * not before prepare and not after end, but before start, so PREPARE. A moment equal to
     * prepareDate counts as PREPARE, and a moment equal to endDate counts as IN_PROGRESS.
     */
    public byte getStatus(Date now) {
        if (prepareDate == null || startDate == null || endDate == null) {
            return STATUS_CLOSE;
        }
        if (now.before(prepareDate) || now.after(endDate)) {
            return STATUS_CLOSE;
        } else if (now.before(startDate)) {
            return STATUS_PREPARE;
        } else {
            return STATUS_IN_PROGRESS;
        }
    }

    /**
     * Both bounds are exclusive, so now equal to startDate or endDate gives false. prepareDate
     * plays no part here.
     */
    public boolean isInProgress(Date now) {
        if (startDate == null || endDate == null) {
            return false;
        }
        return now.after(startDate) && now.before(endDate);
    }

    public static SummerActivity valueOf(Date prepareDate, Date startDate, Date endDate, Date now) {
        SummerActivity vo = new SummerActivity();
        vo.prepareDate = prepareDate;
        vo.startDate = startDate;
        vo.endDate = endDate;
        // Milliseconds divided by 1000 and cast to int, so 1700000000123 ms becomes 1700000000 s.
        // startDate and endDate must be non-null here.
        vo.startTimestamp = (int) (startDate.getTime() / 1000);
        vo.endTimestamp = (int) (endDate.getTime() / 1000);
        // Status is fixed at the moment passed in.
        vo.status = vo.getStatus(now);
        return vo;
    }

    /**
     * With every date null, getStatus always yields CLOSE, and both timestamps are zero.
     */
    public static SummerActivity valueOf(Date now) {
        SummerActivity vo = new SummerActivity();
        vo.prepareDate = null;
        vo.startDate = null;
        vo.endDate = null;
        vo.startTimestamp = 0;
        vo.endTimestamp = 0;
        vo.status = vo.getStatus(now);
        return vo;
    }

    public Date getPrepareDate() {
        return prepareDate;
    }

    public void setPrepareDate(Date prepareDate) {
        this.prepareDate = prepareDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(int startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public int getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(int endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * Returns the status saved when the object was built or set, not a fresh calculation.
     */
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
