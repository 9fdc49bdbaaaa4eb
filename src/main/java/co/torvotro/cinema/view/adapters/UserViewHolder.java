/*
 * Profile list holder that binds its root view with DataBindingUtil. On each bind it sets a root
 * click listener built from the ProfilesAdapter with kind 7.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import app.player.ClickDispatcher;
import co.torvotro.cinema.model.data_models.response_models.User;
import app.ui.binding.LinearItemBinding;


public final class UserViewHolder extends ProfileViewHolder {

    public final LinearItemBinding binding2;

    public final ProfilesAdapter listener2;

    public UserViewHolder(ProfilesAdapter listener, View rootView) {
        super(listener, rootView);
        final int flag;
        this.listener2 = listener;
        flag = LinearItemBinding.DEFAULT_FLAG;
        this.binding2 = (LinearItemBinding) DataBindingUtil.bind(rootView);
    }

    @Override
    public final void bind(Object item) {
        // The item must be a User, and any other type throws ClassCastException.
        bindUser((User) item);
    }

    @Override
    public final void bindUser(User user) {
        this.binding2.rootLayout.setOnClickListener(new ClickDispatcher(listener2, 7));
    }

}
