/*
 * Handles commands sent to TriceService through its Messenger, switching on the message code and
 * acting on the service's shared client and manager fields. Code 100 stores the sender's reply
 * messenger and scans in foreground mode; 101 clears it, switches to background scanning and
 * stops; 102 stops; and 103 starts the manager and refreshes the remote zone.
 */
package nz.co.dradevex.thebroad.rallaVo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import nz.co.rallavo.zone.RallaVoManager;

class ServiceHandler extends Handler {

    final TriceService service;

    ServiceHandler(TriceService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 100: {
                Log.d(TriceService.TAG, "Registering");
                service.client = message.replyTo;
                service.manager.setBeaconScanMode(RallaVoManager.BeaconScanMode.FOREGROUND);
                break;
            }
            case 101: {
                Log.d(TriceService.TAG, "Unregistering");
                service.client = null;
                service.manager.setBeaconScanMode(RallaVoManager.BeaconScanMode.BACKGROUND);
                service.manager.stop();
                break;
            }
            case 102: {
                Log.d(TriceService.TAG, "Pause");
                service.manager.stop();
                break;
            }
            case 103: {
                Log.d(TriceService.TAG, "Resume");
                // Exceptions from start or refresh are printed and swallowed so they do not escape
                // handleMessage.
                try {
                    service.manager.start();
                    service.manager.refreshRemoteZone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                super.handleMessage(message);
                break;
        }
    }

}
