/*
 * Serves the advertisements shown to a player at login. initData loads every cached Advertising
 * and groups it by channel id into a static map. Ads with no channel fall under the default
 * channel -1. synAdMessage merges the player's channel list with the default list and filters it
 * by level, VIP level, excluded server ids and a time rule. It then sends parallel arrays of
 * image, params, sort and type. New-server ads (type 99) displace all other ads whenever one
 * qualifies.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.system.SynAdMessage;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Advertising;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAdvertisingService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.AdvertisingService")
public class AdvertisingService implements IAdvertisingService {

    Logger log = Logger.getLogger(AdvertisingService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    private final static int DEFAULT_CHANNEL = -1;
    /**
     * Used as the channel list for ads whose channel field is blank, putting them under
     * DEFAULT_CHANNEL.
     */
    private final static int[] ALL_CHANNEL_ID = {DEFAULT_CHANNEL};
    /**
     * Replaced as a whole by initData, so readers see either the old map or the fully built new
     * one.
     */
    private static Map<Integer, List<Advertising>> adMsgMap = new ConcurrentHashMap<>();
    private static final int NEW_SERVER_AD_TYPE = 99; //新服广告类型

    /**
     * Builds the map locally and installs it only on success. Any failure, such as a non-numeric
     * channel, is logged and the previous map stays in use.
     */
    @Override
    public void initData() {
        try{
            List<Advertising> adList = cacheService.getAll(Advertising.class);
            Map<Integer, List<Advertising>> map = new ConcurrentHashMap<>(adList.size());
            for(Advertising advertising : adList){
                String channel = advertising.getChannel();

                // A channel field of "3,7" puts the same ad into the lists for channels 3 and 7.
                int[] channels = ALL_CHANNEL_ID;
                if(StringUtils.isNotBlank(channel)){
                    String[] ChannelStrs = StringUtils.split(channel, ",");
                    channels = new int[ChannelStrs.length];
                    for(int i=0;i<ChannelStrs.length;i++){
                        channels[i] = Integer.parseInt(ChannelStrs[i]);
                    }
                }

                for(int channelId : channels){
                    List<Advertising> advertisingList = map.get(channelId);
                    if(advertisingList == null){
                        advertisingList = new ArrayList<>(2);
                        List<Advertising> exists = map.putIfAbsent(channelId,advertisingList);
                        advertisingList = exists == null ? advertisingList : exists;
                    }
                    advertisingList.add(advertising);
                }
            }
            adMsgMap = map;
        }catch (Throwable e){
            log.error("", e);
        }
    }

    /**
     * Channel-specific ads come before default ones, and that order decides the order sent to the
     * client. Any exception is logged and nothing is sent.
     */
    @Override
    public void synAdMessage(WorldPlayer player) {
        try{
            List<Advertising> list = new ArrayList<>();
            int channelId = player.getPlayer().getChannel();
            if(adMsgMap.containsKey(channelId)){
                list.addAll(adMsgMap.get(channelId));
            }
            if(adMsgMap.containsKey(DEFAULT_CHANNEL)){
                list.addAll(adMsgMap.get(DEFAULT_CHANNEL));
            }
            List<String> imgUrl = new ArrayList<>();
            List<String> params = new ArrayList<>();
            List<Integer> sort = new ArrayList<>();
            List<Integer> type = new ArrayList<>();
            List<Integer> newServerAd = new ArrayList<>();
            int index = 0;
            for (Advertising advertising : list) {
                //新服活动冲掉其他活动配置
                if(!newServerAd.isEmpty() && advertising.getAdType() != NEW_SERVER_AD_TYPE){
                    continue;
                }
                ServiceUtils.ParamInfo levelParamInfo = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(advertising.getLevelLimit()).get(0);
                ServiceUtils.ParamInfo vipParamInfo = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(advertising.getVipLimit()).get(0);
                // Only the first parsed entry of each limit is used, as an inclusive min..max
                // range for level and for VIP level.
                if(player.getLevel()<levelParamInfo.getKey() || player.getLevel()>levelParamInfo.getValue() || player.getVIPLevel()<vipParamInfo.getKey() || player.getVIPLevel()>vipParamInfo.getValue()){
                    continue;
                }
                Set<String> serverIdSet = advertising.getServerIdSet();
                String serverId = String.valueOf(Server.config.getServerId());
                // The server id set lists servers where the ad is hidden, not where it is shown.
                if(serverIdSet.contains(serverId)){
                    continue;
                }
                // The time field looks like "[a,b]". For type 99 these are day numbers since
                // launch; for other types they are dates.
                String[] time = advertising.getTime().trim().replace("[", "").replace("]", "").split(",");
                if(advertising.getAdType() == NEW_SERVER_AD_TYPE){
                    Integer minDay = Integer.parseInt(time[0]);
                    Integer maxDay = Integer.parseInt(time[1]);
                    // The day difference between today's midnight and the launch midnight is made
                    // one-based by the increment. With "[1,7]" the ad shows from the launch day
                    // through day 7, if the comparison gives 0 for the launch day itself.
                    int differ = DateUtil.compareDateOnDay(DateUtil.getMorning(new Date()), DateUtil.getMorning(Server.config.getLaunchServerDate()));
                    differ ++;
                    if(differ < minDay || differ > maxDay){
                        continue;
                    }
                    // Records the ad's position in the output lists; index counts only accepted
                    // ads, so positions stay aligned.
                    newServerAd.add(index);
                }else {
                    // Other types show only to players whose account creation time lies within the
                    // two parsed dates.
                    Date bDate = DateUtil.parse(time[0], "yyyy-MM-dd");
                    Date aDate = DateUtil.parse(time[1], "yyyy-MM-dd");
                    Date createTime = player.getPlayer().getCreateTime();
                    if (createTime.before(bDate) || createTime.after(aDate)) {
                        continue;
                    }
                }

                imgUrl.add(advertising.getImgUrl());
                params.add(advertising.getParams());
                sort.add(advertising.getSort());
                type.add(advertising.getAdType());
                index ++;
            }
            // Keeps only the recorded new-server positions in all four lists, so the arrays stay
            // parallel.
            if(!newServerAd.isEmpty()){
                List<String> imgUrlTmp = new ArrayList<>();
                List<String> paramsTmp = new ArrayList<>();
                List<Integer> sortTmp = new ArrayList<>();
                List<Integer> typeTmp = new ArrayList<>();
                for(int i : newServerAd){
                    imgUrlTmp.add(imgUrl.get(i));
                    paramsTmp.add(params.get(i));
                    sortTmp.add(sort.get(i));
                    typeTmp.add(type.get(i));
                }
                imgUrl = imgUrlTmp;
                params = paramsTmp;
                sort = sortTmp;
                type = typeTmp;
            }
            SynAdMessage adMessage = new SynAdMessage();
            adMessage.setImgUrl(ServiceUtils.getStrings(imgUrl.toArray()));
            adMessage.setParams(ServiceUtils.getStrings(params.toArray()));
            adMessage.setSort(ServiceUtils.getInts(sort.toArray()));
            adMessage.setAdType(ServiceUtils.getInts(type.toArray()));
            player.sendData(adMessage);
        }catch (Throwable e){
            log.error("", e);
        }
    }
}
