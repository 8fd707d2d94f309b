/*
 * Hosts a CollegeContentListFragment in the fl_container slot, titled as a news list. The
 * fragment's arguments select ContentType.NEWS and set withFooterMore to false. onCreate sets the
 * layout, then initView finds the title view that initData fills.
 */
package com.quanoto.agent.activity.college.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.college.CollegeContentListFragment;
import com.quanoto.agent.activity.college.ContentType;

import tft.mpos.library.base.BaseActivity;

public class NewsListActivity extends BaseActivity {
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initView();
        initData();
        initEvent();
    }
    public static Intent createIntent(Context context) {
        return new Intent(context, NewsListActivity.class);
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        tvTitle.setText("新闻列表");
        // A new fragment and its arguments are built on every initData run, but one is added only
        // when the container is empty.
        CollegeContentListFragment fragment= new CollegeContentListFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("contentType",ContentType.NEWS);
        bundle.putBoolean("withFooterMore",false);
        fragment.setArguments(bundle);//传参
        // A recreated screen already holds the restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // commit() schedules the transaction instead of running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }

    /**
     * No listeners are needed; the hosted fragment handles its own events.
     */
    @Override
    public void initEvent() {

    }
}
