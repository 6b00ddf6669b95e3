/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the Redis
 * commands the servers use. Lists are pushed at the head; sorted sets are read highest score
 * first; "names" are one Redis set per bean class.
 */
package com.privelix.redis.service.base;

import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Tuple;

public interface IRedisService {

	String getValue(String key);

	void setVal(String key, String value);

	/** SET with its options ("NX"/"XX", "EX"/"PX" and time); 1 when set, else 0. */
	long setVal(String key, String value, String nxxx, String expx, long time);

	int getInt(String key);

	long getLong(String key);

	long incrby(String key, long num);

	void delKeys(String... keys);

	String getHashValue(String key, String field);

	Map<String, String> getHashValues(String key);

	List<String> getHashValues(String key, String... fields);

	void addHash(String key, String field, String value);

	void addHash(String key, Map<String, String> values);

	void delHash(String key, String... fields);

	List<String> getList(String key, long start, long end);

	void addList(String key, String... values);

	/** Keeps only the elements from start to end (LTRIM). */
	void deleteList(String key, long start, long end);

	void addSet(String key, String... members);

	List<String> getAllSet(String key);

	void deleteSet(String key, String... members);

	void addSortedSet(String key, double score, String member);

	void addSortedSet(String key, Map<String, Double> scoreMembers);

	/** Members from rank start to end, highest score first, with their scores. */
	Set<Tuple> getSortedSet(String key, long start, long end);

	/** Rank counted from the highest score, or -1 when the member is absent. */
	int getSortedSetRevrank(String key, String member);

	long getSortedSetCount(String key);

	void delSortedSet(String key, String... members);

	/** Removes the members from rank start to end, lowest score first (ZREMRANGEBYRANK). */
	void delSortedSet(String key, long start, long end);

	/** The member's score, 0 when absent. */
	double score(String key, String member);

	/** Adds num to the member's score in the sorted set. */
	double incrby(String key, double num, String member);

	/** The next id for new rows of the class (INCR). */
	int getTableID(Class<?> clazz);

	void addName(Class<?> clazz, String... names);

	boolean existName(Class<?> clazz, String name);

	void deleteName(Class<?> clazz, String... names);

	/** Adds the name; true when it was already there. */
	boolean existsAndAdd(Class<?> clazz, String name);
}
