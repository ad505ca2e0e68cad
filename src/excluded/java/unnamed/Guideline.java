/*
 * Models a layout guide, a zero-thickness line that the constraint solver places along one axis of
 * its parent container. setOrientation picks the single anchor that stands for the guide and
 * points every anchor slot at it. addToSolver turns the guide's fixed margin, begin offset, end
 * offset or percentage into equations against the parent's matching edges. updateFromSolver reads
 * the solved anchor back into x or y and stretches the guide across the parent.
 */
package unnamed;

import java.util.ArrayList;

public final class Guideline extends LayoutWidget {

    /**
     * -1 means unset, and guideBegin and guideEnd use the same sentinel. In addToSolver, begin is
     * checked first, then end, then percent.
     */
    public float guidePercent;
    // 1 anchors the guide to the left edge, 0 to the top edge
    public int orientation;
    public WidgetAnchor anchor;
    public int guideBegin;
    public int guideEnd;
    /**
     * Set by setMargin and cleared once addToSolver has applied the fixed value. Both isResolved
     * methods also report it.
     */
    public boolean needsUpdate;

    public void setMargin(int margin) {
        this.anchor.setFinalValue(margin);
        this.needsUpdate = true;
    }

    /**
     * Rebuilding anchors and listAnchors keeps getAnchor, the anchors list and every slot of
     * listAnchors agreeing on the one active anchor. A call with the current orientation leaves
     * all of them untouched.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        ArrayList list = this.anchors;
        list.clear();
        this.anchor = this.orientation == 1 ? this.left : this.top;
        list.add(this.anchor);
        WidgetAnchor[] listAnchors = this.listAnchors;
        int length = listAnchors.length;
        for (int i = 0; i < length; ++i) {
            listAnchors[i] = this.anchor;
        }
    }

    /**
     * Starts with orientation 0 and all three position sources unset, and points every anchor slot
     * at top the same way setOrientation does.
     */
    public Guideline() {
        this.guidePercent = -1.0f;
        this.guideBegin = -1;
        this.guideEnd = -1;
        this.anchor = this.top;
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.listAnchors.length;
        for (int i = 0; i < length; ++i) {
            this.listAnchors[i] = this.anchor;
        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public void addToSolver(SolverSystem system, boolean optimize) {
        // A guide without a parent adds nothing. Orientation 1 works against the parent's left and
        // right and its horizontal size behaviour. Orientation 0 switches to top, bottom and the
        // vertical behaviour.
        WidgetContainer container = (WidgetContainer)this.parent;
        if (container == null) {
            return;
        }
        WidgetAnchor begin = container.getAnchor(AnchorType.LEFT);
        WidgetAnchor end = container.getAnchor(AnchorType.RIGHT);
        LayoutWidget parentWidget = this.parent;
        boolean parentWrapContent = parentWidget != null && parentWidget.dimensionBehaviours[0] == SizeBehaviour.WRAP_CONTENT;
        if (this.orientation == 0) {
            begin = container.getAnchor(AnchorType.TOP);
            end = container.getAnchor(AnchorType.BOTTOM);
            parentWidget = this.parent;
            parentWrapContent = parentWidget != null && parentWidget.dimensionBehaviours[1] == SizeBehaviour.WRAP_CONTENT;
        }
        // An already resolved position is fixed directly
        if (this.needsUpdate && this.anchor.hasFinalValue) {
            SolverVar guide = system.createVariable(this.anchor);
            system.addEquality(guide, this.anchor.getFinalValue());
            // With a wrap-content parent, strength-5 inequalities keep end at or after the guide.
            // For an end-based guide they also keep the guide at or after begin.
            if (this.guideBegin != -1) {
                if (parentWrapContent) {
                    system.addGreaterThan(system.createVariable(end), guide, 0, 5);
                }
            } else if (this.guideEnd != -1 && parentWrapContent) {
                SolverVar endVar = system.createVariable(end);
                system.addGreaterThan(guide, system.createVariable(begin), 0, 5);
                system.addGreaterThan(endVar, guide, 0, 5);
            }
            this.needsUpdate = false;
            return;
        }
        // For the begin offset, the guide is tied to the parent's begin edge with margin
        // guideBegin at strength 8.
        if (this.guideBegin != -1) {
            SolverVar guide = system.createVariable(this.anchor);
            system.addMarginEquality(guide, system.createVariable(begin), this.guideBegin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createVariable(end), guide, 0, 5);
            }
        } else if (this.guideEnd != -1) {
            SolverVar guide = system.createVariable(this.anchor);
            SolverVar endVar = system.createVariable(end);
            // The margin is negated so the guide is measured back from the parent's end edge by
            // guideEnd.
            system.addMarginEquality(guide, endVar, -this.guideEnd, 8);
            if (parentWrapContent) {
                system.addGreaterThan(guide, system.createVariable(begin), 0, 5);
                system.addGreaterThan(endVar, guide, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            SolverVar guide = system.createVariable(this.anchor);
            SolverVar endVar = system.createVariable(end);
            float percent = this.guidePercent;
            // The row holds guide at coefficient -1 and end at percent. Read as equal to zero, it
            // gives guide = percent × end, so 0.25 with end at 400 places the guide at 100.
            // Nothing is added when all three sources are -1.
            SolverRow row = system.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(endVar, percent);
            system.addRow(row);
        }
    }

    @Override
    public WidgetAnchor getAnchor(AnchorType type) {
        // Returns the guide's anchor only for the two sides on its own axis. Any type on the other
        // axis gives null.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean isResolvedHorizontally() {
        return this.needsUpdate;
    }

    @Override
    public boolean isResolvedVertically() {
        return this.needsUpdate;
    }

    @Override
    public void updateFromSolver(SolverSystem system, boolean optimize) {
        if (this.parent == null) {
            return;
        }
        // Orientation 1 puts a vertical line at x = solved value that spans the parent's height.
        // Otherwise a horizontal line sits at y and spans the parent's width. Either way the
        // thickness is zero.
        int value = SolverSystem.getVariableValue(this.anchor);
        if (this.orientation == 1) {
            this.x = value;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
        } else {
            this.x = 0;
            this.y = value;
            setWidth(this.parent.getWidth());
            setHeight(0);
        }
    }
}
