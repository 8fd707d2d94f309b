/*
 * Fills in a form for a delivery address and saves it to the server, either as a new address or as
 * an edit of one passed in. initData picks the mode. With a "receiver" extra, the fields and title
 * are filled from it; otherwise an empty ReceiverBean is created. That same bean collects the form
 * values when Save is tapped. Saving checks the required fields, shows a progress dialog, sends
 * the bean and parses the reply as a MallBusinessResponseBean carrying a ReceiverBean.
 */
package com.quanoto.agent.activity.mine.addressmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.entity.ResponseBean.MallBusinessResponseBean;
import com.quanoto.agent.entity.ResponseBean.ReceiverBean;
import com.quanoto.agent.util.HttpRequest;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;

/**
 * 新增收货地址；带 "receiver"（ReceiverBean）时编辑该地址
 */
public class ReceveAddressAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etName;
    private EditText etPhone;
    private EditText etProvince;
    private EditText etCity;
    private EditText etCountry;
    private EditText etAddress;
    private CheckBox cbDefault;
    private Button btnSave;

    /**
     * Never null after initData, and onClick writes into it in both add and edit mode.
     */
    private ReceiverBean receiverBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receve_address_add);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ReceveAddressAddActivity.class);
    }

    @Override
    public void initView() {
        tvTitle = findView(R.id.tv_title);
        etName = findView(R.id.et_name);
        etPhone = findView(R.id.et_phone);
        etProvince = findView(R.id.et_province);
        etCity = findView(R.id.et_city);
        etCountry = findView(R.id.et_country);
        etAddress = findView(R.id.et_address);
        cbDefault = findView(R.id.cb_default);
        btnSave = findView(R.id.btn_save);
    }

    @Override
    public void initData() {
        receiverBean = (ReceiverBean) getIntent().getSerializableExtra("receiver");
        if (receiverBean == null) {
            receiverBean = new ReceiverBean();
            // In add mode the title keeps its text from the layout.
            return;
        }
        tvTitle.setText("编辑收货地址");
        etName.setText(receiverBean.getName());
        etPhone.setText(receiverBean.getPhone());
        etProvince.setText(receiverBean.getProvince());
        etCity.setText(receiverBean.getCity());
        etCountry.setText(receiverBean.getCountry());
        etAddress.setText(receiverBean.getAddress());
        // The flag may be null; comparing with TRUE leaves the box unchecked in that case.
        cbDefault.setChecked(Boolean.TRUE.equals(receiverBean.getDefaultFlag()));
    }

    @Override
    public void initEvent() {
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed, so a field holding only spaces counts as empty below.
        receiverBean.setName(etName.getText().toString().trim());
        receiverBean.setPhone(etPhone.getText().toString().trim());
        receiverBean.setProvince(etProvince.getText().toString().trim());
        receiverBean.setCity(etCity.getText().toString().trim());
        receiverBean.setCountry(etCountry.getText().toString().trim());
        receiverBean.setAddress(etAddress.getText().toString().trim());
        receiverBean.setDefaultFlag(cbDefault.isChecked());
        // Country is the one text field that is not required.
        if (receiverBean.getName().isEmpty() || receiverBean.getPhone().isEmpty() || receiverBean.getProvince().isEmpty()
                || receiverBean.getCity().isEmpty() || receiverBean.getAddress().isEmpty()) {
            showShortToast("请填写完整的收货信息");
            return;
        }
        showProgressDialog(null, "正在保存", false);
        HttpRequest.receiverAddressSave(receiverBean, 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                dismissProgressDialog();
                // This stays null if parsing throws. Gson also returns null for a null body, so
                // both cases end in the network error toast.
                MallBusinessResponseBean<ReceiverBean> responseBean = null;
                try {
                    responseBean = new Gson().fromJson(resultJson, new TypeToken<MallBusinessResponseBean<ReceiverBean>>() {
                    }.getType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (responseBean == null) {
                    showShortToast("网络异常");
                    return;
                }
                // The server message is shown for every parsed response, before the code is
                // checked.
                showShortToast(responseBean.getMessage());
                if (responseBean.getCode() == 200) {
                    finish();
                } else if (responseBean.getCode() == 401) {
                    Intent intent = LoginActivity.createIntent(getActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
