/*
 * Hires one of the player's pets as a home servant. The request is checked against the session,
 * pet ownership, the home's capacity, the pets already hired and the efficiency config entry. Any
 * failure ends it with a localized ProtocolException before anything changes. Otherwise a
 * ServrantInfo is built from the pet and the home's current efficiency type, added to the servant
 * list, the efficiency is rolled again, and the home is saved. Two replies then go out: the hire
 * result and the home's efficiency state.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.EmployServant;
import com.privelix.empire.protocol.data.home.EmployServantOk;
import com.privelix.empire.protocol.data.home.GetServrantEfficiencyOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.ServrantEfficiency;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.impl.HomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

/**
 * 家园，宠物雇佣，护法雇佣
 */
public class EmployServantHandler extends BaseDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // A session id with no player bound to it is dropped without any reply.
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        
        EmployServant req = (EmployServant) data;
        
        //服务器管理器
        IHomeService homeService =  ServiceManager.getManager().getHomeService();
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        
        PlayerPet playerPet = playerPetService.getPlayerPet(wPlayer, req.getPetId());
        if (playerPet == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "PLAYER_DOES_NOT_HAVE_THIE_PET"));
        }
        
        PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
        // Capacity is checked before the duplicate scan, so a full home gets the capacity message
        // even for a pet that is already hired.
        if (!playerHomeInfo.canEmployServant()) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CAN_NOT_EMPLOY_SERVRANT_MORE"));
        }
        
        // A pet may appear at most once in the servant list, and a match on pet id rejects the
        // request.
        for (ServrantInfo servrantInfo : playerHomeInfo.getServrantInfoList()) {
            if (servrantInfo.getPetId() == req.getPetId()) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "PET_HAS_BEEN_EMPLOYED_ALREADY"));
            }
        }
        // The home's efficiency type selects an entry in the static map. Its time is the hire
        // length in seconds, and an unknown type yields the generic error.
        ServrantEfficiency efficiency = HomeService.SERVRANT_EFFICIENCY_MAP.get(playerHomeInfo.getServrantEffencyType());
        if (efficiency == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        
        ServrantInfo servrantInfo = new ServrantInfo();
        servrantInfo.setPetId(req.getPetId());
        servrantInfo.setItemId(playerPet.getItemId());
        servrantInfo.setAdvancedLevel(playerPet.getAdvancedLevel());
        servrantInfo.setEfficiency(playerHomeInfo.getServrantEffencyType());
        // The end time is stored in absolute epoch seconds, narrowed to int: with now at
        // 1,700,000,000 and a time of 7,200 it stores 1,700,007,200.
        servrantInfo.setEndTime((int) (System.currentTimeMillis() / 1000 + efficiency.getTime()));
        playerHomeInfo.getServrantInfoList().add(servrantInfo);
        
        //重新随机工作效率
        homeService.randomWorkEfficiency(wPlayer, playerHomeInfo, true);
        
        // The save comes after both the append and the re-roll, so this write covers both changes.
        homeService.updatePlayerHomeInfo(playerHomeInfo);
        
        //响应
        EmployServantOk servantOk = new EmployServantOk();
        servantOk.setServrantId(servrantInfo.getPetId());
        servantOk.setServrantItemId(servrantInfo.getItemId());
        servantOk.setServrantEfficient(servrantInfo.getEfficiency());
        // Unlike the stored end time, this field carries the hire length from the efficiency
        // entry, not the absolute end.
        servantOk.setServrantEndTime(efficiency.getTime());
        servantOk.setIcon(playerPet.getIcon());
        servantOk.setAnimation(playerPet.getAnimation());
        servantOk.setAdvancedLevel(playerPet.getAdvancedLevel());
        wPlayer.sendData(servantOk);
        
        // This reply reads the efficiency type from the home after the re-roll, while the new
        // servant keeps the type read before it.
        GetServrantEfficiencyOk ok = new GetServrantEfficiencyOk();
        ok.setStatus(4);
        ok.setEfficiency(playerHomeInfo.getServrantEffencyType());
        ok.setBless(playerHomeInfo.getBlessing());
        ok.setRefreshTime(playerHomeInfo.getServrantRefreshCount());
        wPlayer.sendData(ok);
    }
}
