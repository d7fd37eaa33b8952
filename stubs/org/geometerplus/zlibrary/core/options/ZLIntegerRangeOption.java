// Stand-in for the reader engine (FBReader, as the maker rewrote it): a number option kept within its range.
package org.geometerplus.zlibrary.core.options;

public class ZLIntegerRangeOption extends ZLOption<Integer> {
    public final int MinValue;
    public final int MaxValue;

    public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name, defaultValue);
        MinValue = minValue;
        MaxValue = maxValue;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(MinValue, Math.min(MaxValue, value)));
    }
}
