/*
 * Operation that, when run, calls the player channel's zzA with custom data and fixed values in
 * every other argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzcv extends zzdn {
    final CustomData zza;
    final RemoteMediaPlayer zzb;

    public zzcv(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, CustomData customData) {
        this.zza = customData;
        this.zzb = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        // This call matches the one in zzcu except for the fifth argument: 1 here, -1 there, and 0
        // in zzcx, which also passes an item id.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1L, null, 1, null, null, this.zza);
    }
}
