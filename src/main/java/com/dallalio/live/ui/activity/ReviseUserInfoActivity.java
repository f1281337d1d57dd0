/*
 * Edits one profile field, nickname or signature, chosen by whether the intent extras contain the
 * key "username". initView fixes the mode and pre-fills the text box. In nickname mode only,
 * initData asks the server whether a rename is allowed now. save sends the trimmed text as a
 * one-key map. Only after the server accepts it does the value go into SPUtils under that same
 * key, and the screen closes with RESULT_OK; a failure only shows a toast.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.entity.response.bean.NextRenickTimeBean;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称或个性签名（PersonalInfoActivity 带请求码打开）。extra "username" 时改昵称，"sign" 时改签名。
 * 改昵称有次数限制：打开时问 User.nextRenickTime，还不能改时显示下次可改的时间。
 * 保存走 User.saveInfo；成功后新值写入 SP "nickname" / "sign"（PersonalInfoActivity 从那里读回），
 * 以 RESULT_OK 关闭。
 */
public class ReviseUserInfoActivity extends BaseActivity {

    /**
     * Set in initView and read in save; it holds the text that is sent.
     */
    private EditText mEtContent;
    /**
     * true: nickname, false: sign.
     */
    private boolean isNickname;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_revise_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        // The presence of the key picks nickname mode, whatever its value; with no extras at all
        // the screen edits the signature.
        isNickname = bundle != null && bundle.containsKey("username");
        setUpBackToolbar(isNickname ? "修改昵称" : "个性签名");
        mEtContent = findViewById(R.id.et_content);
        if (bundle != null) {
            // A missing key gives null, and TextView shows null as empty text; the cursor is then
            // placed at the end of the pre-filled text.
            mEtContent.setText(bundle.getString(isNickname ? "username" : "sign"));
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The signature has no rename limit, so no check is made for it.
        if (!isNickname) {
            return;
        }
        AppApiService.getInstance().nextRenickTime(new HashMap<>(), new NetObserver<BaseResponse<NextRenickTimeBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<NextRenickTimeBean> response) {
                // Any status other than 1 writes the next allowed time into tv_tips; status 1
                // leaves the tip as the layout has it. getData() is used without a null check.
                if (response.getData().getStatus() != 1) {
                    ((TextView) findViewById(R.id.tv_tips)).setText("下次可修改昵称的时间：" + response.getData().getNext_time());
                }
            }

            // A failed check is silent, and saving is not blocked by it.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so text of only spaces counts as empty.
        final String value = mEtContent.getText().toString().trim();
        // Only the nickname must be non-empty; an empty signature is still sent to the server.
        if (isNickname && TextUtils.isEmpty(value)) {
            Toasty.info(mthis, "昵称不能为空").show();
            return;
        }
        // The same key names the request field and the SPUtils entry, so both always hold the same
        // field.
        final String key = isNickname ? "nickname" : "sign";
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // Written only on success, so after a failed save the stored value is still the
                // old one.
                SPUtils.getInstance().put(key, value);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // The screen stays open on failure, so the user can edit and save again.
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
