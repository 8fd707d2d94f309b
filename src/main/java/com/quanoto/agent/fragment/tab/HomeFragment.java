/*
 * Home tab: shows a fixed grid of seven feature menus, three shortcut images and three balance
 * figures that are loaded from the server each time the tab resumes. Navigation from the grid and
 * the images is gated on the real-name status read from AppApplication. When that status is "0", a
 * message to mHandler shows one shared dialog, whose positive button opens real-name
 * authentication. The balance query fills the amount views on code "200", sends the user to login
 * on "401" and otherwise shows a toast.
 */
package com.quanoto.agent.fragment.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.home.InvitationPartner;
import com.quanoto.agent.activity.home.activation.ActivationActivity;
import com.quanoto.agent.activity.home.merchantservices.MerchantServicesActivity;
import com.quanoto.agent.activity.home.profit.ProfitManageActivity;
import com.quanoto.agent.activity.home.settlement.SettlementActivity;
import com.quanoto.agent.activity.home.stock.TerminalHomeActivity;
import com.quanoto.agent.activity.home.team.TeamManageActivity;
import com.quanoto.agent.activity.home.transaction.TransactionActivity;
import com.quanoto.agent.activity.home.withdrawal.CashWithdrawalActivity;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.mine.auth.RealNameAuthActivity;
import com.quanoto.agent.adapter.HomeGridAdepter;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.entity.HomeMenu;
import com.quanoto.agent.util.AmountUtil;
import com.quanoto.agent.util.ClickUtil;
import com.quanoto.agent.util.HttpRequest;
import com.quanoto.agent.widget.MyGridView;

import java.util.ArrayList;
import java.util.Map;

import tft.mpos.library.base.BaseFragment;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.ui.AlertDialog;
import tft.mpos.library.util.StringUtil;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * This is the what code of the one message mHandler handles; any other code is ignored.
	 */
	private static final int ALERT_REALNAME = 100;
	/**
	 * Built only once per fragment instance and kept when the view is recreated.
	 */
	private String[] menuItem;
	private MyGridView gvHomeMenu;
	private ImageView ivHomeNotice;
	private TextView tvWithdrawableAmount;
	private ImageView ivHomeToCash;
	private TextView tvTranceAmount;
	private TextView tvDepositAmount;
	private ImageView ivBanner;
	/**
	 * Kept for the fragment's lifetime and refilled by initData each time the view is created.
	 */
	private ArrayList<HomeMenu> menus = new ArrayList<HomeMenu>();
	/**
	 * Cached status checked by both click paths, where "0" blocks navigation; it is refreshed in
	 * initData and onResume.
	 */
	private String agtAuthStatus;
	AlertDialog pop_realname;

	/**
	 * Every call returns a new instance, so main tabs created again (after a new login) get their
	 * own Home tab and never one still held by the main tabs before.
	 */
	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.fragment_home);
		initView();
		initData();
		initEvent();
		// initAlert runs after initData even though initData may already send ALERT_REALNAME. The
		// message is only handled on a later turn of the main looper, after onCreateView returns,
		// so pop_realname exists by then.
		initAlert();
		return view;
	}

	private void initAlert() {

		// One dialog is reused for every alert. Only the positive button acts here, by opening
		// RealNameAuthActivity.
		pop_realname = new AlertDialog(context, "提示", "用户未实名认证，请认证", true, 0,
				new AlertDialog.OnDialogButtonClickListener() {
					@Override
					public void onDialogButtonClick(int buttonId, boolean isPositiveButton) {
						if (isPositiveButton) {
							startActivity(RealNameAuthActivity.createIntent(getActivity()));
						}
					}
		});

	}

	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that builds the fragment, and the dialog is shown on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ALERT_REALNAME) {
				// Several quick taps can queue several messages; the isShowing check keeps them to
				// one visible dialog.
				if (!pop_realname.isShowing()) {
					pop_realname.show();
				}
			}
		}
	};

	@Override
	public void initView() {
		ivHomeNotice = findViewById(R.id.iv_home_notice);
		tvWithdrawableAmount = findViewById(R.id.tv_withdrawable_amount);
		ivHomeToCash = findViewById(R.id.iv_home_to_cash);
		tvTranceAmount = findViewById(R.id.tv_trance_amount);
		tvDepositAmount = findViewById(R.id.tv_deposit_amount);
		ivBanner = findViewById(R.id.iv_banner);
		gvHomeMenu = findViewById(R.id.gv_home_menu);
	}

	@Override
	public void initData() {
		//写死菜单列表
		if(menuItem == null){
			menuItem = new String[]{"MERCHANTSERVICES",
					"TRANSACTION", "REVENUEMANAGE",
					"INVENTORYMANAGE", "TEAMMANAGE",
					"INVITEFRIENDS", "ACTIVATION"};
		}
		// Clearing keeps a second initData from doubling the list: without it, a recreated view
		// would show fourteen items.
		if(menus.size() != 0){
			menus.clear();
		}
		for (int i = 0; i < this.menuItem.length; i++) {
			HomeMenu menu = new HomeMenu();
			menu.setMenuAlias(menuItem[i]);
			// The order is the index as a string, from "0" for MERCHANTSERVICES up to "6" for
			// ACTIVATION.
			menu.setOrder(StringUtil.get(i));
			menus.add(menu);
		}
		gvHomeMenu.setAdapter(new HomeGridAdepter(context, menus));
		//取得实名认证的状态，"0"为未实名
		agtAuthStatus= AppApplication.getInstance().getAgtAuthStatus();
		// This runs on each view creation, so the alert comes back every time the view is rebuilt
		// while the status stays "0".
		if(agtAuthStatus.equals("0")){
			mHandler.sendEmptyMessage(ALERT_REALNAME);
		}


	}

	@Override
	public void initEvent() {
		gvHomeMenu.setOnItemClickListener(new ItemClickListener());
		ivBanner.setOnClickListener(this);
		ivHomeToCash.setOnClickListener(this);
		ivHomeNotice.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		qryWithdrawInfo();
		// The status is read again too: a real-name authentication finished meanwhile opens the gate.
		agtAuthStatus= AppApplication.getInstance().getAgtAuthStatus();
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// A tap that ClickUtil.isFastClick flags is dropped before the auth check, so it
			// neither navigates nor raises the alert.
			if(ClickUtil.isFastClick()){
				return;
			}
			if("0".equals(agtAuthStatus)){
				mHandler.sendEmptyMessage(ALERT_REALNAME);
				return;
			}
			// The alias comes from the HomeMenu built in initData; an alias without a case here
			// falls to default and does nothing.
			HomeMenu item = (HomeMenu) adapterView.getItemAtPosition(position);
			switch (item.getMenuAlias()) {
			case "TRANSACTION":
				toActivity(TransactionActivity.createIntent(getActivity()));
				break;
			case "SETTLEMENT":
				toActivity(SettlementActivity.createIntent(getActivity()));
				break;
			case "INVENTORYMANAGE":
				toActivity(TerminalHomeActivity.createIntent(getActivity()));
				break;
			case "REVENUEMANAGE":
				toActivity(ProfitManageActivity.createIntent(getActivity()));
				break;
			case "MERCHANTSERVICES":
				toActivity(MerchantServicesActivity.createIntent(getActivity()));
				break;
			case "TEAMMANAGE":
				toActivity(TeamManageActivity.createIntent(getActivity()));
				break;
			case "ACTIVATION":
				toActivity(ActivationActivity.createIntent(getActivity()));
				break;
			case "INVITEFRIENDS":
				toActivity(InvitationPartner.createIntent(getActivity()));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		if(ClickUtil.isFastClick()){
			return;
		}
		// The same gate as the grid: with status "0", no shortcut acts and only the alert is
		// raised.
		if("0".equals(agtAuthStatus)){
			mHandler.sendEmptyMessage(ALERT_REALNAME);
			return;
		}
		switch (view.getId()) {
		//邀请伙伴
		case R.id.iv_banner:
			// The banner opens the same screen as the INVITEFRIENDS grid item.
			startActivity(InvitationPartner.createIntent(getActivity()));
			break;
			//公告
		case R.id.iv_home_notice:
			// The notice icon only shows a toast.
			showShortToast("开发中");
			break;
			//提现
		case R.id.iv_home_to_cash:
			startActivity(CashWithdrawalActivity.createIntent(getActivity()));
			break;
		default:
			break;
		}
	}

	private void qryWithdrawInfo() {
		// Called from onResume, so the amounts refresh whenever the tab returns to the foreground;
		// a null response is treated as a network error.
		HttpRequest.qryWithdrawInfo(AppApplication.getInstance().getUsrNo(),0, new OnHttpResponseListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onHttpResponse(int reqCode, String response, Exception exception) {
				if (response != null) {
					Map<String, String> responseMap = StringUtil.json2mapString(response);
					if ("200".equals(responseMap.get("code"))) {
						// The payload is nested: the top-level "data" is parsed to a map whose own
						// "data" entry is parsed again into string values. For example,
						// {"code":"200","data":{"data":{"withDrawAmt101":"1500"}}} yields
						// withDrawAmt101 = "1500".
						Map<String, ?> dataMap = StringUtil.json2map(responseMap.get("data"));
						Map<String, String> map = StringUtil.json2mapString(StringUtil.get(dataMap.get("data")));

						// Missing keys count as zero. Present values must be integer strings,
						// because Integer.valueOf throws NumberFormatException otherwise.
						int withDrawAmt101 = 0;
						int withDrawAmt102 = 0;
						if(map.get("withDrawAmt101")!=null){
							withDrawAmt101 = Integer.valueOf(map.get("withDrawAmt101"));
						}
						if(map.get("withDrawAmt102")!=null){
							withDrawAmt102 = Integer.valueOf(map.get("withDrawAmt102"));
						}
						int withDrawAmt103 = 0;
						if(map.get("withDrawAmt103")!=null){
							withDrawAmt103 = Integer.valueOf(map.get("withDrawAmt103"));
						}

						// Worked example: with 101 = 1500, 102 = 200 and 103 = 300, the
						// transaction view gets 1500, the deposit view gets 500 and the
						// withdrawable view gets the total of 2000. Each is passed as a string to
						// AmountUtil.changeFen2Yuan.
						tvTranceAmount.setText(AmountUtil.changeFen2Yuan(withDrawAmt101+""));
						tvDepositAmount.setText(AmountUtil.changeFen2Yuan((withDrawAmt102+withDrawAmt103)+""));
						tvWithdrawableAmount.setText(AmountUtil.changeFen2Yuan((withDrawAmt101+withDrawAmt102+withDrawAmt103)+""));

					} else if ("401".equals(responseMap.get("code"))) {
						showShortToast(responseMap.get("message"));
						Intent intent = LoginActivity.createIntent(getActivity());
						// CLEAR_TASK together with NEW_TASK drops the current task, so pressing
						// back from login cannot return to these tabs.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Any code other than "200" or "401" only shows this toast and leaves the
						// amounts as they were.
						showShortToast("查询失败");
					}
				}else {
					showShortToast("网络异常，请稍后重试！");
				}

			}
		});
	}
}
