// Stand-in for zedittextlib's ClearEditText, written from this app's callers, which use it as a
// plain EditText from a layout.
package cc.ibooker.zedittextlib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
