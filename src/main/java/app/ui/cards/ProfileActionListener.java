/*
 * Opens one of a user's social links on click. Kind 0 picks Instagram, 1 Facebook, 2 TikTok, and
 * any other value YouTube. The chosen URL, or null, is passed to the owning UserProfileView's
 * openUrl.
 */
package app.ui.cards;

import android.view.View;

import co.torvotro.cinema.model.data_models.response_models.UserProfile;
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks;

public final class ProfileActionListener implements View.OnClickListener {
    /**
     * Set from the constructor's id argument; it chooses which link opens.
     */
    public final int kind;
    public final UserProfileView owner;
    /**
     * May be null; every branch checks it before reading the links.
     */
    public final UserProfile profile;

    /**
     * Note the argument order: owner, profile, then the kind id.
     */
    public ProfileActionListener(UserProfileView owner, UserProfile profile, int id) {
        this.kind = id;
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                UserProfileView profileView = this.owner;
                UserProfile profile = this.profile;
                String socialMediaURL = null;
                UserSocialMediaLinks links;
                // Both a null profile and a null links object leave the URL null, and openUrl is
                // still called with it.
                if (profile != null && (links = profile.getLinks()) != null) {
                    socialMediaURL = links.getInstagram();
                }
                profileView.openUrl(socialMediaURL);
                break;
            }
            case 1: {
                UserProfileView profileView = this.owner;
                UserProfile profile = this.profile;
                String socialMediaURL = null;
                UserSocialMediaLinks links;
                // The Facebook branch follows the same null handling as the Instagram branch
                // above.
                if (profile != null && (links = profile.getLinks()) != null) {
                    socialMediaURL = links.getFacebook();
                }
                profileView.openUrl(socialMediaURL);
                break;
            }
            case 2: {
                UserProfileView profileView = this.owner;
                UserProfile profile = this.profile;
                String socialMediaURL = null;
                UserSocialMediaLinks links;
                if (profile != null && (links = profile.getLinks()) != null) {
                    // The TikTok branch uses the same pattern; only the getter differs.
                    socialMediaURL = links.getTiktok();
                }
                profileView.openUrl(socialMediaURL);
                break;
            }
            // Any kind outside 0 to 2, such as 3 or -1, lands here and opens the YouTube link.
            default: {
                UserProfileView profileView = this.owner;
                UserProfile profile = this.profile;
                String socialMediaURL = null;
                UserSocialMediaLinks links;
                if (profile != null && (links = profile.getLinks()) != null) {
                    socialMediaURL = links.getYoutube();
                }
                profileView.openUrl(socialMediaURL);
                break;
            }
        }
    }
}
