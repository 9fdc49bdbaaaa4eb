/*
 * Operation that, when run, sends an array of item ids, an int position and custom data to the
 * channel that RemoteMediaPlayer.zzc returns for the stored player, through its zzz method. It
 * also passes along the value zzb() returns.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzct extends zzdn {
    final int[] zza;
    final CustomData zzc;
    final int zzb;
    final RemoteMediaPlayer zzd;

    public zzct(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int[] itemIds, int position, CustomData customData) {
        this.zza = itemIds;
        this.zzb = position;
        this.zzc = customData;
        this.zzd = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        // All three stored values are handed over unchanged, so the item ids array is the same
        // object the caller gave the constructor.
        RemoteMediaPlayer.zzc(this.zzd).zzz(zzb(), this.zza, this.zzb, this.zzc);
    }
}
