/*
 * Operation that, when run, passes a double volume and custom data to the player channel's zzG,
 * along with the value zzb() returns. The volume is forwarded exactly as given.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzdg extends zzdn {
    final CustomData zzb;
    final RemoteMediaPlayer zzc;
    final double zza;

    public zzdg(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, double volume, CustomData customData) {
        this.zza = volume;
        this.zzb = customData;
        this.zzc = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer.zzc(this.zzc).zzG(zzb(), this.zza, this.zzb);
    }
}
