package cn.zenribex.common.drawable;

import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The avatar's circle crop as Glide keys its results in the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class BorderCircleCropTest {

    @Test
    public void cropsOfOtherBordersOrBadgesHaveOtherDiskCacheKeys() throws Exception {
        byte[] white = key(new BorderCircleCrop(Color.WHITE, 4f, null));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.RED, 4f, null))));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.WHITE, 8f, null))));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.WHITE, 4f, new ColorDrawable(Color.BLUE)))));
    }

    private static byte[] key(BorderCircleCrop crop) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        crop.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
