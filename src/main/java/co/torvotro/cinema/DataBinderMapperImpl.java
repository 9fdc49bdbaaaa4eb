/*
 * Maps Android layout resource ids to binding objects for the androidx data-binding runtime. A
 * static table gives each of 117 layouts a code from 1 to 117. getDataBinder looks up that code
 * and reads the root view's tag. It then splits the codes into three ranges: codes 1 to 50 and 51
 * to 100 go to two static helpers, and codes 101 to 117 are handled by a switch inside
 * getDataBinder. Every branch compares the tag with the layout's expected tag and throws
 * IllegalArgumentException on a mismatch; otherwise it wraps the view in that layout's binding.
 * getLayoutId maps a tag back to a layout id through LayoutIdLookup.KEYS.
 */
package co.torvotro.cinema;

import app.ui.constraints.ViewUtils;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import lookup.LayoutIdLookup;

import app.ui.binding.RatingItemBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ActionGridBinding;
import app.ui.binding.SwitchSettingsBinding;
import app.ui.binding.TabHomeBinding;
import app.ui.binding.FlexContainerBinding;
import app.ui.binding.InfoStatsBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.LoadingListBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.TwoTextBinding2;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.LoadingListBinding2;
import app.ui.binding.SingleTextItemBinding;
import app.ui.binding.LinearPairBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.ImageCardRowBinding;
import app.ui.binding.ButtonFormBinding;
import app.ui.binding.ShapeImageCardBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.MaterialCardBinding;
import app.ui.binding.ScrollButtonFormBinding;
import app.ui.binding.TextCardBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.TitleCardBinding;
import app.ui.binding.SearchScreenBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.FilterPanelBinding;
import app.ui.binding.PlayerControlsCompactBinding;
import app.ui.binding.SettingsListBinding;
import app.ui.binding.InfoRowCompactBinding;
import app.ui.binding.CommentsListBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.PosterCardBinding;
import app.ui.binding.LinearRowBinding;
import app.ui.binding.PlayerControlsAltBinding;
import app.ui.binding.ListScreenTabBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.PlayerFullBinding;
import app.ui.binding.ImageRowBinding2;
import app.ui.binding.LinearRowTextBinding;
import app.ui.binding.ListScreenFabBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.LinearTextBinding;
import app.ui.binding.CardScrollBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.AppBarListBinding;
import app.ui.binding.DetailCardBinding2;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.AppBarRefreshBinding;
import app.ui.binding.ConstraintRecyclerBinding;
import app.ui.binding.IconTextButtonBinding;
import app.ui.binding.CoordinatorButtonsBinding;
import app.ui.binding.ItemActionsBinding;
import app.ui.binding.ContentCastBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding.FragmentHostBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.CollapsingHeaderBinding;
import app.ui.binding.SwitchSettingsBinding2;
import app.ui.binding.ScrollListBinding;
import app.ui.binding.InputBinding;
import app.ui.binding.AppBarListBinding2;
import app.ui.binding.SingleListBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.MediaDetailBinding;
import app.ui.binding.PlayerBinding3;
import app.ui.binding.TabsBinding;
import app.ui.binding.RecyclerLoadingBinding2;
import app.ui.binding.CardListItemBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.MainNavigationBinding;
import app.ui.binding.LoadingListBinding4;
import app.ui.binding.LoginFormBinding2;
import co.torvotro.cinema.databinding.ActivitySplashBindingImpl;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.PlayerItemBinding;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.ListScreenBinding3;
import app.ui.binding.EmptyLayoutBinding;
import app.ui.binding.SwipeItemBinding;
import app.ui.binding.CardImageBinding;
import app.ui.binding.DetailScreenBinding2;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.SwipeRevealItemBinding;
import app.ui.binding.CastToolbarBindingImpl;
import app.ui.binding.CardHeaderBindingImpl;
import app.ui.binding.AppBarListBindingImpl;
import app.ui.binding.FormScreenBindingImpl;
import app.ui.binding.ButtonBarBindingImpl;
import app.ui.binding.SearchPanelBindingImpl;
import app.ui.binding.ImageCardBindingImpl;
import app.ui.binding.AppBarRecyclerBindingImpl;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.ToggleBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ToolbarItemBinding;
import app.ui.binding.TabsFragmentBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.LinearItemBinding;
import app.ui.binding.HeaderItemBinding;
import app.ui.binding.SearchScreenBinding2;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.FabRowBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.LoadingListBinding5;
import app.ui.binding.TripleTextBinding;
import app.ui.binding.ImagePairBinding2;
import app.ui.binding.FormBinding;
import app.ui.binding.MainBinding;

/**
 * Extends DataBinderMapper and overrides its lookup methods. All of its state is the static
 * layoutCodes table, which is filled once when the class initializes. Instances have no fields of
 * their own, so any number of them behave the same. The two public static helpers can also be
 * called directly, without going through getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are internal binding codes from 1 to 117. The
     * constructor argument 117 is only an initial capacity that matches the entry count;
     * SparseIntArray grows past it if more entries are added. A key missing from the table reads
     * back as 0, and getDataBinder treats 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(117);

    static {
        // Codes run consecutively from 1, ordered by layout name, and each code must match a case
        // label in one of the switch statements below. If two layouts were given the same code,
        // both would reach one case, and its single tag literal would reject whichever layout it
        // does not name.
        layoutCodes.put(R.layout.activity_auth, 1);
        layoutCodes.put(R.layout.activity_comments, 2);
        layoutCodes.put(R.layout.activity_main, 3);
        layoutCodes.put(R.layout.activity_player, 4);
        layoutCodes.put(R.layout.activity_public, 5);
        // activity_splash gets code 6. It is the one case in the first range whose binding is
        // built with two constructor arguments instead of one.
        layoutCodes.put(R.layout.activity_splash, 6);
        layoutCodes.put(R.layout.activity_youtube, 7);
        // Codes 8 to 30 are the bottom_sheet_ layouts. All of them fall in the first range of
        // fifty, which createLayoutBinderFirstFifty handles.
        layoutCodes.put(R.layout.bottom_sheet_add_show_to_list, 8);
        layoutCodes.put(R.layout.bottom_sheet_comment, 9);
        layoutCodes.put(R.layout.bottom_sheet_create_custom_list, 10);
        layoutCodes.put(R.layout.bottom_sheet_create_watch_party, 11);
        layoutCodes.put(R.layout.bottom_sheet_episode, 12);
        layoutCodes.put(R.layout.bottom_sheet_feedback_action_menu, 13);
        layoutCodes.put(R.layout.bottom_sheet_feedback_filters, 14);
        layoutCodes.put(R.layout.bottom_sheet_feedback_reactions, 15);
        layoutCodes.put(R.layout.bottom_sheet_fiter, 16);
        layoutCodes.put(R.layout.bottom_sheet_general_selector, 17);
        layoutCodes.put(R.layout.bottom_sheet_join_watch_party, 18);
        layoutCodes.put(R.layout.bottom_sheet_not_sbscribed_to_hrins, 19);
        layoutCodes.put(R.layout.bottom_sheet_order, 20);
        layoutCodes.put(R.layout.bottom_sheet_order_result, 21);
        layoutCodes.put(R.layout.bottom_sheet_playback_speed, 22);
        layoutCodes.put(R.layout.bottom_sheet_quality, 23);
        layoutCodes.put(R.layout.bottom_sheet_read_more, 24);
        layoutCodes.put(R.layout.bottom_sheet_reports, 25);
        layoutCodes.put(R.layout.bottom_sheet_social_media_accounts, 26);
        layoutCodes.put(R.layout.bottom_sheet_subtitle, 27);
        layoutCodes.put(R.layout.bottom_sheet_watch_party_info, 28);
        layoutCodes.put(R.layout.bottom_sheet_watch_party_kicked_users, 29);
        layoutCodes.put(R.layout.bottom_sheet_watch_party_mini_profile, 30);
        // Codes 31 to 47 are the card_ layouts, which are also in the first range.
        layoutCodes.put(R.layout.card_chart, 31);
        layoutCodes.put(R.layout.card_comment_child, 32);
        layoutCodes.put(R.layout.card_download, 33);
        layoutCodes.put(R.layout.card_downloaded_episode, 34);
        layoutCodes.put(R.layout.card_expandable_text, 35);
        layoutCodes.put(R.layout.card_featured, 36);
        layoutCodes.put(R.layout.card_friends_clip, 37);
        layoutCodes.put(R.layout.card_friends_favorite, 38);
        layoutCodes.put(R.layout.card_language, 39);
        layoutCodes.put(R.layout.card_moving_collection, 40);
        layoutCodes.put(R.layout.card_parental_access, 41);
        layoutCodes.put(R.layout.card_post_info, 42);
        layoutCodes.put(R.layout.card_poster_withdescription, 43);
        layoutCodes.put(R.layout.card_statistics, 44);
        layoutCodes.put(R.layout.card_trending, 45);
        layoutCodes.put(R.layout.card_user_clip, 46);
        layoutCodes.put(R.layout.card_version, 47);
        layoutCodes.put(R.layout.cast_controller, 48);
        // casting_controller, code 49, is the only layout here whose case accepts two tags, a
        // plain one and a layout-land one. It returns a different binding class for each tag.
        layoutCodes.put(R.layout.casting_controller, 49);
        layoutCodes.put(R.layout.clip_view, 50);
        // Code 51 opens the second range: (51 - 1) / 50 = 1. getDataBinder therefore sends codes
        // 51 to 100 to createLayoutBinderSecondFifty.
        layoutCodes.put(R.layout.custom_cast_button, 51);
        layoutCodes.put(R.layout.exo_playback_control_view, 52);
        // Codes 53 to 90 are the fragment_ layouts, all in the second range.
        layoutCodes.put(R.layout.fragment_base, 53);
        layoutCodes.put(R.layout.fragment_clip_more_options_bottom_sheet, 54);
        layoutCodes.put(R.layout.fragment_clips, 55);
        layoutCodes.put(R.layout.fragment_collection, 56);
        layoutCodes.put(R.layout.fragment_collections, 57);
        layoutCodes.put(R.layout.fragment_community, 58);
        layoutCodes.put(R.layout.fragment_community_clips, 59);
        layoutCodes.put(R.layout.fragment_create_feedback, 60);
        layoutCodes.put(R.layout.fragment_custom_list_detail, 61);
        layoutCodes.put(R.layout.fragment_download, 62);
        layoutCodes.put(R.layout.fragment_downloaded_series, 63);
        layoutCodes.put(R.layout.fragment_feedback_boarding, 64);
        layoutCodes.put(R.layout.fragment_feedback_detail, 65);
        layoutCodes.put(R.layout.fragment_feedback_list, 66);
        layoutCodes.put(R.layout.fragment_feedback_voters, 67);
        layoutCodes.put(R.layout.fragment_followers, 68);
        layoutCodes.put(R.layout.fragment_followers_and_following_view_pager, 69);
        layoutCodes.put(R.layout.fragment_following, 70);
        layoutCodes.put(R.layout.fragment_forget_password, 71);
        layoutCodes.put(R.layout.fragment_login, 72);
        layoutCodes.put(R.layout.fragment_manage_kid_profile, 73);
        layoutCodes.put(R.layout.fragment_more, 74);
        layoutCodes.put(R.layout.fragment_notifications, 75);
        layoutCodes.put(R.layout.fragment_notifications_viewpager, 76);
        layoutCodes.put(R.layout.fragment_orders, 77);
        layoutCodes.put(R.layout.fragment_other_user_clips, 78);
        layoutCodes.put(R.layout.fragment_pending_clips, 79);
        layoutCodes.put(R.layout.fragment_post, 80);
        layoutCodes.put(R.layout.fragment_post_public, 81);
        layoutCodes.put(R.layout.fragment_privacy_settings, 82);
        layoutCodes.put(R.layout.fragment_public, 83);
        layoutCodes.put(R.layout.fragment_published_clips, 84);
        layoutCodes.put(R.layout.fragment_register, 85);
        layoutCodes.put(R.layout.fragment_search, 86);
        layoutCodes.put(R.layout.fragment_signup, 87);
        layoutCodes.put(R.layout.fragment_update_profile, 88);
        layoutCodes.put(R.layout.fragment_upload_clip, 89);
        layoutCodes.put(R.layout.fragment_user_clips_view_pager, 90);
        // Codes 91 to 108 are the item_ layouts. They straddle the boundary between the second and
        // third ranges: codes 91 to 100 go to a helper, and 101 to 108 go to the inline switch.
        layoutCodes.put(R.layout.item_add_profile, 91);
        layoutCodes.put(R.layout.item_episodes_title, 92);
        layoutCodes.put(R.layout.item_feedback_attachment_thumb, 93);
        layoutCodes.put(R.layout.item_feedback_comment, 94);
        layoutCodes.put(R.layout.item_feedback_post, 95);
        layoutCodes.put(R.layout.item_feedback_similar_post, 96);
        layoutCodes.put(R.layout.item_feedback_tag_chip, 97);
        layoutCodes.put(R.layout.item_feedback_voter, 98);
        layoutCodes.put(R.layout.item_followers_and_following, 99);
        // Code 100 is the last code in the second range, because integer division gives (100 - 1)
        // / 50 = 1.
        layoutCodes.put(R.layout.item_profile, 100);
        // Code 101 starts the third range, since (101 - 1) / 50 = 2. The cases for this range sit
        // inline in getDataBinder rather than in a helper method.
        layoutCodes.put(R.layout.item_public, 101);
        layoutCodes.put(R.layout.item_selected_show, 102);
        layoutCodes.put(R.layout.item_show_related_to_uploaded_clip, 103);
        layoutCodes.put(R.layout.item_subtitle, 104);
        layoutCodes.put(R.layout.item_title, 105);
        layoutCodes.put(R.layout.item_watch_party_chat_message, 106);
        layoutCodes.put(R.layout.item_watch_party_kicked_user, 107);
        layoutCodes.put(R.layout.item_watch_party_member, 108);
        layoutCodes.put(R.layout.loading_view, 109);
        layoutCodes.put(R.layout.pin_code_bottom_sheet, 110);
        layoutCodes.put(R.layout.player_view, 111);
        layoutCodes.put(R.layout.profiles_bottom_sheet, 112);
        layoutCodes.put(R.layout.row_add_show_to_list, 113);
        layoutCodes.put(R.layout.row_add_show_to_list_create, 114);
        layoutCodes.put(R.layout.shows_stack_card, 115);
        layoutCodes.put(R.layout.tool_bar, 116);
        // 117 is the highest code and the last entry, matching the initial capacity. A new layout
        // given code 118 would land in group 2, because (118 - 1) / 50 = 2, so it would need a
        // case in the inline switch. Codes above 150 would give group 3, which has no branch in
        // getDataBinder, so that method would return null for them.
        layoutCodes.put(R.layout.view_watch_party_chat_panel, 117);
    }

    /**
     * Builds the binding for codes 1 to 50, checking the view's tag against the expected layout
     * before construction. Any other code falls out of the switch and returns null; for example,
     * code 73 yields null rather than an exception. Because the method is public and static,
     * callers can skip getDataBinder's null-tag check. A null tag then fails every equals test and
     * throws IllegalArgumentException instead of RuntimeException.
     */
    public static ViewDataBinding createLayoutBinderFirstFifty(int internalCode, View view, Object tag) {
        // Each case follows one pattern. It compares the literal expected tag with the received
        // one and throws if they differ; otherwise it wraps the view in a new binding. The
        // comparison is exact, so a tag that differs only in letter case or suffix is rejected.
        switch (internalCode) {
            case 1:
                // The literal sits on the left of equals, so a null or non-String tag compares
                // unequal instead of raising NullPointerException. The _0 suffix is part of the
                // expected tag and must be present for the check to pass.
                if (!"layout/activity_auth_0".equals(tag)) {
                    // ViewUtils.concatObject receives the received tag and a fixed message naming
                    // the layout, and its result becomes the exception text. The throw happens
                    // before any binding is constructed, so a view with a mismatched tag is never
                    // wrapped.
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_auth is invalid. Received: "));
                }
                return new FragmentHostBinding(view);
            case 2:
                if (!"layout/activity_comments_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_comments is invalid. Received: "));
                }
                return new FormBinding(view);
            case 3:
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_main is invalid. Received: "));
                }
                return new MainBinding(view);
            case 4:
                if (!"layout/activity_player_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_player is invalid. Received: "));
                }
                return new PlayerBinding3(view);
            case 5:
                if (!"layout/activity_public_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_public is invalid. Received: "));
                }
                return new MainNavigationBinding(view);
            case 6:
                if (!"layout/activity_splash_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_splash is invalid. Received: "));
                }
                // Unlike the other cases, this constructor takes a leading argument ahead of the
                // view, and that argument is passed as null here.
                return new ActivitySplashBindingImpl(null, view);
            case 7:
                if (!"layout/activity_youtube_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for activity_youtube is invalid. Received: "));
                }
                return new PlayerItemBinding(view);
            case 8:
                // The expected literal in this case and the layoutCodes entry for code 8 must keep
                // naming the same layout. If they drift apart, every view of that layout is
                // rejected with IllegalArgumentException.
                if (!"layout/bottom_sheet_add_show_to_list_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_add_show_to_list is invalid. Received: "));
                }
                return new RecyclerItemBinding(view);
            case 9:
                if (!"layout/bottom_sheet_comment_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_comment is invalid. Received: "));
                }
                return new ButtonBarBindingImpl(view);
            case 10:
                if (!"layout/bottom_sheet_create_custom_list_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_create_custom_list is invalid. Received: "));
                }
                return new ToggleBinding(view);
            case 11:
                if (!"layout/bottom_sheet_create_watch_party_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_create_watch_party is invalid. Received: "));
                }
                return new ContentBinding(view);
            case 12:
                if (!"layout/bottom_sheet_episode_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_episode is invalid. Received: "));
                }
                return new ButtonRowBinding(view);
            case 13:
                if (!"layout/bottom_sheet_feedback_action_menu_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_feedback_action_menu is invalid. Received: "));
                }
                return new TripleTextBinding(view);
            case 14:
                if (!"layout/bottom_sheet_feedback_filters_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_feedback_filters is invalid. Received: "));
                }
                return new ButtonPanelBinding(view);
            case 15:
                if (!"layout/bottom_sheet_feedback_reactions_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_feedback_reactions is invalid. Received: "));
                }
                return new FlexContainerBinding(view);
            case 16:
                if (!"layout/bottom_sheet_fiter_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_fiter is invalid. Received: "));
                }
                return new ScrollDetailBinding(view);
            case 17:
                if (!"layout/bottom_sheet_general_selector_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_general_selector is invalid. Received: "));
                }
                return new LinearPairBinding(view);
            case 18:
                if (!"layout/bottom_sheet_join_watch_party_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_join_watch_party is invalid. Received: "));
                }
                return new EditFormBinding(view);
            case 19:
                if (!"layout/bottom_sheet_not_sbscribed_to_hrins_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_not_sbscribed_to_hrins is invalid. Received: "));
                }
                return new ProfileHeaderBinding(view);
            case 20:
                if (!"layout/bottom_sheet_order_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_order is invalid. Received: "));
                }
                return new FilterPanelBinding(view);
            case 21:
                if (!"layout/bottom_sheet_order_result_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_order_result is invalid. Received: "));
                }
                return new CommentsListBinding(view);
            case 22:
                if (!"layout/bottom_sheet_playback_speed_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_playback_speed is invalid. Received: "));
                }
                return new LinearRowBinding(view);
            case 23:
                if (!"layout/bottom_sheet_quality_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_quality is invalid. Received: "));
                }
                return new LinearRowTextBinding(view);
            case 24:
                if (!"layout/bottom_sheet_read_more_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_read_more is invalid. Received: "));
                }
                return new CardScrollBinding(view);
            case 25:
                if (!"layout/bottom_sheet_reports_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_reports is invalid. Received: "));
                }
                return new RegisterFormBinding(view);
            case 26:
                if (!"layout/bottom_sheet_social_media_accounts_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_social_media_accounts is invalid. Received: "));
                }
                return new CoordinatorButtonsBinding(view);
            case 27:
                if (!"layout/bottom_sheet_subtitle_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_subtitle is invalid. Received: "));
                }
                return new SettingsFormBinding(view);
            case 28:
                if (!"layout/bottom_sheet_watch_party_info_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_watch_party_info is invalid. Received: "));
                }
                return new ListBinding(view);
            case 29:
                if (!"layout/bottom_sheet_watch_party_kicked_users_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_watch_party_kicked_users is invalid. Received: "));
                }
                return new ScrollListBinding(view);
            case 30:
                if (!"layout/bottom_sheet_watch_party_mini_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for bottom_sheet_watch_party_mini_profile is invalid. Received: "));
                }
                return new ItemDetailBinding(view);
            // Codes 31 to 47 build the card layouts' bindings. These checks have the same shape as
            // the others and differ only in the literal compared and the class constructed.
            case 31:
                if (!"layout/card_chart_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_chart is invalid. Received: "));
                }
                return new CardListItemBinding(view);
            case 32:
                if (!"layout/card_comment_child_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_comment_child is invalid. Received: "));
                }
                return new ThumbnailItemBinding(view);
            case 33:
                if (!"layout/card_download_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_download is invalid. Received: "));
                }
                return new SwipeItemBinding(view);
            case 34:
                if (!"layout/card_downloaded_episode_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_downloaded_episode is invalid. Received: "));
                }
                return new SwipeRevealItemBinding(view);
            case 35:
                if (!"layout/card_expandable_text_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_expandable_text is invalid. Received: "));
                }
                return new CardHeaderBindingImpl(view);
            case 36:
                if (!"layout/card_featured_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_featured is invalid. Received: "));
                }
                return new ImageCardBindingImpl(view);
            case 37:
                if (!"layout/card_friends_clip_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_friends_clip is invalid. Received: "));
                }
                return new CardItemBinding(view);
            case 38:
                if (!"layout/card_friends_favorite_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_friends_favorite is invalid. Received: "));
                }
                return new HeaderItemBinding(view);
            case 39:
                if (!"layout/card_language_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_language is invalid. Received: "));
                }
                return new ImageTextItemBinding(view);
            case 40:
                if (!"layout/card_moving_collection_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_moving_collection is invalid. Received: "));
                }
                return new RatingItemBinding(view);
            case 41:
                if (!"layout/card_parental_access_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_parental_access is invalid. Received: "));
                }
                return new SwitchSettingsBinding(view);
            case 42:
                if (!"layout/card_post_info_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_post_info is invalid. Received: "));
                }
                return new DetailScreenBinding(view);
            case 43:
                if (!"layout/card_poster_withdescription_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_poster_withdescription is invalid. Received: "));
                }
                return new ImageTextRowBinding(view);
            case 44:
                if (!"layout/card_statistics_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_statistics is invalid. Received: "));
                }
                return new TextPairBinding(view);
            case 45:
                if (!"layout/card_trending_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_trending is invalid. Received: "));
                }
                return new ImageCardRowBinding(view);
            case 46:
                if (!"layout/card_user_clip_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_user_clip is invalid. Received: "));
                }
                return new MaterialCardBinding(view);
            case 47:
                if (!"layout/card_version_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for card_version is invalid. Received: "));
                }
                return new TitleCardBinding(view);
            // The braces around this case only open a block scope. They do not change control
            // flow, because the case still ends in either a return or a throw.
            case 48: {
                if (!"layout/cast_controller_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for cast_controller is invalid. Received: "));
                }
                return new PlayerControlsCompactBinding(view);
            }
            // Code 49 accepts two tags, so this case cannot use the single check-then-throw shape
            // of the other cases.
            case 49:
                // The landscape tag is tested first and returns its own binding immediately.
                // Control reaches the portrait check below only when the tag is not the landscape
                // one, so a landscape view never reaches the throw.
                if ("layout-land/casting_controller_0".equals(tag)) {
                    return new PlayerControlsAltBinding(view);
                }
                // This check runs for any tag that is not the landscape one. Anything other than
                // the portrait tag throws here, including a null tag when the helper is called
                // directly.
                if (!"layout/casting_controller_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for casting_controller is invalid. Received: "));
                }
                // The portrait layout gets PlayerControlsBinding2, a different class from the
                // landscape branch. Callers that cast the result for code 49 must allow for either
                // type.
                return new PlayerControlsBinding2(view);
            case 50:
                if (!"layout/clip_view_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for clip_view is invalid. Received: "));
                }
                return new PlayerFullBinding(view);
        }
        // Reached only when internalCode is outside 1 to 50. getDataBinder never passes such a
        // code, because it sends only group 0, codes 1 to 50, to this helper.
        return null;
    }

    /**
     * Counterpart of the first helper for codes 51 to 100. It uses the same tag rule and returns
     * null for any code outside its range, such as 50 or 101.
     */
    public static ViewDataBinding createLayoutBinderSecondFifty(int internalCode, View view, Object tag) {
        switch (internalCode) {
            // custom_cast_button, code 51, is the lowest code handled here and matches the lower
            // bound of group 1.
            case 51:
                if (!"layout/custom_cast_button_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for custom_cast_button is invalid. Received: "));
                }
                return new ButtonBinding(view);
            case 52:
                if (!"layout/exo_playback_control_view_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for exo_playback_control_view is invalid. Received: "));
                }
                return new PlayerBinding(view);
            // From fragment_base, code 53, through code 90, every case in this helper belongs to a
            // fragment_ layout.
            case 53:
                if (!"layout/fragment_base_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_base is invalid. Received: "));
                }
                return new AppBarRefreshBinding(view);
            case 54:
                if (!"layout/fragment_clip_more_options_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_clip_more_options_bottom_sheet is invalid. Received: "));
                }
                return new ItemActionsBinding(view);
            case 55:
                if (!"layout/fragment_clips_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_clips is invalid. Received: "));
                }
                return new PagerBinding(view);
            case 56:
                if (!"layout/fragment_collection_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_collection is invalid. Received: "));
                }
                return new CollapsingHeaderBinding(view);
            case 57:
                if (!"layout/fragment_collections_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_collections is invalid. Received: "));
                }
                return new AppBarListBinding2(view);
            case 58:
                if (!"layout/fragment_community_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_community is invalid. Received: "));
                }
                return new TabsBinding(view);
            case 59:
                if (!"layout/fragment_community_clips_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_community_clips is invalid. Received: "));
                }
                return new LoadingListBinding4(view);
            case 60:
                if (!"layout/fragment_create_feedback_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_create_feedback is invalid. Received: "));
                }
                return new EditFormBinding2(view);
            case 61:
                if (!"layout/fragment_custom_list_detail_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_custom_list_detail is invalid. Received: "));
                }
                return new DetailScreenBinding2(view);
            case 62:
                if (!"layout/fragment_download_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_download is invalid. Received: "));
                }
                return new AppBarListBindingImpl(view);
            case 63:
                if (!"layout/fragment_downloaded_series_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_downloaded_series is invalid. Received: "));
                }
                return new AppBarRecyclerBindingImpl(view);
            case 64:
                if (!"layout/fragment_feedback_boarding_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_feedback_boarding is invalid. Received: "));
                }
                return new ToolbarItemBinding(view);
            case 65:
                if (!"layout/fragment_feedback_detail_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_feedback_detail is invalid. Received: "));
                }
                return new SearchScreenBinding2(view);
            case 66:
                if (!"layout/fragment_feedback_list_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_feedback_list is invalid. Received: "));
                }
                return new LoadingListBinding5(view);
            case 67:
                if (!"layout/fragment_feedback_voters_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_feedback_voters is invalid. Received: "));
                }
                return new ListScreenBinding(view);
            case 68:
                if (!"layout/fragment_followers_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_followers is invalid. Received: "));
                }
                return new LoadingListBinding(view);
            case 69:
                if (!"layout/fragment_followers_and_following_view_pager_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_followers_and_following_view_pager is invalid. Received: "));
                }
                return new TabHomeBinding(view);
            case 70:
                if (!"layout/fragment_following_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_following is invalid. Received: "));
                }
                return new LoadingListBinding2(view);
            case 71:
                if (!"layout/fragment_forget_password_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_forget_password is invalid. Received: "));
                }
                return new ButtonFormBinding(view);
            case 72:
                if (!"layout/fragment_login_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_login is invalid. Received: "));
                }
                return new ScrollButtonFormBinding(view);
            case 73:
                if (!"layout/fragment_manage_kid_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_manage_kid_profile is invalid. Received: "));
                }
                return new SearchScreenBinding(view);
            case 74:
                if (!"layout/fragment_more_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_more is invalid. Received: "));
                }
                return new SettingsListBinding(view);
            case 75:
                if (!"layout/fragment_notifications_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_notifications is invalid. Received: "));
                }
                return new ListScreenBinding2(view);
            case 76:
                if (!"layout/fragment_notifications_viewpager_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_notifications_viewpager is invalid. Received: "));
                }
                return new ListScreenTabBinding(view);
            case 77:
                if (!"layout/fragment_orders_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_orders is invalid. Received: "));
                }
                return new ListScreenFabBinding(view);
            case 78:
                if (!"layout/fragment_other_user_clips_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_other_user_clips is invalid. Received: "));
                }
                return new AppBarListBinding(view);
            case 79:
                if (!"layout/fragment_pending_clips_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_pending_clips is invalid. Received: "));
                }
                return new ConstraintRecyclerBinding(view);
            case 80:
                if (!"layout/fragment_post_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_post is invalid. Received: "));
                }
                return new ContentCastBinding(view);
            case 81:
                if (!"layout/fragment_post_public_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_post_public is invalid. Received: "));
                }
                return new DetailBinding(view);
            case 82:
                if (!"layout/fragment_privacy_settings_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_privacy_settings is invalid. Received: "));
                }
                return new SwitchSettingsBinding2(view);
            case 83:
                if (!"layout/fragment_public_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_public is invalid. Received: "));
                }
                return new SingleListBinding(view);
            case 84:
                if (!"layout/fragment_published_clips_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_published_clips is invalid. Received: "));
                }
                return new RecyclerLoadingBinding2(view);
            case 85:
                if (!"layout/fragment_register_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_register is invalid. Received: "));
                }
                return new LoginFormBinding2(view);
            case 86:
                if (!"layout/fragment_search_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_search is invalid. Received: "));
                }
                return new ListScreenBinding3(view);
            case 87:
                if (!"layout/fragment_signup_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_signup is invalid. Received: "));
                }
                return new LoginScreenBinding(view);
            case 88:
                if (!"layout/fragment_update_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_update_profile is invalid. Received: "));
                }
                return new FormScreenBindingImpl(view);
            case 89:
                if (!"layout/fragment_upload_clip_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_upload_clip is invalid. Received: "));
                }
                return new SearchFragmentBinding(view);
            case 90:
                if (!"layout/fragment_user_clips_view_pager_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for fragment_user_clips_view_pager is invalid. Received: "));
                }
                return new TabsFragmentBinding(view);
            // Codes 91 to 100, the first ten item_ layouts, are handled in this helper. The
            // remaining item_ layouts, from code 101 on, are handled by the inline switch in
            // getDataBinder.
            case 91:
                if (!"layout/item_add_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_add_profile is invalid. Received: "));
                }
                return new LinearItemBinding(view);
            case 92:
                if (!"layout/item_episodes_title_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_episodes_title is invalid. Received: "));
                }
                return new FabRowBinding(view);
            case 93:
                if (!"layout/item_feedback_attachment_thumb_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_attachment_thumb is invalid. Received: "));
                }
                return new ImagePairBinding2(view);
            case 94:
                if (!"layout/item_feedback_comment_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_comment is invalid. Received: "));
                }
                return new ActionGridBinding(view);
            case 95:
                if (!"layout/item_feedback_post_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_post is invalid. Received: "));
                }
                return new InfoStatsBinding(view);
            case 96:
                if (!"layout/item_feedback_similar_post_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_similar_post is invalid. Received: "));
                }
                return new TwoTextBinding2(view);
            // As with case 48, the braces only scope the block and do not affect the return or the
            // throw.
            case 97: {
                if (!"layout/item_feedback_tag_chip_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_tag_chip is invalid. Received: "));
                }
                return new SingleTextItemBinding(view);
            }
            case 98:
                if (!"layout/item_feedback_voter_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_feedback_voter is invalid. Received: "));
                }
                return new ShapeImageCardBinding(view);
            case 99:
                if (!"layout/item_followers_and_following_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_followers_and_following is invalid. Received: "));
                }
                return new TextCardBinding(view);
            case 100:
                if (!"layout/item_profile_0".equals(tag)) {
                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_profile is invalid. Received: "));
                }
                // item_profile, code 100, is the upper bound of this helper's range.
                return new ImageRowBinding(view);
        }
        // Reached for codes outside 51 to 100. getDataBinder never passes such codes here, because
        // group 1 bounds them.
        return null;
    }

    /**
     * Returns one mapper, an instance of the data-binding library's base adapters
     * DataBinderMapperImpl. That class has the same simple name as this one but lives in another
     * package. The fully qualified name on the add line keeps it from resolving to this class.
     */
    @Override
    public final List collectDependencies() {
        // A new list is built on every call, sized for its single element. Each caller gets its
        // own list, so changing one list does not affect the lists returned by later calls.
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Resolves a layout id and its root view to a binding in four steps: look up the code, require
     * a tag, pick the range, then check the tag and construct the binding. It returns null when
     * the layout id is not in layoutCodes.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and no layout was given code 0. A result
        // of 0 therefore means the id belongs to no layout in this table.
        int bindingCode = DataBinderMapperImpl.layoutCodes.get(layoutId);
        // Only positive codes go further. An unknown id skips the tag read entirely and goes
        // straight to the final return null.
        if (bindingCode > 0) {
            // The tag is read once and passed to whichever branch is chosen, so the helpers and
            // the inline switch all see the same object.
            Object tag = view.getTag();
            // A null tag on a known layout is treated as an error rather than a miss, and throws a
            // plain RuntimeException before any range is chosen. A non-null tag with the wrong
            // value gets past this point and throws IllegalArgumentException at the per-layout
            // check instead.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Binding codes are split into groups of fifty
            int group = (bindingCode - 1) / 50;
            // Integer division puts codes 1 to 50 in group 0, 51 to 100 in group 1, and 101 to 150
            // in group 2. For example, code 49 gives 48 / 50 = 0, code 51 gives 50 / 50 = 1, and
            // code 117 gives 116 / 50 = 2. The nested negated tests handle group 0 in the outer
            // else, group 1 in the middle else, and group 2 in the innermost branch.
            if (group != 0) {
                if (group != 1) {
                    // Group 2 covers codes 101 to 150, but only 101 to 117 are assigned. A code
                    // from 118 to 150 would reach the default label and end in null.
                    if (group == 2) {
                        switch (bindingCode) {
                            // Codes 101 to 117 follow the same check-then-construct shape as the
                            // helpers, written inline here. Each returned binding wraps the same
                            // view whose tag was just checked.
                            case 101:
                                if (!"layout/item_public_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_public is invalid. Received: "));
                                }

                                return new InfoRowCompactBinding(view);
                            case 102:
                                if (!"layout/item_selected_show_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_selected_show is invalid. Received: "));
                                }

                                return new PosterCardBinding(view);
                            case 103:
                                if (!"layout/item_show_related_to_uploaded_clip_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_show_related_to_uploaded_clip is invalid. Received: "));
                                }

                                return new ImageCardBinding(view);
                            case 104:
                                if (!"layout/item_subtitle_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_subtitle is invalid. Received: "));
                                }

                                return new ImageRowBinding2(view);
                            case 105:
                                if (!"layout/item_title_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_title is invalid. Received: "));
                                }

                                return new LinearTextBinding(view);
                            case 106:
                                if (!"layout/item_watch_party_chat_message_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_watch_party_chat_message is invalid. Received: "));
                                }

                                return new DetailCardBinding2(view);
                            case 107:
                                if (!"layout/item_watch_party_kicked_user_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_watch_party_kicked_user is invalid. Received: "));
                                }

                                return new IconTextButtonBinding(view);
                            case 108:
                                if (!"layout/item_watch_party_member_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for item_watch_party_member is invalid. Received: "));
                                }

                                return new ProfileHeaderBinding2(view);
                            case 109:
                                if (!"layout/loading_view_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for loading_view is invalid. Received: "));
                                }

                                // loading_view, code 109, is one of the non-item_ layouts that
                                // share this inline range with the last item_ layouts.
                                return new ProgressBinding(view);
                            case 110:
                                if (!"layout/pin_code_bottom_sheet_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for pin_code_bottom_sheet is invalid. Received: "));
                                }

                                return new InputBinding(view);
                            case 111:
                                if (!"layout/player_view_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for player_view is invalid. Received: "));
                                }

                                return new MediaDetailBinding(view);
                            case 112:
                                if (!"layout/profiles_bottom_sheet_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for profiles_bottom_sheet is invalid. Received: "));
                                }

                                return new ScrollFormBinding(view);
                            case 113:
                                if (!"layout/row_add_show_to_list_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for row_add_show_to_list is invalid. Received: "));
                                }

                                return new ProgressItemBinding(view);
                            case 114:
                                if (!"layout/row_add_show_to_list_create_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for row_add_show_to_list_create is invalid. Received: "));
                                }

                                return new EmptyLayoutBinding(view);
                            case 115:
                                if (!"layout/shows_stack_card_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for shows_stack_card is invalid. Received: "));
                                }

                                return new CardImageBinding(view);
                            case 116:
                                if (!"layout/tool_bar_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for tool_bar is invalid. Received: "));
                                }

                                return new CastToolbarBindingImpl(view);
                            // The braces here only scope the block, as in cases 48 and 97.
                            case 117: {
                                if (!"layout/view_watch_party_chat_panel_0".equals(tag)) {
                                    throw new IllegalArgumentException(ViewUtils.concatObject(tag, "The tag for view_watch_party_chat_panel is invalid. Received: "));
                                }

                                return new SearchPanelBindingImpl(view);
                            }
                            // The default label leaves the switch and falls through to the final
                            // return null, giving the same result as an unknown layout id.
                            default:
                                break;
                        }
                    }
                } else {
                    // Group 1, codes 51 to 100, is delegated to the second helper with the same
                    // code, view and tag. The helper's null return for out-of-range codes cannot
                    // trigger here, because the group already bounds the code.
                    return DataBinderMapperImpl.createLayoutBinderSecondFifty(bindingCode, view, tag);
                }
            } else {
                // Group 0, codes 1 to 50, is delegated to the first helper. bindingCode is already
                // known to be positive, so 0 and negative codes never reach it.
                return DataBinderMapperImpl.createLayoutBinderFirstFifty(bindingCode, view, tag);
            }
        }

        // Reached when the layout id has no code, when a group-2 code has no case, or for any
        // group above 2, which starts at code 151, because the group == 2 test fails for those.
        return null;
    }

    /**
     * Given an array of root views, this method returns null or throws; it constructs no binding
     * on any path. Only the first view's tag is ever read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The tests run left to right with short-circuiting. An empty array returns null before
        // views[0] is read, and an unknown layout returns null before any tag is read. Only a
        // known layout whose first view has a null tag gets past all three tests and reaches the
        // throw.
        if(views.length == 0 || DataBinderMapperImpl.layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }

        // Uses the same message as the single-view null-tag case, so both overloads report a
        // missing tag on a known layout the same way.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a tag string back to a layout id. It returns 0 as the no-match value both for a null
     * tag and for a tag absent from LayoutIdLookup.KEYS.
     */
    @Override
    public final int getLayoutId(String tag) {
        // The null check runs first, so the lookup below never receives a null key.
        if(tag == null) {
            return 0;
        }

        // The looked-up value is cast to Integer, so a stored value of another type would throw
        // ClassCastException here. A missing key yields null, which the next check handles.
        Integer layoutId = (Integer) LayoutIdLookup.KEYS.get(tag);
        // A miss returns 0. Since 0 is not a valid Android resource id, callers can tell a miss
        // from a real layout id.
        if(layoutId == null) {
            return 0;
        }

        // Unboxes the stored Integer, so for a known tag the result is exactly the layout id held
        // in KEYS.
        return layoutId.intValue();
    }

    /**
     * Any id other than 0, including negative ids, returns null rather than throwing. An unknown
     * variable id is therefore reported as absent rather than raising an error.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // The layouts declare no variables, so BR holds only _all.
        return localId == 0 ? "_all" : null;
    }
}
