// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// The file of a file message (the local path and the name).
package com.tencent.imsdk.v2;

public class V2TIMFileElem {
    String path;
    String fileName;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}
