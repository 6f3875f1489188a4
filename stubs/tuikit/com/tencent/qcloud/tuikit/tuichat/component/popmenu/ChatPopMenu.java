// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.component.popmenu; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A small pop-up row of actions shown next to a message.
package com.tencent.qcloud.tuikit.tuichat.component.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatPopMenu {
    private final Context context;
    private final List<ChatPopMenuAction> actions = new ArrayList<>();
    private boolean showFaces = true;
    private PopupWindow window;

    public ChatPopMenu(Context context) {
        this.context = context;
    }

    /** The quick-reaction row; this menu has none, so it is only remembered. */
    public void setShowFaces(boolean showFaces) {
        this.showFaces = showFaces;
    }

    public void setChatPopMenuActionList(List<ChatPopMenuAction> list) {
        actions.clear();
        if (list != null) actions.addAll(list);
    }

    /** Shows the actions below anchor, moved up by yOffset pixels. */
    public void show(View anchor, int yOffset) {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(Color.parseColor("#EE2A2A2A"));
        for (ChatPopMenuAction action : actions) {
            TextView item = new TextView(context);
            item.setText(action.actionName);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            if (action.actionIcon != 0) item.setCompoundDrawablesWithIntrinsicBounds(0, action.actionIcon, 0, 0);
            int pad = ScreenUtil.dip2px(10);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                hide();
                if (action.actionClickListener != null) action.actionClickListener.onClick();
            });
            row.addView(item);
        }
        window = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor, 0, -yOffset);
    }

    public void hide() {
        if (window != null) window.dismiss();
    }

    public static class ChatPopMenuAction {
        private String actionName;
        private int actionIcon;
        private OnClickListener actionClickListener;

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setActionIcon(int actionIcon) {
            this.actionIcon = actionIcon;
        }

        public void setActionClickListener(OnClickListener actionClickListener) {
            this.actionClickListener = actionClickListener;
        }

        public interface OnClickListener {
            void onClick();
        }
    }
}
