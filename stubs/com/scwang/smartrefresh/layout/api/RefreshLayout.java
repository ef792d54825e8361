// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from the project's callers.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh container, as handed to the refresh listener. */
public interface RefreshLayout {
    /**
     * Only the two finishRefresh calls are declared, out of the library interface's many methods.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed, boolean success);
}
