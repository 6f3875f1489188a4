/*
 * Writes SDK log lines to rotating files in the app's private files directory and uploads chosen
 * files with an HTTP POST. A single process-wide instance owns one background HandlerThread.
 * onLogMessage, setRoomInfoAndSave and both report methods post their file work onto that thread,
 * so opening, writing, rotating and deleting files run one at a time in the order posted. init
 * sets the log directory that the posted tasks read, so it is needed before onLogMessage. Each log
 * file has a companion info file that holds JSON lines of device and app details plus any room
 * info; uploads through reportLogFile delete both files when they succeed.
 */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.qiniu.droid.rtc.qos.LogReporter;
import com.qiniu.droid.rtc.utils.HttpRequest;
import com.qiniu.droid.rtc.utils.JsonUtils;
import com.qiniu.droid.rtc.utils.FileUtils;
import com.qiniu.droid.rtc.utils.DeviceInfo;
import com.qiniu.droid.rtc.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class QNFileLogHelper {

    private static final String TAG = "QNFileLogHelper";
    private static final String NAME_CONNECTOR = "-";

    /**
     * Fields of one log line in order: time, process id, thread id, level, tag, message.
     */
    private static final String LOG_FORMAT = "%s %d %d %s %s: %s";
    private static final String LOG_FILE_SUFFIX = ".log";
    /**
     * Marks companion info files; getLogFiles and the rotation count skip any name that contains
     * it.
     */
    private static final String LOG_INFO_POSTFIX = "qnloginfo";
    /**
     * SimpleDateFormat is not thread-safe; this format is only used inside checkAndSaveFile on the
     * handler thread, while LOG_TIME_FORMAT is guarded by a lock in onLogMessage.
     */
    private static final SimpleDateFormat LOG_FILE_DATE_FORMAT = new SimpleDateFormat("MM-dd-HH-mm-ss");
    private static final SimpleDateFormat LOG_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    private static final int LOG_FILE_MAX_SIZE = 3 * 1024 * 1024; // 3MB
    /**
     * Default number of log files kept after rotation; info files are not counted.
     */
    private static final int LOG_MAX_NUM = 3;

    private static final String LOG_DIR = "QNRTCLog";

    private static QNFileLogHelper mInstance = null;
    private Context mContext;
    private boolean mInit;
    /**
     * Read at each rotation, so a change takes effect when the next new file is opened.
     */
    private int mLogFileMaxCount = LOG_MAX_NUM;
    private int mPid;

    /**
     * Streams for the current log and info file; they are opened together on rotation and written
     * on the handler thread.
     */
    private FileOutputStream mCurrentOutputStream;
    private FileOutputStream mCurrentInfoOutputStream;
    private String mLogDirPath;
    private File mLogDirPathFile;
    private File mCurrentLogFile;
    private File mCurrentLogInfoFile;
    /**
     * Checked on the caller's thread before anything is posted, so disabling drops messages before
     * they are queued.
     */
    private boolean mIsLogFileEnabled = true;
    /**
     * When non-null it is put, with "-", in front of the names of files created at later
     * rotations; the current file keeps its name.
     */
    private String mUserPathPrefix;

    private Handler mLogHelperHandler;

    /**
     * synchronized so concurrent first calls create only one instance, and so only one handler
     * thread.
     */
    public static synchronized QNFileLogHelper getInstance() {
        if (mInstance == null) {
            mInstance = new QNFileLogHelper();
        }
        return mInstance;
    }

    private QNFileLogHelper() {
        // The thread's looper runs every posted file task one after another, so the file fields
        // need no locks.
        HandlerThread handlerThread = new HandlerThread("logHelper");
        handlerThread.start();
        mLogHelperHandler = new Handler(handlerThread.getLooper());
    }

    public void init(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "Error: context is null!");
            return;
        }
        // A repeated init is ignored, so the directory comes from the first context; release
        // clears the flag so init can run again.
        if (mInit) {
            LogUtils.w(TAG, "Not allow repeat init!");
            return;
        }
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mPid = android.os.Process.myPid();
        // Gives <filesDir>/QNRTCLog; the directory itself is created only when a message is
        // written.
        mLogDirPath = mContext.getFilesDir().getAbsolutePath() + File.separator + LOG_DIR;
        LogUtils.i(TAG, "QNFileLogHelper init, log file directory: " + mLogDirPath);
        mLogDirPathFile = new File(mLogDirPath);
        mInit = true;
    }

    @VisibleForTesting
    String getLogDir() {
        return mLogDirPath;
    }

    /**
     * Only clears the init flag; open streams stay as they are until releaseStream runs.
     */
    public void release() {
        mInit = false;
    }

    /**
     * Closes both streams and clears the file references; with mCurrentLogFile null, the next
     * checkAndSaveFile opens a fresh pair of files.
     */
    private void releaseStream() {
        try {
            if (mCurrentOutputStream != null) {
                mCurrentOutputStream.close();
            }
            if (mCurrentInfoOutputStream != null) {
                mCurrentInfoOutputStream.close();
            }
        } catch (IOException e) {
            Log.e("QRTCDroid", "QNFileLogHelper release: " + e.getMessage());
        }
        mCurrentLogFile = null;
        mCurrentLogInfoFile = null;
    }

    public void setLogFileEnabled(boolean enabled, String userPathPrefix) {
        mIsLogFileEnabled = enabled;
        mUserPathPrefix = userPathPrefix;
        LogUtils.i(TAG, "Log file is " + (mIsLogFileEnabled ? "enabled" : "disabled") + "; prefix " + mUserPathPrefix);
    }

    public void setLogFileMaxCount(int count) {
        mLogFileMaxCount = count;
    }

    /**
     * The JSON is built on the caller's thread and written as one more line to the current info
     * file; if no file has been opened yet the stream is null and the line is dropped.
     */
    public void setRoomInfoAndSave(String uid, String roomName, String appId) {
        JSONObject info = new JSONObject();
        JsonUtils.put(info, "user_id", uid);
        JsonUtils.put(info, "room_name", roomName);
        JsonUtils.put(info, "app_id", appId);
        mLogHelperHandler.post(() -> saveOutputStream(mCurrentInfoOutputStream, info.toString()));
    }

    /**
     * Returns bare file names, oldest first by last-modified time, with info files left out;
     * returns null when FileUtils.listFiles yields null.
     */
    public List<String> getLogFiles() {
        File[] files = FileUtils.listFiles(mLogDirPathFile);
        if (files != null) {
            List<String> logList = new ArrayList<>();
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new FileComparator());
            for (File file : fileList) {
                if (file.getName().contains(LOG_INFO_POSTFIX)) {
                    continue;
                }
                logList.add(file.getName());
            }
            return logList;
        }
        return null;
    }

    /**
     * path is a name inside the log directory, such as one from getLogFiles. The matching info
     * file's text is sent with it. After a successful upload the current streams are closed first,
     * so writing never continues into a deleted file, and the next message starts a new pair.
     */
    @WorkerThread
    public void reportLogFile(String path, LogReportCallback reportCallback) {
        if (path == null || path.isEmpty()) {
            LogUtils.w(TAG, "Bad report path!");
            return;
        }
        mLogHelperHandler.post(() -> {
            final File logFile = new File(mLogDirPath, path);
            // For "abc.log" this reads "abc-qnloginfo.log"; a name without ".log" gives no info
            // file.
            final File logInfoFile = getInfoFileName(path) == null ? null : new File(mLogDirPath, getInfoFileName(path));
            final String logInfoStr = logInfoFile != null ? FileUtils.readFile(logInfoFile, true) : null;
            final boolean reportSuccess = reportFileToPandora(logFile, logInfoStr, reportCallback);
            if (reportSuccess) {
                releaseStream();
                logFile.delete();
                if (logInfoFile != null) {
                    logInfoFile.delete();
                }
                LogUtils.i(TAG, "After report, delete " + path);
            }
        });
    }

    /**
     * Takes a full path, sends no info text and keeps the file after upload.
     */
    @WorkerThread
    public void reportLogFileByPath(String path, LogReportCallback reportCallback) {
        if (path == null || path.isEmpty()) {
            LogUtils.w(TAG, "Bad report path!");
            return;
        }
        mLogHelperHandler.post(() -> {
            final File logFile = new File(path);
            reportFileToPandora(logFile, null, reportCallback);
        });
    }

    /**
     * Checks in order that the file exists, that it is a regular file and that a report body can
     * be built. Each failure reports onReportError with the file name and returns false. The
     * callback may be null and runs on the handler thread. Returns true only when the upload
     * returns a non-null result.
     */
    private boolean reportFileToPandora(File file, String logInfoStr, LogReportCallback reportCallback) {
        if (!file.exists()) {
            if (reportCallback != null) {
                reportCallback.onReportError(file.getName(), "File not exist");
            }
            return false;
        }
        if (!file.isFile()) {
            LogUtils.w(TAG, "Invalid log file path!");
            if (reportCallback != null) {
                reportCallback.onReportError(file.getName(), "Invalid log file path!");
            }
            return false;
        }
        String logStr = LogReporter.getInstance().buildReport(file, logInfoStr);
        if (logStr == null) {
            LogUtils.w(TAG, "Invalid log file!");
            if (reportCallback != null) {
                reportCallback.onReportError(file.getName(), "Invalid log file!");
            }
            return false;
        }
        LogUtils.i(TAG, "reportLogFileByPath " + file.getPath());
        // The report body is posted as JSON with a gzip content-encoding header to the URL that
        // LogReporter supplies.
        HttpRequest request = new HttpRequest("POST", LogReporter.getInstance().getUploadUrl(), logStr);
        request.setContentType("application/json");
        request.setContentEncoding("gzip");
        String uploadResult = request.send(true);
        if (uploadResult != null) {
            if (reportCallback != null) {
                reportCallback.onReportSuccess(file.getName());
            }
        } else {
            LogUtils.w(TAG, "Upload error for " + file.getName() + " : " + request.getErrorMessage());
            if (reportCallback != null) {
                reportCallback.onReportError(file.getName(), "Upload error : " + request.getErrorMessage());
            }
        }
        return uploadResult != null;
    }

    /**
     * Orders files by last-modified time, oldest first, for listing and for choosing which files
     * to delete.
     */
    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() < file2.lastModified()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * The timestamp is taken on the caller's thread, so a queued line keeps the time of the call
     * rather than the time of the write.
     */
    public void onLogMessage(final String level, final String tag, final String message, final int tid) {
        if (!mIsLogFileEnabled) {
            return;
        }
        final String timeString;
        // Callers may log from many threads, and SimpleDateFormat must not be used by two of them
        // at once.
        synchronized (LOG_TIME_FORMAT) {
            timeString = LOG_TIME_FORMAT.format(new Date());
        }
        mLogHelperHandler.post(() -> {
            // mkdir creates only the last directory level; if it fails, this message is dropped
            // and the next one tries again.
            if (!mLogDirPathFile.exists() && !mLogDirPathFile.mkdir()) {
                Log.e("QRTCDroid", "QNFileLogHelper Can not create dir " + mLogDirPath);
                return;
            }

            checkAndSaveFile(level, tag, message, tid, timeString);
        });
    }

    /**
     * Rotates when no file is open or the current one has reached 3 MB (3,145,728 bytes). Size is
     * checked before the write, so a file can end up one line over the limit.
     */
    private void checkAndSaveFile(String level, String tag, String message, int tid, String timeString) {
        if (mCurrentLogFile == null || mCurrentLogFile.length() >= LOG_FILE_MAX_SIZE) {
            releaseStream();
            String newFileName;
            if (mUserPathPrefix != null) {
                // With prefix "room1" the files are "room1-MM-dd-HH-mm-ss.log" and
                // "room1-MM-dd-HH-mm-ss-qnloginfo.log".
                newFileName = mUserPathPrefix + NAME_CONNECTOR + LOG_FILE_DATE_FORMAT.format(new Date());
            } else {
                newFileName = LOG_FILE_DATE_FORMAT.format(new Date());
            }
            mCurrentLogFile = new File(mLogDirPath, newFileName + LOG_FILE_SUFFIX);
            mCurrentLogInfoFile = new File(mLogDirPath, newFileName + NAME_CONNECTOR + LOG_INFO_POSTFIX + LOG_FILE_SUFFIX);
            LogUtils.i(TAG, "new log file path: " + mCurrentLogFile.getAbsolutePath());

            try {
                mCurrentOutputStream = new FileOutputStream(mCurrentLogFile);
                mCurrentInfoOutputStream = new FileOutputStream(mCurrentLogInfoFile);
            } catch (FileNotFoundException e) {
                Log.e("QRTCDroid", "QNFileLogHelper e: " + e.getMessage());
                // If either file cannot be opened, this message is dropped.
                return;
            }
            // Device info is posted, so it runs after this task and becomes the next line in the
            // new info file.
            saveCurrentBaseInfo();

            File[] files = mLogDirPathFile.listFiles();
            List<File> logFiles = new ArrayList<>();
            for (File file : files) {
                if (!file.getName().contains(LOG_INFO_POSTFIX)) {
                    logFiles.add(file);
                }
            }
            // With a maximum of 3 and 5 log files, the list is sorted oldest first and the 2
            // oldest are deleted with their info files; the file just opened is the newest and so
            // is kept.
            if (logFiles.size() > mLogFileMaxCount) {
                Collections.sort(logFiles, new FileComparator());
                int deleteSize = logFiles.size() - mLogFileMaxCount;
                for (int i = 0; i < deleteSize; i++) {
                    if (getInfoFileName(logFiles.get(i).getName()) != null) {
                        new File(mLogDirPath, getInfoFileName(logFiles.get(i).getName())).delete();
                    }
                    logFiles.get(i).delete();
                }
            }
        }
        // Newlines are stripped so each entry stays on one line; saveOutputStream adds the line
        // end.
        String log = String.format(LOG_FORMAT, timeString, mPid, tid, level, tag, message.replace("\n", ""));
        saveOutputStream(mCurrentOutputStream, log);
    }

    /**
     * Builds one JSON line with package name, app version, SDK version, device model, platform and
     * OS version for the new info file.
     */
    private void saveCurrentBaseInfo() {
        JSONObject basicInfo = new JSONObject();
        JsonUtils.put(basicInfo, "bundle_id", DeviceInfo.getPackageName(mContext));
        JsonUtils.put(basicInfo, "app_version", DeviceInfo.getAppVersion(mContext));
        JsonUtils.put(basicInfo, "sdk_version", "5.1.2-a9f228d");
        JsonUtils.put(basicInfo, "device_model", DeviceInfo.getDeviceModel());
        JsonUtils.put(basicInfo, "os_platform", "Android");
        JsonUtils.put(basicInfo, "os_version", DeviceInfo.getOsVersion());
        mLogHelperHandler.post(() -> saveOutputStream(mCurrentInfoOutputStream, basicInfo.toString()));
    }

    /**
     * A null stream or string is skipped. IO errors are logged to Logcat and not rethrown.
     * getBytes uses the platform's default charset.
     */
    private void saveOutputStream(FileOutputStream outputStream, String str) {
        if (outputStream == null || str == null) {
            return;
        }
        try {
            str += "\n";
            outputStream.write(str.getBytes());
        } catch (IOException e) {
            Log.e("QRTCDroid", "QNFileLogHelper e: " + e.getMessage());
        }
    }

    /**
     * Cuts at the first ".log": "abc.log" gives "abc-qnloginfo.log", and "a.log.x" gives
     * "a-qnloginfo.log".
     */
    private String getInfoFileName(String logFileName) {
        if (logFileName == null || !logFileName.contains(LOG_FILE_SUFFIX)) {
            return null;
        }
        return logFileName.substring(0, logFileName.indexOf(LOG_FILE_SUFFIX)) + NAME_CONNECTOR + LOG_INFO_POSTFIX + LOG_FILE_SUFFIX;
    }

    /**
     * Both methods receive the file's name, not its full path, and are called on the handler
     * thread.
     */
    public interface LogReportCallback {
        void onReportSuccess(String path);

        void onReportError(String path, String error);
    }
}
