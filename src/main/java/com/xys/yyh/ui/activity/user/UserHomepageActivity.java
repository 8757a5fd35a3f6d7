/*
 * Shows a user's homepage: a header of profile data (avatar, nickname, city, age, sex, grades,
 * labels, extended fields and member-only contact fields) sits above a paged list of that user's
 * dynamics. initView inflates that header into the list and reads the "userid" extra to decide
 * whether the page is the viewer's own, hiding controls to match and starting the gift and
 * paid-play queries. initData creates the homepage presenter, which calls back into
 * loadUserInfoSuccess and loadHomeDynamicsListSuccess. The loaded User is kept in mUser, which the
 * click handlers check for null before using. Results from the edit screens return through
 * onActivityResult, which redraws the profile or the labels.
 */
package com.xys.yyh.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bmob.v3.helper.GsonUtil;

import com.umeng.analytics.MobclickAgent;
import com.xys.yyh.R;
import com.xys.yyh.bean.CallPrice;
import com.xys.yyh.bean.Grade;
import com.xys.yyh.bean.Label;
import com.xys.yyh.bean.User;
import com.xys.yyh.common.BaseActivity;
import com.xys.yyh.http.entity.Dynamics;
import com.xys.yyh.http.entity.GiftReceiveRecordResult;
import com.xys.yyh.http.entity.InviteCodeResult;
import com.xys.yyh.http.entity.PaidPlay;
import com.xys.yyh.http.parm.ReportIllegalParam;
import com.xys.yyh.presenter.findlove.FindLovePresentImpl;
import com.xys.yyh.presenter.gift.QueryReceiveGiftPresenter;
import com.xys.yyh.presenter.paidplay.impl.QueryPaidPlayPresenterImpl;
import com.xys.yyh.presenter.user.impl.BlockUserPresenterImpl;
import com.xys.yyh.presenter.user.impl.UserHomePagePresenterImpl;
import com.xys.yyh.ui.activity.LookupPictureActivity;
import com.xys.yyh.ui.adapter.DynamicsAdapter;
import com.xys.yyh.ui.view.gift.IQueryReceiveGiftView;
import com.xys.yyh.ui.view.paidplay.IPaidPlayListView;
import com.xys.yyh.ui.view.user.IBlockUserView;
import com.xys.yyh.ui.view.user.IUserHomePageView;
import com.xys.yyh.util.CacheUtil;
import com.xys.yyh.util.ChooseAlertDialogUtil;
import com.xys.yyh.util.CollectionUtils;
import com.xys.yyh.util.CopyUtil;
import com.xys.yyh.util.DialogUtil;
import com.xys.yyh.util.EnumUtil;
import com.xys.yyh.util.FormatUtil;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.LogUtil;
import com.xys.yyh.util.MembershipUtil;
import com.xys.yyh.util.ResourcesUtil;
import com.xys.yyh.util.SendGiftAlertDialogUtil;
import com.xys.yyh.util.ToastUtil;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;
import com.xys.yyh.view.AccountStateView;
import com.xys.yyh.view.CircleImageView;
import com.xys.yyh.view.GradeStarView;
import com.xys.yyh.view.LabelView;
import com.xys.yyh.view.LoadMoreListView;
import com.xys.yyh.view.SingleFloorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 功    能：用户主页
 */
public class UserHomepageActivity extends BaseActivity implements
        IUserHomePageView, IBlockUserView, IQueryReceiveGiftView,IPaidPlayListView {
    /**
     * Tag for the log line written in setInviteCodeData.
     */
    private static final String TAG = UserHomepageActivity.class.getSimpleName();
    private CircleImageView cv_me_icon;//用户图像
    private TextView tv_me_nickname;//用户昵称
    private TextView tv_me_age;//用户年纪
    private ImageView iv_me_auth;  //身份证认证
    private ImageView iv_me_new;  //新用户标识
    private TextView tv_me_city;//用户所在城市
    private TextView tv_me_edit;//用户编辑
    private ImageView iv_me_sex;//用户性别
    private ImageView iv_me_vip;//用户等级
    private TextView tv_me_id;//用户Id
    private LoadMoreListView lv_homepage_dynamics;//listview显示
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    private View view_divider_exinfo;//扩展资料中间分隔符
    private View view_divider_vipinfo;//vip资料中间分隔符
    private TextView tv_personcenter_sign;//个性签名
    private TextView tv_me_editflag;//修改标签
    private LinearLayout ll_area_sexage;//包含性别年纪
    private LabelView rv_user_rune1;//用户标签1
    private LabelView rv_user_rune2;//用户标签2
    private LabelView rv_user_rune3;//用户标签3
    private LabelView rv_user_rune4;//用户标签4
    /**
     * Shared with DynamicsAdapter by reference, so it is refilled in place (clear then addAll) and
     * never reassigned; a new list object would not reach the adapter.
     */
    private List<Dynamics> mDynamicsList = new ArrayList<>();//用户动态列表
    private AccountStateView asv_me_accountstate;//会员信用等级
    private DynamicsAdapter mDynamicsAdapter;
    private TextView tv_personcenter_school;//学校
    private TextView tv_personcenter_major;//专业
    private TextView tv_personcenter_job;//职位
    private RelativeLayout rl_personcenter_invitecode;//包含「邀请码」布局
    private LinearLayout rl_personcenter_sign;//包含「个性签名」布局
    private LinearLayout rl_personcenter_school;//包含「所在学校」布局
    private LinearLayout rl_personcenter_major;//包含「所学专业」布局
    private LinearLayout rl_personcenter_job;//包含「职位」布局
    private TextView tv_personcenter_invitecode;//顾客邀请码
    private TextView tv_personcenter_copycode;//复制顾客邀请码
    private LinearLayout ll_homepage_like;// 包含「超级喜欢，说声你好，送礼」按钮布局
    /**
     * Overwritten in initView by getStringExtra, which returns null when the extra is absent.
     * Every test goes through TextUtils.isEmpty, so null and "" are treated alike.
     */
    private String mOtherUserid = "";//TA的Id
    private GradeStarView gsv_me_credit;//信用等级
    private GradeStarView gsv_me_popularity;//人气等级
    private LinearLayout ll_me_vipinfo;//包含会员信息
    private TextView tv_me_phone;//会员信息手机号
    private TextView tv_me_weixin;//会员信息微信号
    private TextView tv_me_qq;//会员信息QQ号
    private TextView tv_me_online;//会员信息上次登录在线时间
    /**
     * True when no id was passed or when the passed id equals the logged-in user's id. It controls
     * the invite-code row and the new-user badge.
     */
    private boolean mIsMySelfHomePage = false;//我的个人主页

    /**
     * Compared in changeFollowState against User.getIsFollow and presenter results; a state other
     * than these two leaves the follow button unchanged.
     */
    public static int FOLLOW_STATE_FOLLED = 1;//已关注
    public static int FOLLOW_STATE_UNFOLLED = 0;//未关注
    private TextView tv_homepage_follow;//关注
    private TextView tv_me_followdesc;//“粉丝  关注”
    private LinearLayout rl_me_followinfo;//包含关注信息
    private RelativeLayout rl_homepage_superlike;//超级喜欢
    private RelativeLayout rl_homepage_sayhello;//说声你好
    private RelativeLayout rl_homepage_sendgift;//送礼
    private LinearLayout ll_home_call; //包含，语音，视频聊天
    private TextView tv_voice_price; //语音价格
    private TextView tv_video_price; //视频价格

    /**
     * Created in initData; the refresh and load-more listeners registered in initView use it only
     * when they fire.
     */
    private UserHomePagePresenterImpl mPagePresenter;//个人主页Presenter
    private BlockUserPresenterImpl mBlockUserPresenter;//拉黑用户

    /**
     * Null until loadUserInfoSuccess hands over a user; the more button, the avatar and
     * MyClickListener all check it before use.
     */
    private User mUser;//Bmob用户
    private QueryReceiveGiftPresenter queryReceiveGiftPresenter;//查询收到的礼物
    private QueryPaidPlayPresenterImpl paidPlayPresenter;//付费玩伴

    @Override
    protected int attachLayoutRes() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_homepage;
    }

    /**
     * Sets up the title bar, inflates the user-info header into the list, wires the listeners,
     * works out whose page this is and starts the gift and paid-play queries.
     */
    @Override
    protected void initView() {
        setCenterText("个人主页");
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImage(R.drawable.icon_more_black);
        getIv_base_rightimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userHomePageMoreButtonClick();
            }
        });

        lv_homepage_dynamics = findViewById(R.id.lv_homepage_dynamics);
        ll_homepage_like = findViewById(R.id.ll_homepage_like);
        rl_homepage_superlike = findViewById(R.id.rl_homepage_superlike);
        rl_homepage_sayhello = findViewById(R.id.rl_homepage_sayhello);
        rl_homepage_sendgift = findViewById(R.id.rl_homepage_sendgift);
        // Inflated with no parent and added as a list header, so it scrolls with the dynamics;
        // every header widget below is looked up inside view_topinfo, not in the activity.
        View view_topinfo = View.inflate(this, R.layout.view_userinfo_top, null);
        lv_homepage_dynamics.addHeaderView(view_topinfo);
        //顶部用户信息
        cv_me_icon = view_topinfo.findViewById(R.id.cv_me_icon);
        tv_me_nickname = view_topinfo.findViewById(R.id.tv_me_nickname);
        tv_me_city = view_topinfo.findViewById(R.id.tv_me_city);
        tv_me_age = view_topinfo.findViewById(R.id.tv_me_age);
        iv_me_sex = view_topinfo.findViewById(R.id.iv_me_sex);
        tv_me_edit = view_topinfo.findViewById(R.id.tv_me_edit);
        iv_me_vip = view_topinfo.findViewById(R.id.iv_me_vip);
        iv_me_auth = view_topinfo.findViewById(R.id.iv_me_auth);
        iv_me_new= view_topinfo.findViewById(R.id.iv_me_new);
        rv_user_rune1 = view_topinfo.findViewById(R.id.rv_user_rune1);
        rv_user_rune2 = view_topinfo.findViewById(R.id.rv_user_rune2);
        rv_user_rune3 = view_topinfo.findViewById(R.id.rv_user_rune3);
        rv_user_rune4 = view_topinfo.findViewById(R.id.rv_user_rune4);
        tv_me_editflag = view_topinfo.findViewById(R.id.tv_me_editflag);

        View rl_me_top = view_topinfo.findViewById(R.id.rl_me_top);
        // The follow row and the rl_base_head block of the shared header layout are hidden on this
        // screen.
        view_topinfo.findViewById(R.id.ll_me_follow).setVisibility(View.GONE);
        view_topinfo.findViewById(R.id.rl_base_head).setVisibility(View.GONE);
        // Forces the top area to the height of the x370 dimension resource, whatever the layout
        // file declares.
        ViewGroup.LayoutParams lp = rl_me_top.getLayoutParams();
        lp.height = (int) ResourcesUtil.getDimension(R.dimen.x370);
        rl_me_top.setLayoutParams(lp);
        //扩展资料
        ll_me_vipinfo = view_topinfo.findViewById(R.id.ll_me_vipinfo);
        tv_me_phone = view_topinfo.findViewById(R.id.tv_me_phone);
        tv_me_weixin = view_topinfo.findViewById(R.id.tv_me_weixin);
        tv_me_qq = view_topinfo.findViewById(R.id.tv_me_qq);
        tv_me_online = view_topinfo.findViewById(R.id.tv_me_online);
        ll_area_sexage = view_topinfo.findViewById(R.id.ll_area_sexage);
        tv_personcenter_sign = view_topinfo.findViewById(R.id.tv_personcenter_sign);
        tv_personcenter_school = view_topinfo.findViewById(R.id.tv_personcenter_school);
        tv_personcenter_major = view_topinfo.findViewById(R.id.tv_personcenter_major);
        tv_personcenter_job = view_topinfo.findViewById(R.id.tv_personcenter_job);
        tv_personcenter_invitecode = view_topinfo.findViewById(R.id.tv_personcenter_invitecode);
        tv_personcenter_copycode = view_topinfo.findViewById(R.id.tv_personcenter_copycode);
        rl_personcenter_invitecode = view_topinfo.findViewById(R.id.rl_personcenter_invitecode);
        asv_me_accountstate = view_topinfo.findViewById(R.id.asv_me_accountstate);
        tv_me_id = view_topinfo.findViewById(R.id.tv_me_id);
        gsv_me_credit = view_topinfo.findViewById(R.id.gsv_me_credit);
        gsv_me_popularity = view_topinfo.findViewById(R.id.gsv_me_popularity);
        rl_personcenter_sign = view_topinfo.findViewById(R.id.rl_personcenter_sign);
        rl_personcenter_school = view_topinfo.findViewById(R.id.rl_personcenter_school);
        rl_personcenter_major = view_topinfo.findViewById(R.id.rl_personcenter_major);
        rl_personcenter_job = view_topinfo.findViewById(R.id.rl_personcenter_job);
        view_divider_exinfo = view_topinfo.findViewById(R.id.view_divider_exinfo);
        view_divider_vipinfo = view_topinfo.findViewById(R.id.view_divider_vipinfo);

        rl_me_followinfo = view_topinfo.findViewById(R.id.rl_me_followinfo);
        tv_homepage_follow = view_topinfo.findViewById(R.id.tv_homepage_follow);
        tv_me_followdesc = view_topinfo.findViewById(R.id.tv_me_followdesc);
        ll_home_call = view_topinfo.findViewById(R.id.ll_home_call);
        RelativeLayout rl_bt_voice = view_topinfo.findViewById(R.id.bt_homepage_voice);
        RelativeLayout rl_bt_video = view_topinfo.findViewById(R.id.bt_homepage_video);
        tv_voice_price = view_topinfo.findViewById(R.id.tv_voice_price);
        tv_video_price = view_topinfo.findViewById(R.id.tv_video_price);

        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.sr_list_refresh);
        // The same color is passed twice, so the spinner shows a single color.
        swipeRefreshLayout.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the page through the presenter; loadUserInfoSuccess and
                // loadHomeDynamicsListSuccess both stop the spinner.
                mPagePresenter.refreshPageData();
            }
        });
        lv_homepage_dynamics.setLoadMorehDataListener(new LoadMoreListView.LoadMoreDataListener() {
            @Override
            public void loadMore() {
                // true asks for the next page; the first load in initData passes false.
                mPagePresenter.getHomeDynamicsList(true);
            }
        });
        // This listener turns swipe-to-refresh on only while the list sits at its very top, so a
        // downward swipe in the middle of the list scrolls instead of refreshing.
        lv_homepage_dynamics.setOnScrollListener(myOnScrollListener);

        tv_me_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is handled in onActivityResult, which redraws the profile from
                // UserUtil.getUser().
                IntentUtils.showActivityForResult(UserHomepageActivity.this, EditUserInfoActivity.class, 200);
            }
        });
        // May become null here if the caller sent no "userid" extra.
        mOtherUserid = getIntent().getStringExtra("userid");
        //如果未传进来自己的UserId,则为自己
        if (TextUtils.isEmpty(mOtherUserid) || (UserUtil.getUser() != null && UserUtil.getUser().getId().equals(mOtherUserid))) {
            mIsMySelfHomePage = true;
        }
        //收到的礼物与付费陪玩
        queryReceiveGiftPresenter = new QueryReceiveGiftPresenter(this);
        // Gift records are asked for five to a page and paid-play entries three to a page.
        queryReceiveGiftPresenter.setPageSize(5);
        paidPlayPresenter = new QueryPaidPlayPresenterImpl(this,null,3);
        paidPlayPresenter.setmPageSize(3);
        // The branches below tell apart "no id passed" from "own id passed"; mIsMySelfHomePage
        // alone treats both cases the same.
        //为空表示小灵巫主动查看自己的主页
        if (!TextUtils.isEmpty(mOtherUserid)) {
            // Own id passed: the member contact block, its divider, the like/hello/gift bar, the
            // call bar and the more button are all hidden.
            if (mIsMySelfHomePage) {
                ll_me_vipinfo.setVisibility(View.GONE);
                view_divider_vipinfo.setVisibility(View.GONE);
                ll_homepage_like.setVisibility(View.GONE);
                ll_home_call.setVisibility(View.GONE);

                getIv_base_rightimage().setVisibility(View.GONE);
            } else {
                // Another user's page: the edit controls and invite-code row are hidden and the
                // follow info is shown. Both queries are scoped to that user id before they run
                // below.
                tv_me_edit.setVisibility(View.GONE);
                tv_me_editflag.setVisibility(View.GONE);
                rl_personcenter_invitecode.setVisibility(View.GONE);
                rl_me_followinfo.setVisibility(View.VISIBLE);

                ll_home_call.setVisibility(View.GONE);
                //如果是看别人的主页，则查询查看别人收到的礼物
                queryReceiveGiftPresenter.setmUserId(mOtherUserid);
                paidPlayPresenter.setUserId(mOtherUserid);
                // Analytics event sent only when visiting another user's page.
                MobclickAgent.onEvent(UserHomepageActivity.this, "105");
            }
        } else {
            // No id passed: the same blocks as the own-id branch are hidden, except that
            // view_divider_vipinfo is left as laid out.
            ll_me_vipinfo.setVisibility(View.GONE);
            getIv_base_rightimage().setVisibility(View.GONE);
            ll_homepage_like.setVisibility(View.GONE);
            ll_home_call.setVisibility(View.GONE);
        }

        //查询收到的礼物
        queryReceiveGiftPresenter.queryReceiveGift(false);
        //查询付费玩伴
        paidPlayPresenter.queryPaidPlayList(false);

        // One listener dispatches by view id. The copy button gets its own listener further down,
        // and that later setOnClickListener call replaces this one.
        MyClickListener listener = new MyClickListener();
        tv_me_phone.setOnClickListener(listener);
        tv_me_weixin.setOnClickListener(listener);
        tv_me_qq.setOnClickListener(listener);
        tv_me_online.setOnClickListener(listener);
        tv_personcenter_copycode.setOnClickListener(listener);
        rl_homepage_superlike.setOnClickListener(listener);
        rl_homepage_sayhello.setOnClickListener(listener);
        rl_homepage_sendgift.setOnClickListener(listener);
        tv_me_editflag.setOnClickListener(listener);

        //语音，视频按钮
        rl_bt_voice.setOnClickListener(listener);
        rl_bt_video.setOnClickListener(listener);

        //查看头像图
        cv_me_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture viewer only after a user with a non-empty icon URL has loaded;
                // both the full and the smaller URL are passed along.
                if(mUser!=null&& !TextUtils.isEmpty(mUser.getIconurl())){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("EXTRA_USERHEADICON", mUser.getIconurl());
                    mBundle.putString("EXTRA_USERHEADICON_SMALLER", mUser.getIconurl_smaller());
                    mBundle.putInt("EXTRA_FROM", EnumUtil.LookupBigImageFrom.UserHeadIcon.value);
                    IntentUtils.showActivity(UserHomepageActivity.this, LookupPictureActivity.class, mBundle);
                }
            }
        });
        // 复制顾客邀请码
        tv_personcenter_copycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteCodeResult inviteCodeResult = UserUtil.getInviteCode();
                // Only state 0 copies the code. A null result or any other state (such as 1, shown
                // as used) opens EditUserMoreInfoActivity with request 200, whose OK result
                // redraws the profile.
                if (inviteCodeResult != null&&inviteCodeResult.state==0) {
                    CopyUtil.copyText(inviteCodeResult.code,UserHomepageActivity.this);
                    ToastUtil.showToast("邀请码复制成功");
                } else {
                    IntentUtils.showActivityForResult(UserHomepageActivity.this, EditUserMoreInfoActivity.class, 200);
                }
            }
        });

    }

    /**
     * Creates the presenters, asks for the user info and the first page of dynamics, records the
     * visit and fills in the cached call prices.
     */
    @Override
    protected void initData() {
        mPagePresenter = new UserHomePagePresenterImpl(this, this);
        mPagePresenter.getUserInfo();
        mPagePresenter.getHomeDynamicsList(false);
        mBlockUserPresenter = new BlockUserPresenterImpl(this);

        //记录访客
        if (!TextUtils.isEmpty(mOtherUserid) && UserUtil.isLoginEd()) {
            if (!mOtherUserid.equals(UserUtil.getUser().getId())) {
                new FindLovePresentImpl(null).visitorRecord(mOtherUserid);
            }
        }

        // Each positive price is written as a per-minute label, for example 5 becomes "5金币/分钟".
        // When both are 0, both labels are hidden. When only one is 0, that label keeps its layout
        // text. Without a cached CallPrice nothing changes.
        CallPrice callPrice =   CacheUtil.getCallPrice();
        if(callPrice!=null){
            if(callPrice.getOneMinuteAudio().intValue()>0){
                tv_voice_price.setText(callPrice.getOneMinuteAudio()+"金币/分钟");
            }
            if(callPrice.getOneMinuteVideo().intValue()>0){
                tv_video_price.setText(callPrice.getOneMinuteVideo()+"金币/分钟");
            }
            if(callPrice.getOneMinuteAudio().intValue()==0&&callPrice.getOneMinuteVideo().intValue()==0){
                tv_voice_price.setVisibility(View.GONE);
                tv_video_price.setVisibility(View.GONE);
            }
        }
    }

    /**
     * listview滚动监听，判断listview是否滚动到头部
     */
    private AbsListView.OnScrollListener myOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Example: first visible position 0 with its top at 0 turns refresh on; after a scroll
            // of one pixel the top is -1 and refresh turns off. With no children, refresh stays
            // off.
            boolean enable = false;
            if (lv_homepage_dynamics != null && lv_homepage_dynamics.getChildCount() > 0) {
                // check if the first item of the list is visible
                boolean firstItemVisible = lv_homepage_dynamics.getFirstVisiblePosition() == 0;
                // check if the top of the first item is visible
                boolean topOfFirstItemVisible = lv_homepage_dynamics.getChildAt(0).getTop() == 0;
                // enabling or disabling the refresh layout
                enable = firstItemVisible && topOfFirstItemVisible;
            }
            swipeRefreshLayout.setEnabled(enable);
        }

    };

    @Override
    public String getOtherUserid() {
        return mOtherUserid;
    }

    @Override
    public void loadUserInfoSuccess(User result) {
        // 当用户手动刷新 停止刷新
        swipeRefreshLayout.setRefreshing(false);
        // 拜访者（游客）模式
        boolean isVisitorModel = true;
        if (TextUtils.isEmpty(mOtherUserid)) {
            isVisitorModel = false;
        } else {
            if (UserUtil.isLoginEd()) {
                if (UserUtil.getUser().getId().equals(mOtherUserid)) {
                    isVisitorModel = false;
                }
            }
        }
        asv_me_accountstate.setmActivity(this);
        asv_me_accountstate.setHomePageAccountState(isVisitorModel, result);
        showUserInfo(result);
    }

    @Override
    public void loadHomeDynamicsListSuccess(List<Dynamics> result) {
        // 当用户手动刷新 停止刷新
        swipeRefreshLayout.setRefreshing(false);
        showDynamicData(result);
    }

    @Override
    public void deleteDynamicSuccess(int pos) {
        ToastUtil.showToast("删除成功");
        if (pos < mDynamicsList.size()) {
            mDynamicsList.remove(pos);
        }
        mDynamicsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置邀请码
     */
    private void setInviteCodeData() {
        // 非自己主页的情况下 无权查看别人的邀请码
        if (mIsMySelfHomePage) {
            LogUtil.e(TAG, "邀请码====" + GsonUtil.toJson(UserUtil.getInviteCode()) + "====");
            InviteCodeResult inviteCode = UserUtil.getInviteCode();
            String inviteCodeStr = null;
            if (inviteCode != null) {
                inviteCodeStr = inviteCode.code;
                if (inviteCode.state == 1) {//已经使用
                    inviteCodeStr += "（已使用）";
                    tv_personcenter_copycode.setText("去生成");
                } else {
                    tv_personcenter_copycode.setText("复制");
                }
                tv_personcenter_invitecode.setText(inviteCodeStr);
            } else {
                tv_personcenter_copycode.setText("去生成");
            }
        } else {
            rl_personcenter_invitecode.setVisibility(View.GONE);
        }
    }

    /**
     * 设置adapter
     */
    private void setListViewAdapterDate() {
        // The adapter is built once, on the first data; later calls only notify it, because it
        // already holds mDynamicsList.
        if (mDynamicsAdapter == null) {
            mDynamicsAdapter = new DynamicsAdapter(mDynamicsList, this);
            mDynamicsAdapter.setmUserHomePage(true);
            lv_homepage_dynamics.setAdapter(mDynamicsAdapter);
            mDynamicsAdapter.setOnItemMoreClickListener(new DynamicsAdapter.OnItemMoreClickListener() {
                @Override
                public void onClick(int pos) {
                    dynamicItemMoreButtonClick(pos);
                }
            });
        } else {
            mDynamicsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A page of fewer than 10 items closes load-more and 10 or more opens it; for example, 7
     * closes it and 10 opens it. A null result is ignored, so the load-more state and the loading
     * indicator are left as they were.
     */
    private void showDynamicData(List<Dynamics> result) {
        if (result != null) {
            // 根据返回条数判断是否还有更多
            if (result.size() < 10) {
                lv_homepage_dynamics.setLoadMoreOpened(false);
            } else {
                lv_homepage_dynamics.setLoadMoreOpened(true);
            }
            // The list contents are replaced with the returned items, not appended to.
            mDynamicsList.clear();
            mDynamicsList.addAll(result);
            setListViewAdapterDate();
            if (result.size() < 10) {
                lv_homepage_dynamics.setLoadMoreOpened(false);
            }
            // Tells the list that the load finished, so it can accept another load-more trigger.
            lv_homepage_dynamics.onLoadMoreSuccess();
        }
    }

    private void changeFollowState(int state) {
        // Followed shows a grey "followed" style; not followed shows a white-text "follow" style.
        if (state == FOLLOW_STATE_FOLLED) {
            tv_homepage_follow.setBackgroundResource(R.drawable.bg_text_followed);
            tv_homepage_follow.setText(getResources().getString(R.string.followed));
            tv_homepage_follow.setTextColor(Color.parseColor("#BABABA"));
        } else if (state == FOLLOW_STATE_UNFOLLED) {
            tv_homepage_follow.setBackgroundResource(R.drawable.bg_text_unfollow);
            tv_homepage_follow.setText(getResources().getString(R.string.follow));
            tv_homepage_follow.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Labels in the cache win over mUser.labelMap. The cache is then cleared, so the next call
     * falls back to the user's own labels. Map keys are each grade's value turned into a string.
     * If both maps are empty, the label views keep what they show. mUser must already be set.
     */
    private void showUserFlag() {
        Map<String, List<Label>> labelMap = CacheUtil.getUserFlagFromCache();
        Map<String, List<Label>> curLabelMap = mUser.labelMap;
        if (!CollectionUtils.isEmpty(labelMap)) {
            rv_user_rune1.setData(labelMap.get("" + Label.LabelGrade.Blue.value), Label.LabelGrade.Blue);
            rv_user_rune2.setData(labelMap.get("" + Label.LabelGrade.Purple.value), Label.LabelGrade.Purple);
            rv_user_rune3.setData(labelMap.get("" + Label.LabelGrade.Red.value), Label.LabelGrade.Red);
            rv_user_rune4.setData(labelMap.get("" + Label.LabelGrade.Gold.value), Label.LabelGrade.Gold);
            CacheUtil.saveUserFlagListToCache(null);
        } else {
            if (!CollectionUtils.isEmpty(curLabelMap)) {
                rv_user_rune1.setData(curLabelMap.get("" + Label.LabelGrade.Blue.value), Label.LabelGrade.Blue);
                rv_user_rune2.setData(curLabelMap.get("" + Label.LabelGrade.Purple.value), Label.LabelGrade.Purple);
                rv_user_rune3.setData(curLabelMap.get("" + Label.LabelGrade.Red.value), Label.LabelGrade.Red);
                rv_user_rune4.setData(curLabelMap.get("" + Label.LabelGrade.Gold.value), Label.LabelGrade.Gold);
            }
        }

    }

    /**
     * Stores the user in mUser and draws the header; a null user is ignored. Fields that are
     * empty, or an age of 0 or below, leave the city and age views untouched.
     */
    private void showUserInfo(User result) {
        if (result != null) {
            mUser = result;
            String str_icon = "";
            // 展示头像
            if (!TextUtils.isEmpty(mUser.getIconurl_smaller())) {
                // The smaller icon is preferred over the full one. Double quotes are stripped and
                // UrlUtil turns the path into a full URL; with no icon at all the default face is
                // shown.
                str_icon = mUser.getIconurl_smaller().replace("\"", "");
            } else if (!TextUtils.isEmpty(mUser.getIconurl())) {
                str_icon = mUser.getIconurl().replace("\"", "");
            }
            if (!TextUtils.isEmpty(str_icon)) {
                ImageOptions imageOptions = new ImageOptions.Builder().build();
                x.image().bind(cv_me_icon, UrlUtil.getWholeImageUrl(str_icon), imageOptions);
            } else {
                cv_me_icon.setImageResource(R.drawable.widget_dface);
            }
            tv_me_nickname.setText(UserUtil.getNickname(mUser));
            // 城市
            if (!TextUtils.isEmpty(mUser.getCity())) {
                tv_me_city.setText(mUser.getCity());
            }
            // 年龄
            if (!TextUtils.isEmpty(mUser.getBirthday())) {
                int age = UserUtil.getUserAge(mUser.getBirthday());
                if (age > 0) {
                    tv_me_age.setText(age + "");
                }
            }

            // 是否新用户
            if(!mIsMySelfHomePage){
                if(UserUtil.isNewUser(mUser.getRegister_timestamp())){
                    iv_me_new.setVisibility(View.VISIBLE);
                }
            }

            // 性别
            if (mUser.getSex() == 1) {
                iv_me_sex.setImageResource(R.drawable.male);
                ll_area_sexage.setBackgroundResource(R.drawable.bg_bt_rec_roundangle_blue);
                tv_me_age.setTextColor(ResourcesUtil.getColor(R.color.app_age_male));
            } else if (mUser.getSex() == 2) {
                iv_me_sex.setImageResource(R.drawable.female);
                ll_area_sexage.setBackgroundResource(R.drawable.bg_bt_rec_roundangle_red_light);
                tv_me_age.setTextColor(ResourcesUtil.getColor(R.color.app_age_female));
            }
            // An empty field hides its row; a value shows it again.
            if (!TextUtils.isEmpty(mUser.getSign())) {
                tv_personcenter_sign.setText(mUser.getSign());
                rl_personcenter_sign.setVisibility(View.VISIBLE);
            } else {
                rl_personcenter_sign.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mUser.getSchool())) {
                tv_personcenter_school.setText(mUser.getSchool());
                rl_personcenter_school.setVisibility(View.VISIBLE);
            } else {
                rl_personcenter_school.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mUser.getMajor())) {
                tv_personcenter_major.setText(mUser.getMajor());
                rl_personcenter_major.setVisibility(View.VISIBLE);
            } else {
                rl_personcenter_major.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mUser.getJob())) {
                tv_personcenter_job.setText(mUser.getJob());
                rl_personcenter_job.setVisibility(View.VISIBLE);
            } else {
                rl_personcenter_job.setVisibility(View.GONE);
            }
            // Runs after the extended rows so the invite-code row follows the same redraw on every
            // call.
            setInviteCodeData();
            if (TextUtils.isEmpty(mUser.getSign()) && TextUtils.isEmpty(mUser.getSchool()) && TextUtils.isEmpty(mUser.getMajor())
                    && TextUtils.isEmpty(mUser.getJob())) {
                InviteCodeResult inviteCode = UserUtil.getInviteCode();
            }

            tv_me_id.setText("id:" + mUser.getId());
            Grade grade = mUser.getGrade();
            // Both star bars are set only when the credit level is above 0; popularity is not
            // checked on its own.
            if (grade != null && grade.getCreditLevel().intValue() > 0) {
                gsv_me_credit.setLevel(grade.getCreditLevel());
                gsv_me_popularity.setLevel(grade.getPopularityLevel());
            }

            int gradeImgId = UserUtil.getCurUserGradeImg(mUser);
            // The member badge is shown only for an image id above 0 and is not hidden again on a
            // later redraw.
            if(gradeImgId>0){
                iv_me_vip.setVisibility(View.VISIBLE);
                iv_me_vip.setImageResource(UserUtil.getCurUserGradeImg(mUser));
            }
            //判断是否实名认证
            if(UserUtil.isIdCardVerified(mUser.getIsIdCardReal())){
                iv_me_auth.setVisibility(View.VISIBLE);
            }

            // Example: 12 followers and 3 follows give "粉丝12  关注3".
            tv_me_followdesc.setText("粉丝" + mUser.getFollowedByOtherCount() + "  " + "关注" + mUser.getFollowCount());
            changeFollowState(mUser.getIsFollow());

            showUserFlag();
        }
    }

    /**
     * Puts the tapped contact field's value into its own view. Empty phone, WeChat or QQ values
     * get a placeholder, and a last-login time of 0 or below shows "未知". It relies on
     * MyClickListener having checked mUser first.
     */
    private void showVipInfo(View view) {

        switch (view.getId()) {
            case R.id.tv_me_phone:
                showVipInfo(tv_me_phone, TextUtils.isEmpty(mUser.getPhone()) ? "对方未设置手机号" : mUser.getPhone());
                break;
            case R.id.tv_me_weixin:
                showVipInfo(tv_me_weixin, TextUtils.isEmpty(mUser.getWeixin()) ? "对方未设置微信号" : mUser.getWeixin());
                MobclickAgent.onEvent(this, "112");
                break;
            case R.id.tv_me_qq:
                showVipInfo(tv_me_qq, TextUtils.isEmpty(mUser.getQq()) ? "对方未设置QQ号" : mUser.getQq());
                MobclickAgent.onEvent(this, "113");
                break;
            case R.id.tv_me_online:
                showVipInfo(tv_me_online, mUser.getLast_login_time() <= 0 ? "未知" : FormatUtil.getVisitFormatDateTime(mUser.getLast_login_time()));
                MobclickAgent.onEvent(this, "114");
                break;

            default:
                break;
        }
    }

    private void showVipInfo(TextView tv, String str) {
        tv.setText(str);
    }

    /**
     * 个人主页按钮点击
     */
    private void userHomePageMoreButtonClick() {
        if (mUser == null) {
            ToastUtil.showToast("用户数据未加载完成，请稍等");
            return;
        }
        ChooseAlertDialogUtil.alertDialogBottom(this, "举报该用户", "拉黑", null,
                // 举报该用户
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("extra_otherUserId", mOtherUserid);
                        mBundle.putInt("extra_reportChannel", ReportIllegalParam.ReportChannel.UserReport.value);
                        IntentUtils.showActivity(UserHomepageActivity.this, ReportIllegalActivity.class, mBundle);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserUtil.isLoginEd()) {
                            IntentUtils.showActivity(UserHomepageActivity.this, LoginActivity.class);
                            return;
                        } else {
                            ChooseAlertDialogUtil.showTipDialog(UserHomepageActivity.this, "确定要拉黑对方吗？拉黑后不可恢复", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The presenter reports success through blockSuccess.
                                    mBlockUserPresenter.blockUser(mOtherUserid);
                                }
                            });
                        }
                    }
                }, null);
    }

    @Override
    public void blockSuccess() {
        ChooseAlertDialogUtil.showTipDialog(this, "拉黑成功", "确定");
    }

    /**
     * 动态条目更多按钮点击
     *
     * @param pos
     */
    private void dynamicItemMoreButtonClick(final int pos) {

        ChooseAlertDialogUtil.alertDialogBottom(this, "删除此动态", null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pos < mDynamicsList.size()) {
                    mPagePresenter.deleteDynamicClick(pos, mDynamicsList.get(pos).id + "");
                }
            }
        }, null);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("加载中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    // 关注
    public void follow(View view) {
        // The presenter sends the new state back through setFollowStateView.
        mPagePresenter.addFollowClick();
    }

    // 私信
    public void privateMsg(View view) {
        // The presenter is called only when the account check passes, while the analytics event is
        // sent on every tap.
        if(UserUtil.isAccountCanDoHandleNotIdCard(this)){
            mPagePresenter.sendMsgClick();
        }
        MobclickAgent.onEvent(this, "116");
    }

    @Override
    public void setFollowStateView(int result) {
        changeFollowState(result);
    }

    /**
     * 发送邮鸽
     *
     * @param view
     */
    public void sendLetterClick(View view) {
        if(UserUtil.isAccountCanDoHandleNotIdCard(this)){
            mPagePresenter.sendPigeonLetterClick();
        }
    }

    //收到的礼物
    @Override
    public void loadGiftRankListSuccess(List<GiftReceiveRecordResult> result) {
        // Each non-empty result adds a new SingleFloorView header. Headers are appended after the
        // user-info header in the order results arrive, and a second successful call adds a second
        // one.
        if (result != null&&result.size()>0) {
            SingleFloorView<GiftReceiveRecordResult> sv_receive_gift = new SingleFloorView<>(this);
            sv_receive_gift.setData("收到礼物", result, 2);
            lv_homepage_dynamics.addHeaderView(sv_receive_gift);
        }
    }

    @Override
    public void onLoadPaidPlayListSuccess(List<PaidPlay> result) {
        // Same rule as the gift header: an empty or null list adds nothing.
        if (result != null&&result.size()>0) {
            SingleFloorView<PaidPlay> sv_paid_play = new SingleFloorView<>(this);
            sv_paid_play.setData("陪玩技能", result, 3);
            lv_homepage_dynamics.addHeaderView(sv_paid_play);
        }
    }


    //加载更多回调
    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onLoadMoreEnd(boolean onError) {
    }


    /**
     * Every click first passes the account check and then needs mUser loaded. The four contact
     * fields are revealed only when MembershipUtil.getUserMemGrade returns Red or Gold; otherwise
     * a dialog offers the membership web page.
     */
    class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(!UserUtil.isAccountCanDoHandleNotIdCard(UserHomepageActivity.this)){
                return;
            }
            if (mUser == null) {
                ToastUtil.showToast("用户信息拉取失败，请稍等或刷新重试");
                return;
            }
            switch (v.getId()) {
                case R.id.tv_me_weixin:
                case R.id.tv_me_qq:
                case R.id.tv_me_phone:
                case R.id.tv_me_online:
                    Label.LabelGrade labelGrade =   MembershipUtil.getUserMemGrade();
                    if (labelGrade==Label.LabelGrade.Red||labelGrade==Label.LabelGrade.Gold) {
                        showVipInfo(v);
                    } else {
                        ChooseAlertDialogUtil.showTipDialog(UserHomepageActivity.this, "查看信息需要开通会员，是否现在去开通？", "去开通", "先单身吧", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IntentUtils.showH5Activity(UserHomepageActivity.this, UrlUtil.getMembershipUrl());
                            }
                        });
                    }
                    break;
                case R.id.rl_homepage_superlike:
                    // These presenter actions take no arguments and act on the page whose id
                    // getOtherUserid returns.
                    mPagePresenter.explosionLightClick();
                    MobclickAgent.onEvent(getApplicationContext(), "117");
                    break;
                case R.id.rl_homepage_sayhello:
                    mPagePresenter.sendSayHelloClick();
                    MobclickAgent.onEvent(getApplicationContext(), "119");
                    break;
                case R.id.rl_homepage_sendgift:
                    SendGiftAlertDialogUtil sendGiftAlertDialogUtil = new SendGiftAlertDialogUtil(UserHomepageActivity.this);
                    // The gift dialog targets the viewed user's id.
                    sendGiftAlertDialogUtil.showSendGiftDialog(mOtherUserid,false);
                    break;

                case R.id.tv_me_editflag:
                    Intent intent = new Intent(UserHomepageActivity.this, MateFlagActivity.class);
                    intent.putExtra("isEditUserFlag", true);
                    // Request 1001 comes back to onActivityResult, which redraws the labels.
                    startActivityForResult(intent, 1001);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    showUserInfo(UserUtil.getUser());
                    setResult(RESULT_OK, getIntent());
                    break;
                case 1001:
                    showUserFlag();
                    break;

                default:
                    break;
            }
        }
    }
}
