/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: how the cache
 * keeps a bean class. loadtype 0 loads the whole table at start; 1 loads rows when asked (a
 * player's rows when the player's are first asked for). isplayer marks the player bean itself,
 * whose id is the player id. maxcachesize caps the rows kept of a class without a player column
 * (0: BeanUtil.MCSD). synctime is the save period the callers name; CacheService saves at once.
 */
package com.privelix.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BeanInfo {

	int loadtype() default 1;

	boolean isplayer() default false;

	int synctime() default 0;

	int maxcachesize() default 0;
}
