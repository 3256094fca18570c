package jp.co.draratia.prm.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound

/**
 * MediaActionSound (sound 0 is the shutter click) that stays quiet while the ringer is in silent
 * or vibrate mode.
 */
class MediaActionSoundExtension {
    private val sound = MediaActionSound()

    fun load(soundName: Int) {
        sound.load(soundName)
    }

    fun play(soundName: Int, context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            sound.play(soundName)
        }
    }

    fun release() {
        sound.release()
    }
}
