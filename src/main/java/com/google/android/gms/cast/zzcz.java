/*
 * Operation that validates an item id against the player, then asks the channel's zzA to act on
 * that item at a given long position with custom data.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import data.CustomData;

final class zzcz extends zzdn {
    final int zza;
    final long zzb;
    final CustomData zzc;
    final RemoteMediaPlayer zzd;

    public zzcz(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, long position, CustomData customData) {
        this.zza = itemId;
        this.zzb = position;
        this.zzc = customData;
        this.zzd = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer remoteMediaPlayer = this.zzd;
        // A -1 from RemoteMediaPlayer.zza ends the operation here with a zzdm result carrying
        // status code 0, so zzA is not called.
        if (RemoteMediaPlayer.zza(remoteMediaPlayer, this.zza) == -1) {
            Status status = new Status(0);
            setResult(new zzdm(this, status));
        } else {
            // In this zzA call the item id goes in the second slot and the position in the third,
            // where zzcu and zzcv pass 0 and -1L.
            RemoteMediaPlayer.zzc(this.zzd).zzA(zzb(), this.zza, this.zzb, null, 0, null, null, this.zzc);
        }
    }
}
