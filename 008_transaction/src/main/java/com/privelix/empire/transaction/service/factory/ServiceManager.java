/*
 * Lazily builds one shared holder for config.properties and the session and transaction services.
 * getManager locks on the class, so concurrent first calls still create a single instance that
 * later calls reuse.
 */
package com.privelix.empire.transaction.service.factory;

import com.privelix.empire.transaction.service.ISessionService;
import com.privelix.empire.transaction.service.ITransactionService;
import com.privelix.empire.transaction.service.impl.SessionService;
import com.privelix.empire.transaction.service.impl.TransactionService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 *描述：service管理器
 */
public class ServiceManager {

	protected static ServiceManager instance = null;

	private Configuration configuration;
	private ISessionService sessionService;
	private ITransactionService transactionService;

	protected ServiceManager() {
		try {
			configuration = new PropertiesConfiguration("config.properties");

			sessionService = new SessionService();
			transactionService = new TransactionService();
		} catch (Exception e) {
			// If loading config.properties throws, the trace is printed and all three getters
			// return null, since the services are built after it.
			e.printStackTrace();
		}
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public ISessionService getSessionService() {
		return sessionService;
	}

	public ITransactionService getTransactionService() {
		return transactionService;
	}

	public static ServiceManager getManager() {
		synchronized (ServiceManager.class) {
			if (null == instance) {
				instance = new ServiceManager();
			}
		}
		return instance;
	}
}
