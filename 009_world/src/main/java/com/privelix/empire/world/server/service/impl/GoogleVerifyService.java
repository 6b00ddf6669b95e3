/*
 * Queues Google purchase reports from addspci and checks each in turn on this daemon thread,
 * asking the current ReceiptChecker against the URL read by initConfig and logging paid or unpaid
 * per session. initConfig must run before verify can ever report paid, and setReceiptChecker may
 * swap the checker at any time. The default UNPAID checker answers false for every purchase.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.protocol.data.purchase.GoogleSendProductCheckInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * Google Play 购买校验: 客户端上报的购买排队, 本线程逐个向校验地址(配置 "googleverifyurl")确认是否已付款.
 * 确认由 ReceiptChecker 完成; 默认的是本地替身, 一律回答未付款, 只有测试自己换上的 checker 才能回答已付款.
 */
public class GoogleVerifyService extends Thread {

	private static final Logger log = Logger.getLogger(GoogleVerifyService.class);

	/** 向校验地址确认一次购买是否已付款 */
	public interface ReceiptChecker {
		boolean isPaid(String verifyUrl, GoogleSendProductCheckInfo info);
	}

	/** 替身: 不访问网络, 回答未付款 */
	public static final ReceiptChecker UNPAID = (verifyUrl, info) -> false;

	private final BlockingQueue<GoogleSendProductCheckInfo> checkQueue = new LinkedBlockingQueue<GoogleSendProductCheckInfo>();

	/**
	 * Volatile, so a checker set from another thread is seen by the worker thread on its next
	 * purchase.
	 */
	private volatile ReceiptChecker checker = UNPAID;

	private volatile String verifyUrl;

	public GoogleVerifyService() {
		super("GoogleVerifyService");
		setDaemon(true);
	}

	/** 读配置中的校验地址 */
	public void initConfig() {
		verifyUrl = ServiceManager.getManager().getConfiguration().getString("googleverifyurl");
	}

	public void setReceiptChecker(ReceiptChecker checker) {
		this.checker = checker;
	}

	public void addspci(GoogleSendProductCheckInfo info) {
		checkQueue.offer(info);
	}

	/** 校验一次购买; 未付款的不发货 */
	boolean verify(GoogleSendProductCheckInfo info) {
		// With no URL loaded, because initConfig was not called yet or the key is absent, the
		// checker is not asked and the purchase counts as unpaid.
		boolean paid = verifyUrl != null && checker.isPaid(verifyUrl, info);
		log.info("google purchase check, session " + info.getSessionId() + (paid ? " paid" : " unpaid"));
		return paid;
	}

	@Override
	public void run() {
		// Takes one purchase at a time; an interrupt ends the thread, and any other error is
		// logged before the next purchase is checked.
		while (!isInterrupted()) {
			try {
				verify(checkQueue.take());
			} catch (InterruptedException e) {
				return;
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}
}
