/*
 * Stores, delivers and prunes in-game player mail through the cache service. Ordinary mails are
 * written as Mail beans and pushed to the recipient if online. Guild, bulk, global and system
 * mails are all turned into Mail beans that go through the same sendMail path. Bulk and global
 * mails are held as their own beans until checkBulkMail or checkGlobalMail turns them into
 * ordinary mails for a player. Mall mails live inside the player's PlayerMall bean rather than as
 * Mail beans, and sendPlayerMailList merges both kinds into one client list.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.mail.GetAllMailRewardOk;
import com.privelix.empire.protocol.data.mail.GetMailListOk;
import com.privelix.empire.protocol.data.mail.PushMail;
import com.privelix.empire.world.bean.BulkMail;
import com.privelix.empire.world.bean.GlobalMail;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MallMail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerGlobalMail;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Every other service and the cache are injected by Spring qualifier, so the class keeps no
 * per-player state of its own beyond the shared date formatter.
 */
@Service("com.privelix.empire.world.server.service.base.impl.MailService")
public class MailService implements IMailService{
	Logger log = Logger.getLogger(MailService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MallService")
	private IMallService mallService;
	
	/**
	 * Returns the player's record of already-delivered global mail ids, creating and caching an
	 * empty one on first use. It returns null if the cache lookup or insert throws, because the
	 * error is only logged.
	 */
	private PlayerGlobalMail getPlayerGlobalMail(int playerId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		PlayerGlobalMail pgm = null;
		try {
			pgm = cacheService.getBean(PlayerGlobalMail.class, params);
			if(null == pgm){
				pgm = new PlayerGlobalMail();
				pgm.setPlayerId(playerId);
				pgm = cacheService.addBeanByPlayerOnly(pgm, playerId);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return pgm;
	}
	
	/**
	 * Shared formatter for every mail time string sent to clients, so all pushes and lists use the
	 * same "yyyy-MM-dd HH:mm:ss" layout.
	 */
	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Status values 3 to 7 are compared against MallMail status only; MAX_COUNT caps a player's
	 * Mail count and is also the batch size for bulk mails, and MAX_MALLMAIL_COUNT caps the mall
	 * mail list.
	 */
	public final static int CAN_RECEIVE = 3;
	public final static int RECEIVED = 4;
	public final static int CAN_PAY = 5;
	public final static int PAYED = 6;
	public final static int REJECT = 7;
	public final static int MAX_COUNT=200;
	public static final int MAX_MALLMAIL_COUNT = 30 ;
	/**
	 * Deletes every cached mail of the player whose send date is 30 or more days before today by
	 * DateUtil's day comparison, whether or not its reward was claimed.
	 */
	@Override
	public void deleteOverDateMail(int playerId) {
		try{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("playerId", playerId);
			List<Mail> mailList = cacheService.getBeanList(Mail.class, params);
			for(Mail mail : mailList){
				if(DateUtil.compareDateOnDay(new Date(), mail.getSendTime())>= 30) {
					cacheService.delete(mail);
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}
	
	// Trims the oldest deletable mails once a player holds more than MAX_COUNT.
	public void deleteOfflinePlayerMail(int playerId) {
		// Example: with 205 mails, tempsize is 5, so the loop walks from the lowest id upward and
		// collects at most 5 mails that have no reward or have status 2.
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("playerId", playerId);
			List<Mail> mailList = cacheService.getBeanList(Mail.class, params);
			if(mailList.size()>MAX_COUNT){
				 // Sorting by id ascending puts the oldest mails first, so the earliest ones are
				 // the first candidates for deletion.
				 mailList.sort(new Comparator<Mail>(){  
		                public int compare(Mail o1, Mail o2) {  
		                    return o1.getId()>o2.getId() ? 1 : -1;  
		                }  
		             });  
				 int tempsize = mailList.size()-MAX_COUNT;
				 int delSize = 0;
				 List<Integer> tempList = new ArrayList<Integer>();
				 for(Mail mail : mailList){
					// Mails still carrying an unclaimed reward are passed over, which means fewer
					// than tempsize may be collected and the box can stay above MAX_COUNT.
					if (!mail.hasReward() || mail.getStatus() == 2) {
						tempList.add(mail.getId());
						delSize++;
						if (delSize >= tempsize)
							break;
					}
				}
				// deleteMail re-checks ownership and reward status for each collected id before
				// deleting.
				deleteMail(playerId,ServiceUtils.getInts(tempList.toArray()),0);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}
	
	/**
	 * Stores the mail, may file a copy in the sender's own box, pushes the mail to whichever side
	 * is online, and then trims both mailboxes to MAX_COUNT.
	 */
	@Override
	public void sendMail(Mail mail) {
		try {

			// A mail with attachments must carry a non-zero origin; otherwise it is logged and
			// dropped without being stored or pushed.
			if (mail.hasReward() && mail.getOrigin() == 0) {
				log.info("邮件发送失败，请设置物品来源");
			} else {
				// The mail is added first so that the generated id is available for the sender
				// copy and for the push message.
				mail = cacheService.add(mail);

				WorldPlayer sendPlayer = null;
				Mail mail2 = null;
				// A copy for the sender is made only for player-to-player mail (recipient id
				// positive, sender non-zero and different) and only when the theme is not the
				// localized guild-mail theme, since sendGuildMail files its own copy.
				if (mail.getPlayerId() > 0 && mail.getSendId() != 0 && mail.getPlayerId() != mail.getSendId()) {
					Player player = ServiceManager.getManager().getPlayerService().getPlayerById(mail.getPlayerId());
					if (!GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_COMMUNITYMAIL_MESSAGE").equals(mail.getTheme()))
					{
					sendPlayer = ServiceManager.getManager().getPlayerService()
							.getLoadPlayer(mail.getSendId());
					
					// The copy's sender field holds the recipient's name, so in the sender's box
					// the name shown is the other party.
					String addressee = cacheService.getBean(Player.class, mail.getPlayerId()).getName();
					
					mail2 = new Mail();
					// copyProperties clones every bean property, and resetting the id to 0 lets
					// the cache assign a fresh id so the copy does not overwrite the original.
					PropertyUtils.copyProperties(mail2, mail);
					mail2.setId(0);
					mail2.setPlayerId(mail.getSendId());
					mail2.setSender(addressee);
					mail2 = cacheService.add(mail2);
					}
				}

				// One PushMail object serves both pushes; the sender push fills it first and the
				// recipient branch overwrites the fields it sets.
				PushMail pushMail = new PushMail();
				if (null != sendPlayer && null != mail2) {
					if (sendPlayer.isOnline() && sendPlayer.isCacheOk()) {
						Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(mail2.getPlayerId());
						pushMail.setId(mail2.getId());
						pushMail.setTheme(mail2.getTheme());
						pushMail.setSendId(mail2.getSendId());
						pushMail.setTime(sf.format(mail.getSendTime()));
						pushMail.setAttachment(mail2.hasReward() ? 1 : 0);
						pushMail.setHeadId(-1);
						pushMail.setColour(0);
						pushMail.setFaceId(-1);
						pushMail.setCost("");
						pushMail.setContent(mail2.getContent());
						pushMail.setAttachments(mail2.getAttachments() == null ? "" : mail2.getAttachments());
						pushMail.setSexs(playerById == null ? 0 : playerById.getSex());
						pushMail.setSendName(sendPlayer == null ? "" : sendPlayer.getName());
						if (mail2.getSendId() == mail2.getPlayerId()) {
							pushMail.setReceivedName(mail2.getSender());
						} else {
							pushMail.setReceivedName(playerById.getName());
						}
						pushMail.setDeleteId(0);
						sendPlayer.sendData(pushMail);
					}
						// The sender's box is trimmed even when the sender is offline, because the
						// copy has already been stored.
						deleteOfflinePlayerMail(mail2.getSendId());
				}

				// Only the recipient's online WorldPlayer is looked up, so an offline recipient
				// gets the mail only from storage when the list is next requested.
				if (mail.getPlayerId() > 0) {
					WorldPlayer receivePlayer = ServiceManager.getManager().getPlayerService()
							.getOnlinePlayer(mail.getPlayerId());
					if (null != receivePlayer) {
						if (receivePlayer.isOnline() && receivePlayer.isCacheOk()) {
								pushMail.setId(mail.getId());
								pushMail.setTheme(mail.getTheme());
								pushMail.setSendId(mail.getSendId());
								pushMail.setTime(sf.format(mail.getSendTime()));
								pushMail.setAttachment(mail.hasReward() ? 1 : 0);
								pushMail.setHeadId(-1);
								pushMail.setFaceId(-1);
								pushMail.setCost("");
								pushMail.setContent(mail.getContent());
								pushMail.setAttachments(mail.getAttachments() == null ? "" : mail.getAttachments());
								pushMail.setSexs(receivePlayer == null ? 0 : receivePlayer.getSex());
								pushMail.setSendName(sendPlayer == null ? "" : sendPlayer.getName());
								if (mail.getSendId() == mail.getPlayerId()) {
									pushMail.setReceivedName(mail.getSender());
								}else{
									pushMail.setReceivedName(receivePlayer.getName());
								}
								pushMail.setDeleteId(0);
								receivePlayer.sendData(pushMail);
						}
					}
				}
				deleteOfflinePlayerMail(mail.getPlayerId());
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}
	
	/**
	 * Sends a guild member's message to every other member, then stores and pushes a copy to the
	 * sender. Players with guild post below 2 and guilds with fewer than 2 members send nothing.
	 */
	@Override
	public void sendGuildMail(WorldPlayer player, GuildInfo guild, String content) {
		int post = ServiceManager.getManager().getGuildService().getGuildPost(player);
		if (post < 2)
			return;

		// The sender name is the localized title of the player's post, not the player's name.
		String  sender = getPostName(post, player);

		List<GuildMember> memberList = guild.getMembers();

		if (memberList.size() < 2)
			return;

		try {
			Mail mail = null;
			for (GuildMember member : memberList) {
				if (member.getPlayerId() == player.getId())
					continue;

				mail = new Mail();

				mail.setContent(content);
				mail.setSendId(player.getId());
				mail.setSender(sender);
				mail.setSendTime(new Date());
				// The theme is the localized guild-mail text, which is exactly what sendMail
				// checks to avoid filing a second sender copy.
				mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_COMMUNITYMAIL_MESSAGE"));
				mail.setId(0);
				mail.setPlayerId(member.getPlayerId());
				
				// A failed insert is logged and the mail is still pushed, so an online member can
				// see a mail whose id was never assigned.
				try {
					mail = cacheService.add(mail);
				} catch (Throwable e) {
					log.error(e, e);
				}

				pushMail(mail);
			}
			WorldPlayer sendPlayer = null;
			Mail mail2 = null;

			// After the loop, mail is the last member's mail; its fields are cloned into the
			// sender's copy with a fresh id and the localized "MEMBER" label as sender.
			sendPlayer = ServiceManager.getManager().getPlayerService().getLoadPlayer(mail.getSendId());
			
			mail2 = new Mail();
			PropertyUtils.copyProperties(mail2, mail);
			mail2.setId(0);
			mail2.setPlayerId(mail.getSendId());
			mail2.setSender(GameMessageService.getGameMessage(player.getLanguage(), "MEMBER"));
			
			try {
				mail2 = cacheService.add(mail2);
			} catch (Throwable e) {
				log.error(e, e);
			}

			PushMail pushMail = new PushMail();

			// Only isOnline is checked here, while sendMail also requires isCacheOk before
			// pushing.
			if (sendPlayer.isOnline()) {
				pushMail.setId(mail2.getId());
				pushMail.setTheme(mail2.getTheme());
				pushMail.setSendId(mail2.getSendId());
				pushMail.setTime(sf.format(mail.getSendTime()));
				pushMail.setAttachment(mail2.hasReward() ? 1 : 0);
				pushMail.setStatus(mail2.getStatus());
				pushMail.setHeadId(-1);
				pushMail.setColour(0);
				pushMail.setFaceId(-1);
				pushMail.setCost("");
				pushMail.setContent(mail.getContent());
				pushMail.setAttachments(mail.getAttachments());
				pushMail.setSexs(player.getSex());
				pushMail.setSendName(player.getName());
				Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(mail.getPlayerId());
				pushMail.setReceivedName( playerById == null ? "" :playerById.getName() );
				pushMail.setDeleteId(0);
				sendPlayer.sendData(pushMail);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Sends a system mail (sender id 0, localized system name with empty language) to every guild
	 * member, including the one who triggered it, and pushes each mail to online members.
	 */
	@Override
	public void sendGuildMail(GuildInfo guild, String theme, String content) {
		try {
			List<GuildMember> memberList = guild.getMembers();

			if (memberList.size() < 1)
				return;

			Mail mail = null;

			for (GuildMember member : memberList) {
				mail = new Mail();

				mail.setContent(content);
				mail.setSendId(0);
				mail.setSender(GameMessageService.getGameMessage("", "SYSNAME_MESSAGE"));
				mail.setSendTime(new Date());
				mail.setTheme(theme);
				mail.setId(0);
				mail.setPlayerId(member.getPlayerId());

				try {
					mail = cacheService.add(mail);
				} catch (Throwable e) {
					log.error(e, e);
				}

				pushMail(mail);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Pushes a stored Mail to its recipient if online; deleteId -1 goes with every mail pushed
	 * here, while sendMail sets 0.
	 */
	private void pushMail(Mail mail) {
		WorldPlayer receivePlayer = ServiceManager.getManager().getPlayerService()
				.getOnlinePlayer(mail.getPlayerId());
		if (null != receivePlayer) {
			Player playerById = receivePlayer.getPlayer();
			PushMail pushMail = new PushMail();
			pushMail.setId(mail.getId());
			pushMail.setTheme(mail.getTheme());
			pushMail.setTime(sf.format(mail.getSendTime()));
			pushMail.setStatus(mail.getStatus());
			pushMail.setSendId(mail.getSendId());
			pushMail.setAttachment(mail.hasReward() ? 1 : 0);
			pushMail.setHeadId(-1);
			pushMail.setFaceId(-1);
			pushMail.setCost("");
			pushMail.setContent(mail.getContent());
			pushMail.setAttachments(mail.getAttachments() == null ? "" : mail.getAttachments());
			pushMail.setSexs(playerById == null ? 0 : playerById.getSex());
			pushMail.setSendName(mail.getSender() == null ? "" : mail.getSender());
			pushMail.setReceivedName(receivePlayer.getName());
			pushMail.setDeleteId(-1);
			pushMail.setColour(0);
			receivePlayer.sendData(pushMail);
		}
	}
	/**
	 * Pushes a mall mail to the player if online. removeId is the id of a mall mail evicted by
	 * addMallMail, or -1 when none was. Head, face, colour, sex and name are all taken from the
	 * receiving player here.
	 */
	private void pushMail(MallMail mail, int playerId, int removeId) {
		WorldPlayer receivePlayer = ServiceManager.getManager().getPlayerService()
				.getOnlinePlayer(playerId);
		if (null != receivePlayer) {
			Player playerById = receivePlayer.getPlayer();
			if (null == playerById) {
				return;
			}
			PushMail pushMail = new PushMail();
			pushMail.setId(mail.getMallMailId());
			pushMail.setTheme(mail.getTheme());
			pushMail.setTime(sf.format(mail.getSendTime()));
			// An unread mall mail (isRead 0) is reported with status 0; once read, its real status
			// is sent.
			pushMail.setStatus(mail.getIsRead() == 0 ? mail.getIsRead() : mail.getStatus());
			pushMail.setSendId(mail.getSendId());
			pushMail.setAttachment(1);
			pushMail.setHeadId(playerById == null ? -1 : playerById.getHeadId());
			pushMail.setColour(playerById == null ? 0 : playerById.getHeadcolour());
			pushMail.setFaceId(playerById == null ? -1 : playerById.getFaceId());
			// A cost string is built only while the mail is in CAN_PAY; any failure to build it
			// falls back to an empty string so the push still goes out.
			if(mail.getStatus() == CAN_PAY){
				try {
					String cost = ServiceManager.getManager().getMallService().giveMallCostStr(mail.getMallMes(), playerById);
					pushMail.setCost(cost);
				} catch (Exception e) {
					log.error(e, e);
					e.printStackTrace();
					pushMail.setCost("");
				}
			}else{
				pushMail.setCost("");
			}
			pushMail.setContent(mail.getContent() + "\n" + mail.getMessage());
			pushMail.setAttachments(mail.getAttachments() == null ? "" : mail.getAttachments());
			pushMail.setSexs(playerById == null ? 0 : playerById.getSex());
			pushMail.setSendName(playerById == null ? "" : playerById.getName());
			pushMail.setReceivedName(receivePlayer.getName());
			pushMail.setDeleteId(removeId);
			receivePlayer.sendData(pushMail);
		}
	}


	/**
	 * Maps guild posts 0 to 4 to their localized POSITION0 to POSITION4 titles; any other post
	 * keeps the localized "NOTJOIN" text.
	 */
	private String getPostName(int post, WorldPlayer player) {
		String position  = GameMessageService.getGameMessage(player.getLanguage(), "NOTJOIN");
		switch (post) {
		case 0:
			position  = GameMessageService.getGameMessage(player.getLanguage(), "POSITION0");
			break;
		case 1:
			position  = GameMessageService.getGameMessage(player.getLanguage(), "POSITION1");
			break;
		case 2:
			position  = GameMessageService.getGameMessage(player.getLanguage(), "POSITION2");
			break;
		case 3:
			position  = GameMessageService.getGameMessage(player.getLanguage(), "POSITION3");
			break;
		case 4:
			position  = GameMessageService.getGameMessage(player.getLanguage(), "POSITION4");
			break;
		default:
			break;
		}
		return position;
	}


	@Override
	public void synMailCount(WorldPlayer player, int count) {
		count += checkMailRead(player.getId());

	}

	/**
	 * Deletes the listed mails that belong to playerId and either have no reward or have status 2
	 * or 8; other ids are silently ignored. level is not read. Each id is handled in its own try,
	 * so one failure does not stop the rest.
	 */
	@Override
	public void deleteMail(int playerId, int[] mailIds, int level) {
		for (int id : mailIds) {
			try {
				Mail mail = cacheService.getBean(Mail.class, id);
				if (null != mail && mail.getPlayerId() == playerId) {
						if (!mail.hasReward() || mail.getStatus() == 2 || mail.getStatus() == 8 ) {
							cacheService.delete(mail);
						}
				}
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}

	/**
	 * Returns null both when the mail does not exist and when the cache throws.
	 */
	@Override
	public Mail getMail(int id) {
		try {
			return cacheService.getBean(Mail.class, id);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return null;
	}

	/**
	 * Changes the stored status of one mail; an unknown id does nothing.
	 */
	@Override
	public void updateStatus(int id, int status) {
		try {
			Mail mail = getMail(id);
			if (null != mail) {
				mail.setStatus(status);
				cacheService.update(mail);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Returns null instead of an empty list if the cache query throws.
	 */
	@Override
	public List<Mail> getMailList(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		try {
			return cacheService.getBeanList(Mail.class, params);
		} catch (Throwable e) {
			log.error(e, e);
			return null;
		}
	}

	/**
	 * Counts mails that are not out and have status 0 or 8, for example 3 mails with statuses 0, 1
	 * and 8 give 2.
	 */
	@Override
	public int checkMailRead(int playerId) {
		List<Mail> mailList = getMailList(playerId);
		int count = 0;
		for (Mail mail : mailList) {
				if (!mail.isOut()
						&& (mail.getStatus() == 0 ||  mail.getStatus() == 8)) {
					count++;
				}
		}
		return count;
	}

	/**
	 * A numeric key is used as the player id; an empty or non-numeric key leaves -1, so the query
	 * matches no ordinary player's mail. The "WHERE 1 = 1" prefix lets each condition be appended
	 * with AND.
	 */
	@Override
	public PageList getGMMail(String key, int pageIndex, int pageSize) {
		int playerId = -1;
		if (!StringUtils.isEmpty(key) && StringUtils.isNumeric(key)) {
			playerId = Integer.parseInt(key);
		}

		StringBuffer hsql = new StringBuffer();
		Map<String, Object> filter = new HashMap<String, Object>();
		hsql.append(" FROM  " + Mail.class.getSimpleName() + " WHERE 1 = 1 ");
		hsql.append(" AND playerId = :playerId ");
		filter.put("playerId", playerId);
		return cacheService.getPageList(hsql.toString(), filter, pageIndex,
				pageSize);
	}

	/**
	 * Pages through all global mails without a filter; returns null if the query throws.
	 */
	@Override
	public PageList getGlobalMail(int pageIndex, int pageSize) {
		try {
			return cacheService.getPageList(GlobalMail.class, pageIndex,
					pageSize, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Claims every unclaimed reward mail that fits in the player's pack and mining storage, then
	 * sends one reply with the claimed ids, the joined attachments and whether anything was left
	 * behind.
	 */
	@Override
	public void giveAllMailReward(WorldPlayer player) {
		try {
			String reward = "";
			Map<String, Object> params = new HashMap<String, Object>();
			List<Integer> mailIds = new ArrayList<Integer>();
			params.put("playerId", player.getId());
			List<Mail> mailList = cacheService.getBeanList(Mail.class, params);
			boolean gridFull = false;
			for (Mail mail : mailList) {
				// Status 2 and 8 count as already claimed and are skipped; a mail at status 1
				// moves to 2 when claimed, and any other status moves to 8.
				if (mail.getPlayerId() != player.getId() || mail.getStatus() == 2 || mail.getStatus() == 8)
					continue;
				int newStatus = 8;
				if (mail.getStatus() == 1) {
					newStatus =2;
				}
				if (!mail.hasReward())
					continue;
				try {
					List<ServiceUtils.ParamInfo> rewardList = ServiceUtils.parseParam(mail
							.getAttachments());

					// The map feeds the mining service's capacity check. A duplicate item key
					// keeps only its last amount there, while the pack check sees the full list.
					HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
					for (ServiceUtils.ParamInfo paramInfo : rewardList)
						map.put(paramInfo.getKey(), paramInfo.getValue());
					// A mail that does not fit sets gridFull and stays unclaimed, but the loop
					// goes on, so smaller mails later in the list can still be claimed.
					if (!playerItemService.isCanInPack(player, rewardList)
							|| !ServiceManager.getManager().getMiningService().canAddItem(player.getId(), map)) {
						gridFull = true;
						continue;
					}

					// checkCanAddFishion is called once per attachment entry with the mail's
					// origin; if any call throws, the mail is skipped before its status is
					// changed.
					for (ServiceUtils.ParamInfo info : rewardList) {
						playerItemService.checkCanAddFishion(player,
								info.getKey(), info.getValue(), mail.getOrigin());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					continue;
				}
				updateStatus(mail.getId(), newStatus);
				// Each claimed attachment string is followed by "&", so "[1,5]" and "[2,3]" give
				// "[1,5]&[2,3]&".
				reward += mail.getAttachments() + "&";
				mailIds.add(mail.getId());
			}

			GetAllMailRewardOk getMailRewardOk = new GetAllMailRewardOk();
			getMailRewardOk.setReward(reward);
			getMailRewardOk.setMailId(ServiceUtils.getInts(mailIds.toArray()));
			getMailRewardOk.setGridFull(gridFull);
			player.sendData(getMailRewardOk);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Builds one GetMailListOk of parallel arrays sized to ordinary plus mall mails. Ordinary
	 * mails fill the first slots and num continues from there for mall mails, so each index
	 * describes one mail in every array.
	 */
	@Override
	public void sendPlayerMailList(WorldPlayer player) {
		try {
			GetMailListOk mailListOk = new GetMailListOk();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("playerId", player.getId());
			List<Mail> mailList = cacheService.getBeanList(Mail.class, params);

			PlayerMall playerMallMail = mallService.getPlayerMall(player.getPlayer());
			List<MallMail> mallMailList = playerMallMail.getMallMail();
			int len = mailList.size() + mallMailList.size();
			int[] id = new int[len];
			int[] sendId = new int[len];
			String[] theme = new String[len];
			String[] time = new String[len];
			int[] status = new int[len];
			int[] attachment = new int[len];
			int[] headId = new int[len];
			int[] headColour = new int[len];
			int[] faceId = new int[len];
			String[] cost = new String[len];
			String[] content = new String[len];
			String[] attachments = new String[len];
			byte[] sexs = new byte[len];
			String[] sendName = new String[len];
			String[] receivedName = new String[len];
			int num = 0;
			for(int i=0; i<mailList.size(); i++){
				Mail mail = mailList.get(i);
				id[i] = mail.getId();
				sendId[i] = mail.getSendId();
				theme[i] = mail.getTheme();
				time[i] = sf.format(mail.getSendTime());
				status[i] = mail.getStatus();
				attachment[i] = mail.hasReward() ? 1 : 0;
				headId[i] = -1;
				headColour[i] = 0;
				faceId[i] = -1;
				cost[i] = "";
				content[i] = mail.getContent();
				attachments[i] = mail.getAttachments() == null ? "" : mail.getAttachments();
				// System mails (send id 0 or below) keep the array's default sex of 0 because no
				// sender is looked up.
				if(mail.getSendId() > 0){
					Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(mail.getSendId());
					if(playerById != null){
						sexs[i] = playerById.getSex();
					}
				}
				sendName[i] = mail.getSender();
				receivedName[i] = "";
				// When the player is the sender this entry is the sender's own copy, whose sender
				// field already holds the recipient's name.
				if(player.getId() == mail.getSendId()){
					receivedName[i] = mail.getSender();
				}
				num ++;
			}
			
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			
			for(MallMail mallMail : mallMailList){
				// For mall mails, head, colour, face, sex and name come from the sending player,
				// unlike the single push, which uses the receiver.
				Player playerById = playerService.getPlayerById(mallMail.getSendId());
				
				id[num] = mallMail.getMallMailId();
				sendId[num] = mallMail.getSendId();
				theme[num] = mallMail.getTheme();
				time[num] = sf.format(mallMail.getSendTime());
				status[num] = mallMail.getIsRead() == 0 ? mallMail.getIsRead() : mallMail.getStatus();
				attachment[num] = 1;
				headId[num] = playerById.getHeadId();
				headColour[num] = playerById.getHeadcolour();
				faceId[num] = playerById.getFaceId();
				if(mallMail.getStatus() == CAN_PAY){
					try {
						cost[num] = ServiceManager.getManager().getMallService().giveMallCostStr(mallMail.getMallMes(), playerById);
					} catch (Exception e) {
						log.error(e, e);
						e.printStackTrace();
						cost[num] = "";
					}
				}else{
					cost[num] = "";
				}
				content[num] = mallMail.getContent() + "\n" + mallMail.getMessage();
				attachments[num] = mallMail.getAttachments();
				sexs[num] = playerById.getSex();
				sendName[num] = playerById.getName();
				receivedName[num] = "";
				num ++;
			}
				
				mailListOk.setId(id);
				mailListOk.setSendId(sendId);
				mailListOk.setTheme(theme);
				mailListOk.setTime(time);
				mailListOk.setStatus(status);
				mailListOk.setAttachment(attachment);
				mailListOk.setHeadId(headId);
				mailListOk.setFaceId(faceId);
				mailListOk.setCost(cost);
				mailListOk.setContent(content);
				mailListOk.setAttachments(attachments);
				mailListOk.setSexs(sexs);
				mailListOk.setSendName(sendName);
				mailListOk.setReceivedName(receivedName);
				mailListOk.setColour(headColour);
				player.sendData(mailListOk);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}
	/**
	 * Stores a bulk mail for later delivery by checkBulkMail. Recipient lists above MAX_COUNT are
	 * split into several BulkMail beans that share the theme, content, sender, origin and
	 * attachments.
	 */
	@Override
	public void sendBulkMail(BulkMail bulkMail) {
		List<Integer> playerIds = bulkMail.getPlayerId();
		List<Integer> shortIds = new ArrayList<Integer>();
		if(playerIds.size() > MAX_COUNT){
			String theme = bulkMail.getTheme();
			String content = bulkMail.getContent();
			int sendId = bulkMail.getSendId();
			int origin = bulkMail.getOrigin();
			String attachments = bulkMail.getAttachments();
			String sender = bulkMail.getSender();
			for(int i = 0; i < playerIds.size(); i++){
				shortIds.add(playerIds.get(i));
				if(i%MAX_COUNT == 0 || i == (playerIds.size()-1)){
					bulkMail.setPlayerId(shortIds);
					try {
						cacheService.add(bulkMail);
					} catch (Throwable e) {
						log.error(e, e);
					}
					shortIds = new ArrayList<Integer>();
					bulkMail = new BulkMail();
					bulkMail.setContent(content);
					bulkMail.setSendId(sendId);
					bulkMail.setSender(sender);
					bulkMail.setTheme(theme);
					bulkMail.setOrigin(origin);
					bulkMail.setAttachments(attachments);
				}
			}
		}else{
			try {
				cacheService.add(bulkMail);
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}

	/**
	 * Called per player: drops bulk mails that have no recipients left or are 30 or more days old,
	 * and turns each remaining bulk mail that lists this player into an ordinary mail via
	 * sendMail.
	 */
	@Override
	public void checkBulkMail(WorldPlayer player) {
		try {
			List<BulkMail> mailList = cacheService.getAll(BulkMail.class);
			for (BulkMail bulkMail : mailList) {
				if(bulkMail.getPlayerId().size() == 0){
					cacheService.delete(bulkMail);
					continue;
				}
				if(DateUtil.compareDateOnDay(new Date(), bulkMail.getSendTime())>= 30){
					cacheService.delete(bulkMail);
					continue;
				}
				if(bulkMail.getPlayerId().contains(player.getId())){
					Mail mail = new Mail();
					mail.setContent(bulkMail.getContent());
					mail.setPlayerId(player.getId());
					mail.setSendId(bulkMail.getSendId());
					mail.setSender(bulkMail.getSender());
					mail.setTheme(bulkMail.getTheme());
					mail.setAttachments(bulkMail.getAttachments());
					mail.setOrigin(bulkMail.getOrigin());
					sendMail(mail);
					// Integer.valueOf makes remove(Object) drop the player id itself instead of
					// the element at that index, so the same bulk mail is not delivered to the
					// player twice.
					bulkMail.getPlayerId().remove(Integer.valueOf(player.getId()));
					if(bulkMail.getPlayerId().size() == 0) {
						cacheService.delete(bulkMail);
					}
					cacheService.update(bulkMail);
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Stores one global mail for delivery at each player's check. The sender id is -1 and the
	 * sender is the system name in the default language. With no endTime the mail expires 30 days
	 * after creation; otherwise endTime must be in "yyyy-MM-dd HH:mm" form.
	 */
	@Override
	public void sendGlobalMail(String theme, String content, String attachments,
			String channelIds, String vipLevel, String playerLevelMin,
			String playerLevelMax, String loginDaysRestrict, String endTime) {
		String language = "";
		Calendar cal = Calendar.getInstance();
		GlobalMail mail = new GlobalMail();
		mail.setSendTime(cal.getTime());
		mail.setContent(content);
		mail.setTheme(theme);
		mail.setAttachments(attachments);
		mail.setOrigin(11016);
		mail.setSendId(-1);
		mail.setSender(GameMessageService.getGameMessage(language, "SYSNAME_MESSAGE"));

		cal.add(Calendar.DAY_OF_YEAR, 30);
		if(endTime == null || endTime.equals(""))
			mail.setEndTime(cal.getTime());
		else{
			mail.setEndTime(DateUtil.parse(endTime, "yyyy-MM-dd HH:mm")); 
		}
		
		mail.setChannelIds(channelIds);
		mail.setVipLevel(vipLevel);
		mail.setPlayerLevelMin(playerLevelMin);
		mail.setPlayerLevelMax(playerLevelMax);
		mail.setLoginDaysRestrict(loginDaysRestrict);
		
		try {
			cacheService.add(mail);
		} catch (Throwable e) {
			log.error(e, e);
		}
		
	}
	/**
	 * Returns true when id appears among the comma-separated ids, comparing whole tokens only: ids
	 * "1,3" match "3" but not "13". An empty ids string matches every id.
	 */
	private boolean exitId(String id,String ids){
		if(ids.equals("")) return true;
		if(ids.indexOf(",") == -1)
		{
			if(ids.equals(id)) return true;
		}
		else
		{
			String[] idss =ids.split(",");
			for(String d:idss)
			{
				if(d.equals(id)) return true;
			}
		}
		return false;
	}
	/**
	 * Delivers each live global mail that this player qualifies for and has not already received,
	 * and deletes expired global mails from the cache as they are met.
	 */
	@Override
	public void checkGlobalMail(WorldPlayer player, long latestLoginTime) {
		try {
			List<GlobalMail> mailList = cacheService.getAll(GlobalMail.class);
			PlayerGlobalMail pgm = getPlayerGlobalMail(player.getId());
			for (GlobalMail globalMail : mailList) {
				if(globalMail.getEndTime().getTime() > System.currentTimeMillis()) {
					String channelIds = globalMail.getChannelIds();
					// A null channel or VIP list means no restriction, and so does an empty one,
					// through exitId.
					if(channelIds != null && !exitId(player.getPlayer().getChannel()+"", channelIds)) {
						continue;
					}
					
					String vipLevel = globalMail.getVipLevel();
					if(vipLevel != null && !exitId(player.getPlayer().getVipLevel() +"", vipLevel)) {
						continue;
					}
					
					String min = globalMail.getPlayerLevelMin();
					String max = globalMail.getPlayerLevelMax();
					// The level range applies only when both bounds are set and is inclusive: with
					// min 10 and max 20, levels 10 and 20 qualify.
					if(min != null && max != null && !min.equals("") && !max.equals("")) {
						if(player.getPlayer().getLevel() < Integer.valueOf(min) || player.getPlayer().getLevel() > Integer.valueOf(max)) {
							continue;
						}
					}
					
					String loginDaysRestrict = globalMail.getLoginDaysRestrict();
					// Both dates are taken to the start of their day first. With a restriction of
					// "7", a player whose last login is 10 days before today is skipped.
					if(loginDaysRestrict != null && !loginDaysRestrict.equals("") && DateUtil.compareDateOnDay(DateUtil.getMorning(new Date()), DateUtil.getMorning(new Date(latestLoginTime))) > Integer.valueOf(loginDaysRestrict)) {
						continue;
					}
					if(pgm.getReceiveMails().contains(globalMail.getId())){
						continue;
					}
					Mail mail = new Mail();
					mail.setContent(globalMail.getContent());
					mail.setPlayerId(player.getId());
					mail.setSendId(globalMail.getSendId());
					mail.setSender(globalMail.getSender());
					mail.setTheme(globalMail.getTheme());
					mail.setAttachments(globalMail.getAttachments());
					mail.setOrigin(globalMail.getOrigin());
					sendMail(mail);
					
					// The global mail id is recorded and saved right after each delivery, so a
					// later check does not deliver the same mail again.
					pgm.getReceiveMails().add(globalMail.getId());
					cacheService.update(pgm);
				}else {
					cacheService.delete(globalMail);
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		
	}
	
	/**
	 * Deletes the listed mails without checking owner or reward status, unlike deleteMail(int,
	 * int[], int).
	 */
	@Override
	public void deleteMail(int[] mailIds) {
		for (int id : mailIds) {
			try {
				Mail mail = cacheService.getBean(Mail.class, id);
				if (null != mail) {
					cacheService.delete(mail);
				}
			} catch (Throwable e) {
				log.error(e, e);
			}
		}
	}

	/**
	 * Parses each comma-separated token as an id; a non-numeric token makes parseInt throw out of
	 * the method, leaving only the ids before it deleted.
	 */
	@Override
	public void deleteGlobalMail(String ids) {
		if(ids == null) return ;
		String[] id = ids.split(",");
		for(int i = 0 ;i<id.length ;i++ ) {
			cacheService.delete(GlobalMail.class, Integer.parseInt(id[i]));
		}
	}

	/**
	 * Sends a system mail with no attachments and origin 0, so the reward-origin check in
	 * sendMail(Mail) is passed only because there is nothing attached.
	 */
	@Override
	public void sendMail(int playerId, String content) {
		sendMail(playerId, content, "", 0);
	}

	@Override
	public void sendMail(int playerId, String content, String theme) {
		this.sendMail(playerId, content, theme, "", 0);
	}

	/**
	 * Uses the recipient's localized "SYS_MAIL" theme, or the GameMessages.SYS_MAIL constant when
	 * the player is not found.
	 */
	@Override
	public void sendMail(int playerId, String content, String attachments, int origin) {
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		if(player != null){
			sendMail(playerId, content, GameMessageService.getGameMessage(player.getLanguage(), "SYS_MAIL"), attachments, origin);
		}else{
			sendMail(playerId, content, GameMessages.SYS_MAIL, attachments, origin);
		}
	}

	/**
	 * Builds an unread system mail (send id 0, status 0) sent now and hands it to sendMail(Mail);
	 * the sender name falls back to the empty language when the player is not found.
	 */
	@Override
	public void sendMail(int playerId, String content, String theme, String attachments, int origin) {
		try {
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			Mail mail = new Mail();
			mail.setPlayerId(playerId);
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player == null ? "" : player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setSendTime(new Date());
			mail.setTheme(theme);
			mail.setStatus(0);
			mail.setOrigin(origin);
			mail.setAttachments(attachments);
			mail.setContent(content);
			sendMail(mail);
		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * Sends the configured test reward as a welcome mail, only while the operation service reports
	 * test mode.
	 */
	@Override
	public void sendMailForTest(WorldPlayer player) {
		try{
			if(!ServiceManager.getManager().getOperationParamService().isTestModel())
				return;
			
			Mail mail = new Mail();
			mail.setContent(GameMessageService.getGameMessage(player.getLanguage(), "WELCOME_SEND_GIFT"));
			mail.setPlayerId(player.getId());
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setSendTime(new Date());
			mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "SYS_MAIL"));
			mail.setOrigin(11016);
			mail.setAttachments(ServiceManager.getManager().getOperationParamService().getTestReward());
			sendMail(mail);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Appends a mall mail to the player's PlayerMall, trims the list when flag is set, pushes the
	 * new mail and saves the PlayerMall.
	 */
	@Override
	public void addMallMail(int playerId, int status, int sendId, String sendName, String theme, String content,
			String message, Map<Integer, Integer> items, Map<Integer, Integer> malls, boolean flag) {
		MallMail mallmail = new MallMail();
		mallmail.setStatus(status);
		mallmail.setSendId(sendId);
		mallmail.setSender(sendName);
		mallmail.setTheme(theme);
		mallmail.setContent(content);
		mallmail.setMessage(message);
		mallmail.setIsRead(0);
		mallmail.setSendTime(new Date());
		StringBuilder sbItem = new StringBuilder();
		// Entries are written as "[key,value]" joined by "&", so items {101=2, 205=1} give
		// "[101,2]&[205,1]", in the map's own iteration order.
		for(Map.Entry<Integer, Integer> entry : items.entrySet()){
			if(sbItem.length() > 0){
				sbItem.append("&");
			}
			sbItem.append("[");
			sbItem.append(entry.getKey());
			sbItem.append(",");
			sbItem.append(entry.getValue());
			sbItem.append("]");
		}
		mallmail.setAttachments(sbItem.toString());
		StringBuilder sbMall = new StringBuilder();
		for(Map.Entry<Integer, Integer> entry : malls.entrySet()){
			if(sbMall.length() > 0){
				sbMall.append("&");
			}
			sbMall.append("[");
			sbMall.append(entry.getKey());
			sbMall.append(",");
			sbMall.append(entry.getValue());
			sbMall.append("]");
		}
		mallmail.setMallMes(sbMall.toString());
		PlayerMall playerMallMail = mallService.getPlayerMall(ServiceManager.getManager().getPlayerService().getPlayerById(playerId));
		// The id comes from the same table-id sequence as Mail, so mall mail ids and ordinary mail
		// ids do not collide in the merged client list.
		int tableId = redisService.getTableID(Mail.class);
		mallmail.setMallMailId(tableId);
		List<MallMail> mallMailList = playerMallMail.getMallMail();
		mallMailList.add(mallmail);
		int removeId = -1;
		if(flag){
			int i = 0;
			// Removal stops after 10 rounds even if the list is still over 30, and only the id of
			// the last removed mail is reported to the client.
			while(mallMailList.size() > MAX_MALLMAIL_COUNT && i < 10){
				i ++;
				int removeIndex = getRemoveIndex(playerMallMail);
				MallMail remove = mallMailList.remove(removeIndex);
				if(remove != null)
				removeId = remove.getMallMailId();
			}
			playerMallMail.setMallMail(mallMailList);
		}
		pushMail(mallmail, playerMallMail.getPlayerId(), removeId);
		try {
			cacheService.update(playerMallMail);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Picks the first mall mail whose status is not CAN_RECEIVE, or index 0 when every mail is
	 * CAN_RECEIVE. An empty list also yields 0, so the caller must only call it on a non-empty
	 * list.
	 */
	public int getRemoveIndex(PlayerMall playerMallMail) {
		int index = -1;
		List<MallMail> mallMaillist = playerMallMail.getMallMail();
		for (int i = 0; i < mallMaillist.size(); i++) {
			MallMail mallMail = mallMaillist.get(i);
			if(mallMail.getStatus() != CAN_RECEIVE){
				index = i;
				break;
				
			}
		}
			if (index < 0) {
				index =0;	
			} 
		
		return index;
	}

	/**
	 * Saves any cached bean; errors are logged, not rethrown.
	 */
	@Override
	public void updateBean(BaseBean bean) {
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Returns true when the player already holds MAX_MALLMAIL_COUNT or more mall mails, and also
	 * when the PlayerMall or its list is missing, so callers treat missing data as full.
	 */
	@Override
	public boolean isMallMailEnough(int playerId) {
		PlayerMall playerMallMail = mallService.getPlayerMall(ServiceManager.getManager().getPlayerService().getPlayerById(playerId));
		if(playerMallMail != null && playerMallMail.getMallMail() != null){
			List<MallMail> mallMail = playerMallMail.getMallMail();
			return mallMail.size() >= MAX_MALLMAIL_COUNT;
		}
		return true;
	}
	
}
