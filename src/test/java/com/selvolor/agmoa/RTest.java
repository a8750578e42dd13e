/*
 * Checks that each id constant in the R classes appears in aapt's resource table: it packages the
 * manifest and res into target/app.apk, dumps that table, then looks for each field's hex id with
 * its package, type and name.
 */
package com.selvolor.agmoa;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    String run(String cmd) throws Exception {
        Process p = new ProcessBuilder(cmd.split(" ")).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // A nonzero exit fails the test, with the merged output as its message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void tableHoldsEveryId() throws Exception {
        run("aapt p -f -M AndroidManifest.xml -S res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk");
        // Dots become underscores so names and the package prefix match R field names.
        String table = run("aapt d resources target/app.apk").replace('.', '_');
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class})
            for (Field f : type.getFields())
                assertTrue(f.getName(), table.contains(String.format("0x%08x com_selvolor_agmoa:%s/%s:", f.getInt(null), type.getSimpleName(), f.getName())));
    }
}
