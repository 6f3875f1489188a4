// Stand-in for Qiniu RTC's log reporter (com.qiniu.droid.rtc.qos, not served; its upload server is
// Qiniu's). Builds the upload body of a log file; the upload address is a setting, the system
// property qnrtc.log_upload_url, and none is set by default, so uploads report an error.
package com.qiniu.droid.rtc.qos;

import com.qiniu.droid.rtc.utils.FileUtils;
import com.qiniu.droid.rtc.utils.JsonUtils;

import org.json.JSONObject;

import java.io.File;

public class LogReporter {
    private static final LogReporter INSTANCE = new LogReporter();

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    /** {"info": info, "log": the file's lines}; null when the file can't be read or is empty. */
    public String buildReport(File logFile, String info) {
        String log = FileUtils.readFile(logFile, true);
        if (log == null || log.isEmpty()) {
            return null;
        }
        JSONObject report = new JSONObject();
        JsonUtils.put(report, "info", info);
        JsonUtils.put(report, "log", log);
        return report.toString();
    }

    public String getUploadUrl() {
        return System.getProperty("qnrtc.log_upload_url");
    }
}
