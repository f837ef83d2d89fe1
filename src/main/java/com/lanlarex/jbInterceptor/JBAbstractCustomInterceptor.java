package com.lanlarex.jbInterceptor;

import android.content.Context;

/**
 * Hook for URIs that have no native route (web addresses): JBInterceptor asks customInterceptor
 * first and, unless the caller only wants native pages, afterInterceptor next. Either returns true
 * when it handled the URI. The defaults handle nothing.
 */
public abstract class JBAbstractCustomInterceptor {

    public boolean customInterceptor(Context context, String uri, boolean showAction) {
        return false;
    }

    public boolean afterInterceptor(Context context, String uri, boolean showAction) {
        return false;
    }
}
