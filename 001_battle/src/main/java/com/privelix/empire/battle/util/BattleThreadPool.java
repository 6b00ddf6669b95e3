/*
 * Names a ThreadPool so that a refused task leaves a line saying which pool was full.
 */
package com.privelix.empire.battle.util;

import com.privelix.thread.ThreadPool;

import java.util.concurrent.ThreadPoolExecutor;

public class BattleThreadPool extends ThreadPool {

	private String poolName;

	public BattleThreadPool(String poolName, int minPoolSize, int maxPoolSize,
			int queurSize) {
		super(minPoolSize, maxPoolSize, queurSize);
		this.poolName = poolName;
	}

	/**
	 * Only prints to stderr; the task and executor go unused, so nothing here runs or requeues the
	 * task.
	 */
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		System.err.println(poolName + " Is Full...");
	}
}
