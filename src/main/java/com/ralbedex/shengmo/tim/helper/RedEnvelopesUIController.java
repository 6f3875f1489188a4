/*
 * Declares a class whose only member is a private log tag.
 */
package com.ralbedex.shengmo.tim.helper;

public class RedEnvelopesUIController {

    private static final String TAG = "RedEnvelopesUIController";

}
