/*
 * Hosts three bottom tabs (home, college and mine) in one container. switchStatus resets every tab
 * icon and label to unselected and hides every fragment made so far. It then highlights the chosen
 * tab and either adds its fragment on first use or shows the kept one, all in one transaction.
 * Fragments are never replaced, so each keeps its state while hidden. onAttachFragment picks up
 * fragments the FragmentManager restores after recreation, and the back key exits only on a second
 * press within two seconds.
 */
package com.quanoto.agent.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.agent.R;

import tft.mpos.library.base.BaseActivity;

public class MainTabActivity extends BaseActivity implements View.OnClickListener {


	private HomeFragment homeFragment;
	private CollegeFragment collegeFragment;
	private MineFragment mineFragment;
	private FragmentManager fm;
	private ImageView ivBottomTabTab0;
	private TextView tvBottomTabTab0;
	private ImageView ivBottomTabTab1;
	private TextView tvBottomTabTab1;
	private ImageView ivBottomTabTab2;
	private TextView tvBottomTabTab2;

	/**
	 * Indexes for switchStatus; any other value hides every fragment and highlights no tab.
	 */
	private final int HOME_FRAGMENT = 1;
	private final int COLLEGE_FRAGMENT = 2;
	private final int MINE_FRAGMENT = 3;

	public static Intent createIntent(Context context) {
		return new Intent(context, MainTabActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_activity);
		// initData must come first, because initView ends with switchStatus, which needs fm.
		initData();
		initView();
		initEvent();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void initView() {
		exitAnim = R.anim.bottom_push_out;
		ivBottomTabTab0 = findViewById(R.id.ivBottomTabTab0);
		tvBottomTabTab0 = findViewById(R.id.tvBottomTabTab0);
		ivBottomTabTab1 = findViewById(R.id.ivBottomTabTab1);
		tvBottomTabTab1 = findViewById(R.id.tvBottomTabTab1);
		ivBottomTabTab2 = findViewById(R.id.ivBottomTabTab2);
		tvBottomTabTab2 = findViewById(R.id.tvBottomTabTab2);
		// Home is the tab selected at start.
		switchStatus(HOME_FRAGMENT);
	}

	@Override
	public void initData() {
		fm = getSupportFragmentManager();
	}

	@Override
	public void initEvent() {
		findViewById(R.id.llBottomTabTab0).setOnClickListener(this);
		findViewById(R.id.llBottomTabTab1).setOnClickListener(this);
		findViewById(R.id.llBottomTabTab2).setOnClickListener(this);
	}

	/**
	 * Time of the last back press that showed the exit hint. It is zero at start, so the first
	 * press always shows the hint.
	 */
	private long firstTime;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			long secondTime = System.currentTimeMillis();
			// Example: the hint shows at t = 10000. A press at 11500 falls within 2000 ms and
			// exits, while a press at 12500 shows the hint again and becomes the new firstTime.
			if (secondTime - firstTime > 2000) {
				showShortToast("再按一次退出");
				firstTime = secondTime;// 更新firstTime
				return true;
			} else {
				// moveTaskToBack sends the task behind the others, then System.exit ends the whole
				// process.
				moveTaskToBack(false);
				System.exit(0);
				return true;
			}
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		clearSelection();
		switch (v.getId()) {
		case R.id.llBottomTabTab0:
			switchStatus(HOME_FRAGMENT);
			break;
		case R.id.llBottomTabTab1:
			switchStatus(COLLEGE_FRAGMENT);
			break;
		case R.id.llBottomTabTab2:
			switchStatus(MINE_FRAGMENT);
			break;
		default:
			break;
		}
	}

	/**
	 * 清除状态
	 */
	private void clearSelection() {
		ivBottomTabTab0.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_home_unselect));
		ivBottomTabTab1.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_college_unselect));
		ivBottomTabTab2.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_mine_unselected));
		tvBottomTabTab0.setTextColor(getResources().getColor(R.color.gray_9));
		tvBottomTabTab1.setTextColor(getResources().getColor(R.color.gray_9));
		tvBottomTabTab2.setTextColor(getResources().getColor(R.color.gray_9));
	}

	private void switchStatus(int index) {
		clearSelection();
		// Hiding plus the add or show go into one transaction, so the switch is applied as a
		// single step on commit.
		FragmentTransaction transaction = fm.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case HOME_FRAGMENT:
			ivBottomTabTab0.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_home_select));
			tvBottomTabTab0.setTextColor(getResources().getColor(R.color.button_red_press));
			if (homeFragment == null) {
				// A new HomeFragment, owned by these main tabs only.
				homeFragment = HomeFragment.newInstance();
				// The first selection adds the fragment; later selections only show it, so its
				// view and data stay alive while it is hidden.
				transaction.add(R.id.flMainTabFragmentContainer, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case COLLEGE_FRAGMENT:
			ivBottomTabTab1.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_college_select));
			tvBottomTabTab1.setTextColor(getResources().getColor(R.color.button_red_press));
			if (collegeFragment == null) {
				collegeFragment = CollegeFragment.createInstance();
				transaction.add(R.id.flMainTabFragmentContainer, collegeFragment);
			}else{
				transaction.show(collegeFragment);
			}
			break;
		case MINE_FRAGMENT:
			ivBottomTabTab2.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_mine_selected));
			tvBottomTabTab2.setTextColor(getResources().getColor(R.color.button_red_press));
			if (mineFragment == null) {
				mineFragment = MineFragment.createInstance();
				transaction.add(R.id.flMainTabFragmentContainer, mineFragment);
			} else {
				transaction.show(mineFragment);
			}
			break;
		default:
			break;
		}

		transaction.commit();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// 当activity重繪时直接取得
		if (homeFragment == null && fragment instanceof HomeFragment) {
			homeFragment = (HomeFragment) fragment;
		}
		if (collegeFragment == null && fragment instanceof CollegeFragment) {
			collegeFragment = (CollegeFragment) fragment;
		}
		if (mineFragment == null && fragment instanceof MineFragment) {
			mineFragment = (MineFragment) fragment;
		}
	}

	/**
	 * 隐藏所有Fragment,避免Fragment混乱
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (collegeFragment != null) {
			transaction.hide(collegeFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
	}
}
