/*
 * Looks up forty-three views of a NestedScrollView form by id. Thirty-five of them go, in one
 * fixed order, to SettingsBinding, and the other eight are only cast. It then clears the root's
 * tag, registers itself on the root and runs one binding pass. The binding holds no variables and
 * observes no fields, so the form's views are driven only through the inherited fields. Each slot
 * from 0 to 43 is read exactly once, either as a super argument, a local cast or the root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding extends SettingsBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slot numbers 1 to 43 are each given to one id; slot 0 is left for the root
        // NestedScrollView, which the constructor casts and clears.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.action_1, 1);
        VIEW_IDS.put(R.id.auth_action_1, 2);
        VIEW_IDS.put(R.id.auth_menu_content, 3);
        VIEW_IDS.put(R.id.auth_action_2, 4);
        VIEW_IDS.put(R.id.connected_device, 5);
        VIEW_IDS.put(R.id.menu_action_2, 6);
        VIEW_IDS.put(R.id.connectivity_torrent_server_value, 7);
        VIEW_IDS.put(R.id.connectivity_torrent_server_label, 8);
        VIEW_IDS.put(R.id.connectivity_torrent_server_port_value, 9);
        VIEW_IDS.put(R.id.action_2, 10);
        VIEW_IDS.put(R.id.connectivity_vpn_address_value, 11);
        VIEW_IDS.put(R.id.navigation_content, 12);
        VIEW_IDS.put(R.id.connectivity_torrent_port_range_value, 13);
        VIEW_IDS.put(R.id.auth_action_3, 14);
        VIEW_IDS.put(R.id.navigation_apps_label, 15);
        VIEW_IDS.put(R.id.navigation_apps, 16);
        VIEW_IDS.put(R.id.menu_action_1, 17);
        VIEW_IDS.put(R.id.header, 18);
        VIEW_IDS.put(R.id.connectivity_torrent_user_agent_value, 19);
        VIEW_IDS.put(R.id.cancel, 20);
        VIEW_IDS.put(R.id.notifications_title, 21);
        VIEW_IDS.put(R.id.connectivity_bt_dht_label, 22);
        VIEW_IDS.put(R.id.torrent_search_api_key, 23);
        VIEW_IDS.put(R.id.torrent_search_preference_filter, 24);
        VIEW_IDS.put(R.id.connectivity_torrent_peer_port_automatic_label, 25);
        VIEW_IDS.put(R.id.auth_action_4, 26);
        VIEW_IDS.put(R.id.navigation_title, 27);
        VIEW_IDS.put(R.id.connectivity_torrent_user_agent_label, 28);
        VIEW_IDS.put(R.id.play_next_divider, 29);
        VIEW_IDS.put(R.id.auth_portrait_layout, 30);
        VIEW_IDS.put(R.id.connectivity_vpn_protocol_label, 31);
        VIEW_IDS.put(R.id.connectivity_vpn_timeout_label, 32);
        VIEW_IDS.put(R.id.connectivity_vpn_address_label, 33);
        VIEW_IDS.put(R.id.torrent_search_api_key_label, 34);
        VIEW_IDS.put(R.id.connectivity_torrent_server_port_label, 35);
        VIEW_IDS.put(R.id.torrent_search_preference_filter_label, 36);
        VIEW_IDS.put(R.id.notifications_label, 37);
        VIEW_IDS.put(R.id.database_backup_value, 38);
        VIEW_IDS.put(R.id.connectivity_vpn_protocol_value, 39);
        VIEW_IDS.put(R.id.database_reset_icon, 40);
        VIEW_IDS.put(R.id.network_value, 41);
        VIEW_IDS.put(R.id.notifications_icon, 42);
        VIEW_IDS.put(R.id.database_reset_value, 43);
    }

    public SettingsFormBinding(View root) {
        // 44 slots: forty-three ids plus the root at slot 0.
        this(root, mapBindings(null, root, 44, null, VIEW_IDS));
    }

    private SettingsFormBinding(View root, Object[] bindings) {
        // Each argument is the view at the slot its id maps to. For example, the first argument is
        // bindings[14], the auth_action_3 view, the second is bindings[28], the
        // connectivity_torrent_user_agent_label view cast to MaterialButtonToggleGroup, and the
        // third is bindings[32], the connectivity_vpn_timeout_label view cast to LinearLayout. The
        // order must match the superclass parameters, because many arguments share a type and a
        // swap would compile.
        super(
            root,
            (MaterialButton) bindings[14],
            (MaterialButtonToggleGroup) bindings[28],
            (LinearLayout) bindings[32],
            (MaterialButton) bindings[16],
            (MaterialAutoCompleteTextView) bindings[27],
            (TextView) bindings[13],
            (MaterialAutoCompleteTextView) bindings[23],
            (Slider) bindings[39],
            (TextView) bindings[38],
            (Slider) bindings[41],
            (TextView) bindings[40],
            (ImageView) bindings[2],
            (MaterialButton) bindings[18],
            (LinearLayout) bindings[35],
            (MaterialButton) bindings[19],
            (TextView) bindings[17],
            (ConstraintLayout) bindings[15],
            (Slider) bindings[34],
            (TextView) bindings[33],
            (MaterialButton) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[24],
            (SwitchMaterial) bindings[21],
            (RecyclerView) bindings[12],
            (LinearLayout) bindings[11],
            (TextView) bindings[8],
            (TextView) bindings[9],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (Slider) bindings[25],
            (LinearLayout) bindings[20],
            (Slider) bindings[43],
            (TextView) bindings[42],
            (Slider) bindings[37],
            (TextView) bindings[36]);
        // Views with ids that this binding does not keep; cast only to check their types.
        MaterialButton toggleButton1 = (MaterialButton) bindings[30];
        MaterialButton toggleButton2 = (MaterialButton) bindings[29];
        MaterialButton toggleButton3 = (MaterialButton) bindings[31];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        TextInputLayout primaryInputLayout = (TextInputLayout) bindings[26];
        TextInputLayout secondaryInputLayout = (TextInputLayout) bindings[22];
        LinearLayout rowLayout = (LinearLayout) bindings[5];
        TextView headerText = (TextView) bindings[3];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view once its layout tag is cleared.
        setRootTag(root);
        synchronized (this) {
            // Field initializers run only after super(...) returns, so this 1, not the initial -1,
            // is what executePendingBindings sees; it then takes a pass, which changes nothing
            // because executeBindings is empty.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0 and requests no rebind, so hasPendingBindings is false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    /**
     * Accepts every variable id and stores nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    /**
     * Returns false, so no field change is reported as needing a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
