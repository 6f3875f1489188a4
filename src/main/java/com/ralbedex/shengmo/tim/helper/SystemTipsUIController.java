/*
 * Declares a class that holds only a private log tag string.
 */
package com.ralbedex.shengmo.tim.helper;

public class SystemTipsUIController {

    private static final String TAG = "SystemTipsUIController";
}
