/*
 * Wraps one protocol message with the time it was captured and renders it as one text line. getMes
 * asks ProtocolFactory for the bean class registered for the message's type and subtype and walks
 * that class's declared fields. For each field, getValueStr calls the matching getter on the data
 * and writes a type tag followed by the values, joined by "@". The pieces are joined with "#", so
 * a bean with an int field of 5 and a byte[] of {1,2} yields "int@5#bytes@1@2".
 */
package com.privelix.empire.battle.bean;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BattleRecordMes
{
	private long time;
	private AbstractData data;

	/**
	 * Leaves data null and time 0, so setData must be called before getMes.
	 */
	public BattleRecordMes()
	{

	}

	public BattleRecordMes(AbstractData data)
	{
		this.data = data;
		time = System.currentTimeMillis();
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public AbstractData getData()
	{
		return data;
	}

	public void setData(AbstractData data)
	{
		this.data = data;
	}

	public String getMes()
	{
		StringBuilder sb = new StringBuilder();
		// Fields come from the class registered for the type pair, not from data.getClass(), so
		// getters are looked up on that class and invoked on data.
		Class<?> clazz = ProtocolFactory.getInstance().getProtocolDataBeanClass(data.getType(), data.getSubType());
		Field[] fs = clazz.getDeclaredFields();
		int i=0;
		for(Field f : fs)
		{
			String valueStr = getValueStr(f,data,clazz);
			if(i>0){
				sb.append("#");
			}
			sb.append(valueStr);
			i++;
		}
		return sb.toString();
	}

	/**
	 * 方法描述：通过getter取字段值并格式化为"类型@值"字符串
	 */
	public String getValueStr(Field f,AbstractData data, Class<?> clazz){
		StringBuilder sb = new StringBuilder();
		
		// The getter name is derived from the field name: field "hp" gives "getHp", and "isHp" is
		// tried next for boolean-style getters.
		String name1 = "get" + toUpperCaseFirstOne(f.getName());
		String name2 = "is" + toUpperCaseFirstOne(f.getName());
		try
		{
			Method method = null;
			try{
				method = clazz.getMethod(name1);
			}catch(Exception e){
				try{
					method = clazz.getMethod(name2);
				}catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
			// Any failure from here on, including neither getter being found, reaches the outer
			// catch, which prints the trace and returns null for this field.
			Object invoke = method.invoke(data);
			String type = f.getType().getSimpleName();
			if (type.equals("byte"))
			{// 一个字节
				byte b = (Byte) invoke;
				sb.append("byte" + "@").append(b);
			}
			else if (type.equals("byte[]"))
			{// 字节数组
				byte[] bs = (byte[]) invoke;
				sb.append("bytes");
				for(byte b : bs){
					sb.append("@").append(b);
				}
			}
			else if (type.equals("short"))
			{
				short s = (Short) invoke;
				sb.append("short" + "@").append(s);
			}
			else if (type.equals("short[]"))
			{
				short[] ss = (short[]) invoke;
				sb.append("shorts");
				for(short s : ss){
					sb.append("@").append(s);
				}
			}
			else if (type.equals("int"))
			{
				int i = (Integer) invoke;
				sb.append("int" + "@").append(i);
			}
			else if (type.equals("int[]"))
			{
				int[] is = (int[]) invoke;
				// A null int[] yields an empty string rather than the "ints" tag.
				if(is != null){
					sb.append("ints");
					for(int i : is){
						sb.append("@").append(i);
					}
				}
			}
			else if (type.equals("long"))
			{
				long l = (Long) invoke;
				sb.append("long" + "@").append(l);
			}
			else if (type.equals("long[]"))
			{
				long[] ls = (long[]) invoke;
				sb.append("longs");
				for(long l : ls){
					sb.append("@").append(l);
				}
			}
			else if (type.equals("boolean"))
			{
				boolean b = (Boolean) invoke;
				sb.append("boolean" + "@").append(b);
			}
			else if (type.equals("boolean[]"))
			{
				boolean[] bs = (boolean[]) invoke;
				sb.append("booleans");
				for(boolean b : bs){
					sb.append("@").append(b);
				}
			}
			else if (type.endsWith("String"))
			{
				String s = (String) invoke;
				sb.append("string" + "@").append(s);
			}
			else if (type.endsWith("String[]"))
			{
				String[] ss = (String[]) invoke;
				sb.append("strings");
				for(String s : ss){
					sb.append("@").append(s);
				}
			}
			else if (type.endsWith("List"))
			{
				// Lists reuse the "strings" tag and print each element through its toString.
				List<Object> list = (List<Object>) invoke;
				sb.append("strings");
				for(Object o : list){
					sb.append("@").append(o);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}
	
	/**
	 * Requires a non-empty string. "hp" becomes "Hp", and a name that already starts with an
	 * upper-case letter is returned unchanged.
	 */
	public String toUpperCaseFirstOne(String s){
		if(Character.isUpperCase(s.charAt(0))){
			return s;
		}else{
			return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString();	
		}
	}

}
