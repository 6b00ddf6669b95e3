/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the MINA filter
 * that turns a received Segment into its message object (ProtocolManager.makeObject).
 */
package com.privelix.protocol.data;

import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.Segment;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;

public class DataBeanFilter extends IoFilterAdapter {

	@Override
	public void messageReceived(NextFilter nextFilter, IoSession session, Object message) throws Exception {
		if (message instanceof Segment) {
			message = ProtocolManager.makeObject(((Segment) message).getByteArray());
		}
		nextFilter.messageReceived(session, message);
	}
}
