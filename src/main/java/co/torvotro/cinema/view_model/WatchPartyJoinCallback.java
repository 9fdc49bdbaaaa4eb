/*
 * Handles a watch party join result: a success flag plus a nullable join response. On success it
 * marks the view model as waiting to resume, then either resolves the episode in a coroutine or
 * signals success with a room code. On failure it posts false with an error message to
 * connectState.
 */
package co.torvotro.cinema.view_model;

import runtime.Unit;

import collections.CollectionUtils;

import androidx.lifecycle.E_2;
import androidx.lifecycle.ViewModelKt;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyErrorDetail;
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyJoinRoomResponse;
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo;
import co.torvotro.cinema.model.networking.WatchPartyManager;

import functions.Function2;

import java.util.List;

import kotlin.Pair;

import coroutines.CoroutineLauncher;

public final class WatchPartyJoinCallback implements Function2 {
    public final WatchPartyViewModel viewModel;
    public WatchPartyJoinCallback(WatchPartyViewModel watchPartyViewModel) {
        this.viewModel = watchPartyViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        String code;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        WatchPartyJoinRoomResponse watchPartyJoinRoomResponse = (WatchPartyJoinRoomResponse) obj2;
        int episodeId = 0;
        WatchPartyViewModel watchPartyViewModel = this.viewModel;
        WatchPartyErrorDetail watchPartyErrorDetail = null;
        if (booleanValue) {
            watchPartyViewModel.isWaitingForResume = true;
            // Loading is flagged only for a room that already existed. A null response counts as a
            // new room.
            boolean alreadyExisted = watchPartyJoinRoomResponse == null ? false : watchPartyJoinRoomResponse.getAlreadyExisted();
            watchPartyViewModel.isLoadingRoom = alreadyExisted;
            WatchPartyRoomInfo room;
            if (watchPartyJoinRoomResponse != null && (room = watchPartyJoinRoomResponse.getRoom()) != null) {
                code = room.getCode();
            } else {
                code = null;
            }
            // The episode id stays 0 when the response or its room is missing, and the check below
            // treats that as unknown.
            if (watchPartyJoinRoomResponse != null && (room = watchPartyJoinRoomResponse.getRoom()) != null) {
                episodeId = room.getEpisodeId();
            }
            // An existing room without an episode needs its episode resolved before success is signalled
            if (alreadyExisted && episodeId <= 0 && code != null && code.length() != 0) {
                // For example, an existing room with a code and episodeId 0 takes this branch,
                // while the same room with episodeId 12 signals success directly.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(watchPartyViewModel), null, new WatchPartyViewModel$resolveResumeEpisodeThenSignalSuccess$1(watchPartyViewModel, code, null), 3);
            } else {
                // With no code in the response, this falls back to WatchPartyManager's current
                // room code, which can still leave null for signalSuccess.
                if (code == null) {
                    WatchPartyRoomInfo value = WatchPartyManager.INSTANCE.getRoomInfo().getValue();
                    if (value != null) {
                        code = value.getCode();
                    } else {
                        code = null;
                    }
                }
                watchPartyViewModel.signalSuccess(code);
            }
        } else {
            E_2 connectState = watchPartyViewModel.connectState;
            Boolean bool = Boolean.FALSE;
            if (watchPartyJoinRoomResponse != null) {
                List<WatchPartyErrorDetail> errors = watchPartyJoinRoomResponse.getErrors();
                if (errors != null) {
                    // Only the first error detail shapes the message. With no response or no error
                    // list, getErrorMessage receives null.
                    watchPartyErrorDetail = (WatchPartyErrorDetail) CollectionUtils.first(errors);
                }
            }
            connectState.setValue(new Pair<>(bool, watchPartyViewModel.getErrorMessage(watchPartyErrorDetail)));
        }
        return Unit.INSTANCE;
    }
}
