/*
 * Turns a cross-server battle-creation message into one CrossEnteBattle entry for each
 * participant, and sends each entry to the battle through the battle team service. The handler
 * only queues the work; a pool thread runs it. On that thread, channel 13 goes to onYYTBattle,
 * which requires exactly two local participants: the attacker at index 0 is built from the live
 * WorldPlayer and its hero-tower map state, and the defender comes from a social snapshot plus a
 * Redis attribute hash. Every other channel goes to onCommonBattle, which builds entries only for
 * players on this server and adds extra data for specific channel and mode numbers. The incoming
 * arrays (player, server, camp, robot, assist) are read by the same index, so they are parallel.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossEnteBattle;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.PlayerWeaponSkill;
import com.privelix.empire.world.bean.RandomSkill;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.empire.world.worldboss.PlayerWBInfo;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CrossCreateBattleHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossCreateBattleHandler.class);
	/**
	 * Shared zero-length arrays, reused by every entry that gets no fixed rewards or flop rewards,
	 * so no new empty array is allocated for each message.
	 */
	static int[] EMPTY_REWARD_IDS = new int[0];
	static int[] EMPTY_REWARD_COUNTS = new int[0];
	static int[] EMPTY_FLOP_IDS = new int[0];
	static int[] EMPTY_FLOP_COUNTS = new int[0];

	/**
	 * Casts the message to CrossCreateBattle and hands it to the shared simple thread pool. The
	 * caller returns as soon as the task is queued, and all later steps run on a pool thread.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCreateBattle ccb = (CrossCreateBattle) data;
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(ccb));
	}
	
	/**
	 * Wraps the message in a WorkerThread; each message gets its own task object.
	 */
	private Runnable createTask(CrossCreateBattle ccb) {
		return new WorkerThread(ccb);
	}
	
	/**
	 * Pool task that holds one message and picks the battle-building path from its battle channel.
	 */
	public class WorkerThread implements Runnable {
		private CrossCreateBattle ccb;
		public WorkerThread(CrossCreateBattle ccb) {
			this.ccb = ccb;
		}
		/**
		 * Any exception from building or sending entries is caught here, printed and logged, so it
		 * ends only this task. Entries already sent for earlier indices stay sent.
		 */
		@Override
		public void run() {
			try {
				if(ccb.getBattleChannel() == 13) {
					onYYTBattle(ccb);
				} else {
					onCommonBattle(ccb);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				log.error(ex, ex);
			}
		}
	}
	
	/**
	 * Number of flop slots in a team dungeon reward, used to split the random reward list in
	 * onCommonBattle.
	 */
	public static final int three = 3;
	
	/**
	 * Builds the two entries for a channel-13 battle. Index 0 is taken as the attacking side and
	 * index 1 as the defending side. Any check failure throws a RuntimeException, which ends the
	 * task in run.
	 */
	private void onYYTBattle(CrossCreateBattle ccb) {
		int[] playerIds = ccb.getPlayerId();
		String[] serverIds = ccb.getServerId();
		// Precondition: exactly two player ids. Any other count throws before an entry is built.
		if(playerIds.length != 2) {
			throw new RuntimeException("严重错误：英雄塔对战人数不对！！！" + playerIds.length);
		}
		List<Integer> battlePlayerIds = new ArrayList<Integer>();
		for (int i = 0; i < playerIds.length; i++) {
			battlePlayerIds.add(playerIds[i]);
		}
		
		// Every server id must equal this server's configured id; otherwise the method throws.
		// Entries for earlier indices have already been sent by that point.
		for (int i = 0; i < serverIds.length; i++) {
			int serverId = Integer.parseInt(serverIds[i]);
			if(Server.config.getServerId() != serverId) {
				throw new RuntimeException("严重错误：英雄塔对战信息错误！！！" + playerIds.length);
			}
			if(i == 0) {//主动方
				int playerId = playerIds[i];
				WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
				if(player == null) {
					throw new RuntimeException("严重错误：英雄塔对战信息错误！！！" + playerIds.length);
				}
				PlayerMapInfo info = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerId);
				player.setBattleChannel(ccb.getBattleChannel());
				CrossEnteBattle ceb = new CrossEnteBattle();
				ceb.setBattleId(ccb.getBattleId());
				ceb.setPlayerId(playerId);
				ceb.setServerId(serverIds[i]);
				ceb.setCamp(ccb.getCamp()[i]);
				ceb.setRobot(ccb.getRobot()[i]);
				ceb.setLevel(player.getLevel());
				ceb.setExp(player.getPlayer().getExp());
				ceb.setSportsLevel(player.getPlayer().getTournamentLevel());// 竞技等级
				ceb.setSex(player.getSex());
				ceb.setName(player.getName());
				ceb.setTitle(player.getPlayerTitle());
				ceb.setGuildName(player.getGuildName());
				ceb.setGuildId(player.getGuildId());
				ceb.setViplevel(player.getVIPLevel());
				ceb.setWinRate(player.getWinRate());

				ceb.setHeadId(player.getHeadId());
				ceb.setFaceId(player.getFaceId());
				ceb.setBodyId(player.getBodyId());
				ceb.setWeaponId(player.getWeaponId());// 武器ID
				ceb.setWingId(player.getWingId());

				// The power skill is the value of the item behind the equipped weapon.
				ceb.setPowerSkill(player.getWeapon().getItem().getValue());
				ceb.setAssist(ccb.getAssist()[i]);

				ceb.setAttack(player.getAttack());
				ceb.setMaxCountinuousWinTimesConfigLimit(ServiceManager.getManager().getOperationParamService()
						.getMaxContinuousWinTimesConfigLimit());
				ceb.setSportExpRatio(ServiceManager.getManager().getOperationParamService().getSportExpRatio());
				ceb.setSportCoinRatio(ServiceManager.getManager().getOperationParamService().getSportCoinRatio());
				ceb.setSportExpWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
						.getSportExpWeekLimitRatio());
				ceb.setSportCoinWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
						.getSportCoinWeekLimitRatio());

				ceb.setDefend(player.getDefend());
				ceb.setCrit(player.getCrit());
				ceb.setReduceCrit(player.getReduceCrit());
				ceb.setMaxHP(player.getMaxHP());
				// HP comes from the stored hero-tower HP, raised to 1 when it is zero or negative,
				// so the attacker never enters with no health. Sp comes from the stored hero-tower
				// power.
				ceb.setHp(info.getHeroTowerHp() <= 0 ? 1 : info.getHeroTowerHp());
				ceb.setSp(info.getHeroTowerPower());
				
				ceb.setPhysique(player.getPhysique());
				ceb.setPower(player.getPower());
				ceb.setArmor(player.getArmor());
				ceb.setAgility(player.getAgility());
				ceb.setLuck(player.getLuck());
				ceb.setWreckDefense(player.getWreckDefense());
				ceb.setInjuryFree(player.getInjuryFree());
				ceb.setRange(player.getWeapon().getProperty((byte) 18));

				ceb.setFighting(player.getFighting());
				ceb.setTournamentLevel(player.getPlayer().getTournamentLevel());
				ceb.setIntegralWinPercent(ServiceManager.getManager().getAwakeService().getPercentByItemId(13, player.getId(), 7));
				ceb.setFootmark(ServiceManager.getManager().getPlayerFootmarkService().getUseFootmark(player.getId()));

				// Pet animation choice: for a skin item with quality 4, the item's animation index
				// code is used. Other skin qualities use the PetAdvanced animation for the pet's
				// advanced level and that skin. If neither gives a non-empty string, the pet's own
				// animation is used. With no pet, the animation is an empty string.
				PlayerPet playerPet = player.getPlayerPet();
				if (null != playerPet) {
					ceb.setPetGift(playerPet.getGift() + playerPet.getFetterGift());
					ceb.setPetAdvancedLevel(playerPet.getAdvancedLevel());
					if (playerPet.getSkinItemId() != 0) {
						// 会阶动画才保存在item中，兼容时，分开处理
						Item petItem = ServiceManager.getManager().getItemService().getItemById(playerPet.getSkinItemId());
						if (petItem != null) {
							if (petItem.getQuality() == 4) {
								ceb.setPetAnimation(petItem.getAnimationIndexCode());
							} else {
								IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
								PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(), playerPet.getSkinItemId());
								if (petAdvanced != null) {
									ceb.setPetAnimation(petAdvanced.getAnimation());
								}
							}
						}
					}
					// StringUtils.isEmpty is true for both null and "", so the fallback also
					// applies when no skin branch set a value.
					if (StringUtils.isEmpty(ceb.getPetAnimation())) {
						ceb.setPetAnimation(playerPet.getAnimation());
					}
				} else {
					ceb.setPetAnimation("");
				}
				PlayerSkill ps = ServiceManager.getManager().getSkillService().getPlayerSkill(player.getId());
				// Slots 1 to 4 are resolved from the player's level and slot 5 from the VIP level,
				// giving a fixed five-element props array.
				int[] propsId = new int[] {ps.getProps_1(player.getLevel()),
						ps.getProps_2(player.getLevel()),
						ps.getProps_3(player.getLevel()),
						ps.getProps_4(player.getLevel()),
						ps.getProps_5(player.getVIPLevel()) };
				ceb.setPropsId(propsId);
				ceb.setSkillId(player.getSkillStr());
				// Nothing is added to this list on this path, so the marry buff ids are built from
				// an empty list.
				List<Integer> mBuffList = new ArrayList<>();
				ceb.setMarryBuffId(ServiceUtils
						.getInts(mBuffList.toArray()));

				ceb.setTeamId(player.getPlayer().getHeroTeamId());// 队伍ID
				ceb.setColour(player.getHeadColour());
				ceb.setBodycolour(player.getBodyColour());
				ceb.setCoupleId(player.getPlayer().getCoupleId());

				// Hero-tower entries never carry fixed or flop rewards.
				ceb.setRewardId(EMPTY_REWARD_IDS);// 固定奖励ID
				ceb.setRewardCount(EMPTY_REWARD_COUNTS);// 固定奖励数量
				ceb.setFlopId(EMPTY_FLOP_IDS);
				ceb.setFlopCount(EMPTY_FLOP_COUNTS);
				
				// getAdditions returns a two-row table: row 0 feeds the integral bonus and row 1
				// the win-integral bonus.
				IDailyTournamentService dtService = ServiceManager.getManager().getDailyTournamentService();
				int[][] addValues = dtService.getAdditions(player.getPlayer());
				// 昨日竞技排名积分奖励提升百分比
				ceb.setIntegralAdds(addValues[0]);
				// 昨日竞技排名胜利积分奖励提升百分比
				ceb.setIntegralWinAdds(addValues[1]);

				// Robot slots do not mark the WorldPlayer; only a real player gets the battle id
				// and assist flag stored on it.
				if (!ccb.getRobot()[i]) {
					player.setBattleId(ceb.getBattleId());
					player.setAssist(ccb.getAssist()[i]);
				}
				// The attacker's own floor buff: the map record found by getHeroTowerMyBuffId
				// holds a param string that is parsed into key/value pairs.
				int buffId = info.getHeroTowerMyBuffId();
				HeroTowerMap map = ServiceManager.getManager().getMapService().getHeroTowerMapById(buffId);
				List<ServiceUtils.ParamInfo> buffList = ServiceUtils.parseParam(map.getRandomBuffStr());
				for (ServiceUtils.ParamInfo p : buffList) {
					// Each key names an attribute, and its value is a percentage change to that
					// attribute. Keys 1 and 2 both scale maxHP, and key 18 matches the weapon
					// property used for range. Keys without a case, such as 6 or 8, are ignored.
					// Because pairs apply in order, a repeated key compounds.
					switch (p.getKey()) {
					case 1:
					case 2:
						// Worked example: maxHP 2000 with value 15 gives 2000 * 115 / 100f =
						// 2300.0, truncated to 2300. A negative value lowers the attribute.
						ceb.setMaxHP((int) (ceb.getMaxHP()	* (100 + p.getValue()) / 100f));
						break;
					case 3:
						ceb.setAttack((int) (ceb.getAttack() * (100 + p.getValue()) / 100f));
						break;
					case 4:
						ceb.setDefend((int) (ceb.getDefend()* (100 + p.getValue()) / 100f));
						break;
					case 5:
						ceb.setCrit((int) (ceb.getCrit() * (100 + p.getValue()) / 100f));
						break;
					case 7:
						ceb.setReduceCrit((int) (ceb.getReduceCrit() * (100 + p.getValue()) / 100f));
						break;
					case 9:
						ceb.setPhysique((int) (ceb.getPhysique() * (100 + p.getValue()) / 100f));
						break;
					case 10:
						ceb.setPower((int) (ceb.getPower() * (100 + p.getValue()) / 100f));
						break;
					case 11:
						ceb.setArmor((int) (ceb.getArmor() * (100 + p.getValue()) / 100f));
						break;
					case 12:
						ceb.setAgility((int) (ceb.getAgility() * (100 + p.getValue()) / 100f));
						break;
					case 13:
						ceb.setLuck((int) (ceb.getLuck() * (100 + p.getValue()) / 100f));
						break;
					case 18:
						ceb.setRange((int) (ceb.getRange() * (100 + p.getValue()) / 100f));
						break;
					case 19:
						ceb.setWreckDefense((int) (ceb.getWreckDefense() * (100 + p.getValue()) / 100f));
						break;
					case 20:
						ceb.setInjuryFree((int) (ceb.getInjuryFree() * (100 + p.getValue()) / 100f));
						break;
					}
				}
				// Sends the attacker's finished entry, with buffs applied, to the battle.
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(ceb.getBattleId(), ceb);
			} else {//防御方
				int playerId = playerIds[i];
				PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerId);
				CrossEnteBattle ceb = new CrossEnteBattle();
				ceb.setBattleId(ccb.getBattleId());
				ceb.setPlayerId(playerId);
				ceb.setServerId(serverIds[i]);
				ceb.setCamp(ccb.getCamp()[i]);
				ceb.setRobot(ccb.getRobot()[i]);
				ceb.setLevel(socialInfo.getLevel());
				ceb.setExp(0);
				ceb.setSportsLevel(0);// 竞技等级
				ceb.setSex(socialInfo.getSex());
				ceb.setName(socialInfo.getName());
				ceb.setTitle("");
				ceb.setGuildName("");
				ceb.setGuildId(0);
				ceb.setViplevel(socialInfo.getVipLevel());
				ceb.setWinRate(0);

				ceb.setHeadId(socialInfo.getHeadId());
				ceb.setFaceId(socialInfo.getFaceId());
				ceb.setBodyId(socialInfo.getBodyId());
				ceb.setWeaponId(socialInfo.getWeaponId());// 武器ID
				ceb.setWingId(socialInfo.getWingId());

				// Power skill is read from the item whose id is the defender's weapon id.
				int powerSkill = ServiceManager.getManager().getItemService()
						.getItemById(socialInfo.getWeaponId()).getValue();
				ceb.setPowerSkill(powerSkill);
				ceb.setAssist(ccb.getAssist()[i]);

				ceb.setMaxCountinuousWinTimesConfigLimit(ServiceManager.getManager().getOperationParamService()
						.getMaxContinuousWinTimesConfigLimit());
				ceb.setSportExpRatio(ServiceManager.getManager().getOperationParamService().getSportExpRatio());
				ceb.setSportCoinRatio(ServiceManager.getManager().getOperationParamService().getSportCoinRatio());
				ceb.setSportExpWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
						.getSportExpWeekLimitRatio());
				ceb.setSportCoinWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
						.getSportCoinWeekLimitRatio());

				// The combat attributes come from the Redis hash HISTORY_MAX_FIGHT_ATTR, with
				// playerIds[0] as the field. The value is parsed below as a JSON object keyed by
				// attribute number.
				String attr = ServiceManager.getManager().getRedisService()
						.getHashValue("HISTORY_MAX_FIGHT_ATTR", playerIds[0] + "");
				PlayerMapInfo info = ServiceManager.getManager().getPlayerMapService()
						.getPlayerMapInfo(playerIds[0]);
				
				// The floor buff is looked up in the getHeroTowerAnemyBuffIdMap of playerIds[0]'s
				// map info, under key getHeroTowerFloor() + 1.
				HeroTowerMap map = ServiceManager.getManager().getMapService()
						.getHeroTowerMapById(info.getHeroTowerAnemyBuffIdMap().get(info.getHeroTowerFloor() + 1));
				final int buff = map.getBuff();
				JSONObject attrJson = JSONObject.fromObject(attr);
				// 攻击和最大血量按楼层buff加成
				attrJson.forEach((k,v) -> {
					// Every value is rewritten as an int; only keys "3" (attack) and "1" (maxHP)
					// are scaled. Example: buff 50 and attack 400 give (150 / 100f) * 400 = 600.
					int val = Integer.valueOf(v + "");
					if((k + "").equals(String.valueOf(3)) || (k + "").equals(String.valueOf(1))) {
						val = (int) ((100 + buff) / (float)100 * val);
					}
					attrJson.put(k, val);
				});
				// Each attribute is read by the same numeric keys the attacker's buff switch uses.
				// A missing key makes getInt throw, which ends the task.
				ceb.setAttack(attrJson.getInt(String.valueOf(3)));
				ceb.setDefend(attrJson.getInt(String.valueOf(4)));
				ceb.setCrit(attrJson.getInt(String.valueOf(5)));
				ceb.setReduceCrit(attrJson.getInt(String.valueOf(7)));
				ceb.setMaxHP(attrJson.getInt(String.valueOf(1)));
				ceb.setPhysique(attrJson.getInt(String.valueOf(9)));
				ceb.setPower(attrJson.getInt(String.valueOf(10)));
				ceb.setArmor(attrJson.getInt(String.valueOf(11)));
				ceb.setAgility(attrJson.getInt(String.valueOf(12)));
				ceb.setLuck(attrJson.getInt(String.valueOf(13)));
				ceb.setWreckDefense(attrJson.getInt(String.valueOf(19)));
				ceb.setInjuryFree(attrJson.getInt(String.valueOf(20)));
				ceb.setRange(attrJson.getInt(String.valueOf(18)));
				ceb.setFighting(socialInfo.getFlighting());
				// 竞技等级
				ceb.setTournamentLevel(0);
				ceb.setIntegralWinPercent(0);
				ceb.setFootmark(socialInfo.getFootmark());

				ceb.setPetGift(socialInfo.getPetGift());
				ceb.setPetAdvancedLevel((short) socialInfo.getPetAdvanceLevel());

				// The defender always enters with HP 100, unlike the attacker, whose HP comes from
				// map info.
				ceb.setHp(100);
				if(socialInfo.getPetId() != 0) {
					// The item id is the pet skin when one is set and the base pet id otherwise.
					// Quality 4 uses that item's animation code, and other qualities use the
					// PetAdvanced lookup or an empty string. If the item is not found, no
					// animation is set here.
					int itemId = socialInfo.getPetSkin() == 0 ? socialInfo.getPetId() : socialInfo.getPetSkin();
					Item petItem = ServiceManager.getManager().getItemService().getItemById(itemId);
					if(petItem != null) {
						if (petItem.getQuality() == 4) {
							ceb.setPetAnimation(petItem.getAnimationIndexCode());
						} else {
							IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
							PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced((short) socialInfo.getPetAdvanceLevel(),
									itemId);
							if (petAdvanced != null) {
								ceb.setPetAnimation(petAdvanced.getAnimation());
							} else {
								ceb.setPetAnimation("");
							}
						}
					}
				} else {
					ceb.setPetAnimation("");
				}
				System.out.println("-+-+" + ceb.getPetAnimation());
				
				// 道具ID以|分隔
				String propsStr = socialInfo.getProps();
				// The stored props string is split on "|", and each part is parsed as an integer.
				// For example, "101|102|103" becomes [101, 102, 103]. A part that is not a number
				// throws NumberFormatException.
				String[] propsStrs = propsStr.split("\\|");
				int[] propsId = new int[propsStrs.length];
				for (int j = 0; j < propsStrs.length; j++) {
					propsId[j] = Integer.valueOf(propsStrs[j]);
				}
				ceb.setPropsId(propsId);
				ceb.setSkillId(socialInfo.getSkill());
				// As on the attacker side, the marry buff ids come from a list that is never
				// filled.
				List<Integer> mBuffList = new ArrayList<>();
				ceb.setMarryBuffId(ServiceUtils
						.getInts(mBuffList.toArray()));

				ceb.setTeamId(0);// 队伍ID
				ceb.setColour(socialInfo.getHeadColor());
				ceb.setBodycolour(socialInfo.getBodyColor());
				ceb.setCoupleId(0);

				ceb.setRewardId(EMPTY_REWARD_IDS);// 固定奖励ID
				ceb.setRewardCount(EMPTY_REWARD_COUNTS);// 固定奖励数量
				ceb.setFlopId(EMPTY_FLOP_IDS);
				ceb.setFlopCount(EMPTY_FLOP_COUNTS);
				
				// The defender gets empty bonus arrays instead of daily tournament additions.
				ceb.setIntegralAdds(new int[] {});
				// 昨日竞技排名胜利积分奖励提升百分比
				ceb.setIntegralWinAdds(new int[] {});

				// Sends the defender entry; after this, both hero-tower entries have been sent.
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(ceb.getBattleId(), ceb);
			}
		}
	}
	
		/**
		 * Builds entries for all non-13 channels. Only indices whose server id equals this
		 * server's id are handled, and an id with no loaded WorldPlayer is skipped silently.
		 * Channel and mode numbers add extra fields along the way.
		 */
		private void onCommonBattle(CrossCreateBattle ccb) {
			int[] playerIds = ccb.getPlayerId();
			String[] serverIds = ccb.getServerId();
			int[] camps = ccb.getCamp();
			int[] assist = ccb.getAssist();
			List<Integer> battlePlayerIds = new ArrayList<Integer>();
			for (int i = 0; i < playerIds.length; i++) {
				battlePlayerIds.add(playerIds[i]);
			}
			// The loop is bounded by serverIds.length while the other arrays are read at the same
			// index, so each of them must be at least that long.
			for (int i = 0; i < serverIds.length; i++) {
				int serverId = Integer.parseInt(serverIds[i]);
				if (Server.config.getServerId() == serverId) {
					int playerId = playerIds[i];
					WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
					if (null != player) {
						player.setBattleChannel(ccb.getBattleChannel());
						// 重置报名时的匹配情况。
						if (ccb.getBattleChannel() == 3) {
							// Channel 3 clears the player's match and thumb-up id lists and
							// refills the match list with every participant's id, including the
							// player's own.
							player.getBattlePlayerIds().clear();
							player.getThumbUpPlayerIds().clear();
							player.getBattlePlayerIds().addAll(battlePlayerIds);
						}
						// Channel 12 writes a join log entry using the player's channel and level.
						if(ccb.getBattleChannel() == 12) {
							Player playerInfo = player.getPlayer();
							GameLogService.joinTeamWorldBoss(playerId, playerInfo.getChannel(), playerInfo.getLevel());
						}
						CrossEnteBattle ceb = new CrossEnteBattle();
						ceb.setBattleId(ccb.getBattleId());
						ceb.setPlayerId(playerId);
						ceb.setServerId(serverIds[i]);
						ceb.setCamp(ccb.getCamp()[i]);
						ceb.setRobot(ccb.getRobot()[i]);
						ceb.setLevel(player.getLevel());
						ceb.setExp(player.getPlayer().getExp());
						ceb.setSportsLevel(player.getPlayer().getTournamentLevel());// 竞技等级
						ceb.setSex(player.getSex());
						ceb.setName(player.getName());
						ceb.setTitle(player.getPlayerTitle());
						ceb.setGuildName(player.getGuildName());
						ceb.setGuildId(player.getGuildId());
						ceb.setViplevel(player.getVIPLevel());
						ceb.setWinRate(player.getWinRate());

						ceb.setHeadId(player.getHeadId());
						ceb.setFaceId(player.getFaceId());
						ceb.setBodyId(player.getBodyId());
						ceb.setWeaponId(player.getWeaponId());// 武器ID
						ceb.setWingId(player.getWingId());

						ceb.setPowerSkill(player.getWeapon().getItem().getValue());
						ceb.setAssist(ccb.getAssist()[i]);
						// Channel 4 adds a flat 1000 to attack. The inspire value is copied only
						// when the map's room exists and is open, and the room's findPlayer result
						// is used without a null check.
						if (ccb.getBattleChannel() == 4) {// 判断是否是世界BOSS
							ceb.setAttack(player.getAttack() + 1000);
							// 世界BOSS
							WorldBossRoom room = ServiceManager.getManager().getWorldBossService().getRoomByMapId(ccb.getMapId());
							if (null != room && room.isOpen()) {
								PlayerWBInfo playerInfo = room.findPlayer(player);
								ceb.setInspire(playerInfo.getInspire());
							}
						} else if(ccb.getBattleChannel() == 12) {// 组队世界BOSS
							// Channel 12 keeps plain attack and copies inspire from the single
							// team world boss room when it is open.
							ceb.setAttack(player.getAttack());
							TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
							if (null != room && room.isOpen()) {
								PlayerTWBInfo playerInfo = room.findPlayer(player.getPlayer());
								ceb.setInspire(playerInfo.getInspire());
							}
						} else {
							ceb.setAttack(player.getAttack());
						}
						// Channel 3 copies the trio rank config id and continuous-win count,
						// writes a daily match log, and records this battle id on the player's
						// trio info.
						if (ccb.getBattleChannel() == 3) {
							ITrioRankMatchService trioRankMatchService = ServiceManager.getManager()
									.getTrioRankMatchService();
							TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService
									.getPlayerTrioRankMatchInfo(player);
							ceb.setTrioRankMatchConfigId(playerTrioRankMatchInfo.getConfigId());
							ceb.setTrioContinuousWinTimes(playerTrioRankMatchInfo.getContinuousWinTimes());
							// 写入每日匹配日志。
							GameLogService.rankMatch(player, 3);
							playerTrioRankMatchInfo.setBattleId(ccb.getBattleId());
						}
						// Channel 7 requires a guild boss record for the player's guild with HP
						// above zero.
						if (ccb.getBattleChannel() == 7) {
							IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
							IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
							GuildBossInfo bossInfo = guildBossService.getGuildBossInfo(player.getGuildId());
							// On failure, makePairFail is called and the method returns. No entry
							// is sent for this player, and later indices are not visited.
							if (null == bossInfo) {
								guildBossService.makePairFail(player);
								return;
							}
							int boosHP = bossInfo.getBoosHP();
							if (boosHP <= 0) {
								guildBossService.makePairFail(player);
								return;
							}
							ceb.setGuildBossId(bossInfo.getBoosId());
							// Inspire is hurtAdd * 100, so for example a hurtAdd of 2 becomes 200.
							// The player's dare is counted on the boss record and through the map
							// service before the entry is sent.
							ceb.setInspire(bossInfo.getHurtAdd() * 100);
							ceb.setGuildBossNowHp(boosHP);
							bossInfo.addDareNum(player.getId());
							playerMapService.dareGuildBoss(player, bossInfo.getMapId());
						}
						ceb.setMaxCountinuousWinTimesConfigLimit(ServiceManager.getManager().getOperationParamService()
								.getMaxContinuousWinTimesConfigLimit());
						ceb.setSportExpRatio(ServiceManager.getManager().getOperationParamService().getSportExpRatio());
						ceb.setSportCoinRatio(ServiceManager.getManager().getOperationParamService().getSportCoinRatio());
						ceb.setSportExpWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
								.getSportExpWeekLimitRatio());
						ceb.setSportCoinWeekLimitRatio(ServiceManager.getManager().getOperationParamService()
								.getSportCoinWeekLimitRatio());

						ceb.setDefend(player.getDefend());
						ceb.setCrit(player.getCrit());
						ceb.setReduceCrit(player.getReduceCrit());
						ceb.setMaxHP(player.getMaxHP());
						ceb.setPhysique(player.getPhysique());
						ceb.setPower(player.getPower());
						ceb.setArmor(player.getArmor());
						ceb.setAgility(player.getAgility());
						ceb.setLuck(player.getLuck());
						ceb.setWreckDefense(player.getWreckDefense());
						ceb.setInjuryFree(player.getInjuryFree());
						// Range uses weapon property 18, the same code as buff key 18 and JSON key
						// "18".
						ceb.setRange(player.getWeapon().getProperty((byte) 18));

						ceb.setFighting(player.getFighting());
						ceb.setTournamentLevel(player.getPlayer().getTournamentLevel());
						ceb.setIntegralWinPercent(ServiceManager.getManager().getAwakeService().
								getPercentByItemId(13, player.getId(), 7));
						ceb.setFootmark(ServiceManager.getManager().getPlayerFootmarkService().getUseFootmark(player.getId()));

						// Same pet-animation rules as the hero-tower attacker: quality-4 skin
						// code, then PetAdvanced, then the pet's own animation, or an empty string
						// with no pet.
						PlayerPet playerPet = player.getPlayerPet();
						if (null != playerPet) {
							ceb.setPetGift(playerPet.getGift() + playerPet.getFetterGift());
							ceb.setPetAdvancedLevel(playerPet.getAdvancedLevel());
							if (playerPet.getSkinItemId() != 0) {
								// 会阶动画才保存在item中，兼容时，分开处理
								Item petItem = ServiceManager.getManager().getItemService().getItemById(playerPet.getSkinItemId());
								if (petItem != null) {
									if (petItem.getQuality() == 4) {
										ceb.setPetAnimation(petItem.getAnimationIndexCode());
									} else {
										IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
										PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced(playerPet.getAdvancedLevel(),
												playerPet.getSkinItemId());
										if (petAdvanced != null) {
											ceb.setPetAnimation(petAdvanced.getAnimation());
										}
									}
								}
							}
							if (StringUtils.isEmpty(ceb.getPetAnimation())) {
								ceb.setPetAnimation(playerPet.getAnimation());
							}
						} else {
							ceb.setPetAnimation("");
						}
						PlayerSkill ps = ServiceManager.getManager().getSkillService().getPlayerSkill(player.getId());
						// Props slots 1 to 4 come from level and slot 5 from VIP level. This array
						// is also the input to the fixed-level conversion in battle mode 9.
						int[] propsId = new int[] { ps.getProps_1(player.getLevel()),
								ps.getProps_2(player.getLevel()),
								ps.getProps_3(player.getLevel()),
								ps.getProps_4(player.getLevel()),
								ps.getProps_5(player.getVIPLevel()) };
						ceb.setPropsId(propsId);
						// Channel 11, or mode 8 for camp 1 only, replaces the player's own skills
						// with one random skill from the skill service.
						if ((ccb.getBattleChannel() == 11)
								|| (ccb.getBattleMode() == 8 && camps[i] == 1)) {
							RandomSkill skill = ServiceManager.getManager().getSkillService().getRandomSkill();
							ceb.setSkillId(skill.getSkillId());
						} else {
							ceb.setSkillId(player.getSkillStr());
						}
						int coupleId = player.getPlayer().getCoupleId();
						List<Integer> mBuffList = new ArrayList<>();
						// Marry buffs apply only when the partner is in the same battle and the
						// same camp.
						if (isCoupleBattle(coupleId, camps[i], playerIds, camps)) {
							MarryRecord mr = null;
							// The marry record is looked up with the sex-0 player's id first. For
							// example, with sex 0 the call is getMarryRecord(playerId, coupleId),
							// and otherwise the two ids are swapped.
							if (player.getSex() == 0) {
								mr = ServiceManager.getManager().getMarryService()
										.getMarryRecord(playerId, coupleId);
							} else {
								mr = ServiceManager.getManager().getMarryService()
										.getMarryRecord(coupleId, playerId);
							}
							// Only a record whose marry mark is 2 adds buffs, and then every value
							// of its skill map is added.
							if (mr != null && mr.getMarryMark() == 2) {
								Map<Byte, Integer> skill = mr.getSkill();
								mBuffList.addAll(skill.values());
							}
						}

						ceb.setMarryBuffId(ServiceUtils
								.getInts(mBuffList.toArray()));

						ceb.setTeamId(player.getPlayer().getHeroTeamId());// 队伍ID
						// In channel 8, schedule 3, the team id becomes the guild war room index
						// for this player's guild and room id, replacing the hero team id set just
						// above.
						if (ccb.getBattleChannel() == 8 && ccb.getSchedule() == 3) {
							IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
							ceb.setTeamId(guildWarService.getRoomIndex(player.getGuildId(), ccb.getRoomId()[i]));
						}
						ceb.setColour(player.getHeadColour());
						ceb.setBodycolour(player.getBodyColour());
						ceb.setCoupleId(player.getPlayer().getCoupleId());
						// Channels 5 and 6 fill in dungeon rewards; every other channel gets the
						// shared empty arrays.
						if (ccb.getBattleChannel() == 5
								|| ccb.getBattleChannel() == 6) { // 如果是组队副本
							// The fixed rewards are copied into two parallel arrays of item ids
							// and counts.
							List<RewardInfo> rewardList = sendFixedReward(ccb.getMapId(), player);
							int[] rewardId = new int[rewardList.size()];
							int[] rewardCount = new int[rewardList.size()];
							for (int j = 0; j < rewardId.length; j++) {
								RewardInfo ri = rewardList.get(j);
								rewardId[j] = ri.getItem().getId();
								rewardCount[j] = ri.getCount();
							}
							// The random rewards are split into two sets of three flop slots: the
							// first three rewards go to flopId/flopCount, and any after that go to
							// flopIds/flopCounts. Unused slots stay 0.
							rewardList = sendRandomReward(ccb.getMapId(), player);
							int[] flopId = new int[3];
							int[] flopCount = new int[3];
							int[] flopIds = new int[3];
							int[] flopCounts = new int[3];
							int rewardSize = rewardList.size();
							if (rewardSize == three) {
								for (int j = 0; j < rewardSize; j++) {
									RewardInfo ri = rewardList.get(j);
									flopId[j] = ri.getItem().getId();
									flopCount[j] = ri.getCount();
								}
							} else {
								// Example: five rewards put indices 0 to 2 into flopId, and
								// indices 3 and 4 into flopIds[0] and flopIds[1], leaving
								// flopIds[2] at 0. With exactly three rewards, the branch above
								// leaves flopIds all zero.
								for (int j = 0, m = 0; j < rewardSize; j++) {
									RewardInfo ri = rewardList.get(j);
									if (j < three) {
										flopId[j] = ri.getItem().getId();
										flopCount[j] = ri.getCount();
									} else if (j >= three) {
										flopIds[m] = ri.getItem().getId();
										flopCounts[m] = ri.getCount();
										m++;
									}
								}
							}

							// An assist value of 0 sends no fixed rewards and only the overflow
							// flop set. Any other value sends the fixed rewards and the first
							// three flops.
							if (assist[i] == 0) {
								ceb.setRewardId(EMPTY_REWARD_IDS);
								ceb.setRewardCount(EMPTY_REWARD_COUNTS);
								ceb.setFlopId(flopIds);
								ceb.setFlopCount(flopCounts);
							} else {
								ceb.setRewardId(rewardId);// 固定奖励ID
								ceb.setRewardCount(rewardCount);// 固定奖励数量
								ceb.setFlopId(flopId);
								ceb.setFlopCount(flopCount);
							}
							// Only channel 5 adds the activity flop rebate for this player.
							if (ccb.getBattleChannel() == 5) {
								ceb.setFlopRebate(ServiceManager.getManager().getActivitiesInfoService()
										.getTeamMapFlopRebate(player));
							}
						} else {
							ceb.setRewardId(EMPTY_REWARD_IDS);// 固定奖励ID
							ceb.setRewardCount(EMPTY_REWARD_COUNTS);// 固定奖励数量
							ceb.setFlopId(EMPTY_FLOP_IDS);
							ceb.setFlopCount(EMPTY_FLOP_COUNTS);
						}

						// Same daily tournament additions as the hero-tower attacker: row 0 is the
						// integral bonus, row 1 the win bonus.
						IDailyTournamentService dtService = ServiceManager.getManager().getDailyTournamentService();
						int[][] addValues = dtService.getAdditions(player.getPlayer());
						// 昨日竞技排名积分奖励提升百分比
						ceb.setIntegralAdds(addValues[0]);
						// 昨日竞技排名胜利积分奖励提升百分比
						ceb.setIntegralWinAdds(addValues[1]);

						// Only non-robot slots store the battle id and assist flag on the
						// WorldPlayer.
						if (!ccb.getRobot()[i]) {
							player.setBattleId(ceb.getBattleId());
							player.setAssist(ccb.getAssist()[i]);
						}

						// 不带宠物，技能和道具取固定等级
						if (ccb.getBattleMode() == 9) {
							// Mode 9 is applied last so that it overrides what was set earlier. It
							// clears the pet fields and converts the weapon skills and the props
							// array already built to their fixed-level versions through the skill
							// service's type-7 lookups.
							ceb.setPetAnimation("");
							ceb.setPetGift(0);
							ceb.setPetAdvancedLevel((short) 0);
							PlayerWeaponSkill weaponSkill = ServiceManager.getManager().getSkillService()
									.getPlayerWeaponSkill(playerId);
							String skillIds = ServiceManager.getManager().getSkillService()
									.getFixLevelSkillBySameType(7, weaponSkill.getProps_1(),
											weaponSkill.getProps_2(), weaponSkill.getProps_3(),
											weaponSkill.getProps_4(), weaponSkill.getProps_5());
							ceb.setSkillId(skillIds);
							int[] newProps = ServiceManager.getManager().getSkillService()
									.getFixLevelPropsBySameType(7, propsId);
							ceb.setPropsId(newProps);
						}

						// Sends this player's entry. One message is sent for each local player who
						// is processed.
						ServiceManager.getManager().getBattleTeamService().synMessageToBattle(ceb.getBattleId(), ceb);
					}
				}
			}
		}

	/**
	 * Returns true only when coupleId is non-zero and appears among the battle's player ids with
	 * the given camp. For example, coupleId 42 with camp 1 matches playerIds [7, 42] with camps
	 * [1, 1], but not with camps [1, 2].
	 */
	private boolean isCoupleBattle(int coupleId, int camp, int[] playerIds, int[] camps) {
		if (coupleId != 0) {
			for (int i = 0; i < playerIds.length; i++) {
				if (coupleId == playerIds[i] && camp == camps[i]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 发放固定奖励
	 * 
	 * @param mapId
	 * @param player
	 */
	private List<RewardInfo> sendFixedReward(int mapId, WorldPlayer player) {
		// Fetches the team map's fixed reward list for the map id, using the player's sex and
		// level.
		return ServiceManager.getManager().getMapService().getTeamMapFixedReward(mapId, player.getSex(),
				player.getLevel());
	}

	/**
	 * 发放随机奖励
	 * 
	 * @param mapId
	 * @param player
	 */
	private List<RewardInfo> sendRandomReward(int mapId, WorldPlayer player) {
		// Fetches the team map's random reward list for the map id, using only the player's sex;
		// onCommonBattle splits the result into flop slots.
		return ServiceManager.getManager().getMapService()
				.getTeamMapRandomReward(mapId, player.getSex());
	}

}
