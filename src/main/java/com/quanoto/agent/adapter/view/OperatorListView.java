/*
 * Shows one operator row with the operator's name and mobile number, each passed through
 * StringUtil.get before it is set on its TextView.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.QryOperatorListBean;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class OperatorListView extends BaseView<QryOperatorListBean.ListBean> {

    private TextView tvName;
    private TextView tvPhone;

    public OperatorListView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.operator_list_item, parent);
    }

    @Override
    public View createView() {
        // Both fields are filled here and used by bindView, so createView must have run before any
        // bind.
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);

        return super.createView();
    }

    @Override
    public void bindView(QryOperatorListBean.ListBean item) {
        super.bindView(item);

        tvName.setText(StringUtil.get(item.getUsrOprNm()));
        tvPhone.setText(StringUtil.get(item.getUsrOprMbl()));
    }
}
