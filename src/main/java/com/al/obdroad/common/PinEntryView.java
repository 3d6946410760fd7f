/*
 * A masked numeric field capped at four digits that calls a listener when the fourth digit is
 * entered. The listener is optional and can be set at any time.
 */
package com.al.obdroad.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A numeric field for a 4-digit PIN that tells its listener once all 4 digits are entered.
 */
public class PinEntryView extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    private OnPinEnteredListener listener;

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Number keypad, with the digits masked as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // A fifth digit is rejected, so the text never grows past four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly four characters, so deleting a digit
                // and retyping it reports the PIN again. With no listener set, a full PIN is
                // ignored.
                if (s.length() == PIN_LENGTH && listener != null) {
                    listener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        // The watcher sees length 0 and does not call the listener.
        setText("");
    }
}
