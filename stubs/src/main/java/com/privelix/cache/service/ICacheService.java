/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: beans kept in
 * memory and read from and written to the database. Params maps and query strings name bean
 * properties; queries name the bean class ("FROM Player WHERE name = :name", "select count(*)
 * from Player"). Page indexes count from 0.
 */
package com.privelix.cache.service;

import com.privelix.db.page.PageList;

import java.util.List;
import java.util.Map;

public interface ICacheService {

	/** By id (a number), or the first bean getBeanList gives for a Map or Map[]. */
	<T> T getBean(Class<T> clazz, Object key);

	<T> List<T> getAll(Class<T> clazz);

	/** Beans whose properties equal a Map's values; for a Map[], beans matching any of its Maps. */
	<T> List<T> getBeanList(Class<T> clazz, Object params);

	/** The bean whose player column holds playerId (for a player bean, the one with that id). */
	<T> T getBeanByPlayerId(Class<T> clazz, int playerId);

	/** Adds the bean unless the player already has one of its class; returns the kept one. */
	<T> T addBeanByPlayerOnly(T bean, int playerId);

	/** Adds the bean; an id of 0 is given by the database, another id is kept. */
	<T> T add(T bean);

	<T> T addWithId(T bean);

	void update(Object bean);

	void delete(Object bean);

	void delete(Class<?> clazz, int id);

	/** True while the bean with this id is still kept (a delete is done at once, so after it false). */
	boolean isDelete(Class<?> clazz, int id);

	<T> PageList<T> getPageList(Class<T> clazz, int pageIndex, int pageSize, Map<String, ?> params);

	<T> PageList<T> getPageList(String query, Map<String, ?> params, int pageIndex, int pageSize);

	/** Beans for a "FROM ..." query, else the rows (one value each, or Object[]). */
	List getList(String query, Object... values);

	boolean containsName(Class<?> clazz, String name);

	/** Drops the player's beans from memory. */
	void unLoadByLogout(int playerId);

	/** Loads every loadtype 0 table whole again. */
	void reLoadAllData();

	void reLoadData(Class<?> clazz);
}
