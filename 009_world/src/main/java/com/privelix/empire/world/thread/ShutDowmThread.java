/*
 * When run, asks AdminSessionManager to send a close to all admin sessions, logging a line before
 * and after.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.session.AdminSessionManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShutDowmThread implements Runnable {
	private static final Log log = LogFactory.getLog(ShutDowmThread.class);

	@Override
	public void run() {
		log.info("App ShutDowm......Start Close AdminSession");
		AdminSessionManager.sendCloseToAll();
		log.info("end Close AdminSession");
	}
}
