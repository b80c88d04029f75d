package app.packs;

// A pack's setup as GameSetupBuilder fills it. The pack catalogue's screens read the same entries as
// CollectionStats (PacksMenuFragment, the pack screens), so it is that class under the builder's name.
public class SetupConfig extends CollectionStats {
}
