/*
 * On each content change it reads the music stream volume, turns it into a fraction of the maximum
 * between 0 and 1, and passes that to the listener only when it differs from the last value stored
 * in volumeLevel.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import information.InformationDetailFragment;

import util.SortUtil;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final SortUtil settings;
    public final VolumeListener listener;
    /**
     * Starts at 0, so a first change that reads silence is not reported.
     */
    public float volumeLevel;

    public VolumeObserver(final Handler handler, final Context context, final SortUtil settings, final VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // settings must be non-null, or requireNonNull throws NullPointerException before the
        // level is computed.
        Objects.requireNonNull(this.settings);
        // For example, 7 of 15 gives about 0.467; a zero or negative current or maximum volume
        // gives 0, and min caps the fraction at 1.
        final float volumeLevel = maxVolume <= 0 || currentVolume <= 0
                ? 0
                : Math.min((float) currentVolume / maxVolume, 1);

        // Notify only when the level actually changed
        if (volumeLevel != this.volumeLevel) {
            // The listener is cast to InformationDetailFragment on the next line, so any other
            // VolumeListener fails there with ClassCastException.
            this.volumeLevel = volumeLevel;
            ((InformationDetailFragment) this.listener).onVolumeChanged(volumeLevel);
        }
    }

}
