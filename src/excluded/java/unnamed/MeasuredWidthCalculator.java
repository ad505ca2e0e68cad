/*
 * Works out a width from the panel's base, adding startExtra when kind is 0 and endExtra when kind
 * is 1; any other kind returns base alone.
 */
package unnamed;

public final class MeasuredWidthCalculator extends PanelMeasure {
    public final int kind;
    public final PanelLayout panel;

    public MeasuredWidthCalculator(PanelLayout layout, int i) {
        super(layout);
        this.kind = i;
        this.panel = layout;
    }

    @Override
    public final float getWidth() {
        switch (this.kind) {
            case 0:
                ExpandablePanel layout = this.panel;
                return layout.base + layout.startExtra;
            case 1:
                ExpandablePanel layout2 = this.panel;
                return layout2.base + layout2.endExtra;
            default:
                return this.panel.base;
        }
    }
}
