package app.club;

import app.packs.PackCardEntry;

public interface SellListener {
    public void sellCard(PackCardEntry card);

    public void sellAll();
}
