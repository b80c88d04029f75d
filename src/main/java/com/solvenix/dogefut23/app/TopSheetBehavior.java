/*
 * Drives a view inside a CoordinatorLayout as a sheet anchored to the parent's top edge. The sheet
 * rests collapsed with peekHeight pixels showing, expanded with its top at 0, or, when hideable,
 * fully above the parent. Direct touches pass through onInterceptTouchEvent and onTouchEvent into
 * a ViewDragHelper, whose dragCallback clamps movement and picks a resting state on release.
 * Nested scrolls from the first NestedScrollingChild inside the sheet move it in onNestedPreScroll
 * and settle it in onStopNestedScroll. Animations run through SettleRunnable, and state changes
 * made during drags, scrolls and settling go through setStateInternal, which notifies the
 * callback. onLayoutChild must run before drags or setState can move the view, because it computes
 * the offsets and creates the drag helper.
 */
package com.solvenix.dogefut23.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import androidx.core.view.ViewCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.customview.widget.ViewDragHelper;
import androidx.core.view.VelocityTrackerCompat;

import java.lang.ref.WeakReference;

import text2.StringDecoder;

/**
 * A {@link CoordinatorLayout} behavior for a sheet that slides down from the top of its parent.
 * The sheet can be collapsed to its peek height, expanded, and optionally hidden.
 * */
public class TopSheetBehavior<V extends View>  extends CoordinatorLayout.Behavior<V> {

    /**
     * onSlide gets the offset from dispatchSlide. Its Boolean is true when the last stable state
     * was collapsed, which means the sheet is being opened.
     */
    public static abstract class TopSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset, Boolean isOpening);
    }

    /**
     * Only the state code is stored after the parent's saved state. The parcel constructor reads
     * it in the same order writeToParcel writes it.
     */
    protected static class SavedState extends AbsSavedState {

        final int state;

        public SavedState(@NonNull Parcel source, ClassLoader loader) {
            super(source, loader);
            this.state = source.readInt();
        }

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(
                        new ParcelableCompatCreatorCallbacks<SavedState>() {
                            @Override
                            public SavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
                                return new SavedState(in, loader);
                            }

                            @NonNull
                            @Override
                            public SavedState[] newArray(int size) {
                                return new SavedState[size];
                            }
                        });
    }

    /**
     * setState accepts only COLLAPSED, EXPANDED and HIDDEN. DRAGGING and SETTLING are set
     * internally.
     */
    private static final int STATE_DRAGGING = 1;

    private static final int STATE_SETTLING = 2;

    private static final int STATE_EXPANDED = 3;

    private static final int STATE_COLLAPSED = 4;

    private static final int STATE_HIDDEN = 5;

    /**
     * The projected distance past the collapsed position, as a fraction of peekHeight, that must
     * be exceeded for a release to hide the sheet.
     */
    private static final float HIDE_THRESHOLD = 0.5f;

    private int state = STATE_COLLAPSED;

    /**
     * Changes only to COLLAPSED or EXPANDED, so it keeps the last resting position through drags
     * and settles.
     */
    int lastStableState = STATE_COLLAPSED;

    private ViewDragHelper viewDragHelper;

    @Nullable
    private TopSheetCallback callback;

    /**
     * Set when a down event lands outside both the sheet and its scrolling child. The whole
     * gesture is then ignored until up or cancel.
     */
    private boolean ignoreEvents;

    /**
     * Set only when a gesture starts on the scrolling child, and reset to INVALID_POINTER_ID on
     * up, cancel and tracker release.
     */
    private int activePointerId;

    /**
     * Down position used to test whether a move has passed the drag helper's touch slop.
     */
    private int initialY;

    private boolean touchingScrollingChild;

    /**
     * Null until the first layout, which setState uses to detect a view that has not been laid
     * out.
     */
    private WeakReference<V> viewRef;

    private int peekHeight;

    /**
     * The sign of the last nested scroll step decides which way onStopNestedScroll settles.
     */
    private int lastNestedScrollDy;

    private WeakReference<View> nestedScrollingChildRef;

    /**
     * Top position when collapsed. A 400 px sheet with a 100 px peek gives -300, and a 0 px peek
     * gives -400.
     */
    private int collapsedOffset;

    private int expandedOffset;

    private int parentHeight;

    private boolean skipCollapsed;

    private boolean hideable;

    /**
     * Set by onNestedPreScroll so onStopNestedScroll settles only after real nested movement.
     */
    private boolean nestedScrolled;

    private float maximumVelocity;

    /**
     * Obtained lazily on touch and recycled by releaseVelocityTracker.
     */
    private VelocityTracker velocityTracker;

    public TopSheetBehavior() {}

    /**
     * Reads the Material BottomSheetBehavior layout attributes, so the sheet uses the same XML
     * attributes as a bottom sheet, with defaults of 0, false and false.
     */
    public TopSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);

        setPeekHeight(a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0));
        setHideable(a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false));
        setSkipCollapsed(a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false));

        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @NonNull
    public static <V extends View> TopSheetBehavior<V> from(@NonNull V view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        //noinspection unchecked
        return (TopSheetBehavior<V>) behavior;
    }

    /**
     * Reposts itself on each animation frame while the helper keeps settling, then commits the
     * target state once motion stops or the helper is gone.
     */
    private class SettleRunnable implements Runnable {

        private final View view;

        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }

    }

    /**
     * Units of 1000 give pixels per second, capped at the scaled maximum fling velocity. The value
     * is read for the active pointer only.
     */
    private float getYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
    }

    private void releaseVelocityTracker() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A sheet whose top is still below the collapsed position never hides.
     */
    private boolean shouldHide(View child, float yvel) {
        if (child.getTop() > collapsedOffset) {
            return false;
        }
        // Projects the top using the velocity. With top -300, collapsedOffset -300, yvel -1000 and
        // peekHeight 100, newTop is -400 and the ratio is 1.0, which is above 0.5, so the sheet
        // hides. With peekHeight 0, the float division gives infinity or NaN instead of throwing.
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        return Math.abs(newTop - collapsedOffset) / (float) peekHeight > HIDE_THRESHOLD;
    }

    @Override
    public boolean onLayoutChild(
            @NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }

        // Captured before the parent's layout resets the position, so a drag or settle in progress
        // can keep its place.
        int savedTop = child.getTop();
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);

        parentHeight = parent.getHeight();
        // expandedOffset is fixed at 0. The offsets below are applied as deltas from the position
        // where the parent laid the child out.
        collapsedOffset = Math.max(-child.getHeight(), -(child.getHeight() - peekHeight));
        expandedOffset = 0;

        // Offset the child as requested
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, expandedOffset);
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, -child.getHeight());
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        // The helper is created once and reused on later layouts.
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        // Searched again on each layout, so a scrolling child added later is picked up.
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = MotionEventCompat.getActionMasked(event);
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture discards samples from the previous one before anything is recorded.
            releaseVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                this.initialY = (int) event.getY();
                View scroll = nestedScrollingChildRef.get();
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchingScrollingChild = true;
                }
                // Gestures that start on the scrolling child, or inside the sheet, are kept. Only
                // downs outside both are ignored.
                ignoreEvents =
                        activePointerId == MotionEvent.INVALID_POINTER_ID
                                && !parent.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        if (!ignoreEvents && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // We have to handle cases that the viewDragHelper does not capture the sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        View scroll = nestedScrollingChildRef.get();
        // Intercepts a move past the touch slop that falls outside the scrolling content while no
        // drag is running, so the sheet can still be captured when it is not the topmost child.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents
                && state != STATE_DRAGGING && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(
            @NonNull CoordinatorLayout parent, @NonNull V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = MotionEventCompat.getActionMasked(event);
        // While a drag is already in progress, a new down is consumed without being passed to the
        // helper.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (viewDragHelper != null) {
            viewDragHelper.processTouchEvent(event);
            // Record the velocity
            if (action == MotionEvent.ACTION_DOWN) {
                releaseVelocityTracker();
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
            // to capture the sheet in case it is not captured and the touch slop is passed.
            if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
                if (Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
                    viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
                }
            }
        }
        // Consumes the event unless the gesture was marked ignored.
        return !ignoreEvents;
    }

    @Override
    public boolean onNestedPreFling(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View directTargetChild,
            float velocityX,
            float velocityY) {
        // Claims flings from the scrolling child unless the sheet is expanded, so the content does
        // not fling while the sheet is partly open. When expanded, the super implementation
        // decides.
        return (directTargetChild == nestedScrollingChildRef.get())
                && (state != STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child,
                directTargetChild, velocityX, velocityY));
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes) {
        // Resets the tracking that onStopNestedScroll relies on at the start of each nested
        // scroll.
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        // Only vertical nested scrolling is handled
        return (axes & 2) != 0;
    }

    @Override
    public void onNestedPreScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed) {
        // Scrolls from any view other than the remembered scrolling child are left untouched.
        if (target != nestedScrollingChildRef.get()) {
            return;
        }

        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        if (dy > 0) { // Upward
            // Allow smooth scrolling but only to the boundary of the collapsed/expanded states.
            if (!ViewCompat.canScrollVertically(target, 1)) {
                if (newTop >= collapsedOffset || hideable) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                } else {
                    // Consumes only the distance to the collapsed position. With currentTop -280,
                    // collapsedOffset -300 and dy 50, 20 px are consumed and the top ends at -300.
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                }
            }
        } else if (dy < 0) { // Downward
            // A downward step is clamped at the expanded position. With currentTop -20 and dy -50,
            // consumed is -20 and the sheet moves 20 px down to 0.
            if (newTop >= expandedOffset) {
                consumed[1] = currentTop - expandedOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        }
        dispatchSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View target) {
        // A sheet already at the expanded position just records EXPANDED, without settling.
        if (child.getTop() == expandedOffset) {
            setStateInternal(STATE_EXPANDED);
        } else if (target == nestedScrollingChildRef.get() && nestedScrolled) {
            int top;
            int targetState;
            // A non-negative last step hides the sheet or collapses it. Only a zero last step with
            // the top nearer to expanded expands it, and a negative step always expands.
            if (lastNestedScrollDy >= 0) {
                if (hideable && shouldHide(child, getYVelocity())) {
                    top = -child.getHeight();
                    targetState = STATE_HIDDEN;
                } else {
                    int currentTop = child.getTop();

                    if (lastNestedScrollDy == 0 && (Math.abs(currentTop - collapsedOffset) >
                            Math.abs(currentTop - expandedOffset))) {
                        top = expandedOffset;
                        targetState = STATE_EXPANDED;
                    } else {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    }
                }
            } else {
                top = expandedOffset;
                targetState = STATE_EXPANDED;
            }

            // The runnable is posted only when the helper reports that movement is needed.
            // Otherwise the target state is applied at once.
            if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
            } else {
                setStateInternal(targetState);
            }
            nestedScrolled = false;
        }
    }

    @Override
    public void onRestoreInstanceState(
            @NonNull CoordinatorLayout parent, @NonNull V child, @NonNull Parcelable state) {
        // The cast assumes the Parcelable came from onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        // Intermediate states are restored as collapsed state
        if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            this.state = STATE_COLLAPSED;
        } else {
            this.state = ss.state;
        }
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // Only the state code is saved. Offsets are recomputed on the next layout.
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * Before layout, only the three stable states are stored. Other values are dropped without an
     * error.
     */
    public final void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (viewRef == null) {
            // The view is not laid out yet; just store the requested state.
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || (hideable
                    && state == STATE_HIDDEN)) {
                this.state = state;
            }
            return;
        }
        V child = viewRef.get();
        if (child == null) {
            return;
        }
        int top;
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == STATE_EXPANDED) {
            top = expandedOffset;
        } else if (hideable && state == STATE_HIDDEN) {
            top = -child.getHeight();
        } else {
            // After layout, a state other than COLLAPSED, EXPANDED, or HIDDEN with hideable set
            // throws IllegalArgumentException.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + state);
        }
        // SETTLING is set before the slide starts. The runnable posted afterwards commits the
        // requested state.
        setStateInternal(STATE_SETTLING);
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        }
    }

    public final int getState() {
        return state;
    }

    private void setStateInternal(int state) {
        // The last stable state is updated even when the state itself has not changed. The
        // callback fires only on a real change.
        if (state == STATE_COLLAPSED || state == STATE_EXPANDED) {
            lastStableState = state;
        }
        if (this.state == state) {
            return;
        }
        this.state = state;
        View bottomSheet = viewRef.get();
        if (bottomSheet != null && callback != null) {
            callback.onStateChanged(bottomSheet, state);
        }
    }

    private void dispatchSlide(int top) {
        V sheet = viewRef.get();
        if (sheet != null && callback != null) {
            // true when the last stable state was collapsed, so it is passed as the isOpening
            // flag.
            Boolean isExpanded = lastStableState == STATE_COLLAPSED;
            // Above the collapsed position the offset is scaled by peekHeight and is negative, so
            // the hidden top of -400 gives -1.0. Between collapsed and expanded it runs from 0 to
            // 1, so a top of -150 with collapsedOffset -300 gives 0.5.
            if (top < collapsedOffset) {
                callback.onSlide(sheet, (float) (top - collapsedOffset) / peekHeight, isExpanded);
            } else {
                callback.onSlide(sheet, (float) (top - collapsedOffset) /
                        (expandedOffset - collapsedOffset), isExpanded);
            }
        }
    }

    static int clamp(int value, int min, int max) {
        // For example, clamp(-500, -300, 0) returns -300 and clamp(20, -300, 0) returns 0.
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Depth-first search that returns the view itself or the first NestedScrollingChild among its
     * descendants, or null when there is none.
     */
    private View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    public final void setPeekHeight(int peekHeight) {
        // Negative values become 0. The collapsed offset is recomputed only when a laid-out view
        // exists, and otherwise the next layout computes it.
        this.peekHeight = Math.max(0, peekHeight);
        // Recompute the collapsed offset once the sheet has been laid out
        if(viewRef != null && viewRef.get() != null){
            collapsedOffset = Math.max(-viewRef.get().getHeight(),
                    -(viewRef.get().getHeight() - this.peekHeight));
        }
    }

    /**
     * Connects the helper to this behavior: it decides capture, reports movement through
     * dispatchSlide and picks the settle target on release.
     */
    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Refuses capture during an existing drag and for gestures that started on the
            // scrolling child, which nested scrolling handles instead.
            if (state == STATE_DRAGGING) {
                return false;
            }
            if (touchingScrollingChild) {
                return false;
            }
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef.get();
                if (scroll != null && ViewCompat.canScrollVertically(scroll, -1)) {
                    // Let the content scroll up
                    return false;
                }
            }
            // Only the sheet view itself can be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // 1 is the drag helper's dragging state
            if (state == 1) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top;
            int targetState;
            // A downward velocity always expands, and this test comes before the hide test.
            if (yvel > 0) {
                top = expandedOffset;
                targetState = STATE_EXPANDED;
            } else if (hideable && shouldHide(releasedChild, yvel)) {
                top = -viewRef.get().getHeight();
                targetState = STATE_HIDDEN;
            } else if (yvel == 0.f) {
                int currentTop = releasedChild.getTop();
                if (Math.abs(currentTop - collapsedOffset) > Math.abs(currentTop - expandedOffset)) {
                    top = expandedOffset;
                    targetState = STATE_EXPANDED;
                } else {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                }
            } else {
                top = collapsedOffset;
                targetState = STATE_COLLAPSED;
            }
            if (viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild,
                        new SettleRunnable(releasedChild, targetState));
            } else {
                setStateInternal(targetState);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The lower bound is the fully hidden top when hideable and the collapsed top
            // otherwise, so a 400 px sheet with a 100 px peek moves within -300 to 0.
            return clamp(top, hideable ? -child.getHeight() : collapsedOffset, expandedOffset);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returning the current left locks horizontal movement.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // With a 400 px sheet and a 100 px peek, the range is 400 when hideable and 300
            // otherwise.
            if (hideable) {
                return child.getHeight();
            }
            return expandedOffset - collapsedOffset;
        }
    };
    /**
     * Scales the release velocity into a projected distance for shouldHide, so -1000 px/s moves
     * the projected top by -100 px.
     */
    private static final float HIDE_FRICTION = 0.1f;

}
