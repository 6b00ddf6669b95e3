/*
 * Sends system mail on an admin request in one of four modes chosen by mailType: to one player, to
 * a list of players, to the whole server, or to every member of listed guilds. Every mode uses the
 * request's title, content and reward string, and the reward is stored as attachments. The
 * per-player and bulk mails use sender id -1 and origin 11016. Any exception is logged and
 * reported as success false; otherwise success is true, and the result is written to the admin
 * session either way.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.SendMail;
import com.privelix.empire.protocol.data.admin.SendMailResult;
import com.privelix.empire.world.bean.BulkMail;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SendMailHandler implements IDataHandler {

	private static Logger log = Logger.getLogger(SendMailHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		AdminSession session = (AdminSession) data.getHandlerSource();
		SendMail sendMail = (SendMail) data;
		int mailType = sendMail.getMailType();
		int[] playerId = sendMail.getPlayerId();
		String title = sendMail.getTitle();
		String content = sendMail.getContent();

		SendMailResult sendMailResult = new SendMailResult(data.getSessionId(), data.getSerial());
		Mail mail;
		try {
			// Single mode uses only playerId[0]; the sender name is localized to that player's
			// language, so an unknown player makes this step fail and the reply reports failure.
			if (0 == mailType) {
				// 单发
				Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId[0]);
				mail = new Mail();
				mail.setContent(content);
				mail.setSendId(-1);
				mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
				mail.setSendTime(new Date());
				mail.setTheme(title);
				mail.setPlayerId(playerId[0]);
				// 需要知道附件是怎么样的
				mail.setAttachments(sendMail.getReward());
				mail.setOrigin(11016);
				ServiceManager.getManager().getMailService().sendMail(mail);
			} else if (1 == mailType) {
				// 多发
				List<Integer> playerIds = new ArrayList<Integer>();
				for (int id : playerId) {
					playerIds.add(id);
				}
				BulkMail mail2 = new BulkMail();
				mail2.setContent(content);
				mail2.setSendId(-1);
				// Bulk mails pass an empty language to getGameMessage rather than any recipient's
				// language.
				mail2.setSender(GameMessageService.getGameMessage("", "SYSNAME_MESSAGE"));
				mail2.setTheme(title);
				mail2.setPlayerId(playerIds);
				mail2.setOrigin(11016);
				// 需要知道附件是怎么样的
				mail2.setAttachments(sendMail.getReward());
				ServiceManager.getManager().getMailService().sendBulkMail(mail2);
			} else if (2 == mailType) {
				// 全服
				ServiceManager.getManager().getMailService().sendGlobalMail(title, content, sendMail.getReward(), "", "", "", "", "", "");
			} else if (3 == mailType) {
				// 公会成员集合
				// 公会Id加载出公会成员列表
				IGuildService guildService = ServiceManager.getManager().getGuildService();
				// In guild mode playerId carries guild ids. All guilds are resolved first, so an
				// unknown id throws before any mail is sent.
				Map<Integer, List<Integer>> guildMemberMap = new HashMap<Integer, List<Integer>>();
				for (Integer guildId : playerId) {
					GuildInfo guildInfo = guildService.getGuild(guildId);
					if (guildInfo == null) {
						throw new IllegalArgumentException("公会ID不存在,guildId: " + guildId);
					}
					List<Integer> playerIds = new ArrayList<Integer>();
					for (GuildMember guildMember : guildInfo.getMembers()) {
						playerIds.add(guildMember.getPlayerId());
					}
					guildMemberMap.put(guildId, playerIds);
				}
				// One bulk mail per guild id; a guild id given twice is mailed twice, because the
				// map only removes the repeated lookup.
				for (Integer guildId : playerId) {
					BulkMail mail2 = new BulkMail();
					mail2.setContent(content);
					mail2.setSendId(-1);
					mail2.setSender(GameMessageService.getGameMessage("", "SYSNAME_MESSAGE"));
					mail2.setTheme(title);
					mail2.setPlayerId(guildMemberMap.get(guildId));
					mail2.setOrigin(11016);
					// 需要知道附件是怎么样的
					mail2.setAttachments(sendMail.getReward());
					ServiceManager.getManager().getMailService().sendBulkMail(mail2);
				}
			}
			// Also reached when mailType is none of 0 to 3, in which case nothing is sent but
			// success is still true.
			sendMailResult.setSuccess(true);
		} catch (Exception e) {
			log.error("", e);
			sendMailResult.setSuccess(false);
		}
		session.write(sendMailResult);
	}

}
