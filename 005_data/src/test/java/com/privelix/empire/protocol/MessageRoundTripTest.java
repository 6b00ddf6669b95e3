/*
 * Walks the compiled protocol data package on disk to find every concrete AbstractData class. Each
 * one is filled with counter-based sample values, encoded with ProtocolManager.makeSegment and
 * decoded with makeObject. It must come back as the same class with session id 7, serial 9 and
 * every field equal. sample builds the values, including arrays; box makes arrays, even nested
 * ones, comparable element by element. A second test checks that Accept's session constructor
 * keeps its type, session id and serial.
 */
package com.privelix.empire.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.friend.Accept;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every message class encodes and decodes back to its own class with its field values; a class
 * that shares its (type, subType) with another decodes as the other one and fails here.
 */
public class MessageRoundTripTest {

	@Test
	public void everyMessageComesBackAsItself() throws Exception {
		// Registers the data package so that makeObject can map each (type, subType) back to a
		// class.
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "none");
		// The location must be a directory of class files, because collect lists files beneath it.
		File root = new File(Protocol.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Class<?>> classes = new ArrayList<Class<?>>();
		collect(new File(root, "com/privelix/empire/protocol/data"), "com.privelix.empire.protocol.data", classes);
		int checked = 0;
		for (Class<?> clazz : classes) {
			AbstractData data = (AbstractData) ProtocolFactory.getInstance().newInstance(clazz);
			// The seed restarts at 1 for each class and rises per field, so fields of one type get
			// distinct values (first int 1001, second 2001). Two fields swapped in the encoding
			// then fail the comparison.
			int seed = 1;
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(data, sample(field.getType(), seed++));
				}
			}
			data.setSessionId(7);
			data.setSerial(9);
			AbstractData back = ProtocolManager.makeObject(ProtocolManager.makeSegment(data).getByteArray());
			// The message names the class with its type and subType, so a clash shows which pair
			// is shared.
			assertEquals(clazz.getName() + " " + data.getType() + "," + data.getSubType(), clazz, back.getClass());
			assertEquals(7, back.getSessionId());
			assertEquals(9, back.getSerial());
			for (Field field : fields) {
				if (!Modifier.isStatic(field.getModifiers())) {
					Object expected = field.get(data);
					Object actual = field.get(back);
					// Arrays are compared element by element after boxing, since equals on arrays
					// only compares identity.
					if (expected != null && expected.getClass().isArray()) {
						assertArrayEquals(clazz.getName() + "." + field.getName(), box(expected), box(actual));
					} else {
						assertEquals(clazz.getName() + "." + field.getName(), expected, actual);
					}
				}
			}
			checked++;
		}
		// The scan must have found more than 900 classes, so a scan that finds too few does not
		// pass unnoticed.
		assertTrue(checked > 900);
	}

	@Test
	public void anAcceptBuiltForASessionKeepsItsTypeSessionAndSerial() {
		Accept accept = new Accept(4130, 9);
		assertEquals(0x1b, accept.getType());
		assertEquals(0x1c, accept.getSubType());
		assertEquals(4130, accept.getSessionId());
		assertEquals(9, accept.getSerial());
	}

	private static Object sample(Class<?> type, int seed) {
		// With seed 3: int 3001, byte 3, short 303, long 30000000000, which is beyond int range,
		// float 3.5 and double 3.25.
		if (type == int.class || type == Integer.class) return seed * 1000 + 1;
		if (type == byte.class || type == Byte.class) return (byte) seed;
		if (type == short.class || type == Short.class) return (short) (seed + 300);
		if (type == long.class || type == Long.class) return seed * 10000000000L;
		if (type == boolean.class || type == Boolean.class) return true;
		if (type == float.class || type == Float.class) return seed + 0.5f;
		if (type == double.class || type == Double.class) return seed + 0.25;
		// The string holds a character outside ASCII, so multi-byte string encoding is exercised.
		if (type == String.class) return "s\u4e2d" + seed;
		// Any other type is handled as an array: two elements made from seed and seed + 1,
		// recursing for nested arrays.
		Object array = Array.newInstance(type.getComponentType(), 2);
		Array.set(array, 0, sample(type.getComponentType(), seed));
		Array.set(array, 1, sample(type.getComponentType(), seed + 1));
		return array;
	}

	private static Object[] box(Object array) {
		Object[] boxed = new Object[Array.getLength(array)];
		for (int i = 0; i < boxed.length; i++) {
			Object item = Array.get(array, i);
			// Nested arrays are boxed again, so an int[][] compares by its values.
			boxed[i] = item != null && item.getClass().isArray() ? box(item) : item;
		}
		return boxed;
	}

	private static void collect(File dir, String pkg, List<Class<?>> classes) throws ClassNotFoundException {
		for (File file : dir.listFiles()) {
			String name = file.getName();
			if (file.isDirectory()) {
				collect(file, pkg + "." + name, classes);
			} else if (name.endsWith(".class") && !name.contains("$")) {
				// Removes ".class", six characters, to get the class name.
				Class<?> clazz = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
				if (AbstractData.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
					classes.add(clazz);
				}
			}
		}
	}
}
