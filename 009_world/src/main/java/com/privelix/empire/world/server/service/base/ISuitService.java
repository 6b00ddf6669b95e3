package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Suit;

import java.util.List;

/**
 * Suit service: looks up suits by id or by slot type, and finds the suit that an equipment level
 * belongs to.
 */
public interface ISuitService {

	/**
	 * 获取套装信息
	 * 
	 * @param type
	 * @return
	 */
	public List<Suit> getSuit(byte type);

	/**
	 * 获取套装信息
	 * @param id
	 * @return
	 */
	public Suit getSuit(int id);

	/**
	 * 根据套装位置和等级取得属于哪个套装id
	 * @param type
	 * @param level
	 * @return
	 */
	public int getSuitId(byte type, short level);

	/**
	 * 获取所有套装
	 * @return
	 */
	public List<Suit> getAllSuit();

}
