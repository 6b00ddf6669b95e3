/*
 * Handles a client request to advance one talent the player holds to the next level of the same
 * talent type. The player's level must reach the awake service's open level, the talent id must be
 * in the player's talent set, its config must exist and not carry the "-1" attribute, and its
 * awake stage must report status 2. The next level is found by scanning every cached TalentSkill.
 * The current talent's costs are checked and then consumed, the talent id in the set is swapped,
 * and the awake info is written back to the cache before UpTalentOk is sent and fight power is
 * recomputed.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.awake.UpTalent;
import com.privelix.empire.protocol.data.awake.UpTalentOk;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.bean.TalentSkill;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 天赋进阶
 */
public class UpTalentHandler implements IDataHandler
{
    Logger log = Logger.getLogger(UpTalentHandler.class);
    @SuppressWarnings("unchecked")
    @Override
    public void handle(AbstractData data) throws Exception
    {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // The player is resolved outside the try block, so the catch blocks below can use wPlayer
        // for the message language; a missing player ends the request with no reply.
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // 玩家不存在
        if (wPlayer == null)
        {
            return;
        }
        UpTalent upTalent = (UpTalent) data;
        try
        {

            ServiceManager manager = ServiceManager.getManager();
            IAwakeService awakeService = manager.getAwakeService();

            int openLevel = awakeService.getOpenLevel();
            int level = wPlayer.getLevel();
            if (level < openLevel)
            {
                // 等级不足
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
            }

            // 查询当前天赋
            PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);
            Set<Integer> talentSet = playerAwakeInfo.getTalentSet();
            // A talent the player does not hold ends the request with only an info log and no
            // reply or error to the client.
            if (!talentSet.contains(upTalent.getTalentId()))
            {
                log.info("talentId is not exist,talentId : " + upTalent.getTalentId() + ",playerId : " + wPlayer.getId());
                // 天赋id不存在
                return;
            }

            TalentSkill talentSkill = awakeService.getTalentSkillById(upTalent.getTalentId());
            if (talentSkill == null)
            {
                // 天赋数据不存在
                log.info("talentId is null,talentId : " + upTalent.getTalentId() + ",playerId : " + wPlayer.getId());
                return;
            }
            if ("-1".equals(talentSkill.getAttribute()))
            {
                // 没有下一级天赋
                log.info("talentId dinot has next level,talentId : " + upTalent.getTalentId() + ",playerId : " + wPlayer.getId());
                return;
            }
            // The awake level is taken from the current talent's config, so every level of a
            // talent type is gated by the awake stage named on that level's entry.
            byte awakeStatus = awakeService.getAwakeStatus(playerAwakeInfo, talentSkill.getAwakeLevel());
            // 2 表示可以进阶
            if (awakeStatus != 2)
            {
                log.info("awake unable,talentId : " + upTalent.getTalentId() + ",playerId : " + wPlayer.getId());
                // 不可以进阶
                return;
            }
            TalentSkill nextts = null;
            ICacheService cacheService = manager.getCacheService();
            List<TalentSkill> all = cacheService.getAll(TalentSkill.class);

            // Picks the first cached entry with the same type and a level exactly one higher. For
            // example, type 3 at level 4 matches the first type 3, level 5 entry; list order
            // decides between duplicates.
            for (TalentSkill ts : all)
            {
                if (ts.getType() == talentSkill.getType() && ts.getLevel() == (talentSkill.getLevel() + 1))
                {
                    nextts = ts;
                    break;
                }
            }
            if (nextts == null)
            {
                // 没有下一级天赋
                log.info("2 : talentId dinot has next level,talentId : " + upTalent.getTalentId() + ",playerId : " + wPlayer.getId());
                return;
            }
            // 检查条件
            IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
            // The cost comes from the current talent's config, not from the next level's entry.
            List<ServiceUtils.ParamInfo> costList = talentSkill.getCostList();
            // Every cost entry is checked before any is consumed, so a shortage throws before
            // items are deducted.
            for (ServiceUtils.ParamInfo paramInfo : costList)
            {
                if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue()))
                {
                    // 道具不足
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));
                }
            }
            // 消耗道具
            for (ServiceUtils.ParamInfo paramInfo : costList)
            {
                playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 123019);
            }
            // 更新数据
            talentSet.add(nextts.getId());
            talentSet.remove(talentSkill.getId());
            playerAwakeInfo.setTalentSet(talentSet);
            cacheService.update(playerAwakeInfo);
            // 返回消息
            UpTalentOk ok = new UpTalentOk();
            ok.setTalentId(nextts.getId());
            wPlayer.sendData(ok);
            wPlayer.updateFight();
        }
        catch (ProtocolException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            log.error("", ex);
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        catch (Throwable ex)
        {
            log.error("", ex);
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
    }

}
