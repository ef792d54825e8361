// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the project's callers.
package com.bigkoo.convenientbanner.holder;

/** Makes a new page holder (a Holder) for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
