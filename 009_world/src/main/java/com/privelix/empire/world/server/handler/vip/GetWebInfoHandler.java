/*
 * Tells the client in one GetWebInfoOk whether web recharge is open now and what count the VIP
 * service's checkWebRecharge returns for the player. The open flag comes from isInWebOpenTime,
 * which reads a JSON config from the operation parameter service. It checks today's weekday and
 * the current time against that config, and any error there yields false rather than failing the
 * request.
 */
package com.privelix.empire.world.server.handler.vip;

import com.privelix.empire.protocol.data.vip.GetWebInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 获取网页支付开启和可以礼包数量信息
 */
public class GetWebInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetWebInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		try {
			GetWebInfoOk ok = new GetWebInfoOk();
			int count = ServiceManager.getManager().getVipService().checkWebRecharge(wPlayer.getPlayer());
			ok.setOpen(isInWebOpenTime());
			ok.setCount(count);
			wPlayer.sendData(ok);
		}
		catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}

	/**
	 * The config needs a comma-separated "week" list of Calendar.DAY_OF_WEEK numbers (1 is Sunday,
	 * 7 Saturday) and a comma-separated "time" list of H:M-H:M windows; both must match.
	 */
	private boolean isInWebOpenTime() {
		try {
			String webOpenTime = ServiceManager.getManager().getOperationParamService().getWebRechargeOpenTimeConfig();
			if (StringUtils.isEmpty(webOpenTime)) {
				return false;
			}
			JSONObject json = JSONObject.fromObject(webOpenTime);
			String timeConfig = json.getString("time");
			String weekConfig = json.getString("week");
			String[] times = timeConfig.split(",");
			String[] weeks = weekConfig.split(",");
			int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			boolean flag = false;
			// Every entry is compared without stopping early; a non-numeric entry throws and makes
			// the method return false.
			for (String week : weeks) {
				if (Integer.parseInt(week) == dayOfWeek) {
					flag = true;
				}
			}
			if (!flag) {
				return false;
			}
			flag = false;
			Pattern pattern = (Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)"));
			for (String time : times) {
				Matcher matcher = pattern.matcher(time);
				if (!matcher.find()) {
					log.error("网页支付开启时间配置错误");
				}
				int startHour = Integer.parseInt(matcher.group(1));
				int startMinute = Integer.parseInt(matcher.group(2));
				int endHour = Integer.parseInt(matcher.group(3));
				int endMinute = Integer.parseInt(matcher.group(4));
				Date now = new Date();
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				// Each window is rebuilt on today's date: for "20:00-22:30" start is 20:00:00 and
				// end 22:30:00, and now must lie strictly between them.
				cal.set(Calendar.HOUR_OF_DAY, startHour);
				cal.set(Calendar.MINUTE, startMinute);
				Date startDate = cal.getTime();
				// 结束时间为0点时按当天23:59:59处理
				if (endHour == 0) {
					endHour = 23;
					endMinute = 59;
					cal.set(Calendar.SECOND, 59);
				}
				cal.set(Calendar.HOUR_OF_DAY, endHour);
				cal.set(Calendar.MINUTE, endMinute);
				Date endDate = cal.getTime();
				if (startDate.before(now) && endDate.after(now)) {
					flag = true;
					break;
				}
			}
			return flag;
		}
		catch (Exception e) {
			log.error("", e);
		}
		return false;
	}

}
