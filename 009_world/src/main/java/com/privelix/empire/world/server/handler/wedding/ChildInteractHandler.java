/*
 * Handles a request to stroke (operation type 1) or play with (any other type) a bear child. It
 * first confirms that the child belongs to the player or the player's spouse. Each parent sex is
 * limited to one interaction of each kind per calendar day, and playing also costs configured
 * items. Care value is then added, logged and saved, and the result is sent to the player and to
 * an online spouse.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.ChildInteract;
import com.privelix.empire.protocol.data.wedding.ChildInteractOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.DateUtil;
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

import java.util.Date;

/**
 * 小熊交互请求
 *
 */
public class ChildInteractHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// With no player bound to the session, the request is dropped and no reply is sent.
		if (wPlayer == null) {
			return;
		}

		// 获取请求数据
		ChildInteract req = (ChildInteract) data;

		IChildService childService = ServiceManager.getManager().getChildService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

		// A missing child leaves ownChild false, so an unknown id gets the same generic error as
		// someone else's child.
		PlayerChildInfo playerChildInfo = childService.getPlayerChildInfoById(req.getChildId());
		// Only the player's own child or the spouse's may be stroked or played with.
		boolean ownChild = false;
		if (playerChildInfo != null) {
			for (PlayerChildInfo childInfo : childService.getAllChildWithCouple(wPlayer)) {
				if (childInfo.getId() == playerChildInfo.getId()) {
					ownChild = true;
					break;
				}
			}
		}
		if (!ownChild) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

		BearConfig bearConfig = BearConfig.getInstance();
		Date now = new Date();

		int addValue = 0;
		// Only the value 1 means stroking; every other operation type takes the play branch.
		if (req.getOperatonType() == 1) {// 抚摸
			// Interaction dates are kept separately per parent sex, so each parent has their own
			// daily limit.
			Date lastStorkeDate = playerChildInfo.getLastStrokeDate(wPlayer.getSex());
			if (DateUtil.isSameDayNew(lastStorkeDate, now)) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "STOKE_CHILD_LIMIT"));
			}
			// A last stroke exactly one day ago earns the continuous bonus. A gap of two or more
			// days, or no earlier stroke (null), earns the base care.
			if (lastStorkeDate != null && DateUtil.differentDays(lastStorkeDate, now) == 1) {
				addValue = bearConfig.getStrokeContinousAddCare();
			} else {
				addValue = bearConfig.getStrokeAddCare();
			}

			// The new date is written only after the daily check passes, so a refused request
			// leaves the limit unchanged.
			playerChildInfo.setLastStrokeDate(wPlayer.getSex(), now);
		} else {// 玩耍
			Date lastPlayDate = playerChildInfo.getLastPlayDate(wPlayer.getSex());
			if (DateUtil.isSameDayNew(lastPlayDate, now)) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "PLAY_WITH_CHILD_LIMIT"));
			}
			// 校验道具是否足够
			for (ServiceUtils.ParamInfo paramInfo : bearConfig.getPlayerCarCost()) {
				if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
					throw new ProtocolException(data,
							GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
				}
			}
			// 扣除道具
			for (ServiceUtils.ParamInfo paramInfo : bearConfig.getPlayerCarCost()) {
				playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(),
						11029);
			}
			// The streak rule matches stroking: yesterday gives the continuous play bonus,
			// anything else gives the base bonus.
			if (lastPlayDate != null && DateUtil.differentDays(lastPlayDate, now) == 1) {
				addValue = bearConfig.getPlayContinousAddCare();
			} else {
				addValue = bearConfig.getPlayAddCare();
			}

			playerChildInfo.setLastPlayDate(wPlayer.getSex(), now);
		}

		Player player = wPlayer.getPlayer();
		// The care value is read before and after the add, so the log records the value that
		// addCareValue actually stored.
		int oldCareValue = playerChildInfo.getCareValue(player.getSex());
		playerChildInfo.addCareValue(player.getSex(), addValue);
		int newCareValue = playerChildInfo.getCareValue(player.getSex());
		childService.childCareLog(player.getId(), playerChildInfo.getId(), 180004, addValue,
				oldCareValue, newCareValue);

		// The child is saved only after both the date and the care changes are applied.
		childService.updatePlayerChildInfo(playerChildInfo);

		ChildInteractOk ok = new ChildInteractOk();
		ok.setChildId(req.getChildId());
		ok.setOperatonType(req.getOperatonType());
		// The player's reply carries the values for the player's own sex.
		ok.setCareValue(playerChildInfo.getCareValue(wPlayer.getSex()));
		ok.setX(req.getX());
		ok.setY(req.getY());
		ok.setPlayCar(playerChildInfo.isPlayCarToday(wPlayer.getSex()) ? 1 : 0);
		ok.setTouch(playerChildInfo.isTouchToday(wPlayer.getSex()) ? 1 : 0);
		// 发送玩家操作结果
		wPlayer.sendData(ok);
		// 通知在线的配偶
		int coupleId = wPlayer.getPlayer().getCoupleId();
		if (coupleId != 0) {
			WorldPlayer couple = ServiceManager.getManager().getPlayerService().getWorldPlayerById(coupleId);
			if (couple != null && couple.isOnline()) {
				// The spouse's sex is the opposite one: 0 becomes 1, and any other value becomes
				// 0.
				byte coupleSex = (wPlayer.getSex() == 0 ? (byte) 1 : (byte) 0);
				// The same message object is reused and overwritten with the spouse's per-sex
				// values before it is sent to the spouse.
				ok.setCareValue(playerChildInfo.getCareValue(coupleSex));
				ok.setPlayCar(playerChildInfo.isPlayCarToday(coupleSex) ? 1 : 0);
				ok.setTouch(playerChildInfo.isTouchToday(coupleSex) ? 1 : 0);
				couple.sendData(ok);
			}
		}
	}

}
