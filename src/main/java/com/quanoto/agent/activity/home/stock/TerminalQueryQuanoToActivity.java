/*
 * A lookup screen where the user enters or scans a terminal serial number and opens that
 * terminal's detail screen. The scan icon starts ScanActivity for a result, and onActivityResult
 * copies the returned text into the input field. The query button trims the input, then either
 * shows a toast for an empty value or passes a StockTerminal carrying only that serial to
 * TerminalDetailQuanotoActivity under the "terminal" extra. onCreate has to call initView before
 * initEvent, because initEvent attaches listeners to the views that initView finds.
 */
package com.quanoto.agent.activity.home.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.other.ScanActivity;
import com.quanoto.agent.entity.StockTerminal;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.util.StringUtil;

public class TerminalQueryQuanoToActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText etInputSn;
    private ImageView ivTerminalScan;
    private Button btnTerminalQuery;
    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult matches it
     * to recognise the scanner's reply.
     */
    private static final int SCAN_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_terminal_query);
        initView();
        initData();
        initEvent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TerminalQueryQuanoToActivity.class);
    }

    @Override
    public void initView() {
        etInputSn = findViewById(R.id.et_input_sn);
        ivTerminalScan = findViewById(R.id.iv_terminal_scan);
        btnTerminalQuery = findViewById(R.id.btn_terminal_query);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        ivTerminalScan.setOnClickListener(this);
        btnTerminalQuery.setOnClickListener(this);
        etInputSn.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_terminal_scan:
                // Opens the scanner for a result; the scanned value comes back through
                // onActivityResult under SCAN_CODE.
                startActivityForResult(ScanActivity.createIntent(TerminalQueryQuanoToActivity.this), SCAN_CODE);
                break;
            case R.id.btn_terminal_query:
                // Trimming means input made only of spaces counts as empty and gets the prompt
                // toast instead of a lookup.
                String sn = StringUtil.get(etInputSn.getText()).trim();
                if ("".equals(sn)) {
                    showShortToast("请扫描或输入需要查询的终端SN号");
                } else {
                    // Only the serial number is set, so the detail screen receives a terminal
                    // object holding nothing but the SN.
                    StockTerminal terminal = new StockTerminal();
                    terminal.setSn(sn);
                    Intent intent = TerminalDetailQuanotoActivity.createIntent(getActivity());
                    intent.putExtra("terminal", terminal);
                    toActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SCAN_CODE:
                if (Activity.RESULT_OK == resultCode) {
                    // The scanner returns its text under the "RESULT_QRCODE_STRING" key; setText
                    // replaces whatever was typed and also triggers onTextChanged.
                    String scanResult = intent.getExtras().getString("RESULT_QRCODE_STRING");
                    etInputSn.setText(scanResult);
                } else {
                    // Any result other than RESULT_OK, including the user backing out of the
                    // scanner, shows this failure toast.
                    showShortToast("获取二维码信息失败");
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the caret after the last character on every edit, so after a scanned value is set
        // the cursor sits at its end.
        etInputSn.setSelection(etInputSn.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
