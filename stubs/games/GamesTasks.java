// Stand-in for the Play Games SDK's connection tasks interface (see README "Stand-ins").
package games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public interface GamesTasks {
    Task<SignInAccount> getPlayer();

    Task<Intent> getIntent();
}
