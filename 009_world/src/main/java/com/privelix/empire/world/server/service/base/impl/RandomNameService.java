/*
 * Builds a random player name by joining a random prefix and suffix read from the cache, retrying
 * until a candidate passes every name check. Prefixes come from type 0 together with type 1 when
 * sex is 0, or with type 2 for any other value; suffixes come from type 3 or 4 to match. After ten
 * rejected candidates it gives up with an empty string.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.RandomName;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IRandomNameService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.RandomNameService")
public class RandomNameService implements IRandomNameService {
	private Logger log = Logger.getLogger(RandomNameService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public String getName(int sex) throws Exception {
		Map<String, Object> prefixParam1 = new HashMap<String, Object>();
		Map<String, Object> prefixParam2 = new HashMap<String, Object>();
		Map<String, Object> suffixParam = new HashMap<String, Object>();
		if (sex == 0) {
			prefixParam1.put("type", 0);
			prefixParam2.put("type", 1);
			suffixParam.put("type", 3);
		} else {
			prefixParam1.put("type", 0);
			prefixParam2.put("type", 2);
			suffixParam.put("type", 4);
		}
		String name = null;
		try {
			// Each query receives its parameter maps as an array: two maps for prefixes, one for
			// suffixes.
			List<RandomName> prefixNameList = cacheService.getBeanList(RandomName.class, new Map[] { prefixParam1, prefixParam2 });
			List<RandomName> suffixNameList = cacheService.getBeanList(RandomName.class, new Map[] { suffixParam });
			RandomName prefixName = null;
			RandomName suffixName = null;
			int i = 0;
			// If either list is empty the loop never runs, and null is returned.
			while (name == null && prefixNameList.size() > 0 && suffixNameList.size() > 0) {
				i++;
				prefixName = prefixNameList.get(ServiceUtils.getRandomNum(0, prefixNameList.size()));
				suffixName = suffixNameList.get(ServiceUtils.getRandomNum(0, suffixNameList.size()));
				name = prefixName.getName() + suffixName.getName();
				// 判断是否已存在这个名字
				if (!ServiceManager.getManager().getBasePlayerService().checkName(name)) {
					// The checks run in order, and each later one is skipped once name has been
					// cleared.
					name = null;
				}
				// 校验字符串
				if (null != name && !ServiceUtils.checkString(name)) {
					name = null;
				}
				// 设定最长为12位
				if (null != name && name.getBytes("gbk").length > 12) {
					// GBK limit: six two-byte Chinese characters make 12 bytes and pass, while
					// seven make 14 and fail.
					name = null;
				}
				// 校验长度
				if (null != name && name.length() < 2) {
					name = null;
				}
				// 校验敏感词汇
				if (null != name && KeywordsUtil.isInvalidName(name.toLowerCase())) {
					// The name is lowercased before the keyword check.
					name = null;
				}
				// 校验是否是数字
				if (null != name && ServiceUtils.isNumeric(name)) {
					name = null;
				}
				// The tenth rejected candidate ends the loop with an empty string, which callers
				// can tell apart from null.
				if (name == null && i == 10) {
					name = "";
					break;
				}
			}
		} catch (Throwable e) {
			// Any Throwable is logged here and not rethrown.
			log.error("", e);
		}
		return name;
	}

}
