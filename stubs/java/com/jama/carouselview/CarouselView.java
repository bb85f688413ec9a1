/*
 * Stand-in for the CarouselView library (com.jama.carouselview), written for this project from
 * the app's calls; it is not the library's code. A horizontal RecyclerView (its only child) that
 * snaps page by page: each page is the layout set with setResource, filled by the listener's
 * onBindView; clicks go to whatever the listener set on the page's views. Dots at the bottom mark
 * the current page; with auto play the pages move on by themselves while the view is attached.
 */
package com.jama.carouselview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.enums.IndicatorAnimationType;
import com.jama.carouselview.enums.OffsetType;

/**
 * Stands in for a carousel: show() gives a horizontal RecyclerView a PageAdapter of size pages,
 * each inflated from the resource and filled by the listener's onBindView, while a PagerSnapHelper
 * and an idle-state scroll listener keep currentItem on the snapped page. dispatchDraw paints one
 * dot per page over the pages, with the current dot opaque, or drawn as a bar with THIN_WORM. Auto
 * play posts a step every 3.5 s that moves currentItem on modulo size. It runs only after show(),
 * only while the view is attached, and only with more than one page.
 */
public class CarouselView extends FrameLayout {

    private static final long AUTO_PLAY_DELAY_MS = 3500;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int size;
    private int resource;
    private boolean autoPlay;
    private IndicatorAnimationType indicatorAnimationType = IndicatorAnimationType.NONE;
    private OffsetType offsetType = OffsetType.START;
    private CarouselViewListener carouselViewListener;
    private boolean shown;
    private int currentItem;

    private final Runnable autoPlayStep = new Runnable() {
        @Override
        public void run() {
            if (size > 1) {
                currentItem = (currentItem + 1) % size;
                recyclerView.smoothScrollToPosition(currentItem);
                invalidate();
                postDelayed(this, AUTO_PLAY_DELAY_MS);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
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
                        currentItem = layoutManager.getPosition(snapView);
                        invalidate();
                    }
                }
            }
        });
        // With OffsetType.CENTER the first and last pages get room beside them, so every page
        // can sit in the middle.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemWidth = view.getLayoutParams().width;
                if (offsetType != OffsetType.CENTER || itemWidth <= 0) {
                    return;
                }
                int side = Math.max(0, (parent.getWidth() - itemWidth) / 2);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = side;
                }
                if (position == size - 1) {
                    outRect.right = side;
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setIndicatorAnimationType(IndicatorAnimationType indicatorAnimationType) {
        this.indicatorAnimationType = indicatorAnimationType;
    }

    public void setCarouselOffset(OffsetType offsetType) {
        this.offsetType = offsetType;
    }

    public void setCarouselViewListener(CarouselViewListener carouselViewListener) {
        this.carouselViewListener = carouselViewListener;
    }

    /**
     * Builds the pages from the settings made so far and starts at the first page.
     */
    public void show() {
        shown = true;
        currentItem = 0;
        recyclerView.setAdapter(new PageAdapter());
        restartAutoPlay();
        invalidate();
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayStep);
        if (shown && autoPlay && size > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayStep, AUTO_PLAY_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!shown || size < 2) {
            return;
        }
        float radius = 3 * density;
        float gap = 10 * density;
        float y = getHeight() - 10 * density;
        float x = (getWidth() - (size - 1) * gap) / 2f;
        for (int i = 0; i < size; i++, x += gap) {
            boolean current = i == currentItem;
            dotPaint.setColor(current ? 0xFFFFFFFF : 0x88FFFFFF);
            if (current && indicatorAnimationType == IndicatorAnimationType.THIN_WORM) {
                canvas.drawRoundRect(x - 2 * radius, y - radius / 2, x + 2 * radius, y + radius / 2,
                        radius, radius, dotPaint);
            } else {
                canvas.drawCircle(x, y, radius, dotPaint);
            }
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (carouselViewListener != null) {
                carouselViewListener.onBindView(holder.itemView, position);
            }
        }

        @Override
        public int getItemCount() {
            return size;
        }
    }
}
