/*
 * Keeps the running Application in a static Context, set in onCreate, so code without a Context of
 * its own can reach storage.
 */
package com.pelnovan.gambit;

import android.app.Application;
import android.content.Context;

public class GambitApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
