/*
 * Holds two maps keyed by a byte firework size, one mapping to a price and one to a countdown.
 * Each getter lazily creates an empty HashMap of capacity 4 under the object's lock on first call;
 * the setters replace a map outright.
 */
package com.privelix.empire.world.activity;

import java.util.HashMap;
import java.util.Map;

public class FireworkConfig {
    
    /**
     * <p>
     * 烟花价格key: 小型， value:中型，大型
     */
    private Map<Byte, Integer> priceMap;
    
    /**
     * <p>
     * 烟花倒计时key: 小型， value:中型，大型
     */
    private Map<Byte, Integer> countDownMap;
    
    /**
     * Keys must be looked up as Byte: an Integer key with the same value is not equal to a Byte
     * key and finds nothing.
     */
    public Map<Byte, Integer> getCountDownMap() {
        if (countDownMap == null) {
            synchronized (this) {
                if (countDownMap == null) {
                    countDownMap = new HashMap<>(4);
                }
            }
        }
        return countDownMap;
    }
    
    public void setCountDownMap(Map<Byte, Integer> countDownMap) {
        this.countDownMap = countDownMap;
    }
    
    public Map<Byte, Integer> getPriceMap() {
        if (priceMap == null) {
            synchronized (this) {
                if (priceMap == null) {
                    priceMap = new HashMap<>(4);
                }
            }
        }
        return priceMap;
    }
    
    public void setPriceMap(Map<Byte, Integer> priceMap) {
        this.priceMap = priceMap;
    }
}
