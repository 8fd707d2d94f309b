/*
 * Paged list screen: a pull-to-refresh asks for page 0, and scrolling past the last item asks for
 * page + 1. Each answer comes back through onHttpResponse carrying the page number in the request
 * code. Results are parsed, then merged on the UI thread into a running list that goes to the
 * subclass's setList. isLoading and hasMore gate the scroll trigger.
 */
package tft.mpos.library.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import tft.mpos.library.R;
import tft.mpos.library.interfaces.AdapterCallBack;
import tft.mpos.library.interfaces.OnHttpResponseListener;
import tft.mpos.library.ui.RefreshLayout;

/**
 * 分页加载的 HTTP 列表 Activity：下拉刷新加载第 0 页，滑到底部加载下一页。
 * 布局中需要 id 为 srlBaseHttpRecycler 的 RefreshLayout 和其中 id 为 rvBaseRecycler 的 RecyclerView。
 * 子类在 getListAsync(page) 中请求，得到数据后调用 onHttpResponse(-page, JSON, null)。
 */
public abstract class BaseHttpRecyclerActivity<T, BV extends BaseView<T>, A extends BaseAdapter<T, BV>> extends BaseActivity
		implements OnHttpResponseListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	public static final int PAGE_SIZE = 10;

	protected RefreshLayout srlBaseHttpRecycler;
	protected RecyclerView rvBaseRecycler;
	protected A adapter;
	protected int page;

	private List<T> list = new ArrayList<>();
	private boolean isLoading;
	/**
	 * Cleared when a page comes back null or empty, which stops further scroll loading until a
	 * refresh answers with data.
	 */
	private boolean hasMore = true;

	@Override
	public void initView() {
		srlBaseHttpRecycler = findView(R.id.srlBaseHttpRecycler);
		rvBaseRecycler = findView(R.id.rvBaseRecycler);
		// Keeps a manager set in XML; otherwise defaults to a vertical linear list.
		if (rvBaseRecycler.getLayoutManager() == null) {
			rvBaseRecycler.setLayoutManager(new LinearLayoutManager(this));
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		srlBaseHttpRecycler.setOnRefreshListener(this);
		rvBaseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only a downward scroll that reaches the bottom loads more, and only when no
				// request is in flight.
				if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
					loadData(page + 1);
				}
			}
		});
	}

	public abstract void setList(List<T> list);

	public abstract void getListAsync(int page);

	public abstract List<T> parseArray(String json);

	/**
	 * 第一次调用时创建 Adapter，之后只刷新
	 */
	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			adapter.setOnItemClickListener(this);
			rvBaseRecycler.setAdapter(adapter);
		}
		callBack.refreshAdapter();
	}

	@Override
	public void onRefresh() {
		loadData(0);
	}

	private void loadData(int page) {
		// Set before the request so scrolling cannot fire a second request for the same page.
		isLoading = true;
		this.page = page;
		getListAsync(page);
	}

	/**
	 * @param requestCode -page
	 */
	@Override
	public void onHttpResponse(int requestCode, String resultJson, Exception e) {
		// Undoes the sign: page 2 arrives as -2, and page 0 as 0.
		final int page = -requestCode;
		// Parsing happens on the calling thread; a null body yields a null list.
		final List<T> newList = resultJson == null ? null : parseArray(resultJson);
		runUiThread(new Runnable() {
			@Override
			public void run() {
				onLoadSucceed(page, newList);
			}
		});
	}

	private void onLoadSucceed(int page, List<T> newList) {
		srlBaseHttpRecycler.setRefreshing(false);
		isLoading = false;
		this.page = page;
		// Any null or empty result counts as the end of the data.
		hasMore = newList != null && !newList.isEmpty();
		// Page 0 starts a fresh list; later pages append to it.
		if (page <= 0) {
			list = new ArrayList<>();
		}
		if (newList != null) {
			list.addAll(newList);
		}
		// The whole accumulated list is passed each time, not just the new page.
		setList(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
