package nz.co.rallavo.beacon.core;

import java.util.Timer;
import java.util.TimerTask;

import nz.co.rallavo.beacon.utils.Logger;

/**
 * Alternates per tick: one tick starts a scan, the next stops it, reports onCycleDone and
 * reschedules.
 */
final class ScanTask extends TimerTask {

    private ScanCycle owner;

    ScanTask(ScanCycle owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (owner.cycleComplete) {
                owner.cycleComplete = false;
                if ( owner.stopScanning() ) {
                    owner.callback.onCycleDone();
                }

                owner.timer.cancel();

                // A cancelled Timer cannot schedule again, so a new one starts the next cycle
                // after delayMillis. The field is never null meanwhile, as stop() may cancel it
                // from another thread.
                owner.timer = new Timer();
                owner.timer.schedule(new ScanTask(owner), owner.delayMillis, owner.periodMillis);
            }
            else if( !owner.startScanning() ) {
                Logger.error();
                owner.stop();
            }
            else {
                owner.cycleComplete = true;
            }
        }
        catch (Exception e) {
            Logger.error();
        }
    }
}
