/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: keeps requests
 * that wait for another server's answer, by key.
 */
package com.privelix.net;

public interface IRequestService {

	void add(int key, Object request);

	Object remove(int key);
}
