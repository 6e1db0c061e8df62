// Stand-in for ButterKnife (@butterknife.OnClick), written from the app's callers.
// Marker only: the listeners are set by the generated binder classes.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /**
     * value() has no default here, so every use must list ids; ButterKnife's own value() defaults
     * to View.NO_ID.
     */
    int[] value();
}
