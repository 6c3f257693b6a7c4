/*
 * Completes the map building load started by a Map click in HomeMenuView. On error it logs and
 * only closes the spinner, leaving building null so the next Map click loads again.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.app.ProgressDialog;
import android.util.Log;

import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceBuildingManager;

class HomeMenuBuildingCallback implements TriceBuildingManager.TriceBuildingCallback {
    final HomeMenuView view;
    final ProgressDialog dialog;

    HomeMenuBuildingCallback(HomeMenuView view, ProgressDialog dialog) {
        this.view=view;

        this.dialog=dialog;
    }

    @Override
    public void onSuccess(TriceBuilding triceBuilding) {
        // Stored before launchMap because launchMap reads view.building for the intent extra.
        // Later clicks reuse it without loading.
        this.view.building=triceBuilding;
        this.dialog.dismiss();
        this.view.launchMap();
    }

    @Override
    public void onError() {
        Log.d(HomeMenuView.TAG, "Trice load BUILDING error");
        this.dialog.dismiss();
    }
}
