// Stand-in for the outside "dataminer" HTTP library's @POST annotation: marks an ApiService
// method as a form POST to the host + uri, its body parsed into dataType.
package com.commonx.dataminer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    String uri();

    Class<?> dataType();
}
