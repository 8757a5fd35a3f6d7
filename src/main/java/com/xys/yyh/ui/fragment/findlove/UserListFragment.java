/*
 * Pull-to-refresh list of users for one area type, fixed at creation by newInstance. Each load
 * builds a FindLoveParm from the area type, the city for city queries, the stored sex filter and
 * the first page of 20. It hands the parm to FindLovePresentImpl, which answers through the
 * IFindLoveView callbacks: loadUserListSuccess replaces the rows and hideProgress stops the
 * spinner. The host can switch the city through onCityChange.
 */
package com.xys.yyh.ui.fragment.findlove;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xys.yyh.R;
import com.xys.yyh.bean.User;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.http.parm.FindLoveParm;
import com.xys.yyh.presenter.findlove.FindLovePresentImpl;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import com.xys.yyh.ui.adapter.RecommendUserAdapter;
import com.xys.yyh.ui.view.findlove.IFindLoveView;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.SPUtil;
import com.xys.yyh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// 用户列表（全国/同城）
public class UserListFragment extends BaseFragment implements IFindLoveView {
    /**
     * The adapter shows this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<User> mUserList = new ArrayList<>();
    private RecommendUserAdapter mAdapter;
    /**
     * Empty means no city chosen yet; loadData then falls back to the city stored in preferences.
     */
    private String mCity = "";

    public static UserListFragment newInstance(int areaType) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putInt("areaType", areaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_userlist_page;
    }

    @Override
    protected void initView() {
        ((SwipeRefreshLayout) inflate).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1 with the current filters.
                loadData();
            }
        });
        ListView lv_userlist = inflate.findViewById(R.id.lv_userlist);
        mAdapter = new RecommendUserAdapter(mUserList, getContext());
        lv_userlist.setAdapter(mAdapter);
        lv_userlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions index mUserList directly, which holds because the adapter shows that
                // same list.
                bundle.putString("userid", mUserList.get(position).getId());
                IntentUtils.showActivity(getContext(), UserHomepageActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        FindLoveParm parm = new FindLoveParm();
        parm.areaType = getArguments().getInt("areaType");
        // Only a city query sends a city; other area types leave parm.city unset.
        if (parm.areaType == FindLoveParm.QueryAreaType.city.value) {
            if (mCity.isEmpty()) {
                mCity = SPUtil.getStringValueFromSP("city");
            }
            parm.city = mCity;
        }
        String sex = SPUtil.getStringValueFromSP("filter_sex");
        // An unset filter reads as "" and becomes 0; any other stored text must parse as an int,
        // or parseInt throws.
        parm.sex = sex.isEmpty() ? 0 : Integer.parseInt(sex);
        // Always page 1 with 20 users; no later page is requested here.
        parm.page = 1;
        parm.pageSize = 20;
        new FindLovePresentImpl(this).queryUserList(parm);
    }

    // 空串取当前城市（定位或筛选后）
    public void onCityChange(String city) {
        // An empty argument reloads with the city stored in preferences, which may itself be
        // empty.
        mCity = city.isEmpty() ? SPUtil.getStringValueFromSP("city") : city;
        // Before the view exists only mCity changes; the first load then reads it.
        if (inflate != null) {
            loadData();
        }
    }

    @Override
    public void loadUserListSuccess(List<User> list) {
        // A null list clears the rows instead of keeping the old results.
        mUserList.clear();
        if (list != null) {
            mUserList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        ((SwipeRefreshLayout) inflate).setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
