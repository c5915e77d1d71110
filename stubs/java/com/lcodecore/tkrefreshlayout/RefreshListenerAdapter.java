// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): the refresh callback base class.
package com.lcodecore.tkrefreshlayout;

/**
 * Callbacks of a TwinklingRefreshLayout; subclasses override what they need.
 */
public abstract class RefreshListenerAdapter {

    /**
     * Called once when a pull-down is released past the threshold.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
