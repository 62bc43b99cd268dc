/*
 * Writes a string, an int and a Parcelable Point to a named single-process KvStore, opens the same
 * name a second time, and checks that the values read back and that remove drops a key. initialize
 * runs before createNamed. A second instance with the same name must see the writes made through
 * the first.
 */
package com.ralvidex.guohao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {
    @Test
    public void keepsWhatIsPut() {
        KvStore.Companion.initialize(RuntimeEnvironment.getApplication());
        KvStore.Companion.createNamed("test", KvStore.SINGLE_PROCESS_MODE)
                .putString("name", "x").putInt("n", 3).putParcelable("p", new Point(1, 2));

        KvStore store = KvStore.Companion.createNamed("test", KvStore.SINGLE_PROCESS_MODE);
        assertEquals("x", store.getString("name", null));
        assertEquals(3, store.getInt("n", 0));
        assertEquals(new Point(1, 2), store.getParcelable("p", Point.class));
        store.remove("name");
        assertFalse(store.contains("name"));
    }
}
