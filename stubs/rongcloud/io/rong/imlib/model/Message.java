// Stand-in for RongCloud IM (io.rong, not served; it needs RongCloud's servers), kept in memory.
// One message of a conversation.
package io.rong.imlib.model;

public class Message {
}
