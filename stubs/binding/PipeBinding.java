// Stand-in for a bundled camera library class; only the members the app calls.
package binding;

import java.util.concurrent.atomic.AtomicReference;

public class PipeBinding {
    public final Object lock = new Object();
    public boolean released;
    public Owner owner;

    public static class Owner {
        public AtomicReference graphRef;
    }
}
