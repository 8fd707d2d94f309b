/*
 * Shows the current member level as text, plus a horizontal list of levels built from the
 * member_level_descriptions string array. Each level's name comes from its position in that array.
 * The current level read from AppApplication is passed to MemberLevelListAdapter along with the
 * list.
 */
package com.quanoto.agent.activity.mine.mypolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.adapter.MemberLevelListAdapter;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.LevelInfo;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;

/**
 * 我的政策：会员等级 V1 起，标出当前等级
 */
public class MyPolicyActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPolicyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        String curLev = AppApplication.getInstance().getCurLev();
        ((TextView) findViewById(R.id.tv_cur_level)).setText("当前等级：" + curLev);
        String[] descriptions = getResources().getStringArray(R.array.member_level_descriptions);
        List<LevelInfo> levelInfoList = new ArrayList<>();
        for (int i = 0; i < descriptions.length; i++) {
            // Names start at V1, so index i becomes "V" + (i + 1); three descriptions give V1, V2,
            // V3.
            levelInfoList.add(new LevelInfo("V" + (i + 1), descriptions[i]));
        }
        RecyclerView rvLevel = findViewById(R.id.rv_level);
        // The list scrolls sideways, so levels sit in one row.
        rvLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvLevel.setAdapter(new MemberLevelListAdapter(this, levelInfoList, curLev));
    }

    @Override
    public void initEvent() {
    }
}
