// Stand-in for a bundled library class; only the members the app calls.
package collections;

import core.KeyValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
    public static Map of(KeyValuePair... pairs) {
        Map map = new LinkedHashMap();
        for (KeyValuePair pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
