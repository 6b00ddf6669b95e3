/*
 * Stores the apply state from the request on the caller's mentoring record, then replies with the
 * state read back from that record.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.SetApplerState;
import com.privelix.empire.protocol.data.mentoring.SetApplerStateOk;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 设置收徒状态
 * 
 */
public class SetApplerStateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getMyMentoring(player.getId());

		// 修改收徒状态
		mentoring.setApplerState(((SetApplerState) data).getState());
		// The state is set just before updateBean so the saved record carries the new value. The
		// reply then reads the state from the bean rather than echoing the request field.
		ServiceManager.getManager().getMentoringService().updateBean(mentoring);

		// 返回信息
		SetApplerStateOk ok = new SetApplerStateOk(data.getSessionId(), data.getSerial());
		ok.setState(mentoring.getApplerState());
		session.write(ok);
	}

}
