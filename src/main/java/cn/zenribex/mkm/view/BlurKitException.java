package cn.zenribex.mkm.view;

/**
 * BlurKit specific implementation of {@link Exception}.
 */
@SuppressWarnings("WeakerAccess")
public class BlurKitException extends Exception {

    public BlurKitException(String message) {
        super(message);
    }
}
