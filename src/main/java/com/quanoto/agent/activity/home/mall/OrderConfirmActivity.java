/*
 * Confirms a single mall product order and pays for it. On creation it reads a MallListBean and a
 * count from the launching intent and posts an order-confirm request. The response fills
 * orderBean, the product views and the receiver address. The address can be replaced by picking
 * one in the address manager, which returns through onActivityResult. The pay button opens a
 * dialog that needs both orderBean and receiverBean and a WeChat or Alipay choice, then posts a
 * pay request; a 200 reply opens the pay result screen and finishes. A password keyboard popup is
 * also built at creation, and a full password opens the same result screen.
 */
package com.quanoto.agent.activity.home.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.mine.addressmanage.AddressManageActivity;
import com.quanoto.agent.entity.RequestBean.OrderConfirmRequestBean;
import com.quanoto.agent.entity.RequestBean.OrderPayRequestBean;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.MallListBean;
import com.quanoto.agent.entity.ResponseBean.OrderBean;
import com.quanoto.agent.entity.ResponseBean.OrderPayBean;
import com.quanoto.agent.entity.ResponseBean.ReceiverBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.widget.MyDialog;
import com.quanoto.agent.widget.keyboard.CustomerKeyboard;
import com.quanoto.agent.widget.keyboard.PasswordEditText;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 订单确认页面
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    private FrameLayout flSelectAddress;
    private RelativeLayout rlAddAddress;
    private RelativeLayout rlAddress;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;

    /**
     * Set only from a successful confirm response; while it is null, taps on the pay button are
     * ignored.
     */
    OrderBean orderBean;
    /**
     * Filled first from the confirm response, then replaced by any address picked in the address
     * manager; the pay dialog refuses to submit while it is null.
     */
    ReceiverBean receiverBean;

    private ImageView ivProductImage;
    private TextView tvProductName;
    private TextView tvProductDescription;
    private TextView tvProductPrice;
    private TextView tvProductCount;
    private TextView tvTransportFee;
    private TextView tvProductTotalAmount;
    private TextView tvToPay;

    /**
     * Request code matched in onActivityResult so that only results from the address manager
     * update the receiver.
     */
    final int REQUEST_ADDRESS=101;

    final String TAG = getClass().getSimpleName();

    /**
     * Created on the first pay tap and reused afterwards; its content view is replaced on every
     * tap.
     */
    private MyDialog mPopup;
    //键盘
    private PopupWindow ppwKeyboard;
    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEditText;
    private Context mContext;//上下文
    private View keyboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderconfirm);
        // Must be set before keyBoardInit and before the confirm response arrives, because the
        // keyboard inflation and the Glide image load both use it.
        mContext=this;
        // Views are bound before initData because the confirm callback writes into them.
        initView();
        initData();
        initEvent();
        keyBoardInit();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OrderConfirmActivity.class);
    }

    @Override
    public void initView() {

        rlAddAddress = findViewById(R.id.rl_add_address);
        rlAddress = findViewById(R.id.rl_address);
        flSelectAddress = findViewById(R.id.fl_select_address);

        tvUserName = findViewById(R.id.tv_user_name);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvUserAddress = findViewById(R.id.tv_user_address);

        ivProductImage = findViewById(R.id.iv_product_img);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductDescription = findViewById(R.id.tv_product_desc);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvProductCount = findViewById(R.id.tv_product_count);
        tvTransportFee = findViewById(R.id.tv_transport_fee);
        tvProductTotalAmount = findViewById(R.id.tv_product_total_amount);

        tvToPay = findViewById(R.id.tv_to_pay);
    }

    @Override
    public void initData() {

        // 获取订单确认请求参数
        Intent intent = getIntent();
        if (intent == null) {
            showShortToast("获取意图失败");
            finish();
            return;
        }
        // The confirm request cannot be built without the serialized product, so the screen closes
        // instead.
        if (!intent.hasExtra("request")) {
            showShortToast("获取请求失败");
            finish();
            return;
        }

        // 发起订单确认请求
        mallOrderConfirm((MallListBean) intent.getSerializableExtra("request"), intent.getIntExtra("count", 0));


    }

    @Override
    public void initEvent() {

        flSelectAddress.setOnClickListener(this);
        tvToPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fl_select_address:
                startActivityForResult(AddressManageActivity.createIntent(this), REQUEST_ADDRESS);

                break;
            case R.id.tv_to_pay:
                // Nothing to pay until the confirm response has produced an order.
                if (orderBean == null) {
                    return;
                }
                showPayPopup();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled picker, leaves the current address untouched.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            if (!data.hasExtra("receiverBean")) {
                return;
            }
            // The instanceof test also rejects a null extra, so a bad or missing receiver keeps
            // the previous address.
            if (!(data.getSerializableExtra("receiverBean") instanceof ReceiverBean)) {
                return;
            }
            receiverBean = (ReceiverBean) data.getSerializableExtra("receiverBean");
            if (receiverBean == null) {
                return;
            }
            rlAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvUserName.setText(receiverBean.getName());
            tvUserPhone.setText(receiverBean.getPhone());

            // Parts are joined with no separator and null parts are skipped, e.g. province "P",
            // city null, country "C", address "A" with the default flag set gives "PCA(默认地址)". The
            // confirm response uses the same logic.
            StringBuilder stringBuilder = new StringBuilder();
            if (receiverBean.getProvince() != null) {
                stringBuilder.append(receiverBean.getProvince());
            }
            if (receiverBean.getCity() != null) {
                stringBuilder.append(receiverBean.getCity());
            }
            if (receiverBean.getCountry() != null) {
                stringBuilder.append(receiverBean.getCountry());
            }
            if (receiverBean.getAddress() != null) {
                stringBuilder.append(receiverBean.getAddress());
            }
            if (receiverBean.getDefaultFlag()) {
                stringBuilder.append("(默认地址)");
            }
            tvUserAddress.setText(stringBuilder.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPayPopup() {

        if (mPopup == null) {
            mPopup = new MyDialog(getActivity());
        }


        // The layout is inflated on every tap, so the radio buttons start from the layout's own
        // checked state each time.
        RelativeLayout relativeLayout = (RelativeLayout) this.getLayoutInflater()
                .inflate(R.layout.pop_order_pay, null);
        ImageView ivClose = relativeLayout.findViewById(R.id.iv_close);
        TextView tvPriceAmount = relativeLayout.findViewById(R.id.tv_price_amount);
        Button btToPay = relativeLayout.findViewById(R.id.btn_to_pay);
        final RadioButton rbWxPay = relativeLayout.findViewById(R.id.rb_wx);
        final RadioButton rbZfbPay = relativeLayout.findViewById(R.id.rb_zfb);

        // Shows the amount from the confirmed order, not one computed on the client.
        tvPriceAmount.setText("￥" + orderBean.getAmount());

        //去支付按钮点击事件
        btToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (receiverBean == null) {
                    showShortToast("请先选择收货地址");
                    return;
                }
                if (orderBean == null) {
                    showShortToast("未发现有效订单信息");
                    return;
                }
                OrderPayRequestBean orderPayRequestBean = new OrderPayRequestBean();
                // WeChat wins if both buttons report checked; if neither is checked the dialog
                // stays open and nothing is sent.
                if (rbWxPay.isChecked()) {
                    showShortToast("微信支付");
                    orderPayRequestBean.setPayMethod("wechat_app");
                } else if (rbZfbPay.isChecked()) {
                    showShortToast("支付宝支付");
                    orderPayRequestBean.setPayMethod("alipay_app");
                } else {
                    showShortToast("请选择微信/支付宝支付");
                    return;
                }

                // 设置支付请求提交数据并发起请求
                orderPayRequestBean.setOrderNo(orderBean.getOrderNo());
                orderPayRequestBean.setReceiver(receiverBean);
                // The dialog is closed before the request so that it cannot be submitted twice
                // while the request is running.
                mPopup.cancel();

                mallOrderPay(orderPayRequestBean);

            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.cancel();
            }
        });


        // Because it is not cancelable, the dialog closes only through the close icon or a valid
        // pay tap.
        mPopup.show();
        mPopup.setCancelable(false);
        mPopup.setContentView(relativeLayout);
    }

    /**
     * 初始化密码键盘
     */
    private void keyBoardInit() {
        ppwKeyboard = new PopupWindow();
        ppwKeyboard.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ppwKeyboard.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardView = LayoutInflater.from(mContext).inflate(R.layout.ppw_keyboard, null);
        ppwKeyboard.setContentView(keyboardView);
        // A background drawable together with outside touch lets a tap outside the keyboard popup
        // dismiss it.
        ppwKeyboard.setBackgroundDrawable(new BitmapDrawable());
        ppwKeyboard.setOutsideTouchable(true);
        ppwKeyboard.setFocusable(true);
        //设置外围按钮透明度
        keyboardView.findViewById(R.id.outView).getBackground().setAlpha(120);
        keyboardView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppwKeyboard.dismiss();
                // Clearing on close means the next opening starts with an empty password.
                mPasswordEditText.clearPassword();
            }
        });
        mCustomerKeyboard = keyboardView.findViewById(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEditText = keyboardView.findViewById(R.id.password_et);
        // Fires once the password field holds a full password, which hands off to getKeyBoardText.
        mPasswordEditText.setOnPasswordFullListener(new PasswordEditText.PasswordFullListener() {
            @Override
            public void passwordFull(String password) {
                getKeyBoardText(password);
            }
        });

    }

    //获取键盘密码
    private void getKeyBoardText(String pwd) {
        // Opens the pay result screen and hides the keyboard popup.
        startActivity(MallPayResaltActivity.createIntent(OrderConfirmActivity.this));
        ppwKeyboard.dismiss();
    }

    @Override
    public void click(String number) {
        // Digits from the custom keyboard are appended to the password field one at a time.
        mPasswordEditText.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }

    @Override
    public void complete(String number) {
        // Forwards the keyboard's complete key to the password field together with this activity.
        mPasswordEditText.complete(OrderConfirmActivity.this, number);
    }


    /**
     * 商品确认
     *
     * @param request 商品信息
     * @param count   商品数量
     */
    private void mallOrderConfirm(MallListBean request, int count) {
        /**
         * 网络请求
         */
        //加载框显示
        showProgressDialog(null,
                "正在请求", false);
        //设置请求Bean
        OrderConfirmRequestBean orderConfirmRequestBean = new OrderConfirmRequestBean();
        // The server receives only the product id and the quantity; price and amount come back in
        // the response.
        orderConfirmRequestBean.setId(request.getId());
        orderConfirmRequestBean.setCount(count);
        //执行网络请求
        HttpRequest.mallOrderConfirm(orderConfirmRequestBean, 0, new OnHttpResponseListener() {

            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception error) {
                //网络请求响应
                Log.d(TAG, "mallOrderConfirm: " + resultJson);


                try {
                    // A TypeToken keeps the generic OrderBean type, which a plain class literal
                    // would lose to erasure; Gson returns null for empty input, which the next
                    // check handles.
                    MallBusinessResponseBean<OrderBean> mallBusinessResponseBean
                            = new Gson().fromJson(resultJson,
                            new TypeToken<MallBusinessResponseBean<OrderBean>>() {
                            }.getType());
                    // 判断是否响应
                    if (mallBusinessResponseBean == null) {
                        showShortToast("响应异常");
                        return;
                    }

                    if (mallBusinessResponseBean.getCode() == 200) {// 请求成功
                        orderBean = mallBusinessResponseBean.getData();
                        if (orderBean != null) {
                            // 更新界面数据
                            // 图片请求URL
                            Glide.with(mContext)
                                    .load((orderBean.getImage() == null) ? request.getThumbnailImage() : orderBean.getImage())
                                    .into(ivProductImage);
                            tvProductName.setText((orderBean.getName() == null) ? request.getName() : orderBean.getName());
                            tvProductDescription.setText((orderBean.getDescp() == null) ? request.getDescp() : orderBean.getDescp());
                            tvProductCount.setText(orderBean.getCount() + "");
                            tvTransportFee.setText(orderBean.getTransportFee() + "");
                            // The unit price comes from the list item, while count, fee and total
                            // come from the order.
                            tvProductPrice.setText("￥" + request.getPrice());
                            tvProductTotalAmount.setText(orderBean.getAmount() + "");
                            // 初始化界面地址数据
                            // 获取商城地址信息
                            receiverBean = orderBean.getReceiver();
                            if (receiverBean == null) {
                                rlAddAddress.setVisibility(View.VISIBLE);
                                rlAddress.setVisibility(View.GONE);
                            } else {
                                rlAddAddress.setVisibility(View.GONE);
                                rlAddress.setVisibility(View.VISIBLE);
                                tvUserName.setText(receiverBean.getName());
                                tvUserPhone.setText(receiverBean.getPhone());

                                StringBuilder stringBuilder = new StringBuilder();
                                if (receiverBean.getProvince() != null) {
                                    stringBuilder.append(receiverBean.getProvince());
                                }
                                if (receiverBean.getCity() != null) {
                                    stringBuilder.append(receiverBean.getCity());
                                }
                                if (receiverBean.getCountry() != null) {
                                    stringBuilder.append(receiverBean.getCountry());
                                }
                                if (receiverBean.getAddress() != null) {
                                    stringBuilder.append(receiverBean.getAddress());
                                }
                                if (receiverBean.getDefaultFlag()) {
                                    stringBuilder.append("(默认地址)");
                                }
                                tvUserAddress.setText(stringBuilder.toString());
                            }
                        } else {
                            showShortToast("订单确认失败");
                            Log.d(TAG, "无信息");
                        }
                    } else if (mallBusinessResponseBean.getCode() == 401) {//未登录或登录时间过期
                        showShortToast(mallBusinessResponseBean.getMessage());
                        Intent intent = LoginActivity.createIntent(getActivity());
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so the user
                        // cannot return here without logging in again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else { //其他错误
                        showShortToast(mallBusinessResponseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("响应异常");
                } finally {
                    //加载框关闭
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

    // 订单支付
    private void mallOrderPay(OrderPayRequestBean orderPayRequestBean) {
        /**
         * 网络请求
         */
        //加载框显示
        showProgressDialog(null,
                "正在请求", false);

        //执行网络请求
        HttpRequest.mallOrderPay(orderPayRequestBean, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception error) {
                //网络请求响应
                Log.d(TAG, "mallOrderPay: " + resultJson);

                try {
                    //解析结果
                    MallBusinessResponseBean<OrderPayBean> mallBusinessResponseBean
                            = new Gson().fromJson(resultJson,
                            new TypeToken<MallBusinessResponseBean<OrderPayBean>>() {
                            }.getType());
                    // 判断是否响应
                    if (mallBusinessResponseBean == null) {
                        showShortToast("响应异常");
                        return;
                    }

                    // Only a 200 reply keeps this true, and only then is the screen closed.
                    boolean paid = true;
                    //执行结果
                    if (mallBusinessResponseBean.getCode() == 200) {    //订单支付成功返回
                        Log.d(TAG, "onHttpResponse: 订单支付成功返回");
                        startActivity(MallPayResaltActivity.createIntent(OrderConfirmActivity.this));
                    } else if (mallBusinessResponseBean.getCode() == 401) { //未登录或登录时间过期
                        showShortToast(mallBusinessResponseBean.getMessage());
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        paid = false;
                    } else {    //其他结果
                        showShortToast(mallBusinessResponseBean.getMessage());
                        paid = false;
                    }

                    //支付成功，关闭页面
                    if (paid) {
                        // On success the progress dialog is closed at once before finishing, and
                        // the delayed close in finally runs as well.
                        dismissProgressDialog();//验证完成，关闭加载框.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("响应异常");
                } finally {
                    //加载框关闭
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
