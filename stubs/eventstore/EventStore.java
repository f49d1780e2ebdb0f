// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public Clock clock;
    public Config config;

    public interface Clock {
        long getTime();
    }

    public static class Config {
        public long eventCleanupAge;
    }

    public SQLiteDatabase getDatabase() {
        throw new UnsupportedOperationException();
    }

    public static Object tryWithCursor(Cursor cursor, Object callback) {
        throw new UnsupportedOperationException();
    }

    public void recordDropped(int count, metrics.DropReason reason, String transportName) {
    }

    public Object queryAll(Object function) {
        throw new UnsupportedOperationException();
    }
}
