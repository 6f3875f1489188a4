// Stand-in for the Aliyun short video demo's recorder screen (com.aliyun.svideo.snap, Aliyun's demo
// source, not served; recording needs a camera and native code). A plain placeholder that shows the
// settings and the prompts to read; with no camera nothing is recorded, so it returns cancelled.
package com.aliyun.svideo.snap.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;

import java.util.ArrayList;
import java.util.List;

public class AliyunVideoRecorder extends Activity {
    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        startRecordForResult(activity, requestCode, param, 0, new ArrayList<>());
    }

    /** tips: lines for the user to read while recording. */
    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param, int type, List<String> tips) {
        Intent intent = new Intent(activity, AliyunVideoRecorder.class);
        intent.putExtras(param.toBundle());
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("tips", new ArrayList<>(tips));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("录制（此处没有相机）\n最长 " + getIntent().getIntExtra("max_duration", 0) / 1000 + " 秒\n"
                + String.join("\n", getIntent().getStringArrayListExtra("tips")));
        setContentView(view);
        setResult(RESULT_CANCELED);
    }
}
