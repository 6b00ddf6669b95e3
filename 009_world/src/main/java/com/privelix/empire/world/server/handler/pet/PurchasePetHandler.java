/*
 * Buys one pet store entry for the player after a series of checks, in this order: the feature's
 * open level, that the entry exists in the cache, that every listed cost is held, and that the
 * reward fits. A pet reward must pass the pet cap, and any other reward needs bag space. The
 * reward string is chosen by the player's sex, and only its first entry is inspected. Once every
 * check passes, purchasePet makes the purchase and the reply echoes the entry id.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.pet.PurchasePet;
import com.privelix.empire.protocol.data.pet.PurchasePetOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PetStoreItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 购买宠物
 */
public class PurchasePetHandler implements IDataHandler {

    private static Logger logger = Logger.getLogger(PurchasePetHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        ServiceManager manager = ServiceManager.getManager();
        IButtonInfoService buttonInfoService = manager.getButtonInfoService();

        try {
            // Below the open level of button 88 the request is dropped silently, with no reply.
            if (worldPlayer.getLevel() < buttonInfoService.getOpenLevel(88)) {
                return;
            }

            PurchasePet purchasePet = (PurchasePet) data;
            int id = purchasePet.getItemId();

            ICacheService cacheService = manager.getCacheService();
            PetStoreItem petStoreItem = (PetStoreItem) cacheService.getBean(PetStoreItem.class, id);

            // throwException always throws, so each call in this method ends the handler the way a
            // return would.
            if (petStoreItem == null) {
                // 商品が存在しない
                this.throwException(data, "UNKNOWN_ERROR_MESSAGE");
            }

            // 材料が足りるか
            List<RewardInfo> costInfos = ServiceUtils.getRewardInfo(petStoreItem
                    .getCost());
            IPlayerItemService playerItemService = manager
                    .getPlayerItemService();
            // Costs are only compared against held counts here. The first cost whose held count is
            // below its required count fails the request, for example needing 3 while holding 2.
            for (RewardInfo costInfo : costInfos) {
                int costItemId = costInfo.getItem().getId();
                int playerItemNum = playerItemService.getPlayerItemNum(
                        worldPlayer, costItemId);

                if (playerItemNum < costInfo.getCount()) {
                    this.throwException(data, "PET_STORE_COST_NO_ENOUGH");
                }
            }

            String rewardStr = null;

            byte sex = worldPlayer.getSex();
            if (sex == 0) {
                rewardStr = petStoreItem.getItemBoy();
            } else if (sex == 1) {
                rewardStr = petStoreItem.getItemGirl();
            }

            IItemService itemService = manager.getItemService();

            RewardInfo rewardInfo = ServiceUtils.getRewardInfo(rewardStr).get(0);
            rewardInfo.getCount();
            Item item = itemService.getItemById(rewardInfo.getItem().getId());

            IPlayerPetService playerPetService = manager.getPlayerPetService();

            // A baby pet goes into the map keyed by its item id with a count of 1, while any other
            // pet adds one to addPetNum. canAddPet decides from these two values whether the
            // reward can be taken.
            if (item.isPet()) {
                // 检查宠物数量上限
                int addPetNum = 0;
                Map<Integer, Integer> addPetBabyMap = new HashMap<>();
                if (item.isPetBaby()) {
                    addPetBabyMap.put(item.getId(), 1);
                } else {
                    addPetNum++;
                }

                // 宠物数量
                if (!playerPetService.canAddPet(worldPlayer, addPetNum, addPetBabyMap)) {
                    this.throwException(data, "PET_MAX");
                }
            } else {
                // 背包が満員か
                if (playerItemService.isFull(worldPlayer)) {
                    this.throwException(data, "FUND_BAG_FULL");
                }
            }
            playerPetService.purchasePet(worldPlayer, id);

            PurchasePetOk ok = PurchasePetOk.valueOf(id);
            worldPlayer.sendData(ok);
        } catch (ProtocolException e) {
            logger.error("", e);
            throw e;
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * Resolves the player again from the request's session to pick the message language. It then
     * throws a ProtocolException carrying the localized text for the given key.
     */
    private void throwException(AbstractData data, String msg)
            throws ProtocolException {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        throw new ProtocolException(data, GameMessageService.getGameMessage(
                worldPlayer.getLanguage(), msg));
    }
}
