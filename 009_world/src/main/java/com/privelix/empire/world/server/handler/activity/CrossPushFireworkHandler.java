/*
 * Hands a cross-server CrossPushFirework message straight to the new-year activity service's
 * pushCrossFirework, which does all the processing; this handler does no player lookup or
 * validation and lets any exception from the service propagate.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossPushFirework;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 联服处理某个玩家对另一个玩家的烟花操作
 */
public class CrossPushFireworkHandler implements IDataHandler {

	/**
	 * 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 参数格式化
		CrossPushFirework cpf = (CrossPushFirework) data;
		// 获取service
		ServiceManager manager = ServiceManager.getManager();
		INewYearActivityService newYearActivityService = manager
				.getNewYearActivityService();
		// 处理
		newYearActivityService.pushCrossFirework(cpf);
	}

}
