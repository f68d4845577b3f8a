/*
 * Keeps the app's settings in one shared in-memory map of string keys to Boolean, Double or String
 * values, together with two fixed tables of country and language codes with display names. Callers
 * obtain the object through getInstance, which creates it on first use. The constructor fills the
 * map by passing each key with its default value to q.b. Typed getters read the map and cast the
 * value. Setters write the map first and then pass the same key and value to q.a. remove and
 * getKeys work on the map alone, and the two tables are static, so they are reachable without an
 * instance.
 */
package org.synenex.iJobClock.model;

import com.codename1.g.q;
import com.codename1.o.l;
import com.codename1.ui.Dialog;

import java.util.HashMap;
import java.util.Set;

/**
 *<pre>
 * Singleton class for managing key/value pairs saved in app storage.
 * Contains tables of countries and languages.
 *</pre>
 *
 */
public class AppSettings {

	/**
	 * The shared instance, which stays null until the first getInstance call stores it here. The
	 * constructor reads this field to decide whether to fill the map, so it must still be null
	 * while that first construction runs.
	 */
	private static AppSettings instance = null;

	/**
	 * Country table: each entry pairs a two-letter uppercase code with an English display name.
	 * Non-ASCII letters are written as Unicode escapes. The field is final, so the reference never
	 * changes, but getCountries hands out this same array object.
	 */
	private static final KeyedLabel[] countries = {
		new KeyedLabel("AD","Andorra"),
		new KeyedLabel("AF","Afghanistan"),
		new KeyedLabel("AX","\u00C5land Islands"),
		new KeyedLabel("AL","Albania"),
		new KeyedLabel("DZ","Algeria"),
		new KeyedLabel("AS","American Samoa"),
		new KeyedLabel("AO","Angola"),
		new KeyedLabel("AI","Anguilla"),
		new KeyedLabel("AQ","Antarctica"),
		new KeyedLabel("AG","Antigua and Barbuda"),
		new KeyedLabel("AR","Argentina"),
		new KeyedLabel("AM","Armenia"),
		new KeyedLabel("AW","Aruba"),
		new KeyedLabel("AU","Australia"),
		new KeyedLabel("AT","Austria"),
		new KeyedLabel("AZ","Azerbaijan"),
		new KeyedLabel("BS","Bahamas"),
		new KeyedLabel("BH","Bahrain"),
		new KeyedLabel("BD","Bangladesh"),
		new KeyedLabel("BB","Barbados"),
		new KeyedLabel("BY","Belarus"),
		new KeyedLabel("BE","Belgium"),
		new KeyedLabel("BZ","Belize"),
		new KeyedLabel("BJ","Benin"),
		new KeyedLabel("BM","Bermuda"),
		new KeyedLabel("BT","Bhutan"),
		new KeyedLabel("BO","Bolivia, Plurinational State of"),
		new KeyedLabel("BQ","Bonaire, Sint Eustatius and Saba"),
		new KeyedLabel("BA","Bosnia and Herzegovina"),
		new KeyedLabel("BW","Botswana"),
		new KeyedLabel("BV","Bouvet Island"),
		new KeyedLabel("BR","Brazil"),
		new KeyedLabel("IO","British Indian Ocean Territory"),
		new KeyedLabel("BN","Brunei Darussalam"),
		new KeyedLabel("BG","Bulgaria"),
		new KeyedLabel("BF","Burkina Faso"),
		new KeyedLabel("BI","Burundi"),
		new KeyedLabel("CV","Cabo Verde"),
		new KeyedLabel("KH","Cambodia"),
		new KeyedLabel("CM","Cameroon"),
		new KeyedLabel("CA","Canada"),
		new KeyedLabel("KY","Cayman Islands"),
		new KeyedLabel("CF","Central African Republic"),
		new KeyedLabel("TD","Chad"),
		new KeyedLabel("CL","Chile"),
		new KeyedLabel("CN","China"),
		new KeyedLabel("CX","Christmas Island"),
		new KeyedLabel("CC","Cocos (Keeling) Islands"),
		new KeyedLabel("CO","Colombia"),
		new KeyedLabel("KM","Comoros"),
		new KeyedLabel("CG","Congo"),
		new KeyedLabel("CD","Congo, the Democratic Republic of the"),
		new KeyedLabel("CK","Cook Islands"),
		new KeyedLabel("CR","Costa Rica"),
		new KeyedLabel("CI","C\u00F4te d'Ivoire"),
		new KeyedLabel("HR","Croatia"),
		new KeyedLabel("CU","Cuba"),
		new KeyedLabel("CW","Cura\u00E7ao"),
		new KeyedLabel("CY","Cyprus"),
		new KeyedLabel("CZ","Czech Republic"),
		new KeyedLabel("DK","Denmark"),
		new KeyedLabel("DJ","Djibouti"),
		new KeyedLabel("DM","Dominica"),
		new KeyedLabel("DO","Dominican Republic"),
		new KeyedLabel("EC","Ecuador"),
		new KeyedLabel("EG","Egypt"),
		new KeyedLabel("SV","El Salvador"),
		new KeyedLabel("GQ","Equatorial Guinea"),
		new KeyedLabel("ER","Eritrea"),
		new KeyedLabel("EE","Estonia"),
		new KeyedLabel("ET","Ethiopia"),
		new KeyedLabel("FK","Falkland Islands (Malvinas)"),
		new KeyedLabel("FO","Faroe Islands"),
		new KeyedLabel("FJ","Fiji"),
		new KeyedLabel("FI","Finland"),
		new KeyedLabel("FR","France"),
		new KeyedLabel("GF","French Guiana"),
		new KeyedLabel("PF","French Polynesia"),
		new KeyedLabel("TF","French Southern Territories"),
		new KeyedLabel("GA","Gabon"),
		new KeyedLabel("GM","Gambia"),
		new KeyedLabel("GE","Georgia"),
		new KeyedLabel("DE","Germany"),
		new KeyedLabel("GH","Ghana"),
		new KeyedLabel("GI","Gibraltar"),
		new KeyedLabel("GR","Greece"),
		new KeyedLabel("GL","Greenland"),
		new KeyedLabel("GD","Grenada"),
		new KeyedLabel("GP","Guadeloupe"),
		new KeyedLabel("GU","Guam"),
		new KeyedLabel("GT","Guatemala"),
		new KeyedLabel("GG","Guernsey"),
		new KeyedLabel("GN","Guinea"),
		new KeyedLabel("GW","Guinea-Bissau"),
		new KeyedLabel("GY","Guyana"),
		new KeyedLabel("HT","Haiti"),
		new KeyedLabel("HM","Heard Island and McDonald Islands"),
		new KeyedLabel("VA","Holy See (Vatican City State)"),
		new KeyedLabel("HN","Honduras"),
		new KeyedLabel("HK","Hong Kong"),
		new KeyedLabel("HU","Hungary"),
		new KeyedLabel("IS","Iceland"),
		new KeyedLabel("IN","India"),
		new KeyedLabel("ID","Indonesia"),
		new KeyedLabel("IR","Iran, Islamic Republic of"),
		new KeyedLabel("IQ","Iraq"),
		new KeyedLabel("IE","Ireland"),
		new KeyedLabel("IM","Isle of Man"),
		new KeyedLabel("IL","Israel"),
		new KeyedLabel("IT","Italy"),
		new KeyedLabel("JM","Jamaica"),
		new KeyedLabel("JP","Japan"),
		new KeyedLabel("JE","Jersey"),
		new KeyedLabel("JO","Jordan"),
		new KeyedLabel("KZ","Kazakhstan"),
		new KeyedLabel("KE","Kenya"),
		new KeyedLabel("KI","Kiribati"),
		new KeyedLabel("KP","Korea, Democratic People's Republic of"),
		new KeyedLabel("KR","Korea, Republic of"),
		new KeyedLabel("KW","Kuwait"),
		new KeyedLabel("KG","Kyrgyzstan"),
		new KeyedLabel("LA","Lao People's Democratic Republic"),
		new KeyedLabel("LV","Latvia"),
		new KeyedLabel("LB","Lebanon"),
		new KeyedLabel("LS","Lesotho"),
		new KeyedLabel("LR","Liberia"),
		new KeyedLabel("LY","Libya"),
		new KeyedLabel("LI","Liechtenstein"),
		new KeyedLabel("LT","Lithuania"),
		new KeyedLabel("LU","Luxembourg"),
		new KeyedLabel("MO","Macao"),
		new KeyedLabel("MK","Macedonia, the former Yugoslav Republic of"),
		new KeyedLabel("MG","Madagascar"),
		new KeyedLabel("MW","Malawi"),
		new KeyedLabel("MY","Malaysia"),
		new KeyedLabel("MV","Maldives"),
		new KeyedLabel("ML","Mali"),
		new KeyedLabel("MT","Malta"),
		new KeyedLabel("MH","Marshall Islands"),
		new KeyedLabel("MQ","Martinique"),
		new KeyedLabel("MR","Mauritania"),
		new KeyedLabel("MU","Mauritius"),
		new KeyedLabel("YT","Mayotte"),
		new KeyedLabel("MX","Mexico"),
		new KeyedLabel("FM","Micronesia, Federated States of"),
		new KeyedLabel("MD","Moldova, Republic of"),
		new KeyedLabel("MC","Monaco"),
		new KeyedLabel("MN","Mongolia"),
		new KeyedLabel("ME","Montenegro"),
		new KeyedLabel("MS","Montserrat"),
		new KeyedLabel("MA","Morocco"),
		new KeyedLabel("MZ","Mozambique"),
		new KeyedLabel("MM","Myanmar"),
		new KeyedLabel("NA","Namibia"),
		new KeyedLabel("NR","Nauru"),
		new KeyedLabel("NP","Nepal"),
		new KeyedLabel("NL","Netherlands"),
		new KeyedLabel("NC","New Caledonia"),
		new KeyedLabel("NZ","New Zealand"),
		new KeyedLabel("NI","Nicaragua"),
		new KeyedLabel("NE","Niger"),
		new KeyedLabel("NG","Nigeria"),
		new KeyedLabel("NU","Niue"),
		new KeyedLabel("NF","Norfolk Island"),
		new KeyedLabel("MP","Northern Mariana Islands"),
		new KeyedLabel("NO","Norway"),
		new KeyedLabel("OM","Oman"),
		new KeyedLabel("PK","Pakistan"),
		new KeyedLabel("PW","Palau"),
		new KeyedLabel("PS","Palestine, State of"),
		new KeyedLabel("PA","Panama"),
		new KeyedLabel("PG","Papua New Guinea"),
		new KeyedLabel("PY","Paraguay"),
		new KeyedLabel("PE","Peru"),
		new KeyedLabel("PH","Philippines"),
		new KeyedLabel("PN","Pitcairn"),
		new KeyedLabel("PL","Poland"),
		new KeyedLabel("PT","Portugal"),
		new KeyedLabel("PR","Puerto Rico"),
		new KeyedLabel("QA","Qatar"),
		new KeyedLabel("RE","R\u00E9union"),
		new KeyedLabel("RO","Romania"),
		new KeyedLabel("RU","Russian Federation"),
		new KeyedLabel("RW","Rwanda"),
		new KeyedLabel("BL","Saint Barth\u00E9lemy"),
		new KeyedLabel("SH","Saint Helena, Ascension and Tristan da Cunha"),
		new KeyedLabel("KN","Saint Kitts and Nevis"),
		new KeyedLabel("LC","Saint Lucia"),
		new KeyedLabel("MF","Saint Martin (French part)"),
		new KeyedLabel("PM","Saint Pierre and Miquelon"),
		new KeyedLabel("VC","Saint Vincent and the Grenadines"),
		new KeyedLabel("WS","Samoa"),
		new KeyedLabel("SM","San Marino"),
		new KeyedLabel("ST","Sao Tome and Principe"),
		new KeyedLabel("SA","Saudi Arabia"),
		new KeyedLabel("SN","Senegal"),
		new KeyedLabel("RS","Serbia"),
		new KeyedLabel("SC","Seychelles"),
		new KeyedLabel("SL","Sierra Leone"),
		new KeyedLabel("SG","Singapore"),
		new KeyedLabel("SX","Sint Maarten (Dutch part)"),
		new KeyedLabel("SK","Slovakia"),
		new KeyedLabel("SI","Slovenia"),
		new KeyedLabel("SB","Solomon Islands"),
		new KeyedLabel("SO","Somalia"),
		new KeyedLabel("ZA","South Africa"),
		new KeyedLabel("GS","South Georgia and the South Sandwich Islands"),
		new KeyedLabel("SS","South Sudan"),
		new KeyedLabel("ES","Spain"),
		new KeyedLabel("LK","Sri Lanka"),
		new KeyedLabel("SD","Sudan"),
		new KeyedLabel("SR","Suriname"),
		new KeyedLabel("SJ","Svalbard and Jan Mayen"),
		new KeyedLabel("SZ","Swaziland"),
		new KeyedLabel("SE","Sweden"),
		new KeyedLabel("CH","Switzerland"),
		new KeyedLabel("SY","Syrian Arab Republic"),
		new KeyedLabel("TW","Taiwan, Province of China"),
		new KeyedLabel("TJ","Tajikistan"),
		new KeyedLabel("TZ","Tanzania, United Republic of"),
		new KeyedLabel("TH","Thailand"),
		new KeyedLabel("TL","Timor-Leste"),
		new KeyedLabel("TG","Togo"),
		new KeyedLabel("TK","Tokelau"),
		new KeyedLabel("TO","Tonga"),
		new KeyedLabel("TT","Trinidad and Tobago"),
		new KeyedLabel("TN","Tunisia"),
		new KeyedLabel("TR","Turkey"),
		new KeyedLabel("TM","Turkmenistan"),
		new KeyedLabel("TC","Turks and Caicos Islands"),
		new KeyedLabel("TV","Tuvalu"),
		new KeyedLabel("UG","Uganda"),
		new KeyedLabel("UA","Ukraine"),
		new KeyedLabel("AE","United Arab Emirates"),
		new KeyedLabel("GB","United Kingdom"),
		new KeyedLabel("US","United States"),
		new KeyedLabel("UM","United States Minor Outlying Islands"),
		new KeyedLabel("UY","Uruguay"),
		new KeyedLabel("UZ","Uzbekistan"),
		new KeyedLabel("VU","Vanuatu"),
		new KeyedLabel("VE","Venezuela, Bolivarian Republic of"),
		new KeyedLabel("VN","Viet Nam"),
		new KeyedLabel("VG","Virgin Islands, British"),
		new KeyedLabel("VI","Virgin Islands, U.S."),
		new KeyedLabel("WF","Wallis and Futuna"),
		new KeyedLabel("EH","Western Sahara"),
		new KeyedLabel("YE","Yemen"),
		new KeyedLabel("ZM","Zambia"),
		new KeyedLabel("ZW","Zimbabwe")
	};

	/**
	 * Language table: each entry pairs a two-letter lowercase code with an English name. Some
	 * labels join several alternate names with commas, as in "Catalan, Valencian", so a label is
	 * not always a single name. getLanguages returns this same array object.
	 */
	private static final KeyedLabel[] languages = {
		new KeyedLabel("ab","Abkhaz"),
		new KeyedLabel("aa","Afar"),
		new KeyedLabel("af","Afrikaans"),
		new KeyedLabel("ak","Akan"),
		new KeyedLabel("sq","Albanian"),
		new KeyedLabel("am","Amharic"),
		new KeyedLabel("ar","Arabic"),
		new KeyedLabel("an","Aragonese"),
		new KeyedLabel("hy","Armenian"),
		new KeyedLabel("as","Assamese"),
		new KeyedLabel("av","Avaric"),
		new KeyedLabel("ae","Avestan"),
		new KeyedLabel("ay","Aymara"),
		new KeyedLabel("az","Azerbaijani"),
		new KeyedLabel("bm","Bambara"),
		new KeyedLabel("ba","Bashkir"),
		new KeyedLabel("eu","Basque"),
		new KeyedLabel("be","Belarusian"),
		new KeyedLabel("bn","Bengali, Bangla"),
		new KeyedLabel("bh","Bihari"),
		new KeyedLabel("bi","Bislama"),
		new KeyedLabel("bs","Bosnian"),
		new KeyedLabel("br","Breton"),
		new KeyedLabel("bg","Bulgarian"),
		new KeyedLabel("my","Burmese"),
		new KeyedLabel("ca","Catalan, Valencian"),
		new KeyedLabel("ch","Chamorro"),
		new KeyedLabel("ce","Chechen"),
		new KeyedLabel("ny","Chichewa, Chewa, Nyanja"),
		new KeyedLabel("zh","Chinese"),
		new KeyedLabel("cv","Chuvash"),
		new KeyedLabel("kw","Cornish"),
		new KeyedLabel("co","Corsican"),
		new KeyedLabel("cr","Cree"),
		new KeyedLabel("hr","Croatian"),
		new KeyedLabel("cs","Czech"),
		new KeyedLabel("da","Danish"),
		new KeyedLabel("dv","Divehi, Dhivehi, Maldivian"),
		new KeyedLabel("nl","Dutch"),
		new KeyedLabel("dz","Dzongkha"),
		new KeyedLabel("en","English"),
		new KeyedLabel("eo","Esperanto"),
		new KeyedLabel("et","Estonian"),
		new KeyedLabel("ee","Ewe"),
		new KeyedLabel("fo","Faroese"),
		new KeyedLabel("fj","Fijian"),
		new KeyedLabel("fi","Finnish"),
		new KeyedLabel("fr","French"),
		new KeyedLabel("ff","Fula, Fulah, Pulaar, Pular"),
		new KeyedLabel("gl","Galician"),
		new KeyedLabel("lg","Ganda"),
		new KeyedLabel("ka","Georgian"),
		new KeyedLabel("de","German"),
		new KeyedLabel("el","Greek (modern)"),
		new KeyedLabel("gn","Guaran\u00ED"),
		new KeyedLabel("gu","Gujarati"),
		new KeyedLabel("ht","Haitian, Haitian Creole"),
		new KeyedLabel("ha","Hausa"),
		new KeyedLabel("he","Hebrew (modern)"),
		new KeyedLabel("hz","Herero"),
		new KeyedLabel("hi","Hindi"),
		new KeyedLabel("ho","Hiri Motu"),
		new KeyedLabel("hu","Hungarian"),
		new KeyedLabel("is","Icelandic"),
		new KeyedLabel("io","Ido"),
		new KeyedLabel("ig","Igbo"),
		new KeyedLabel("id","Indonesian"),
		new KeyedLabel("ia","Interlingua"),
		new KeyedLabel("ie","Interlingue"),
		new KeyedLabel("iu","Inuktitut"),
		new KeyedLabel("ik","Inupiaq"),
		new KeyedLabel("ga","Irish"),
		new KeyedLabel("it","Italian"),
		new KeyedLabel("ja","Japanese"),
		new KeyedLabel("jv","Javanese"),
		new KeyedLabel("kl","Kalaallisut, Greenlandic"),
		new KeyedLabel("kn","Kannada"),
		new KeyedLabel("kr","Kanuri"),
		new KeyedLabel("ks","Kashmiri"),
		new KeyedLabel("kk","Kazakh"),
		new KeyedLabel("km","Khmer"),
		new KeyedLabel("ki","Kikuyu, Gikuyu"),
		new KeyedLabel("rw","Kinyarwanda"),
		new KeyedLabel("rn","Kirundi"),
		new KeyedLabel("kv","Komi"),
		new KeyedLabel("kg","Kongo"),
		new KeyedLabel("ko","Korean"),
		new KeyedLabel("ku","Kurdish"),
		new KeyedLabel("kj","Kwanyama, Kuanyama"),
		new KeyedLabel("ky","Kyrgyz"),
		new KeyedLabel("lo","Lao"),
		new KeyedLabel("la","Latin"),
		new KeyedLabel("lv","Latvian"),
		new KeyedLabel("li","Limburgish, Limburgan, Limburger"),
		new KeyedLabel("ln","Lingala"),
		new KeyedLabel("lt","Lithuanian"),
		new KeyedLabel("lu","Luba-Katanga"),
		new KeyedLabel("lb","Luxembourgish, Letzeburgesch"),
		new KeyedLabel("mk","Macedonian"),
		new KeyedLabel("mg","Malagasy"),
		new KeyedLabel("ms","Malay"),
		new KeyedLabel("ml","Malayalam"),
		new KeyedLabel("mt","Maltese"),
		new KeyedLabel("gv","Manx"),
		new KeyedLabel("mi","M\u0101ori"),
		new KeyedLabel("mr","Marathi (Mar\u0101\u1E6Dh\u012B)"),
		new KeyedLabel("mh","Marshallese"),
		new KeyedLabel("mn","Mongolian"),
		new KeyedLabel("na","Nauru"),
		new KeyedLabel("nv","Navajo, Navaho"),
		new KeyedLabel("ng","Ndonga"),
		new KeyedLabel("ne","Nepali"),
		new KeyedLabel("nd","Northern Ndebele"),
		new KeyedLabel("se","Northern Sami"),
		new KeyedLabel("no","Norwegian"),
		new KeyedLabel("nb","Norwegian Bokm\u00E5l"),
		new KeyedLabel("nn","Norwegian Nynorsk"),
		new KeyedLabel("ii","Nuosu"),
		new KeyedLabel("oc","Occitan"),
		new KeyedLabel("oj","Ojibwe, Ojibwa"),
		new KeyedLabel("cu","Old Church Slavonic, Church Slavonic, Old Bulgarian"),
		new KeyedLabel("or","Oriya"),
		new KeyedLabel("om","Oromo"),
		new KeyedLabel("os","Ossetian, Ossetic"),
		new KeyedLabel("pi","P\u0101li"),
		new KeyedLabel("pa","Panjabi, Punjabi"),
		new KeyedLabel("ps","Pashto, Pushto"),
		new KeyedLabel("fa","Persian (Farsi)"),
		new KeyedLabel("pl","Polish"),
		new KeyedLabel("pt","Portuguese"),
		new KeyedLabel("qu","Quechua"),
		new KeyedLabel("ro","Romanian"),
		new KeyedLabel("rm","Romansh"),
		new KeyedLabel("ru","Russian"),
		new KeyedLabel("sm","Samoan"),
		new KeyedLabel("sg","Sango"),
		new KeyedLabel("sa","Sanskrit (Sa\u1E41sk\u1E5Bta)"),
		new KeyedLabel("sc","Sardinian"),
		new KeyedLabel("gd","Scottish Gaelic, Gaelic"),
		new KeyedLabel("sr","Serbian"),
		new KeyedLabel("sn","Shona"),
		new KeyedLabel("sd","Sindhi"),
		new KeyedLabel("si","Sinhala, Sinhalese"),
		new KeyedLabel("sk","Slovak"),
		new KeyedLabel("sl","Slovene"),
		new KeyedLabel("so","Somali"),
		new KeyedLabel("nr","Southern Ndebele"),
		new KeyedLabel("st","Southern Sotho"),
		new KeyedLabel("es","Spanish, Castilian"),
		new KeyedLabel("su","Sundanese"),
		new KeyedLabel("sw","Swahili"),
		new KeyedLabel("ss","Swati"),
		new KeyedLabel("sv","Swedish"),
		new KeyedLabel("tl","Tagalog"),
		new KeyedLabel("ty","Tahitian"),
		new KeyedLabel("tg","Tajik"),
		new KeyedLabel("ta","Tamil"),
		new KeyedLabel("tt","Tatar"),
		new KeyedLabel("te","Telugu"),
		new KeyedLabel("th","Thai"),
		new KeyedLabel("bo","Tibetan Standard, Tibetan, Central"),
		new KeyedLabel("ti","Tigrinya"),
		new KeyedLabel("to","Tonga (Tonga Islands)"),
		new KeyedLabel("ts","Tsonga"),
		new KeyedLabel("tn","Tswana"),
		new KeyedLabel("tr","Turkish"),
		new KeyedLabel("tk","Turkmen"),
		new KeyedLabel("tw","Twi"),
		new KeyedLabel("uk","Ukrainian"),
		new KeyedLabel("ur","Urdu"),
		new KeyedLabel("ug","Uyghur, Uighur"),
		new KeyedLabel("uz","Uzbek"),
		new KeyedLabel("ve","Venda"),
		new KeyedLabel("vi","Vietnamese"),
		new KeyedLabel("vo","Volap\u00FCk"),
		new KeyedLabel("wa","Walloon"),
		new KeyedLabel("cy","Welsh"),
		new KeyedLabel("fy","Western Frisian"),
		new KeyedLabel("wo","Wolof"),
		new KeyedLabel("xh","Xhosa"),
		new KeyedLabel("yi","Yiddish"),
		new KeyedLabel("yo","Yoruba"),
		new KeyedLabel("za","Zhuang, Chuang"),
		new KeyedLabel("zu","Zulu")
	};

	/**
	 * Holds every setting keyed by name, typed as Object so Boolean, Double and String values can
	 * share one map. An initial capacity of 10 becomes a table of 16 slots with a resize threshold
	 * of 12 under the default 0.75 load factor, so the eleven keys put by the constructor fit
	 * without a resize.
	 */
	private HashMap<String, Object> properties = new HashMap<String, Object>(10);

	/**
	 * <pre>
	 * Initialize application settings.
	 * For each key, read the value from storage (or its default) and keep it in memory.
	 * </pre>
	 */
	public AppSettings() {
		// The map is filled only while no shared instance exists. getInstance runs this
		// constructor before it assigns instance, so on that path the check always passes and all
		// eleven keys are loaded.
		if (instance == null) {
			// Each key goes to q.b with its default as the second argument, and the result is
			// stored under the same key. The default's type shows which typed getter reads the
			// value back; 0.0 here pairs with getDouble.
			properties.put("appVersion", q.b("appVersion", 0.0));
			// versionNumber has a String default and is read back with getString; a cast to
			// Boolean or Double would fail.
			properties.put("versionNumber", q.b("versionNumber", ""));
			// minuteSubunit has a Boolean default and is read with getBoolean; EntryGroup.toString
			// unboxes it directly, so it relies on this key always being present as a Boolean.
			properties.put("minuteSubunit", q.b("minuteSubunit", false));
			properties.put("dailyNotices", q.b("dailyNotices", false));
			properties.put("monthView", q.b("monthView", true));
			// country and language both have String defaults, so getString is the only typed
			// getter that returns them.
			properties.put("country", q.b("country", "en"));
			properties.put("language", q.b("language", "en"));
			properties.put("noAd", q.b("noAd", false));
			properties.put("firstTime", q.b("firstTime", true));
			properties.put("tutorialDone", q.b("tutorialDone", false));
			properties.put("csvExport", q.b("csvExport", true));
		}
	}

	/**
	 * <pre>
	 * Static getter: get singleton instance of this class.
	 * </pre>
	 *
	 * @return	the single object of this class
	 */
	public static AppSettings getInstance() { //singleton class
		// The first call constructs the object while instance is still null, so the map gets
		// filled, and only then stores it. Every later call skips construction and returns the
		// same object, so settings changed through one caller are seen by all.
		if (instance==null) instance = new AppSettings();
		return instance;
	}

	/**
	 * <pre>
	 * Getter for Boolean settings.
	 * </pre>
	 *
	 * @param key	key for value
	 * @return	boolean
	 */
	public Boolean getBoolean(String key) {
		// Starts as null, so both a missing key and a value of another type end in null. A caller
		// that unboxes the result at once, as EntryGroup.toString does with booleanValue, needs
		// the key to be present and to hold a Boolean.
		Boolean v = null;
		try {
			// HashMap.get returns null for an absent key, and casting null always succeeds, so an
			// absent key never reaches the catch. A stored Double or String makes this cast throw
			// ClassCastException.
			v = (Boolean)properties.get(key);
		} catch (Exception e) {
			// On a failed cast, passes the title "Error", a message, Dialog.TYPE_ERROR and the
			// string "OK" to l.a, then falls through and returns null.
			l.a("Error", "Error retrieving property.", Dialog.TYPE_ERROR, null, "OK", null);
		}
		return v;
	}

	/**
	 * Setter for Boolean settings.
	 * This saves value into memory, and persists value.
	 *
	 * @param key	key for property
	 * @param value	new value for key
	 */
	public void setBoolean(String key, Boolean value) {
		// The map is written before q.a is called. The value must not be null: the map would then
		// hold null, and unboxing on the next line would throw NullPointerException before q.a
		// runs.
		properties.put(key, value);
		// Passes the unboxed primitive to q.a under the same key used in the map, so the in-memory
		// entry and the q.a call refer to one name.
		q.a(key, value.booleanValue());
	}

	/**
	 * <pre>
	 * Getter for Double settings.
	 * </pre>
	 *
	 * @param key	key for value
	 * @return	double
	 */
	public Double getDouble(String key) {
		Double v = null;
		try {
			// A stored Boolean or String makes this cast throw. appVersion is the only key the
			// constructor gives a Double default, so it is the constructor key that reads back
			// here without an error.
			v = (Double)properties.get(key);
		} catch (Exception e) {
			// The same error handling as getBoolean: l.a receives the error arguments, and the
			// method then returns null.
			l.a("Error", "Error retrieving property.", Dialog.TYPE_ERROR, null, "OK", null);
		}
		return v;
	}

	/**
	 * Setter for Double settings.
	 * This saves value into memory, and persists value.
	 *
	 * @param key	key for property
	 * @param value	new value for key
	 */
	public void setDouble(String key, Double value) {
		// Follows the same order as setBoolean: the map first, then q.a with the unboxed double. A
		// null value is stored and then fails at unboxing, so q.a is never reached.
		properties.put(key, value);
		q.a(key, value.doubleValue());
	}

	/**
	 * Getter for String settings.
	 * 
	 * @param key	key for value
	 * @return	string
	 */
	public String getString(String key) {
		String v = null;
		try {
			// versionNumber, country and language are the constructor keys with String defaults.
			// Asking this getter for any Boolean or Double key throws here and ends in the catch.
			v = (String)properties.get(key);
		} catch (Exception e) {
			l.a("Error", "Error retrieving property.", Dialog.TYPE_ERROR, null, "OK", null);
		}
		return v;
	}

	/**
	 * Setter for String settings.
	 * This saves value into memory, and persists value.
	 *
	 * @param key	key for property
	 * @param value	new value for key
	 */
	public void setString(String key, String value) {
		// Unlike the other two setters, there is no unboxing, so a null value is stored in the map
		// and passed on to q.a unchanged.
		properties.put(key, value);
		q.a(key, value);
	}

	/**
	 * Getter for Object settings.
	 * 
	 * @param key	key for value
	 * @return	object
	 */
	public Object getObject(String key) {
		// Makes no cast, so it cannot fail on type. It returns null for an absent key, and the
		// caller must cast the result itself.
		return properties.get(key);
	}

	/**
	 * Get all the keys in the Property set.
	 * 
	 * @return	Set of keys
	 */
	public Set<String> getKeys() {
		// HashMap.keySet returns a live view, not a snapshot. It reflects later puts and removes,
		// and removing a key through the view removes the map entry without calling q.a. Adding a
		// new key through a setter while iterating the view makes the iterator throw
		// ConcurrentModificationException.
		return properties.keySet();
	}

	/**
	 * Static method for retrieving the array of country code pairs.
	 *
	 * @return array of countries
	 */
	public static KeyedLabel[] getCountries() {
		// Returns the shared static array itself rather than a copy, so replacing one of its
		// elements changes the table for every later caller. No instance is needed.
		return countries;
	}

	/**
	 * Static method for retrieving the array of language code pairs.
	 *
	 * @return array of language
	 */
	public static KeyedLabel[] getLanguages() {
		// Like getCountries, returns the shared language array itself, so any change to its
		// elements is seen by every caller.
		return languages;
	}

	/**
	 * <pre>
	 * Remove property.
	 * </pre>
	 *
	 * @param key	key
	 * @return object
	 */
	public Object remove(Object key){
		// Removes only the in-memory entry and returns its previous value, or null if the key was
		// absent. No q call is made here. After a removal, getObject and each typed getter return
		// null for that key.
		return properties.remove(key);
	}
}
