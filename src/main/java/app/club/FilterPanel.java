/*
 * Slides a filter panel in from the right over a card grid and fills it with the choices for
 * whichever filter cell the user tapped. bindFilter gives each filter cell a click handler that
 * runs onClickAction and then selectFilter. selectFilter decides whether to refill, open, close or
 * clear, based on the cell's filterState and on which filter's choices are loaded (gridState).
 * showItems fills either the position picker or a GridView adapter. Picking a choice records it on
 * the filter, runs onClearAction, marks the filter CHOSEN and slides the panel shut. isAnimating,
 * isOpen and gridState are shared across these calls, and selectFilter ignores taps while an
 * animation runs.
 */
package app.club;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solvenix.dogefut23.mycards.FilterGridState;
import com.solvenix.dogefut23.mycards.FilterState;
import com.smoqgames.belvelin23.R;

import app.nav.AnimatorEndListener;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;
import java.util.Map;

public class FilterPanel {
    private View parentView;
    private ViewGroup filterContainer;
    private GridView gridView;
    private GridView filterGridView;
    private ViewGroup positionsView;
    private Activity activity;
    /**
     * Tells which filter's choices are in the panel now; selectFilter compares it with the tapped
     * filter's grid state to decide whether showItems must refill. EMPTY means nothing is loaded.
     */
    private FilterGridState gridState = FilterGridState.EMPTY;
    /**
     * Set when a slide starts and cleared only by endListener. The listener used at the
     * close-refill-reopen step does not clear it, so taps stay blocked until the reopening slide
     * ends.
     */
    private boolean isAnimating;
    /**
     * Set at the start of a slide, not its end, so during an animation it already holds the target
     * position.
     */
    private boolean isOpen;
    private Runnable onClickAction;
    private Runnable onClearAction;

    /**
     * Default end listener; clearing isAnimating lets selectFilter accept taps again.
     */
    private Animator.AnimatorListener endListener = new AnimatorEndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
        }
    };

    /**
     * Only looks up the views inside parentView; nothing moves until a slide or moveOffscreen is
     * called.
     */
    public FilterPanel(Activity activity, View parentView, Runnable onClearAction, Runnable onClickAction) {
        this.activity = activity;
        gridView = parentView.findViewById(R.id.gridview);
        filterGridView = parentView.findViewById(R.id.grid_view_filter);
        filterContainer = parentView.findViewById(R.id.grid_container_filters);

        this.parentView = parentView;

        this.onClearAction = onClearAction;
        this.onClickAction = onClickAction;

        positionsView = parentView.findViewById(R.id.positions_view);
    }

    private void slide(boolean open) {
        animateSlide(open, endListener);
    }

    /**
     * Records the target state first, then runs both 500 ms animations with one listener for the
     * end. With a parent width of 1080, opening moves the grid 0 to -1080 and the filter container
     * 1080 to 0; closing runs the reverse. The animated property is the one named by the decoded
     * string.
     */
    private void animateSlide(boolean open, Animator.AnimatorListener listener) {
        isOpen = open;
        isAnimating = true;

        // The card grid and the filter panel move together by the parent's width.
        int parentWidth = parentView.getWidth();
        int baseValue = (open) ? 0 : -parentWidth;
        int targetValue = (open) ? -parentWidth : 0;

        ObjectAnimator gridAnimation = ObjectAnimator
                .ofFloat(gridView, StringDecoder.decode(new byte[]{}), baseValue, targetValue);
        ObjectAnimator filterAnimation = ObjectAnimator
                .ofFloat(filterContainer, StringDecoder.decode(new byte[]{}), baseValue + parentWidth,
                        targetValue + parentWidth);

        AnimatorSet set = new AnimatorSet();
        gridAnimation.setDuration(500);
        filterAnimation.setDuration(500);

        if (open) {
            set.playTogether(gridAnimation, filterAnimation);
        } else {
            set.playTogether(filterAnimation, gridAnimation);
        }

        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(listener);
        set.start();
    }

    /**
     * Waits for the next global layout of filterContainer, so the slide starts only after the
     * views changed by showItems are laid out. The laidOut flag and the removal of the listener
     * make it fire once.
     */
    private void slideAfterLayout(final boolean open) {
        filterContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    boolean laidOut = false;

                    @Override
                    public void onGlobalLayout() {
                        if (!laidOut) {
                            laidOut = true;
                            filterContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            slide(open);
                        }
                    }
                });
    }

    /**
     * Remembers this filter's grid as loaded, then shows either the fixed position picker or the
     * generic grid, hiding the other.
     */
    private void showItems(final FilterCellBinder filter, ItemSource source) {
        gridState = filter.getGridState();
        if (filter instanceof PositionFilterHolder) {
            filterGridView.setVisibility(View.GONE);
            positionsView.setVisibility(View.VISIBLE);
            positionsView.requestLayout();
            Map<Integer, String> labels = PositionFilterHolder.getPositionLabels();

            // Each key is a view id inside positionsView, and its label is the value handed to
            // selectValue. Every call replaces the listeners, so they act on the latest filter.
            for (final int positionId : labels.keySet()) {
                View view = positionsView.findViewById(positionId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter.selectValue(labels.get(positionId));
                        onClearAction.run();
                        filter.filterState = FilterState.CHOSEN;
                        slide(false);
                    }
                });
            }

        } else {
            positionsView.setVisibility(View.GONE);
            filterGridView.setVisibility(View.VISIBLE);
            ViewUtils te = new ViewUtils(activity);
            te.pxToDp(activity, parentView.getWidth());

            int columnCount = te.getGridColumnCount();
            // The grid gets one column more than ViewUtils reports, so a count of 3 gives 4
            // columns.
            filterGridView.setNumColumns(columnCount + 1);
            List<FilterCell> items = source.getItems();
            FilterGridAdapter listAdapter = new FilterGridAdapter(activity, items, filterGridView, filter);
            filterGridView.setAdapter(listAdapter);

            // A tap on a cell picks its value, runs onClearAction, marks the filter CHOSEN and
            // closes the panel, the same steps the position views take.
            filterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    FilterCell po = (FilterCell) parent.getItemAtPosition(position);
                    filter.selectValue(po.value);
                    onClearAction.run();
                    filter.filterState = FilterState.CHOSEN;
                    slide(false);
                }
            });
        }

    }

    /**
     * Taps that arrive while a slide is running are dropped here, after onClickAction has already
     * run in bindFilter.
     */
    private <T> void selectFilter(final FilterCellBinder<T> filter, final ItemSource<T> source) {
        if (isAnimating) {
            return;
        }
        if (filter.filterState == FilterState.EMPTY) {
            // Another filter's grid is showing: close it, refill, then open again.
            if (isOpen && this.gridState != filter.getGridState()) {
                // Closes first and refills only in the end callback, so the old choices stay
                // visible while they slide away. The reopen then waits for layout.
                animateSlide(false, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showItems(filter, source);
                        slideAfterLayout(true);
                    }
                });
            } else if (!isOpen && this.gridState != filter.getGridState()) {
                // The panel is closed and holds another filter's choices, or none: refill, then
                // open after layout.
                showItems(filter, source);
                slideAfterLayout(true);
            } else {
                // The panel already holds this filter's choices, so the tap just toggles it open
                // or closed without refilling.
                slide(!isOpen);
            }
        } else {
            // The filter already has a choice, so this tap clears it instead of opening the panel,
            // and closes the panel if it is showing.
            filter.filterState = FilterState.EMPTY;
            filter.clearSelection();
            onClearAction.run();
            if (isOpen) {
                slide(!isOpen);
            }
        }
    }

    /**
     * Must be called once per filter cell; each call replaces the click listener on the cell's
     * root view.
     */
    public <T> void bindFilter(final FilterCellBinder<T> filter, final ItemSource<T> source) {
        filter.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAction.run();
                selectFilter(filter, source);
            }
        });
    }

    /**
     * Forgets the loaded grid so the next tap refills, without moving the panel.
     */
    public void reset() {
        gridState = FilterGridState.EMPTY;
    }

    /**
     * Does nothing when closed. When open, it slides shut and forgets the loaded grid so the next
     * open refills.
     */
    public void hideIfOpen() {
        if (isOpen) {
            animateSlide(false, endListener);
            gridState = FilterGridState.EMPTY;
        }
    }

    /**
     * Puts the container one parent width to the right, the closed position that animateSlide
     * uses, at once and without changing isOpen or isAnimating.
     */
    public void moveOffscreen() {
        filterContainer.setTranslationX(parentView.getWidth());
    }

    /**
     * Called on every refill of the generic grid, so the choices reflect the source's current
     * items.
     */
    public interface ItemSource<T> {
        List<FilterCell<T>> getItems();
    }
}
