/*
 * Operation that, when run, calls the player channel's zzA with an item id and custom data.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzcx extends zzdn {
    final int zza;
    final CustomData zzb;
    final RemoteMediaPlayer zzc;

    public zzcx(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, CustomData customData) {
        this.zza = itemId;
        this.zzb = customData;
        this.zzc = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        // Unlike zzcu and zzcv, this call passes 0 as the fifth argument and puts the item id in
        // the seventh slot, not the second.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1L, null, 0, null, this.zza, this.zzb);
    }
}
