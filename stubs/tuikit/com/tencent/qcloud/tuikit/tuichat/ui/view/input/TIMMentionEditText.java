// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.input; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The text box of the input bar.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.widget.EditText;

public class TIMMentionEditText extends EditText {
    public TIMMentionEditText(Context context) {
        super(context);
    }

    /** Puts text in the box, the cursor at its end. */
    public void showText(String text) {
        setText(text);
        setSelection(getText().length());
    }
}
