/*
 * Lazily built singleton of the player server holding config.properties, the session service and
 * the player service. An exception in the constructor is printed and leaves the later fields null.
 * init is a separate step that starts the player service; PlayerServerTest calls it once before
 * starting the SessionStub.
 */
package com.privelix.empire.player.service.factory;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.player.service.impl.SessionService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 *描述：service管理器
 */
public class ServiceManager {

	/**
	 * Set at most once, inside the class lock in getManager.
	 */
	protected static ServiceManager instance = null;

	private Configuration configuration;
	private ISessionService sessionService;
	private PlayerService playerService;

	protected ServiceManager() {
		try {
			configuration = new PropertiesConfiguration("config.properties");

			sessionService = new SessionService();
			playerService = new PlayerService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public ISessionService getSessionService() {
		return sessionService;
	}

	public PlayerService getPlayerService() {
		return playerService;
	}

	/**
	 * Not called by getManager: the code that boots the server has to call it once after the
	 * manager exists.
	 */
	public void init() {
		playerService.start();
	}

	public static ServiceManager getManager() {
		// Check and creation both happen inside the class lock, so concurrent first calls still
		// get one instance.
		synchronized (ServiceManager.class) {
			if (null == instance) {
				instance = new ServiceManager();
			}
		}
		return instance;
	}
}
