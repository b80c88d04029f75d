/*
 * Builds the "others" menu screen, whose six rows open dialogs for redeeming codes, the about
 * menu, daily rewards, a rewarded video offer, sound levels and the store page. Each dialog is
 * described by a Dialog2.DialogViewFactory whose createView inflates and wires the content, and
 * Dialog2.show displays it for this fragment. Every handler reads mainActivity, which only
 * createView assigns. soundImage is shared by setupView and the sound dialog so the icon follows
 * the saved levels. dailyRewardTask stays set while a daily reward dialog is open, so a second tap
 * does not open another.
 */
package app.menu;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.CodeRedeemer;
import com.solvenix.dogefut23.app.CodesCloudFunDao;
import com.solvenix.dogefut23.app.CodesUtils;
import com.solvenix.dogefut23.app.Language;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.updatechecker.UpdateCheckerService;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.activity.BaseFragment;
import app.activity.ExternalLinks;
import app.activity.FormationLoader;
import app.activity.SingleClickListener;
import app.activity.StatTipAdapter;
import app.activity.StatTipItem;
import app.dailyreward.DailyRewardDialog;
import app.nav.PressFeedback;
import app.packs.RecordsPage;
import app.packs.RewardItem;
import app.util.ViewUtils;
import app.dialog.Dialog2;
import sound.VolumePrefs;
import text2.StringDecoder;
import rewards.Reward;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OthersMenuFragment extends BaseFragment {

	/**
	 * Host activity cast once in createView and used by every handler and nested factory below.
	 */
	MainActivity mainActivity;
	/**
	 * Non-null only while a daily reward dialog is showing; cleared by its dismiss action.
	 */
	private DailyRewardDialog dailyRewardTask;
	/**
	 * Menu icon that updateSoundIcon switches between the on and off images.
	 */
	private ImageView soundImage;

	@Override
	public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
		// The cast assumes this fragment is only hosted by MainActivity; later code relies on its
		// methods.
		mainActivity = (MainActivity) getActivity();
		return (ViewGroup) inflater.inflate(R.layout.others_menu_layout, container, false);
	}

	@Override
	protected void setupView() {

		TextView rewardText = (TextView) rootView.findViewById(R.id.reward_menu_text);
		// The value 20 is also used in the text of the rewarded video dialog, so the two should be
		// changed together.
		rewardText.setText(mainActivity.getString(R.string.menu_reward_video_watch, 20));

		// Each row gets press feedback first and then its click handler, and each handler only
		// forwards to a show or claim method.
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_rate_this_app)).setOnClickListener(this::onRateClick);
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_codes)).setOnClickListener(this::onCodesClick);
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_help)).setOnClickListener(this::onHelpClick);
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_daily_reward)).setOnClickListener(this::onDailyRewardClick);
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_rewarded_video)).setOnClickListener(this::onRewardedVideoClick);
		PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_sound)).setOnClickListener(this::onSoundClick);
		soundImage = (ImageView) rootView.findViewById(R.id.sound_image);
		// Sets the icon to match the stored volume levels as soon as the view is built, before any
		// dialog changes them.
		updateSoundIcon();
	}

	private void onRateClick(View view) {
		ExternalLinks.openStorePage(mainActivity);
	}

	private void onCodesClick(View view) {
		showRedeemCodeDialog();
	}

	private void onHelpClick(View view) {
		showAboutDialog();
	}

	private void onDailyRewardClick(View view) {
		claimDailyReward();
	}

	private void onRewardedVideoClick(View view) {
		showRewardVideoDialog();
	}

	private void onSoundClick(View view) {
		showSoundDialog();
	}

	/**
	 * Builds the redeem code dialog: a text field, a close icon, an apply button driven by
	 * CodeRedeemer and an Instagram link; the cancel button is hidden.
	 */
	class RedeemCodeDialogFactory implements Dialog2.DialogViewFactory {

		final OthersMenuFragment fragment;

		RedeemCodeDialogFactory(OthersMenuFragment fragment) {
			this.fragment = fragment;
		}

		private void clearText(EditText codeField, View view) {
			// Replaces the field text with the decoded empty byte array; the view argument is not
			// used.
			codeField.setText(StringDecoder.decode(new byte[] {}));
		}

		@Override
		public View createView(ViewGroup container, final Dialog2 dialog) {
			View view = LayoutInflater.from(fragment.mainActivity).inflate(R.layout.dialog_redeem_code_new, container, false);
			final EditText codeField = (EditText) view.findViewById(R.id.edit_text_field);

			ImageView close = (ImageView) view.findViewById(R.id.close);
			close.setOnClickListener(vi -> clearText(codeField, vi));

			View cancel = view.findViewById(R.id.cancel_button);
			cancel.setVisibility(View.GONE);

			ViewGroup buttonsContainer = (ViewGroup) view.findViewById(R.id.ok_button);
			// One CodeRedeemer per dialog view, tied to this dialog so results and messages go to
			// it.
			final CodeRedeemer codeRedeemer = new CodeRedeemer(fragment.mainActivity, dialog);

			// The apply row is a SingleClickListener, and its own container is passed in so a
			// progress indicator can be shown on it while a request runs.
			PressFeedback.attachPressFeedback(buttonsContainer).setOnClickListener(new ApplyCodeClickListener(this, codeField, dialog, codeRedeemer, buttonsContainer));

			View action = view.findViewById(R.id.action_inst);
			PressFeedback.attachPressFeedback(action).setOnClickListener(new InstagramClickListener(this));

			return view;
		}

		class InstagramClickListener implements View.OnClickListener {

			final RedeemCodeDialogFactory factory;

			InstagramClickListener(RedeemCodeDialogFactory factory) {
				this.factory = factory;
			}

			@Override
			public void onClick(View view) {
				ExternalLinks.openInstagram(factory.fragment.mainActivity);
			}
		}

		class ApplyCodeClickListener extends SingleClickListener {

			final EditText codeField;
			final Dialog2 dialog;
			final CodeRedeemer codeRedeemer;
			final ViewGroup buttonsContainer;
			final RedeemCodeDialogFactory factory;

			ApplyCodeClickListener(RedeemCodeDialogFactory factory, EditText codeField, Dialog2 dialog, CodeRedeemer codeRedeemer, ViewGroup buttonsContainer) {
				this.factory = factory;
				this.codeField = codeField;
				this.dialog = dialog;
				this.codeRedeemer = codeRedeemer;
				this.buttonsContainer = buttonsContainer;
			}

			@Override
			public void onSingleClick(View v) {
				// Normalises input before checking it, so " abc12 " becomes "ABC12" and case or
				// surrounding spaces do not change the result.
				String text = codeField.getText().toString();

				String code = text.trim().toUpperCase();

				// Three outcomes: an empty code asks the user to enter one, a code for which
				// isCodeValid is false is sent to redeemCode, and any other code reports that it
				// was used already without a request.
				if (code.isEmpty()) {
					dialog.showMessage(factory.fragment.mainActivity.getString(R.string.enter_code));
				} else if (!codeRedeemer.isCodeValid(code)) {

					// Progress is shown before the asynchronous call and is hidden first thing in
					// the callback on every result path.
					ViewUtils.showProgress(buttonsContainer);

					codeRedeemer.redeemCode(code, new CodeRedeemCallback(this, code));
				} else {
					dialog.showMessage(factory.fragment.mainActivity.getString(R.string.code_used_already));
				}

				// Runs on every path, including right after an asynchronous request is started,
				// not after its result.
				reset();
			}

			/**
			 * Receives the outcome of one redeem request and keeps the submitted code so the
			 * result can be shown with it.
			 */
			class CodeRedeemCallback implements CodesCloudFunDao.CodeCallback {

				final ApplyCodeClickListener listener;
				final String code;

				CodeRedeemCallback(ApplyCodeClickListener listener, String code) {
					this.listener = listener;
					this.code = code;
				}

				@Override
				public void onResult(CodesUtils.CodeEntry codeEntry, boolean networkError) {

					ViewUtils.hideProgress(buttonsContainer);

					// A network error is checked first, so a null entry only means a wrong code
					// when the request itself succeeded.
					if (networkError) {
						dialog.showMessage(listener.factory.fragment.mainActivity.getString(R.string.network_error));
					} else if (codeEntry != null) {

						// On success the keyboard is hidden before the result is shown.
						ViewUtils.hideKeyboard(factory.fragment.mainActivity);

						codeRedeemer.showCodeResult(codeEntry, code);

						// Only entries that carry a reward show the reward overlay and count
						// toward the codes achievement; other valid entries only show the result.
						if (codeEntry.reward != null) {
							// The reward view is inflated against the dialog's container and
							// passed with 5000 to showOverlay.
							dialog.showOverlay(factory.fragment.createRewardView(codeEntry, dialog.getContainer()), 5000);

							AchievementTracker achievementTracker = new AchievementTracker(factory.fragment.mainActivity);
							achievementTracker.onCodesClaimed();
						}

						// The field is reset only after a successful redeem; wrong codes and
						// network errors leave the text for editing.
						codeField.setText(StringDecoder.decode(new byte[] {}));
					} else {
						dialog.showMessage(listener.factory.fragment.mainActivity.getString(R.string.wrong_code));
					}
				}
			}
		}
	}

	/**
	 * Inflates the reward layout and lets the entry's Reward bind its own views into
	 * reward_container; callers must ensure codeEntry.reward is not null.
	 */
	final View createRewardView(CodesUtils.CodeEntry codeEntry, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(mainActivity);
		View view = inflater.inflate(R.layout.dialog_reward, container, false);

		Reward reward = codeEntry.reward;
		ViewGroup rewardContainer = (ViewGroup) view.findViewById(R.id.reward_container);

		reward.bind(mainActivity, rewardContainer, true);

		return view;
	}

	/**
	 * Starts an update check and reacts only to UPGRADE, which shows the update prompt, or
	 * UP_TO_DATE, which shows a toast; any other result type shows nothing.
	 */
	public void checkForUpdate() {
		final boolean updateDue = mainActivity.isUpdateCheckDue();

		// The second argument is fixed to true while the third comes from the activity's
		// isUpdateCheckDue.
		UpdateCheckerService updateCheckerService = new UpdateCheckerService(mainActivity, true, updateDue);

		updateCheckerService.startUpdateCheck(new UpdateCheckerService.ResultCallback() {
			@Override
			public void onResult(UpdateCheckerService.UpdateResult result) {

				if (result.resultType == UpdateCheckerService.UpgradeResultType.UPGRADE) {
					mainActivity.showUpdatePrompt(OthersMenuFragment.this, false);
				} else if (result.resultType == UpdateCheckerService.UpgradeResultType.UP_TO_DATE) {
					mainActivity.showToast(activity.getString(R.string.up_to_date));
				}

			}
		});
	}

	/**
	 * Offers a rewarded video; the OK button shows 20000 and an icon, and OK closes the dialog
	 * before trying to play the ad.
	 */
	private void showRewardVideoDialog() {

		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
			@Override
			public View createView(ViewGroup container, final Dialog2 dialog) {
				final View view = inflater.inflate(R.layout.dialog_decision_coins, container, false);

				TextView text = (TextView) view.findViewById(R.id.decision_text);
				text.setText(mainActivity.getString(R.string.reward_video_watch, 20));

				View buttonOk = view.findViewById(R.id.ok_button);
				View okIcon = buttonOk.findViewById(R.id.ok_button_icon);
				okIcon.setVisibility(View.VISIBLE);

				TextView okText = (TextView) view.findViewById(R.id.ok_button).findViewById(R.id.ok_button_text);
				okText.setText(String.valueOf(20000));

				PressFeedback.attachPressFeedback(view.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.close();

						// If no ad is loaded only a toast is shown; when one is, grantSocialReward
						// is passed as the callback for showRewardedAd.
						if (mainActivity.isRewardedReady()) {
							mainActivity.showRewardedAd(mainActivity::grantSocialReward);
						} else {
							mainActivity.showToast(activity.getString(R.string.ads_not_ready));
						}
					}
				});

				PressFeedback.attachPressFeedback(view.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.close();
					}
				});

				return view;
			}
		};

		Dialog2.show(this, factory);
	}

	private void showRedeemCodeDialog() {
		RedeemCodeDialogFactory factory = new RedeemCodeDialogFactory(this);
		Dialog2.show(this, factory);
	}

	/**
	 * Shows a list of game statistics whose rows come from buildStatsItems, computed each time the
	 * dialog view is created.
	 */
	private void showGameStatsDialog() {
		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {

			@Override
			public View createView(ViewGroup container, Dialog2 dialog) {
				View view = inflater.inflate(R.layout.dialog_game_stats, container, false);

				ListView list = (ListView) view.findViewById(R.id.striker_list);

				StatTipAdapter adapter = new StatTipAdapter(buildStatsItems(), (MainActivity) activity, inflater, list);

				list.setAdapter(adapter);

				return view;
			}
		};
		Dialog2.show(this, factory);
	}

	/**
	 * Gathers counts from the user profile, the dealer and the teams store and turns them into
	 * eight formatted rows, two of which carry a percentage.
	 */
	public List<StatTipItem> buildStatsItems() {
		PrefsStore appSettings = mainActivity.getUserProfile();
		AppContainer appContainer = mainActivity.getAppComponent();

		long money = mainActivity.getCoinsBalance();
		int cardsListNumber = appContainer.getDealer().getCollectionSize();
		int cardsNumber = appContainer.getDealer().getOwnedIds().size();
		int packsLoaded = appSettings.getLaunchCount();
		int cardsOpened = appContainer.getDealer().getSlotCount();
		long cardsValue = appContainer.getDealer().getTotalRating();
		int bestPack = appContainer.getDealer().getLastRating();

		// The club player list gives the total badge count, and the distinct item ids among those
		// entries give the unique count.
		List<RewardItem> rewardItems = appContainer.getDealer().getClubPlayers();

		// A HashSet drops repeated ids, so three entries with ids 1, 1 and 2 give a unique count
		// of 2.
		Set<Object> metaKinds = new HashSet<>();

		for (RewardItem rewardItem : rewardItems) {
			metaKinds.add(rewardItem.item.id);
		}

		int badgesNumber = rewardItems.size();
		int metagroupsNumber = metaKinds.size();

		int badgesListNumber = appContainer.getTeams().getPacks2().size();

		List<StatTipItem> objects = new ArrayList<>();

		objects.add(new StatTipItem(R.string.coins, ViewUtils.formatCount(money), R.drawable.icon_coins));
		objects.add(new StatTipItem(R.string.cards, ViewUtils.formatIntNumber(cardsOpened), R.drawable.icon_duplicates));
		// The percentage is owned over collection size computed in double and truncated, so 150 of
		// 600 gives 25 and 1 of 3 gives 33; with a zero collection size the division gives
		// Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
		objects.add(new StatTipItem(R.string.unique_cards, ViewUtils.formatIntNumber(cardsNumber) + StringDecoder.decode(new byte[] {}) + ViewUtils.formatIntNumber(cardsListNumber), (int) (cardsNumber * 100.0 / cardsListNumber), R.drawable.menu_icon_2));
		objects.add(new StatTipItem(R.string.sc_in_cards, ViewUtils.formatCount(cardsValue), R.drawable.icon_coins_cards));
		objects.add(new StatTipItem(R.string.opened_packs, ViewUtils.formatIntNumber(packsLoaded), R.drawable.menu_icon_1));
		objects.add(new StatTipItem(R.string.best_pack, ViewUtils.formatIntNumber(bestPack), R.drawable.favourites_icon));
		objects.add(new StatTipItem(R.string.badges, ViewUtils.formatIntNumber(badgesNumber), R.drawable.icon_badges));
		// Same calculation as the unique cards row, using distinct badge ids over the size of
		// getPacks2.
		objects.add(new StatTipItem(R.string.unique_badges, ViewUtils.formatIntNumber(metagroupsNumber) + StringDecoder.decode(new byte[] {}) + ViewUtils.formatIntNumber(badgesListNumber), (int) (metagroupsNumber * 100.0 / badgesListNumber), R.drawable.icon_club));

		return objects;
	}

	/**
	 * Uses the off thumb when progress is exactly 0 and the normal thumb otherwise, so the bar
	 * shows at a glance whether that level is muted.
	 */
	private void updateSeekThumb(SeekBar seekBar) {
		Context context;
		if (seekBar.getProgress() == 0) {
			context = activity;
			seekBar.setThumb(context.getDrawable(R.drawable.seek_bar_thumb_off));
		} else {
			context = activity;
			seekBar.setThumb(context.getDrawable(R.drawable.seek_bar_thumb));
		}
	}

	private void showSoundDialog() {
		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
			@Override
			public View createView(ViewGroup container, final Dialog2 dialog) {
				final View view = inflater.inflate(R.layout.dialog_sound_options, container, false);

				SeekBar musicSeekBar = (SeekBar) view.findViewById(R.id.sound_bar);
				// This bar runs from 0 to 75 and is read from and saved to the effects level; the
				// other bar runs from 0 to 100.
				musicSeekBar.setMax(75);
				musicSeekBar.setProgress(VolumePrefs.getEffectsVolumeLevel(activity));
				// The progress field is updated on every change but is not read; the saved value
				// is taken from the bar when the touch ends.
				musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					int progress = 0;

					@Override
					public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
						progress = progresValue;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Saving only in onStopTrackingTouch writes one value per drag instead of
						// one per step, then the thumb and menu icon are refreshed.
						updateSeekThumb(seekBar);
						VolumePrefs.setEffectsVolumeLevel((MainActivity) activity, seekBar.getProgress());
						updateSoundIcon();
					}
				});

				// This bar is read from and saved to the music level, with a maximum of 100.
				SeekBar effectsSeekBar = (SeekBar) view.findViewById(R.id.effects_bar);
				effectsSeekBar.setMax(100);
				effectsSeekBar.setProgress(VolumePrefs.getMusicVolumeLevel(activity));
				effectsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					int progress = 0;

					@Override
					public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
						progress = progresValue;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						updateSeekThumb(seekBar);
						VolumePrefs.setMusicVolumeLevel((MainActivity) activity, seekBar.getProgress());
						updateSoundIcon();
					}
				});

				PressFeedback.attachPressFeedback(view.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.close();
					}
				});

				return view;
			}
		};

		Dialog2.show(this, factory);
	}

	/**
	 * Shows the off icon only when both levels are 0; one nonzero level is enough for the on icon.
	 */
	private void updateSoundIcon() {
		int effectsLevel = VolumePrefs.getEffectsVolumeLevel(activity);
		int musicLevel = VolumePrefs.getMusicVolumeLevel(activity);

		if (effectsLevel == 0 && musicLevel == 0) {
			soundImage.setImageResource(R.drawable.icon_sound_off);
		} else {
			soundImage.setImageResource(R.drawable.icon_sound_on);
		}
	}

	/**
	 * Builds the about menu of eight rows; as an inner class it reaches the fragment's inflater
	 * and dialog methods directly.
	 */
	class AboutDialogFactory implements Dialog2.DialogViewFactory {

		private void openInstagram() {
			ExternalLinks.openInstagram(mainActivity);
		}

		private void showHelpDialog() {
			OthersMenuFragment.this.showHelpDialog();
		}

		private void showGameStats() {
			showGameStatsDialog();
		}

		private void checkForUpdate() {
			OthersMenuFragment.this.checkForUpdate();
		}

		private void showSpecialThanks() {
			showSpecialThanksDialog();
		}

		private void showBestPack(Dialog2 dialog) {
			showPackRanking(true, dialog);
		}

		private void showTop9(Dialog2 dialog) {
			showPackRanking(false, dialog);
		}

		private void showLanguage() {
			showLanguageDialog();
		}

		@Override
		public View createView(ViewGroup container, final Dialog2 dialog) {
			final View view = inflater.inflate(R.layout.dialog_about, container, false);

			// Rows set up with setupAboutItem leave this dialog open, and further dialogs open on
			// top of it.
			setupAboutItem(view, R.id.about1, R.drawable.icon_insta, R.string.instagram_free_packs, this::openInstagram);
			setupAboutItem(view, R.id.about2, R.drawable.help_icon, R.string.action_help, this::showHelpDialog);
			setupAboutItem(view, R.id.about3, R.drawable.icon_stats, R.string.statsistics, this::showGameStats);
			// Only the update row closes the about dialog before acting, and its
			// SingleClickListener guards against repeated taps.
			setupAboutItemAndClose(dialog, view, R.id.about4, R.drawable.icon_save, R.string.check_for_update, this::checkForUpdate);
			setupAboutItem(view, R.id.about5, R.drawable.icon_special_thanks, R.string.special_thanks, this::showSpecialThanks);
			// The two ranking rows pass the dialog on so showPackRanking can close it before
			// pushing the records page.
			setupAboutItem(view, R.id.about6, R.drawable.favourites_icon, R.string.best_pack, () -> showBestPack(dialog));
			setupAboutItem(view, R.id.about7, R.drawable.menu_icon_2, R.string.top9, () -> showTop9(dialog));
			setupAboutItem(view, R.id.about8, R.drawable.icon_language, R.string.choose_language, this::showLanguage);

			return view;
		}
	}

	private void showAboutDialog() {
		Dialog2.DialogViewFactory factory = new AboutDialogFactory();
		Dialog2.show(this, factory);
	}

	/**
	 * Looks up the row by id, sets its shared icon and name children and runs the action on each
	 * click.
	 */
	private void setupAboutItem(View view, int menuId, int imageId, int textId, Runnable action) {
		ViewGroup menu = (ViewGroup) view.findViewById(menuId);

		ImageView image = (ImageView) menu.findViewById(R.id.icon);
		image.setImageResource(imageId);

		TextView text = (TextView) menu.findViewById(R.id.name);
		text.setText(textId);

		// The clicked view is passed along but runOnClick ignores it.
		menu.setOnClickListener(vi -> runOnClick(action, vi));
	}

	private static void runOnClick(Runnable action, View vi) {
		action.run();
	}

	/**
	 * Takes the dialog as a DialogFragment so it can dismiss it before running the action.
	 */
	private void setupAboutItemAndClose(final androidx.fragment.app.DialogFragment dialog, View view, int menuId, int imageId, int textId, Runnable action) {
		ViewGroup menu = (ViewGroup) view.findViewById(menuId);

		ImageView image = (ImageView) menu.findViewById(R.id.icon);
		image.setImageResource(imageId);

		TextView text = (TextView) menu.findViewById(R.id.name);
		text.setText(textId);

		menu.setOnClickListener(new SingleClickListener() {

			@Override
			public void onSingleClick(View v) {
				dialog.dismiss();
				action.run();
			}
		});
	}

	private void showHelpDialog() {
		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
			@Override
			public View createView(ViewGroup container, final Dialog2 dialog) {
				final View view = inflater.inflate(R.layout.dialog_help_new, container, false);

				TextView helpText = (TextView) view.findViewById(R.id.info_text);
				// The flagged fromHtml overload exists only from Android N, so older devices fall
				// back to the single-argument form.
				final CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.about_app), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(getString(R.string.about_app));
				helpText.setText(text);

				PressFeedback.attachPressFeedback(view.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.close();
					}
				});

				return view;
			}
		};
		Dialog2.show(this, factory);
	}

	/**
	 * Lets the user pick a language from a grid; a tap stores the language code, applies the
	 * locale and recreates the activity.
	 */
	private void showLanguageDialog() {
		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
			@Override
			public View createView(ViewGroup container, final Dialog2 dialog) {
				final View view = inflater.inflate(R.layout.dialog_language, container, false);

				// The language code is stored and read through the player name setting of the
				// profile.
				final PrefsStore appSettings = mainActivity.getUserProfile();

				final GridView gridView = (GridView) view.findViewById(R.id.grid_view);
				// The adapter receives the current stored code, which it can use to show the
				// active choice.
				FormationLoader gridAdapter = new FormationLoader(activity, inflater, gridView, appSettings.getPlayerName());
				gridView.setAdapter(gridAdapter);
				ViewUtils.setGridColumns(activity, gridView);

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Grid position indexes Language.values() directly, so the adapter must
						// list languages in enum order.
						String languageCode = Language.values()[position].getLanguageCode();

						appSettings.setPlayerName(languageCode);
						ViewUtils.setLocale(activity, languageCode);

						// Recreating the activity makes the screens reload their strings under the
						// new locale; this dialog is not closed explicitly.
						activity.recreate();

					}
				});
				return view;
			}
		};
		Dialog2.show(this, factory);
	}

	/**
	 * Reuses the help layout, sets the special thanks title and fills the body from HTML the same
	 * way as the help dialog.
	 */
	private void showSpecialThanksDialog() {
		Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
			@Override
			public View createView(ViewGroup container, final Dialog2 dialog) {
				final View view = inflater.inflate(R.layout.dialog_help_new, container, false);

				TextView title = (TextView) view.findViewById(R.id.faq_text);
				title.setText(R.string.special_thanks);

				TextView helpText = (TextView) view.findViewById(R.id.info_text);
				final CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.special_thanks_text), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(getString(R.string.special_thanks_text));
				helpText.setText(text);

				PressFeedback.attachPressFeedback(view.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.close();
					}
				});

				return view;
			}
		};
		Dialog2.show(this, factory);
	}

	/**
	 * The about dialog is closed first, then a records page built for the best or top list is
	 * pushed through the activity.
	 */
	private void showPackRanking(boolean best, Dialog2 dialog) {
		dialog.close();

		RecordsPage packRanking = new RecordsPage(mainActivity, best);
		mainActivity.pushDialog(packRanking);
	}

	/**
	 * Does nothing while a daily reward dialog is already open; otherwise it needs a signed-in
	 * user and shows a sign-in prompt instead.
	 */
	private void claimDailyReward() {
		if (dailyRewardTask == null) {
			if (mainActivity.isSignedIn()) {
				dailyRewardTask = new DailyRewardDialog(mainActivity);
				dailyRewardTask.showDailyReward();
				// The dismiss action clears dailyRewardTask so the next tap can open a new dialog.
				dailyRewardTask.setOnDismissAction(() -> clearDailyRewardTask());
			} else {
				mainActivity.createSignInDialog(R.string.sign_in_daily_reward);
			}
		}
	}

	private void clearDailyRewardTask() {
		dailyRewardTask = null;
	}
}
