/*
 * Queues device MACs handed to add and writes each one, in arrival order, as a line of the
 * "extension" log from this daemon thread; add may be called from any thread, while only run takes
 * from the queue.
 */
package com.privelix.empire.world.server.service.impl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 推广统计: 新建角色的设备MAC排队, 由本线程逐个写入推广日志
 */
public class ExtensionService extends Thread {

	private static final Logger log = Logger.getLogger(ExtensionService.class);
	private static final Logger extensionLog = Logger.getLogger("extension");

	private final BlockingQueue<String> macQueue = new LinkedBlockingQueue<String>();

	public ExtensionService() {
		super("ExtensionService");
		setDaemon(true);
	}

	/** 记录一台新建角色的设备 */
	public void add(String mac) {
		// Null or empty MACs are dropped, and the queue is unbounded, so offer never refuses the
		// rest.
		if (mac != null && !mac.isEmpty()) {
			macQueue.offer(mac);
		}
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			// An interrupt, even while blocked in take, ends the thread; any other failure is
			// logged and the loop goes on with the next MAC.
			try {
				extensionLog.info(macQueue.take());
			} catch (InterruptedException e) {
				return;
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}
}
