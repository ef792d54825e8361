// Stand-in for BRVAH (com.chad.library.adapter.base), written from the project's callers.
package com.chad.library.adapter.base.entity;

/** A row of a multi-type list: its type selects the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
