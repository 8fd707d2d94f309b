/*
 * Opens a merchant's details as swipeable tabs, one MerchantDetailFragment per MerchantDetailType
 * value in declaration order. Each fragment gets the tab's ordinal as a string, plus the product
 * type, request bean and merchant info from the Intent. The TabLayout takes its tabs from the
 * pager adapter, which also receives the types.
 */
package com.quanoto.agent.activity.home.merchantservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.merchantservices.customenum.MerchantDetailType;
import com.quanoto.agent.adapter.MerchantDetailFragmentAdapter;
import com.quanoto.agent.entity.MerchantInfo;
import com.quanoto.agent.entity.RequestBean.MerchantRequestBean;
import com.quanoto.agent.fragment.merchantservices.MerchantDetailFragment;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;

/**
 * 商户详情：基础信息、结算信息、费率信息三个页签
 */
public class MerchantDetailActivity extends BaseActivity {

    private TabLayout tlMerchantDetail;
    private ViewPager vpMerchantDetail;

    /**
     * @param productTyp 产品类型："2" 传统POS，"1" 考拉
     * @param bean       查询条件，wffFlg 为 "1" 时按已开通商户查询详情
     */
    public static void getInstant(Activity activity, String productTyp, MerchantRequestBean bean, MerchantInfo merchantInfo) {
        // Starts the screen directly. The bean and merchantInfo travel as Serializable extras and
        // are read back under the same keys in initData.
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra("productTyp", productTyp);
        intent.putExtra("bean", bean);
        intent.putExtra("merchantInfo", merchantInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tlMerchantDetail = findView(R.id.tl_merchant_detail);
        vpMerchantDetail = findView(R.id.vp_merchant_detail);
    }

    @Override
    public void initData() {
        String productTyp = getIntent().getStringExtra("productTyp");
        MerchantRequestBean bean = (MerchantRequestBean) getIntent().getSerializableExtra("bean");
        MerchantInfo merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("merchantInfo");
        List<MerchantDetailType> types = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (MerchantDetailType type : MerchantDetailType.values()) {
            // Types and fragments are added in the same loop, so index i of each list belongs to
            // the same tab.
            types.add(type);
            // 页签类型 "0" 基础信息，"1" 结算信息，"2" 费率信息
            fragments.add(MerchantDetailFragment.getInstant(String.valueOf(type.ordinal()), productTyp, bean, merchantInfo));
        }
        vpMerchantDetail.setAdapter(new MerchantDetailFragmentAdapter(getSupportFragmentManager(), fragments, types));
        // The limit equals the page count, so every page is kept alive and each fragment is
        // created once instead of being rebuilt when tabs change.
        vpMerchantDetail.setOffscreenPageLimit(fragments.size());
        // Links the tabs to the pager after the adapter is set, so the tabs come from that
        // adapter.
        tlMerchantDetail.setupWithViewPager(vpMerchantDetail);
    }

    @Override
    public void initEvent() {
    }
}
