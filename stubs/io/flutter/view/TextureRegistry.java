// Stand-in for Flutter's TextureRegistry (not served by any registry); only the members the app calls.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Object callback);

        void setSize(int width, int height);

        Surface getSurface();
    }
}
