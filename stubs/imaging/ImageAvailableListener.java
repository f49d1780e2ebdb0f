// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package imaging;

public interface ImageAvailableListener {
    void onImageAvailable(ImageSource source);
}
