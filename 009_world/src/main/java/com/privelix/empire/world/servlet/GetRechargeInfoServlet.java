/*
 * Reports a player's recharge totals as JSON for the roleId in the request. It looks up the
 * player, loads that player's orders, sorts a copy by update time and sums the prices of orders
 * whose status is 2 or more. historyTotal covers all such orders. queryTotal covers only those
 * whose update time falls in the inclusive [startTime, endTime] window, and with isList=1 each of
 * those orders is also returned as a list entry. An unknown player, a null order list or any
 * exception produces a code 1 reply from retError, while success gives code 0 with a data object.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Order;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IOrderService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 获取充值信息 
 */
public class GetRechargeInfoServlet extends HttpServlet{

	private Logger log = Logger.getLogger(GetRechargeInfoServlet.class);
	private static final long serialVersionUID = -8830516004585475944L;
	
	/**
	 * Top-level keys shared by the success reply and retError, so both replies have the same outer
	 * shape.
	 */
	private static final String CODE = "code";
	private static final String MSG = "msg";
	private static final String DATA = "data";
	
	/**
	 * Keys inside the data object; LIST is added only when isList was requested.
	 */
	private static final String HISTORY_TOTAL = "history_total";
	private static final String QUERY_TOTAL = "query_total";
	private static final String LIST = "list";
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET is handled exactly like POST, so the parameters may come from the query string
		// either way.
		doPost(req, resp);
	}

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	
    	
    	try{
    		
    		PlayerService playerService = ServiceManager.getManager().getPlayerService();
    		// A missing or non-numeric roleId throws here, and the catch block answers with
    		// "unknow error".
    		int playerId = Integer.valueOf(req.getParameter("roleId"));
    		Player player = playerService.getPlayerById(playerId);
    		if(null == player){
    			log.error(playerId + "not exist");
    			resp.getWriter().append(retError("role not exist"));
    			return;
    		}
    		
    		// With neither bound given, the window is 0 up to the current time, so queryTotal then
    		// covers every counted order updated up to now.
    		long startTime = 0;
    		long endTime = System.currentTimeMillis();
    		boolean isList = false;
    		
    		if(req.getParameter("startTime") != null){
    			startTime = Long.valueOf(req.getParameter("startTime"));
    		}
    		
    		if(req.getParameter("endTime") != null){
    			endTime = Long.valueOf(req.getParameter("endTime"));
    		}
    		
    		// Only the exact value "1" turns the list on; any other value, or none, leaves it off.
    		if(req.getParameter("isList") != null && req.getParameter("isList").equals("1")){
    			isList = true;
    		}
    		
    		IOrderService orderService = ServiceManager.getManager().getOrderService();
    		
    		List<Order> orderList = orderService.getOrderList(playerId);
    		if(orderList == null){
    			log.error(playerId + "get order list is null");
    			resp.getWriter().append(retError("unknow error"));
    			return;	
    		}
    		
    		// Sorting a copy leaves the list returned by the order service in its own order.
    		List<Order> orderTmpList = new ArrayList<>(orderList);
    		
    		float historyTotal = 0;
    		float queryTotal = 0;
    		
    		List<Map<String, Object>> dataList = new ArrayList<>();
    		
    		// Ascending by update time, so list entries come out oldest first.
    		orderTmpList.sort((Order first, Order second) ->
	         first.getUpdateTime().getTime() >= second.getUpdateTime().getTime() ? 1 : -1
    		);
    		
    		Order order = null;
    		
    		for(int i = 0; i < orderTmpList.size(); i ++){
    			
    			order = orderTmpList.get(i);
    			
    			// Orders with status below 2 count toward neither total and never appear in the
    			// list.
    			if(order.getStatus() >= 2){
    				historyTotal += order.getPrice();
    				
    				long timestamp = order.getUpdateTime().getTime();
    				
    				// Both bounds are inclusive, in epoch milliseconds: with startTime=1000 and
    				// endTime=2000, an order updated at 2000 is counted and one updated at 2001 is
    				// not.
    				if(timestamp >= startTime && timestamp <= endTime){
    					queryTotal += order.getPrice();
    					
    					if(isList){
    						
    						Map<String, Object> map = new HashMap<>();
    						map.put("time", timestamp);
    						map.put("order_num", order.getOrderNum());
    						map.put("real_amt", order.getPrice());
    						
    						dataList.add(map);
    					}
    					
    				}
    			}
    			
    			
    		}
    		
    		Map<String, Object> retMap = new HashMap<>();
    		
    		retMap.put(CODE, 0);
    		retMap.put(MSG, "success");
    		
    		Map<String, Object> dataMap = new HashMap<>();
    		dataMap.put(HISTORY_TOTAL, historyTotal);
    		dataMap.put(QUERY_TOTAL, queryTotal);
    		
    		if(isList){
    			// Without isList the reply carries only the two totals.
    			dataMap.put(LIST, dataList);
    		}
    		
    		retMap.put(DATA, dataMap);
    			
    		JSONObject obj = JSONObject.fromObject(retMap);
    		
    		// The success body is written as UTF-8 bytes, and the writer is closed after flushing.
    		ServletOutputStream out = resp.getOutputStream();
            OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
            os.write(obj.toString());
            os.flush();
            os.close();
    		
    	}catch(Exception e){
    		e.printStackTrace();
    		log.error(e, e);
    		resp.getWriter().append(retError("unknow error"));
    		return;	
    	}
    }
    
	/**
	 * Builds the failure body: code 1 plus the given message, serialized to a JSON string.
	 */
	private String retError(String msg){
		Map<String, Object> map = new HashMap<>();
		map.put(CODE, 1);
		map.put(MSG, msg);
		
		JSONObject obj = JSONObject.fromObject(map);
		return obj.toString();
	}
}
