// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beauty, not served; it renders with native
// code). A click on one item of a panel list.
package com.tormeria.beauty.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
