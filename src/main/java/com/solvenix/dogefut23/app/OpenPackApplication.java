/*
 * Holds the app-wide AppContainer, created lazily on first request, and a pendingLaunch flag that
 * other screens read and write. onCreate tries a reflective class load and ignores any failure,
 * then runs the platform setup and AppInitializer.
 */
package com.solvenix.dogefut23.app;

import android.app.Application;
import android.content.Context;

import app.activity.AppContainer;

import startup.AppInitializer;

import text2.StringDecoder;

public class OpenPackApplication extends Application {
    /**
     * Starts true; SplashActivity overwrites it from its launch checks before opening the main
     * screen.
     */
    private boolean pendingLaunch = true;
    private volatile AppContainer appComponent;

    /**
     * Double-checked locking: volatile makes the assignment visible to the unlocked read, and the
     * second null check inside the lock stops two threads from each creating a container.
     */
    public AppContainer getAppComponent() {
        if(appComponent == null) {
            synchronized (this) {
                 if(appComponent == null) {
                     appComponent = new AppContainer();
                     appComponent.init(getBaseContext());
                 }
            }
        }
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public boolean isPendingLaunch() {
        return pendingLaunch;
    }

    public void setPendingLaunch(boolean pendingLaunch) {
        this.pendingLaunch = pendingLaunch;
    }

    @Override
    public void onCreate() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}));
        } catch (Throwable x) {}
        super.onCreate();
        AppInitializer.init(this);
    }
}
