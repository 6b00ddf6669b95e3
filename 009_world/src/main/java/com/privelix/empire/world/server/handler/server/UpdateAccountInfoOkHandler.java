/*
 * Delivers an account-update result to the admin connection that asked for it. The pending request
 * is taken out of the request service by account id, and a result carrying the request's session
 * id, request id and the update's content is written to that request's connection.
 */
package com.privelix.empire.world.server.handler.server;

import com.privelix.empire.protocol.data.admin.UpdateAccountResultOk;
import com.privelix.empire.protocol.data.server.UpdateAccountInfoOk;
import com.privelix.empire.world.request.UpdateAccountRequest;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.session.Session;

import org.apache.log4j.Logger;

/**
 * 账号信息更新结果通知
 * 
 */
public class UpdateAccountInfoOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(UpdateAccountInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		UpdateAccountInfoOk updateAccountInfoOk = (UpdateAccountInfoOk) data;

		// Removing, not just reading, means a second result for the same account id finds nothing
		// and is dropped.
		UpdateAccountRequest request = (UpdateAccountRequest) ServiceManager.getManager().getRequestService()
				.remove(updateAccountInfoOk.getAccountId());

		// No pending request: the result is discarded silently.
		if (request == null) {
			return;
		}
		
		// the admin connection the change was asked on
		Session session = request.getConnectionSession();
		
		try {
			// The reply carries the original request's session id and id so it can be matched on
			// the admin side.
			UpdateAccountResultOk infoOk = new UpdateAccountResultOk(request.getSessionId(), request.getId());
			infoOk.setContent(updateAccountInfoOk.getContent());
			session.write(infoOk);
		} catch (Exception e) {
			// A failed write is logged at info level and the request is not restored.
			log.info(e, e);
		}

	}

}
