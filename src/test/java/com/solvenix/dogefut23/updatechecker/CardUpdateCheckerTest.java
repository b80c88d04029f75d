/*
 * Checks that CardUpdateChecker.applyCardType restyles the CardType constant named by an update's
 * code, changing its name colour and banner text while leaving the properties colour at #000000.
 * It also checks that a code matching no constant throws. Enum constants are shared by every test
 * in the JVM, so @Before copies OTW's look into an AdditionalCardType and @After writes that copy
 * back through applyCardType.
 */
package com.solvenix.dogefut23.updatechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.solvenix.dogefut23.gamemodel.CardType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardUpdateCheckerTest {

    /**
     * OTW's look as it was before each test, written back after it.
     */
    private final AdditionalCardType before = new AdditionalCardType();

    @Before
    public void keepTheTypesLook() {
        before.code = CardType.OTW.name();
        before.nameColor = CardType.OTW.getColorForCardName();
        before.bannerText = CardType.OTW.getBannerText();
    }

    /** CardType is global: the other tests see its first look again. */
    @After
    public void restoreTheTypesLook() {
        // Restores through the method under test, so if applyCardType breaks, OTW also stays
        // changed for later tests.
        new CardUpdateChecker(RuntimeEnvironment.getApplication()).applyCardType(before);
    }

    /** An update pack's card type restyles the card type of its code; an unknown code stops the pack. */
    @Test
    public void updateCardTypeRestylesItsCardTypeAndAnUnknownCodeIsRefused() {
        CardUpdateChecker checker = new CardUpdateChecker(RuntimeEnvironment.getApplication());
        AdditionalCardType update = new AdditionalCardType();
        update.code = CardType.OTW.name();
        update.nameColor = "#123456";
        update.bannerText = "Ones to watch";
        checker.applyCardType(update);
        assertEquals("#123456", CardType.OTW.getColorForCardName());
        assertEquals("Ones to watch", CardType.OTW.getBannerText());
        assertEquals("#000000", CardType.OTW.getPropertiesColor());

        // A code that names no CardType; any RuntimeException counts as the refusal.
        update.code = "NO_SUCH_TYPE";
        try {
            checker.applyCardType(update);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
