/*
 * Runnable that logs a shutdown notice, then has the friend service obtained from the
 * ServiceManager singleton run saveDelayMsgToRedis.
 */
package com.privelix.empire.friend.thread;

import com.privelix.empire.friend.service.factory.ServiceManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShutDowmThread implements Runnable {
    private final static Log log = LogFactory.getLog(ShutDowmThread.class);

    @Override
    public void run() {
        log.info("Friend server shutdown......save delay data...");
        // The end message is logged only if this call returns without throwing.
        ServiceManager.getManager().getFriendService().saveDelayMsgToRedis();
        log.info("Friend server shutdown end");
    }
}
