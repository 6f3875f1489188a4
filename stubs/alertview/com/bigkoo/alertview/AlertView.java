// Stand-in for AlertView (com.bigkoo.alertview; not served here): an action sheet (a dialog at the
// bottom of the screen) listing the destructive and other items and a cancel button; choosing an
// item reports it to the OnItemClickListener, cancel only closes. Built on the platform AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet }

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        this.context = context;
        this.listener = listener;
    }

    public AlertView setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (items.isEmpty()) builder.setMessage(msg);
        builder.setItems(items.toArray(new String[0]), (d, which) -> {
            if (listener != null) listener.onItemClick(this, which, items.get(which));
        });
        if (cancel != null) builder.setNegativeButton(cancel, null);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
