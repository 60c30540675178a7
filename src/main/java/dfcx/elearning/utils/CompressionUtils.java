package dfcx.elearning.utils;

/**
 * Image compression helper. HideImageActivity only declares a field of this type; nothing is
 * called on it.
 */
public class CompressionUtils {
}
