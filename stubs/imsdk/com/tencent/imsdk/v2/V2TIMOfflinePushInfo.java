// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// Offline push settings of a message or invitation; no push service exists here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
