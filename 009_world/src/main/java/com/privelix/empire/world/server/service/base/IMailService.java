/*
 * Declares mail operations. It covers per-player mail, guild mail, bulk and global mail with
 * delivery filters, mall mail carrying item maps, GM and global mail paging, read status, deletion
 * and bulk reward claims.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.db.page.PageList;
import com.privelix.empire.world.bean.BulkMail;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;
import java.util.Map;

public interface IMailService {

	public void deleteOverDateMail(int playerId);

	public void sendMail(Mail mail);

	public void sendGuildMail(WorldPlayer player, GuildInfo guild, String content);

	public void sendGuildMail(GuildInfo guild, String theme, String content);

	public void synMailCount(WorldPlayer player, int count);

	/**
	 * Deletion takes the player id and a level along with the mail ids; the other deleteMail
	 * overload takes the ids alone.
	 */
	public void deleteMail(int playerId, int[] mailIds, int level);

	public Mail getMail(int id);

	public void updateStatus(int id, int status);

	public List<Mail> getMailList(int playerId);

	public int checkMailRead(int playerId);

	/**
	 * Both paged queries take a page index and page size and return a PageList; only the GM query
	 * also takes a search key.
	 */
	public PageList getGMMail(String key, int pageIndex, int pageSize);

	public PageList getGlobalMail(int pageIndex, int pageSize);

	public void giveAllMailReward(WorldPlayer player);

	public void sendPlayerMailList(WorldPlayer player);

	public void sendBulkMail(BulkMail bulkMail);

	public void checkBulkMail(WorldPlayer player);

	/**
	 * Every filter is passed as a String, including levels, channel ids, login days and end time,
	 * so callers supply them as text.
	 */
	public void sendGlobalMail(String theme, String content, String attachments, String channelIds, String vipLevel, String playerLevelMin, String playerLevelMax, String loginDaysRestrict, String endTime);

	/**
	 * Takes the player's latest login time as a long in addition to the player.
	 */
	public void checkGlobalMail(WorldPlayer player, long latestLoginTime);

	public void deleteMail(int[] mailIds);

	public void deleteGlobalMail(String ids);

	/**
	 * Overloads run from content only up to theme, attachments and an int origin. Attachments are
	 * always a String.
	 */
	public void sendMail(int playerId, String content);

	public void sendMail(int playerId, String content, String theme);

	public void sendMail(int playerId, String content, String attachments, int origin);

	public void sendMail(int playerId, String content, String theme, String attachments, int origin);

	public void sendMailForTest(WorldPlayer player);

	/**
	 * items and malls both map Integer to Integer. flag is a plain boolean whose use is left to
	 * the implementation.
	 */
	public void addMallMail(int playerId, int status, int sendId, String sendName, String theme, String content, String message, Map<Integer, Integer> items, Map<Integer, Integer> malls, boolean flag);

	public void updateBean(BaseBean bean);

	public boolean isMallMailEnough(int playerId);
}
