// Stand-in for WheelPicker (com.aigestudio.wheelpicker:WheelPicker, not served here), written for this app.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits in the middle with the neighbours above
 * and below it; dragging or flinging moves the wheel, which then snaps to the nearest item and,
 * if the item changed, tells the OnItemSelectedListener. Selecting by code does not call the
 * listener.
 */
public class WheelPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int itemSpace;

    private List data = new ArrayList();
    private OnItemSelectedListener listener;
    private int visibleItemCount = 7;
    private boolean cyclic;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = Color.BLACK;
    private boolean indicator;
    private int indicatorColor = 0xFFEE3333;
    private int indicatorSize;
    private boolean atmospheric;
    private boolean sameWidth;

    /** The item at the centre once the wheel is at rest. */
    private int currentPosition;
    /** How far the wheel has turned, in pixels: item i is centred at i * itemHeight. */
    private int scrollY;
    private boolean settling;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemSpace = dp(12);
        indicatorSize = dp(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
        // The position is kept where it fits in the new data, else moved to the last item.
        if (currentPosition > this.data.size() - 1) {
            currentPosition = Math.max(0, this.data.size() - 1);
        }
        stopAt(currentPosition);
        requestLayout();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        stopAt(currentPosition);
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The number of rows shown; an even count is made odd so one row sits in the middle. */
    public void setVisibleItemCount(int count) {
        // In this stub, a count of 1 or less gives a single row, unlike WheelPicker, which throws
        // an ArithmeticException for a visible item count below 2.
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        stopAt(currentPosition);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        stopAt(currentPosition);
        requestLayout();
    }

    /** Whether lines mark the top and bottom of the middle row. */
    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        invalidate();
    }

    /** Whether rows fade out towards the top and bottom edges. */
    public void setAtmospheric(boolean hasAtmospheric) {
        atmospheric = hasAtmospheric;
        invalidate();
    }

    /** Whether the width is measured from the first item only (all items as wide as it). */
    public void setSameWidth(boolean hasSameWidth) {
        sameWidth = hasSameWidth;
        requestLayout();
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent) + itemSpace);
    }

    private void stopAt(int position) {
        scroller.forceFinished(true);
        settling = false;
        scrollY = position * itemHeight();
        invalidate();
    }

    private String textAt(int index) {
        Object item = data.get(index);
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        if (!data.isEmpty()) {
            if (sameWidth) {
                textWidth = (int) Math.ceil(paint.measureText(textAt(0)));
            } else {
                for (int i = 0; i < data.size(); i++) {
                    textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(textAt(i))));
                }
            }
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = top + (bottom - top) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int size = data.size();
        if (size > 0) {
            float turned = scrollY / (float) itemHeight;
            int centreRow = Math.round(turned);
            int half = visibleItemCount / 2 + 1;
            canvas.save();
            canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
            for (int row = centreRow - half; row <= centreRow + half; row++) {
                int index = row;
                if (cyclic) {
                    index = ((row % size) + size) % size;
                } else if (row < 0 || row >= size) {
                    continue;
                }
                float distance = row - turned;
                float y = centerY + distance * itemHeight;
                paint.setColor(row == centreRow ? selectedItemTextColor : itemTextColor);
                if (atmospheric) {
                    float fade = 1f - Math.min(1f, Math.abs(distance) / (visibleItemCount / 2f + 1f));
                    paint.setAlpha((int) (Color.alpha(paint.getColor()) * fade));
                }
                canvas.drawText(textAt(index), centerX, y + baselineShift, paint);
            }
            canvas.restore();
        }
        if (indicator) {
            int color = paint.getColor();
            paint.setColor(indicatorColor);
            float lineTop = centerY - itemHeight / 2f;
            float lineBottom = centerY + itemHeight / 2f;
            canvas.drawRect(getPaddingLeft(), lineTop - indicatorSize, getWidth() - getPaddingRight(), lineTop, paint);
            canvas.drawRect(getPaddingLeft(), lineBottom, getWidth() - getPaddingRight(), lineBottom + indicatorSize, paint);
            paint.setColor(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                downY = lastY = event.getY();
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollY = clamp(scrollY + Math.round(lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                int target = scrollY;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollY, 0, (int) -velocity, 0, 0,
                            cyclic ? Integer.MIN_VALUE / 2 : minScroll(),
                            cyclic ? Integer.MAX_VALUE / 2 : maxScroll());
                    target = scroller.getFinalY();
                    scroller.forceFinished(true);
                } else if (!dragging) {
                    // A tap above or below the middle row moves the wheel to the row tapped.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = scrollY + Math.round((event.getY() - centerY) / itemHeight()) * itemHeight();
                    performClick();
                }
                settleTo(target);
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleTo(scrollY);
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    /** Scrolls to the item row nearest to target; computeScroll commits it when it stops. */
    private void settleTo(int target) {
        int itemHeight = itemHeight();
        int snapped = clamp(Math.round(target / (float) itemHeight) * itemHeight);
        int distance = snapped - scrollY;
        int duration = Math.min(600, 150 + Math.abs(distance) / itemHeight * 40);
        scroller.startScroll(0, scrollY, 0, distance, duration);
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            commit();
        }
    }

    private void commit() {
        int size = data.size();
        if (size == 0) {
            return;
        }
        int itemHeight = itemHeight();
        int row = Math.round(scrollY / (float) itemHeight);
        int position = cyclic ? ((row % size) + size) % size : Math.max(0, Math.min(row, size - 1));
        scrollY = position * itemHeight;
        invalidate();
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private int minScroll() {
        return 0;
    }

    private int maxScroll() {
        return Math.max(0, data.size() - 1) * itemHeight();
    }

    private int clamp(int value) {
        return cyclic ? value : Math.max(minScroll(), Math.min(value, maxScroll()));
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
