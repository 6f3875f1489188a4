/*
 * Stand-in for component.gift.imp.GiftInfoDataHandler of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): reads the gifts of the app's gift list answer
 * (data.goods: gift_id, gift_name, gift_image, num) into GiftInfo.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GiftInfoDataHandler {
    List<GiftInfo> parse(String body) {
        List<GiftInfo> gifts = new ArrayList<>();
        try {
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            JsonArray goods = data.getAsJsonArray("goods");
            for (JsonElement element : goods) {
                JsonObject item = element.getAsJsonObject();
                GiftInfo gift = new GiftInfo();
                gift.giftId = string(item, "gift_id");
                gift.title = string(item, "gift_name");
                gift.giftPicUrl = string(item, "gift_image");
                gift.num = string(item, "num");
                gift.count = 1;
                gift.presentType = gift.num.isEmpty() ? 1 : 2;
                gifts.add(gift);
            }
        } catch (RuntimeException ignored) {
            // no list, or not of this shape: no gifts
        }
        return gifts;
    }

    private static String string(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
