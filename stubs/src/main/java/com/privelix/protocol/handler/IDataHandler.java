/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: handles one kind
 * of message; ProtocolFactory pairs data.<pkg>.X with handler.<pkg>.XHandler.
 */
package com.privelix.protocol.handler;

import com.privelix.protocol.data.AbstractData;

public interface IDataHandler {

	void handle(AbstractData data) throws Exception;
}
