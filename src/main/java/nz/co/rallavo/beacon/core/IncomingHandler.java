/*
 * Handles replies from BeaconService that arrive on the manager's client messenger. Discovered
 * ranging regions are passed to every plugin the manager holds, and message 404 from onCycleError
 * shows a toast. The manager is held weakly, so a message still queued does not keep it reachable.
 */
package nz.co.rallavo.beacon.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class IncomingHandler extends Handler
{
    private WeakReference<BeaconManager> managerRef;

    public IncomingHandler(BeaconManager manager)
    {
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        final BeaconManager manager = managerRef.get();
        // A message still queued when the manager is gone has no one to tell.
        if (manager == null)
            return;
        switch (msg.what)
        {
            case BeaconService.BEACON_DISCOVERED_MSG:
                // The class loader must be set before the bundle is read, so that the parcelled
                // RangingRegion and Beacon objects can be unmarshalled.
                msg.getData().setClassLoader(Beacon.class.getClassLoader());
                // Retrieves the ranging regions and updates the plugins.
                Bundle bundle = msg.getData();
                if (bundle != null)
                {
                    ArrayList<RangingRegion> rangingRegions = bundle.getParcelableArrayList(BeaconManager.BEACON_DISCOVERED);
                    if (rangingRegions != null)
                    {
                        // We got the ranging regions update the plugins
                        for (int i = 0; i < manager.plugins.size(); i++)
                        {
                            // Plugins are keyed by the id they were given when added. keyAt walks
                            // the keys that are actually present, even after removals leave gaps.
                            int key = manager.plugins.keyAt(i);
                            manager.plugins.get(key).update(rangingRegions);
                        }
                    }
                }
                break;
            case 404:
                try
                {
                    Toast.makeText(manager.context, "Error occurred while turning Bluetooth on, please restart your phone.", Toast.LENGTH_LONG).show();
                }
                catch (Exception e)
                { /* Do nothing */ }
            default:
                super.handleMessage(msg);
        }
    }
}
