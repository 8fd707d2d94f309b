/*
 * Builds one clickable view per adapter item and keeps its own copy of the selected positions,
 * taken from the adapter on every rebuild. A rebuild happens when the adapter is set and on each
 * later setSelectedList call. Clicks change only this local set and the views' selected state,
 * never the adapter's set. A click reports the new selection to OnSelectListener only when it
 * changed, then always calls OnTagClickListener, whose return value is ignored.
 */
package com.quanoto.agent.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选标签流式布局：点击标签选中它 (取消其它)，isCancelChecked(false) 时再点已选中的标签不会取消
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private boolean cancelChecked = true;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registered before the first build, so later setSelectedList calls on the adapter rebuild
        // this layout.
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    /**
     * @param cancelChecked 能否点击取消已选中的标签
     */
    public void isCancelChecked(boolean cancelChecked) {
        this.cancelChecked = cancelChecked;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // A rebuild replaces all views and reloads the adapter's selection, so any selection made
        // by clicks is discarded.
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getSelectedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            // position is a final copy of i so the lambda captures that tag's own index.
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    private void onTagClick(View tag, int position) {
        boolean changed = true;
        // Example with cancelChecked false: clicking already-selected tag 2 keeps the selection at
        // {2} and fires no OnSelectListener, but OnTagClickListener is still called.
        if (selected.contains(position)) {
            if (cancelChecked) {
                selected.remove(position);
                tag.setSelected(false);
            } else {
                changed = false;
            }
        } else {
            // Clicking an unselected tag leaves only that tag selected, even if setSelectedList
            // had seeded several.
            selected.clear();
            selected.add(position);
            // Child index i equals adapter position because changeAdapter adds one view per item
            // in order.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
        }
        if (changed && onSelectListener != null) {
            // The listener gets a copy, so changing it cannot alter the layout's own selection.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
