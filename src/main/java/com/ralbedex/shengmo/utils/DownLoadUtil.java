/*
 * Downloads an APK from the given URL into a fixed folder on external storage while a modal dialog
 * shows progress, then opens the system installer. downLoadThread first shows the dialog, which
 * sets the progressBar, tvProgress and dialog fields, and then starts a worker thread that copies
 * the stream in 1 KB reads. The worker writes the percentage into a shared field and posts message
 * codes to mHandler, which updates the views and launches the install on the handler's thread.
 * interceptFlag is shared between the dialog's cancel button and the worker loop, which stops at
 * its next check once the flag turns false.
 */
package com.ralbedex.shengmo.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbedex.shengmo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtil {
    private Context mContext;
    /**
     * The percentage is written by the worker thread and read in handleMessage for code 291.
     */
    private int progress;
    private static final String savePath = "/sdcard/shengmoapk/";
    private static final String saveFileName = savePath + "圣魔.apk";
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private TextView tvProgress;
    /**
     * This flag stays true while downloading; the cancel button sets it false, which ends the read
     * loop without sending the install message and leaves a partial file.
     */
    private boolean interceptFlag = true;

    private String downurl;

    public DownLoadUtil(Context context, String downurl) {
        this.mContext = context;
        this.downurl = downurl;
    }

    /**
     * The handler binds to the looper of the thread that constructs this object, so the
     * constructor must run on the main thread for the view updates in handleMessage to be legal.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This code is sent after every read and shows the latest percentage; for example,
                // 512000 of 1024000 bytes gives 50 and the label "50%".
                case 291:

                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                    break;
                // This code is sent once, when a read returns zero or less; if the file is
                // missing, nothing is launched.
                case 292:
                    File apkfile = new File(saveFileName);
                    if (!apkfile.exists()) {
                        return;
                    }
                    // NEW_TASK is needed because mContext need not be an Activity, and the read
                    // grant lets the installer open the FileProvider content URI; its authority,
                    // the package name plus ".fileProvider", must match the provider declared in
                    // the manifest.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // 执行动作
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From Android 7 a file:// URI may not leave the app: the installer reads the
                    // APK through the app's FileProvider.
                    i.setDataAndType(Build.VERSION.SDK_INT >= 24
                            ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", apkfile)
                            : Uri.parse("file://" + apkfile.toString()),
                            "application/vnd.android.package-archive");
                    // 执行的数据类型
                    mContext.startActivity(i);
                    // The app's own process is killed right after the installer is started, so
                    // nothing after this line runs.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This must run before the worker starts, because it assigns the progressBar, tvProgress and
     * dialog that the handler and the worker use; the dialog is not cancelable by back or outside
     * taps, so only the cancel button closes it.
     */
    public void showDownDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.download_dialog, null);
        builder.setView(view);
        progressBar = (ProgressBar) view
                .findViewById(R.id.download_dialog_progressBar);
        tvProgress = (TextView) view
                .findViewById(R.id.download_dialog_tv);
        builder.setTitle("正在下载...").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        interceptFlag = false;
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
    }

    public void downLoadThread() {
        showDownDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(downurl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The total size drives the percentage; HttpURLConnection reports -1 when the
                    // server sends no length.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        // mkdir creates only the last folder, so its parent directory must already
                        // exist.
                        file.mkdir();
                    }

                    File apkFile = new File(saveFileName);
                    // Any earlier file at the same path is overwritten from the start.
                    fos = new FileOutputStream(apkFile);

                    int count = 0;
                    byte[] buf = new byte[1024];

                    // Example: a 3000-byte file is read as 1024, 1024 and 952 bytes, and the next
                    // read returns -1, which sends the install message and ends the loop.
                    while (interceptFlag) {
                        int numread = is.read(buf);
                        count += numread;
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(291);
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(292);
                            dialog.dismiss();
                            break;
                        }
                        fos.write(buf, 0, numread);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are reported through the handler because the dialog and the Toast
                    // need the UI thread; the dialog may already be gone after a cancel, hence the
                    // check.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Both streams are closed whatever the outcome, and errors from closing are
                    // swallowed.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }
}
