package com.ralbedex.shengmo.utils;

/** Logs a server answer under a tag (the old screens' debug output), through LogUtil. */
public class PrintLogUtils {

    public static void log(String msg, String tag) {
        LogUtil.d(tag + " " + msg);
    }
}
