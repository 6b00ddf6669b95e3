package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.db.page.PageList;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;

public interface IPlayerService {

	public boolean existsAndAdd(String name);

	public List<Player> getPlayerList(int accountId);

	public Player getPlayerByName(String name);

	/**
	 * 角色名校验(如果有该角色名就反回false)
	 * @param name
	 * @return
	 */
	public boolean checkName(String name);

	/**
	 * 添加角色名
	 * @param name
	 */
	public void addName(String name);

	/**
	 * 通过ID获取角色
	 * @param id
	 * @return
	 */
	public Player getPlayerById(int id);

	/**
	 * 分页获取所有禁言玩家
	 * @param key
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public PageList getGagPlayers(String key, int pageIndex,int pageSize);

	/**
	 * 分页获取所有封号玩家
	 * @param key
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public PageList getBannedPlayer(String key, int pageIndex, int pageSize);

	public int getAllPlayerNum(boolean isArea);

	public void sendTiroStep(WorldPlayer wplayer);

	/**
	 * add is generic in its return type only, so the caller's variable type picks T. A mismatch
	 * fails with ClassCastException at the call site.
	 */
	public <T> T add(BaseBean bean);

	public void update(BaseBean bean);

	public <T> T getBean(Class<T> bean, int id);

	public void unLoadByLogout(int playerId);

	public void removeName(String name);

	/**
	 * 角色性别统计
	 */
	public void addSexCount(int sex);

	public int getSexCount(int sex);

	public void sendAccountReward(Player player);
}
