/*
 * Stand-in for the Banner Slider library (ss.com.bannerslider), written for this project from
 * the app's calls; it is not the library's code. A horizontal RecyclerView (its only child) that
 * snaps slide by slide; each slide is an ImageView the SliderAdapter fills, and a tap on it tells
 * the OnSlideClickListener its position. Indicators at the bottom mark the current slide; with an
 * interval set the slides move on by themselves while the view is attached.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    /** Indicator style drawn as short dashes; any other style is drawn as dots. */
    private static final int INDICATOR_DASH = 3;

    private static ImageLoadingService imageLoadingService;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private SliderAdapter adapter;
    private OnSlideClickListener onSlideClickListener;
    private int indicatorStyle;
    private int interval;
    private int currentSlide;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = slideCount();
            if (count > 1) {
                currentSlide = (currentSlide + 1) % count;
                recyclerView.smoothScrollToPosition(currentSlide);
                invalidate();
                postDelayed(this, interval);
            }
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        // Layout attributes reach only FrameLayout, so this stub reads none of the slider's own
        // XML settings; the library's Slider reads attributes such as slider_interval,
        // slider_loopSlides and slider_indicatorSize from the layout. Here the interval and
        // indicator style come only from their setters, and the indicator size, gap and colours
        // stay fixed.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        currentSlide = layoutManager.getPosition(snapView);
                        invalidate();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the service every Slider uses to load its slide images.
     */
    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        currentSlide = 0;
        recyclerView.setAdapter(new SlideAdapter());
        restartAutoSlide();
        invalidate();
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    /**
     * Accepted for the app's call; the indicators change without animation.
     */
    public void setAnimateIndicators(boolean animateIndicators) {
    }

    /**
     * Time in milliseconds each slide stays before the next one comes.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        restartAutoSlide();
    }

    private int slideCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void restartAutoSlide() {
        removeCallbacks(nextSlide);
        if (interval > 0 && slideCount() > 1 && isAttachedToWindow()) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = slideCount();
        if (count < 2) {
            return;
        }
        float size = 4 * density;
        float gap = 14 * density;
        float y = getHeight() - 12 * density;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++, x += gap) {
            indicatorPaint.setColor(i == currentSlide ? 0xFFFFFFFF : 0x88888888);
            if (indicatorStyle == INDICATOR_DASH) {
                canvas.drawRect(x - size, y - size / 4, x + size, y + size / 4, indicatorPaint);
            } else {
                canvas.drawCircle(x, y, size / 2, indicatorPaint);
            }
        }
    }

    private class SlideAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

        @NonNull
        @Override
        public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final ImageSlideViewHolder holder = new ImageSlideViewHolder(imageView, imageLoadingService);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onSlideClickListener != null && position != RecyclerView.NO_POSITION) {
                        onSlideClickListener.onSlideClick(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
            adapter.onBindImageSlide(position, holder);
        }

        @Override
        public int getItemCount() {
            return slideCount();
        }
    }
}
