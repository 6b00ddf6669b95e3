/*
 * Keeps each player's titles in one cached PlayerTitleInfo record. The record holds
 * achievement-backed PlayerTitle entries, free-text FreeTitle entries and a show flag. Most public
 * methods begin with getPlayerTitleInfo, which loads the record or creates and caches a new one.
 * They change the returned lists in place, persist with cacheService.update (often through
 * savePlayerTitle), and push UpdateTitle or GetTitleListOk plus a "title" player update to the
 * online WorldPlayer. Status 2 marks the title in use, 0 makes it unselectable, and 3 marks a
 * newly granted title until clickPlayerTitle turns it into 1. sendTitleList runs checkTitle first,
 * which grants titles earned from achievements and daily tournament ranks, then prunes the list
 * and sends it.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.title.GetTitleListOk;
import com.privelix.empire.protocol.data.title.UpdateTitle;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Achievement;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.FreeTitle;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerTitle;
import com.privelix.empire.world.bean.PlayerTitleInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IPlayerBuffService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Tuple;

/**
 * 玩家称号功能接口实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.TitleService")
public class TitleService implements ITitleService {

    private Logger log = Logger.getLogger(TitleService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
    private IGuildService guildService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerBuffService")
    private IPlayerBuffService playerBuffService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.AchievementService")
    private IAchievementService achievementService;
        
	/**
	 * Used only by refreshPlayerSpaceTitle, to ask whether the player still sits in the weekly
	 * flower ranking.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerSpaceService")
	private IPlayerSpaceService playerSpaceService;
    
    /**空间每周鲜花排名称号**/
    public static final int WEEKLY_FLOWER_RANK_1 = 150101;
    /**
     * refreshPlayerSpaceTitle matches titles against these three ids; checkTitle tests the same
     * values written as literals.
     */
    public static final int WEEKLY_FLOWER_RANK_2 = 150102;
    public static final int WEEKLY_FLOWER_RANK_3 = 150103;
    
    
    //积分赛排名称号
    private Set<Integer> JI_FEN_SAI_ACV_ID_SET = new  HashSet<Integer>();
    
    /**获得玩家称号列表，如果没有就创建**/
    private PlayerTitleInfo getPlayerTitleInfo(int playerId) {
    	// The cache lookup is keyed by a single-entry map of "playerId", passed as a one-element
    	// Map array.
    	Map<String,Object> params = new HashMap<String, Object>();
        params.put("playerId", playerId);
    		PlayerTitleInfo playerTitleInfo = null;
    		try {
        	 playerTitleInfo = (PlayerTitleInfo)cacheService.getBean(PlayerTitleInfo.class, new Map[] {
                     params
             });
             // On a cache miss a fresh record is built: showState 1 (shown), an empty free-title
             // list and one entry per configured non-type-5 title achievement, then it is stored
             // for this player.
             if (playerTitleInfo == null) {
            	 playerTitleInfo = new PlayerTitleInfo();
            	 playerTitleInfo.setPlayerId(playerId);
            	 playerTitleInfo.setShowState(1);
            	 playerTitleInfo.setFreeTitleList(new ArrayList<FreeTitle>());
            	 playerTitleInfo.setPlayerTitleList(createPlayerTitle());
            	 // The object returned by addBeanByPlayerOnly, not the local one, is what gets
            	 // returned and edited by callers.
            	 playerTitleInfo = (PlayerTitleInfo) cacheService.addBeanByPlayerOnly(playerTitleInfo, playerId);
             }
		} catch (Throwable e) {
			// Lookup and creation failures are only logged; execution continues to the space-title
			// refresh with whatever playerTitleInfo holds.
			log.error("",e);
		}

    	// Every read of the record also drops a weekly flower-rank title the player no longer
    	// qualifies for, so even a plain lookup can trigger a save.
    	refreshPlayerSpaceTitle(playerId, playerTitleInfo);

        return playerTitleInfo;
    }


    /**
     * Returns the record's live list; callers edit it directly and persist with savePlayerTitle.
     */
    private List<PlayerTitle> getPlayerTitle(int playerId) {
    	PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
    	return playerTitleInfo.getPlayerTitleList();
    }
    
    @Override
    public List<FreeTitle> getFreeTitle(int playerId) {
    	// Returns the live free-title list; sendTitleList removes expired entries from it
    	// directly.
    	PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
    	return playerTitleInfo.getFreeTitleList();
    }

    /**
     * <pre>
     * 玩家称号创建。
     * 
     * @return
     */
    private List<PlayerTitle> createPlayerTitle() {
    	// Seeds one PlayerTitle per title achievement except type 5; type 5 entries are appended
    	// later by addAchievement once earned.
    	List<PlayerTitle> playerTitleList = new ArrayList<PlayerTitle>();
    	
    	List<Achievement> achievementsTitleList =  achievementService.getAchievementTitle();
        for (Achievement title: achievementsTitleList) {
        	if(title.getType()!=5) {
        		playerTitleList.add(new PlayerTitle(title.getId()));	
        	}
        }
        return playerTitleList;
    }

    /**
     * <pre>
     * 设置称号的类型和名称。
     * 
     * @param playerId
     * @param titleVO
     */
    @Override
    public void setTitleName(int playerId, PlayerTitle titleVO) {
    	
    	// Fills titleVO's type and display name from the achievement config and the player's
    	// current social state; names come from localized game messages in the player's language.
    	try {
            Achievement title = (Achievement)cacheService.getBean(Achievement.class, titleVO.getTitleId());
            if (null != title) {
            	titleVO.setType(title.getType());
            	PlayerService playerService = ServiceManager.getManager().getPlayerService();
            	// Type 6 (mentoring): a player with a master gets "<master name>" plus the
            	// TITLE_OF_PUPIL suffix; without one, the morality title is used when morality
            	// level is above 0, otherwise TITLE_DEFAULT4.
            	if(title.getType() == 6) {
            		Player player = playerService.getPlayerById(playerId);
            		if(player.getMasterId()!=0) {
            			Player master = playerService.getPlayerById(player.getMasterId());
            			if(master != null) {
            				String masterName = master.getName();
                			titleVO.setName(masterName+GameMessageService.getGameMessage(player.getLanguage(),"TITLE_OF_PUPIL"));
            			}
            		}else {
            			if(ServiceManager.getManager().getMentoringService().getPlayerMentoring(playerId).getMoralityLevel()>0) {
            				titleVO.setName(ServiceManager.getManager().getMentoringService().getMoralityByPlayerId(playerId).getTitle());
            			}else {
            				titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT4"));
            			}
            			
            		}
            	}else if (title.getType()==5) {
            	
            		// Type 5 re-reads the same achievement by id and uses its configured name.
            		Achievement achievement = (Achievement)cacheService.getBean(Achievement.class, title.getId());
            		if(achievement != null) {
            			
            			titleVO.setName(achievement.getName());
            		}
    			}else if (title.getType()==4){
            		Player player = playerService.getPlayerById(playerId);
            		if(titleVO.getStatus() == 0) {
            			titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT1"));
            		}else {
            			if(player.getCoupleId()!=0) {
            				titleVO.setName(getMateTitle(player));	
            			}else {
            				titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT1"));
            				titleVO.setStatus(0);
            			}
            		}
            	}else if (title.getType()==2){
            		// Type 2 only gets a default name while switched off; an active timed title
            		// keeps the name it was granted with.
            		Player player = playerService.getPlayerById(playerId);
            		if(titleVO.getStatus() == 0) {
            			titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT2"));
            		}
            	}else if (title.getType()==3){
            		// Type 3 (guild): active titles show "guild·post"; if the guild cannot be
            		// loaded, the title reverts to TITLE_DEFAULT3 with status 0.
            		Player player = playerService.getPlayerById(playerId);
            		if(titleVO.getStatus() == 0) {
            			titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT3"));
            		}else {
            			GuildInfo guildInfo = guildService.getGuild(player.getGuildId());
            			if(guildInfo != null) {
            				titleVO.setName(getGuildTitle(player,guildInfo));
            			}else {
            				titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT3"));
            				titleVO.setStatus(0);
            			}
            		}
            	}
            }
            
		} catch (Throwable e) {
			// Any failure here is logged and swallowed, so titleVO may be left with only its type
			// set.
			log.error("",e);
		}
    }

    /**
     * <pre>
     * 返回称号剩余天数。
     * 
     * @param endTime
     * @return
     */
    private int getRemain(long endTime) {
        // An endTime of -1 means "no expiry" and is reported as -1; otherwise the day difference
        // from DateUtil is raised to at least 1, so a title ending later today still shows 1 day
        // rather than 0.
        int day = -1;
        if (endTime != -1) {
            day = DateUtil.compareDateOnDay(new Date(endTime), new Date());
            day = day < 1 ? 1 : day;
        }

        return day;
    }
    
    /**
     * Finds the player's position in the top-50 daily tournament boards (ranks 0..49): the
     * personal board with reward kind 8 and the server-prefixed board with kind 7. It then looks
     * up and parses the matching reward for the player's sex.
     */
    private void recycleTitle( WorldPlayer player ) {
    	
    	//清理个人排名:每日积分赛排名
        Set<Tuple> set = ServiceManager.getManager().getRankService().getRank(   		
        		 RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 0, 49);	       	
        // rank is incremented before the id comparison, so it is 1-based: the first tuple yields
        // rank 1.
        int rank = 0;
        for (Tuple t: set) {
            rank++;            
            if(!t.getElement().equals(player.getId()+"")) {
            	continue;
            }
            String rewardStr = ServiceManager.getManager().getDailyTournamentService().getRankReward((byte)(8), rank, player.getSex() );
            List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(rewardStr);
            for(ServiceUtils.ParamInfo info: list) {
            }
            break;
        }
        
        
      //清理服务器排名:每日积分赛排名
        rank = 0;
        // Same search on the board whose key is prefixed with this server's id.
        set = ServiceManager.getManager().getRankService().getRank(   		
        		
        		Server.config.getServerId()+":"+RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 0, 49);	
        for (Tuple t: set) {
            rank++;            
            if(!t.getElement().equals(player.getId()+"")) {
            	continue;
            }
            String rewardStr = ServiceManager.getManager().getDailyTournamentService().getRankReward((byte)(7), rank, player.getSex() );
            List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(rewardStr);
            for(ServiceUtils.ParamInfo info: list) {
            }
            break;
        }
        GameMessageService.getGameMessage(player.getLanguage(),"JINGJI_TITLE_MAKE_UP_THEME");
        GameMessageService.getGameMessage(player.getLanguage(),"JINGJI_TITLE_MAKE_UP_CONTENT");
    }

	@Override
    public void sendTitleList(WorldPlayer player) {
		
		// checkTitle runs first so titles the player has newly qualified for are in the list
		// before it is pruned and sent.
		checkTitle( player.getId()  );
		
    	try {
    		
    		PlayerTitleInfo info = getPlayerTitleInfo(player.getId());
    		List<PlayerTitle> titleVOList = info.getPlayerTitleList();
            // idSet holds ids already kept. Because the loop runs from the end, the last copy of a
            // duplicated id survives and earlier copies are removed; iterating backwards also
            // keeps remove(i) from shifting indices still to be visited.
            Set<Integer> idSet = new HashSet<Integer>();
            List<Integer> jifensaiList = new ArrayList<>();
            // 处理 全局称号
            for (int i = titleVOList.size() - 1; i >= 0; i--) {
                // Entries are dropped in this order: nulls, ids below 100, duplicates, entries
                // past a non -1 endTime, tournament titles left without an end time, and entries
                // whose achievement config no longer exists.
                if (null == titleVOList.get(i)) {
                    titleVOList.remove(i);
                    continue;
                } else if (titleVOList.get(i).getTitleId() < 100) {
                	// 系统删除掉了一些称号
                    titleVOList.remove(i);
                    continue;
                } else if (idSet.contains(titleVOList.get(i).getTitleId())) {
                    titleVOList.remove(i);
                    continue;
                } else if (titleVOList.get(i).getEndTime() != -1 && System.currentTimeMillis() > titleVOList.get(i).getEndTime()) {
                	// 清除过期称号
                	log.info("---过期 playerid "+player.getId()+" "+titleVOList.get(i).getTitleId());
                	System.out.println("---过期 playerid "+player.getId()+" "+titleVOList.get(i).getTitleId());
                	titleVOList.remove(i);
                } else if (JI_FEN_SAI_ACV_ID_SET.contains(titleVOList.get(i).getTitleId()) && titleVOList.get(i).getEndTime() == -1 ) {
                	jifensaiList.add(titleVOList.get(i).getTitleId());
                	log.info("--以前残留 playerid"+player.getId()+" "+titleVOList.get(i).getTitleId() + " "+titleVOList.get(i).getType() +" "+titleVOList.get(i).getEndTime());
                	System.out.println("--以前残留 playerid "+player.getId()+" "+titleVOList.get(i).getTitleId());
                    titleVOList.remove(i);
                } else {
                    // The config lookup also records the id in idSet, so only config-backed
                    // entries take part in duplicate detection.
                    Achievement title = (Achievement) cacheService.getBean(Achievement.class, titleVOList.get(i).getTitleId());
                    if (null == title) {
                        titleVOList.remove(i);
                    } else {
                        idSet.add(title.getId());
                    }
                }
            }
            
            // Only when tournament leftovers were stripped is the pruned record written back
            // (failures ignored) and recycleTitle run.
            if(!jifensaiList.isEmpty()) {
            	try {
            		cacheService.update(info);
        		} catch (Throwable e) {
        		}
            	
            	recycleTitle(player);
            }

            // Six parallel lists; position i in each describes the same title in the
            // GetTitleListOk message.
            List<Integer> id = new ArrayList<Integer>();
            List<Integer> sort = new ArrayList<Integer>();
            List<String> name = new ArrayList<String>();
            List<Integer> remain = new ArrayList<Integer>();
            List<Integer> status = new ArrayList<Integer>();
            List<String> desc = new ArrayList<String>();

            long nowTime = System.currentTimeMillis();
            // && binds tighter than ||, so type 4 is hidden below button 8's show level and type 6
            // below button 30's show level.
            for (PlayerTitle titleVO: titleVOList) {
            	// 没有到开启等级的称号，不显示
                if (titleVO.getType() == 4 
                		&& player.getLevel() < ServiceManager.getManager().getButtonInfoService().getButtonInfo(8).getShowLevel() ||
                		titleVO.getType() == 6
                		&& player.getLevel() < ServiceManager.getManager().getButtonInfoService().getButtonInfo(30).getShowLevel()) {
                    continue;
                }
                
            	// 移除临时性质的
                if (titleVO.getType() == 2) {

                	if (nowTime < titleVO.getStaTime() && titleVO.getStaTime()!=-1) {
                		continue;
                	}

                	if (titleVO.getEndTime()!=-1 && nowTime > titleVO.getEndTime()) {
                        continue;
                    }

                    titleVO.setRemain(getRemain(titleVO.getEndTime()));
                }
                
               
                id.add(titleVO.getTitleId());
                sort.add(titleVO.getType());
                // getName takes the viewing player's id, so the shown text may be resolved per
                // player.
                name.add(titleVO.getName(player.getId()));
                remain.add(titleVO.getRemain());
                status.add(titleVO.getStatus());
                desc.add("");
            }

            // Expired free titles are removed from the live list before sending; the removal is
            // not saved in this method.
            List<FreeTitle> freeTitles = getFreeTitle(player.getId());
            for (int i = freeTitles.size() - 1; i >= 0; i--) {
                if (freeTitles.get(i).getEndTime() != -1 && nowTime > freeTitles.get(i).getEndTime()) {
                    freeTitles.remove(i);
                }
            }
            	for (FreeTitle freeTitle: freeTitles) {

                	// A free title waiting for its start time is omitted; staTime -1 is always in
                	// the past, so such titles show immediately.
                	if (nowTime < freeTitle.getStaTime()) {
                		continue;
                	}

	                id.add(freeTitle.getId());
	                // Free titles are reported with sort 2, the same category as timed achievement
	                // titles, and carry their own description.
	                sort.add(2);
	                name.add(freeTitle.getTitle());
	                // Free titles compute remain on every send, using the same -1 and minimum-1
	                // rules as getRemain.
	                remain.add(getRemain(freeTitle.getEndTime()));
	                status.add(freeTitle.getStatus());
	                desc.add(freeTitle.getDesc());
	        }

            GetTitleListOk ok = new GetTitleListOk();
            // The lists are converted to primitive and String arrays because the protocol message
            // takes arrays.
            ok.setId(ServiceUtils.getInts(id.toArray()));
            ok.setSort(ServiceUtils.getInts(sort.toArray()));
            ok.setName(ServiceUtils.getStrings(name.toArray()));
            ok.setRemain(ServiceUtils.getInts(remain.toArray()));
            ok.setStatus(ServiceUtils.getInts(status.toArray()));
            ok.setDesc(desc.toArray(new String[0]));
            player.sendData(ok);

            // After sending, reconciles a guild, couple or mentoring title with the player's
            // current state; every corrective branch ends with break, so one pass fixes at most
            // one of them.
            for (PlayerTitle titleVO: titleVOList) {
            	// In a guild but the title is off or has a blank name, so it is rebuilt; no guild
            	// but the title is on, so it is cleared and set to status 0.
            	if (titleVO.getType() == 3) {
                	if(player.getGuildId()>0) {
                		if(titleVO.getStatus()!=0 && StringUtils.hasText(titleVO.getName(player.getId()))) {
                			 
                		}else {
                			// getGuild may return null; getGuildTitle then yields an empty name
                			// instead of failing.
                			this.addGuildTilte(player, guildService.getGuild(player.getGuildId()));
                			break;
                		}
                	}else {
                		if(titleVO.getStatus()!=0) {
                			this.removeGuildTitle(player.getPlayer());
                			titleVO.setStatus(0);
                			break;
                		}
                	}
            	}
            	// Same rule for the couple title, keyed on the player's coupleId.
            	if (titleVO.getType() == 4  ) {
                	if(player.getPlayer().getCoupleId()!=0) {
                		if(titleVO.getStatus()!=0 && StringUtils.hasText(titleVO.getName(player.getId()))) {
                		}else {
                			this.addMateTilte(player, getMateTitle(player.getPlayer()));
                			break;
                		}
                	}else {
                		if(titleVO.getStatus()!=0) {
                			this.removeMateTitle(player);
                			titleVO.setStatus(0);
                			break;
                		}
                	}
            	}
            	// Mentoring counts if the player has a master or morality level above 0. Otherwise
            	// removeMentoringTitle runs and the loop stops, even when the title was already
            	// off.
            	if (titleVO.getType() == 6 ) {
                	if(player.getPlayer().getMasterId()>0 || ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId()).getMoralityLevel()>0) {
                		if(titleVO.getStatus()==0) {
                			this.addMentoringTitle(player);
                			break;
                		}
                	}else {
                		this.removeMentoringTitle(player);
            			titleVO.setStatus(0);
            			break;
                	}
            	}
            } 
    	} catch (Throwable e) {
			// Any failure while building, sending or reconciling is logged; part of the
			// reconciliation may already have run.
			log.error("",e);
		}
    }

    @Override
    public int setPlayerTitle(WorldPlayer player, int titleId) {
        // Toggles the requested title in or out of use. It returns -1 when that title has status
        // 0, and 1 otherwise, including when titleId matches nothing.
        List<PlayerTitle> titleList = getPlayerTitle(player.getId());
        PlayerTitle searchTitle = null;
        for (PlayerTitle playerTitle: titleList) {
            if (playerTitle.getTitleId() == titleId) {
            	searchTitle = playerTitle;
                break;
            }
        }
        
      //如果从list里面没有找到这个称号，那么就去成就表里面找
        if(searchTitle == null && !JI_FEN_SAI_ACV_ID_SET.contains(titleId)) {
	        List<PlayerAchievement> acvList = ServiceManager.getManager().getAchievementService().getPlayerAchievement( player.getId() );
	        for(PlayerAchievement pacv: acvList) {
	        	if(pacv.getAchievementId()==titleId && pacv.getStatus()>0) {

            		Achievement achievement;
					try {
						achievement = (Achievement) cacheService.getBean(Achievement.class, titleId);
						addAchievement(player.getId(), achievement);
						break;
					} catch (Throwable e) {
					}
	        	}
	        }
	       
        }
        // Example: A has status 2 and B status 1; selecting B gives B 2 and A 1. Selecting B again
        // gives B 1 and leaves nothing in use. Any other status-2 entry is demoted, so at most one
        // title stays in use.
        for (int i = titleList.size() - 1; i >= 0; i--) {
            PlayerTitle title = titleList.get(i);
            if (null != title) {
                if (title.getTitleId() == titleId && title.getStatus() == 0) {
                    return -1;
                } else if (title.getTitleId() == titleId) {
                    title.setStatus(title.getStatus() == 2 ? 1 : 2);
                } else if (title.getStatus() == 2) {
                    title.setStatus(1);
                }
            } else {
                titleList.remove(i);
            }
        }
        // The same toggle runs over free titles, so choosing a free title demotes the in-use
        // achievement title and vice versa.
        List<FreeTitle> freeList = getFreeTitle(player.getId());
       
        for (FreeTitle title: freeList) {
            if (title.getId() == titleId && title.getStatus() == 0) {
                return -1;
            } else if (title.getId() == titleId) {
                title.setStatus(title.getStatus() == 2 ? 1 : 2);
            } else if (title.getStatus() == 2) {
                title.setStatus(1);
            }
        }
        // The changed statuses are saved before the new title text is pushed to the client.
        savePlayerTitle(player.getId());
        Map<String, String> info = new HashMap<String, String>();
        info.put("title", player.getPlayerTitle());
        ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
        return 1;
    }

    @Override
    public String getUsingTitle(int playerId) {
        List<PlayerTitle> titleList = getPlayerTitle(playerId);
        for (int i = titleList.size() - 1; i >= 0; i--) {
            PlayerTitle title = titleList.get(i);
            if (null != title) {
                if (title.getStatus() == 2) {
                    return title.getName(playerId);
                }
            } else {
                titleList.remove(i);
            }
        }
        
        List<FreeTitle> freeList = getFreeTitle(playerId);

        for (FreeTitle title: freeList) {
                if (title.getStatus() == 2) {
                    return title.getTitle();
                }
        }
        return "";
    }

    @Override
    public int clickPlayerTitle(WorldPlayer player, int id) {
        // Only id -1 is accepted. It acknowledges new titles by turning every status-3 entry into
        // 1; the change is not saved here.
        if (id != -1) {
            return -1;
        }
        List<PlayerTitle> titleList = getPlayerTitle(player.getId());
        for (int i = titleList.size() - 1; i >= 0; i--) {
            PlayerTitle title = titleList.get(i);
            if (null != title) {
                if (title.getStatus() == 3) {
                    title.setStatus(1);
                }
            } else {
                titleList.remove(i);
            }
        }
        return 1;
    }

    /**
     * <pre>
     * 返回玩家当前使用中的称号。
     * 
     * @param player
     * @return
     */
    @Override
    public PlayerTitle getSelTitle(WorldPlayer player) {
        // Looks only at achievement titles; an in-use free title is not found, and null is
        // returned when none has status 2.
        List<PlayerTitle> titleList = getPlayerTitle(player.getId());
        for (PlayerTitle title: titleList) {
            if (title.getStatus() == 2) {
                return title;
            }
        }
        return null;
    }

    @Override
    public void savePlayerTitle(int playerId) {
    	// Re-reads the record through getPlayerTitleInfo and writes it to the cache; errors are
    	// logged.
    	try {
			PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
			cacheService.update(playerTitleInfo);
		} catch (Throwable e) {
			log.error("",e);
		}
    }
    
    @Override
    public void addAchievement(int playerId , Achievement achievement) {
    	// A null achievement or an id under 100 is ignored, matching the under-100 pruning in
    	// sendTitleList.
    	if (null != achievement && achievement.getId() >= 100) {
    		PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
            List<PlayerTitle> titleVOList = playerTitleInfo.getPlayerTitleList();
            PlayerTitle rmTitle = null ; 
            int actId = achievement.getId();
            // An existing entry with this id stops the grant. The exception is a tournament title
            // with no end time, which is replaced by a freshly timed one.
            for (PlayerTitle title: titleVOList) {
                if (title.getTitleId() == actId) {
                	if(JI_FEN_SAI_ACV_ID_SET.contains(actId)) {
                		if(title.getEndTime()==-1) {
                			rmTitle = title;
                			continue;
                		}else {
                			return;
                		}
                	}else {
                		return;
                	}
                }
            }
            if(rmTitle !=null) {
            	log.info("增加了新的活动称号，用新的代替旧的 playerid:"+playerId+" "+rmTitle.getTitleId());
            	titleVOList.remove(rmTitle);
            }

            // New grants start at status 3 (new) and type 5; tournament ids become type 2 with a
            // time window.
            PlayerTitle titleVO = new PlayerTitle(actId);
            titleVO.setStatus(3);
            titleVO.setType(5);
            if(JI_FEN_SAI_ACV_ID_SET.contains(actId)) {
            	titleVO.setType(2);
            	
            	 // The window starts now. The end is found by moving one week ahead, then jumping
            	 // to Sunday 23:59:59 of that week; which Sunday that is depends on the Calendar's
            	 // first day of week.
            	 Calendar cal = Calendar.getInstance();  
                 titleVO.setStaTime(cal.getTimeInMillis());
                 cal.add(Calendar.WEEK_OF_YEAR, 1);// 一周
                 cal.set(Calendar.DAY_OF_WEEK, 1);// 设置为1表示周日
                 cal.set(Calendar.HOUR_OF_DAY, 23);
                 cal.set(Calendar.MINUTE, 59);
                 cal.set(Calendar.SECOND, 59);
            	titleVO.setEndTime(cal.getTimeInMillis());
            }
            titleVO.setName(achievement.getName());
            titleVOList.add(titleVO);
            // Only an online player gets the UpdateTitle push; the record is saved either way.
            WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
            if(null!=player) {
                UpdateTitle update = new UpdateTitle();
                update.setId(titleVO.getTitleId());
                update.setSort(titleVO.getType());
                update.setName(titleVO.getName(playerId));
                update.setRemain(titleVO.getRemain());
                update.setStatus(titleVO.getStatus());
                player.sendData(update);
            }
            
            try {
				cacheService.update(playerTitleInfo);
			} catch (Throwable e) {
				log.error("",e);
			}
        } else {
            return;
        }
    }
    
    @Override
    public void removeAchievement(int playerId , int achievementId) {
        // Loads the Player first; player.getId() below is used for saving and the online lookup.
        Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
    	List<PlayerTitle> titleVOList = getPlayerTitle(playerId);
    	 PlayerTitle titleVO = null;
    	for (PlayerTitle title: titleVOList) {
            if (title.getTitleId() == achievementId) {
            	titleVO = title;
            	break;
            }
        }
    	 // Only the first matching entry is removed; a missing id is logged and nothing is saved.
    	 if (titleVO == null) {
             log.error("没有称号"+achievementId);
             return ;
         }

    	 titleVOList.remove(titleVO);
    	 savePlayerTitle(player.getId());
    	 
    	    // An online player gets the whole list resent, which also runs checkTitle and may
    	    // regrant titles, followed by the current title text.
    	    WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
            if(null!=wplayer) {
            	sendTitleList(wplayer);
                Map<String, String> info = new HashMap<String, String>();
                info.put("title", wplayer.getPlayerTitle());
                ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, wplayer);
            }
    }
    @Override
    public void addGuildTilte(WorldPlayer player , GuildInfo guild) {
    	// Acts on the first type-3 entry. A switched-off title becomes 3 (new); an active one
    	// keeps its status, so a title in use stays in use with the new name.
    	List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
        PlayerTitle titleVO = null;
        for (PlayerTitle title: titleVOList) {
            if (title.getType() == 3) {
            	titleVO = title;
            	break;
            }
        }
        if (titleVO == null) {
            log.error("没有公会称号");
            return;
        }
        if(titleVO.getStatus() == 0) {
        	titleVO.setStatus(3);
        }
        titleVO.setType(3);
        titleVO.setName(getGuildTitle(player.getPlayer(),guild));
        UpdateTitle update = new UpdateTitle();
        update.setId(titleVO.getTitleId());
        update.setSort(titleVO.getType());
        // After the client update, the title text is pushed and the record saved.
        update.setName(titleVO.getName(player.getId()));
        update.setRemain(titleVO.getRemain());
        update.setStatus(titleVO.getStatus());
        player.sendData(update);
        Map<String, String> info = new HashMap<String, String>();
        info.put("title", player.getPlayerTitle());
        ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
        savePlayerTitle(player.getId());
        
    }
    
    /**
     * Builds "guild name·post name", for example "Dragons·Leader"; a null guild gives an empty
     * string.
     */
    private String getGuildTitle(Player player,GuildInfo guild) {
    	if(guild==null) {
    		return "";
    	}
    	String position =guildService.getGuildPostName(player);
    	return guild.getName()+"·"+position;
    }
    
    @Override
    public void removeGuildTitle(Player player) {
    	// Takes a Player rather than a WorldPlayer, so it works offline. The change is saved
    	// first, and the client is notified only if the player is online.
    	List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
        PlayerTitle titleVO = null;
        for (PlayerTitle title: titleVOList) {
            if (title.getType() == 3) {
            	titleVO = title;
            	break;
            }
        }
        if (titleVO == null) {
            log.error("没有公会称号");
            return;
        }
        titleVO.setStatus(0);
        titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT3"));
		savePlayerTitle(player.getId());

        WorldPlayer wplayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
        if(null!=wplayer) {
            UpdateTitle update = new UpdateTitle();
            update.setId(titleVO.getTitleId());
            update.setSort(titleVO.getType());
            update.setName(titleVO.getName(player.getId()));
            update.setRemain(titleVO.getRemain());
            update.setStatus(titleVO.getStatus());
            wplayer.sendData(update);
            Map<String, String> info = new HashMap<String, String>();
            info.put("title", wplayer.getPlayerTitle());
            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, wplayer);
        }
        
    }
    
    @Override
    public void addMateTilte(WorldPlayer player , String titleName) {
    	
    	// Does nothing unless button 8 exists and the player has reached its show level, which is
    	// the same gate sendTitleList uses to hide type 4.
    	ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService().getButtonInfo(8);
    	if(buttonInfo != null && player.getPlayer().getLevel() >= buttonInfo.getShowLevel()) {
    		List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
        	 PlayerTitle titleVO = null;
            for (PlayerTitle title: titleVOList) {
                if (title.getType() == 4) {
                	titleVO = title;
                	break;
                }
            }
            // A missing couple entry or a null name leaves everything unchanged and unsaved.
            if (titleVO == null || titleName==null) {
                return;
            }
            if(titleVO.getStatus() == 0) {
            	titleVO.setStatus(3);
            }
              
            titleVO.setName(titleName);
            UpdateTitle update = new UpdateTitle();
            update.setId(titleVO.getTitleId());
            update.setSort(titleVO.getType());
            update.setName(titleVO.getName(player.getId()));
            update.setRemain(titleVO.getRemain());
            update.setStatus(titleVO.getStatus());
            player.sendData(update);
            
            Map<String, String> info = new HashMap<String, String>();
            info.put("title", player.getPlayerTitle());
            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
            savePlayerTitle(player.getId());
    	}
    	
 
        
    }
    
    @Override
    public void removeMateTitle(WorldPlayer player) {
    	// Switches the couple title off with the TITLE_DEFAULT1 name, notifies the client, then
    	// saves.
    	List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
        PlayerTitle titleVO = null;
        for (PlayerTitle title: titleVOList) {
            if (title.getType() == 4) {
            	titleVO = title;
            	break;
            }
        }
        if (titleVO == null) {
            log.error("没有结婚称号");
            return;
        }

        titleVO.setStatus(0);
        titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT1"));
        
        UpdateTitle update = new UpdateTitle();
        update.setId(titleVO.getTitleId());
        update.setSort(titleVO.getType());
        update.setName(titleVO.getName(player.getId()));
        update.setRemain(titleVO.getRemain());
        update.setStatus(titleVO.getStatus());
        player.sendData(update);
        
        Map<String, String> info = new HashMap<String, String>();
        info.put("title", player.getPlayerTitle());
        ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
        
        savePlayerTitle(player.getId());
    }
    
    private String getMateTitle(Player player) {
        // The suffix depends on the player's sex (1 picks MARRYTITLE4, anything else MARRYTITLE3).
        // A couple record that cannot be loaded yields a fixed placeholder instead of a name.
        Player couplePlayer = ServiceManager.getManager().getPlayerService().getPlayerById(player.getCoupleId());
        String M = player.getSex().byteValue() == 1 ? GameMessageService.getGameMessage(player.getLanguage(),"MARRYTITLE4") : GameMessageService.getGameMessage(player.getLanguage(),"MARRYTITLE3");
        return couplePlayer == null ? "已删除":couplePlayer.getName() + M;
    }
    
    @Override
    public void addMentoringTitle(WorldPlayer player) {
    	
    	// Gated on button 30's show level, like the type-6 filter in sendTitleList.
    	ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService().getButtonInfo(30);
    	if(buttonInfo != null && player.getPlayer().getLevel() >= buttonInfo.getShowLevel()) {
    		
        	PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
        	boolean hasMaster = player.getPlayer().getMasterId()>0?true:false;
        	List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
            PlayerTitle titleVO = null;
        	if(hasMaster) {
        		// The master must resolve to a WorldPlayer; if not, the title is left unchanged
        		// but the record is still saved below.
        		WorldPlayer MasterPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(player.getPlayer().getMasterId());
        		if(MasterPlayer != null ) {
        			 for (PlayerTitle title: titleVOList) {
        	                if (title.getType() == 6) {
        	                	titleVO = title;
        	                	break;
        	                }
        	            }
        	            if (titleVO == null) {
        	                log.error("没有师徒称号");
        	                return;
        	            }
        	            if(titleVO.getStatus() == 0) {
        	            	titleVO.setStatus(3);
        	            }
                    	
        	            titleVO.setName(MasterPlayer.getName()+GameMessageService.getGameMessage(player.getLanguage(),"TITLE_OF_PUPIL"));
        	            UpdateTitle update = new UpdateTitle();
        	            update.setId(titleVO.getTitleId());
        	            update.setSort(titleVO.getType());
        	            update.setName(titleVO.getName(player.getId()));
        	            update.setRemain(titleVO.getRemain());
        	            update.setStatus(titleVO.getStatus());
        	            player.sendData(update);
        		}
        		
        		}else {
            // Without a master, the name comes from the morality record when the morality level is
            // above 0.
            if(mentoring.getMoralityLevel()>0) {
                     for (PlayerTitle title: titleVOList) {
                		if(title.getType() == 6) {
                			titleVO = title;
                			break;
                		}
                	}
                	if (titleVO == null) {
                        log.error("没有师徒称号");
                        return;
                    }
                	if(titleVO.getStatus() == 0) {
                    	titleVO.setStatus(3);
                    }
                	titleVO.setName(ServiceManager.getManager().getMentoringService().getMoralityByPlayerId(player.getId()).getTitle());
                	UpdateTitle update = new UpdateTitle();
                    update.setId(titleVO.getTitleId());
                    update.setSort(titleVO.getType());
                    update.setName(titleVO.getName(player.getId()));
                    update.setRemain(titleVO.getRemain());
                    update.setStatus(titleVO.getStatus());
                    player.sendData(update);
                	
                }
        	
        }
        // Runs whenever the level gate passes, even if no branch changed anything.
        savePlayerTitle(player.getId());
    	}
    	
 
        
    }
    
    @Override
    public void removeMentoringTitle(WorldPlayer player) {
    	// Recomputes eligibility itself and switches the title off only when the player has
    	// neither a master nor a morality level.
    	List<PlayerTitle> titleVOList = getPlayerTitle(player.getId());
        PlayerTitle titleVO = null;
        for (PlayerTitle title: titleVOList) {
            if (title.getType() == 6) {
            	titleVO = title;
            	break;
            }
        }
        if (titleVO == null) {
            log.error("没有师徒称号");
            return;
        }
        
        
        PlayerMentoring mentoring = ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
 
        boolean hasMaster = player.getPlayer().getMasterId()>0?true:false;
        boolean moralityLevel = mentoring.getMoralityLevel()>0?true:false;
        if(!hasMaster && !moralityLevel) {
        	titleVO.setStatus(0);
        	titleVO.setName(GameMessageService.getGameMessage(player.getLanguage(),"TITLE_DEFAULT4"));
            
            UpdateTitle update = new UpdateTitle();
            update.setId(titleVO.getTitleId());
            update.setSort(titleVO.getType());
            update.setName(titleVO.getName(player.getId()));
            update.setRemain(titleVO.getRemain());
            update.setStatus(titleVO.getStatus());
            player.sendData(update);
            
            Map<String, String> info = new HashMap<String, String>();
            info.put("title", player.getPlayerTitle());
            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
            
            savePlayerTitle(player.getId());
       
	 }
    }
    
    
    @Override
    public void addFreeTitle(int playerId , String title , String desc , long starTime , long endTime) {
        // Free titles are keyed by their text. An existing one with the same text is taken out,
        // updated (keeping its id) and appended at the end, so re-adding a title refreshes its
        // times and resets its status to 1.
        PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
        List<FreeTitle> freeTitles = playerTitleInfo.getFreeTitleList();
        FreeTitle freeTitle = new FreeTitle();
        int index = -1;
        for(int i=0;i<freeTitles.size();i++){
        	if(freeTitles.get(i).getTitle().equals(title)){
        		freeTitle = freeTitles.get(i);
        		index = i;
        		break;
        	}
        }
        if(index >-1){
        	freeTitles.remove(index);
        }
        freeTitle.setTitle(title);
        freeTitle.setDesc(desc);
        freeTitle.setStatus(1);
        freeTitle.setStaTime(starTime);
        freeTitle.setEndTime(endTime);
        freeTitles.add(freeTitle);
	    try {
			// The record is saved before an online player gets the full list resent.
			cacheService.update(playerTitleInfo);
	    } catch (Throwable e) {
			log.error("",e);
		}
	    WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
	    if(null!=player) {
	    	sendTitleList(player);
	    }
	    
    }

	@Override
	public int isShowTitle(int playerId) {
		// Returns the stored flag; new records start at 1.
		PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
		int showState = playerTitleInfo.getShowState();
		return showState;
	}

	@Override
	public void setIsShowTitle(int playerId, int showState) {
		// The flag is set on the object from getPlayerTitleInfo; savePlayerTitle then writes the
		// record.
		PlayerTitleInfo playerTitleInfo = getPlayerTitleInfo(playerId);
		playerTitleInfo.setShowState(showState);
		savePlayerTitle(playerId);
	}
	
	/**
	 * Finds the first weekly flower-rank title. If the player is still in the weekly flower
	 * ranking it is kept; otherwise it is removed and the record saved. Later flower titles in the
	 * list are not examined.
	 */
	private void refreshPlayerSpaceTitle(Integer playerId,PlayerTitleInfo playerTitleInfo) {
		List<PlayerTitle> playerTitleList = playerTitleInfo.getPlayerTitleList();
		PlayerTitle targetTitle=null;
		for (PlayerTitle playerTitle: playerTitleList) {
			if(null == playerTitle) {continue;}
			int titleId = playerTitle.getTitleId();
			if(titleId != WEEKLY_FLOWER_RANK_1
			&& titleId != WEEKLY_FLOWER_RANK_2
			&& titleId != WEEKLY_FLOWER_RANK_3 
					) {continue;}
			boolean inWeeklyFlowerRank = playerSpaceService.isInWeeklyFlowerRank(playerId);
			if(inWeeklyFlowerRank) { return; }
			targetTitle = playerTitle;
			break;
		}
		if(targetTitle != null) {
			playerTitleList.remove(targetTitle);
			savePlayerTitle(playerId);
		}
	}
	
	

	/**
	 * Expects JSON such as {"playerIds":"1,2","achievementId":N}.
	 */
	@Override
	public void deleteTitleByStr(String str ) {
			  try {
				  JSONObject jsonobject = JSONObject.fromObject(str);
				  String string = jsonobject.getString("playerIds");
				  int achievementId = jsonobject.getInt("achievementId");
				  String[] split = string.split(",");
				  // For each player: resets the achievement's status, finish values and progress,
				  // saves it, then removes the matching title.
				  for (String pid : split) {
					try {
						Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(Integer.valueOf(pid));
						if(playerById !=null) {
				        	try {
				    		PlayerAchievementInfo  playerAchievementInfo =  ServiceManager.getManager().getAchievementService().getPlayerAchievementInfo(playerById.getId());
				    		List<PlayerAchievement> playerAchievementList = playerAchievementInfo.getPlayerAchievementList();
				    	    for(PlayerAchievement playerAchievement :playerAchievementList) {
				    	    	if(playerAchievement.getAchievementId() != achievementId) {
				    	    		continue;
				    	    	}
				    	    	playerAchievement.setStatus(0);
				    	    	playerAchievement.setFinishValuetList(null);
				    	    	playerAchievement.setProgress("");
				    	    	playerAchievement.getFinishValuetList();
				    	    	
				    	    	break;
				    	    }
				              cacheService.update(playerAchievementInfo);
				        	} catch (Exception e) {
				        		e.printStackTrace();
				    		} catch (Throwable e) {
				        		e.printStackTrace();
				    		}
				        	// Title removal runs even if the achievement update failed; a bad id
				        	// or any error for one player is logged and the next id is tried.
				        	removeAchievement(Integer.valueOf(pid), achievementId);
						}
						 
					} catch (Exception e) {
						e.printStackTrace();
						log.error(e,e);
					}
					
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e,e);
			}
	}

	//检查称号的正确性，补上已完成成就及积分赛排名对应的称号
	private void checkTitle( int playerId ) {

		// Grants missing titles earned from completed achievements, the weekly flower and landlord
		// records, and the two daily tournament boards.
		PlayerTitleInfo titleInfo = getPlayerTitleInfo(playerId);
		List<PlayerTitle> titleList = titleInfo.getPlayerTitleList();
		PlayerAchievementInfo acvInfo = ServiceManager.getManager().getAchievementService().getPlayerAchievementInfo(playerId);
		List<PlayerAchievement> acvList = acvInfo.getPlayerAchievementList();
	
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// The HashMap capacity is the list size rounded up to a power of two; a duplicated id
		// keeps the later entry.
		Map<Integer, PlayerTitle> titleMap = new HashMap<Integer, PlayerTitle>(getPower2(titleList.size()));
		for( PlayerTitle pt : titleList ) {
			titleMap.put(pt.getTitleId(), pt);
		}
		
		for( PlayerAchievement pav : acvList ) {
			// Achievements with ids up to 100 or with status 0 or below are not granted.
			if( pav.getAchievementId() <= 100 || pav.getStatus() <= 0 ) {
				continue;
			}
			
			Achievement acv = null;
			try {
				acv = (Achievement) cacheService.getBean(Achievement.class, pav.getAchievementId());
			} catch (Throwable e1) {}
			
			// Unknown configs, titles already held and tournament ids are skipped; tournament ids
			// are handled by rank below.
			if(  acv == null || titleMap.containsKey(pav.getAchievementId()) || JI_FEN_SAI_ACV_ID_SET.contains(acv.getId())) {
				continue;
			}
			
			// Weekly flower titles are granted only if the Redis hash of last ranks maps this
			// player to exactly this title id.
			if(acv.getId() == 150101 ||acv.getId() == 150102||acv.getId() == 150103) {
				Map<String, String> rankMap = redisService.getHashValues(RankService.RANK_PLAYER_SPACE_FIRST_THREE0);
				if(!rankMap.containsKey(String.valueOf(playerId)) || !rankMap.get(String.valueOf(playerId)).equals(String.valueOf(acv.getId()))) {
					continue;
				}
			}
			//地主称号
	    	if(acv.getId() == 160101||acv.getId() == 160102||acv.getId() == 160103) {
				String redisKey = ServiceManager.getManager().getMapService().getLastLandlordMapKey();
				String landlordData = redisService.getHashValue(redisKey, String.valueOf(playerId));
				if(StringUtils.isEmpty(landlordData) || !landlordData.contains(String.valueOf(acv.getId()))) {
					continue;
				}
	    	}
			
			// Only type 5 achievements become titles here.
			if(acv.getType()!=5) {
				continue;
			}
			if(!titleMap.containsKey(pav.getAchievementId())) {
				addAchievement( playerId, acv );
			}else {
				if(titleMap.get(pav.getAchievementId()).getStatus() == 0) {
					
				}
			}
		}
		
		//检查积分赛皇冠称号  每日积分赛排名 11082 11083 11084
        Set<Tuple> set = ServiceManager.getManager().getRankService().getRank( 
        		
        		Server.config.getServerId()+":" + RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 0, 49);
        
              // rank ends as the 0-based position of the player, or set.size() if the player is
              // not on the server-scoped board.
              int rank = 0;
              for (Tuple t: set) {
          
                  if(t.getElement().equals(playerId+"")) {
                	  break;
                   }             
                  rank++;
                  
                  
               }
            
             int addAcvId = 0;
             // Example: position 0 grants 11082, positions 1–2 grant 11083, and positions 3–49
             // grant 11084, each only if that id is not held yet.
             if(rank != set.size()) {
            	
            	 if(rank == 0) {
            		 if(!titleMap.containsKey(11082)) {
            			 addAcvId = 11082;
            		 }
            	 }else if(rank<=2) {
            		 if(!titleMap.containsKey(11083)) {
            			 addAcvId = 11083;
            		 }
            	 }else if(rank<=49) {
            		if(!titleMap.containsKey(11084)) {
                		 addAcvId = 11084;
                	 } 
            	 }
            	 
            	 if(addAcvId!=0) {
            		 Achievement acv = null;
         			try {
         				acv = (Achievement) cacheService.getBean(Achievement.class, addAcvId);
         				// addAchievement ignores a null config, and exceptions are swallowed.
         				addAchievement( playerId, acv );
         			} catch (Throwable e1) {}
            	 }
            
             }
            
            //检查积分赛皇冠称号   每日积分赛排名 11085 11086 11087
            
             set = ServiceManager.getManager().getRankService().getRank(  RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 0, 49);
             // This board uses the key without the server prefix. The check right after only skips
             // an empty board; the not-found case is caught at the grant.
             rank = 0;
   
             if(rank != set.size()) {
            
                 for (Tuple t: set) {
           
                     if(t.getElement().equals(playerId+"")) {
                   	  break;
                      }             
                     rank++;
                     
                     
                  }
                 // Positions map the same way onto 11085, 11086 and 11087.
                 addAcvId = 0;
                 if(rank == 0) {
                		 if(!titleMap.containsKey(11085)) {
                			 addAcvId = 11085;
                		 }
               	 }else if(rank<=2) {
               		 if(!titleMap.containsKey(11086)) {
               			 addAcvId = 11086;
               		 }
               	 }else if(rank<=49) {
               		if(!titleMap.containsKey(11087)) {
                   		 addAcvId = 11087;
                   	 } 
               	 }
               	 
               	 // rank equal to set.size() means the player is not on this board, so nothing is
               	 // granted.
               	 if(addAcvId!=0 && rank != set.size()) {
               		 Achievement acv = null;
            			try {
            				acv = (Achievement) cacheService.getBean(Achievement.class, addAcvId);
            				addAchievement( playerId, acv );
            			} catch (Throwable e1) {}
               	 }
                 

             }
		
	}
	
	  //取不小于v的最小2的次方
    private int getPower2(int v) {
        // Example: v=5 becomes 4 (binary 100); the ORs spread its high bit to give 7 (111), and
        // the increment gives 8. An exact power such as 8 stays 8.
        v--;
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        v++;
        return v;
    }
    
    /**
     * Fills the tournament id set: the first three ids come from the server-scoped board and the
     * last three from the unprefixed board in checkTitle.
     */
    public TitleService() {
    	JI_FEN_SAI_ACV_ID_SET.add(11082);
    	JI_FEN_SAI_ACV_ID_SET.add(11083);
    	JI_FEN_SAI_ACV_ID_SET.add(11084);
    	JI_FEN_SAI_ACV_ID_SET.add(11085);
    	JI_FEN_SAI_ACV_ID_SET.add(11086);
    	JI_FEN_SAI_ACV_ID_SET.add(11087);
    }
  
}
