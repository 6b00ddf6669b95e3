/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: marks a getter
 * whose column beans are looked up by; playerid = true marks the column holding the owning player
 * id, by which the rows of loadtype 1 beans are loaded and unloaded.
 */
package com.privelix.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheKey {

	boolean playerid() default false;
}
