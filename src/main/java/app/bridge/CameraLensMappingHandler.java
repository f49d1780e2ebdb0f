/*
 * Answers the "getFlutterCameraMapping" channel call with a list of maps, each giving a camera's
 * "Camera N" name, its facing and its camera2 id. The camera provider arrives as a future whose
 * listener runs on a single-thread executor. That listener builds the list, stores it in
 * cachedResult and posts the reply to the main looper. Later calls answer straight from the cache,
 * and every failure replies with an empty list rather than an error.
 */
package app.bridge;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.lifecycle.ProcessCameraProvider;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import com.taldario.imdiagnostic.MainActivity;

import d3.W0_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

/**
 * 列出每顆相機的 flutterName、鏡頭朝向（front / back）與 camera2 id 的對照表，結果會快取。
 */
public final class CameraLensMappingHandler implements MethodChannel.MethodCallHandler {

    private static final String TAG = "CameraLensMapping";
    /**
     * Null until a build succeeds, then the ArrayList from buildLensMapping; written on the
     * executor thread.
     */
    public Object cachedResult;
    public final MainActivity activity;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the provider wait and the list build off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CameraLensMappingHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"getFlutterCameraMapping".equals(call.method)) {
            result.notImplemented();
            return;
        }

        // The cache is filled only after a successful build. Failures answer an empty list and are
        // retried on the next call.
        if (cachedResult != null) {
            result.success(cachedResult);
            return;
        }

        ListenableFuture future;
        try {
            future = ProcessCameraProvider.getInstance(activity);
        } catch (Exception e) {
            Log.e(TAG, "取得 ProcessCameraProvider 失敗", e);
            // An empty list rather than an error, so the Dart side simply sees no cameras.
            result.success(CollectionsKt.emptyList());
            return;
        }

        future.addListener(() -> {
            ArrayList ps;
            Object provider;
            try {
                provider = future.get();
                // Stored before the reply is posted, so any later call is answered from the cache.
                cachedResult = buildLensMapping((ProcessCameraProvider) provider);
                ps = (ArrayList) cachedResult;
                // Posted to the main looper because Flutter channel results are answered on the
                // platform thread.
                mainHandler.post(() -> result.success(ps));
            } catch (Exception e) {
                Log.e(TAG, "建立相機對照表失敗", e);
                mainHandler.post(() -> result.success(CollectionsKt.emptyList()));
            }
        }, executor);
    }

    public static ArrayList buildLensMapping(ProcessCameraProvider provider) {
        // Each selector is applied to a one-element list, so a non-empty result means that single
        // camera faces that way.
        LinkedHashSet backFilters = new LinkedHashSet<>();
        backFilters.add(new LensFacingCameraFilter(CameraSelector.LENS_FACING_BACK));
        CameraSelector backCameras = new CameraSelector(backFilters);
        LinkedHashSet frontFilters = new LinkedHashSet<>();
        frontFilters.add(new LensFacingCameraFilter(CameraSelector.LENS_FACING_FRONT));
        CameraSelector frontCameras = new CameraSelector(frontFilters);
        ArrayList mapping = new ArrayList<>();
        List cameraInfos = provider.getAvailableCameraInfos();
        // 只有判斷得出朝向的相機才會佔用編號
        int index = 0;
        for (int i = 0; i < cameraInfos.size(); i++) {
            CameraInfo cameraInfo = (CameraInfo) cameraInfos.get(i);
            boolean hasBack;
            try {
                // A filter exception counts as no match, so the camera falls through to the front
                // check and may be skipped.
                hasBack = !backCameras.filter(CollectionsKt.listOf(cameraInfo)).isEmpty();
            } catch (Exception ignored) {
                hasBack = false;
            }

            String lensFacing;
            // Back is tested first, so a camera matching both selectors is reported as back.
            if (hasBack) {
                lensFacing = "back";
            } else {
                boolean hasFront;
                try {
                    hasFront = !frontCameras.filter(CollectionsKt.listOf(cameraInfo)).isEmpty();
                } catch (Exception ignored) {
                    hasFront = false;
                }

                if (!hasFront) {
                    Log.d(TAG, "略過朝向不明的相機（與外掛一致，不佔號碼）");
                    continue;
                }

                lensFacing = "front";
            }

            String camera2IdStr;
            try {
                Camera2CameraInfo camera2CamInfo = (Camera2CameraInfo) W0_2.a(cameraInfo, Reflection.getOrCreateKotlinClass(Camera2CameraInfo.class));
                // A null unwrap is turned into an exception so the catch below handles both
                // failure kinds alike.
                if (camera2CamInfo == null) {
                    throw new IllegalArgumentException("Could not unwrap " + cameraInfo + " as Camera2CameraInfo!");
                }
                camera2IdStr = camera2CamInfo.getCameraId();
            } catch (Exception e) {
                Log.w(TAG, "取 camera2 id 失敗（index=" + index + "）", e);
                // The camera still gets an entry and a number, with camera2Id null.
                camera2IdStr = null;
            }

            Log.d(TAG, "Camera " + index + " (" + lensFacing + ") → camera2 id=" + camera2IdStr);
            mapping.add(MapsKt.mapOf(new Pair[]{new Pair("flutterName", "Camera " + index), new Pair("lensFacing", lensFacing), new Pair("camera2Id", camera2IdStr)}));
            index++;
        }

        Log.d(TAG, "對照表共 " + mapping.size() + " 顆");
        return mapping;
    }
}
