// Stand-in for the outside "dataminer" HTTP library's @HOSTURL annotation: names the host of an
// ApiService method by domain, which the app's HostProvider turns into a base URL.
package com.commonx.dataminer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface HOSTURL {
    String domain() default "";

    String uri() default "";
}
