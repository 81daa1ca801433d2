package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an amount field: keeps what is typed to a money amount, at most two decimal places
 * (a third typed decimal is dropped, a leading "." becomes "0.").
 */
public class ResponseCallback implements TextWatcher {

    private final EditText input;

    public ResponseCallback(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // Inserting into the Editable calls afterTextChanged again with "0.", so the return
            // leaves the decimal check to that call.
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        // text.length() - dot counts the dot and its decimals: "1.234" gives 5 - 1 = 4 > 3, so "4"
        // goes.
        if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
            input.setSelection(s.length());
        }
    }
}
