/*
 * Answers a guild member's request for the guild hall view. It loads the player's guild and
 * refreshes impeachment status. If the player has no member record, it either re-adds them (when
 * they are the chairman) or negates their stored guild id, then stops. Otherwise it gathers one
 * entry per member into parallel lists and adds chairman looks as JSON, the daily expel allowance
 * and guild-war stage and qualification. It writes a single GetGuildHallOk and then records the
 * "ghcj" and "ghLevel" task progress. Early returns send no reply, and any exception is logged
 * rather than passed to the caller.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildHallOk;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * @ClassName GetGuildHallHandler
 * @Description 获取公会成员信息
 */
public class GetGuildHallHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetGuildHallHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // The session resolves the player from the session id; with no player or a guild id below
        // 1, the request is dropped without a reply.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        int guildId = player.getGuildId();
        if (guildId < 1) {
            return;
        }
        try {
            ServiceManager manager = ServiceManager.getManager();
            IGuildService guildService = manager.getGuildService();
            GuildInfo guild = guildService.getGuild(guildId);
            if (guild == null) {
                log.info("GetGuildHallHandler.handle() playerid:" + player.getId() + " guildId:" + player.getGuildId()
                        + " guild is null");
                return;
            }
            // Runs before the membership test, so any member-list change it makes is already seen
            // by getMember below.
            guildService.checkImpeachStatus(guild, player);
            boolean inGuild = false;
            if (null!=guildService.getMember(guild, player.getId())) {
                inGuild = true;
            }
            // Only for a guild that still has members: the chairman is given a new member record
            // with post 4, and anyone else has the guild id flipped to its negative (37 becomes
            // -37). Either way no reply is sent for this request.
            if (!inGuild) {
                //如果不在公会里
                if (guild.getMembers().size() > 0) {
                    if (player.getId() == guild.getChairman()) {
                        //如果是会长
                        GuildMember member = new GuildMember(player.getId());
                        member.setPost(4);
                        guild.getMembers().add(member);
                    } else {
                        //不是会长
                        player.getPlayer().setGuildId(-player.getGuildId());
                    }
                }
                log.info("GetGuildHallHandler.handle() playerid:" + player.getId() + " guildId:" + player.getGuildId()
                        + " inGuild is false");
                return;
            }
            String guildName = guild.getName();
            int guildLevel = guild.getLevel();
            int prestige = guild.getPrestige();
            String desc = guild.getNotice();
            int setting = guild.getSetting();
            int totemLevel = guild.getTotemLevel();
            int schoolLevel = guild.getSchoolLevel();
            int storeLevel = guild.getStoreLevel();
            // Stays 0 unless the requester's post is 2 or higher and the guild has pending
            // applicants.
            int newApply = 0;
            // The lists below are parallel: each index is one member, and every list gets exactly
            // one add for each member whose Player record is found, so all of them end with the
            // same length.
            List<Integer> id = new ArrayList<Integer>();
            List<Integer> headId = new ArrayList<Integer>();
            List<Integer> faceId = new ArrayList<Integer>();
            List<String> name = new ArrayList<String>();
            List<Integer> level = new ArrayList<Integer>();
            List<Integer> post = new ArrayList<Integer>();
            List<Integer> donate = new ArrayList<Integer>();
            List<Integer> totalDonate = new ArrayList<Integer>();
            List<Integer> loginTime = new ArrayList<Integer>();
            List<Integer> isOnline = new ArrayList<Integer>();
            List<Integer> buyDonate = new ArrayList<Integer>();
            List<Integer> totemPayTime = new ArrayList<Integer>();
            List<Integer> sex = new ArrayList<Integer>();
            List<Integer> weekDonate = new ArrayList<Integer>();
            List<Integer> lastDonate = new ArrayList<Integer>();
            List<Integer> allDonate = new ArrayList<Integer>();
            List<Byte> vipLevel = new ArrayList<Byte>();
            List<Integer> colour = new ArrayList<Integer>();
            List<Integer> rmLevel = new ArrayList<Integer>();
            List<Integer> tournamentLevel = new ArrayList<Integer>();
            List<Integer> fight = new ArrayList<Integer>();
            List<String> donateTime = new ArrayList<String>();
            List<Integer> limitDonate = new ArrayList<Integer>();
            Date today = new Date();
            // Walks the member list from last to first. Members whose Player lookup returns null
            // are skipped entirely, so they are absent from every array and from the member count
            // sent.
            for (int i = guild.getMembers().size() - 1; i >= 0; i--) {
                GuildMember member = guild.getMembers().get(i);
                int playerId = member.getPlayerId();
                Player mplayer = manager.getPlayerService().getPlayerById(playerId);
                if (mplayer != null) {
                    id.add(playerId);
                    // Daily reset: when the last reset was not today, the member's donate and
                    // limitDonate go back to 0 and the reset time becomes now. These edits to
                    // guild objects are persisted by the update call after the loop.
                    if (!DateUtil.isSameDay(today, member.getDonateResetTime())) {
                        member.setDonate(0);
                        member.setLimitDonate(0);
                        member.setDonateResetTime(today);
                    }
                    totalDonate.add(member.getTotalDonate());
                    donate.add(member.getDonate());
                    post.add(member.getPost());
                    headId.add(mplayer.getHeadId());
                    faceId.add(mplayer.getFaceId());
                    colour.add(mplayer.getHeadcolour());
                    name.add(mplayer.getName());
                    level.add(mplayer.getLevel());
                    sex.add(mplayer.getSex().intValue());
                    // Logout time is in milliseconds; dividing by 1000 gives epoch seconds that
                    // fit in an int.
                    loginTime.add((int) (mplayer.getLogoutTime() / 1000));
                    if (manager.getPlayerService().playerIsOnline(playerId)) {
                        isOnline.add(1);
                    } else {
                        isOnline.add(0);
                    }

                    // Checked in order. A member who joined today gets 2, even if they also
                    // donated today. Otherwise 1 if the player's guild contribution time
                    // (non-zero) falls on today, else 0.
                    if (DateUtil.isSameDayNew(member.getCreateTime(), today)) {
                        buyDonate.add(2);
                    } else if (mplayer.getGuildGxTime() != 0 && DateUtil.isSameDay(new Date(mplayer.getGuildGxTime()), today)) {
                        buyDonate.add(1);
                    } else {
                        buyDonate.add(0);
                    }

                    totemPayTime.add(member.getTotemPayCountdown());
                    weekDonate.add(member.getWeekDonate());
                    lastDonate.add(member.getLastDonate());
                    allDonate.add(member.getAllDonate());
                    vipLevel.add((byte) mplayer.getVipLevel());
                    // Always 0; only keeps this array the same length as the others.
                    rmLevel.add(0);
                    tournamentLevel.add(mplayer.getTournamentLevel());
                    fight.add(mplayer.getFight());
                    // Sent as the raw millisecond value in string form, not in seconds like
                    // loginTime.
                    donateTime.add(String.valueOf(mplayer.getGuildGxTime()));
                    limitDonate.add(member.getLimitDonate());
                }
            }
            // Saves the daily donation resets made in the loop above; it must stay after the loop.
            guildService.update(guild);
            int mypost = guildService.getGuildPost(player);
            if(mypost >= 2){
                newApply = guild.getApplyer().size() > 0 ? 1 : 0;
            }
            // The chairman is fetched as a WorldPlayer. If none is found, the error is logged and
            // no reply is sent.
            WorldPlayer chairman = ServiceManager.getManager().getPlayerService().getWorldPlayerById(guild.getChairman());
            if (chairman == null) {
                log.error("Chairman is null,guildId is : " + guild.getId() + ",Chairman : " + guild.getChairman());
                System.out.println("Chairman is null,guildId is : " + guild.getId() + ",Chairman : " + guild.getChairman());
                return;
            }
            // Chairman appearance and identity are packed into one map of strings and sent as a
            // single JSON string in chairmanMes.
            Map<String, String> chairmanMap = new HashMap<String, String>();
            chairmanMap.put("name", chairman.getName());
            chairmanMap.put("headId", String.valueOf(chairman.getHeadId()));
            chairmanMap.put("headcolour", String.valueOf(chairman.getPlayer().getHeadcolour()));
            chairmanMap.put("faceId", String.valueOf(chairman.getFaceId()));
            chairmanMap.put("bodyId", String.valueOf(chairman.getBodyId()));
            chairmanMap.put("bodycolour", String.valueOf(chairman.getPlayer().getBodycolour()));
            chairmanMap.put("wingId", String.valueOf(chairman.getWingId()));
            chairmanMap.put("sex", String.valueOf(chairman.getSex()));
            chairmanMap.put("id",String.valueOf(chairman.getId()));
            JSONObject fromObject = JSONObject.fromObject(chairmanMap);
            GetGuildHallOk ok = new GetGuildHallOk(data.getSessionId(), data.getSerial());
            ok.setGuildId(guildId);
            ok.setGuildName(guildName);
            ok.setGuildLevel(guildLevel);
            ok.setPrestige(prestige);
            // The count is the number of resolved members (id.size()), which can be lower than the
            // guild's member list size.
            ok.setMembers(id.size());
            ok.setDesc(desc);
            ok.setSetting(setting);
            ok.setTotemLevel(totemLevel);
            ok.setSchoolLevel(schoolLevel);
            ok.setStoreLevel(storeLevel);
            ok.setId(ServiceUtils.getInts(id.toArray()));
            ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
            ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
            ok.setName(ServiceUtils.getStrings(name.toArray()));
            ok.setLevel(ServiceUtils.getInts(level.toArray()));
            ok.setPost(ServiceUtils.getInts(post.toArray()));
            ok.setDonate(ServiceUtils.getInts(donate.toArray()));
            ok.setLoginTime(ServiceUtils.getInts(loginTime.toArray()));
            ok.setIsOnline(ServiceUtils.getInts(isOnline.toArray()));
            ok.setBuyDonate(ServiceUtils.getInts(buyDonate.toArray()));
            ok.setTotemPayTime(ServiceUtils.getInts(totemPayTime.toArray()));
            ok.setTotalDonate(ServiceUtils.getInts(totalDonate.toArray()));
            ok.setNewApply(newApply);
            ok.setSex(ServiceUtils.getInts(sex.toArray()));

            ok.setWeekDonate(ServiceUtils.getInts(weekDonate.toArray()));
            ok.setLastDonate(ServiceUtils.getInts(lastDonate.toArray()));
            ok.setAllDonate(ServiceUtils.getInts(allDonate.toArray()));
            ok.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
            ok.setColour(ServiceUtils.getInts(colour.toArray()));
            ok.setRmLevel(ServiceUtils.getInts(rmLevel.toArray()));
            ok.setTournamentLevel(ServiceUtils.getInts(tournamentLevel.toArray()));
            ok.setRankMatchLevel(guild.getRankMatchLevel());
            ok.setExamine(guild.getExamine());
            ok.setFight(ServiceUtils.getInts(fight.toArray()));
            ok.setDonateTime(ServiceUtils.getStrings(donateTime.toArray()));
            ok.setChairmanMes(fromObject.toString());

            // Daily expel allowance from the operation parameters; a value of 0 or less falls back
            // to 5.
            int count = manager.getOperationParamService().getExpelMemberCount();
            if (count <= 0) {
                count = 5;
            }
            // A null removal time is treated as the epoch, which is never today, so the full
            // allowance is sent. Example: allowance 5 with 2 removals already today gives 3.
            if (DateUtil.isSameDay(guild.getRemoveMemberTime()==null?new Date(0):guild.getRemoveMemberTime(), new Date())) {
                ok.setMaxDelCount(count - guild.getRemoveMemberCount());
            } else {
                ok.setMaxDelCount(count);
            }
            ok.setDeclaration(guild.getDeclaration());
            ok.setLimitDonate(ServiceUtils.getInts(limitDonate));
            ok.setJoinVipLevel(guild.getJoinVipLvLimit());
            IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
            GuildWarOpenMes gwom = guildWarService.getgwom();
            // Guild war data goes out only while the war is open. Stages 1 and 2 need the guild
            // level to reach the configured limit. Stage 2 also needs this guild id in the Redis
            // qualification list. Other open stages besides 3 send the stage but leave
            // qualification unset.
            if (null!=gwom && gwom.getIsopen()==1){
            	ok.setGuildwarStage(gwom.getStage());
                int guildWarLevelLimit = ServiceManager.getManager().getOperationParamService().getGuildWarLevelLimit();
                if (gwom.getStage()==1||gwom.getStage()==2){
                	if (guild!=null && guild.getLevel()>=guildWarLevelLimit) {
                		if (gwom.getStage()==2) {
                			// Reads the whole Redis list (range 0 to -1). An empty or missing list
                			// means no guild qualifies, and ids are compared as strings.
                			List<String> allSet = ServiceManager.getManager().getRedisService().getList("GUILDWAR:STAGE:TWO:QUALIFICATION", 0, -1);
                			if (null==allSet || allSet.isEmpty()) {
                				ok.setQualification(0);
							}else {
								if (allSet.contains(String.valueOf(guildId))) {
									ok.setQualification(1);
								}else {
									ok.setQualification(0);
								}
							}
						}else {
							ok.setQualification(1);
						}
    	            }else {
    	            	ok.setQualification(0);
    	            }
                }else if (gwom.getStage()==3){
                	// Maps the day of the month to a number: 15→1, 16→2, …, 20→6. On any other day
                	// num stays -1, and qualification is 1 only if the guild's fight info has that
                	// same number.
                	int num = -1;
                	Calendar calendar = Calendar.getInstance();
            		int i = calendar.get(Calendar.DATE);
            		GuildFightInfo gfi = guildWarService.getInfoByGuildId(player.getGuildId());
            		GuildWarOpenMes getgwom = guildWarService.getgwom();
            		// The war state is fetched again here and must still be open at stage 3. A
            		// guild without fight info gets 0.
            		if (null!=gfi && null!=getgwom && getgwom.getIsopen()==1&&getgwom.getStage()==3) {
            			switch (i) {
            			case 15:
            				num = 1;
            				break;
            			case 16:
            				num = 2;
            				break;
            			case 17:
            				num = 3;
            				break;
            			case 18:
            				num = 4;
            				break;
            			case 19:
            				num = 5;
            				break;
            			case 20:
            				num = 6;
            				break;
						}
            			ok.setQualification(gfi.getNum()==num?1:0);
            		}else {
            			ok.setQualification(0);
            		}
                }
            }else {
				ok.setGuildwarStage(-1);
				ok.setQualification(0);
			}
            // The reply is written before task progress is recorded, so a failure in the task
            // service is only logged and does not stop the reply.
            session.write(ok);
            ITaskService taskService = manager.getTaskService();
            taskService.addKeyTask(player.getId(), "ghcj");
            taskService.addLevelTask(player.getId(), "ghLevel", guild.getLevel());
        } catch (Exception e) {
            log.error(e, e);
        }
    }
}
