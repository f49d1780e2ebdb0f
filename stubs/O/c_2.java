// Stand-in for a bundled camera library internal camera info type (merged name).
package O;

public interface c_2 {
}
