/*
 * A subclass that adds nothing: it passes the activity to BestSquadController, so both menu
 * entries share that controller's behaviour.
 */
package app.catalog;

import app.club.BestSquadController;

import com.solvenix.dogefut23.app.MainActivity;

/**
 * The main menu's squad builder button (menu_squad_builder): the same club and best-squad screen
 * that the packs menu's squad builder button opens.
 */
public class SquadBuilderScreen extends BestSquadController {

    public SquadBuilderScreen(MainActivity activity) {
        super(activity);
    }
}
