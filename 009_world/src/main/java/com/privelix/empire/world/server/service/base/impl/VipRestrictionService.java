/*
 * Looks up VIP restriction rows held in the shared cache. Each lookup first loads all rows of one
 * type and then scans them in the order the cache returns them, stopping at the first row that
 * matches. The three lookups differ only in the match: exact count with a VIP level at or below
 * the player's, exact VIP level, or exact count alone.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.VipRestrictionService")
public class VipRestrictionService implements IVipRestrictionService {
	Logger log = Logger.getLogger(VipRestrictionService.class);
	/**
	 * Type codes are passed as the type argument of the lookups; 12 and 21 have no constant here.
	 */
	public static final byte VR_TYPE_0 = 0;
	public static final byte VR_TYPE_1 = 1;
	public static final byte VR_TYPE_2 = 2;
	public static final byte VR_TYPE_3 = 3;
	public static final byte VR_TYPE_4 = 4;
	public static final byte VR_TYPE_5 = 5;
	public static final byte VR_TYPE_6 = 6;
	public static final byte VR_TYPE_7 = 7;
	public static final byte VR_TYPE_8 = 8;
	public static final byte VR_TYPE_9 = 9;
	public static final byte VR_TYPE_10 = 10;
	public static final byte VR_TYPE_11 = 11;
	public static final byte VR_TYPE_13 = 13;
	public static final byte VR_TYPE_14 = 14;
	public static final byte VR_TYPE_15 = 15;
	public static final byte VR_TYPE_16 = 16;
	public static final byte VR_TYPE_17 = 17;
	public static final byte VR_TYPE_18 = 18;
	public static final byte VR_TYPE_19 = 19;
	public static final byte VR_TYPE_20 = 20;
	public static final byte VR_TYPE_22 = 22;
	public static final byte VR_TYPE_23 = 23;
	public static final byte VR_TYPE_24 = 24;
	public static final byte VR_TYPE_25 = 25;
	public static final byte VR_TYPE_26 = 26;
	public static final byte VR_TYPE_27 = 27;
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public VipRestriction getRestriction(int vipLevel, int count, byte type) {
		List<VipRestriction> vrList = getVipRestrictionByType(type);
		for (final VipRestriction vr : vrList) {
			if (vr.getCount() == count && vr.getVipLevel() <= vipLevel) {
				return vr;
			}
		}
		return null;
	}

	@Override
	public List<VipRestriction> getAllVipRestriction() {
		try {
			List<VipRestriction> all = cacheService.getAll(VipRestriction.class);
			return all;
		} catch (final Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<VipRestriction> getVipRestrictionByType(byte type) {
		Map<String, Object> param = new HashMap<>();
		param.put("type", type);
		try {
			List<VipRestriction> vrList = cacheService.getBeanList(VipRestriction.class, param);
			return vrList;
		} catch (final Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public VipRestriction getRestriction(int vipLevel, byte type) {
		List<VipRestriction> vrList = getVipRestrictionByType(type);
		for (final VipRestriction vr : vrList) {
			if (vr.getVipLevel() == vipLevel) {
				return vr;
			}
		}
		return null;
	}

	@Override
	public VipRestriction getRestrictionByCount(int count, byte type) {
		List<VipRestriction> vrList = getVipRestrictionByType(type);
		for (final VipRestriction vr : vrList) {
			if (vr.getCount() == count) {
				return vr;
			}
		}
		return null;
	}

}
