/*
 * Wraps one protocol message with the time it was captured and can render it as a text line by
 * reflection. getMes asks ProtocolFactory for the bean class that matches the message's type and
 * subtype. It then reads each declared field through its getter, and getValueStr encodes the value
 * as a type tag, '@', and the value. The fields are joined with '#'.
 */
package com.privelix.empire.world.battle;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BattleRecordMes {
	private long time;
	private AbstractData data;
	
	public BattleRecordMes(){
		
	}
	/**
	 * Stamps the capture time in epoch milliseconds; the no-argument constructor leaves time at 0
	 * until setTime.
	 */
	public BattleRecordMes(AbstractData data){
		this.data=data;
		time=System.currentTimeMillis();
	}
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public AbstractData getData() {
		return data;
	}
	public void setData(AbstractData data) {
		this.data = data;
	}
	
	/**
	 * Output follows getDeclaredFields order. For a bean with byte a=3 and int[] b={1,2} this
	 * gives "byte@3#ints@1@2". A field whose encoding fails comes back as null and is appended as
	 * the text "null".
	 */
	public String  getMes(){
		StringBuilder sb=new StringBuilder();
		Class clazz=ProtocolFactory.getInstance().getProtocolDataBeanClass(data.getType(), data.getSubType());
		Field[] fs=clazz.getDeclaredFields();
		int ii=0;
		for(Field f:fs){
			String valueStr=getValueStr(f, data, clazz);
			if(ii>0){
				sb.append("#");
			}
			sb.append(valueStr);
			ii++;
		}
		return sb.toString();
	}
	
	
	
	public String getValueStr(Field f,AbstractData data,Class<?> clazz){
		StringBuilder sb=new StringBuilder();
		// Looks up the getter as "get" plus the capitalized field name, then falls back to "is"
		// for boolean-style getters. If neither exists, method stays null, invoke throws, and the
		// outer catch makes the whole result null.
		String name1="get"+toUpperCaseFirstOne(f.getName());
		String name2="is"+toUpperCaseFirstOne(f.getName());
		try {
			Method method=null; 
			try {
				method=clazz.getMethod(name1);
			} catch (Exception e) {
				try{
					method=clazz.getMethod(name2);
				}catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			
			
			Object invoke = method.invoke(data);
			// Dispatches on the field's simple type name. Wrapper values are unboxed, and arrays
			// become the plural tag followed by '@' and each element. A type matching no branch
			// yields an empty string, and a null array throws and yields null.
			String type=f.getType().getSimpleName();
			if(type.equals("byte")){
				byte b=((Byte)invoke).byteValue();
				sb.append("byte@").append(b);
			}else if(type.equals("byte[]")){
				byte[] bs=(byte[])invoke;
				sb.append("bytes");
				for(byte b:bs){
					sb.append("@").append(b);
				}
			}else if(type.equals("short")){
				short s=((Short)invoke).shortValue();
				sb.append("short@").append(s);
			}else if(type.equals("short[]")){
				short[] ss=(short[])invoke;
				sb.append("shorts");
				for(short s:ss){
					sb.append("@").append(s);
				}
			}else if(type.equals("int")){
				int i=((Integer)invoke).intValue();
				sb.append("int@").append(i);
			}else if(type.equals("int[]")){
				int[] is=(int[])invoke;
				sb.append("ints");
				for(int i:is){
					sb.append("@").append(i);
				}
			}else if(type.equals("long")){
				long l=((Long)invoke).longValue();
				sb.append("long@").append(l);
			}else if(type.equals("long[]")){
				long[] ls=(long[])invoke;
				sb.append("longs");
				for(long l:ls){
					sb.append("@").append(l);
				}
			}else if(type.equals("boolean")){
				boolean b=((Boolean)invoke).booleanValue();
				sb.append("boolean@").append(b);
			}else if(type.equals("boolean[]")){
				boolean[] bs=(boolean[])invoke;
				sb.append("booleans");
				for(boolean b:bs){
					sb.append("@").append(b);
				}
			}else if(type.endsWith("String")){
				String s=(String)invoke;
				sb.append("string@").append(s);
			}else if(type.endsWith("String[]")){
				String[] ss=(String[])invoke;
				sb.append("strings");
				for(String s:ss){
					sb.append("@").append(s);
				}
			}else if(type.endsWith("List")){
				List list=(List)invoke;
				sb.append("strings");
				for(Object o:list){
					sb.append("@").append(o);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

	/**
	 * Capitalizes only the first character, so "hp" becomes "Hp"; an empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	public String toUpperCaseFirstOne(String s){
	    if(Character.isUpperCase(s.charAt(0)))
	   return s;
	    else
	   return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();
	}
}
