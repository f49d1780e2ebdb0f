// Stand-in for a bundled recording library class; only the members the app calls.
package flags;

public class BooleanFlag {
    public boolean value;
}
