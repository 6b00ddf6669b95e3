/*
 * Handles a request to take a pupil. The player must reach the master level from the operation
 * parameters. The mentoring service's shoutu result code is then turned into a ShoutuOk reply
 * written back on the session.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.Shoutu;
import com.privelix.empire.protocol.data.mentoring.ShoutuOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 收徒处理器
 */
public class ShoutuHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        int shiFuLevel = ServiceManager.getManager().getOperationParamService().getShiFuLevel();//收徒所需等级
        // This gate throws a plain Exception rather than a ProtocolException with a localized
        // message.
        if (player.getLevel() < shiFuLevel) {//级别不够
            throw new Exception("等级不足，还不能收徒");
        }
        Shoutu shoutu = (Shoutu) data;
        int result = ServiceManager.getManager().getMentoringService().shoutu(player, shoutu.getId(), shoutu.getMessage());
        ShoutuOk ok = new ShoutuOk(data.getSessionId(), data.getSerial());
        // 0 means success, and -1, -2 and -3 each set their own flag. Any other value is taken as
        // a cooldown: 120 gives result false and cdtime 120, while -2 gives applied true and
        // cdtime 0.
        ok.setResult(result == 0);
        ok.setHasMaster(result == -1);//-1对方已有师傅
        ok.setApplied(result == -2);//-2已申请过
        ok.setApplerState(result == -3);//-3申请者状态
        result = (result == -1 || result == -2||result == -3) ? 0 : result;//错误码不作为冷却时间
        ok.setCdtime(result);
        session.write(ok);//发送
    }

}
