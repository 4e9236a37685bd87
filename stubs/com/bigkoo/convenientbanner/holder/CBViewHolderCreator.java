// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: makes one
// Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
