/*
 * Holds one shared constant list of integer activity type codes, built with the backport library's
 * asList, which is why unchecked warnings are suppressed.
 */
package com.privelix.empire.world.activity;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.List;

@SuppressWarnings("unchecked")
public interface ChannelActivityType {
    
    public static final List<Integer> ACTIVITY_TYPES = Arrays.asList(new Integer[] { 7, 3011, 2011, 3010, 2002, 3009, 2003, 4, 6, 2001, 3014,
            8, 3015, 2, 3008, 3, 24, 2004, 1004, 10005, 10, 300, 3016, 3020, 3024, 3025, 3026, 3029, 2005 });
    
}
