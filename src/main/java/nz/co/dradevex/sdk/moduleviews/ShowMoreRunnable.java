package nz.co.dradevex.sdk.moduleviews;

class ShowMoreRunnable implements Runnable {

    final ShowMoreClickListener clickListener;

    ShowMoreRunnable(ShowMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The card view is the shared element; its transition name is set in
        // TextModuleRenderer.bindView.
        clickListener.holder.openExpandedView(clickListener.holder.context, clickListener.module, clickListener.holder.cardView);
    }
}
