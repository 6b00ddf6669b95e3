/*
 * Sends the player the full list of their mall mails as one MallMailOk. Each mail's fields are
 * copied into parallel lists, so index i in every reply array describes the same mail, in the
 * order getMallMail returns them. Only mails with status 5 get a cost string from the mall
 * service. All others get an empty string at that index, which keeps the arrays aligned.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.MallMailOk;
import com.privelix.empire.world.bean.MallMail;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MallMailHandler implements IDataHandler {
	/**
	 * Send times go out as text in year-month-day hour:minute:second form, using this one
	 * formatter instance for every call on the handler.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		PlayerMall playerMallMail = ServiceManager.getManager().getMallService().getPlayerMall(player.getPlayer());
		List<MallMail> allMallMail = playerMallMail.getMallMail();
		MallMailOk ok = new MallMailOk();
		List<Integer> mailid = new ArrayList<Integer>();
		List<Integer> status = new ArrayList<Integer>();
		List<String> sender = new ArrayList<String>();
		List<String> theme = new ArrayList<String>();
		List<String> content = new ArrayList<String>();
		List<String> sendTime = new ArrayList<String>();
		List<String> attachments = new ArrayList<String>();
		List<String> message = new ArrayList<String>();
		List<String> cost = new ArrayList<String>();
		for (MallMail m : allMallMail) {
			mailid.add(m.getMallMailId());
			status.add(m.getStatus());
			sender.add(m.getSender());
			theme.add(m.getTheme());
			content.add(m.getContent());
			sendTime.add(sdf.format(m.getSendTime()));
			attachments.add(m.getAttachments());
			message.add(m.getMessage());
			// The cost text depends on both the mail's mall data and the player, so it is computed
			// per request rather than stored on the mail.
			if (m.getStatus() == 5) {
				String mallCostStr = ServiceManager.getManager().getMallService().mallCostStr(m.getMallMes(), player);
				cost.add(mallCostStr);
			} else {
				cost.add("");
			}
		}
		// An empty mall mail list yields empty arrays rather than nulls.
		ok.setMailid(mailid.stream().mapToInt(Integer::intValue).toArray());
		ok.setStatus(status.stream().mapToInt(Integer::intValue).toArray());
		ok.setSender(sender.toArray(new String[0]));
		ok.setTheme(theme.toArray(new String[0]));
		ok.setContent(content.toArray(new String[0]));
		ok.setSendTime(sendTime.toArray(new String[0]));
		ok.setAttachments(attachments.toArray(new String[0]));
		ok.setMessage(message.toArray(new String[0]));
		ok.setCost(cost.toArray(new String[0]));
		// The reply goes through player.sendData rather than session.write, and this MallMailOk is
		// built without a session id or serial.
		player.sendData(ok);

	}

}
