/*
 * Tells the client how long until the player's next vigor point and when vigor will be full,
 * counting one point per 6 minutes from the last vigor update time; the request's limitItem is
 * echoed back.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetLimitedTime;
import com.privelix.empire.protocol.data.mall.GetLimitedTimeOK;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;

public class GetLimitedTimeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		GetLimitedTime getLimitedTime = (GetLimitedTime) data;
		
		GetLimitedTimeOK ok = new GetLimitedTimeOK(data.getSessionId(),data.getSerial());

		Date vigorUpdateTime = player.getPlayer().getVigorUpdateTime();//上次体力更新时间
		Calendar curCal = Calendar.getInstance();
		Calendar vigorUpdateTimeCalendar = Calendar.getInstance();
		vigorUpdateTimeCalendar.setTime(vigorUpdateTime);
		vigorUpdateTimeCalendar.add(Calendar.MINUTE, 6);//上次更新体力时间延后6分钟作为下次恢复时间
		int leaveTime = (int)((vigorUpdateTimeCalendar.getTimeInMillis()-curCal.getTimeInMillis())/1000);
		
		// The countdown is clamped at 0 when the next point is already due.
		leaveTime = leaveTime <= 0 ? 0 : leaveTime;
		//计算体力回满的时间
        int fullTime = 0;
        int maxVigor = ServiceManager.getManager().getPlayerUpgradeService().getVigor((short)player.getLevel());
        int diff = maxVigor - player.getVigor();
        if (diff <= 0) {
        	// fullTime is an absolute epoch time in seconds, unlike leaveTime, which is a
        	// duration; when vigor is already at or above the maximum, it is the current time.
        	fullTime = (int) (curCal.getTimeInMillis()/1000);
        } else {
        	// The calendar already holds the last update plus 6 minutes, so adding (diff - 1) * 6
        	// gives the last update plus diff * 6 minutes; for example, diff 3 means vigor is full
        	// 18 minutes after the last update.
        	vigorUpdateTimeCalendar.add(Calendar.MINUTE, (diff - 1) * 6);
        	fullTime = (int) (vigorUpdateTimeCalendar.getTimeInMillis()/1000);
        }
        
        ok.setLeaveTime(leaveTime);
        ok.setFullTime(fullTime);
        ok.setLimitItem(getLimitedTime.getLimitItem());
        
		session.write(ok);
	}

}
