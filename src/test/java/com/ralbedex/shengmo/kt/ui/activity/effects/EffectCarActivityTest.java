/*
 * Walks the effect shop against a local stub server, from the menu through the category tabs and
 * the first effect to its detail. It then checks the two ways of paying for a product. Each
 * screen's intent is taken from the previous one's shadow and built by hand. The beans path must
 * send exchangeCar with the effect and product ids and show the success toast. The Alipay path
 * must send aliBuyCar with the product and end on the cancel toast.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The effect shop: the categories and their effects, an effect's detail with its products; a
 * product bought with beans goes to the server, one paid by Alipay stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectCarActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void buysAnEffectWithBeansAndLeavesAlipayUnpaid() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Only category type 1 has effects: its one effect has id 1 but animation_id 31, and the
        // detail offers products 7 and 30.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Pay/getEffectCate\": {\"data\": {\"list\": [{\"name\": \"座驾\", \"type\": \"1\"}, {\"name\": \"进场\", \"type\": \"2\"}]}},"
                + "\"/Api/Pay/getEffectList\": [{\"params\": {\"type\": \"1\"}, \"data\": [{\"id\": \"1\", \"animation_id\": \"31\", \"name\": \"跑车\", \"cover\": \"\", \"jg\": \"100魔豆\"}]}],"
                + "\"/Api/Pay/getCarInfo\": {\"data\": {\"name\": \"跑车\", \"content\": \"进场时开着跑车\", \"cover\": \"\", \"animation\": \"\","
                + " \"commonProblemUrl\": \"\", \"type\": \"\", \"type_content\": \"\","
                + " \"product\": [{\"product_id\": \"7\", \"name\": \"7天\", \"wallet\": \"100\"}, {\"product_id\": \"30\", \"name\": \"30天\", \"wallet\": \"300\"}]}},"
                + "\"/Api/Pay/exchangeCar\": {\"msg\": \"兑换成功\"},"
                + "\"/Api/Pay/aliBuyCar\": {\"data\": {\"ali_data\": \"alipay-car-30\"}}}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EffectCarActivity.Companion.start(host);
        Activity menu = Robolectric.buildActivity(EffectCarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.ll_effect).performClick();
        Activity shop = Robolectric.buildActivity(AllEffectListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        TabLayout tabs = shop.findViewById(R.id.tab_normal);
        RecyclerView list = shop.findViewById(R.id.recycleView);
        // Two tabs plus one row mean both the categories and the first category's effects have
        // loaded.
        await(() -> tabs.getTabCount() == 2 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(shop).getNextStartedActivity();
        // The detail screen gets the animation_id, not the list id 1.
        assertEquals("31", detail.getStringExtra("id"));

        Activity effect = Robolectric.buildActivity(EntranceEffectActivity.class, detail).setup().get();
        RecyclerView products = effect.findViewById(R.id.recycleView);
        await(() -> products.getChildCount() == 2);
        assertEquals("进场时开着跑车", ((TextView) effect.findViewById(R.id.tv_content)).getText().toString());
        // The second product, 30 days, is chosen before buying; the pay pop's beans entry sends it
        // as buy_car_id with car_id 31.
        products.getChildAt(1).performClick();
        effect.findViewById(R.id.tv_buy).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pay_beans).performClick();
        await(() -> server.requests("/Api/Pay/exchangeCar").size() == 1);
        assertEquals("31", server.requests("/Api/Pay/exchangeCar").get(0).fields.get("car_id"));
        assertEquals("30", server.requests("/Api/Pay/exchangeCar").get(0).fields.get("buy_car_id"));
        // The server's msg differs from this text, so the toast shows the app's own success text.
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));

        // Product 30 is still selected, so the Alipay entry sends it in aliBuyCar, and the flow
        // ends on the cancel toast.
        effect.findViewById(R.id.tv_buy).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pay_ali).performClick();
        await(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        // The product id is looked for in the text of all the fields together rather than in one
        // named field.
        assertTrue(server.requests("/Api/Pay/aliBuyCar").get(0).fields.toString().contains("\"product_id\":\"30\""));
    }

    private static void await(BooleanSupplier condition) {
        // Polls the condition, giving the looper 100 ms and the server 10 ms of real time per
        // round, and fails after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
