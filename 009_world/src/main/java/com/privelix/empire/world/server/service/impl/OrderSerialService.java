/*
 * Collects order serial requests in an unbounded queue, and addSerialInfo may be called from any
 * thread.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.protocol.data.AbstractData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 充值流水号申请: 请求排队, 由 VerifyService 的流水线程取走处理
 */
public class OrderSerialService {

	private static final Logger log = Logger.getLogger(OrderSerialService.class);

	private final BlockingQueue<AbstractData> serialQueue = new LinkedBlockingQueue<AbstractData>();

	public void addSerialInfo(AbstractData data) {
		// An unbounded LinkedBlockingQueue refuses only past Integer.MAX_VALUE entries; a refused
		// request is then logged with its session id and dropped.
		if (!serialQueue.offer(data)) {
			log.error("serial queue full, drop " + data.getSessionId());
		}
	}
}
