// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class I0_2 {
    public B b;
    public java.util.Collection e;

    public static class B {
        public Object j;
    }
}
