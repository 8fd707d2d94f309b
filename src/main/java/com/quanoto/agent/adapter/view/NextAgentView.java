/*
 * Shows one subordinate agent as a single line: the agent id, two dashes and the agent's name.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.entity.ResponseBean.AgentBean;

import tft.mpos.library.base.BaseView;
import tft.mpos.library.util.StringUtil;

public class NextAgentView extends BaseView<AgentBean> {

    private TextView tvAgentInfo;

    public NextAgentView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.item_next_agent_info, parent);
    }

    @Override
    public View createView() {
        tvAgentInfo = itemView.findViewById(R.id.tv_agent_info);

        return super.createView();
    }

    @Override
    public void bindView(AgentBean item) {
        super.bindView(item);

        String name = StringUtil.get(item.getAgtMercNm());
        // An empty name after StringUtil.get is replaced by a placeholder label; for example, id
        // A001 with no name shows "A001--未实名用户".
        tvAgentInfo.setText(item.getAgtMercId() + "--" + (name.equals("") ? "未实名用户" : name));

    }
}
