/*
 * Template base for paged fragments. onCreateView inflates the layout, binds ButterKnife fields,
 * and runs initView and then initData before it returns the view. The one-shot visibility check
 * runs both from onActivityCreated and from setUserVisibleHint, because the hint can arrive before
 * or after the view exists.
 */
package com.xys.yyh.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragments give their layout, get their views bound, then build their views and load their data.
 * onFirstVisibleToUser runs once, the first time the fragment is both created and shown to the user.
 */
public abstract class BaseFragment extends Fragment {
    protected View inflate;
    private Unbinder unbinder;
    /**
     * Never reset, not even in onDestroyView, so a fragment whose view is recreated does not get
     * onFirstVisibleToUser a second time.
     */
    private boolean mFirstVisibleDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // A non-null inflate shows that onCreateView has run; a hint that arrives earlier is
        // ignored here and picked up again in onActivityCreated.
        if (!mFirstVisibleDone && inflate != null && getUserVisibleHint()) {
            mFirstVisibleDone = true;
            onFirstVisibleToUser();
        }
    }

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected void onFirstVisibleToUser() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this relies on the view having been
        // created.
        unbinder.unbind();
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    public Context getContext() {
        return getActivity();
    }
}
