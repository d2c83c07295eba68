/*
 * Marks a type so that, at runtime, its string value can be read reflectively, for instance by an
 * aspect matching annotated classes.
 */
package com.cm.codemaker.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface GenerateCode {
    /**
     * Empty when omitted.
     */
    String value() default "";
}
