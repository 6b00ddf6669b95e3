/*
 * The framework's JSON helper (com.privelix.utils), Jackson underneath: moved here from the battle
 * server's util package, where it stood under another package name.
 */
package com.privelix.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class JsonUtil {

	private static ObjectMapper mapper = new ObjectMapper();
	static {
		// Null fields are left out of JSON output, and unknown input fields are ignored instead of
		// failing.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}
	
	public static String getJsonString(Object obj) throws JsonProcessingException {
		return mapper.writeValueAsString(obj);
	}
	
	/**
	 * Copies map entries onto a new bean, one declared field at a time, through bean setters.
	 * Fields marked with JsonIgnore are skipped. A field missing from the map is set to null, and
	 * a null for a primitive or a wrong type makes PropertyUtils throw. Inherited fields are not
	 * copied. The type needs a public no-argument constructor.
	 */
	public static <T> T readValue(Map map,Class<T> valueType) throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		T t = valueType.newInstance();
		Field[] fields = valueType.getDeclaredFields();
		for(Field field : fields){
			if(null==field.getAnnotation(JsonIgnore.class)){
				PropertyUtils.setProperty(t, field.getName(), map.get(field.getName()));
			}
		}
		return t;
	}
	
	public static <T> T readValue(String json,Class<T> valueType) throws JsonParseException, JsonMappingException, IOException{
		return mapper.readValue(json,valueType);
	}
	
	public static <T> T readValue(String json,JavaType javaType) throws JsonParseException, JsonMappingException, IOException{
		return mapper.readValue(json,javaType);
	}
	
	// 泛型信息 如 List<Bean> 需要用到 TypeReference
	public static <T> T readValue(String json, TypeReference valueTypeRef) throws JsonParseException, JsonMappingException, IOException{
		return (T) mapper.readValue(json,valueTypeRef);
	}
	
	/**
	 * Returns null on malformed or unreadable JSON instead of throwing, so callers must check for
	 * null.
	 */
	public static Map<String, Object> parseMap(String json) {
		Map<String, Object> map = null;
		try {
			map = mapper.readValue(json, Map.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
}
