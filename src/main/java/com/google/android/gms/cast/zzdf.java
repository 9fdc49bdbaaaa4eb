/*
 * Operation that seeks.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzdf extends zzdn {
    final CustomData zzc;
    final long zza;
    final RemoteMediaPlayer zzd;
    final int zzb;

    public zzdf(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, long position, int resumeState, CustomData customData) {
        this.zza = position;
        this.zzb = resumeState;
        this.zzc = customData;
        this.zzd = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        // The position, resume state and custom data are packed into one MediaSeekOptions and
        // passed to the channel's zzC. The builder receives them unchecked, so any range rules for
        // the position or resume state are left to MediaSeekOptions or the channel.
        RemoteMediaPlayer.zzc(this.zzd).zzC(zzb(), new MediaSeekOptions.Builder().setPosition(this.zza).setResumeState(this.zzb).setCustomData(this.zzc).build());
    }
}
