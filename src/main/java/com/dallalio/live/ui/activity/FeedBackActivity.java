package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈与建议（设置页）：把写下的意见交给 Feedback.viewBack，成功后关闭。
 */
public class FeedBackActivity extends BaseActivity {

    private EditText mEtFeedback;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("反馈与建议");
        mEtFeedback = findViewById(R.id.et_feedback);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toasty.info(mthis, "请填写反馈内容").show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        AppApiService.getInstance().viewBack(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(mthis, "提交成功").show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
