/*
 * Callbacks the pair home screen implements on top of IBaseView's progress and toast methods: top
 * info, match info, online CP and activity results, and a pair button result. AppHomePresentImpl
 * calls only onloadTopInfoSuccess and onLoadMatchInfo.
 */
package com.xys.yyh.ui.activity.pair;

import com.xys.yyh.bean.HomeInfoEntry;
import com.xys.yyh.bean.pair.ActivityResult;
import com.xys.yyh.http.entity.HomeMatchInfoResult;
import com.xys.yyh.http.entity.OnlineCPHomeActivityResult;
import com.xys.yyh.ui.view.IBaseView;
import java.util.List;

public interface IPairHomeVIew extends IBaseView {
    void onloadTopInfoSuccess(List<HomeInfoEntry> list);
    void onLoadMatchInfo(HomeMatchInfoResult r);
    void onloadOnlineCPActivitySuccess(OnlineCPHomeActivityResult r);
    void onloadActivitySuccess(ActivityResult r);
    void onButtonClickPairResult();
}
