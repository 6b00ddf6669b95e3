/*
 * Reports the session player's sign-in state. It loads the PlayerSignInfo and compares its stored
 * times with the current date. It then writes a GetSignStatusOk holding the streak days, whether
 * the normal and VIP sign-ins happened today, today's day of the month, the month-reward flag, the
 * replenish count and today's sign count.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.GetSignStatusOk;
import com.privelix.empire.world.bean.PlayerSignInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * 获取签到状态
 */
public class GetSignStatusHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        PlayerSignInfo signInfo = ServiceManager.getManager().getTaskService().getPlayerSignInfo(player.getId());
        GetSignStatusOk ok = new GetSignStatusOk(data.getSessionId(), data.getSerial());
        Calendar cal = Calendar.getInstance();
        ok.setDays(signInfo.getDays());
        // Commons Lang isSameDay throws IllegalArgumentException when either date is null, so the
        // sign info must hold both the VIP and the normal sign time.
        ok.setVipSign(DateUtils.isSameDay(cal.getTime(), signInfo.getVipSignTime()));
        boolean isSigned = DateUtils.isSameDay(cal.getTime(), signInfo.getSignTime());
        ok.setSign(isSigned);
        ok.setTime(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ok.setMonthReward(DateUtil.isSameDayNew(signInfo.getMonthRewardTime(), new Date()));
        ok.setReplenishSignCount(signInfo.getReplenishSignCount());
        // A count left from an earlier day is sent as 0 unless the normal sign-in happened today;
        // for example, a stored 3 with the last sign yesterday is sent as 0.
        int todaySignNum = isSigned ? signInfo.getTodaySignNum() : 0;
        ok.setTodaySignNum(todaySignNum);
        session.write(ok);
    }

}
