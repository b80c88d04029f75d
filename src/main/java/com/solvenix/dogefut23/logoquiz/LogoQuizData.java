/*
 * Builds one fixed, ordered list of logo puzzles when the class is first loaded, and hands it out
 * in pages of 30. The static instance initializer runs the private constructor. For each puzzle
 * the constructor sets coins, imageName, answerMask and sometimes groupId (an Android drawable
 * resource ID), derives the letter tiles with buildLetterTiles, and appends the puzzle to clubs,
 * so list order is the order of the blocks below. buildLetterTiles keeps the mask characters that
 * LogoWordGame.isSeparator rejects, tops them up with seeded random filler letters to exactly 14,
 * and shuffles them with the same seeded Random, so a given mask and genNumber always give the
 * same tiles. getClubPage returns a 30-item window of clubs selected by page number.
 */
package com.solvenix.dogefut23.logoquiz;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds the puzzle list and the tile builder. Its state is created once, and all access goes
 * through the static instance field and the static methods.
 */
public class LogoQuizData {
    /**
     * Created eagerly during class initialization, so the whole constructor runs the first time
     * any code touches LogoQuizData. A RuntimeException thrown by buildLetterTiles at that point
     * surfaces as an ExceptionInInitializerError, and the class then stays unusable for the rest
     * of the process.
     */
    public static LogoQuizData instance = new LogoQuizData();

    /**
     * Ordered store of every puzzle the constructor adds. Its index order is what getClubPage
     * slices, so inserting, removing or reordering blocks in the constructor moves puzzles onto
     * different pages.
     */
    private List<LogoPuzzle> clubs = new ArrayList<>();

    /**
     * Private, so the only instance is the one held in instance. Each block below follows the same
     * steps: allocate, set fields, build tiles from the mask just assigned, then append. The tiles
     * must be built after answerMask is set, because buildLetterTiles is passed
     * logoPuzzle.answerMask at the moment of the call.
     */
    private LogoQuizData() {
        // First puzzle appended, so it sits at index 0, the first item that getClubPage(0)
        // returns.
        LogoPuzzle logoPuzzle = new LogoPuzzle();
        // Coin values assigned in this constructor lie between 1 and 4. Blocks that skip this line
        // leave coins at whatever LogoPuzzle gives it on construction.
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 45;
        logoPuzzle.answerMask = "JUVENTUS";
        // R.drawable.scratch0 is the build-generated integer ID of an Android drawable resource.
        // Only some blocks assign groupId, and several share the same resource (this one,
        // HELLAS***VERONA and OLYMPIQUEM all use scratch0).
        logoPuzzle.groupId = R.drawable.scratch0;
        // JUVENTUS has 8 characters, so at most 8 of the 14 tiles come from the mask and at least
        // 6 are random fillers. The seed is genNumber 2 plus the mask's hash, and String.hashCode
        // and java.util.Random are both fully specified, so this tile list is identical on every
        // run and device.
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The variable is reused. Reassigning it to a fresh object leaves the previous puzzle,
        // already in clubs, untouched, so blocks never leak fields into one another.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 13;
        logoPuzzle.answerMask = "NEWCASTLE";
        // No groupId is assigned here, so this puzzle keeps the field's constructed value.
        // NEWCASTLE has 9 characters, which gives at least 5 filler tiles.
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 101059;
        logoPuzzle.answerMask = "SHAKHTAR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // HAMBURGERSV has 11 characters, which leaves at least 3 filler tiles. It also sets
        // groupId, from scratch2.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 28;
        logoPuzzle.answerMask = "HAMBURGERSV";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 144;
        // FULHAM has 6 characters, so at least 8 of its 14 tiles are random letters drawn from the
        // 26-letter alphabet in buildLetterTiles.
        logoPuzzle.answerMask = "FULHAM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1871;
        // LEGIA has 5 characters, which gives at least 9 fillers. With so few mask letters, most
        // tiles here are random.
        logoPuzzle.answerMask = "LEGIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1793;
        logoPuzzle.answerMask = "READING";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // AUSTRIA**WIEN has 13 characters: 7 letters, 2 asterisks and 4 letters. At most 13 tiles
        // can come from the mask, so at least 1 is a filler whatever isSeparator decides.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 256;
        logoPuzzle.answerMask = "AUSTRIA**WIEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC*******BARCELONA has 18 characters, the most the length check accepts. Building
        // succeeds only if isSeparator accepts at least 4 of them; otherwise lowerLetters goes
        // negative and the constructor throws during class initialization.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 241;
        logoPuzzle.answerMask = "FC*******BARCELONA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // PSV has only 3 characters, so at least 11 of the 14 tiles are random fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 247;
        logoPuzzle.answerMask = "PSV";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 7;
        logoPuzzle.answerMask = "EVERTON";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BOCA*****JUNIORS has 16 characters, more than 14. The build needs at least 2 of them to
        // count as separators; otherwise more than 14 tiles would come from the mask alone, and
        // lowerLetters would turn negative.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1877;
        logoPuzzle.answerMask = "BOCA*****JUNIORS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC*******PORTO has 14 characters. However isSeparator classifies them, no more than 14
        // go into letters, so this mask cannot fail the filler check.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 236;
        logoPuzzle.answerMask = "FC*******PORTO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // GALATA#**SARAY has exactly 14 characters. If none counted as a separator, lowerLetters
        // would be 14 - 14 + 0 = 0 and the 14 tiles would be the mask's characters reordered.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 325;
        logoPuzzle.answerMask = "GALATA#**SARAY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 461;
        logoPuzzle.answerMask = "VALENCIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BLACKBURN, 9 characters, uses scratch9, the resource ID assigned most often in this
        // constructor.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 3;
        logoPuzzle.answerMask = "BLACKBURN";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // HELLAS***VERONA has 15 characters, so at least 1 must count as a separator for
        // buildLetterTiles to return. It shares groupId scratch0 with the first puzzle.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 206;
        logoPuzzle.answerMask = "HELLAS***VERONA";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FSV MAINZ contains a space. Whether that space becomes a tile depends on
        // LogoWordGame.isSeparator, since buildLetterTiles passes each character through it
        // unchanged.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 169;
        logoPuzzle.answerMask = "FSV MAINZ";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SOUT#****HAMPTON has 16 characters: letters, one '#', four '*' and letters. At least 2
        // must be accepted by isSeparator for the build to pass.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 17;
        logoPuzzle.answerMask = "SOUT#****HAMPTON";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // TRABZON#*SPOR is 13 characters long and gets coins 3.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 436;
        logoPuzzle.answerMask = "TRABZON#*SPOR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // In LIVERPOOL both O's enter the letters list. Duplicate characters are kept, not merged,
        // so both can appear among the tiles.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 9;
        logoPuzzle.answerMask = "LIVERPOOL";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1837;
        logoPuzzle.answerMask = "SAMPDORIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // AJAX has 4 characters, which gives at least 10 fillers. Its groupId is scratch9.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 245;
        logoPuzzle.answerMask = "AJAX";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 1;
        logoPuzzle.answerMask = "ARSENAL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // ATLÉTICO*M contains É. The filler alphabet has only plain A to Z, so an É tile can come
        // only from the mask itself.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 240;
        logoPuzzle.answerMask = "ATLÉTICO*M";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // REAL*****MADRID has 15 characters, so at least 1 separator is needed. It shares its
        // "REAL*****" prefix with BETIS below, but the different full strings give different hash
        // codes, and therefore different seeds and tile orders.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 243;
        logoPuzzle.answerMask = "REAL*****MADRID";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 449;
        logoPuzzle.answerMask = "REAL*****BETIS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // OLYMPIQUEM, 10 characters, has at least 4 fillers and uses groupId scratch0.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 219;
        logoPuzzle.answerMask = "OLYMPIQUEM";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // MAN******UNITED has 15 characters: 3 letters, 6 asterisks and 6 letters.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 11;
        logoPuzzle.answerMask = "MAN******UNITED";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The 30th puzzle appended, at index 29. It is the last item of getClubPage(0), which
        // covers indices 0 to 29.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 503;
        logoPuzzle.answerMask = "DYNAMO***DRESDEN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // Index 30, the first item of getClubPage(1). The block never assigns coins, so the value
        // is whatever LogoPuzzle sets at construction.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101047;
        logoPuzzle.answerMask = "DYNAMO***KYIV";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BORUSSIA*D has 10 characters. A nearly identical mask, BORUSSIA*M, appears further down.
        // Their hash codes differ, so their seeds and tiles differ too.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 22;
        logoPuzzle.answerMask = "BORUSSIA*D";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 65;
        logoPuzzle.answerMask = "LOSC*****LILLE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // AZ has only 2 characters, so at least 12 of the 14 tiles are random fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 1906;
        logoPuzzle.answerMask = "AZ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 32;
        logoPuzzle.answerMask = "LEVER#***KUSEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WIGAN****ATHLETIC has 17 characters, which needs at least 3 separators to keep the
        // non-separator count at or under 14.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1917;
        logoPuzzle.answerMask = "WIGAN****ATHLETIC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 86;
        logoPuzzle.answerMask = "RANGERS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BAYERN***MÜNCHEN contains Ü, which no filler can produce. Its 16 characters need at
        // least 2 separators.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 21;
        logoPuzzle.answerMask = "BAYERN***MÜNCHEN";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WB ALBION has 9 characters and contains one space.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 109;
        logoPuzzle.answerMask = "WB ALBION";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FENER#***BAHÇE is exactly 14 characters and contains Ç.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 326;
        logoPuzzle.answerMask = "FENER#***BAHÇE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC DALLAS gets coins 3 and no groupId.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 695;
        logoPuzzle.answerMask = "FC DALLAS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 479;
        logoPuzzle.answerMask = "OSASUNA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 19;
        logoPuzzle.answerMask = "WEST*****HAM";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 38;
        logoPuzzle.answerMask = "WERDER***BREMEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The first of two SHEFFIELD entries, both built with genNumber 2. Identical mask and
        // genNumber give an identical seed and therefore identical tile lists. Only imageName,
        // coins and groupId tell the two apart. Both fall on page 1, at indices 44 and 51.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1794;
        logoPuzzle.answerMask = "SHEFFIELD";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC UNION*BERLIN has 15 characters and mixes a space with one asterisk. At least 1
        // character must be a separator for the build to pass.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1831;
        logoPuzzle.answerMask = "FC UNION*BERLIN";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // AS*******MONACO has 15 characters, and groupId scratch4.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 69;
        logoPuzzle.answerMask = "AS*******MONACO";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 267;
        logoPuzzle.answerMask = "SPARTA***PRAHA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1795;
        logoPuzzle.answerMask = "WATFORD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 448;
        logoPuzzle.answerMask = "ATHLETIC*BILBAO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // TORONTO**FC assigns no coins, but does assign groupId scratch5.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111651;
        logoPuzzle.answerMask = "TORONTO**FC";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The second SHEFFIELD, with genNumber 2 again, so its letters list equals the one built
        // for the earlier SHEFFIELD entry element by element.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1807;
        logoPuzzle.answerMask = "SHEFFIELD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1860;
        logoPuzzle.answerMask = "GETAFE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WOLVER#**HAMPTON has 16 characters, so at least 2 must be separators.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 110;
        logoPuzzle.answerMask = "WOLVER#**HAMPTON";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FIOREN#**TINA gets coins 1, and its imageName is a six-digit value.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 110374;
        logoPuzzle.answerMask = "FIOREN#**TINA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1799;
        logoPuzzle.answerMask = "CRYSTAL**PALACE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SCHALKE**04 contains the digits 0 and 4. If isSeparator rejects them they become tiles,
        // and no filler can ever duplicate them.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 34;
        logoPuzzle.answerMask = "SCHALKE**04";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 697;
        logoPuzzle.answerMask = "LA*******GALAXY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1919;
        logoPuzzle.answerMask = "BRISTOL**CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // INTER is index 59, the last item of getClubPage(1).
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 44;
        logoPuzzle.answerMask = "INTER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // HULL CITY is index 60, the first item of getClubPage(2).
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1952;
        logoPuzzle.answerMask = "HULL CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 5;
        logoPuzzle.answerMask = "CHELSEA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The first block in the list built with genNumber 1. Changing genNumber shifts the seed
        // by one, so Random produces an unrelated stream and a different filler set and order.
        // imageName 111083 reappears later on the KORONA entry.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111083;
        logoPuzzle.answerMask = "KORONA***KIELCE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 73;
        logoPuzzle.answerMask = "PSG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 246;
        logoPuzzle.answerMask = "FEYENOORD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // TOTTENHAM uses genNumber 1 and assigns no coins, so its tiles differ from what genNumber
        // 2 would give for the same mask.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 18;
        logoPuzzle.answerMask = "TOTTENHAM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100646;
        logoPuzzle.answerMask = "SPARTA";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 452;
        logoPuzzle.answerMask = "ESPANYOL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC METZ, 7 characters including a space, is built with genNumber 1.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 68;
        logoPuzzle.answerMask = "FC METZ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 1806;
        logoPuzzle.answerMask = "STOKE****CITY";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // groupId is assigned after the tiles here, unlike most blocks. The order is harmless,
        // because buildLetterTiles reads only the mask string passed to it. imageName 1960 is used
        // again by the later SWANSEA entry.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1960;
        logoPuzzle.answerMask = "SWANSEA**CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        logoPuzzle.groupId = R.drawable.scratch2;
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 481;
        logoPuzzle.answerMask = "SEVILLA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 896;
        logoPuzzle.answerMask = "FC BASEL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1808;
        logoPuzzle.answerMask = "BRIGHTON";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 106;
        logoPuzzle.answerMask = "SUNDER#**LAND";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // KAA GENT sets groupId before building tiles with genNumber 1.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 674;
        logoPuzzle.answerMask = "KAA GENT";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // REAL*****ZARAGOZA has 17 characters and needs at least 3 separators. It gets coins 4.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 244;
        logoPuzzle.answerMask = "REAL*****ZARAGOZA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 254;
        logoPuzzle.answerMask = "RAPID****WIEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // OLYMPIQUELYON is 13 characters long, so at least 1 filler is added.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 66;
        logoPuzzle.answerMask = "OLYMPIQUELYON";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 12;
        logoPuzzle.answerMask = "MIDDLES#*BROUGH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 234;
        logoPuzzle.answerMask = "BENFICA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SEATTLE has 7 characters and coins 4, which gives at least 7 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 111144;
        logoPuzzle.answerMask = "SEATTLE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 205;
        logoPuzzle.answerMask = "VENEZIA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 78;
        logoPuzzle.answerMask = "CELTIC***GLASGOW";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1943;
        logoPuzzle.answerMask = "BOURNE#**MOUTH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 485;
        logoPuzzle.answerMask = "HANNOVER*96";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 2;
        logoPuzzle.answerMask = "ASTON****VILLA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // İSTANBUL*BB starts with İ, a single UTF-16 character, so it counts as one position for
        // length() and charAt().
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101014;
        logoPuzzle.answerMask = "İSTANBUL*BB";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 379;
        logoPuzzle.answerMask = "STADE DE*REIMS";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // CAMBRIDGE, 9 characters, gets coins 4 and no groupId.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1944;
        logoPuzzle.answerMask = "CAMBRIDGE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 71;
        logoPuzzle.answerMask = "FC NANTES";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 110062;
        logoPuzzle.answerMask = "GIRONA FC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 278;
        logoPuzzle.answerMask = "AEK******ATHENS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1913;
        logoPuzzle.answerMask = "HEEREN#**VEEN";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 91;
        logoPuzzle.answerMask = "DERBY****COUNTY";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 59;
        logoPuzzle.answerMask = "BORDEAUX";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 47;
        logoPuzzle.answerMask = "AC MILAN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // HELSINGBORGS IF has 15 characters including one space and uses genNumber 1. If
        // isSeparator rejected the space as well as every letter, 15 characters would enter
        // letters and the filler check would throw.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 432;
        logoPuzzle.answerMask = "HELSINGBORGS IF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 457;
        logoPuzzle.answerMask = "REAL*****SOCIEDAD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // MANCHEST#ER   CITY is 18 characters long, including three spaces in a row. Each space is
        // tested separately by isSeparator. At least 4 characters must be separators for the build
        // to pass.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 10;
        logoPuzzle.answerMask = "MANCHEST#ER   CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 72;
        logoPuzzle.answerMask = "OGC NICE";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 189;
        logoPuzzle.answerMask = "BOLOGNA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1792;
        logoPuzzle.answerMask = "NORWICH**CITY";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1842;
        logoPuzzle.answerMask = "CAGLIARI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WIDZEW***ŁÓDŹ contains Ł, Ó and Ź, each a single char in the string, and is built with
        // genNumber 1.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 301;
        logoPuzzle.answerMask = "WIDZEW***ŁÓDŹ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // FC*******ZÜRICH has 15 characters and never assigns coins.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 894;
        logoPuzzle.answerMask = "FC*******ZÜRICH";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1961;
        logoPuzzle.answerMask = "CARDIFF**CITY";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 88;
        logoPuzzle.answerMask = "BIRMIN***GHAM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 8;
        logoPuzzle.answerMask = "LEEDS****UNITED";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 696;
        logoPuzzle.answerMask = "KANSAS***CITY";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 14;
        logoPuzzle.answerMask = "NOTTING#*HAM";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 483;
        logoPuzzle.answerMask = "VILLA#***RREAL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // COSENZA has 7 characters, uses genNumber 1 and gives at least 7 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112168;
        logoPuzzle.answerMask = "COSENZA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 112172;
        logoPuzzle.answerMask = "RB*******LEIPZIG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BEŞIKTAŞ contains Ş twice. Both occurrences go into letters if isSeparator rejects them.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 327;
        logoPuzzle.answerMask = "BEŞIKTAŞ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 31;
        logoPuzzle.answerMask = "FC KÖLN";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 95;
        logoPuzzle.answerMask = "LEICESTER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 237;
        logoPuzzle.answerMask = "SPORTING";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 231;
        logoPuzzle.answerMask = "CLUB*****BRUGGE";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // PISA has 4 characters and genNumber 1, which gives at least 10 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110738;
        logoPuzzle.answerMask = "PISA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1939;
        logoPuzzle.answerMask = "HUDDERS#*FIELD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 467;
        logoPuzzle.answerMask = "EIBAR";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1884;
        logoPuzzle.answerMask = "PANATH#**INAIKOS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // MÁLAGA CF contains Á and a space, in 9 characters.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 573;
        logoPuzzle.answerMask = "MÁLAGA CF";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1968;
        logoPuzzle.answerMask = "CÁDIZ CF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 25;
        logoPuzzle.answerMask = "FREIBURG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 260;
        logoPuzzle.answerMask = "TENERIFE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 74;
        logoPuzzle.answerMask = "STADE****RENNAIS";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1896;
        logoPuzzle.answerMask = "SC BRAGA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 210;
        logoPuzzle.answerMask = "CAEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1796;
        logoPuzzle.answerMask = "BURNLEY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // LECH has 4 characters and coins 3.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 873;
        logoPuzzle.answerMask = "LECH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // VFB******STUTTGART is 18 characters, at the length limit, and needs at least 4
        // separators.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 36;
        logoPuzzle.answerMask = "VFB******STUTTGART";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 175;
        logoPuzzle.answerMask = "WOLFSBURG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // INDEPEND#IENTE with genNumber 2. A later block builds the same mask with genNumber 2 and
        // so gets the same tiles, while a third copy further down uses genNumber 1 and differs.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 110093;
        logoPuzzle.answerMask = "INDEPEND#IENTE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 110556;
        logoPuzzle.answerMask = "GENOA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 232;
        logoPuzzle.answerMask = "STANDARD*LIEGE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1809;
        logoPuzzle.answerMask = "TOULOUSE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // imageName here is 10029, and groupId is scratch5.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 10029;
        logoPuzzle.answerMask = "HOFFEN#**HEIM";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 54;
        logoPuzzle.answerMask = "TORINO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 269;
        logoPuzzle.answerMask = "BRONDBY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // PAOK has 4 characters, so at least 10 tiles are fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 393;
        logoPuzzle.answerMask = "PAOK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 450;
        logoPuzzle.answerMask = "CELTA****VIGO";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1530;
        logoPuzzle.answerMask = "ANGERS***SCO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 94;
        logoPuzzle.answerMask = "IPSWICH**TOWN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1925;
        logoPuzzle.answerMask = "BRENTFORD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1824;
        logoPuzzle.answerMask = "EINTRACHT";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 229;
        logoPuzzle.answerMask = "ANDER#***LECHT";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1903;
        logoPuzzle.answerMask = "UTRECHT";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 15;
        logoPuzzle.answerMask = "QUEENS***PARK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 357;
        logoPuzzle.answerMask = "MORECAMBE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 561;
        logoPuzzle.answerMask = "FOREST***GREEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 76;
        logoPuzzle.answerMask = "STRAS#***BOURG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SINT-****TRUIDENSE has 18 characters, including a hyphen, and needs at least 4
        // separators.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 680;
        logoPuzzle.answerMask = "SINT-****TRUIDENSE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 670;
        logoPuzzle.answerMask = "CHARLEROI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 299;
        logoPuzzle.answerMask = "LILLE#***STROM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 149;
        logoPuzzle.answerMask = "LINCOLN**CITY";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 226;
        logoPuzzle.answerMask = "SOCHAUX";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // MANSFIELDTOWN has 13 characters and no asterisk or space.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1940;
        logoPuzzle.answerMask = "MANSFIELDTOWN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 110832;
        logoPuzzle.answerMask = "GRANADA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 693;
        logoPuzzle.answerMask = "CHICAGO**FIRE";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 217;
        logoPuzzle.answerMask = "LORIENT";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // RIVER****PLATE appears again near the end with genNumber 1. That copy gets a different
        // tile list from this one.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1876;
        logoPuzzle.answerMask = "RIVER****PLATE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1951;
        logoPuzzle.answerMask = "OXFORD***UNITED";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 209;
        logoPuzzle.answerMask = "STURM****GRAZ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 70;
        logoPuzzle.answerMask = "MONT#****PELLIER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1816;
        logoPuzzle.answerMask = "AMIENS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 682;
        logoPuzzle.answerMask = "OOSTENDE";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1909;
        logoPuzzle.answerMask = "VITESSE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // MELBOURNECITY, 13 characters, assigns no coins.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112224;
        logoPuzzle.answerMask = "MELBOURNECITY";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 294;
        logoPuzzle.answerMask = "ESTAC****TROYES";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 819;
        logoPuzzle.answerMask = "KOBENHAVN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1853;
        logoPuzzle.answerMask = "LEVANTE**UD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1746;
        logoPuzzle.answerMask = "EMPOLI";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 113142;
        logoPuzzle.answerMask = "ALANY#***ASPOR";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1790;
        logoPuzzle.answerMask = "PORTS#***MOUTH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WANDERERS with genNumber 2. A later block repeats the mask with genNumber 2, so both get
        // identical tiles but different imageName and groupId.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 4;
        logoPuzzle.answerMask = "WANDERERS";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1013;
        logoPuzzle.answerMask = "SAN******LORENZO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 298;
        logoPuzzle.answerMask = "ROSENBORG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 111974;
        logoPuzzle.answerMask = "SASSUOLO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 27;
        logoPuzzle.answerMask = "HANSA****ROSTOCK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1825;
        logoPuzzle.answerMask = "MSV******DUISBURG";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 700;
        logoPuzzle.answerMask = "ELFSBORG";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 418;
        logoPuzzle.answerMask = "TROMSO IL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // WISŁA****PŁOCK contains Ł twice.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1569;
        logoPuzzle.answerMask = "WISŁA****PŁOCK";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SERVETTE*FC starts a run of blocks that set imageName and groupId but never coins.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 324;
        logoPuzzle.answerMask = "SERVETTE*FC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 347;
        logoPuzzle.answerMask = "US LECCE";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 2017;
        logoPuzzle.answerMask = "TSV******HARTBERG";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 300;
        logoPuzzle.answerMask = "VIKING FK";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 270;
        logoPuzzle.answerMask = "SILKEBORGIF";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100888;
        logoPuzzle.answerMask = "CD*******LEGANÉS";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // RC*LENS is 7 characters long and has coins 4.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 64;
        logoPuzzle.answerMask = "RC*LENS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 230;
        logoPuzzle.answerMask = "ROYAL****ANTWERP";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // AIK has 3 characters and coins 4, which gives at least 11 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 433;
        logoPuzzle.answerMask = "AIK";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // RCD******MALLORCA has 17 characters.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 453;
        logoPuzzle.answerMask = "RCD******MALLORCA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 459;
        logoPuzzle.answerMask = "SPORTING*GIJÓN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 673;
        logoPuzzle.answerMask = "KRC GENK";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 472;
        logoPuzzle.answerMask = "LAS******PALMAS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 463;
        logoPuzzle.answerMask = "DEPORTIVOA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 462;
        logoPuzzle.answerMask = "VALLA#***DOLID";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BORUSSIA*M. See the BORUSSIA*D entry: same length, different hash.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 23;
        logoPuzzle.answerMask = "BORUSSIA*M";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 689;
        logoPuzzle.answerMask = "NY RED***BULLS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 166;
        logoPuzzle.answerMask = "HERTHA***BERLIN";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 691;
        logoPuzzle.answerMask = "NEW******ENGLAND";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 143;
        logoPuzzle.answerMask = "EXETER***CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 576;
        logoPuzzle.answerMask = "HOLSTEIN*KIEL";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 543;
        logoPuzzle.answerMask = "REGENS#**BURG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111339;
        logoPuzzle.answerMask = "KASIMPAŞA";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110396;
        logoPuzzle.answerMask = "OLD BOYS";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 897;
        logoPuzzle.answerMask = "FC*******LUZERN";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // NEW YORK*CITY FC has 16 characters with two spaces and one asterisk, so at least 2
        // separators are required.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112828;
        logoPuzzle.answerMask = "NEW YORK*CITY FC";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110975;
        logoPuzzle.answerMask = "CD*******CATÓLICA";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 898;
        logoPuzzle.answerMask = "FC ST****GALLEN";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // ZAGŁĘBIE*LUBIN contains Ł and Ę, 14 characters in all.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 110749;
        logoPuzzle.answerMask = "ZAGŁĘBIE*LUBIN";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 10031;
        logoPuzzle.answerMask = "PORTIMON#ENSE";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 160;
        logoPuzzle.answerMask = "VFL******BOCHUM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1572;
        logoPuzzle.answerMask = "DROGHEDA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 708;
        logoPuzzle.answerMask = "HAMMARBY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1915;
        logoPuzzle.answerMask = "GRONINGEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1898;
        logoPuzzle.answerMask = "BOAVISTA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // RAYO*****VALLECANO is 18 characters, at the length limit.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 480;
        logoPuzzle.answerMask = "RAYO*****VALLECANO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // NÎMES has 5 characters including Î, which gives at least 9 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 224;
        logoPuzzle.answerMask = "NÎMES";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100409;
        logoPuzzle.answerMask = "FC*******AUGSBURG";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 112260;
        logoPuzzle.answerMask = "FLEETWOODTOWN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1478;
        logoPuzzle.answerMask = "JEJU*****UNITED";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 77;
        logoPuzzle.answerMask = "ABERDEEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 492;
        logoPuzzle.answerMask = "WEHEN****WIESBADEN";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 694;
        logoPuzzle.answerMask = "COLORADO*RAPIDS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC PAÇOS contains Ç and one space.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1892;
        logoPuzzle.answerMask = "FC PAÇOS";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 55;
        logoPuzzle.answerMask = "UDINESE***CALCIO";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 741;
        logoPuzzle.answerMask = "ANTALY#**ASPOR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1893;
        logoPuzzle.answerMask = "MARÍTIMO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1477;
        logoPuzzle.answerMask = "JEONBUK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 101085;
        logoPuzzle.answerMask = "RACING***CLUB";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SAINT-***ÉTIENNE has a hyphen, three asterisks and an É, 16 characters in all.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1819;
        logoPuzzle.answerMask = "SAINT-***ÉTIENNE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1861;
        logoPuzzle.answerMask = "ALMERÍA";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1887;
        logoPuzzle.answerMask = "VITÓRIA G";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1516;
        logoPuzzle.answerMask = "MIDTJYL#*LAND";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111139;
        logoPuzzle.answerMask = "CF*******MONTREAL";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1456;
        logoPuzzle.answerMask = "ODDS BK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 417;
        logoPuzzle.answerMask = "MOLDE FK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 607;
        logoPuzzle.answerMask = "AL*******ITTIHAD";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1801;
        logoPuzzle.answerMask = "PRESTON";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 322;
        logoPuzzle.answerMask = "GRASS*****HOPPER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 2056;
        logoPuzzle.answerMask = "DAEGU FC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 2013;
        logoPuzzle.answerMask = "KAS EUPEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 698;
        logoPuzzle.answerMask = "HOUSTON**DYNAMO";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 142;
        logoPuzzle.answerMask = "DONCASTER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // BARI has coins 3 and genNumber 2. A later BARI block uses genNumber 1 and produces
        // different tiles.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 1848;
        logoPuzzle.answerMask = "BARI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1813;
        logoPuzzle.answerMask = "CHAMOIS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 378;
        logoPuzzle.answerMask = "BRESTOIS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 272;
        logoPuzzle.answerMask = "ODENSE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 900;
        logoPuzzle.answerMask = "YOUNG****BOYS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1800;
        logoPuzzle.answerMask = "COVENTRY*CITY";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 688;
        logoPuzzle.answerMask = "DC UNITED";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SWANSEA reuses imageName 1960 from SWANSEA**CITY, but the masks differ, so the tiles are
        // unrelated.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1960;
        logoPuzzle.answerMask = "SWANSEA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // GRIMSBY**TOWN with genNumber 2. It is repeated later with genNumber 1.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 92;
        logoPuzzle.answerMask = "GRIMSBY**TOWN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1908;
        logoPuzzle.answerMask = "FC TWENTE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 1;
        logoPuzzle.imageName = 48;
        logoPuzzle.answerMask = "NAPOLI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 29;
        logoPuzzle.answerMask = "KAISER#**SLAUTERN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SUWON****BLUEWINGS is 18 characters, the largest length accepted.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 983;
        logoPuzzle.answerMask = "SUWON****BLUEWINGS";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 165;
        logoPuzzle.answerMask = "GREUTHER";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 171;
        logoPuzzle.answerMask = "NÜRNBERG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 159;
        logoPuzzle.answerMask = "ARMINIA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 57;
        logoPuzzle.answerMask = "AJ*******AUXERRE";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 89;
        logoPuzzle.answerMask = "CHARLTON";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 744;
        logoPuzzle.answerMask = "RIO AVE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 710;
        logoPuzzle.answerMask = "DJURGAR**DENS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 711;
        logoPuzzle.answerMask = "BK HÄCKEN";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 110746;
        logoPuzzle.answerMask = "POGOŃ****SZCZECIN";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1854;
        logoPuzzle.answerMask = "ALBACETE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 420;
        logoPuzzle.answerMask = "GÓRNIK***ZABRZE";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101041;
        logoPuzzle.answerMask = "SIVASSPOR";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // LECHIA***GDAŃSK contains Ń.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 111091;
        logoPuzzle.answerMask = "LECHIA***GDAŃSK";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 50;
        logoPuzzle.answerMask = "PARMA****CALCIO";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // PERUGIA with genNumber 2 and coins 4. It is repeated later with genNumber 1 and no
        // coins.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 199;
        logoPuzzle.answerMask = "PERUGIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 10030;
        logoPuzzle.answerMask = "PADERBORN07";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // ŚLĄSK****WROCŁAW contains Ś, Ą and Ł, 16 characters in all.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 111092;
        logoPuzzle.answerMask = "ŚLĄSK****WROCŁAW";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111710;
        logoPuzzle.answerMask = "DEFENSA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110581;
        logoPuzzle.answerMask = "PATRONATO";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112885;
        logoPuzzle.answerMask = "ATLANTA**UNITED";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // imageName 111083 repeats the value used for KORONA***KIELCE. This mask is only "KORONA",
        // and the block sets coins 4 with genNumber 2.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 111083;
        logoPuzzle.answerMask = "KORONA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SANGJU reuses no mask, but imageName 2055 appears again on GIMCHEON*SANGMU.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 2055;
        logoPuzzle.answerMask = "SANGJU";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 211;
        logoPuzzle.answerMask = "DINAMO***ZAGREB";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111773;
        logoPuzzle.answerMask = "SHENZHEN*FC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112996;
        logoPuzzle.answerMask = "LOS******ANGELES";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110776;
        logoPuzzle.answerMask = "GAZIŞEHIR";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110955;
        logoPuzzle.answerMask = "SHANGHAI";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111711;
        logoPuzzle.answerMask = "HURACÁN";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112541;
        logoPuzzle.answerMask = "WUHAN****ZALL";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // ATLÉTICO with genNumber 2. An identical mask with genNumber 2 follows later, so both get
        // the same tiles.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111708;
        logoPuzzle.answerMask = "ATLÉTICO";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111707;
        logoPuzzle.answerMask = "ALDOSIVI";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111138;
        logoPuzzle.answerMask = "MINNESOTAUTD";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111768;
        logoPuzzle.answerMask = "BEIJING**GUOAN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101083;
        logoPuzzle.answerMask = "ESTUDIAN#TES*LP";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101084;
        logoPuzzle.answerMask = "GIMNASIA";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // UNIÓN****SANTA*FE has 17 characters and two separate asterisk groups.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111716;
        logoPuzzle.answerMask = "UNIÓN****SANTA*FE";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110406;
        logoPuzzle.answerMask = "COLÓN";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101088;
        logoPuzzle.answerMask = "VÉLEZ****SARSFIELD";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110394;
        logoPuzzle.answerMask = "ARSENAL**SARANDÍ";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111724;
        logoPuzzle.answerMask = "SHANDONG*LUNENG";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112809;
        logoPuzzle.answerMask = "FAMALICAO";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113149;
        logoPuzzle.answerMask = "FC CINCI#NNATI";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110752;
        logoPuzzle.answerMask = "FC*******BOTOŞANI";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101112;
        logoPuzzle.answerMask = "WHITECAPS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1888;
        logoPuzzle.answerMask = "GIL******VICENTE";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112378;
        logoPuzzle.answerMask = "DALIAN***PRO";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101033;
        logoPuzzle.answerMask = "ATIKER";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112540;
        logoPuzzle.answerMask = "SHANGHAI*SIPG";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1905;
        logoPuzzle.answerMask = "RKC******WAALWIJK";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100081;
        logoPuzzle.answerMask = "KORTRIJK";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111140;
        logoPuzzle.answerMask = "TIMBERS";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110770;
        logoPuzzle.answerMask = "FC SION";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113182;
        logoPuzzle.answerMask = "FC*******VOLUNTARI";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 15005;
        logoPuzzle.answerMask = "ZULTE****WAREGEM";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112134;
        logoPuzzle.answerMask = "UNION";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110724;
        logoPuzzle.answerMask = "KV*******MECHELEN";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 266;
        logoPuzzle.answerMask = "SLAVIA***PRAHA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111019;
        logoPuzzle.answerMask = "ARGENTIN#OS";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111065;
        logoPuzzle.answerMask = "REAL SALTLAKE";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112535;
        logoPuzzle.answerMask = "UNION****LA CALERA";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114577;
        logoPuzzle.answerMask = "ALWAYS***READY";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112978;
        logoPuzzle.answerMask = "HEBEI****CHINA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 10032;
        logoPuzzle.answerMask = "FC*******LUGANO";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111706;
        logoPuzzle.answerMask = "GODOY****CRUZ";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110395;
        logoPuzzle.answerMask = "LANÚS";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112670;
        logoPuzzle.answerMask = "TALLERES";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110404;
        logoPuzzle.answerMask = "BANFIELD";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111779;
        logoPuzzle.answerMask = "HENAN****JIANYE";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110468;
        logoPuzzle.answerMask = "VIKTORIA*PLZEŇ";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110747;
        logoPuzzle.answerMask = "CRACOVIA";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The second ATLÉTICO with genNumber 2, identical in tiles to the earlier one. imageName
        // and groupId differ.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101100;
        logoPuzzle.answerMask = "ATLÉTICO";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101108;
        logoPuzzle.answerMask = "OLIMPIA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100325;
        logoPuzzle.answerMask = "HJK******HELSINKI";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110569;
        logoPuzzle.answerMask = "DIJON****FCO";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111774;
        logoPuzzle.answerMask = "TIANJIN**TEDA";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101020;
        logoPuzzle.answerMask = "KAYSERIS#POR";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100761;
        logoPuzzle.answerMask = "FCSB";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112893;
        logoPuzzle.answerMask = "INTER****MIAMI CF";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101110;
        logoPuzzle.answerMask = "PENAROL";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 111086;
        logoPuzzle.answerMask = "PIAST****GLIWICE";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110765;
        logoPuzzle.answerMask = "INCHEON**UNITED";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110831;
        logoPuzzle.answerMask = "CD LUGO";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111008;
        logoPuzzle.answerMask = "LIBERTAD";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111325;
        logoPuzzle.answerMask = "NACIONAL";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114162;
        logoPuzzle.answerMask = "NASHVILLESC";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113378;
        logoPuzzle.answerMask = "SEPSI****OSK";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // GUANGZHOUR&F contains '&'. If isSeparator rejects it, it becomes a tile no filler could
        // supply.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112429;
        logoPuzzle.answerMask = "GUANGZHOUR&F";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113387;
        logoPuzzle.answerMask = "CHINDIA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110839;
        logoPuzzle.answerMask = "SD HUESCA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112115;
        logoPuzzle.answerMask = "GANGWON**FC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111766;
        logoPuzzle.answerMask = "PHOENIX";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111817;
        logoPuzzle.answerMask = "PARIS FC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111397;
        logoPuzzle.answerMask = "VICTORY";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110745;
        logoPuzzle.answerMask = "JAGIELLO#NIA";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110456;
        logoPuzzle.answerMask = "VALENCIE#NNES FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110974;
        logoPuzzle.answerMask = "WILSTERM#ANN";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The repeat of INDEPEND#IENTE with genNumber 2, matching the earlier tile list.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112908;
        logoPuzzle.answerMask = "INDEPEND#IENTE";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110502;
        logoPuzzle.answerMask = "DARMSTADT98";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110827;
        logoPuzzle.answerMask = "REAL*****OVIEDO";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111398;
        logoPuzzle.answerMask = "NEWCASTLEJETS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112139;
        logoPuzzle.answerMask = "AL NASSR";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110930;
        logoPuzzle.answerMask = "ORLANDO**PIRATES";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 631;
        logoPuzzle.answerMask = "ROSS*****COUNTY FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 702;
        logoPuzzle.answerMask = "IFK NORR#KÖPING";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // ST*******PATRICK'S is 18 characters and contains an apostrophe.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 423;
        logoPuzzle.answerMask = "ST*******PATRICK'S";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 252;
        logoPuzzle.answerMask = "LASK";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 15040;
        logoPuzzle.answerMask = "WSG TIROL";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113458;
        logoPuzzle.answerMask = "IK SIRIUS";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113058;
        logoPuzzle.answerMask = "ABHA CLUB";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112390;
        logoPuzzle.answerMask = "AL FATEH";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112392;
        logoPuzzle.answerMask = "AL RAED";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113459;
        logoPuzzle.answerMask = "KRISTIAN#SUND BK";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1738;
        logoPuzzle.answerMask = "HAVRE AC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 271;
        logoPuzzle.answerMask = "AARHUS GF";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 445;
        logoPuzzle.answerMask = "DERRY****CITY";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 81;
        logoPuzzle.answerMask = "HIBERNIAN";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 920;
        logoPuzzle.answerMask = "VALERENGA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110929;
        logoPuzzle.answerMask = "KAIZER***CHIEFS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1955;
        logoPuzzle.answerMask = "ROCHDALE";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 15015;
        logoPuzzle.answerMask = "BURTON***ALBION";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110532;
        logoPuzzle.answerMask = "WALDHOF";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // 1 FC*****MAGDEBURG begins with a digit and a space and is 18 characters long.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110588;
        logoPuzzle.answerMask = "1 FC*****MAGDEBURG";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 83;
        logoPuzzle.answerMask = "MOTHERWE#LL";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 468;
        logoPuzzle.answerMask = "ELCHE****CF";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 305;
        logoPuzzle.answerMask = "BOHEMIANS";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 487;
        logoPuzzle.answerMask = "VFL******OSNABRÜCK";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 837;
        logoPuzzle.answerMask = "DUNDALK**FC";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110373;
        logoPuzzle.answerMask = "SALERNIT#ANA";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111722;
        logoPuzzle.answerMask = "DEPORTES*TOLIMA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110592;
        logoPuzzle.answerMask = "FSV******ZWICKAU";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 15048;
        logoPuzzle.answerMask = "TRANMERE*ROVERS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1962;
        logoPuzzle.answerMask = "BRISTOL**ROVERS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1928;
        logoPuzzle.answerMask = "PORT VALE";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1929;
        logoPuzzle.answerMask = "PLYMOUTH*ARGYLE";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110890;
        logoPuzzle.answerMask = "CRAWLEY**TOWN";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 310;
        logoPuzzle.answerMask = "FC RAPID";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111629;
        logoPuzzle.answerMask = "SC EAST**BENGAL";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113299;
        logoPuzzle.answerMask = "KERALA***BLASTERS";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 2014;
        logoPuzzle.answerMask = "ROYALE***UNION SG";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 263;
        logoPuzzle.answerMask = "HAJDUK***SPLIT";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1938;
        logoPuzzle.answerMask = "PETERBOR#OUGH";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1439;
        logoPuzzle.answerMask = "KALMAR FF";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110500;
        logoPuzzle.answerMask = "EINTRACHTB";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 647;
        logoPuzzle.answerMask = "SC*******CAMBUUR";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110597;
        logoPuzzle.answerMask = "SV*******MEPPEN";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1797;
        logoPuzzle.answerMask = "ROTHERHAM";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // TSV 1860*MÜNCHEN has digits, a space, an asterisk and Ü, 16 characters in all.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 33;
        logoPuzzle.answerMask = "TSV 1860*MÜNCHEN";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114161;
        logoPuzzle.answerMask = "AUSTIN FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113257;
        logoPuzzle.answerMask = "ODISHA FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113297;
        logoPuzzle.answerMask = "CHENNAIY#IN FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1787;
        logoPuzzle.answerMask = "AUSTRIA";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112853;
        logoPuzzle.answerMask = "DEPORTIVOLA";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112254;
        logoPuzzle.answerMask = "NEWPORT**COUNTY";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1930;
        logoPuzzle.answerMask = "NORTHAMP#TON";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114604;
        logoPuzzle.answerMask = "MACARTHURFC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101028;
        logoPuzzle.answerMask = "HATAYSPOR";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1804;
        logoPuzzle.answerMask = "BRADFORD*CITY";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113926;
        logoPuzzle.answerMask = "SALFORD**CITY";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111539;
        logoPuzzle.answerMask = "FC VIZELA";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100632;
        logoPuzzle.answerMask = "GO AHEAD*EAGLES";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110990;
        logoPuzzle.answerMask = "DEPORTIVO";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113892;
        logoPuzzle.answerMask = "DEGERFORSIF";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113298;
        logoPuzzle.answerMask = "FC GOA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // HEART has 5 characters, which gives at least 9 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 80;
        logoPuzzle.answerMask = "HEART";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 121;
        logoPuzzle.answerMask = "CREWE****ALEXANDRA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1934;
        logoPuzzle.answerMask = "SWINDON**TOWN";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // OHL has 3 characters, which gives at least 11 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100087;
        logoPuzzle.answerMask = "OHL";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114004;
        logoPuzzle.answerMask = "STAL*****MIELEC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113380;
        logoPuzzle.answerMask = "CS MIOVENI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110799;
        logoPuzzle.answerMask = "SUTTON***UNITED";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112511;
        logoPuzzle.answerMask = "WARTA*****POZNAŃ";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 523;
        logoPuzzle.answerMask = "1 FC SAA#RBRÜCKEN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // built but not added to the list
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1443;
        logoPuzzle.answerMask = "VIBORG FF";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);

        // This block follows the one not added. Because the earlier object is replaced here, this
        // AC MONZA entry is the next one appended.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111811;
        logoPuzzle.answerMask = "AC MONZA";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1803;
        logoPuzzle.answerMask = "WALSALL";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1958;
        logoPuzzle.answerMask = "LEYTON***ORIENT";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111117;
        logoPuzzle.answerMask = "FATIH";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 780;
        logoPuzzle.answerMask = "SV RIED";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112072;
        logoPuzzle.answerMask = "MJÄLLBY**AIF";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SANDEFJO#RD has 11 characters.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1757;
        logoPuzzle.answerMask = "SANDEFJO#RD";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1947;
        logoPuzzle.answerMask = "WREXHAM**AFC";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110069;
        logoPuzzle.answerMask = "CD*******MIRANDÉS";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110986;
        logoPuzzle.answerMask = "LDU******QUITO";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1750;
        logoPuzzle.answerMask = "CERCLE***BRUGGE";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111839;
        logoPuzzle.answerMask = "GUANGZHOUFC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111928;
        logoPuzzle.answerMask = "EARTHQUA#KES";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 308;
        logoPuzzle.answerMask = "CRAIOVA";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100804;
        logoPuzzle.answerMask = "ST*******JOHNSTONE";
        logoPuzzle.groupId = R.drawable.scratch0;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110178;
        logoPuzzle.answerMask = "SV SANDH#AUSEN";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100805;
        logoPuzzle.answerMask = "ST MIRREN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 605;
        logoPuzzle.answerMask = "AL HILAL";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1832;
        logoPuzzle.answerMask = "KARLSRUH#ER SC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114326;
        logoPuzzle.answerMask = "RAKÓW";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111399;
        logoPuzzle.answerMask = "PERTH****GLORY";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110329;
        logoPuzzle.answerMask = "FC*******ST PAULI";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111334;
        logoPuzzle.answerMask = "FBC******MELGAR";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114385;
        logoPuzzle.answerMask = "CFR******CLUJ";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112965;
        logoPuzzle.answerMask = "CENTRAL**CÓRDOBA";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101101;
        logoPuzzle.answerMask = "BARRANQU#ILLA";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110580;
        logoPuzzle.answerMask = "ROSARIO**CENTRAL";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111400;
        logoPuzzle.answerMask = "SYDNEY***FC";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112427;
        logoPuzzle.answerMask = "SYDNEY";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 191;
        logoPuzzle.answerMask = "RB*******SALZBURG";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 614;
        logoPuzzle.answerMask = "AC*******AJACCIO";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112689;
        logoPuzzle.answerMask = "CA*******PLATENSE";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112716;
        logoPuzzle.answerMask = "CERRO****PORTEÑO";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 621;
        logoPuzzle.answerMask = "LIVINGST#ON";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 306;
        logoPuzzle.answerMask = "SHAMROCK*ROVERS";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1815;
        logoPuzzle.answerMask = "CLERMONT*FOOT";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1474;
        logoPuzzle.answerMask = "POHANG***STEELERS";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112393;
        logoPuzzle.answerMask = "AL*******TAAWOUN";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111659;
        logoPuzzle.answerMask = "RODEZ****AVEYRON";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110636;
        logoPuzzle.answerMask = "FORTUNA D";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110984;
        logoPuzzle.answerMask = "CS*******EMELEC";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1438;
        logoPuzzle.answerMask = "SANTA****CLARA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111131;
        logoPuzzle.answerMask = "FINN*****HARPS";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111674;
        logoPuzzle.answerMask = "AL SHABAB";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 15009;
        logoPuzzle.answerMask = "SCR******ALTACH";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 319;
        logoPuzzle.answerMask = "IFK******GÖTEBORG";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 820;
        logoPuzzle.answerMask = "AALBORG**BK";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1910;
        logoPuzzle.answerMask = "NEC******NIJMEGEN";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113146;
        logoPuzzle.answerMask = "ATK MOHUNBAGAN";
        // WANDERERS repeats the earlier mask with genNumber 2, so both share one tile list.
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1933;
        logoPuzzle.answerMask = "WANDERERS";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 97;
        logoPuzzle.answerMask = "MILLWALL";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 563;
        logoPuzzle.answerMask = "SLIGO****ROVERS";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SD PONFE#RRADINA has 16 characters, with a space and a '#', and needs at least 2
        // separators.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 2023;
        logoPuzzle.answerMask = "SD PONFE#RRADINA";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1473;
        logoPuzzle.answerMask = "ULSAN****HYUNDAI";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112026;
        logoPuzzle.answerMask = "BENEVENTO";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112606;
        logoPuzzle.answerMask = "ORLANDO**CITY SC";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1788;
        logoPuzzle.answerMask = "FC NORDS#JALLAND";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112096;
        logoPuzzle.answerMask = "AL*******ETTIFAQ";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 62;
        logoPuzzle.answerMask = "EN AVANT";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 981;
        logoPuzzle.answerMask = "SEONGNAM*FC";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110075;
        logoPuzzle.answerMask = "FC FARUL";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 634;
        logoPuzzle.answerMask = "FORTUNA**SITTARD";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110321;
        logoPuzzle.answerMask = "PAU FC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111701;
        logoPuzzle.answerMask = "AL AIN FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1480;
        logoPuzzle.answerMask = "CARLISLE*UNITED";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112552;
        logoPuzzle.answerMask = "US*******QUEVILLY";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113302;
        logoPuzzle.answerMask = "BENGALURUFC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113981;
        logoPuzzle.answerMask = "UD IBIZA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1802;
        logoPuzzle.answerMask = "GILLI#***NGHAM";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110313;
        logoPuzzle.answerMask = "STANLEY";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 506;
        logoPuzzle.answerMask = "ERZGEBIR#GE AUE";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113217;
        logoPuzzle.answerMask = "DAMAC FC";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111822;
        logoPuzzle.answerMask = "WOLFSBER#GER AC";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111235;
        logoPuzzle.answerMask = "1 FC HEI#DENHEIM";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110482;
        logoPuzzle.answerMask = "HALLESCH#ER FC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111769;
        logoPuzzle.answerMask = "CHANGCHUNYATAI";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114168;
        logoPuzzle.answerMask = "JAMSHEDP#UR FC";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1935;
        logoPuzzle.answerMask = "COLCHEST#ER";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110750;
        logoPuzzle.answerMask = "UTA ARAD";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112985;
        logoPuzzle.answerMask = "EVER*****BRIGHT";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112513;
        logoPuzzle.answerMask = "FC AROUCA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112713;
        logoPuzzle.answerMask = "CA*******SARMIENTO";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112558;
        logoPuzzle.answerMask = "SUWON FC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1874;
        logoPuzzle.answerMask = "FERENCVÁ#ROSI TC";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110645;
        logoPuzzle.answerMask = "VIKTORIA*KÖLN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 918;
        logoPuzzle.answerMask = "FK BODØ**GLIMT";
        logoPuzzle.groupId = R.drawable.scratch6;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1932;
        logoPuzzle.answerMask = "BARNSLEY";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113057;
        logoPuzzle.answerMask = "AL FAYHA";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111395;
        logoPuzzle.answerMask = "BRISBANE*ROAR";
        logoPuzzle.groupId = R.drawable.scratch5;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111393;
        logoPuzzle.answerMask = "ADELAIDE*UNITED";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 922;
        logoPuzzle.answerMask = "STROMSGO#DSET IF";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111239;
        logoPuzzle.answerMask = "FC INGOL#STADT 04";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112120;
        logoPuzzle.answerMask = "GIRESUNS#POR";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110969;
        logoPuzzle.answerMask = "THE******STRONGEST";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 58;
        logoPuzzle.answerMask = "SC BASTIA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 10846;
        logoPuzzle.answerMask = "BURGOS CF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112914;
        logoPuzzle.answerMask = "METROPOL#ITANOS";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113743;
        logoPuzzle.answerMask = "VARBERGS*BOIS";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113974;
        logoPuzzle.answerMask = "SPEZIA***CALCIO";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113301;
        logoPuzzle.answerMask = "HYDERABADFC";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 127;
        logoPuzzle.answerMask = "SHREWSBU#RY TOWN";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112259;
        logoPuzzle.answerMask = "AFC******WIMBLEDON";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113300;
        logoPuzzle.answerMask = "MUMBAI***CITY FC";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100851;
        logoPuzzle.answerMask = "FC*******CARTAGENA";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112222;
        logoPuzzle.answerMask = "HARROGATETOWN";
        logoPuzzle.groupId = R.drawable.scratch4;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // FC U CRAIOVA 1948 is 17 characters long, with four spaces and four digits, and needs at
        // least 3 separators. It is built with genNumber 2 and no groupId.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 115716;
        logoPuzzle.answerMask = "FC U CRAIOVA 1948";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // COLO-COLO contains a hyphen and uses genNumber 1. From here on most blocks set only
        // imageName, mask and tiles.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110980;
        logoPuzzle.answerMask = "COLO-COLO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 10020;
        logoPuzzle.answerMask = "GD ESTORIL PRAIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112572;
        logoPuzzle.answerMask = "AL-TAI";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110501;
        logoPuzzle.answerMask = "SC VERL";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 181;
        logoPuzzle.answerMask = "DUNDEE***UNITED FC";
        logoPuzzle.groupId = R.drawable.scratch2;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 361;
        logoPuzzle.answerMask = "STEVENAGE";
        logoPuzzle.groupId = R.drawable.scratch3;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101016;
        logoPuzzle.answerMask = "ADANA****DEMIRSPOR";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100135;
        logoPuzzle.answerMask = "APOEL****NICOSIA";
        logoPuzzle.groupId = R.drawable.scratch1;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // SPORTING with genNumber 2 repeats an earlier mask built the same way, so both produce
        // the same tiles.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111013;
        logoPuzzle.answerMask = "SPORTING";
        logoPuzzle.groupId = R.drawable.scratch8;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112990;
        logoPuzzle.answerMask = "AL BATIN";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 381;
        logoPuzzle.answerMask = "BARROW***AFC";
        logoPuzzle.groupId = R.drawable.scratch7;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111088;
        logoPuzzle.answerMask = "RADOMIAK*RADOM";
        logoPuzzle.groupId = R.drawable.scratch9;
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112695;
        logoPuzzle.answerMask = "RFC SERAING";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101102;
        logoPuzzle.answerMask = "DEPORTIVO CALI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // INDEPENDIENTE without '#' is a different string from INDEPEND#IENTE, so its hash, seed
        // and tiles differ.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 115517;
        logoPuzzle.answerMask = "INDEPENDIENTE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112199;
        logoPuzzle.answerMask = "SARPSBORG 08 FF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 116361;
        logoPuzzle.answerMask = "WUHAN 3**TOWNS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112408;
        logoPuzzle.answerMask = "AL-WEHDA*FC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 456;
        logoPuzzle.answerMask = "RACING";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111434;
        logoPuzzle.answerMask = "CREMONESE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114688;
        logoPuzzle.answerMask = "GUAIREÑA*FC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // The third INDEPEND#IENTE block uses genNumber 1, so its tiles differ from the two
        // genNumber 2 copies.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101103;
        logoPuzzle.answerMask = "INDEPEND#IENTE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112533;
        logoPuzzle.answerMask = "ANTOFAGA#STA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // EVERTON with genNumber 1 differs in tiles from the earlier EVERTON built with genNumber
        // 2.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112584;
        logoPuzzle.answerMask = "EVERTON";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114581;
        logoPuzzle.answerMask = "UNIVERSI#DAD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114512;
        logoPuzzle.answerMask = "AYACUCHO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // RIVER****PLATE with genNumber 1, the counterpart of the earlier genNumber 2 block.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112184;
        logoPuzzle.answerMask = "RIVER****PLATE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // M********WANDERERS is 18 characters long, with a single letter before eight asterisks.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111001;
        logoPuzzle.answerMask = "M********WANDERERS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111010;
        logoPuzzle.answerMask = "ALIANZA**LIMA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 203;
        logoPuzzle.answerMask = "REGGINA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // BARI with genNumber 1. It reuses imageName 1848 from the earlier BARI block.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1848;
        logoPuzzle.answerMask = "BARI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1847;
        logoPuzzle.answerMask = "ASCOLI";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 570;
        logoPuzzle.answerMask = "TERNANA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 190;
        logoPuzzle.answerMask = "BRESCIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // PERUGIA with genNumber 1. It reuses imageName 199.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 199;
        logoPuzzle.answerMask = "PERUGIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111657;
        logoPuzzle.answerMask = "FROSINONE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112791;
        logoPuzzle.answerMask = "SPAL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112494;
        logoPuzzle.answerMask = "SÜDTIROL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111993;
        logoPuzzle.answerMask = "CITTADELLA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1756;
        logoPuzzle.answerMask = "HAMKAM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 101007;
        logoPuzzle.answerMask = "MKE ANKA#RAGÜCÜ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112163;
        logoPuzzle.answerMask = "ZHEJIANG*PRO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113345;
        logoPuzzle.answerMask = "AL ADALAH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114640;
        logoPuzzle.answerMask = "CHARLOTTEFC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111715;
        logoPuzzle.answerMask = "TIGRE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114510;
        logoPuzzle.answerMask = "CASA PIA*AC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110935;
        logoPuzzle.answerMask = "MAMELODI*S";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1745;
        logoPuzzle.answerMask = "COMO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112883;
        logoPuzzle.answerMask = "AL*******KHALEEJ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // RIO AVE with genNumber 1. It reuses imageName 744 from the earlier genNumber 2 block.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 744;
        logoPuzzle.answerMask = "RIO AVE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 116360;
        logoPuzzle.answerMask = "RONGCHENGFC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113796;
        logoPuzzle.answerMask = "ÜMRANIYE#SPOR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 113044;
        logoPuzzle.answerMask = "BARRACAS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100628;
        logoPuzzle.answerMask = "FC EMMEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 645;
        logoPuzzle.answerMask = "FC*******VOLENDAM";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // ALBACETE*B reuses imageName 1854 from ALBACETE.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1854;
        logoPuzzle.answerMask = "ALBACETE*B";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114628;
        logoPuzzle.answerMask = "MEIZHOU**HAKKA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 518;
        logoPuzzle.answerMask = "GD CHAVES";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114554;
        logoPuzzle.answerMask = "FC*******ANDORRA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110078;
        logoPuzzle.answerMask = "FC*******PETROLUL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1971;
        logoPuzzle.answerMask = "EXCELSIOR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // GIMCHEON*SANGMU reuses imageName 2055 from SANGJU.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 2055;
        logoPuzzle.answerMask = "GIMCHEON*SANGMU";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 746;
        logoPuzzle.answerMask = "İSTANBUL#SPOR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1755;
        logoPuzzle.answerMask = "AALESUNDSFK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1596;
        logoPuzzle.answerMask = "GIF******SUNDSVALL";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112505;
        logoPuzzle.answerMask = "MIEDŹ****LEGNICA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 82;
        logoPuzzle.answerMask = "KILMARNO#CK";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 580;
        logoPuzzle.answerMask = "SV ELVER#SBERG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1814;
        logoPuzzle.answerMask = "STADE LA#VALLOIS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110751;
        logoPuzzle.answerMask = "FC UNIV**CLUJ";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 781;
        logoPuzzle.answerMask = "SC*******AUSTRIA";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // ROT-WEISSESSEN is exactly 14 characters long, including a hyphen.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 526;
        logoPuzzle.answerMask = "ROT-WEISSESSEN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1713;
        logoPuzzle.answerMask = "FC WINTE#RTHUR";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 114147;
        logoPuzzle.answerMask = "FC HERMA#NNSTADT";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1446;
        logoPuzzle.answerMask = "AC*******HORSENS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110587;
        logoPuzzle.answerMask = "VFB******OLDENBURG";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 112126;
        logoPuzzle.answerMask = "IFK******VÄRNAMO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1931;
        logoPuzzle.answerMask = "STOCKPORT";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110970;
        logoPuzzle.answerMask = "ORIENTE P";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 115487;
        logoPuzzle.answerMask = "9 DE*****OCTUBRE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110981;
        logoPuzzle.answerMask = "BARCELONASC G";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 100759;
        logoPuzzle.answerMask = "ACS FC***ARGES";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // VIBORG FF with genNumber 1. The earlier VIBORG FF block built with genNumber 2 was never
        // appended, so only this one is in clubs.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1443;
        logoPuzzle.answerMask = "VIBORG FF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // UCD has 3 characters, which gives at least 11 fillers.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111132;
        logoPuzzle.answerMask = "UCD";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 834;
        logoPuzzle.answerMask = "SHELBOUR#NE";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // GRIMSBY**TOWN with genNumber 1 reuses imageName 92 from the earlier block.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 92;
        logoPuzzle.answerMask = "GRIMSBY**TOWN";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 110194;
        logoPuzzle.answerMask = "SPVGG****BAYREUTH";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 116007;
        logoPuzzle.answerMask = "CABALLERO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 115489;
        logoPuzzle.answerMask = "FK JERV";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 1);
        clubs.add(logoPuzzle);

        // MARINERS returns to genNumber 2 after a long run of genNumber 1 blocks.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 111396;
        logoPuzzle.answerMask = "MARINERS";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.imageName = 1786;
        logoPuzzle.answerMask = "RANDERS**FC";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 2;
        logoPuzzle.imageName = 1843;
        logoPuzzle.answerMask = "PALERMO";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 3;
        logoPuzzle.imageName = 687;
        logoPuzzle.answerMask = "COLUMBUS*CREW";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 1463;
        logoPuzzle.answerMask = "HAUGESUND";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);

        // The final block, so MALMÖ FF has the highest index in clubs. A getClubPage call that
        // reaches past it throws.
        logoPuzzle = new LogoPuzzle();
        logoPuzzle.coins = 4;
        logoPuzzle.imageName = 320;
        logoPuzzle.answerMask = "MALMÖ FF";
        logoPuzzle.letters = buildLetterTiles(logoPuzzle.answerMask, 2);
        clubs.add(logoPuzzle);
    }

    /**
     * Returns exactly 14 tile strings for a mask. It first collects the mask characters that
     * LogoWordGame.isSeparator rejects, in mask order, then appends enough random A to Z fillers
     * to reach 14, then moves all 14 into the result in random order. One Random seeded from
     * genNumber and the mask's hash drives both the filler draws and the shuffle, so equal inputs
     * give equal output. It throws RuntimeException if the mask is longer than 18 characters or
     * has more than 14 non-separator characters.
     */
    public static List<String> buildLetterTiles(String logoName, int genNumber) {
        // Working pool. It holds the mask's non-separator characters, then the fillers, and the
        // final loop empties it.
        List<String> letters = new ArrayList<>();
        // Filler alphabet of 26 single-letter strings, only plain A to Z, with Z listed before X
        // and Y last. The index returned by nextInt maps into this order, so reordering it changes
        // every filler that is generated.
        List<String> puzzleLetters = Arrays.asList(new String[]{"A","B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "Z", "X","Y"});
        List<String> result = new ArrayList<>();

        // length() counts UTF-16 chars, separators included. A mask of 19 characters is rejected
        // here even if most of it would be separators.
        if (logoName.length() > 18) {
            throw new RuntimeException("logoName > 18 "+logoName);
        }

        // Counts the positions isSeparator accepts. Combined with the length, this yields the
        // number of tiles the mask supplies.
        int separatorsInLogoName = 0;

        // Walks every position. Each char is wrapped as a one-character String because isSeparator
        // takes a String.
        for (int i = 0; i < logoName.length(); i++) {
            String c = String.valueOf(logoName.charAt(i));

            // Accepted characters are only counted and never become tiles. Rejected ones,
            // duplicates included, go into letters in mask order.
            if (LogoWordGame.isSeparator(c)) {
                separatorsInLogoName ++;
            } else {
                letters.add(c);
            }
        }

        // Seed = genNumber + hashCode. The int addition may wrap on overflow before widening to
        // long. Changing genNumber from 2 to 1 changes the seed by one, which yields an unrelated
        // random sequence.
        Random random = new Random(genNumber + logoName.hashCode());

        // filler letters needed to reach 14 tiles
        int lowerLetters = 14 - logoName.length() + separatorsInLogoName;
        // lowerLetters equals 14 minus the number of non-separator characters. Example: a
        // 16-character mask with 3 separators gives 14 - 16 + 3 = 1 filler, while with only 1
        // separator it gives -1 and throws. A value of 0 means the tiles are just the mask's
        // characters reordered.
        if (lowerLetters < 0) {
            throw new RuntimeException("logoName lower letters > 14 "+logoName);
        }
        // Fillers are drawn before the shuffle, so the number of fillers shifts which random
        // values the shuffle sees. After this loop letters holds exactly 14 entries.
        for (int i=0; i<lowerLetters; i++){
            letters.add(puzzleLetters.get(random.nextInt(puzzleLetters.size())));
        }

        // Draws 14 times from a pool of exactly 14, removing each pick, so the result is a
        // permutation of the pool and letters ends empty. Example: the first bound is 14, and if
        // it returns 3 the fourth pool entry becomes tile 0. The next bound is 13, and so on down
        // to 1.
        for (int i=0; i<14; i++){
            // The bound is the current pool size, which runs from 14 down to 1 and never reaches
            // zero inside the loop.
            int i1 = random.nextInt(letters.size());
            result.add(letters.get(i1));
            // i1 is an int, so this calls remove(int index) rather than remove(Object), dropping
            // exactly the entry just used.
            letters.remove(i1);
        }

        // A fresh ArrayList per call, so each puzzle owns its own tile list.
        return result;
    }


    /**
     * Returns items page*30 to page*30+29 of clubs. Example: page 1 covers indices 30 to 59, from
     * DYNAMO***KYIV to INTER.
     */
    public static List<LogoPuzzle> getClubPage(int page) {
        // subList is a live view backed by clubs, so writes through it change clubs, and a
        // structural change to clubs invalidates it. A negative page, or a page whose end passes
        // the list size, makes subList throw IndexOutOfBoundsException, including a final page
        // that holds fewer than 30 items.
        return instance.clubs.subList(page * 30, page * 30 + 30);
    }

}
