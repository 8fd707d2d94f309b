/*
 * Shows a transaction summary screen: one request fetches summary rows, the callback adds them
 * into twelve totals, and these feed a channel amount list and a person-versus-team pie chart. The
 * response callback writes the totals. setListData and setChartData read them, so switching tabs
 * redraws the chart from the stored values without a new request. Views must be bound in initView
 * before initData or initEvent run, because both the callback and the click listeners use the view
 * fields. A tab tapped before the response arrives reads totals still at zero and therefore shows
 * the no-data view.
 */
package com.quanoto.agent.activity.home.transaction;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 交易汇总
 */
public class TransactionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvDetail,tvNoData;
    private LinearLayout llTotal, llMonth, llToday;
    private TextView tvTotal, tvMonth, tvToday;
    private ImageView ivTotal, ivMonth, ivToday;
    private TextView tvTotalAmountPos, tvMonthAmountPos, tvTodayAmountPos, tvTotalAmountMpos, tvMonthAmountMpos, tvTodayAmountMpos;
    private PieChart piechartView;
    private TextView tvPersonActive, tvTeamActive, tvPersonActiveDesc, tvTeamActiveDesc;// 个人交易量，团队交易量
    /**
     * Running totals as total, month and today for each of four groups: the pos and mpos channels
     * and the person and team owners. The success callback zeroes and refills them, setListData
     * reads the two channel groups, and setChartData reads the two owner groups for the chosen
     * period.
     */
    private double possum,posmonth,posday,mpossum,mposmonth,mposday,personsum,personmonth,personday,teamsum,teammonth,teamday;
    public static Intent createIntent(Context context) {
        return new Intent(context, TransactionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or every findViewById call would return null.
        setContentView(R.layout.activity_transaction_list);

        // initView binds the fields that the request callback in initData and the listeners in
        // initEvent later use, so it has to come first.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvDetail = findViewById(R.id.tv_detail);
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
        // The only network call on this screen; the result arrives later in the qryAchSum
        // callback.
        qryAchSum();
    }

    @Override
    public void initEvent() {
        tvDetail.setOnClickListener(this);
        llTotal.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llToday.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The three tab rows share one handler keyed by their view id, and the detail link opens
        // the paged transaction list.
        switch (view.getId()) {
            case R.id.ll_total:
            case R.id.ll_month:
            case R.id.ll_today:
                setTab(view.getId());
                break;
            case R.id.tv_detail:
                startActivity(TransactionDetailActivity.createIntent(this));
                break;
        }
    }

    /**
     * 切换tab
     *
     * @param id
     */
    private void setTab(int id) {
        // Each case gives the chosen tab orange 17sp text and a visible indicator, gives the other
        // two grey 14sp text with the indicator gone, then redraws the chart for index 0, 1 or 2.
        // An id not listed here changes nothing.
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
                setChartData(0); // 总数（0），本月（1），今日（2）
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
                setChartData(1); // 总数（0），本月（1），今日（2）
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
                setChartData(2); // 总数（0），本月（1），今日（2）
                break;
        }
    }

    /**
     * 交易汇总查询
     */
    private void qryAchSum() {
        // The callback handles four outcomes: a null response shows the no-data view and a network
        // toast; code 200 fills the totals; 401 sends the user to login; any other code hides the
        // chart and shows the server message.
        HttpRequest.qryAchSum("1", 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String response, Exception e) {
                if (response != null) {
                    Map<String, String> map = StringUtil.json2mapString(response);
                    // The response is first flattened to a string map, so "code", "message" and
                    // "data" are read as strings and "data" is parsed again by Gson.
                    if ("200".equals(map.get("code"))) {
                        ChartList chartList = new Gson().fromJson(map.get("data"), ChartList.class);
                        // mpos，pos，个人，团队：总 月 日
                       possum=posmonth=posday=mpossum=mposmonth=mposday=0;
                        personsum=personmonth=personday=teamsum=teammonth=teamday =0;
                        // Each row is tested on PRODUCT_TYP and OWN_TYP separately, so one row
                        // adds to a channel total and to an owner total. A code other than "0" or
                        // "1" leaves that side untouched. SUM, MONTH and DAY must be numeric
                        // strings, because Double.parseDouble throws on anything else.
                        for (int i = 0; i < chartList.getList().size(); i++) {
                            // Example: a row with PRODUCT_TYP "0", OWN_TYP "1" and SUM "100" adds
                            // 100 to possum and 100 to teamsum. An empty list leaves every total
                            // at 0, so the chart falls back to the no-data view.
                            if ("0".equals(chartList.getList().get(i).getPRODUCT_TYP())) {
                                possum += Double.parseDouble(chartList.getList().get(i).getSUM());
                                posmonth += Double.parseDouble(chartList.getList().get(i).getMONTH());
                                posday += Double.parseDouble(chartList.getList().get(i).getDAY());
                            }
                            if ("1".equals(chartList.getList().get(i).getPRODUCT_TYP())) {
                                mpossum += Double.parseDouble(chartList.getList().get(i).getSUM());
                                mposmonth += Double.parseDouble(chartList.getList().get(i).getMONTH());
                                mposday += Double.parseDouble(chartList.getList().get(i).getDAY());
                            }
                            if ("0".equals(chartList.getList().get(i).getOWN_TYP())) {
                                personsum += Double.parseDouble(chartList.getList().get(i).getSUM());
                                personmonth += Double.parseDouble(chartList.getList().get(i).getMONTH());
                                personday += Double.parseDouble(chartList.getList().get(i).getDAY());
                            }
                            if ("1".equals(chartList.getList().get(i).getOWN_TYP())) {
                                teamsum += Double.parseDouble(chartList.getList().get(i).getSUM());
                                teammonth += Double.parseDouble(chartList.getList().get(i).getMONTH());
                                teamday += Double.parseDouble(chartList.getList().get(i).getDAY());
                            }
                        }
                        // The channel list is filled first, then the chart always shows the
                        // whole-period owner split, whichever tab was highlighted before.
                        setListData();
                        setChartData(0); // 总数（0），本月（1），今日（2）
                    } else if ("401".equals(map.get("code"))) {
                        showShortToast(map.get("message"));
                        // Clearing the task and starting a new one makes login the only screen
                        // left, so Back cannot return to this summary.
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Other codes are treated as no data: the chart is hidden and the server's
                        // message is shown.
                        piechartView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        showShortToast(map.get("message"));
                    }
                } else {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    showShortToast("网络异常，请稍后重试");
                }

            }
        });
    }

    /**
     * Writes the six channel totals with the pattern "0.00": two fixed decimals and no grouping
     * separator, so 1234.5 shows as "1234.50" and 0 as "0.00".
     */
    private void setListData() {
        tvTotalAmountPos.setText(new DecimalFormat("0.00").format(possum));
        tvMonthAmountPos.setText(new DecimalFormat("0.00").format(posmonth));
        tvTodayAmountPos.setText(new DecimalFormat("0.00").format(posday));
        tvTotalAmountMpos.setText(new DecimalFormat("0.00").format(mpossum));
        tvMonthAmountMpos.setText(new DecimalFormat("0.00").format(mposmonth));
        tvTodayAmountMpos.setText(new DecimalFormat("0.00").format(mposday));
    }


    /**
     * 设置饼状图和底部list数据
     *
     * @param type
     */
    private void setChartData(int type) {
        // 基础数据
        List<PieEntry> pieEntries = new ArrayList<PieEntry>();
        // Each case picks one period's person and team totals. When both are zero the chart is
        // hidden and the no-data text is shown; otherwise two slices are built. The two amount
        // labels and their captions are set in either branch. A type other than 0, 1 or 2 leaves
        // the views as they were.
        switch (type) {
            case 0:
                if (personsum == 0 && teamsum == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    // Person is added before team because showPieChart assigns colours by
                    // position: the first slice is blue and the second orange. The doubles are
                    // narrowed to float for the chart entries.
                    pieEntries.add(new PieEntry((float) personsum, "个人"));
                    pieEntries.add(new PieEntry((float) teamsum, "团队"));
                    showPieChart(piechartView, pieEntries);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                // The amounts still show when the chart is hidden, so a zero period reads "0.00"
                // next to the no-data text.
                tvPersonActive .setText(new DecimalFormat("0.00").format(personsum));
                tvTeamActive.setText(new DecimalFormat("0.00").format(teamsum));
                tvPersonActiveDesc.setText("个人累计交易量");
                tvTeamActiveDesc.setText("团队累计交易量");
                break;
            case 1:
                if (personmonth == 0 && teammonth == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    // Same layout as the total case, using the month totals.
                    pieEntries.add(new PieEntry((float) personmonth, "个人"));
                    pieEntries.add(new PieEntry((float) teammonth, "团队"));
                    showPieChart(piechartView, pieEntries);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                tvPersonActive .setText(new DecimalFormat("0.00").format(personmonth));
                tvTeamActive.setText(new DecimalFormat("0.00").format(teammonth));
                tvPersonActiveDesc.setText("个人本月交易量");
                tvTeamActiveDesc.setText("团队本月交易量");
                break;
            case 2:
                if (personday == 0 && teamday == 0) {
                    piechartView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    // Same layout again, using today's totals.
                    pieEntries.add(new PieEntry((float) personday, "个人"));
                    pieEntries.add(new PieEntry((float) teamday, "团队"));
                    showPieChart(piechartView, pieEntries);
                    piechartView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                tvPersonActive .setText(new DecimalFormat("0.00").format(personday));
                tvTeamActive.setText(new DecimalFormat("0.00").format(teamday));
                tvPersonActiveDesc.setText("个人今日交易量");
                tvTeamActiveDesc.setText("团队今日交易量");
                break;
        }
    }

    /**
     * 显示饼状图
     *
     * @param pieChart
     * @param pieEntries
     */
    private void showPieChart(PieChart pieChart, List<PieEntry> pieEntries) {
        // Builds a new data set from the given entries on every call, so each redraw replaces the
        // previous slices completely. The empty label keeps the data-set name out of the legend.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        List<Integer> colors = new ArrayList<Integer>();
        // Colours are matched to entries by index: the first entry (person) gets the blue and the
        // second (team) gets the orange used for the selected tab.
        colors.add(Color.parseColor("#2697FE"));
        colors.add(Color.parseColor("#FF5006"));
        pieDataSet.setColors(colors); //添加颜色

        PieData pieData = new PieData(pieDataSet);
        Description description = new Description();
        description.setEnabled(false);// 取消右下角英文字体

        pieChart.setDescription(description);

        // This text appears only if the chart is visible with no data set; setChartData normally
        // hides the chart and shows tvNoData instead.
        pieChart.setNoDataText("暂无数据");

        //显示成百分比
        pieChart.setUsePercentValues(true);

        // 设置透明圆的大小
        pieChart.setTransparentCircleRadius(0);

        pieChart.getDescription().setEnabled(false);//设置禁⽤描述

        // Starting the first slice at -15 degrees shifts where the person slice begins; with
        // rotation by gesture turned off below, this angle stays fixed.
        pieChart.setRotationAngle(-15);//设置逆时针旋转

        // The value lines connect each slice to its value label placed outside the slice.
        pieDataSet.setValueLineColor(Color.LTGRAY);//设置线条颜⾊

        // 设置数字展示模式
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        //设置每⼀块之间的间距
        pieDataSet.setSliceSpace(1f);

        //点击每⼀块时高亮
        pieDataSet.setHighlightEnabled(true);

        // 图例
        Legend legend = pieChart.getLegend();
        // The legend sits outside the drawing area at the top right and lists the person and team
        // labels vertically, because entry labels on the slices are turned off.
        legend.setEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // The wide left and right offsets leave room for the percentage labels drawn outside the
        // slices.
        pieChart.setExtraOffsets(26, 5, 26, 5);//饼图的缩进区域

        //缩放和旋转
        pieChart.setDrawHoleEnabled(true);//使⽤PieChart图形中央的⼤圆
        // Turning off rotation keeps the -15 degree start angle set above; taps can still
        // highlight a slice.
        pieChart.setRotationEnabled(false); //是否可以使⽤⼿势转动图
        pieChart.setHighlightPerTapEnabled(true);//点击时是否⾼亮

        // The animation is replayed on every call, so each tab switch animates the chart again
        // over 1400 ms.
        pieChart.animateY(1400, Easing.EaseInOutQuad);//Y轴动画

        //图表不显示实体
        pieChart.setDrawEntryLabels(false);

        // 美化图表
        pieChart.setDrawCenterText(false);//不显示中心文字


        // Combined with percent mode, each value shows its share of the two-slice sum; for
        // example, person 300 and team 100 display as 75 and 25 percent.
        pieData.setDrawValues(true);

        pieData.setValueTextSize(10f);

        pieData.setValueTextColor(Color.DKGRAY);

        //设置显示成百分比,这里是将数字替换成百分比
        pieData.setValueFormatter(new PercentFormatter(pieChart));

        // Setting the data and then posting an invalidate queues a redraw with the new slices.
        pieChart.setData(pieData);
        pieChart.postInvalidate();
    }
}
