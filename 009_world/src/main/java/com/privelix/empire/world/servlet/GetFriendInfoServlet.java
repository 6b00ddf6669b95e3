/*
 * Finds a player by numeric ID, or by name when the parameter is not all digits. It fetches the
 * player's friend set, resolves every friend's social info in one batch and writes the accepted
 * friends as a JSON array. Unknown players and exceptions produce a JSON object with "status"
 * false and a "message" instead. The json variable picks between the two reply shapes: it stays
 * null only on the success path.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 获取角色ID 所有好友信息对象
 */
public class GetFriendInfoServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(GetFriendInfoServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = null;
		List<PlayerSocialInfo> friendInfoList = new ArrayList<PlayerSocialInfo>();

		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			String playerId = req.getParameter("playerId");

			Player player = null;
			// isNumeric accepts an empty string because its pattern allows zero digits, and
			// Integer.valueOf("") then throws into the catch block. A null parameter makes the
			// matcher throw as well.
			if (isNumeric(playerId)) {
				player = playerService.getPlayerById(Integer.valueOf(playerId));
			} else {
				player = playerService.getPlayerByName(playerId);
			}
			if (null != player) {
				FriendInfo friendInfo = ServiceManager.getManager().getFriendService()
						.getAllFriendList(player.getId());
				Set<Friend> friendSet = friendInfo.getFriendSet();

				// Friend IDs are collected as strings so a single batch call can fetch every
				// friend's social info, instead of one lookup per friend.
				String[] hashKeys = new String[friendSet.size()];
				int i = 0;
				for (Friend friend : friendSet) {
					hashKeys[i] = String.valueOf(friend.getFriendId());
					i++;
				}
				Map<Integer, PlayerSocialInfo> playerMap = playerService
						.getPlayerSocialInfoMap(hashKeys);
				for (Friend friend : friendSet) {
					int friendId = friend.getFriendId();
					PlayerSocialInfo playerInfo = playerMap.get(friendId);
					// Friends with no entry in the social info map are dropped silently.
					if (playerInfo == null)
						continue;
					// Entries whose getIsApply is true are skipped, so only settled friendships
					// are listed.
					if (friend.getIsApply())
						continue;
					friendInfoList.add(playerInfo);
				}
			} else {
				log.info("player is null ! playerId = " + playerId);
				json = new JSONObject();
				json.put("status", false);
				json.put("message", "不存在玩家ID：" + playerId);
			}
		} catch (Exception e) {
			log.error(e, e);
			json = new JSONObject();
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("status", false);
		}

		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		// A non-null json means an error or unknown player; otherwise the list is written as an
		// array, which is [] when no friend qualifies.
		if (json != null) {
			os.write(json.toString());
		} else {
			os.write(JSONArray.fromObject(friendInfoList).toString());
		}
		os.flush();
		os.close();
	}

	/**
	 * Matches only strings made wholly of ASCII digits: "123" passes, "12a" fails, and "" passes
	 * because * allows zero repeats.
	 */
	public boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

}
