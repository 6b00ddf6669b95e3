/*
 * Finishes a running production or research on a home building at once by spending items. The
 * building must be in status 4, which StartProductHandler sets when it starts production, and its
 * config must have extra info and a function row of type 3 or 4. The time left is rounded up to
 * whole minutes and multiplied by each per-minute cost parsed from the operation parameter
 * HomeSpeedUpProduceCost. Once all items are checked and used, the building moves to status 5 and
 * the home reward is calculated. The handler then sends the building's info and a
 * SpeedUpProductOk, and logs the function type.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetBuildingInfoOk;
import com.privelix.empire.protocol.data.home.SpeedUpProduct;
import com.privelix.empire.protocol.data.home.SpeedUpProductOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 使用道具加速当前的研究或者生产
 *
 */
public class SpeedUpProductHandler extends BaseDataHandler {
    Logger log= Logger.getLogger(SpeedUpProductHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
            int level = wPlayer.getLevel();
            ServiceManager manager = ServiceManager.getManager();
            IHomeService homeService=manager.getHomeService();
            // 屏蔽花园
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            PlayerHomeInfo playerHomeInfo=homeService.getPlayerHomeInfo(wPlayer);
            if (playerHomeInfo.getCreateDate() == null) {
                throwException(wPlayer, data);
            }
            SpeedUpProduct speedUpProduct=(SpeedUpProduct)data;
            int x=speedUpProduct.getX();
            int y=speedUpProduct.getY();
            //修改建筑的状态,改为研究完成
            HomeMap homeMap=playerHomeInfo.getHomeMap();
            Building building=homeMap.getBuilding(x,y);
            // Only status 4, which marks production or research in progress, can be sped up; a
            // missing building or any other status is rejected.
            if(building==null||building.getBuildingStatus()!=4){
                throwException(wPlayer,data);
            }
            int configId=building.getConfigId();
            HomeBuilding homeBuilding=homeService.getHomeBuilding(configId);
            if(homeBuilding==null||!homeService.existsExtraInfo(homeBuilding)){
                throwException(wPlayer,data);
            }
            //生产和研究的的配置
            Integer[] function=null;
            Integer[][] functions=homeBuilding.getFunction();
            // Each function row holds its type at index 0; the first row of type 3 or 4 is taken,
            // which is the same row StartProductHandler picks when the production starts.
            for (Integer[] function0 : functions) {
                Integer functionType=function0[0];
                if(functionType==3||functionType==4){
                    function=function0;
                    break;
                }
            }
            if(function==null){
                throwException(wPlayer,data);
            }
            //研究完成时间
            Date finishChangeDate=building.getFinishChangeDate();
            Date now=new Date();
            //还有多少分钟可加速
            int leftMin=(int)Math.ceil((finishChangeDate.getTime() - now.getTime()) / (1000.0 * 60));
            if(leftMin<=0){
                //已经加速完 是不能加速的
                throwException(wPlayer,data);
            }
            //加速所消耗的道具
            IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
            String homeSpeedUpProduceCost=operationParamService.getHomeSpeedUpProduceCost();
            //检查道具数量
            IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
            // The cost string is parsed into item id and per-minute count pairs; with a pair of 2
            // and 11 minutes left, 22 of that item are needed.
            Map<Integer, Integer> costMap = ServiceUtils.parseProperty(homeSpeedUpProduceCost);
            // Every item is checked before the second loop uses any, so a shortage on a later item
            // leaves the player's items untouched.
            for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
                Integer costItemId=entry.getKey();
                Integer costNum=entry.getValue();
                boolean enough=playerItemService.enoughByItemId(wPlayer,costItemId,costNum*leftMin);
                if(!enough){
                    throwException(wPlayer, data,  "ITEM_NOT_ENOUGHT");
                }
            }
            //扣除道具
            for(Map.Entry<Integer,Integer> entry:costMap.entrySet()){
                Integer costItemId=entry.getKey();
                Integer costNum=entry.getValue();
                playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum*leftMin, 125018);
            }
            //设置加速完成的研究
            building.setBuildingStatus((byte) 5);
            //建筑经验加成
            homeService.calcHomeReward(playerHomeInfo, building, homeBuilding);
            //更新检查日期
            homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
            //返回建筑的信息
            String json = homeService.getBuildinExtraInfo(playerHomeInfo, x, y);
            GetBuildingInfoOk info = GetBuildingInfoOk.valueOf(x, y, json);
            wPlayer.sendData(info);
            //更新检查日期
            homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
            //返回成功
            SpeedUpProductOk ok=new SpeedUpProductOk();
            wPlayer.sendData(ok);

            int playerId = wPlayer.getId();
            int channelId = wPlayer.getPlayer().getChannel();
            // The logged function type is the 3 or 4 taken from the row selected above, sent with
            // a count of 1.
            Integer functionType = function[0];
            GameLogService.buildingFeedingFarm(playerId,channelId,functionType,configId,1);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            log.error(ex, ex);
            // Failures other than ProtocolException are logged and then passed to throwException
            // with no message key.
            throwException(wPlayer, data);
        }

    }
}
