package com.privelix.empire.world.server.service.base;

import com.privelix.db.page.PageList;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 意见箱
 * 
 * 
 */
public interface ISuggestionBoxService {

	/**
	 * 查询意见箱
	 * 
	 * @param params 查询条件
	 * @param page 第几页
	 * @param pageSize 显示条数
	 * @return
	 */
	public PageList getSuggestionBox(Map<String, Object> params,int page,int pageSize);

	/**
	 * 保存意见箱
	 * 
	 * @param wp
	 * @param type 类型
	 * @param content 内容
	 */
	public void saveSuggestion(WorldPlayer wp, int type, String content);

	/**
	 * 
	 * 更新意见箱
	 */
	public void updateSuggesstionBox(int id, int status, String replyTime, String replyContent);

	/**
	 * Fetches one page of suggestions with the given status.
	 */
	public PageList getSuggestionBox(int status, int pageSize);

	/**
	 * Replies to a suggestion by its id, which is passed as a string; isDeleted decides whether
	 * the entry is marked deleted.
	 */
	public void replySuggestion(String id, String replyContnet, String replyTime, boolean isDeleted);

}
