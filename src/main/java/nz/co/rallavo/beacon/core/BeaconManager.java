package nz.co.rallavo.beacon.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import nz.co.rallavo.beacon.utils.Logger;

/** Main class to fetch beacon data. */
public class BeaconManager
{
    static final String TAG = BeaconManager.class.getSimpleName();
    public static final String SDK_TOO_LOW = "Beacon support available only on Android SDK Version 19 or higher.";

    /** Default value for foreground scan period */
    public static final int DEFAULT_FOREGROUND_PERIOD = 1100;
    /** Default value for foreground scan delay */
    public static final int DEFAULT_FOREGROUND_DELAY = 0;
    /** Default value for background scan period */
    public static final int DEFAULT_BACKGROUND_PERIOD = 5000;
    /** Default value for background scan delay */
    public static final int DEFAULT_BACKGROUND_DELAY = 10000;

    /** Beacon scan mode, can be BACKGROUND (for background app) or FOREGROUND (for foreground app) */
    public enum eScanMode
    {
        FOREGROUND,
        BACKGROUND
    }

    /** Regions to be monitored key for bundle, you must supply a list of region when sending a ADD_REGION message */
    public static final String REGION = "region";

    /** Scan delay key for bundle, you must supply a scan delay when sending a SCAN_PARAMETERS message */
    public static final String SCAN_DELAY = "scan_delay";

    /** Scan period key for bundle, you must supply a scan period when sending a SCAN_PARAMETERS message */
    public static final String SCAN_PERIOD = "scan_period";

    /** Scanned beacon list key for bundle */
    public final static String BEACON_DISCOVERED = "beacon_list";

    eScanMode scanMode = eScanMode.FOREGROUND;
    /**
     * Keys come from nextPluginId, which only grows, so an id is never reused after removal.
     * getPluginById looks plugins up by the same key.
     */
    SparseArray<RangingPlugin> plugins = new SparseArray<>();
    /**
     * Set by bind. The connection, disconnect and Bluetooth error paths call it without a null
     * check, so bind must run first.
     */
    BeaconServiceCallback callback;

    Context context;
    BluetoothController bluetoothHelper;
    boolean bound = false;
    Messenger serviceMessenger = null;  //reference to the service if we are bound
    // The client Messenger that receive messages for library user
    private Messenger clientMessenger = new Messenger(new IncomingHandler(this));
    /**
     * Read once, at construction, so it records the Bluetooth state from before this manager
     * touched it. Unbind and disconnect use it to decide whether to switch Bluetooth back off.
     */
    boolean bluetoothOn = BluetoothController.isBluetoothEnabled();
    private ScheduledExecutorService scheduler;
    private int nextPluginId = 0;
    /**
     * This is an instance field and always false at construction, so the guard below always
     * passes.
     */
    private boolean initialized = false;
    /**
     * Set when setScanMode runs before the service is connected; onServiceConnected replays the
     * mode and then clears it.
     */
    boolean scanModePending = false;
    /**
     * Gates stopScan. It is set as soon as a start request is sent, whether or not the service was
     * already scanning, and cleared when the stop is sent.
     */
    boolean scanning = false;
    int foregroundPeriod = DEFAULT_FOREGROUND_PERIOD;
    int foregroundDelay = DEFAULT_FOREGROUND_DELAY;
    int backgroundPeriod = DEFAULT_BACKGROUND_PERIOD;
    int backgroundDelay = DEFAULT_BACKGROUND_DELAY;

    private StateAdapter scanCallback = new StateAdapter()
    {
        @Override
        public final void onOn()
        {
            // Every outcome unregisters the helper, pairing the register call made in startScan.
            bluetoothHelper.unregister();
            scanning = true;

            Bundle scanParameters = new Bundle();
            // This chooses period and delay the same way as startScan; keep the two switches in
            // step.
            switch (scanMode)
            {
                case FOREGROUND:
                {
                    scanParameters.putInt(SCAN_PERIOD, foregroundPeriod);
                    scanParameters.putInt(SCAN_DELAY, foregroundDelay);
                    break;
                }
                case BACKGROUND:
                {
                    scanParameters.putInt(SCAN_PERIOD, backgroundPeriod);
                    scanParameters.putInt(SCAN_DELAY, backgroundDelay);
                    break;
                }

                default:
                {
                    scanParameters.putInt(SCAN_PERIOD, foregroundPeriod);
                    scanParameters.putInt(SCAN_DELAY,foregroundDelay);
                    break;

                }
            }

            // Ask the service to start scanning
            sendMessage(104, scanParameters);
        }

        @Override
        public final void onOff()
        {
            bluetoothHelper.unregister();
        }

        @Override
        public final void onError()
        {
            callback.onBeaconServiceError();
            bluetoothHelper.unregister();
            Logger.error("Error occurred while turning Bluetooth on, please reboot your phone");
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service)
        {
            serviceMessenger = new Messenger(service);
            Logger.debug();
            // bound has to be true before sendMessage, which drops messages while unbound.
            bound = true;
            // REGISTER puts clientMessenger on the service's client list, so discoveries are
            // routed to IncomingHandler.
            sendMessage(BeaconService.REGISTER, null);
            callback.onBeaconServiceConnected();
            // Replays a mode that was chosen before the connection existed.
            if (scanModePending)
            {
                new StringBuilder("Scan mode set to ").append(scanMode);
                Logger.debug();
                if (scanMode == eScanMode.FOREGROUND)
                    sendScanParameters(foregroundPeriod, foregroundDelay);
                else
                    sendScanParameters(backgroundPeriod, backgroundDelay);
                scanModePending = false;
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name)
        {
            Logger.debug();
            // The system calls this when the service is lost, not on unbind.
            bound = false;
            callback.onBeaconServiceDisconnected();
            serviceMessenger = null;
            // Turns Bluetooth back off only if it was off when this manager was constructed.
            if (!bluetoothOn)
            {
                bluetoothHelper.setBluetoothEnabled(false, null);
                Logger.debug();
            }
        }

    };

    /**
     * Public constructor.
     * @param context a context
     */

    public BeaconManager(Context context)
    {
        if (!initialized)
        {
            this.context = context;
            bluetoothHelper = new BluetoothController(this.context);
            // This single-thread scheduler is shared by every plugin started through startPlugin.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            initialized = true;
        }
    }



    /**
     * Binds the BeaconService.
     * Will throw a NullPointerException if BeaconServiceCallback is null.
     */
    public void bind(BeaconServiceCallback callback)
    {
        //Throw an exception here if Bluetooth is not supported
        if (!isBleSupported()) throw new RuntimeException(SDK_TOO_LOW);

        // This check comes after the SDK check, so an unsupported device throws the
        // RuntimeException even when the callback is null.
        if (callback == null) throw new NullPointerException("BeaconServiceCallback is required.");

        this.callback = callback;
        // When already bound, the new callback replaces the old one and is told about the
        // connection straight away, with no second bind.
        if (bound)
        {
            this.callback.onBeaconServiceConnected();
        }
        else
        {
            Logger.debug();
            Intent startServiceIntent = new Intent(this.context, BeaconService.class);
            // The service is both started and bound. It returns START_NOT_STICKY, so the system
            // does not recreate it after it is killed.
            context.startService(startServiceIntent);
            boolean result = context.bindService(startServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // A failed bind is only logged. bound stays false, so startScan and startPlugin keep
            // throwing.
            if (!result) Logger.error();
        }
    }

    /** Unbinds the BeaconService. */
    public void unbind()
    {
        if (bound)
        {
            // Unregister this client from the Service
            Bundle bluetoothBundle = new Bundle();
            // Tells the service whether Bluetooth was on when this manager was built. The service
            // turns Bluetooth off once its last client leaves and this flag is false.
            bluetoothBundle.putBoolean("bluetooth_state", bluetoothOn);
            // This must go out before unbindService below clears bound and serviceMessenger,
            // because sendMessage drops anything sent while unbound.
            sendMessage(BeaconService.UNREGISTER, bluetoothBundle);

            Logger.debug();
            if (bound)
            {
                context.unbindService(serviceConnection);
                // unbindService does not trigger onServiceDisconnected, so the state reset and the
                // callback happen here instead.
                bound = false;
                callback.onBeaconServiceDisconnected();
                serviceMessenger = null;
            }

            // remove all the plugin from the manager
            for (int i = plugins.size() - 1; i >= 0; i--)
            {
                int key = plugins.keyAt(i);
                removePlugin(plugins.get(key));
            }
        }
    }

    /** Whether or not the device supports BLE. */
    public static boolean isBleSupported()
    {
        // API level 18 is the first Android level with Bluetooth LE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Starts the ble scan, turning Bluetooth on first if it is off.
     */
    public void startScan() throws Exception
    {
        if(!bound)
            throw new Exception("Beacon service not started, please call bind before starting ble scan");

        // If Bluetooth is off, need to enable it first
        if (!bluetoothOn)
        {
            // Registers before enabling Bluetooth so that the state change reaches scanCallback.
            bluetoothHelper.register();
            bluetoothHelper.setBluetoothEnabled(true, scanCallback);
        }
        else
        {
            // Set before the request is sent. The service ignores a start while it is already
            // scanning.
            scanning = true;
            // If Bluetooth already on, we can start the scan right away
            Bundle scanParameters = new Bundle();
        switch (scanMode)
        {
            case FOREGROUND:
            {
                scanParameters.putInt(SCAN_PERIOD, foregroundPeriod);
                scanParameters.putInt(SCAN_DELAY,foregroundDelay);
                break;
            }

            case BACKGROUND:
            {
                scanParameters.putInt(SCAN_PERIOD, backgroundPeriod);
                scanParameters.putInt(SCAN_DELAY,backgroundDelay);
                break;
            }

            default:
            {
                scanParameters.putInt(SCAN_PERIOD, foregroundPeriod);
                scanParameters.putInt(SCAN_DELAY,foregroundDelay);
                break;
            }
        }

        // Ask the service to start scanning
        sendMessage(104, scanParameters);
        }
    }

    /** Stops the ble scan, make sure to stop all plugins before calling stopScan. */
    public void stopScan()
    {
        // Ask the service to stop scanning
        if (scanning) {
            sendMessage(105, null);
            scanning = false;
        }
    }

    /** Add a plugin to the Beacon Manager.
     * @param plugin The plugin you want to add to the manager.
     * @param initializePlugin Whether or not you want to call initialize on the plugin.
     * @param start Whether or not you want to start the plugin once added.
     * @throws Exception if the plugin fails to initialize, or start is set before the service is bound.
     */
    public void addPlugin(RangingPlugin plugin, boolean initializePlugin, boolean start) throws Exception
    {
        try
        {
            // SparseArray.indexOfValue compares with ==, so only this same instance counts as
            // already added.
            int plugin_idx = plugins.indexOfValue(plugin);

            if (plugin_idx != -1)
            {
                new StringBuilder().append(plugin.getClass().getSimpleName())
                        .append(" already added, please remove it before.");
                Logger.warn();
                return;
            }

            // startPlugin calls initialize again, so with start set, initialize runs twice.
            if (initializePlugin) plugin.initialize();

            int idx = nextPluginId;
            plugins.put(idx, plugin);

            new StringBuilder().append(plugin.getClass().getName()).append(" added.");
            Logger.debug();
            // The id advances only after a successful put. An exception thrown by initialize skips
            // the whole add.
            nextPluginId++;

            // startPlugin throws while unbound and the exception is passed on to the caller. A
            // plugin added before bind stays added but not started.
            if (start) startPlugin(plugin);
        }
        catch (IllegalArgumentException ie)
        {
            Log.e(TAG, ie.getMessage());
            throw ie;
        }
        catch (Exception e)
        {
            // Passed on, so the caller knows the plugin was not started.
            throw e;
        }
    }

    /**
     * Removes a plugin from the manager.
     *
     * @param plugin The plugin to remove.
     */
    public void removePlugin(RangingPlugin plugin)
    {
        int plugin_idx = plugins.indexOfValue(plugin);
        if (plugin_idx >= 0)
        {
            // The plugin is stopped first so its regions are withdrawn from the service before the
            // entry goes.
            if(plugin.isRunning())
                stopPlugin(plugin);

            plugins.removeAt(plugin_idx);
            new StringBuilder().append(plugin.getClass().getName()).append(" removed!");
            Logger.debug();
        }
    }

    /**
     * Stops a plugin that is currently running.
     *
     * @param plugin The plugin to stop.
     */
    public void stopPlugin(RangingPlugin plugin)
    {
        if (plugin.isRunning())
        {
            new StringBuilder().append(plugin.getClass().getName()).append(" stopped.");
            Logger.debug();
            plugin.stop();

            // Remove regions from the BeaconService that we're no longer operating on.
            List<Region> regions = plugin.getRegions();
            Bundle regionsBundle = new Bundle();
            regionsBundle.putParcelableArrayList(REGION, new ArrayList<>(regions));
            // Code 104 starts scanning in ServiceHandler, 105 stops it and 103 removes regions.
            // Removal is keyed by region identifier only, so a region another running plugin also
            // uses is removed for that plugin too.
            sendMessage(103, regionsBundle);
        }
    }

    /**
     * Starts a plugin. You must call addPlugin before calling this.
     * @param plugin The plugin you wish to start.
     */
    public void startPlugin(RangingPlugin plugin) throws Exception
    {
        if (!bound)
            throw new Exception("BeaconService not connected, " + plugin.getClass().getSimpleName() + " will not run until the service starts.");
        // Only a warning: the plugin is still started and its regions sent.
        if(!scanning)
        {
            new StringBuilder("BLE scan not started, ").append(plugin.getClass().getSimpleName())
                    .append(" will not run until the scan starts.");
            Logger.warn();
        }
        try
        {
            if (plugins.indexOfValue(plugin) < 0)
                throw new Exception("Plugin not found, you must call addPlugin before starting one");

            // initialize runs on every start, even when addPlugin already ran it.
            plugin.initialize();
            new StringBuilder().append(plugin.getClass().getSimpleName()).append(" initialized.");
            Logger.debug();
            // start returns false when the plugin is already running. Its regions are still resent
            // below.
            if (plugin.start(scheduler))
            {
                new StringBuilder().append(plugin.getClass().getSimpleName()).append(" started.");
                Logger.debug();
            }
            else
            {
                new StringBuilder().append(plugin.getClass().getSimpleName()).append(" already running!");
                Logger.warn();
            }

            // This must follow start: updatePluginRegion sends nothing unless plugin.isRunning()
            // is true.
            updatePluginRegion(plugin);
        }
        catch (IllegalArgumentException ie)
        {
            ie.getMessage();
            Logger.error();
            throw ie;
        }
    }

    /**
     * Sets the scanning mode, to be set to foreground mode when the application is in the foreground, and in background mode when the
     * application is in the background(screen turned off also counts here). Default is foreground mode.
     */
    public void setScanMode(eScanMode scanMode)
    {
        // Stored even while unbound, so the next startScan uses it.
        this.scanMode = scanMode;

        if (bound)
        {
            new StringBuilder("Scan mode set to ").append(scanMode);
            Logger.debug();
            if (this.scanMode == eScanMode.FOREGROUND)
                sendScanParameters(foregroundPeriod, foregroundDelay);
            else
                sendScanParameters(backgroundPeriod, backgroundDelay);
        }
        else
            scanModePending = true;
    }

    /** Gets the current scan mode (foreground or background), default is foreground */
    public eScanMode getScanMode()
    {
        return this.scanMode;
    }

    /**
     * Sets the scan period and delay used in foreground mode. Default is: 1100 ms for the period and 0 ms for the delay.
     *
     * @param period The new scan period in ms.
     * @param delay The new delay in ms.
     */
    public void setForegroundScanPeriod(int period, int delay)
    {
        // Stored for later starts and mode changes, and also sent at once when bound in foreground
        // mode.
        foregroundPeriod = period;
        foregroundDelay = delay;
        if (scanMode == eScanMode.FOREGROUND)
            sendScanParameters(period, delay);
    }

    /**
     * Sets the scan period and delay, which will be used when the app goes into background. Default is: 5000 ms for the period and 10000 ms for the delay.
     *
     * @param period The new scan period in ms.
     * @param delay The new delay in ms.
     */
    public void setBackgroundScanPeriod(int period, int delay)
    {
        backgroundPeriod = period;
        backgroundDelay = delay;
        if (scanMode == eScanMode.BACKGROUND)
            sendScanParameters(period, delay);
    }

    /** Returns the plugin paired with the given Id. */
    public RangingPlugin getPluginById(int id)
    {
        // Returns null for an unknown or removed id.
        return this.plugins.get(id);
    }

    public boolean isBound()
    {
        return this.bound;
    }

    public boolean isScanning()
    {
        return this.scanning;
    }

    /** Update the plugin region. */
    public void updatePluginRegion(RangingPlugin plugin)
    {
        if (!bound)
        {
            Logger.warn();
            return;
        }

        if (!plugin.isRunning())
        {
            new StringBuilder("Plugin ").append(plugin.getClass().getSimpleName())
                    .append(" isn't running, failed to update regions. Regions will be updated when startPlugin will be called.");
            Logger.warn();
            return;
        }

        // Set the region for the ranging plugin
        Bundle regionBundle = new Bundle();
        regionBundle.putParcelableArrayList(REGION, new ArrayList<>(plugin.getRegions()));
        // The service skips identifiers it already holds, so sending the same regions again adds
        // nothing.
        sendMessage(BeaconService.ADD_REGION, regionBundle);
    }

    private void sendMessage(int messageType, Bundle data)
    {
        // When unbound the message is dropped without any error.
        if (bound && serviceMessenger != null)
        {
            try
            {
                // arg1 and arg2 are unused; the service reads only what and the bundle.
                Message message = Message.obtain(null, messageType, 0, 0);
                message.replyTo = clientMessenger; // Used for callback
                if (data != null)
                    message.setData(data);

                serviceMessenger.send(message);
            }
            catch (RemoteException e)
            {
                Arrays.toString(e.getStackTrace());
                Logger.error();
            }
        }
    }

    private void sendScanParameters(int period, int delay)
    {
        Bundle scanParameters = new Bundle();
        // Both keys are required; ServiceHandler reads missing ints as 0.
        scanParameters.putInt(SCAN_DELAY, delay);
        scanParameters.putInt(SCAN_PERIOD, period);
        sendMessage(BeaconService.SCAN_PARAMETERS, scanParameters);
    }

}
