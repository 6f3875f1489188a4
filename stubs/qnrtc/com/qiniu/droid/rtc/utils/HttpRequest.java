// Stand-in for Qiniu RTC's HTTP helper (com.qiniu.droid.rtc.utils, not served; the SDK runs on
// native WebRTC code and Qiniu's servers). One blocking request over HttpURLConnection.
package com.qiniu.droid.rtc.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Sends one blocking request: 10-second connect and read timeouts, an optional gzip-compressed
 * UTF-8 body, and a non-2xx code or IOException gives null with the cause kept for
 * getErrorMessage; an empty or null url fails before any connection is opened.
 */
public class HttpRequest {
    private final String method;
    private final String url;
    private final String body;
    private String contentType;
    private String contentEncoding;
    private String errorMessage;

    public HttpRequest(String method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** "gzip" sends the body gzip-compressed. */
    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Sends the request; returns the response body (or "" when !readResponse) on a 2xx answer, else null. */
    public String send(boolean readResponse) {
        if (url == null || url.isEmpty()) {
            errorMessage = "no server address set";
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                if ("gzip".equals(contentEncoding)) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                        gzip.write(bytes);
                    }
                    bytes = zipped.toByteArray();
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                errorMessage = "HTTP " + code;
                return null;
            }
            if (!readResponse) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                return new String(text.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            errorMessage = e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
