/*
 * Hosts a tab strip over a pager of college content. On view creation it inflates the layout,
 * binds the views, builds a fixed list of four content types and hands it to a
 * CollegeFragmentAdapter tied to the pager and tab layout. The three header text links share one
 * click handler that only shows a toast.
 */
package com.quanoto.agent.fragment.tab;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.college.ContentType;
import com.quanoto.agent.adapter.CollegeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseFragment;

public class CollegeFragment extends BaseFragment implements View.OnClickListener {

    final String TAG = getClass().getSimpleName();

    /**
     * Factory used by the main tabs; it returns a fresh fragment with no arguments.
     */
    public static CollegeFragment createInstance() {
        return new CollegeFragment();
    }

    private TabLayout tabLayout;
    private List<ContentType> contentTypeList;
    private CollegeFragmentAdapter adapter;
    private ViewPager viewPager;
    private TextView tvMyCollection;
    private TextView tvMyActivity;
    private TextView tvMyCollege;
    private String url;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.college_new_fragment);
        initView();
        // initData must run before initEvent, because initEvent passes contentTypeList to the
        // adapter and would pass null otherwise.
        initData();
        initEvent();
        return view;
    }


    @Override
    public void initView() {
        tvMyCollection=findViewById(R.id.tv_my_collection);
        tvMyCollection.setOnClickListener(this);
        tvMyActivity=findViewById(R.id.tv_my_activity);
        tvMyActivity.setOnClickListener(this);
        tvMyCollege=findViewById(R.id.tv_my_quota);
        tvMyCollege.setOnClickListener(this);

        tabLayout = findViewById(R.id.college_tab_layout);
        viewPager = findViewById(R.id.college_view_pager);
    }

    @Override
    public void initData() {

        // The list is rebuilt on each view creation, and this order (NEWS, LESSONS, ACTIVITIES,
        // FORUM) is the order handed to the adapter.
        contentTypeList = new ArrayList<ContentType>();
        contentTypeList.add(ContentType.NEWS);
        contentTypeList.add(ContentType.LESSONS);
        contentTypeList.add(ContentType.ACTIVITIES);
        contentTypeList.add(ContentType.FORUM);



    }

    @Override
    public void initEvent() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // host activity's manager.
        adapter = new CollegeFragmentAdapter(getChildFragmentManager());
        adapter.setFooterMoreEnabled(true);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setContentTypeList(contentTypeList);
    }

    /**
     * Every registered header link lands here whatever its id, so all three show the same string
     * resource.
     */
    public void onClick(View view) {

        showShortToast(R.string.college_normal);

    }



}
