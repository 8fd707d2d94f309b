/*
 * Builds a 4-by-3 grid of TextView keys in code and turns each click into one of three listener
 * calls, chosen by comparing the key's text with the delete and complete labels.
 */
package com.quanoto.agent.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字密码键盘：1-9、删除、0、完成，按键经 CustomerKeyboardClickListener 回调
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    private static final String COMPLETE = "完成";
    /**
     * Keys are in row-major order: row r, column c uses index r*3+c, so the bottom row reads
     * delete, 0, complete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", DELETE, "0", COMPLETE};

    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 52 dp converted to pixels, for example 104 px at density 2.0; every row and every key
        // uses this height.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                TextView key = new TextView(context);
                key.setText(KEYS[row * 3 + column]);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(20);
                key.setOnClickListener(this);
                // Zero width with weight 1 splits each row into three equal columns.
                line.addView(key, new LayoutParams(0, height, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped.
        if (listener == null) {
            return;
        }
        // Dispatch relies on the label text, so renaming a key also changes which callback it
        // fires.
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) {
            listener.delete();
        } else if (COMPLETE.equals(key)) {
            // The complete callback receives the complete label itself, not any digits that were
            // typed.
            listener.complete(key);
        } else {
            listener.click(key);
        }
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();

        void complete(String number);
    }
}
