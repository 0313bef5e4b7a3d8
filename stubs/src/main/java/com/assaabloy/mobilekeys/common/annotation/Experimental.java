package com.assaabloy.mobilekeys.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in: marks an SDK method as experimental. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Experimental {
}
