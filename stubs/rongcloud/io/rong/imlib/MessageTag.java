// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
// Names a message class; typing statuses name the kind of message being typed the same way.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
