/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: one lock object
 * per (class, key), for synchronized blocks across threads.
 */
package com.privelix.cache.util;

import java.util.concurrent.ConcurrentHashMap;

public class LockObjectUtil {

	private static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<String, Object>();

	public static Object getLockObject(Class<?> clazz, Object key) {
		return locks.computeIfAbsent(clazz.getName() + ":" + key, k -> new Object());
	}
}
