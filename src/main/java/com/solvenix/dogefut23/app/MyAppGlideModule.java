package com.solvenix.dogefut23.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

public class MyAppGlideModule extends m2.a_2 {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.a(StorageReference.class, InputStream.class,
                new a3.a_2.a_3());
    }
}
