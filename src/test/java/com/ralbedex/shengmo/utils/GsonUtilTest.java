/*
 * Parses a JSON reply into PrivateCardDetailBean with GsonUtil. It checks the nested list of
 * SecretCardItem objects, an empty list, a list of strings and a boolean field. It then writes the
 * item list back to JSON and reads it again as an array, which must give equal items. A second
 * test expects a non-JSON reply to give a null bean, and expects isJson to accept an object or an
 * array but reject plain text and null.
 */
package com.ralbedex.shengmo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbedex.shengmo.kt.bean.PrivateCardDetailBean;
import com.ralbedex.shengmo.kt.bean.PrivateCardDetailData;
import com.ralbedex.shengmo.kt.bean.SecretCardItem;

import org.junit.Test;

import java.util.Arrays;

/** GsonUtil on a reply whose bean nests lists of objects and of strings. */
public class GsonUtilTest {

    private static final String REPLY = "{\"retcode\": 2000, \"msg\": \"\", \"data\": {\"id\": \"3\", \"title\": \"我的卡\","
            + " \"cardform1\": [{\"key\": \"身高\", \"value\": \"180\"}, {\"key\": \"城市\", \"value\": \"上海\", \"value1\": \"浦东\"}],"
            + " \"cardform2\": [], \"pic\": [\"/a.jpg\", \"/b.jpg\"], \"pic_state_private\": true}}";

    @Test
    public void readsNestedListsAndWritesThemBack() {
        PrivateCardDetailBean bean = GsonUtil.GsonToBean(REPLY, PrivateCardDetailBean.class);
        PrivateCardDetailData card = bean.getData();
        assertEquals(2000, bean.getRetcode());
        assertEquals(2, card.getCardform1().size());
        assertEquals("180", card.getCardform1().get(0).getValue());
        // This passes only if SecretCardItem compares by its field values, because a new instance
        // is compared with the parsed one.
        assertEquals(new SecretCardItem("城市", "上海", "浦东"), card.getCardform1().get(1));
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), card.getPic());
        assertTrue(card.getCardform2().isEmpty());
        assertTrue(card.getPic_state_private());

        // The list is read back as SecretCardItem[] because a plain Class object cannot carry a
        // List element type under erasure; Arrays.asList then turns it into a List so it can be
        // compared with the original.
        String json = GsonUtil.toJson(card.getCardform1());
        SecretCardItem[] back = GsonUtil.getInstance().fromJson(json, SecretCardItem[].class);
        assertEquals(card.getCardform1(), Arrays.asList(back));
    }

    @Test
    public void aReplyThatIsNoJsonGivesNoBean() {
        // An HTML error page stands for a failed server reply, and the parse is expected to return
        // null rather than throw.
        assertNull(GsonUtil.GsonToBean("<html>502 Bad Gateway</html>", PrivateCardDetailBean.class));
        assertTrue(GsonUtil.isJson(REPLY));
        assertTrue(GsonUtil.isJson("[1, 2]"));
        assertFalse(GsonUtil.isJson("编辑资料失败"));
        assertFalse(GsonUtil.isJson(null));
    }
}
