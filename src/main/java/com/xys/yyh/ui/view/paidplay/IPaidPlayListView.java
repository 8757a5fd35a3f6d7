/*
 * View contract for a paid-play list: a callback with loaded items, plus start and end signals for
 * loading more, where the end says whether it failed.
 */
package com.xys.yyh.ui.view.paidplay;

import com.xys.yyh.http.entity.PaidPlay;
import com.xys.yyh.ui.view.IBaseView;
import java.util.List;

public interface IPaidPlayListView extends IBaseView {
    void onLoadPaidPlayListSuccess(List<PaidPlay> result);
    void onLoadMoreStart();
    void onLoadMoreEnd(boolean onError);
}
