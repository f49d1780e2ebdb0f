// Stand-in for a bundled recording library class; only the members the app calls.
package files;

public class FileUtils {
    public static void deleteFile(String path) {
    }
}
