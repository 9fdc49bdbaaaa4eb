/*
 * Turns type names found in data into integer ids, and then into new view instances, for two
 * separate families: page sections and the cards inside them. initSectionsTypes and initCardsTypes
 * fill the two shared name-to-id maps. They must run before getSectionId or getCardId, or nearly
 * every lookup falls back to its default id. The results of getSectionId and getCardId go to
 * getSectionView and getCardView. Ids are unique only within one family, so a section id belongs
 * with getSectionView and a card id with getCardView.
 */
package co.torvotro.cinema.utilities

import android.content.Context
import android.view.View

import co.torvotro.cinema.view.cards.ActorArtworkCard
import co.torvotro.cinema.view.cards.ActorInfoSection
import co.torvotro.cinema.view.cards.AdSection
import co.torvotro.cinema.view.cards.AutoScrollSection
import co.torvotro.cinema.view.cards.BigPosterCard
import co.torvotro.cinema.view.cards.CastCard
import co.torvotro.cinema.view.cards.ChartSection
import co.torvotro.cinema.view.cards.CircleCard
import co.torvotro.cinema.view.cards.ClipCard
import co.torvotro.cinema.view.cards.CollectionCard
import co.torvotro.cinema.view.cards.ComingSoonCard
import co.torvotro.cinema.view.cards.CommentSection
import co.torvotro.cinema.view.cards.CommunitySection
import co.torvotro.cinema.view.cards.ContinueWatchingCard
import co.torvotro.cinema.view.cards.DescriptionSection
import co.torvotro.cinema.view.cards.DownloadCard
import co.torvotro.cinema.view.cards.EpisodeCard
import co.torvotro.cinema.view.cards.EpisodesTitleSection
import co.torvotro.cinema.view.cards.FeaturedCard
import co.torvotro.cinema.view.cards.GenreCard
import co.torvotro.cinema.view.cards.LanguageSection
import co.torvotro.cinema.view.cards.MovingCollectionSection
import co.torvotro.cinema.view.cards.NormalPosterCard
import co.torvotro.cinema.view.cards.OrderCard
import co.torvotro.cinema.view.cards.ParentalAccessSection
import co.torvotro.cinema.view.cards.PillCard
import co.torvotro.cinema.view.cards.PopularCard
import co.torvotro.cinema.view.cards.PostInfoSection
import co.torvotro.cinema.view.cards.PosterWithDescriptionCard
import co.torvotro.cinema.view.cards.PreviewCard
import co.torvotro.cinema.view.cards.ProfileSection
import co.torvotro.cinema.view.cards.SectionCard
import co.torvotro.cinema.view.cards.StatisticsCard
import co.torvotro.cinema.view.cards.TitleSection
import co.torvotro.cinema.view.cards.TrailerCard
import co.torvotro.cinema.view.cards.TrendingCard
import co.torvotro.cinema.view.cards.VersionSection
import co.torvotro.cinema.view.cards.WatchNowCard

/**
 * As an object, both maps exist once and are shared by every caller, so one round of init calls
 * serves all later lookups.
 */
object ViewParser {

    /**
     * Maps a section name to a section id. It is empty until initSectionsTypes runs, and being
     * public and mutable, entries added by any caller also change what getSectionId returns.
     */
    val sectionsMap: HashMap<String, Int> = HashMap()

    /**
     * Maps a card name to a card id. initCardsTypes fills it, and initSectionsTypes also writes
     * its movingCollection entry.
     */
    val cardsMap: HashMap<String, Int> = HashMap()

    private const val AD_SECTION = 1
    private const val ACTOR_INFO_SECTION = 0
    private const val COMMUNITY_SECTION = 2
    private const val CHART_SECTION = 3
    private const val COMMENT_SECTION = 4
    private const val DESCRIPTION_SECTION = 5
    private const val MOVING_COLLECTION_SECTION = 6
    private const val PROFILE_SECTION = 7
    private const val POST_INFO_SECTION = 9
    private const val TRENDING_SECTION = 10
    private const val FEATURED_SECTION = 11
    private const val WATCH_NOW_SECTION = 12
    /**
     * NORMAL_SECTION has no name in sectionsMap and no branch in getSectionView. It is reached
     * only as the default id, and getSectionView sends it to the else branch.
     */
    private const val NORMAL_SECTION = 13
    private const val EPISODES_SECTION = 14
    private const val TITLE_SECTION = 15
    private const val EPISODES_TITLE_SECTION = 16
    private const val LANGUAGE_SECTION = 17
    /**
     * These two ids are public, unlike the rest, and each one is also handed to
     * ParentalAccessSection as its type argument.
     */
    const val CONTENT_CONTROL_SECTION = 18
    const val FAMILY_CONTROL_SECTION = 19
    /**
     * VERSION_SECTION and NORMAL_POSTER_CARD share the value 20. They do not collide because
     * section ids and card ids are resolved by different when blocks.
     */
    private const val VERSION_SECTION = 20

    /**
     * Card ids run from 20 to 41. getCardView also accepts the section id
     * MOVING_COLLECTION_SECTION (6).
     */
    private const val NORMAL_POSTER_CARD = 20
    private const val ACTOR_ART_WORK_CARD = 21
    private const val CIRCLE_POSTER_CARD = 22
    private const val CAST_CARD = 23
    private const val COLLECTION_CARD = 24
    private const val COMING_SOON_CARD = 25
    private const val CONTINUE_WATCHING_CARD = 26
    private const val DOWNLOAD_CARD = 27
    private const val EPISODE_CARD = 28
    private const val FEATURED_CARD = 29
    private const val GENRE_CARD = 30
    private const val ORDER_CARD = 31
    private const val PILL_CARD = 32
    private const val BIG_POSTER_CARD = 33
    private const val POPULAR_CARD = 34
    private const val POSTER_WITH_DESCRIPTION_CARD = 35
    private const val PREVIEW_CARD = 36
    private const val STATISTICS_CARD = 37
    private const val TRENDING_CARD = 38
    private const val TRAILER_CARD = 39
    private const val WATCH_NOW_CARD = 40
    private const val CLIP_CARD = 41

    /**
     * Names that are unknown or not yet registered return NORMAL_SECTION (13). For example,
     * getSectionId("banner") gives 13, and getSectionView then builds a SectionCard.
     */
    fun getSectionId(type: String): Int {
        return sectionsMap[type] ?: NORMAL_SECTION
    }

    /**
     * Any name missing from cardsMap returns NORMAL_POSTER_CARD (20), so an unrecognised card
     * still renders as a NormalPosterCard.
     */
    fun getCardId(type: String): Int {
        return cardsMap[type] ?: NORMAL_POSTER_CARD
    }

    /**
     * Builds a new view on every call; nothing is cached here.
     */
    fun getSectionView(context: Context, type: Int): View {

        return when (type) {
            ACTOR_INFO_SECTION -> ActorInfoSection(context)
            AD_SECTION -> AdSection(context)
            COMMUNITY_SECTION -> CommunitySection(context)
            CHART_SECTION -> ChartSection(context)
            COMMENT_SECTION -> CommentSection(context)
            DESCRIPTION_SECTION -> DescriptionSection(context)
            MOVING_COLLECTION_SECTION -> MovingCollectionSection(context)
            PROFILE_SECTION -> ProfileSection(context)
            POST_INFO_SECTION -> PostInfoSection(context)
            // Three different section ids share one auto-scrolling view class, and that class
            // receives only the context, not which of the three ids chose it.
            TRENDING_SECTION, FEATURED_SECTION, WATCH_NOW_SECTION -> AutoScrollSection(context)
            // The episodes section is rendered by the card class EpisodeCard, the same class
            // getCardView uses for EPISODE_CARD.
            EPISODES_SECTION -> EpisodeCard(context)
            TITLE_SECTION -> TitleSection(context)
            EPISODES_TITLE_SECTION -> EpisodesTitleSection(context)
            LANGUAGE_SECTION -> LanguageSection(context)
            // The same view class serves both control sections; the id passed as type tells
            // them apart.
            CONTENT_CONTROL_SECTION -> ParentalAccessSection(context, type = CONTENT_CONTROL_SECTION)
            FAMILY_CONTROL_SECTION -> ParentalAccessSection(context, type = FAMILY_CONTROL_SECTION)
            VERSION_SECTION -> VersionSection(context)
            else -> SectionCard(context)
        }

    }

    /**
     * Any id without a branch, including section ids other than 6, yields a NormalPosterCard
     * rather than throwing.
     */
    fun getCardView(context: Context, type: Int): View {

        return when (type) {
            NORMAL_POSTER_CARD -> NormalPosterCard(context)
            ACTOR_ART_WORK_CARD -> ActorArtworkCard(context)
            CIRCLE_POSTER_CARD -> CircleCard(context)
            CAST_CARD -> CastCard(context)
            COLLECTION_CARD -> CollectionCard(context)
            // A section id inside the card table: cardsMap maps movingCollection to 6, and this
            // branch turns that id into a MovingCollectionSection view.
            MOVING_COLLECTION_SECTION -> MovingCollectionSection(context)
            COMING_SOON_CARD -> ComingSoonCard(context)
            CONTINUE_WATCHING_CARD -> ContinueWatchingCard(context)
            DOWNLOAD_CARD -> DownloadCard(context)
            EPISODE_CARD -> EpisodeCard(context)
            FEATURED_CARD -> FeaturedCard(context)
            GENRE_CARD -> GenreCard(context)
            ORDER_CARD -> OrderCard(context)
            PILL_CARD -> PillCard(context)
            BIG_POSTER_CARD -> BigPosterCard(context)
            POPULAR_CARD -> PopularCard(context)
            POSTER_WITH_DESCRIPTION_CARD -> PosterWithDescriptionCard(context)
            PREVIEW_CARD -> PreviewCard(context)
            TRENDING_CARD -> TrendingCard(context)
            TRAILER_CARD -> TrailerCard(context)
            WATCH_NOW_CARD -> WatchNowCard(context)
            STATISTICS_CARD -> StatisticsCard(context)
            CLIP_CARD -> ClipCard(context)
            else -> NormalPosterCard(context)
        }

    }

    /**
     * Repeat calls only overwrite the same keys with the same values, so calling it more than once
     * is harmless.
     */
    fun initSectionsTypes() {
        sectionsMap["actorInfo"] = ACTOR_INFO_SECTION
        sectionsMap["ad"] = AD_SECTION
        sectionsMap["chart"] = CHART_SECTION
        sectionsMap["comments"] = COMMENT_SECTION
        sectionsMap["community"] = COMMUNITY_SECTION
        sectionsMap["description"] = DESCRIPTION_SECTION
        sectionsMap["movingCollection"] = MOVING_COLLECTION_SECTION
        sectionsMap["profile"] = PROFILE_SECTION
        sectionsMap["postInfo"] = POST_INFO_SECTION
        sectionsMap["trending"] = TRENDING_SECTION
        sectionsMap["featured"] = FEATURED_SECTION
        sectionsMap["watchNow"] = WATCH_NOW_SECTION
        sectionsMap["episodes"] = EPISODES_SECTION
        // Keys are matched exactly and case-sensitively, and their spelling mixes camelCase with
        // snake_case, as in episodes_title and language_section.
        sectionsMap["episodes_title"] = EPISODES_TITLE_SECTION
        sectionsMap["title"] = TITLE_SECTION
        sectionsMap["language_section"] = LANGUAGE_SECTION
        sectionsMap["version_section"] = VERSION_SECTION
        sectionsMap["contentControl"] = CONTENT_CONTROL_SECTION
        sectionsMap["familyControl"] = FAMILY_CONTROL_SECTION
        // a moving collection can also appear as a card
        cardsMap["movingCollection"] = MOVING_COLLECTION_SECTION
    }

    /**
     * Both init methods write movingCollection with the same value 6, so the order in which they
     * are called does not matter.
     */
    fun initCardsTypes() {
        cardsMap["normalPoster"] = NORMAL_POSTER_CARD
        cardsMap["actorArtWork"] = ACTOR_ART_WORK_CARD
        cardsMap["circlePoster"] = CIRCLE_POSTER_CARD
        cardsMap["cast"] = CAST_CARD
        cardsMap["collection"] = COLLECTION_CARD
        cardsMap["movingCollection"] = MOVING_COLLECTION_SECTION
        cardsMap["comingSoon"] = COMING_SOON_CARD
        cardsMap["continueWatching"] = CONTINUE_WATCHING_CARD
        cardsMap["download"] = DOWNLOAD_CARD
        cardsMap["episode"] = EPISODE_CARD
        cardsMap["featured"] = FEATURED_CARD
        // Some card names are plural, such as genres and clips, while their ids are singular; the
        // data must use these exact strings.
        cardsMap["genres"] = GENRE_CARD
        cardsMap["order"] = ORDER_CARD
        cardsMap["pill"] = PILL_CARD
        cardsMap["bigPoster"] = BIG_POSTER_CARD
        cardsMap["popular"] = POPULAR_CARD
        cardsMap["posterWithDescription"] = POSTER_WITH_DESCRIPTION_CARD
        cardsMap["preview"] = PREVIEW_CARD
        cardsMap["statistics"] = STATISTICS_CARD
        cardsMap["trending"] = TRENDING_CARD
        cardsMap["trailer"] = TRAILER_CARD
        cardsMap["watchNow"] = WATCH_NOW_CARD
        cardsMap["clips"] = CLIP_CARD
    }

}
