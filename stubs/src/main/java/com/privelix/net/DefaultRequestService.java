/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: IRequestService
 * over a concurrent map.
 */
package com.privelix.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultRequestService implements IRequestService {

	private final Map<Integer, Object> requests = new ConcurrentHashMap<Integer, Object>();

	@Override
	public void add(int key, Object request) {
		requests.put(key, request);
	}

	@Override
	public Object remove(int key) {
		return requests.remove(key);
	}
}
