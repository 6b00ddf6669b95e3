/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: IRedisService
 * over a Jedis pool. Declared as a Spring bean named by this class's name; properties host
 * (127.0.0.1) and port (6379); no password, database 0.
 */
package com.privelix.redis.service.impl;

import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Tuple;
import redis.clients.jedis.params.SetParams;

public class RedisService implements IRedisService {

	private String host = "127.0.0.1";
	private int port = 6379;
	private volatile JedisPool pool;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	private <R> R call(Function<Jedis, R> command) {
		if (pool == null) {
			synchronized (this) {
				if (pool == null) {
					JedisPoolConfig config = new JedisPoolConfig();
					config.setMaxTotal(64);
					pool = new JedisPool(config, host, port);
				}
			}
		}
		try (Jedis jedis = pool.getResource()) {
			return command.apply(jedis);
		}
	}

	private static String nameKey(Class<?> clazz) {
		return "NAME:" + clazz.getSimpleName();
	}

	public String getValue(String key) {
		return call(j -> j.get(key));
	}

	public void setVal(String key, String value) {
		call(j -> j.set(key, value));
	}

	public long setVal(String key, String value, String nxxx, String expx, long time) {
		SetParams params = SetParams.setParams();
		if ("NX".equalsIgnoreCase(nxxx)) {
			params.nx();
		} else if ("XX".equalsIgnoreCase(nxxx)) {
			params.xx();
		}
		if ("EX".equalsIgnoreCase(expx)) {
			params.ex(time);
		} else if ("PX".equalsIgnoreCase(expx)) {
			params.px(time);
		}
		return "OK".equals(call(j -> j.set(key, value, params))) ? 1 : 0;
	}

	public int getInt(String key) {
		return (int) getLong(key);
	}

	public long getLong(String key) {
		String value = getValue(key);
		return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
	}

	public long incrby(String key, long num) {
		return call(j -> j.incrBy(key, num));
	}

	public void delKeys(String... keys) {
		if (keys.length > 0) {
			call(j -> j.del(keys));
		}
	}

	public String getHashValue(String key, String field) {
		return call(j -> j.hget(key, field));
	}

	public Map<String, String> getHashValues(String key) {
		return call(j -> j.hgetAll(key));
	}

	public List<String> getHashValues(String key, String... fields) {
		return fields.length == 0 ? new ArrayList<String>() : call(j -> j.hmget(key, fields));
	}

	public void addHash(String key, String field, String value) {
		call(j -> j.hset(key, field, value));
	}

	public void addHash(String key, Map<String, String> values) {
		if (!values.isEmpty()) {
			call(j -> j.hset(key, values));
		}
	}

	public void delHash(String key, String... fields) {
		if (fields.length > 0) {
			call(j -> j.hdel(key, fields));
		}
	}

	public List<String> getList(String key, long start, long end) {
		return call(j -> j.lrange(key, start, end));
	}

	public void addList(String key, String... values) {
		if (values.length > 0) {
			call(j -> j.lpush(key, values));
		}
	}

	public void deleteList(String key, long start, long end) {
		call(j -> j.ltrim(key, start, end));
	}

	public void addSet(String key, String... members) {
		if (members.length > 0) {
			call(j -> j.sadd(key, members));
		}
	}

	public List<String> getAllSet(String key) {
		return new ArrayList<String>(call(j -> j.smembers(key)));
	}

	public void deleteSet(String key, String... members) {
		if (members.length > 0) {
			call(j -> j.srem(key, members));
		}
	}

	public void addSortedSet(String key, double score, String member) {
		call(j -> j.zadd(key, score, member));
	}

	public void addSortedSet(String key, Map<String, Double> scoreMembers) {
		if (!scoreMembers.isEmpty()) {
			call(j -> j.zadd(key, scoreMembers));
		}
	}

	public Set<Tuple> getSortedSet(String key, long start, long end) {
		return call(j -> j.zrevrangeWithScores(key, start, end));
	}

	public int getSortedSetRevrank(String key, String member) {
		Long rank = call(j -> j.zrevrank(key, member));
		return rank == null ? -1 : rank.intValue();
	}

	public long getSortedSetCount(String key) {
		return call(j -> j.zcard(key));
	}

	public void delSortedSet(String key, String... members) {
		if (members.length > 0) {
			call(j -> j.zrem(key, members));
		}
	}

	public void delSortedSet(String key, long start, long end) {
		call(j -> j.zremrangeByRank(key, start, end));
	}

	public double score(String key, String member) {
		Double score = call(j -> j.zscore(key, member));
		return score == null ? 0 : score;
	}

	public double incrby(String key, double num, String member) {
		return call(j -> j.zincrby(key, num, member));
	}

	public int getTableID(Class<?> clazz) {
		return call(j -> j.incr("TABLEID:" + clazz.getSimpleName())).intValue();
	}

	public void addName(Class<?> clazz, String... names) {
		addSet(nameKey(clazz), names);
	}

	public boolean existName(Class<?> clazz, String name) {
		return call(j -> j.sismember(nameKey(clazz), name));
	}

	public void deleteName(Class<?> clazz, String... names) {
		deleteSet(nameKey(clazz), names);
	}

	public boolean existsAndAdd(Class<?> clazz, String name) {
		return call(j -> j.sadd(nameKey(clazz), name)) == 0;
	}
}
