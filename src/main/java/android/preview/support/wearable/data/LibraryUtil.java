/*
 * Holds a shared key prefix; its private constructor blocks instantiation.
 */
package android.preview.support.wearable.data;

final class LibraryUtil {
    private LibraryUtil(){
        // do not construct
    }

    static final String KEY_PREFIX = "wear.a.";
}
