/*
 * Lazily built singleton of the friend server. It loads config.properties and creates the session
 * service and the friend service, and it builds a Spring context from applicationContext.xml in a
 * field initializer. The Redis service is looked up in that context on every call. An exception in
 * the constructor body is only printed, so the fields after the failing step stay null.
 */
package com.privelix.empire.friend.service.factory;

import com.privelix.empire.friend.service.ISessionService;
import com.privelix.empire.friend.service.impl.FriendService;
import com.privelix.empire.friend.service.impl.SessionService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.redis.service.impl.RedisService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 *描述：service管理器
 */
public class ServiceManager {

	/**
	 * Set at most once, inside the class lock in getManager.
	 */
	protected static ServiceManager instance = null;

	/**
	 * Field initializers run before the constructor body, so an error building this context is not
	 * caught by the constructor's try and fails the construction.
	 */
	ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");

	private Configuration configuration;
	private ISessionService sessionService;
	private FriendService friendService;

	protected ServiceManager() {
		try {
			configuration = new PropertiesConfiguration("config.properties");

			sessionService = new SessionService();
			friendService = new FriendService();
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

	public FriendService getFriendService() {
		return friendService;
	}

	public IRedisService getRedisService() {
		// The bean is looked up under the fully qualified class name of RedisService, not under an
		// id of its own.
		return (IRedisService) context.getBean(RedisService.class.getName());
	}

	public static ServiceManager getManager() {
		// Check and creation both happen inside the class lock, so threads racing on the first
		// call still share one instance.
		synchronized (ServiceManager.class) {
			if (null == instance) {
				instance = new ServiceManager();
			}
		}
		return instance;
	}
}
