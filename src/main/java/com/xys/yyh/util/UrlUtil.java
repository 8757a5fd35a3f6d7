/*
 * Builds every server, H5 page, image and chat link the app uses, from static prefixes that depend
 * on the chosen deployment environment. init(context) must run before any getter, because the
 * prefixes are static fields assigned only there. Until then they are null, and string
 * concatenation would begin each link with "null". The environment name comes from a value saved
 * through SPUtil. If that is empty, it falls back to manifest meta-data, and any unknown name maps
 * to SIT. Page getters join BASE_H5_URL with a relative path plus query values. The message and
 * conversation links also add the logged-in user's details.
 */
package com.xys.yyh.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.xys.yyh.bean.User;

public class UrlUtil {

    private static final String TAG = "UrlUtil";

    /**
     * Manifest meta-data key, read only when no environment name has been saved.
     */
    public static final String URL_TYPE = "URL_TYPE";

    /**
     * Key under which SPUtil is asked for a saved environment name. A non-empty value here takes
     * precedence over the manifest.
     */
    private static final String SERVER_TYPE="serverType";

    /**
     * value is the name matched against the saved or manifest string. desc is what toString
     * returns, which init writes to the log.
     */
    public enum ServerType {
        SIT_ENVIRONMENT("sit", "SIT测试环境"),
        UAT_ENVIRONMENT("uat", "UAT测试环境"),
        PRODUCT_ENVIRONMENT("production", "生产环境"),
        CUSTOM_ENVIRONMENT("custom", "自定义环境");

        final String value;
        final String desc;

        ServerType(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString(){
            return desc;
        }

        /**
         * The match is case-sensitive equals on value. A null, empty or unknown name falls through
         * to SIT_ENVIRONMENT instead of failing. For example, "production" gives
         * PRODUCT_ENVIRONMENT, while "Production" or null gives SIT_ENVIRONMENT.
         */
        public static ServerType getServerType(String type) {
            for (ServerType temp : ServerType.values()) {
                if (temp.getValue().equals(type)) {
                    return temp;
                }
            }
            return SIT_ENVIRONMENT;
        }
    }

    /**
     * Anything starting with "http" (https included) is returned as is. Anything else is treated
     * as a relative path: "a/b.jpg" becomes BASE_IMAGE_URL + "a/b.jpg".
     */
    public static String getWholeImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        } else {
            return BASE_IMAGE_URL + url;
        }
    }

    /**
     * The four prefixes are mutable shared statics that only init assigns. A later init call
     * replaces all four.
     */
    public static String BASE_IMAGE_URL;//图片地址前缀

    public static String BASE_URL;//接口地址前缀

    public static String BASE_H5_URL;

    public static String LightIM_URL;

    /**
     * Relative page paths. Each getter appends one to BASE_H5_URL, which relies on every H5 prefix
     * set in init ending with "/".
     */
    public static final String membershipUrl = "page/app/membership.html";

    public static final String aboutUsUrl = "page/app/about-us.html";

    public static final String payrecUserDetailUrl = "page/app/payrecuser/payrec-user-detail.html";

    public static final String helpListUrl = "page/app/help/help-list.html";

    public static final String deblockAppealUrl = "page/app/help/deblock-appeal.html";

    public static final String goodsPublishUrl = "page/app/paidplay/paid-publish-type.html";//物品发布

    public static final String walletUrl = "page/app/paidplay/wallet.html";//用户钱包

    public static final String goodsDetailUrl = "page/app/paidplay/paid-detail.html";//物品详情页

    public static final String orderDetailUrl = "page/app/paidplay/paid-order-detail.html";//订单详情

    public static final String giftRankAdAddUrl = "page/app/paidplay/gift-rand-ad-add.html";//礼品排行广告申请

    public static final String userPrivacyPolicyUrl = "page/app/privacyPolicy-cpjyh.html";//用户隐私政策

    public static final String userAgreementUrl = "page/app/userAgreement-cpjyh.html";//用户服务协议

    public static final String goodsAuthenticateUrl = "page/app/paidplay/paid-authenticate.html";//物品认证

    public static final String goodsEvaluateUrl = "page/app/paidplay/evaluate.html";//评论

    public static final String superLikeIntroduceUrl = "page/app/superLikeIntroduce.html";//配对介绍页面

    public static final String testOnLineUrl = "page/app/exam/testOnLine.html";

    public static final String activityUrl = "page/app/activity.html";//申请活动

    public static final String lotteryUrl = "page/app/activity/lottery.html";//转盘

    public static final String dayOnlineCPUrl = "page/app/extra/onlineCP.html";//在线情侣

    /**
     * Same path as activityUrl, so getPairApplyUrl and getActivityUrl produce identical links for
     * the same arguments.
     */
    public static final String pairApplyUrl = "page/app/activity.html";//配对申请

    public static final String pairResultDetailUrl = "page/app/result.html";//活动结果详情

    public static final String payChatUrl = "page/app/payChat.html";//付费聊天

    public static final String sendLetterUrl = "page/app/sendLetterUrl.html";

    /**
     * Formatting "%s" with one argument returns the joined string unchanged. The other
     * single-argument getters work the same way.
     */
    public static String getMembershipUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.membershipUrl);
    }

    public static String getAboutUsUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.aboutUsUrl);
    }

    public static String getUserPrivacyPolicyUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.userPrivacyPolicyUrl);
    }

    public static String getPayrecUserDetailUrl(String userId) {
        // Query values are inserted by String.format exactly as given, without URL encoding. A
        // null id becomes the text "null".
        return String.format("%s?userId=%s", BASE_H5_URL + UrlUtil.payrecUserDetailUrl, userId);
    }

    public static String getHelpListUrl() {
        return BASE_H5_URL + UrlUtil.helpListUrl;
    }

    public static String getDeblockAppealUrl() {
        return BASE_H5_URL + UrlUtil.deblockAppealUrl;
    }

    public static String getGoodsPublishUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.goodsPublishUrl);
    }

    public static String getUserAgreementUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.userAgreementUrl);
    }

    public static String getWalletUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + UrlUtil.walletUrl, userId);
    }

    public static String getGoodsDetailUrl(String goodsId) {
        return String.format("%s?goodsId=%s", BASE_H5_URL + UrlUtil.goodsDetailUrl, goodsId);
    }

    public static String getOrderDetailUrl(String orderId) {
        return String.format("%s?orderId=%s", BASE_H5_URL + UrlUtil.orderDetailUrl, orderId);
    }

    public static String getAddGiftRankAdUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + UrlUtil.giftRankAdAddUrl, userId);
    }

    /**
     * Here title goes into the query as given, whereas getMessageUrl encodes its nicknames with
     * Uri.encode.
     */
    public static String getGoodsAuthenticateUrl(String goodsId, String title, String userId) {
        return String.format("%s?goodsId=%s&title=%s&userId=%s", BASE_H5_URL + UrlUtil.goodsAuthenticateUrl, goodsId, title, userId);
    }

    public static String getGoodsEvaluateUrl(String goodsId, String userId, String orderId) {
        return String.format("%s?goodsId=%s&userId=%s&orderId=%s", BASE_H5_URL + UrlUtil.goodsEvaluateUrl, goodsId, userId, orderId);
    }

    public static String getSuperLikeIntroduceUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.superLikeIntroduceUrl);
    }

    public static String getTestOnLineUrlUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + UrlUtil.testOnLineUrl, userId);
    }

    public static String getLotteryUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + UrlUtil.lotteryUrl, userId);
    }

    public static String getDayOnlineCPUrl() {
        return BASE_H5_URL + UrlUtil.dayOnlineCPUrl;
    }

    /**
     * These parameter names are lowercase (userid, activityid), unlike the userId used by most
     * other getters.
     */
    public static String getPairApplyUrl(String userid, String activityid) {
        return String.format("%s?userid=%s&activityid=%s", BASE_H5_URL + UrlUtil.pairApplyUrl, userid, activityid);
    }

    public static String getActivityUrl(String userid, String activityid) {
        return String.format("%s?userid=%s&activityid=%s", BASE_H5_URL + UrlUtil.activityUrl, userid, activityid);
    }

    /**
     * Sends the ids as userid and resultid, in lowercase.
     */
    public static String getPairResultDetailUrl(String userId, String resultId) {
        return String.format("%s?userid=%s&resultid=%s", BASE_H5_URL + UrlUtil.pairResultDetailUrl, userId, resultId);
    }

    public static String getPayChatUrlUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.payChatUrl);
    }

    public static String sendLetterUrlUrl() {
        return String.format("%s", BASE_H5_URL + UrlUtil.sendLetterUrl);
    }


    /**
     * Returns null when the package lookup throws NameNotFoundException. That is the only
     * exception caught here.
     */
    private static String getAppStringMetaData(Context context, String key) {
        try {
            // The package name comes from getPackageName, which returns "" if its own lookup
            // fails.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Precedence is the saved preference, then manifest meta-data, then SIT as the default inside
     * getServerType. Example: with nothing saved and the manifest holding "uat", the result is
     * UAT_ENVIRONMENT.
     */
    private static ServerType getServiceType(Context context) {
        String urlType= SPUtil.getStringValueFromSP(SERVER_TYPE);
        if (TextUtils.isEmpty(urlType)) {
            urlType = getAppStringMetaData(context, URL_TYPE);
        }
        LogUtil.d(TAG, urlType + "******************");
        return ServerType.getServerType(urlType);
    }

    /**
     * The environment is resolved again on every call, not cached. A newly saved name therefore
     * changes this result immediately, while the prefixes keep the values from the last init.
     */
    public static boolean isProductRelease(Context context) {
        return getServiceType(context) == ServerType.PRODUCT_ENVIRONMENT;
    }

    /**
     * The switch covers all four enum values, and getServiceType never returns null, so each call
     * sets all four prefixes.
     */
    public static void init(Context context) {
        ServerType type = getServiceType(context);
        LogUtil.e(TAG, "init urls, type:" + type.toString());
        switch (type) {
            case PRODUCT_ENVIRONMENT:
                BASE_URL = "https://www.app-server.example/YouYouBoxServer/";
                BASE_H5_URL = "https://www.app-server.example/YouYouBoxWeb/";
                BASE_IMAGE_URL = "http://resource.app-server.example/app/youyouhe/upload/imgs/";
                LightIM_URL="https://im.chat-server.example/LightIMWeb/";
                break;
            case UAT_ENVIRONMENT:
                BASE_URL = "http://203.0.113.10:8080/YouYouBoxServer/";
                BASE_H5_URL = "http://203.0.113.10/YouYouBoxWeb/";
                BASE_IMAGE_URL = "http://203.0.113.10/app/youyouhe/upload/imgs/";
                LightIM_URL="https://im.chat-server.example/LightIMWeb/";
                break;
            case SIT_ENVIRONMENT:
                BASE_URL = "http://192.168.43.108:8080/";
                BASE_H5_URL = "http://192.168.43.108:8081/YouYouBoxWeb/";
                // An empty image prefix means getWholeImageUrl returns relative paths unchanged in
                // this environment.
                BASE_IMAGE_URL = "";
                LightIM_URL="https://im.chat-server.example/LightIMWeb/";
                break;
            // Same server and H5 prefixes as SIT; only the chat prefix differs.
            case CUSTOM_ENVIRONMENT:
                BASE_URL = "http://192.168.43.108:8080/";
                BASE_H5_URL = "http://192.168.43.108:8081/YouYouBoxWeb/";
                BASE_IMAGE_URL = "";
                LightIM_URL="http://192.168.100.108:8081/LightIMWeb/";
                break;
        }
        LogUtil.e(TAG, "服务器地址url: " + BASE_URL);
    }

    /**
     * Flag 0 asks for no optional package details. Returns null if the lookup fails.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" rather than null when no PackageInfo is available.
     */
    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        return "";
    }

    /**
     * Picks "&" or "?" by whether the url already contains "?". For example, with a user id of 42,
     * "a.html?x=1" becomes "a.html?x=1&userId=42" and "a.html" becomes "a.html?userId=42". When no
     * one is logged in, the url comes back unchanged.
     */
    public static String addUserInfoToUrl(String url) {
        if (UserUtil.isLoginEd()) {
            String userId = UserUtil.getUser().getId();
            url = url.contains("?") ? (url + "&userId=" + userId) : (url + "?userId=" + userId);
        }
        return url;
    }

    /**
     * 获取消息入口链接
     */
    public static String getMessageUrl(User toUser) {
        // Without a login this returns "", so callers must handle an empty link. Nicknames are
        // encoded; icon URLs are joined in as they are.
        if (UserUtil.isLoginEd()) {
            // toUser is dereferenced, so it must be non-null. Both icon paths go through
            // getWholeImageUrl, so a relative path gains the image prefix, and an empty or null
            // path gives an empty value.
            User user = UserUtil.getUser();
            //appKey区分不同平台，固定写死
            return LightIM_URL + "page/ws/message.html?appKey=YOUR_APP_KEY&fromUserId=" + user.getId() + "&fromNickname=" + Uri.encode(user.getNickname())
                    + "&fromIconUrl=" + getWholeImageUrl(user.getUserIconUrl()) + "&toUserId=" + toUser.getId() + "&toNickname=" + Uri.encode(toUser.getNickname())
                    + "&toIconUrl=" + getWholeImageUrl(toUser.getUserIconUrl());
        } else {
            return "";
        }
    }

    /**
     * 获取会话列表链接
     */
    public static String getConversationUrl() {
        // Unlike getMessageUrl, a logged-out call still returns a link, ending in "&userId=" with
        // no value.
        User user = null;
        if (UserUtil.isLoginEd()) {
            user = UserUtil.getUser();
        }
        return LightIM_URL + "page/ws/conversation.html?appKey=YOUR_APP_KEY&userId=" + (user == null ? "" : user.getId());
    }

}
