/*
 * Flow-style virtual layout that arranges its child widgets and turns that arrangement into solver
 * constraints. The measure helpers resolve a child's size on one axis from its match-constraint
 * mode; when the size must change, they remeasure it through applyConstraints, which borrows the
 * measurer of the enclosing container. addToSolver picks a path by wrapMode: mode 0 constrains the
 * first prepared line, modes 1 and 3 constrain every line in chainList, and mode 2 builds a grid
 * from the aligned arrays. It reads those as already prepared and ends by clearing
 * constraintsDirty.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowConstraintLayout extends WidgetGroup {
   public int mActivateChildren;
   /**
    * Reused for every measurement: applyConstraints writes the requested modes and sizes into it
    * and reads the measured values back.
    */
   public MeasureResult measureResult;
   /**
    * Taken from the parent container on the first applyConstraints call and kept afterwards.
    */
   public WidgetMeasurer cachedMeasurer;
   public int flowHorizontalStyle;
   public int flowVerticalStyle;
   public int firstHorizontalStyle;
   public int firstVerticalStyle;
   public int lastHorizontalStyle;
   public int lastVerticalStyle;
   public float flowHorizontalBias;
   public float flowVerticalBias;
   public float firstHorizontalBias;
   public float firstVerticalBias;
   public float lastHorizontalBias;
   public float lastVerticalBias;
   public int horizontalGap;
   public int verticalGap;
   public int horizontalAlign;
   public int verticalAlign;
   /**
    * Selects the branch in addToSolver; values other than 0 to 3 add nothing beyond the superclass
    * constraints.
    */
   public int wrapMode;
   public int maxElementsWrap;
   /**
    * In the wrap-mode-2 grid, 1 fills cells column by column and any other value fills them row by
    * row.
    */
   public int orientation;
   public ArrayList chainList;
   /**
    * One representative widget per row and per column; every other grid cell is pinned to their
    * edges.
    */
   public Widget[] alignedRows;
   public Widget[] alignedColumns;
   /**
    * Grid size for wrap mode 2: element 0 is the column count and element 1 the row count.
    */
   public int[] alignedDimensions;
   /**
    * Widgets in layout order; only the first displayedCount of them are reset before the grid is
    * built.
    */
   public Widget[] displayedWidgets;
   public int displayedCount;
   public int paddingTop;
   public int paddingBottom;
   public int paddingLeft;
   public int paddingRight;
   /**
    * Horizontal paddings the grid applies, used instead of paddingLeft and paddingRight.
    */
   public int resolvedPaddingLeft;
   public int resolvedPaddingRight;
   /**
    * Cleared at the end of addToSolver.
    */
   public boolean constraintsDirty;
   public int lastMeasureMode;

   @Override
   public final void markWidgetsForMeasure() {
      for(int index = 0; index < this.widgetCount; ++index) {
         Widget widget = this.widgets[index];
         if (widget != null) {
            widget.needsMeasure = true;
         }
      }

   }

   /**
    * Works on the vertical axis: index 1 of dimensionBehaviors, verticalMatchMode and the height.
    * A null widget or match mode 0 gives 0, and any behaviour other than match-constraint returns
    * the current height unchanged.
    */
   public final int measureMatchWidth(Widget widget, int parentSize) {
      if (widget == null) {
         return 0;
      } else {
         SizeMode[] behaviors = widget.dimensionBehaviors;
         if (behaviors[1] == SizeMode.MATCH_CONSTRAINT) {
            int matchMode = widget.verticalMatchMode;
            if (matchMode == 0) {
               return 0;
            } else {
               int size;
               if (matchMode == 2) {
                  // Mode 2 is a share of parentSize: verticalPercent 0.5 with parentSize 400 gives
                  // 200, and the widget is remeasured at a fixed 200 only if its height differs.
                  size = (int)(widget.verticalPercent * (float)parentSize);
                  if (size != widget.getHeight()) {
                     widget.sizeChanged = true;
                     this.applyConstraints(widget, behaviors[0], widget.getWidth(), SizeMode.FIXED, size);
                  }
               } else if (matchMode == 1) {
                  // Mode 1 keeps the current height as it is.
                  return widget.getHeight();
               } else {
                  if (matchMode == 3) {
                     // Mode 3 derives the size from the width and the ratio, rounded, without
                     // remeasuring: width 100 with ratio 1.5 gives (int)150.5 = 150.
                     size = (int)(widget.getWidth() * widget.dimensionRatio + 0.5F);
                  } else {
                     size = widget.getHeight();
                  }
               }

               return size;
            }
         } else {
            return widget.getHeight();
         }
      }
   }

   /**
    * Mirror of measureMatchWidth on the horizontal axis: index 0, horizontalMatchMode and the
    * width. In the percentage case the widget is remeasured with a fixed width, keeping its
    * vertical behaviour and current height.
    */
   public final int measureMatchHeight(Widget widget, int parentSize) {
      if (widget == null) {
         return 0;
      } else {
         SizeMode[] behaviors = widget.dimensionBehaviors;
         if (behaviors[0] == SizeMode.MATCH_CONSTRAINT) {
            int matchMode = widget.horizontalMatchMode;
            if (matchMode == 0) {
               return 0;
            } else {
               int size;
               if (matchMode == 2) {
                  size = (int)(widget.horizontalPercent * (float)parentSize);
                  if (size != widget.getWidth()) {
                     widget.sizeChanged = true;
                     this.applyConstraints(widget, SizeMode.FIXED, size, behaviors[1], widget.getHeight());
                  }
               } else if (matchMode == 1) {
                  return widget.getWidth();
               } else {
                  if (matchMode == 3) {
                     // Ratio case: height 80 with ratio 2 gives (int)160.5 = 160.
                     size = (int)(widget.getHeight() * widget.dimensionRatio + 0.5F);
                  } else {
                     size = widget.getWidth();
                  }
               }

               return size;
            }
         } else {
            return widget.getWidth();
         }
      }
   }

   /**
    * Measures one widget with the requested behaviours and sizes through the borrowed measurer,
    * then copies the measured width, height, baseline flag and baseline distance back onto the
    * widget.
    */
   public final void applyConstraints(Widget widget, SizeMode horizontalMode, int width, SizeMode verticalMode, int height) {
      Widget parentWidget;
      // borrow the measurer of the enclosing container once
      for(; this.cachedMeasurer == null; this.cachedMeasurer = ((WidgetContainer)parentWidget).measurer) {
         parentWidget = this.parent;
         if (parentWidget == null) {
            break;
         }
      }

      // The shared result object is overwritten on each call, so its values hold only until the
      // next measurement.
      MeasureResult result = this.measureResult;
      result.horizontalBehavior = horizontalMode;
      result.verticalBehavior = verticalMode;
      result.horizontalDimension = width;
      result.verticalDimension = height;
      this.cachedMeasurer.measure(widget, result);
      widget.setWidth(this.measureResult.measuredWidth);
      widget.setHeight(this.measureResult.measuredHeight);
      widget.hasBaseline = this.measureResult.measuredHasBaseline;
      widget.setBaselineDistance(this.measureResult.measuredBaseline);
   }

   /**
    * Runs the superclass step first, then adds constraints for the current wrap mode, mirroring
    * horizontal placement when the parent container is right-to-left.
    */
   @Override
   public final void addToSolver(SolverSystem system, boolean optimize) {
      super.addToSolver(system, optimize);
      Widget parentWidget = this.parent;
      boolean rtl;
      // A missing parent counts as left-to-right.
      if (parentWidget != null && ((WidgetContainer)parentWidget).rtl) {
         rtl = true;
      } else {
         rtl = false;
      }

      // Mode 0 uses only the first line, and only if one exists; an empty chainList adds nothing.
      int mode = this.wrapMode;
      ArrayList lines = this.chainList;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               // Wrap mode 3 takes the same path as mode 1 below.
               if (mode == 3) {
                  int size = lines.size();

                  for(int index = 0; index < size; ++index) {
                     ((FlowLine)lines.get(index)).createConstraints(index, rtl, index == size - 1);
                  }
               }
            } else if (this.alignedDimensions != null && this.alignedColumns != null && this.alignedRows != null) {
               // Grid mode runs only when all three aligned arrays are present. The displayed
               // widgets have their anchors reset before they are connected again.
               for(int index = 0; index < this.displayedCount; ++index) {
                  this.displayedWidgets[index].resetAnchors();
               }

               int[] dimensions = this.alignedDimensions;
               int columns = dimensions[0];
               int rows = dimensions[1];
               float bias = this.flowHorizontalBias;
               // previous is the last visible widget handled, used to link neighbours into a
               // chain.
               Widget previous = null;

               for(int column = 0; column < columns; ++column) {
                  int index;
                  // Right-to-left visits columns from last to first and mirrors the bias: with 3
                  // columns, step 0 reads alignedColumns[2], and a bias of 0.2 becomes 0.8.
                  if (rtl) {
                     index = columns - column - 1;
                     bias = 1.0F - this.flowHorizontalBias;
                  } else {
                     index = column;
                  }

                  Widget widget = this.alignedColumns[index];
                  if (widget != null && widget.visibility != 8) {
                     Anchor leftAnchor = widget.left;
                     // The first visited column starts the chain: it is tied to the left edge with
                     // the resolved left padding and carries the chain style and bias.
                     if (column == 0) {
                        widget.connect(leftAnchor, this.left, this.resolvedPaddingLeft);
                        widget.horizontalChainStyle = this.flowHorizontalStyle;
                        widget.horizontalBias = bias;
                     }

                     if (column == columns - 1) {
                        widget.connect(widget.right, this.right, this.resolvedPaddingRight);
                     }

                     // Neighbours are linked both ways, this left to the previous right with
                     // horizontalGap and the previous right back to this left, which forms the
                     // chain.
                     if (column > 0 && previous != null) {
                        Anchor previousRight = previous.right;
                        widget.connect(leftAnchor, previousRight, this.horizontalGap);
                        previous.connect(previousRight, leftAnchor, 0);
                     }

                     previous = widget;
                  }
               }

               // Rows follow the same pattern vertically, with top and bottom padding and
               // verticalGap, and are never mirrored.
               for(int row = 0; row < rows; ++row) {
                  Widget widget = this.alignedRows[row];
                  if (widget != null && widget.visibility != 8) {
                     Anchor topAnchor = widget.top;
                     if (row == 0) {
                        widget.connect(topAnchor, this.top, this.paddingTop);
                        widget.verticalChainStyle = this.flowVerticalStyle;
                        widget.verticalBias = this.flowVerticalBias;
                     }

                     if (row == rows - 1) {
                        widget.connect(widget.bottom, this.bottom, this.paddingBottom);
                     }

                     if (row > 0 && previous != null) {
                        Anchor previousBottom = previous.bottom;
                        widget.connect(topAnchor, previousBottom, this.verticalGap);
                        previous.connect(previousBottom, topAnchor, 0);
                     }

                     previous = widget;
                  }
               }

               // Every other cell is pinned to the left and right of its column widget and to the
               // top and bottom of its row widget.
               for(int column = 0; column < columns; ++column) {
                  for(int row = 0; row < rows; ++row) {
                     // With 3 columns and 2 rows, the cell at row 1, column 0 is index 1*3+0 = 3
                     // by default, and 0*2+1 = 1 with orientation 1.
                     int index = row * columns + column;
                     if (this.orientation == 1) {
                        index = column * rows + row;
                     }

                     Widget[] displayed = this.displayedWidgets;
                     // Indexes past the end of displayedWidgets are skipped, so a partly filled
                     // last row or column is allowed.
                     if (index < displayed.length) {
                        Widget widget = displayed[index];
                        if (widget != null && widget.visibility != 8) {
                           Widget columnWidget = this.alignedColumns[column];
                           Widget rowWidget = this.alignedRows[row];
                           // A widget that is itself its column's or row's representative is not
                           // tied to itself.
                           if (widget != columnWidget) {
                              Anchor columnLeft = columnWidget.left;
                              widget.connect(widget.left, columnLeft, 0);
                              widget.connect(widget.right, columnWidget.right, 0);
                           }

                           if (widget != rowWidget) {
                              Anchor rowTop = rowWidget.top;
                              widget.connect(widget.top, rowTop, 0);
                              widget.connect(widget.bottom, rowWidget.bottom, 0);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // Each line in chainList gets constraints; the last argument marks only the final line
            // as last.
            int size = lines.size();

            for(int index = 0; index < size; ++index) {
               ((FlowLine)lines.get(index)).createConstraints(index, rtl, index == size - 1);
            }
         }
      } else if (lines.size() > 0) {
         ((FlowLine)lines.get(0)).createConstraints(0, rtl, true);
      }

      // Set after every mode, including modes that added no constraints.
      this.constraintsDirty = false;
   }
}
