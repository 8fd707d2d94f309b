/*
 * Shows activation statistics from one summary request and a pie chart of personal against team
 * activations. onCreate fetches the summary through HttpRequest.qryAchSum and adds up each row's
 * SUM, MONTH and DAY counts into twelve int fields, split once by PRODUCT_TYP ("0" or "1") and
 * once, independently, by OWN_TYP ("0" or "1"). The product split fills six text views, and the
 * owner split feeds the two-slice chart and its two counters. Tapping the total, month or today
 * tab restyles the tabs and redraws the chart from that period's fields without refetching. A 401
 * reply sends the user to login and clears the task; other failures hide the chart and show the
 * no-data view.
 */
package com.quanoto.agent.activity.home.activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.ChartList;
import com.quanoto.agent.util.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * Function : 激活统计
 */
public class ActivationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three period tabs use tvTotal, tvMonth and tvToday as captions, and the six Amount views
     * show the product split for each period.
     */
    private TextView tvActivationdetail, tvMonth, tvToday, tvTotal, tvTodayAmountPos,
            tvMonthAmountPos, tvTotalAmountPos, tvTodayAmountMpos, tvMonthAmountMpos, tvTotalAmountMpos,
            tvNoData, tvPersonActive, tvTeamActive, tvPersonActiveDesc, tvTeamActiveDesc;

    private LinearLayout llTotal, llMonth, llToday;
    private ImageView ivTotal, ivMonth, ivToday;

    private PieChart piechartView;

    /**
     * Fields that persist between calls. Each product type and each owner type has a sum, month
     * and day count. They start at zero, so a tab tapped before the first successful reply shows
     * the no-data view and "0" counters.
     */
    private int possum = 0, posmonth = 0, posday = 0, mpossum = 0, mposmonth = 0, mposday = 0, personsum = 0
            , personmonth = 0, personday = 0, teamsum = 0, teammonth = 0, teamday = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivationActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData and initEvent use the view fields. The reply to
        // the request made in initData also writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ter_activation);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvActivationdetail = findViewById(R.id.tv_activationdetail);
        llTotal = findViewById(R.id.ll_total);
        tvTotal = findViewById(R.id.tv_total);
        ivTotal = findViewById(R.id.iv_total);
        llMonth = findViewById(R.id.ll_month);
        tvMonth = findViewById(R.id.tv_month);
        ivMonth = findViewById(R.id.iv_month);
        llToday = findViewById(R.id.ll_today);
        tvToday = findViewById(R.id.tv_today);
        ivToday = findViewById(R.id.iv_today);
        tvNoData = findViewById(R.id.tv_no_data);

        tvTotalAmountPos = findViewById(R.id.tv_total_amount_pos);
        tvMonthAmountPos = findViewById(R.id.tv_month_amount_pos);
        tvTodayAmountPos = findViewById(R.id.tv_today_amount_pos);

        tvTotalAmountMpos = findViewById(R.id.tv_total_amount_mpos);
        tvMonthAmountMpos = findViewById(R.id.tv_month_amount_mpos);
        tvTodayAmountMpos = findViewById(R.id.tv_today_amount_mpos);

        piechartView = findViewById(R.id.piechart_view);
        tvPersonActive = findViewById(R.id.tv_person_active);
        tvTeamActive = findViewById(R.id.tv_team_active);
        tvPersonActiveDesc = findViewById(R.id.tv_person_active_desc);
        tvTeamActiveDesc = findViewById(R.id.tv_team_active_desc);
    }

    @Override
    public void initData() {
        qryAchSum();
    }

    @Override
    public void initEvent() {
        tvActivationdetail.setOnClickListener(this);
        llTotal.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llToday.setOnClickListener(this);

    }

    /**
     * 设置选择事件的处理
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // The three tab layouts share one handler, setTab. Any other view id that reaches this
        // listener does nothing.
        switch (v.getId()) {
            case R.id.tv_activationdetail:
                //激活明细
                startActivity(ActivationDetailActivity.createIntent(ActivationActivity.this));

                break;
            case R.id.ll_total:
            case R.id.ll_month:
            case R.id.ll_today:
                setTab(v.getId());
                break;
        }
    }

    /**
     * The selected tab gets the accent color at 17sp and shows its indicator image. The other two
     * go to 14sp grey with their indicators gone. Then the chart index is chosen: 0 for total, 1
     * for month, 2 for today.
     */
    private void setTab(int id) {
        switch (id) {
            case R.id.ll_total:
                tvTotal.setTextColor(Color.parseColor("#FF5006"));
                tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ivTotal.setVisibility(View.VISIBLE);
                tvMonth.setTextColor(Color.parseColor("#999999"));
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivMonth.setVisibility(View.GONE);
                tvToday.setTextColor(Color.parseColor("#999999"));
                tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivToday.setVisibility(View.GONE);

                setChartData(0);
                break;
            case R.id.ll_month:
                tvMonth.setTextColor(Color.parseColor("#FF5006"));
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ivMonth.setVisibility(View.VISIBLE);
                tvTotal.setTextColor(Color.parseColor("#999999"));
                tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivTotal.setVisibility(View.GONE);
                tvToday.setTextColor(Color.parseColor("#999999"));
                tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivToday.setVisibility(View.GONE);

                setChartData(1);
                break;
            case R.id.ll_today:
                tvToday.setTextColor(Color.parseColor("#FF5006"));
                tvToday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ivToday.setVisibility(View.VISIBLE);
                tvMonth.setTextColor(Color.parseColor("#999999"));
                tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivMonth.setVisibility(View.GONE);
                tvTotal.setTextColor(Color.parseColor("#999999"));
                tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ivTotal.setVisibility(View.GONE);

                setChartData(2);
                break;
        }
    }


    /**
     * 激活统计查询接口
     */
    private void qryAchSum() {
        showProgressDialog("请稍候");
        // The summary request uses "0" as its first argument and request code 0. Everything below
        // runs in the response callback.
        HttpRequest.qryAchSum("0", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String response, Exception error) {
                // The dialog is dismissed before any branch runs, so every outcome closes it.
                dismissProgressDialog();
                if (response != null) {
                    Map datas = StringUtil.json2mapString(response);
                    if ("200".equals(datas.get("code"))) {

                        // On code "200", the "data" entry is a JSON string that Gson parses into
                        // ChartList. Its list holds one row per group, and each row carries string
                        // counts.
                        ChartList chartList = new Gson().fromJson((String) datas.get("data"), ChartList.class);
                        // All twelve totals are reset before summing, because the fields outlive
                        // each request. Without the reset, a second successful fetch would add
                        // onto the earlier totals.
                        possum = 0;
                        posmonth = 0;
                        posday = 0;
                        mpossum = 0;
                        mposmonth = 0;
                        mposday = 0;
                        personsum = 0;
                        personmonth = 0;
                        personday = 0;

                        teamsum = 0;
                        teammonth = 0;
                        teamday = 0;
                        // Each row is tested against all four type conditions. For example, a row
                        // {PRODUCT_TYP "0", OWN_TYP "1", SUM "5"} and a row {PRODUCT_TYP "1",
                        // OWN_TYP "1", SUM "3"} give possum 5, mpossum 3, personsum 0 and teamsum
                        // 8. SUM, MONTH and DAY must be decimal integer strings for
                        // Integer.parseInt. A row whose type is neither "0" nor "1" adds to no
                        // bucket for that split.
                        for (int i = 0; i < chartList.getList().size(); i++) {
                            if ("0".equals(chartList.getList().get(i).getPRODUCT_TYP())) {
                                possum = possum + Integer.parseInt(chartList.getList().get(i).getSUM());
                                posmonth = posmonth + Integer.parseInt(chartList.getList().get(i).getMONTH());
                                posday = posday + Integer.parseInt(chartList.getList().get(i).getDAY());
                            }
                            if ("1".equals(chartList.getList().get(i).getPRODUCT_TYP())) {
                                mpossum = mpossum + Integer.parseInt(chartList.getList().get(i).getSUM());
                                mposmonth = mposmonth + Integer.parseInt(chartList.getList().get(i).getMONTH());
                                mposday = mposday + Integer.parseInt(chartList.getList().get(i).getDAY());
                            }
                            if ("0".equals(chartList.getList().get(i).getOWN_TYP())) {
                                personsum = personsum + Integer.parseInt(chartList.getList().get(i).getSUM());
                                personmonth = personmonth + Integer.parseInt(chartList.getList().get(i).getMONTH());
                                personday = personday + Integer.parseInt(chartList.getList().get(i).getDAY());
                            }
                            if ("1".equals(chartList.getList().get(i).getOWN_TYP())) {
                                teamsum = teamsum + Integer.parseInt(chartList.getList().get(i).getSUM());
                                teammonth = teammonth + Integer.parseInt(chartList.getList().get(i).getMONTH());
                                teamday = teamday + Integer.parseInt(chartList.getList().get(i).getDAY());
                            }
                        }
                        // After summing, the product counts go to the text views and the chart
                        // shows the total period (index 0).
                        setListData();
                        setChartData(0);
                    } else if ("401".equals(datas.get("code"))) {
                        showShortToast((String) datas.get("message"));
                        Intent intent = LoginActivity.createIntent(ActivationActivity.this.getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // For any other code, the server message is shown and the chart gives way
                        // to the no-data view. The counters keep whatever they last showed.
                        showShortToast((String) datas.get("message"));

                        piechartView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);

                    }
                } else {
                    // A null response means no reply arrived. The user gets a retry hint and the
                    // same no-data layout.
                    showShortToast("网络异常，请稍后重试");
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);


                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setListData() {
        // Each int is turned into text by concatenating it with an empty string.
        tvTotalAmountPos.setText(possum + "");
        tvMonthAmountPos.setText(posmonth + "");
        tvTodayAmountPos.setText(posday + "");
        tvTotalAmountMpos.setText(mpossum + "");
        tvMonthAmountMpos.setText(mposmonth + "");
        tvTodayAmountMpos.setText(mposday + "");
    }

    /**
     * Index 0, 1 and 2 pick the total, month and today fields, and other values do nothing. When
     * both the personal and team counts are zero, the chart is hidden in favour of the no-data
     * view. The counters and their captions still update in every case.
     */
    private void setChartData(int id) {
        switch (id) {
            case 0:
                if (personsum == 0 && teamsum == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    List<PieEntry> pieEntryList = new ArrayList<>();
                    // Entry order sets the slice colors, because showPieChart assigns its colors
                    // by position. The personal slice takes the first color and the team slice the
                    // second.
                    pieEntryList.add(new PieEntry(personsum, "个人"));
                    pieEntryList.add(new PieEntry(teamsum, "团队"));
                    showPieChart(piechartView, pieEntryList);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }

                tvPersonActive.setText(personsum + "");
                tvTeamActive.setText(teamsum + "");
                tvPersonActiveDesc.setText("个人累计激活");
                tvTeamActiveDesc.setText("团队累计激活");
                break;
            case 1:
                // Month case: for example, personmonth 3 and teammonth 1 draw slices shown as 75%
                // and 25%, with counters reading "3" and "1".
                if (personmonth == 0 && teammonth == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    List<PieEntry> pieEntryList = new ArrayList<>();
                    pieEntryList.add(new PieEntry(personmonth, "个人"));
                    pieEntryList.add(new PieEntry(teammonth, "团队"));
                    showPieChart(piechartView, pieEntryList);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }

                tvPersonActive.setText(personmonth + "");
                tvTeamActive.setText(teammonth + "");
                tvPersonActiveDesc.setText("个人本月激活");
                tvTeamActiveDesc.setText("团队本月激活");
                break;
            case 2:
                // Today case, using the day counts with the same zero check as the other two
                // periods.
                if (personday == 0 && teamday == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    List<PieEntry> pieEntryList = new ArrayList<>();
                    pieEntryList.add(new PieEntry(personday, "个人"));
                    pieEntryList.add(new PieEntry(teamday, "团队"));
                    showPieChart(piechartView, pieEntryList);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }

                tvPersonActive.setText(personday + "");
                tvTeamActive.setText(teamday + "");
                tvPersonActiveDesc.setText("个人今日激活");
                tvTeamActiveDesc.setText("团队今日激活");
                break;
        }
    }

    /**
     * 环形图
     *
     * @param pieChart pieChart
     * @param entries  entries
     */
    private void showPieChart(PieChart pieChart, List<PieEntry> entries) {
        // The data set gets an empty label, so its own name adds no text to the legend. The legend
        // lists the entry labels "个人" and "团队".
        PieDataSet dataSet = new PieDataSet(entries, "");

        // There are two colors for two entries. If more entries were added, the library would
        // reuse these colors in turn.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#2697FE"));
        colors.add(Color.parseColor("#FF5006"));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        Description description = new Description();
        description.setEnabled(false);
        pieChart.setDescription(description);
        pieChart.setNoDataText("暂无数据");// 没有数据时显示的文字
        // Percent mode together with PercentFormatter(pieChart) makes each slice show its share of
        // the total instead of its raw count. For example, 3 and 1 read as 75% and 25%.
        pieChart.setUsePercentValues(true);
        pieChart.setTransparentCircleRadius(0f);
        Description desc = pieChart.getDescription();
        desc.setEnabled(false);
        pieChart.setRotationAngle(-15);// 初始旋转角度
        dataSet.setValueLineColor(Color.LTGRAY);// 连接线的颜色
        /* 数值显示在饼块外部 */
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        /* 设置饼块之间的间隔 */
        dataSet.setSliceSpace(1f);
        dataSet.setHighlightEnabled(true);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        // The wide left and right offsets leave room for the values drawn outside the slices, with
        // the legend placed vertically at the top right outside the chart.
        pieChart.setExtraOffsets(26, 5, 26, 5);

        pieChart.setDrawHoleEnabled(true);

        /* 禁止手动旋转 */
        pieChart.setRotationEnabled(false);

        /* 转轮动画 （开始旋转） */
        pieChart.animateY(1400, Easing.EaseInOutQuad);


        pieChart.setHighlightPerTapEnabled(true);
        // Entry labels inside the slices are turned off, so names appear only in the legend and
        // percentages only outside the slices.
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawCenterText(false);

        data.setDrawValues(true);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.DKGRAY);
        data.setValueFormatter(new PercentFormatter(pieChart));
        // The data is attached last, after all styling, and postInvalidate asks for a redraw.
        pieChart.setData(data);
        pieChart.postInvalidate();

    }

}
