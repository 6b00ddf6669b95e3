/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: ICacheService
 * keeping beans in memory, read from and written to MariaDB through JDBC (a MariaDbPoolDataSource).
 * Declared as a Spring bean named by this class's name; properties url, user, password and
 * beanPackage (the packages scanned for @Entity classes, comma separated). A bean class's table
 * is created (or given its missing columns) on its first use; loadtype 0 tables load whole then
 * (and again on reLoadAllData / reLoadData); other rows load when asked for, a player's rows all
 * at once, and unLoadByLogout drops them. Every add, update and delete is written at once.
 */
package com.privelix.cache.service.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.BeanUtil;
import com.privelix.cache.util.BeanUtil.Meta;
import com.privelix.cache.util.BeanUtil.Prop;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.db.page.PageList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Entity;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public class CacheService implements ICacheService {

	private static final Logger log = Logger.getLogger(CacheService.class);

	private static final Pattern FROM = Pattern.compile("(?i)\\bfrom\\s+(\\w+)");
	private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|:(\\w+)|[A-Za-z_][\\w.]*");
	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("select", "from", "where", "and", "or",
			"not", "in", "is", "null", "like", "between", "order", "group", "by", "asc", "desc", "limit", "as", "distinct"));

	private String url = "jdbc:mariadb://127.0.0.1:3306/empire?createDatabaseIfNotExist=true";
	private String user = "root";
	private String password = "";
	private String beanPackage = "com.privelix.empire";

	private volatile MariaDbPoolDataSource dataSource;
	private volatile Map<String, Class<?>> entities;
	private final Map<Class<?>, Map<Integer, Object>> cache = new ConcurrentHashMap<Class<?>, Map<Integer, Object>>();
	private final Set<Class<?>> ready = ConcurrentHashMap.newKeySet();
	private final Map<Class<?>, Set<Integer>> loadedPlayers = new ConcurrentHashMap<Class<?>, Set<Integer>>();

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setBeanPackage(String beanPackage) {
		this.beanPackage = beanPackage;
	}

	public <T> T getBean(Class<T> clazz, Object key) {
		if (key instanceof Map || key instanceof Map[]) {
			return first(getBeanList(clazz, key));
		}
		int id = key instanceof Number ? ((Number) key).intValue() : Integer.parseInt(key.toString());
		Meta m = meta(clazz);
		Object bean = beans(m).get(id);
		if (bean == null && m.loadtype != 0) {
			bean = first(select(m, "SELECT * FROM `" + m.table + "` WHERE `id` = ?", Collections.singletonList(id)));
		}
		return clazz.cast(bean);
	}

	public <T> List<T> getAll(Class<T> clazz) {
		Meta m = meta(clazz);
		if (m.loadtype == 0) {
			return sorted(beans(m).values());
		}
		return select(m, "SELECT * FROM `" + m.table + "` ORDER BY `id`", Collections.emptyList());
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getBeanList(Class<T> clazz, Object params) {
		if (params instanceof Map[]) {
			Map<Integer, T> union = new HashMap<Integer, T>();
			for (Map<String, ?> p : (Map<String, ?>[]) params) {
				for (T bean : getBeanList(clazz, p)) {
					union.put(((BaseBean) bean).getId(), bean);
				}
			}
			return sorted(new ArrayList<Object>(union.values()));
		}
		Map<String, ?> map = (Map<String, ?>) params;
		Meta m = meta(clazz);
		if (map == null || map.isEmpty()) {
			return getAll(clazz);
		}
		if (m.loadtype == 0 || m.player != null && map.get(m.player.name) instanceof Number) {
			if (m.loadtype != 0) {
				loadPlayer(m, ((Number) map.get(m.player.name)).intValue());
			}
			List<T> list = new ArrayList<T>();
			for (T bean : this.<T> sorted(beans(m).values())) {
				if (matches(bean, map)) {
					list.add(bean);
				}
			}
			return list;
		}
		List<Object> values = new ArrayList<Object>();
		String where = where(m, map, values);
		return select(m, "SELECT * FROM `" + m.table + "`" + where + " ORDER BY `id`", values);
	}

	public <T> T getBeanByPlayerId(Class<T> clazz, int playerId) {
		Meta m = meta(clazz);
		if (m.player == null) {
			return getBean(clazz, playerId);
		}
		return first(getBeanList(clazz, Collections.singletonMap(m.player.name, playerId)));
	}

	@SuppressWarnings("unchecked")
	public <T> T addBeanByPlayerOnly(T bean, int playerId) {
		synchronized (LockObjectUtil.getLockObject(bean.getClass(), "only:" + playerId)) {
			T old = (T) getBeanByPlayerId(bean.getClass(), playerId);
			return old != null ? old : add(bean);
		}
	}

	public <T> T add(T bean) {
		Meta m = meta(bean.getClass());
		try {
			insert(m, bean);
		} catch (Exception e) {
			throw fail(e);
		}
		beans(m).put(((BaseBean) bean).getId(), bean);
		return bean;
	}

	public <T> T addWithId(T bean) {
		return add(bean);
	}

	public void update(Object bean) {
		Meta m = meta(bean.getClass());
		List<Object> values = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("UPDATE `").append(m.table).append("` SET ");
		try {
			for (String column : columns(m, bean, values, false)) {
				sql.append('`').append(column).append("` = ?, ");
			}
			sql.setLength(sql.length() - 2);
			sql.append(" WHERE `id` = ?");
			values.add(((BaseBean) bean).getId());
			if (execute(sql.toString(), values) == 0) {
				insert(m, bean);
			}
		} catch (Exception e) {
			throw fail(e);
		}
		beans(m).putIfAbsent(((BaseBean) bean).getId(), bean);
	}

	public void delete(Object bean) {
		delete(bean.getClass(), ((BaseBean) bean).getId());
	}

	public void delete(Class<?> clazz, int id) {
		Meta m = meta(clazz);
		try {
			execute("DELETE FROM `" + m.table + "` WHERE `id` = ?", Collections.singletonList(id));
		} catch (SQLException e) {
			throw fail(e);
		}
		beans(m).remove(id);
	}

	public boolean isDelete(Class<?> clazz, int id) {
		return getBean(clazz, id) != null;
	}

	public <T> PageList<T> getPageList(Class<T> clazz, int pageIndex, int pageSize, Map<String, ?> params) {
		Meta m = meta(clazz);
		List<Object> values = new ArrayList<Object>();
		String where = params == null ? "" : where(m, params, values);
		return page(m, "FROM `" + m.table + "`" + where + " ORDER BY `id`", values, pageIndex, pageSize);
	}

	public <T> PageList<T> getPageList(String query, Map<String, ?> params, int pageIndex, int pageSize) {
		List<Object> values = new ArrayList<Object>();
		Meta m = meta(entity(query));
		return page(m, translate(m, query, params, values), values, pageIndex, pageSize);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getList(String query, Object... values) {
		Meta m = meta(entity(query));
		String sql = translate(m, query, null, null);
		if (query.trim().toLowerCase().startsWith("from")) {
			return select(m, "SELECT * " + sql, Arrays.asList(values));
		}
		List list = new ArrayList();
		try (Connection c = connection(); PreparedStatement ps = prepare(c, sql, Arrays.asList(values)); ResultSet rs = ps.executeQuery()) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				list.add(n == 1 ? row[0] : row);
			}
		} catch (SQLException e) {
			throw fail(e);
		}
		return list;
	}

	public boolean containsName(Class<?> clazz, String name) {
		Meta m = meta(clazz);
		try (Connection c = connection();
				PreparedStatement ps = prepare(c, "SELECT COUNT(*) FROM `" + m.table + "` WHERE `" + m.column("name") + "` = ?", Collections.singletonList(name));
				ResultSet rs = ps.executeQuery()) {
			return rs.next() && rs.getInt(1) > 0;
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	public void unLoadByLogout(int playerId) {
		for (Map.Entry<Class<?>, Map<Integer, Object>> e : cache.entrySet()) {
			Meta m = BeanUtil.getMeta(e.getKey());
			if (m.loadtype == 0) {
				continue;
			}
			if (m.isplayer) {
				e.getValue().remove(playerId);
			} else if (m.player != null) {
				Set<Integer> players = loadedPlayers.get(m.clazz);
				if (players != null) {
					players.remove(playerId);
				}
				e.getValue().values().removeIf(bean -> playerId == intValue(m.player, bean));
			}
		}
	}

	public void reLoadAllData() {
		for (Class<?> clazz : entities().values()) {
			if (BeanUtil.getMeta(clazz).loadtype == 0) {
				try {
					reLoadData(clazz);
				} catch (RuntimeException e) {
					log.error("load of " + clazz.getName() + " failed", e);
				}
			}
		}
	}

	public void reLoadData(Class<?> clazz) {
		if (!ready.contains(clazz)) {
			meta(clazz);
			return;
		}
		Meta m = BeanUtil.getMeta(clazz);
		if (m.loadtype == 0) {
			loadAll(m);
		} else {
			loadedPlayers.remove(clazz);
			beans(m).clear();
		}
	}

	private Connection connection() throws SQLException {
		if (dataSource == null) {
			synchronized (this) {
				if (dataSource == null) {
					MariaDbPoolDataSource ds = new MariaDbPoolDataSource();
					ds.setUrl(url);
					ds.setUser(user);
					ds.setPassword(password);
					dataSource = ds;
				}
			}
		}
		return dataSource.getConnection();
	}

	private static RuntimeException fail(Exception e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
	}

	/** The class's meta, its table made ready (and, for loadtype 0, loaded) on first use. */
	private Meta meta(Class<?> clazz) {
		Meta m = BeanUtil.getMeta(clazz);
		if (!ready.contains(clazz)) {
			synchronized (m) {
				if (!ready.contains(clazz)) {
					if (m.id == null) {
						throw new IllegalArgumentException(clazz.getName() + " is not a BaseBean");
					}
					createTable(m);
					if (m.loadtype == 0) {
						loadAll(m);
					}
					ready.add(clazz);
				}
			}
		}
		return m;
	}

	private Map<Integer, Object> beans(Meta m) {
		return cache.computeIfAbsent(m.clazz, k -> new ConcurrentHashMap<Integer, Object>());
	}

	private void createTable(Meta m) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(m.table).append("` (`id` INT NOT NULL AUTO_INCREMENT");
		Map<String, String> types = new LinkedHashMap<String, String>();
		for (Prop p : m.props.values()) {
			if (p != m.id) {
				types.put(p.column, p.sqlType());
			}
		}
		if (m.ext) {
			types.put(BeanUtil.EXT_COLUMN, "LONGTEXT");
		}
		for (Map.Entry<String, String> e : types.entrySet()) {
			sql.append(", `").append(e.getKey()).append("` ").append(e.getValue());
		}
		sql.append(", PRIMARY KEY (`id`)");
		if (m.player != null) {
			sql.append(", KEY (`").append(m.player.column).append("`)");
		}
		sql.append(") DEFAULT CHARSET=utf8mb4");
		try (Connection c = connection(); Statement st = c.createStatement()) {
			st.execute(sql.toString());
			Set<String> have;
			try (ResultSet rs = st.executeQuery("SELECT * FROM `" + m.table + "` LIMIT 0")) {
				have = columnNames(rs);
			}
			for (Map.Entry<String, String> e : types.entrySet()) {
				if (!have.contains(e.getKey().toLowerCase())) {
					st.execute("ALTER TABLE `" + m.table + "` ADD COLUMN `" + e.getKey() + "` " + e.getValue());
				}
			}
		} catch (SQLException e) {
			throw fail(e);
		}
	}

	private void loadAll(Meta m) {
		Map<Integer, Object> fresh = new ConcurrentHashMap<Integer, Object>();
		select(m, fresh, "SELECT * FROM `" + m.table + "`", Collections.emptyList());
		cache.put(m.clazz, fresh);
	}

	private void loadPlayer(Meta m, int playerId) {
		Set<Integer> players = loadedPlayers.computeIfAbsent(m.clazz, k -> ConcurrentHashMap.newKeySet());
		if (!players.contains(playerId)) {
			synchronized (LockObjectUtil.getLockObject(m.clazz, "load:" + playerId)) {
				if (!players.contains(playerId)) {
					select(m, "SELECT * FROM `" + m.table + "` WHERE `" + m.player.column + "` = ?", Collections.singletonList(playerId));
					players.add(playerId);
				}
			}
		}
	}

	private <T> List<T> select(Meta m, String sql, List<?> values) {
		return select(m, beans(m), sql, values);
	}

	/** Runs the query; rows already kept give the kept bean, others are read and kept. */
	@SuppressWarnings("unchecked")
	private <T> List<T> select(Meta m, Map<Integer, Object> beans, String sql, List<?> values) {
		List<T> list = new ArrayList<T>();
		try (Connection c = connection(); PreparedStatement ps = prepare(c, sql, values); ResultSet rs = ps.executeQuery()) {
			Set<String> columns = columnNames(rs);
			while (rs.next()) {
				int id = rs.getInt("id");
				Object bean = beans.get(id);
				if (bean == null) {
					bean = read(m, rs, columns);
					if (m.loadtype != 0 && m.player == null && !m.isplayer && beans.size() >= m.maxcachesize) {
						beans.clear();
					}
					Object kept = beans.putIfAbsent(id, bean);
					bean = kept != null ? kept : bean;
				}
				list.add((T) bean);
			}
		} catch (Exception e) {
			throw fail(e);
		}
		return list;
	}

	private Object read(Meta m, ResultSet rs, Set<String> columns) throws Exception {
		Object bean = m.clazz.getDeclaredConstructor().newInstance();
		if (m.ext && columns.contains(BeanUtil.EXT_COLUMN)) {
			String json = rs.getString(BeanUtil.EXT_COLUMN);
			if (json != null) {
				BeanUtil.MAPPER.readerForUpdating(bean).readValue(json);
			}
		}
		for (Prop p : m.props.values()) {
			if (columns.contains(p.column.toLowerCase())) {
				p.fromDb(bean, rs);
			}
		}
		return bean;
	}

	private void insert(Meta m, Object bean) throws Exception {
		List<Object> values = new ArrayList<Object>();
		List<String> columns = columns(m, bean, values, ((BaseBean) bean).getId() != 0);
		StringBuilder sql = new StringBuilder("INSERT INTO `").append(m.table).append("` (");
		StringBuilder marks = new StringBuilder();
		for (String column : columns) {
			sql.append('`').append(column).append("`, ");
			marks.append("?, ");
		}
		sql.setLength(sql.length() - 2);
		marks.setLength(marks.length() - 2);
		sql.append(") VALUES (").append(marks).append(')');
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS)) {
			bind(ps, values);
			ps.executeUpdate();
			try (ResultSet keys = ps.getGeneratedKeys()) {
				if (((BaseBean) bean).getId() == 0 && keys.next()) {
					((BaseBean) bean).setId(keys.getInt(1));
				}
			}
		}
	}

	/** The columns written for the bean (with id when withId), their values added to values. */
	private List<String> columns(Meta m, Object bean, List<Object> values, boolean withId) throws Exception {
		List<String> columns = new ArrayList<String>();
		for (Prop p : m.props.values()) {
			if (p != m.id || withId) {
				columns.add(p.column);
				values.add(p.toDb(bean));
			}
		}
		if (m.ext) {
			columns.add(BeanUtil.EXT_COLUMN);
			values.add(BeanUtil.MAPPER.writeValueAsString(bean));
		}
		return columns;
	}

	private int execute(String sql, List<?> values) throws SQLException {
		try (Connection c = connection(); PreparedStatement ps = prepare(c, sql, values)) {
			return ps.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection c, String sql, List<?> values) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		bind(ps, values);
		return ps;
	}

	private static void bind(PreparedStatement ps, List<?> values) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			Object v = values.get(i);
			ps.setObject(i + 1, v instanceof Date && !(v instanceof Timestamp) ? new Timestamp(((Date) v).getTime()) : v);
		}
	}

	private static Set<String> columnNames(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		Set<String> names = new HashSet<String>();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			names.add(md.getColumnLabel(i).toLowerCase());
		}
		return names;
	}

	private <T> PageList<T> page(Meta m, String from, List<Object> values, int pageIndex, int pageSize) {
		pageIndex = pageIndex < 0 ? 0 : pageIndex;
		pageSize = pageSize < 0 ? 30 : pageSize;
		List<Object> pageValues = new ArrayList<Object>(values);
		pageValues.add(pageIndex * pageSize);
		pageValues.add(pageSize);
		int total = 0;
		try (Connection c = connection(); PreparedStatement ps = prepare(c, "SELECT COUNT(*) " + from, values); ResultSet rs = ps.executeQuery()) {
			total = rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			throw fail(e);
		}
		return new PageList<T>(total, this.<T> select(m, "SELECT * " + from + " LIMIT ?, ?", pageValues), pageSize, pageIndex);
	}

	/** " WHERE col = ? AND ..." for the params (property names), their values added to values. */
	private static String where(Meta m, Map<String, ?> params, List<Object> values) {
		StringBuilder sql = new StringBuilder();
		for (Map.Entry<String, ?> e : params.entrySet()) {
			String column = m.column(e.getKey());
			if (column == null) {
				throw new IllegalArgumentException(m.clazz.getName() + " has no column for " + e.getKey());
			}
			sql.append(sql.length() == 0 ? " WHERE `" : " AND `").append(column).append(e.getValue() == null ? "` IS NULL" : "` = ?");
			if (e.getValue() != null) {
				values.add(e.getValue());
			}
		}
		return sql.toString();
	}

	/** The bean class a query names after FROM. */
	private Class<?> entity(String query) {
		Matcher from = FROM.matcher(query);
		Class<?> clazz = from.find() ? entities().get(from.group(1)) : null;
		if (clazz == null) {
			throw new IllegalArgumentException("no bean class in query: " + query);
		}
		return clazz;
	}

	/** The query with the class named as its table, properties as columns, :names as ? (values added in order). */
	private static String translate(Meta m, String query, Map<String, ?> params, List<Object> values) {
		Matcher t = TOKEN.matcher(query);
		StringBuffer sql = new StringBuffer();
		while (t.find()) {
			String token = t.group();
			String out = token;
			if (t.group(1) != null) {
				out = "?";
				values.add(params.get(t.group(1)));
			} else if (token.equals(m.clazz.getSimpleName())) {
				out = "`" + m.table + "`";
			} else if (!token.startsWith("'") && !KEYWORDS.contains(token.toLowerCase()) && !query.substring(t.end()).trim().startsWith("(")) {
				int dot = token.lastIndexOf('.');
				String column = m.column(token.substring(dot + 1));
				out = column == null ? token : token.substring(0, dot + 1) + "`" + column + "`";
			}
			t.appendReplacement(sql, Matcher.quoteReplacement(out));
		}
		t.appendTail(sql);
		return sql.toString();
	}

	private Map<String, Class<?>> entities() {
		if (entities == null) {
			synchronized (this) {
				if (entities == null) {
					ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
					scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
					Map<String, Class<?>> found = new HashMap<String, Class<?>>();
					for (String pkg : beanPackage.split("[,;\\s]+")) {
						for (BeanDefinition bd : scanner.findCandidateComponents(pkg)) {
							try {
								Class<?> clazz = Class.forName(bd.getBeanClassName(), false, CacheService.class.getClassLoader());
								found.put(clazz.getSimpleName(), clazz);
							} catch (ClassNotFoundException e) {
								log.error("", e);
							}
						}
					}
					entities = found;
				}
			}
		}
		return entities;
	}

	private static boolean matches(Object bean, Map<String, ?> params) {
		try {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				Object a = PropertyUtils.getProperty(bean, e.getKey());
				Object b = e.getValue();
				if (a instanceof Boolean && b instanceof Number) {
					a = (Boolean) a ? 1 : 0;
				}
				boolean same = a == null || b == null ? a == b
						: a instanceof Number && b instanceof Number ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
								: a.equals(b) || a.toString().equals(b.toString());
				if (!same) {
					return false;
				}
			}
			return true;
		} catch (ReflectiveOperationException e) {
			throw fail(e);
		}
	}

	private static int intValue(Prop p, Object bean) {
		try {
			return ((Number) p.get(bean)).intValue();
		} catch (ReflectiveOperationException e) {
			throw fail(e);
		}
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> sorted(Collection<Object> beans) {
		List<T> list = new ArrayList<T>();
		for (Object bean : beans) {
			list.add((T) bean);
		}
		list.sort(Comparator.comparingInt(bean -> ((BaseBean) bean).getId()));
		return list;
	}
}
