// Stand-in for AlertView (com.bigkoo.alertview; not served here): the choice of an item, with the
// AlertView, the item's position and its text.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position, String text);
}
