/*
 * Records the player's answer to a comment prompt. A finish type of 3 grants the first-time
 * AppStore comment reward once, tracked by the player's AppStore comment status. When a config id
 * is given, the answer is also stored in the player's per-config comment guide map. After both
 * steps the reward string is sent back in FinishCommentOk and the player data is saved. Any
 * exception is logged and turned into a generic unknown-error ProtocolException.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.FinishComment;
import com.privelix.empire.protocol.data.player.FinishCommentOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuideService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 结束评论
 */
public class FinishCommentHandler implements IDataHandler {

    Logger log = Logger.getLogger(FinishCommentHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // No player is bound to this session id, so the request is dropped with no reply.
        if (wPlayer == null) return;

        FinishComment finishComment = (FinishComment) data;
        try {
            ServiceManager manager = ServiceManager.getManager();
            byte finishType = finishComment.getFinishType();//0:未知,1:去评论,2:稍后再说,3:已评论
            // Only types 1, 2 and 3 go on; type 0 or any other value returns without a reply or a
            // save.
            if(finishType!=3&&finishType!=2&&finishType!=1){
                return;
            }
            Player player = wPlayer.getPlayer();
            byte appStoreCommentStatus = player.getAppStoreCommentStatus();
            // The string stays empty unless the first-time reward is granted, so the client learns
            // from FinishCommentOk whether a reward was given.
            String appStoreFirstCommentReward = "";
            //AppStore首次评论（首次收到）
            if(appStoreCommentStatus==0&&finishType==3){
                IOperationParamService operationParamService = manager.getOperationParamService();
                appStoreFirstCommentReward = operationParamService.getAppStoreFirstCommentReward();
                // The reward string from the operation parameters is parsed into item and count
                // pairs.
                List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(appStoreFirstCommentReward);
                IPlayerItemService playerItemService = manager.getPlayerItemService();
                for(RewardInfo rewardInfo0:rewardInfo){
                    Item item = rewardInfo0.getItem();
                    // A reward whose item cannot be resolved is logged and skipped, and the
                    // remaining rewards are still given.
                    if(item==null){
                        log.error("appStore首次评论奖励不存在!playerId:" + wPlayer.getId() + "\treward:" + appStoreFirstCommentReward);
                        continue;
                    }
                    int itemId = item.getId();
                    int num = rewardInfo0.getCount();
                    playerItemService.givePlayerItem(wPlayer, itemId, num, 123015);//给予奖励
                }
                // The status is set to 1 after the loop, which blocks any later type-3 request
                // from granting the reward again.
                player.setAppStoreCommentStatus((byte)1);//已领取奖励
                IGuideService guideService = manager.getGuideService();
                // The guide service is told about the changed reward status.
                guideService.pushAppStoreCommentRewardStatus(wPlayer);//推送与否
            }
            //通用-评论
            int configId = finishComment.getConfigId();
            // A config id of 0 means the request is not tied to a comment guide entry, so the map
            // is left alone.
            if(configId!=0) {
                Map<Integer, Byte> commentGuideMap = player.getCommentGuideMap();
                // An id missing from the map reads as 1. For example, a first answer of 2 for
                // config 7 stores 2, and a later answer of 3 is then ignored because the record is
                // no longer 1.
                Byte recordStatus = MapUtils.getByte(commentGuideMap, configId, (byte) 1);//1:直接去评论,2:稍后再评论(放过),3:已经评论
                //记录为1时，稍后再说或已评论才改变状态，去评论不改变
                if (recordStatus == (byte) 1 && (finishType == 3 || finishType == 2)){
                    commentGuideMap.put(configId, finishType);
                }
            }
            FinishCommentOk ok = FinishCommentOk.valueOf(appStoreFirstCommentReward);
            wPlayer.sendData(ok);
            PlayerService playerService = manager.getPlayerService();
            // The save runs after the reply is sent, so the reward status and map changes are
            // persisted only if nothing earlier threw.
            playerService.savePlayerData(player);
        } catch (Exception ex) {
            log.error("", ex);
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
    }

}
