/*
 * Answers a client request for the friends that can be chosen as targets of a mall give or claim.
 * The request's operate type decides the checks: type 1 first requires the caller to meet the
 * configured VIP and player levels and then drops the VIP filter on friends, while any other type
 * keeps the VIP threshold for friends, and type 2 also requires each friend to reach the level
 * limit. Each friend that passes every filter is appended to nine parallel lists at the same
 * index, which are turned into arrays and sent back in one reply.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetOperateFriend;
import com.privelix.empire.protocol.data.mall.OperateFriendOk;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class GetOperateFriendHandler implements IDataHandler{

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        GetOperateFriend getOperateFriend = (GetOperateFriend) data;
        // This one configured value serves two roles: the caller's minimum VIP level for type 1,
        // and the minimum VIP level a listed friend needs for every other type.
        int vipLevelLimit = ServiceManager.getManager().getOperationParamService().getMallOperateVip();
        if(getOperateFriend.getOperateType() == 1){
            if (player.getVIPLevel() < vipLevelLimit) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_CALL_VIP_NOT_ENOUG"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // 如果是赠送的话，就不需要验证VIP等级
            vipLevelLimit = 0;
        }
        // 获取玩家操作功能开放等级
        int limitLevel = ServiceManager.getManager().getOperationParamService().getMallOperatePlayerLevel();
        // A configured value of zero or below falls back to 25, so the level gate cannot be
        // switched off through configuration.
        if (limitLevel <= 0) {
            limitLevel = 25;
        }
        // For type 1 the caller is gated by level; for type 2 the same limit is applied to each
        // friend inside the loop instead.
        if(getOperateFriend.getOperateType() == 1){
            if (player.getPlayer().getLevel() < limitLevel) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PLAYER_LEVEL_NOT_ENOUGH").replace("{0}", String.valueOf(limitLevel)), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
        }
        List<Friend>  friendList = ServiceManager.getManager().getFriendService().getFriendList(player);
        // These lists are parallel: index i in every list describes the same friend, so a new
        // field must be appended at the same point in the loop as the others.
        List<Integer> playerIds = new ArrayList<Integer>();
        List<String>  playerNames = new ArrayList<String>();
        List<Integer> levels = new ArrayList<Integer>();
        List<Byte> sexs = new ArrayList<Byte>();
        List<Integer> faceItemIds = new ArrayList<Integer>();
        List<Integer> headItemIds = new ArrayList<Integer>();
        List<Integer> friendNums = new ArrayList<Integer>();
        List<Integer>   vipLevel = new ArrayList<Integer>();
        List<Integer>   colour = new ArrayList<Integer>();

        int friendNumLimit = ServiceManager.getManager().getOperationParamService().getMallOperateFriend();
        for(Friend friend : friendList){
            // A friend whose player record cannot be found is skipped rather than failing the
            // whole reply.
            Player friendPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(friend.getFriendId());
            if(friendPlayer == null){
                continue;
            }
            if(friendPlayer.getVipLevel() < vipLevelLimit){
                continue;
            }
            // The friendship value must reach the configured minimum; for example, with a limit of
            // 10, a friend at 9 is left out.
            if(friend.getFriendNum() < friendNumLimit){
                continue;
            }
            // A requested sex of 2 disables this filter; any other value keeps only friends with
            // exactly that sex.
            if(getOperateFriend.getSex() != 2 && friendPlayer.getSex() != getOperateFriend.getSex()){
                continue;
            }
            if(getOperateFriend.getOperateType() == 2){
                if (friendPlayer.getLevel() < limitLevel) {
                    continue;
                }
            }
            playerIds.add(friend.getFriendId());
            playerNames.add(friendPlayer.getName());
            levels.add(friendPlayer.getLevel());
            sexs.add(friendPlayer.getSex());
            faceItemIds.add(friendPlayer.getFaceId());
            headItemIds.add(friendPlayer.getHeadId());
            friendNums.add(friend.getFriendNum());
            vipLevel.add(friendPlayer.getVipLevel());
            colour.add(friendPlayer.getHeadcolour());
        }
        OperateFriendOk ok = new OperateFriendOk();
        // Every list is converted in the same order, so the index alignment built in the loop
        // carries over to the reply arrays.
        ok.setPlayerId(ServiceUtils.getInts(playerIds.toArray()));
        ok.setPlayerName(ServiceUtils.getStrings(playerNames.toArray()));
        ok.setLevel(ServiceUtils.getInts(levels.toArray()));
        ok.setSex(ServiceUtils.getBytes(sexs.toArray()));
        ok.setFaceItemId(ServiceUtils.getInts(faceItemIds.toArray()));
        ok.setHeadItemId(ServiceUtils.getInts(headItemIds.toArray()));
        ok.setFriendNum(ServiceUtils.getInts(friendNums.toArray()));
        ok.setVipLevel(ServiceUtils.getInts(vipLevel.toArray()));
        ok.setColour(ServiceUtils.getInts(colour.toArray()));
        player.sendData(ok);
    }
}
