// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beautylibrary, not served; it renders with
// native code and needs a licence). The licence decides which of the SDK's effects a panel may offer;
// there is no licence here, so none is offered.
package com.tormeria.beautylibrary;

import com.tormeria.beautylibrary.bean.MHCommonBean;

import java.util.ArrayList;
import java.util.List;

public class MHSDK {
    /** The items of the given panel group that the licence enables: none without a licence. */
    public static List<MHCommonBean> getFunctionItems(List<MHCommonBean> items, String group, String subGroup) {
        return new ArrayList<>();
    }
}
