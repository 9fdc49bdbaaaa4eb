/*
 * Operation that first checks the item id against the player and only then sends it to the
 * channel's zzy. If the check fails, the operation ends at once with its own result.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import data.CustomData;

final class zzcy extends zzdn {
    final int zza;
    final CustomData zzb;
    final RemoteMediaPlayer zzc;

    public zzcy(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, CustomData customData) {
        this.zza = itemId;
        this.zzb = customData;
        this.zzc = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer remoteMediaPlayer = this.zzc;
        // When RemoteMediaPlayer.zza returns -1 for this id, the channel is never contacted and
        // the caller gets a zzdm result with status code 0.
        if (RemoteMediaPlayer.zza(remoteMediaPlayer, this.zza) == -1) {
            Status status = new Status(0);
            setResult(new zzdm(this, status));
        } else {
            // The single id is wrapped in a one-element array for zzy.
            RemoteMediaPlayer.zzc(this.zzc).zzy(zzb(), new int[]{this.zza}, this.zzb);
        }
    }
}
