package cn.zenribex.clzg.widget.circleprogress;

/**
 * The callback used to indicate the user is changing the progress level of the progress bar.
 */
public interface OnCircularSeekBarChangeListener {
    /**
     * Notification that the progress level has changed. Clients can use the
     * fromUser parameter to distinguish user-initiated changes from those that
     * occurred programmatically.
     *
     * @param progressBar  The progress bar whose progress has changed
     * @param progress     The current progress level.
     * @param fromUser     True if the progress change was initiated by the user.
     */
    void onProgressChanged(final CircularMusicProgressBar progressBar, final int progress,
                           final boolean fromUser);

    /**
     * Called on a tap on the progress bar.
     */
    void onClick(CircularMusicProgressBar progressbar);

    /**
     * Called on a long press on the progress bar.
     */
    void onLongPress(CircularMusicProgressBar progressbar);
}
