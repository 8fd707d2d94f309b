/*
 * Checks a drawn gesture against the pattern stored under LOCK_KEY, and what it does next depends
 * on the integer GUSTURE_TYPE read from shared preferences. In mode 1 a correct pattern toggles
 * the GUSTUREON flag. In mode 2 it opens LockSetupActivity so a new pattern can be drawn. In mode
 * 3 it signs in with the saved username and password, then loads the account profile before
 * opening the main tab screen. Wrong patterns are counted, and when the allowance runs out the
 * stored pattern and flag are cleared and the user is sent to LoginActivity or back to
 * GustureSetActivity. initData must run before initView, because the view setup branches on the
 * mode that initData reads.
 */
package com.quanoto.agent.activity.login.gusturelock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.LoginActivity;
import com.quanoto.agent.activity.login.gusturelock.LockPatternView.Cell;
import com.quanoto.agent.activity.login.gusturelock.LockPatternView.DisplayMode;
import com.quanoto.agent.activity.mine.user.GustureSetActivity;
import com.quanoto.agent.application.AppApplication;
import com.quanoto.agent.fragment.tab.MainTabActivity;
import com.quanoto.agent.util.HttpRequest;

import java.util.List;
import java.util.Map;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.ui.AlertDialog;
import tft.mpos.library.util.StringUtil;

public class LockActivity extends BaseActivity implements LockPatternView.OnPatternListener {
	private LockPatternView lockPatternView;
	private FrameLayout fl_lock;
	private TextView tv_froget_pwd, tv_another_user_login, tv_lock_set;
	private List<Cell> lockPattern;
	/**
	 * Read once when the instance is created, before onCreate runs; these are the credentials that
	 * login sends in mode 3.
	 */
	String username = AppApplication.sp.getString("USERNAME");
	String password = AppApplication.sp.getString("PASSWORD");

	/**
	 * Counts wrong patterns for the lifetime of this activity instance, so a new instance starts
	 * again at zero.
	 */
	private int WrongTimes = 0;
	/**
	 * Overwritten on each wrong attempt: it becomes 5 in mode 3 and 3 in every other mode.
	 */
	private int MaxWrongTimes = 5;
	private int retry;
	/**
	 * Selects the behaviour: 1 toggles the flag, 2 changes the pattern, 3 logs in; any other value
	 * gets the mode 2 prompt in initView but matches none of the success branches in
	 * onPatternDetected.
	 */
	private int gusture_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		initData();
		initView();
		initEvent();
	}

	/**
	 * 创建intent对象
	 *
	 * @param context
	 *            上下文对象
	 * @return intent对象
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, LockActivity.class);
	}

	@Override
	public void initView() {
		lockPatternView = findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);
		fl_lock = findViewById(R.id.fl_lock);
		tv_froget_pwd = findViewById(R.id.froget_pwd);
		tv_another_user_login = findViewById(R.id.another_user_login);
		tv_lock_set = findViewById(R.id.tv_lock_set);

		// The fl_lock container is visible only in mode 3; the other modes hide it and replace the
		// prompt text instead.
		if (1 == gusture_type) {
			fl_lock.setVisibility(View.INVISIBLE);
			tv_lock_set.setText("请输入手势密码");
		} else if (3 == gusture_type) {// 登录
			fl_lock.setVisibility(View.VISIBLE);
		} else {
			fl_lock.setVisibility(View.INVISIBLE);
			tv_lock_set.setText("请输入原手势密码");
		}
	}

	@Override
	public void initData() {
		// LOCK_KEY is read with a null default, and the resulting lockPattern is what
		// onPatternDetected compares each drawn pattern against.
		lockPattern = LockPatternView.stringToPattern(AppApplication.sp.getString("LOCK_KEY", null));
		gusture_type = AppApplication.sp.getInteger("GUSTURE_TYPE");
	}

	@Override
	public void initEvent() {
		tvClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In mode 3 the back key returns false without reaching super, so the default back
		// handling does not run, while other keys fall through; in any other mode every key press
		// opens GustureSetActivity and finishes this activity before super is called.
		if (3 == gusture_type) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return false;
			}
		} else {
			startActivity(new Intent(this, GustureSetActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPatternStart() {

	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {

	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// List.equals needs the same cells in the same order and count; if lockPattern is null,
		// every attempt takes the wrong-pattern branch.
		if (pattern.equals(lockPattern)) { // 密码正确
			Boolean gustureOn = AppApplication.sp.getBoolean("GUSTUREON", false);
			// Mode 1 flips GUSTUREON: turning it off also clears LOCK_KEY, while turning it on
			// keeps the pattern already stored.
			if (1 == gusture_type) {
				if (gustureOn) {// 默认false，开启后true，再次点击关闭
					AppApplication.sp.putString("LOCK_KEY", null);
					AppApplication.sp.putBoolean("GUSTUREON", false);
					showShortToast("已关闭手势密码!");
				} else {// 默认false，开启true
					AppApplication.sp.putBoolean("GUSTUREON", true);
					showShortToast("已开启手势密码!");
				}
				toActivity(GustureSetActivity.createIntent(getActivity()));
				finish();
			} else if (2 == gusture_type) {
				AppApplication.sp.getString("LOCK_KEY", null);

				toActivity(LockSetupActivity.createIntent(getActivity()));
				finish();
			} else if (3 == gusture_type) {
				login();
			}

		} else {// 密码错误
			// This feedback runs on every wrong attempt, before the number of remaining attempts
			// is known.
			WrongTimes += 1;
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			tv_lock_set.setText("手势密码错误");
			tv_lock_set.setTextColor(Color.parseColor("#FF508FF7"));
			tv_lock_set.startAnimation(AnimationUtils.loadAnimation(AppApplication.getInstance(), R.anim.shake_x));
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1);
			// Example: in mode 3, after two wrong patterns retry is 5 - 2 = 3; in mode 1 or 2 the
			// third wrong pattern gives 3 - 3 = 0 and the dialog below appears.
			if (3 == gusture_type) {
				MaxWrongTimes = 5;
				retry = MaxWrongTimes - WrongTimes;
			}else {
				MaxWrongTimes = 3;
				retry = MaxWrongTimes - WrongTimes;
			}
			// Both dialogs clear LOCK_KEY and GUSTUREON only when their button is pressed; mode 3
			// then goes to LoginActivity and the other modes go to GustureSetActivity.
			if (0 == retry) {
				if (3 == gusture_type) {
					new AlertDialog(getActivity(), "手势密码已清除", "由于您的错误次数太多,手势密码已清除,请使用账号密码登录!", false, "我知道了", 1, new AlertDialog.OnDialogButtonClickListener() {
						@Override
						public void onDialogButtonClick(int requestCode, boolean isPositive) {
							AppApplication.sp.putString("LOCK_KEY", null);
							AppApplication.sp.putBoolean("GUSTUREON", false);
							toActivity(LoginActivity.createIntent(getActivity()));
							finish();
						}
					}).show();
				} else {
					new AlertDialog(getActivity(), "手势密码已清除", "由于您的错误次数太多,手势密码已清除,请重新设置手势密码!", false, "我知道了", 1, new AlertDialog.OnDialogButtonClickListener() {
						@Override
						public void onDialogButtonClick(int requestCode, boolean isPositive) {
							AppApplication.sp.putString("LOCK_KEY", null);
							AppApplication.sp.putBoolean("GUSTUREON", false);
							toActivity(GustureSetActivity.createIntent(getActivity()));
							finish();
						}
					}).show();
				}
			} else {
				// While attempts remain, the prompt shows the remaining count, and the shake and
				// vibration are played a second time for the same attempt.
				tv_lock_set.setText("密码错误，您还有" + retry + "次机会");
				tv_lock_set.setTextColor(Color.parseColor("#FF508FF7"));
				tv_lock_set.startAnimation(AnimationUtils.loadAnimation(AppApplication.getInstance(), R.anim.shake_x));
				vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1);
			}

		}
	}

	@Override
	public void onPatternCleared() {

	}

	/**
	 * Signs in with the stored credentials; on a 200 code it saves the response's data field as
	 * the token and chains into qryLogInfo, which then dismisses the progress dialog on that path.
	 */
	private void login() {
		showProgressDialog("请稍候");
		HttpRequest.login(username, password, 0, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String json, Exception e) {
				// A null body is treated as a network failure; the exception argument is not
				// inspected.
				if (json == null) {
					dismissProgressDialog();
					showShortToast("网络异常，请稍后重试！");
					return;
				}
				Map map = StringUtil.json2map(json);
				Object code = map.get("code");
				// The code must arrive as the string "200"; any other value, including a missing
				// code, takes the failure branch.
				if ("200".equals(code)) {
					AppApplication.getInstance().isLogin = true;
					AppApplication.sp.putString("token", StringUtil.get(map.get("data")));
					qryLogInfo();
				} else {
					// On failure the response message is shown and LoginActivity starts in a fresh
					// task, which clears this activity along with the rest of the existing task.
					dismissProgressDialog();
					showShortToast(map.get("message").toString());
					Intent intent = LoginActivity.createIntent(getActivity());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

				}
			}
		});
	}

	/**
	 * Both links ask for confirmation, and their button handlers clear the stored pattern and
	 * GUSTUREON before opening LoginActivity and finishing.
	 */
	private void tvClick(){
		tv_froget_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog(getActivity(), "提示", "使用帐号密码登陆后,请到 \"我的-->设置-->安全设置\" 中重新设置手势密码!", false, "我知道了", 1, new AlertDialog.OnDialogButtonClickListener() {
					@Override
					public void onDialogButtonClick(int requestCode, boolean isPositive) {
						AppApplication.sp.putString("LOCK_KEY", null);
						AppApplication.sp.putBoolean("GUSTUREON", false);
						toActivity(LoginActivity.createIntent(getActivity()));
						finish();
					}
				}).show();
			}
		});

		tv_another_user_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog(getActivity(), "提示", "使用其他帐号登陆,将清除当前帐号手势密码!", false, "我知道了", 1, new AlertDialog.OnDialogButtonClickListener() {
					@Override
					public void onDialogButtonClick(int requestCode, boolean isPositive) {
						AppApplication.sp.putString("LOCK_KEY", null);
						AppApplication.sp.putBoolean("GUSTUREON", false);
						toActivity(LoginActivity.createIntent(getActivity()));
						finish();
					}
				}).show();
			}
		});
	}

	/**
	 * 登录接口2
	 */
	private void qryLogInfo() {
		// Second step of the mode 3 login, called only after login has stored the token; it fills
		// the application-wide user fields from the response.
		HttpRequest.qryLogInfo(0, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String json, Exception e) {
				if (json == null) {
					showShortToast("网络异常，请稍后重试！");
					dismissProgressDialog();
					return;
				}
				// From this point the progress dialog is dismissed on both the success and the
				// failure path.
				dismissProgressDialog();
				Map<String, String> map = StringUtil.json2mapString(json);
				String code = map.get("code");
				if ("200".equals(code)) {
					Map<String, Object> data = StringUtil.json2mapNew(map.get("data"));
					AppApplication.getInstance().setUsrOprNm(StringUtil.get(data.get("usrOprNm")));
					AppApplication.getInstance().setUsrOprMbl(StringUtil.get(data.get("usrOprMbl")));
					AppApplication.getInstance().setUsrOprMblTm(StringUtil.get(data.get("usrOprMblTm")));
					AppApplication.getInstance().setUsrNo(StringUtil.get(data.get("usrNo")));
					AppApplication.getInstance().setCerNo(StringUtil.get(data.get("cerNo")));
					AppApplication.getInstance().setAgtAuthStatus(StringUtil.get(data.get("agtAuthStatus")));
					// Bank name and account number are copied only when agtAuthStatus is "1";
					// otherwise the application object keeps whatever values it held before.
					if ("1".equals(StringUtil.get(data.get("agtAuthStatus")))) {// 已认证
						AppApplication.getInstance().setBankNm(StringUtil.get(data.get("bankNm")));
						AppApplication.getInstance().setAccountNo(StringUtil.get(data.get("accountNo")));
					}
					AppApplication.getInstance().setMNGTX101(StringUtil.get(data.get("MNG-TX-101")));
					AppApplication.getInstance().setMNGTX102(StringUtil.get(data.get("MNG-TX-102")));
					AppApplication.getInstance().setMNGTX103(StringUtil.get(data.get("MNG-TX-103")));
					AppApplication.getInstance().setAgtGrade(StringUtil.get(data.get("agtGrade")));
					AppApplication.getInstance().setCurLev(StringUtil.get(data.get("curLev")));
					Intent intent = MainTabActivity.createIntent(getActivity());
					// Starting the main tab screen in a cleared task removes this activity and
					// everything under it from the back stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.bottom_push_in, R.anim.hold);
					enterAnim = exitAnim = R.anim.null_anim;
					finish();
				} else {
					// On a non-200 code only the message is shown, and the user stays on this
					// screen with isLogin already set to true by login.
					showShortToast(map.get("message"));
				}
			}
		});
	}
}
