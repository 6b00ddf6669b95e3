/*
 * Process-wide holder that builds the configuration and the session, battle and sports services
 * once. It hands out those shared instances through getManager, so every handler and service
 * reaches the same maps. The sports timer thread is started separately by init, not by
 * construction.
 */
package com.privelix.empire.battlemanage.service.factory;

import com.privelix.empire.battlemanage.service.IBattleService;
import com.privelix.empire.battlemanage.service.ISessionService;
import com.privelix.empire.battlemanage.service.impl.BattleService;
import com.privelix.empire.battlemanage.service.impl.SessionService;
import com.privelix.empire.battlemanage.service.impl.SportsService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

public class ServiceManager {
	protected static ServiceManager instance = null;
	private Configuration configuration;
	private ISessionService sessionService;
	private IBattleService battleService;
	private SportsService sportsService;

	/**
	 * Creates the four members in order. Any exception is only printed to standard error, not
	 * thrown to the caller.
	 */
	protected ServiceManager() {
		try {
			configuration = new PropertiesConfiguration("config.properties");
			sessionService = new SessionService();
			battleService = new BattleService();
			sportsService = new SportsService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Call at most once: starting the same Thread object a second time throws
	 * IllegalThreadStateException.
	 */
	public void init(){
		// The HTTP and socket servers keep the process alive; this timer does not need to.
		sportsService.setDaemon(true);
		sportsService.start();
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public ISessionService getSessionService() {
		return sessionService;
	}
	
	public IBattleService getBattleService() {
		return battleService;
	}

	public SportsService getSportsService() {
		return sportsService;
	}

	/**
	 * Lazily creates the single instance while holding the class lock, so concurrent first callers
	 * share one object.
	 */
	public static ServiceManager getManager() {
		synchronized (ServiceManager.class) {
			if (null == instance) {
				instance = new ServiceManager();
			}
		}
		return instance;
	}

}
