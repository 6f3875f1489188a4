// Stand-in for HBDialog's MyAlertInputDialog (com.hb.dialog.myDialog; not served here): the
// callers only close it, so it is a plain platform Dialog.
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;

public class MyAlertInputDialog extends Dialog {
    public MyAlertInputDialog(Context context) {
        super(context);
    }
}
