/*
 * Holds the tag data and the selected positions, and calls the hook set by the attached layout
 * whenever the selection is replaced, so that layout rebuilds its tags.
 */
package com.quanoto.agent.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：每项一个标签控件，setSelectedList 设置选中项
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selectedList = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        // A null list counts as zero items.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Replaces the selection rather than adding to it. Duplicate positions collapse in the set,
     * and out-of-range positions are kept but match no tag.
     */
    public void setSelectedList(int... positions) {
        selectedList.clear();
        for (int position : positions) {
            selectedList.add(position);
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * Returns the live set; TagFlowLayout copies it on each rebuild rather than sharing it.
     */
    Set<Integer> getSelectedList() {
        return selectedList;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
