/*
 * A cover flow: draws the adapter's images in a row, the top image centred and largest and the
 * others smaller and overlapping on each side, each above the reflection that BitmapUtils makes.
 * A horizontal drag moves the row; on release it settles on the nearest image (a fling carries it
 * further) and reports that image and its drawn bounds through imageOnTop, as it also does once
 * after the first layout. A tap on the top image reports topImageClicked when topImageClickEnable
 * is set, and a long press on it reports onLongClick. The attributes are read through
 * R.styleable.ImageCoverFlowView of this package's own R.
 */
package com.zenrelor.imagecoverflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class CoverFlowView<T extends CoverFlowAdapter> extends View {

    /** Size of the outermost visible images relative to the top image. */
    private static final float MIN_SCALE = 0.6f;
    /** Length of the settle animation in milliseconds. */
    private static final int SETTLE_DURATION = 250;
    /** Slowing of a fling in dp per second squared: a release at v carries the row v² / 2 / this. */
    private static final float FLING_DECELERATION = 4000f;

    /** Images shown in all: the top image and (visibleImage - 1) / 2 on each side. */
    private final int visibleImage;
    /** Reflection height as a fraction of the image height; 0 lets BitmapUtils pick a third. */
    private final float reflectionHeight;
    /** Space between an image and its reflection, in pixels at the top image's size. */
    private final int reflectionGap;
    private final boolean topImageClickEnable;
    /** One of R.id.top, R.id.bottom and R.id.center_vertical. */
    private final int coverflowGravity;
    /**
     * R.id.match_parent stretches the top image to the view height; R.id.wrap_content keeps its
     * own size and only shrinks it to fit.
     */
    private final int coverflowLayoutMode;
    private final int touchSlop;
    private final float flingDeceleration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private T adapter;
    /** Reflections built on first use, by image index. */
    private Bitmap[] reflections;
    private CoverFlowListener<T> coverFlowListener;
    private TopImageLongClickListener topImageLongClickListener;

    /** Position of the row in images: 0 puts image 0 on top, 1.5 is half way from image 1 to 2. */
    private float offset;
    /** Whether imageOnTop has been sent for the current adapter after its first layout. */
    private boolean firstTopSent;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downX, lastX;
    private boolean dragging, longPressed;

    /** Bounds of an image and of its reflection, filled in by place. */
    private final RectF imageRect = new RectF(), reflectionRect = new RectF();

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (topImageLongClickListener != null) topImageLongClickListener.onLongClick(Math.round(offset));
        }
    };

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCoverFlowView);
        visibleImage = Math.max(1, a.getInt(R.styleable.ImageCoverFlowView_visibleImage, 3));
        reflectionHeight = a.getFraction(R.styleable.ImageCoverFlowView_reflectionHeight, 1, 1, 0f);
        reflectionGap = a.getDimensionPixelSize(R.styleable.ImageCoverFlowView_reflectionGap, 0);
        topImageClickEnable = a.getBoolean(R.styleable.ImageCoverFlowView_topImageClickEnable, false);
        coverflowGravity = a.getInt(R.styleable.ImageCoverFlowView_coverflowGravity, R.id.center_vertical);
        coverflowLayoutMode = a.getInt(R.styleable.ImageCoverFlowView_coverflowLayoutMode, R.id.wrap_content);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingDeceleration = FLING_DECELERATION * getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the adapter's images from the first one; imageOnTop follows once the view is laid out.
     */
    public void setAdapter(T adapter) {
        this.adapter = adapter;
        reflections = new Bitmap[adapter.getCount()];
        offset = 0;
        firstTopSent = false;
        requestLayout();
        invalidate();
    }

    public void setCoverFlowListener(CoverFlowListener<T> listener) {
        coverFlowListener = listener;
    }

    public void setTopImageLongClickListener(TopImageLongClickListener listener) {
        topImageLongClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!firstTopSent && hasImages() && getWidth() > 0) {
            firstTopSent = true;
            // Posted, so the listener may change other views without doing so inside a layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyTop();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(longPress);
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasImages() || getWidth() == 0) return;
        int half = (visibleImage - 1) / 2;
        int first = Math.max(0, (int) Math.floor(offset) - half);
        int last = Math.min(adapter.getCount() - 1, (int) Math.ceil(offset) + half);
        // From the outside in, so that nearer images cover farther ones and the top image is last.
        for (int i = first, j = last; i <= j; ) {
            int index = offset - i > j - offset ? i++ : j--;
            place(index);
            canvas.drawBitmap(adapter.getImage(index), null, imageRect, paint);
            Bitmap reflection = reflection(index);
            if (reflection != null) canvas.drawBitmap(reflection, null, reflectionRect, paint);
        }
        if (coverFlowListener != null) coverFlowListener.invalidationCompleted();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasImages()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Stops a settle half way; the release that follows settles again.
                    ValueAnimator running = animator;
                    animator = null;
                    running.cancel();
                }
                downX = lastX = x;
                dragging = longPressed = false;
                if (onTopImage(x, event.getY())) postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    removeCallbacks(longPress);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    offset = clamp(offset - (x - lastX) / spacing());
                    lastX = x;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                float fling = dragging ? velocity * Math.abs(velocity) / 2 / flingDeceleration / spacing() : 0;
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging || offset != Math.round(offset)) {
                    settle(Math.round(clamp(offset - fling)));
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !longPressed
                        && topImageClickEnable && coverFlowListener != null && onTopImage(x, event.getY())) {
                    coverFlowListener.topImageClicked(this, Math.round(offset));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Animates the row to the image at target, then reports it through imageOnTop.
     */
    private void settle(int target) {
        animator = ValueAnimator.ofFloat(offset, target).setDuration(SETTLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A touch that stopped this settle has already dropped it.
                if (animation != animator) return;
                animator = null;
                offset = Math.round(offset);
                invalidate();
                notifyTop();
            }
        });
        animator.start();
    }

    private void notifyTop() {
        if (coverFlowListener == null || !hasImages()) return;
        int index = Math.round(offset);
        place(index);
        coverFlowListener.imageOnTop(this, index, imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
    }

    private boolean hasImages() {
        return adapter != null && adapter.getCount() > 0;
    }

    private boolean onTopImage(float x, float y) {
        if (offset != Math.round(offset)) return false;
        place(Math.round(offset));
        return imageRect.contains(x, y);
    }

    private float clamp(float position) {
        return Math.max(0, Math.min(adapter.getCount() - 1, position));
    }

    private Bitmap reflection(int index) {
        if (reflections[index] == null) {
            reflections[index] = BitmapUtils.createReflectedBitmap(adapter.getImage(index), reflectionHeight);
        }
        return reflections[index];
    }

    /**
     * Scale that fits an image at the top position, with its gap and reflection, into the view.
     */
    private float baseScale(int index) {
        Bitmap image = adapter.getImage(index);
        Bitmap reflection = reflection(index);
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - (reflection == null ? 0 : reflectionGap);
        float scale = Math.min(height / (image.getHeight() + (reflection == null ? 0 : reflection.getHeight())),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) image.getWidth());
        return coverflowLayoutMode == R.id.wrap_content ? Math.min(scale, 1f) : scale;
    }

    /**
     * Distance in pixels between the centres of neighbouring images: the outermost visible images
     * end at the view's edges. A drag of this many pixels moves the row by one image.
     */
    private float spacing() {
        int half = (visibleImage - 1) / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float topWidth = baseScale(0) * adapter.getImage(0).getWidth();
        return Math.max(1f, half == 0 ? width : (width - topWidth * MIN_SCALE) / 2 / half);
    }

    /**
     * Sets imageRect and reflectionRect to where the image at index is drawn for the current offset.
     */
    private void place(int index) {
        Bitmap image = adapter.getImage(index);
        Bitmap reflection = reflection(index);
        int half = (visibleImage - 1) / 2;
        float distance = Math.abs(index - offset);
        float scale = half == 0 ? 1 : 1 - (1 - MIN_SCALE) * Math.min(distance, half) / half;
        float base = baseScale(index) * scale;
        float width = base * image.getWidth();
        float imageHeight = base * image.getHeight();
        float reflectionTop = imageHeight + (reflection == null ? 0 : reflectionGap * scale);
        float total = reflectionTop + (reflection == null ? 0 : base * reflection.getHeight());
        float top = getPaddingTop();
        float room = getHeight() - getPaddingTop() - getPaddingBottom() - total;
        if (coverflowGravity == R.id.bottom) top += room;
        else if (coverflowGravity != R.id.top) top += room / 2;
        float centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                + (index - offset) * spacing();
        imageRect.set(centre - width / 2, top, centre + width / 2, top + imageHeight);
        reflectionRect.set(imageRect.left, top + reflectionTop, imageRect.right, top + total);
    }

    /**
     * Told when an image settles on top, when the top image is tapped and after each draw.
     */
    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        void imageOnTop(CoverFlowView<V> view, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> view, int position);

        void invalidationCompleted();
    }

    /**
     * Told when the top image is long-pressed.
     */
    public interface TopImageLongClickListener {
        void onLongClick(int position);
    }
}
