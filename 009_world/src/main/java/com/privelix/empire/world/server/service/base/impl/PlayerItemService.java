/*
 * Keeps each player's inventory record (a PlayerItemInfo held by the cache service) and does
 * everything the game does with it: looking items up, granting and consuming them, deleting and
 * expiring them, equipping and unequipping gear, recomputing equipment and fashion stats, pushing
 * changes to the client, and exchanging overflow experience. Nearly every public method starts at
 * getPlayerItemInfoByPlayer. That method creates the record on first access, resets the daily
 * exchange counter when the day changes and seeds default dress suits. Mutating paths synchronize
 * on the shared PlayerItemInfo instance, edit its PlayerItem list in place, send add, update or
 * remove packets to the client, and then write the record back through update. Resource-like items
 * never enter the list, because isFilterItem and isFilterItemUse hand them to other services
 * instead.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.cache.AddItemCache;
import com.privelix.empire.protocol.data.cache.PlayerItemCache;
import com.privelix.empire.protocol.data.cache.RemoveItemCache;
import com.privelix.empire.protocol.data.cache.UpdateItemCache;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.protocol.data.playeritem.ExchangeExpOk;
import com.privelix.empire.protocol.data.playeritem.GetOverflowedExpExchangeOk;
import com.privelix.empire.protocol.data.playeritem.ItemTimeOver;
import com.privelix.empire.world.bean.Card;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.OverflowPlayerExpExchange;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.PlayerRune;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.PlayerStarSoul;
import com.privelix.empire.world.bean.PlayerWeaponSkill;
import com.privelix.empire.world.bean.ShiZhuangCollect;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.StarsUp;
import com.privelix.empire.world.bean.StrengthenUp;
import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.bean.WeaponSkillLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.base.IStarsUpService;
import com.privelix.empire.world.server.service.base.IStarsoulService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.IVipService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
public class PlayerItemService implements IPlayerItemService {

    Logger playerItemLog = Logger.getLogger("playerItemLog");

    private Logger log = Logger.getLogger(PlayerItemService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
    private IItemService itemService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMountsService")
    private IPlayerMountsService playerMountsService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerPetService")
    private IPlayerPetService playerPetService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.StarsUpService")
    private IStarsUpService starsUpService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
    private IMailService mailService;


    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MountsService")
    private IMountsService mountsService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
    private ITaskService taskService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MarryService")
    private IMarryService marryService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
    private IGuildService guildService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.IntegralService")
    private IIntegralService integralService;


    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.VipService")
    private IVipService vipService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.StarsoulService")
    private IStarsoulService starsoulService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MentoringService")
    private IMentoringService mentoringService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ForbiddenZoneService")
    private IForbiddenZoneService forbiddenZoneService;

    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerFootmarkService")
    private IPlayerFootmarkService playerFootmarkService;

    /**
     * Status flags carried by GetOverflowedExpExchangeOk in pushExpOverflowInfo. STATUS_OVERFLOW
     * is sent with the full exchange figures once the player is at the game's maximum level, and
     * STATUS_OVERFLOW_NONE is sent alone below it.
     */
    public static final byte STATUS_OVERFLOW_NONE = 0; // 溢出标志关闭

    public static final byte STATUS_OVERFLOW = 1; // 开启溢出标志

    /**
     * 根据playerId获取玩家自己的物品信息
     *
     * @param playerId
     * @return
     */
    @Override
    public PlayerItemInfo getPlayerItemInfoByPlayer(int playerId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("playerId", playerId);
        PlayerItemInfo playerItemInfo = null;
        // The per-player lock object from LockObjectUtil makes lookup-and-create atomic. Without
        // it, two threads could both find no record for the same player and each add their own.
        synchronized (LockObjectUtil.getLockObject(PlayerItemService.class, playerId)) {
            try {
                playerItemInfo = cacheService.getBean(PlayerItemInfo.class, param);
                if (playerItemInfo == null) {
                    playerItemInfo = new PlayerItemInfo();
                    playerItemInfo.setPlayerId(playerId);
                    // The object returned by addBeanByPlayerOnly replaces the local one, so later
                    // code and every caller work on the instance the cache holds. Synchronizing on
                    // that instance elsewhere only works if everyone shares it.
                    playerItemInfo = cacheService.addBeanByPlayerOnly(playerItemInfo, playerId);
                }
                Date exchangeResetDate = playerItemInfo.getExchangeResetDate();
                Date now = new Date();
                // 判断日期是否发生变更
                if (exchangeResetDate == null || !DateUtil.isSameDayNew(now, exchangeResetDate)) {
                    // This is the same monitor that givePlayerItem, usePlayerItem,
                    // deletePlayerItem and exchangeOverflowExp hold while they change the record.
                    synchronized (playerItemInfo) {
                        if (exchangeResetDate == null || !DateUtil.isSameDayNew(now, exchangeResetDate)) {
                            playerItemInfo.setExchangeResetDate(now);
                            playerItemInfo.setExchangeTimes(0);
                            this.update(playerItemInfo);
                        }
                    }
                }
                // Default dress suits are seeded only while the list is empty. If the configured
                // defaultNum is zero or negative, the loop adds nothing, the list stays empty, and
                // seeding is tried again on the next call.
                if (playerItemInfo.getCustomDressSuits().isEmpty()) {
                    synchronized (playerItemInfo) {
                        // 没有外观配置时，按配置数量创建默认外观配置，并且生效第一套
                        if (playerItemInfo.getCustomDressSuits().isEmpty()) {
                            WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
                            IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
                            // The dress suit configuration is a JSON string, and only its
                            // defaultNum key is read here. Suits get ids 1 to defaultNum in order.
                            JSONObject config = JSONObject.fromObject(operationParamService.getDressSuitConfig());
                            int defaultNum = config.getInt("defaultNum");
                            for (int i = 1; i <= defaultNum; i++) {
                                DressSuit suit = new DressSuit();
                                suit.setId(i);
                                // A suit's name is the localized DRESS_SUIT_NAME text followed by
                                // its id, so suit 2 gets that text with "2" appended.
                                suit.setName(GameMessageService.getGameMessage(wPlayer.getLanguage(), "DRESS_SUIT_NAME")
                                        + suit.getId());
                                // Only suit 1 copies the player-item ids currently in the head,
                                // face, body and wing slots, and only suit 1 is marked in use. The
                                // other suits start with those slots empty.
                                if (i == 1) {
                                    if (wPlayer.getHead() != null) {
                                        suit.setHeadId(wPlayer.getHead().getPlayerItemId());
                                    }
                                    if (wPlayer.getFace() != null) {
                                        suit.setFaceId(wPlayer.getFace().getPlayerItemId());
                                    }
                                    if (wPlayer.getBody() != null) {
                                        suit.setBodyId(wPlayer.getBody().getPlayerItemId());
                                    }
                                    if (wPlayer.getWing() != null) {
                                        suit.setWingId(wPlayer.getWing().getPlayerItemId());
                                    }
                                    suit.setUse(true);
                                }
                                // 从玩家当前变身中获取变身
                                PlayerShapeInfo playerShapeInfo = ServiceManager.getManager().getShapeService().getPlayerShapeInfo(wPlayer.getId());
                                int useShapeId = playerShapeInfo.getUseShapeId();
                                suit.setShapeId(useShapeId);
                                suit.setIsShow(playerShapeInfo.getShow());

                                playerItemInfo.getCustomDressSuits().add(suit);
                                // update runs inside the loop, so the record is written once per
                                // seeded suit.
                                this.update(playerItemInfo);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable in lookup or seeding is logged and swallowed. The method then
                // returns whatever playerItemInfo holds at that point, which is null if the cache
                // lookup itself failed.
                log.error("", e);
            }
        }

        return playerItemInfo;
    }

    /**
     * 判断是否存在这个itemId的物品
     *
     * @param player
     * @param itemId
     * @return
     */
    @Override
    public boolean existByItemId(WorldPlayer player, int itemId) {
        // Beyond a plain inventory match, mounts, shapes and footmarks each count as present
        // through their own service.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        Item item = itemService.getItemById(itemId);
        // A mount counts as owned if the mounts service reports it by mount id or an inventory
        // entry carries the item id.
        if (item.isMounts()) {
            Mounts mounts = mountsService.getMountsByItemId(itemId);
            return this.playerMountsService.exist(player, mounts.getId())
                    || this.existByItemId(playerItemInfo, itemId);
        }

        // For a shape item, the shape service refusing to add it also reports true. Callers
        // therefore treat an unaddable shape the same as one already owned.
        if (item.isShape()) {
            return this.existByItemId(playerItemInfo, itemId)
                    || !ServiceManager.getManager().getShapeService().isCanAdd(player.getId(), item);
        }
        if (item.isFootmark()) {
            return playerFootmarkService.exist(player, item)
                    || this.existByItemId(playerItemInfo, itemId);
        }
        return this.existByItemId(playerItemInfo, itemId);
    }

    /**
     * 判断是否存在这个itemId的物品
     *
     * @param playerItemInfo
     * @param itemId
     * @return
     */
    @Override
    public boolean existByItemId(PlayerItemInfo playerItemInfo, int itemId) {
        // The scan returns at the first entry with a matching item id. Quantity is not checked, so
        // an entry holding 0 still counts as present.
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            if (itemId == playerItem.getItemId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param player
     * @param itemId
     * @return
     */
    @Override
    public List<PlayerItem> getPlayerItemListByItemId(WorldPlayer player, int itemId) {
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        return this.getPlayerItemListByItemId(playerItemInfo, itemId);
    }

    /**
     * @param playerItemInfo
     * @param itemId
     * @return
     */
    @Override
    public List<PlayerItem> getPlayerItemListByItemId(PlayerItemInfo playerItemInfo, int itemId) {
        // The result is a new list in inventory order, and it is empty when nothing matches. An
        // item can have several entries when it is non-stackable or when its stacks have
        // overflowed. Removing from the returned list does not touch the record.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            if (itemId == playerItem.getItemId()) {
                list.add(playerItem);
            }
        }
        return list;
    }

    /**
     * 根据id获取玩家已有的物品
     *
     * @param player
     * @param playerItemId
     * @return
     */
    @Override
    public PlayerItem getPlayerItem(WorldPlayer player, int playerItemId) {
        // A null player yields null without touching the cache.
        if (null == player) {
            return null;
        }
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(player.getId());
        return getPlayerItem(playerItemInfo, playerItemId);
    }

    /**
     * 根据id获取玩家已有的物品
     *
     * @param playerItemInfo
     * @param playerItemId
     * @return
     */
    @Override
    public PlayerItem getPlayerItem(PlayerItemInfo playerItemInfo, int playerItemId) {
        // playerItemId is the per-record id handed out by incrFlag in createPlayerItem, so at most
        // one entry matches.
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            if (playerItemId == playerItem.getPlayerItemId()) {
                return playerItem;
            }
        }
        return null;
    }

    // 根据道具ID 获取玩家拥有的记录
    @Override
    public PlayerItem getPlayerItemByItemId(int playerId, int itemId) {
        // Delegates to the record overload, which returns only the first entry for the item id.
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(playerId);
        return getPlayerItemByItemId(playerItemInfo, itemId);

    }

    /**
     * 根据道具ID 获取玩家拥有的记录
     *
     * @param playerItemInfo
     * @param itemId
     * @return
     */
    @Override
    public PlayerItem getPlayerItemByItemId(PlayerItemInfo playerItemInfo, int itemId) {
        // Only the first matching entry is returned. For an item split across several stacks, this
        // is not the player's full quantity.
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            if (itemId == playerItem.getItemId()) {
                return playerItem;
            }
        }
        return null;
    }

    /**
     * 给予玩家道具
     *
     * @param player
     * @param itemId
     * @param num
     * @param originType 修改道具数量原因
     */
    @Override
    public void givePlayerItem(WorldPlayer player, int itemId, int num, int originType) {
        // Passes a null remark to the five-argument overload.
        this.givePlayerItem(player, itemId, num, originType, null);
    }

    /**
     * 给予玩家道具
     *
     * @param player
     * @param itemId
     * @param num    小于0表示扣除
     * @return
     */
    @Override
    public void givePlayerItem(WorldPlayer player, int itemId, int num, int originType, String remark) {
        // The defaults are: refresh the client (isNoRefresh false) and recompute fashion fight
        // power (isUpFight true).
        this.givePlayerItem(player, itemId, num, originType, remark, false, true);
    }

    /**
     * 给予玩家道具
     *
     * @param player
     * @param itemId
     * @param num
     * @param origin
     * @param remark
     * @param isNoRefresh 是否暂时不刷新到客户端，默认是刷新
     * @return
     */
    @Override
    public void givePlayerItem(WorldPlayer player, int itemId, int num, int origin, String remark,
                               boolean isNoRefresh, boolean isUpFight) {
        // The record is fetched before validation, so even a rejected call creates it if it did
        // not exist yet.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        Item item = itemService.getItemById(itemId);
        // 先校验一下数量，若该物品不存在或者数量为0，抛出异常
        if (null == item || num == 0) {
            log.info("\u6dfb\u52a0\u7269\u54c1\u51fa\u9519id\uff1a" + itemId + " \u6570\u91cf:" + num);
            // A missing item or a zero amount is a caller error, and the thrown message is the
            // localized STAR_SOUL_PARAMETER_ERROR text.
            throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"));
        } else if (origin != 11016 && null != item && item.getUseType() == 0 && num < 0) {
            // 如果物品消耗数量为负数，抛出异常
            log.info("\u6dfb\u52a0\u7269\u54c1\u51fa\u9519id\uff1a" + itemId + " UseType:" + item.getUseType() + " \u6570\u91cf:" + num);
            // For consumable items (useType 0), a negative amount is rejected unless origin is
            // 11016. That origin is handled by the next branch as a deduction.
            throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"));
        } else if (origin == 11016 && item.getUseType() == 0 && num < 0) {
            // 该来源下负数量表示扣除
            if (itemId != 1 && itemId != 70 && itemId != 2) {
                // Except for items 1, 70 and 2, the deduction is clamped to what the player holds.
                // Removing 10 with 4 held becomes a removal of 4, and with 0 held nothing is
                // removed. Items 1, 70 and 2 pass the full amount on, and usePlayerItem lets them
                // go below zero for this origin.
                int nowNum = this.getPlayerItemNum(player, itemId);
                num = -num <= nowNum ? -num : nowNum;
            } else {
                num = -num;
            }
            if (num > 0) {
                this.usePlayerItemByItemId(player, itemId, num, origin);
            }
            // The deduction path returns here, so none of the task hooks, logging or event firing
            // below run for it.
            return;
        }

        // Both task hooks run before the activity-rate scaling and before the filter and space
        // checks. They see the caller's unscaled amount and fire even when the item is later
        // mailed instead of stored.
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "gdwp", itemId);
        ServiceManager.getManager().getTaskService().addWPLXSLTask(player.getId(), item.getMainType(), item.getSubType(), num);
        // 一些系统获得物品/货币需要特殊处理
        if (origin == 91001) {
            // Origins 91001 to 91005 multiply num by an activity rate, and the int cast truncates
            // toward zero. With a rate of 1.5, 10 becomes 15; with 1.25, 10 becomes 12.5 and then
            // 12. Activity 253 serves both 91001 and 91002.
            num = (int) (num * ServiceManager.getManager().getActivitiesInfoService()
                    .getActivityRate(253, item.getId()));
        } else if (origin == 91002) {
            num = (int) (num * ServiceManager.getManager().getActivitiesInfoService()
                    .getActivityRate(253, item.getId()));
        } else if (origin == 91003) {
            num = (int) (num * ServiceManager.getManager().getActivitiesInfoService()
                    .getActivityRate(252, item.getId()));
        } else if (origin == 91004) {
            num = (int) (num * ServiceManager.getManager().getActivitiesInfoService()
                    .getActivityRate(254, item.getId()));
        } else if (origin == 91005) {
            num = (int) (num * ServiceManager.getManager().getActivitiesInfoService()
                    .getActivityRate(255, item.getId()));
        }
        // These daily tallies use the scaled amount and run before the bag-space check, so a grant
        // that overflows to mail still counts. The task receives the running daily total, not this
        // grant.
        if (item.getId() == 2) {
            player.addGold_day(num);
            ServiceManager.getManager().getTaskService().addKeyValTask(player.getId(), "oneday",
                    2, player.getGold_day());
        } else if (item.getId() == 3) {
            player.addExp_day(num);
            ServiceManager.getManager().getTaskService().addKeyValTask(player.getId(), "oneday",
                    3, player.getExp_day());
        } else if (item.getId() == 27) {
            ServiceManager.getManager().getPlayerMapService().addGuildMoney(player, num);
        }
        long beforeNum0;
        // Item 2's count lives in both num and num2, so its before-value comes from getGoldNum as
        // a long. Every other item goes through getPlayerItemNum.
        if (itemId == 2) {
            beforeNum0 = this.getGoldNum(player.getId());
        } else {
            beforeNum0 = this.getPlayerItemNum(player, itemId);
        }

        // The level is captured before isFilterItem, because a filtered grant such as experience
        // can level the player up inside that call.
        int beforeLevel = player.getLevel();
        // A true result means another service already applied the grant. Nothing is added to the
        // inventory list, so only the log and the level check below remain.
        if (this.isFilterItem(player, item, num, origin)) {
            // Vigor grants are not written to the item log on this path.
            if (!item.isVigor()) {
                GameLogService.itemLog(player.getId(), itemId, origin, 0, num, item.getMainType(),
                        item.getSubType(), item.getUseType(), "-1",
                        item.getName(), player.getPlayer().getAccountId(), beforeNum0,
                        this.getPlayerItemNum(player, itemId));
            }
            // 体力处理
            if (beforeLevel < 13 && player.getLevel() >= 13 && beforeLevel < player.getLevel()) {
                // Crossing level 13 during this grant also gives 15 of item 6 through a recursive
                // call with origin 130004. For example, 12 to 14 triggers it once, while 13 to 14
                // does not.
                this.givePlayerItem(player, 6, 15, 130004);
            }
            return;
        } else { // 走到这里 要判断背包空间是否足够
            // Only grants that reach the inventory are checked for space. When the bag is full,
            // the grant is mailed with an attachment string such as "[5001,3]" for three of item
            // 5001. The method then returns before logging, updating or firing the event.
            if (!this.isEnoughSpace(playerItemInfo, item, num)) {
                // 将物品直接发往邮箱
                StringBuffer sb = new StringBuffer();
                sb.append("[").append(item.getId()).append(",").append(num).append("]");
                mailService.sendMail(player.getId(),
                        GameMessageService.getGameMessage(player.getLanguage(), "BAG_FULL_CONTENT"),
                        GameMessageService.getGameMessage(player.getLanguage(), "BAG_FULL_TITLE"),
                        sb.toString(), origin);
                return;
            }
        }
        //背包日志
        GameLogService.itemLog(player.getId(), itemId, origin, 0, num, item.getMainType(), item.getSubType(), item.getUseType(),
                "-1", item.getName(), player.getPlayer().getAccountId(), beforeNum0, beforeNum0 + num);
        // playerItem ends up holding an existing entry that was changed in place. newPlayerItem
        // holds the last entry created. After the synchronized block, whichever applies becomes
        // the entry reported to tasks and events.
        PlayerItem playerItem = null;
        PlayerItem newPlayerItem = null;
        // All list mutation happens under the record's monitor, shared with usePlayerItem and
        // deletePlayerItem, so stack arithmetic is not interleaved.
        synchronized (playerItemInfo) {
            int total; // 此次的总数量
            short stack = 0;
            long beforeNum = 0;
            // useType 1 marks a timed item. For these, num feeds the entry's time rather than a
            // quantity.
            if (item.getUseType() == 1) {
                if (item.getStack() == 0) {
                    // 叠加类型为0，则每次添加一个本次添加数量的PlayerItem
                    newPlayerItem = this.createAndSendAddItem(player, num, item, playerItemInfo, isNoRefresh);
                } else {
                    playerItem = this.getPlayerItemByItemId(playerItemInfo, itemId);
                    if (playerItem != null) {
                        // An amount of -1 sets the entry to -1. checkCanAddFishion passes -1 when
                        // it grants a negative-amount fashion.
                        if (num == -1) {
                            playerItem.setNum(-1);
                        } else if (playerItem.getLaveTime() > 0) { // 时效物品
                            beforeNum = playerItem.getNum();
                            playerItem.setNum(playerItem.getNum() + num);
                        } else if (playerItem.getLaveTime() == 0) { // 时效物品
                            playerItem.setNum(num);
                            // 月卡、周卡按天计算
                            if (item.isMonthCard() || item.isWeeklyCard()) {
                                // Month and weekly cards start at the morning of today, so their
                                // duration covers whole days.
                                playerItem.setBuyDate(DateUtil.getMorning(new Date()));
                            } else {
                                playerItem.setBuyDate(new Date());
                            }
                        }
                    } else {
                        // 没有则新建
                        newPlayerItem = this.createAndSendAddItem(player, num, item, playerItemInfo, isNoRefresh);
                    }
                }
            } else { // 普通消耗型物品模式 useType为0
                // Stack -1 keeps a single entry per item with no upper limit on its count.
                if (item.getStack() == -1) { // 永不可叠加
                    playerItem = this.getPlayerItemByItemId(playerItemInfo, itemId);
                    if (playerItem != null) {
                        beforeNum = playerItem.getNum() + playerItem.getNum2();
                        // Item 2 keeps its count across num and num2. Any value in num is first
                        // folded into num2 and num is zeroed, then the grant is added to num2.
                        // Starting from num 5 and num2 100, a grant of 20 leaves num 0 and num2
                        // 125.
                        if (item.getId() == 2) {
                            if (playerItem.getNum() != 0) {
                                playerItem.setNum2(playerItem.getNum() + playerItem.getNum2());
                                playerItem.setNum(0);
                            }
                            playerItem.setNum2(playerItem.getNum2() + num);
                        } else {
                            playerItem.setNum(playerItem.getNum() + num);
                        }
                        playerItem.setBuyDate(new Date());
                    } else { // 没有则新建
                        newPlayerItem = this.createAndSendAddItem(player, num, item, playerItemInfo, isNoRefresh);
                    }
                } else if (item.getStack() == 0) {
                    // With stack 0, every unit becomes its own entry holding 1, with its own add
                    // packet. A grant of 3 creates three entries, and newPlayerItem ends as the
                    // last of them.
                    for (int i = 0; i < num; i++) {
                        newPlayerItem = this.createAndSendAddItem(player, 1, item, playerItemInfo, isNoRefresh);
                        // For origin 11016, quality 4 equipment gets the grade string "1|0". It
                        // has the "grade|percent" form that calculatePlayerItemForEquipment
                        // parses.
                        if (origin == 11016 && item.isEquipment() && item.getQuality() == 4) {
                            int originGrade = 1;
                            int rand = 0;
                            String orangeEquiGradeStr = originGrade + "|" + rand;
                            newPlayerItem.setOrangeEquiGrade(orangeEquiGradeStr);
                        }
                    }
                } else {
                    // The grant tops up the smallest stack, and every full stack beyond it becomes
                    // a new entry. With a stack of 99, a smallest stack of 90 and a grant of 30,
                    // the total is 120: one new entry of 99 is created, and the old entry is set
                    // to the remaining 21.
                    List<PlayerItem> list = this.getPlayerItemListByItemId(playerItemInfo, itemId);
                    playerItem = this.getPlayerItemByMinNum(list);
                    stack = item.getStack(); // 叠加数量
                    if (playerItem != null) {
                        playerItem.setBuyDate(new Date());
                        beforeNum = playerItem.getNum();
                        total = playerItem.getNum() + num;
                        // 大于的部分需要重新建新的PlayerItem
                        while (total > stack) {
                            newPlayerItem = this.createAndSendAddItem(player, stack, item, playerItemInfo, isNoRefresh);
                            total = total - stack;
                        }
                        playerItem.setNum(total);
                    } else {
                        // With no existing entry, full stacks are created first and then the
                        // remainder. A grant of 250 at a stack of 99 yields entries of 99, 99 and
                        // 52.
                        total = num;
                        while (total > stack) {
                            newPlayerItem = this.createAndSendAddItem(player, stack, item, playerItemInfo, isNoRefresh);
                            total = total - stack;
                        }
                        // 继续填上剩下的
                        if (total > 0) {
                            newPlayerItem = this.createAndSendAddItem(player, total, item, playerItemInfo, isNoRefresh);
                        }
                    }
                }
            }
        }
        // Only a changed existing entry gets an update packet here, because new entries were
        // already announced by createAndSendAddItem. The packet carries the count (num plus num2
        // for item 2), or the remaining time in seconds for timed entries.
        if (playerItem != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (playerItem.getUseType() == 0) {
                if (playerItem.getItemId() == 2) {
                    map.put("lastNum", playerItem.getNum() + playerItem.getNum2());
                } else {
                    map.put("lastNum", playerItem.getNum());
                }
            } else {
                map.put("lastTime", playerItem.getLaveTime() / 1000);
            }
            if (!isNoRefresh)
                this.sendUpdateItem(player, playerItem.getPlayerItemId(), map);
        } else {
            // 说明是新加的道具
            playerItem = newPlayerItem;
        }

        // Reaching 10 in this one entry of a mainType 7, subType 6 item raises red dot 126.
        // Quantity spread over other entries of the item is not counted.
        if (item.getMainType() == 7 && item.getSubType() == 6 && playerItem.getNum() >= 10) {
            ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_126,
                    (short) 1);
            ServiceManager.getManager().getPlayerRedDotService().sendUpdateRedDot(player);
        }
        this.update(playerItemInfo);
        // Granting or extending a fashion changes its validity, so fashion fight power and overall
        // fight power are recomputed unless the caller passed isUpFight false.
        if (playerItem.getItem().isFashion() && isUpFight) { // 如果是时装，申请/延长有效期都需要重新计算时装战斗力
            player.updateFashionFight();
            player.updateFight();
        }
        // The task receives 1 for stackable items. For stack 0 items it receives the num of the
        // reported entry, which is 1 for consumables and the granted amount for timed items.
        int count = 1;
        if (item.getStack() == 0) { // 无法堆叠时按物品数量计算
            count = playerItem.getNum();
        }
        ServiceManager.getManager().getTaskService().addYYWPTask(player.getId(), item.getQuality(), item.getMainType(), item.getSubType(), count);
        // mainType 7, subType 10 grants resend the skill list. A failure there is logged and does
        // not undo the grant.
        if (item.getMainType() == 7 && item.getSubType() == 10) {
            try {
                ServiceManager.getManager().getSkillService().sendSkillList(player);
            } catch (Exception e) {
                log.error("", e);
            }
        }
        // 如果背景改变发送整体信息
        if (item.getMainType() == 25 && item.getSubType() == 3) {
            // Receiving a background item immediately sets it as the player's background and sends
            // a single-key UpdatePlayer with "background".
            try {
                Player p = player.getPlayer();
                p.setBackground(item.getId());
                UpdatePlayer updatePlayer = new UpdatePlayer();
                String[] key = {"background"};
                String[] value = {String.valueOf(item.getId())};
                updatePlayer.setKey(key);
                updatePlayer.setValue(value);
                player.sendData(updatePlayer);
            } catch (Exception e) {
                log.error("", e);
            }
        }
        // Event 4 fires only when the grant reached the inventory. Filtered, mailed and
        // origin-11016 deduction paths return before it.
        EventManager.getManager().eventExecute((short) 4, player, item);
    }

    /**
     * 用于检测玩家是否拥有时装
     *
     * @param player
     * @param itemId
     * @param num
     */
    @Override
    public void checkCanAddFishion(WorldPlayer player, int itemId, int num, int originType) {
        // The entry is looked up before the null check on item, but it is only used once item is
        // known to exist.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        Item item = itemService.getItemById(itemId);
        PlayerItem playerItem = this.getPlayerItemByItemId(playerItemInfo, itemId);
        if (item == null) {
            return;
        } else if (item.isFashion()) {
            // days starts as the absolute amount, which is the part that may be converted to
            // currency below.
            int days = Math.abs(num);
            // When the player has no permanent copy (no entry, or num other than -1), a
            // non-negative amount is granted normally and the method returns. A negative amount
            // grants the permanent copy and converts one day less. When a permanent copy already
            // exists, the whole amount is converted.
            if (playerItem == null || playerItem.getNum() != -1) {
                // 正数直接给予，负数先给予永久时装
                if (num >= 0) {
                    this.givePlayerItem(player, itemId, num, originType);
                    return;
                } else {
                    this.givePlayerItem(player, itemId, -1, originType);
                    --days;
                }
            }
            // 剩余天数折算成货币
            if (days > 0) {
                // The currency given is the item from getHuobiId. The rate depends on the
                // fashion's quality.
                int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
                int addLiZuan = 0;
                int rate = ServiceManager.getManager().getOperationParamService().getDress2LizuanRate(item.getQuality());
                // For a negative amount, each day counts as the configured number of days of an
                // unlimited dress. With rate 10, 30 configured days and an amount of -3 on an
                // already permanent fashion, 3 × 30 × 10 = 900 is granted.
                if (num < 0) { // 永久时装按配置天数折算
                    days = days * ServiceManager.getManager().getOperationParamService().getUnlimitDressOfDays();
                }
                addLiZuan = rate * days;
                // The converted currency uses origin 128004 rather than the caller's origin, and
                // the conversion is logged separately through dress2Lizuan.
                int origin = 128004;
                this.givePlayerItem(player, huobiId, addLiZuan, origin);
                GameLogService.dress2Lizuan(player.getId(), itemId, num, huobiId, addLiZuan);
            }
        } else {
            // 获得其他非时装类的
            this.givePlayerItem(player, itemId, num, originType);
        }
    }

    /**
     * 体验物品过滤
     *
     * @param player
     * @param playerItem
     */
    private void experienceItemFilter(WorldPlayer player, PlayerItem playerItem) {
        // Called for every entry created by createAndSendAddItem. Only experience items are
        // altered, and it runs before the add packet goes out, so the client sees the adjusted
        // values.
        Item item = playerItem.getItem();

        if (!item.isExperience()) {
            return;
        }
        //将体验物品有效期调整至当前
        long buyTime = item.getTimeLimit() * 60 * 1000 + System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        // The buy date is set to now plus timeLimit minutes minus one day; with a timeLimit of 30
        // it becomes 23.5 hours ago. timeLimit * 60 * 1000 is int arithmetic, so it stays exact
        // only while timeLimit is below about 35791 minutes.
        playerItem.setBuyDate(new Date(buyTime));
        // An experience item always holds exactly one, whatever amount was granted.
        playerItem.setNum(1);
        this.log.info(player.getName() + " \u83b7\u5f97\u4f53\u9a8c\u7269\u54c1:" + playerItem.getItemId() + " \u65f6\u6548\u6beb\u79d2:" + playerItem.getLaveTime());
        // 装备还要单独设置属性
        if (item.isEquipment()) {
            // Equipment experience items take their preset upgrades from item properties 50 to 55:
            // strengthen level, star level, the three stone ids, and an orange grade config id.
            // Stats are then recomputed so fighting reflects them.
            int strongLevel = item.getProperty((byte) 50);
            int starLevel = item.getProperty((byte) 51);
            int attackStoneId = item.getProperty((byte) 52);
            int hpStoneId = item.getProperty((byte) 53);
            int defenseStoneId = item.getProperty((byte) 54);
            int orangeId = item.getProperty((byte) 55);
            playerItem.setStrongLevel((short) strongLevel);
            playerItem.setStarLevel((short) starLevel);
            playerItem.setAttackStone(attackStoneId);
            playerItem.setHpStone(hpStoneId);
            playerItem.setDefendStone(defenseStoneId);
            if (orangeId > 0) {
                // The orange grade string is built as "config id|value of gift 0". A lookup
                // failure is logged and leaves the grade unchanged.
                try {
                    ItemOrangeEquiGrade getRandIoeg = cacheService
                            .getBean(ItemOrangeEquiGrade.class, orangeId);
                    if (null != getRandIoeg) {
                        String newOegStr = getRandIoeg.getId() + "|" + getRandIoeg.getGift(0).getValue();
                        playerItem.setOrangeEquiGrade(newOegStr);
                    }
                } catch (Throwable e) {
                    this.log.error(e, e);
                }
            }
            this.calculatePlayerItemForEquipment(playerItem);
        }
    }

    /**
     * 过滤掉某些特殊物品
     *
     * @param player
     * @param item
     * @param num
     */
    private boolean isFilterItem(WorldPlayer player, Item item, int num, int origin) {
        // Returns true when the grant was fully applied outside the inventory list. Most branches
        // fall through to the final true. The child-related branches apply the grant and still
        // return false, so those items are also stored as inventory entries. The last else returns
        // false for ordinary items.
        if (item.isMounts()) { // 如果是坐骑直接给坐骑
            playerMountsService.giveMounts(player, item);
        } else if (item.isPet()) { // 如果是伙伴
            playerPetService.givePet(player, item.getId(), num, origin, (byte) 5);
        } else if (item.isExp()) { // 如果是经验
            ServiceManager.getManager().getPlayerService().updatePlayerEXP(player, num);
        } else if (item.isVigor()) { // 如果是体力
            player.useGoodsUpVigor(num);
        } else if (item.isAttrValue()) { // 强化属性值
            ServiceManager.getManager().getUpgradeAttributeService().addAttrValue(num, player);
        } else if (item.isLoveExp()) { // 如果是恩爱值
            marryService.addLoveExp(player, num);
        } else if (item.isPrestige()) { // 如果是帮贡
            // Without a guild, the prestige grant is dropped, yet true is still returned so
            // nothing is stored.
            if (player.getGuildInfo() != null) {
                guildService.addPrestige(player, num);
            }
        } else if (item.isIntegral()) { // 如果是积分
            // Integral grants write their own item log with the tournament integral before and
            // after.
            int beforeNum0 = player.getPlayer().getTournamentIntegral();
            integralService.updateIntegral(player, num, -1, 0);
            GameLogService.itemLog(player.getId(), item.getId(), origin, 0, num, item.getMainType(), item.getSubType(), item.getUseType(),
                    "-1", item.getName(), player.getPlayer().getAccountId(), beforeNum0, player.getPlayer().getTournamentIntegral());
        } else if (item.isVIPExp()) { // 如果是阅历
            vipService.addVipExp(player, num);
        } else if (item.isDonate()) { // 如果是捐献值
            guildService.addDonate(player, num, origin);
        } else if (item.isMatchIntegral()) { // 如果是组队积分
            ServiceManager.getManager().getTrioRankMatchService().changeMatchScore(player, num);
        } else if (item.isStarsoul()) { // 星魂相关
            starsoulService.changeStarsoul(player, item, num, 1);
        } else if (item.isNotEntity()) { // 虚拟物品祈愿值,抽卡券
            ServiceManager.getManager().getPrayService().addPray(player.getPlayer(), item, num);
        } else if (item.isGuildFund()) { // 军团基金
            ServiceManager.getManager().getGuildTaskService().addGuildFund(player.getGuildInfo(), num);
        } else if (item.isShiDe()) {//师德
            ServiceManager.getManager().getMentoringService().addShiDe(player.getPlayer(), num);
        } else if (item.isCard()) {
            // 卡牌
            ServiceManager.getManager().getCardService().addCard(player.getId(), item.getId(), num, origin);
        } else if (item.isCardSet()) { // 卡牌套装
            ServiceManager.getManager().getCardService().addCardSet(player.getId(), item.getId(), num);
        } else if (item.isActiveValue()) { // 活跃值不做处理
        } else if (item.isAchExp()) { // 成就经验不做处理
        } else if (item.isWarFinalistScore()) { // 军团战复赛积分
            // War scores are added to the player's guild member record. The guild is saved and
            // broadcast even when the member is missing, and when the player has no guild nothing
            // happens, but true is still returned.
            GuildInfo guild = guildService.getGuild(player.getGuildId());
            if (null != guild) {
                GuildMember member = guildService.getMember(guild, player.getId());
                if (null != member) {
                    member.setFinalistSocre(member.getFinalistSocre() + num);
                }
                guildService.update(guild);
                guildService.updateGuildMes(guild);
            }
        } else if (item.isWarOutScore()) { // 军团战积分
            GuildInfo guild = guildService.getGuild(player.getGuildId());
            if (null != guild) {
                GuildMember member = guildService.getMember(guild, player.getId());
                if (null != member) {
                    member.setOutSocre(member.getOutSocre() + num);
                }
                guildService.update(guild);
                guildService.updateGuildMes(guild);
            }
        } else if (item.isMining()) { // 劫掠
            ServiceManager.getManager().getMiningService().addItem(player.getId(), item.getId(), num, origin);
        } else if (item.isRune()) { // 符文掠夺
            ServiceManager.getManager().getRuneService().addRuneItem(player, item.getId(), num);
        } else if (item.isShape()) { // 变身
            // Shape items defer to canAddShape. Its false result stores the item as an inventory
            // entry.
            return canAddShape(player, item, num, origin);
        } else if (item.isSkillNum()) { // 技能点
            ServiceManager.getManager().getSkillService().changeSkillNum(player.getId(), num, origin);
        } else if (item.getId() == 64) {
            // Items 64 and 65 change home experience and home luxury by the granted amount.
            IHomeService homeService = ServiceManager.getManager().getHomeService();
            homeService.changePlayerHomeExp(player, num, origin);
        } else if (item.getId() == 65) {
            IHomeService homeService = ServiceManager.getManager().getHomeService();
            homeService.changePlayerHomeSheerLuxury(player, num, origin);
        } else if (item.isBuilding()) { // 获得家园建筑
            ServiceManager.getManager().getHomeService().addBuilding2BagByItem(player, item, num, origin);
        } else if (item.getId() == 812) {
            ServiceManager.getManager().getTrioRankMatchService().incrObtainNum(player, num);
        } else if (item.isBabyProduct()) { // 获得宝宝相关产品
            // From here on, each branch applies the grant through the child service and returns
            // false. The item also continues through the bag-space check and into the inventory.
            ServiceManager.getManager().getChildService().addBabyProduct(player, item.getId(), num);
            return false;
        } else if (item.isChildFashion()) { // 孩子时装
            ServiceManager.getManager().getChildService().addChildFashion(player, item, num, origin);
            return false;
        } else if (item.isBabyHouseBuilding()) { // 获得宝宝居所 建筑
            ServiceManager.getManager().getChildService().giveHouseBuilding(player, item, num);
            return false;
        } else if (item.isHouseSheerluxury()) { // 增加奢华度值
            ServiceManager.getManager().getChildService().addHouseSheerLuxury(player.getPlayer(), num * item.getValue());
            return false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * @Description 增加变身
     */
    public boolean canAddShape(WorldPlayer player, Item item, int num, int origin) {
        // Returns false only when the first property's value is positive, which stores the item as
        // a holdable shape item. With no properties it returns true and nothing is added.
        // Otherwise each unit unlocks the shape if the shape service allows it, or else grants the
        // item's recycle items.
        try {
            List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
            if (propertyList == null || propertyList.size() < 1) {
                return true;
            }
            ServiceUtils.ParamInfo paramInfo = propertyList.get(0);
            if (paramInfo.getValue() > 0) {
                return false;

            } else {
                IShapeService shapeService = ServiceManager.getManager().getShapeService();
                for (int i = 0; i < num; i++) {
                    if (shapeService.isCanAdd(player.getId(), item)) {
                        // 添加变身
                        shapeService.addShape(player.getId(), item, origin);
                    } else { // 添加回收物品
                        List<ServiceUtils.ParamInfo> recycleItemList = item.getRecycleItemList();
                        for (ServiceUtils.ParamInfo pi : recycleItemList) {
                            Item itemById = itemService.getItemById(pi.getKey());
                            if (itemById.isShape()) {
                                // A recycle entry that is itself a shape throws. The exception is
                                // caught below and the method still returns true, so units
                                // processed before the failure stay applied and the rest are
                                // skipped.
                                throw new Exception("add shape is error");
                            } else {
                                givePlayerItem(player, itemById.getId(), pi.getValue(), origin);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e, e);
        }

        return true;
    }

    /**
     * 过滤掉某些特殊物品
     *
     * @param player
     * @param item
     * @param num
     * @return
     */
    private boolean isFilterItemUse(WorldPlayer player, Item item, int num, int origin) {
        // This is the consumption counterpart of isFilterItem. It returns true when the deduction
        // was taken from another system instead of inventory entries. Only the item kinds listed
        // here are handled this way.
        if (item.isStarsoul()) { // 星魂相关
            starsoulService.changeStarsoul(player, item, num, 2);
        } else if (item.isDonate()) { // 如果是捐献值
            // Donate is taken from the member's total with no lower bound, so it can go negative.
            // Without a guild nothing is deducted, but true is still returned.
            GuildInfo guildInfo = player.getGuildInfo();
            if (guildInfo != null) {
                GuildMember member = guildService.getMember(guildInfo, player.getId());
                int donate = member.getTotalDonate() - num;
                member.setTotalDonate(donate);
                guildService.update(guildInfo);
            }
        } else if (item.isPrestige()) { // 如果是帮贡
            // Prestige is deducted from the guild's shared prestige, not from a per-member value.
            GuildInfo guildInfo = player.getGuildInfo();
            if (guildInfo != null) {
                int prestige = guildInfo.getPrestige() - num;
                guildInfo.setPrestige(prestige);
                guildService.update(guildInfo);
            }
        } else if (item.isCard()) {
            ServiceManager.getManager().getCardService().useCard(player.getId(), item.getId(), num);
        } else if (item.isSkillNum()) { // 技能点
            // Skill points and items 64 and 65 reuse the same services as granting, with the
            // amount negated.
            ServiceManager.getManager().getSkillService().changeSkillNum(player.getId(), -num, origin);
        } else if (item.getId() == 64) {
            IHomeService homeService = ServiceManager.getManager().getHomeService();
            homeService.changePlayerHomeExp(player, 0 - num, origin);
        } else if (item.getId() == 65) {
            IHomeService homeService = ServiceManager.getManager().getHomeService();
            homeService.changePlayerHomeSheerLuxury(player, 0 - num, origin);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 检测背包空间
     *
     * @param playerItemInfo
     * @param item
     * @param num
     * @return
     */
    private boolean isEnoughSpace(PlayerItemInfo playerItemInfo, Item item, int num) {
        // The grid limit is read before the isInPack test. Items that do not occupy the bag always
        // fit.
        int max = ServiceManager.getManager().getOperationParamService().getGridNum();
        if (!item.isInPack()) {
            return true;
        }
        // A stackable item the player already holds is treated as fitting without needing a new
        // slot.
        if (item.getStack() != 0 && this.existByItemId(playerItemInfo, item.getId())) {
            return true;
        }
        // A new stackable item needs one slot. A stack 0 item needs one slot per unit: with a
        // limit of 100, 98 used and a grant of 3, 101 exceeds 100 and the grant is refused.
        if (item.getStack() != 0) {
            num = 1;
        }
        if (max < this.getPackNum(playerItemInfo) + num) {
            return false;
        }
        return true;
    }

    /**
     * @Description 创建并发送到客户端
     * @param player
     * @param num
     * @param item
     * @param playerItemInfo
     * @param isRefresh
     * @return
     */
    private PlayerItem createAndSendAddItem(WorldPlayer player, int num, Item item, PlayerItemInfo playerItemInfo,
                                            boolean isRefresh) {
        // The entry is created and added to the record's list before experienceItemFilter adjusts
        // it. The add packet is sent only when isRefresh is false, and givePlayerItem passes its
        // isNoRefresh flag here.
        PlayerItem playerItem = this.createPlayerItem(item, num, playerItemInfo);
        this.experienceItemFilter(player, playerItem);
        if (!isRefresh) {
            this.sendAddItem(player, playerItem);
        }
        return playerItem;
    }

    /**
     * 获取队列中最小num的
     *
     * @return
     */
    private PlayerItem getPlayerItemByMinNum(List<PlayerItem> list) {
        // Ties keep the earliest entry, because a later entry replaces the minimum only when its
        // num is strictly smaller. An empty list gives null.
        if (list.size() == 0) {
            return null;
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        PlayerItem minPlayerItem = null;
        PlayerItem playerItem = null;
        minPlayerItem = list.get(0);
        int size = list.size();
        for (int i = 1; i < size; ++i) {
            playerItem = list.get(i);
            if (minPlayerItem.getNum() > playerItem.getNum()) {
                minPlayerItem = playerItem;
            }
        }
        return minPlayerItem;
    }

    /**
     * 创建一个新的PlayerItem
     *
     * @param item
     * @param num
     * @param playerItemInfo
     * @return
     */
    private PlayerItem createPlayerItem(Item item, int num, PlayerItemInfo playerItemInfo) {
        // The new entry is appended to the record's list here, so callers do not add it
        // themselves. Month and weekly cards start at today's morning, like the top-up path in
        // givePlayerItem.
        PlayerItem playerItem = new PlayerItem();
        playerItem.setItemId(item.getId());
        // 月卡、周卡按天计算
        if (item.isMonthCard() || item.isWeeklyCard()) {
            playerItem.setBuyDate(DateUtil.getMorning(new Date()));
        } else {
            playerItem.setBuyDate(new Date());
        }
        playerItem.setNum(num);
        // incrFlag supplies the playerItemId that getPlayerItem, usePlayerItem and the client
        // packets use to identify this entry.
        playerItem.setPlayerItemId(playerItemInfo.incrFlag());
        // New equipment starts with every upgrade at zero and an empty weapon skill, and its stats
        // are computed immediately so fighting is correct from the start. Fashion copies its base
        // stats.
        if (item.isEquipment()) {
            playerItem.setStrongLevel((short) 0);
            playerItem.setStarExp(0);
            playerItem.setStarLevel((short) 0);
            playerItem.setAttackStone(0);
            playerItem.setDefendStone(0);
            playerItem.setHpStone(0);
            playerItem.setGongmingStone(0);
            playerItem.setMissTimes((short) 0);
            playerItem.setWeaponSkill("");
            this.calculatePlayerItemForEquipment(playerItem);
        } else if (item.isFashion()) {
            this.calculatePlayerItemForFashion(playerItem);
        }
        playerItemInfo.getPlayerItemList().add(playerItem);
        return playerItem;
    }

    /**
     * 根据道具id扣除玩家一定数量的道具 注意 此方法不可在使用货币的情况下使用！！！ 花费使用货币请使用
     * {@link #usePlayerItem(WorldPlayer,int,int,int)}
     *
     * @param player
     * @param itemId
     * @param num
     */
    @Override
    public void usePlayerItemByItemId(WorldPlayer player, int itemId, int num, int origin) {
        // Passes a null remark to the full overload.
        this.usePlayerItemByItemId(player, itemId, num, origin, null);
    }

    /**
     * 根据道具id扣除玩家一定数量的道具 注意 此方法不可在使用货币的情况下使用！！！ 花费使用货币请使用
     * {@link #usePlayerItem(WorldPlayer,int,int,int)}
     *
     * @param player
     * @param itemId
     * @param num
     */
    @Override
    public void usePlayerItemByItemId(WorldPlayer player, int itemId, int num, int origin, String remark) {
        // Deducts by item id. Filtered kinds go through isFilterItemUse; everything else resolves
        // to one entry and goes through usePlayerItem, with item 70 able to draw on item 1.
        Item item = itemService.getItemById(itemId);
        // 先校验一下数量，若该物品不存在或者数量为0，抛出异常
        if (null == item || num == 0) {
            log.info("\u6263\u9664\u7269\u54c1\u5931\u8d25 playerId:" + player.getId() + " itemId:" + itemId + " num:" + num);
            throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"));
        }
        else {
            int beforeNum = this.getPlayerItemNum(player, itemId);
            // Filtered deductions log the before and after counts themselves and return without
            // touching inventory entries.
            if (this.isFilterItemUse(player, item, num, origin)) {
                //新增日志记录未购买的道具
                GameLogService.itemLog(player.getId(), item.getId(), origin, 1, num, item.getMainType(), item.getSubType(), item.getUseType(), remark,
                        item.getName(), player.getPlayer().getAccountId(), beforeNum, this.getPlayerItemNum(player, itemId));
                return;
            }
            PlayerItem playerItem = this.getPlayerItemByItemId(player.getId(), itemId);
            // Items 1, 70 and 2 get an empty entry (num 0) when the player has none, so the
            // deduction can continue. Any other item with no entry fails with NOT_ENOUGH.
            if (playerItem == null && (itemId == 1 || itemId == 70 || itemId == 2)) {
                PlayerItemInfo playerItemInfoByPlayer = this.getPlayerItemInfoByPlayer(player.getId());
                playerItem = createAndSendAddItem(player, 0, item, playerItemInfoByPlayer, false);
            }
            if (playerItem == null) {
                throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"));
            }
            // 70号道具不足时，差额用1号道具抵扣
            if (itemId == 70 && origin != 11016 && playerItem.getNum() < num) {
                // When item 70 is short, the shortfall is taken from item 1. The pair must cover
                // num together, with item 70's count floored at zero.
                PlayerItem playerItemByItemId = this.getPlayerItemByItemId(player.getId(), 1);
                if (origin != 11016) {
                    int lizunNum = Math.max(playerItem.getNum(), 0);
                    if (num > lizunNum + playerItemByItemId.getNum()) {
                        throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"));
                    }
                }
                // Item 1 pays the difference first, then item 70 is emptied. For a cost of 100
                // with 30 of item 70 and 200 of item 1: 70 comes from item 1, then 30 from item
                // 70. If item 70 is negative, the whole cost comes from item 1.
                int diamondNum = num - playerItem.getNum();
                if (playerItem.getNum() < 0) {
                    diamondNum = num;
                }
                usePlayerItem(player, playerItemByItemId.getPlayerItemId(), diamondNum, origin, remark);
                if (playerItem.getNum() > 0) {
                    usePlayerItem(player, playerItem.getPlayerItemId(), playerItem.getNum(), origin, remark);
                }
            } else {
                // Apart from that shortfall case, the whole amount comes from the single entry
                // found for the item id.
                usePlayerItem(player, playerItem.getPlayerItemId(), num, origin, remark);
            }
        }
    }

    /**
     * 根据id扣除玩家一定数量的道具
     *
     * @param player
     * @param playerItemId
     * @param num
     */
    @Override
    public void usePlayerItem(WorldPlayer player, int playerItemId, int num, int origin) {
        // Passes a null remark to the full overload.
        this.usePlayerItem(player, playerItemId, num, origin, null);
    }

    /**
     * 根据id扣除玩家一定数量的道具
     *
     * @param player
     * @param playerItemId
     * @param num
     */
    @Override
    public void usePlayerItem(WorldPlayer player, int playerItemId, int num, int origin, String remark) {
        // Deducts from one entry identified by playerItemId, spreading across sibling stacks for
        // stackable items. All of it runs under the record's monitor.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        synchronized (playerItemInfo) {
            PlayerItem playerItem = this.getPlayerItem(playerItemInfo, playerItemId);
            if (playerItem == null) {
                throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"));
            }
            Item item = playerItem.getItem();
            // The sufficiency check is skipped only for origin 11016 on items 1, 70 and 2, which
            // lets those balances go below zero. Every other combination must pass enough first.
            if ((origin != 11016) || item.getId() != 1 && item.getId() != 70 && item.getId() != 2) {
                if (!this.enough(player, playerItemId, num)) {
                    throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"));
                }
            }
            // Only consumable items (useType 0) and positive amounts can be deducted. Timed items
            // cannot be consumed through this method.
            if (item == null || item.getUseType() != 0 || num <= 0) {
                log.error("playerItem:" + playerItem.getItemId() + " num:" + num);
                throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(), "STAR_SOUL_PARAMETER_ERROR"));
            }
            // The log is written before the deduction and records the after-value as before minus
            // num.
            long beforeNum0;
            if (item.getId() == 2) {
                beforeNum0 = this.getGoldNum(player.getId());
            } else {
                beforeNum0 = this.getPlayerItemNum(player, item.getId());
            }
            GameLogService.itemLog(player.getId(), item.getId(), origin, 1, num, item.getMainType(), item.getSubType(), item.getUseType(),
                    remark, item.getName(), player.getPlayer().getAccountId(), beforeNum0, beforeNum0 - num);
            int total; // 此次的总数量
            int count = 0;
            // For stack -1, item 2 folds num into num2 and then deducts from num2, the reverse of
            // the grant path. Other items deduct from num. An entry that reaches zero or below is
            // removed, except for items 1, 70 and 2, which keep their entry even when empty or
            // negative.
            if (item.getStack() == -1) { // 永不可叠加
                if (item.getId() == 2) {
                    if (playerItem.getNum() != 0) {
                        playerItem.setNum2(playerItem.getNum() + playerItem.getNum2());
                        playerItem.setNum(0);
                    }
                    playerItem.setNum2(playerItem.getNum2() - num);
                } else {
                    playerItem.setNum(playerItem.getNum() - num);
                }
                if (playerItem.getNum() <= 0 && item.getId() != 1 && item.getId() != 70 && item.getId() != 2) {
                    this.removeItem(player, playerItem.getPlayerItemId(), item.getId());
                    playerItemInfo.getPlayerItemList().remove(playerItem);
                }
            } else if (item.getStack() != 0) { // 如果叠加模式是0，则删除即可
                // Stackable items are drained smallest stack first. With stacks of 5, 20 and 99
                // and a cost of 30: the 5 and the 20 are removed, leaving 5, then the 99 stack
                // drops to 94. An exact match empties every stack, and playerItem ends as null.
                List<PlayerItem> list = this.getPlayerItemListByItemId(playerItemInfo, item.getId());
                total = num;
                while ((playerItem = this.getPlayerItemByMinNum(list)) != null) {
                    if (total < playerItem.getNum()) {
                        break;
                    } else {
                        total = total - playerItem.getNum();
                    }
                    this.removeItem(player, playerItem.getPlayerItemId(), item.getId());
                    playerItemInfo.getPlayerItemList().remove(playerItem);
                    list.remove(playerItem);
                }
                if (playerItem != null) {
                    playerItem.setNum(playerItem.getNum() - total);
                }
            } else {
                // For stack 0 items, the entry given by playerItemId is removed from the list and
                // the client is told to remove it.
                for (; count < num; ++count) {
                    this.removeItem(player, playerItem.getPlayerItemId(), item.getId());
                    playerItemInfo.getPlayerItemList().remove(playerItem);
                }
            }
            // The update packet describes the entry that was reduced. When a stackable deduction
            // emptied every stack, playerItem is null and only the remove packets were sent.
            if (playerItem != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                if (playerItem.getItemId() == 2) {
                    map.put("lastNum", playerItem.getNum() + playerItem.getNum2());
                } else {
                    map.put("lastNum", playerItem.getNum());
                }
                this.sendUpdateItem(player, playerItem.getPlayerItemId(), map);
            }
            this.update(playerItemInfo);
            // Event 5 fires for every successful deduction, including origin 11016.
            EventManager.getManager().eventExecute((short) 5, player, item);
            // Origin 11016 skips all ranking, activity and task accounting below.
            if (origin != 11016) {
                ServiceManager manager = ServiceManager.getManager();
                IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
                // Spending item 1 feeds cumulative ranks 3047 and 3048 and the consumption
                // activity check.
                if (item.getId() == 1) {
                    activitiesInfoService.addCumulativeRank(player.getId(), 3047, RankService.RANK_CONSUME_LOCAL, num);
                    activitiesInfoService.addCumulativeRank(player.getId(), 3048, RankService.RANK_CONSUME_CROSS, num);
                    // 检测消费相关活动
                    activitiesInfoService.activityInfoCheckMain(num, 2, player, null, 6,5011,3047,3048);
                }
                // Items 1 and 70 both feed the activity check for 2001 and 3025.
                if (item.getId() == 1 || item.getId() == 70) {
                    // 消费返利
                    activitiesInfoService.activityInfoCheckMain(num, 2, player, null, 2001, 3025);
                }
                // For the consumption task, spending item 70 is reported as item 1. Every other
                // item is reported under its own id.
                if (item.getId() == 70) {
                    ServiceManager.getManager().getTaskService().addXHWPTask(player.getId(), 1, num);
                    activitiesInfoService.activityInfoCheckMain(num, 2, player, null, 5012);
                } else {
                    ServiceManager.getManager().getTaskService().addXHWPTask(player.getId(), item.getId(), num);
                }

                // Spending an item of mainType 1, subType 1 also advances the guild task "ghxhjb".
                if (item.getMainType() == 1 && item.getSubType() == 1) {
                    ServiceManager.getManager().getGuildTaskService().checkGuildTask(-1, "ghxhjb", player,
                            num);
                }
            }

        }
    }

    @Override
    public boolean enoughByItemId(WorldPlayer player, int itemId, int num) {
        PlayerItem itemInfo = getPlayerItemByItemId(player.getId(), itemId);
        // Fast path: the first entry alone covers the amount. num2 is ignored here but counted in
        // the full scan below.
        if (null != itemInfo && itemInfo.getUseType() == 0 && itemInfo.getNum() >= num) {
            return true;
        }
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(player.getId());
        long count = 0;
        // The full scan sums num plus num2 over every consumable entry that matches, and stops as
        // soon as the target is met. For the currency id, item 1 entries also count: 30 in
        // currency plus 50 in item 1 satisfies a request for 70.
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            if (isEqualItem(itemId, playerItem) && playerItem.getUseType() == 0) {
                count += playerItem.getNum() + playerItem.getNum2();
                if (count >= num) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 物品判断相等
     * @param itemId
     * @param playerItem
     * @return
     */
    private boolean isEqualItem(int itemId,PlayerItem playerItem){
        // Only the currency id (from getHuobiId) is treated as matching item 1 too. Every other id
        // matches exactly.
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        if(itemId == huobiId){
            return playerItem.getItemId() == huobiId || playerItem.getItemId() == 1;
        }else {
            return itemId == playerItem.getItemId();
        }
    }

    /**
     * 检测玩家是否拥有足够数量的道具
     *
     * @param player
     * @param playerItemId
     * @param num
     * @return true表示足够，false表示不足够
     */
    @Override
    public boolean enough(WorldPlayer player, int playerItemId, int num) {
        // The record is fetched here only so that the currency branch can create an empty item 1
        // entry if one is missing.
        PlayerItemInfo playerItemInfoByPlayer = getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = this.getPlayerItem(player, playerItemId);
        if (playerItem == null) {
            return false;
        }
        // The first branch handles non-currency consumables. A timed non-currency entry falls
        // through to the final false.
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        // For the currency item, item 1 can cover the shortfall. When the player has no item 1
        // entry, an empty one is created.
        if (playerItem.getNum() + playerItem.getNum2() >= num && playerItem.getUseType() == 0 && playerItem.getItemId() != huobiId) {
            return true;
        } else if (playerItem.getItemId() == huobiId) {
            // For the currency item, its own num plus num2 is tried first. Only if that is short
            // does item 1 cover the rest.
            if (playerItem.getNum() + playerItem.getNum2() >= num) {
                return true;
            }
            PlayerItem playerItemByItemId = this.getPlayerItemByItemId(player.getId(), 1);
            if (playerItemByItemId == null) {
                playerItemByItemId = createAndSendAddItem(player, 0, ServiceManager.getManager().getItemService().getItemById(1), playerItemInfoByPlayer, false);
            }
            // The fallback adds only the num fields of the currency entry and the item 1 entry.
            // With a currency num of 40 and 70 of item 1, a request for 100 passes.
            return playerItem.getNum() + playerItemByItemId.getNum() >= num;
        } else {
            return false;
        }
    }

    /**
     * 获取消耗性或时效性道具剩余时间
     *
     * @param player
     * @param playerItemId
     * @return
     */
    @Override
    public long getLaveTime(WorldPlayer player, int playerItemId) {
        // Returns the remaining time only for timed entries (useType 1). An unknown id and a
        // consumable entry both give 0, the same value as an expired timed item.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            if (playerItemId == playerItem.getPlayerItemId() && playerItem.getUseType() == 1) {
                return playerItem.getLaveTime();
            }
        }
        return 0;
    }

    /**
     * 删除id是playerItemId的物品
     *
     * @param player
     * @param playerItemId
     */
    @Override
    public void deletePlayerItem(WorldPlayer player, int playerItemId, int originType) {
        // Passes a null remark to the single-id overload.
        this.deletePlayerItem(player, playerItemId, originType, null);
    }

    /**
     * 删除id是playerItemId的物品
     *
     * @param player
     * @param playerItemId
     * @param remark       备注
     */
    @Override
    public void deletePlayerItem(WorldPlayer player, int playerItemId, int originType, String remark) {
        // Wraps the id in a one-element array for the batch overload.
        this.deletePlayerItem(player, new int[]{playerItemId}, originType, remark);
    }

    /**
     * 删除对应多个id的物品
     *
     * @param player
     * @param playerItemId
     */
    @Override
    public void deletePlayerItem(WorldPlayer player, int[] playerItemId, int originType) {
        // Passes a null remark to the batch overload.
        this.deletePlayerItem(player, playerItemId, originType, null);
    }

    /**
     * 删除对应多个id的物品
     *
     * @param player
     * @param playerItemId
     * @param remark       备注
     */
    @Override
    public void deletePlayerItem(WorldPlayer player, int[] playerItemId, int originType, String remark) {
        // Removes every entry whose playerItemId appears in the array, then sends a single batched
        // remove packet. Ids that match nothing are ignored.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        synchronized (playerItemInfo) {
            List<PlayerItem> list = playerItemInfo.getPlayerItemList();
            PlayerItem playerItem = null;
            List<Integer> deletePlayerItemId = new ArrayList<Integer>();
            List<Integer> deleteItemId = new ArrayList<Integer>();
            // The scan runs from the end of the list so that removing the current element does not
            // shift entries still to be visited. The inner break matches each entry once, even if
            // its id is repeated in the array.
            for (int i = list.size() - 1, k; i >= 0; --i) {
                playerItem = list.get(i);
                k = 0;
                for (int size = playerItemId.length; k < size; ++k) {
                    if (playerItemId[k] == playerItem.getPlayerItemId()) {
                        // A worn entry is first passed to changeEquipment with its own id.
                        // takeOffEquipment treats old equal to new as a take-off for everything
                        // except weapons.
                        if (playerItem.getIsUse()) {
                            // 穿戴着的物品 先卸下
                            this.changeEquipment(player, playerItem.getPlayerItemId(), true, true);
                        }
                        deleteItemId.add(playerItem.getItemId());
                        deletePlayerItemId.add(playerItem.getPlayerItemId());
                        try {
                            Item item = playerItem.getItem();
                            // The log records the player's current total as the before-value and
                            // that total minus this entry's num as the after-value.
                            GameLogService.itemLog(player.getId(), item.getId(), originType, 1, playerItem.getNum(), item.getMainType(), item.getSubType(), item.getUseType(),
                                    remark, item.getName(), player.getPlayer().getAccountId(), this.getPlayerItemNum(player, item.getId()), this.getPlayerItemNum(player, item.getId()) - playerItem.getNum());
                            playerItemInfo.getPlayerItemList().remove(playerItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                            log.error(e, e);
                        }
                        break;
                    }
                }
            }
            // One RemoveItemCache carries all deleted ids, with playerItemId and itemId arrays in
            // matching order.
            this.removeItem(player, ServiceUtils.getInts(deletePlayerItemId.toArray()), ServiceUtils.getInts(deleteItemId.toArray()));
            this.update(playerItemInfo);
        }
    }

    @Override
    public void deletePlayerItemByItemId(WorldPlayer player, int itemId, int originType) {
        this.deletePlayerItemByItemId(player, itemId, originType, null);
    }

    @Override
    public void deletePlayerItemByItemId(WorldPlayer player, int itemId, int originType, String remark) {
        // Requires the player to hold the item. With several entries, only the first is deleted.
        PlayerItem playerItem = this.getPlayerItemByItemId(player.getId(), itemId);
        this.deletePlayerItem(player, playerItem.getPlayerItemId(), originType, remark);
    }

    /**
     * 更新数据
     *
     * @param playerItemInfo
     */
    @Override
    public void update(PlayerItemInfo playerItemInfo) {
        // Cache write failures are logged and not rethrown, so callers cannot tell whether the
        // record was saved.
        try {
            cacheService.update(playerItemInfo);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * 上线，通知所有物品
     *
     * @param player
     */
    @Override
    public void sendPlayerItem(WorldPlayer player) {
        // Sends the whole inventory in one PlayerItemCache packet.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
        boolean update = false;
        for (PlayerItem playerItem : playerItemList) {
            Item item = playerItem.getItem();
            if (item != null && item.isWeapon()) {
                if (playerItem.getWeaponSkill().length() <= 0) {
                }
            }
        }
        if (update) {
            this.update(playerItemInfo);
        }
        this.sendPlayerItem(player, playerItemInfo.getPlayerItemList());
    }

    /**
     * 通知list中的所有物品
     *
     * @param player
     * @param playerItemList
     */
    @Override
    public void sendPlayerItem(WorldPlayer player, List<PlayerItem> playerItemList) {
        // Nothing is sent to players that are missing, lack a Player, or are offline.
        if (player == null || player.getPlayer() == null) {
            return;
        }
        if (!player.isOnline()) {
            return;
        }
        // Each list is filled in the same order, so index i of every array in the packet describes
        // the same entry.
        List<Integer> itemId = new ArrayList<Integer>();
        List<String> lastNum = new ArrayList<String>();
        List<Integer> lastTime = new ArrayList<Integer>();
        List<Boolean> isUse = new ArrayList<Boolean>();
        List<String> data = new ArrayList<String>();
        List<Integer> playerItemId = new ArrayList<Integer>();
        List<Integer> disappearTime = new ArrayList<Integer>();
        List<Integer> colcour = new ArrayList<Integer>();
        for (PlayerItem playerItem : playerItemList) {
            itemId.add(playerItem.getItemId());

            // Consumables send their count as a string, with num plus num2 for item 2, and a time
            // of 0.
            if (playerItem.getUseType() == 0) {
                if (playerItem.getItemId() == 2) {
                    lastNum.add((playerItem.getNum() + playerItem.getNum2()) + "");
                } else {
                    lastNum.add(playerItem.getNum() + "");
                }
                lastTime.add(0);
            } else {
                lastNum.add("0");
                // Timed entries send count "0" and the remaining time in whole seconds, so 90500
                // ms becomes 90. Any negative remaining time is sent as -1.
                lastTime.add((playerItem.getLaveTime() <= -1) ? -1 : (int) (playerItem.getLaveTime() / 1000));
            }

            isUse.add(playerItem.getIsUse());
            data.add(playerItem.getPropertyJson());
            playerItemId.add(playerItem.getPlayerItemId());
            disappearTime.add(playerItem.getDisappearTime());
            // The colour field is sent only in this full-inventory packet, not in add packets.
            colcour.add(playerItem.getColcour());
        }
        PlayerItemCache cache = new PlayerItemCache();
        cache.setItemId(ServiceUtils.getInts(itemId.toArray()));
        cache.setLastNum(ServiceUtils.getStrings(lastNum.toArray()));
        cache.setLastTime(ServiceUtils.getInts(lastTime.toArray()));
        cache.setIsUse(ServiceUtils.getBooleans(isUse.toArray()));
        cache.setData(ServiceUtils.getStrings(data.toArray()));
        cache.setPlayerItemId(ServiceUtils.getInts(playerItemId.toArray()));
        cache.setDisappearTime(ServiceUtils.getInts(disappearTime.toArray()));
        cache.setColcour(ServiceUtils.getInts(colcour.toArray()));
        player.sendData(cache);
    }

    /**
     * 发送玩家获得新物品信息
     *
     * @param player
     * @param playerItem
     */
    @Override
    public void sendAddItem(WorldPlayer player, PlayerItem playerItem) {
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        list.add(playerItem);
        this.sendAddItem(player, list);
    }

    /**
     * 发送玩家获得新物品信息
     *
     * @param player
     * @param playerItemList
     */
    @Override
    public void sendAddItem(WorldPlayer player, List<PlayerItem> playerItemList) {
        // Unlike sendPlayerItem, this also requires isCacheOk. Packets for players whose cache is
        // not ready are dropped.
        if (player == null || player.getPlayer() == null) {
            return;
        }
        if (!player.isOnline() || !player.isCacheOk()) {
            return;
        }
        List<Integer> itemId = new ArrayList<Integer>();
        List<String> lastNum = new ArrayList<String>();
        List<Integer> lastTime = new ArrayList<Integer>();
        List<Boolean> isUse = new ArrayList<Boolean>();
        List<String> data = new ArrayList<String>();
        List<Integer> playerItemId = new ArrayList<Integer>();
        List<Integer> disappearTime = new ArrayList<Integer>();
        for (PlayerItem playerItem : playerItemList) {
            itemId.add(playerItem.getItemId());
            if (playerItem.getUseType() == 0) {
                if (playerItem.getItemId() == 2) {
                    lastNum.add((playerItem.getNum() + playerItem.getNum2()) + "");
                } else {
                    lastNum.add(playerItem.getNum() + "");
                }
                lastTime.add(0);
            } else {
                lastNum.add("0");
                lastTime.add((playerItem.getLaveTime() <= -1) ? -1 : (int) (playerItem.getLaveTime() / 1000));
            }
            isUse.add(playerItem.getIsUse());
            data.add(playerItem.getPropertyJson());
            playerItemId.add(playerItem.getPlayerItemId());
            disappearTime.add(playerItem.getDisappearTime());
        }
        AddItemCache cache = new AddItemCache();

        cache.setItemId(ServiceUtils.getInts(itemId.toArray()));
        cache.setLastNum(ServiceUtils.getStrings(lastNum.toArray()));
        cache.setLastTime(ServiceUtils.getInts(lastTime.toArray()));
        cache.setIsUse(ServiceUtils.getBooleans(isUse.toArray()));
        cache.setData(ServiceUtils.getStrings(data.toArray()));
        cache.setPlayerItemId(ServiceUtils.getInts(playerItemId.toArray()));
        cache.setDisappearTime(ServiceUtils.getInts(disappearTime.toArray()));
        player.sendData(cache);
    }

    /**
     * 更新客户端记录
     *
     * @param player
     * @param playerItem
     */
    @Override
    public void sendUpdateItem(WorldPlayer player, PlayerItem playerItem) {
        // Builds a full field map for one entry.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("itemId", String.valueOf(playerItem.getItemId()));
        if (playerItem.getUseType() == 0) {
            map.put("lastNum", String.valueOf(playerItem.getNum()));
            map.put("lastTime", "0");
            // For item 2, lastNum is overwritten with the sum of num and num2. It becomes a string
            // only in the map overload.
            if (playerItem.getItemId() == 2) {
                map.put("lastNum", playerItem.getNum() + playerItem.getNum2());
            }
        } else {
            map.put("lastNum", "0");
            map.put("lastTime", String.valueOf(playerItem.getLaveTime() / 1000));
        }
        map.put("isUse", Boolean.valueOf(playerItem.getIsUse()).toString());
        // Keys parsed from the entry's property JSON are merged after the fixed fields, so they
        // overwrite itemId, lastNum, lastTime or isUse if the JSON contains those keys.
        map.putAll(JsonUtil.parseMap(playerItem.getPropertyJson()));
        // playerItemId is written last, so the JSON cannot override it.
        map.put("playerItemId", String.valueOf(playerItem.getPlayerItemId()));
        sendUpdateItem(player, playerItem.getPlayerItemId(), map);
    }

    /**
     * 更新客户端记录 注意info中value不能为对象类型
     *
     * @param playerItemId
     * @param info
     */
    @Override
    public void sendUpdateItem(WorldPlayer player, int playerItemId, Map<String, Object> info) {
        // Sends nothing for a null player or one whose cache is not ready.
        if (player == null) {
            return;
        }
        if (!player.isCacheOk()) {
            return;
        }
        // Keys and values are copied in the map's own iteration order, so each key stays paired
        // with its value at the same index. Every value is turned into a string with toString.
        int size = info.size();
        String[] key = new String[size];
        String[] value = new String[size];
        int i = 0;
        Set<String> keyset = info.keySet();
        for (String k : keyset) {
            key[i] = k;
            value[i] = info.get(k).toString();
            ++i;
        }
        UpdateItemCache cache = new UpdateItemCache();
        cache.setPlayerItemId(playerItemId);
        cache.setKey(key);
        cache.setValue(value);
        player.sendData(cache);
    }

    /**
     * 发送删除id是itemId的道具给玩家的请求
     *
     * @param player
     * @param itemId
     */
    @Override
    public void removeItem(WorldPlayer player, int playerItemId, int itemId) {
        // Wraps the single pair into arrays for the batch overload.
        this.removeItem(player, new int[]{playerItemId}, new int[]{itemId});
    }

    /**
     * 发送删除id是itemId的道具给玩家的请求
     *
     * @param player
     * @param itemId
     */
    @Override
    public void removeItem(WorldPlayer player, int[] playerItemId, int[] itemId) {
        // Like sendUpdateItem, this is skipped until the player's cache is ready. The client is
        // then never told about the removal, even though the server-side list was already changed.
        if (player == null) {
            return;
        }
        if (!player.isCacheOk()) {
            return;
        }
        // The two arrays are sent as given, and callers must keep them index-aligned.
        RemoveItemCache cache = new RemoveItemCache();
        cache.setPlayerItemId(playerItemId);
        cache.setItemId(itemId);
        player.sendData(cache);
    }

    /**
     * 获取玩家对应物品数量
     *
     * @param player 玩家
     * @param itemId 物品id
     */
    @Override
    public int getPlayerItemNum(WorldPlayer player, int itemId) {
        // Resolves a count for any item id. Resource-like kinds are read from their owning service
        // or player field, and only the final branch reads inventory entries. An unknown item id
        // gives 0.
        Item item = this.itemService.getItemById(itemId);
        if (null == item) {
            return 0;
        }
        int num = 0;
        PlayerItem vo = null;
        if (item.isMounts()) {
            num = this.playerMountsService.getPlayerMountsNum(player);
        } else if (item.isPet()) {
            num = playerPetService.getAllPetByPlayer(player.getId()).getPlayerPetList().size();
        } else if (item.isExp()) {
            num = player.getPlayer().getExp();
        } else if (item.isVigor()) {
            num = player.getVigor();
        } else if (item.isLoveExp()) {
            // Love experience comes from the first marry record, and only counts when its mark is
            // 2. Any other mark gives 0.
            MarryRecord marryRecord = marryService.getMarryRecord(player).get(0);
            if (marryRecord.getMarryMark() != 2) {
                num = 0;
            } else {
                num = marryRecord.getLoveExp();
            }
        } else if (item.isAttrValue()) { // 强化属性值
            UpgradeAttributeInfo playerAttributeInfo = ServiceManager.getManager()
                    .getUpgradeAttributeService().getPlayerUpgradeAttr(player.getId());
            return playerAttributeInfo.getValue();
        } else if (item.isPrestige()) {
            GuildInfo guild = guildService.getGuild(player.getGuildId());
            if (guild != null) {
                num = guild.getPrestige();
            }
        } else if (item.isIntegral()) {
            num = player.getPlayer().getTournamentIntegral();
        } else if (item.isVIPExp()) {
            num = player.getPlayer().getVipExp();
        } else if (item.isDonate()) {
            GuildInfo guildInfo = player.getGuildInfo();
            if (guildInfo != null) {
                num = guildService.getMember(guildInfo, player.getId()).getTotalDonate();
            }
        } else if (item.isStarsoul()) { // 星魂相关
            PlayerStarSoul playerStarSoul = starsoulService.getPlayerStarSoul(player);
            // Star soul items of subType 19 read the single value. Every other star soul subtype
            // reads the team value.
            if (item.getSubType() == 19) {
                num = playerStarSoul.getSiglevalue();
            } else {
                num = playerStarSoul.getTeamvalue();
            }
        } else if (item.isShiDe()) {  // 如果是师德
            PlayerMentoring playerMentoring = mentoringService.getPlayerMentoring(player.getId());
            num = playerMentoring.getMoralityExp();
        } else if (item.isWarOutScore()) {
            GuildInfo guildInfo = player.getGuildInfo();
            if (guildInfo != null) {
                GuildMember member = guildService.getMember(guildInfo, player.getId());
                if (member != null) {
                    num = member.getOutSocre();
                }
            }
        } else if (item.isWarFinalistScore()) {
            GuildInfo guildInfo = player.getGuildInfo();
            if (guildInfo != null) {
                GuildMember member = guildService.getMember(guildInfo, player.getId());
                if (member != null) {
                    num = member.getFinalistSocre();
                }
            }
        } else if (item.isSkillNum()) { // 技能点
            PlayerWeaponSkill playerWeaponSkill = ServiceManager.getManager().getSkillService().getPlayerWeaponSkill(player.getId());
            num = playerWeaponSkill.getSkillNum();
        } else if (item.getId() == 65) {
            PlayerHomeInfo homeInfo = ServiceManager.getManager().getHomeService().getPlayerHomeInfo(player.getId());
            num = homeInfo.getSheerLuxury();
        } else if (item.isCard()) {
            PlayerCard playerCard = ServiceManager.getManager().getCardService().getPlayerCard(player.getId());
            Card card = playerCard.getCardMap().get(item.getId());
            return card == null ? 0 : card.getNum();
        } else if (item.isCardSet()) {
            PlayerCard playerCard = ServiceManager.getManager().getCardService().getPlayerCard(player.getId());
            return playerCard.getCardSetMap().getOrDefault(item.getId(), 0);
        } else if (item.isRune()) { // 符文劫掠
            PlayerRune playerRune = ServiceManager.getManager().getRuneService().getPlayerRune(player.getId());
            return playerRune.getItemNum(itemId);
        } else if (item.getId() == 64) {
            PlayerHomeInfo playerHomeInfo = ServiceManager.getManager().getHomeService().getPlayerHomeInfo(player);
            return playerHomeInfo.getExp();
        } else if (item.isMining()) { // 劫掠
            PlayerMining pm = ServiceManager.getManager().getMiningService().getPlayerMining(player.getId());
            return pm.getTreasureMap().getOrDefault(item.getId(), 0);
        } else if (item.isShape()) { // 变身
            List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
            ServiceUtils.ParamInfo paramInfo = propertyList.get(0);
            // A shape whose first property value is negative reports whether it is unlocked, as 1
            // or 0. Other shapes report the stored item count, or 0 with no entry.
            if (paramInfo.getValue() < 0) {//检测变身是否解锁
                PlayerShapeInfo playerShapeInfo = ServiceManager.getManager().getShapeService().getPlayerShapeInfo(player.getId());
                return playerShapeInfo.getShapeMap().containsKey(paramInfo.getKey()) ? 1 : 0;
            } else { // 变身道具数量
                vo = this.getPlayerItemByItemId(player.getId(), itemId);
                if (vo != null) {
                    return vo.getNum();
                }
            }
        } else {
            // Ordinary items count num plus num2 of the first entry only, so quantities spread
            // across several stacks are not summed here.
            vo = this.getPlayerItemByItemId(player.getId(), itemId);
            if (vo != null) {
                long allNum = vo.getNum() + vo.getNum2();
                if (allNum > Integer.MAX_VALUE) { // 防止大数据溢出
                    allNum = Integer.MAX_VALUE;
                } else {
                    allNum = (int) allNum;
                }
                num = (int) allNum;
            }
        }
        return num;
    }

    /**
     * 重新计算物品属性(加强，升星，镶嵌)，如果物品属性出现变动则更新物品信息
     *
     * @param playerItem
     * @return
     */
    @Override
    public PlayerItem calculatePlayerItemForEquipment(PlayerItem playerItem) {
        // Rebuilds every property of an equipment entry from the item's base values plus orange
        // grade, strengthen, star and gem bonuses. It then derives fighting from the results and
        // returns the same entry.
        Item item = itemService.getItemById(playerItem.getItemId());
        String gradeStr = playerItem.getOrangeEquiGrade();
        int grade = 0;
        double percentValue = 0;
        // A non-empty grade string has the form "grade|percent". For example, "3|25" gives
        // percentValue 0.25.
        if (gradeStr.length() > 0) {
            String[] tmpGradeStr = gradeStr.split("\\|");
            grade = Integer.parseInt(tmpGradeStr[0]);
            percentValue = Double.parseDouble(tmpGradeStr[1]);
            percentValue /= 100;
        }
        // The strengthen bonus depends on quality and strengthen level. The star table is keyed by
        // quality only for quality 4, and every other quality uses the -1 key.
        StrengthenUp strengthenUp = starsUpService.getStrengthenUp(playerItem.getItem().getQuality(),
                playerItem.getStrongLevel());
        StarsUp starsUp = null;
        if (playerItem.getItem().getQuality() == 4) {
            starsUp = ServiceManager.getManager().getStarsUpService().getStarsUp(playerItem.getStarLevel(),
                    playerItem.getItem().getQuality());
        } else {
            starsUp = ServiceManager.getManager().getStarsUpService().getStarsUp(playerItem.getStarLevel(),
                    (byte) -1);
        }

        Item attackStoneItem = null;
        Item defendStoneItem = null;
        Item hpStoneItem = null;
        Item gongmingStoneItem = null;
        if (playerItem.getAttackStone() > 0) {
            attackStoneItem = itemService.getItemById(playerItem.getAttackStone());
        }
        if (playerItem.getDefendStone() > 0) {
            defendStoneItem = itemService.getItemById(playerItem.getDefendStone());
        }
        if (playerItem.getHpStone() > 0) {
            hpStoneItem = itemService.getItemById(playerItem.getHpStone());
        }
        if (playerItem.getGongmingStone() > 0) {
            gongmingStoneItem = itemService.getItemById(playerItem.getGongmingStone());
        }

        int temValue = 0;

        byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
        Map<String, Double> param = new HashMap<String, Double>();

        // 共鸣石对宝石属性的百分比加成
        double gongmingAdd = 0;
        // The resonance stone's property 0 is a percentage boost applied to the other three
        // stones. At 20, an attack stone giving 100 contributes 120.
        if (gongmingStoneItem != null) {
            gongmingAdd = gongmingStoneItem.getProperty((byte) 0);
        }
        for (byte type : propertyType) {
            // Each property is cleared before being rewritten, so values from an earlier
            // calculation do not accumulate.
            playerItem.clearProperty(type);
            temValue = item.getProperty(type);
            int addPercentValue = 0;
            if (percentValue > 0) {
                // The orange bonus is rounded up: a base of 200 at 0.25 adds 50, and a base of 7
                // at 0.25 adds 2.
                addPercentValue = (int) Math.ceil(temValue * percentValue);
            }
            // Property type 18 keeps only the item's base value and takes none of the orange,
            // strengthen, star or stone bonuses.
            if (type != 18) {
                temValue += addPercentValue;
                // The strengthen bonus applies only to properties the base item actually has. A
                // base of 0 stays 0 for this step.
                if (strengthenUp != null && item.getProperty(type) != 0) {
                    temValue += strengthenUp.getProperty(type);
                }
                if (starsUp != null) {
                    // The star rate scales the running total, including the orange and strengthen
                    // bonuses already added. The stones are added after it and are not scaled.
                    temValue += ServiceUtils.getScale(temValue, starsUp.getPropertyRate());
                }
                if (attackStoneItem != null) {
                    // Stone bonuses are doubles added into an int, so the compound assignment
                    // truncates the fraction at each stone.
                    temValue += attackStoneItem.getProperty(type) * (1 + gongmingAdd / 100);
                }
                if (defendStoneItem != null) {
                    temValue += defendStoneItem.getProperty(type) * (1 + gongmingAdd / 100);
                }
                if (hpStoneItem != null) {
                    temValue += hpStoneItem.getProperty(type) * (1 + gongmingAdd / 100);
                }
            }
            // Each value goes into the formula map under the key "{type}", for example "{3}",
            // which getFightResult evaluates.
            param.put("{" + type + "}", (double) temValue);

            playerItem.setProperty(type, temValue);
        }
        // Fighting is the formula's result rounded up to a whole number.
        playerItem.setFighting((int) (Math.ceil(ServiceUtils.getFightResult(param))));
        return playerItem;
    }

    /**
     * 计算时装类属性
     *
     * @param playerItem
     * @return
     */
    @Override
    public PlayerItem calculatePlayerItemForFashion(PlayerItem playerItem) {
        // Fashion stats are the item's base properties copied as-is, with no upgrades. Fighting
        // uses the same rounded-up formula as equipment.
        Item item = itemService.getItemById(playerItem.getItemId());
        item.getPropertyList();
        byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
        Map<String, Double> param = new HashMap<String, Double>();
        for (byte type : propertyType) {
            playerItem.clearProperty(type);
            playerItem.setProperty(type, item.getProperty(type));
            param.put("{" + type + "}", (double) item.getProperty(type));
        }
        playerItem.setFighting((int) (Math.ceil(ServiceUtils.getFightResult(param))));
        return playerItem;
    }

    /**
     * 获取玩家已佩戴的装备和穿着的时装，并加入各部位战斗力最高的未穿着时装
     */
    @Override
    public List<PlayerItem> getPlayerItemIsInUse(WorldPlayer player) {

        // Worn equipment and fashion, plus each sub-type's strongest unexpired fashion that is not
        // worn. A sub-type can therefore appear twice, once worn and once as the strongest unworn.
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(player.getId());
        List<PlayerItem> playerItemIsInUse = getPlayerItemIsInUse(playerItemInfo);
        List<PlayerItem> upFightItem = this.getUpFightItem(player);
        for (PlayerItem playerItem : upFightItem) {
            if (!playerItem.getIsUse()) {
                playerItemIsInUse.add(playerItem);
            }
        }
        return playerItemIsInUse;
    }

    /**
     * 获取玩家已佩戴的装备或时装
     *
     * @return
     */
    @Override
    public List<PlayerItem> getPlayerItemIsInUse(PlayerItemInfo info) {
        // Entries whose item no longer resolves are skipped. Worn items of any other kind are not
        // included.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && (item.isEquipment() || item.isFashion()) && playerItem.getIsUse()) {
                list.add(playerItem);
            }
        }
        return list;
    }

    /**
     * 获取玩家已佩戴的装备
     *
     * @return
     */
    @Override
    public List<PlayerItem> getEquipmentIsInUse(WorldPlayer player) {
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        return this.getEquipmentIsInUse(playerItemInfo);
    }

    /**
     * 获取玩家已佩戴的装备
     *
     * @return
     */
    @Override
    public List<PlayerItem> getEquipmentIsInUse(PlayerItemInfo info) {
        // Only equipment is included; worn fashion is excluded.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && item.isEquipment() && playerItem.getIsUse()) {
                list.add(playerItem);
            }
        }
        return list;
    }

    /**
     * 获取玩家所有时装
     *
     * @return
     */
    @Override
    public List<PlayerItem> getAllFashion(WorldPlayer player) {
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        return this.getAllFashion(playerItemInfo);
    }

    /**
     * 获取玩家所有时装
     *
     * @return
     */
    @Override
    public List<PlayerItem> getAllFashion(PlayerItemInfo info) {
        // Returns every unexpired fashion, worn or not.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && item.isFashion()) {
                if (!playerItem.isOverTime()) {
                    list.add(playerItem);
                }
            }
        }
        return list;
    }

    /**
     * 获取玩家穿着的时装
     *
     * @return
     */
    @Override
    public List<PlayerItem> getFashionIsInUse(WorldPlayer player) {
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        return this.getFashionIsInUse(playerItemInfo);
    }

    /**
     * 获取玩家所有未过期时装
     *
     * @return
     */
    @Override
    public List<PlayerItem> getFashionIsInUse(PlayerItemInfo info) {
        // The filter is the same as getAllFashion: every unexpired fashion, whether worn or not.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && item.isFashion()) {
                if (!playerItem.isOverTime()) {
                    list.add(playerItem);
                }
            }
        }
        return list;
    }

    /**
     * 根据id选择穿戴装备
     *
     * @param player
     * @param playerItemId 所选装备id
     * @param sendUpdateItem 是否自己更新物品到客户端
     */
    @Override
    public void changeEquipment(WorldPlayer player, int playerItemId, boolean isUpdateFight, boolean sendUpdateItem) {
        // Puts the chosen entry into its slot on WorldPlayer and remembers what was there before.
        // takeOffEquipment then flips the isUse flags, recomputes suits and fight power, and
        // notifies the client.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem newPlayerItem = this.getPlayerItem(playerItemInfo, playerItemId);
        if (newPlayerItem == null) {
            return;
        }
        Item item = newPlayerItem.getItem();
        // Items above the player's level cannot be worn, and the call returns silently.
        if (item.getUseLevel() > player.getPlayer().getLevel()) { // 当等级不足时 无法穿戴
            return;
        }
        // Only equipment and fashion can be worn. An unworn fashion whose time is exactly 0 is
        // also ignored.
        if (item.isEquipment() || item.isFashion()) {
            // 未穿戴且已过期的时装不做处理
            if ((!newPlayerItem.getIsUse()) && (item.isFashion()) && (newPlayerItem.getLaveTime() == 0)) {
                return;
            }
        } else {
            return;
        }
        PlayerItem oldPlayerItem = null;
        boolean updateSocial = false;
        if (item.isWeapon()) {
            // Requires a weapon already in the slot. The old weapon loses its weapon skill string
            // and the new one takes the player's current weapon skill from the skill service.
            oldPlayerItem = player.getWeapon();
            // 清空老装备上的兵法
            String oldWeaponSkill = oldPlayerItem.getWeaponSkill();
            oldPlayerItem.setWeaponSkill("");
            log.info("changeEquipment old,playerId is : " + player.getId() +
                    ",itemId is : " + oldPlayerItem.getPlayerItemId() + ",oldSkill : " + oldWeaponSkill + ",newSkill : " + oldPlayerItem.getWeaponSkill());
            // 给新装备刷兵法
            oldWeaponSkill = newPlayerItem.getWeaponSkill();
            newPlayerItem.setWeaponSkill(ServiceManager.getManager().getSkillService().getWeaponSkill(player.getId()));
            log.info("changeEquipment new,playerId is : " + player.getId() +
                    ",itemId is : " + newPlayerItem.getPlayerItemId() + ",oldSkill : " + oldWeaponSkill + ",newSkill : " + newPlayerItem.getWeaponSkill());
            player.setWeapon(newPlayerItem);
        } else if (item.isBody()) {
            // Body, wing, face and head are the visible slots, so changing them pushes the
            // player's social info to Redis before takeOffEquipment pushes it again.
            oldPlayerItem = player.getBody();
            player.setBody(newPlayerItem);
            updateSocial = true;
        } else if (item.isWing()) {
            oldPlayerItem = player.getWing();
            player.setWing(newPlayerItem);
            updateSocial = true;
        } else if (item.isRing()) {
            oldPlayerItem = player.getRing();
            player.setRing(newPlayerItem);
        } else if (item.isNecklace()) {
            oldPlayerItem = player.getNecklace();
            player.setNecklace(newPlayerItem);
        } else if (item.isFace()) {
            oldPlayerItem = player.getFace();
            player.setFace(newPlayerItem);
            updateSocial = true;
        } else if (item.isHead()) {
            oldPlayerItem = player.getHead();
            player.setHead(newPlayerItem);
            updateSocial = true;
        } else if (item.isBracelet()) {
            oldPlayerItem = player.getBracelet();
            player.setBracelet(newPlayerItem);
        } else if (item.isTalisman()) {
            oldPlayerItem = player.getTalisman();
            player.setTalisman(newPlayerItem);
        } else if (item.isMedal()) {
            oldPlayerItem = player.getMedal();
            player.setMedal(newPlayerItem);
        } else if (item.isEarring()) {
            oldPlayerItem = player.getEarring();
            player.setEarring(newPlayerItem);
        } else if (item.isOffHand()) {
            oldPlayerItem = player.getOffhand();
            player.setOffhand(newPlayerItem);
        }
        if (updateSocial) {
            ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
        }
        // When the entry is the one already in the slot, as in deletePlayerItem and checkOverTime,
        // old and new are the same entry, and takeOffEquipment handles that case.
        this.takeOffEquipment(player, oldPlayerItem, newPlayerItem, isUpdateFight, sendUpdateItem);
        // 装备任务
        ServiceManager.getManager().getTaskService().addZBWPTask(player.getId(), newPlayerItem.getItemId(), newPlayerItem.getItem().getMainType());
    }

    /**
     * 脱下oldPlayerItem，穿上newPlayerItem
     *
     * @param player
     * @param oldPlayerItem
     * @param newPlayerItem
     * @param sendUpdateItem 是否自己更新装备到客户端
     */
    @Override
    public void takeOffEquipment(WorldPlayer player, PlayerItem oldPlayerItem, PlayerItem newPlayerItem,
                                 boolean isUpdateFight, boolean sendUpdateItem) {
        // Both entries are looked up again in the record by id. A caller's copy is then never
        // modified, and an entry no longer in the list becomes null.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        if (oldPlayerItem != null) {
            oldPlayerItem = this.getPlayerItem(playerItemInfo, oldPlayerItem.getPlayerItemId());
        }
        if (newPlayerItem != null) {
            newPlayerItem = this.getPlayerItem(playerItemInfo, newPlayerItem.getPlayerItemId());
        }
        // Choosing the entry already worn keeps a weapon on and returns at once. Any other slot
        // treats it as taking the item off.
        if (oldPlayerItem != null && newPlayerItem != null
                && oldPlayerItem.getPlayerItemId() == newPlayerItem.getPlayerItemId()) {
            // 新旧是同一件：武器不处理，其他视为卸下
            if (newPlayerItem.getItem().isWeapon()) {
                return;
            } else {
                newPlayerItem = null;
            }
        }
        // When both entries exist, the old entry's fashion flag overrides the new one's.
        boolean isFashion = false;// 玩家是否穿脱了时装
        if (newPlayerItem != null) {
            isFashion = newPlayerItem.getItem().isFashion();
            newPlayerItem.setIsUse(true);
            // 设置兵法
            if (newPlayerItem.getItem().isWeapon()) {
                newPlayerItem.setWeaponSkill(
                        ServiceManager.getManager().getSkillService().getWeaponSkill(player.getId()));
            }
            GameLogService.equipmentWear(player.getId(), newPlayerItem.getItem().getSubType(), 1,
                    newPlayerItem.getItemId(), newPlayerItem.getPlayerItemId(), newPlayerItem.getStrongLevel());
        }
        if (oldPlayerItem != null) {
            isFashion = oldPlayerItem.getItem().isFashion();
            oldPlayerItem.setIsUse(false);

            if (oldPlayerItem.getItem().isWeapon()) {
                oldPlayerItem.setWeaponSkill("");
            }
            GameLogService.equipmentWear(player.getId(), oldPlayerItem.getItem().getSubType(), 0,
                    oldPlayerItem.getItemId(), oldPlayerItem.getPlayerItemId(), oldPlayerItem.getStrongLevel());
        }
        this.update(playerItemInfo);
        // Derived equipment state is rebuilt in order: slots, then strengthen, star, gem and item
        // suits. This happens before any fight recomputation that depends on them.
        player.initEquipment();
        player.checkStrongSuit();// 强化
        player.checkStarSuit();
        // 宝石
        player.checkMosaicSuit();
        // 套装
        player.checkItemSuit();
        if (isUpdateFight) {
            player.updateFashionFight();
            player.updateFight();
        }
        // Head or face changing on either side resyncs all invite info (type -1). One call covers
        // both sides.
        if (oldPlayerItem != null
                && (oldPlayerItem.getItem().isHead() || oldPlayerItem.getItem().isFace())) {// 头像和容貌，改变了需要更新邀请信息
            ServiceManager.getManager().getInviteService().synInviteInfo(player, -1); // -1表示同步全部类型
        } else if (newPlayerItem != null
                && (newPlayerItem.getItem().isHead() || newPlayerItem.getItem().isFace())) {// 头像和容貌，改变了需要更新邀请信息
            ServiceManager.getManager().getInviteService().synInviteInfo(player, -1); // -1表示同步全部类型
        }
        // 穿戴装备 社交信息更新
        ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
        // Update packets are sent only when the caller did not handle the client itself.
        if (sendUpdateItem) {
            if (oldPlayerItem != null) {
                this.sendUpdateItem(player, oldPlayerItem);
            }
            if (newPlayerItem != null) {
                this.sendUpdateItem(player, newPlayerItem);
            }
        }
        // 时装变化时通知在线的配偶
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        // A fashion change refreshes the player info shown to the player's spouse, if online.
        if (isFashion) {
            WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getPlayer().getCoupleId());
            if (onlinePlayer != null) {
                playerService.sendPlayerInfo(onlinePlayer);
            }
        }
    }

    /**
     * 发送奖励
     *
     * @param player
     * @param reward
     * @param originType
     * @param remark
     */
    @Override
    public List<RewardInfo> sendReward(WorldPlayer player, String reward, int originType, String remark) {
        // The reward string is parsed according to the player's sex, and each entry is granted
        // through givePlayerItem with the caller's origin and remark. The returned list holds the
        // parsed counts, before any activity scaling.
        List<RewardInfo> list = ServiceUtils.getRewardInfo(reward, player.getPlayer().getSex().byteValue());
        for (RewardInfo rewardInfo : list) {
            this.givePlayerItem(player, rewardInfo.getItem().getId(), rewardInfo.getCount(), originType,
                    remark);
        }
        return list;
    }

    /**
     * 检测是否过期
     *
     * @param player
     */
    @Override
    public void checkOverTime(WorldPlayer player) {
        // Deletes or marks expired items, records the nearest upcoming expiry and disappearance
        // times on the player, and resets equipment miss counters once a day.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        String theme = GameMessageService.getGameMessage(player.getLanguage(), "OVERTIME_DELETE_THEME");
        String content = GameMessageService.getGameMessage(player.getLanguage(), "OVERTIME_DELETE_CONTENT");
        PlayerItem playerItem = null;
        // 先设为足够远的时间，再取最近的时间
        player.setDisappearTime(4070880000000L);
        // Both times start at the same large value and only ever shrink during the scan, so they
        // end at the nearest time found.
        player.setOverTime(4070880000000L);
        boolean isUpFight = false;// 玩家如果删除了时装，需要更新时装属性/战斗力
        Item item = null;
        // The scan runs backwards because deletePlayerItem removes entries from this same list
        // during the loop.
        for (int i = list.size() - 1; i >= 0; --i) {
            playerItem = list.get(i);
            item = playerItem.getItem();
            if (playerItem.isOverTime()) {
                // A worn item that has expired is taken off first, and isUpFight remains true for
                // the rest of the pass.
                if (playerItem.getIsUse()) {
                    isUpFight = true;
                    // 穿戴着的物品 先卸下
                    this.changeEquipment(player, playerItem.getPlayerItemId(), true, true);
                }
                // With no disappear time, the item is deleted with origin 52007 at once. A notice
                // mail is sent for everything except month cards.
                if (playerItem.getDisappearTime() == 0) {
                    // 没有消失时长的物品直接过期删除掉
                    this.log.info(player.getName() + " \u5220\u9664\u8fc7\u671f\u7269\u54c1:" + playerItem.getItemId());
                    this.deletePlayerItem(player, playerItem.getPlayerItemId(), 52007);
                    if (!item.isMonthCard()) {
                        this.mailService.sendMail(player.getId(), content.replace("{0}", item.getName()),
                                theme);
                    }
                    if (item.isExperience()) {
                        ItemTimeOver ito = new ItemTimeOver();
                        ito.setItemId(item.getId());
                        player.sendData(ito);
                        // For an expired experience item, the client gets ItemTimeOver. If
                        // anything was taken off earlier in this pass, the same-type entry with
                        // the highest fighting is put on, and a weapon falls back to the
                        // configured default weapon.
                        if (isUpFight) {
                            PlayerItem useItem = null;
                            for (PlayerItem pi : list) {
                                Item tempItem = pi.getItem();
                                if (this.isTheSameType(item, tempItem)
                                        && (null == useItem || useItem.getFighting() < pi.getFighting())) {
                                    useItem = pi;
                                }
                            }
                            if (item.isWeapon() && null == useItem) {// 如果是体验武器的话，需要将默认武器穿上
                                int weaponId = this.operationParamService.getDefaultWeaponId();
                                useItem = player.checkPlayerItemById(weaponId);
                            }
                            if (null != useItem) {
                                changeEquipment(player, useItem.getPlayerItemId(), true, true);
                            }
                        }
                    }
                } else { // 有消失时长的物品记录最近消失时间
                    // The next disappearance is computed as now plus the entry's disappear time.
                    long disappearTime = System.currentTimeMillis() + playerItem.getDisappearTime();
                    if (player.getDisappearTime() > disappearTime) {
                        player.setDisappearTime(disappearTime);
                    }
                    // The player's item set holds ids already announced, so the client is told
                    // about each expiring entry only once.
                    if (!player.getPlayerItemSet().contains(playerItem.getPlayerItemId())) {
                        isUpFight = true;
                        // 首次过期时通知客户端
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("lastTime", playerItem.getLaveTime());
                        map.put("disappearTime", playerItem.getDisappearTime());
                        this.sendUpdateItem(player, playerItem.getPlayerItemId(), map);
                        player.getPlayerItemSet().add(playerItem.getPlayerItemId());
                    }
                }
            } else {
                // For live timed items, now plus the remaining time is a candidate for the
                // player's nearest expiry.
                long laveTime = System.currentTimeMillis() + playerItem.getLaveTime();
                // 记录最近过期时间
                if (playerItem.getUseType() == 1 && player.getOverTime() > laveTime) {
                    player.setOverTime(laveTime);
                }
            }
            // 判定是否是装备
            if ((item != null && item.isEquipment())) {
                // An equipment miss date earlier than today's midnight is reset to now and its
                // miss count cleared, which gives a once-a-day reset.
                long missdate = playerItem.getMissDate();
                long nowTime = DateUtil.getMorning(new Date()).getTime();
                if (missdate > 0 && missdate < nowTime) {
                    playerItem.setMissDate(System.currentTimeMillis());
                    playerItem.setMissTimes((short) 0);
                }
            }
        }
        if (isUpFight) { // 如果玩家删除了时装，需要更新时装属性/战斗力
            player.updateFashionFight();
            player.updateFight();
        }
        this.update(playerItemInfo);
    }

    /**
     * Same main type and sub type. Weapons also match each other across sub types, but only within
     * the same main type.
     */
    private boolean isTheSameType(Item item1, Item item2) {
        if (item1.getMainType() == item2.getMainType()) {
            if (item1.getSubType() == item2.getSubType()) {
                return true;
            } else {
                // 武器之间可以互换
                if (item1.isWeapon() && item2.isWeapon()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 玩家登陆后的一些数据初始化
     *
     * @param player
     */
    @Override
    public void initPlayerData(WorldPlayer player) {
        // Recomputes stats of every entry after login. Fashion uses the fashion calculation and
        // every other entry uses the equipment one. Failures are logged per entry and the rest
        // continue.
        PlayerItemInfo playerItemInfo = this.getPlayerItemInfoByPlayer(player.getId());
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : list) {
            try {
                if (playerItem.getItem() == null) {
                    continue;
                }
                if (playerItem.getItem().isFashion()) {
                    this.calculatePlayerItemForFashion(playerItem);
                } else {
                    this.calculatePlayerItemForEquipment(playerItem);
                }
            } catch (Exception e) {
                log.info(e, e);
            }
        }
        this.update(playerItemInfo);
    }

    /**
     * 获取背包已占用格数量
     *
     * @param player
     * @return
     */
    @Override
    public int getPackNum(WorldPlayer player) {
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(player.getId());
        return getPackNum(playerItemInfo);
    }

    @Override
    public int getPackNum(PlayerItemInfo playerItemInfo) {
        // Counts entries, not quantities: a stack of 50 takes one slot, and three separate stack-0
        // entries take three. Entries whose item no longer resolves are skipped.
        int num = 0;
        List<PlayerItem> list = playerItemInfo.getPlayerItemList();
        Item item = null;
        for (PlayerItem playerItem : list) {
            item = playerItem.getItem();
            if (item == null) {
                continue;
            }
            if (item.isInPack()) {
                ++num;
            }
        }
        return num;
    }

    /**
     * 获取背包是否满了
     *
     * @param player
     * @return
     */
    @Override
    public boolean isFull(WorldPlayer player) {
        // The bag is full when occupied slots reach or exceed the grid limit.
        boolean boo = false;
        int maxGridNum = ServiceManager.getManager().getOperationParamService().getGridNum();
        int playerBagNum = this.getPackNum(player);
        if (playerBagNum >= maxGridNum) {
            boo = true;
        }
        return boo;
    }

    /**
     * 检查获奖背包空间是否充足
     *
     * @param player
     * @return
     */
    @Override
    public boolean isCanInPack(WorldPlayer player, List<ServiceUtils.ParamInfo> rewardList) {
        // Estimates slots for a reward list using the same rules as isEnoughSpace. A stack-0 item
        // needs one slot per unit, a new stackable item needs one, and a stackable item already
        // owned needs none. With a limit of 100, 95 used, three stack-0 units and a new stackable
        // item, 99 fits.
        Item item = null;
        int gridNum = 0;
        int addGridNum = 0;
        int maxGridNum = ServiceManager.getManager().getOperationParamService().getGridNum();
        for (ServiceUtils.ParamInfo info : rewardList) {
            item = ServiceManager.getManager().getItemService().getItemById(info.getKey());
            if (item.isInPack()) {
                // This uses the player-level existByItemId, so owned mounts, unaddable shapes and
                // footmarks also count as present.
                if (this.existByItemId(player, item.getId())) {
                    // 已有可叠加物品不占新格子
                    if (item.getStack() == 0) {
                        addGridNum += info.getValue();
                    }
                } else {
                    if (item.getStack() == 0) {
                        addGridNum += info.getValue();
                    } else {
                        addGridNum += 1;
                    }
                }
            }
        }
        gridNum = this.getPackNum(player);
        if (maxGridNum < gridNum + addGridNum) {
            return false;
        }
        return true;
    }

    /**
     * 检测是否拥有某月卡
     *
     * @return
     */
    @Override
    public boolean isHasMonthCard(int playerId, int itemId) {
        // Only the first entry for the item is checked, and the card counts only while it has not
        // expired.
        PlayerItem playerItem = this.getPlayerItemByItemId(playerId, itemId);
        if (playerItem == null) {
            return false;
        }
        if (!playerItem.isOverTime()) {
            return true;
        }
        return false;
    }

    /**
     * 拆除镶嵌的宝石并重新计算属性
     *
     * @param player
     * @param playerItemId
     * @param stoneType
     * @param data
     * @throws ProtocolException
     */
    @Override
    public void quick(WorldPlayer player, int playerItemId, byte stoneType, AbstractData data) throws Exception {
        // Removes one stone type from an entry and returns it to the player. The services are
        // taken from ServiceManager rather than this instance.
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = playerItemService.getPlayerItem(playerItemInfo, playerItemId);
        if (playerItem == null) {
            throw new ProtocolException(
                    GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
                    0, player.getClient().getSessionId(), data.getType(),
                    data.getSubType());
        }
        int stoneId = 0;
        // Stone types 1 to 4 are attack, defend, HP and resonance. Any other type, or an empty
        // socket, leaves stoneId at 0 and changes nothing.
        if (stoneType == 1) { // 攻石
            stoneId = playerItem.getAttackStone();
            if (stoneId > 0) {
                playerItem.setAttackStone(0);
            }
        } else if (stoneType == 2) { // 防石
            stoneId = playerItem.getDefendStone();
            if (stoneId > 0) {
                playerItem.setDefendStone(0);
            }
        } else if (stoneType == 3) { // 血石
            stoneId = playerItem.getHpStone();
            if (stoneId > 0) {
                playerItem.setHpStone(0);
            }
        } else if (stoneType == 4) { // 共鸣石
            stoneId = playerItem.getGongmingStone();
            if (stoneId > 0) {
                playerItem.setGongmingStone(0);
            }
        }
        if (stoneId > 0) { // 如果有的话
            // The stone goes back through givePlayerItem with origin 81003, so it can be mailed if
            // the bag is full. Stats are then recomputed without it.
            playerItemService.givePlayerItem(player, stoneId, 1, 81003);
            playerItemService.calculatePlayerItemForEquipment(playerItem);
            // Fight power and gem suits are refreshed only when the entry is worn.
            if (playerItem.getIsUse()) { // 如果已经在使用中需要重新计算战斗力
                player.checkMosaicSuit();
                player.updateFight();
            }
            playerItemService.sendUpdateItem(player, playerItem);
            playerItemService.update(playerItemInfo);
        }
    }

    /**
     * 每个部位战斗力最高的未过期时装
     */
    @Override
    public List<PlayerItem> getUpFightItem(WorldPlayer player) {
        // Keeps, per fashion sub type, the unexpired entry with the highest fighting. Ties keep
        // the first one found.
        List<PlayerItem> list = new ArrayList<PlayerItem>();
        PlayerItemInfo info = this.getPlayerItemInfoByPlayer(player.getId());
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        Map<Byte, PlayerItem> map = new HashMap<Byte, PlayerItem>();
        Map<Byte, Integer> fightMap = new HashMap<>();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && item.isFashion()) {
                if (!playerItem.isOverTime()) {
                    byte subType = item.getSubType();
                    if (map.containsKey(subType)) {
                        int f1 = fightMap.get(subType);
                        int fighting = playerItem.getFighting();
                        if (fighting > f1) {
                            map.put(subType, playerItem);
                            fightMap.put(subType, fighting);
                        }
                    } else {
                        map.put(subType, playerItem);
                        fightMap.put(subType, playerItem.getFighting());
                    }
                }
            }
        }
        list.addAll(map.values());
        return list;
    }

    /**
     * 获取时装属性加成信息
     *
     * @param player
     */
    @Override
    public Map<Integer, Integer> getCollectProperty(WorldPlayer player) {
        // Counts unexpired fashions per sub type, then picks, for each sub type, the
        // ShiZhuangCollect row with the smallest num that is at least that count. The properties
        // of all chosen rows are summed.
        Map<Integer, Integer> propertyMap = new HashMap<>();
        Map<Integer, Integer> collectMap = new HashMap<>();
        PlayerItemInfo info = this.getPlayerItemInfoByPlayer(player.getId());
        Item item = null;
        List<PlayerItem> playerItemList = info.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            item = itemService.getItemById(playerItem.getItemId());
            if (item != null && item.isFashion()) {
                if (!playerItem.isOverTime()) {
                    int i = 1;
                    if (collectMap.containsKey((int) item.getSubType())) {
                        i = collectMap.get((int) item.getSubType()) + 1;
                    }
                    collectMap.put((int) item.getSubType(), i);
                }
            }
        }
        try {
            List<ShiZhuangCollect> all = cacheService.getAll(ShiZhuangCollect.class);
            for (Map.Entry<Integer, Integer> entry : collectMap.entrySet()) {
                ShiZhuangCollect shiZhuangCollect = null;
                for (ShiZhuangCollect szc : all) {
                    // With 4 fashions in one sub type and rows at 3, 5 and 8, the row at 5 is
                    // chosen. A count above every row's num chooses nothing.
                    if (szc.getBuwei() == entry.getKey().intValue() && szc.getNum() >= entry.getValue().intValue()) {
                        if (shiZhuangCollect == null) {
                            shiZhuangCollect = szc;
                        } else if (shiZhuangCollect.getNum() > szc.getNum()) {
                            shiZhuangCollect = szc;
                        }
                    }
                }
                if (shiZhuangCollect != null) {
                    for (Map.Entry<Integer, Integer> propertyEntry : shiZhuangCollect.getShuxingMap().entrySet()) {
                        if (propertyMap.containsKey(propertyEntry.getKey())) {
                            propertyMap.put(propertyEntry.getKey(), propertyEntry.getValue() + propertyMap.get(propertyEntry.getKey()));
                        } else {
                            propertyMap.put(propertyEntry.getKey(), propertyEntry.getValue());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // On a failure, the error is printed and whatever was summed so far is returned.
            e.printStackTrace();
        }
        return propertyMap;
    }

    /**
     * Lazily filled id of the exchange config row with the largest times value. Because the field
     * is static, it is shared and is only filled once it is first needed.
     */
    public static Integer MAX_EXCHANGE_CONFIG_ID = null;

    /**
     * Exchange types accepted by exchangeOverflowExp. Any other value is logged and ignored.
     */
    public static final byte EXCHANGE_TYPE_ONCE = 0; // 单次兑换
    public static final byte EXCHANGE_TYPE_AUTO = 1; // 自动兑换

    /**
     * A row replaces the current pick only when its times value is strictly larger, so ties keep
     * the first row. If the lookup fails the field stays null and is retried on the next call.
     */
    private Integer getMaxExchangeConfigId() {
        int maxId = 0;
        int maxTimes = 0;
        if (MAX_EXCHANGE_CONFIG_ID == null) {
            try {
                List<OverflowPlayerExpExchange> all = cacheService.getAll(OverflowPlayerExpExchange.class);
                for (OverflowPlayerExpExchange overflowPlayerExpExchange : all) {
                    if (overflowPlayerExpExchange.getTimes() > maxTimes) {
                        maxTimes = overflowPlayerExpExchange.getTimes();
                        maxId=overflowPlayerExpExchange.getId();
                    }
                }
                MAX_EXCHANGE_CONFIG_ID = maxId;
            } catch (Throwable e) {
                log.error("", e);
            }
        }
        return MAX_EXCHANGE_CONFIG_ID;
    }

    /**
     * 下发溢出经验兑换所需信息
     *
     * @param worldPlayer
     */
    @Override
    public void pushExpOverflowInfo(WorldPlayer worldPlayer) {
        // At or above the maximum level, this sends the overflow experience, today's exchange
        // count, and the cost and gain of one exchange and of the largest affordable batch. Below
        // it, only the no-overflow status is sent.
        Player player = worldPlayer.getPlayer();
        int level = player.getLevel();
        int gameMaxLevel = this.operationParamService.getGameMaxLevel();
        GetOverflowedExpExchangeOk ok = null;
        if (level >= gameMaxLevel) {
            int playerId = worldPlayer.getId();
            PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(playerId);
            int overflowedExp = playerItemInfo.getOverflowExp();
            int exchangeTimes = playerItemInfo.getExchangeTimes();
            ExchangeValue onceExchangeCostExp = this.getOnceExchangeCostExp(playerItemInfo);
            int costExpNum = onceExchangeCostExp.getCostExpNum();
            int gainRewardNum = onceExchangeCostExp.getGainRewardNum();
            ExchangeValue autoExchangeCostExp = this.getAutoExchangeCostExp(playerItemInfo);
            int autoExchangeCostNum = autoExchangeCostExp.getCostExpNum();
            int autoExchangeGainNum = autoExchangeCostExp.getGainRewardNum();
            ok = GetOverflowedExpExchangeOk.valueOf(STATUS_OVERFLOW, overflowedExp, exchangeTimes, costExpNum, gainRewardNum, autoExchangeCostNum, autoExchangeGainNum);
        } else {
            // 游戏等级不够
            ok = GetOverflowedExpExchangeOk.valueOf(STATUS_OVERFLOW_NONE);
        }
        worldPlayer.sendData(ok);
    }

    /**
     * 溢出经验兑换
     *
     * @param worldPlayer
     * @param type        详情见类的静态常量
     */
    @Override
    public void exchangeOverflowExp(WorldPlayer worldPlayer, byte type) {
        // Rejected types return before anything is sent or changed.
        if (type != EXCHANGE_TYPE_AUTO && type != EXCHANGE_TYPE_ONCE) {
            log.error("\u5151\u6362\u7c7b\u578b\u9519\u8bef" + type);
            return;
        }
        int playerId = worldPlayer.getId();
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(playerId);
        // Reading the costs, deducting experience and bumping the count happen under the record's
        // monitor, so two exchanges cannot both spend the same experience.
        synchronized (playerItemInfo) {
            ExchangeValue exchangeValue = null;
            if (type == EXCHANGE_TYPE_AUTO) {
                exchangeValue = this.getAutoExchangeCostExp(playerItemInfo);
            } else if (type == EXCHANGE_TYPE_ONCE) {
                exchangeValue = this.getOnceExchangeCostExp(playerItemInfo);
            }
            int overflowedExp = playerItemInfo.getOverflowExp();
            int costExpNum = exchangeValue.getCostExpNum();
            // Nothing happens, and nothing is sent, when the cost exceeds the overflow experience
            // or when an automatic batch can afford no exchange at all.
            if (costExpNum > overflowedExp || exchangeValue.getTimes() <= 0) {
                return;
            }
            int exchangeTimes = playerItemInfo.getExchangeTimes();
            int gainRewardNum = exchangeValue.getGainRewardNum();
            int gainItemId = this.operationParamService.getOverflowExpExchangeGainItemId();
            // exchangeTimes grows by the number of exchanges performed: 1 for a single exchange,
            // or the batch size for automatic.
            playerItemInfo.setExchangeTimes(exchangeTimes + exchangeValue.getTimes());
            playerItemInfo.setOverflowExp(overflowedExp - costExpNum);
            // The reward is granted with origin 51109 through givePlayerItem, so the bag-full and
            // activity rules apply to it too.
            this.givePlayerItem(worldPlayer, gainItemId, gainRewardNum, 51109);
            // 更新
            this.update(playerItemInfo);
            worldPlayer.sendData(ExchangeExpOk.valueOf(gainRewardNum));
        }
        // 更新溢出经验信息
        this.pushExpOverflowInfo(worldPlayer);
    }

    /**
     * Sums consecutive rows from today's next exchange onward while the overflow experience still
     * covers the running cost. It returns the total cost, the total gain and the number of rows
     * taken. Past the last configured row, the row with the largest times value repeats, so the
     * loop ends only if that row's cost is positive.
     */
    private ExchangeValue getAutoExchangeCostExp(PlayerItemInfo playerItemInfo) {
        int overflowedExp = playerItemInfo.getOverflowExp();
        int exchangeTimes = playerItemInfo.getExchangeTimes();
        Map<String, Object> paramMap = new HashMap<String, Object>(2);
        OverflowPlayerExpExchange expExchange = null;
        int costExpNum = 0;
        int gainNum = 0;
        while (true) {
            exchangeTimes = exchangeTimes + 1;
            paramMap.put("times", exchangeTimes);
            try {
                expExchange = cacheService.getBean(OverflowPlayerExpExchange.class, paramMap);
                if (expExchange == null) {
                    // 说明不存在次数的配置，可能兑换到头了，用最后一个
                    expExchange = cacheService.getBean(OverflowPlayerExpExchange.class, this.getMaxExchangeConfigId());
                }
            } catch (Throwable e) {
                log.error("", e);
            }
            // Example: with 250 experience, no exchanges today and rows costing 100, 120 and 150,
            // the first two fit for a cost of 220. The third would bring the cost to 370, so (220,
            // gain of both, 2) is returned.
            if (overflowedExp < costExpNum + expExchange.getCostExpNum()) {
                // 再加上一次就不够了
                return new ExchangeValue(costExpNum, gainNum, exchangeTimes - 1 - playerItemInfo.getExchangeTimes());
            } else {
                gainNum += expExchange.getGainRewardNum();
                costExpNum += expExchange.getCostExpNum();
            }
        }
    }

    /**
     * Prices only the next exchange, falling back to the largest-times row once the configuration
     * runs out. It always reports one exchange, even when that cost cannot be afforded.
     */
    private ExchangeValue getOnceExchangeCostExp(PlayerItemInfo playerItemInfo) {
        int exchangeTimes = playerItemInfo.getExchangeTimes();
        OverflowPlayerExpExchange expExchange = null;
        Map<String, Object> paramMap = new HashMap<String, Object>(2);
        paramMap.put("times", exchangeTimes + 1);
        try {
            expExchange = cacheService.getBean(OverflowPlayerExpExchange.class, paramMap);
            if (expExchange == null) {
                // 说明不存在次数的配置，可能兑换到头了，用最后一个
                expExchange = cacheService.getBean(OverflowPlayerExpExchange.class, this.getMaxExchangeConfigId());
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return new ExchangeValue(expExchange.getCostExpNum(), expExchange.getGainRewardNum(), 1);
    }

    /**
     * Result of pricing an exchange: the experience it costs, the reward amount it gives, and how
     * many exchanges it covers.
     */
    private class ExchangeValue {
        private int costExpNum;
        private int gainRewardNum;
        private int times;

        public ExchangeValue(int costExpNum, int gainRewardNum, int times) {
            this.costExpNum = costExpNum;
            this.gainRewardNum = gainRewardNum;
            this.times = times;
        }

        public int getCostExpNum() {
            return costExpNum;
        }

        public void setCostExpNum(int costExpNum) {
            this.costExpNum = costExpNum;
        }

        public int getGainRewardNum() {
            return gainRewardNum;
        }

        public void setGainRewardNum(int gainRewardNum) {
            this.gainRewardNum = gainRewardNum;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

    /**
     * 刷新兵法数据
     */
    @Override
    public void refreshSkill(WorldPlayer worldPlayer) {
        // Runs only when the player's refreshSkill value is negative. It collects weapon skills
        // from every weapon entry, clears them from the weapons, and rebuilds PlayerWeaponSkill
        // from the best skill found per sub type.
        try {
            Player player = worldPlayer.getPlayer();
            if (player.getRefreshSkill() < 0) {
                // The flag is reset and saved before the work, so a second call does not repeat
                // the refresh.
                player.setRefreshSkill(0);// 防止并发问题
                try {
                    cacheService.update(player);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                Set<Integer> useSkill = new HashSet<Integer>();
                ISkillService skillService = ServiceManager.getManager().getSkillService();
                Map<Integer, Skill> typeAndSkill = new HashMap<Integer, Skill>();
                Map<Integer, String> skillIdAndStr = new HashMap<Integer, String>();
                PlayerItemInfo playerItemInfo = ServiceManager.getManager().getPlayerItemService()
                        .getPlayerItemInfoByPlayer(worldPlayer.getId());
                List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
                for (PlayerItem playerItem : playerItemList) {
                    try {
                        if (!playerItem.getItem().isWeapon()) {
                            continue;
                        }
                        String weaponSkill = playerItem.getWeaponSkill();
                        if (weaponSkill != null && !"".equals(weaponSkill)) {
                            // Each skill remembers its source weapon as
                            // "itemId|strongLevel|starLevel", which later becomes the
                            // WeaponSkillLog message.
                            String mes = playerItem.getItemId() + "|" + playerItem.getStrongLevel() + "|"
                                    + playerItem.getStarLevel();
                            String[] split = weaponSkill.split("\\|");
                            for (String sid : split) {
                                // A weapon's skill string is a list of ids separated by "|". A
                                // non-numeric id throws, and that weapon's handling is skipped
                                // through the catch below.
                                Skill skill = skillService.getSkillById(Integer.valueOf(sid));
                                if (skill != null) {
                                    choiceSkill(skill, typeAndSkill);
                                    skillIdAndStr.put(Integer.valueOf(sid), mes);
                                    // Sub types of skills on worn weapons are remembered so that
                                    // they can be slotted again below.
                                    if (playerItem.getIsUse()) {
                                        useSkill.add(skill.getSubType());
                                    }
                                }
                            }
                            // 清空老装备上的兵法
                            String oldWeaponSkill = playerItem.getWeaponSkill();
                            // Every weapon's skill string is emptied once it has been read, and
                            // the skills live on only in PlayerWeaponSkill.
                            playerItem.setWeaponSkill("");
                            log.info("refreshSkill ,playerId is : " + worldPlayer.getId() + ",itemId is : "
                                    + playerItem.getPlayerItemId() + ",oldSkill : " + oldWeaponSkill + ",newSkill : "
                                    + playerItem.getWeaponSkill());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        log.error(e, e);
                    }
                }
                List<WeaponSkillLog> list = new ArrayList<WeaponSkillLog>();
                Set<Integer> skillSet = new HashSet<Integer>();
                for (Skill skill : typeAndSkill.values()) {
                    skillSet.add(skill.getId());
                    if (skillIdAndStr.containsKey(skill.getId())) {
                        WeaponSkillLog weaponSkillLog = new WeaponSkillLog();
                        weaponSkillLog.setMes(skillIdAndStr.get(skill.getId()));
                        weaponSkillLog.setSkillId(skill.getId());
                        weaponSkillLog.setType(1);
                        list.add(weaponSkillLog);
                    }
                }
                PlayerWeaponSkill playerWeaponSkill = skillService.getPlayerWeaponSkill(worldPlayer.getId());
                playerWeaponSkill.setUnlockProps(skillSet);
                playerWeaponSkill.setList(list);

                int upLevelSkillNum = ServiceManager.getManager().getOperationParamService().getUpLevelSkillNum();
                // Skill points are reset to the per-level amount times (level - 1), so 3 per level
                // at level 40 gives 117.
                playerWeaponSkill.setSkillNum(upLevelSkillNum * (player.getLevel() - 1));
                // At most 5 slots are filled, taken in the set's iteration order. Each slot gets
                // the chosen skill of one remembered sub type.
                int num = useSkill.size() > 5 ? 5 : useSkill.size();
                Iterator<Integer> iterator = useSkill.iterator();
                for (int i = 0; i < num; i++) {
                    if (iterator.hasNext()) {
                        int stype = iterator.next();
                        for (Skill skill : typeAndSkill.values()) {
                            if (skill.getSubType() == stype) {
                                skillService.changeWeaponProps(playerWeaponSkill, skill.getId(), i, player.getLevel(),
                                        true);
                                break;
                            }
                        }
                    }
                }
                skillService.checkWeaponSkill(playerWeaponSkill, worldPlayer.getLevel());
                try {
                    cacheService.update(playerWeaponSkill);
                    cacheService.update(playerItemInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one skill per sub type in typeAndSkill, preferring the one further along the upgrade
     * chain, and returns the skill kept.
     */
    public Skill choiceSkill(Skill skill, Map<Integer, Skill> typeAndSkill) {
        Skill choiceSkill = null;
        int num = 0;
        choiceSkill = typeAndSkill.get(skill.getSubType());
        Skill changeSkill=skill;
        if (choiceSkill != null) {
            // Walks the new skill's upgrade chain for up to 99 steps. Reaching the stored skill
            // means the new one is lower, so the stored one is kept. With a chain A to B to C and
            // B stored, A is discarded.
            while (num < 99 && skill != null) {
                ++num;
                if (skill.getUpgradeId() == choiceSkill.getId()) {
                    break;
                } else if (skill.getUpgradeId() == -1) {
                    // The chain ended without meeting the stored skill, so the new skill replaces
                    // it. With B stored and C offered, C wins. A lookup returning null mid-chain
                    // ends the walk and keeps the stored skill.
                    choiceSkill = changeSkill;
                    skill = null;
                } else {
                    skill = ServiceManager.getManager().getSkillService().getSkillById(skill.getUpgradeId());
                }
            }
        } else {
            choiceSkill = skill;
        }
        if (choiceSkill != null) {
            typeAndSkill.put(choiceSkill.getSubType(), choiceSkill);
        }
        return choiceSkill;
    }
    
    /**
     * 判断能否放入特殊背包
     * @param player
     * @param map
     * @return
     */
    public boolean canInSpecialBag(WorldPlayer player, Map<Integer, Integer> map) {
		// Groups reward ids into pets, pet babies, pray items and mining items, summing amounts
		// per id. Each group is then checked with its owning service. Ids that resolve to no item,
		// and kinds outside these groups, are ignored.
		IItemService itemService = ServiceManager.getManager().getItemService();
		boolean canAddPet = true;
		boolean canAddPray = true;
		boolean canAddMining = true;
		Map<Integer, Integer> miningMap = new HashMap<Integer, Integer>();
		int addPetNum = 0;
		Map<Integer, Integer> petBabyMap = new HashMap<Integer, Integer>();
		Map<Integer, Integer> prayMap = new HashMap<Integer, Integer>();
		for (Map.Entry<Integer, Integer> info : map.entrySet()) {
			Item item = itemService.getItemById(info.getKey());
			if (item == null) {
				continue;
			}
			if (item.isPet() && !item.isPetBaby()) { // 如果是伙伴
				addPetNum += info.getValue();
			} else if (item.isPetBaby()) { // 如果是获得宝宝
				if (petBabyMap.get(info.getKey()) == null) {
					petBabyMap.put(info.getKey(), info.getValue());
				} else {
					petBabyMap.put(info.getKey(), info.getValue() + petBabyMap.get(info.getKey()));
				}
			} else if (item.isNotEntity()) { // 虚拟物品祈愿值,抽卡券
				if (prayMap.get(info.getKey()) == null) {
					prayMap.put(info.getKey(), info.getValue());
				} else {
					prayMap.put(info.getKey(), info.getValue() + prayMap.get(info.getKey()));
				}
			} else if (item.isMining()) { // 劫掠
				if (miningMap.get(info.getKey()) == null) {
					miningMap.put(info.getKey(), info.getValue());
				} else {
					miningMap.put(info.getKey(), info.getValue() + miningMap.get(info.getKey()));
				}
			}
		}
		// Services are consulted only for groups that received something. An empty group counts as
		// fitting.
		if (addPetNum > 0 || !petBabyMap.isEmpty()) { // 如果是伙伴
			canAddPet = ServiceManager.getManager().getPlayerPetService().canAddPet(player, addPetNum, petBabyMap);
		}
		if (!prayMap.isEmpty()) { // 虚拟物品祈愿值,抽卡券
			canAddPray = ServiceManager.getManager().getPrayService().canAddPrey(player, prayMap);
		}
		if (!miningMap.isEmpty()) { // 劫掠
			canAddMining = ServiceManager.getManager().getMiningService().canAddItem(player.getId(), miningMap);
		}
		return canAddPet && canAddPray && canAddMining;
	}

	@Override
	public int getPlayerItemQualityNum(int playerId, int quality) {
		int num = 0;
		PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(playerId);
		List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
		for (PlayerItem playerItem : playerItemList) {
			Item item = playerItem.getItem();
			if (item != null && item.isEquipment() && playerItem.getIsUse()) {
				if (item.getQuality() >= quality) {
					num += 1;
				}
			}
		}
		return num;
	}

    @Override
    public int getPlayerFashionQualityNum(int playerId, int quality) {
        int num = 0;
        PlayerItemInfo playerItemInfo = getPlayerItemInfoByPlayer(playerId);
        List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
        for (PlayerItem playerItem : playerItemList) {
            Item item = playerItem.getItem();
            if (item != null && item.isFashion() && playerItem.getIsUse()) {
                if (item.getQuality() >= quality) {
                    num += 1;
                }
            }
        }
        return num;
    }

    @Override
    public long getGoldNum(int playerId) {
	    // Item 2's balance is num plus num2 of its single entry, and 0 when the player has no
	    // entry.
	    PlayerItem p = getPlayerItemByItemId(playerId, 2);
	    if(p != null){
	        return p.getNum2() + p.getNum();
        }
	    return 0L;
    }

}
