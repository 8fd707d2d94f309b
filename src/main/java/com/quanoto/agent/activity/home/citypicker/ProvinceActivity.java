/*
 * Walks the user down a region tree read from assets/region.json, swapping the contents of one
 * list at each level. Taps move from provinces to a province's cities and, unless pageForm is "1",
 * on to a city's districts; the last tap returns the picked beans as extras. The province and city
 * fields record the path taken. They decide both which level a tap belongs to and how far back a
 * back press goes.
 */
package com.quanoto.agent.activity.home.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;

/**
 * 选择地区：pageForm 为 "1" 时选省、市，为 "0" 时选省、市、区县。
 * 选完后 RESULT_OK 返回 CityBean：province、city (和 area)；返回键回到上一级
 */
public class ProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView tvTitle;
    private ListView lvRegion;
    private String pageForm;
    private List<CityBean> provinces = new ArrayList<>();
    /**
     * The list the ListView is currently showing. Item clicks index into it by position, so it
     * must be the same list whose names were given to the adapter.
     */
    private List<CityBean> shown;
    private CityBean province;
    private CityBean city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        lvRegion = findViewById(R.id.lv_region);
    }

    @Override
    public void initData() {
        pageForm = getIntent().getStringExtra("pageForm");
        // If reading or parsing throws, a toast is shown and the screen opens with whatever
        // provinces holds, which is an empty list by default.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("region.json"), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<CityBean>>() {
            }.getType());
        } catch (Exception e) {
            showShortToast("地区数据读取失败");
        }
        show(provinces, "选择省份");
    }

    @Override
    public void initEvent() {
        lvRegion.setOnItemClickListener(this);
    }

    private void show(List<CityBean> list, String title) {
        // A null children list, for example from a JSON node without children, is shown as an
        // empty list instead of failing.
        shown = list == null ? new ArrayList<CityBean>() : list;
        List<String> names = new ArrayList<>();
        for (CityBean bean : shown) {
            names.add(bean.getName());
        }
        lvRegion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        tvTitle.setText(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityBean bean = shown.get(position);
        // The level is worked out from state. With no province chosen, the tap picks a province.
        // With pageForm "1", the second tap already finishes: province then city returns province
        // and city with no area.
        if (province == null) {
            province = bean;
            show(bean.getChildren(), "选择城市");
        } else if (city == null && !"1".equals(pageForm)) {
            city = bean;
            show(bean.getChildren(), "选择区县");
        } else {
            Intent data = new Intent().putExtra("province", province);
            if (city == null) {
                data.putExtra("city", bean);
            } else {
                data.putExtra("city", city).putExtra("area", bean);
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onReturnClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Undoes one level at a time. Clearing city goes back to the chosen province's cities, and
        // clearing province goes back to all provinces. The activity closes only when nothing is
        // chosen.
        if (city != null) {
            city = null;
            show(province.getChildren(), "选择城市");
        } else if (province != null) {
            province = null;
            show(provinces, "选择省份");
        } else {
            super.onBackPressed();
        }
    }
}
