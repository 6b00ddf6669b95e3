/*
 * Integer constants naming the equipment type or id that each of four lotteries sends.
 */
package com.privelix.empire.world.activity;

public interface LotteryType {

    /**
     * 议会抽发送装备类型
     */
    public int TYPE1 = 227;

    /**
     * 问安欢乐抽发送装备ID
     */
    public int TYPE2 = 64;

    /**
     * 圣诞抽发送装备ID
     */
    public int TYPE3 = 151;

    /**
     * 焕然抽发送装备ID
     */
    public int TYPE4 = 197;
}
