/*
 * Builds a two-page ranking screen the first time the fragment becomes visible: two rank fragments
 * go into a ViewPageFragmentPagerAdapter together with a title array, and the TabLayout is linked
 * to the ViewPager. Titles and fragments pair by index, so the first title labels the first
 * fragment. initView and initData do nothing here; all setup waits for first visibility.
 */
package com.xys.yyh.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.xys.yyh.R;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.yyh.ui.fragment.gift.TodayGiftRankFragment;
import com.xys.yyh.ui.fragment.gift.YesterdayGiftRankFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_top_fragment)
    ViewPager vp_top_fragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new TodayGiftRankFragment());
        fragmentList.add(new YesterdayGiftRankFragment());

        String[] titleString = new String[]{"今日", "昨日"};

        addTabToTabLayout(titleString);
        // Pages are held through the hosting activity's FragmentManager, not this fragment's child
        // manager.
        ViewPageFragmentPagerAdapter mViewPagerAdapter = new ViewPageFragmentPagerAdapter(getActivity().getSupportFragmentManager());

        //给ViewPager设置适配器
        mViewPagerAdapter.addTitlesAndFragments(titleString, fragmentList);

        vp_top_fragment.setAdapter(mViewPagerAdapter);

        //使用系统的 tablayout
        tab_layout.setupWithViewPager(vp_top_fragment);
    }


    private void addTabToTabLayout(String[] titles) {
        // Adds one tab per title, in array order.
        for (int i = 0; i < titles.length; i++) {
            //获得一个tab，再把tab添加到TabLayout中
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(titles[i]);
            tab_layout.addTab(tab);
        }
    }
}
