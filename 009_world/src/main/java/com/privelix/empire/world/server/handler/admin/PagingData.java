/*
 * Filters, sorts and pages a list for admin queries, writing the selected page as a JSON string
 * and the total match count into the given GetDataResult. Each element is turned into a
 * JSONObject. The key argument is a JSON object whose entries are applied one after another as
 * equality filters; an empty one keeps everything. Results are sorted by id, or by itemId when
 * there is no id, then cut to the requested page.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.GetDataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 创建分页处理类
 */
public class PagingData
{
	/**
	 * 
	 * @param getDataResult 	返回用的对象
	 * @param list 				待查询list
	 * @param key				搜素数据体
	 * @param pageSize			分页大小
	 * @param pageIndex			当前页号
	 * @return 始终返回 null，分页结果写入 getDataResult
	 */
	public static <E> List<E> getPageIndexData(GetDataResult getDataResult, List<E> list, String key, int pageSize,
			int pageIndex)
	{
		// A null list returns early and leaves getDataResult untouched.
		if (list == null)
		{
			return new ArrayList<E>();
		}
		JSONArray array = new JSONArray();
		JSONObject search = JSONObject.fromObject(key);
		boolean searchItem = false;
		try
		{
			if (list.size() > 0)
			{
				// PlayerItem elements are recognised by class name; their num is reported as num
				// plus num2.
				searchItem = list.get(0).getClass().getSimpleName().equals("PlayerItem");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if ((search == null) || (search.isEmpty()))
		{
			array.addAll(JSONArray.fromObject(list));
			if (searchItem)
			{
				int len = array.size();
				for (int i = 0; i < len; i++)
				{
					JSONObject obj = array.getJSONObject(i);
					obj.put("num", obj.getInt("num") + obj.getLong("num2"));
				}
			}
		} else
		{
			// Each key filters the previous key's output, because list is replaced by the matches,
			// so several keys act as an AND.
			for (Object jsonkey : search.keySet())
			{
				array = new JSONArray();
				String searchKey = String.valueOf(jsonkey);
				String searchValue = search.getString(searchKey);
				for (E e : list)
				{
					JSONObject obj = JSONObject.fromObject(e);
					if (searchItem)
					{
						obj.put("num", obj.getInt("num") + obj.getLong("num2"));
					}
					if (searchKey.equals("id"))
					{
						// The id value is a comma list matched by wrapping: search "3,7" becomes
						// ",3,7," and an object with id 7 matches through ",7,".
						searchValue = "," + searchValue + ",";
						if (searchValue.contains("," + obj.getString("id") + ","))
						{
							array.add(obj);
						}
					} else if (obj.containsKey(jsonkey) && obj.getString(searchKey).equals(searchValue))
					{
						array.add(obj);
					}
				}

				list = array;
				// After the first pass the elements are already adjusted JSONObjects, so clearing
				// the flag stops num2 from being added twice.
				searchItem = false;
			}
		}

		Collections.sort(array, new Comparator<E>()
		{

			@Override
			public int compare(E o1, E o2)
			{
				if (JSONObject.fromObject(o1).containsKey("id"))
				{
					Integer id1 = JSONObject.fromObject(o1).getInt("id");
					Integer id2 = JSONObject.fromObject(o2).getInt("id");
					return id1.compareTo(id2);
				} else if (JSONObject.fromObject(o1).containsKey("itemId"))
				{
					Integer id1 = JSONObject.fromObject(o1).getInt("itemId");
					Integer id2 = JSONObject.fromObject(o2).getInt("itemId");
					return id1.compareTo(id2);
				}
				return 0;
			};
		});

		int size = array.size();

		JSONArray sList = null;
		// pageIndex counts from zero: with pageSize 10, pageIndex 2 and 25 matches, start is 20
		// and end is min(30, 25) = 25, giving five items; a start at or past the end leaves
		// content empty.
		int starIndex = pageIndex * pageSize;
		int endIndex = starIndex + pageSize;
		endIndex = size < endIndex ? size : endIndex;
		if (endIndex <= starIndex){

		} else
		{
			sList = JSONArray.fromObject(array.subList(starIndex, endIndex));
		}
		if (null != sList)
		{
			getDataResult.setContent(sList.toString());
		} else
		{
			getDataResult.setContent("");
		}

		// The count is all matches, not the page size, so the caller can work out the number of
		// pages.
		getDataResult.setDataCount(size);
		return null;
	}
}
