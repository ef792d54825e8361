// Stand-in for the Baidu ad SDK (com.baidu.a.a): native ad listener.
package com.baidu.a.a;

import java.util.List;

public interface b {

    /** Load failure. */
    void a(g error);

    /** Loaded ads. */
    void a(List<h> ads);
}
