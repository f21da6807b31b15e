/*
 * Stand-in for the ConvenientBanner library (no registry here serves it): makes the holders of
 * the banner pages.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
