/*
 * Robolectric tests check the fixed strings from My_plugin and the group string from
 * CellID.GetCellGroup, which reads cell info from the shadowed TelephonyManager. The cellGroup
 * test walks CellID through a required order: no context, a context without location permission,
 * the permission granted, and a null cell list.
 */
package cellid.tourhelper.cellplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    @Test
    public void staticMessage() {
        assertEquals("hello", My_plugin.GetMessage());
    }

    @Test
    public void instanceMessage() {
        assertEquals("hello2", new My_plugin().GetMessage2());
    }

    /**
     * Builds a GSM cell with only its cid and rssi set, so the test can mix cells with different
     * signals.
     */
    private static CellInfo gsm(int cid, int rssi) {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())
                .build();
    }

    @Test
    public void cellGroup() {
        Application app = RuntimeEnvironment.getApplication();
        CellID cellId = new CellID();
        // Before setContext is called, GetCellGroup returns the empty string.
        assertEquals("", cellId.GetCellGroup());
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setAllCellInfo(Arrays.asList(gsm(1, -73), CellInfoLteBuilder.newBuilder().build(), gsm(2, -93)));
        cellId.setContext(app);
        // With a context set but no coarse location permission, the result is still empty.
        assertEquals("", cellId.GetCellGroup());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("3|1;20|2;10|", cellId.GetCellGroup());
        // A null cell list must give the empty string rather than fail.
        shadowOf(tm).setAllCellInfo(null);
        assertEquals("", cellId.GetCellGroup());
    }
}
