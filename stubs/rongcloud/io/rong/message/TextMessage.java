// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("text")
public class TextMessage {
}
