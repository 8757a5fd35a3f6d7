/*
 * Body of the home/matchInfo response after Gson deserializes it; each map is null when the
 * response omits it.
 */
package com.xys.yyh.http.entity;

import com.xys.yyh.bean.Label;
import java.util.List;
import java.util.Map;

public class HomeMatchInfoResult {
    public Map<String, List<Label>> mateLabelMap;
    public Map<String, Integer> labelCounts;//标签名 -> 人数
}
