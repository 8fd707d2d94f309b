package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.TeamData;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.DateUtil;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class TeamManageView extends BaseView<TeamData.PageInfoBean.ListBean> {

    private TextView tvFriendName;
    private TextView tvAmount;
    private TextView tvFriendPhone;
    private TextView tvDate;
    private TextView tvDesc;
    private TextView tvUserLevel;

    public TeamManageView(Activity activity) {
        super(activity, R.layout.team_manage_frend_list_item);
    }


    @Override
    public View createView() {
        tvFriendName = findViewById(R.id.tv_friend_name);
        tvAmount = findViewById(R.id.tv_amount);
        tvFriendPhone = findViewById(R.id.tv_friend_phone);
        tvDate = findViewById(R.id.tv_date);
        tvDesc = findViewById(R.id.tv_desc);
        tvUserLevel = findViewById(R.id.tv_user_level);

        return super.createView();
    }

    @Override
    public void bindView(TeamData.PageInfoBean.ListBean item) {
        super.bindView(item);

        // Falls back to the unverified label when the name is empty after StringUtil.get.
        tvFriendName.setText(StringUtil.get(StringUtil.get(item.getAGT_MERC_NM()).equals("") ? "未实名用户" : item.getAGT_MERC_NM()));

        tvUserLevel.setText(item.getVIP_LV());

        String money = StringUtil.get(item.getCONTRI_PROFIT());
        // The amount is shown only when it is non-empty; otherwise the text is cleared, so a
        // recycled row never shows the previous member's amount.
        if (!"".equals(money)) {
            tvAmount.setText(AmountUtil.keepTwoDecimals(money) + "元");
        } else {
            tvAmount.setText("");
        }

        tvFriendPhone.setText(StringUtil.get(item.getAGT_PHONE_TM()));

        // Only the first eight characters of CRE_TM are used; for example, a 14-character
        // timestamp is cut to its leading 8. Shorter or missing values go as they are, and the
        // converter shows them unchanged.
        String tem = StringUtil.get(item.getCRE_TM());
        tem = tem.length() > 8 ? tem.substring(0, 8) : tem;
        tvDate.setText(DateUtil.DateConvertyyyymmdd1(tem));
    }
}
