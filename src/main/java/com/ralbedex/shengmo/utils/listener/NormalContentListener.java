/*
 * Callback interface that hands one content string to its implementer.
 */
package com.ralbedex.shengmo.utils.listener;

public interface NormalContentListener {

    void onNormalContent(String contentStr);

}
