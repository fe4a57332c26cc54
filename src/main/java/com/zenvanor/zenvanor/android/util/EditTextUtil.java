package com.zenvanor.zenvanor.android.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtil {

    /**
     * Money input: at most two digits after the decimal point. Added to the field's existing
     * filters.
     */
    public static void numberPointTwo(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The text as it would be after the edit. For example, "12.34" plus a typed "5"
                // gives "12.345".
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // Only the first point counts. In "12.345" three digits follow it, so the edit is
                // refused, while "12.34" passes.
                if (point >= 0 && result.length() - point - 1 > 2) {
                    // Rejects the edit: the field keeps its text.
                    return dest.subSequence(dstart, dend);
                }
                // Null accepts the edit unchanged.
                return null;
            }
        });
    }

    /** Limits the field to max characters. Added to the field's existing filters. */
    public static void setEditTextInputMax(EditText editText, int max) {
        addFilter(editText, new InputFilter.LengthFilter(max));
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        // Copies the current filters so that existing limits stay. setFilters replaces the whole
        // array, and calling this twice adds the filter twice.
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = filter;
        editText.setFilters(all);
    }
}
