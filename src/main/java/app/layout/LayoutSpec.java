/*
 * Bundles layout values and a MeasureSpec, each set once by the constructor and exposed as public
 * final fields.
 */
package app.layout;

import measure.MeasureSpec;

public final class LayoutSpec {

    public final int startIndex;

    public final int[] offsets;

    public final int endIndex;

    public final int stride;

    public final int padding;

    public final int gap;

    public final int count;

    public final MeasureSpec measure;

    /**
     * Parameters put endIndex before offsets, unlike the field order; offsets is stored as passed,
     * so later changes by the caller stay visible.
     */
    public LayoutSpec(int startIndex, int endIndex, int[] offsets, int stride, int padding, int gap, int count, MeasureSpec measure) {
        this.startIndex = startIndex;
        this.offsets = offsets;
        this.endIndex = endIndex;
        this.stride = stride;
        this.padding = padding;
        this.gap = gap;
        this.count = count;
        this.measure = measure;
    }
}
