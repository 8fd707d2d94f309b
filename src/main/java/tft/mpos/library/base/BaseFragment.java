/*
 * Abstract base fragment whose view comes from setContentView, called inside the subclass's
 * onCreateView after super, which saves the inflater and container that setContentView needs.
 * Toasts and activity launches go through the host activity, which must be a BaseActivity.
 */
package tft.mpos.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础 Fragment：子类在 onCreateView 中先调用 super，再 setContentView
 */
public abstract class BaseFragment extends Fragment {

	protected BaseActivity context;
	protected LayoutInflater inflater;
	protected ViewGroup container;
	protected View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast fails unless the host extends BaseActivity.
		context = (BaseActivity) getActivity();
		this.inflater = inflater;
		this.container = container;
		// Null unless setContentView has already run.
		return view;
	}

	public void setContentView(@LayoutRes int layoutResID) {
		view = inflater.inflate(layoutResID, container, false);
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	public <V extends View> V findView(int id) {
		// Throws before setContentView has run, since view is still null.
		return view.findViewById(id);
	}

	public <V extends View> V findViewById(int id) {
		return findView(id);
	}

	public void toActivity(Intent intent) {
		context.toActivity(intent);
	}

	public void showShortToast(String string) {
		context.showShortToast(string);
	}

	public void showShortToast(@StringRes int stringResId) {
		context.showShortToast(stringResId);
	}
}
