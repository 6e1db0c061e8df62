/*
 * Walks a view tree depth-first. For each view tagged by SkinInflaterFactory it resolves the
 * recorded attribute ids against the given theme and re-applies text size, text colour and
 * background.
 */
package com.zaldelor.todayqiwen.theme.skin.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;

/**
 * 按主题重新应用 SkinInflaterFactory 记下的控件属性
 */
public class SkinApplier {

    public static void applyTheme(View view, Resources.Theme theme) {
        Object tag = view.getTag(R.id.skin_attrs);
        if (tag instanceof int[]) {
            int[] attrs = (int[]) tag;
            TypedValue value = new TypedValue();
            // Slot 0 resolves to a dimension, converted to pixels with the view's display metrics
            // and applied in px; for example, 16dp at density 2 becomes 32px.
            if (attrs[0] != 0 && view instanceof TextView && theme.resolveAttribute(attrs[0], value, true)) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        value.getDimension(view.getResources().getDisplayMetrics()));
            }
            if (attrs[1] != 0 && view instanceof TextView && theme.resolveAttribute(attrs[1], value, true)) {
                // A non-zero resourceId means the attribute points at a colour resource, possibly
                // a selector, so it is loaded as a ColorStateList. Otherwise data holds a literal
                // ARGB colour.
                if (value.resourceId != 0) {
                    ((TextView) view).setTextColor(view.getResources().getColorStateList(value.resourceId, theme));
                } else {
                    ((TextView) view).setTextColor(value.data);
                }
            }
            // Background applies to any view, not only TextView. A zero slot, or an attribute the
            // theme does not define, leaves the current background untouched.
            if (attrs[2] != 0 && theme.resolveAttribute(attrs[2], value, true)) {
                if (value.resourceId != 0) {
                    view.setBackgroundResource(value.resourceId);
                } else {
                    view.setBackgroundColor(value.data);
                }
            }
        }
        // Children are visited even when this view carried no tag.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }
}
