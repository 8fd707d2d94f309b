/*
 * Shows a withdrawal form for three separate balances, each with its own input field, and shows
 * the card as the bank name plus the last four account digits. On start it queries the three
 * withdrawable amounts and keeps them as ints. From them it fills the total text and each field's
 * hint, converting every amount with AmountUtil.changeFen2Yuan before display. The "input all"
 * links copy those amounts into the fields and then stop taking taps. Only the first field has a
 * text watcher and a focus listener. The watcher limits input to two decimals and blocks a leading
 * zero before a digit, and the focus listener rewrites the text when the field loses focus.
 */
package com.quanoto.agent.activity.home.withdrawal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.HttpRequest;

import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

public class CashWithdrawalActivity extends BaseActivity implements View.OnClickListener , View.OnFocusChangeListener {
    private TextView tvTail,tvInputAmountAll,tvTranceInputall,tvDepositInputall,tvActiveInputall,tvCashDesc,tvCharge,tvTaxation,txCashWithdrawalBankName;
    private EditText etInputTranceCash,etInputDepositCash,etInputActiveCash;
    private ImageView txCashWithdrawalBankLogo;
    private LinearLayout llCharge;
    private Button btCashWithdrawalCommit;
    /**
     * Withdrawable amounts for the three fields, as returned by the query. They stay 0 until a 200
     * response sets them, so the input-all links fill converted zeros before that.
     */
    private int mWithDrawAmt101;
    private int mWithDrawAmt102;
    private int mWithDrawAmt103;

    public static Intent createIntent(Context context) {
        return new Intent(context,CashWithdrawalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawal);
        initView();
        initData();
        initEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tvTail      = findViewById(R.id.tv_tail);
        txCashWithdrawalBankLogo  = findViewById(R.id.tx_cash_withdrawal_bank_logo);
        txCashWithdrawalBankName  = findViewById(R.id.tx_cash_withdrawal_bank_name);
        tvInputAmountAll = findViewById(R.id.tv_input_amount_all);
        etInputTranceCash = findViewById(R.id.et_input_trance_cash);
        tvTranceInputall = findViewById(R.id.tv_trance_inputall);
        etInputDepositCash = findViewById(R.id.et_input_deposit_cash);
        tvDepositInputall = findViewById(R.id.tv_deposit_inputall);
        etInputActiveCash = findViewById(R.id.et_input_active_cash);
        tvActiveInputall = findViewById(R.id.tv_active_inputall);
        tvCashDesc = findViewById(R.id.tv_cash_desc);
        llCharge = findViewById(R.id.ll_charge);
        tvCharge = findViewById(R.id.tv_charge);
        tvTaxation = findViewById(R.id.tv_taxation);
        btCashWithdrawalCommit = findViewById(R.id.bt_cash_withdrawal_commit);

        //银行卡展示：银行名称加卡号后四位

        String accountNo = AppApplication.getInstance().getAccountNo();
        // Keeps the last four characters, so a 16-character number keeps characters 12 to 15. An
        // account number shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        String cardTail = accountNo.substring(accountNo.length() - 4);
        txCashWithdrawalBankName.setText(AppApplication.getInstance().getBankNm()+"("+cardTail+")");

    }

    @Override
    public void initData() {
        // Every amount shown on this screen comes from this query's response.
        qryWithdrawInfo();
    }

    @Override
    public void initEvent() {
        tvTail.setOnClickListener(this);
        tvInputAmountAll.setOnClickListener(this);
        tvTranceInputall.setOnClickListener(this);
        tvDepositInputall.setOnClickListener(this);
        tvActiveInputall.setOnClickListener(this);

        // Only the first amount field gets this focus listener and the watcher below, so the other
        // two fields take input unchecked.
        etInputTranceCash.setOnFocusChangeListener(this);

        etInputTranceCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trims to two decimals. For "12.345" the dot is at 2 and three digits follow it,
                // so the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the end.
                // The setText call re-enters this watcher with the shorter text, which then
                // passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etInputTranceCash.setText(s);
                        etInputTranceCash.setSelection(s.length());
                    }else {
                        // If a dot sits more than two places before the cursor, the checks below
                        // are skipped. With "1.23" and the cursor at 4, the dot at 1 gives 4 > 3,
                        // so the method returns.
                        int posDot = etInputTranceCash.getSelectionStart();
                        for (int i = 0; i < posDot; i++) {
                            if('.' == etInputTranceCash.getEditableText().charAt(i)){
                                if(posDot > (i +2))
                                    return;
                            }
                        }
                    }
                }
                // A lone dot becomes "0." and the cursor is placed after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etInputTranceCash.setText(s);
                    etInputTranceCash.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0" and a whole-number amount cannot start with zero.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etInputTranceCash.setText(s.subSequence(0, 1));
                        etInputTranceCash.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReturnClick(View v) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tail:
                toActivity(CashWithdrawalListActivity.createIntent(getActivity()));
                break;
            // Fills all three fields at once and disables each single-field link; nothing in this
            // class makes them clickable again. Filling the first field also runs its watcher.
            case R.id.tv_input_amount_all:
                etInputTranceCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt101+""));
                etInputDepositCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt102+""));
                etInputActiveCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt103+""));

                tvTranceInputall.setClickable(false);
                tvDepositInputall.setClickable(false);
                tvActiveInputall.setClickable(false);

                tvInputAmountAll.isFocused();
                break;
            // This link and the two below each fill only their own field and then disable
            // themselves.
            case R.id.tv_trance_inputall:
                etInputTranceCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt101+""));

                tvTranceInputall.setClickable(false);
                tvTranceInputall.isFocused();
                break;
            case R.id.tv_deposit_inputall:
                etInputDepositCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt102+""));

                tvDepositInputall.setClickable(false);
                tvDepositInputall.isFocused();
                break;
            case R.id.tv_active_inputall:
                etInputActiveCash.setText(AmountUtil.changeFen2Yuan(mWithDrawAmt103+""));

                tvActiveInputall.setClickable(false);
                tvActiveInputall.isFocused();
                break;
        }

    }

    /**
     * Sends the user number with request code 0 and branches on the response's code field. The
     * exception argument is never read; only whether result is null decides the network-error
     * toast.
     */
    private void qryWithdrawInfo(){
        String usrNo = AppApplication.getInstance().getUsrNo();
        HttpRequest.qryWithdrawInfo(usrNo,0, new OnHttpResponseListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onHttpResponse(int requestCode, String result, Exception e) {
                if (result != null) {
                    Map<String, String> map = StringUtil.json2mapString(result);
                    String code = map.get("code");

                    // On 200 the amounts sit two levels down, under data and then data again.
                    // Integer.valueOf throws NumberFormatException if an amount is missing or not
                    // an integer.
                    if ("200".equals(code)) {
                        Map<String, Object> data = StringUtil.json2map(map.get("data"));
                        Map<String, String> amounts = StringUtil.json2mapString(StringUtil.get(data.get("data")));

                        mWithDrawAmt101 = Integer.valueOf(amounts.get("withDrawAmt101"));
                        mWithDrawAmt102 = Integer.valueOf(amounts.get("withDrawAmt102"));
                        mWithDrawAmt103 = Integer.valueOf(amounts.get("withDrawAmt103"));

                        // The three amounts are summed as ints before conversion, so 100 + 250 + 0
                        // passes "350". A sum past Integer.MAX_VALUE wraps to a negative number.
                        String amountTotalDesc = AmountUtil.changeFen2Yuan((mWithDrawAmt101 + mWithDrawAmt102 + mWithDrawAmt103) + "");

                        tvCashDesc.setText("当前可提现总金额" + amountTotalDesc + "元");
                        etInputTranceCash.setHint("可提现金额为" + AmountUtil.changeFen2Yuan(mWithDrawAmt101+"") + "元");
                        etInputDepositCash.setHint("可提现金额为" + AmountUtil.changeFen2Yuan(mWithDrawAmt102+"") + "元");
                        etInputActiveCash.setHint("可提现金额为" + AmountUtil.changeFen2Yuan(mWithDrawAmt103+"") + "元");


                    } else if ("401".equals(code)) {
                        showShortToast(map.get("message"));
                        // A 401 shows the server message and starts the login screen in a new,
                        // cleared task, which removes this screen and the rest of its back stack.
                        Intent intent = LoginActivity.createIntent(getActivity());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showShortToast("查询失败");
                    }
                } else {
                    showShortToast("网络异常，请稍后重试！");
                }
            }
        });
    }

    /**
     * Only the first field is registered, so only its case acts. When that field loses focus, its
     * text is replaced by what StringUtil.getNoBlankString returns for it, and that setText also
     * runs the watcher.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_input_trance_cash:
                if(!hasFocus){
                    etInputTranceCash.setText(StringUtil.getNoBlankString(etInputTranceCash.getText()));
                }
                break;
            case R.id.et_input_deposit_cash:
                break;
            case R.id.et_input_active_cash:
                break;
        }
    }
}
