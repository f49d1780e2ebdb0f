// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package y;

import java.util.function.Supplier;

public class ObservableValue {
    public Supplier<Object> value;
}
