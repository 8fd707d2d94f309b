/*
 * List item for one transaction detail, with the same layout and binding as ActivationDetailView.
 */
package com.quanoto.agent.adapter.view;

import android.app.Activity;

/**
 * 交易明细条目：与激活明细条目相同 (交易方式、结果、金额、日期)
 */
public class TransactionDetailView extends ActivationDetailView {

    public TransactionDetailView(Activity activity) {
        super(activity);
    }
}
