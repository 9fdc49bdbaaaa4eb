/*
 * Operation that sends custom data alone to the player channel's zzr, along with the value zzb()
 * returns. The channel is looked up from the stored RemoteMediaPlayer each time the operation
 * runs.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzde extends zzdn {
    final CustomData zza;
    final RemoteMediaPlayer zzb;

    public zzde(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, CustomData customData) {
        this.zza = customData;
        this.zzb = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer.zzc(this.zzb).zzr(zzb(), this.zza);
    }
}
