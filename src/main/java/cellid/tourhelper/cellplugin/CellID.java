/*
 * Builds one delimited string from the GSM cells that Android's telephony service reports.
 * setContext must run first: it stores the context and fetches the telephony manager. Until then,
 * GetCellGroup returns an empty string.
 */
package cellid.tourhelper.cellplugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class CellID {

    private TelephonyManager _telManager;

    private  Context _context;


    // Returns "count|cid;asu|cid;asu|..." for the GSM cells currently seen
    @SuppressLint("MissingPermission")
    public String GetCellGroup() {

        String msg ="";

        // An empty string means no context, denied coarse location, no telephony manager or no cell info.
        if (_context == null) {
            return msg;
        }

        int permission = _context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission == PackageManager.PERMISSION_DENIED){
            Log.d("Premissions","No permissions");
            return msg;
         }
        if (_context!=null && _telManager!=null) {

            StringBuilder msgBuilder = new StringBuilder();

            List<CellInfo> _readings = _telManager.getAllCellInfo();
            // getAllCellInfo may return null, and that case also yields an empty string.
            if (_readings == null) return msg;

            // The count is the size of the whole list, non-GSM cells included. With one GSM cell
            // and one LTE cell, the result is "2|cid;asu|", which holds a single entry.
            msgBuilder.append(_readings.size()).append("|");


            for (CellInfo cell : _readings) {
                if (cell instanceof CellInfoGsm) {
                    msgBuilder.append(((CellInfoGsm) cell).getCellIdentity().getCid()).append(";").append(((CellInfoGsm) cell).getCellSignalStrength().getAsuLevel()).append("|");
                }
            }

            msg = msgBuilder.toString();
        }




        return msg;


    }

    public void setContext(Context c){
        _context =c;
        // A null c throws a NullPointerException here, after _context has already been set to
        // null.
        _telManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
    }

}
