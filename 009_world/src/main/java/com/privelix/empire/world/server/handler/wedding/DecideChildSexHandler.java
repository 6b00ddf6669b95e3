/*
 * Handles naming a bear child and choosing its sex, once the child is confirmed to belong to the
 * player or the spouse. checkName returns a status code. Only status 1 applies changes: items are
 * charged if the sex changes, then the status, start time, name, exp and next check date are set
 * and saved. The reply always carries the status and the seconds remaining, which are 0 when the
 * name is refused.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.DecideChildSex;
import com.privelix.empire.protocol.data.wedding.DecideChildSexOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * 决定小孩性别
 *
 */
public class DecideChildSexHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		// 获取请求数据
		DecideChildSex req = (DecideChildSex) data;

		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IChildService childService = ServiceManager.getManager().getChildService();

		// The home is fetched here because getBearLeaveTime needs it later to compute the bear
		// duration.
		PlayerChildHomeInfo playerChildHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
		PlayerChildInfo playerChildInfo = childService.getPlayerChildInfoById(req.getChildId());
		// Only the player's own child or the spouse's is found; any other is refused as not found.
		if (playerChildInfo != null) {
			boolean ownChild = false;
			for (PlayerChildInfo childInfo : childService.getAllChildWithCouple(wPlayer)) {
				if (childInfo.getId() == playerChildInfo.getId()) {
					ownChild = true;
					break;
				}
			}
			if (!ownChild) {
				playerChildInfo = null;
			}
		}

		BearConfig bearConfig = BearConfig.getInstance();
		// A missing child and a child outside the couple both end here with NO_CHILDREN_FIND.
		if (playerChildInfo == null) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_CHILDREN_FIND"));
		}
		int status = checkName(req.getName());
		long leaveTime = 0;
		// Any status other than 1 skips all changes and item charges, and still sends a reply.
		if (status == 1) {
			// Keeping the current sex is free; switching it costs the configured items.
			if (playerChildInfo.getSex() != req.getSex()) {
				for (ServiceUtils.ParamInfo paramInfo : bearConfig.getTranssexCost()) {
					if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
						throw new ProtocolException(data,
								GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
					}
				}
				// 扣除道具
				for (ServiceUtils.ParamInfo paramInfo : bearConfig.getTranssexCost()) {
					playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(),
							11023);
				}
				playerChildInfo.setSex(req.getSex());
			}
			playerChildInfo.setStatus(2);
			playerChildInfo.setBearStartTime(System.currentTimeMillis());
			playerChildInfo.setName(req.getName());
			playerChildInfo.setExp(1);
			// leaveTime is in milliseconds, and the next check is due that long after now.
			leaveTime = childService.getBearLeaveTime(playerChildHomeInfo, playerChildInfo);
			playerChildInfo.setNextCheckDate(new Date(System.currentTimeMillis() + leaveTime));
			childService.updatePlayerChildInfo(playerChildInfo);
		}

		DecideChildSexOk ok = new DecideChildSexOk();
		ok.setChildId(req.getChildId());
		// Integer division truncates the milliseconds, so 90500 ms is reported as 90 seconds.
		ok.setLastTime((int) (leaveTime / 1000));
		ok.setStatus(status);
		childService.pushData(wPlayer, ok);
	}

	/**
	 * 校验小孩名字
	 *
	 * @param name
	 */
	private int checkName(String name) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		try {
			// Length is measured in GBK bytes, where a Chinese character takes 2 bytes. An empty
			// name gives 4. Six Chinese characters make exactly 12 bytes and pass, while seven
			// make 14 and give 5.
			if (name.getBytes("gbk").length == 0) {
				return 4;
			}
			if (name.getBytes("gbk").length > 12) {
				return 5;
			}
		} catch (UnsupportedEncodingException e) {
			redisService.deleteName(PlayerChildInfo.class, new String[] { name });
		}

		// 字符正则表达式校验
		if (!ServiceUtils.checkString(name)) {
			return 3;
		}
		if (name.length() < 1) {
			return 6;
		}
		// 含非法字符
		if (KeywordsUtil.isInvalidName(name.toLowerCase())) {
			return 3;
		}
		String newName = KeywordsUtil.filterKeywords(name);
		// If keyword filtering changes any character, the name contains a filtered word and is
		// refused with 3.
		if (!newName.equals(name)) {
			return 3;
		}

		// 纯数字昵称
		if (ServiceUtils.isNumeric(name)) {
			return 7;
		}
		// 昵称重复
		synchronized (this) {
			if (redisService.existsAndAdd(Player.class, name)) {
				return 2;
			}
			if (redisService.existsAndAdd(PlayerChildInfo.class, name)) {
				return 2;
			}
		}
		return 1;
	}

}
