/*
 * Application subclass that keeps a static reference to itself. At process start it initializes
 * the Parse SDK with an application id and client key, then saves the device installation
 * asynchronously.
 */
package com.prineria.gsgazeteler;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class GsGazetelerApplication extends Application {

    private static GsGazetelerApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();
        super.onCreate();
    }

    public static GsGazetelerApplication getInstance(){
        if(instance == null)
            instance = new GsGazetelerApplication();
        return instance;
    }
}
