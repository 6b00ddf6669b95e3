/*
 * Builds a profile for the player with the given name: account age, combat stats, win rate, up to
 * three friends, marriage details, fashion item count and the title in use. It queries the player,
 * friend, marry, item and title services in turn and writes one UTF-8 JSON object with "status"
 * true. An unknown name or any exception yields "status" false and a message instead.
 */
package com.privelix.empire.world.servlet;

import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 获取玩家的消息
 */
public class GetPlayerMessServlet extends HttpServlet {

	private static final long serialVersionUID = 1911747458628093909L;
	private Logger log = Logger.getLogger(GetPlayerMessServlet.class);

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		JSONObject json = new JSONObject();

		try {
			// String.valueOf turns a missing parameter into the text "null", so the lookup runs
			// with that name instead of with null.
			String playerName = String.valueOf(req.getParameter("playerName"));
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			Player player = playerService.getPlayerByName(playerName);
			if (null != player) {
				Date createTime = player.getCreateTime();
				// day is the difference in days between now and the creation time, as computed by
				// DateUtil.compareDateOnDay.
				int compareDateOnDay = DateUtil.compareDateOnDay(new Date(), createTime);
				int fight = player.getFight();
				int battlePalyNum = player.getBattlePalyNum();
				int battleWinNum = player.getBattleWinNum();
				int rate = 0;
				String name = player.getName();
				if (battlePalyNum > 0) {
					// Win rate is a whole percentage truncated by integer division: 7 wins in 9
					// battles gives 700 / 9 = 77. With no battles the rate stays 0 and no division
					// happens.
					rate = battleWinNum * 100 / battlePalyNum;
				}

				Set<Friend> friendSet = ServiceManager.getManager().getFriendService().getAllFriendList(player.getId()).getFriendSet();
				List<Friend> list = new ArrayList<Friend>();
				list.addAll(friendSet);
				// Friends are sorted ascending by getFriendNum, so the smallest values come first.
				Collections.sort(list, new Comparator<Friend>() {
					@Override
					public int compare(Friend f1, Friend f2) {
						return f1.getFriendNum() - f2.getFriendNum();
					}
				});
				List<String> friendNumAndName = new ArrayList<String>();
				int i = 0;
				// i counts only friends actually added, so skipped entries don't use up a slot.
				// The loop stops once three are collected, each as "name|friendNum".
				for (Friend friend : list) {
					if (i >= 3) {
						break;
					}
					PlayerSocialInfo playerSocialInfo = playerService.getPlayerSocialInfo(friend.getFriendId());
					if (playerSocialInfo == null) {
						continue;
					}
					if (friend.getIsApply()) {
						continue;
					}
					String s = playerSocialInfo.getName() + "|" + friend.getFriendNum();
					friendNumAndName.add(s);
					i++;
				}

				//姻缘信息
				Player couple = playerService.getPlayerById(player.getCoupleId());
				// Marriage fields default to zero and the empty string, and those defaults are
				// what the reply carries when no completed marriage is found.
				MarryRecord marryRecord = null;
				long marryTime = 0;
				int loveLevel = 0;
				int loveNum = 0;
				String coupleName = "";
				IMarryService marryService = ServiceManager.getManager().getMarryService();
				// When sex is 0 the record is looked up with the player's ID first, otherwise with
				// the couple's ID first. If the couple ID matches no player, no record is fetched
				// at all.
				if (couple != null && player.getSex() == 0) {
					marryRecord = marryService.getMarryRecord(player.getId(), couple.getId());
				} else if(couple != null) {
					marryRecord = marryService.getMarryRecord(couple.getId(), player.getId());
				}
				// Details are filled only when the marry mark is 2 and a date is present. couple
				// is non-null here because a record is fetched only when a couple exists.
				if (marryRecord != null && marryRecord.getMarryMark() == 2 && marryRecord.getMarryDate() != null) {
					marryTime = marryRecord.getMarryDate().getTime();
					loveLevel = marryRecord.getLoveLevel();
					loveNum = marryRecord.getLoveExp();
					coupleName = couple.getName();
				}
				
				//时装信息
				PlayerItemInfo playerItemInfo = ServiceManager.getManager().getPlayerItemService().getPlayerItemInfoByPlayer(player.getId());
				List<PlayerItem> playerItemList =playerItemInfo.getPlayerItemList();
				int fashionNum = 0;
				// Counts held item entries whose item definition is marked as fashion; entries
				// without a definition are ignored.
				for(PlayerItem pi : playerItemList){
					Item item = pi.getItem();
					if(item != null && item.isFashion()){
						fashionNum++;
					}
				}
				//称号
				String usingTitle = ServiceManager.getManager().getTitleService().getUsingTitle(player.getId());
				
				json.put("sex", player.getSex());
				json.put("createTime", createTime.getTime());
				json.put("day", compareDateOnDay);
				json.put("fight", fight);
				json.put("battlePalyNum", battlePalyNum);
				json.put("battleWinNum", battleWinNum);
				json.put("rate", rate);
				json.put("name", name);

				json.put("friendNumAndName", friendNumAndName);
				// "marry" is 1 whenever a record was found, even if its mark was not 2 and the
				// detail fields kept their defaults.
				json.put("marry", (marryRecord == null) ? 0 : 1);
				json.put("marryTime", marryTime);
				json.put("loveLevel", loveLevel);
				json.put("loveNum", loveNum);
				json.put("coupleName", coupleName);
				json.put("fashionNum", fashionNum);
				json.put("usingTitle", usingTitle);
				
				json.put("status", true);
			} else {
				log.info("player is null ! playerName = "+playerName);
				json.put("status", false);
				json.put("message", "不存在玩家名字：" + playerName);
			}
		} catch (Exception e) {
			log.error(e, e);
			json.put("message", "数据格式填写错误 或 服务器内部错误");
			json.put("status", false);
		}

		// The reply is always HTTP 200 with a text/html content type; the outcome is carried in
		// "status".
		resp.setContentType("text/html");
		resp.setStatus(HttpServletResponse.SC_OK);
		ServletOutputStream out = resp.getOutputStream();
		OutputStreamWriter os = new OutputStreamWriter(out, "utf-8");
		os.write(json.toString());
		os.flush();
		os.close();
	}
}
