/*
 * Base for pages that share one layout with a title bar, a loading panel and a content container.
 * onCreate inflates that layout, wires the back button, asks the subclass for its view through
 * createContentView, adds it to the container and then calls onContentCreated, so subclasses may
 * use getTitleBar and getContentContainer from onContentCreated on. showLoadingText and
 * hideLoading swap visibility between the loading panel and the content view.
 */
package com.sybenia.android.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybenia.android.R;

public abstract class BasePageActivity extends BaseActivity {
    private View contentContainer;
    private View loadingView;
    private View contentView;
    private TitleBar titleBar;

    /**
     * 显示加载提示
     * @param loadingText 提示文本
     */
    protected void showLoadingText(String loadingText) {
        // Requires onCreate to have run, since contentView and loadingView are only looked up
        // there; earlier calls meet null fields.
        contentView.setVisibility(View.GONE);

        loadingView.setVisibility(View.VISIBLE);
        TextView tvLoadingText = (TextView) loadingView.findViewById(R.id.tv_loading_text);
        tvLoadingText.setText(loadingText);
    }

    /**
     * 显示加载提示
     */
    protected void showLoading() {
        showLoadingText("正在加载…");
    }

    /**
     * 关闭加载提示
     */
    public void hideLoading() {
        // Reverses showLoadingText; the loading text stays in its view until the next call
        // replaces it.
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public ViewGroup getContentContainer() {
        return (ViewGroup) contentContainer;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_page);
        contentContainer = findViewById(R.id.content_container);
        loadingView = findViewById(R.id.loading_group);
        contentView = findViewById(R.id.content);

        titleBar = new TitleBar(findViewById(R.id.act_header));
        titleBar.setBackListener(new BackClickListener(this));

        // The container is passed only as the parent for layout parameters; if an implementation
        // attaches the view itself, the addView below fails because the view already has a parent.
        View content = createContentView(getLayoutInflater(), (FrameLayout)contentContainer,
                savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) contentContainer;
        frameLayout.addView(content);


        onContentCreated(savedInstanceState);

        // 状态栏着色
        tintManager.setTranslucentStatus(true);
        tintManager.setTintColor(Color.parseColor("#FEFEFE"));
        tintManager.setTintEnabled(true, this);
    }

    /**
     * 创建内容视图
     * @param inflater 布局实例
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 内容视图
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    /**
     * 当内容被创建时回调
     * @param savedInstanceState 保存的实例状态
     */
    public void onContentCreated(Bundle savedInstanceState){

    }
}
