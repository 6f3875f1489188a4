// Stand-in for DanmakuFlameMaster (master.flame.danmaku; not served here): what a danmaku (bullet
// comment) view offers: it takes comments and keeps them.
package master.flame.danmaku.controller;

import java.util.List;

public interface IDanmakuView {
    void addDanmaku(CharSequence text);

    List<CharSequence> getDanmakus();
}
