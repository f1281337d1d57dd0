/*
 * Search entry screen: hot words and recent history are stored in SPUtils as JSON string arrays
 * and drawn as clickable word views. bindSearchBar is shared with SearchResultActivity. It checks
 * the keyword, stores it under "keywords" and moves it to the front of a capped history, then runs
 * a callback from the caller. Here that callback redraws the history and opens the results.
 * Tapping a word fills the box and clicks the search button, so it takes the same path.
 */
package com.dallalio.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.utils.GsonUtils;
import com.dallalio.live.utils.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索（首页右上角进入，共享元素名 "search" 落在输入框上）：热搜词来自 SplashActivity 存的 SP "hot_keywords"，
 * 下面是搜索历史（SP "search_history"）。输入或点一个词后，关键词存进 SP "keywords"（各结果页从这里读）
 * 并打开 SearchResultActivity。
 */
public class SearchActivity extends BaseActivity {

    /** 搜索历史最多留几条 */
    private static final int HISTORY_SIZE = 10;

    /**
     * Needed by word taps, which write into it before clicking search.
     */
    private EditText mEtSearch;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("搜索");
        mEtSearch = findViewById(R.id.et_search);
        // Hot words are drawn once here; history is redrawn in onResume and after each search.
        showWords(R.id.ll_hot_words, "hot_keywords");
    }

    @Override
    protected void initListener() {
        super.initListener();
        bindSearchBar(this, () -> {
            // The history is redrawn before the results screen starts, so the new keyword is
            // already listed here.
            showWords(R.id.ll_history, "search_history");
            startActivity(new Intent(mthis, SearchResultActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up searches made on SearchResultActivity, which writes the same "search_history"
        // entry.
        showWords(R.id.ll_history, "search_history");
    }

    /** 把 SP 里的一串词排进容器，点一个词就搜它 */
    private void showWords(int containerId, String key) {
        LinearLayout container = findViewById(containerId);
        // Clears the old word views so repeated calls do not duplicate them.
        container.removeAllViews();
        for (String word : GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString(key), String.class)) {
            TextView tvWord = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hot_word, container, false);
            tvWord.setText(word);
            tvWord.setOnClickListener(v -> {
                mEtSearch.setText(word);
                // Goes through the search button so a tapped word gets the same empty check and
                // history update as typed text.
                findViewById(R.id.tv_search).performClick();
            });
            container.addView(tvWord);
        }
    }

    /**
     * 搜索栏（layout_search_bar）：点 “搜索” 或键盘的搜索键时，关键词为空就提示；否则存进 SP "keywords"、
     * 放到搜索历史最前面，再执行 onSearch。
     */
    static void bindSearchBar(Activity activity, Runnable onSearch) {
        EditText etSearch = activity.findViewById(R.id.et_search);
        TextView tvSearch = activity.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(v -> {
            String keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                Toasty.info(activity, "请输入搜索内容").show();
                return;
            }
            SPUtils.getInstance().put("keywords", keyword);
            // Copied into an ArrayList so remove and add work whatever list type jsonToList
            // returns.
            List<String> history = new ArrayList<>(GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("search_history"), String.class));
            // remove(Object) drops an existing equal entry, so a repeat search moves to the front
            // instead of appearing twice: [a, b, c] searching b gives [b, a, c].
            history.remove(keyword);
            history.add(0, keyword);
            // Caps the stored list: 10 old entries plus a new keyword make 11, and subList(0, 10)
            // drops the oldest.
            SPUtils.getInstance().put("search_history", GsonUtils.getInsatance().beanToJson(history.subList(0, Math.min(HISTORY_SIZE, history.size()))));
            onSearch.run();
        });
        // performClick runs only for the search action because of the short-circuit. The listener
        // returns true, consuming the key, only then; other actions return false and keep default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && tvSearch.performClick());
    }
}
