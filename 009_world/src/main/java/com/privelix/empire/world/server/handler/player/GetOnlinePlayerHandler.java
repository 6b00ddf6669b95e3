/*
 * Accepts an online-player request and does nothing, because handle has an empty body, so no reply
 * is sent.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取在线人物数据信息handler。
 * 
 */
public class GetOnlinePlayerHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
