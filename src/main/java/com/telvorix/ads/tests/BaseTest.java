/*
 * Instrumentation test case whose tests run against TestActivity.
 */
package com.telvorix.ads.tests;

import android.test.ActivityInstrumentationTestCase2;

public class BaseTest extends ActivityInstrumentationTestCase2 {

    public BaseTest() {
        super(TestActivity.class);
    }

}
