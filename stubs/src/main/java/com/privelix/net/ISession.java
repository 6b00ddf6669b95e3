/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: a logged-in
 * server's link as the cross-server services keep it, by its id.
 */
package com.privelix.net;

import com.privelix.protocol.data.AbstractData;

public interface ISession {

	String getId();

	void send(AbstractData data);
}
