/*
 * Starts a timed tower sweep from the player's current floor up to the highest floor reached, at
 * 30 seconds a floor. It sets the tower state and completion time, saves the player's map info,
 * queues a red dot due at completion, answers through the GetTowerInfo handler and adds a level
 * task for the next floor. Any exception inside the try, including its own refusals, is logged and
 * rethrown as a ProtocolException carrying the message.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetTowerInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.TowerMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class StartRaidsTowerHandler implements IDataHandler{

    Logger log = Logger.getLogger(StartRaidsTowerHandler.class);
    
	@Override
	public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        
        // 如果背包物品已满，则不能扫荡。
        if(ServiceManager.getManager().getPlayerItemService().isFull(player)){
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"FUND_BAG_FULL"),data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
        }
        try{
            PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
            // 若未闯塔
            if(pmi.getTopTowerFloor()==0 || pmi.getNowTowerFloor()>=pmi.getTopTowerFloor()){
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TOWER_NOT_MAP"),data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }

            int nowTowerFloor = pmi.getNowTowerFloor();

            int state = 1;
            // 每层扫荡耗时30秒
            int remainTime = (pmi.getTopTowerFloor() - nowTowerFloor)*30;

            pmi.setTowerState(state);
            // The seconds are turned into milliseconds from now, so 210 becomes 210000 added to
            // the current time.
            pmi.setTowerCompleteTime(System.currentTimeMillis() + remainTime*1000);
            ServiceManager.getManager().getPlayerMapService().update(player.getId());

                // 发送红点
                ServiceManager.getManager().getPlayerRedDotService().removeRedDot(player.getId(),PlayerRedDotService.REDDOTTYPE_21);
                ServiceManager.getManager().getPlayerRedDotThread().add(PlayerRedDotService.REDDOTTYPE_21, (short)1, pmi.getTowerCompleteTime(), player.getId());
            
                // The GetTowerInfo handler runs on this same request to send the updated tower
                // state.
                ProtocolFactory.getDataHandler(GetTowerInfo.class).handle(data);

            // The task uses the floor just above the current one.
            TowerMap towerMap = ServiceManager.getManager().getMapService().getTowerMapByFloorNum(nowTowerFloor+1);
            
            ServiceManager.getManager().getTaskService().addLevelTask(player.getId(),"tgpt",towerMap.getFloorNum());

        }catch(Exception ex){
            // A ProtocolException thrown above is wrapped again, so the client still gets its
            // message.
            log.error(ex,ex);
            throw new ProtocolException(ex.getMessage(),data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
        }   
	}	
}
