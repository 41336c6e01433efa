/*
 * Predefined colour themes for the face. Each constant carries a title string, three HSLColor
 * adjustments, six ARGB ints parsed from hex strings by android.graphics.Color, and a dark-mode
 * flag. Only the first HSLColor varies between constants; the second and third are zero
 * everywhere. A theme is found either by constant name or by ordinal, and both lookups fall back
 * to PRESET_COLOR_1, so the ids given to getPresetColorById depend on declaration order. Every
 * Color.parseColor call runs while the enum class initialises, so a malformed hex literal would
 * fail class loading rather than a single lookup.
 */
package watch.richface.shared.settings.enums;

import android.graphics.Color;

import watch.richface.shared.R;

public enum PresetColor {
    /**
     * Argument order is title, hue adjustment, two further HSL adjustments, background colour,
     * progress colour, text colour, second text colour, two additional colours, dark-mode flag.
     * The background and progress colours are equal in every constant.
     */
    PRESET_COLOR_1(R.string.title_settings_bg_color_1, new HSLColor(0,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0872BA"),Color.parseColor("#0872BA"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF6400"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_2(R.string.title_settings_bg_color_2, new HSLColor(-160,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#F03CFF"),Color.parseColor("#F03CFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_3(R.string.title_settings_bg_color_3, new HSLColor(-120,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FF0000"),Color.parseColor("#FF0000"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_4(R.string.title_settings_bg_color_4, new HSLColor(-80,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#6400FF"),Color.parseColor("#6400FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_5(R.string.title_settings_bg_color_5, new HSLColor(-50,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0064FF"),Color.parseColor("#0064FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_6(R.string.title_settings_bg_color_6, new HSLColor(20,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FF9600"),Color.parseColor("#FF9600"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_7(R.string.title_settings_bg_color_7, new HSLColor(50,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#00FF00"),Color.parseColor("#00FF00"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_8(R.string.title_settings_bg_color_8, new HSLColor(80,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0000FD"),Color.parseColor("#0000FD"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_9(R.string.title_settings_bg_color_9, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#6400FF"),Color.parseColor("#6400FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF00FF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    /**
     * PRESET_COLOR_10 to 18 repeat the colours and hue offsets of 1 to 9 in the same order and
     * differ only in having darkMode set to true; for example, 12 mirrors 3 with hue -120.
     */
    PRESET_COLOR_10(R.string.title_settings_bg_color_10, new HSLColor(0,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0872BA"),Color.parseColor("#0872BA"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF6400"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_11(R.string.title_settings_bg_color_11, new HSLColor(-160,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#F03CFF"),Color.parseColor("#F03CFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_12(R.string.title_settings_bg_color_12, new HSLColor(-120,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FF0000"),Color.parseColor("#FF0000"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_13(R.string.title_settings_bg_color_13, new HSLColor(-80,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#6400FF"),Color.parseColor("#6400FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_14(R.string.title_settings_bg_color_14, new HSLColor(-50,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0064FF"),Color.parseColor("#0064FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_15(R.string.title_settings_bg_color_15, new HSLColor(20,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FF9600"),Color.parseColor("#FF9600"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_16(R.string.title_settings_bg_color_16, new HSLColor(50,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#00FF00"),Color.parseColor("#00FF00"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_17(R.string.title_settings_bg_color_17, new HSLColor(80,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#0000FD"),Color.parseColor("#0000FD"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_18(R.string.title_settings_bg_color_18, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#6400FF"),Color.parseColor("#6400FF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF00FF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    /**
     * Constants 19 and 20 are dark variants with hue 130, like 9 and 18. Constants 21 and 22 copy
     * their colours with darkMode false.
     */
    PRESET_COLOR_19(R.string.title_settings_bg_color_19, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#F25109"),Color.parseColor("#F25109"), Color.parseColor("#FFFFFF"), Color.parseColor("#5134DF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_20(R.string.title_settings_bg_color_20, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FB7268"),Color.parseColor("#FB7268"), Color.parseColor("#FFFFFF"), Color.parseColor("#74F0BA"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),true),

    PRESET_COLOR_21(R.string.title_settings_bg_color_21, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#F25109"),Color.parseColor("#F25109"), Color.parseColor("#FFFFFF"), Color.parseColor("#5134DF"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false),

    PRESET_COLOR_22(R.string.title_settings_bg_color_22, new HSLColor(130,0,0), new HSLColor(0,0,0), new HSLColor(0,0,0),
            Color.parseColor("#FB7268"),Color.parseColor("#FB7268"), Color.parseColor("#FFFFFF"), Color.parseColor("#74F0BA"),
            Color.parseColor("#0872BA"),Color.parseColor("#D17000"),false);

    /**
     * Compares toString(), which is the constant name here, so "PRESET_COLOR_3" gives that
     * constant while null, lowercase or unknown input gives PRESET_COLOR_1.
     */
    public static PresetColor getPresetByName (String name){
        for (PresetColor preset: values()){
            if (preset.toString().equals(name)){
                return preset;
            }
        }
        return PRESET_COLOR_1;
    }

    /**
     * Matches on ordinal, so id 0 is PRESET_COLOR_1 and id 21 is PRESET_COLOR_22; a negative or
     * larger id falls back to PRESET_COLOR_1. Inserting or reordering constants changes which
     * theme each id selects.
     */
    public static PresetColor getPresetColorById (int id){
        for (PresetColor preset: values()){
            if (preset.ordinal() == id){
                return preset;
            }
        }
        return PRESET_COLOR_1;
    }

    /**
     * Holds the same parsed colour in every constant; getAdditionalColor2() likewise returns one
     * shared value of its own.
     */
    public int getAdditionalColor() {
        return additionalColor;
    }

    public int getAdditionalColor2() {
        return additionalColor2;
    }

    /**
     * Returns the same field as getBgColorId(). Both return parsed ARGB ints, not resource ids.
     */
    public int getBgColor() {
        return bgColorId;
    }

    /**
     * Alias of getBgColor(); both read bgColorId.
     */
    public int getBgColorId() {
        return bgColorId;
    }

    /**
     * Returns the progress colour, the same field that getProgressColorId() reads.
     */
    public int getColorId() {
        return colorId;
    }

    /**
     * Per-theme hue adjustment. Values run from -160 to 130 and are 0 for PRESET_COLOR_1 and
     * PRESET_COLOR_10.
     */
    public HSLColor getHslColor() {
        return hslColor;
    }

    /**
     * Zero in every constant, as is getHslColor3().
     */
    public HSLColor getHslColor2() {
        return hslColor2;
    }

    public HSLColor getHslColor3() {
        return hslColor3;
    }


    /**
     * ARGB ints from Color.parseColor with alpha 0xFF, because each hex string gives only six
     * digits.
     */
    private final int bgColorId;
    private final HSLColor hslColor;
    private final HSLColor hslColor2;
    private final HSLColor hslColor3;
    private final int colorId;

    /**
     * Reads colorId, the same field as getColorId().
     */
    public int getProgressColorId() {
        return colorId;
    }

    /**
     * String resource id for the theme's title, and the only value that differs between otherwise
     * identical constants.
     */
    public int getResourceId() {
        return resourceId;
    }

    private final int resourceId;

    private final int textColor;

    /**
     * Parsed text colour that is the same in every constant, whereas getTextColor2() varies by
     * theme.
     */
    public int getTextColor() {
        return textColor;
    }

    public int getTextColor2() {
        return textColor2;
    }

    private final int textColor2;
    private final int additionalColor;
    private final int additionalColor2;
    /**
     * True for PRESET_COLOR_10 to 20 and false for 1 to 9, 21 and 22.
     */
    private final boolean darkMode;

    /**
     * Parameter order differs from field declaration order, with resourceId first here. Nearly all
     * parameters are ints, so swapping two arguments still compiles without error.
     */
    PresetColor(int resourceId,HSLColor hslColor, HSLColor hslColor2, HSLColor hslColor3,  int bgColorId,int colorId,int textColor, int textColor2,
                int additionalColor, int additionalColor2, boolean darkMode) {
        this.hslColor = hslColor;
        this.hslColor2 = hslColor2;
        this.hslColor3 = hslColor3;
        this.bgColorId = bgColorId;
        this.resourceId = resourceId;
        this.colorId = colorId;
        this.textColor = textColor;
        this.textColor2 = textColor2;
        this.additionalColor = additionalColor;
        this.additionalColor2 = additionalColor2;
        this.darkMode = darkMode;
    }

    /**
     * Apart from the title, this flag is the only field that separates pairs such as
     * PRESET_COLOR_1 and PRESET_COLOR_10.
     */
    public boolean isDarkMode() {
        return darkMode;
    }
}
