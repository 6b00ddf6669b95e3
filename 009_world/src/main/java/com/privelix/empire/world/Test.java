package com.privelix.empire.world;

/**
 * <p>
 * Description: 测试类
 * </p>
 */
public class Test {
    
    /**
     * Empty entry point; running it does nothing.
     */
    public static void main(String[] args) throws Exception {
    }
}
