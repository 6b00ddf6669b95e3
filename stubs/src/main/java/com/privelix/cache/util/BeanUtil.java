/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: MCSD is the
 * default cap on rows kept of a class without a player column (the "maxcachesize" setting); Meta
 * is how a bean class maps to its table: @Table name, one column per property with getter and
 * setter and no @Transient (name from @Column, else the property name; @Convert converters are
 * applied; where a @Column getX stands beside a boolean isX, the property is getX and its setter, here
 * and for PropertyUtils), "id" the primary key, the @CacheKey(playerid = true) property the player column, and
 * for a BaseExtBean the column ext_data holding the bean as JSON.
 */
package com.privelix.cache.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.AttributeConverter;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.beanutils.IntrospectionContext;
import org.apache.commons.beanutils.PropertyUtils;

public class BeanUtil {

	public static int MCSD = 10000;

	public static final String EXT_COLUMN = "ext_data";

	public static final ObjectMapper MAPPER = new ObjectMapper();
	static {
		MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		PropertyUtils.addBeanIntrospector(BeanUtil::columnPairs);
	}

	/** A property whose @Column getter the introspector passed over (for a boolean isX) is that getter and its setter. */
	static void columnPairs(IntrospectionContext icx) throws IntrospectionException {
		for (String name : icx.propertyNames()) {
			String n = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			try {
				Method g = icx.getTargetClass().getMethod("get" + n);
				if (g.isAnnotationPresent(Column.class) && !g.equals(icx.getPropertyDescriptor(name).getReadMethod())) {
					icx.addPropertyDescriptor(new PropertyDescriptor(name, g, icx.getTargetClass().getMethod("set" + n, g.getReturnType())));
				}
			} catch (NoSuchMethodException e) {
				// no such pair
			}
		}
	}

	private static final Map<Class<?>, Meta> metas = new ConcurrentHashMap<Class<?>, Meta>();

	public static Meta getMeta(Class<?> clazz) {
		return metas.computeIfAbsent(clazz, Meta::new);
	}

	public static class Prop {
		public final String name;
		public final String column;
		public final Method getter;
		public final Method setter;
		public final Class<?> type;
		public final int length;
		final AttributeConverter<Object, Object> converter;

		@SuppressWarnings("unchecked")
		Prop(PropertyDescriptor pd, Column c) throws ReflectiveOperationException {
			name = pd.getName();
			getter = pd.getReadMethod();
			setter = pd.getWriteMethod();
			type = getter.getReturnType();
			column = c != null && !c.name().isEmpty() ? c.name() : name;
			length = c != null ? c.length() : 255;
			Convert convert = getter.getAnnotation(Convert.class);
			converter = convert == null ? null : (AttributeConverter<Object, Object>) convert.converter().getDeclaredConstructor().newInstance();
		}

		public Object get(Object bean) throws ReflectiveOperationException {
			return getter.invoke(bean);
		}

		/** The property's value as the database takes it. */
		public Object toDb(Object bean) throws Exception {
			Object value = get(bean);
			if (converter != null) {
				return converter.convertToDatabaseColumn(value);
			}
			if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
				return value;
			}
			if (value instanceof Date) {
				return new Timestamp(((Date) value).getTime());
			}
			return MAPPER.writeValueAsString(value);
		}

		/** Sets the property from its column of the current row. */
		public void fromDb(Object bean, ResultSet rs) throws Exception {
			if (converter != null) {
				setter.invoke(bean, converter.convertToEntityAttribute(rs.getObject(column)));
			} else {
				setter.invoke(bean, convert(Date.class.isAssignableFrom(type) ? rs.getTimestamp(column) : rs.getObject(column)));
			}
		}

		Object convert(Object v) throws Exception {
			Class<?> t = type.isPrimitive() ? org.apache.commons.lang.ClassUtils.primitiveToWrapper(type) : type;
			if (v == null) {
				return type.isPrimitive() ? (type == boolean.class ? Boolean.FALSE : convert(0)) : null;
			}
			if (t.isInstance(v) && !(v instanceof Timestamp && t == Date.class)) {
				return v;
			}
			if (t == Boolean.class) {
				return v instanceof Number ? ((Number) v).intValue() != 0 : Boolean.valueOf(v.toString());
			}
			if (v instanceof Boolean) {
				v = (Boolean) v ? 1 : 0;
			}
			if (Number.class.isAssignableFrom(t)) {
				Number n = v instanceof Number ? (Number) v : Double.valueOf(v.toString());
				if (t == Integer.class) return n.intValue();
				if (t == Long.class) return n.longValue();
				if (t == Short.class) return n.shortValue();
				if (t == Byte.class) return n.byteValue();
				if (t == Float.class) return n.floatValue();
				return n.doubleValue();
			}
			if (t == Date.class && v instanceof Date) {
				return new Date(((Date) v).getTime());
			}
			if (t == String.class) {
				return v.toString();
			}
			return MAPPER.readValue(v.toString(), MAPPER.constructType(getter.getGenericReturnType()));
		}

		/** The column's SQL type. */
		public String sqlType() {
			if (converter != null) return "TEXT";
			Class<?> t = type.isPrimitive() ? org.apache.commons.lang.ClassUtils.primitiveToWrapper(type) : type;
			if (t == Integer.class) return "INT";
			if (t == Long.class) return "BIGINT";
			if (t == Short.class) return "SMALLINT";
			if (t == Byte.class) return "TINYINT";
			if (t == Boolean.class) return "TINYINT(1)";
			if (t == Float.class) return "FLOAT";
			if (t == Double.class) return "DOUBLE";
			if (Date.class.isAssignableFrom(t)) return "DATETIME";
			if (t == String.class) return length < 255 ? "VARCHAR(" + length + ")" : "TEXT";
			return "LONGTEXT";
		}
	}

	public static class Meta {
		public final Class<?> clazz;
		public final String table;
		public final int loadtype;
		public final boolean isplayer;
		public final int maxcachesize;
		public final boolean ext;
		/** Properties by name, "id" first. */
		public final Map<String, Prop> props = new LinkedHashMap<String, Prop>();
		public final Prop id;
		public final Prop player;

		Meta(Class<?> clazz) {
			this.clazz = clazz;
			Table t = clazz.getAnnotation(Table.class);
			table = t != null && !t.name().isEmpty() ? t.name() : clazz.getSimpleName();
			BeanInfo info = clazz.getAnnotation(BeanInfo.class);
			loadtype = info == null ? 1 : info.loadtype();
			isplayer = info != null && info.isplayer();
			maxcachesize = info == null || info.maxcachesize() <= 0 ? MCSD : info.maxcachesize();
			ext = BaseExtBean.class.isAssignableFrom(clazz);
			Prop playerProp = null;
			try {
				for (PropertyDescriptor pd : PropertyUtils.getPropertyDescriptors(clazz)) {
					Method g = pd.getReadMethod();
					if (g == null || pd.getWriteMethod() == null || g.isAnnotationPresent(Transient.class) || fieldTransient(clazz, pd.getName())) {
						continue;
					}
					Prop p = new Prop(pd, g.getAnnotation(Column.class));
					props.put(p.name, p);
					CacheKey key = g.getAnnotation(CacheKey.class);
					if (key != null && key.playerid()) {
						playerProp = p;
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("bean class " + clazz.getName(), e);
			}
			id = props.get("id");
			player = playerProp;
		}

		private static boolean fieldTransient(Class<?> c, String name) {
			for (; c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					return f.isAnnotationPresent(Transient.class);
				} catch (NoSuchFieldException e) {
					// look in the superclass
				}
			}
			return false;
		}

		/** The column of a property name, or null. */
		public String column(String property) {
			Prop p = props.get(property);
			return p == null ? null : p.column;
		}
	}
}
