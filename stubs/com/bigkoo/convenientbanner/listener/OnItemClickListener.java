// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: told the
// position of a tapped banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
