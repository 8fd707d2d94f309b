/*
 * Holder whose item view is inflated in the constructor. The adapter calls createView once after
 * creation and bindView for each position; subclasses override both, and the item is kept in data.
 */
package tft.mpos.library.base;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项视图：构造时加载布局，createView 查找控件，bindView 绑定数据
 */
public class BaseView<T> extends RecyclerView.ViewHolder {

	public Activity context;
	public T data;

	protected OnViewClickListener onViewClickListener;

	public BaseView(Activity context, @LayoutRes int layoutResId) {
		// With no parent, the layout root's own layout params are not applied.
		this(context, layoutResId, null);
	}

	public BaseView(Activity context, @LayoutRes int layoutResId, ViewGroup parent) {
		// The parent supplies layout params only; attach is false because RecyclerView adds the
		// view itself.
		super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
		this.context = context;
	}

	public View createView() {
		return itemView;
	}

	public void bindView(T data) {
		this.data = data;
	}

	public <V extends View> V findView(int id) {
		return itemView.findViewById(id);
	}

	public <V extends View> V findViewById(int id) {
		return findView(id);
	}

	public void setOnViewClickListener(OnViewClickListener listener) {
		onViewClickListener = listener;
	}

	public interface OnViewClickListener {
		void onViewClick(BaseView bv, View v);
	}
}
