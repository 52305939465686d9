/*
 * Lays out its children at the top padding and slides the second one, the panel, vertically over
 * the first. onMeasure marks child index 1 slideable and enables sliding; onLayout shifts the
 * panel up by slideOffset times slideRange, its height minus a 68dp strip that stays visible.
 * PanelDragCallback updates slideOffset during drags and settles, the touch handlers capture drags
 * and turn taps into expand or collapse, and the open state is saved and restored. While
 * firstLayout is set, expand and collapse only set isOpen, and the next layout places the panel
 * from it without animating.
 */
package com.quavivik.cover.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class SlidingDownPanelLayout extends ViewGroup
{
    private static final String TAG = SlidingDownPanelLayout.class.getSimpleName();

    /**
     * Height in pixels of the strip above the panel's top edge where shadowDrawable is drawn.
     */
    private int shadowHeight;

    private Drawable shadowDrawable;
    private int scrimColor = 0x99000000;

    private final Paint scrimPaint = new Paint();

    final ViewDragHelper dragHelper;

    /**
     * Touch target for starting drags and taps; when null the whole panel is used.
     */
    private View dragView;

    /**
     * Pixels of the panel left showing when collapsed: at offset 1 its bottom sits this far below
     * the top padding.
     */
    private int panelHeight;

    /**
     * Open flag set by the drag callback, expand, collapse and restore; onLayout reads it while
     * firstLayout is set.
     */
    boolean isOpen;

    /**
     * Stays 0 in this class, so the anchored position and the expanded position coincide.
     */
    private float anchorOffset = 0;

    /**
     * True until a layout places the children; set again on attach, detach and height change so
     * the next layout re-places the panel from isOpen.
     */
    private boolean firstLayout = true;

    private final Rect tmpRect = new Rect();

    PanelListener panelListener;

    /**
     * 0 when the panel top is at the top padding (expanded), 1 when pulled up by slideRange
     * (collapsed).
     */
    float slideOffset;

    int slideRange;

    View slideableView;

    /**
     * Whether the current gesture began on the touch target; only then may the drag helper
     * intercept.
     */
    private boolean interceptSlide;

    private boolean sliding;

    private float initialMotionX;

    private float initialMotionY;

    private int touchSlop;

    /**
     * Set when a gesture turns horizontal; blocks capture and interception until the next
     * ACTION_DOWN.
     */
    boolean unableToDrag;

    /**
     * True only when the last measure found a non-GONE child at index 1.
     */
    private boolean canSlide;

    private boolean enabled;

    public SlidingDownPanelLayout(Context context)
    {
        this(context, null);
    }

    public SlidingDownPanelLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlidingDownPanelLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Adding 0.5 rounds to the nearest pixel: at density 1.5 the peek height is 102 px and the
        // shadow 6 px.
        final float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (68 * density + 0.5f);
        shadowHeight = (int) (4 * density + 0.5f);

        // ViewGroup skips draw by default; this is needed for drawShadow to run.
        setWillNotDraw(false);

        // Sensitivity 0.5 doubles the helper's touch slop relative to touchSlop, which is why the
        // touch code uses both values.
        dragHelper = ViewDragHelper.create(this, 0.5f, new PanelDragCallback(this));
        // Release velocities under 400dp per second count as zero, so a slow upward release
        // settles expanded.
        dragHelper.setMinVelocity(density * 400);

        canSlide = true;
        enabled = true;

        scrimColor = 0x99000000;
        invalidate();

        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
    }

    /**
     * Before the first layout it only sets isOpen, leaving placement to onLayout; afterwards it
     * animates and sets isOpen only if the slide started. isOpen becomes true for any target
     * offset.
     */
    private boolean slideToOffset(float slideOffset)
    {
        if (!firstLayout && !smoothSlideTo(slideOffset))
        {
            return false;
        }
        else
        {
            isOpen = true;
            return true;
        }
    }

    private boolean isPointInView(int x, int y)
    {
        boolean result = false;
        // The point is in this layout's coordinates, so both origins are taken on screen: with
        // this layout at screen y 100 and touch y 50, the test uses 150.
        View touch = dragView != null ? dragView : slideableView;
        if (touch != null)
        {
            int[] coord = new int[2];
            touch.getLocationOnScreen(coord);
            int[] parentLocation = new int[2];
            getLocationOnScreen(parentLocation);
            int screenX = parentLocation[0] + x;
            int screenY = parentLocation[1] + y;
            result = screenX >= coord[0] && screenX < coord[0] + touch.getWidth() && screenY >= coord[1] && screenY < coord[1] + touch.getHeight();
        }

        return result;
    }

    private boolean smoothSlideTo(float slideOffset)
    {
        if (!canSlide)
        {
            // Nothing to do.
            return false;
        }

        // Offset to top: padding 0, range 400, offset 1 gives top -400.
        int panelTop = (int) (getPaddingTop() - (slideOffset * slideRange));
        // The helper returns false when the panel is already at the target, so nothing is shown or
        // redrawn then.
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), panelTop))
        {

            showHiddenChildren();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    /**
     * Only the expanded transition reaches the listener; every transition sends an accessibility
     * event.
     */
    final void dispatchPanelExpanded()
    {
        if (panelListener != null)
        {
            panelListener.onPanelExpanded();
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    public final void setDragView(View dragView)
    {
        this.dragView = dragView;
    }

    public final void setPanelListener(PanelListener listener)
    {
        panelListener = listener;
    }

    final void dispatchPanelCollapsed()
    {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    final void dispatchPanelAnchored()
    {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public void computeScroll()
    {
        // Advances the settle one frame; if a remeasure turned sliding off mid-animation the
        // helper is aborted instead of posting another frame.
        if (dragHelper.continueSettling(true))
        {
            if (!canSlide)
            {
                dragHelper.abort();
                return;
            }

            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Only child 0 is tested: it becomes INVISIBLE when its padding-clamped bounds lie inside an
     * opaque panel, and VISIBLE otherwise.
     */
    final void hideOverlappedChildren()
    {
        if (getChildCount() == 0)
        {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getWidth() - getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getHeight() - getPaddingBottom();

        int panelLeft = 0;
        int panelRight = 0;
        int panelTop = 0;
        int panelBottom = 0;

        // Without an opaque panel the test rectangle stays 0,0,0,0, so a child 0 with any visible
        // area stays VISIBLE.
        if (slideableView != null && hasOpaqueBackground(slideableView))
        {
            panelLeft = slideableView.getLeft();
            panelRight = slideableView.getRight();
            panelTop = slideableView.getTop();
            panelBottom = slideableView.getBottom();
        }

        final View child = getChildAt(0);
        final int clampedChildLeft = Math.max(paddingLeft, child.getLeft());
        final int clampedChildTop = Math.max(paddingTop, child.getTop());
        final int clampedChildRight = Math.min(paddingRight, child.getRight());
        final int clampedChildBottom = Math.min(paddingBottom, child.getBottom());

        final int hidden;
        if (clampedChildLeft >= panelLeft && clampedChildTop >= panelTop && clampedChildRight <= panelRight && clampedChildBottom <= panelBottom)
        {
            hidden = INVISIBLE;
        }
        else
        {
            hidden = VISIBLE;
        }
        child.setVisibility(hidden);
    }

    private static boolean hasOpaqueBackground(View v)
    {
        final Drawable bg = v.getBackground();
        if (bg != null)
        {
            return bg.getOpacity() == PixelFormat.OPAQUE;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        if (slideableView != null)
        {
            drawShadow(canvas);
        }
    }

    private void drawShadow(Canvas c)
    {
        final View child = slideableView;

        int right = child.getRight();
        int shadowTop = child.getTop() - shadowHeight;
        int shadowBottom = child.getTop();
        int left = child.getLeft();

        if (shadowDrawable != null)
        {
            shadowDrawable.setBounds(left, shadowTop, right, shadowBottom);
            shadowDrawable.draw(c);
        }
    }

    final void showHiddenChildren()
    {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = getChildAt(i);
            if (child.getVisibility() == INVISIBLE)
            {
                child.setVisibility(VISIBLE);
            }
        }
    }

    public final boolean collapsePanel()
    {
        // Before the first layout only isOpen is cleared, so the next layout places the panel at
        // offset 1.
        if (!firstLayout && !smoothSlideTo(1.0f))
        {
            return false;
        }

        isOpen = false;
        return true;
    }

    public final boolean expandPanel()
    {
        // Makes child 1 VISIBLE and requests layout so measure marks it slideable; if it was GONE,
        // canSlide stays false until that measure, so after the first layout the slide below
        // returns false.
        if (!(getChildCount() >= 2 && getChildAt(1).getVisibility() == VISIBLE))
        {
            if (getChildCount() >= 2)
            {
                getChildAt(1).setVisibility(VISIBLE);
                requestLayout();
            }
        }

        return slideToOffset(0);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public final boolean isPanelFullyOpen()
    {
        // Before the first layout only the flag is known; afterwards the offset must be exactly 0.
        return firstLayout && isOpen || !firstLayout && canSlide && slideOffset == 0.0f;
    }

    public final boolean isAnchored()
    {
        // The anchor is truncated to whole pixels and divided back: anchorOffset 0.3 and range 415
        // give 124 px, offset 0.2988. With range 0 the quotient is NaN and the result false.
        int anchoredPos = (int) (anchorOffset * slideRange);
        return !firstLayout && canSlide && slideOffset == (float) anchoredPos / slideRange;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean intercepted = false;
        int action = MotionEventCompat.getActionMasked(ev);

        // After a horizontal gesture set unableToDrag, events go to super until the next
        // ACTION_DOWN resets it.
        if (!canSlide || !enabled || unableToDrag && action != MotionEvent.ACTION_DOWN)
        {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
        {
            dragHelper.cancel();
            return false;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                unableToDrag = false;
                initialMotionX = x;
                initialMotionY = y;
                // Intercepting a down on the touch target sends the whole gesture to onTouchEvent
                // rather than to the children under it.
                interceptSlide = isPointInView((int) x, (int) y);
                if (interceptSlide && !sliding)
                {
                    intercepted = true;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                final float adx = Math.abs(x - initialMotionX);
                final float ady = Math.abs(y - initialMotionY);
                final int slop = dragHelper.getTouchSlop();

                if (sliding)
                {
                    if (adx > touchSlop && ady < touchSlop)
                    {
                        return super.onInterceptTouchEvent(ev);
                    }
                    else if (ady > touchSlop)
                    {
                        intercepted = interceptSlide;
                    }
                }

                // A move past the helper's slop that is more sideways than vertical gives up the
                // gesture: from (100,100) to (140,120) with slop 16, ady 20 and adx 40 stop it.
                if (ady > slop && adx > ady)
                {
                    dragHelper.cancel();
                    unableToDrag = true;
                    return false;
                }

                break;
            }
        }

        // Even without intercepting at the down, the helper may take over once a vertical drag
        // starts on the target.
        intercepted = interceptSlide && dragHelper.shouldInterceptTouchEvent(ev) || intercepted;
        return intercepted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        final int childCount = getChildCount();

        if (firstLayout)
        {
            // Open and slidable starts expanded at offset 0, anything else collapsed at 1.
            slideOffset = canSlide && isOpen ? 0.f : 1.f;
        }

        for (int i = 0; i < childCount; i++)
        {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE)
            {
                continue;
            }

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int childHeight = child.getMeasuredHeight();

            int childTop = paddingTop;

            if (lp.isSlideable)
            {
                final int range = childHeight - panelHeight;
                slideRange = range;
                // Padding 0, panel 600, peek 136: range 464; offset 1 puts the panel at -464..136,
                // offset 0 at 0..600.
                childTop = (int) (paddingTop - (slideOffset * slideRange));
            }

            child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + childHeight);
        }

        if (firstLayout)
        {
            // Hiding child 0 is checked here only on the first layout; later the drag callback
            // runs it when the panel stops open.
            hideOverlappedChildren();
        }

        firstLayout = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children get the height inside vertical padding but the full width spec size.
        final int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();

        int panelHeight = this.panelHeight;

        final int childCount = getChildCount();

        if (childCount > 2)
        {
            Log.e(TAG, "onMeasure: More than two child views are not supported.");
        }
        else if (childCount == 2)
        {
            getChildAt(1).getVisibility();
        }

        // Sliding is reset on each measure so it stays off when child 1 is missing or GONE.
        slideableView = null;

        canSlide = false;

        for (int i = 0; i < childCount; i++)
        {
            final View child = getChildAt(i);

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE)
            {
                lp.isVisibleChild = false;
                continue;
            }

            if (i == 1)
            {
                lp.isSlideable = true;
                lp.isVisibleChild = true;
                slideableView = child;
                canSlide = true;
            }

            final int childWidthSpec;
            // WRAP_CONTENT becomes AT_MOST the available size, MATCH_PARENT EXACTLY that size, and
            // a fixed size EXACTLY itself; height follows the same rule.
            if (lp.width == LayoutParams.WRAP_CONTENT)
            {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            }
            else
                if (lp.width == LayoutParams.MATCH_PARENT)
                {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                }
                else
                {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                }

            int childHeightSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT)
            {
                childHeightSpec = MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.AT_MOST);
            }
            else
                if (lp.height == LayoutParams.MATCH_PARENT)
                {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY);
                }
                else
                {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }

            child.measure(childWidthSpec, childHeightSpec);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // A saved fully-shown panel goes to offset 0 through expandPanel, and otherwise to offset
        // 1. isOpen is then set from the saved value.
        if (ss.isOpen)
        {
            expandPanel();
        }
        else
        {
            collapsePanel();
        }
        isOpen = ss.isOpen;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // With a panel present the real position decides; otherwise the flag is kept.
        ss.isOpen = canSlide ? isPanelFullyOpen() : isOpen;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new height changes slideRange, so the next layout re-places the panel from isOpen; an
        // offset between 0 and 1 is not kept.
        if (h != oldh)
        {
            firstLayout = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!canSlide || !enabled)
        {
            return super.onTouchEvent(ev);
        }

        final int action = ev.getAction();

        // Every event goes to the helper first so it can capture and move the panel.
        dragHelper.processTouchEvent(ev);

        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                final float x = ev.getX();
                final float y = ev.getY();
                initialMotionX = x;
                initialMotionY = y;
                if (!isPointInView((int) x, (int) y))
                {
                    // Returning false on a down outside the target leaves the rest of the gesture
                    // to other views.
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                final float x = ev.getX();
                final float y = ev.getY();
                final float dx = x - initialMotionX;
                final float dy = y - initialMotionY;
                final int slop = dragHelper.getTouchSlop();

                // A tap is an up within the helper's slop of the down and still on the target:
                // slop 16, moved (10,10), 200 < 256 counts.
                if (dx * dx + dy * dy < slop * slop && isPointInView((int) x, (int) y))
                {
                    View touch = dragView != null ? dragView : slideableView;
                    touch.playSoundEffect(SoundEffectConstants.CLICK);

                    // Open or anchored collapses; otherwise it slides to anchorOffset, which is 0
                    // here, meaning fully expanded.
                    if (isPanelFullyOpen() || isAnchored())
                    {
                        collapsePanel();
                    }
                    else
                    {
                        slideToOffset(anchorOffset);
                    }

                }
                break;
            }
        }
        return true;
    }

    @Override
    public void requestChildFocus(View child, View focused)
    {
        super.requestChildFocus(child, focused);
        // Without sliding and outside touch mode, focus moving into the panel counts as open.
        if (!isInTouchMode() && !canSlide)
        {
            isOpen = child == slideableView;
        }
    }

    /**
     * Margin params plus two flags onMeasure sets: isSlideable for the panel, and isVisibleChild,
     * cleared for GONE children and set for the panel.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams
    {
        private static final int[] ATTRS = new int[] {android.R.attr.layout_weight };

        boolean isVisibleChild;
        boolean isSlideable;

        public LayoutParams()
        {
            super(MATCH_PARENT, MATCH_PARENT);
        }
        public LayoutParams(Context src, AttributeSet params) {
            super(src, params);

            TypedArray typedArray = src.obtainStyledAttributes(params, ATTRS);
            typedArray.recycle();
        }
        public LayoutParams(ViewGroup.LayoutParams params)
        {
            super(params);
        }
        public LayoutParams(ViewGroup.MarginLayoutParams params)
        {
            super(params);
        }
    }

    /**
     * Adds the open flag to the view state, written as an int 1 or 0 after the superclass state.
     */
    static class SavedState extends View.BaseSavedState
    {
        boolean isOpen;

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: superclass state, then the flag.
            this.isOpen = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(this.isOpen ? 1 : 0);
        }
    }
}
