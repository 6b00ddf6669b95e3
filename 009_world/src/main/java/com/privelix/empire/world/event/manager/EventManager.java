package com.privelix.empire.world.event.manager;

import com.privelix.empire.world.annotation.Event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;

/**
 * <b>功能：</b>事件管理<br>
 * <b>描述：</b>initEvent collects every method of the context's beans marked @Event; eventExecute
 * calls the methods of one event id with the event's arguments, each in its own try block.
 */
public class EventManager {

	private static final Logger log = Logger.getLogger(EventManager.class);

	/**
	 * One manager for the process. initEvent must run before any event can reach a listener.
	 */
	private static final EventManager manager = new EventManager();

	private final Map<Short, List<Listener>> listeners = new ConcurrentHashMap<Short, List<Listener>>();

	public static EventManager getManager() {
		return manager;
	}

	public void initEvent(ApplicationContext context) {
		// Cleared first, so calling this again rebuilds from the context instead of adding every
		// listener twice.
		listeners.clear();
		for (String name : context.getBeanDefinitionNames()) {
			Object bean = context.getBean(name);
			// The annotation is read on the target class, since a proxy class may not carry it.
			// getMethods sees only public methods, inherited ones included.
			for (Method method : AopUtils.getTargetClass(bean).getMethods()) {
				Event event = method.getAnnotation(Event.class);
				if (event != null) {
					List<Listener> list = listeners.get(event.eventId());
					if (list == null) {
						list = new ArrayList<Listener>();
						listeners.put(event.eventId(), list);
					}
					list.add(new Listener(bean, invocableMethod(bean, method)));
				}
			}
		}
	}

	public void eventExecute(short eventId, Object... args) {
		List<Listener> list = listeners.get(eventId);
		if (list == null) {
			return;
		}
		for (Listener listener : list) {
			try {
				// args must fit the method's parameters. A listener's exception arrives wrapped in
				// InvocationTargetException and is logged, and the next listener still runs.
				listener.method.invoke(listener.bean, args);
			} catch (Exception e) {
				log.error("event " + eventId + " " + listener.method, e);
			}
		}
	}

	private static Method invocableMethod(Object bean, Method method) {
		try {
			// Prefers the method of the bean's own class, so the call goes through its proxy. The
			// target's method is the fallback.
			return bean.getClass().getMethod(method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			return method;
		}
	}

	private static class Listener {
		private final Object bean;
		private final Method method;

		Listener(Object bean, Method method) {
			this.bean = bean;
			this.method = method;
		}
	}
}
