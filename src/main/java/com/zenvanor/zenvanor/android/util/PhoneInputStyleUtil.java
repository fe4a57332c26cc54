/*
 * Attaches a TextWatcher that regroups an EditText's digits after every edit. Spaces are stripped
 * and put back before the fourth and eighth digit, and the cursor is moved so it stays after the
 * same count of digits.
 */
package com.zenvanor.zenvanor.android.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a mobile number as typed in 3-4-4 groups ("138 0000 0000"); readers remove the spaces.
 */
public class PhoneInputStyleUtil {

    public static void setloginButStyle(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String digits = text.replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Indexes 3 and 7 of the space-free text start the second and third groups, so
                    // "13800000000" becomes "138 0000 0000"; any characters past the eleventh stay
                    // in the last group.
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                String result = formatted.toString();
                // Replacing the text fires afterTextChanged again; on that pass the result equals
                // the text, so this check ends the loop.
                if (!result.equals(text)) {
                    // Keeps the cursor behind the same number of digits it was behind before.
                    int cursor = editText.getSelectionEnd();
                    // The cursor is clamped to the text length before counting the digits to its
                    // left.
                    int digitsBefore = text.substring(0, Math.max(0, Math.min(cursor, text.length()))).replace(" ", "").length();
                    s.replace(0, s.length(), result);
                    int position = 0;
                    int seen = 0;
                    while (position < result.length() && seen < digitsBefore) {
                        if (result.charAt(position) != ' ') {
                            seen++;
                        }
                        position++;
                    }
                    editText.setSelection(position);
                }
            }
        });
    }
}
