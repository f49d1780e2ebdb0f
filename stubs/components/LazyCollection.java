// Stand-in for a bundled library class; only the members the app calls.
package components;

import java.util.List;

public class LazyCollection {
    public List values;
    public List pending;
}
