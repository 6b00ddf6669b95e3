/*
 * Declares order lookups by player id, serial, order number and id, bean save and update, and an
 * order-number check; implementations supply all of the behaviour.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.bean.Order;
import java.util.List;

public interface IOrderService {

	public List<Order> getOrderList(int playerId);

	public Order getOrderBySerial(String serialNum);

	public Order getOrderByOrderNum(String orderNum);

	public Order getOrderById(Integer orderId);

	public void update(BaseBean bean);

	public void save(BaseBean bean);

	public boolean checkOrder(String orderNum);
}
