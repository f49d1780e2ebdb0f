// Stand-in for Flutter's engine: c is its Dart executor.
package S4;

public final class c_2 {
    public final T4.b_2 c = new T4.b_2();
}
