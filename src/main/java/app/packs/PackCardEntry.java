package app.packs;

public class PackCardEntry {
}
