/*
 * Loads one mall product by the "productId" intent extra and shows its image, price, label and
 * description. It then lets the user pick a purchase quantity in a dialog before moving to order
 * confirmation. initData sends the request through HttpRequest, and the response callback parses
 * the JSON into a MallListBean and stores it in detailBean. The purchase button and the quantity
 * dialog both read detailBean, so purchase clicks do nothing until a successful response has
 * filled it. A 401 response sends the user to login in a cleared task, and the other failures show
 * a toast and close this screen.
 */
package com.quanoto.agent.activity.home.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.RequestBean.MallProductDetailRequestBean;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.MallListBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.StringUtils;
import com.quanoto.agent.widget.MyDialog;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;

public class MallProductDetailActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = getClass().getSimpleName();

    private ImageView ivProductDetailHead;
    private TextView tvProductPrice;
    private TextView tvProductType;
    private TextView tvProductDesc;

    private Button btnPurchase;
    /**
     * Null until the detail response arrives with code 200 and a data object, and read by onClick
     * and showConditionPopup.
     */
    private MallListBean detailBean;
    /**
     * Created on the first purchase click and reused afterwards; its content view is replaced on
     * every showing.
     */
    private MyDialog mConditionPopup;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_productdetail);
        mContext = this;
        initView();
        initData();
        initEvent();

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MallProductDetailActivity.class);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {

        ivProductDetailHead = findViewById(R.id.iv_product_detail_head);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvProductType = findViewById(R.id.tv_product_type);
        tvProductDesc = findViewById(R.id.tv_product_desc);

        btnPurchase = findViewById(R.id.btn_purchase);

    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {

        // An empty or absent id shows a toast and finishes without sending a request. finish only
        // schedules the close, so initEvent still runs after this.
        String productId = getIntent().getStringExtra("productId");
        if (StringUtils.isEmpty(productId)) {
            showShortToast("获取产品id失败");
            finish();
        } else {

            MallProductDetailRequestBean requestBean = new MallProductDetailRequestBean();
            requestBean.setId(productId);
            mallProducDetail(requestBean);
        }

    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        btnPurchase.setOnClickListener(this);
    }

    /**
     * 点击事件集合
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_purchase:

                // Stops the dialog from opening before the detail has loaded, since
                // showConditionPopup reads detailBean's name, price and thumbnail without a null
                // check.
                if (detailBean == null) {
                    return;
                }
                showConditionPopup();

                break;

            default:
                break;
        }
    }

    // 条件筛选弹框
    private void showConditionPopup() {

        if (mConditionPopup == null) {
            mConditionPopup = new MyDialog(getActivity());
        }

        // A new view is inflated on each call, so a quantity typed earlier is not kept when the
        // dialog is opened again.
        RelativeLayout conditionView = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_select_product_content, null);
        ImageView ivClose = conditionView.findViewById(R.id.iv_close);
        Button btnEnter = conditionView.findViewById(R.id.btn_enter);
        ImageView productImg = conditionView.findViewById(R.id.iv_product_img);
        Glide.with(context).load(detailBean.getThumbnailImage()).into(productImg);
        TextView tvProductName = conditionView.findViewById(R.id.tv_productname);
        tvProductName.setText(detailBean.getName());
        TextView tvProductPrice = conditionView.findViewById(R.id.tv_productprice);
        // Appending "" turns the price into text; unlike the header price, no currency sign is
        // added here.
        tvProductPrice.setText(detailBean.getPrice() + "");
        final EditText etProductCount;
        etProductCount = conditionView.findViewById(R.id.ed_productcount);

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stCount = etProductCount.getText().toString();
                if (stCount == null || stCount.trim().length() == 0) {
                    showShortToast("请输入数量");
                    return;
                }
                int pCount;
                try {
                    // The input is trimmed before parsing, so " 15 " gives 15, while "-5" gives -5
                    // and is refused by the check below.
                    pCount = Integer.valueOf(stCount.trim());
                } catch (NumberFormatException e) {
                    // Beyond the int range: refused below with the same toast as 0 or 7.
                    pCount = 0;
                }
                // Only positive multiples of 5 pass. For example, 20 passes, while 12 fails
                // because 12 % 5 is 2.
                if (pCount <= 0 || pCount % 5 != 0) {
                    showShortToast("请输入大于0并且是5的倍数的数量值");
                    return;
                }
                // The dialog is closed before the confirmation screen starts. The loaded
                // detailBean travels as the "request" extra and the quantity as the int "count"
                // extra, and this screen is not finished.
                mConditionPopup.cancel();
                Intent intent = OrderConfirmActivity.createIntent(mContext);
                intent.putExtra("request", detailBean);
                intent.putExtra("count", pCount);
                startActivity(intent);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConditionPopup.cancel();
            }
        });
        mConditionPopup.show();
        // With cancelable off, the back key and touches outside do not close the dialog, so only
        // the close icon or a valid quantity closes it.
        mConditionPopup.setCancelable(false);
        Window window = mConditionPopup.getWindow();
        // 允许弹框获取焦点并弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mConditionPopup.setContentView(conditionView);
    }


    private void mallProducDetail(MallProductDetailRequestBean requestBean) {

        // The progress dialog cannot be cancelled by the user and is dismissed only by the delayed
        // task in the finally block.
        showProgressDialog(null, "正在查询", false);
        HttpRequest.mallProducDetail(requestBean, 0, new OnHttpResponseListener(){

            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception error) {

                Log.d(TAG, "mallProducDetail: " + resultJson);

                try {

                    Gson gson = new Gson();
                    // The TypeToken keeps the generic MallListBean type that a plain class literal
                    // would lose. Gson returns null for an empty or null body, which reaches the
                    // null check below.
                    MallBusinessResponseBean<MallListBean> businessResponseBean = gson.fromJson(resultJson, new TypeToken<MallBusinessResponseBean<MallListBean>>(){}.getType());
                    if (businessResponseBean == null) {
                        showShortToast("响应异常");
                        // The return still runs the finally block, so the progress dialog is
                        // dismissed on this path too.
                        return;
                    }

                    // Only 200 counts as success, and only then are the views filled from the
                    // returned data.
                    if (businessResponseBean.getCode() == 200) {
                        detailBean = businessResponseBean.getData();
                        if (detailBean != null) {

                            Log.d(TAG, "mallProducDetail: 解析返回数据列表成功");

                            Glide.with(context)
                                    .load(detailBean.getImage())
                                    .into(ivProductDetailHead);
                            tvProductPrice.setText("￥"+detailBean.getPrice());
                            tvProductType.setText(detailBean.getLabel());
                            tvProductDesc.setText(detailBean.getDescp());

                        } else {
                            // A success code without data is treated as a failure, and the screen
                            // closes.
                            Log.d(TAG, "无详细信息");
                            showShortToast("获取设备详情失败");
                            finish();
                        }
                    } else if (businessResponseBean.getCode() == 401) {
                        showShortToast(businessResponseBean.getMessage());
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // The flags start the login screen in a fresh task and discard the
                        // activities of the task it lands in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Any other code shows the server's message and closes the screen.
                        showShortToast(businessResponseBean.getMessage());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("响应异常");
                    finish();
                } finally {
                    // Runs on every path, including the early return. The dialog closes 500 ms
                    // after the response is handled, not immediately.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dismissProgressDialog();
                        }
                    }, 500);
                }
            }

        });

    }

}
