// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served here): the chart's
// description; the callers only switch it off, and the stand-in draws none.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
