/*
 * Hosts a shared content list fragment set up for forum content under a fixed title. initView
 * builds the fragment with content type FORUM and no "more" footer, and adds it to the container
 * only when none is there yet. initData then sets the title, relying on initView having bound the
 * title view first.
 */
package com.quanoto.agent.activity.college.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.college.CollegeContentListFragment;
import com.quanoto.agent.activity.college.ContentType;

import tft.mpos.library.base.BaseActivity;

/**
 * 学习社区列表界面
 *
 */
public class LearningForumListActivity extends BaseActivity {

    private TextView tvTitle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        initView();
        initData();
        initEvent();
    }

    /**
     * 创建跳转到此Activity的Intent
     *
     * @param context context
     * @return intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LearningForumListActivity.class);
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);

        CollegeContentListFragment fragment = new CollegeContentListFragment();
        Bundle bundle = new Bundle();
        // Set before the fragment is added so it can read them when it is created, and so they
        // come back with it when the system recreates it.
        bundle.putSerializable("contentType", ContentType.FORUM);
        bundle.putBoolean("withFooterMore", false);
        fragment.setArguments(bundle);

        // commit() is asynchronous, so the fragment is attached after this returns, not
        // immediately. A recreated screen already holds the restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,fragment).commit();
        }

    }

    @Override
    public void initData() {
        tvTitle.setText("学习社区");
    }


    @Override
    public void initEvent() {

    }
}
