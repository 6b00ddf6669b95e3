/*
 * Applies administrator edits to live game data. One request carries a numeric update type and a
 * content string, which is usually JSON. The handler routes it to player items, pets, mounts,
 * cards, prayers, mail, guilds, activities, caches or server config through the ServiceManager
 * registry. The one entry point parses the content for each type, calls the matching service, and
 * then writes one result back to the admin session with a success flag. The flag starts true. It
 * is lowered only by the types that report their own outcome or by an exception, which the outer
 * catch turns into failure. deleteActivity is a helper used by one type to parse paired activity
 * types and keys.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.admin.UpdateByJson;
import com.privelix.empire.protocol.data.admin.UpdateByJsonResult;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.FootballQuiz;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.bean.Advertising;
import com.privelix.empire.world.bean.DiscountStore;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.OnlineReward;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.bean.WishItem;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IOnlineRewardService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no per-request fields. All game state is reached through ServiceManager services, so
 * nothing here carries over between requests.
 */
public class UpdateByJsonHandler implements IDataHandler {
	/** 日志 */
	private static final Logger log = Logger.getLogger(UpdateByJsonHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast runs before the try block, so a source that is not an AdminSession throws out
		// of the method without any result being written.
		AdminSession session = (AdminSession) data.getHandlerSource();
		UpdateByJson updateByJson = (UpdateByJson) data;
		// The result carries the request's session id and serial.
		UpdateByJsonResult updateByJsonResult = new UpdateByJsonResult(data.getSessionId(), data.getSerial());
		try {
			int updateType = updateByJson.getUpdateType();
			WorldPlayer worldPlayer = null;
			// Shared by types 5, 68, 69, 70 and 71.
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			// Reported after the switch. Only types 68, 71 and 72 can set it to false, and any
			// exception skips it through the catch.
			boolean success = true;
			switch (updateType) {
			case 1:
				// Type 1 edits one equipment item. All ten keys are read with getString before any
				// change, so a request missing one of them fails in the catch before the item is
				// touched. An empty string for a field means leave that field unchanged.
				JSONObject itemJson = JSONObject.fromObject(updateByJson.getContent());
				int playerId = itemJson.getInt("playerId");
				int playerItemId = itemJson.getInt("playerItemId");
				String strongLevel = itemJson.getString("strongLevel");
				String starLevel = itemJson.getString("starLevel");
				String attackStone = itemJson.getString("attackStone");
				String defendStone = itemJson.getString("defendStone");
				String hpStone = itemJson.getString("hpStone");
				String gongmingStone = itemJson.getString("gongmingStone");
				// 橙装升阶
				String orangeEquiGrade = itemJson.getString("orangeEquiGrade");
				// 武器技能
				String weaponSkill = itemJson.getString("weaponSkill");
				
				worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				PlayerItem playerItem = playerItemService.getPlayerItem(worldPlayer, playerItemId);
				
				if (!StringUtils.isEmpty(starLevel)) {
					// The value is narrowed to short, so inputs outside the short range wrap:
					// 40000 is stored as -25536. A non-numeric string throws
					// NumberFormatException, which the outer catch reports as failure.
					int starLevelInt = Integer.valueOf(starLevel);
					playerItem.setStarLevel((short) starLevelInt);
				}
				
				if (!StringUtils.isEmpty(strongLevel)) {
					int strongLevelInt = Integer.valueOf(strongLevel);
					playerItem.setStrongLevel((short) strongLevelInt);
				}
				
				if (!StringUtils.isEmpty(orangeEquiGrade)) {
					playerItem.setOrangeEquiGrade(orangeEquiGrade);
				}
				if (!StringUtils.isEmpty(weaponSkill)) {
					playerItem.setWeaponSkill(weaponSkill);
				}
				
				if (!StringUtils.isEmpty(attackStone)) {
					if (attackStone.equals("0")) {
						playerItem.setAttackStone(0);
					}
					else {
						// A stone field of "0" clears the slot. Any other value must be the id of
						// an item that exists and is an attack stone; otherwise the slot keeps its
						// old value and the request still reports success. The defend, hp and
						// gongming stones below follow the same rule with their own kind check.
						Item attackStoneItem = ServiceManager.getManager().getItemService().getItemById(Integer.valueOf(attackStone));
						if (attackStoneItem != null && attackStoneItem.isAttackStone()) {
							playerItem.setAttackStone(attackStoneItem.getId());
						}
					}
				}
				if (!StringUtils.isEmpty(defendStone)) {
					if (defendStone.equals("0")) {
						playerItem.setDefendStone(0);
					}
					else {
						Item defendStoneItem = ServiceManager.getManager().getItemService().getItemById(Integer.valueOf(defendStone));
						if (defendStoneItem != null && defendStoneItem.isDefendStone()) {
							playerItem.setDefendStone(defendStoneItem.getId());
						}
					}
				}
				if (!StringUtils.isEmpty(hpStone)) {
					if (hpStone.equals("0")) {
						playerItem.setHpStone(0);
					}
					else {
						Item hpStoneItem = ServiceManager.getManager().getItemService().getItemById(Integer.valueOf(hpStone));
						if (hpStoneItem != null && hpStoneItem.isHpStone()) {
							playerItem.setHpStone(hpStoneItem.getId());
						}
					}
				}
				if (!StringUtils.isEmpty(gongmingStone)) {
					if (gongmingStone.equals("0")) {
						playerItem.setGongmingStone(0);
					}
					else {
						Item gongmingStoneItem = ServiceManager.getManager().getItemService().getItemById(Integer.valueOf(gongmingStone));
						if (gongmingStoneItem != null && gongmingStoneItem.isGongmingStone()) {
							playerItem.setGongmingStone(gongmingStoneItem.getId());
						}
					}
				}
				// 升级
				playerItemService.sendUpdateItem(worldPlayer, playerItem);
				// Derived stats are recalculated only after every field above has been set. The
				// recalculated item is then sent to the player, the player's whole item info is
				// persisted, and the fight value is refreshed last.
				playerItemService.calculatePlayerItemForEquipment(playerItem);
				playerItemService.sendUpdateItem(worldPlayer, playerItem);
				playerItemService.update(playerItemService.getPlayerItemInfoByPlayer(worldPlayer.getId()));
				worldPlayer.updateFight();
				break;
			case 2:
				itemJson = JSONObject.fromObject(updateByJson.getContent());
				playerId = itemJson.getInt("playerId");
				playerItemId = itemJson.getInt("playerItemId");
				worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				// Type 2 deletes one item from the player's inventory and passes a fixed code to
				// the item service.
				ServiceManager.getManager().getPlayerItemService().deletePlayerItem(worldPlayer, playerItemId, 12020);
				break;
			case 5:
				JSONObject jsonParam = JSONObject.fromObject(updateByJson.getContent());
				// Type 5 hands the whole parsed JSON to the activities service, which decides what
				// to change.
				activitiesInfoService.updateActivityFromGm(jsonParam);
				break;
			case 6:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			case 7:
				JSONObject cacheObj = JSONObject.fromObject(updateByJson.getContent());
				// Type 7 groups cache and server-wide reloads, and the inner type selects one of
				// them. An unknown inner type changes nothing and still reports success.
				int type = cacheObj.getInt("type");
				switch (type) {
				case 1:
					playerId = cacheObj.getInt("playerId");
					// Unloads the given player's data the way a logout does.
					ServiceManager.getManager().getBasePlayerService().unLoadByLogout(playerId);
					break;
				case 6:// 刷新当前服务器的所有数据
					// Base data is reinitialised first. The room, battle and player skeletons are
					// then synchronised in that order, and the combined-server config is reloaded
					// last.
					ServiceManager.getManager().initBaseData();
					ServiceManager.getManager().getRoomSkeleton().synMap();
					ServiceManager.getManager().getBattleSkeleton().synBaseData();
					ServiceManager.getManager().getPlayerSkeleton().synBaseData(false); // 不重新加载数据
					Server.config.reloadCombinedInfo();
					break;
				case 7:// 重置世界boss
					// The cached world boss map data is reloaded before the timer service resets
					// the world boss.
					ServiceManager.getManager().getCacheService().reLoadData(WorldBossMap.class);		
					ServiceManager.getManager().getTimerService().resetWorldBoss();					
					break;
				case 8:
					// This inner type and the next each reload one cached table and then
					// re-initialise the service that uses it.
					ServiceManager.getManager().getCacheService().reLoadData(Advertising.class);
					ServiceManager.getManager().getAdvertisingService().initData();
					break;
				case 9:
					ServiceManager.getManager().getCacheService().reLoadData(WishItem.class);
					ServiceManager.getManager().getLotteryService().initData();
					break;
				case 10:
					Server.config.resetFirstRechargeMark();
					break;
				case 11:// 重置组队世界boss
					JSONObject json = JSONObject.fromObject(updateByJson.getContent());
					TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
					// json.get returns the raw value, so only the string "1" selects the full
					// reset. A numeric 1 in the JSON is not equal to the string "1" and falls
					// through to the local re-init.
					if ("1".equals(json.get("fullOrNot"))) {
						log.info("重置组队世界boss数据");
						teamWorldBossService.resetTeamWorldBoss();
					}else {
						log.info("重置本服组队世界boss数据");
						teamWorldBossService.init();
					}
					break;
				default:
					break;
				}
				break;
			case 8:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			case 9:
				JSONObject bulletinObject = JSONObject.fromObject(updateByJson.getContent());
				// Type 9 passes the "ids" string unchanged to the bulletin service.
				ServiceManager.getManager().getBulletinService().getService().deleteBulletin(bulletinObject.getString("ids"));
				break;
			case 16:
				JSONObject bulletinJson = JSONObject.fromObject(updateByJson.getContent());
				break;
			// 下线玩家
			case 17:
				JSONObject playerObj = JSONObject.fromObject(updateByJson.getContent());
				// Type 17 forces the player off the server; a missing playerId key throws and
				// reports failure.
				ServiceManager.getManager().getPlayerService().killLine(playerObj.getInt("playerId"));
				break;
			case 18:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			case 21:
				JSONObject bulletinObj = JSONObject.fromObject(updateByJson.getContent());
				String[] bulletIds = bulletinObj.optString("ids", "").split(",");
				List<Object> array = new ArrayList<Object>();
				StringBuilder hql = new StringBuilder();
				hql.append(" update tab_bulletin set is_activation =? where 1=1");
				array.add("Y");
				for (int i = 0; i < bulletIds.length; i++) {
					hql.append(" or id = ?");
					array.add(Integer.valueOf(bulletIds[i]));
				}
				break;
			case 25:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			case 29:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			case 31:
				jsonParam = JSONObject.fromObject(updateByJson.getContent());
				break;
			// 调整玩家体力
			case 38:
				JSONObject playerVitality = JSONObject.fromObject(updateByJson.getContent());
				// Type 38 adds vigor to a player. An unknown player is skipped, and a failure
				// inside vigorUp is only printed, so both cases still report success.
				WorldPlayer playerOl = ServiceManager.getManager().getPlayerService()
						.getWorldPlayerById(playerVitality.getInt("playerId"));
				if (playerOl != null) {
					try {
						playerOl.vigorUp(playerVitality.getInt("vigor"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 39://通关地图		
				JSONObject playerSingleMap = JSONObject.fromObject(updateByJson.getContent());
				// Type 39 reads up to three comma-separated slots: a single-player map number, a
				// team "map|difficulty" pair and a tower floor. Example: "12,5|2,30" passes map 12
				// with mode 1 and difficulty 7, map 5 with mode 0 and difficulty 2, and tower 30
				// with mode 3 and difficulty 0. An empty slot, as in ",5|2", skips that pass.
				String[] params = playerSingleMap.getString("params").split(",");
				playerId = playerSingleMap.getInt("playerId");
				String single = "";	//单人
				String team = "";	//组队
				String tower = "";	//爬塔
				if(params.length > 0){
					single = params[0];
				}
				if(params.length > 1){
					team = params[1];
				}
				if(params.length > 2){
					tower = params[2];
				}
				// isNotBlank is checked first because the commons-lang isNumeric returns true for
				// an empty string.
				if(StringUtils.isNotBlank(single) && StringUtils.isNumeric(single)){
					ServiceManager.getManager().getPlayerMapService().playerPassMap(playerId, Integer.parseInt(single), (byte)1, 7);
				}
				if(StringUtils.isNotBlank(team) && team.contains("|")){
					// The pipe is escaped because split takes a regex. A team slot such as "5|"
					// has no second part and throws, after the single-player pass above has
					// already been applied.
					int mapNum=Integer.parseInt(team.split("\\|")[0]);
					int difficulty=Integer.parseInt(team.split("\\|")[1]);
					ServiceManager.getManager().getPlayerMapService().playerPassMap(playerId, mapNum, (byte)0, difficulty);
				}
				if(StringUtils.isNotBlank(tower) && StringUtils.isNumeric(tower)){
					ServiceManager.getManager().getPlayerMapService().playerPassMap(playerId, Integer.parseInt(tower), (byte)3, 0);
				}
				break;
			// 删除活动
			case 43:
				JSONObject json = JSONObject.fromObject(updateByJson.getContent());
				// Type 43 deletes activity templates one id at a time. A bad id throws partway
				// through, and the templates before it stay deleted.
				String[] ids = json.getString("ids").split(",");
				for (int i = 0; i < ids.length; i++) {
					ServiceManager.getManager().getActivitiesInfoTemplateService()
							.deleteActivitiesInfoTemplateById(Integer.parseInt(ids[i]));
				}
				break;
			// 修改英雄界面
			case 44:
				// Types 44 to 46 and 52 pass the raw content string to the hero service, which
				// does its own parsing.
				ServiceManager.getManager().getHeroService().updateHeroData(updateByJson.getContent());
				break;
			// 修改强化页面
			case 45:
				ServiceManager.getManager().getHeroService().updateStrongData(updateByJson.getContent());
				break;
			// 修改小队阵法
			case 46:
				ServiceManager.getManager().getHeroService().updateHeroTeam(updateByJson.getContent());
				break;
			// 删除活动
			case 47:
				// Type 47 parses paired types and keys in deleteActivity below.
				deleteActivity(updateByJson.getContent());
				break;
			// 修改开启公会战状态
			case 48:
				// Types 48 and 49 likewise forward the raw content to the guild war service.
				ServiceManager.getManager().getGuildWarService().updateWar3(updateByJson.getContent());
				break;
			// 修改公会战开启
			case 49:
				ServiceManager.getManager().getGuildWarService().updateGuildFight(updateByJson.getContent());
				break;
			// 公会战周奖励
			case 50:
				// Type 50 expects the content to be a bare guild id rather than JSON.
				int guildId = Integer.parseInt(updateByJson.getContent());
				GuildInfo guildInfo = ServiceManager.getManager().getGuildService().getGuild(guildId);
				ServiceManager.getManager().getGuildTaskService().sendWeekReward(guildInfo);
				break;
			// 删除未激活称号定时
			case 51:
				// Type 51 forwards the raw content to the title service.
				ServiceManager.getManager().getTitleService().deleteTitleByStr(updateByJson.getContent());
				break;
			case 52:
				ServiceManager.getManager().getHeroService().updateMX(updateByJson.getContent());
				break;
			// 修改界面成长无双等级
			case 53:
				JSONObject json53 = JSONObject.fromObject(updateByJson.getContent());
				// Both keys must be present. Otherwise nothing changes and success is still
				// reported.
				if (json53.containsKey("playerId") && json53.containsKey("level")) {
					ServiceManager.getManager().getUpgradeAttributeService().modifyUpgradeLevel(json53.getInt("playerId"),json53.getInt("level"));
				}
				break;
				//修改祈祷
			case 54:
				IPrayService prayService = ServiceManager.getManager().getPrayService();
				JSONObject json54 = JSONObject.fromObject(updateByJson.getContent());
	            int playerId54 = json54.getInt("playerId");
	            int prayMessId = json54.getInt("prayMessId");
	            int prayId = json54.getInt("prayId");
	            // Only the one prayer entry is changed in place, and then the player's whole
	            // prayer record is saved. An unknown entry changes nothing.
	            PrayMess prayMess = prayService.getPrayMessById(playerId54, prayMessId);
	            if(null != prayMess) {
	            	prayMess.setPrayId(prayId);
	                prayService.updateBean(prayService.getPlayerPray(playerId54));
	            }
				break;
				//删除祈祷
			case 55:
				IPrayService prayService55 = ServiceManager.getManager().getPrayService();
				JSONObject json55 = JSONObject.fromObject(updateByJson.getContent());
				int playerId55 = json55.getInt("playerId");
	            int prayMessId55 = json55.getInt("prayMessId");
				// Removal is left to the pray service, which receives the player id and the entry
				// id.
				prayService55.removePrayMess(playerId55, prayMessId55);
				break;
				//修改宠物信息
			case 56:
				IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
				JSONObject json56 = JSONObject.fromObject(updateByJson.getContent());
	            int playerId56 = json56.getInt("playerId");
	            int playerPetId = json56.getInt("playerPetId");
	            // The levels are narrowed to short, with the same wrapping as the item levels in
	            // type 1.
	            short upgradeLevel = (short) json56.getInt("upgradeLevel");
	            short advancedLevel = (short) json56.getInt("advancedLevel");
	            int gift = json56.getInt("gift");
	            String skill = json56.getString("skill");
	            PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(playerId56);
	            PlayerPet playerPet = playerPetService.getPlayerPet(playerPetInfo, playerPetId);
	        	if(null != playerPet) {
	        		playerPet.setUpgradeLevel(upgradeLevel);
	        		playerPet.setAdvancedLevel(advancedLevel);
	        		// A pet of quality 4 keeps its current name, icon and animation. Any other
	        		// quality takes them from the advancement row for the new advanced level and
	        		// the pet's item id.
	        		if(playerPet.getQuality() != 4) {
	        			IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
	        			PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced(advancedLevel, playerPet.getItemId());
	        			playerPet.setName(petAdvanced.getEvoName());
	        			playerPet.setIcon(petAdvanced.getEvoIcon());
	        			playerPet.setAnimation(petAdvanced.getAnimation());
	        		}
	        		playerPet.setGift(gift);
	        		playerPet.setSkill(skill);
	        		WorldPlayer wp = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId56);
	        		// Stats are recalculated before the pet info is saved. The fight value is
	        		// refreshed only when the player is online and this pet is in use.
	        		playerPetService.calculatePet(wp, playerPet);
	        		playerPetService.update(playerPetInfo);
	        		if(wp.isOnline() && playerPet.isInUsed()) {
	        			wp.updateFight();
	        		}
	        	}
	        	break;
	        //删除宠物信息
			case 57:
				IPlayerPetService playerPetService57 = ServiceManager.getManager().getPlayerPetService();
				JSONObject json57 = JSONObject.fromObject(updateByJson.getContent());
	            int playerId57 = json57.getInt("playerId");
	            int playerPetId57 = json57.getInt("playerPetId");
	            PlayerPetInfo playerPetInfo57 = playerPetService57.getAllPetByPlayer(playerId57);
	            PlayerPet playerPet57 = playerPetService57.getPlayerPet(playerPetInfo57, playerPetId57);
	            if(null != playerPet57) {
	            	//删除
	            	playerPetInfo57.getPlayerPetList().remove(playerPet57);
	            	playerPetService57.update(playerPetInfo57);
	            }
	            break;
			case 58:
				// Type 58 ignores the content.
				ServiceManager.getManager().getRankService().changeScoreType();
				break;
			case 59:
				String status = updateByJson.getContent();
				// Type 59 reads the content as a plain integer for the cross-team setting.
				Server.config.setCrossTeam(Integer.valueOf(status));
				break;
	        // 删除全民邮件
			case 60:
				JSONObject globalMailObj = JSONObject.fromObject(updateByJson.getContent());
				// Type 60 forwards the comma-joined "ids" string unchanged.
				ServiceManager.getManager().getMailService().deleteGlobalMail(globalMailObj.getString("ids"));
				break;
			//发送全民邮件
			case 61:
				JSONObject mailObj = JSONObject.fromObject(updateByJson.getContent());
				String title = mailObj.getString("title");
				String content = mailObj.getString("content");
				String mailReward = mailObj.getString("mailReward");
				String channelIds = mailObj.getString("channelIds");
				String vipLevel = mailObj.getString("vipLevel");
				String playerLevelMin = mailObj.getString("playerLevelMin");
				String playerLevelMax = mailObj.getString("playerLevelMax");
				String loginDaysRestrict = mailObj.getString("loginDaysRestrict");
				String endTime = mailObj.getString("endTime");
				
				// All nine keys are required and are forwarded as strings. The mail service does
				// any parsing of the levels, channels and end time.
				ServiceManager.getManager().getMailService().sendGlobalMail(title, content, mailReward, channelIds, vipLevel, playerLevelMin, playerLevelMax, loginDaysRestrict, endTime);
		        break;
			//修改牌库
			case 62:
				ICardService cardService = ServiceManager.getManager().getCardService();
				JSONObject json62 = JSONObject.fromObject(updateByJson.getContent());
				int playerId62 = json62.getInt("playerId");
				int cardSetItemId = json62.getInt("itemId");
				int cardSetNum = json62.getInt("num");
				// Types 62 and 63 set card set or card values for one player straight from the
				// JSON numbers.
				cardService.updateCardSet(playerId62, cardSetItemId, cardSetNum);
		        break;
			//修改卡牌库
			case 63:
				ICardService card63Service = ServiceManager.getManager().getCardService();
				JSONObject json63 = JSONObject.fromObject(updateByJson.getContent());
				int playerId63 = json63.getInt("playerId");
				int cardItemId = json63.getInt("itemId");
				int cardNum = json63.getInt("num");
				int cardLevel = json63.getInt("level");
				card63Service.updateCard(playerId63, cardItemId, cardNum, cardLevel);
		        break;
			//修改坐骑等级
			case 64:
				IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();
				JSONObject json64 = JSONObject.fromObject(updateByJson.getContent());
				int playerId64 = json64.getInt("playerId");
				int mountsId = json64.getInt("mountsId");
				int mountsUpgradeLevel = json64.getInt("upgradeLevel");
				int mountsAdvancedLevel = json64.getInt("advancedLevel");
				int quality = json64.getInt("quality");
				int oldQuality = json64.getInt("oldQuality");
				String itemIdStr = json64.getString("itemId");
				int itemId = 0;
				// An empty itemId string means no item and is sent as 0. Any other value must
				// parse as an integer.
				if (!itemIdStr.equals("")) {
					itemId = Integer.valueOf(itemIdStr);
				}
				playerMountsService.updatePlayerMounts(playerId64,mountsId,(short) mountsUpgradeLevel,(short)mountsAdvancedLevel,quality,oldQuality,itemId);
				break;
			//管理员删除邮件
			case 65:
				IMailService mailService = ServiceManager.getManager().getMailService();
				JSONObject json65 = JSONObject.fromObject(updateByJson.getContent());
				String mailIds = json65.getString("mailId");
				String[] mailsArr = mailIds.split(",");
				// Example: "3,7" becomes {3, 7}. A non-numeric id throws before any mail is
				// deleted.
				int[] mailsInt = new int[(mailsArr.length)];
				for(int i=0;i<mailsArr.length;i++){
					mailsInt[i] = Integer.valueOf(mailsArr[i]);
				}
				mailService.deleteMail(mailsInt);
				break;
			//修改上传状态
			case 66:
				JSONObject json66 = JSONObject.fromObject(updateByJson.getContent());
				int playerId66 = json66.getInt("playerId");
				int type66 = json66.getInt("type");
				Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId66);
				if(player != null){
					// The type is narrowed to byte and saved only when the player is found.
					player.setUploadStatus((byte)type66);
					ServiceManager.getManager().getPlayerService().savePlayerData(player);
				}
				break;
			//清除指定公会的成员的公会战任务
			case 67:
				int guildId67 = Integer.parseInt(updateByJson.getContent());
				IGuildService guildService = ServiceManager.getManager().getGuildService();
				IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
				ICacheService cacheService = ServiceManager.getManager().getCacheService();
				GuildInfo guildInfo67 = guildService.getGuild(guildId67);
				if(guildInfo67 != null){
					log.info("重置公会[" + guildId67 + "]成员的公会战目标");
					// For each member, both the claimed reward set and the type-to-count progress
					// are cleared, written back to the cache and then pushed to the player. An
					// unknown guild id changes nothing and still reports success.
					for(GuildMember guildMember : guildInfo67.getMembers()){
						GuildMemberTask guildWarTask = guildWarService.getGuildWarTask(guildMember.getPlayerId());
						guildWarTask.getObtainRewardSet().clear();
						guildWarTask.getTypeAndNum().clear();
						cacheService.update(guildWarTask);
						guildWarService.sendTaskUpdate(guildMember.getPlayerId());
						log.info("重置玩家[" + guildMember.getPlayerId() + "]的公会战目标");
					}
				}
				break;
 			case 68:
				JSONObject req = JSONObject.fromObject(updateByJson.getContent());
				// Unlike most types, the service's boolean becomes the response flag.
				boolean result = activitiesInfoService.updateActivityDetailFromGm(req);
				// This result is reported after the switch.
				success = result;
				break;

			//更新特殊活动配置
			case 69:
				String spokesmanActrivityConfig = updateByJson.getContent();
				//先更新数据库
				activitiesInfoService.updateSpecialActivityConfig("spokesmanActrivityConfig",spokesmanActrivityConfig);
				//再更新内存
				ServiceManager.getManager().getSpokesmanActivityService().reloadConfig();
				break;
			//更新夏季活动公告
			case 70:
				JSONObject reqJson = JSONObject.fromObject(updateByJson.getContent());
				// Only the "value" field is stored, under the summerActivityNote key.
				String summerActivityNote = reqJson.getString("value");
				activitiesInfoService.updateSpecialActivityConfig("summerActivityNote",summerActivityNote);
				break;
			//更新个人折扣商店配置
			case 71:
				JSONObject storeConfig = JSONObject.fromObject(updateByJson.getContent());
				ICacheService cacheService2 = ServiceManager.getManager().getCacheService();
				IMallService mallService = ServiceManager.getManager().getMallService();

				String activityStartDate = storeConfig.getString("activityStartDate");
				String activityEndDate = storeConfig.getString("activityEndDate");
				// The two date strings are wrapped in a small JSON object by concatenation, so
				// start "A" and end "B" are stored as {"startDate":"A","endDate":"B"}. These
				// config keys are written before the stores are rebuilt, and they stay written
				// even if the rebuild below times out.
				activitiesInfoService.updateSpecialActivityConfig("discountStoreConfig", "{\"startDate\":\"" + activityStartDate + "\",\"endDate\":\"" + activityEndDate + "\"}");
                activitiesInfoService.updateSpecialActivityConfig("discountRange", storeConfig.getString("discountRange"));

                // 清空旧数据 （cacheService.delete的内部实现是异步删除数据，这里删除请求后等待确保删除成功）
				List<Integer> storeIds = new ArrayList<>();
                List<DiscountStore> discountStores = mallService.getAllDiscountStore();
                for(DiscountStore discountStore : discountStores){
                    cacheService2.delete(discountStore);
					storeIds.add(discountStore.getId());
                }

                // 检查删除成功时退出，或者超时退出
				boolean isAllDelete = false;
				boolean isOverTime = false;
				long beginTime = System.currentTimeMillis();
                // The loop ends when there was nothing to delete, or when one pass finds isDelete
                // false for every id. It sleeps 500 ms between passes and gives up once more than
                // 10 000 ms have passed, which is about twenty sleeps.
                while ( ! storeIds.isEmpty() && !isAllDelete){
					isAllDelete = true;
					for ( int id : storeIds ) {
						if ( cacheService2.isDelete(DiscountStore.class , id ) ) {
							isAllDelete = false;
							break;
						}
					}

					// 删除超时，更新没有成功
					if ( System.currentTimeMillis() - beginTime > 10_000) {
						// A timeout marks the whole request as failed and skips creating the new
						// stores.
						isOverTime = true;
						success = false;
						break;
					}

					if ( ! isAllDelete ) {
						Thread.sleep(500);
					}
				}
				if ( ! isOverTime ) {
					// 生成新数据
					JSONArray storeConfigByDate = storeConfig.getJSONArray("data");
					// Ids run from 1 across all date groups rather than per group: groups with
					// three and two rows produce stores 1 to 5.
					int index = 1 ;
					StringToSinglePropertyConverter converter = new StringToSinglePropertyConverter();
					for(int i = 0; i < storeConfigByDate.size(); i++){
						JSONObject storeConfigByDateJson = storeConfigByDate.getJSONObject(i);
						String startDate = storeConfigByDateJson.getString("startDate");
						String endDate = storeConfigByDateJson.getString("endDate");
						JSONArray rows = storeConfigByDateJson.getJSONArray("rows");
						for(int j = 0; j < rows.size(); j++){
							JSONObject config = rows.getJSONObject(j);
							DiscountStore store = new DiscountStore();
							store.setId(index);
							// The converter turns the item and money strings into single-property
							// values, and the weight comes from the "tool" field.
							store.setItem(converter.convertToEntityAttribute(config.getString("item")));
							store.setPrice(converter.convertToEntityAttribute(config.getString("money")));
							store.setWeight(config.getInt("tool"));
							store.setStartDateStr(startDate);
							store.setEndDateStr(endDate);
							cacheService2.addWithId(store);
							index ++;
						}
					}
					//reloadconfig
					mallService.reloadConfig();
				}

		        break;
			//刷新在线送积分
			case 72:
				// Type 72 parses a JSON array with org.json rather than json-lib. Each element
				// needs time, reward and reward2.
				org.json.JSONArray onlineRewardConfig = new org.json.JSONArray(updateByJson.getContent());
				ICacheService cacheService3 = ServiceManager.getManager().getCacheService();
				IOnlineRewardService onlineRewardService = ServiceManager.getManager().getOnlineRewardService();

				List<Integer> configIds = new ArrayList<>();

				// 清空旧数据 （cacheService.delete的内部实现是异步删除数据，这里删除请求后等待确保删除成功）
				for(OnlineReward onlineReward : onlineRewardService.getAll()){
					cacheService3.delete(onlineReward);
					configIds.add(onlineReward.getId());
				}

				// 检查删除成功时退出，或者超时退出
				boolean isDeleted = false;
				boolean overTime = false;
				long startTime = System.currentTimeMillis();
				// This is the same polling as in type 71: 500 ms between passes, and failure once
				// more than 10 000 ms have passed.
				while ( ! configIds.isEmpty() && !isDeleted){
					isDeleted = true;
					for ( int id : configIds ) {
						if ( cacheService3.isDelete(OnlineReward.class , id ) ) {
							isDeleted = false;
							break;
						}
					}

					// 删除超时，更新没有成功
					if ( System.currentTimeMillis() - startTime > 10_000) {
						overTime = true;
						success = false;
						break;
					}

					if ( ! isDeleted ) {
						Thread.sleep(500);
					}
				}

				// On timeout the old rewards may already be gone and no new ones are added. The
				// response reports failure.
				if ( ! overTime ) {
					for(int i=0;i<onlineRewardConfig.length();i++){
						org.json.JSONObject config= onlineRewardConfig.getJSONObject(i);
						OnlineReward reward=new OnlineReward();
						// Ids follow array position, so the first entry becomes 1. reward feeds
						// the male reward and reward2 the female one.
						reward.setId(i+1);
						reward.setTime(config.getInt("time"));
						reward.setRewardMale(config.getString("reward"));
						reward.setRewardFemale(config.getString("reward2"));
						cacheService3.addWithId(reward);
					}
				}
				break;
			//刷新世界杯问题
			case 73:
				JSONArray quizConfig = JSONArray.fromObject(updateByJson.getContent());
				IRedisService redisService = ServiceManager.getManager().getRedisService();

				for (int i = 0; i < quizConfig.size(); i++) {
					JSONObject quiz = quizConfig.getJSONObject(i);
					// A quiz sent with id 0 is new and gets the next table id from Redis. Quizzes
					// with other ids keep them. The whole array, new ids included, is then written
					// to Redis as one string before the activities service syncs.
					if ( quiz.getInt("id")== 0) {
						quiz.put("id", redisService.getTableID(FootballQuiz.class));
					}
				}

				FootballQuizList.updateQuiz2Redis(quizConfig.toString());
				ServiceManager.getManager().getActivitiesInfoService().syncUpdateFootballQuiz();
				break;
			case 74:
				JSONObject dissolutionJson = JSONObject.fromObject(updateByJson.getContent());
				// Type 74 dissolves the guild named by guildId.
				ServiceManager.getManager().getGuildService().dissolutionByGM(dissolutionJson.getInt("guildId"));
				break;
			default:
				// Unknown update types change nothing and report success.
				break;
			}
			updateByJsonResult.setSuccess(success);
		} catch (Throwable e) {
			// Any Throwable from any type, errors included, is printed and turned into a failure
			// flag. Changes made before the throw are not rolled back.
			e.printStackTrace();
			updateByJsonResult.setSuccess(false);
		}
		// Exactly one result is written per request, after either the normal path or the catch.
		session.write(updateByJsonResult);
	}
	
	 /**
	  * Reads "types" as text containing digit runs and "keys" as a comma list. It then deletes the
	  * pair at each index unless that type is a welfare activity.
	  */
	 private void deleteActivity(String jsonParam) {
			JSONObject json = JSONObject.fromObject(jsonParam);
			// The pattern also matches empty strings between non-digits, and the blank check drops
			// them. For example, "[3, 12]" yields types 3 and 12.
			Pattern pattern = Pattern.compile("([0-9]*)");
			Matcher typeMatcher = pattern.matcher(json.getString("types"));
			List<Integer> activityTypes = new ArrayList<>();
			while (typeMatcher.find()) {
				if (!StringUtils.isBlank(typeMatcher.group(1))) {
					activityTypes.add(Integer.parseInt(typeMatcher.group(1)));
				}
			}
			List<String> activityKeys = new ArrayList<>();
			String keys = json.getString("keys");
			if (!keys.contains(",")) {
				activityKeys.add(keys);
			} else {
				// Java's split drops trailing empty strings, so ",-1" is appended first. "a,"
				// becomes "a,,-1", which splits to ["a", "", "-1"] and keeps an empty key at index
				// 1.
				keys += ",-1";
				String[] keyArray = keys.split(",");
				for (String string : keyArray) {
					activityKeys.add(string);
				}
			}
			int size = activityTypes.size();
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			IWelfareActivityService welfareActivityService = ServiceManager.getManager().getWelfareActivityService();
			// Keys are taken by the same index as types, so fewer keys than types throws
			// IndexOutOfBoundsException. That exception reaches the catch in handle after the
			// earlier pairs have already been deleted.
			for (int i = 0; i < size; i++) {
				// 福利活动不在这里删除
				if(!welfareActivityService.isWelfareActivity(activityTypes.get(i)))
					activitiesInfoService.deleteActivityFromGm(activityTypes.get(i), activityKeys.get(i));
			}
		}
}
