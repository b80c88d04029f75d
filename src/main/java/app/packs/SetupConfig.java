package app.packs;

import app.cards.Keyed;

public class SetupConfig extends Keyed {
}
