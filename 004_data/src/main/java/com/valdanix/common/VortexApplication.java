/*
 * Meta-annotation that carries @SpringBootApplication, so a class marked with it gets
 * auto-configuration and component scanning from its own package.
 */
package com.valdanix.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.SpringBootApplication;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@SpringBootApplication
public @interface VortexApplication {
}
