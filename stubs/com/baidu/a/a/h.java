// Stand-in for the Baidu ad SDK (com.baidu.a.a): one native ad (never produced by the stand-in).
package com.baidu.a.a;

public interface h {
}
