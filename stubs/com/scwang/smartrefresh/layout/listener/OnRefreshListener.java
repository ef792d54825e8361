// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the project's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called once per completed pull; the layout stays refreshing until finishRefresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
