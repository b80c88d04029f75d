/*
 * Plain data holder for one SBC configuration, with public fields read and written directly and
 * nested configurations keyed by string in subConfigs.
 */
package app.sbc;

import rewards.Reward;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.sbc.SBCSubType;

import java.util.List;
import java.util.Map;

public class SbcConfig {
    public String key;
    public String name;
    public int count;
    public int minValue;
    public int maxValue;
    public String title;
    public boolean enabled;
    public boolean repeatable;
    public Reward reward;
    /**
     * These boxed Integer limits can be null, unlike the int fields, which default to 0.
     */
    public Integer minChemistry;
    public Integer maxChemistry;
    public Integer minRating;
    public Integer maxRating;
    public Integer targetCount;
    public SBCSubType subType;
    public List<Requirement> requirements;
    public Map<String, SbcConfig> subConfigs;
    public String description;
    public int order;
    public List<CardType> allowedCardTypes;
    public boolean hidden;
    public String prefix;
    public String suffix;

    /**
     * Only a null title counts as missing.
     */
    public boolean hasNoTitle() {
        return title == null;
    }
}
