// Stand-in for the TRTC demo's call screen (com.tencent.liteav.ui, Tencent's demo source, not
// served; a call needs a microphone and TRTC's servers). Shows a plain placeholder naming the callee
// and a hang-up button that closes it.
package com.tencent.liteav.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;

import java.util.ArrayList;
import java.util.List;

public class TRTCAudioCallActivity extends Activity {
    static final String EXTRA_USERS = "users";

    public static void startCallSomeone(Context context, List<UserModel> users) {
        start(context, TRTCAudioCallActivity.class, users);
    }

    static void start(Context context, Class<?> screen, List<UserModel> users) {
        ArrayList<String> names = new ArrayList<>();
        for (UserModel user : users) {
            names.add(user.userName != null ? user.userName : user.userId);
        }
        Intent intent = new Intent(context, screen);
        intent.putStringArrayListExtra(EXTRA_USERS, names);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected String kind() {
        return "语音";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        boolean link = TRTCAVCallImpl.sharedInstance(this).isLink();
        title.setText((link ? "连麦" : kind() + "通话") + ": " + String.valueOf(getIntent().getStringArrayListExtra(EXTRA_USERS)));
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        // Hanging up only closes this screen. The real demo screen also places and ends the call
        // through the call module, while this stub only reads isLink from it.
        hangUp.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(hangUp);
        setContentView(root);
    }
}
