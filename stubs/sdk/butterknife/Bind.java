// Stand-in for ButterKnife 7.x (@butterknife.Bind), written from the app's callers.
// Marker only: the binding itself is done by the generated $$ViewBinder classes.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
