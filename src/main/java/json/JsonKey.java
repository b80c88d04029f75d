/*
 * A runtime-kept annotation for fields and methods that carries a key name for code that reads it
 * by reflection.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The key under which a field is stored in JSON and in the server's maps. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonKey {
    // The key string itself.
    String value();
}
