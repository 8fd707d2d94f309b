/*
 * Lets the user choose filter conditions with checkboxes and a start and end time, then hands them
 * back to the calling screen as an activity result. Each checkbox reports to this activity, which
 * keeps `selected` in step with the checked labels. Tapping either time field opens a
 * SelectTimePopup whose confirmed time is written into the tapped field. The OK button packs the
 * label list and both times into an Intent with result code 1000 and finishes.
 */
package com.quanoto.agent.activity.home.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;

import java.util.ArrayList;

import tft.mpos.library.base.BaseActivity;

public class ConditionFilterAvtivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private CheckBox wait_cb, pass_cb, reject_cb;
    private CheckBox jihuo_cb, transation_cb, kuaiti_cb, all1_cb, all2_cb;
    private TextView filterOk, startime, endtime;
    private SelectTimePopup mTimePopup;
    /**
     * Holds the label text of each checked box in the order it was checked; entries are matched by
     * text, so `remove` drops only the first equal label.
     */
    ArrayList<String> selected = new ArrayList<String>();

    public static Intent createIntent(Context context) {
        return new Intent(context, ConditionFilterAvtivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.condition_filter_activity);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        filterOk = findViewById(R.id.tx_condition_filter_ok);
        filterOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text becomes an empty string, so both time extras are always present even
                // when no time was picked.
                String stime = startime.getText() == null ? "" : startime.getText()
                        .toString();
                String etime = endtime.getText() == null ? "" : endtime.getText()
                        .toString();
                Intent i = new Intent();
                i.putStringArrayListExtra("checkboxlist", selected);
                i.putExtra("startime", stime);
                i.putExtra("endtime", etime);
                // The caller must check for result code 1000 before reading the "checkboxlist",
                // "startime" and "endtime" extras.
                setResult(1000, i);
                finish();
            }
        });
        startime = findViewById(R.id.startime_et);
        endtime = findViewById(R.id.endtime_et);
        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The view id is passed along so the popup's callback knows which of the two
                // fields to fill.
                showTimePopup(v.getId());
            }
        });
        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePopup(v.getId());
            }
        });
        int[] cbids = new int[]{R.id.all1_cb, R.id.transation_cb, R.id.jihuo_cb, R.id.kuaiti_cb, R.id.all2_cb,
                R.id.wait_cb, R.id.pass_cb, R.id.reject_cb};
        // These eight boxes are wired to this activity's listener, so checking or unchecking any
        // of them updates `selected`.
        for (int i = 0; i < cbids.length; i++) {
            CheckBox cb = findViewById(cbids[i]);
            cb.setOnCheckedChangeListener(this);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, checking and then unchecking one box adds and then removes its label,
        // leaving the list as it was.
        if (isChecked) {
            selected.add(buttonView.getText().toString());
        } else {
            selected.remove(buttonView.getText().toString());
        }
    }

    //选择时间
    private void showTimePopup(final int id) {
        if (mTimePopup != null) {
            mTimePopup = null;
        }
        // A new popup is built on every tap, so each confirm listener captures only the id of the
        // field that opened it.
        mTimePopup = new SelectTimePopup(getActivity());
        mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {

            @Override
            public void onConfirmTime(String time) {
                ((TextView) (ConditionFilterAvtivity.this.findViewById(id))).setText(time);
            }
        });
        mTimePopup.show();
    }
}
