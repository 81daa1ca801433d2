// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served here), written for this app.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes a bean field a table column: name is its title, id its place (columns run in id order
 * from the left), and a fixed column stays at the left edge while the table scrolls sideways.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    /**
     * The library's annotation takes more attributes.
     */
    int id() default 0;

    String name() default "";

    boolean fixed() default false;
}
