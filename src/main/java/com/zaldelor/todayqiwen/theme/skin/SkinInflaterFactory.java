/*
 * Serves as a LayoutInflater factory that builds each view and records which of textSize,
 * textColor and background point at theme attributes. It first asks the AppCompat delegate to
 * build the view, then falls back to LayoutInflater.createView with an android.view or
 * android.widget prefix. Finally it tags the view with an int array of attribute ids in SKIN_ATTRS
 * order, which SkinApplier reads back.
 */
package com.zaldelor.todayqiwen.theme.skin;

import android.content.Context;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldelor.todayqiwen.R;

/**
 * 换肤布局工厂：创建控件，并记下其 textSize、textColor、background 引用的主题属性（?attr/...），
 * 供 SkinApplier 在主题改变后重新应用
 */
public class SkinInflaterFactory implements LayoutInflaterFactory {
    /**
     * Order matters: SkinApplier reads slot 0 as text size, slot 1 as text colour and slot 2 as
     * background.
     */
    static final String[] SKIN_ATTRS = {"textSize", "textColor", "background"};
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;

    public SkinInflaterFactory(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
        View view = null;
        if (context instanceof AppCompatActivity) {
            // The AppCompat delegate performs the compat widget substitutions. It can return null
            // for names it does not handle, which is why the fallback below exists.
            view = ((AppCompatActivity) context).getDelegate().createView(parent, name, viewContext, attrs);
        }
        if (view == null) {
            try {
                LayoutInflater inflater = LayoutInflater.from(viewContext);
                // A bare name such as TextView gets the android.widget. prefix, and View and
                // ViewStub get android.view.; a dotted name is a full class name and is used as it
                // is.
                view = name.indexOf('.') < 0
                        ? inflater.createView(name, name.equals("View") || name.equals("ViewStub") ? "android.view." : "android.widget.", attrs)
                        : inflater.createView(name, null, attrs);
            } catch (Exception e) {
                // Returning null lets the inflater create the view itself.
                return null;
            }
        }
        int[] themeAttrs = new int[SKIN_ATTRS.length];
        boolean skinnable = false;
        for (int i = 0; i < SKIN_ATTRS.length; i++) {
            String value = attrs.getAttributeValue(ANDROID_NS, SKIN_ATTRS[i]);
            // A theme reference appears in the attribute set as "?" followed by the decimal
            // attribute id, so "?2130771968" becomes 2130771968. Plain values and @ references
            // leave their slot 0.
            if (value != null && value.startsWith("?")) {
                themeAttrs[i] = Integer.parseInt(value.substring(1));
                skinnable = true;
            }
        }
        if (skinnable) {
            // Only views with at least one themed attribute get the tag, so SkinApplier leaves
            // untagged views alone.
            view.setTag(R.id.skin_attrs, themeAttrs);
        }
        return view;
    }
}
