/*
 * Sends comment-guide prompts and the app store comment reward status to online players.
 * pushCommentGuide turns a map type into a guide type and loads that type's configurations through
 * getCommentGuideByType. It pushes the first configuration, by ascending id, whose trigger point
 * matches and whose status in the player's map still allows it to be shown. The status constants
 * below are the values that map is compared against.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.service.impl.CacheService;
import com.privelix.empire.protocol.data.player.AppStoreCommentStatus;
import com.privelix.empire.protocol.data.player.PushCommentGuide;
import com.privelix.empire.world.bean.CommentGuide;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuideService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.GuideService")
public class GuideService implements IGuideService {
	private static final Log logger = LogFactory.getLog(CacheService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	/** 大厅评论配置 */
	public static final byte TYPE_COMMENT_1 = 1;
	/** 游戏中评论配置 */
	public static final byte TYPE_COMMENT_2 = 2;
	/** 已领取，继续 */
	public static final byte COMMENT_STATUS_NEXT = 1;
	/** 已领取，不再显示 */
	public static final byte COMMENT_STATUS_NEVER = 2;
	/** 已领取 */
	public static final byte COMMENT_STATUS_FINISH = 3;
	/** 初始 */
	public static final byte FINISH_STATUS_INIT = 0;
	/** 已领取 */
	public static final byte FINISH_STATUS_FINISH = 1;

	@Override
	public void pushCommentGuide(int playerId, byte mapType, int pointId) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer wPlayer = playerService.getOnlinePlayer(playerId);
		// Players who are not online get nothing; the guide is only pushed to a live session.
		if(wPlayer == null) {
			return;
		}
		Player player = wPlayer.getPlayer();
		byte commentType = 0;
		// Map type 1 selects the lobby guides and 0 the in-game guides. Any other value leaves the
		// type at 0.
		if(mapType == 1) {
			commentType = TYPE_COMMENT_1;
		} else if (mapType == 0) {
			commentType = TYPE_COMMENT_2;
		}
		Map<Integer, Byte> commentGuideMap = player.getCommentGuideMap();
		
		// Sorting by id makes the lowest-id matching configuration win, because the loop stops
		// after the first push.
		List<CommentGuide> commentGuides = getCommentGuideByType(commentType);
		// 根据id排序
		Collections.sort(commentGuides, new Comparator<CommentGuide>() {
            @Override
            public int compare(CommentGuide o1, CommentGuide o2) {
                return o1.getId() - o2.getId();
            }
        });
		for (CommentGuide commentGuide : commentGuides) {
			// The enable parameter must be a plain integer string. Otherwise Integer.parseInt
			// throws NumberFormatException, which ends the whole push.
			String pointParamStr = commentGuide.getEnableParamStr();
			// 配置的节点参数与推送的节点一致
			if (Integer.parseInt(pointParamStr) == pointId) {
				int configId = commentGuide.getId();
				Byte status = commentGuideMap.get(configId);
				// 不存在，或已领取
				if(status == null || status == COMMENT_STATUS_NEXT) {
					PushCommentGuide push = new PushCommentGuide();
					push.setConfigId(configId);
					wPlayer.sendData(push);
					break;
				}
			}
		}
	}

	@Override
	public void pushAppStoreCommentRewardStatus(WorldPlayer wPlayer) {
		Player player = wPlayer.getPlayer();
		byte appStoreCommentStatus = player.getAppStoreCommentStatus();
		
		// The stored byte is wrapped by AppStoreCommentStatus.valueOf and sent without any check
		// on its value.
		AppStoreCommentStatus statusOk = AppStoreCommentStatus.valueOf(appStoreCommentStatus);
		wPlayer.sendData(statusOk);
		
	}
	
	@Override
	public CommentGuide getCommentGuideById(int configId) {
		CommentGuide bean = null;
		try {
			// Returns null when the lookup fails; the error is logged.
			bean = (CommentGuide) cacheService.getBean(CommentGuide.class, configId);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}
	
	/**
	 * @Description 根据评论弹窗类型获取配置
	 */
	private List<CommentGuide> getCommentGuideByType(byte guideType) {
		Map<String, Object> params = new HashMap<>(2);
		// The filter key is "guildType" as written. If the lookup fails, the method logs the error
		// and returns null.
		params.put("guildType", guideType);
		List<CommentGuide> beanList = null;
		try {
			beanList = cacheService.getBeanList(CommentGuide.class, params);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return beanList;
	}
}
