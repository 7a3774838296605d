package app.fun.language;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Languages which are supported by the App
 *
 */
public enum AppLanguage {

    // Pre-defined App Languages
    BANGLA_bn_BN("Bengali", "bn", "BN"),
    CHINESE_zh_CN("Chinese", "zh", "CN"),
    CZECH_cs_CS("Czech", "cs", "CS"),
    ENGLISH_en_US("English", "en", "US"),
    FRENCH_fr_FR("French", "fr", "FR"),
    GERMAN_de_DE("German", "de", "DE"),
    HINDI_hi_IN("Hindi", "hi", "IN"),
    HUNGARIAN_hu_HU("Hungarian", "hu", "HU"),
    INDONESIAN_in_ID("Indonesian", "in", "ID"),
    ITALIAN_it_IT("Italian", "it", "IT"),
    MARATHI_hi_IN("Marathi", "mr", "IN"),
    POLISH_pl_PL("Polish", "pl", "PL"),
    RUSSIAN_ru_RU("Russian", "ru", "RU"),
    SPANISH_es_ES("Spanish", "es", "ES");

    private String language;
    private String langCode;
    private String coutry;

    /**
     * this method is used to return the Locale object in respect of language name.
     * Falls back to English when the name is empty or unknown.
     */
    public static Locale getLocalByLanguageName(String language) {
        // Stays null until an entry matches, so the check below also covers a non-empty name that
        // matches no entry.
        Locale locale = null;
        if (!TextUtils.isEmpty(language)) {
            AppLanguage[] languages = AppLanguage.values();
            for (AppLanguage lang : languages) {
                // Case is ignored, so "english" and "ENGLISH" both match ENGLISH_en_US; the first
                // match in declaration order wins.
                if (lang.getLanguage().equalsIgnoreCase(language)) {
                    locale = new Locale(lang.getLanguageCode(), lang.getCountry());
                    break;
                }
            }
        } else {
            // TextUtils.isEmpty treats null as empty, so a null name also falls back to English
            // without searching.
            locale = Locale.ENGLISH;
        }

        if (locale == null) {
            locale = Locale.ENGLISH;
        }

        return locale;
    }

    /*
     * Constructs for below mentioned properties defined
     * country
     * language name
     * language code
     */
    AppLanguage(String language, String langCode, String country) {
        this.language = language;
        this.langCode = langCode;
        this.coutry = country;
    }

    public String getCountry() {
        return coutry;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return langCode;
    }

    public Locale getLocale() {
        // Builds a new Locale on each call from the same code and country that the name lookup
        // uses.
        return new Locale(langCode, coutry);
    }
}
