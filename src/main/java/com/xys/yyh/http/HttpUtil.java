/*
 * Sends form-encoded POST requests through xUtils to UrlUtil.BASE_URL plus a path, then unwraps a
 * JSON envelope with code, msg and data fields. A code of 0 makes Gson deserialize data into the
 * caller's Type for onSuccess. Any other code passes msg to onFailure, and transport errors report
 * one fixed message.
 */
package com.xys.yyh.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xys.yyh.util.UrlUtil;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import java.lang.reflect.Type;

public class HttpUtil {
    public interface HttpCallback<T> {
        void onSuccess(T data);
        void onFailure(String msg);
    }

    // params: key, value...
    public static <T> void post(String path, Type type, HttpCallback<T> callback, String... params) {
        RequestParams rp = new RequestParams(UrlUtil.BASE_URL + path);
        // Reads params as key and value pairs; an odd trailing key is dropped and a pair with a
        // null value is skipped, so ("a","1","b",null,"c") sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                rp.addBodyParameter(params[i], params[i + 1]);
            }
        }
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JsonObject obj = JsonParser.parseString(result).getAsJsonObject();
                JsonElement data = obj.get("data");
                // The body must be a JSON object with an integer code, and it must also carry a
                // string msg whenever code is not 0.
                if (obj.get("code").getAsInt() != 0) {
                    callback.onFailure(obj.get("msg").getAsString());
                } else {
                    // A missing or JSON-null data field yields onSuccess(null), so callbacks must
                    // accept null even on success.
                    callback.onSuccess(data == null || data.isJsonNull() ? null : new Gson().<T>fromJson(data, type));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The Throwable is not inspected, so every transport failure gives the caller the
                // same text.
                callback.onFailure("网络连接失败");
            }

            // Cancellation and completion are ignored, so a cancelled request calls neither
            // onSuccess nor onFailure.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
