// Stand-in for Qiniu RTC's file helper (com.qiniu.droid.rtc.utils, not served; the SDK runs on
// native WebRTC code and Qiniu's servers).
package com.qiniu.droid.rtc.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /** The files in dir; null when dir is null or not a readable directory. */
    public static File[] listFiles(File dir) {
        return dir == null ? null : dir.listFiles();
    }

    /** The file's text, lines joined with "\n" when keepLineBreaks, else run together; null if unreadable. */
    public static String readFile(File file, boolean keepLineBreaks) {
        if (file == null || !file.isFile()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (keepLineBreaks && text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            LogUtils.w("FileUtils", "read " + file + ": " + e.getMessage());
            return null;
        }
        return text.toString();
    }
}
