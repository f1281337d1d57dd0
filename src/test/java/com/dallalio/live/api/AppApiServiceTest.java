/*
 * Calls AppApiService.initApp against the test backend server with a signed parameter map and
 * checks which NetObserver callback the answer reaches. initParams signs the current time together
 * with the device id, platform, version code and channel metadata under a salt. initApp stores the
 * success or the error in a Result and waits on TestBackend.await until one has arrived. The three
 * tests cover an accepted sign, a sign made under another salt, and a stopped server.
 */
package com.dallalio.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.dallalio.live.TestBackend;
import com.dallalio.live.entity.response.InitAppResponse;
import com.dallalio.live.utils.Util;
import com.dallalio.standin.BackendServer;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AppApiServiceTest {

    /** What the observer was handed: the response, or the error code and message. */
    static class Result<T> {
        T response;
        Integer code;
        String msg;

        boolean done() {
            return response != null || code != null;
        }
    }

    private static Map<String, Object> initParams(String salt) {
        // The same time is sent in the map and signed, so the sign matches the request it travels
        // with.
        long time = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        // SHA-1 of salt, device id, time, "android_", version code and channel joined in that
        // order, e.g. salt + id + 1700 + "android_" + 230 + channel.
        map.put("sign", Util.getInsatance().getSha1(salt + DeviceUtils.getUniqueDeviceId() + time
                + "android" + "_" + AppUtils.getAppVersionCode() + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")));
        return map;
    }

    private static Result<BaseResponse<InitAppResponse>> initApp(Map<String, Object> map) {
        Result<BaseResponse<InitAppResponse>> result = new Result<>();
        // The callbacks only record what arrives; nothing is kept from disposable.
        AppApiService.getInstance().initApp(map, new NetObserver<BaseResponse<InitAppResponse>>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> response) {
                result.response = response;
            }

            @Override
            public void onError(int code, String msg) {
                result.code = code;
                result.msg = msg;
            }
        });
        // Waits until either callback has run.
        TestBackend.await(result::done);
        return result;
    }

    @Test
    public void initAppReturnsTheConfigTheStandInComputed() {
        TestBackend.clearSettings();
        BackendServer server = TestBackend.server();
        Result<BaseResponse<InitAppResponse>> result = initApp(initParams("YOUR_SIGN_SALT"));

        // The error message becomes the assertion message, so a failed call shows why.
        assertNotNull(result.msg, result.response);
        InitAppResponse body = result.response.getData();
        // The token the server issued belongs to this device's id.
        assertTrue(server.isDeviceToken(body.getAccess_token(), DeviceUtils.getUniqueDeviceId()));
        assertEquals(server.getBaseUrl() + "h5/about", body.getH5_urls().getAbout());
        assertEquals(server.getBaseUrl() + "static/splash.png", body.getApp_start().getContents().get(0).getImage().getCommon());
    }

    @Test
    public void aRefusedSignReachesOnErrorWithTheServersCodeAndMessage() {
        TestBackend.server();
        // A sign made under another salt: the server refuses it with code 1 and the expected
        // message.
        Result<BaseResponse<InitAppResponse>> result = initApp(initParams("ANOTHER_SALT"));

        assertEquals(Integer.valueOf(1), result.code);
        assertEquals("签名错误", result.msg);
    }

    @Test
    public void anUnreachableServerReachesOnErrorWithTheUnknownCode() throws IOException {
        BackendServer server = TestBackend.server();
        // With the server stopped, the request fails before any answer, and the observer reports
        // code -1 and the connection message.
        server.stop();
        try {
            Result<BaseResponse<InitAppResponse>> result = initApp(initParams("YOUR_SIGN_SALT"));
            assertEquals(Integer.valueOf(-1), result.code);
            assertEquals("网络连接失败，请稍后重试", result.msg);
        } finally {
            // Restarted on its old port in finally, so the server TestBackend.server() hands later
            // tests is reachable again even if an assertion failed.
            server.start(server.getPort());
        }
    }
}
