// Stand-in for the Aliyun short video demo's video pick-and-crop screen (com.aliyun.svideo.snap,
// Aliyun's demo source, not served; cropping needs native code). A plain placeholder: no video is
// picked or cropped here, so it returns cancelled.
package com.aliyun.svideo.snap.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;

public class AliyunVideoCropActivity extends Activity {
    /** maxDuration in ms. */
    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param, int maxDuration) {
        Intent intent = new Intent(activity, AliyunVideoCropActivity.class);
        intent.putExtras(param.toBundle());
        intent.putExtra("max_crop_duration", maxDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("选择视频（此处不可用）\n最长 " + getIntent().getIntExtra("max_crop_duration", 0) / 1000 + " 秒");
        setContentView(view);
        setResult(RESULT_CANCELED);
    }
}
