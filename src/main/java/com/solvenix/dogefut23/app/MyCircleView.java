/*
 * Draws a ring split into six arc wedges: three sit on an upper half-circle and three on a lower
 * one, set slightly apart, and touches on the ring go to per-wedge click listeners. onDraw works
 * out the stroke width, radius and arc rectangles from the view size, and selectAt reuses that
 * geometry for hit testing, so touches only land after a first draw. Touch down highlights the
 * wedge under the finger and touch up clears it. The view's own click then re-tests the stored
 * touch point and calls that wedge's listener. Upper wedges are indices 0 to 2 from right to left,
 * and lower ones are 3 to 5 from left to right.
 */
package com.solvenix.dogefut23.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.smoqgames.belvelin23.R;

import androidx.core.content.res.ResourcesCompat;

public class MyCircleView extends View {
  /**
   * Six wedges: listeners is sized from this at construction, and onDraw draws half of them on
   * each arc.
   */
  private static int wedgeCount = 6;
  private RectF topArcRect;
  private RectF bottomArcRect;
  private RectF topInnerRect;
  private RectF bottomInnerRect;
  private Paint wedgePaint = null;
  private Paint highlightInnerPaint = null;
  private Paint highlightPaint = null;
  private float radius;
  private float strokeWidth;
  /**
   * Index of the pressed wedge to highlight, or -1 for none; set by a touch-down selection and
   * reset to -1 on release or after a listener fires.
   */
  private int selectedIndex = -1;
  private View.OnClickListener[] listeners = new View.OnClickListener[wedgeCount];

  /**
   * Last down or up position, kept so the later click callback can hit-test where the finger was.
   */
  private PointF lastTouch = new PointF(0, 0);

  public MyCircleView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  /**
   * Returns the angle in [0, 360) of the vector from (cx, cy) to (ex, ey). The arguments are
   * atan2(dx, dy), so 0 lies along +y, and the result is then shifted by 90. Callers pass the
   * touch point first and the circle centre second. A touch straight above the centre gives dx =
   * 0, dy > 0, atan2 = 0 and theta = 90, which selectAt maps to wedge 90 / 60 = 1.
   */
  public static double angleDegrees(double cx, double cy, double ex, double ey) {
    double dy = ey - cy;
    double dx = ex - cx;
    double theta = Math.toDegrees(Math.atan2(dx, dy)); // range (-180, 180]
    theta += 90; // rotate 90degrees anticlockwise
    // Adding 360 before the modulo keeps negative results positive: -120 + 90 = -30 becomes 330.
    theta += 360;
    theta %= 360; // range [0, 360)
    return theta;
  }

  /**
   * Only down and up record the point and change the highlight; moves and cancels leave lastTouch
   * and the highlight as they are.
   */
  private void dispatchTouch(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastTouch.x = event.getX();
      lastTouch.y = event.getY();
      pressAt(lastTouch.x, lastTouch.y);
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      lastTouch.x = event.getX();
      lastTouch.y = event.getY();
      releaseAt(lastTouch.x, lastTouch.y);
    }
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // Clicks on the view itself go back into wedge hit testing at lastTouch.
    setOnClickListener(this::onSelfClick);
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    this.wedgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    this.wedgePaint.setColor(
        ResourcesCompat.getColor(getResources(), R.color.circle_wedge_color, null));
    this.wedgePaint.setStyle(Paint.Style.STROKE);

    highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    highlightPaint.setColor(
        ResourcesCompat.getColor(
            getResources(), R.color.main_menu_button_pressed_no_transparency, null));
    highlightPaint.setStyle(Paint.Style.STROKE);

    highlightInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    highlightInnerPaint.setColor(
        ResourcesCompat.getColor(getResources(), R.color.main_menu_button_stroke_pressed, null));
    highlightInnerPaint.setStyle(Paint.Style.STROKE);

    topArcRect = new RectF();
    bottomArcRect = new RectF();
    topInnerRect = new RectF();
    bottomInnerRect = new RectF();
  }

  private void onSelfClick(View v) {
    selectLastTouch();
  }

  private void pressAt(float x, float y) {
    selectAt(x, y, true);
  }

  private void releaseAt(float x, float y) {
    selectedIndex = -1;
    invalidate();
  }

  /**
   * Hit-tests a point against the ring. The point must lie above the upper arc's centre or below
   * the lower arc's, and within half a stroke of the radius. Its 60-degree angle bucket must also
   * fall on that half's wedges. Points in the gap band between the two centres, off the ring, or
   * at the other half's angles return without touching the selection.
   */
  private void selectAt(float x, float y, boolean fromTouch) {
    int selectedWedge = -1;
    if (y <= topArcRect.centerY()) {
      double dist =
          distance(
              (double) x,
              (double) y,
              (double) topArcRect.centerX(),
              (double) topArcRect.centerY());
      if (dist > radius - this.strokeWidth / 2 && dist < radius + this.strokeWidth / 2) {
        int wedge =
            (int)
                angleDegrees(
                    (double) x,
                    (double) y,
                    (double) topArcRect.centerX(),
                    (double) topArcRect.centerY());
        // Integer division buckets the angle: 150 degrees gives wedge 2, while 180 or more belongs
        // to the lower half and is rejected below.
        int wedgeIndex = wedge / 60;
        if (wedgeIndex < 0 || wedgeIndex > 2) {
          return;
        }
        selectedWedge = wedgeIndex;
      } else {
        return;
      }
    } else if (y >= bottomArcRect.centerY()) {
      double dist =
          distance(
              (double) x,
              (double) y,
              (double) bottomArcRect.centerX(),
              (double) bottomArcRect.centerY());
      if (dist > radius - this.strokeWidth / 2 && dist < radius + this.strokeWidth / 2) {
        int wedge =
            (int)
                angleDegrees(
                    (double) x,
                    (double) y,
                    (double) bottomArcRect.centerX(),
                    (double) bottomArcRect.centerY());
        int wedgeIndex = wedge / 60;
        if (wedgeIndex < 3 || wedgeIndex > 5) {
          return;
        }
        selectedWedge = wedgeIndex;
      } else {
        return;
      }
    } else {
      return;
    }

    selectWedge(selectedWedge, fromTouch);
  }

  /**
   * Does nothing when the wedge has no listener. A touch press only highlights the wedge; any
   * other call fires the listener and then clears the highlight. The index must be 0 to 5, or the
   * array access throws.
   */
  private void selectWedge(int selectedWedge, boolean fromTouch) {
      View.OnClickListener listener = listeners[selectedWedge];
      if (listener != null) {
          if (!fromTouch) {
              listener.onClick(this);
              selectedWedge = -1;
          }
          selectedIndex = selectedWedge;
          invalidate();
      }
  }

  public double distance(double x1, double y1, double x2, double y2) {
    return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
  }

  public boolean hasListener(int index) {
    return listeners[index] != null;
  }

  public void selectLastTouch() {
    selectAt(lastTouch.x, lastTouch.y, false);
  }

    /**
     * Fires a wedge's listener directly without hit testing; wedges without a listener are
     * ignored.
     */
    public void performWedgeClick(int index) {
    if (hasListener(index)) {
        selectWedge(index, false);
    }
    }

    public void setWedgeListener(int index, OnClickListener listener) {
      listeners[index] = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int height = getHeight();
    int width = getWidth();

    // Geometry is recomputed on every draw from the current size. For a 600-wide view the stroke
    // is 100 and the radius is 300 - 50 = 250, so the stroke's outer edge meets the view bounds.
    strokeWidth = (int) (width / (float) 6);
    radius = width / 2 - strokeWidth / 2f;

    float radians = (float) (radius * Math.PI * 2);
    // Arc length of two degrees, used as the gap between the upper and lower halves
    float wedgeLength = 2 * (radians) / (360);
    // Centres the circle's square vertically, then nudges the top circle up and the bottom one
    // down by half the gap each. A 600x800 view gives top 100 and arc centres near y 395.6 and
    // 404.4.
    float top = (height - width) / 2;
    float topOffset = top - wedgeLength / 2;
    float bottomOffset = top + wedgeLength / 2;

    float innerStrokeWidth = strokeWidth / 20f;

    topArcRect.set(
        strokeWidth / 2f,
        topOffset + strokeWidth / 2,
        width - strokeWidth / 2,
        width - strokeWidth / 2 + topOffset);
    bottomArcRect.set(
        strokeWidth / 2,
        bottomOffset + strokeWidth / 2,
        width - strokeWidth / 2,
        width - strokeWidth / 2 + bottomOffset);

    // The inner rectangles sit half a thin stroke inside the view edge, so the thin highlight arc
    // traces the outer rim of the wide wedge stroke.
    topInnerRect.set(
        innerStrokeWidth / 2f,
        topOffset + innerStrokeWidth / 2,
        width - innerStrokeWidth / 2,
        width - innerStrokeWidth / 2 + topOffset);
    bottomInnerRect.set(
        innerStrokeWidth / 2,
        bottomOffset + innerStrokeWidth / 2,
        width - innerStrokeWidth / 2,
        width - innerStrokeWidth / 2 + bottomOffset);

    highlightPaint.setStrokeWidth(strokeWidth);
    highlightInnerPaint.setStrokeWidth(innerStrokeWidth);
    wedgePaint.setStrokeWidth(strokeWidth);

    // Angle between wedge starts and the sweep of each wedge, leaving a small gap
    float wedgeStep = 60.666668f;
    // Two steps of 60.666668 plus one sweep of 58.666668 total 180, so three wedges with 2-degree
    // gaps fill each half.
    float wedgeSweep = 58.666668f;

    for (int i = 0; i < wedgeCount / 2; i++) {
      boolean highlight = i == selectedIndex;
      // Negative angles run anticlockwise from 3 o'clock, so upper wedge 0 starts at the right and
      // wedge 2 ends at 9 o'clock.
      float start = -wedgeStep * i;
      canvas.drawArc(
          topArcRect,
          start,
          -wedgeSweep,
          false,
          highlight ? highlightPaint : wedgePaint);
      if (highlight) {
        canvas.drawArc(
            topInnerRect, start, -wedgeSweep, false, highlightInnerPaint);
      }
    }

    for (int i = 0; i < wedgeCount / 2; i++) {
      boolean highlight = wedgeCount / 2 + i == selectedIndex;
      // Lower wedges start at 9 o'clock and sweep anticlockwise through the bottom, so index 3 is
      // at the left, matching the angles selectAt assigns.
      float start = -wedgeStep * i - 180;
      canvas.drawArc(
          bottomArcRect,
          start,
          -wedgeSweep,
          false,
          highlight ? highlightPaint : wedgePaint);
      if (highlight) {
        canvas.drawArc(
            bottomInnerRect, start, -wedgeSweep, false, highlightInnerPaint);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // dispatchTouch runs before the base handler, so lastTouch already holds the up position when
    // the base click processing reaches onSelfClick.
    dispatchTouch(event);
    return super.onTouchEvent(event);
  }

}
