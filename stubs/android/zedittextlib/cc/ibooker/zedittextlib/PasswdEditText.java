// Stand-in for zedittextlib's PasswdEditText, written from this app's callers, which use it from a
// layout as the EditText for a password: the text is masked.
package cc.ibooker.zedittextlib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

public class PasswdEditText extends AppCompatEditText {

    public PasswdEditText(Context context) {
        this(context, null);
    }

    public PasswdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
