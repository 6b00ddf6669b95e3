/*
 * Reads and writes Order beans through the cache service: lists by player, lookups by serial
 * number, order number or id, plain update and save, and an existence check by order number. Each
 * failure is logged and swallowed, and the lookups then return null. getOrderBySerial also ignores
 * orders created more than one day ago.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Order;
import com.privelix.empire.world.server.service.base.IOrderService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.OrderService")
public class OrderService
  implements IOrderService
{
  Logger log = Logger.getLogger(OrderService.class);

  /**
   * Order status codes; this class never reads them.
   */
  public static final int ORDER_STATUS_INIT = 0;
  public static final int ORDER_STATUS_BACK = 1;
  public static final int ORDER_STATUS_GRANT = 2;
  public static final int ORDER_STATUS_CALL = 3;

  @Autowired
  @Qualifier("com.privelix.cache.service.impl.CacheService")
  ICacheService cacheService;

  @Override
  public List<Order> getOrderList(int playerId)
  {
    Map param = new HashMap();
    param.put("playerId", Integer.valueOf(playerId));
    try {
      // Returns null, not an empty list, when the cache call fails.
      return this.cacheService.getBeanList(Order.class, new Map[] { param });
    } catch (Throwable e) {
      this.log.error("", e);
    }return null;
  }

  @Override
  public Order getOrderBySerial(String serialNum)
  {
    Map param = new HashMap();
    param.put("serialNum", serialNum);
    try {
      List<Order> orderList = this.cacheService.getBeanList(Order.class, new Map[] { param });

      Calendar nowData = Calendar.getInstance();
      // Calendar field 6 is DAY_OF_YEAR, so this sets the cutoff one day before now.
      nowData.add(6, -1);
      for (Order order : orderList) {
        // Returns the first order, in list order, created after the cutoff. For example, an order
        // made 30 hours ago is skipped. A null create time throws, which is caught, and the method
        // returns null.
        if (order.getCreateTime().getTime() > nowData.getTimeInMillis()) {
          return order;
        }
      }
    } catch (Throwable e) {
      this.log.error("", e);
    }
    return null;
  }

  @Override
  public Order getOrderByOrderNum(String orderNum)
  {
    Map param = new HashMap();
    param.put("orderNum", orderNum);
    try {
      // Looks up a single bean whose orderNum field equals the given value.
      return (Order)this.cacheService.getBean(Order.class, new Map[] { param });
    } catch (Throwable e) {
      this.log.error("", e);
    }return null;
  }

  @Override
  public Order getOrderById(Integer orderId)
  {
    try {
      return (Order)this.cacheService.getBean(Order.class, orderId);
    } catch (Throwable e) {
      this.log.error("", e);
    }return null;
  }

  @Override
  public void update(BaseBean bean)
  {
    try {
      this.cacheService.update(bean);
    } catch (Throwable e) {
      this.log.error("", e);
    }
  }

  @Override
  public void save(BaseBean bean)
  {
    try {
      this.cacheService.add(bean);
    } catch (Throwable e) {
      this.log.error("", e);
    }
  }

  @Override
  public boolean checkOrder(String orderNum) {
    // Null or empty order numbers return false without a cache query.
    if ((orderNum == null) || ("".equals(orderNum)))
      return false;
    Order order = getOrderByOrderNum(orderNum);
    // A failed lookup also gives false, because getOrderByOrderNum returns null on error.
    if (order != null) {
      return true;
    }
    return false;
  }
}
