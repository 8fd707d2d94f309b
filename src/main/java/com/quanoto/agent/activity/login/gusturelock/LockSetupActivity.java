/*
 * Lets the user draw a new unlock pattern twice and saves it once both drawings match. A small
 * step machine drives the screen: updateView applies the current step, while onPatternDetected and
 * the reset link move between steps. The first pattern of four or more cells is kept in
 * choosePattern and marked on a 3×3 preview grid. A matching second drawing reaches step 4, which
 * writes LOCK_KEY and GUSTUREON and returns to GustureSetActivity. When the FINGERON flag is set,
 * step 4 instead stores an empty pattern and turns GUSTUREON off.
 */
package com.quanoto.agent.activity.login.gusturelock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.quanoto.agent.R;
import com.quanoto.agent.activity.login.gusturelock.LockPatternView.Cell;
import com.quanoto.agent.activity.login.gusturelock.LockPatternView.DisplayMode;
import com.quanoto.agent.activity.mine.user.GustureSetActivity;
import com.quanoto.agent.application.AppApplication;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.base.BaseActivity;
import tft.mpos.library.ui.AlertDialog;

public class LockSetupActivity extends BaseActivity implements LockPatternView.OnPatternListener,View.OnClickListener {

	/**
	 * These are the values held in step; STEP_2 never stays current, because updateView passes
	 * straight on to STEP_3.
	 */
	private static final int STEP_1 = 1; // 开始设置
	private static final int STEP_2 = 2; // 需要二次设置
	private static final int STEP_3 = 3; // 二次设置
	private static final int STEP_4 = 4; // 设置完成

	private LockPatternView lockPatternView;

	private int step;

	/**
	 * Holds the first accepted pattern; null means the first drawing has not been taken yet, which
	 * is how onPatternDetected tells the two drawings apart.
	 */
	private List<Cell> choosePattern;

	private TextView tv_text,tv_resetgesture;

	/**
	 * Preview cells are indexed [row][column] to match Cell.getRow and getColumn; initPreviewViews
	 * replaces this array with the views from the layout.
	 */
	private View[][] mPreviewViews = new View[3][3];

	/**
	 * Read once when the instance is created; in step 4 it decides whether the pattern is saved or
	 * cleared.
	 */
	boolean fingeron = AppApplication.sp.getBoolean("FINGERON",false);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_setup);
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
		return new Intent(context, LockSetupActivity.class);
	}

	@Override
	public void initView() {
		lockPatternView = findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);
		tv_text = findViewById(R.id.tv_text);
		tv_resetgesture = findViewById(R.id.tv_resetgesture);
		tv_resetgesture.setOnClickListener(this);

		initPreviewViews();

		// updateView uses lockPatternView and tv_resetgesture, so the first step is applied only
		// after every view has been found.
		step = STEP_1;
		updateView();
	}

	private void initPreviewViews() {
		mPreviewViews = new View[3][3];
		mPreviewViews[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
        mPreviewViews[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
        mPreviewViews[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);

        mPreviewViews[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
        mPreviewViews[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
        mPreviewViews[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);

        mPreviewViews[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
        mPreviewViews[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
        mPreviewViews[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
	}

	private void updateView() {
		switch (step) {
			case STEP_1:
				tv_resetgesture.setText("手势密码当前仅对本机有效");
				tv_resetgesture.setClickable(false);
				choosePattern = null;
				confirm = false;
				lockPatternView.clearPattern();
				lockPatternView.enableInput();
				break;
			// STEP_2 re-enters updateView as STEP_3, so the preview and the prompt for the second
			// drawing appear right after the first pattern is taken.
			case STEP_2:
				step = STEP_3;
				updateView();
				break;
			case STEP_3://第二次绘制手势
				updatePreviewViews();
				tv_text.setText("再次绘制解锁图案");
				tv_resetgesture.setText("重设手势密码");
				tv_resetgesture.setClickable(true);
				lockPatternView.clearPattern();
				lockPatternView.enableInput();
				break;
			// Reached when the second drawing matches the first; confirm is set just before this,
			// so input is disabled while the result is stored.
			case STEP_4:
				if (confirm) {
					lockPatternView.disableInput();
				} else {
					lockPatternView.setDisplayMode(DisplayMode.Wrong);
		            lockPatternView.enableInput();
				}
				// With FINGERON set, the new pattern is dropped: LOCK_KEY becomes an empty string,
				// GUSTUREON becomes false, and the screen closes without a dialog.
				if(fingeron){
					AppApplication.sp.putString("LOCK_KEY","");//手势密码
					AppApplication.sp.putBoolean("GUSTUREON", false);
					toActivity(GustureSetActivity.createIntent(getActivity()));
					finish();
				}else{
					// patternToString writes choosePattern into the same LOCK_KEY entry that
					// LockActivity reads back with stringToPattern.
					AppApplication.sp.putString("LOCK_KEY", LockPatternView.patternToString(choosePattern));
					AppApplication.sp.putBoolean("GUSTUREON", true);
					new AlertDialog(getActivity(), "设置成功", "设置手势密码成功!", false, "我知道了", 1, new AlertDialog.OnDialogButtonClickListener() {
						@Override
						public void onDialogButtonClick(int requestCode, boolean isPositive) {
							toActivity(GustureSetActivity.createIntent(getActivity()));
							finish();
						}
					}).show();
				}
				break;
		}
	}

	/**
	 * Marks each cell of the first pattern on the preview grid, and does nothing before a first
	 * pattern exists.
	 */
	private void updatePreviewViews() {
		if (choosePattern == null) {
			return;
		}
		for (Cell cell : choosePattern) {
			mPreviewViews[cell.getRow()][cell.getColumn()].setBackgroundResource(R.drawable.gesture_create_grid_selected);
		}
	}

	/**
	 * Clears only the cells of the current choosePattern, so it must run before step 1 sets
	 * choosePattern to null, as onClick does.
	 */
	private void resetPreviewViews() {
		if (choosePattern == null) {
			return;
		}
		for (Cell cell : choosePattern) {
			mPreviewViews[cell.getRow()][cell.getColumn()].setBackgroundResource(R.color.transparent);
		}
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {

	}

	/**
	 * True only between a matching second drawing and the next reset to step 1.
	 */
	private boolean confirm = false;

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// A pattern shorter than four cells is rejected at either drawing, and it changes neither
		// step nor choosePattern.
		if(pattern.size() < 4){
			tv_text.setText("至少连接4个点，请重试");
			tv_text.setTextColor(Color.parseColor("#FF508FF7"));
			tv_text.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_x));
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			return;
		}
		// A copy is kept rather than the list passed in, so the stored first pattern does not
		// depend on that list afterwards.
		if (choosePattern == null) {
			choosePattern = new ArrayList<Cell>(pattern);
			step = STEP_2;
			updateView();
		} else if (choosePattern.equals(pattern)) {
			step = STEP_4;
			confirm = true;
			updateView();
		} else {
			confirm = false;
			tv_text.setText("两次图案不一致");
			tv_text.setTextColor(Color.parseColor("#FF508FF7"));
			tv_text.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_x));
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the reset link is handled: it empties the preview first and then returns to step 1,
		// which forgets the first pattern.
		switch (v.getId()) {
			case	R.id.tv_resetgesture:
				resetPreviewViews();
				step = STEP_1;
				updateView();
				break;
		}
	}
}
