/*
 * Fills the five view fields of a JiankanAdapter.XWFCzixunViewHolder from an inflated row and
 * clears them again. The constructor looks up each id under source and stores the typed view
 * straight into the holder's field. unbind() nulls every field and then the stored target, so each
 * instance can be unbound only once.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class JiankanAdapter$XWFCzixunViewHolder_ViewBinding<T extends JiankanAdapter.XWFCzixunViewHolder>
        implements Unbinder {
    protected T target;

    public JiankanAdapter$XWFCzixunViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted field name is used only in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvShijian = Utils.findRequiredViewAsType(source,
                R.id.tv_shijian, "field 'tvShijian'", TextView.class);
        target.liXinwen = Utils.findRequiredViewAsType(source,
                R.id.li_xinwen, "field 'liXinwen'", LinearLayout.class);
        target.tvYuedu = Utils.findRequiredViewAsType(source, R.id.tv_yuedu,
                "field 'tvYuedu'", TextView.class);
        target.tvLaiyuan = Utils.findRequiredViewAsType(source,
                R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvShijian = null;
        target.liXinwen = null;
        target.tvYuedu = null;
        target.tvLaiyuan = null;
        this.target = null;
    }
}
