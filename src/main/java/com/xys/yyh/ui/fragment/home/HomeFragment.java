/*
 * Drives the home screen through an AppHomePresentImpl that reports back through the IPairHomeVIew
 * callbacks. initData creates the presenter and starts two loads. Top info goes to the top view
 * and match info to the pair view. Pull-to-refresh reloads only the top info, and hideProgress
 * stops its spinner. A HomeMateLabelMessageEvent replaces the label map of the last match result
 * with the current user's mate labels and redraws the pair view. The fragment registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.xys.yyh.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.xys.yyh.R;
import com.xys.yyh.bean.HomeInfoEntry;
import com.xys.yyh.bean.HomeMateLabelMessageEvent;
import com.xys.yyh.bean.pair.ActivityResult;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.http.entity.HomeMatchInfoResult;
import com.xys.yyh.http.entity.OnlineCPHomeActivityResult;
import com.xys.yyh.presenter.pair.AppHomePresentImpl;
import com.xys.yyh.ui.activity.pair.IPairHomeVIew;
import com.xys.yyh.ui.adapter.HomeBottomAdapter;
import com.xys.yyh.util.UserUtil;
import com.xys.yyh.view.HomePairView;
import com.xys.yyh.view.HomeTopView;
import com.xys.yyh.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IPairHomeVIew {
    @BindView(R.id.sr_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.hlv_single_icon)
    HorizontalListView hlv_single_icon;

    @BindView(R.id.htv_pair_top)
    HomeTopView htv_pair_top;
    @BindView(R.id.hpv_home_pair)
    HomePairView hpv_home_pair;

    @BindView(R.id.iv_bg_all)
    ImageView iv_bg_all;

    /**
     * Starts as an empty result rather than null, so the label event handler can write into it
     * before any match info has arrived.
     */
    private HomeMatchInfoResult mHomeMatchInfoResult = new HomeMatchInfoResult();
    /**
     * Assigned in initData; the refresh listener set in initView calls through this field.
     */
    private AppHomePresentImpl mPairHomePresent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

        swipeRefreshLayout.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads only the top info; match info is fetched once, in initData.
                mPairHomePresent.loadTopInfo();
            }
        });

        if (UserUtil.isLoginEd()) {

        }

    }

    @Override
    protected void initData() {

        mPairHomePresent = new AppHomePresentImpl(this);
        mPairHomePresent.loadTopInfo();
        mPairHomePresent.queryMatchInfo();

        // Five blank entries fill the bottom horizontal list; their clicks do nothing.
        List<HomeInfoEntry> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new HomeInfoEntry());
        }
        HomeBottomAdapter mBottomAdapter = new HomeBottomAdapter(list, getActivity());
        hlv_single_icon.setAdapter(mBottomAdapter);
        hlv_single_icon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Guards against the bound view having been cleared when a presenter callback arrives.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onloadTopInfoSuccess(List<HomeInfoEntry> list) {
        htv_pair_top.setData(list);
    }

    @Override
    public void onLoadMatchInfo(HomeMatchInfoResult matchInfoResult) {
        // A null result leaves the previous one, at first the empty default, in place.
        if (matchInfoResult != null) {
            mHomeMatchInfoResult = matchInfoResult;
            hpv_home_pair.setData(mHomeMatchInfoResult);
        }
    }

    @Override
    public void onloadOnlineCPActivitySuccess(OnlineCPHomeActivityResult result) {

    }

    @Override
    public void onloadActivitySuccess(ActivityResult result) {

    }

    @Override
    public void onButtonClickPairResult() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMateLabelMessageEvent labelMessageEvent) {
        // Only the label map changes; the other fields keep what the last server result held.
        mHomeMatchInfoResult.mateLabelMap = UserUtil.getUser().getMateLabelMap();
        hpv_home_pair.setData(mHomeMatchInfoResult);


    }
}
