/*
 * Checks an in-process Stub that returns fixed ids through Stub.asInterface, then checks that
 * MarkTools' boot and update marks are non-empty exactly when its native library loaded.
 */
package deviceid.vendor.asus.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalvira.markproject.MarkTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void idsCrossTheBinderAndMarksFollowTheLibrary() throws Exception {
        Stub service = new Stub() {
            public boolean isSupported() { return true; }
            public String getOaid() { return "oaid"; }
            public String getVaid() { return "vaid"; }
            public String getAaid() { return "aaid"; }
            public String getUdid() { return "udid"; }
            public android.os.IBinder asBinder() { return this; }
        };
        DeviceIdInterface ids = Stub.asInterface(service);
        assertTrue(ids.isSupported());
        // Joining the four ids checks their values and order in one assertion.
        assertEquals("oaid vaid aaid udid", ids.getOaid() + " " + ids.getVaid() + " " + ids.getAaid() + " " + ids.getUdid());

        MarkTools marks = new MarkTools();
        // Comparing with libraryLoaded lets the test pass whether or not the native library is
        // present.
        assertEquals(MarkTools.libraryLoaded, !marks.getBootMark().isEmpty());
        assertEquals(MarkTools.libraryLoaded, !marks.getUpdateMark().isEmpty());
    }
}
