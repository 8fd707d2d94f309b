/*
 * Shows the saved search history in a SearchListLayout and opens the merchant search result page
 * when a search is made here. History is loaded from HistoryCache when the callbacks are wired,
 * and the layout's callbacks clear or save it. While the activity is registered with EventBus, a
 * mercQryCri event passes a search made elsewhere back into the layout so that it is recorded.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.EventBusCarrier;
import com.quanoto.agent.view.search.cache.HistoryCache;
import com.quanoto.agent.view.search.callback.OnSearchCallBackListener;
import com.quanoto.agent.view.search.widget.SearchListLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tft.mpos.library.base.BaseActivity;

/**
 * 搜索展示历史搜索记录的页面
 */

public class SearchHistoryActivity extends BaseActivity {
    public SearchListLayout searchLayout;

    public static void getInstant(Context context) {
        // Started with no extras; the history comes from HistoryCache, not from the intent.
        context.startActivity(new Intent(context, SearchHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        searchLayout = findViewById(R.id.searchlayout);
    }

    @Override
    public void initData() {
        // Registration happens in onCreate and is undone in onDestroy. Events therefore still
        // arrive while the result page covers this activity.
        EventBus.getDefault().register(this);//需要正确订阅后才能检测到注解方法
    }

    @Override
    public void initEvent() {
        // History is read from the cache once, at setup; later changes reach the layout through
        // its own callbacks.
        List<String> data = HistoryCache.toArray (getApplicationContext ());
        searchLayout.initData(data, "", new OnSearchCallBackListener() {
            @Override
            public void Search(String s) {
                // A search made on the result page reaches here through handleEvent only to be
                // recorded; it opens no second result page.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    MerchantSearchActivity.getInstant(SearchHistoryActivity.this,s);
                }
            }

            @Override
            public void Back() {
                finish ();
            }

            @Override
            public void ClearOldData() {
                // Clearing and saving go through the application context, so history stays stored
                // after this activity closes.
                HistoryCache.clear (getApplicationContext());
                Log.e("点击","清除数据");
            }

            @Override
            public void SaveOldData(ArrayList<String> arrayList) {
                HistoryCache.saveHistory (getApplicationContext (),
                        HistoryCache.toJsonArray (arrayList));
                Log.e("点击","保存数据");
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier messageEvent) {
        // Other event types are ignored. The mercQryCri payload is cast to String, so whoever
        // posts it must send a String.
        if (messageEvent.getEventType().equals("mercQryCri")) {
            String mercQryCri = (String) messageEvent.getObject();
            //更新历史记录页面相关参数
            searchLayout.executeSearch_and_NotifyDataSetChanged(mercQryCri);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops events from reaching this destroyed
        // activity and releases EventBus's reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
