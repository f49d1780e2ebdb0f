// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package o3;

public class c_2 {
}
