/*
 * Thread pool that carries a name so that a rejected task can be reported.
 */
package com.privelix.empire.world.common.util;

import com.privelix.thread.ThreadPool;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * <b>功能：</b>WorkThreadPool<br>
 * <b>描述：</b> 工作线程池<br>
 */
public class WorkThreadPool extends ThreadPool {
	private String poolName;
	public WorkThreadPool(String poolName, int minPoolSize, int maxPoolSize, int queurSize) {
		super(minPoolSize, maxPoolSize, queurSize);
		this.poolName = poolName;
	}

	/**
	 * Only prints the pool name to standard error; this handler does not run the rejected task.
	 */
	public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
		System.err.println(poolName + " Is Full...");
	}
	
}
