package cn.zenribex.mkm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsaSmokeTmpTest {
    @Test
    public void openAll() throws Exception {
        String[] names = System.getProperty("msa.screens", "").split(",");
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            if (n.isEmpty()) continue;
            Class<?> c;
            try { c = Class.forName(n); } catch (Throwable t) { out.append("NOCLASS ").append(n).append('\n'); continue; }
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                Robolectric.buildActivity((Class<Activity>) c, i).setup();
                shadowOf(Looper.getMainLooper()).idle();
                out.append("OK ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                out.append("FAIL ").append(n).append(" : ").append(t).append(" <- ").append(r).append('\n');
                StackTraceElement[] st = r.getStackTrace();
                for (int k = 0; k < Math.min(6, st.length); k++) out.append("      at ").append(st[k]).append('\n');
            }
        }
        System.out.println("=====SMOKE=====\n" + out);
    }
}
