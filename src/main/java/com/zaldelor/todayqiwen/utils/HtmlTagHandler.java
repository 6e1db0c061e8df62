/*
 * Adds strikethrough for del and underline for ins in Html.fromHtml output. An opening tag leaves
 * a Mark at the current end of the text. The matching closing tag removes the last Mark of that
 * kind and spans from its position to the new end.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

/**
 * 新闻正文中 Html 不认识的标签：del 加删除线，ins 加下划线，其余标签只保留文字
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final Context context;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Class<?> kind = tag.equalsIgnoreCase("del") ? StrikethroughSpan.class
                : tag.equalsIgnoreCase("ins") ? UnderlineSpan.class : null;
        if (kind == null) {
            return;
        }
        if (opening) {
            // A zero-length mark at the start; it is replaced by the real span at the closing tag.
            output.setSpan(new Mark(kind), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            return;
        }
        Mark[] marks = output.getSpans(0, output.length(), Mark.class);
        // Marks are matched by kind through class identity, and walking from the end picks the
        // last matching one in getSpans order.
        for (int i = marks.length - 1; i >= 0; i--) {
            if (marks[i].kind == kind) {
                int start = output.getSpanStart(marks[i]);
                output.removeSpan(marks[i]);
                // An empty element such as <del></del> leaves start equal to the length, so no
                // span is added.
                if (start < output.length()) {
                    Object span = kind == StrikethroughSpan.class ? new StrikethroughSpan() : new UnderlineSpan();
                    output.setSpan(span, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }

    /**
     * Marker span that records which span class to create when the closing tag arrives.
     */
    private static final class Mark {
        final Class<?> kind;

        Mark(Class<?> kind) {
            this.kind = kind;
        }
    }
}
