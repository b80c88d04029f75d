/*
 * Builds a group with one season objective of the kind chosen by type, using count as the required
 * count and requirementCurve as that objective's reward. The group reward must be an item reward.
 * Its card id is looked up to get a card that names the group and, for the nation and league
 * kinds, sets which nation or club a friendly win must match. Each add method composes a code from
 * the id and a decoded suffix, a localized title and description, a progress scorer and an
 * optional action.
 */
package app.seasons;

import app.cards.Card;
import app.cards.CardLookup;
import app.cards.CodedList;
import app.cards.PackCatalog;
import app.cards.RewardList;
import app.sbc.StringResolver;

import checks.ObjectiveChecks;
import checks.RuleScorer;
import checks.SameClubRule;
import checks.SameNationRule;

import com.solvenix.dogefut23.seasonsobjectives.SeasonObjectivesBuilderType;
import com.solvenix.dogefut23.seasonsobjectives.events.MatchType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

import actions.DraftMasterAction;
import actions.EmptyStats;
import actions.QuizAction;

import rewards.ItemReward;
import rewards.Reward;

public class SeasonObjectivesBuilder {
    /**
     * Target copied into the objective's required count and, for most kinds, into its description
     * text.
     */
    private int count;
    private final CodedList settings;
    private final RewardList settingsSource;
    private final PackCatalog rewardSource;
    private String id;
    private SeasonObjectivesBuilderType type;
    /**
     * Group-level reward; build throws unless it is an ItemReward, since its card id drives the
     * group name.
     */
    private Reward rewardCurve;
    /**
     * Reward attached to the built objective itself rather than to the group.
     */
    private Reward requirementCurve;
    private final StringResolver resources;
    private final CardLookup matchProvider;
    /**
     * Optional overrides; when either is null, build derives the title from a string resource and
     * the name from the card.
     */
    private String titleKey;
    private String nameKey;

    public SeasonObjectivesBuilder(RewardList settingsSource, PackCatalog rewardSource, CodedList settings, StringResolver resources, CardLookup matchProvider, String id, SeasonObjectivesBuilderType type, Reward rewardCurve, Reward requirementCurve, int count) {
        this.settings = settings;
        this.settingsSource = settingsSource;
        this.rewardSource = rewardSource;
        this.id = id;
        this.type = type;
        this.rewardCurve = rewardCurve;
        this.requirementCurve = requirementCurve;
        this.count = count;
        this.resources = resources;
        this.matchProvider = matchProvider;
    }

    /**
     * Progress is scored by ObjectiveChecks::isRedCard, and a DraftMasterAction supplies the title
     * resource and the reward screen; the description shows count.
     */
    private void addDrareNoObjective(List<SeasonObjective> objectives, int order) {
        int val = count;
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_draft_master), requirementCurve, val, resources.format(R.string.season_draft_master_desc, val), ObjectiveChecks::isRedCard, new DraftMasterAction()));
    }

    /**
     * The card's contract title becomes the objective title, and friendly wins are scored by a
     * same-club rule on the card's series.
     */
    private void addLeagueFriendlyWin(List<SeasonObjective> objectives, Card card, int order) {
        String title = card.contract.title;

        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, title,
                requirementCurve, count,
                resources.format(R.string.season_win_friendly, title),
                new RuleScorer(new SameClubRule(MatchType.FRIENDLY, card.series)), new EmptyStats()));
    }

    /**
     * Passes no action, so this objective's title resource falls back to the ok string and
     * createReward returns null.
     */
    private void addForwardGoals(List<SeasonObjective> objectives, int order) {

        int val = count;
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_forward_goals), requirementCurve, val,
                resources.format(R.string.season_forward_goals_desc, val),
                ObjectiveChecks::countForwardGoals, null));
    }

    /**
     * Same shape as the forward-goal objective, with progress counted by countMidfielderGoals.
     */
    private void addMidfielderGoals(List<SeasonObjective> objectives, int order) {

        int val = count;
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_midfielder_goals), requirementCurve, val,
                resources.format(R.string.season_midfielder_goals_desc, val),
                ObjectiveChecks::countMidfielderGoals, null));
    }

    /**
     * The description is formatted with 10, while the required count still uses count; progress is
     * scored by isTenOrMore and the action is a QuizAction.
     */
    private void addQuizObjective(List<SeasonObjective> objectives, int order) {
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_quiz), requirementCurve, count,
                resources.format(R.string.season_quiz_desc, 10),
                ObjectiveChecks::isTenOrMore, new QuizAction()));
    }

    /**
     * The title is the string resource looked up by the card's badge code, and friendly wins are
     * scored by a same-nation rule on the card's version.
     */
    private void addNationFriendlyWin(List<SeasonObjective> objectives, Card nationCard, int order) {
        String badgeName = nationCard.badge.code;
        String name = resources.lookup(badgeName);

        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order,
                name,
                requirementCurve,
                count,
                resources.format(R.string.season_win_friendly, name),
                new RuleScorer(new SameNationRule(MatchType.FRIENDLY, nationCard.version)), new EmptyStats()));
    }

    /**
     * Friendly wins with silver players are checked through a RuleScorer, and an EmptyStats action
     * is attached; the description shows count.
     */
    private void addSilverMatches(List<SeasonObjective> objectives, int order) {
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_silver_selection),
                requirementCurve,
                count,
                resources.format(R.string.season_silver_selection_desc, count),
                new RuleScorer(ObjectiveChecks::isFriendlyWithSilverPlayers), new EmptyStats()));
    }

    /**
     * Same shape as the forward-goal objective, with progress counted by countDefenderGoals and no
     * action.
     */
    private void addDefenderGoals(List<SeasonObjective> objectives, int order) {
        int val = count;
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_defender_goals),
                requirementCurve, val,
                resources.format(R.string.season_defender_goals_desc, val),
                ObjectiveChecks::countDefenderGoals, null));
    }

    /**
     * Same shape as the forward-goal objective, with progress scored by hasWingGoal and no action.
     */
    private void addWingerGoals(List<SeasonObjective> objectives, int order) {
        int val = count;
        objectives.add(new SeasonObjective(id + StringDecoder.decode(new byte[]{}), order, resources.format(R.string.season_winger_goals),
                requirementCurve, val,
                resources.format(R.string.season_winger_goals_desc, val),
                ObjectiveChecks::hasWingGoal, null));
    }

    /**
     * Each call returns a new group with a fresh objective list; the builder's fields are only
     * read, never changed.
     */
    public SeasonObjectivesGroup build() {
        List<SeasonObjective> objectives = new ArrayList<>();

        // Also throws when rewardCurve is null, because instanceof is false for null.
        if (!(rewardCurve instanceof ItemReward)) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}));
        }

        int cardId = ((ItemReward) rewardCurve).getCardId();
        // The card is fetched once and reused for the group name and for the nation or league
        // objective.
        Card nationCard = matchProvider.findCard(cardId);

        String code = nationCard.getLastName(true);
        String name = this.nameKey;
        // Without a name override, the group name joins the card type's name, a decoded piece and
        // the card's last name.
        if (name == null) {
            name = nationCard.type.getName() + StringDecoder.decode(new byte[]{}) + code;
        }

        // A null type throws NullPointerException; a type with no case below adds nothing, leaving
        // the group with an empty objective list. Every added objective gets order 1000.
        switch (this.type) {
            case NATION_FRIENDLY_WIN:
                addNationFriendlyWin(objectives, nationCard, 1000);
                break;
            case LEAGUE_FRIENDLY_WIN:
                addLeagueFriendlyWin(objectives, nationCard, 1000);
                break;
            case FORWARD_GOALS:
                addForwardGoals(objectives, 1000);
                break;
            case MIDFIELDER_GOALS:
                addMidfielderGoals(objectives, 1000);
                break;
            case DEFENDER_GOALS:
                addDefenderGoals(objectives, 1000);
                break;
            case WINGER_GOALS:
                addWingerGoals(objectives, 1000);
                break;
            case FUT_QUIZ:
                addQuizObjective(objectives, 1000);
                break;
            case DRAFT_MASTER:
                addDrareNoObjective(objectives, 1000);
                break;
            case SILVER_MATCHES:
                addSilverMatches(objectives, 1000);
                break;
        }

        String title = titleKey;

        // Without a title override, the generic complete-objectives string is used.
        if (title == null) {
            title = resources.format(R.string.season_complete_objectives);
        }

        // The builder id becomes the group code, and the group's numeric id is fixed at 1000.
        return new SeasonObjectivesGroup(objectives, this.id, name, 1000, title, rewardCurve);
    }
}
