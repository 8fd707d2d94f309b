/*
 * Shows the user's saved receiving addresses in a paged list and lets them pick one to return to
 * the caller, open one for editing, delete one after confirming, or go to the add screen. Each
 * onStart empties the shared addressList and reloads from page 1, and each list response is
 * appended to that same list before the adapter is told to redraw. Scrolling to the last row while
 * hasMoreData is true asks for the next page, and each list response recomputes that flag. A 401
 * reply from either request sends the user to the login screen.
 */
package com.quanoto.agent.activity.mine.addressmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.mall.SwipeItemLayout;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.adapter.MyAddressListAdapter;
import com.quanoto.agent.entity.RequestBean.AddressListRequestBean;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.ReceiverBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.widget.CommonShowInfoDialog;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 地址管理页面
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener, MyAddressListAdapter.OnItemClickListener {


    private RecyclerView rlvAddressList;
    private MyAddressListAdapter mAdapter;
    /**
     * This list object is handed to the adapter in initData, and it is the one the load and delete
     * callbacks change, each change followed by notifyDataSetChanged.
     */
    private ArrayList<ReceiverBean> addressList = new ArrayList<>();
    private ImageView ivAddNewAddress;

    /**
     * Order matters: initData needs rlvAddressList found by initView, and initEvent needs the
     * mAdapter that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        initView();
        initData();
        initEvent();
    }


    /**
     * Builds an explicit intent for this screen, for callers that may start it for a result.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddressManageActivity.class);
    }

    @Override
    public void initView() {
        ivAddNewAddress = findViewById(R.id.iv_add_new_address);
        rlvAddressList = findViewById(R.id.rlv_address_list);
    }

    @Override
    public void initData() {
        mAdapter = new MyAddressListAdapter(this, addressList);
        rlvAddressList.setAdapter(mAdapter);
        rlvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rlvAddressList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        // Adds 15 px of space above every row, but only once the list holds at least one address.
        rlvAddressList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (addressList == null || addressList.isEmpty())
                    return;
                outRect.top = 15;
            }
        });

        rlvAddressList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    // 停止滚动时请求下一页数据
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Stays NO_POSITION unless the layout manager is a LinearLayoutManager,
                        // which initData always sets.
                        int lastPosition = RecyclerView.NO_POSITION;
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            Log.d(TAG, "onScrollStateChanged: firstPosition:" + firstPosition + "  lastPosition:" + lastPosition);
                        }
                        Log.d(TAG, "onScrollStateChanged: 停止滑动");
                        // The next page is asked for only when scrolling stops with the last row
                        // in view.
                        if (hasMoreData && lastPosition == recyclerView.getAdapter().getItemCount() - 1) {
                            Log.d(TAG, "请求分页数据");
                            // The page number comes from how many rows are loaded, for example 40
                            // rows gives 40 / 20 + 1 = 3.
                            sendRequset(addressList.size() / PAGE_SIZE + 1, PAGE_SIZE);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initEvent() {
        ivAddNewAddress.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Runs on first show and again on return from the add or edit screen, so edits made there
     * appear without any extra refresh call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        addressList.clear();
        hasMoreData = true;
        // The list was just cleared, so this always asks for page 1 (0 / 20 + 1).
        sendRequset(addressList.size() / PAGE_SIZE + 1, PAGE_SIZE);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled, and the new address shows up through the reload in
        // onStart.
        switch (v.getId()) {
            case R.id.iv_add_new_address:
                startActivity(ReceveAddressAddActivity.createIntent(this));
                break;
        }
    }

    /**
     * The adapter reports which action was tapped on a row, and each action gets its own branch.
     */
    @Override
    public void onItemClick(View view, final ReceiverBean receiverBean, MyAddressListAdapter.OperationType operationType) {
        switch (operationType) {
            case SELECT:{
                // SELECT hands the chosen address back under the key "receiverBean" with RESULT_OK
                // and closes the screen.
                Intent intent = new Intent();
                intent.putExtra("receiverBean", receiverBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
            case EDIT:{
                // EDIT reuses the add screen and passes the address under the key "receiver".
                Intent intent = ReceveAddressAddActivity.createIntent(this);
                intent.putExtra("receiver", receiverBean);
                startActivity(intent);
                break;
            }
            case DELETE:
                // DELETE asks for confirmation first, and the cancel button's listener does
                // nothing beyond the dialog's own handling.
                new CommonShowInfoDialog.Builder(context)
                        .setContent("确定删除该地址？")
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server delete is sent only after the user confirms.
                                receiverAddressDelete(receiverBean);
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * The request bean takes page number and page size as strings, so both ints are turned into
     * text here.
     */
    void sendRequset(int currentPage, int pageSize) {
        AddressListRequestBean addressListRequestBean = new AddressListRequestBean();
        addressListRequestBean.setCurrentPage(currentPage + "");
        addressListRequestBean.setPageSize(pageSize + "");
        receiverAddressList(addressListRequestBean);
    }

    /**
     * Cleared when a page comes back short, and it stops the scroll listener from asking for more
     * pages.
     */
    boolean hasMoreData = true;
    /**
     * Page size sent with every list request, also used to work out the next page number and to
     * spot a short page.
     */
    final int PAGE_SIZE = 20;
    /**
     * Uses the runtime class name, so log lines carry the actual class's simple name.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * 收货地址列表
     */
    private void receiverAddressList(AddressListRequestBean addressListRequestBean) {

        // Shows a progress dialog that cannot be cancelled, and the finally block below closes it.
        showProgressDialog(null, "正在查询", false);
        HttpRequest.receiverAddressList(addressListRequestBean, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int taskId, String result, Exception e) {
                Log.d(TAG, "receiverAddressList: " + result);
                try {
                    // Gson returns null for a null or empty body, which the check below reports,
                    // while malformed JSON throws and ends in the catch block.
                    MallBusinessResponseBean<List<ReceiverBean>> mallBusinessResponseBean = new Gson().fromJson(result, new TypeToken<MallBusinessResponseBean<List<ReceiverBean>>>() {
                    }.getType());
                    if (mallBusinessResponseBean == null) {
                        showShortToast("响应异常");
                        return;
                    }
                    // Only code 200 appends rows. 401 and every other code just show the server's
                    // message, and 401 also leaves the screen.
                    if (mallBusinessResponseBean.getCode() == 200) {
                        List<ReceiverBean> receiverBeanlist = mallBusinessResponseBean.getData();
                        // A page whose size is not a multiple of PAGE_SIZE is taken as the last
                        // one, for example 15 rows sets the flag to false.
                        if (receiverBeanlist == null || receiverBeanlist.size() % PAGE_SIZE != 0) {
                            hasMoreData = false;
                        }
                        addressList.addAll(receiverBeanlist);
                    } else if (mallBusinessResponseBean.getCode() == 401) {
                        showShortToast(mallBusinessResponseBean.getMessage());
                        //跳回登陆界面
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and
                        // removes this screen from the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(mallBusinessResponseBean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs even after the early return above. The flag survives only while the
                    // loaded total is a multiple of PAGE_SIZE, and once false it stays false until
                    // onStart reloads. For example, 45 rows gives false.
                    hasMoreData = ((addressList.size() % PAGE_SIZE == 0) && hasMoreData);
                    mAdapter.notifyDataSetChanged();
                    // The Handler binds to the looper of the thread running this callback, and
                    // closing the dialog 500 ms later keeps it visible briefly even for fast
                    // replies.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * 收货地址删除
     */
    private void receiverAddressDelete(final ReceiverBean receiverBean) {
        // Shows its own progress dialog that cannot be cancelled, and the finally block below
        // closes it.
        showProgressDialog(null, "正在删除", false);
        HttpRequest.receiverAddressDelete(receiverBean, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int taskId, String result, Exception e) {
                Log.d(TAG, "receiverAddressDelete: " + result);
                try {
                    // The reply carries a String payload, and only its code and message are read
                    // here.
                    MallBusinessResponseBean<String> mallBusinessResponseBean = new Gson().fromJson(result, new TypeToken<MallBusinessResponseBean<String>>() {
                    }.getType());
                    if (mallBusinessResponseBean == null) {
                        showShortToast("响应异常");
                        return;
                    }
                    if (mallBusinessResponseBean.getCode() == 200) {
                        showShortToast(mallBusinessResponseBean.getMessage());
                        // Removes the first entry that is equal to the deleted bean, so the row
                        // goes away locally without reloading the list.
                        addressList.remove(receiverBean);
                        mAdapter.notifyDataSetChanged();
                    } else if (mallBusinessResponseBean.getCode() == 401) {
                        // Same 401 handling as the list request: show the message, then restart at
                        // login in a cleared task.
                        showShortToast(mallBusinessResponseBean.getMessage());
                        //跳回登陆界面
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast(mallBusinessResponseBean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The same delayed close as the list request, and it runs even after the early
                    // return on a null response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 500);
                }
            }
        });
    }
}
