package com.privelix.empire.world.thread;

import com.privelix.empire.world.bean.Bulletin;
import com.privelix.empire.world.server.service.base.IBulletinService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * The scrolling bulletins: every active bulletin is sent to the world channel again each time its
 * interval (seconds) has passed.
 */
public class BulletinThread implements Runnable {

	private static final Logger log = Logger.getLogger(BulletinThread.class);

	private static final long CHECK_INTERVAL = 10 * 1000L;

	private final IBulletinService service;

	/** bulletin id : when it was last sent (ms) */
	private final Map<Integer, Long> lastSendTime = new ConcurrentHashMap<Integer, Long>();

	public BulletinThread(IBulletinService service) {
		this.service = service;
	}

	public IBulletinService getService() {
		return service;
	}

	public Bulletin findById(int id) {
		return service.getBulletinById(id);
	}

	public void start() {
		Thread t = new Thread(this, "BulletinThread");
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		while (true) {
			try {
				// The sleep comes first, so nothing is sent in the first 10 s. Catching Throwable
				// keeps the loop alive after any failure.
				Thread.sleep(CHECK_INTERVAL);
				sendDue(System.currentTimeMillis());
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	/** sends the bulletins whose interval has passed since they were last sent */
	void sendDue(long now) {
		for (Bulletin bulletin : service.getAllBulletin()) {
			Long last = lastSendTime.get(bulletin.getId());
			// A bulletin never sent goes out at the first check. Intervals are only honoured to
			// the 10 s check: an interval of 25 s sends at 0, 30, 60 s. The interval is multiplied
			// as a long.
			if (last == null || now - last >= bulletin.getIntervalTime() * 1000L) {
				lastSendTime.put(bulletin.getId(), now);
				ServiceManager.getManager().getChatService().sendBulletinToWorld(bulletin.getContent(), "", false);
			}
		}
	}
}
