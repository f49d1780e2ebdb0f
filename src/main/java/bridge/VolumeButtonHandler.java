/*
 * Gathers several roles that share two untyped fields: a boolean flag and a holder object whose
 * concrete type depends on which method is used. As a method-channel handler it records whether
 * listening is on. create, hasUsableCamera and validateCameras treat the holder as the X_2 built
 * from two lens flags, cancel treats it as a CancellationSignal, dispatch as a Handler, and
 * onKeyEventHandled as a callback state object. The flag means a virtual device, a once-only
 * marker, a running-dispatch marker or the listening state, depending on the method, so each
 * method that casts the holder needs an instance set up for that role.
 */
package bridge;

import O.U_2;
import O.W_2;
import O.X_2;

import androidx.camera.core.CameraSelector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.CollectionsKt;

public final class VolumeButtonHandler implements MethodChannel.MethodCallHandler {
    /**
     * Set by create for virtual devices, by cancel and onKeyEventHandled on their first call, by
     * dispatch while a resource runs, and by startListening and stopListening.
     */
    public boolean active;
    /**
     * Each method that reads this casts it to its own expected type, and nothing here checks that
     * type first.
     */
    public Object holder;

    public static VolumeButtonHandler create(Context context, CameraSelector cameraSelector) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        VolumeButtonHandler cameraChannelHandler = new VolumeButtonHandler();
        boolean frontUsable = false;
        // On API 34 and above a context with a non-zero device id counts as virtual, which makes
        // hasUsableCamera return false and validateCameras skip its checks.
        cameraChannelHandler.active = Build.VERSION.SDK_INT >= 34 && context.getDeviceId() != 0;
        PackageManager packageManager = context.getPackageManager();
        // A null selector leaves both lenses eligible; otherwise lens facing 1 allows only the
        // back flag and 0 only the front flag, each also needing the matching system camera
        // feature.
        Integer lensFacing = cameraSelector != null ? cameraSelector.getLensFacing() : null;
        boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.camera");
        boolean hasSystemFeature2 = packageManager.hasSystemFeature("android.hardware.camera.front");
        boolean backUsable = hasSystemFeature && (lensFacing == null || lensFacing.intValue() == 1);
        if (hasSystemFeature2 && (lensFacing == null || lensFacing.intValue() == 0)) {
            frontUsable = true;
        }
        cameraChannelHandler.holder = new X_2(backUsable, frontUsable);
        return cameraChannelHandler;
    }

    /**
     * Returns false only for IllegalArgumentException. Any other exception from select propagates.
     */
    public static boolean isSelectorUsable(Set set, CameraSelector cameraSelector) {
        try {
            // The set is copied into a new LinkedHashSet before selection, so select never works
            // on the caller's collection.
            cameraSelector.select(new LinkedHashSet(set));
            return true;
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    /**
     * Only the first call cancels, and later calls return at once. The signal is read under the
     * lock but cancelled outside it, and waiters on this object are notified afterwards even when
     * cancel throws, so waiting threads wake in both cases.
     */
    public void cancel() {
        CancellationSignal cancellationSignal;
        synchronized (this) {
            if (this.active) {
                return;
            }
            this.active = true;
            cancellationSignal = (CancellationSignal) this.holder;
        }
        if (cancellationSignal != null) {
            try {
                cancellationSignal.cancel();
            } catch (Throwable e) {
                synchronized (this) {
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Returns true when, for a lens enabled in create, a default selector matches the full set but
     * stops matching once the elements tied to the second set are removed; for example, if the
     * only back camera is removed, back matches before but not after, giving true. Virtual
     * devices, and instances with neither lens enabled, return false.
     */
    public boolean hasUsableCamera(LinkedHashSet linkedHashSet, Set set) {
        X_2 cameraLensFlags = (X_2) this.holder;
        if (!this.active) {
            boolean backEnabled = cameraLensFlags.a;
            boolean frontEnabled = cameraLensFlags.b;
            if (backEnabled || frontEnabled) {
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
                boolean isSelectorUsable = isSelectorUsable(linkedHashSet, cameraSelector);
                CameraSelector cameraSelector2 = CameraSelector.DEFAULT_FRONT_CAMERA;
                Intrinsics.checkNotNullExpressionValue(cameraSelector2, "DEFAULT_FRONT_CAMERA");
                boolean isSelectorUsable2 = isSelectorUsable(linkedHashSet, cameraSelector2);
                // Values from each element of the second set form an exclusion set, and elements
                // of the first set whose m().k() value is in it are dropped before selection runs
                // a second time.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    arrayList.add(((I.t_2) it.next()).a());
                }
                Set excludedIds = CollectionsKt.toSet(arrayList);
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = linkedHashSet.iterator();
                while (it2.hasNext()) {
                    Object obj = it2.next();
                    if (!excludedIds.contains(((O.I_2) obj).m().k())) {
                        arrayList2.add(obj);
                    }
                }
                Set remaining = CollectionsKt.toSet(arrayList2);
                CameraSelector cameraSelector3 = CameraSelector.DEFAULT_BACK_CAMERA;
                Intrinsics.checkNotNullExpressionValue(cameraSelector3, "DEFAULT_BACK_CAMERA");
                boolean isSelectorUsable3 = isSelectorUsable(remaining, cameraSelector3);
                CameraSelector cameraSelector4 = CameraSelector.DEFAULT_FRONT_CAMERA;
                Intrinsics.checkNotNullExpressionValue(cameraSelector4, "DEFAULT_FRONT_CAMERA");
                boolean isSelectorUsable4 = isSelectorUsable(remaining, cameraSelector4);
                // True if either lens passes its own test: usable before removal, not usable
                // after, and enabled; otherwise false.
                if (!(isSelectorUsable && !isSelectorUsable3 && backEnabled) && (!isSelectorUsable2 || isSelectorUsable4 || !frontEnabled)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each instance accepts exactly one call and throws on a second. The call decrements j and ORs
     * in isHandled, and when j reaches zero with no handler claiming the event, the stored
     * KeyEvent is passed to y on h. If several instances hold the same state object with j = 2 and
     * both report false, the second call forwards the event.
     */
    public void onKeyEventHandled(boolean isHandled) {
        if (!this.active) {
            this.active = true;
            M2.o_2 callbackState = (M2.o_2) this.holder;
            int remaining = callbackState.j - 1;
            callbackState.j = remaining;
            boolean anyHandled = isHandled | callbackState.i_2;
            callbackState.i_2 = anyHandled;
            if (remaining == 0 && !anyHandled) {
                ((A0.b_2) callbackState.h).y((KeyEvent) callbackState.k);
                return;
            }
            return;
        }
        throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
    }

    /**
     * Runs e() inline unless a dispatch is already running on this instance or the caller asks to
     * post, in which case message 1 carrying the resource goes to the Handler in holder, so a
     * nested call never runs e() re-entrantly. Being synchronized, a call from another thread
     * waits instead of posting. If e() throws, the flag stays set and later calls post.
     */
    public synchronized void dispatch(K1.E_2 resource, boolean postInstead) {
        if (this.active || postInstead) {
            ((Handler) this.holder).obtainMessage(1, resource).sendToTarget();
            return;
        }
        this.active = true;
        resource.e();
        this.active = false;
    }

    /**
     * Virtual devices skip validation. Otherwise each lens enabled in create must be selectable
     * from the repository's cameras; both lenses are checked even after a back failure, each
     * failure is logged, and the first one is wrapped in W_2 together with the camera count.
     */
    public void validateCameras(U_2 cameraRepository) throws W_2 {
        X_2 cameraLensFlags = (X_2) this.holder;
        Intrinsics.checkNotNullParameter(cameraRepository, "cameraRepository");
        if (this.active) {
            c3.X_2.a("CameraValidator", "Virtual device with " + cameraRepository.c().size() + " cameras. Skipping validation.");
            return;
        }
        c3.X_2.a("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE);
        RuntimeException runtimeException = null;
        if (cameraLensFlags.a) {
            try {
                Intrinsics.checkNotNull(CameraSelector.DEFAULT_BACK_CAMERA.select(cameraRepository.c()));
            } catch (RuntimeException backException) {
                runtimeException = backException;
                c3.X_2.g("CameraValidator", "Camera LENS_FACING_BACK verification failed", backException);
            }
        }
        if (cameraLensFlags.b) {
            try {
                Intrinsics.checkNotNull(CameraSelector.DEFAULT_FRONT_CAMERA.select(cameraRepository.c()));
            } catch (RuntimeException frontException) {
                c3.X_2.g("CameraValidator", "Camera LENS_FACING_FRONT verification failed", frontException);
                if (runtimeException == null) {
                    runtimeException = frontException;
                }
            }
        }
        if (runtimeException != null) {
            throw new W_2(cameraRepository.c().size(), runtimeException);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result methodResult) {
        // Matching hashCode first and then confirming with equals picks among three method names;
        // a null method or a hash match with a different name falls through to notImplemented.
        // startListening and stopListening only set the flag and reply true, and nothing else
        // happens here.
        Intrinsics.checkNotNullParameter(methodCall, "call");
        String str = methodCall.method;
        if (str != null) {
            switch (str.hashCode()) {
                case -1573057927:
                    if (str.equals("startListening")) {
                        this.active = true;
                        methodResult.success(Boolean.TRUE);
                        return;
                    }
                    break;
                case -40295759:
                    if (str.equals("isListening")) {
                        methodResult.success(Boolean.valueOf(this.active));
                        return;
                    }
                    break;
                case 1064557273:
                    if (str.equals("stopListening")) {
                        this.active = false;
                        methodResult.success(Boolean.TRUE);
                        return;
                    }
                    break;
            }
        }
        methodResult.notImplemented();
    }
}
