/*
 * Yesterday's gift ranking: the same screen with day() returning 1.
 */
package com.xys.yyh.ui.fragment.gift;

public class YesterdayGiftRankFragment extends TodayGiftRankFragment {
    @Override
    protected int day() {
        return 1;
    }
}
