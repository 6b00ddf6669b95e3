/*
 * Runs a background thread that, forever, waits a minute and then asks the robot service to check
 * its robot count, printing any error and continuing.
 */
package com.privelix.empire.room.thread;

import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RobotService;

public class RobotThread implements Runnable {

	public void start() {
		Thread t = new Thread(this);
		t.setName("RobotThread-Thread");
		t.start();
	}

	@Override
	public void run() {
		RobotService robotService = ServiceManager.getManager().getRobotService();

		while (true) {
			try {
				Thread.sleep(60000);
				robotService.checkRobotSize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
