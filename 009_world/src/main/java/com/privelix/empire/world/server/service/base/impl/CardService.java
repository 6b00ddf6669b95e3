/*
 * Keeps each player's card collection in a cached PlayerCard record: cards by item id with level
 * and count, a count per card pack, the daily card shop offers, refresh and open counters, and a
 * pack-opening cooldown. The methods that gain or spend cards and packs change that record and
 * write it back through cacheService.update, and checkAchevement turns the owned and spent cards
 * into quality totals for event 7. refreshShop rolls shop offers by weighted random. openCardSet
 * pays off any cooldown, takes one pack, draws rewards through getParam and getRandomParam, grants
 * them and then pushes sendCardMes. speedUp shortens the cooldown and may go straight into
 * openCardSet. Many methods catch Throwable and only log it, returning null or nothing.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.card.ActivationCardOk;
import com.privelix.empire.protocol.data.card.GetCardMesOk;
import com.privelix.empire.protocol.data.card.OpenCardSetOk;
import com.privelix.empire.protocol.data.card.SpeedUpOk;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.Card;
import com.privelix.empire.world.bean.CardProperty;
import com.privelix.empire.world.bean.CardSet;
import com.privelix.empire.world.bean.CardShop;
import com.privelix.empire.world.bean.CardShopMes;
import com.privelix.empire.world.bean.CardTreasury;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 卡牌
 */
@Service("com.privelix.empire.world.server.service.base.impl.CardService")
public class CardService implements ICardService {

  /**
   * Receives the errors that the catch blocks swallow; those methods then return null or nothing.
   */
  private Logger log = Logger.getLogger(CardService.class);
  /**
   * Single store for every bean read here; changes to a PlayerCard only persist once it is passed
   * to cacheService.update.
   */
  @Autowired
  @Qualifier("com.privelix.cache.service.impl.CacheService")
  private ICacheService cacheService;
  @Autowired
  @Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
  private IItemService itemService;
  @Autowired
  @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
  private IPlayerItemService playerItemService;
  @Autowired
  @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
  private IOperationParamService operationParamService;
  @Autowired
  @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
  private IPlayerMapService playerMapService;
  @Autowired
  @Qualifier("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
  IVipRestrictionService vipRestrictionService;

  /**
   * Reads one shop config row by id; returns null when the row is missing or the cache throws, and
   * sendCardMes skips such rows.
   */
  @Override
  public CardShop getCardShop(int id) {
    try {
      return (CardShop) cacheService.getBean(CardShop.class, Integer.valueOf(id));
    } catch (Throwable e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * Creates the record on first access with an empty card map and returns the instance that
   * addBeanByPlayerOnly hands back, not the local one. Returns null if the cache throws.
   */
  @Override
  public PlayerCard getPlayerCard(int playerId) {
    PlayerCard playerCard = null;
    try {
      playerCard = (PlayerCard) cacheService.getBeanByPlayerId(PlayerCard.class, playerId);
      if (playerCard == null) {
        playerCard = new PlayerCard();
        playerCard.setCardMap(new HashMap<>());
        playerCard.setPlayerId(playerId);
        playerCard = (PlayerCard) cacheService.addBeanByPlayerOnly(playerCard, playerId);
      }
    } catch (Throwable e) {
      log.error("", e);
    }
    return playerCard;
  }

  @Override
  public void updateBean(BaseBean bean) {
    try {
      cacheService.update(bean);
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * Sums the property maps of the CardProperty rows that match each owned card's item and current
   * level. Example: card A at level 2 gives {1:10} and card B at level 1 gives {1:5, 2:3}, so the
   * result is {1:15, 2:3}. A card with no matching row adds nothing. Returns null on error.
   */
  @Override
  public Map<Integer, Integer> getProperty(int playerId) {
    try {
      Map<Integer, Integer> map = new HashMap<>();
      PlayerCard playerCard = getPlayerCard(playerId);
      Map<Integer, Card> cardMap = playerCard.getCardMap();
      List<CardProperty> all = cacheService.getAll(CardProperty.class);
      for (Card card : cardMap.values()) {
        CardProperty cardProperty = null;
        // Linear scan of every property row for each card; the first row matching both item and
        // level wins.
        for (CardProperty cp : all) {
          if (cp.getItemId() == card.getItemId() && cp.getLevel() == card.getLevel()) {
            cardProperty = cp;
            break;
          }
        }
        if (cardProperty != null) {
          Map<Integer, Integer> propertyMap = cardProperty.getPropertyMap();
          for (Entry<Integer, Integer> entry : propertyMap.entrySet()) {
            // 判断有无这个属性
            if (map.containsKey(entry.getKey())) {
              map.put(entry.getKey(), entry.getValue() + map.get(entry.getKey()));
            } else {
              map.put(entry.getKey(), entry.getValue());
            }
          }
        }
      }
      return map;
    } catch (Throwable e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * Adds num copies of a card. The player may be offline, in which case onlinePlayer is null and
   * the pushes are skipped. A non-card item or a num of zero or less returns silently.
   */
  @Override
  public void addCard(int playerId, int itemId, int num, int origin) {
    try {
      PlayerService playerService = ServiceManager.getManager().getPlayerService();
      WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId);
      Item item = itemService.getItemById(itemId);
      if (!item.isCard() || num <= 0) {
        return;
      }
      PlayerCard playerCard = getPlayerCard(playerId);
      // Locks on the cached record so two grants to the same player cannot both read the old count
      // and lose one of the increments.
      synchronized (playerCard) {
        Map<Integer, Card> cardMap = playerCard.getCardMap();
        // A first copy creates the card at level 1 with count 0, then the shared increment below
        // adds num. The activation push only happens on this first acquisition.
        if (!cardMap.containsKey(itemId)) {
          Card card = new Card();
          card.setItemId(itemId);
          card.setLevel(1);
          card.setNum(0);
          cardMap.put(itemId, card);
          // 推送卡牌激活消息
          sendActivation(onlinePlayer, itemId);
        }
        Card card = cardMap.get(itemId);
        card.setNum(card.getNum() + num);
      }
      // Persisted after leaving the lock. The achievement recount runs on every grant because
      // totals include both held and spent copies.
      cacheService.update(playerCard);
      // 增加卡牌成就
      checkAchevement(playerCard);

      // 发送玩家信息
      if (onlinePlayer != null) {
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(onlinePlayer);
      }
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * Overwrites level and count with absolute values, but only for a card the player already owns;
   * an unknown itemId is ignored and nothing is saved.
   */
  @Override
  public void updateCard(int playerId, int itemId, int num, int level) {
    try {
      PlayerCard playerCard = getPlayerCard(playerId);
      Map<Integer, Card> cardMap = playerCard.getCardMap();
      if (cardMap != null && cardMap.containsKey(itemId)) {
        Card card = cardMap.get(itemId);
        card.setLevel(level);
        card.setNum(num);
        cardMap.put(itemId, card);
        cacheService.update(playerCard);
      }
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * 登录检测成就
   * 
   * @param player
   */
  @Event(eventId = 6)
  public void loginCheck(WorldPlayer player) {
    PlayerCard playerCard = getPlayerCard(player.getId());
    checkAchevement(playerCard);
  }

  // 统计各品质卡牌数量并触发卡牌成就
  public void checkAchevement(PlayerCard playerCard) {
    try {
      // 获取一共有多少张品质为1卡牌
      int gcardNum = 0;
      String gtype = "gk"; // 绿色类型卡牌编号：gk
      // 获取一共有多少张品质为2卡牌
      int bcardNum = 0;
      String btype = "bk";// 蓝色类型卡牌编号：bk
      // 获取一共有多少张品质为3卡牌
      int pcardNum = 0;
      String ptype = "pk";// 紫色类型卡牌编号：pk
      // 获取一共有多少张品质为4卡牌
      int ocardNum = 0;
      String otype = "ok";// 橙色类型卡牌编号：ok

      // 将所有属性查询出来
      List<CardProperty> all = cacheService.getAll(CardProperty.class);
      // 遍历
      for (Entry<Integer, Card> entry : playerCard.getCardMap().entrySet()) {
        Card card = entry.getValue();
        // 根据卡牌的类型，增加成就数
        Item item = itemService.getItemById(card.getItemId());
        if (item != null && item.isCard()) {
          // 判断是这张卡牌是什么品质,然后分别累加
          switch (item.getQuality()) {
            case 1:
              gcardNum += card.getNum();
              break;
            case 2:
              bcardNum += card.getNum();
              break;
            case 3:
              pcardNum += card.getNum();
              break;
            case 4:
              ocardNum += card.getNum();
              break;
          }
          // 获取卡牌当前等级消耗的卡牌
          int level = card.getLevel() - 1;
          int i = 0;
          // The counter caps the walk at 100 steps whatever the stored level is.
          while (level > 0 && i < 100) {
            i++;
            // 获取当前卡牌
            CardProperty cp = null;
            for (CardProperty cardProperty : all) {
              if (cardProperty.getItemId() == card.getItemId() && cardProperty.getLevel() == level) {
                cp = cardProperty;
                break;
              }
            }
            // A missing row ends the walk for this card; lower levels are not tried.
            if (cp == null) {
              level = 0;
              continue;
            }
            List<ServiceUtils.ParamInfo> costList = cp.getCostList();
            // 遍历
            for (ParamInfo paramInfo : costList) {
              // Only cost entries whose item is itself a card count toward a quality; other
              // materials are skipped.
              Item bean = (Item) cacheService.getBean(Item.class, Integer.valueOf(paramInfo.getKey()));
              if (bean != null && bean.isCard()) {
                switch (bean.getQuality()) {
                  case 1:
                    gcardNum += paramInfo.getValue();
                    break;
                  case 2:
                    bcardNum += paramInfo.getValue();
                    break;
                  case 3:
                    pcardNum += paramInfo.getValue();
                    break;
                  case 4:
                    ocardNum += paramInfo.getValue();
                    break;
                }
              }
            }
            level--;
          }
        }
      }
      // 添加成就：绿卡牌
      EventManager.getManager().eventExecute((short) 7, gtype,
          gcardNum, playerCard.getPlayerId());
      // 添加成就：蓝卡牌
      EventManager.getManager().eventExecute((short) 7, btype,
          bcardNum, playerCard.getPlayerId());
      // 添加成就：紫卡牌
      EventManager.getManager().eventExecute((short) 7, ptype,
          pcardNum, playerCard.getPlayerId());
      // 添加成就：橙卡牌
      EventManager.getManager().eventExecute((short) 7, otype,
          ocardNum, playerCard.getPlayerId());
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * Adds num to the player's count for one pack item, creating the entry when absent. num is not
   * checked, so a negative value lowers the count.
   */
  @Override
  public void addCardSet(int playerId, int itemId, int num) {
    try {
      PlayerCard playerCard = getPlayerCard(playerId);
      Map<Integer, Integer> cardSetMap = playerCard.getCardSetMap();
      if (cardSetMap.containsKey(itemId)) {
        cardSetMap.put(itemId, cardSetMap.get(itemId) + num);
      } else {
        cardSetMap.put(itemId, num);
      }
      cacheService.update(playerCard);
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * Sets an absolute pack count, only for a pack id already in the map; unknown ids are ignored
   * and nothing is saved.
   */
  @Override
  public void updateCardSet(int playerId, int itemId, int num) {
    try {
      PlayerCard playerCard = getPlayerCard(playerId);
      Map<Integer, Integer> cardSetMap = playerCard.getCardSetMap();
      if (cardSetMap.containsKey(itemId)) {
        cardSetMap.put(itemId, num);
        cacheService.update(playerCard);
      }
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * 卡牌商店刷新
   * 
   * @param playerCard
   * @param auto: 是否为自动刷新。自动刷新次数清零
   */
  @Override
  public void refreshShop(PlayerCard playerCard, boolean auto) {
    try {
      playerCard.setLastRefresh(new Date().getTime());
      if (auto) {
        // 刷新次数清零
        playerCard.setOpenNum(0);
        playerCard.setRefreshCount(0);
      } else {
        // 手动刷新
        WorldPlayer player = ServiceManager.getManager().getPlayerService()
            .getWorldPlayerById(playerCard.getPlayerId());
        // Prices the refresh about to happen: after two refreshes today it asks for the cost of
        // refresh 3.
        String cost = refreshCost(player, playerCard.getRefreshCount() + 1);
        if (cost == null) {
          throw new Exception("卡牌商店没有刷新次数了");
        }
        List<ParamInfo> costInfos = ServiceUtils.parseParam(cost);
        // Every cost is checked before any is spent, so one missing item aborts the refresh
        // without a partial deduction.
        for (ParamInfo costInfo : costInfos) {
          if (!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())) {
            throw new Exception("物品ID：" + costInfo.getKey() + "不足");
          }
        }
        for (ParamInfo costInfo : costInfos) {
          playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(),
              99305);
        }
        // 刷新次数加1
        playerCard.setRefreshCount(playerCard.getRefreshCount() + 1);
      }

      // 临时存放选择菜单
      List<CardShopMes> playerCardShops = new ArrayList<>();

      // Weighted draw: each shop row claims a slice of the total rate, and the first row whose
      // running total exceeds the random number wins. Example: rates 10, 30 and 60 with a random
      // 25 give running totals 10 then 40, so the second row is chosen.
      List<CardShop> cardShops = cacheService.getAll(CardShop.class);
      // 总权重率
      int totalWeight = 0;
      for (CardShop cardShop : cardShops) {
        totalWeight += cardShop.getRate();
      }
      // 随机到的物品列表
      Set<Integer> cardShopIds = new HashSet<>();
      int itemNum = operationParamService.getCardShopNum();
      // Rolls repeat until itemNum distinct shop ids are collected; a roll landing on an id
      // already chosen adds nothing and the loop draws again.
      while (cardShopIds.size() < itemNum) {
        // 获取随机数
        int randomNum = ServiceUtils.getRandomNum(0, totalWeight);
        // 当前序列权重率
        int currnetRate = 0;
        for (CardShop cs : cardShops) {
          currnetRate += cs.getRate();
          if (currnetRate > randomNum) {
            if (!cardShopIds.contains(cs.getId())) {
              cardShopIds.add(cs.getId());
              CardShopMes cardShopMes = new CardShopMes();
              cardShopMes.setShopId(cs.getId());
              // The rebate is rolled once per offer and kept with it; buy 0 marks the offer as not
              // yet bought.
              cardShopMes.setRebate(cs.getRandomRebate());
              cardShopMes.setBuy(0);
              playerCardShops.add(cardShopMes);
            }
            break;
          }
        }
      }
      // Replaces the previous offer list entirely.
      playerCard.setShops(playerCardShops);
      cacheService.update(playerCard);
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * 根据刷新次数读取刷新花费
   * 
   * @param player
   * @param count
   */
  private String refreshCost(WorldPlayer player, int count) {
    List<VipRestriction> vipList = vipRestrictionService
        .getVipRestrictionByType((byte) 2);
    for (VipRestriction refresh : vipList) {
      if (refresh.getCount() != count) {
        continue;
      }
      if (player.getVIPLevel() >= refresh.getVipLevel()) {
        return refresh.getCost();
      } else {
        break;
      }
    }
    return null;
  }

  /**
   * Removes num copies of an owned card. The localized not-enough message is thrown but caught by
   * this method's own handler and only logged, so a caller that must know whether the deduction
   * happened should call checkCard first.
   */
  @Override
  public void useCard(int playerId, int itemId, int num) {
    try {
      PlayerCard playerCard = getPlayerCard(playerId);
      Map<Integer, Card> cardMap = playerCard.getCardMap();
      PlayerService playerService = ServiceManager.getManager().getPlayerService();
      Player player = playerService.getPlayerById(playerId);
      if (!cardMap.containsKey(itemId)) {
        throw new RuntimeException(
            GameMessageService.getGameMessage(player.getLanguage(), "ITEM_NOT_ENOUGHT"));
      } else {
        Card card = cardMap.get(itemId);
        if (card.getNum() < num) {
          throw new RuntimeException(
              GameMessageService.getGameMessage(player.getLanguage(), "ITEM_NOT_ENOUGHT"));
        }
        card.setNum(card.getNum() - num);
        cacheService.update(playerCard);
      }
    } catch (Throwable e) {
      log.error("", e);
    }
  }

  /**
   * True only when the card is owned and its count is at least num. An unowned card gives false
   * even for num 0, and an owned card with count 0 passes for num 0.
   */
  @Override
  public boolean checkCard(int playerId, int itemId, int num) {
    PlayerCard playerCard = getPlayerCard(playerId);
    Map<Integer, Card> cardMap = playerCard.getCardMap();
    if (!cardMap.containsKey(itemId)) {
      return false;
    } else {
      Card card = cardMap.get(itemId);
      if (card.getNum() >= num) {
        return true;
      }
      return false;
    }
  }

  /**
   * Refreshes the shop automatically when the last refresh was not today or no offers exist, which
   * also resets the daily counters. It then sends the whole card and shop state to the client.
   */
  @Override
  public void sendCardMes(WorldPlayer player) {
    PlayerCard playerCard = getPlayerCard(player.getId());
    // 判断是不是同一天
    if (!DateUtil.isSameDayNew(new Date(), new Date(playerCard.getLastRefresh()))
        || playerCard.getShops().isEmpty()) {
      refreshShop(playerCard, true);
    }
    // 先处理发给客户端的信息
    // 所有卡牌信息
    Collection<Card> values = playerCard.getCardMap().values();
    // The three card arrays share index i, so entry i of each describes the same card.
    int[] itemId = new int[values.size()];
    int[] level = new int[values.size()];
    int[] num = new int[values.size()];
    int i = 0;
    for (Card card : values) {
      itemId[i] = card.getItemId();
      level[i] = card.getLevel();
      num[i] = card.getNum();
      i++;
    }
    // 拿到菜单中物品id和物品信息
    List<CardShopMes> playerCardShops = playerCard.getShops();
    List<Integer> shopId = new ArrayList<>();
    List<String> shopPrice = new ArrayList<>();
    List<Integer> shopRebate = new ArrayList<>();
    List<String> shopItem = new ArrayList<>();
    List<Integer> shopBuyStatus = new ArrayList<>();
    // Offers whose shop row no longer exists are skipped in all five shop lists together, so those
    // lists stay aligned with one another.
    for (CardShopMes cShopMes : playerCardShops) {
      CardShop cardShop = getCardShop(cShopMes.getShopId());
      if (cardShop == null) {
        continue;
      }
      shopId.add(cShopMes.getShopId());
      shopRebate.add(cShopMes.getRebate());
      String item = cardShop.getItem();
      // Square brackets are stripped from the item and price strings, so for example "[5,2]" is
      // sent as "5,2".
      item = item.replace("[", "").replace("]", "");
      String price = cardShop.getPrice();
      price = price.replace("[", "").replace("]", "");
      shopItem.add(item);
      shopPrice.add(price);
      shopBuyStatus.add(cShopMes.getBuy());
    }
    GetCardMesOk ok = new GetCardMesOk();
    ok.setItemId(itemId);
    ok.setLevel(level);
    ok.setNum(num);
    ok.setShopId(ServiceUtils.getInts(shopId));
    ok.setShopPrice(ServiceUtils.getStrings(shopPrice.toArray()));
    ok.setShopRebate(ServiceUtils.getInts(shopRebate));
    ok.setShopItem(ServiceUtils.getStrings(shopItem.toArray()));
    ok.setShopStatus(ServiceUtils.getInts(shopBuyStatus));
    ok.setRefreshCount(playerCard.getRefreshCount());
    ok.setLookItemId(ServiceUtils.getInts(playerCard.getLookSet().toArray()));
    player.sendData(ok);
  }

  /**
   * Does nothing for an offline player, whom addCard passes as null.
   */
  public void sendActivation(WorldPlayer player, int itemId) {
    if (player != null) {
      ActivationCardOk ok = new ActivationCardOk();
      ok.setItemId(itemId);
      player.sendData(ok);
    }
  }

  /**
   * Opens one pack. The result code is 1 when the pack config is missing, the player holds none of
   * this pack, or the cooldown cannot be paid, and 2 when a pack with copy above zero has hit the
   * daily open limit. On success the code is left unset. The current card state is pushed on every
   * path, and null is returned only when an exception escapes.
   */
  @Override
  public OpenCardSetOk openCardSet(WorldPlayer player, int cardSetId) {
    try {
      Map<Integer, Integer> itemMap = new HashMap<>();
      OpenCardSetOk ocso = new OpenCardSetOk();
      List<Integer> itmeId = new ArrayList<>();
      List<Integer> count = new ArrayList<>();
      PlayerCard playerCard = getPlayerCard(player.getId());
      int times = operationParamService.getOpenCardSetTimes();
      Map<String, Object> param = new HashMap<>();
      param.put("itemId", cardSetId);
      // Finds the pack config by its itemId column rather than by primary key.
      CardSet cardSet = (CardSet) cacheService.getBean(CardSet.class, new Map[] {param});
      // 时候能够开启，开启条件
      if (null == cardSet) {
        ocso.setCode(1);
      } else if (cardSet.getCopy() > 0 && playerCard.getOpenNum() >= times) {
        ocso.setCode(2);
      } else if (!playerCard.getCardSetMap().containsKey(cardSetId)
          || playerCard.getCardSetMap().get(cardSetId) < 1) {
        ocso.setCode(1);
      } else {
        boolean flag = true;
        // 开启过程，计算钻石，计算抽卡并创建数据库对象、推送卡牌、奖励卡牌
        // 比较cd时间，判定是否收费货币
        int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
        // 每分钟消耗货币后
        int price = operationParamService.getOpenCardSetPrice();
        // 计算cd时间
        int time = (int) Math.ceil((playerCard.getSetCDTime() - System.currentTimeMillis()) / 60000D);
        if (cardSet.getCdTime() <= 0) {
          time = 0;
          flag = false;
        }
        /**
         * 加速卡片数量
         */
        int calTime = time;
        // Item 79 covers minutes first; only the uncovered minutes are checked against currency.
        // Example: 5 minutes left, 2 of item 79 and a price of 10 require 30 currency.
        if (time > 0) {
          PlayerItem playerItem = playerItemService.getPlayerItemByItemId(player.getId(), 79);
          if (playerItem != null) {
            if (playerItem.getNum() >= calTime)
              calTime = 0;
            else
              calTime -= playerItem.getNum();
          }
        }

        // Affordability is checked before any item is spent, so a code 1 result consumes nothing.
        if (time > 0 && !playerItemService.enoughByItemId(player, huobiId, price * calTime)) {
          ocso.setCode(1);
        } else {
          if (time > 0) {
            /**
             * 加速卡片数量
             */
            PlayerItem playerItem = playerItemService.getPlayerItemByItemId(player.getId(), 79);
            if (playerItem != null) {
              // Spending mirrors the check above: item 79 is used up first, then the remaining
              // minutes are paid at price per minute.
              if (playerItem.getNum() >= time) {
                playerItemService.usePlayerItemByItemId(player, 79, time, 99303);
              } else {
                int cardSpeedNum = playerItem.getNum();
                if (cardSpeedNum > 0)
                  playerItemService.usePlayerItemByItemId(player, 79, cardSpeedNum, 99303);
                playerItemService.usePlayerItemByItemId(player, huobiId,
                    price * (time - cardSpeedNum), 99303);
              }
            } else {
              playerItemService.usePlayerItemByItemId(player, huobiId, price * time, 99303);
            }
          }
          // 获取CDTime，查询，有余额后抽取奖励
          // 抽取，有几张抽取几次，payerCard中钥匙-1，查询库中id到对应的类中查找，获取到一整个数组，一种就是数组，减少次数
          playerCard.getCardSetMap().put(cardSetId, playerCard.getCardSetMap().get(cardSetId) - 1);
          // 抽取钥匙
          int copyId = cardSet.getCopy();
          int topId = 0;
          if (copyId > 0) {
            playerCard.setOpenNum(playerCard.getOpenNum() + 1);
          } else {
            topId = playerMapService.getTopSingleMapId(player.getId());
          }
          // 抽取好了，算出时间
          if (flag)
            playerCard.setSetCDTime(System.currentTimeMillis() + (cardSet.getCdTime() * 1000));
          // The pack decrement, open count and new cooldown are saved before any reward is drawn.
          cacheService.update(playerCard);
          // 获取整体抽取机会 如果存在
          Map<Integer, Integer> tiMap = cardSet.getTreasuryInfo();
          boolean hasNewCard = false;
          // Each treasury entry maps a reward library id to the number of draws to make from it.
          for (Entry<Integer, Integer> entry : tiMap.entrySet()) {
            // 按奖励库随机抽取
            Map<Integer, Integer> iMap =
                getParam(entry.getKey(), copyId, topId, entry.getValue());
            for (Entry<Integer, Integer> item : iMap.entrySet()) {
              // Checked against the card map before the items are given, so it still reflects what
              // the player owned before this open.
              if (!playerCard.getCardMap().containsKey(item.getKey())) {
                hasNewCard = true;
              }
              if (itemMap.containsKey(item.getKey())) {
                itemMap.put(item.getKey(), itemMap.get(item.getKey()) + item.getValue());
              } else {
                itemMap.put(item.getKey(), item.getValue());
              }
            }
          }
          // 给道具并且数据库操作
          for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
            itmeId.add(entry.getKey());
            count.add(entry.getValue());
            // 给道具
            playerItemService.givePlayerItem(player, entry.getKey(), entry.getValue(),
                99304, null, false, false);
          }

          if (hasNewCard)
            player.updateFight();
          // 获取金币，开启卡包完成
          int coin = cardSet.getCoin();
          // The coin reward goes last in the response arrays, after the drawn items.
          itmeId.add(26);
          count.add(coin);
          // 给金币
          playerItemService.givePlayerItem(player, 26, coin, 99304);
          // 开启任务
          Item item = itemService.getItemById(cardSetId);
          ServiceManager.getManager().getTaskService().addJSKT(player.getId(), item.getQuality());
        }
      }

      // 推送开启消息
      ocso.setItemId(ServiceUtils.getInts(itmeId.toArray()));
      ocso.setItemNum(ServiceUtils.getInts(count.toArray()));
      ocso.setOpenNum(playerCard.getOpenNum());
      // Seconds left on the cooldown, rounded up and clamped at zero.
      int cd = (int) Math.ceil((playerCard.getSetCDTime() - System.currentTimeMillis()) / 1000D);
      cd = (cd < 0) ? 0 : cd;
      ocso.setCdTime(cd);

      // The log entry has the form "id,count;id,count", or "-1" when nothing was drawn, as on the
      // failure codes. Its own try keeps a logging failure from losing the result.
      try {
        String itemStr = "";
        for (Entry<Integer, Integer> entry : itemMap.entrySet()) {
          if (itemStr.length() > 0) {
            itemStr += ";";
          }
          itemStr += entry.getKey() + "," + entry.getValue();
        }
        if (itemStr.equals("")) {
          itemStr = "-1";
        }
        GameLogService.useCardSet(player.getId(), String.valueOf(cardSetId), itemStr,
            playerItemService.getPlayerItemNum(player, 26));
      } catch (Exception e) {
        log.error(e, e);
      }
      // 推送卡牌信息
      sendCardMes(player);
      return ocso;
    } catch (Throwable e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * Shortens the pack cooldown. Item 79 is used first, one per minute: if it covers the whole
   * cooldown the cooldown ends; otherwise all of it is spent and the cooldown drops by that many
   * minutes. Code 1 marks item 79 was used, code 2 currency, and code 0 nothing paid.
   */
  @Override
  public void speedUp(WorldPlayer player, int cardSetId) {
    PlayerItem playerItem = playerItemService.getPlayerItemByItemId(player.getId(), 79);
    PlayerCard playerCard = getPlayerCard(player.getId());
    boolean isOpen = false;
    // Cooldown is in whole minutes, rounded up. Zero or an expired (negative) cooldown returns
    // early.
    int time = (int) Math.ceil((playerCard.getSetCDTime() - System.currentTimeMillis()) / 60000D);
    int code = 0;
    if (time <= 0) {
      log.info("冷却时间为0， 无需加速");
      return;
    } else if (playerItem != null && playerItem.getNum() > 0) {
      if (time <= playerItem.getNum()) {
        playerItemService.usePlayerItemByItemId(player, 79, time, 99306);
        playerCard.setSetCDTime(System.currentTimeMillis());
        isOpen = true;
      } else {
        int num = playerItem.getNum();
        playerItemService.usePlayerItemByItemId(player, 79, num, 99306);
        playerCard.setSetCDTime(playerCard.getSetCDTime() - (num * 60000L));
      }
      code = 1;
    } else {
      // 没有这个道具，判断是哪种货币，用哪种货币加速
      // 比较cd时间，判定是否收费货币
      int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
      // 每分钟消耗货币后
      int price = operationParamService.getOpenCardSetPrice();
      // Without item 79 the whole cooldown is priced at price per minute in the currency given by
      // getHuobiId.
      if (playerItemService.enoughByItemId(player, huobiId, time * price)) {
        playerItemService.usePlayerItemByItemId(player, huobiId, time * price, 99306);
        playerCard.setSetCDTime(System.currentTimeMillis());
        code = 2;
        isOpen = true;
      } else {
        // Fallback when the balance check fails: the balances of item 1 and, when the currency is
        // not item 1, item 70 are added together and compared with the full price.
        PlayerItem diamond = playerItemService.getPlayerItemByItemId(player.getId(), 1);
        int num = 0;
        if (diamond != null)
          num += diamond.getNum();
        if (huobiId != 1) {
          PlayerItem lizuan = playerItemService.getPlayerItemByItemId(player.getId(), 70);
          if (lizuan != null)
            num += lizuan.getNum();
        }

        if (num >= time * price) {
          playerItemService.usePlayerItemByItemId(player, huobiId, time * price, 99306);
          playerCard.setSetCDTime(System.currentTimeMillis());
          isOpen = true;
          code = 2;
        } else if (num > 0) {
          playerItemService.usePlayerItemByItemId(player, huobiId, num, 99306);
          // 只按已支付的货币折算减少的分钟数
          playerCard.setSetCDTime(playerCard.getSetCDTime() - ((num / price) * 60000L));
          code = 2;
        }
      }
    }
    // 告诉玩家
    SpeedUpOk ok = new SpeedUpOk();
    ok.setCode(code);
    // Remaining seconds are rounded up; a cleared cooldown reports 0.
    ok.setCdTime((int) Math.ceil((playerCard.getSetCDTime() - System.currentTimeMillis()) / 1000D));
    player.sendData(ok);
    // 是否能够开启卡包
    if (isOpen && cardSetId > 0) {
      player.sendData(openCardSet(player, cardSetId));
    }
  }

  /**
   * Keeps the treasury rows of the given reward library: rows whose copy equals copyId when copyId
   * is above zero, otherwise rows whose copy does not exceed topId. It then draws times rows and
   * sums counts per item. Example: three draws returning A with 2, B with 1 and A with 2 give
   * {A:4, B:1}. Returns null on error.
   */
  private Map<Integer, Integer> getParam(int rewardId, int copyId, int topId, int times) {
    try {
      List<CardTreasury> ctList = cacheService.getAll(CardTreasury.class);
      // Walks backwards so that remove(i) never shifts a row that has not been checked yet.
      for (int i = ctList.size() - 1; i >= 0; i--) {
        if (ctList.get(i).getRewardId() != rewardId) {
          ctList.remove(i);
        } else {
          if (copyId > 0) {
            if (ctList.get(i).getCopy() != copyId) {
              ctList.remove(i);
            }
          } else {
            if (ctList.get(i).getCopy() > topId) {
              ctList.remove(i);
            }
          }
        }
      }

      // 处理符合需求的ctList.
      Map<Integer, Integer> param = new HashMap<>();
      for (int i = 0; i < times; i++) {
        // 获取随机值
        CardTreasury ct = getRandomParam(ctList);
        if (null != ct) {
          if (param.containsKey(ct.getItemId())) {
            param.put(ct.getItemId(), param.get(ct.getItemId()) + ct.getCount());
          } else {
            param.put(ct.getItemId(), ct.getCount());
          }
        }
      }
      return param;
    } catch (Throwable e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * Cumulative-rate pick that returns the first row whose running total exceeds the random number,
   * or null when none does, for example on an empty list whose total is 0.
   */
  private CardTreasury getRandomParam(List<CardTreasury> ctList) {
    int tootal = 0;
    for (CardTreasury cardTreasury : ctList) {
      tootal += cardTreasury.getRate();
    }
    int random = ServiceUtils.getRandomNum(0, tootal);
    tootal = 0;
    for (CardTreasury cardTreasury : ctList) {
      tootal += cardTreasury.getRate();
      if (random < tootal) {
        return cardTreasury;
      }
    }
    return null;
  }

  /**
   * Plain sum of card levels over every owned card, without any item lookup.
   */
  @Override
  public int getPlayerCardLevelSum(WorldPlayer worldPlayer) {
    // 获取玩家的卡牌
    PlayerCard playerCard = getPlayerCard(worldPlayer.getId());
    Map<Integer, Card> cardMap = playerCard.getCardMap();
    int levelSum = 0;
    for (Card card : cardMap.values()) {
      levelSum += card.getLevel();
    }
    return levelSum;
  }

  /**
   * Builds a JSON summary. level and num cover only cards whose item is found. qAn holds
   * "quality|level sum" pairs joined by commas, and pstr holds "property|value" pairs from
   * getProperty. Example: quality 2 cards at levels 3 and 1 plus a quality 4 card at level 2 give
   * the pairs 2|4 and 4|2, in HashMap order.
   */
  @Override
  public String cardInfoMes(int playerId) {
    JSONObject json = new JSONObject();
    // 获取玩家卡牌总等级
    PlayerCard playerCard = getPlayerCard(playerId);
    // 获取卡牌等级数
    int level = 0;
    // 获取卡牌品质与等级总和
    Map<Integer, Integer> qualityAndLevel = new HashMap<>();
    Map<Integer, Card> cardMap = playerCard.getCardMap();
    // 卡牌数量
    int num = 0;
    for (Entry<Integer, Card> entry : cardMap.entrySet()) {
      Item item = itemService.getItemById(entry.getKey());
      if (item == null) {
        continue;
      }
      // 卡牌等级数量
      level += entry.getValue().getLevel();
      // 卡牌品质等级总和
      qualityAndLevel.put((int) item.getQuality(),
          MapUtils.getInteger(qualityAndLevel, (int) item.getQuality(), 0)
              + entry.getValue().getLevel());

      num++;
    }
    // 将品质与等级信息拼成字符串
    StringBuilder qAn = new StringBuilder();
    for (Entry<Integer, Integer> entry : qualityAndLevel.entrySet()) {
      if (qAn.length() > 0) {
        qAn.append(",");
      }
      qAn.append(entry.getKey()).append("|").append(entry.getValue());
    }
    // 拼接卡牌属性
    StringBuilder propertySB = new StringBuilder();
    // Expects a non-null map; getProperty returns null only when an exception occurred inside it.
    Map<Integer, Integer> property = getProperty(playerId);
    for (Entry<Integer, Integer> entry : property.entrySet()) {
      if (propertySB.length() > 0) {
        propertySB.append(",");
      }
      propertySB.append(entry.getKey()).append("|").append(entry.getValue());
    }
    json.put("level", level);
    json.put("qAn", qAn.toString());
    json.put("pstr", propertySB.toString());
    json.put("num", num);
    return json.toString();
  }

}
