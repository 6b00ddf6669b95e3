/*
 * A method annotation kept at runtime that carries a short event id, which defaults to 1 and can
 * be read through reflection.
 */
package com.privelix.empire.world.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.METHOD})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface Event {
	// 事件ID
	short eventId() default 1;
}
