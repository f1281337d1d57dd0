/*
 * Fills its own intent's title and url (main host, then h5/auth, then the stored access_token)
 * before super.initView, which reads both extras; calling super first would load without them.
 */
package com.dallalio.live.ui.activity;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;

/**
 * 实名认证（侧滑菜单，未认证或审核中时可进；接口返回 1006 时也会打开）：服务端的认证网页，
 * 填写真实姓名和身份证号提交后进入审核，审核中时网页显示审核状态。
 */
public class AuthActivity extends AgnetWebViewActivity {

    @Override
    protected void initView() {
        getIntent().putExtra("title", "实名认证").putExtra("url", ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST)
                + "h5/auth?access_token=" + SPUtils.getInstance().getString("access_token"));
        super.initView();
    }
}
