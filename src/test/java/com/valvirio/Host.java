package com.valvirio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part in the tests: Android (Robolectric) starts things, and binds the store's stand-in. */
final class Host {
    static ActivityController<NativeActivity> controller;

    /** Android starts the launcher activity; background tasks run at once. */
    static NativeActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(NativeActivity.class).setup();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that another thread posts. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("NativeActivity", 0);
    }

    /** Installs the store's billing service stand-in and lets Android bind it. */
    static StoreBillingService bindStore() throws PackageManager.NameNotFoundException {
        Intent bind = new Intent(StoreBillingService.ACTION_BIND).setPackage("com.android.vending");
        ComponentName component = new ComponentName("com.android.vending", StoreBillingService.class.getName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addServiceIfNotPresent(component);
        shadowOf(pm).addIntentFilterForService(component, new IntentFilter(StoreBillingService.ACTION_BIND));
        StoreBillingService store = Robolectric.setupService(StoreBillingService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, component, store.onBind(bind));
        return store;
    }
}
