/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: finds every
 * message class under the data package, registers it by its (type, subType), and pairs the
 * message data.<pkg>.X with its handler handler.<pkg>.XHandler when that class exists.
 */
package com.privelix.net;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

public class ProtocolFactory {

	private static final Logger log = Logger.getLogger(ProtocolFactory.class);

	private static final ProtocolFactory instance = new ProtocolFactory();

	private final Map<Integer, Class<?>> dataClasses = new ConcurrentHashMap<Integer, Class<?>>();
	private final Map<Class<?>, IDataHandler> handlers = new ConcurrentHashMap<Class<?>, IDataHandler>();

	public static ProtocolFactory getInstance() {
		return instance;
	}

	public static void init(Class<?> protocolClass, String dataPackage, String handlerPackage) throws Exception {
		ClassLoader loader = protocolClass.getClassLoader();
		for (String name : classNames(loader, dataPackage)) {
			Class<?> clazz = Class.forName(name, true, loader);
			if (!AbstractData.class.isAssignableFrom(clazz) || Modifier.isAbstract(clazz.getModifiers())) {
				continue;
			}
			AbstractData data = (AbstractData) instance.newInstance(clazz);
			if (data == null) {
				continue;
			}
			Class<?> old = instance.dataClasses.put(key(data.getType(), data.getSubType()), clazz);
			if (old != null && old != clazz) {
				log.warn("message " + data.getType() + "," + data.getSubType() + " stands twice: " + old.getName() + " and " + name);
			}
			String handlerName = handlerPackage + name.substring(dataPackage.length()) + "Handler";
			try {
				Class<?> handlerClass = Class.forName(handlerName, true, loader);
				if (IDataHandler.class.isAssignableFrom(handlerClass)) {
					instance.handlers.put(clazz, (IDataHandler) handlerClass.getDeclaredConstructor().newInstance());
				}
			} catch (ClassNotFoundException e) {
				// a message this server only sends
			}
		}
	}

	public static IDataHandler getDataHandler(Class<?> clazz) {
		return instance.handlers.get(clazz);
	}

	public static IDataHandler getDataHandler(AbstractData data) {
		return instance.handlers.get(data.getClass());
	}

	public Class<?> getProtocolDataBeanClass(byte type, byte subType) {
		return dataClasses.get(key(type, subType));
	}

	/** Creates a message through its no-argument constructor, or its (sessionId, serial) one. */
	public Object newInstance(Class<?> clazz) {
		try {
			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length == 0) {
					constructor.setAccessible(true);
					return constructor.newInstance();
				}
			}
			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length == 2 && types[0] == int.class && types[1] == int.class) {
					constructor.setAccessible(true);
					return constructor.newInstance(0, 0);
				}
			}
		} catch (Exception e) {
			log.error("cannot create " + clazz.getName(), e);
		}
		return null;
	}

	private static int key(byte type, byte subType) {
		return ((type & 0xff) << 8) | (subType & 0xff);
	}

	private static List<String> classNames(ClassLoader loader, String packageName) throws Exception {
		List<String> names = new ArrayList<String>();
		String path = packageName.replace('.', '/');
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String entry = entries.nextElement().getName();
					if (entry.startsWith(path + "/") && entry.endsWith(".class") && !entry.contains("$")) {
						names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
					}
				}
			} else {
				File dir = new File(URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8.name()));
				collect(dir, packageName, names);
			}
		}
		return names;
	}

	private static void collect(File dir, String packageName, List<String> names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, packageName + "." + file.getName(), names);
			} else if (file.getName().endsWith(".class") && !file.getName().contains("$")) {
				names.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
			}
		}
	}
}
