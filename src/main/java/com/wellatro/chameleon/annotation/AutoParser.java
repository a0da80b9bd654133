/*
 * Tags a field with a name, type and value parser class or class name; CLASS retention keeps it
 * out of runtime reflection.
 */
package com.wellatro.chameleon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.ValueParser;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface AutoParser {
    String name();
    Class type();
    Class valueParserClz() default ValueParser.class;
    String valueParserClzName() default "";
}
