/*
 * Abstract base activity that other screens extend for shared helpers. These are an optional
 * bottom-edge fling detector fed from dispatchTouchEvent, one reusable progress dialog, intent
 * launching with or without a request code, toasts, and finish transitions taken from enterAnim
 * and exitAnim. Subclasses supply initView, initData and initEvent; nothing here calls them.
 */
package tft.mpos.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import tft.mpos.library.interfaces.OnBottomDragListener;

/**
 * 基础 Activity：initView / initData / initEvent、提示、进度框、跳转和退出动画
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate, so it is null until then.
	 */
	protected BaseActivity context;

	/**
	 * 退出时的进入和退出动画，0 为系统默认
	 */
	protected int enterAnim = 0;
	protected int exitAnim = 0;

	private ProgressDialog progressDialog;
	private OnBottomDragListener onBottomDragListener;
	/**
	 * Created only by the two-argument setContentView; until then touch dispatch is unchanged.
	 */
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	public Activity getActivity() {
		return this;
	}

	/**
	 * 设置布局，并在屏幕底部左右滑动时回调 listener
	 */
	public void setContentView(@LayoutRes int layoutResID, OnBottomDragListener listener) {
		setContentView(layoutResID);
		onBottomDragListener = listener;
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 == null || onBottomDragListener == null) {
					return false;
				}
				float dx = e2.getRawX() - e1.getRawX();
				float dy = e2.getRawY() - e1.getRawY();
				int height = getResources().getDisplayMetrics().heightPixels;
				// Example: a 1920 px screen gives a threshold of 1280, so a fling starting at y
				// 1500 with dx -300 and dy 50 qualifies and reports true, meaning right to left.
				if (e1.getRawY() > height * 2 / 3 && Math.abs(dx) > 2 * Math.abs(dy) && Math.abs(dx) > 100) {
					onBottomDragListener.onDragBottom(dx < 0);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector first; when it consumes a fling, that event is not
		// passed on to the views.
		if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	public <V extends View> V findView(int id) {
		return findViewById(id);
	}

	/**
	 * 标题栏返回键，布局中 android:onClick="onReturnClick"
	 */
	public void onReturnClick(View v) {
		finish();
	}

	public void toActivity(Intent intent) {
		// -1 selects a plain startActivity with no result expected.
		toActivity(intent, -1);
	}

	public void toActivity(Intent intent, int requestCode) {
		if (intent == null) {
			return;
		}
		if (requestCode < 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	public void runUiThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	public void showShortToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(@StringRes int stringResId) {
		showShortToast(getString(stringResId));
	}

	public void showProgressDialog(String message) {
		showProgressDialog(null, message, true);
	}

	public void showProgressDialog(@StringRes int stringResId) {
		showProgressDialog(getString(stringResId));
	}

	public void showProgressDialog(String title, String message, boolean cancelable) {
		// Nothing is shown once the activity is finishing; the one dialog is created lazily and
		// reused, with each call overwriting its title, message and cancelable flag.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// A null title becomes an empty string.
		progressDialog.setTitle(title == null ? "" : title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * @param type 1 为 versionName，其它为 versionCode
	 */
	@SuppressWarnings("deprecation")
	public String getVersion(int type) {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Any lookup failure makes the result an empty string.
			return type == 1 ? info.versionName : String.valueOf(info.versionCode);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 不带动画地退出
	 */
	public void finishNoAnim() {
		// Zeroing both fields also affects any later finish() on this instance; super.finish()
		// bypasses the override below, and the 0, 0 transition turns the animation off.
		enterAnim = exitAnim = 0;
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		super.finish();
		// Resource ids are positive, so only values that have been set replace the default
		// transition.
		if (enterAnim > 0 || exitAnim > 0) {
			overridePendingTransition(enterAnim, exitAnim);
		}
	}

	@Override
	protected void onDestroy() {
		// Closed before teardown so the dialog does not outlive its window.
		dismissProgressDialog();
		super.onDestroy();
	}
}
