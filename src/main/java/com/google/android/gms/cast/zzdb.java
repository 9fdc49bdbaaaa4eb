/*
 * Operation that loads media. It packs the media info, autoplay flag, start time, active track ids
 * and custom data into one MediaLoadRequestData, then hands it to the player channel's zzp.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import data.CustomData;

final class zzdb extends zzdn {
    final long[] zzd;
    final boolean zzb;
    final CustomData zze;
    final long zzc;
    final MediaInfo zza;
    final RemoteMediaPlayer zzf;

    public zzdb(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, MediaInfo mediaInfo, boolean autoplay, long currentTime, long[] activeTrackIds, CustomData customData) {
        this.zza = mediaInfo;
        this.zzb = autoplay;
        this.zzc = currentTime;
        this.zzd = activeTrackIds;
        this.zze = customData;
        this.zzf = remoteMediaPlayer;
        super(remoteMediaPlayer, googleApiClient);
    }

    @Override // com.google.android.gms.cast.zzdn
    public final void zza(zzx client) {
        RemoteMediaPlayer remoteMediaPlayer = this.zzf;
        // The lock object from RemoteMediaPlayer.zzd is held while the channel is fetched and the
        // request is built and sent. This orders the send against any other code that synchronizes
        // on the same object.
        synchronized (RemoteMediaPlayer.zzd(remoteMediaPlayer)) {
            zzar channel = RemoteMediaPlayer.zzc(remoteMediaPlayer);
            // Every builder field comes straight from the constructor arguments, in the order they
            // were stored.
            channel.zzp(zzb(), new MediaLoadRequestData.Builder().setMediaInfo(this.zza).setAutoplay(this.zzb).setCurrentTime(this.zzc).setActiveTrackIds(this.zzd).setCustomData(this.zze).build());
        }
    }
}
