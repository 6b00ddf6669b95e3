/*
 * Stores player suggestions and lets game masters page through and answer the pending ones.
 * saveSuggestion writes each suggestion to the cache and also adds its id to a per-server Redis
 * sorted set scored by that id. The paged view reads ids from that set and loads the beans from
 * the cache. replySuggestion marks each entry answered, drops its id from the set so it leaves the
 * pending view, and can mail the reply to the author.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.db.page.PageList;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SuggestionBox;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.ISuggestionBoxService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.SuggestionBoxService")
public class SuggestionBoxService implements ISuggestionBoxService {
    Logger log = Logger.getLogger(SuggestionBoxService.class);
    /**
     * Shared by all instances and built lazily by getKey on first use.
     */
    private static String SUGGESTION_BOX = null;
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    IRedisService redisService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
    IMailService mailService;
    
    /**
     * The key is prefixed with the server id so each server keeps its own pending set; later
     * changes to the configured id are not picked up.
     */
    public String getKey(){
        if(SUGGESTION_BOX == null){
            SUGGESTION_BOX = Server.config.getServerId() +":RANK:SUGGESTION:BOX";
        }
        return SUGGESTION_BOX;
    }
    
    @Override
    public void saveSuggestion(WorldPlayer player,int type,String content) {
        // Suggestions longer than 1000 characters are dropped without any error reported to the
        // caller.
        if(content.length()>1000){
            return ;
        }
        SuggestionBox suggestion = new SuggestionBox();
        suggestion.setAuthorId(player.getId());
        suggestion.setAuthorName(player.getName());
        suggestion.setType(type);
        suggestion.setContent(content);
        suggestion.setGmName("");
        try {
            suggestion = (SuggestionBox) cacheService.add(suggestion);
        } catch (Throwable e) {
            log.error("", e);
        }
        // The id serves as both score and member, so the set stays in id order, which is creation
        // order if ids increase. This runs even when the cache add has thrown.
        redisService.addSortedSet(getKey(), suggestion.getId(), String.valueOf(suggestion.getId()));
    }
    
    /**
     * Delegates filtering and paging over all stored suggestions, answered or not, to the cache;
     * returns null on failure.
     */
    @Override
    public PageList getSuggestionBox(Map<String, Object> sugParams, int pageIndex,
            int pageSize) {
        try {
            return cacheService.getPageList(SuggestionBox.class,pageIndex,pageSize, sugParams);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }
    @Override
    public void updateSuggesstionBox(int id,int status,String reply,String gmName){
        try {
            SuggestionBox suggestion = (SuggestionBox) cacheService.getBean(SuggestionBox.class, id);
            if(suggestion!=null){
                suggestion.setStatus(status);
                suggestion.setReply(reply==null?"":reply);
                suggestion.setGmName(gmName);
                cacheService.update(suggestion);
                GameLogService.suggestion(suggestion.getAuthorId(),
                        suggestion.getType(), suggestion.getContent(), gmName, reply);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * Pages through pending suggestions only, since answered ones leave the sorted set. A negative
     * index becomes 0 and a negative size becomes 30. Example: size 30, index 2, 70 pending gives
     * start 60 and end 90, clamped to 70. Ids whose bean is gone from the cache are skipped, so a
     * page can be shorter than its size while the reported total still counts them.
     */
    @Override
    public PageList getSuggestionBox(int pageIndex, int pageSize) {
        try {
            PageList pageList = new PageList();
            List<SuggestionBox> suggestions = new ArrayList<SuggestionBox>();
            pageIndex = pageIndex<0?0:pageIndex;
            pageSize = pageSize<0?30:pageSize;
            int fullListSize = (int)redisService.getSortedSetCount(getKey());
            int start = pageSize*pageIndex;
            int end = start+pageSize;
            start = start>fullListSize?fullListSize:start;
            end = end>fullListSize?fullListSize:end;
            SuggestionBox box = null;
            Set<Tuple> tuples = redisService.getSortedSet(getKey(), start,end);
            for(Tuple tuple : tuples){
                box = (SuggestionBox) cacheService.getBean(SuggestionBox.class,Integer.parseInt(tuple.getElement()));
                if(box != null) {
                    suggestions.add(box);
                }
            }
            pageList.setList(suggestions);
            pageList.setFullListSize(fullListSize);
            pageList.setPageIndex(pageIndex);
            pageList.setPageSize(pageSize);
            return pageList;
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * ids is a comma-separated list of suggestion ids. A non-numeric entry throws, is logged, and
     * stops the remaining ids. When a reply mail is due, a box missing from the cache also ends
     * processing of the rest.
     */
    @Override
    public void replySuggestion(String ids, String gmName, String reply,
            boolean isReturn) {
        try {
            if(ids==null || ids.isEmpty()){
                log.error("玩家意见回复处理失败！意见id为空");
                return;
            }
            String[] playerIds = ids.split(",");
            for(String id : playerIds){
                updateSuggesstionBox(Integer.parseInt(id),1, reply, gmName);
                redisService.delSortedSet(getKey(), String.valueOf(Integer.parseInt(id)));
                if(isReturn && reply != null && !reply.isEmpty()){
                    SuggestionBox box = (SuggestionBox) cacheService.getBean(SuggestionBox.class, Integer.parseInt(id));
                    if(box == null){
                        return;
                    }
                    Mail mail = new Mail();
                    mail.setPlayerId(box.getAuthorId());
                    // Uses the default theme unless the author is found, in which case the theme
                    // is localized to the author's language.
                    mail.setTheme(GameMessages.GM_SUGGESTION_REPLY);
                    Player player = ServiceManager.getManager().getPlayerService().getPlayerById(box.getAuthorId());
                    if(player!=null){
                        mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "GM_SUGGESTION_REPLY"));
                    }
                    // The mail body is read back from the updated box, which holds the reply just
                    // stored.
                    mail.setContent(box.getReply());
                    mail.setSendTime(new Date());
                    mail.setSendId(-1);
                    mailService.sendMail(mail);
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }
}
