/*
 * A dismiss callback that clears the fragment's dialogOpen flag so another sell dialog can be
 * opened.
 */
package app.activity;

class ResetFlagRunnable implements Runnable {
    final SellClickListener clickListener;

    ResetFlagRunnable(SellClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.fragment.dialogOpen = false;
    }
}
