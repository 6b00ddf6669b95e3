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

	/** By id (a number), or the first bean matching a params Map (or the Maps of a Map[]). */
	<T> T getBean(Class<T> clazz, Object key);

	<T> List<T> getAll(Class<T> clazz);

	<T> List<T> getBeanList(Class<T> clazz, Map<String, ?> params);

	/** The bean whose player column holds playerId (for a player bean, the one with that id). */
	<T> T getBeanByPlayerId(Class<T> clazz, int playerId);

	/** Adds the bean unless the player already has one of its class; returns the kept one. */
	<T> T addBeanByPlayerOnly(T bean, int playerId);

	<T> T add(T bean);

	void update(Object bean);

	void delete(Object bean);

	void delete(Class<?> clazz, int id);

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
