/*
 * Lets an agent build a batch of terminal serial-number ranges and submit it as an allocation to a
 * friend, a move back from a friend, or a migration between two friends. The operation type comes
 * from the launching intent. The other party is picked through FriendSearch and the terminal type
 * from a bottom dialog. Each row's start and end SN is typed into the adapter rows or scanned
 * through ScanActivity. startVerify and endVerify check an SN when the keyboard closes or a scan
 * returns: they parse it into a number with negative error codes, store the row's device count,
 * and blank bad fields. On commit the rows are checked again, the matching request bean is
 * serialized and sent through HttpRequest, and the form is reset at once, while the server reply
 * later opens a result dialog linking to the batch detail.
 */
package com.quanoto.agent.activity.home.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.FriendSearch;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.other.ScanActivity;
import com.quanoto.agent.adapter.TerminalOperationAdapter;
import com.quanoto.agent.entity.RequestBean.StockTerminalMigrateRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationDetailRequestBean;
import com.quanoto.agent.entity.RequestBean.StockTerminalOperationRequestBean;
import com.quanoto.agent.entity.RequestBean.TerminalBatchBrief;
import com.quanoto.agent.entity.ResponseBean.AgentBean;
import com.quanoto.agent.entity.ResponseBean.StockTerminalMigrateResultBean;
import com.quanoto.agent.entity.ResponseBean.StockTerminalOperationResultBean;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.util.KeyboardUtils;
import com.quanoto.agent.util.StringUtils;
import com.quanoto.agent.view.keyboard.SoftKeyBoardManager;
import com.quanoto.agent.widget.BatchOperationResultDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.util.StringUtil;

/**
 * 终端操作分拨、回调、迁库界面
 */
public class TerminalOperationActivity extends BaseActivity implements View.OnClickListener, TerminalOperationAdapter.OnItemClickListener, SoftKeyBoardManager.OnSoftKeyBoardChangeListener {
    /**
     * Key of the TerminalOperationType extra; initData closes the screen when the intent lacks it.
     */
    public static final String INTENT_OPERATION_TYPE = "operationType";          //传入intent的字段

    /**
     * Request codes for ScanActivity; onActivityResult uses them to decide whether the scanned
     * text becomes the start or the end SN of the row at listPosition.
     */
    final int START_SN_SCAN = 99;           //请求开始序列号sn扫码
    final int END_SN_SCAN = 100;           //请求结束序列号sn扫码
    private Context context;
    /**
     * Sent for ALLOCATION and MOVE_BACK and holds one friend id, the terminal type and the rows.
     * The friend pickers fill both beans whatever the operation, but only the bean for the current
     * type is sent and then replaced after a commit.
     */
    StockTerminalOperationRequestBean stockTerminalOperationRequestBean = new StockTerminalOperationRequestBean();          //分拨、回调时请求的数据包装
    StockTerminalMigrateRequestBean stockTerminalMigrateRequestBean = new StockTerminalMigrateRequestBean();               //迁移时请求的数据包装

    private LinearLayout llHeader;
    private RelativeLayout rlSender;
    private RelativeLayout rlReceiver;
    private TextView tvChooseSenderTitle;
    private TextView tvChooseReceiverTitle;
    private TextView tvTerOperationDetail;
    private TextView tvChooseSender;
    private TextView tvChooseReceiver;
    private TextView tvSelectTerminalType;
    private RecyclerView rlvTerminalList;
    private TextView tvAddTerminal;
    private Button btnTerminalOperationCommit;

    private TerminalOperationAdapter mAdapter;                   //recyclerView的adpter
    /**
     * Stays 0 until a type is chosen in showBottomDialog, then becomes 1 or 2. Type 1 makes the SN
     * parse demand 9 characters; any other value demands 18.
     */
    private int posType;                                         //当前选中的终端型号，当前控制器的终端型号也将基于此进行变化
    /**
     * Row that the next scan result or keyboard-close check applies to; set only by
     * onItemScanClick and onItemFocusChange.
     */
    private int listPosition = 0;                                //当前recyclerView中某项的position(不宜用在该变量上进行加减)
    /**
     * Picks startVerify (1) or endVerify (2) when the keyboard closes.
     */
    private int focusedSnField;                                  //sn标志，1为设备序列号起始，2为设备序列号截止

    /*  intent传递过来的值 */
    TerminalOperationType terminalOperationType;                 //操作类型

    final String TAG = getClass().getSimpleName();
    /**
     * Request codes for FriendSearch; the returned "agent" extra fills the receiver or sender side
     * in onActivityResult.
     */
    final int RECEIVER_AGENT_INFO = 111;
    final int SENDER_AGENT_INFO = 222;

    /**
     * Callers must still add INTENT_OPERATION_TYPE, or initData shows a toast and finishes.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, TerminalOperationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView binds the views that initData styles and fills, and
        // initEvent attaches listeners only after the adapter exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_operation);
        context = this;

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        llHeader = findViewById(R.id.ll_header);
        rlSender = findViewById(R.id.rl_choose_sender);
        rlReceiver = findViewById(R.id.rl_choose_receiver);
        tvChooseSenderTitle = findViewById(R.id.tv_choose_sender_title);
        tvChooseReceiverTitle = findViewById(R.id.tv_choose_receiver_title);
        tvTerOperationDetail = findViewById(R.id.tv_ter_operation_detail);
        tvChooseSender = findViewById(R.id.tv_choose_sender);
        tvChooseReceiver = findViewById(R.id.tv_choose_receiver);
        tvSelectTerminalType = findViewById(R.id.tv_select_device_type);
        rlvTerminalList = findViewById(R.id.rlv_terminal_list);
        tvAddTerminal = findViewById(R.id.tv_add_terminal);
        btnTerminalOperationCommit = findViewById(R.id.btn_terminal_operation_commit);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Each early exit toasts, finishes and returns before any adapter is made.
        if (null == intent) {
            showShortToast("获取意图失败");
            finish();
            return;
        }
        if (!intent.hasExtra(INTENT_OPERATION_TYPE)) {
            showShortToast("获取操作类型失败");
            finish();
            return;
        }
        terminalOperationType = (TerminalOperationType) intent.getSerializableExtra(INTENT_OPERATION_TYPE);
        // Sets the header look and shows the friend pickers. ALLOCATION shows only the receiver,
        // MOVE_BACK only the sender, and MIGRATE both. So the single friend id in the operation
        // bean is filled by exactly one visible picker.
        switch (terminalOperationType) {
            case ALLOCATION:
                llHeader.setBackgroundResource(R.drawable.terminal_allocation_head_bg);
                tvTerOperationDetail.setText("划拨明细");
                rlReceiver.setVisibility(View.VISIBLE);
                tvChooseReceiverTitle.setText("选择好友");
                break;
            case MOVE_BACK:
                llHeader.setBackgroundResource(R.drawable.terminal_move_back_head_bg);
                tvTerOperationDetail.setText("回调明细");
                rlSender.setVisibility(View.VISIBLE);
                tvChooseSenderTitle.setText("选择好友");
                break;
            case MIGRATE:
                llHeader.setBackgroundResource(R.drawable.terminal_migrate_head_bg);
                tvTerOperationDetail.setText("移库明细");
                rlSender.setVisibility(View.VISIBLE);
                rlReceiver.setVisibility(View.VISIBLE);
                tvChooseSenderTitle.setText("移出好友");
                tvChooseReceiverTitle.setText("迁入好友");
                break;
            default:
                showShortToast("未知操作类型");
                finish();
                return;
        }
        // Starts with one blank row so a range can be typed at once; every later reset adds a
        // blank row back the same way.
        mAdapter = new TerminalOperationAdapter(this, terminalOperationType);
        mAdapter.setOnItemClickListener(this);
        mAdapter.addDatas(new TerminalBatchBrief());
        rlvTerminalList.setAdapter(mAdapter);
        rlvTerminalList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {
        tvTerOperationDetail.setOnClickListener(this);
        tvChooseSender.setOnClickListener(this);
        tvChooseReceiver.setOnClickListener(this);
        tvAddTerminal.setOnClickListener(this);
        tvSelectTerminalType.setOnClickListener(this);
        btnTerminalOperationCommit.setOnClickListener(this);
        // Keyboard close is what triggers SN verification, through onSoftKeyboardClosed.
        SoftKeyBoardManager.setListener(this, this);                 //添加键盘监听
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_sender:
                // The two pickers open the same screen and differ only by request code, which
                // onActivityResult uses to route the chosen agent.
                toActivity(FriendSearch.createIntent(context), SENDER_AGENT_INFO);
                break;
            case R.id.tv_choose_receiver:
                toActivity(FriendSearch.createIntent(context), RECEIVER_AGENT_INFO);
                break;
            case R.id.tv_add_terminal:
                // Adds another empty range row under the existing ones.
                mAdapter.addDatas(new TerminalBatchBrief());
                break;
            case R.id.tv_select_device_type:
                showBottomDialog();
                break;
            case R.id.tv_ter_operation_detail:
                // The operation type is passed on so the history screen lists the matching kind of
                // operations.
                Intent intent = TerminalOperationListActivity.createIntent(getActivity());
                intent.putExtra("operationType", terminalOperationType);
                toActivity(intent);
                break;
            case R.id.btn_terminal_operation_commit:
                //确认提交
                //先进行提交的数据校验
                List<TerminalBatchBrief> listData = mAdapter.getListData();
                // Header checks come first and stop at the first missing choice with a toast.
                // ALLOCATION and MOVE_BACK share one friend id, while MIGRATE needs both ends plus
                // the type.
                if (terminalOperationType == TerminalOperationType.ALLOCATION ||
                        terminalOperationType == TerminalOperationType.MOVE_BACK) {
                    if (stockTerminalOperationRequestBean.getAgtMercId() == null) {
                        showShortToast("未选择好友");
                        return;
                    }
                    if (stockTerminalOperationRequestBean.getTrmType() == null) {
                        showShortToast("未选择设备类型");
                        return;
                    }
                } else if (terminalOperationType == TerminalOperationType.MIGRATE) {
                    if (stockTerminalMigrateRequestBean.getFromAgtId() == null) {
                        showShortToast("未选择迁出方");
                        return;
                    }
                    if (stockTerminalMigrateRequestBean.getToAgtId() == null) {
                        showShortToast("未选择迁入方");
                        return;
                    }
                    if (stockTerminalMigrateRequestBean.getTrmType() == null) {
                        showShortToast("未选择设备类型");
                        return;
                    }
                }

                // Row checks run last; isListDataInvalid shows its own toast and may blank fields
                // of the faulty row.
                if (isListDataInvalid(listData)) {
                    return;
                }

                //数据无误，准备请求分拨、回调接口
                stockTerminalOperationRequestBean.setMoveList(listData);
                // The same list object goes into both beans; only the bean for this type is sent.
                stockTerminalMigrateRequestBean.setBatch(listData);

                // Each request method serializes its bean with Gson while building the call
                // arguments, so the sent content is fixed before the reset below clears the list
                // and replaces the bean.
                if (terminalOperationType == TerminalOperationType.ALLOCATION) {
                    allocateByRange(stockTerminalOperationRequestBean);
                } else if (terminalOperationType == TerminalOperationType.MOVE_BACK) {
                    moveBackByRange(stockTerminalOperationRequestBean);
                } else if (terminalOperationType == TerminalOperationType.MIGRATE) {
                    migrateByRange(stockTerminalMigrateRequestBean);
                }

                //新建
                tvChooseSender.setText("");
                // The form is reset right after sending, without waiting for the reply; the
                // outcome appears later in the listener's dialog.
                tvChooseReceiver.setText("");
                tvSelectTerminalType.setText("");
                // Only the bean for this type is replaced, so its terminal type is null again and
                // must be picked anew. posType keeps its value, and the other bean keeps its
                // fields.
                if (terminalOperationType == TerminalOperationType.ALLOCATION || terminalOperationType == TerminalOperationType.MOVE_BACK) {
                    stockTerminalOperationRequestBean = new StockTerminalOperationRequestBean();
                } else if (terminalOperationType == TerminalOperationType.MIGRATE) {
                    stockTerminalMigrateRequestBean = new StockTerminalMigrateRequestBean();
                }
                // Clearing and then adding one blank row leaves the list as initData left it.
                mAdapter.getListData().clear();
                mAdapter.addDatas(new TerminalBatchBrief());
                break;
        }
    }

    /**
     * 对数据进行检查，不合法时返回true
     */
    private boolean isListDataInvalid(List<TerminalBatchBrief> listData) {
        // A null or empty list fails at once. Otherwise rows are checked in order, and the first
        // bad row ends the loop.
        if (listData == null || listData.size() <= 0) {
            showShortToast("台数列表数据不可为空");
            return true;
        }
        //检查数据合不合法
        for (TerminalBatchBrief brief : listData) {
            // Same parse as startValue and endValue, with 9 characters for posType 1 and 18
            // otherwise; the result is a count or a negative code. Example: posType 2, start
            // 100000000000000100, end 100000000000000199 gives 199 - 100 + 1 = 100.
            Long result = calcuValues(posType, brief, posType == 1 ? 9 : 18);
            // Only shapes the toast text in verifyResult; the length actually enforced is the
            // third argument passed above.
            int lengthLimit = posType == 1 ? 16 : 18;
            if (verifyResult(brief, result, lengthLimit)) {
                // verifyResult has already blanked the bad fields, so the list is redrawn to show
                // them cleared.
                mAdapter.notifyDataSetChanged();
                return true;
            }
            // A count of exactly 10000 passes and anything above fails. Example: start
            // 100000000000000001 with end 100000000000010000 gives 10000 and passes; end
            // 100000000000010001 gives 10001 and is refused.
            if (result > 10000) {
                String title = "";
                // There is no default case, so the title stays empty for any other type.
                switch (terminalOperationType) {
                    case ALLOCATION:
                        title = "划拨台数";
                        break;
                    case MOVE_BACK:
                        title = "回调台数";
                        break;
                    case MIGRATE:
                        title = "移库台数";
                        break;
                }
                showShortToast(title + "不能大于10000台");
                return true;
            }
        }
        return false;
    }

    /**
     * adpter的接口，点击扫码时的回调（两种位置回调，start和end）
     */
    @Override
    public void onItemScanClick(View v, int position) {
        // Remembered so that onActivityResult writes the scanned text into this row.
        listPosition = position;
        Log.d(TAG, "onItemScanClick: position:" + position);
        // Only the start-scan icon maps to START_SN_SCAN; any other view reaching here is treated
        // as an end scan.
        if (v.getId() == R.id.iv_ter_start_scan) {
            Log.d(TAG, "onItemScanClick: 点击了起始SN扫码");
            toActivity(ScanActivity.createIntent(context), START_SN_SCAN);
        } else {
            Log.d(TAG, "onItemScanClick: 点击了终止SN扫码");
            toActivity(ScanActivity.createIntent(context), END_SN_SCAN);
        }
    }

    /**
     * adpter的接口，获取焦点改变回调
     */
    @Override
    public void onItemFocusChange(View v, int position) {
        // listPosition and focusedSnField are read when the keyboard closes, so they must be
        // updated here as focus moves between SN fields.
        listPosition = position;
        // Views other than the two SN fields leave focusedSnField unchanged.
        switch (v.getId()) {
            case R.id.et_start_terminalno:
                Log.d(TAG, "onItemFocusChange: 焦点起始序列号EditText");
                focusedSnField = 1;
                break;
            case R.id.et_end_terminalno:
                Log.d(TAG, "onItemFocusChange: 焦点终止序列号EditText");
                focusedSnField = 2;
                break;
        }
    }

    /**
     * 重写SoftKeyboard提供的类，键盘打开的时候会被回调
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        Log.d(TAG, "onSoftKeyboardOpened 键盘打开");
    }

    /**
     * 重写SoftKeyboard提供的类，键盘关闭会被回调
     */
    @Override
    public void onSoftKeyboardClosed(int keyboardHeight) {
        Log.d(TAG, "onSoftKeyboardClosed 键盘关闭");
        // Nothing is verified until a terminal type is chosen, since the type sets the expected SN
        // length. The toast repeats on every keyboard close until then.
        if (terminalOperationType == TerminalOperationType.ALLOCATION || terminalOperationType == TerminalOperationType.MOVE_BACK) {
            if (stockTerminalOperationRequestBean.getTrmType() == null) {
                showShortToast("未选择设备类型");
                return;
            }
        } else if (terminalOperationType == TerminalOperationType.MIGRATE) {
            if (stockTerminalMigrateRequestBean.getTrmType() == null) {
                showShortToast("未选择设备类型");
                return;
            }
        }

        // Uses the row that last had focus. focusedSnField is 0 until an SN field gains focus, and
        // then the switch below does nothing.
        TerminalBatchBrief brief = mAdapter.getListData().get(listPosition);
        if (brief == null) {
            return;
        }

        switch (focusedSnField) {
            case 1:
                startVerify(posType, brief);
                break;
            case 2:
                endVerify(posType, brief);
                break;
        }
    }

    /**
     * 按下时根据当前焦点控件判断是否需要隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN. When KeyboardUtils judges the tap to be outside the focused
        // field, the keyboard is hidden so the keyboard-close check can run. The event always goes
        // on to super so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text goes into the raw temp field of the row at listPosition, and
        // startVerify then parses it and may recompute the count. A non-OK result only shows a
        // toast.
        if (requestCode == START_SN_SCAN) {
            Log.d(TAG, "onActivityResult: sn起始扫码返回，position:" + listPosition);
            if (Activity.RESULT_OK == resultCode) {
                String result = data.getExtras().getString("RESULT_QRCODE_STRING");
                TerminalBatchBrief brief = mAdapter.getListData().get(listPosition);
                brief.setSnNoStartTemp(result);
                startVerify(posType, brief);
            } else {
                showShortToast("获取二维码信息失败");
            }
            // Scrolls back in both outcomes so the row being edited stays in view after returning
            // from the scanner.
            rlvTerminalList.scrollToPosition(listPosition);
        } else if (requestCode == END_SN_SCAN) {
            Log.d(TAG, "onActivityResult: sn截止扫码返回，position:" + listPosition);
            if (Activity.RESULT_OK == resultCode) {
                String result = data.getExtras().getString("RESULT_QRCODE_STRING");
                TerminalBatchBrief brief = mAdapter.getListData().get(listPosition);
                brief.setSnNoEndTemp(result);
                endVerify(posType, brief);
            } else {
                showShortToast("获取二维码信息失败");
            }
            rlvTerminalList.scrollToPosition(listPosition);
        } else if (requestCode == SENDER_AGENT_INFO) {
            // The sender fills the operation bean's single friend id and the migrate bean's from
            // side. A later receiver pick below overwrites that same single id.
            if (resultCode == Activity.RESULT_OK) {
                AgentBean bean = (AgentBean) data.getSerializableExtra("agent");
                tvChooseSender.setText(bean.getAgtMercNm());
                //将选择的代理商信息存下来以便发送请求时使用
                stockTerminalOperationRequestBean.setAgtMercId(bean.getAgtMercId());
                stockTerminalMigrateRequestBean.setFromAgtId(bean.getAgtMercId());
                stockTerminalMigrateRequestBean.setFromAgtName(bean.getAgtMercNm());
            }
        } else if (requestCode == RECEIVER_AGENT_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                AgentBean bean = (AgentBean) data.getSerializableExtra("agent");
                tvChooseReceiver.setText(bean.getAgtMercNm());
                //将选择的代理商信息存下来以便发送请求时使用
                stockTerminalOperationRequestBean.setAgtMercId(bean.getAgtMercId());
                stockTerminalMigrateRequestBean.setToAgtId(bean.getAgtMercId());
                stockTerminalMigrateRequestBean.setToAgtName(bean.getAgtMercNm());
            }
        }
    }

    /**
     * 起始序列号校验以及台数变化
     */
    private void startVerify(int posType, TerminalBatchBrief brief) {
        // Parses the start first and blanks it on error. If the end is still empty it redraws and
        // stops, leaving the count as it was. Otherwise it parses the end, then the difference,
        // and stores end - start + 1 as the row's count; any failure blanks the fields that
        // verifyResult picks for that code.
        Long startResult = startValue(posType, brief, posType == 1 ? 9 : 18);
        if (verifyResult(brief, startResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter.notifyDataSetChanged();
        if (StringUtils.isEmpty(brief.getSnNoEndTemp())) {
            return;
        }
        // The end is parsed again so that a change to the start updates the count. For example,
        // start 100000000000000001 and end 100000000000000050 store 50.
        Long endResult = endValue(posType, brief, posType == 1 ? 9 : 18);
        if (verifyResult(brief, endResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        Long calcuResult = calcuResult(startResult, endResult);
        if (verifyResult(brief, calcuResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        brief.setSnNum(String.valueOf(calcuResult));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 终止序列号校验以及台数变化
     */
    private void endVerify(int posType, TerminalBatchBrief brief) {
        // Mirror of startVerify with the roles swapped: the end is parsed first, and the start
        // only once it is present.
        Long endResult = endValue(posType, brief, posType == 1 ? 9 : 18);
        if (verifyResult(brief, endResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter.notifyDataSetChanged();
        if (StringUtils.isEmpty(brief.getSnNoStartTemp())) {
            return;
        }
        Long startResult = startValue(posType, brief, posType == 1 ? 9 : 18);
        if (verifyResult(brief, startResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        Long calcuResult = calcuResult(startResult, endResult);
        if (verifyResult(brief, calcuResult, posType == 1 ? 16 : 18)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        brief.setSnNum(String.valueOf(calcuResult));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取起始序列号的数值结果，不合法时返回负数错误码
     */
    private Long startValue(int posType, TerminalBatchBrief brief, int verifyLength) {
        // Codes: -1 empty, -8 all digits under posType 1, -4 wrong length, -6 letters left after
        // the cut. On success the cleaned string is stored in snNoStart and its number is
        // returned.
        if (StringUtils.isEmpty(brief.getSnNoStartTemp())) {
            return -1L;
        }
        // Under type 1 an all-digit raw value is refused at once, so type 1 input reaches the
        // parse only if it contains a letter.
        if (posType == 1 && StringUtils.isNumeric(brief.getSnNoStartTemp())) {
            return -8L;
        }
        String startStringValue = "";
        //含有字母
        if (StringUtils.isContainsLetter(brief.getSnNoStartTemp())) {
            // A raw value with a letter but only 7 characters or fewer leaves startStringValue
            // empty. That fails the length check with -4, since verifyLength is 9 or 18.
            if (brief.getSnNoStartTemp().length() > 7) {
                startStringValue = StringUtils.subString(StringUtil.get(brief.getSnNoStartTemp()), 7);
            }
        } else {
            startStringValue = StringUtil.get(brief.getSnNoStartTemp());
        }
        // Example: posType 2 needs exactly 18 characters, so a 17-digit value returns -4.
        if (startStringValue.length() != verifyLength) {
            return -4L;
        }
        // Refuses letters that survive the cut before Long.valueOf; an 18-digit value still fits
        // in a long.
        if (StringUtils.isContainsLetter(startStringValue)) {
            return -6L;
        }
        // This side effect also happens when calcuValues runs during commit, so the sent bean
        // carries the cleaned start.
        brief.setSnNoStart(startStringValue);
        return Long.valueOf(startStringValue);
    }

    /**
     * 获取终止序列号的数值结果，不合法时返回负数错误码
     */
    private Long endValue(int posType, TerminalBatchBrief brief, int verifyLength) {
        // Same steps as startValue with the end codes -2, -9, -5 and -7, which verifyResult maps
        // to clearing only the end fields.
        if (StringUtils.isEmpty(brief.getSnNoEndTemp())) {
            return -2L;
        }
        if (posType == 1 && StringUtils.isNumeric(brief.getSnNoEndTemp())) {
            return -9L;
        }
        String endStringValue = "";
        //含有字母
        if (StringUtils.isContainsLetter(brief.getSnNoEndTemp())) {
            if (brief.getSnNoEndTemp().length() > 7) {
                endStringValue = StringUtils.subString(StringUtil.get(brief.getSnNoEndTemp()), 7);
            }
        } else {
            endStringValue = StringUtil.get(brief.getSnNoEndTemp());
        }
        if (endStringValue.length() != verifyLength) {
            return -5L;
        }
        if (StringUtils.isContainsLetter(endStringValue)) {
            return -7L;
        }
        brief.setSnNoEnd(endStringValue);
        return Long.valueOf(endStringValue);
    }

    /**
     * 通过合格的起止序列得两个数值参数，计算其结果并返回
     */
    private Long calcuValues(int posType, TerminalBatchBrief brief, int verifyLength) {
        // The start is checked before the end, so a row with both ends bad reports only the start
        // error.
        Long startValue = startValue(posType, brief, verifyLength);
        if (startValue < 0) {
            return startValue;
        }
        Long endValue = endValue(posType, brief, verifyLength);
        if (endValue < 0) {
            return endValue;
        }
        return calcuResult(startValue, endValue);
    }

    /**
     * 计算结果
     */
    private Long calcuResult(Long startValue, Long endValue) {
        BigDecimal startBigDecimal = new BigDecimal(startValue);
        // Subtracts through BigDecimal and reads back a long. A negative difference becomes -3,
        // and the count includes both ends: start 5 and end 5 give 1, while start 5 and end 4 give
        // -3.
        Long resultLong = new BigDecimal(endValue).subtract(startBigDecimal).longValue();
        if (resultLong < 0) {
            return -3L;
        }
        return resultLong + 1;
    }

    /**
     * 校验结果是否合格，需要操作传入的引用
     */
    private boolean verifyResult(TerminalBatchBrief brief, Long result, int limitLength) {
        // Start-side codes zero the count and clear only the start fields, keeping the end so just
        // the start must be retyped. Any known code returns true. Any other value, including a
        // valid count, returns false.
        if (result == -1
                || result == -4
                || result == -6
                || result == -8) {
            brief.setSnNum("0");
            brief.setSnNoStartTemp("");
            brief.setSnNoStart("");
            showShortToast("请输入正确的" + limitLength + "位起始sn号");
            return true;
        }
        if (result == -2
                || result == -5
                || result == -7
                || result == -9) {
            brief.setSnNum("0");
            brief.setSnNoEndTemp("");
            brief.setSnNoEnd("");
            showShortToast("请输入正确的" + limitLength + "位截止sn号");
            return true;
        }
        // -3 clears both ends, since either side may be the wrong one.
        if (result == -3) {
            brief.setSnNum("0");
            brief.setSnNoStartTemp("");
            brief.setSnNoStart("");
            brief.setSnNoEndTemp("");
            brief.setSnNoEnd("");
            showShortToast("起始序列不能大于截止序列");
            return true;
        }
        return false;
    }

    /**
     * 计算台数
     *
     * @param brief 需要计算的数据brief
     */
    void changeCount(TerminalBatchBrief brief) {
        // Counts by its own rule: both trimmed values need at least 9 characters, the text before
        // the last 9 must match, and the last 9 are the index. Example: AB123456789 to AB123456800
        // share prefix AB and give 123456800 - 123456789 + 1 = 12.
        if (brief.getSnNoStartTemp() == null || brief.getSnNoEndTemp() == null) {
            brief.setSnNum("0");
            return;
        }

        String startNo = brief.getSnNoStartTemp().trim();
        String endNo = brief.getSnNoEndTemp().trim();
        if (startNo.equals("") || endNo.equals("")) {
            brief.setSnNum("0");
            return;
        }
        if (startNo.length() < 9 || endNo.length() < 9) {
            brief.setSnNum("0");
            showShortToast("设备序列号太短");
            return;
        }
        String startPre = startNo.substring(0, startNo.length() - 9);
        String endPre = endNo.substring(0, endNo.length() - 9);
        if (!startPre.equals(endPre)) {
            brief.setSnNum("0");
            showShortToast("设备不是同一批次");
            return;
        }

        long startIndex;
        long endIndex;
        try {
            // Long.valueOf throws NumberFormatException when the last 9 characters are not a
            // number. It is caught here and reported as a code format error with count 0.
            startIndex = Long.valueOf(startNo.substring(startNo.length() - 9));
            endIndex = Long.valueOf(endNo.substring(endNo.length() - 9));
            if (endIndex < startIndex) {
                brief.setSnNum("0");
                showShortToast("截止序列小于起始序列");
                return;
            }
        } catch (NumberFormatException e) {
            brief.setSnNum("0");
            showShortToast("二维码格式错误");
            return;
        }
        long num = endIndex - startIndex + 1;
        brief.setSnNum(num + "");
    }

    /**
     * 弹出终端类型dialog
     */
    private void showBottomDialog() {
        // Shows a full-width bottom sheet. Each type choice dismisses it, stores posType, passes
        // it to the adapter, and replaces all rows with one blank row, since ranges typed under
        // the other type's length rule no longer fit.
        final Dialog dialog = new Dialog(this, R.style.BottomDialogTheme);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimationStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置窗口高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(wl.width, wl.height);
        dialog.show();
        dialog.findViewById(R.id.tv_mpos).setOnClickListener(new View.OnClickListener() {     //tv_mpos 被点击了
            @Override
            public void onClick(View v) {
                //选中项
                dialog.dismiss();
                // Both beans get the type as text, so whichever bean the operation sends carries
                // the matching code.
                posType = 1;            //控制模式变迁变为mpos
                mAdapter.setPosType(posType);
                mAdapter.getListData().clear();
                mAdapter.addDatas(new TerminalBatchBrief());
                tvSelectTerminalType.setText(((TextView) v).getText());
                //分拨、回调终端类型
                stockTerminalOperationRequestBean.setTrmType("1");
                //迁库终端类型
                stockTerminalMigrateRequestBean.setTrmType("1");
            }
        });
        dialog.findViewById(R.id.tv_big_pos).setOnClickListener(new View.OnClickListener() {   //tv_big_pos 被点击了
            @Override
            public void onClick(View v) {
                //选中项
                dialog.dismiss();
                posType = 2;
                mAdapter.setPosType(posType);
                mAdapter.getListData().clear();
                mAdapter.addDatas(new TerminalBatchBrief());
                tvSelectTerminalType.setText(((TextView) v).getText());
                //分拨、回调
                stockTerminalOperationRequestBean.setTrmType("2");
                //迁库
                stockTerminalMigrateRequestBean.setTrmType("2");
            }
        });
        // Cancel keeps the current type and rows unchanged.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {//取消按钮被点击了
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 按照范围划拨
     */
    void allocateByRange(StockTerminalOperationRequestBean bean) {
        // Shows a non-cancelable progress dialog and sends the bean as a map built from its Gson
        // JSON. Reply code "200" shows success and failure counts with a button that opens the
        // detail screen for the returned batch number. "401" shows the message and starts login in
        // a cleared task, and any other code shows a failure toast.
        showProgressDialog(null, "请求设备划拨", false);
        HttpRequest.moveTransByRange(StringUtil.json2map(new Gson().toJson(bean)), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int index, String json, Exception e) {
                // A null body means the request failed, so the dialog is dismissed at once. With a
                // body, finally runs on every path, including the early returns, and dismisses
                // after 700 ms.
                if (json != null) {
                    try {
                        Map<String, String> map = StringUtil.json2mapString(json);
                        if (map == null) {
                            showShortToast("响应异常");
                            return;
                        }
                        // Codes are compared as strings because the reply was read into a
                        // string-valued map.
                        if ("200".equals(map.get("code"))) {
                            String data = map.get("data");
                            final StockTerminalOperationResultBean stockTerminalOperationResultBean = new Gson().fromJson(data, new TypeToken<StockTerminalOperationResultBean>() {
                            }.getType());
                            if (stockTerminalOperationResultBean == null) {
                                showShortToast("获取到的数据为空");
                                return;
                            }
                            new BatchOperationResultDialog.Builder(context)
                                    .setSuccessDescription("成功台数: " + stockTerminalOperationResultBean.getSuccNum() + "台")
                                    .setFailDescription("失败台数: " + stockTerminalOperationResultBean.getFailNum() + "台")
                                    .setConfirmButton("查看明细", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StockTerminalOperationDetailRequestBean bean = new StockTerminalOperationDetailRequestBean();
                                            bean.setTotBatNo(stockTerminalOperationResultBean.getBatNo());
                                            Intent intent = TerminalOperationDetailActivity.createIntent(context);
                                            intent.putExtra("request", bean);
                                            intent.putExtra("operationType", terminalOperationType);
                                            toActivity(intent);
                                        }
                                    }).create().show();
                        } else if ("401".equals(map.get("code"))) {
                            showShortToast(map.get("message"));
                            Intent intent = LoginActivity.createIntent(getActivity());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("设备划拨失败");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        // The 700 ms dismissal also runs when parsing throws, since the exception
                        // is only printed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 700);
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 按照范围回调
     */
    void moveBackByRange(StockTerminalOperationRequestBean bean) {
        // Same flow as allocateByRange, sent through HttpRequest.moveBackByRange, with the same
        // reply handling and toast texts.
        showProgressDialog(null, "请求设备回调", false);
        HttpRequest.moveBackByRange(StringUtil.json2map(new Gson().toJson(bean)), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int index, String json, Exception e) {
                if (json != null) {
                    try {
                        Map<String, String> map = StringUtil.json2mapString(json);
                        if (map == null) {
                            showShortToast("响应异常");
                            return;
                        }
                        if ("200".equals(map.get("code"))) {
                            String data = map.get("data");
                            final StockTerminalOperationResultBean stockTerminalOperationResultBean = new Gson().fromJson(data, new TypeToken<StockTerminalOperationResultBean>() {
                            }.getType());
                            if (stockTerminalOperationResultBean == null) {
                                showShortToast("获取到的数据为空");
                                return;
                            }
                            new BatchOperationResultDialog.Builder(context)
                                    .setSuccessDescription("成功台数: " + stockTerminalOperationResultBean.getSuccNum() + "台")
                                    .setFailDescription("失败台数: " + stockTerminalOperationResultBean.getFailNum() + "台")
                                    .setConfirmButton("查看明细", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StockTerminalOperationDetailRequestBean bean = new StockTerminalOperationDetailRequestBean();
                                            bean.setTotBatNo(stockTerminalOperationResultBean.getBatNo());
                                            Intent intent = TerminalOperationDetailActivity.createIntent(context);
                                            intent.putExtra("request", bean);
                                            intent.putExtra("operationType", terminalOperationType);
                                            toActivity(intent);
                                        }
                                    }).create().show();
                        } else if ("401".equals(map.get("code"))) {
                            showShortToast(map.get("message"));
                            Intent intent = LoginActivity.createIntent(getActivity());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("设备划拨失败");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 700);
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 按照范围迁库
     */
    void migrateByRange(StockTerminalMigrateRequestBean bean) {
        // Same flow with the migrate bean and HttpRequest.migrate; the batch number for the detail
        // screen comes from getBatchNo instead of getBatNo.
        showProgressDialog(null, "请求设备迁库", false);
        HttpRequest.migrate(StringUtil.json2map(new Gson().toJson(bean)), 0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int index, String json, Exception e) {
                if (json != null) {
                    try {
                        Map<String, String> map = StringUtil.json2mapString(json);
                        if (map == null) {
                            showShortToast("响应异常");
                            return;
                        }
                        if ("200".equals(map.get("code"))) {
                            String data = map.get("data");
                            final StockTerminalMigrateResultBean stockTerminalMigrateResultBean = new Gson().fromJson(data, new TypeToken<StockTerminalMigrateResultBean>() {
                            }.getType());
                            if (stockTerminalMigrateResultBean == null) {
                                showShortToast("获取到的数据为空");
                                return;
                            }
                            new BatchOperationResultDialog.Builder(context)
                                    .setSuccessDescription("成功台数: " + stockTerminalMigrateResultBean.getSuccNum() + "台")
                                    .setFailDescription("失败台数: " + stockTerminalMigrateResultBean.getFailNum() + "台")
                                    .setConfirmButton("查看明细", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StockTerminalOperationDetailRequestBean bean = new StockTerminalOperationDetailRequestBean();
                                            bean.setTotBatNo(stockTerminalMigrateResultBean.getBatchNo());
                                            Intent intent = TerminalOperationDetailActivity.createIntent(context);
                                            intent.putExtra("request", bean);
                                            intent.putExtra("operationType", terminalOperationType);
                                            toActivity(intent);
                                        }
                                    }).create().show();
                        } else if ("401".equals(map.get("code"))) {
                            showShortToast(map.get("message"));
                            Intent intent = LoginActivity.createIntent(getActivity());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showShortToast("设备划拨失败");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 700);
                    }
                } else {
                    showShortToast("网络异常，请稍后重试");
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Row clicks do nothing on this screen; scan and focus events arrive through the other two
     * adapter callbacks.
     */
    @Override
    public void onItemClick(View v, int position) {

    }
}
