/*
 * Exposes methods to web pages in an AgentWeb view through Android's JavaScript bridge, where only
 * the @JavascriptInterface methods can be called from script. Pages can read the user's profile
 * and the app version as JSON strings, ask the app to open a URL, or launch a WeChat mini program.
 * User fields come from SPUtils' default store, navigation is handed to JsToJumpUtil, and the
 * WeChat request uses the app id from AppConfig.
 */
package com.dallalio.live.agentWebFile;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallalio.live.entity.response.VersionBean;
import com.dallalio.live.entity.response.WxXiaoChengxu;
import com.dallalio.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.dallalio.live.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {

    private Context context;
    private AgentWeb agent;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;


    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @JavascriptInterface
    public String getUser() {
        String user_id = SPUtils.getInstance().getString("user_id");
        String nickname = SPUtils.getInstance().getString("nickname");
        String avatar = SPUtils.getInstance().getString("avatar");
        String gender = SPUtils.getInstance().getString("gender");
        String phone = SPUtils.getInstance().getString("phone");

        // Each stored field becomes a string property; a JSONException is only logged, and
        // whatever was put so far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id",user_id);
            jsonObject.put("nickname",nickname);
            jsonObject.put("avatar",avatar);
            jsonObject.put("gender",gender);
            jsonObject.put("phone",phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getVersion() {
        // Delegates to the static helper using the context given at construction.
        return getVersion(context);
    }


    @JavascriptInterface
    public void goTo(String Args) {
        try {
            // Args must be a JSON object string such as {"url":"..."}; if it is not valid JSON the
            // exception is logged and nothing opens.
            JSONObject jsonObject = new JSONObject(Args);
            // optString yields an empty string when url is missing, and that empty value is still
            // passed on.
            String url = jsonObject.optString("url");

            JsToJumpUtil.getInstance().JsTo(url, context, "",false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void openWxAPP(String WxXiaochengxu){
        // The argument is JSON mapped onto WxXiaoChengxu, whose user name, path and type fill the
        // launch request below.
        WxXiaoChengxu wxXiaochengxu = GsonUtils.getInsatance().jsonTobean(WxXiaochengxu, WxXiaoChengxu.class);
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxXiaochengxu.getUserName(); // 填小程序原始id
        req.path = wxXiaochengxu.getPath();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = wxXiaochengxu.getMiniProgramType();// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }



    @JavascriptInterface
    public void uploadFile(String wdth){

    }

    /**
     * 获得版本号
     */
    private static String getVersion(Context context) {
        VersionBean versionBean = new VersionBean();

        // Concatenation turns the integer code into text, so a code of 12 becomes "12".
        versionBean.setVcode(AppUtils.getAppVersionCode() + "");
        versionBean.setVersion(AppUtils.getAppVersionName());
        return new Gson().toJson(versionBean);
    }
}
