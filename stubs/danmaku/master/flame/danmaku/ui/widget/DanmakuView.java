// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku; not served here): a renderer of
// flying comments is not rebuilt; the view keeps the comments added to it and shows the latest
// ones as lines of text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends TextView implements IDanmakuView {
    private static final int SHOWN = 5;
    private final List<CharSequence> danmakus = new ArrayList<>();

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setShadowLayer(2, 1, 1, Color.BLACK);
    }

    @Override
    public void addDanmaku(CharSequence text) {
        danmakus.add(text);
        setText(TextUtils.join("\n", danmakus.subList(Math.max(0, danmakus.size() - SHOWN), danmakus.size())));
    }

    @Override
    public List<CharSequence> getDanmakus() {
        return danmakus;
    }
}
