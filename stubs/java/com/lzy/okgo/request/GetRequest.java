/* Stand-in for OkGo 3.x request.GetRequest (not served): a GET of one URL; OkServer's DownloadTask
   runs it through getRawCall(). */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Call getRawCall() {
        Request request = new Request.Builder().url(url).get().build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }
}
