/*
 * Runs a timed offline matching flow and shows two label rows for the logged-in user. A click on
 * iv_pair_open calls mateClick. mateClick sends users who are not logged in to LoginActivity and
 * refuses a second start while one is running. Otherwise it shows the matching overlay, sends the
 * request through MatePresenter and starts a five-second countdown. mateOfflineResult only stores
 * the returned user. When the countdown ends, the stored user decides between the success and the
 * failure dialog. The label rows are rebuilt from the current user's two label maps on initData
 * and whenever either label event arrives.
 */
package com.xys.yyh.ui.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.yyh.R;
import com.xys.yyh.bean.HomeMateLabelMessageEvent;
import com.xys.yyh.bean.Label;
import com.xys.yyh.bean.User;
import com.xys.yyh.bean.UserLabelMessageEvent;
import com.xys.yyh.common.BaseFragment;
import com.xys.yyh.http.entity.MateResult;
import com.xys.yyh.http.parm.FindLoveParm;
import com.xys.yyh.presenter.pair.MatePresenter;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.ui.activity.user.MateFlagActivity;
import com.xys.yyh.ui.adapter.LabelAdapter;
import com.xys.yyh.ui.adapter.RecommendUserAdapter;
import com.xys.yyh.ui.view.pair.IMateView;
import com.xys.yyh.util.ChooseAlertDialogUtil;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.TimeTaskUtil;
import com.xys.yyh.util.ToastUtil;
import com.xys.yyh.util.UserUtil;
import com.xys.yyh.view.CustomScrollView;
import com.xys.yyh.view.LabelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MateHomeFragment extends BaseFragment implements IMateView {
    private static final String TAG = "DynamicListFragment";
    @BindView(R.id.rv_flag_my)
    LabelView rv_flag_my;
    @BindView(R.id.rv_flag_other)
    LabelView rv_flag_other;
    @BindView(R.id.iv_pair_open)
    TextView iv_pair_open;
    @BindView(R.id.sv_pair_all)
    CustomScrollView sv_pair_all;
    @BindView(R.id.ll_pair_mating)
    LinearLayout ll_pair_mating;
    private MatePresenter matePresenter;
    /**
     * Found by hand in initView from inflate, not bound by annotation.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView gv_findlove_list;
    private List<User> mUserList = new ArrayList<>();
    private RecommendUserAdapter findloveListDataAdapter;
    private int areaType = FindLoveParm.QueryAreaType.city.value;
    /**
     * True from the start of mateClick until the countdown ends; it blocks overlapping requests.
     */
    private boolean mIsMating;
    /**
     * Filled by mateOfflineResult and read only when the countdown ends, so the reply must arrive
     * within the five seconds to count as a match.
     */
    private User mMateResultUser;
    private TimeTaskUtil mTimeTaskUtil;

    private boolean judgeCanMate() {
        // Not logged in: opens the login screen and reports false, so no request is sent.
        if (!UserUtil.isLoginEd()) {
            IntentUtils.showActivity(getActivity(), LoginActivity.class);
            return false;
        }
        return true;
    }

    private void mateClick(boolean isFree, boolean isNeedPay) {
        if (!judgeCanMate()) {
            return;
        }
        ///是否已经在配对
        if (mIsMating) {
            ToastUtil.showToast("正在配对中...");
            return;
        }
        mIsMating = true;
        // Clears the user left over from an earlier attempt, so an old match is not shown as this
        // one's result.
        mMateResultUser = null;
        ll_pair_mating.setVisibility(View.VISIBLE);
        matePresenter.sendOfflineMate(isFree, isNeedPay);
        ///结束倒计时
        mTimeTaskUtil = new TimeTaskUtil();
        // Fixed 5 * 1000 = 5000 ms window; per-tick messages are ignored.
        mTimeTaskUtil.startTimeTask(5 * 1000, new TimeTaskUtil.OnTimeChangeListener() {
            @Override
            public void onTomeChange(String msg) {

            }

            @Override
            public void onTomeOut() {
                mTimeTaskUtil.stopTimeTask();
                // Flags and views are changed only inside runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before choosing the dialog, so a new attempt can start once the
                        // result is shown.
                        mIsMating = false;
                        ll_pair_mating.setVisibility(View.GONE);
                        if (mMateResultUser != null) {
                            ToastUtil.showToast("匹配成功");
                            ChooseAlertDialogUtil alertDialogUtil = new ChooseAlertDialogUtil(getActivity());
                            alertDialogUtil.mateSuccessAlertDialog(mMateResultUser);
                        } else {
                            ToastUtil.showToast("匹配失败");
                            ChooseAlertDialogUtil alertDialogUtil = new ChooseAlertDialogUtil(getActivity());
                            alertDialogUtil.showWarnAlertDialog("配对失败", "暂时没有符合条件的用户", "确定", null);

                        }

                    }
                });

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mate;
    }

    @Override
    protected void initView() {

        swipeRefreshLayout = inflate.findViewById(R.id.sr_list_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        gv_findlove_list = inflate.findViewById(R.id.gv_findlove_list);
        sv_pair_all.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToEnd() {

            }

            @Override
            public void onScrollToStart() {

            }
        });

        // Created here before the click listener that uses it is set.
        matePresenter = new MatePresenter(this);
        iv_pair_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mateClick(true, false);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        showLabelData();
    }

    private void showLabelData() {
        // Logged-out users get no label rows; nothing is cleared or shown.
        if (UserUtil.isLoginEd()) {
            List<Label> myLabelList = new ArrayList<>();
            List<Label> otherLabelList = new ArrayList<>();
            Map<String, List<Label>> myLabelMap = UserUtil.getUser().getLabelMap();
            if (myLabelMap != null) {
                // All lists from the map's values are joined into one flat list, in the map's
                // iteration order; a null map adds nothing.
                Iterator<List<Label>> it = myLabelMap.values().iterator();
                while (it.hasNext()) {
                    List<Label> list = it.next();
                    myLabelList.addAll(list);
                }
            }
            Map<String, List<Label>> otherLabelMap = UserUtil.getUser().getMateLabelMap();
            if (otherLabelMap != null) {
                Iterator<List<Label>> it = otherLabelMap.values().iterator();
                while (it.hasNext()) {
                    List<Label> list = it.next();
                    otherLabelList.addAll(list);
                }

            }
            // A blank label is appended to each row as its last item; that item's click opens
            // MateFlagActivity.
            myLabelList.add(new Label("", 0));
            otherLabelList.add(new Label("", 0));
            rv_flag_my.setData(myLabelList, Label.LabelGrade.Blue, true, new LabelAdapter.OnLastItemClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(), MateFlagActivity.class);
                    // The own-label row opens the editor with isEditUserFlag true; the mate-label
                    // row sends no extra.
                    intent.putExtra("isEditUserFlag", true);
                    startActivity(intent);
                }
            });
            rv_flag_other.setData(otherLabelList, Label.LabelGrade.Blue, true, new LabelAdapter.OnLastItemClickListener() {
                @Override
                public void onClick() {
                    IntentUtils.showActivity(getActivity(), MateFlagActivity.class);
                }
            });
        }
    }

    @Override
    public void mateResult(MateResult result) {

    }

    @Override
    public void mateOfflineResult(User user) {
        // Stores the user for the countdown to read; a null user there means failure.
        mMateResultUser = user;
    }

    @Override
    public void sendMateSuccess() {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Stops the spinner of the view found in initView.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if mateClick never ran.
        if (mTimeTaskUtil != null) {
            mTimeTaskUtil.stopTimeTask();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserLabelMessageEvent labelMessageEvent) {
        showLabelData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMateLabelMessageEvent labelMessageEvent) {
        showLabelData();
    }
}
