/*
 * Opens external pages through ACTION_VIEW intents. The Instagram and store openers first grant a
 * one-time reward via MainActivity, gated by a user-profile flag, then launch their target, and
 * isDogeRegion chooses which Instagram link resource is used.
 */
package app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Locale;

import app.toast.Toaster;
import text2.StringDecoder;

public class ExternalLinks {

    /**
     * If the fallback launch also finds no handler, its ActivityNotFoundException propagates to
     * the caller.
     */
    public static void openUrl(String url, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode(new byte[]{}) + url)));
        } catch (ActivityNotFoundException e) {
            // no app handles the first prefix, retry with the fallback prefix
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode(new byte[]{}) + url)));
        }
    }

    public static void openInstagram(MainActivity mainActivity) {
        PrefsStore userProfile = mainActivity.getUserProfile();
        if (!userProfile.isRewardClaimed()) {
            // Setting the flag before rewarding and launching means the reward is granted once,
            // even if the page then fails to open.
            userProfile.setRewardClaimed();
            mainActivity.rewardMarketSale();
        }
        String instagramUrl = mainActivity.getString(isDogeRegion(mainActivity) ? R.string.instagram_link_doge : R.string.instagram_link);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(instagramUrl));
        try {
            // Any launch failure falls back to showing the URL in a long toast instead of
            // throwing.
            mainActivity.startActivity(intent);
        } catch (Exception e) {
            Toaster.makeText(mainActivity, instagramUrl, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isDogeRegion(MainActivity mainActivity) {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        // Language and country match ignoring case, but the player name comparison is
        // case-sensitive.
        return StringDecoder.decode(new byte[]{}).equalsIgnoreCase(language) || StringDecoder.decode(new byte[]{}).equalsIgnoreCase(country) || StringDecoder.decode(new byte[]{}).equals(mainActivity.getUserProfile().getPlayerName());
    }

    public static void openStorePage(MainActivity mainActivity) {
        PrefsStore userProfile = mainActivity.getUserProfile();
        if (!userProfile.isTutorialDone()) {
            userProfile.setTutorialDone();
            mainActivity.rewardMarketSale();
        }

        // The package name is appended to openUrl's prefix to form the store target.
        openUrl(mainActivity.getPackageName(), mainActivity);
    }

}
