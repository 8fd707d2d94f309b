/*
 * Shows a monthly profit summary: it asks the server for one month's records, adds them up, and
 * fills a two-row list, a two-slice pie chart and several total labels. onCreate calls initView,
 * initData and initEvent in that order, so the views exist before the first query for the current
 * month uses them. Tapping the month label opens a popup whose chosen month runs the same query
 * again. qryProfitByMonth's callback does the adding and picks between the chart and the no-data
 * view. showPieChart only styles the chart and loads it with the entries it is given.
 */
package com.quanoto.agent.activity.home.profit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.transaction.SelectTimePopup;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.ProfitManageAdapter;
import com.quanoto.agent.entity.ProfitManageItem;
import com.quanoto.agent.entity.ProfitManagesBean;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.DateUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 收益管理
 */

public class ProfitManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Labels filled from the query result; tvNoData replaces the pie chart whenever there is
     * nothing to draw.
     */
    private TextView tvActivationdetail, teamProfit, dposProfit, mposProfit, tvNoData, tvMonthScreen;
    private ProfitManageAdapter mAdapter;
    private PieChart piechartView;
    private TextView tvPersonActive, tvTeamActive;
    /**
     * Created on first use in showTimePopup and kept, so its listener is set only once.
     */
    private SelectTimePopup mTimePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_manage);

        // initView must run before initData, which writes to tvMonthScreen and starts the query
        // whose callback uses the adapter and chart.
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfitManageActivity.class);
    }

    @Override
    public void initView() {
        tvActivationdetail = findViewById(R.id.tv_activationdetail);
        teamProfit = findViewById(R.id.tx_team_profit);
        dposProfit = findViewById(R.id.tx_dpos_profit);
        mposProfit = findViewById(R.id.tx_mpos_profit);
        tvNoData = findViewById(R.id.tv_no_data);
        tvMonthScreen = findViewById(R.id.tv_month_screen);
        RecyclerView recyclerView = findViewById(R.id.rvBaseRecycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ProfitManageAdapter(this);
        recyclerView.setAdapter(mAdapter);
        piechartView = findViewById(R.id.piechart_view);
        tvPersonActive = findViewById(R.id.tv_person_active);
        tvTeamActive = findViewById(R.id.tv_team_active);
    }

    @Override
    public void initData() {
        tvMonthScreen.setText(DateUtil.getDate_yyyyMM());
        // The label keeps the date as returned, but the request drops every dash, so a value of
        // the form YYYY-MM is sent as YYYYMM.
        qryProfitByMonth(DateUtil.getDate_yyyyMM().replaceAll("-", ""));

    }

    @Override
    public void initEvent() {
        tvMonthScreen.setOnClickListener(this);
        tvActivationdetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activationdetail://收益明细
                startActivity(ProfitDetailActivity.createIntent(this));
                break;
            case R.id.tv_month_screen://月份筛选
                showTimePopup(v.getId());
                break;
        }
    }

    /**
     * 根据月份查询汇总收益
     *
     * @param month 月份
     */
    private void qryProfitByMonth(String month) {
        // The dialog is dismissed first thing in the callback, whether the request succeeded or
        // not.
        showProgressDialog("请稍候");
        // The second argument, 0, is passed through as the request code; the callback does not
        // read it.
        HttpRequest.qryProfitByMonth(month, 0, new OnHttpResponseListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(int requestCode, String json, Exception e) {
                dismissProgressDialog();
                if (json != null) {
                    Map<String, String> map = StringUtil.json2mapString(json);
                    // Only code "200" leads to parsing data; "401" sends the user to login, and
                    // any other code clears the chart and shows a failure toast.
                    if ("200".equals(map.get("code"))) {
                        ProfitManagesBean bean = JsonUtils.jsonToClass(map.get("data"), ProfitManagesBean.class);
                        // A missing bean or an empty list skips all sums, so the chart is hidden
                        // while earlier labels and list rows stay as they were.
                        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                            //交易分润
                            float tradeProfit = 0.0f;
                            //交易下返
                            float tradeBack = 0.0f;
                            //激活分润
                            float activeProfit = 0.0f;
                            //激活返现
                            float activeBack = 0.0f;
                            //激活额外返现
                            float activeExtraBack = 0.0f;
                            //团队分润
                            float teamTotal = 0.0f;
                            //DPOS团队分润
                            float dposTotal = 0.0f;
                            //MPOS团队分润
                            float mposTotal = 0.0f;

                            // Each item adds to the product totals according to PRODUCT_TYP, and,
                            // if OWN_TYP is "1", to the team totals as well. Any other value of
                            // either field is skipped by that switch. A null field makes the
                            // switch throw NullPointerException, and a value Double.valueOf cannot
                            // parse throws NumberFormatException.
                            for (ProfitManageItem item : bean.getList()) {
                                switch (item.getPRODUCT_TYP()) {
                                    case "0"://DPOS
                                        tradeProfit = (float) (tradeProfit + Double.valueOf(item.getPROFIT_Value()));
                                        tradeBack = (float) (tradeBack + Double.valueOf(item.getBACK_Value()));
                                        break;
                                    case "1"://MPOS
                                        activeProfit = (float) (activeProfit + Double.valueOf(item.getPROFIT_Value()));
                                        activeBack = (float) (activeBack + Double.valueOf(item.getBACK_Value()));
                                        activeExtraBack = (float) (activeExtraBack + Double.valueOf(item.getEXTRA_BACK_Value()));
                                        break;
                                }
                                // Example: an item with PRODUCT_TYP "1", OWN_TYP "1", profit 2,
                                // back 3 and extra back 1 gives activeProfit 2, activeBack 3,
                                // activeExtraBack 1, teamTotal 6 and mposTotal 6.
                                switch (item.getOWN_TYP()) {
                                    case "1"://团队收益
                                        teamTotal = (float) (teamTotal + (Double.valueOf(item.getPROFIT_Value()) + Double.valueOf(item.getBACK_Value()) + Double.valueOf(item.getEXTRA_BACK_Value())));
                                        switch (item.getPRODUCT_TYP()) {
                                            case "0"://DPOS
                                                // The DPOS team total leaves out EXTRA_BACK, but
                                                // teamTotal above still includes it for DPOS items.
                                                dposTotal = (float) (dposTotal + (Double.valueOf(item.getPROFIT_Value()) + Double.valueOf(item.getBACK_Value())));
                                                break;
                                            case "1"://MPOS
                                                mposTotal = (float) (mposTotal + (Double.valueOf(item.getPROFIT_Value()) + Double.valueOf(item.getBACK_Value()) + Double.valueOf(item.getEXTRA_BACK_Value())));
                                                break;
                                        }
                                        break;
                                }
                            }

                            // The adapter always gets exactly two rows, DPOS first and then MPOS,
                            // built from the product totals and not from the raw items.
                            List<ProfitManageItem> list = new ArrayList<>();
                            ProfitManageItem dposItem = new ProfitManageItem();
                            dposItem.setPROFIT(String.valueOf(tradeProfit));
                            dposItem.setBACK(String.valueOf(tradeBack));
                            dposItem.setPRODUCT_TYP("0");
                            list.add(dposItem);
                            ProfitManageItem mposItem = new ProfitManageItem();
                            mposItem.setPROFIT(String.valueOf(activeProfit));
                            mposItem.setBACK(String.valueOf(activeBack));
                            mposItem.setEXTRA_BACK(String.valueOf(activeExtraBack));
                            mposItem.setPRODUCT_TYP("1");
                            list.add(mposItem);
                            mAdapter.refresh(list);

                            // tradeSum adds the profit share of both products, and activeSum adds
                            // their back amounts; extra back is added to activeSum only for the
                            // second slice and label.
                            float tradeSum = tradeProfit + activeProfit;
                            float activeSum = tradeBack + activeBack;
                            // The pie is shown if any of the three sums is nonzero, even if the
                            // slices below are all clamped to zero.
                            if (tradeSum == 0&&activeSum==0&&activeExtraBack==0) {//全部为0时，不显示饼图
                                piechartView.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                List<PieEntry> pieEntries = new ArrayList<>();
                                // Negative sums become 0 so no slice is negative. For example,
                                // tradeSum -1.5 with a cash-back total of 4 draws slices of 0 and
                                // 4, while the labels below still show -1.50 and 4.00.
                                pieEntries.add(new PieEntry(tradeSum<0?0:tradeSum,"交易分润"));
                                pieEntries.add(new PieEntry(activeSum+activeExtraBack<0?0:activeSum+activeExtraBack,"激活返现"));
                                showPieChart(piechartView,pieEntries);
                                piechartView.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }
                            // The labels use the unclamped sums with two decimals, so they can
                            // differ from what the pie shows.
                            DecimalFormat df = new DecimalFormat("0.00");
                            tvPersonActive.setText(df.format(tradeSum));
                            tvTeamActive.setText(df.format(activeSum+activeExtraBack));
                            teamProfit.setText(AmountUtil.keepTwoDecimals(StringUtil.get(teamTotal)) + " 元");
                            dposProfit.setText(AmountUtil.keepTwoDecimals(StringUtil.get(dposTotal)) + " 元");
                            mposProfit.setText(AmountUtil.keepTwoDecimals(StringUtil.get(mposTotal)) + " 元");
                        } else {
                            piechartView.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // NEW_TASK together with CLEAR_TASK removes this screen and the rest of
                        // the task, so Back cannot return here after login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        piechartView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        showShortToast("查询失败");
                    }
                } else {
                    // A null json is treated as a network failure.
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    showShortToast("网络异常，请稍后重试");
                }
            }
        });
    }

    /**
     * The id is captured by the listener when the popup is first created; later calls with another
     * id still update the first view.
     */
    private void showTimePopup(final int id) {
        if (mTimePopup == null) {
            mTimePopup = new SelectTimePopup(this);
            // Days are hidden, so only a month is picked.
            mTimePopup.hideDay();
            mTimePopup.setOnConfirmTimeListener(new SelectTimePopup.OnConfirmTimeListener() {
                @Override
                public void onConfirmTime(String time) {
                    // The last three characters are cut off, so a value of the form YYYY-MM-DD
                    // becomes YYYY-MM. A string shorter than three characters would throw
                    // StringIndexOutOfBoundsException.
                    time = time.substring(0, time.length() - 3);
                    ((TextView) findViewById(id)).setText(time);
                    // The view keeps the dashed month, and the query gets it without dashes, in
                    // the same form initData uses.
                    qryProfitByMonth(time.replaceAll("-", ""));
                }
            });
        }
        mTimePopup.show();
    }

    private void showPieChart(PieChart pieChart, List<PieEntry> pieEntries) {

        // The empty label keeps the data set name out of the legend, so the legend shows only the
        // entry labels.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        ArrayList<Integer> colors = new ArrayList<>();

        // 饼图颜色
        colors.add(Color.parseColor("#2697FE"));
        // Colors are used in entry order: the first for the trade profit slice and the second for
        // the cash-back slice. A third entry would repeat the first color.
        colors.add(Color.parseColor("#FF5006"));


        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);
        pieChart.setNoDataText("暂无数据"); //没有数据时的文字提示
        // With percent values on, the chart turns each slice into its share of the total, and the
        // PercentFormatter set below prints that share with a percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationAngle(-15f);
        pieDataSet.setValueLineColor(Color.LTGRAY);//设置连接线的颜色
        // Values are drawn outside the slices, joined to them by the light gray lines set above,
        // with extra side offsets so the text is not clipped.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(1f);
        pieDataSet.setHighlightEnabled(true);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        // The 26-unit left and right offsets leave room for the values drawn outside the slices.
        pieChart.setExtraOffsets(26, 5, 26, 5);
        pieChart.setDrawHoleEnabled(true); //饼状图中间可以添加空心圆显示
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        // The 1400 ms animation runs again each time the chart is loaded, which happens on every
        // successful query with a nonzero sum.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        // Entry labels are off, so the slice names appear only in the legend on the right.
        pieChart.setDrawEntryLabels(false);//不绘制扇区标签
        pieChart.setDrawCenterText(false); //不绘制饼图中间的文字

        pieData.setDrawValues(true);  // 不设置的话 饼图就不显示百分比了 (true 为设置百分比显示)
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.DKGRAY);
        // PercentFormatter is given the chart, so it can check the chart's percent setting when it
        // formats.
        pieData.setValueFormatter(new PercentFormatter(pieChart));

        pieChart.setData(pieData);
        // postInvalidate schedules the redraw on the UI thread once the new data is set.
        pieChart.postInvalidate();



    }
}
