/*
 * List view that asks its listener for more data when the last item becomes visible, but only
 * while loading is switched on and no request is pending. onLoadMoreSuccess must be called before
 * the next request can fire.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

// 最后一条可见时加载更多
public class LoadMoreListView extends ListView {
    private LoadMoreDataListener mListener;
    private OnScrollListener mOuter;
    private boolean mOpened, mLoading;

    public interface LoadMoreDataListener {
        void loadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed through super because the overridden setter only stores an outer listener,
        // which this one forwards every event to.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (mOuter != null) mOuter.onScrollStateChanged(view, state);
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
                if (mOuter != null) mOuter.onScroll(view, first, count, total);
                // first 10 plus count 5 against total 15 reaches the end and triggers; an empty
                // list never does, and mLoading stops repeat calls while the list stays at the
                // end.
                if (total > 0 && first + count >= total && mOpened && !mLoading) {
                    mLoading = true;
                    mListener.loadMore();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOuter = l;
    }

    public void setLoadMorehDataListener(LoadMoreDataListener l) {
        mListener = l;
    }

    public void setLoadMoreOpened(boolean opened) {
        mOpened = opened;
    }

    public void onLoadMoreSuccess() {
        mLoading = false;
    }
}
