/*
 * Reports how many whole seconds remain until each of the two free lottery types becomes free
 * again. It replies on the session with two parallel arrays, one of lottery types and one of
 * remaining times. Both times come from the free timestamps stored in the player's pet info, which
 * LotteryHandler consumes and resets for type 1.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.GetFreeTimeOK;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获取免费剩余时间
 *
 */
public class GetFreeTimeHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        // 获得session连接池，通过ConnectSession的session对象进行session.write向客户端发送消息
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 获得当前客户端所对应的player
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        PlayerPetInfo playerPetInfo = ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId());
        GetFreeTimeOK ok = new GetFreeTimeOK(data.getSessionId(), data.getSerial());

        List<Byte> lotteryType = new ArrayList<>();
        List<Integer> leaveTime = new ArrayList<>();

        // One clock reading is used for both entries, so both are measured against the same
        // instant.
        Date curDate = new Date();
        lotteryType.add((byte) 1);
        // Milliseconds to the free timestamp are divided down to whole seconds: a stamp 90,500 ms
        // ahead gives 90. A stamp already passed goes negative and is clamped to 0 on the next
        // line.
        int time = (int) ((playerPetInfo.getFreeTimeLottery_1() - curDate.getTime()) / 1000);
        time = time < 0 ? 0 : time;
        leaveTime.add(time);

        lotteryType.add((byte) 2);
        time = (int) ((playerPetInfo.getFreeTimeLottery_2() - curDate.getTime()) / 1000);
        time = time < 0 ? 0 : time;
        leaveTime.add(time);

        ok.setLotteryType(ServiceUtils.getBytes(lotteryType.toArray()));
        ok.setLeaveTime(ServiceUtils.getInts(leaveTime.toArray()));
        session.write(ok);
    }
}
