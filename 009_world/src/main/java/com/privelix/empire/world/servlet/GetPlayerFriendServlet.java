/*
 * Lists a role's accepted friends with each friend's name, server ID and server name, plus the
 * role's registration time. The player service supplies the role and a batched map of friend
 * social info, and the friend service supplies the friend set. A Redis hash maps server IDs to
 * server names. Success returns code 0 with the list under "data"; an unknown role or any
 * exception returns code 1 through retError.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class GetPlayerFriendServlet extends HttpServlet{
	private Logger log = Logger.getLogger(GetPlayerFriendServlet.class);
	private static final long serialVersionUID = 4235615424260969293L;
	
	/**
	 * Keys for the success map; retError writes its own literal "code" and "msg" keys.
	 */
	private static final String CODE = "code";
	private static final String MSG = "msg";
	private static final String DATA = "data";
	
	private static final String REGISTER_TIME = "register_time";
	/**
	 * Redis hash whose fields are server IDs as strings and whose values are server names.
	 */
	private static final String SERVICE_INFO = "SERVICE:INFO";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		try{
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			int playerId = Integer.valueOf(req.getParameter("roleId"));
			Player p = playerService.getPlayerById(playerId);
			if(null == p) {
				log.error(playerId+ "not exist");
				// An unknown role gets code 1 with "role not exist", written through the response
				// writer, and processing stops here.
				resp.getWriter().append(this.retError("role not exist"));
				return;
			}
			IFriendService friendService = ServiceManager.getManager().getFriendService();
			FriendInfo friendInfo = friendService.getAllFriendList(playerId);
			Set<Friend> friendSet = friendInfo.getFriendSet();
			
			// IDs are gathered as strings for the single batch lookup of social info below.
			String[] hashKeys = new String[friendSet.size()];
			int i = 0;
			for(Friend f : friendSet){
				hashKeys[i] = String.valueOf(f.getFriendId());
				i++;
			}
			
			List<Map<String, Object>> dataList = new ArrayList<>();
			Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys);
			for (Friend f : friendSet) {
				// Pending entries (getIsApply true) and friends without social info are left out
				// of the data list.
				if(f.getIsApply())
					continue;
				int friendId = f.getFriendId();
				PlayerSocialInfo player = playerMap.get(friendId);
				if(null == player)
					continue;
				// Server ID and name are fetched per friend, so n listed friends cost n player
				// service calls and n Redis reads.
				int serverId = playerService.getPlayerServerId(friendId);
				IRedisService redisService = ServiceManager.getManager().getRedisService();
				String serverName = redisService.getHashValue(SERVICE_INFO, String.valueOf(serverId));
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("roleid", friendId);
				data.put("rolename", player.getName());
				data.put("serverid", serverId);
				data.put("servername", serverName);
				dataList.add(data);
			}
			
			Map<String, Object> retMap = new HashMap<String, Object>();
			retMap.put(CODE, 0);
			retMap.put(MSG, "success");
			retMap.put(DATA, dataList);
			// register_time is the role's creation time as epoch milliseconds, from Date.getTime.
			retMap.put(REGISTER_TIME, p.getCreateTime().getTime());
			
			// JSON-lib turns the list of maps under "data" into an array of objects with roleid,
			// rolename, serverid and servername keys.
			JSONObject obj = JSONObject.fromObject(retMap);
			ServletOutputStream out = resp.getOutputStream();
			OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
			os.write(obj.toString());
			os.flush();
			os.close();
		}catch(Exception e){
			e.printStackTrace();
			log.error(e, e);
			resp.getWriter().append(this.retError("unknow error"));
		}
	
	}

	/**
	 * Builds the failure body with code 1 and the given message; every error in this servlet
	 * shares code 1, and only the text differs.
	 */
	private String retError(String msg){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", 1);
		map.put("msg", msg);
		JSONObject obj = JSONObject.fromObject(map);
		return obj.toString();
	}
	
}
