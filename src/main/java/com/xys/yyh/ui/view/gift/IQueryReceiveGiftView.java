/*
 * View contract for the received-gift presenter; it adds a callback that delivers the gift ranking
 * records to show.
 */
package com.xys.yyh.ui.view.gift;

import com.xys.yyh.http.entity.GiftReceiveRecordResult;
import com.xys.yyh.ui.view.IBaseView;
import java.util.List;

public interface IQueryReceiveGiftView extends IBaseView {
    void loadGiftRankListSuccess(List<GiftReceiveRecordResult> result);
}
