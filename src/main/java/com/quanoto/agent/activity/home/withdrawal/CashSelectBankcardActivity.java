/*
 * Shows a selectable list of bank cards in a vertical RecyclerView with divider lines, and opens
 * the add-card screen when the add link is tapped. The list holds ten entries built in code in
 * initData.
 */
package com.quanoto.agent.activity.home.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.mine.mybankcard.MyBankCardAddActivity;
import com.quanoto.agent.adapter.BankCardselectListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import tft.mpos.library.base.BaseActivity;

public class CashSelectBankcardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAddBankcard;
    private RecyclerView rlvBankcardList;
    /**
     * Each entry is a key-to-value map handed to BankCardselectListAdapter under the keys set in
     * initData.
     */
    private ArrayList<HashMap<String,Object>> bankcardlist;
    private BankCardselectListAdapter madapter;


    public static Intent createIntent(Context context){
        return new Intent(context,CashSelectBankcardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bankcard);
        initView();
        initData();

        initEvent();
    }




    @Override
    public void initView() {
        tvAddBankcard = findViewById(R.id.tv_add_bankcard);
        rlvBankcardList = findViewById(R.id.rlv_bankcard_list);
    }

    @Override
    public void initData() {


        bankcardlist=new ArrayList<>();
        // Builds ten entries. Each card number is a fixed prefix plus the index 0 to 9, the type
        // is savings card for even indexes and credit card for odd ones, and DEFAULTCARD holds the
        // index itself.
        for(int i=0;i<10;i++)
        {
            HashMap<String,Object> map=new HashMap<>();
            map.put("BANKCARDNO","621483213333333"+i);
            map.put("BANKCARDTYPE",i%2==0?"储蓄卡":"信用卡");
            map.put("BANKNAME","中信实业银行");
            map.put("DEFAULTCARD",i);
            bankcardlist.add(map);
        }

        // The adapter receives the list, and a LinearLayoutManager plus a vertical divider
        // decoration lay it out as a single column.
        madapter=new BankCardselectListAdapter(this,bankcardlist);
        rlvBankcardList.setAdapter(madapter);
        rlvBankcardList.setLayoutManager(new LinearLayoutManager(this));
        rlvBankcardList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initEvent() {
        tvAddBankcard.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bankcard:
                // Starts the add screen with startActivity, which returns no result to this
                // screen.
                startActivity(MyBankCardAddActivity.createIntent(this));
                break;
        }
    }

}
