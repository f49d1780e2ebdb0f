// Stand-in for Flutter's fragment activity (the host program): onCreate builds the engine and calls
// configureFlutterEngine(engine), as the real host does. This stand-in holds no Flutter fragment, so
// flutterFragment and the tag lookup find none.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends Activity {
    /** Looks fragments up by tag. */
    public static final class FragmentManager {
        public FlutterFragment findFragmentByTag(String tag) {
            return null;
        }
    }

    public FlutterFragment flutterFragment;
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager();
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
