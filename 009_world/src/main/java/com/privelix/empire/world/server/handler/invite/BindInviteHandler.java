/*
 * Receives the friend-invite binding message and does nothing, since its handle method is empty.
 */
package com.privelix.empire.world.server.handler.invite;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 绑定好友邀请
 *
 */
public class BindInviteHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
