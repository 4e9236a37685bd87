/*
 * Checks two avatar pieces: BorderCircleCrop, whose disk cache key must change with each of its
 * three settings, and BorderedRoundedAvatarDrawable, drawn onto a real bitmap. key hashes a crop's
 * cache key bytes so that two keys can be compared as arrays.
 */
package cn.zenribex.common.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The avatar's circle crop as Glide keys its results in the disk cache, and the bordered round avatar as it draws. */
@RunWith(RobolectricTestRunner.class)
public class BorderCircleCropTest {

    /**
     * Border colour, border width and the badge drawable must each change the key; a shared key
     * would let Glide serve one crop's cached result for another.
     */
    @Test
    public void cropsOfOtherBordersOrBadgesHaveOtherDiskCacheKeys() throws Exception {
        byte[] white = key(new BorderCircleCrop(Color.WHITE, 4f, null));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.RED, 4f, null))));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.WHITE, 8f, null))));
        assertFalse(Arrays.equals(white, key(new BorderCircleCrop(Color.WHITE, 4f, new ColorDrawable(Color.BLUE)))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBorderedAvatarShowsItsImageInsideTheRing() {
        // Native graphics mode draws real pixels; a 50 px red image is scaled into 100 px bounds,
        // and the centre pixel (50,50), inside the ring, must come out red.
        Bitmap image = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        BorderedRoundedAvatarDrawable avatar = new BorderedRoundedAvatarDrawable(RuntimeEnvironment.getApplication().getResources(), image);
        avatar.setBounds(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }

    /**
     * SHA-256 over whatever updateDiskCacheKey feeds in; equal inputs give equal 32-byte results.
     */
    private static byte[] key(BorderCircleCrop crop) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        crop.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
