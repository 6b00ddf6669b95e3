/*
 * Grants or refuses a firework push through one cooldown shared by every instance of this handler.
 * A request may fire only once the stored next-use time has passed, and a granted request moves
 * that time to now plus the request's added seconds. The result and the next check time go back on
 * the session of the requesting server. CrossPushFireworkHandler reads the same time through
 * getNextUseDate.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossCheckPushFirework;
import com.privelix.empire.protocol.data.activity.CrossPushFireworkResult;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class CrossCheckPushFireworkHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossCheckPushFireworkHandler.class);
    
    /** 下次使用时间 */
    private static volatile Date nextUseDate;

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossCheckPushFirework checkFirework = (CrossCheckPushFirework)data;
        Date now = new Date();
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        int serverId = checkFirework.getServerId();
        ISession session = sessionService.getSession(String.valueOf(serverId));
        CrossPushFireworkResult result = new CrossPushFireworkResult();
        byte resultType = 0;
        synchronized (this) {
            // A request at exactly nextUseDate is not after it, so it is still refused. For
            // example, a push granted at t with addSecond 30 makes a request at t+10s get
            // resultType 0 and next check t+30s.
            if (nextUseDate == null || now.after(nextUseDate)) {
                resultType = 1;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.SECOND, checkFirework.getAddSecond());
                nextUseDate = calendar.getTime();
            }
        }
        result.setResultType(resultType);
        result.setTargetPlayerId(checkFirework.getPlayerId());
        result.setFireworkType(checkFirework.getFireworkType());
        // 0 is sent as the next check time when no push has ever been granted.
        if (nextUseDate != null) {
            result.setNextChecktime(nextUseDate.getTime());
        } else {
            result.setNextChecktime(0);
        }
        session.send(result);
    }
    
    public static Date getNextUseDate() {
        return nextUseDate;
    }

    public static void setNextUseDate(Date nextUseDate) {
        CrossCheckPushFireworkHandler.nextUseDate = nextUseDate;
    }

}
