/*
 * Shows a ranking of received gifts as numbered text rows. initData asks QueryReceiveGiftPresenter
 * for the rank of the day returned by day(), and loadGiftRankListSuccess rewrites the list. A
 * subclass changes only day().
 */
package com.xys.yyh.ui.fragment.gift;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xys.yyh.R;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.http.entity.GiftReceiveRecordResult;
import com.xys.yyh.presenter.gift.QueryReceiveGiftPresenter;
import com.xys.yyh.ui.view.gift.IQueryReceiveGiftView;
import com.xys.yyh.util.ToastUtil;

import java.util.List;

// 今日礼物榜
public class TodayGiftRankFragment extends BaseFragment implements IQueryReceiveGiftView {
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    protected void initView() {
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ((ListView) inflate).setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        new QueryReceiveGiftPresenter(this).queryGiftRank(day());
    }

    // 0今日 1昨日
    protected int day() {
        return 0;
    }

    @Override
    public void loadGiftRankListSuccess(List<GiftReceiveRecordResult> result) {
        // Clearing first makes a repeated result replace the rows instead of appending to them.
        mAdapter.clear();
        if (result != null) {
            int i = 0;
            for (GiftReceiveRecordResult item : result) {
                // Rank numbers follow the order the results arrive in; for example, the second
                // item becomes "No.2 Nick  5件".
                mAdapter.add("No." + ++i + " " + item.nickname + "  " + item.count + "件");
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
