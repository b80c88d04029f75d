package app.packs;

public enum PackPreset {
}
