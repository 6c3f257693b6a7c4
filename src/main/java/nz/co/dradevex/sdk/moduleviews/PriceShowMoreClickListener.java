/*
 * Click listener for a price module's show-more container; it keeps the holder and renderer, and
 * its onClick has an empty body.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class PriceShowMoreClickListener implements View.OnClickListener {

        final PriceViewHolder holder;
        final PriceModuleRenderer renderer;

        PriceShowMoreClickListener(PriceViewHolder holder, PriceModuleRenderer renderer){
            this.holder = holder;
            this.renderer = renderer;
        }

        @Override
        public void onClick(View v){

        }
}
