/*
 * SwipeRefreshLayout that keeps its own copy of the refresh listener, so autoRefresh can show the
 * spinner and then call that listener itself, which setRefreshing(true) alone does not do.
 */
package tft.mpos.library.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，autoRefresh() 显示刷新状态并随后回调 onRefresh
 */
public class RefreshLayout extends SwipeRefreshLayout {

	/**
	 * Kept in step with the superclass's listener by the override below.
	 */
	private OnRefreshListener listener;

	public RefreshLayout(Context context) {
		super(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnRefreshListener(OnRefreshListener listener) {
		super.setOnRefreshListener(listener);
		this.listener = listener;
	}

	public void autoRefresh() {
		setRefreshing(true);
		// posted: screens call this in initData, before initEvent sets the listener
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		});
	}
}
