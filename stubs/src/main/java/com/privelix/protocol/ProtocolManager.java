/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: turns a message
 * into bytes and back. The header is a flag byte (0), type, subType, sessionId and serial, so the
 * type and subType of a wrapped message stand at bytes 1 and 2; the body is the
 * message class's own declared fields (not static, not transient) in declaration order:
 * primitives big-endian, boolean as one byte, a String as an int length (-1 for null) and UTF-8
 * bytes, an array as an int length (-1 for null) and its elements.
 */
package com.privelix.protocol;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtocolManager {

	private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<Class<?>, Field[]>();

	public static Segment makeSegment(AbstractData data) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);
		try {
			out.writeByte(0);
			out.writeByte(data.getType());
			out.writeByte(data.getSubType());
			out.writeInt(data.getSessionId());
			out.writeInt(data.getSerial());
			for (Field field : fields(data.getClass())) {
				write(out, field.getType(), field.get(data));
			}
		} catch (IOException | IllegalAccessException e) {
			throw new IllegalStateException("cannot encode " + data, e);
		}
		return new Segment(buffer.toByteArray());
	}

	public static AbstractData makeObject(byte[] bytes) {
		DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
		try {
			in.readByte();
			byte type = in.readByte();
			byte subType = in.readByte();
			int sessionId = in.readInt();
			int serial = in.readInt();
			Class<?> clazz = ProtocolFactory.getInstance().getProtocolDataBeanClass(type, subType);
			if (clazz == null) {
				throw new IllegalArgumentException("no message class for " + type + "," + subType);
			}
			AbstractData data = (AbstractData) ProtocolFactory.getInstance().newInstance(clazz);
			data.setSessionId(sessionId);
			data.setSerial(serial);
			for (Field field : fields(clazz)) {
				field.set(data, read(in, field.getType()));
			}
			return data;
		} catch (IOException | IllegalAccessException e) {
			throw new IllegalStateException("cannot decode message", e);
		}
	}

	static Field[] fields(Class<?> clazz) {
		Field[] result = FIELDS.get(clazz);
		if (result == null) {
			List<Field> list = new ArrayList<Field>();
			for (Field field : clazz.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
					field.setAccessible(true);
					list.add(field);
				}
			}
			result = list.toArray(new Field[0]);
			FIELDS.put(clazz, result);
		}
		return result;
	}

	private static void write(DataOutputStream out, Class<?> type, Object value) throws IOException {
		if (type == int.class || type == Integer.class) {
			out.writeInt(value == null ? 0 : (Integer) value);
		} else if (type == byte.class || type == Byte.class) {
			out.writeByte(value == null ? 0 : (Byte) value);
		} else if (type == boolean.class || type == Boolean.class) {
			out.writeBoolean(value != null && (Boolean) value);
		} else if (type == short.class || type == Short.class) {
			out.writeShort(value == null ? 0 : (Short) value);
		} else if (type == long.class || type == Long.class) {
			out.writeLong(value == null ? 0 : (Long) value);
		} else if (type == float.class || type == Float.class) {
			out.writeFloat(value == null ? 0 : (Float) value);
		} else if (type == double.class || type == Double.class) {
			out.writeDouble(value == null ? 0 : (Double) value);
		} else if (type == String.class) {
			if (value == null) {
				out.writeInt(-1);
			} else {
				byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
				out.writeInt(bytes.length);
				out.write(bytes);
			}
		} else if (type.isArray()) {
			if (value == null) {
				out.writeInt(-1);
			} else {
				int length = Array.getLength(value);
				out.writeInt(length);
				for (int i = 0; i < length; i++) {
					write(out, type.getComponentType(), Array.get(value, i));
				}
			}
		} else {
			throw new IOException("unsupported field type " + type);
		}
	}

	private static Object read(DataInputStream in, Class<?> type) throws IOException {
		if (type == int.class || type == Integer.class) {
			return in.readInt();
		} else if (type == byte.class || type == Byte.class) {
			return in.readByte();
		} else if (type == boolean.class || type == Boolean.class) {
			return in.readBoolean();
		} else if (type == short.class || type == Short.class) {
			return in.readShort();
		} else if (type == long.class || type == Long.class) {
			return in.readLong();
		} else if (type == float.class || type == Float.class) {
			return in.readFloat();
		} else if (type == double.class || type == Double.class) {
			return in.readDouble();
		} else if (type == String.class) {
			int length = in.readInt();
			if (length < 0) {
				return null;
			}
			byte[] bytes = new byte[length];
			in.readFully(bytes);
			return new String(bytes, StandardCharsets.UTF_8);
		} else if (type.isArray()) {
			int length = in.readInt();
			if (length < 0) {
				return null;
			}
			Object array = Array.newInstance(type.getComponentType(), length);
			for (int i = 0; i < length; i++) {
				Array.set(array, i, read(in, type.getComponentType()));
			}
			return array;
		}
		throw new IOException("unsupported field type " + type);
	}
}
