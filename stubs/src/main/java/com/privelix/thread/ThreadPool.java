/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a fixed-bounds
 * thread pool with a bounded queue; a subclass decides what happens to a task that does not fit
 * (rejectedExecution).
 */
package com.privelix.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPool implements RejectedExecutionHandler {

	private final ThreadPoolExecutor executor;

	public ThreadPool(int minPoolSize, int maxPoolSize, int queueSize) {
		executor = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 60, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(queueSize), this);
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
