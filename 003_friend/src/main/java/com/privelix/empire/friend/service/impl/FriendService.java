/*
 * Routes cross-server friend and ShuangXiu messages between game servers and holds the ones whose
 * target server is offline. sendDataToServer sends at once when the session service has a session
 * for the target id and otherwise appends the message to crossFriendDelayEventList.
 * sendDelayDataToServer later drains the entries whose target equals a given server id, after
 * resolving merged servers through the COMBINED_SERVERID Redis hash. saveDelayMsgToRedis and
 * initDelayMsgFromRedis move that list to and from four per-type Redis lists so it can survive a
 * restart.
 */
package com.privelix.empire.friend.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.friend.service.ISessionService;
import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.empire.protocol.data.friend.CrossAddShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossApproveFriend;
import com.privelix.empire.protocol.data.friend.CrossApproveFriendOk;
import com.privelix.empire.protocol.data.friend.CrossApproveShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossDeleteFriend;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuAddValue;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuClose;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 跨服好友服务
 * 
 */
public class FriendService {

	private Logger log = Logger.getLogger(FriendService.class);
	
	/** 存储玩家的serverId key: PLAYER:SERVERID */
	public static final String PLAYER_SERVERID = "PLAYER:SERVERID";
	
	/**存储玩家合服后的serverId key: COMBINED:SERVERID*/
	public static final String COMBINED_SERVERID = "COMBINED:SERVERID";
	
	/**存储跨服好友列表延迟消息 key:FRIEND:DELAY:MSG:ADD **/
	public static final String FRIEND_DELAY_MSG_ADD = "FRIEND:DELAY:MSG:ADD";
	/**存储跨服好友列表延迟消息 key:FRIEND:DELAY:MSG:APPROVE **/
	public static final String FRIEND_DELAY_MSG_APPROVE = "FRIEND:DELAY:MSG:APPROVE";
	/**存储跨服好友列表延迟消息 key:FRIEND:DELAY:MSG:APPROVEOK **/
	public static final String FRIEND_DELAY_MSG_APPROVEOK = "FRIEND:DELAY:MSG:APPROVEOK";
	/**存储跨服好友列表延迟消息 key:FRIEND:DELAY:MSG:DELETE**/
	public static final String FRIEND_DELAY_MSG_DELETE = "FRIEND:DELAY:MSG:DELETE";
	
	//记录跨服好友消息延迟处理对象
	public final List<AbstractData> crossFriendDelayEventList = new ArrayList<AbstractData>();

	/**
	 * Returns the live list itself, not a copy; sendDataToServer and sendDelayDataToServer add to
	 * and remove from it directly.
	 */
	public List<AbstractData> getCrossfrienddelayeventlist() {
		return crossFriendDelayEventList;
	}
	
	/**
	 * A server counts as open only when the session service holds a session under exactly this id
	 * string. No combined-server mapping is applied here.
	 */
	public boolean isServerOpen(String serverId){
		ISession iSession = ServiceManager.getManager().getSessionService().getSession(serverId);
		return iSession!=null;
	}
	
	/**
	 * Appends each queued message as JSON to a Redis list chosen by its type. Only the four friend
	 * types get a key; ShuangXiu and upgrade messages leave key null and are not written. The
	 * in-memory list is not cleared, so a second call appends the same entries again.
	 */
	public void saveDelayMsgToRedis(){
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		try {
			Iterator<AbstractData> it = crossFriendDelayEventList.iterator();
			while(it.hasNext()){
				AbstractData absData = it.next();
				String dataStr = null;
				String key = null;
				if(absData instanceof com.privelix.empire.protocol.data.friend.CrossAddFriend
						){
					key = FRIEND_DELAY_MSG_ADD;
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossApproveFriend){
					key = FRIEND_DELAY_MSG_APPROVE;
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossApproveFriendOk){
					key = FRIEND_DELAY_MSG_APPROVEOK;
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossDeleteFriend){
					key = FRIEND_DELAY_MSG_DELETE;
				}
				// Every entry is serialised whether or not it got a key. A JsonProcessingException
				// on any entry ends the loop, so the entries after it are not saved.
				dataStr = JsonUtil.getJsonString(absData);
				if(null!=key && null!=dataStr){
					redisService.addList(key, dataStr);
				}
			}
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			log.info("Save delay msg to redis error >>> JsonProcessingException,crossFriendMap size: "+crossFriendDelayEventList.size());
		}
	}
	
	/**
	 * Reads each of the four Redis lists in full (range 0 to -1) and rebuilds typed messages. They
	 * are appended to the in-memory list in the order add, approve, approve-ok, delete.
	 */
	public void initDelayMsgFromRedis(){
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		List<String> addStr = redisService.getList(FRIEND_DELAY_MSG_ADD, 0l, -1);
		List<String> approveStr = redisService.getList(FRIEND_DELAY_MSG_APPROVE, 0l, -1);
		List<String> approveOkStr = redisService.getList(FRIEND_DELAY_MSG_APPROVEOK, 0l, -1);
		List<String> deleteStr = redisService.getList(FRIEND_DELAY_MSG_DELETE, 0l, -1);
		
		try {
			for(String str : addStr){
				AbstractData add = JsonUtil.readValue(str,CrossAddFriend.class);
				crossFriendDelayEventList.add(add);
			}
			
			for(String str : approveStr){
				AbstractData approve = JsonUtil.readValue(str,CrossApproveFriend.class);
				crossFriendDelayEventList.add(approve);
			}
			
			for(String str : approveOkStr){
				AbstractData approveOk = JsonUtil.readValue(str,CrossApproveFriendOk.class);
				crossFriendDelayEventList.add(approveOk);
			}
			
			for(String str : deleteStr){
				AbstractData delete = JsonUtil.readValue(str,CrossDeleteFriend.class);
				crossFriendDelayEventList.add(delete);
			}
			
			// The keys are deleted only after every string has parsed. If any parse fails, a catch
			// block runs, all four keys stay in Redis and the entries already added stay in
			// memory, so a later load would add them again.
			redisService.delKeys(FRIEND_DELAY_MSG_ADD);
			redisService.delKeys(FRIEND_DELAY_MSG_APPROVE);
			redisService.delKeys(FRIEND_DELAY_MSG_APPROVEOK);
			redisService.delKeys(FRIEND_DELAY_MSG_DELETE);
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * The online check uses the raw serverId with no combined-server lookup. A message for an
	  * offline target joins the shared delay list, which has no expiry or size limit.
	  */
	 public void sendDataToServer(AbstractData data,int serverId){
		 ISessionService sessionService = ServiceManager.getManager().getSessionService();
		 boolean isServerOpen = ServiceManager.getManager().getFriendService().isServerOpen(String.valueOf(serverId));
		 if(isServerOpen){
			 sessionService.sendMessageToServer(data, String.valueOf(serverId));
		 }else{
			 ServiceManager.getManager().getFriendService().getCrossfrienddelayeventlist().add(data);
		 }
	 }
	 
	 /**
	  * Delivers the queued messages meant for the server whose id is pServerId. pServerId must
	  * parse as an int, or a NumberFormatException is thrown before anything is sent.
	  */
	 public void sendDelayDataToServer(String pServerId){
		 IRedisService redisService = ServiceManager.getManager().getRedisService();
		 int serverId = Integer.parseInt(pServerId);  
		 List<AbstractData> crossEventDataList = ServiceManager.getManager().getFriendService().getCrossfrienddelayeventlist();
		 Iterator<AbstractData> it = crossEventDataList.iterator();
		 while(it.hasNext()){
				AbstractData absData = it.next();
				// Message types not matched below keep 0 as their target.
				int targetServerId = 0;
				if(absData instanceof com.privelix.empire.protocol.data.friend.CrossAddFriend
						){
					com.privelix.empire.protocol.data.friend.CrossAddFriend cAddFriend = (com.privelix.empire.protocol.data.friend.CrossAddFriend) absData;
					targetServerId = cAddFriend.getTargetServerId();
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossApproveFriend){
					CrossApproveFriend cApproveFriend = (CrossApproveFriend) absData;
					targetServerId = cApproveFriend.getTargetServerId();
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossApproveFriendOk){
					CrossApproveFriendOk cApproveFriendOk = (CrossApproveFriendOk) absData;
					targetServerId = cApproveFriendOk.getPlayerServerId();
				}else if(absData instanceof com.privelix.empire.protocol.data.friend.CrossDeleteFriend){
					CrossDeleteFriend cDeleteFriend = (CrossDeleteFriend) absData;
					targetServerId = cDeleteFriend.getTargetServerId();
				}else if(absData instanceof CrossAddShuangXiu){
					targetServerId = ((CrossAddShuangXiu) absData).getServerId();
				}else if(absData instanceof CrossApproveShuangXiu){
					targetServerId = ((CrossApproveShuangXiu) absData).getToServerId();
				}else if(absData instanceof CrossShuangXiuAddValue){
					targetServerId = ((CrossShuangXiuAddValue) absData).getToServerId();
				}else if(absData instanceof CrossShuangXiuClose){
					targetServerId = ((CrossShuangXiuClose) absData).getToServerId();
				}
				// 合服后的服务器以合并后的serverId为准
				String combinedId = redisService.getHashValue(COMBINED_SERVERID, String.valueOf(targetServerId));
				if(null!=combinedId){
					targetServerId = Integer.parseInt(combinedId);
				}
				if(targetServerId==serverId){
					ServiceManager.getManager().getSessionService().sendMessageToServer(absData, pServerId);
					// Removing through the iterator keeps the traversal valid. Entries for other
					// servers stay in the list for a later call.
					it.remove();
				}
		 }
		 
	 }
	
}
