package app.activity;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.FutureCodeRewardType;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.packs.CollectionStats;
import app.packs.PackCatalog;
import app.sbc.SbcConfig;
import app.seasons.SeasonGroupItem;
import app.util.ViewUtils;

import java.util.List;

import text2.StringDecoder;

public class FutureCodeAdapter extends RecyclerView.Adapter<FutureCodeAdapter.FutureCodeViewHolder> {

    private List<FutureCodeReward> cards;
    private MainActivity activity;
    private FutureCodeListener listener;
    private PackCatalog rewardRepository;

    public FutureCodeAdapter(List<FutureCodeReward> cards, MainActivity activity, FutureCodeListener listener) {
        this.cards = cards;
        this.activity = activity;
        this.listener = listener;
        this.rewardRepository = activity.getAppComponent().getModeStore();
    }

    public static class FutureCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descriptionText;
        public ImageView coverImage;
        public TextView generatedCodeText;
        public TextView completedText;
        public View bottomContainer;
        public ProgressBar progressBar;

        public FutureCodeViewHolder(ViewGroup itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.descriptionText = (TextView) itemView.findViewById(R.id.description);
            this.coverImage = (ImageView) itemView.findViewById(R.id.cover);
            this.generatedCodeText = (TextView) itemView.findViewById(R.id.generated_code_text);
            this.completedText = (TextView) itemView.findViewById(R.id.completedTextSbc);
            bottomContainer = itemView.findViewById(R.id.bottomGreyContainer);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public FutureCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewGroup cell = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_future_code, parent, false);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        cell.getLayoutParams().height = width * 4 / 7;
        return new FutureCodeViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final FutureCodeViewHolder holder, int position) {
        final FutureCodeReward reward = cards.get(position);

        ViewUtils viewUtils = new ViewUtils(activity);

        int count = 0;
        int maxCount = 1;

        SbcConfig sbcConfig = null;
        if (reward.isShowPopup()) {
            sbcConfig = activity.getAppComponent().getCardRules().findSbc(reward.getLabel());

            holder.descriptionText.setText(activity.getString(R.string.future_code_desc_sbc, sbcConfig.name));

            if (sbcConfig.subConfigs != null) {
                for (SbcConfig var : sbcConfig.subConfigs.values()) {
                    if (listener.hasCard(var.key)) {
                        count++;
                    }
                }

                maxCount = sbcConfig.subConfigs.size();
            } else if (activity.getAppComponent().getPreferences().isSbcCompleted(reward.getLabel())) {
                count++;
            }

        } else {

            SeasonGroupItem selectedObjective = null;

            for (SeasonGroupItem objective : activity.getAppComponent().getSeasonObjectives().buildStatuses(7)) {
                if (objective.getTitle().equals(reward.getLabel())) {
                    selectedObjective = objective;
                    break;
                }
            }

            if (selectedObjective == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}) + reward.getCode());
            }

            holder.descriptionText.setText(activity.getString(R.string.future_code_desc_objective, selectedObjective.getCode()));
            count = selectedObjective.countCompleted();
            maxCount = selectedObjective.countObjectives();
        }

        if (reward.getType() == FutureCodeRewardType.COINS) {
            holder.nameText.setText(ViewUtils.formatCurrency(reward.getAmount()).toUpperCase());
            holder.coverImage.setImageResource(reward.getAmount() > 25000 ? R.drawable.coins_5 : R.drawable.coins_3);
        } else {
            CollectionStats cardPackData = rewardRepository.findById(reward.getPack().getId());

            String amount = reward.getAmount() == 1 ? StringDecoder.decode(new byte[] {}) : (reward.getAmount() + StringDecoder.decode(new byte[] {}));

            holder.nameText.setText(amount + cardPackData.displayName.toUpperCase());
            Drawable coverDrawable = viewUtils.loadAssetDrawable(StringDecoder.decode(new byte[] {}), cardPackData.shortName);
            holder.coverImage.setImageDrawable(coverDrawable);
        }

        if (!listener.isClaimed(reward) && count == maxCount) {
            holder.completedText.setText(R.string.generate_code);
            holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_claim_reward);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.generatedCodeText.setVisibility(View.INVISIBLE);
            holder.descriptionText.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener.isLoggedIn()) {
                        listener.claimReward(reward);
                        bindCompleted(holder, reward);
                    } else {
                        listener.showMessage(activity.getString(R.string.not_logged));
                    }
                }
            });
        } else {
            if (listener.isClaimed(reward)) {
                bindCompleted(holder, reward);
            } else {

                int finalCount = count;
                int finalMaxCount = maxCount;

                SeasonGroupItem selectedObjective = null;

                if (reward.isShowPopup() == false) {

                    for (SeasonGroupItem objective : activity.getAppComponent().getSeasonObjectives().buildStatuses(7)) {
                        if (objective.getTitle().equals(reward.getLabel())) {
                            selectedObjective = objective;
                            break;
                        }
                    }

                    if (selectedObjective == null) {
                        throw new RuntimeException(StringDecoder.decode(
                                new byte[] {}) + reward.getCode());
                    }

                    if (maxCount == 1) {
                        holder.completedText.setText(R.string.sbc_not_completed);
                    } else {
                        holder.completedText.setText(activity.getString(
                                R.string.sbc_number_completed, finalCount, maxCount));
                    }

                    holder.bottomContainer.setBackgroundResource(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress((int) ((finalCount * 100.0f) / finalMaxCount));
                } else {
                    if (sbcConfig.subConfigs != null) {
                        holder.completedText.setText(activity.getString(
                                R.string.sbc_number_completed, finalCount,
                                sbcConfig.subConfigs.size()));
                        holder.progressBar.setProgress((int) (
                                (finalCount * 100.0f) / sbcConfig.subConfigs.size()));
                    } else {
                        holder.completedText.setText(R.string.sbc_not_completed);
                        holder.progressBar.setProgress(0);
                    }

                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.bottomContainer.setBackgroundResource(0);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCodeClick(reward);
                    }
                });

                holder.generatedCodeText.setVisibility(View.INVISIBLE);
                holder.descriptionText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindCompleted(FutureCodeViewHolder holder, FutureCodeReward future) {
        holder.descriptionText.setVisibility(View.INVISIBLE);
        holder.generatedCodeText.setText(activity.getString(R.string.your_code, listener.getCodeText(future)));
        holder.generatedCodeText.setVisibility(View.VISIBLE);
        holder.completedText.setText(R.string.sbc_completed);
        holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_completed);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface FutureCodeListener {
        boolean hasCard(String key);

        void showMessage(String message);

        String getCodeText(FutureCodeReward reward);

        String claimReward(FutureCodeReward reward);

        boolean isClaimed(FutureCodeReward reward);

        boolean isLoggedIn();

        void onCodeClick(FutureCodeReward reward);
    }
}
