/*
 * Generic RecyclerView adapter that holds its own copy of the items. It hands holder creation to
 * createView and binding to BaseView.bindView, and turns item-view clicks into
 * AdapterView.OnItemClickListener calls.
 */
package tft.mpos.library.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的基础 Adapter，列表项为 BaseView
 */
public abstract class BaseAdapter<T, BV extends BaseView<T>> extends RecyclerView.Adapter<BV> {

	public Activity context;
	protected List<T> list = new ArrayList<>();
	private AdapterView.OnItemClickListener onItemClickListener;

	public BaseAdapter(Activity context) {
		this.context = context;
	}

	public abstract BV createView(int viewType, ViewGroup parent);

	public void refresh(List<T> list) {
		// Copies the given list, so later changes to the caller's list show only after another
		// refresh; null becomes an empty list.
		this.list = list == null ? new ArrayList<T>() : new ArrayList<>(list);
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items move.
		return position;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public BV onCreateViewHolder(ViewGroup parent, int viewType) {
		final BV bv = createView(viewType, parent);
		// Lets the holder look up its child views once, right after creation.
		bv.createView();
		bv.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, because the holder's position can change after binding;
				// NO_POSITION means the holder is being removed, so the click is ignored.
				int position = bv.getAdapterPosition();
				if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
					// The parent argument is always null.
					onItemClickListener.onItemClick(null, v, position, getItemId(position));
				}
			}
		});
		return bv;
	}

	@Override
	public void onBindViewHolder(BV bv, int position) {
		bv.bindView(getItem(position));
	}
}
