/*
 * Looks up a list item's child view once by id and caches it in a SparseArray stored as the item
 * view's tag.
 */
package com.lorrotro.ch.book.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView/GridView 的 ViewHolder：子View缓存在 convertView 的 tag 中
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag must be empty or already this SparseArray; any other tag object makes the cast
        // fail.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
