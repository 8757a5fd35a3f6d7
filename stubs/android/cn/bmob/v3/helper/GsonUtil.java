// Stand-in for Bmob's GsonUtil, which is served nowhere: the one call the app makes, handed on to Gson.
package cn.bmob.v3.helper;

import com.google.gson.Gson;

public class GsonUtil {
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
