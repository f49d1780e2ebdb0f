/*
 * Stands in for the context's bindService: binding a component listed in SILENT reports success
 * but never reaches the ServiceConnection, and every other intent uses Robolectric's normal
 * binding.
 */
package com.taldario.imdiagnostic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashSet;
import java.util.Set;

/** The device's services: one declared silent binds but never connects, as when its process hangs. */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DeviceServices extends ShadowContextImpl {
    static final Set<ComponentName> SILENT = new HashSet<>();

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // For a silent component super is never called, so no connected callback ever arrives for
        // it.
        return SILENT.contains(service.getComponent()) || super.bindService(service, conn, flags);
    }
}
