package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索（首页右上角进入，共享元素名 "search" 落在输入框上）。热搜词来自 SplashActivity 存的
 * SP "hot_keywords"；输入或点热搜词后用 Search.complex（type=user）查用户，显示第一页。
 */
public class SearchActivity extends BaseActivity {

    private EditText mEtSearch;
    private TextView mTvEmpty;
    private BaseQuickAdapter<UserSearchResponse, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("搜索");
        mEtSearch = findViewById(R.id.et_search);
        mTvEmpty = findViewById(R.id.tv_search_empty);

        LinearLayout llHotWords = findViewById(R.id.ll_hot_words);
        List<String> hotWords = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("hot_keywords"), String.class);
        for (String word : hotWords) {
            TextView tvWord = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hot_word, llHotWords, false);
            tvWord.setText(word);
            tvWord.setOnClickListener(v -> {
                mEtSearch.setText(word);
                search(word);
            });
            llHotWords.addView(tvWord);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<UserSearchResponse, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, UserSearchResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "user");
        map.put("keyword", keyword);
        map.put("offset", 0);
        AppApiService.getInstance().searchUsers(map, new NetObserver<BaseResponse<List<UserSearchResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserSearchResponse>> response) {
                List<UserSearchResponse> list = response.getData();
                mAdapter.setNewData(list);
                mTvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
