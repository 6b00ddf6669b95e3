/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a monitor started
 * with the server that logs the process's load (threads, memory) once a minute.
 */
package com.privelix.session;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class HandlerMonitorService {

	private static final Logger log = Logger.getLogger(HandlerMonitorService.class);

	public void start() {
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "HandlerMonitor");
			t.setDaemon(true);
			return t;
		});
		timer.scheduleAtFixedRate(() -> {
			Runtime rt = Runtime.getRuntime();
			log.info("threads " + Thread.activeCount() + ", memory used " + (rt.totalMemory() - rt.freeMemory()) / 1048576 + "M");
		}, 1, 1, TimeUnit.MINUTES);
	}
}
