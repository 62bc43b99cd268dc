// Stand-in for ConvenientBanner (not served here): pages in a horizontal RecyclerView that snaps page by page,
// turning to the next page every few seconds once started.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.Collections;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private static final long TURN_DELAY = 5000;
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private List<T> datas = Collections.emptyList();
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!turning || count < 2) return;
            int next = (layoutManager.findFirstVisibleItemPosition() + 1) % count;
            // Past the last page this stub jumps back to page 0 without animation; the library,
            // which loops by default, keeps scrolling forward through a repeated page list.
            if (next == 0) pager.scrollToPosition(0);
            else pager.smoothScrollToPosition(next);
            postDelayed(this, TURN_DELAY);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> datas) {
        this.datas = datas != null ? datas : Collections.emptyList();
        pager.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                page.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                return creator.createHolder(page);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.updateUI(ConvenientBanner.this.datas.get(position));
            }

            @Override
            public int getItemCount() {
                return ConvenientBanner.this.datas.size();
            }
        });
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, TURN_DELAY);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
