/*
 * Robolectric checks of the data-binding classes against the layouts they are paired with. The
 * first test walks the LAYOUTS table. Each row's layout is inflated through an inflater cached per
 * host activity and handed by reflection to the binding's constructor in bind. Every View field up
 * the binding's class chain is then read. Failures from all rows are gathered into one list, so a
 * single run reports every broken row. The second test lets DataBindingUtil choose the binding for
 * two row layouts, checking that choice rather than a constructor.
 */
package co.torvotro.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionGridBinding;
import app.ui.binding.AppBarListBinding2;
import app.ui.binding.AppBarListBinding;
import app.ui.binding.AppBarListBindingImpl;
import app.ui.binding.AppBarRecyclerBindingImpl;
import app.ui.binding.AppBarRefreshBinding;
import app.ui.binding.ButtonBarBindingImpl;
import app.ui.binding.ButtonBinding;
import app.ui.binding.ButtonFormBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.CardHeaderBindingImpl;
import app.ui.binding.CardImageBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardListItemBinding;
import app.ui.binding.CardScrollBinding;
import app.ui.binding.CastToolbarBindingImpl;
import app.ui.binding.CollapsingHeaderBinding;
import app.ui.binding.CommentsListBinding;
import app.ui.binding.ConstraintRecyclerBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.ContentCastBinding;
import app.ui.binding.CoordinatorButtonsBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.DetailCardBinding2;
import app.ui.binding.DetailScreenBinding2;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.EditFormBinding;
import app.ui.binding.EmptyLayoutBinding;
import app.ui.binding.FabRowBinding;
import app.ui.binding.FilterPanelBinding;
import app.ui.binding.FlexContainerBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FormScreenBindingImpl;
import app.ui.binding.FragmentHostBinding;
import app.ui.binding.HeaderItemBinding;
import app.ui.binding.IconTextButtonBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ImageCardBindingImpl;
import app.ui.binding.ImageCardRowBinding;
import app.ui.binding.ImagePairBinding2;
import app.ui.binding.ImageRowBinding2;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.InfoRowCompactBinding;
import app.ui.binding.InfoStatsBinding;
import app.ui.binding.InputBinding;
import app.ui.binding.ItemActionsBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.LinearItemBinding;
import app.ui.binding.LinearPairBinding;
import app.ui.binding.LinearRowBinding;
import app.ui.binding.LinearRowTextBinding;
import app.ui.binding.LinearTextBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.ListScreenBinding3;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ListScreenFabBinding;
import app.ui.binding.ListScreenTabBinding;
import app.ui.binding.LoadingListBinding2;
import app.ui.binding.LoadingListBinding4;
import app.ui.binding.LoadingListBinding5;
import app.ui.binding.LoadingListBinding;
import app.ui.binding.LoginFormBinding2;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.MainNavigationBinding;
import app.ui.binding.MaterialCardBaseBinding;
import app.ui.binding.MaterialCardBinding;
import app.ui.binding.MediaDetailBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PlayerBinding3;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerControlsAltBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.PlayerControlsCompactBinding;
import app.ui.binding.PlayerFullBinding;
import app.ui.binding.PlayerItemBinding;
import app.ui.binding.PosterCardBinding;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.RatingItemBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.RecyclerLoadingBinding2;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.ScrollButtonFormBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.ScrollListBinding;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.SearchPanelBindingImpl;
import app.ui.binding.SearchScreenBinding2;
import app.ui.binding.SearchScreenBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.SettingsListBinding;
import app.ui.binding.ShapeImageCardBinding;
import app.ui.binding.SingleListBinding;
import app.ui.binding.SingleTextItemBinding;
import app.ui.binding.SwipeItemBinding;
import app.ui.binding.SwipeRevealItemBinding;
import app.ui.binding.SwitchSettingsBinding2;
import app.ui.binding.SwitchSettingsBinding;
import app.ui.binding.TabHomeBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.TabsFragmentBinding;
import app.ui.binding.TextCardBaseBinding;
import app.ui.binding.TextCardBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.TitleCardBinding;
import app.ui.binding.ToggleBinding;
import app.ui.binding.ToolbarItemBinding;
import app.ui.binding.TripleTextBinding;
import app.ui.binding.TwoTextBinding2;
import co.torvotro.cinema.databinding.ActivitySplashBindingImpl;
import co.torvotro.cinema.databinding.BottomSheetSocialMediaAccountsBindingImpl;
import co.torvotro.cinema.databinding.CardChartBindingImpl;
import co.torvotro.cinema.databinding.CardDownloadBindingImpl;
import co.torvotro.cinema.databinding.CardExpandableTextBindingImpl;
import co.torvotro.cinema.databinding.CardFeaturedBindingImpl;
import co.torvotro.cinema.databinding.CardMovingCollectionBindingImpl;
import co.torvotro.cinema.databinding.CardParentalAccessBindingImpl;
import co.torvotro.cinema.databinding.CardPostInfoBindingImpl;
import co.torvotro.cinema.databinding.FragmentUpdateProfileBindingImpl;
import co.torvotro.cinema.view.public_app.PublicActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each bound layout, inflated and handed to its binding the way DataBinderMapperImpl does, fills
 * every view field of the binding and tags its root with the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {
    /**
     * Rows are {layout id, binding class}, with an optional third column naming the host activity.
     * A layout may appear in several rows, as casting_controller does with
     * PlayerControlsAltBinding and PlayerControlsBinding2. Each row gets its own fresh inflation,
     * so one binding cannot hide another's missing view.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_youtube, PlayerItemBinding.class},
            {R.layout.bottom_sheet_add_show_to_list, RecyclerItemBinding.class},
            {R.layout.bottom_sheet_comment, ButtonBarBindingImpl.class},
            {R.layout.bottom_sheet_create_custom_list, ToggleBinding.class},
            {R.layout.bottom_sheet_create_watch_party, ContentBinding.class},
            {R.layout.bottom_sheet_episode, ButtonRowBinding.class},
            {R.layout.bottom_sheet_feedback_action_menu, TripleTextBinding.class},
            {R.layout.bottom_sheet_feedback_filters, ButtonPanelBinding.class},
            {R.layout.bottom_sheet_feedback_reactions, FlexContainerBinding.class},
            {R.layout.bottom_sheet_fiter, ScrollDetailBinding.class},
            {R.layout.bottom_sheet_general_selector, LinearPairBinding.class},
            {R.layout.bottom_sheet_join_watch_party, EditFormBinding.class},
            {R.layout.bottom_sheet_not_sbscribed_to_hrins, ProfileHeaderBinding.class},
            {R.layout.bottom_sheet_order, FilterPanelBinding.class},
            {R.layout.bottom_sheet_order_result, CommentsListBinding.class},
            {R.layout.bottom_sheet_playback_speed, LinearRowBinding.class},
            {R.layout.bottom_sheet_quality, LinearRowTextBinding.class},
            {R.layout.bottom_sheet_read_more, CardScrollBinding.class},
            {R.layout.bottom_sheet_reports, RegisterFormBinding.class},
            {R.layout.bottom_sheet_social_media_accounts, CoordinatorButtonsBinding.class},
            {R.layout.bottom_sheet_subtitle, SettingsFormBinding.class},
            {R.layout.bottom_sheet_watch_party_info, ListBinding.class},
            {R.layout.bottom_sheet_watch_party_kicked_users, ScrollListBinding.class},
            {R.layout.bottom_sheet_watch_party_mini_profile, ItemDetailBinding.class},
            {R.layout.card_chart, CardListItemBinding.class},
            {R.layout.card_comment_child, ThumbnailItemBinding.class},
            {R.layout.card_expandable_text, CardHeaderBindingImpl.class},
            {R.layout.card_featured, ImageCardBindingImpl.class},
            {R.layout.card_friends_clip, CardItemBinding.class},
            {R.layout.card_friends_favorite, HeaderItemBinding.class},
            {R.layout.card_language, ImageTextItemBinding.class},
            {R.layout.card_moving_collection, RatingItemBinding.class},
            {R.layout.card_parental_access, SwitchSettingsBinding.class},
            {R.layout.card_post_info, DetailScreenBinding.class},
            {R.layout.card_poster_withdescription, ImageTextRowBinding.class},
            {R.layout.card_statistics, TextPairBinding.class},
            {R.layout.card_trending, ImageCardRowBinding.class},
            {R.layout.card_user_clip, MaterialCardBinding.class},
            {R.layout.card_version, TitleCardBinding.class},
            {R.layout.cast_controller, PlayerControlsCompactBinding.class},
            {R.layout.casting_controller, PlayerControlsAltBinding.class},
            {R.layout.casting_controller, PlayerControlsBinding2.class},
            {R.layout.clip_view, PlayerFullBinding.class},
            {R.layout.custom_cast_button, ButtonBinding.class},
            {R.layout.fragment_clip_more_options_bottom_sheet, ItemActionsBinding.class},
            {R.layout.fragment_forget_password, ButtonFormBinding.class},
            {R.layout.fragment_login, ScrollButtonFormBinding.class},
            {R.layout.fragment_post_public, DetailBinding.class},
            {R.layout.fragment_public, SingleListBinding.class},
            {R.layout.fragment_register, LoginFormBinding2.class},
            {R.layout.fragment_signup, LoginScreenBinding.class},
            {R.layout.fragment_update_profile, FormScreenBindingImpl.class},
            {R.layout.item_add_profile, LinearItemBinding.class},
            {R.layout.item_episodes_title, FabRowBinding.class},
            {R.layout.item_feedback_attachment_thumb, ImagePairBinding2.class},
            {R.layout.item_feedback_comment, ActionGridBinding.class},
            {R.layout.item_feedback_post, InfoStatsBinding.class},
            {R.layout.item_feedback_similar_post, TwoTextBinding2.class},
            {R.layout.item_feedback_tag_chip, SingleTextItemBinding.class},
            {R.layout.item_feedback_voter, ShapeImageCardBinding.class},
            {R.layout.item_followers_and_following, TextCardBinding.class},
            {R.layout.item_profile, ImageRowBinding.class},
            {R.layout.item_public, InfoRowCompactBinding.class},
            {R.layout.item_selected_show, PosterCardBinding.class},
            {R.layout.item_show_related_to_uploaded_clip, ImageCardBinding.class},
            {R.layout.item_subtitle, ImageRowBinding2.class},
            {R.layout.item_title, LinearTextBinding.class},
            {R.layout.item_watch_party_chat_message, DetailCardBinding2.class},
            {R.layout.item_watch_party_kicked_user, IconTextButtonBinding.class},
            {R.layout.item_watch_party_member, ProfileHeaderBinding2.class},
            {R.layout.loading_view, ProgressBinding.class},
            {R.layout.pin_code_bottom_sheet, InputBinding.class},
            {R.layout.profiles_bottom_sheet, ScrollFormBinding.class},
            {R.layout.row_add_show_to_list, ProgressItemBinding.class},
            {R.layout.row_add_show_to_list_create, EmptyLayoutBinding.class},
            {R.layout.shows_stack_card, CardImageBinding.class},
            {R.layout.view_watch_party_chat_panel, SearchPanelBindingImpl.class},
            {R.layout.activity_splash, ActivitySplashBindingImpl.class},
            {R.layout.bottom_sheet_social_media_accounts, BottomSheetSocialMediaAccountsBindingImpl.class},
            {R.layout.card_chart, CardChartBindingImpl.class},
            {R.layout.card_download, CardDownloadBindingImpl.class},
            {R.layout.card_expandable_text, CardExpandableTextBindingImpl.class},
            {R.layout.card_featured, CardFeaturedBindingImpl.class},
            {R.layout.card_moving_collection, CardMovingCollectionBindingImpl.class},
            {R.layout.card_parental_access, CardParentalAccessBindingImpl.class},
            {R.layout.card_post_info, CardPostInfoBindingImpl.class},
            {R.layout.fragment_update_profile, FragmentUpdateProfileBindingImpl.class},
            {R.layout.activity_auth, FragmentHostBinding.class},
            {R.layout.activity_comments, FormBinding.class},
            {R.layout.activity_main, MainBinding.class},
            {R.layout.activity_player, PlayerBinding3.class},
            {R.layout.activity_public, MainNavigationBinding.class, PublicActivity.class},
            {R.layout.card_download, SwipeItemBinding.class},
            {R.layout.card_downloaded_episode, SwipeRevealItemBinding.class},
            {R.layout.exo_playback_control_view, PlayerBinding.class},
            {R.layout.fragment_base, AppBarRefreshBinding.class},
            {R.layout.fragment_clips, PagerBinding.class},
            {R.layout.fragment_collection, CollapsingHeaderBinding.class},
            {R.layout.fragment_collections, AppBarListBinding2.class},
            {R.layout.fragment_community, TabsBinding.class},
            {R.layout.fragment_community_clips, LoadingListBinding4.class},
            {R.layout.fragment_create_feedback, EditFormBinding2.class},
            {R.layout.fragment_custom_list_detail, DetailScreenBinding2.class},
            {R.layout.fragment_download, AppBarListBindingImpl.class},
            {R.layout.fragment_downloaded_series, AppBarRecyclerBindingImpl.class},
            {R.layout.fragment_feedback_boarding, ToolbarItemBinding.class},
            {R.layout.fragment_feedback_detail, SearchScreenBinding2.class},
            {R.layout.fragment_feedback_list, LoadingListBinding5.class},
            {R.layout.fragment_feedback_voters, ListScreenBinding.class},
            {R.layout.fragment_followers, LoadingListBinding.class},
            {R.layout.fragment_followers_and_following_view_pager, TabHomeBinding.class},
            {R.layout.fragment_following, LoadingListBinding2.class},
            {R.layout.fragment_manage_kid_profile, SearchScreenBinding.class},
            {R.layout.fragment_more, SettingsListBinding.class},
            {R.layout.fragment_notifications, ListScreenBinding2.class},
            {R.layout.fragment_notifications_viewpager, ListScreenTabBinding.class},
            {R.layout.fragment_orders, ListScreenFabBinding.class},
            {R.layout.fragment_other_user_clips, AppBarListBinding.class},
            {R.layout.fragment_pending_clips, ConstraintRecyclerBinding.class},
            {R.layout.fragment_post, ContentCastBinding.class},
            {R.layout.fragment_privacy_settings, SwitchSettingsBinding2.class},
            {R.layout.fragment_published_clips, RecyclerLoadingBinding2.class},
            {R.layout.fragment_search, ListScreenBinding3.class},
            {R.layout.fragment_upload_clip, SearchFragmentBinding.class},
            {R.layout.fragment_user_clips_view_pager, TabsFragmentBinding.class},
            {R.layout.player_view, MediaDetailBinding.class},
            {R.layout.tool_bar, CastToolbarBindingImpl.class},
    };

    /**
     * Fails once, at the end, with every fault found, rather than at the first broken row.
     */
    @Test
    public void everyBoundViewFieldIsFilled() throws Exception {
        // an activity's inflater, as the screens inflate them: it hosts the layouts' fragments; a row's
        // third column names the activity whose fragments need it as their host
        Map<Class<?>, LayoutInflater> inflaters = new HashMap<>();
        // Each entry becomes one line of the final failure message and is prefixed by the
        // binding's simple name.
        List<String> faults = new ArrayList<>();
        // Rows run in table order, and a failing row never stops the rows after it.
        for (Object[] row : LAYOUTS) {
            // Read before the try so the catch can name the row; a second column that is not a
            // Class would throw here and end the whole test.
            Class<?> type = (Class<?>) row[1];
            try {
                // Rows with only two columns fall back to a plain AppCompatActivity; a third
                // column, as in the activity_public row, replaces it.
                Class<?> host = row.length > 2 ? (Class<?>) row[2] : androidx.appcompat.app.AppCompatActivity.class;
                // computeIfAbsent builds each host activity only once per run: every row here but
                // activity_public shares one AppCompatActivity's inflater, so two activities are
                // built in total.
                LayoutInflater inflater = inflaters.computeIfAbsent(host, BoundLayoutsTest::inflaterOf);
                // The throwaway FrameLayout only supplies layout params for the root; with
                // attachToRoot false the returned view is the layout's own root, not the frame.
                View root = inflater.inflate((Integer) row[0], new FrameLayout(inflater.getContext()), false);
                // The checks below read only what this constructor leaves on the binding and on
                // the root.
                ViewDataBinding binding = bind(type, root);
                // A reference comparison: a tag holding a different binding, or no tag at all, is
                // reported as not tagged.
                if (root.getTag(R.id.dataBinding) != binding) faults.add(type.getSimpleName() + ": root not tagged");
                // Walks from the binding class up to, but not including, ViewDataBinding, so View
                // fields declared in abstract parent bindings are checked while ViewDataBinding's
                // own fields are not. The cast in bind already rejects classes outside that
                // hierarchy, so the walk always reaches ViewDataBinding.
                for (Class<?> c = type; c != ViewDataBinding.class; c = c.getSuperclass()) {
                    // getDeclaredFields lists every field of this one class, whatever its access,
                    // but none it inherits; the outer loop supplies the parents.
                    for (Field field : c.getDeclaredFields()) {
                        // Only instance fields whose declared type is View or a subclass count;
                        // fields typed as nested bindings or other objects are skipped.
                        if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                            // The bindings sit in other packages, so any field that is not public
                            // must be made accessible before get can read it.
                            field.setAccessible(true);
                            // A null means the inflated layout had no view for that field, or the
                            // constructor left it unset; it is reported as TypeName.fieldName is
                            // null.
                            if (field.get(binding) == null) faults.add(type.getSimpleName() + "." + field.getName() + " is null");
                        }
                    }
                }
            } catch (Exception e) {
                // Inflation and reflective construction wrap the real error, for example an
                // InvocationTargetException around the constructor's exception or an
                // InflateException around a failing view class, so the innermost cause is the one
                // reported.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                // The row is recorded and the loop moves on to the next row.
                faults.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Compares 0 with the fault count and uses the faults joined by newlines as the message,
        // so two broken rows fail with a two-line message naming both.
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /**
     * Checks the binding that DataBindingUtil picks from the inflated root itself, rather than one
     * this test constructs, for two row layouts that are not in LAYOUTS.
     */
    @Test
    public void adapterRowLayoutsBindThroughTheMapper() {
        // ClipAdapter and ListAdapter rows: their holders bind the inflated row with DataBindingUtil.bind
        LayoutInflater inflater = inflaterOf(androidx.appcompat.app.AppCompatActivity.class);
        // Used only for layout params; neither row is attached to it.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // instanceof is false for null too, so a layout the mapper cannot bind fails the assertion
        // instead of throwing.
        assertTrue(DataBindingUtil.bind(inflater.inflate(R.layout.material_card_base, parent, false)) instanceof MaterialCardBaseBinding);
        // Each assertion inflates a fresh row, so the two checks share no views.
        assertTrue(DataBindingUtil.bind(inflater.inflate(R.layout.row_followers, parent, false)) instanceof TextCardBaseBinding);
    }

    /**
     * The cast is unchecked because buildActivity needs an Activity class while the parameter
     * accepts any Class, so callers must pass an Activity subclass.
     */
    @SuppressWarnings("unchecked")
    private static LayoutInflater inflaterOf(Class<?> host) {
        // setup drives the activity through create, start and resume. The activity is never
        // destroyed here, so its inflater stays usable for every row that shares it.
        android.app.Activity activity = org.robolectric.Robolectric
                .buildActivity((Class<android.app.Activity>) host).setup().get();
        // Set after setup so that views inflated later through this activity resolve theme
        // attributes from Theme_Cinema.
        activity.setTheme(R.style.Theme_Cinema);
        // The inflater's context is the activity, so inflated views see this activity as their
        // host.
        return activity.getLayoutInflater();
    }

    /**
     * Tries the one-argument View constructor first and falls back to the (DataBindingComponent,
     * View) form for binding classes without one; only that single fallback is tried.
     */
    private static ViewDataBinding bind(Class<?> type, View root) throws Exception {
        try {
            // getConstructor finds public constructors only, so a class whose one-argument
            // constructor is not public also takes the fallback.
            Constructor<?> ctor = type.getConstructor(View.class);
            // An exception thrown inside the constructor arrives as InvocationTargetException and
            // is unwrapped by the caller's catch.
            return (ViewDataBinding) ctor.newInstance(root);
        } catch (NoSuchMethodException generated) {
            // If this constructor is missing too, NoSuchMethodException propagates and the row is
            // reported with it.
            Constructor<?> ctor = type.getConstructor(DataBindingComponent.class, View.class);
            // The component argument is null, so the binding is built without any
            // DataBindingComponent.
            return (ViewDataBinding) ctor.newInstance(null, root);
        }
    }
}
