/*
 * Operation that, when run, calls the player channel's zzA with only custom data set and fixed
 * values in every other argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzcu extends zzdn {
    final CustomData zza;
    final RemoteMediaPlayer zzb;

    public zzcu(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, CustomData customData) {
        this.zza = customData;
        this.zzb = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        // The fifth argument, -1, is the only one that differs from the otherwise identical call
        // in zzcv, which passes 1 there.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1L, null, -1, null, null, this.zza);
    }
}
