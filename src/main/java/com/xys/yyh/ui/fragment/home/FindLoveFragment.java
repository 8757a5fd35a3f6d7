/*
 * Shows two UserListFragment pages, a country-wide one and a city one, inside a TopExchangeView
 * that is filled the first time the fragment becomes visible. Only the city page is kept in a
 * field. Three routes lead to its onCityChange: a city picked in the top view, an OK result from
 * FindLoveFilterActivity, and a LocationMessageEvent. The first passes the chosen city and the
 * other two pass an empty string. The fragment joins EventBus once the pages exist and leaves it
 * in onDestroy.
 */
package com.xys.yyh.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.xys.yyh.R;
import com.xys.yyh.bean.LocationMessageEvent;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.http.parm.FindLoveParm;
import com.xys.yyh.ui.activity.findlove.FindLoveFilterActivity;
import com.xys.yyh.ui.fragment.findlove.UserListFragment;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.SPUtil;
import com.xys.yyh.util.ToastUtil;
import com.xys.yyh.view.TopExchangeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindLoveFragment extends BaseFragment {
    private final static String TAG = FindLoveFragment.class.getSimpleName();
    @BindView(R.id.tpv_userlist_content)
    TopExchangeView tpv_userlist_content;
    /**
     * Null until onFirstVisibleToUser builds the pages, so callers that can run earlier check for
     * null.
     */
    private UserListFragment cityFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void initView() {
        tpv_userlist_content.setTopText("全国", "同城", true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 matches the one used when the right icon opens FindLoveFilterActivity;
        // any other code is ignored.
        switch (requestCode) {
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.showToast("结果");
                    if (cityFragment != null) {
                        cityFragment.onCityChange("");
                    }

                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();
        //声明一个存储frgment的容器
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        cityFragment = UserListFragment.newInstance(FindLoveParm.QueryAreaType.city.value);
        // Country is added first and the city page second, and this list order sets the page order
        // in the top view.
        fragmentList.add(UserListFragment.newInstance(FindLoveParm.QueryAreaType.country.value));
        fragmentList.add(cityFragment);
        tpv_userlist_content.setFragment(fragmentList, this);
        // 打开前的定位只存了城市，这里显示城市页所用的城市
        tpv_userlist_content.setTvTopLocationView(SPUtil.getStringValueFromSP("city"));
        tpv_userlist_content.setOnCityChangeListener(new TopExchangeView.OnCityChangeListener() {
            @Override
            public void onChange(String city) {
                if (cityFragment != null) {
                    cityFragment.onCityChange(city);
                }
            }
        });
        tpv_userlist_content.setOnRightIconClickListener(new TopExchangeView.OnRightIconClickListener() {

            @Override
            public void onClick() {
                MobclickAgent.onEvent(getContext(), "104");
                IntentUtils.showActivityForResult(getActivity(), FindLoveFilterActivity.class, 300);
            }
        });
        // Registered only after cityFragment is assigned, so onMessageEvent always finds it set;
        // events posted before first visibility are not received.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationMessageEvent messageEvent) {
        // Runs on the main thread: it shows the event's city in the top location text, then sends
        // the city page an empty string.
        tpv_userlist_content.setTvTopLocationView(messageEvent.city);
        cityFragment.onCityChange("");
    }
}
