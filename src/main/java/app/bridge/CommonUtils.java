package app.bridge;

/** Small string helpers shared by the handlers. */
public final class CommonUtils {
    private CommonUtils() {}

    /** Joins three strings in order. */
    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
