package com.privelix.empire.world.forbiddenzone;

import static org.junit.Assert.assertEquals;

import com.privelix.empire.world.bean.ZoneCellConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The placement search settles at once for a chapter of the fewest events and for a full one.
 */
public class GenerateCellListUtilTest {

	/**
	 * The ten-second timeout covers all forty runs (two counts, twenty each), so a search that
	 * stalls fails the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void aChapterOfSevenOrTwentyFiveEventsIsPlacedAtOnce() {
		for (int num : new int[] { 7, 25 }) {
			List<ZoneCellConfig> configs = new ArrayList<ZoneCellConfig>();
			for (int i = 0; i < num; i++) {
				configs.add(ZoneCellConfig.valueOf(1, (byte) 2, "[2,100]", (byte) 1, -1));
			}
			for (int i = 0; i < 20; i++) {
				assertEquals(num, GenerateCellListUtil.generateMap(configs).size());
			}
		}
	}
}
