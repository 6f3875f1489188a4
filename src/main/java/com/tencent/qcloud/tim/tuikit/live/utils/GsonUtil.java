package com.tencent.qcloud.tim.tuikit.live.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses the JSON text of live-room messages into their beans.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The bean the JSON text gives, or null when the text is empty or is not JSON of that shape.
     */
    public static <T> T GsonToBean(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
