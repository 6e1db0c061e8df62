// Stand-in for ButterKnife 8.x (butterknife.internal.Utils), written from the app's callers
// (the generated *_ViewBinding classes).
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type (" + view.getClass().getName() + ", expected " + cls.getName() + ").", e);
        }
    }

    private static String resourceName(View anyView, int id) {
        try {
            return anyView.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // An id with no resource entry gives the bare number in the message in this stub,
            // whereas ButterKnife lets the lookup's exception through.
            return String.valueOf(id);
        }
    }
}
