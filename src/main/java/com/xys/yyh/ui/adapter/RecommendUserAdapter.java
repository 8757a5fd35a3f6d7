/*
 * Adapter for recommended-user rows: an avatar loaded through xUtils over a default face, then the
 * nickname, city and age as text.
 */
package com.xys.yyh.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.yyh.R;
import com.xys.yyh.bean.User;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.util.List;

import org.xutils.x;

public class RecommendUserAdapter extends ArrayAdapter<User> {

    public RecommendUserAdapter(List<User> list, Context context) {
        super(context, 0, list);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (view == null) view = View.inflate(getContext(), R.layout.item_recommend_user, null);
        User user = getItem(pos);
        ImageView iv = view.findViewById(R.id.cv_recommend_icon);
        // The default face is set first so a recycled row never keeps the previous user's picture
        // while loading or when the user has no icon URL.
        iv.setImageResource(R.drawable.widget_dface);
        if (!TextUtils.isEmpty(user.getUserIconUrl())) x.image().bind(iv, UrlUtil.getWholeImageUrl(user.getUserIconUrl()));
        // Builds text such as "Nick\nHangzhou  25岁": the nickname line, then the city, blank when
        // empty.
        String info = UserUtil.getNickname(user) + "\n" + (TextUtils.isEmpty(user.getCity()) ? "" : user.getCity());
        int age = UserUtil.getUserAge(user.getBirthday());
        // getUserAge returns -1 for a birthday it cannot read, and that case leaves the age out.
        if (age > 0) info += "  " + age + "岁";
        ((TextView) view.findViewById(R.id.tv_recommend_info)).setText(info);
        return view;
    }
}
