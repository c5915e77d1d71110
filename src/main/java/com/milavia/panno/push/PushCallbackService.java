/*
 * Holds only a string constant used as a logging tag; the class has no methods.
 */
package com.milavia.panno.push;

public class PushCallbackService {

    private static final String LOG_TAG = "PushIntentService";
}
