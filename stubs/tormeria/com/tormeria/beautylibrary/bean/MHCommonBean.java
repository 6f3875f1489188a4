// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beautylibrary, not served; it renders with
// native code and needs a licence). One item of a beauty panel, by name.
package com.tormeria.beautylibrary.bean;

public class MHCommonBean {
    private final String name;

    public MHCommonBean(String name) {
        this.name = name;
    }
}
