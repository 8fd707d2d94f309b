/*
 * Fragment counterpart of the paged list: it finds the RecyclerView, creates the adapter on the
 * first setList(AdapterCallBack), and accumulates the pages passed to onLoadSucceed. It has no
 * refresh view, scroll trigger or loading flag, so the subclass decides when to ask for more
 * pages.
 */
package tft.mpos.library.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.R;
import tft.mpos.library.interfaces.AdapterCallBack;

/**
 * 列表 Fragment：布局中需要 id 为 rvBaseRecycler 的 RecyclerView。
 * onRefresh() 在主线程调用 getListAsync(0)，子类得到数据后调用 onLoadSucceed(page, list)。
 */
public abstract class BaseRecyclerFragment<T, BV extends BaseView<T>, A extends BaseAdapter<T, BV>> extends BaseFragment {

	protected RecyclerView rvBaseRecycler;
	protected A adapter;
	protected int page;

	private List<T> list = new ArrayList<>();

	@Override
	public void initView() {
		rvBaseRecycler = findView(R.id.rvBaseRecycler);
		// A manager set in XML is kept; otherwise a vertical linear list is used.
		if (rvBaseRecycler.getLayoutManager() == null) {
			rvBaseRecycler.setLayoutManager(new LinearLayoutManager(context));
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
	}

	public abstract void setList(List<T> list);

	public abstract void getListAsync(int page);

	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			// Unlike the activity version, no item click listener is attached.
			rvBaseRecycler.setAdapter(adapter);
		}
		callBack.refreshAdapter();
	}

	public void onRefresh() {
		page = 0;
		getListAsync(page);
	}

	public void onLoadSucceed(int page, List<T> newList) {
		this.page = page;
		// Page 0 or below discards earlier items; later pages append to them.
		if (page <= 0) {
			list = new ArrayList<>();
		}
		if (newList != null) {
			list.addAll(newList);
		}
		setList(list);
	}
}
