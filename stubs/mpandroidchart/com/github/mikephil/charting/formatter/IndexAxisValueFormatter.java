// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served here): labels an axis with
// the text at each whole index, and nothing between or beyond them.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.size() || index != value ? "" : values.get(index);
    }
}
