/*
 * Operation that, when run, passes a boolean mute flag and custom data to the player channel's
 * zzF, along with the value zzb() returns. The flag is forwarded as given.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzdh extends zzdn {
    final CustomData zzb;
    final boolean zza;
    final RemoteMediaPlayer zzc;

    public zzdh(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, boolean mute, CustomData customData) {
        this.zza = mute;
        this.zzb = customData;
        this.zzc = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer.zzc(this.zzc).zzF(zzb(), this.zza, this.zzb);
    }
}
