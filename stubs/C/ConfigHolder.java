// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package C;

import java.util.function.Supplier;

public class ConfigHolder {
    public Supplier<Object> value;
}
