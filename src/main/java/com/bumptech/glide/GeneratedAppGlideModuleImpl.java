// The class Glide's annotation processor writes for an app's Glide module, which Glide looks up by
// this name: it registers MyAppGlideModule and has Glide.with hand out the app's GlideRequestManager
// (which GlideHelper.getManager casts to).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.solvenix.dogefut23.app.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.activity.GlideRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * This class only forwards. Every Glide callback below goes to this single module instance,
     * which is created together with this class.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context argument is not used here.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules declared in the manifest is decided by
        // MyAppGlideModule, not by this class.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every request manager through this constructor reference, so each one it
        // hands out is a GlideRequestManager.
        return GlideRequestManager::new;
    }
}
