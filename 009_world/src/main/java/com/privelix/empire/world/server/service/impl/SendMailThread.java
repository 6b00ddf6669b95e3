/*
 * Queues mails from any thread and sends each, in order, from this daemon thread through the
 * MailService of ServiceManager, so callers don't wait on sending.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * 异步发邮件: 排队的邮件由本线程交给 MailService 发出
 */
public class SendMailThread extends Thread {

	private static final Logger log = Logger.getLogger(SendMailThread.class);

	private final BlockingQueue<Mail> mailQueue = new LinkedBlockingQueue<Mail>();

	public SendMailThread() {
		super("SendMailThread");
		setDaemon(true);
	}

	public void addMail(Mail mail) {
		mailQueue.offer(mail);
	}

	@Override
	public void run() {
		// An interrupt ends the thread; a mail whose sending throws is logged and skipped, and the
		// loop continues.
		while (!isInterrupted()) {
			try {
				Mail mail = mailQueue.take();
				ServiceManager.getManager().getMailService().sendMail(mail);
			} catch (InterruptedException e) {
				return;
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}
}
