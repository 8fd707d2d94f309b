/*
 * Holds up to six digits fed in from outside through addPassword, deleteLastPassword and
 * clearPassword. A PasswordFullListener is told when the sixth digit arrives, or when complete is
 * pressed on a full entry.
 */
package com.quanoto.agent.widget.keyboard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 6 位支付密码框，由 CustomerKeyboard 输入；输满时回调 PasswordFullListener
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private PasswordFullListener listener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Not focusable, so the field cannot take focus and text arrives only through the methods
        // below.
        setFocusable(false);
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    public void addPassword(String number) {
        // Once six characters are present, further input is dropped, so the full callback fires
        // once per fill.
        if (length() >= PASSWORD_LENGTH) {
            return;
        }
        append(number);
        // Fires only on the step that reaches exactly six characters.
        if (length() == PASSWORD_LENGTH && listener != null) {
            listener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        if (length() > 0) {
            getText().delete(length() - 1, length());
        }
    }

    public void clearPassword() {
        setText("");
    }

    /**
     * 完成键：密码未输满时提示，输满时回调
     */
    public void complete(Context context, String number) {
        if (length() < PASSWORD_LENGTH) {
            Toast.makeText(context, "请输入" + PASSWORD_LENGTH + "位密码", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.passwordFull(getText().toString());
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
