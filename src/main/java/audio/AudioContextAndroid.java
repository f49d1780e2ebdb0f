/*
 * Holds one immutable set of Android audio settings and compares instances by all six values.
 * toAudioAttributes turns the usage and content type into platform AudioAttributes, while the
 * other four values are only carried along.
 */
package audio;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioAttributes;

import java.util.Objects;

public final class AudioContextAndroid {
    public final boolean isSpeakerphoneOn;
    public final int audioFocus;
    public final int audioMode;
    public final boolean stayAwake;
    public final int contentType;
    public final int usageType;

    /**
     * The parameters run speakerphone, stayAwake, contentType, usageType, audioFocus, audioMode,
     * which differs from the field declaration order, so positional calls must follow this list.
     */
    public AudioContextAndroid(boolean isSpeakerphoneOn, boolean stayAwake, int contentType, int usageType, int audioFocus, int audioMode) {
        this.isSpeakerphoneOn = isSpeakerphoneOn;
        this.stayAwake = stayAwake;
        this.contentType = contentType;
        this.usageType = usageType;
        this.audioFocus = audioFocus;
        this.audioMode = audioMode;
    }

    /**
     * Reads all six fields into a new instance, so the result equals the argument but is a
     * different object; a null argument throws NullPointerException at the first field read.
     */
    public static AudioContextAndroid copy(AudioContextAndroid audioContextAndroid) {
        boolean isSpeakerphoneOn = audioContextAndroid.isSpeakerphoneOn;
        boolean stayAwake = audioContextAndroid.stayAwake;
        int contentType = audioContextAndroid.contentType;
        int usageType = audioContextAndroid.usageType;
        int audioFocus = audioContextAndroid.audioFocus;
        int audioMode = audioContextAndroid.audioMode;
        audioContextAndroid.getClass();
        return new AudioContextAndroid(isSpeakerphoneOn, stayAwake, contentType, usageType, audioFocus, audioMode);
    }

    public final AudioAttributes toAudioAttributes() {
        // Only usageType and contentType reach the builder; the resulting attributes carry nothing
        // about speakerphone, stayAwake, focus or mode.
        AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(this.usageType).setContentType(this.contentType).build();
        // Throws if build returned null instead of passing a null on to the caller.
        Intrinsics.checkNotNullExpressionValue(audioAttributesBuild, "build(...)");
        return audioAttributesBuild;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or foreign argument fails the instanceof test and is unequal.
        if (!(obj instanceof AudioContextAndroid)) {
            return false;
        }
        AudioContextAndroid audioContextAndroid = (AudioContextAndroid) obj;
        return this.isSpeakerphoneOn == audioContextAndroid.isSpeakerphoneOn && this.stayAwake == audioContextAndroid.stayAwake && this.contentType == audioContextAndroid.contentType && this.usageType == audioContextAndroid.usageType && this.audioFocus == audioContextAndroid.audioFocus && this.audioMode == audioContextAndroid.audioMode;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal instances hash alike.
        return Objects.hash(Boolean.valueOf(this.isSpeakerphoneOn), Boolean.valueOf(this.stayAwake), Integer.valueOf(this.contentType), Integer.valueOf(this.usageType), Integer.valueOf(this.audioFocus), Integer.valueOf(this.audioMode));
    }

    @Override
    public final String toString() {
        return "AudioContextAndroid(isSpeakerphoneOn=" + this.isSpeakerphoneOn + ", stayAwake=" + this.stayAwake + ", contentType=" + this.contentType + ", usageType=" + this.usageType + ", audioFocus=" + this.audioFocus + ", audioMode=" + this.audioMode + ')';
    }
}
