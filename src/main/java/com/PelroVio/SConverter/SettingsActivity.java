/*
 * Lets the user choose which units of twenty measurement categories are shown, and also set a
 * theme, behaviour switches and number separators. loadPreferences copies values from the default
 * SharedPreferences into boolean fields. When a category's panel opens, those fields fill its
 * checkboxes, and when the panel closes or the activity pauses, the boxes are read back into the
 * fields. savePreferences then writes them to the store. A unit flag is true when the unit is
 * hidden, so boxes are set and read negated. Only opened categories are written, and nothing is
 * written after Reset clears the store.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * All screen state lives in this instance's fields. onCreate builds the screen once through
 * setUpUi, the toggle methods fill and drain the panels, and onPause drains every opened panel and
 * saves. Reset finishes this instance and starts a new one. Its fields begin at Java defaults
 * (false, null, 0) until its own loadPreferences runs.
 */
public class SettingsActivity extends Activity {

    // Unit flags are true when the unit is hidden; a checked box means the unit is shown.

    /**
     * Unit Title Bool
     */
    boolean accelerationAll;
    /**
     * areaAll and the flags below follow accelerationAll: each is true only when every unit of its
     * category is hidden. It is derived by AND-ing the unit flags in loadPreferences and in the
     * category's read...Boxes method. setUp...Boxes shows it negated on the category's group
     * checkbox, so that box is checked while at least one unit is shown.
     */
    boolean areaAll;
    /**
     * Category flag for currencies, stored under "CURRENCY". It is distinct from currencyAll
     * further down, which is the flag of the single unit stored under "ALL" and shown by allBox.
     */
    boolean currenciesAll;
    boolean digitalStorageAll;
    boolean energyAll;
    boolean forceAll;
    boolean fuelConsumptionAll;
    boolean lengthAll;
    boolean numeralSystemsAll;
    boolean powerAll;
    boolean pressureAll;
    boolean shoeAll;
    boolean speedAll;
    boolean temperatureAll;
    boolean timeAll;
    boolean torqueAll;
    boolean transferSpeedAll;
    boolean volumeAll;
    boolean volumeFlowAll;
    boolean weightAll;

    /**
     * Unit TextViews
     */
    TextView accelerationLabel;
    /**
     * Category header labels, one per panel. The toggle methods switch a label to robotoLight
     * ITALIC while its panel is open and back to NORMAL once it is closed. setUpUi starts all of
     * them on the plain robotoLight face.
     */
    TextView areaLabel;
    TextView digitalStorageLabel;
    TextView currencyLabel;
    TextView energyLabel;
    TextView forceLabel;
    TextView fuelConsumptionLabel;
    TextView lengthLabel;
    TextView numeralSystemsLabel;
    TextView powerLabel;
    TextView pressureLabel;
    TextView shoeLabel;
    TextView speedLabel;
    TextView temperatureLabel;
    TextView timeLabel;
    TextView torqueLabel;
    TextView transferSpeedLabel;
    TextView volumeLabel;
    TextView volumeFlowLabel;
    TextView weightLabel;

    /**
     * Other TextViews
     */
    TextView themeLabel;
    /**
     * Together with themeLabel and separatorLabel, this is a section header set to bold
     * robotoLight in setUpUi. No toggle method touches these three.
     */
    TextView showHideLabel;
    TextView separatorLabel;

    /**
     * Acceleration
     */
    boolean accelerationShown;
    /**
     * accelerationShown, just above, is the model for every ...Shown flag: false at start, true
     * from the first time its panel opens, and never set back. onPause reads a category's boxes,
     * and savePreferences writes its keys, only when this flag is true, because the box fields
     * stay null until the panel's setUp method has looked them up.
     */
    boolean accelerationGal;
    boolean accelerationG0;
    boolean accelerationFts2;
    boolean accelerationMs2;

    /**
     * Area
     */
    boolean areaShown;
    /**
     * Area unit flags. Each is read with default false, so an empty store shows every area unit
     * and leaves areaAll false.
     */
    boolean areaSquareKm;
    boolean areaHectare;
    boolean areaSquareMeter;
    boolean areaSquareCm;
    boolean areaSquareMm;
    boolean areaSquareMile;
    boolean areaAcre;
    boolean areaSquareYard;
    boolean areaSquareFoot;
    boolean areaSquareInch;

    /**
     * Digitalstorage
     */
    boolean digitalStorageShown;
    /**
     * Eighteen storage flags covering bits and bytes with decimal (kilo to tera) and binary (kibi
     * to tebi) prefixes. Each has its own box and key, and readDigitalStorageBoxes and
     * loadPreferences combine all eighteen into digitalStorageAll.
     */
    boolean digitalStorageBit;
    boolean digitalStorageBytes;
    boolean digitalStorageKilobit;
    boolean digitalStorageKilobyte;
    boolean digitalStorageMegabit;
    boolean digitalStorageMegabyte;
    boolean digitalStorageGigabit;
    boolean digitalStorageGigabyte;
    boolean digitalStorageTerabit;
    boolean digitalStorageTerabyte;
    boolean digitalStorageKibibit;
    boolean digitalStorageKibibyte;
    boolean digitalStorageMebibit;
    boolean digitalStorageMebibyte;
    boolean digitalStorageGibibit;
    boolean digitalStorageGibibyte;
    boolean digitalStorageTebibit;
    boolean digitalStorageTebibyte;

    /**
     * Currency
     */
    boolean currencyShown;
    /**
     * Each currency flag is tied by name to a box and a key, for example currencyUsd, usdBox and
     * usdS = "USD". Adding a currency takes a field, a box and a key, plus lines in the setUp,
     * read, load and save methods and a term in both expressions that derive currenciesAll.
     */
    boolean currencyUsd;
    boolean currencyEur;
    boolean currencyGbp;
    boolean currencyAud;
    boolean currencyBrl;
    boolean currencyBgn;
    boolean currencyCad;
    boolean currencyCny;
    boolean currencyHrk;
    boolean currencyCzk;
    boolean currencyDkk;
    boolean currencyHkd;
    boolean currencyHuf;
    boolean currencyInr;
    boolean currencyIdr;
    boolean currencyIqd;
    boolean currencyIls;
    boolean currencyJpy;
    boolean currencyLtl;
    boolean currencyMyr;
    boolean currencyMxn;
    boolean currencyNzd;
    boolean currencyNok;
    boolean currencyPhp;
    boolean currencyPln;
    boolean currencyRon;
    boolean currencyRub;
    boolean currencySgd;
    boolean currencyZar;
    boolean currencyKrw;
    boolean currencySek;
    boolean currencyChf;
    boolean currencyThb;
    boolean currencyTrl;
    boolean currencyVdn;
    boolean currencyArs;
    boolean currencyMmk;
    boolean currencySar;
    boolean currencyAed;
    boolean currencyKwd;
    boolean currencyIsk;
    boolean currencyEgp;
    boolean currencyJod;
    boolean currencyPkr;
    boolean currencyBdt;
    boolean currencyClp;
    boolean currencyBam;
    boolean currencyUah;
    boolean currencyByr;
    /**
     * Flag of the currency unit keyed "ALL" (allS, allBox), not a category-wide flag; that role
     * belongs to currenciesAll.
     */
    boolean currencyAll;
    boolean currencyCrc;
    boolean currencyHnl;
    boolean currencyTwd;
    boolean currencyCop;
    boolean currencyGhs;
    boolean currencyNio;
    boolean currencyRsd;
    boolean currencyBhd;
    boolean currencyDop;
    boolean currencyGel;
    boolean currencyGtq;
    boolean currencyIrr;
    boolean currencyLbp;
    boolean currencyNpr;
    boolean currencyNgn;
    boolean currencyPen;

    /**
     * Energy
     */
    boolean energyShown;
    /**
     * Energy unit flags. energyAll is true only when all twelve are true.
     */
    boolean energyMegajoule;
    boolean energyKilojoule;
    boolean energyJoule;
    boolean energyErgs;
    boolean energyEv;
    boolean energyKilocalorie;
    boolean energyCalorie;
    boolean energyFtlbf;
    boolean energyInlbf;
    boolean energyKwh;
    boolean energyWh;
    boolean energyBtu;

    /**
     * Force
     */
    boolean forceShown;
    /**
     * Force unit flags. The methods below handle newton before dyn, while the fields list dyn
     * first. The order does not matter, because each flag is set by name and forceAll is a plain
     * AND.
     */
    boolean forceDyn;
    boolean forceKgf;
    boolean forceNewton;
    boolean forceLbf;
    boolean forceGf;
    boolean forceOzf;

    /**
     * Fuel Consumption
     */
    boolean fuelConsumptionShown;
    /**
     * Fuel consumption flags for four units; fuelConsumptionAll ANDs them.
     */
    boolean fuelUsMpg;
    boolean fuelImpMpg;
    boolean fuelKmLiter;
    boolean fuelLiter100Km;

    /**
     * Length
     */
    boolean lengthShown;
    /**
     * Length flags. lengthNauticalMile pairs with nauticalMileBox and the key "NMILE".
     */
    boolean lengthKilometer;
    boolean lengthMeter;
    boolean lengthCentimeter;
    boolean lengthMillimeter;
    boolean lengthMile;
    boolean lengthYard;
    boolean lengthFoot;
    boolean lengthInch;
    boolean lengthNauticalMile;

    /**
     * Numeral Systems
     */
    boolean numeralSystemsShown;
    /**
     * Numeral system flags. numeralHexadecimal pairs with hexaBox and the key "HEX".
     */
    boolean numeralDecimal;
    boolean numeralBinary;
    boolean numeralOctal;
    boolean numeralHexadecimal;

    /**
     * Power
     */
    boolean powerShown;
    /**
     * Power flags for six units, loaded with default false like every unit flag.
     */
    boolean powerMilliwatt;
    boolean powerWatt;
    boolean powerKilowatt;
    boolean powerMegawatt;
    boolean powerMetricHp;
    boolean powerHorsepower;

    /**
     * Pressure
     */
    boolean pressureShown;
    /**
     * Pressure flags for eleven units; pressureAll ANDs all eleven.
     */
    boolean pressureMegapascal;
    boolean pressureKilopascal;
    boolean pressurePascal;
    boolean pressureBar;
    boolean pressurePsi;
    boolean pressurePsf;
    boolean pressureAtm;
    boolean pressureMmHg;
    boolean pressureInHg;
    boolean pressureMmH2O;
    boolean pressureTorr;

    /**
     * Shoe
     */
    boolean shoeShown;
    /**
     * Shoe size flags for five sizing systems.
     */
    boolean shoeUsSize;
    boolean shoeUkSize;
    boolean shoeEuroSize;
    boolean shoeCmSize;
    boolean shoeInSize;

    /**
     * Speed
     */
    boolean speedShown;
    /**
     * Speed flags for five units, each loaded with default false.
     */
    boolean speedMph;
    boolean speedFps;
    boolean speedMps;
    boolean speedKph;
    boolean speedKnot;

    /**
     * Temperature
     */
    boolean temperatureShown;
    /**
     * Temperature flags. With three units, temperatureAll is true only when Celsius, Fahrenheit
     * and Kelvin are all hidden.
     */
    boolean temperatureCelsius;
    boolean temperatureFahrenheit;
    boolean temperatureKelvin;

    /**
     * Time
     */
    boolean timeShown;
    /**
     * Time flags for twelve units, from nanosecond to century.
     */
    boolean timeNanosecond;
    boolean timeMicrosecond;
    boolean timeMillisecond;
    boolean timeSecond;
    boolean timeMinute;
    boolean timeHour;
    boolean timeDay;
    boolean timeWeek;
    boolean timeMonth;
    boolean timeYear;
    boolean timeDecade;
    boolean timeCentury;

    /**
     * Torque
     */
    boolean torqueShown;
    /**
     * Torque flags. Their keys use underscores, for example "NEWTON_METER" and "M_KG".
     */
    boolean torqueNewtonMeter;
    boolean torqueMKg;
    boolean torqueFtLbf;
    boolean torqueFtPdl;
    boolean torqueInLbf;

    /**
     * Transfer Speed
     */
    boolean transferSpeedShown;
    /**
     * Transfer speed flags for bit and byte rates, from plain per-second up to tera.
     */
    boolean transferBitPerSecond;
    boolean transferBytePerSecond;
    boolean transferKilobitPerSecond;
    boolean transferKilobytePerSecond;
    boolean transferMegabitPerSecond;
    boolean transferMegabytePerSecond;
    boolean transferGigabitPerSecond;
    boolean transferGigabytePerSecond;
    boolean transferTerabitPerSecond;
    boolean transferTerabytePerSecond;

    /**
     * Volume
     */
    boolean volumeShown;
    /**
     * Volume flags. US and imperial measures are separate units with separate keys, for example
     * "USGALLON" and "IMPGALLON".
     */
    boolean volumeUsGallon;
    boolean volumeUsQuart;
    boolean volumeUsPint;
    boolean volumeUsCup;
    boolean volumeUsOunce;
    boolean volumeUsTablespoon;
    boolean volumeUsTeaspoon;
    boolean volumeCubicMeter;
    boolean volumeLiter;
    boolean volumeDeciliter;
    boolean volumeMilliliter;
    boolean volumeImpGallon;
    boolean volumeImpQuart;
    boolean volumeImpPint;
    boolean volumeImpOunce;
    boolean volumeImpTablespoon;
    boolean volumeImpTeaspoon;
    boolean volumeCubicFoot;
    boolean volumeCubicInch;

    /**
     * Volume Flow
     */
    boolean volumeFlowShown;
    /**
     * Volume flow flags for eleven units, mixing gallon, cubic foot, cubic metre and litre rates.
     */
    boolean volumeFlowUsGpd;
    boolean volumeFlowUsGpm;
    boolean volumeFlowCfm;
    boolean volumeFlowImpGpd;
    boolean volumeFlowImpGpm;
    boolean volumeFlowM3Sec;
    boolean volumeFlowM3Min;
    boolean volumeFlowM3H;
    boolean volumeFlowLiterSec;
    boolean volumeFlowLiterMin;
    boolean volumeFlowLiterH;

    /**
     * Weight
     */
    boolean weightShown;
    /**
     * Weight flags. loadPreferences derives weightAll in the negated-OR form, which equals an AND
     * of all eleven.
     */
    boolean weightTon;
    boolean weightKilogram;
    boolean weightGram;
    boolean weightMilligram;
    boolean weightMcg;
    boolean weightLongTon;
    boolean weightShortTon;
    boolean weightStone;
    boolean weightPound;
    boolean weightOunce;
    boolean weightTroyOunce;

    /**
     * Theme
     */
    boolean themeDark;
    /**
     * Behaviour settings backed by switches. All of them default to true when absent from the
     * store, while themeDark defaults to false. savePreferences writes all of them on every save,
     * whichever panels were opened.
     */
    boolean swipeEnabled;
    boolean calcFabEnabled;
    boolean animationEnabled;
    boolean tintStatusEnabled;
    boolean transparentNavEnabled;
    /**
     * Set only by the Reset menu item. While it is true, savePreferences writes nothing, so the
     * store cleared by Reset is not refilled by the onPause that follows finish().
     */
    boolean preferencesReset;

    /**
     * Index of the separator radio button: 0 comma-dot, 1 space-comma, 2 space-dot, 3 dot-comma.
     * It is loaded with default 0, applied to the radio group in setUpUi, and recomputed from the
     * checked button in onPause.
     */
    int checkedSeparatorIndex;

    /**
     * LinearLayouts for Units
     */
    LinearLayout accelerationPanel;
    /**
     * Collapsible panels that hold each category's unit boxes. GONE means closed, and each toggle
     * method tests for GONE to decide whether to open or close.
     */
    LinearLayout areaPanel;
    LinearLayout digitalStoragePanel;
    LinearLayout currencyPanel;
    LinearLayout energyPanel;
    LinearLayout forcePanel;
    LinearLayout fuelConsumptionPanel;
    LinearLayout lengthPanel;
    LinearLayout numeralSystemsPanel;
    LinearLayout powerPanel;
    LinearLayout pressurePanel;
    LinearLayout shoePanel;
    LinearLayout speedPanel;
    LinearLayout temperaturePanel;
    LinearLayout timePanel;
    LinearLayout torquePanel;
    LinearLayout transferSpeedPanel;
    LinearLayout volumePanel;
    LinearLayout volumeFlowPanel;
    LinearLayout weightPanel;

    /**
     * Unit CheckBoxes
     */
    CheckBox accelerationBox;
    /**
     * Unit boxes are found by findViewById only when their panel is opened, so they are null until
     * then. onPause therefore guards its reads with the category's Shown flag.
     */
    CheckBox ms2Box;
    CheckBox fts2Box;
    CheckBox g0Box;
    CheckBox galBox;

    /**
     * areaBox, like the first box of every group, is a category box. It gets the
     * UnitGroupCheckListener in setUp...Boxes and shows the negated ...All flag, but no read
     * method reads it back.
     */
    CheckBox areaBox;
    CheckBox squareKmBox;
    CheckBox hectareBox;
    CheckBox squareMeterBox;
    CheckBox squareCmBox;
    CheckBox squareMmBox;
    CheckBox squareMileBox;
    CheckBox acreBox;
    CheckBox squareYardBox;
    CheckBox squareFootBox;
    CheckBox squareInchBox;

    CheckBox digitalStorageBox;
    CheckBox bitBox;
    CheckBox bytesBox;
    CheckBox kilobitBox;
    CheckBox kilobyteBox;
    CheckBox megabitBox;
    CheckBox megabyteBox;
    CheckBox gigabitBox;
    CheckBox gigabyteBox;
    CheckBox terabitBox;
    CheckBox terabyteBox;
    CheckBox kibibitBox;
    CheckBox kibibyteBox;
    CheckBox mebibitBox;
    CheckBox mebibyteBox;
    CheckBox gibibitBox;
    CheckBox gibibyteBox;
    CheckBox tebibitBox;
    CheckBox tebibyteBox;

    CheckBox currencyBox;
    CheckBox usdBox;
    CheckBox eurBox;
    CheckBox gbpBox;
    CheckBox audBox;
    CheckBox brlBox;
    CheckBox bgnBox;
    CheckBox cadBox;
    CheckBox cnyBox;
    CheckBox hrkBox;
    CheckBox czkBox;
    CheckBox dkkBox;
    CheckBox hkdBox;
    CheckBox hufBox;
    CheckBox inrBox;
    CheckBox idrBox;
    CheckBox iqdBox;
    CheckBox ilsBox;
    CheckBox jpyBox;
    CheckBox ltlBox;
    CheckBox myrBox;
    CheckBox mxnBox;
    CheckBox nzdBox;
    CheckBox nokBox;
    CheckBox phpBox;
    CheckBox plnBox;
    CheckBox ronBox;
    CheckBox rubBox;
    CheckBox sgdBox;
    CheckBox zarBox;
    CheckBox krwBox;
    CheckBox sekBox;
    CheckBox chfBox;
    CheckBox thbBox;
    CheckBox trlBox;
    CheckBox vdnBox;
    CheckBox arsBox;
    CheckBox mmkBox;
    CheckBox sarBox;
    CheckBox aedBox;
    CheckBox kwdBox;
    CheckBox iskBox;
    CheckBox egpBox;
    CheckBox jodBox;
    CheckBox pkrBox;
    CheckBox bdtBox;
    CheckBox clpBox;
    CheckBox bamBox;
    CheckBox uahBox;
    CheckBox byrBox;
    /**
     * Box of the currency unit keyed "ALL". It drives currencyAll, not currenciesAll.
     */
    CheckBox allBox;
    CheckBox crcBox;
    CheckBox hnlBox;
    CheckBox twdBox;
    CheckBox copBox;
    CheckBox ghsBox;
    CheckBox nioBox;
    CheckBox rsdBox;
    CheckBox bhdBox;
    CheckBox dopBox;
    CheckBox gelBox;
    CheckBox gtqBox;
    CheckBox irrBox;
    CheckBox lbpBox;
    CheckBox nprBox;
    CheckBox ngnBox;
    CheckBox penBox;

    CheckBox energyBox;
    CheckBox megajouleBox;
    CheckBox kilojouleBox;
    CheckBox jouleBox;
    CheckBox ergsBox;
    CheckBox evBox;
    CheckBox kilocalorieBox;
    CheckBox calorieBox;
    CheckBox ftlbfBox;
    CheckBox inlbfBox;
    CheckBox kwhBox;
    CheckBox whBox;
    CheckBox btuBox;

    CheckBox forceBox;
    CheckBox newtonBox;
    CheckBox dynBox;
    CheckBox kgfBox;
    CheckBox gfBox;
    CheckBox lbfBox;
    CheckBox ozfBox;

    CheckBox fuelConsumptionBox;
    CheckBox usMpgBox;
    CheckBox impMpgBox;
    CheckBox kmLiterBox;
    CheckBox liter100KmBox;

    CheckBox lengthBox;
    CheckBox kilometerBox;
    CheckBox meterBox;
    CheckBox centimeterBox;
    CheckBox millimeterBox;
    CheckBox mileBox;
    CheckBox yardBox;
    CheckBox footBox;
    CheckBox inchBox;
    CheckBox nauticalMileBox;

    CheckBox numeralSystemsBox;
    CheckBox decimalBox;
    CheckBox binaryBox;
    CheckBox octalBox;
    CheckBox hexaBox;

    CheckBox powerBox;
    CheckBox milliwattBox;
    CheckBox wattBox;
    CheckBox kilowattBox;
    CheckBox megawattBox;
    CheckBox metricHpBox;
    CheckBox horsepowerBox;

    CheckBox pressureBox;
    CheckBox megapascalBox;
    CheckBox kilopascalBox;
    CheckBox pascalBox;
    CheckBox barBox;
    CheckBox psiBox;
    CheckBox psfBox;
    CheckBox atmBox;
    CheckBox mmHgBox;
    CheckBox inHgBox;
    CheckBox mmH2OBox;
    CheckBox torrBox;

    CheckBox shoeBox;
    CheckBox usSizeBox;
    CheckBox ukSizeBox;
    CheckBox euroSizeBox;
    CheckBox cmSizeBox;
    CheckBox inSizeBox;

    CheckBox speedBox;
    CheckBox mphBox;
    CheckBox fpsBox;
    CheckBox mpsBox;
    CheckBox kphBox;
    CheckBox knotBox;

    CheckBox temperatureBox;
    CheckBox celsiusBox;
    CheckBox fahrenheitBox;
    CheckBox kelvinBox;

    CheckBox timeBox;
    CheckBox nanosecondBox;
    CheckBox microsecondBox;
    CheckBox millisecondBox;
    CheckBox secondBox;
    CheckBox minuteBox;
    CheckBox hourBox;
    CheckBox dayBox;
    CheckBox weekBox;
    CheckBox monthBox;
    CheckBox yearBox;
    CheckBox decadeBox;
    CheckBox centuryBox;

    CheckBox torqueBox;
    CheckBox newtonMeterBox;
    CheckBox mKgBox;
    CheckBox ftLbfBox;
    CheckBox ftPdlBox;
    CheckBox inLbfBox;

    CheckBox transferSpeedBox;
    CheckBox bitPerSecondBox;
    CheckBox bytePerSecondBox;
    CheckBox kilobitPerSecondBox;
    CheckBox kilobytePerSecondBox;
    CheckBox megabitPerSecondBox;
    CheckBox megabytePerSecondBox;
    CheckBox gigabitPerSecondBox;
    CheckBox gigabytePerSecondBox;
    CheckBox terabitPerSecondBox;
    CheckBox terabytePerSecondBox;

    CheckBox volumeBox;
    CheckBox usGallonBox;
    CheckBox usQuartBox;
    CheckBox usPintBox;
    CheckBox usCupBox;
    CheckBox usOunceBox;
    CheckBox usTablespoonBox;
    CheckBox usTeaspoonBox;
    CheckBox cubicMeterBox;
    CheckBox literBox;
    CheckBox deciliterBox;
    CheckBox milliliterBox;
    CheckBox impGallonBox;
    CheckBox impQuartBox;
    CheckBox impPintBox;
    CheckBox impOunceBox;
    CheckBox impTablespoonBox;
    CheckBox impTeaspoonBox;
    CheckBox cubicFootBox;
    CheckBox cubicInchBox;

    CheckBox volumeFlowBox;
    CheckBox usGpdBox;
    CheckBox usGpmBox;
    CheckBox cfmBox;
    CheckBox impGpdBox;
    CheckBox impGpmBox;
    CheckBox m3SecBox;
    CheckBox m3MinBox;
    CheckBox m3HBox;
    CheckBox literSecBox;
    CheckBox literMinBox;
    CheckBox literHBox;

    CheckBox weightBox;
    CheckBox tonBox;
    CheckBox kilogramBox;
    CheckBox gramBox;
    CheckBox milligramBox;
    CheckBox mcgBox;
    CheckBox longTonBox;
    CheckBox shortTonBox;
    CheckBox stoneBox;
    CheckBox poundBox;
    CheckBox ounceBox;
    CheckBox troyOunceBox;

    /**
     * themeSwitch, like the other switches, is set from its loaded field in setUpUi before its
     * listener is attached.
     */
    Switch themeSwitch;
    Switch swipeSwitch;
    Switch fabSwitch;
    Switch animationSwitch;
    Switch navSwitch;
    Switch statusSwitch;

    /**
     * Radio group for the separator choice. onPause maps its checked button id to the separator
     * strings and to checkedSeparatorIndex.
     */
    RadioGroup separatorGroup;
    RadioButton commaDotButton;
    RadioButton spaceCommaButton;
    RadioButton spaceDotButton;
    RadioButton dotCommaButton;

    /**
     * SharedPreference
     */
    private static final String themeDarkS = "THEMEDARK";
    /**
     * Preference keys. The same constant goes to getBoolean in loadPreferences and to putBoolean
     * in savePreferences. If a string is changed, the value stored under the old key is never read
     * again and the setting falls back to its default.
     */
    private static final String swipeEnabledS = "SWIPE";
    private static final String calcFabEnabledS = "CALC_FAB";
    private static final String animationEnabledS = "ANIMATION";
    private static final String tintStatusEnabledS = "TINTSTATUS";
    private static final String transparentNavEnabledS = "TRANSNAV";

    /**
     * Stored with putInt and read with getInt; it holds checkedSeparatorIndex.
     */
    private static final String checkedRadioButtonS = "CHECKEDRADIOBUTTON";

    /**
     * Unit Title S
     */
    private static final String accelerationAllS = "ACCELERATION";
    /**
     * Category keys. savePreferences writes each one along with its category. loadPreferences
     * replaces every value it reads from them with the AND of the unit flags, and it does not read
     * the torque and transfer speed keys at all.
     */
    private static final String areaAllS = "AREA";
    private static final String currencyAllS = "CURRENCY";
    private static final String digitalStorageAllS = "DIGITALSTORAGE";
    private static final String energyAllS = "ENERGY";
    private static final String forceAllS = "FORCE";
    private static final String fuelConsumptionAllS = "FUELCONSUMPTION";
    private static final String lengthAllS = "LENGTH";
    private static final String numeralSystemsAllS = "NUMERALSYSTEMS";
    private static final String powerAllS = "POWER";
    private static final String pressureAllS = "PRESSURE";
    private static final String shoeAllS = "SHOE";
    private static final String speedAllS = "SPEED";
    private static final String temperatureAllS = "TEMPERATURE";
    private static final String timeAllS = "TIME";
    private static final String torqueAllS = "TORQUE";
    private static final String transferSpeedAllS = "TRANSFER_SPEED";
    private static final String volumeAllS = "VOLUME";
    private static final String volumeFlowAllS = "VOLUMEFLOW";
    private static final String weightAllS = "WEIGHT";

    /**
     * Acceleration
     */
    private static final String ms2S = "MS2";
    /**
     * Acceleration unit keys. As with every unit key, a missing key reads as false, which means
     * the unit is shown.
     */
    private static final String fts2S = "FTS2";
    private static final String g0S = "G0";
    private static final String galS = "GAL";

    /**
     * Area
     */
    private static final String squareKmS = "SQUAREKM";
    private static final String hectareS = "HECTARE";
    private static final String squareMeterS = "SQUAREMETER";
    private static final String squareCmS = "SQUARECM";
    private static final String squareMmS = "SQUAREMM";
    private static final String squareMileS = "SQUAREMILE";
    private static final String acreS = "ACRE";
    private static final String squareYardS = "SQUAREYARD";
    private static final String squareFootS = "SQUAREFOOT";
    private static final String squareInchS = "SQUAREINCH";

    /**
     * Digitalstorage
     */
    private static final String bitS = "BIT";
    /**
     * Storage keys such as "BIT" and "KILOBIT" stay apart from the transfer speed keys, which end
     * in "PS".
     */
    private static final String bytesS = "BYTES";
    private static final String kilobitS = "KILOBIT";
    private static final String kilobyteS = "KILOBYTE";
    private static final String megabitS = "MEGABIT";
    private static final String megabyteS = "MEGABYTE";
    private static final String gigabitS = "GIGABIT";
    private static final String gigabyteS = "GIGABYTE";
    private static final String terabitS = "TERABIT";
    private static final String terabyteS = "TERABYTE";
    private static final String kibibitS = "KIBIBIT";
    private static final String kibibyteS = "KIBIBYTE";
    private static final String mebibitS = "MEBIBIT";
    private static final String mebibyteS = "MEBIBYTE";
    private static final String gibibitS = "GIBIBIT";
    private static final String gibibyteS = "GIBIBYTE";
    private static final String tebibitS = "TEBIBIT";
    private static final String tebibyteS = "TEBIBYTE";

    /**
     * Currency
     */
    private static final String usdS = "USD";
    private static final String eurS = "EUR";
    private static final String gbpS = "GBP";
    private static final String audS = "AUD";
    private static final String brlS = "BRL";
    private static final String bgnS = "BGN";
    private static final String cadS = "CAD";
    private static final String cnyS = "CNY";
    private static final String hrkS = "HRK";
    private static final String czkS = "CZK";
    private static final String dkkS = "DKK";
    private static final String hkdS = "HKD";
    private static final String hufS = "HUF";
    private static final String inrS = "INR";
    private static final String idrS = "IDR";
    private static final String iqdS = "IQD";
    private static final String ilsS = "ILS";
    private static final String jpyS = "JPY";
    private static final String ltlS = "LTL";
    private static final String myrS = "MYR";
    private static final String mxnS = "MXN";
    private static final String nzdS = "NZD";
    private static final String nokS = "NOK";
    private static final String phpS = "PHP";
    private static final String plnS = "PLN";
    private static final String ronS = "RON";
    private static final String rubS = "RUB";
    private static final String sgdS = "SGD";
    private static final String zarS = "ZAR";
    private static final String krwS = "KRW";
    private static final String sekS = "SEK";
    private static final String chfS = "CHF";
    private static final String thbS = "THB";
    private static final String trlS = "TRL";
    private static final String vdnS = "VDN";
    private static final String arsS = "ARS";
    private static final String mmkS = "MMK";
    private static final String sarS = "SAR";
    private static final String aedS = "AED";
    private static final String kwdS = "KWD";
    private static final String iskS = "ISK";
    private static final String egpS = "EGP";
    private static final String jodS = "JOD";
    private static final String pkrS = "PKR";
    private static final String bdtS = "BDT";
    private static final String clpS = "CLP";
    private static final String bamS = "BAM";
    private static final String uahS = "UAH";
    private static final String byrS = "BYR";
    /**
     * Key of the currency unit "ALL". It is not the currency category key, which is "CURRENCY".
     */
    private static final String allS = "ALL";
    private static final String crcS = "CRC";
    private static final String hnlS = "HNL";
    private static final String twdS = "TWD";
    private static final String copS = "COP";
    private static final String ghsS = "GHS";
    private static final String nioS = "NIO";
    private static final String rsdS = "RSD";
    private static final String bhdS = "BHD";
    private static final String dopS = "DOP";
    private static final String gelS = "GEL";
    private static final String gtqS = "GTQ";
    private static final String irrS = "IRR";
    private static final String lbpS = "LBP";
    private static final String nprS = "NPR";
    private static final String ngnS = "NGN";
    private static final String penS = "PEN";

    /**
     * Energy
     */
    private static final String megajouleS = "MEGAJOULE";
    private static final String kilojouleS = "KILOJOULE";
    private static final String jouleS = "JOULE";
    private static final String ergsS = "ERGS";
    private static final String evS = "EV";
    private static final String kilocalorieS = "KILOCALORIE";
    private static final String calorieS = "CALORIE";
    private static final String ftlbfS = "FTLBF";
    private static final String inlbfS = "INLBF";
    private static final String kwhS = "KWH";
    private static final String whS = "WH";
    private static final String btuS = "BTU";

    /**
     * Force
     */
    private static final String newtonS = "NEWTON";
    private static final String dynS = "DYN";
    private static final String kgfS = "KGF";
    private static final String gfS = "GF";
    private static final String lbfS = "LBF";
    private static final String ozfS = "OZF";

    /**
     * Fuel Consumption
     */
    private static final String usMpgS = "USMPG";
    private static final String impMpgS = "IMPMPG";
    private static final String kmLiterS = "KMLITER";
    private static final String liter100kmS = "LITER100KM";

    /**
     * Length
     */
    private static final String kilometerS = "KILOMETER";
    private static final String meterS = "METER";
    private static final String centimeterS = "CENTIMETER";
    private static final String millimeterS = "MILLIMETER";
    private static final String mileS = "MILE";
    private static final String yardS = "YARD";
    private static final String footS = "FOOT";
    private static final String inchS = "INCH";
    private static final String nmileS = "NMILE";

    /**
     * Numeral Systems
     */
    private static final String decS = "DEC";
    private static final String binS = "BIN";
    private static final String octS = "OCT";
    private static final String hexS = "HEX";

    /**
     * Power
     */
    private static final String milliwattS = "MILLIWATT";
    private static final String wattS = "WATT";
    private static final String kilowattS = "KILOWATT";
    private static final String megawattS = "MEGAWATT";
    private static final String metrichpS = "METRICHP";
    private static final String horsepowerS = "HORSEPOWER";

    /**
     * Pressure
     */
    private static final String megapascalS = "MEGAPASCAL";
    private static final String kilopascalS = "KILOPASCAL";
    private static final String pascalS = "PASCAL";
    private static final String barS = "BAR";
    private static final String psiS = "PSI";
    private static final String psfS = "PSF";
    private static final String atmS = "ATM";
    private static final String mmHgS = "MMHG";
    private static final String inHgS = "INHG";
    private static final String mmH2OS = "MMH2O";
    private static final String torrS = "TORR";

    /**
     * Shoe
     */
    private static final String ussizeS = "USSIZE";
    private static final String uksizeS = "UKSIZE";
    private static final String eurosizeS = "EUROSIZE";
    private static final String cmsizeS = "CMSIZE";
    private static final String insizeS = "INSIZE";

    /**
     * Speed
     */
    private static final String mphS = "MPH";
    private static final String fpsS = "FPS";
    private static final String mpsS = "MPS";
    private static final String kphS = "KPH";
    private static final String knotS = "KNOT";

    /**
     * Temperature
     */
    private static final String celsiusS = "CELSIUS";
    private static final String fahrenheitS = "FAHRENHEIT";
    private static final String kelvinS = "KELVIN";

    /**
     * Time
     */
    private static final String nanosecondS = "NANOSECOND";
    private static final String microsecondS = "MICROSECOND";
    private static final String millisecondS = "MILLISECOND";
    private static final String secondS = "SECOND";
    private static final String minuteS = "MINUTE";
    private static final String hourS = "HOUR";
    private static final String dayS = "DAY";
    private static final String weekS = "WEEK";
    private static final String monthS = "MONTH";
    private static final String yearS = "YEAR";
    private static final String decadeS = "DECADE";
    private static final String centuryS = "CENTURY";

    /**
     * Torque
     */
    private static final String newton_meterS = "NEWTON_METER";
    /**
     * Torque keys use underscores. That keeps them apart from the force and energy keys such as
     * "LBF", "FTLBF" and "INLBF", so the categories never overwrite each other's values.
     */
    private static final String m_kgS = "M_KG";
    private static final String ft_lbfS = "FT_LBF";
    private static final String ft_pdlS = "FT_PDL";
    private static final String in_lbfS = "IN_LBF";

    /**
     * Transfer Speed
     */
    private static final String bitpsS = "BITPS";
    /**
     * Transfer speed keys end in "PS", so they never clash with the digital storage keys such as
     * "KILOBIT".
     */
    private static final String bytepsS = "BYTEPS";
    private static final String kilobitpsS = "KILOBITPS";
    private static final String kilobytepsS = "KILOBYTEPS";
    private static final String megabitpsS = "MEGABITPS";
    private static final String megabytepsS = "MEGABYTEPS";
    private static final String gigabitpsS = "GIGABITPS";
    private static final String gigabytepsS = "GIGABYTEPS";
    private static final String terabitpsS = "TERABITPS";
    private static final String terabytepsS = "TERABYTEPS";

    /**
     * Volume
     */
    private static final String usGallonS = "USGALLON";
    private static final String usQuartS = "USQUART";
    private static final String usPintS = "USPINT";
    private static final String usCupS = "USCUP";
    private static final String usOunceS = "USOUNCE";
    private static final String usTablespoonS = "USTBSP";
    /**
     * Tablespoon and teaspoon keys are abbreviated ("USTBSP", "USTSP"), unlike the field and box
     * names.
     */
    private static final String usTeaspoonS = "USTSP";
    private static final String cubicMeterS = "CUBICMETER";
    private static final String literS = "LITER";
    private static final String deciliterS = "DECILITER";
    private static final String milliliterS = "MILLILITER";
    private static final String impGallonS = "IMPGALLON";
    private static final String impQuartS = "IMPQUART";
    private static final String impPintS = "IMPPINT";
    private static final String impOunceS = "IMPOUNCE";
    private static final String impTablespoonS = "IMPTBSP";
    private static final String impTeaspoonS = "IMPTSP";
    private static final String cubicFootS = "CUBICFOOT";
    private static final String cubicInchS = "CUBICINCH";

    /**
     * Volume Flow
     */
    private static final String usGpdS = "USGPD";
    private static final String usGpmS = "USGPM";
    private static final String cfmS = "CFM";
    private static final String impGpdS = "IMPGPD";
    private static final String impGpmS = "IMPGPM";
    private static final String m3SecS = "M3SEC";
    private static final String m3MinS = "M3MIN";
    private static final String m3HS = "M3H";
    private static final String literSecS = "LITERSEC";
    private static final String literMinS = "LITERMIN";
    private static final String literHS = "LITERH";

    /**
     * Weight
     */
    private static final String tonS = "TON";
    private static final String kilogramS = "KILOGRAM";
    private static final String gramS = "GRAM";
    private static final String milligramS = "MILLIGRAM";
    private static final String mcgS = "MCG";
    private static final String longTonS = "LONGTON";
    private static final String shortTonS = "SHORTTON";
    private static final String stoneS = "STONE";
    private static final String poundS = "POUND";
    private static final String ounceS = "OUNCE";
    private static final String troyOunceS = "TROYOUNCE";

    /**
     * Toggles the acceleration panel; its flags are read back when it is closed.
     */
    public void accelerationTextView(View view) {
        // Panel closed: fill its boxes from the flags before making it visible, so it never shows
        // box states left from the layout or from an earlier open.
        if (accelerationPanel.getVisibility() == View.GONE) {
            setUpAccelerationBoxes();
            accelerationPanel.setVisibility(View.VISIBLE);
            // The italic label marks the open panel, and the closing branch restores NORMAL.
            accelerationLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            // From here on, onPause reads this category's boxes and savePreferences writes its
            // keys, even after the panel is closed again.
            accelerationShown = true;
            // Posted rather than run at once, so the scroll runs on the UI thread after this click
            // handler returns, once the panel just made visible can be laid out. The runnable is
            // given this activity.
            settingsScroll.post(new ScrollToAccelerationSectionRunnable(this));
        } else {
            // Panel open: hide it and copy the boxes back into the flags. The next open calls
            // setUpAccelerationBoxes, which refills the boxes from these flags.
            accelerationPanel.setVisibility(View.GONE);
            accelerationLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readAccelerationBoxes();
        }
    }

    public void areaTextView(View view) {
        // Same toggle as for acceleration. Opening sets the area boxes from the flags and marks
        // areaShown, and closing reads them back into the flags and areaAll.
        if (areaPanel.getVisibility() == View.GONE) {
            setUpAreaBoxes();
            areaPanel.setVisibility(View.VISIBLE);
            areaLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            areaShown = true;
            settingsScroll.post(new ScrollToAreaSectionRunnable(this));
        } else {
            areaPanel.setVisibility(View.GONE);
            areaLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readAreaBoxes();
        }
    }

    public void currencyTextView(View view) {
        // setUpCurrencyBoxes runs on every open, so the currency boxes are looked up and set again
        // each time. Closing recomputes currenciesAll from them.
        if (currencyPanel.getVisibility() == View.GONE) {
            setUpCurrencyBoxes();
            currencyPanel.setVisibility(View.VISIBLE);
            currencyLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            currencyShown = true;
            settingsScroll.post(new ScrollToCurrencySectionRunnable(this));
        } else {
            currencyPanel.setVisibility(View.GONE);
            currencyLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readCurrencyBoxes();
        }
    }

    public void digitalstorageTextView(View view) {
        // Toggles the storage panel. Closing recomputes digitalStorageAll from all eighteen boxes,
        // and opening scrolls with ScrollToDigitalStorageSectionRunnable.
        if (digitalStoragePanel.getVisibility() == View.GONE) {
            setUpDigitalStorageBoxes();
            digitalStoragePanel.setVisibility(View.VISIBLE);
            digitalStorageLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            digitalStorageShown = true;
            settingsScroll.post(new ScrollToDigitalStorageSectionRunnable(this));
        } else {
            digitalStoragePanel.setVisibility(View.GONE);
            digitalStorageLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readDigitalStorageBoxes();
        }
    }

    public void energyTextView(View view) {
        // Toggles the energy panel. Because energyShown stays true after closing, the energy keys
        // are saved on pause even if the panel is closed then.
        if (energyPanel.getVisibility() == View.GONE) {
            setUpEnergyBoxes();
            energyPanel.setVisibility(View.VISIBLE);
            energyLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            energyShown = true;
            settingsScroll.post(new ScrollToEnergySectionRunnable(this));
        } else {
            energyPanel.setVisibility(View.GONE);
            energyLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readEnergyBoxes();
        }
    }

    public void forceTextView(View view) {
        // Toggles the force panel. Each open attaches a new group listener to forceBox in
        // setUpForceBoxes.
        if (forcePanel.getVisibility() == View.GONE) {
            setUpForceBoxes();
            forcePanel.setVisibility(View.VISIBLE);
            forceLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            forceShown = true;
            settingsScroll.post(new ScrollToForceSectionRunnable(this));
        } else {
            forcePanel.setVisibility(View.GONE);
            forceLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readForceBoxes();
        }
    }

    public void fuelconsumptionTextView(View view) {
        // Toggles the fuel consumption panel. Closing reads the four boxes back through
        // readFuelConsumptionBoxes.
        if (fuelConsumptionPanel.getVisibility() == View.GONE) {
            setUpFuelConsumptionBoxes();
            fuelConsumptionPanel.setVisibility(View.VISIBLE);
            fuelConsumptionLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            fuelConsumptionShown = true;
            settingsScroll.post(new ScrollToFuelConsumptionSectionRunnable(this));
        } else {
            fuelConsumptionPanel.setVisibility(View.GONE);
            fuelConsumptionLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readFuelConsumptionBoxes();
        }
    }

    public void lengthTextView(View view) {
        // Toggles the length panel. A second click after opening takes the else branch, because
        // setVisibility(View.VISIBLE) has changed the value tested here.
        if (lengthPanel.getVisibility() == View.GONE) {
            setUpLengthBoxes();
            lengthPanel.setVisibility(View.VISIBLE);
            lengthLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            lengthShown = true;
            settingsScroll.post(new ScrollToLengthSectionRunnable(this));
        } else {
            lengthPanel.setVisibility(View.GONE);
            lengthLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readLengthBoxes();
        }
    }

    public void numeralsystemsTextView(View view) {
        // Toggles the numeral systems panel. Its boxes are set from numeralDecimal, numeralBinary,
        // numeralOctal and numeralHexadecimal.
        if (numeralSystemsPanel.getVisibility() == View.GONE) {
            setUpNumeralSystemsBoxes();
            numeralSystemsPanel.setVisibility(View.VISIBLE);
            numeralSystemsLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            numeralSystemsShown = true;
            settingsScroll.post(new ScrollToNumeralSystemsSectionRunnable(this));
        } else {
            numeralSystemsPanel.setVisibility(View.GONE);
            numeralSystemsLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readNumeralSystemsBoxes();
        }
    }

    public void powerTextView(View view) {
        // Toggles the power panel. Opening scrolls with ScrollToPowerSectionRunnable, and closing
        // calls readPowerBoxes.
        if (powerPanel.getVisibility() == View.GONE) {
            setUpPowerBoxes();
            powerPanel.setVisibility(View.VISIBLE);
            powerLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            powerShown = true;
            settingsScroll.post(new ScrollToPowerSectionRunnable(this));
        } else {
            powerPanel.setVisibility(View.GONE);
            powerLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readPowerBoxes();
        }
    }

    public void pressureTextView(View view) {
        // Toggles the pressure panel. Closing recomputes pressureAll from all eleven pressure
        // boxes.
        if (pressurePanel.getVisibility() == View.GONE) {
            setUpPressureBoxes();
            pressurePanel.setVisibility(View.VISIBLE);
            pressureLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            pressureShown = true;
            settingsScroll.post(new ScrollToPressureSectionRunnable(this));
        } else {
            pressurePanel.setVisibility(View.GONE);
            pressureLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readPressureBoxes();
        }
    }

    public void shoeTextView(View view) {
        // Toggles the shoe panel. Its scroll runnable is named ScrollToShoeSizeSectionRunnable,
        // unlike the label and panel fields.
        if (shoePanel.getVisibility() == View.GONE) {
            setUpShoeBoxes();
            shoePanel.setVisibility(View.VISIBLE);
            shoeLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            shoeShown = true;
            settingsScroll.post(new ScrollToShoeSizeSectionRunnable(this));
        } else {
            shoePanel.setVisibility(View.GONE);
            shoeLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readShoeBoxes();
        }
    }

    public void speedTextView(View view) {
        // Toggles the speed panel. Opening marks speedShown, so the speed keys are written on
        // every later pause.
        if (speedPanel.getVisibility() == View.GONE) {
            setUpSpeedBoxes();
            speedPanel.setVisibility(View.VISIBLE);
            speedLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            speedShown = true;
            settingsScroll.post(new ScrollToSpeedSectionRunnable(this));
        } else {
            speedPanel.setVisibility(View.GONE);
            speedLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readSpeedBoxes();
        }
    }

    public void temperatureTextView(View view) {
        // Toggles the temperature panel. Closing hides it and stores the three box states negated
        // in the temperature flags.
        if (temperaturePanel.getVisibility() == View.GONE) {
            setUpTemperatureBoxes();
            temperaturePanel.setVisibility(View.VISIBLE);
            temperatureLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            temperatureShown = true;
            settingsScroll.post(new ScrollToTemperatureSectionRunnable(this));
        } else {
            temperaturePanel.setVisibility(View.GONE);
            temperatureLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readTemperatureBoxes();
        }
    }

    public void timeTextView(View view) {
        // Toggles the time panel. Closing recomputes timeAll from twelve boxes through
        // readTimeBoxes.
        if (timePanel.getVisibility() == View.GONE) {
            setUpTimeBoxes();
            timePanel.setVisibility(View.VISIBLE);
            timeLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            timeShown = true;
            settingsScroll.post(new ScrollToTimeSectionRunnable(this));
        } else {
            timePanel.setVisibility(View.GONE);
            timeLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readTimeBoxes();
        }
    }

    public void torqueTextView(View view) {
        // Toggles the torque panel. Closing stores the five torque flags, which are the only
        // values that decide torqueAll on the next load.
        if (torquePanel.getVisibility() == View.GONE) {
            setUpTorqueBoxes();
            torquePanel.setVisibility(View.VISIBLE);
            torqueLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            torqueShown = true;
            settingsScroll.post(new ScrollToTorqueSectionRunnable(this));
        } else {
            torquePanel.setVisibility(View.GONE);
            torqueLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readTorqueBoxes();
        }
    }

    public void transferSpeedTextView(View view) {
        // Toggles the transfer speed panel. The method name keeps camel case, unlike most other
        // toggle names here.
        if (transferSpeedPanel.getVisibility() == View.GONE) {
            setUpTransferSpeedBoxes();
            transferSpeedPanel.setVisibility(View.VISIBLE);
            transferSpeedLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            transferSpeedShown = true;
            settingsScroll.post(new ScrollToTransferSpeedSectionRunnable(this));
        } else {
            transferSpeedPanel.setVisibility(View.GONE);
            transferSpeedLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readTransferSpeedBoxes();
        }
    }

    public void volumeTextView(View view) {
        // Toggles the volume panel. Its nineteen boxes are looked up again on every open.
        if (volumePanel.getVisibility() == View.GONE) {
            setUpVolumeBoxes();
            volumePanel.setVisibility(View.VISIBLE);
            volumeLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            volumeShown = true;
            settingsScroll.post(new ScrollToVolumeSectionRunnable(this));
        } else {
            volumePanel.setVisibility(View.GONE);
            volumeLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readVolumeBoxes();
        }
    }

    public void volumeflowTextView(View view) {
        // Toggles the volume flow panel. Opening scrolls with
        // ScrollToVolumetricFlowSectionRunnable.
        if (volumeFlowPanel.getVisibility() == View.GONE) {
            setUpVolumeFlowBoxes();
            volumeFlowPanel.setVisibility(View.VISIBLE);
            volumeFlowLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            volumeFlowShown = true;
            settingsScroll.post(new ScrollToVolumetricFlowSectionRunnable(this));
        } else {
            volumeFlowPanel.setVisibility(View.GONE);
            volumeFlowLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readVolumeFlowBoxes();
        }
    }

    public void weightTextView(View view) {
        // Toggles the weight panel. Closing recomputes weightAll from the eleven weight boxes.
        if (weightPanel.getVisibility() == View.GONE) {
            setUpWeightBoxes();
            weightPanel.setVisibility(View.VISIBLE);
            weightLabel.setTypeface(MainActivity.robotoLight, Typeface.ITALIC);
            weightShown = true;
            settingsScroll.post(new ScrollToWeightSectionRunnable(this));
        } else {
            weightPanel.setVisibility(View.GONE);
            weightLabel.setTypeface(MainActivity.robotoLight, Typeface.NORMAL);
            readWeightBoxes();
        }
    }

    /**
     * Assigned in setUpUi. Each toggle method posts its scroll runnable to this view, so the view
     * must exist before any panel is opened.
     */
    ScrollView settingsScroll;

    /**
     * UI initiator
     */
    private void setUpUi() {
        // Preferences are loaded first, because the theme choice below and every initial control
        // state depend on the fields it fills.
        loadPreferences();

        // setTheme has to run before setContentView for the dark theme to apply to the views
        // inflated from the layout.
        if (themeDark) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_settings);
        // Shows the up arrow in the action bar. Its click arrives in onOptionsItemSelected as
        // android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // All view lookups follow setContentView, because findViewById searches the layout it
        // inflated.
        settingsScroll = (ScrollView) findViewById(R.id.settingsScrollView);

        // Category labels. Their typeface is changed later by the toggle methods, which rely on
        // these fields.
        accelerationLabel = (TextView) findViewById(R.id.accelerationTextView);
        areaLabel = (TextView) findViewById(R.id.areaTextView);
        digitalStorageLabel = (TextView) findViewById(R.id.digitalstorageTextView);
        currencyLabel = (TextView) findViewById(R.id.currencyTextView);
        energyLabel = (TextView) findViewById(R.id.energyTextView);
        forceLabel = (TextView) findViewById(R.id.forceTextView);
        fuelConsumptionLabel = (TextView) findViewById(R.id.fuelconsumptionTextView);
        lengthLabel = (TextView) findViewById(R.id.lengthTextView);
        numeralSystemsLabel = (TextView) findViewById(R.id.numeralsystemsTextView);
        powerLabel = (TextView) findViewById(R.id.powerTextView);
        pressureLabel = (TextView) findViewById(R.id.pressureTextView);
        shoeLabel = (TextView) findViewById(R.id.shoeTextView);
        speedLabel = (TextView) findViewById(R.id.speedTextView);
        temperatureLabel = (TextView) findViewById(R.id.temperatureTextView);
        timeLabel = (TextView) findViewById(R.id.timeTextView);
        torqueLabel = (TextView) findViewById(R.id.torqueTextView);
        transferSpeedLabel = (TextView) findViewById(R.id.transferSpeedTextView);
        volumeLabel = (TextView) findViewById(R.id.volumeTextView);
        volumeFlowLabel = (TextView) findViewById(R.id.volumeflowTextView);
        weightLabel = (TextView) findViewById(R.id.weightTextView);

        // Section header labels. They are only styled below, never toggled.
        themeLabel = (TextView) findViewById(R.id.themeTextView);
        separatorLabel = (TextView) findViewById(R.id.separatorTextView);
        showHideLabel = (TextView) findViewById(R.id.showhideTextView);

        // Behaviour switches. The unit checkboxes are not looked up here but in each panel's setUp
        // method.
        themeSwitch = (Switch) findViewById(R.id.themeSwitch);
        swipeSwitch = (Switch) findViewById(R.id.swipeSwitch);
        fabSwitch = (Switch) findViewById(R.id.fabSwitch);
        animationSwitch = (Switch) findViewById(R.id.animationSwitch);
        statusSwitch = (Switch) findViewById(R.id.statusSwitch);
        navSwitch = (Switch) findViewById(R.id.navSwitch);

        // Separator controls, set further down from checkedSeparatorIndex.
        separatorGroup = (RadioGroup) findViewById(R.id.separatorRadioGroup);
        commaDotButton = (RadioButton) findViewById(R.id.commadotRadioButton);
        spaceCommaButton = (RadioButton) findViewById(R.id.spacecommaRadioButton);
        spaceDotButton = (RadioButton) findViewById(R.id.spacedotRadioButton);
        dotCommaButton = (RadioButton) findViewById(R.id.dotcommaRadioButton);

        // Panel layouts. The toggle methods compare their visibility with GONE to choose between
        // opening and closing.
        accelerationPanel = (LinearLayout) findViewById(R.id.accelerationSettings);
        areaPanel = (LinearLayout) findViewById(R.id.areaSettings);
        digitalStoragePanel = (LinearLayout) findViewById(R.id.digitalstorageSettings);
        energyPanel = (LinearLayout) findViewById(R.id.energySettings);
        currencyPanel = (LinearLayout) findViewById(R.id.currencySettings);
        forcePanel = (LinearLayout) findViewById(R.id.forceSettings);
        fuelConsumptionPanel = (LinearLayout) findViewById(R.id.fuelconsumptionSettings);
        lengthPanel = (LinearLayout) findViewById(R.id.lengthSettings);
        numeralSystemsPanel = (LinearLayout) findViewById(R.id.numeralsystemsSettings);
        powerPanel = (LinearLayout) findViewById(R.id.powerSettings);
        pressurePanel = (LinearLayout) findViewById(R.id.pressureSettings);
        shoePanel = (LinearLayout) findViewById(R.id.shoeSettings);
        speedPanel = (LinearLayout) findViewById(R.id.speedSettings);
        temperaturePanel = (LinearLayout) findViewById(R.id.temperatureSettings);
        timePanel = (LinearLayout) findViewById(R.id.timeSettings);
        torquePanel = (LinearLayout) findViewById(R.id.torqueSettings);
        transferSpeedPanel = (LinearLayout) findViewById(R.id.transferSpeedSettings);
        volumePanel = (LinearLayout) findViewById(R.id.volumeSettings);
        volumeFlowPanel = (LinearLayout) findViewById(R.id.volumeflowSettings);
        weightPanel = (LinearLayout) findViewById(R.id.weightSettings);

        // Plain robotoLight for every category label. The toggle methods later switch between
        // ITALIC and NORMAL of the same face.
        accelerationLabel.setTypeface(MainActivity.robotoLight);
        areaLabel.setTypeface(MainActivity.robotoLight);
        digitalStorageLabel.setTypeface(MainActivity.robotoLight);
        currencyLabel.setTypeface(MainActivity.robotoLight);
        energyLabel.setTypeface(MainActivity.robotoLight);
        forceLabel.setTypeface(MainActivity.robotoLight);
        fuelConsumptionLabel.setTypeface(MainActivity.robotoLight);
        lengthLabel.setTypeface(MainActivity.robotoLight);
        numeralSystemsLabel.setTypeface(MainActivity.robotoLight);
        powerLabel.setTypeface(MainActivity.robotoLight);
        pressureLabel.setTypeface(MainActivity.robotoLight);
        shoeLabel.setTypeface(MainActivity.robotoLight);
        speedLabel.setTypeface(MainActivity.robotoLight);
        temperatureLabel.setTypeface(MainActivity.robotoLight);
        timeLabel.setTypeface(MainActivity.robotoLight);
        torqueLabel.setTypeface(MainActivity.robotoLight);
        transferSpeedLabel.setTypeface(MainActivity.robotoLight);
        volumeLabel.setTypeface(MainActivity.robotoLight);
        volumeFlowLabel.setTypeface(MainActivity.robotoLight);
        weightLabel.setTypeface(MainActivity.robotoLight);

        themeSwitch.setTypeface(MainActivity.robotoLight);
        // The checked state is set before the listener is attached, so loading the saved value
        // does not fire the listener.
        themeSwitch.setChecked(themeDark);
        // Each switch gets a listener of its own class from the create...Listener helpers below.
        themeSwitch.setOnCheckedChangeListener(createThemeListener());

        swipeSwitch.setTypeface(MainActivity.robotoLight);
        swipeSwitch.setChecked(swipeEnabled);
        swipeSwitch.setOnCheckedChangeListener(createSwipeListener());

        fabSwitch.setTypeface(MainActivity.robotoLight);
        fabSwitch.setChecked(calcFabEnabled);
        fabSwitch.setOnCheckedChangeListener(createFabListener());

        animationSwitch.setTypeface(MainActivity.robotoLight);
        animationSwitch.setChecked(animationEnabled);
        animationSwitch.setOnCheckedChangeListener(createAnimationListener());

        statusSwitch.setTypeface(MainActivity.robotoLight);
        // Shown as on only when the stored value is true and the device runs KITKAT or later.
        // Below KITKAT it always shows off, whatever is stored.
        statusSwitch.setChecked((tintStatusEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
        // Disabled below KITKAT, so the user cannot change it there. The field keeps its loaded
        // value and is saved back unchanged.
        statusSwitch.setEnabled((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
        statusSwitch.setOnCheckedChangeListener(createStatusListener());

        navSwitch.setTypeface(MainActivity.robotoLight);
        // Same rule as the status switch: checked only for a true stored value on KITKAT or later.
        navSwitch.setChecked((transparentNavEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
        navSwitch.setEnabled((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT));
        navSwitch.setOnCheckedChangeListener(createNavListener());

        commaDotButton.setTypeface(MainActivity.robotoLight);
        spaceCommaButton.setTypeface(MainActivity.robotoLight);
        spaceDotButton.setTypeface(MainActivity.robotoLight);
        dotCommaButton.setTypeface(MainActivity.robotoLight);

        // Section headers use the bold style of the same face, to set them apart from the labels
        // above.
        themeLabel.setTypeface(MainActivity.robotoLight, Typeface.BOLD);
        separatorLabel.setTypeface(MainActivity.robotoLight, Typeface.BOLD);
        showHideLabel.setTypeface(MainActivity.robotoLight, Typeface.BOLD);

        // Checks the button for the loaded index. An index outside 0 to 3 matches no case and
        // leaves no button checked, and onPause then keeps the separators unchanged.
        switch (checkedSeparatorIndex) {
            case 0:
                commaDotButton.setChecked(true);
                break;
            case 1:
                spaceCommaButton.setChecked(true);
                break;
            case 2:
                spaceDotButton.setChecked(true);
                break;
            case 3:
                dotCommaButton.setChecked(true);
                break;
        }
        // Attached after the initial check, so restoring the saved choice does not fire the
        // listener.
        separatorGroup.setOnCheckedChangeListener(createSeparatorListener(this));
    }

    //Listeners
    private CompoundButton.OnCheckedChangeListener createUnitGroupListener() {
        // Returns a new listener on every call. Each panel open therefore attaches a fresh
        // instance to its group box.
        return new UnitGroupCheckListener(this);
    }

    /**
     * Builds a SettingsRadioListener bound to this activity for the separator group.
     */
    private RadioGroup.OnCheckedChangeListener createSeparatorListener(Activity activity) {
        return new SettingsRadioListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createThemeListener() {
        // The theme switch gets a RestartOnCheckedListener, unlike the other switches, which get
        // listeners named after their setting.
        return new RestartOnCheckedListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createAnimationListener() {
        // Listener for the animation switch, bound to this activity.
        return new AnimationSwitchListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createFabListener() {
        // Listener for the calculator button switch, bound to this activity.
        return new CalcFabSwitchListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createSwipeListener() {
        // Listener for the swipe switch, bound to this activity.
        return new SwipeSwitchListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createStatusListener() {
        // Listener for the status bar switch. It is attached even below KITKAT, where setUpUi
        // disables the switch.
        return new TintStatusSwitchListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createNavListener() {
        // Listener for the navigation bar switch, bound to this activity.
        return new TransparentNavSwitchListener(this);
    }

    private void setUpAccelerationBoxes() {
        // Looks the boxes up each time the panel opens, then shows each flag negated. A hidden
        // unit (flag true) gets an unchecked box.
        accelerationBox = (CheckBox) findViewById(R.id.accelerationCheckBox);
        // Attaching replaces any earlier listener, since a CompoundButton keeps one checked-change
        // listener. This call comes before setChecked below, so a state change made there also
        // reaches the listener.
        accelerationBox.setOnCheckedChangeListener(createUnitGroupListener());
        ms2Box = (CheckBox) findViewById(R.id.ms2CheckBox);
        fts2Box = (CheckBox) findViewById(R.id.fts2CheckBox);
        g0Box = (CheckBox) findViewById(R.id.g0CheckBox);
        galBox = (CheckBox) findViewById(R.id.galCheckBox);

        // Example: with a fresh store every flag is false, so the group box and all four unit
        // boxes come up checked.
        accelerationBox.setChecked(!accelerationAll);
        ms2Box.setChecked(!accelerationMs2);
        fts2Box.setChecked(!accelerationFts2);
        g0Box.setChecked(!accelerationG0);
        galBox.setChecked(!accelerationGal);

        // Typefaces are applied on every open, matching the robotoLight face used across the
        // screen.
        accelerationBox.setTypeface(MainActivity.robotoLight);
        ms2Box.setTypeface(MainActivity.robotoLight);
        fts2Box.setTypeface(MainActivity.robotoLight);
        g0Box.setTypeface(MainActivity.robotoLight);
        galBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpAreaBoxes() {
        // Same three steps as for acceleration, applied to the area group box and ten unit boxes:
        // look up, set negated, apply the typeface.
        areaBox = (CheckBox) findViewById(R.id.areaCheckBox);
        areaBox.setOnCheckedChangeListener(createUnitGroupListener());
        squareKmBox = (CheckBox) findViewById(R.id.squarekmCheckBox);
        hectareBox = (CheckBox) findViewById(R.id.hectareCheckBox);
        squareMeterBox = (CheckBox) findViewById(R.id.squaremeterCheckBox);
        squareCmBox = (CheckBox) findViewById(R.id.squarecmCheckBox);
        squareMmBox = (CheckBox) findViewById(R.id.squaremmCheckBox);
        squareMileBox = (CheckBox) findViewById(R.id.squaremileCheckBox);
        acreBox = (CheckBox) findViewById(R.id.acreCheckBox);
        squareYardBox = (CheckBox) findViewById(R.id.squareyardCheckBox);
        squareFootBox = (CheckBox) findViewById(R.id.squarefootCheckBox);
        squareInchBox = (CheckBox) findViewById(R.id.squareinchCheckBox);

        // The group box is checked unless areaAll is true. Once the unit boxes are read back, that
        // happens only when all ten area units are hidden.
        areaBox.setChecked(!areaAll);
        squareKmBox.setChecked(!areaSquareKm);
        hectareBox.setChecked(!areaHectare);
        squareMeterBox.setChecked(!areaSquareMeter);
        squareCmBox.setChecked(!areaSquareCm);
        squareMmBox.setChecked(!areaSquareMm);
        squareMileBox.setChecked(!areaSquareMile);
        acreBox.setChecked(!areaAcre);
        squareYardBox.setChecked(!areaSquareYard);
        squareFootBox.setChecked(!areaSquareFoot);
        squareInchBox.setChecked(!areaSquareInch);

        areaBox.setTypeface(MainActivity.robotoLight);
        squareKmBox.setTypeface(MainActivity.robotoLight);
        hectareBox.setTypeface(MainActivity.robotoLight);
        squareMeterBox.setTypeface(MainActivity.robotoLight);
        squareCmBox.setTypeface(MainActivity.robotoLight);
        squareMmBox.setTypeface(MainActivity.robotoLight);
        squareMileBox.setTypeface(MainActivity.robotoLight);
        acreBox.setTypeface(MainActivity.robotoLight);
        squareYardBox.setTypeface(MainActivity.robotoLight);
        squareFootBox.setTypeface(MainActivity.robotoLight);
        squareInchBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpCurrencyBoxes() {
        // Same steps for currencies. Every currency box is found, set and styled on each open of
        // the panel.
        currencyBox = (CheckBox) findViewById(R.id.currencyCheckBox);
        currencyBox.setOnCheckedChangeListener(createUnitGroupListener());
        usdBox = (CheckBox) findViewById(R.id.usdCheckBox);
        eurBox = (CheckBox) findViewById(R.id.eurCheckBox);
        gbpBox = (CheckBox) findViewById(R.id.gbpCheckBox);
        audBox = (CheckBox) findViewById(R.id.audCheckBox);
        brlBox = (CheckBox) findViewById(R.id.brlCheckBox);
        bgnBox = (CheckBox) findViewById(R.id.bgnCheckBox);
        cadBox = (CheckBox) findViewById(R.id.cadCheckBox);
        cnyBox = (CheckBox) findViewById(R.id.cnyCheckBox);
        hrkBox = (CheckBox) findViewById(R.id.hrkCheckBox);
        czkBox = (CheckBox) findViewById(R.id.czkCheckBox);
        dkkBox = (CheckBox) findViewById(R.id.dkkCheckBox);
        hkdBox = (CheckBox) findViewById(R.id.hkdCheckBox);
        hufBox = (CheckBox) findViewById(R.id.hufCheckBox);
        inrBox = (CheckBox) findViewById(R.id.inrCheckBox);
        idrBox = (CheckBox) findViewById(R.id.idrCheckBox);
        iqdBox = (CheckBox) findViewById(R.id.iqdCheckBox);
        ilsBox = (CheckBox) findViewById(R.id.ilsCheckBox);
        jpyBox = (CheckBox) findViewById(R.id.jpyCheckBox);
        ltlBox = (CheckBox) findViewById(R.id.ltlCheckBox);
        myrBox = (CheckBox) findViewById(R.id.myrCheckBox);
        mxnBox = (CheckBox) findViewById(R.id.mxnCheckBox);
        nzdBox = (CheckBox) findViewById(R.id.nzdCheckBox);
        nokBox = (CheckBox) findViewById(R.id.nokCheckBox);
        phpBox = (CheckBox) findViewById(R.id.phpCheckBox);
        plnBox = (CheckBox) findViewById(R.id.plnCheckBox);
        ronBox = (CheckBox) findViewById(R.id.ronCheckBox);
        rubBox = (CheckBox) findViewById(R.id.rubCheckBox);
        sgdBox = (CheckBox) findViewById(R.id.sgdCheckBox);
        zarBox = (CheckBox) findViewById(R.id.zarCheckBox);
        krwBox = (CheckBox) findViewById(R.id.krwCheckBox);
        sekBox = (CheckBox) findViewById(R.id.sekCheckBox);
        chfBox = (CheckBox) findViewById(R.id.chfCheckBox);
        thbBox = (CheckBox) findViewById(R.id.thbCheckBox);
        trlBox = (CheckBox) findViewById(R.id.trlCheckBox);
        vdnBox = (CheckBox) findViewById(R.id.vdnCheckBox);
        arsBox = (CheckBox) findViewById(R.id.arsCheckBox);
        mmkBox = (CheckBox) findViewById(R.id.mmkCheckBox);
        sarBox = (CheckBox) findViewById(R.id.sarCheckBox);
        aedBox = (CheckBox) findViewById(R.id.aedCheckBox);
        kwdBox = (CheckBox) findViewById(R.id.kwdCheckBox);
        iskBox = (CheckBox) findViewById(R.id.iskCheckBox);
        egpBox = (CheckBox) findViewById(R.id.egpCheckBox);
        jodBox = (CheckBox) findViewById(R.id.jodCheckBox);
        pkrBox = (CheckBox) findViewById(R.id.pkrCheckBox);
        bdtBox = (CheckBox) findViewById(R.id.bdtCheckBox);
        clpBox = (CheckBox) findViewById(R.id.clpCheckBox);
        bamBox = (CheckBox) findViewById(R.id.bamCheckBox);
        uahBox = (CheckBox) findViewById(R.id.uahCheckBox);
        byrBox = (CheckBox) findViewById(R.id.byrCheckBox);
        allBox = (CheckBox) findViewById(R.id.allCheckBox);
        crcBox = (CheckBox) findViewById(R.id.crcCheckBox);
        hnlBox = (CheckBox) findViewById(R.id.hnlCheckBox);
        twdBox = (CheckBox) findViewById(R.id.twdCheckBox);
        copBox = (CheckBox) findViewById(R.id.copCheckBox);
        ghsBox = (CheckBox) findViewById(R.id.ghsCheckBox);
        nioBox = (CheckBox) findViewById(R.id.nioCheckBox);
        rsdBox = (CheckBox) findViewById(R.id.rsdCheckBox);
        bhdBox = (CheckBox) findViewById(R.id.bhdCheckBox);
        dopBox = (CheckBox) findViewById(R.id.dopCheckBox);
        gelBox = (CheckBox) findViewById(R.id.gelCheckBox);
        gtqBox = (CheckBox) findViewById(R.id.gtqCheckBox);
        irrBox = (CheckBox) findViewById(R.id.irrCheckBox);
        lbpBox = (CheckBox) findViewById(R.id.lbpCheckBox);
        nprBox = (CheckBox) findViewById(R.id.nprCheckBox);
        ngnBox = (CheckBox) findViewById(R.id.ngnCheckBox);
        penBox = (CheckBox) findViewById(R.id.penCheckBox);

        // The group box shows currenciesAll. The unit flag currencyAll is shown by allBox further
        // down.
        currencyBox.setChecked(!currenciesAll);
        usdBox.setChecked(!currencyUsd);
        eurBox.setChecked(!currencyEur);
        gbpBox.setChecked(!currencyGbp);
        audBox.setChecked(!currencyAud);
        brlBox.setChecked(!currencyBrl);
        bgnBox.setChecked(!currencyBgn);
        cadBox.setChecked(!currencyCad);
        cnyBox.setChecked(!currencyCny);
        hrkBox.setChecked(!currencyHrk);
        czkBox.setChecked(!currencyCzk);
        dkkBox.setChecked(!currencyDkk);
        hkdBox.setChecked(!currencyHkd);
        hufBox.setChecked(!currencyHuf);
        inrBox.setChecked(!currencyInr);
        idrBox.setChecked(!currencyIdr);
        iqdBox.setChecked(!currencyIqd);
        ilsBox.setChecked(!currencyIls);
        jpyBox.setChecked(!currencyJpy);
        ltlBox.setChecked(!currencyLtl);
        myrBox.setChecked(!currencyMyr);
        mxnBox.setChecked(!currencyMxn);
        nzdBox.setChecked(!currencyNzd);
        nokBox.setChecked(!currencyNok);
        phpBox.setChecked(!currencyPhp);
        plnBox.setChecked(!currencyPln);
        ronBox.setChecked(!currencyRon);
        rubBox.setChecked(!currencyRub);
        sgdBox.setChecked(!currencySgd);
        zarBox.setChecked(!currencyZar);
        krwBox.setChecked(!currencyKrw);
        sekBox.setChecked(!currencySek);
        chfBox.setChecked(!currencyChf);
        thbBox.setChecked(!currencyThb);
        trlBox.setChecked(!currencyTrl);
        vdnBox.setChecked(!currencyVdn);
        arsBox.setChecked(!currencyArs);
        mmkBox.setChecked(!currencyMmk);
        sarBox.setChecked(!currencySar);
        aedBox.setChecked(!currencyAed);
        kwdBox.setChecked(!currencyKwd);
        iskBox.setChecked(!currencyIsk);
        egpBox.setChecked(!currencyEgp);
        jodBox.setChecked(!currencyJod);
        pkrBox.setChecked(!currencyPkr);
        bdtBox.setChecked(!currencyBdt);
        clpBox.setChecked(!currencyClp);
        bamBox.setChecked(!currencyBam);
        uahBox.setChecked(!currencyUah);
        byrBox.setChecked(!currencyByr);
        allBox.setChecked(!currencyAll);
        crcBox.setChecked(!currencyCrc);
        hnlBox.setChecked(!currencyHnl);
        twdBox.setChecked(!currencyTwd);
        copBox.setChecked(!currencyCop);
        ghsBox.setChecked(!currencyGhs);
        nioBox.setChecked(!currencyNio);
        rsdBox.setChecked(!currencyRsd);
        bhdBox.setChecked(!currencyBhd);
        dopBox.setChecked(!currencyDop);
        gelBox.setChecked(!currencyGel);
        gtqBox.setChecked(!currencyGtq);
        irrBox.setChecked(!currencyIrr);
        lbpBox.setChecked(!currencyLbp);
        nprBox.setChecked(!currencyNpr);
        ngnBox.setChecked(!currencyNgn);
        penBox.setChecked(!currencyPen);

        currencyBox.setTypeface(MainActivity.robotoLight);
        usdBox.setTypeface(MainActivity.robotoLight);
        eurBox.setTypeface(MainActivity.robotoLight);
        gbpBox.setTypeface(MainActivity.robotoLight);
        audBox.setTypeface(MainActivity.robotoLight);
        brlBox.setTypeface(MainActivity.robotoLight);
        bgnBox.setTypeface(MainActivity.robotoLight);
        cadBox.setTypeface(MainActivity.robotoLight);
        cnyBox.setTypeface(MainActivity.robotoLight);
        hrkBox.setTypeface(MainActivity.robotoLight);
        czkBox.setTypeface(MainActivity.robotoLight);
        dkkBox.setTypeface(MainActivity.robotoLight);
        hkdBox.setTypeface(MainActivity.robotoLight);
        hufBox.setTypeface(MainActivity.robotoLight);
        inrBox.setTypeface(MainActivity.robotoLight);
        idrBox.setTypeface(MainActivity.robotoLight);
        iqdBox.setTypeface(MainActivity.robotoLight);
        ilsBox.setTypeface(MainActivity.robotoLight);
        jpyBox.setTypeface(MainActivity.robotoLight);
        ltlBox.setTypeface(MainActivity.robotoLight);
        myrBox.setTypeface(MainActivity.robotoLight);
        mxnBox.setTypeface(MainActivity.robotoLight);
        nzdBox.setTypeface(MainActivity.robotoLight);
        nokBox.setTypeface(MainActivity.robotoLight);
        phpBox.setTypeface(MainActivity.robotoLight);
        plnBox.setTypeface(MainActivity.robotoLight);
        ronBox.setTypeface(MainActivity.robotoLight);
        rubBox.setTypeface(MainActivity.robotoLight);
        sgdBox.setTypeface(MainActivity.robotoLight);
        zarBox.setTypeface(MainActivity.robotoLight);
        krwBox.setTypeface(MainActivity.robotoLight);
        sekBox.setTypeface(MainActivity.robotoLight);
        chfBox.setTypeface(MainActivity.robotoLight);
        thbBox.setTypeface(MainActivity.robotoLight);
        trlBox.setTypeface(MainActivity.robotoLight);
        vdnBox.setTypeface(MainActivity.robotoLight);
        arsBox.setTypeface(MainActivity.robotoLight);
        mmkBox.setTypeface(MainActivity.robotoLight);
        sarBox.setTypeface(MainActivity.robotoLight);
        aedBox.setTypeface(MainActivity.robotoLight);
        kwdBox.setTypeface(MainActivity.robotoLight);
        iskBox.setTypeface(MainActivity.robotoLight);
        egpBox.setTypeface(MainActivity.robotoLight);
        jodBox.setTypeface(MainActivity.robotoLight);
        pkrBox.setTypeface(MainActivity.robotoLight);
        bdtBox.setTypeface(MainActivity.robotoLight);
        clpBox.setTypeface(MainActivity.robotoLight);
        bamBox.setTypeface(MainActivity.robotoLight);
        uahBox.setTypeface(MainActivity.robotoLight);
        byrBox.setTypeface(MainActivity.robotoLight);
        allBox.setTypeface(MainActivity.robotoLight);
        crcBox.setTypeface(MainActivity.robotoLight);
        hnlBox.setTypeface(MainActivity.robotoLight);
        twdBox.setTypeface(MainActivity.robotoLight);
        copBox.setTypeface(MainActivity.robotoLight);
        ghsBox.setTypeface(MainActivity.robotoLight);
        nioBox.setTypeface(MainActivity.robotoLight);
        rsdBox.setTypeface(MainActivity.robotoLight);
        bhdBox.setTypeface(MainActivity.robotoLight);
        dopBox.setTypeface(MainActivity.robotoLight);
        gelBox.setTypeface(MainActivity.robotoLight);
        gtqBox.setTypeface(MainActivity.robotoLight);
        irrBox.setTypeface(MainActivity.robotoLight);
        lbpBox.setTypeface(MainActivity.robotoLight);
        nprBox.setTypeface(MainActivity.robotoLight);
        ngnBox.setTypeface(MainActivity.robotoLight);
        penBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpDigitalStorageBoxes() {
        // Same steps for the eighteen storage units.
        digitalStorageBox = (CheckBox) findViewById(R.id.digitalstorageCheckBox);
        digitalStorageBox.setOnCheckedChangeListener(createUnitGroupListener());
        bitBox = (CheckBox) findViewById(R.id.bitCheckBox);
        bytesBox = (CheckBox) findViewById(R.id.bytesCheckBox);
        kilobitBox = (CheckBox) findViewById(R.id.kilobitCheckBox);
        kilobyteBox = (CheckBox) findViewById(R.id.kilobyteCheckBox);
        megabitBox = (CheckBox) findViewById(R.id.megabitCheckBox);
        megabyteBox = (CheckBox) findViewById(R.id.megabyteCheckBox);
        gigabitBox = (CheckBox) findViewById(R.id.gigabitCheckBox);
        gigabyteBox = (CheckBox) findViewById(R.id.gigabyteCheckBox);
        terabitBox = (CheckBox) findViewById(R.id.terabitCheckBox);
        terabyteBox = (CheckBox) findViewById(R.id.terabyteCheckBox);
        kibibitBox = (CheckBox) findViewById(R.id.kibibitCheckBox);
        kibibyteBox = (CheckBox) findViewById(R.id.kibibyteCheckBox);
        mebibitBox = (CheckBox) findViewById(R.id.mebibitCheckBox);
        mebibyteBox = (CheckBox) findViewById(R.id.mebibyteCheckBox);
        gibibitBox = (CheckBox) findViewById(R.id.gibibitCheckBox);
        gibibyteBox = (CheckBox) findViewById(R.id.gibibyteCheckBox);
        tebibitBox = (CheckBox) findViewById(R.id.tebibitCheckBox);
        tebibyteBox = (CheckBox) findViewById(R.id.tebibyteCheckBox);

        // A checked box means the unit is shown. For example, digitalStorageKibibit true leaves
        // kibibitBox unchecked.
        digitalStorageBox.setChecked(!digitalStorageAll);
        bitBox.setChecked(!digitalStorageBit);
        bytesBox.setChecked(!digitalStorageBytes);
        kilobitBox.setChecked(!digitalStorageKilobit);
        kilobyteBox.setChecked(!digitalStorageKilobyte);
        megabitBox.setChecked(!digitalStorageMegabit);
        megabyteBox.setChecked(!digitalStorageMegabyte);
        gigabitBox.setChecked(!digitalStorageGigabit);
        gigabyteBox.setChecked(!digitalStorageGigabyte);
        terabitBox.setChecked(!digitalStorageTerabit);
        terabyteBox.setChecked(!digitalStorageTerabyte);
        kibibitBox.setChecked(!digitalStorageKibibit);
        kibibyteBox.setChecked(!digitalStorageKibibyte);
        mebibitBox.setChecked(!digitalStorageMebibit);
        mebibyteBox.setChecked(!digitalStorageMebibyte);
        gibibitBox.setChecked(!digitalStorageGibibit);
        gibibyteBox.setChecked(!digitalStorageGibibyte);
        tebibitBox.setChecked(!digitalStorageTebibit);
        tebibyteBox.setChecked(!digitalStorageTebibyte);

        digitalStorageBox.setTypeface(MainActivity.robotoLight);
        bitBox.setTypeface(MainActivity.robotoLight);
        bytesBox.setTypeface(MainActivity.robotoLight);
        kilobitBox.setTypeface(MainActivity.robotoLight);
        kilobyteBox.setTypeface(MainActivity.robotoLight);
        megabitBox.setTypeface(MainActivity.robotoLight);
        megabyteBox.setTypeface(MainActivity.robotoLight);
        gigabitBox.setTypeface(MainActivity.robotoLight);
        gigabyteBox.setTypeface(MainActivity.robotoLight);
        terabitBox.setTypeface(MainActivity.robotoLight);
        terabyteBox.setTypeface(MainActivity.robotoLight);
        kibibitBox.setTypeface(MainActivity.robotoLight);
        kibibyteBox.setTypeface(MainActivity.robotoLight);
        mebibitBox.setTypeface(MainActivity.robotoLight);
        mebibyteBox.setTypeface(MainActivity.robotoLight);
        gibibitBox.setTypeface(MainActivity.robotoLight);
        gibibyteBox.setTypeface(MainActivity.robotoLight);
        tebibitBox.setTypeface(MainActivity.robotoLight);
        tebibyteBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpEnergyBoxes() {
        // Same steps for the twelve energy units.
        energyBox = (CheckBox) findViewById(R.id.energyCheckBox);
        energyBox.setOnCheckedChangeListener(createUnitGroupListener());
        megajouleBox = (CheckBox) findViewById(R.id.megajouleCheckBox);
        kilojouleBox = (CheckBox) findViewById(R.id.kilojouleCheckBox);
        jouleBox = (CheckBox) findViewById(R.id.jouleCheckBox);
        ergsBox = (CheckBox) findViewById(R.id.ergsCheckBox);
        evBox = (CheckBox) findViewById(R.id.evCheckBox);
        kilocalorieBox = (CheckBox) findViewById(R.id.kilocalorieCheckBox);
        calorieBox = (CheckBox) findViewById(R.id.calorieCheckBox);
        ftlbfBox = (CheckBox) findViewById(R.id.ftlbfCheckBox);
        inlbfBox = (CheckBox) findViewById(R.id.inlbfCheckBox);
        kwhBox = (CheckBox) findViewById(R.id.kwhCheckBox);
        whBox = (CheckBox) findViewById(R.id.whCheckBox);
        btuBox = (CheckBox) findViewById(R.id.btuCheckBox);

        energyBox.setChecked(!energyAll);
        megajouleBox.setChecked(!energyMegajoule);
        kilojouleBox.setChecked(!energyKilojoule);
        jouleBox.setChecked(!energyJoule);
        ergsBox.setChecked(!energyErgs);
        evBox.setChecked(!energyEv);
        kilocalorieBox.setChecked(!energyKilocalorie);
        calorieBox.setChecked(!energyCalorie);
        ftlbfBox.setChecked(!energyFtlbf);
        inlbfBox.setChecked(!energyInlbf);
        kwhBox.setChecked(!energyKwh);
        whBox.setChecked(!energyWh);
        btuBox.setChecked(!energyBtu);

        energyBox.setTypeface(MainActivity.robotoLight);
        megajouleBox.setTypeface(MainActivity.robotoLight);
        kilojouleBox.setTypeface(MainActivity.robotoLight);
        jouleBox.setTypeface(MainActivity.robotoLight);
        ergsBox.setTypeface(MainActivity.robotoLight);
        evBox.setTypeface(MainActivity.robotoLight);
        kilocalorieBox.setTypeface(MainActivity.robotoLight);
        calorieBox.setTypeface(MainActivity.robotoLight);
        ftlbfBox.setTypeface(MainActivity.robotoLight);
        inlbfBox.setTypeface(MainActivity.robotoLight);
        kwhBox.setTypeface(MainActivity.robotoLight);
        whBox.setTypeface(MainActivity.robotoLight);
        btuBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpForceBoxes() {
        // Same steps for the six force units; newtonBox is handled first here.
        forceBox = (CheckBox) findViewById(R.id.forceCheckBox);
        forceBox.setOnCheckedChangeListener(createUnitGroupListener());
        newtonBox = (CheckBox) findViewById(R.id.newtonCheckBox);
        dynBox = (CheckBox) findViewById(R.id.dynCheckBox);
        kgfBox = (CheckBox) findViewById(R.id.kgfCheckBox);
        gfBox = (CheckBox) findViewById(R.id.gfCheckBox);
        lbfBox = (CheckBox) findViewById(R.id.lbfCheckBox);
        ozfBox = (CheckBox) findViewById(R.id.ozfCheckBox);

        forceBox.setChecked(!forceAll);
        newtonBox.setChecked(!forceNewton);
        dynBox.setChecked(!forceDyn);
        kgfBox.setChecked(!forceKgf);
        gfBox.setChecked(!forceGf);
        lbfBox.setChecked(!forceLbf);
        ozfBox.setChecked(!forceOzf);

        forceBox.setTypeface(MainActivity.robotoLight);
        newtonBox.setTypeface(MainActivity.robotoLight);
        dynBox.setTypeface(MainActivity.robotoLight);
        kgfBox.setTypeface(MainActivity.robotoLight);
        gfBox.setTypeface(MainActivity.robotoLight);
        lbfBox.setTypeface(MainActivity.robotoLight);
        ozfBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpFuelConsumptionBoxes() {
        // Same steps for the four fuel consumption units.
        fuelConsumptionBox = (CheckBox) findViewById(R.id.fuelconsumptionCheckBox);
        fuelConsumptionBox.setOnCheckedChangeListener(createUnitGroupListener());
        usMpgBox = (CheckBox) findViewById(R.id.usmpgCheckBox);
        impMpgBox = (CheckBox) findViewById(R.id.impmpgCheckBox);
        kmLiterBox = (CheckBox) findViewById(R.id.kmliterCheckBox);
        liter100KmBox = (CheckBox) findViewById(R.id.liter100kmCheckBox);

        fuelConsumptionBox.setChecked(!fuelConsumptionAll);
        usMpgBox.setChecked(!fuelUsMpg);
        impMpgBox.setChecked(!fuelImpMpg);
        kmLiterBox.setChecked(!fuelKmLiter);
        liter100KmBox.setChecked(!fuelLiter100Km);

        fuelConsumptionBox.setTypeface(MainActivity.robotoLight);
        usMpgBox.setTypeface(MainActivity.robotoLight);
        impMpgBox.setTypeface(MainActivity.robotoLight);
        kmLiterBox.setTypeface(MainActivity.robotoLight);
        liter100KmBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpLengthBoxes() {
        // Same steps for the nine length units, including the nautical mile box with id
        // nmileCheckBox.
        lengthBox = (CheckBox) findViewById(R.id.lengthCheckBox);
        lengthBox.setOnCheckedChangeListener(createUnitGroupListener());
        kilometerBox = (CheckBox) findViewById(R.id.kilometerCheckBox);
        meterBox = (CheckBox) findViewById(R.id.meterCheckBox);
        centimeterBox = (CheckBox) findViewById(R.id.centimeterCheckBox);
        millimeterBox = (CheckBox) findViewById(R.id.millimeterCheckBox);
        mileBox = (CheckBox) findViewById(R.id.mileCheckBox);
        yardBox = (CheckBox) findViewById(R.id.yardCheckBox);
        footBox = (CheckBox) findViewById(R.id.footCheckBox);
        inchBox = (CheckBox) findViewById(R.id.inchCheckBox);
        nauticalMileBox = (CheckBox) findViewById(R.id.nmileCheckBox);

        lengthBox.setChecked(!lengthAll);
        kilometerBox.setChecked(!lengthKilometer);
        meterBox.setChecked(!lengthMeter);
        centimeterBox.setChecked(!lengthCentimeter);
        millimeterBox.setChecked(!lengthMillimeter);
        mileBox.setChecked(!lengthMile);
        yardBox.setChecked(!lengthYard);
        footBox.setChecked(!lengthFoot);
        inchBox.setChecked(!lengthInch);
        nauticalMileBox.setChecked(!lengthNauticalMile);

        lengthBox.setTypeface(MainActivity.robotoLight);
        kilometerBox.setTypeface(MainActivity.robotoLight);
        meterBox.setTypeface(MainActivity.robotoLight);
        centimeterBox.setTypeface(MainActivity.robotoLight);
        millimeterBox.setTypeface(MainActivity.robotoLight);
        mileBox.setTypeface(MainActivity.robotoLight);
        yardBox.setTypeface(MainActivity.robotoLight);
        footBox.setTypeface(MainActivity.robotoLight);
        inchBox.setTypeface(MainActivity.robotoLight);
        nauticalMileBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpNumeralSystemsBoxes() {
        // Same steps for the four numeral systems.
        numeralSystemsBox = (CheckBox) findViewById(R.id.numeralsystemsCheckBox);
        numeralSystemsBox.setOnCheckedChangeListener(createUnitGroupListener());
        decimalBox = (CheckBox) findViewById(R.id.decimalCheckBox);
        binaryBox = (CheckBox) findViewById(R.id.binaryCheckBox);
        octalBox = (CheckBox) findViewById(R.id.octalCheckBox);
        hexaBox = (CheckBox) findViewById(R.id.hexaCheckBox);

        numeralSystemsBox.setChecked(!numeralSystemsAll);
        decimalBox.setChecked(!numeralDecimal);
        binaryBox.setChecked(!numeralBinary);
        octalBox.setChecked(!numeralOctal);
        hexaBox.setChecked(!numeralHexadecimal);

        numeralSystemsBox.setTypeface(MainActivity.robotoLight);
        decimalBox.setTypeface(MainActivity.robotoLight);
        binaryBox.setTypeface(MainActivity.robotoLight);
        octalBox.setTypeface(MainActivity.robotoLight);
        hexaBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpPowerBoxes() {
        // Same steps for the six power units.
        powerBox = (CheckBox) findViewById(R.id.powerCheckBox);
        powerBox.setOnCheckedChangeListener(createUnitGroupListener());
        milliwattBox = (CheckBox) findViewById(R.id.milliwattCheckBox);
        wattBox = (CheckBox) findViewById(R.id.wattCheckBox);
        kilowattBox = (CheckBox) findViewById(R.id.kilowattCheckBox);
        megawattBox = (CheckBox) findViewById(R.id.megawattCheckBox);
        metricHpBox = (CheckBox) findViewById(R.id.metrichpCheckBox);
        horsepowerBox = (CheckBox) findViewById(R.id.horsepowerCheckBox);

        powerBox.setChecked(!powerAll);
        milliwattBox.setChecked(!powerMilliwatt);
        wattBox.setChecked(!powerWatt);
        kilowattBox.setChecked(!powerKilowatt);
        megawattBox.setChecked(!powerMegawatt);
        metricHpBox.setChecked(!powerMetricHp);
        horsepowerBox.setChecked(!powerHorsepower);

        powerBox.setTypeface(MainActivity.robotoLight);
        milliwattBox.setTypeface(MainActivity.robotoLight);
        wattBox.setTypeface(MainActivity.robotoLight);
        kilowattBox.setTypeface(MainActivity.robotoLight);
        megawattBox.setTypeface(MainActivity.robotoLight);
        metricHpBox.setTypeface(MainActivity.robotoLight);
        horsepowerBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpPressureBoxes() {
        // Same steps for the eleven pressure units. Some box ids are all lower case, for example
        // mmhgCheckBox and mmh2oCheckBox.
        pressureBox = (CheckBox) findViewById(R.id.pressureCheckBox);
        pressureBox.setOnCheckedChangeListener(createUnitGroupListener());
        megapascalBox = (CheckBox) findViewById(R.id.megapascalCheckBox);
        kilopascalBox = (CheckBox) findViewById(R.id.kilopascalCheckBox);
        pascalBox = (CheckBox) findViewById(R.id.pascalCheckBox);
        barBox = (CheckBox) findViewById(R.id.barCheckBox);
        psiBox = (CheckBox) findViewById(R.id.psiCheckBox);
        psfBox = (CheckBox) findViewById(R.id.psfCheckBox);
        atmBox = (CheckBox) findViewById(R.id.atmCheckBox);
        mmHgBox = (CheckBox) findViewById(R.id.mmhgCheckBox);
        inHgBox = (CheckBox) findViewById(R.id.inhgCheckBox);
        mmH2OBox = (CheckBox) findViewById(R.id.mmh2oCheckBox);
        torrBox = (CheckBox) findViewById(R.id.torrCheckBox);

        pressureBox.setChecked(!pressureAll);
        megapascalBox.setChecked(!pressureMegapascal);
        kilopascalBox.setChecked(!pressureKilopascal);
        pascalBox.setChecked(!pressurePascal);
        barBox.setChecked(!pressureBar);
        psiBox.setChecked(!pressurePsi);
        psfBox.setChecked(!pressurePsf);
        atmBox.setChecked(!pressureAtm);
        mmHgBox.setChecked(!pressureMmHg);
        inHgBox.setChecked(!pressureInHg);
        mmH2OBox.setChecked(!pressureMmH2O);
        torrBox.setChecked(!pressureTorr);

        pressureBox.setTypeface(MainActivity.robotoLight);
        megapascalBox.setTypeface(MainActivity.robotoLight);
        kilopascalBox.setTypeface(MainActivity.robotoLight);
        pascalBox.setTypeface(MainActivity.robotoLight);
        barBox.setTypeface(MainActivity.robotoLight);
        psiBox.setTypeface(MainActivity.robotoLight);
        psfBox.setTypeface(MainActivity.robotoLight);
        atmBox.setTypeface(MainActivity.robotoLight);
        mmHgBox.setTypeface(MainActivity.robotoLight);
        inHgBox.setTypeface(MainActivity.robotoLight);
        mmH2OBox.setTypeface(MainActivity.robotoLight);
        torrBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpShoeBoxes() {
        // Same steps for the five shoe size systems.
        shoeBox = (CheckBox) findViewById(R.id.shoeCheckBox);
        shoeBox.setOnCheckedChangeListener(createUnitGroupListener());
        usSizeBox = (CheckBox) findViewById(R.id.ussizeCheckBox);
        ukSizeBox = (CheckBox) findViewById(R.id.uksizeCheckBox);
        euroSizeBox = (CheckBox) findViewById(R.id.eurosizeCheckBox);
        cmSizeBox = (CheckBox) findViewById(R.id.cmsizeCheckBox);
        inSizeBox = (CheckBox) findViewById(R.id.insizeCheckBox);

        shoeBox.setChecked(!shoeAll);
        usSizeBox.setChecked(!shoeUsSize);
        ukSizeBox.setChecked(!shoeUkSize);
        euroSizeBox.setChecked(!shoeEuroSize);
        cmSizeBox.setChecked(!shoeCmSize);
        inSizeBox.setChecked(!shoeInSize);

        shoeBox.setTypeface(MainActivity.robotoLight);
        usSizeBox.setTypeface(MainActivity.robotoLight);
        ukSizeBox.setTypeface(MainActivity.robotoLight);
        euroSizeBox.setTypeface(MainActivity.robotoLight);
        cmSizeBox.setTypeface(MainActivity.robotoLight);
        inSizeBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpSpeedBoxes() {
        // Same steps for the five speed units.
        speedBox = (CheckBox) findViewById(R.id.speedCheckBox);
        speedBox.setOnCheckedChangeListener(createUnitGroupListener());
        mphBox = (CheckBox) findViewById(R.id.mphCheckBox);
        fpsBox = (CheckBox) findViewById(R.id.fpsCheckBox);
        mpsBox = (CheckBox) findViewById(R.id.mpsCheckBox);
        kphBox = (CheckBox) findViewById(R.id.kphCheckBox);
        knotBox = (CheckBox) findViewById(R.id.knotCheckBox);

        speedBox.setChecked(!speedAll);
        mphBox.setChecked(!speedMph);
        fpsBox.setChecked(!speedFps);
        mpsBox.setChecked(!speedMps);
        kphBox.setChecked(!speedKph);
        knotBox.setChecked(!speedKnot);

        speedBox.setTypeface(MainActivity.robotoLight);
        mphBox.setTypeface(MainActivity.robotoLight);
        fpsBox.setTypeface(MainActivity.robotoLight);
        mpsBox.setTypeface(MainActivity.robotoLight);
        kphBox.setTypeface(MainActivity.robotoLight);
        knotBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpTemperatureBoxes() {
        // Same steps for the three temperature units.
        temperatureBox = (CheckBox) findViewById(R.id.temperatureCheckBox);
        temperatureBox.setOnCheckedChangeListener(createUnitGroupListener());
        celsiusBox = (CheckBox) findViewById(R.id.celsiusCheckBox);
        fahrenheitBox = (CheckBox) findViewById(R.id.fahrenheitCheckBox);
        kelvinBox = (CheckBox) findViewById(R.id.kelvinCheckBox);

        temperatureBox.setChecked(!temperatureAll);
        celsiusBox.setChecked(!temperatureCelsius);
        fahrenheitBox.setChecked(!temperatureFahrenheit);
        kelvinBox.setChecked(!temperatureKelvin);

        temperatureBox.setTypeface(MainActivity.robotoLight);
        celsiusBox.setTypeface(MainActivity.robotoLight);
        fahrenheitBox.setTypeface(MainActivity.robotoLight);
        kelvinBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpTimeBoxes() {
        // Same steps for the twelve time units.
        timeBox = (CheckBox) findViewById(R.id.timeCheckBox);
        timeBox.setOnCheckedChangeListener(createUnitGroupListener());
        nanosecondBox = (CheckBox) findViewById(R.id.nanosecondCheckBox);
        microsecondBox = (CheckBox) findViewById(R.id.microsecondCheckBox);
        millisecondBox = (CheckBox) findViewById(R.id.millisecondCheckBox);
        secondBox = (CheckBox) findViewById(R.id.secondCheckBox);
        minuteBox = (CheckBox) findViewById(R.id.minuteCheckBox);
        hourBox = (CheckBox) findViewById(R.id.hourCheckBox);
        dayBox = (CheckBox) findViewById(R.id.dayCheckBox);
        weekBox = (CheckBox) findViewById(R.id.weekCheckBox);
        monthBox = (CheckBox) findViewById(R.id.monthCheckBox);
        yearBox = (CheckBox) findViewById(R.id.yearCheckBox);
        decadeBox = (CheckBox) findViewById(R.id.decadeCheckBox);
        centuryBox = (CheckBox) findViewById(R.id.centuryCheckBox);

        timeBox.setChecked(!timeAll);
        nanosecondBox.setChecked(!timeNanosecond);
        microsecondBox.setChecked(!timeMicrosecond);
        millisecondBox.setChecked(!timeMillisecond);
        secondBox.setChecked(!timeSecond);
        minuteBox.setChecked(!timeMinute);
        hourBox.setChecked(!timeHour);
        dayBox.setChecked(!timeDay);
        weekBox.setChecked(!timeWeek);
        monthBox.setChecked(!timeMonth);
        yearBox.setChecked(!timeYear);
        decadeBox.setChecked(!timeDecade);
        centuryBox.setChecked(!timeCentury);

        timeBox.setTypeface(MainActivity.robotoLight);
        nanosecondBox.setTypeface(MainActivity.robotoLight);
        microsecondBox.setTypeface(MainActivity.robotoLight);
        millisecondBox.setTypeface(MainActivity.robotoLight);
        secondBox.setTypeface(MainActivity.robotoLight);
        minuteBox.setTypeface(MainActivity.robotoLight);
        hourBox.setTypeface(MainActivity.robotoLight);
        dayBox.setTypeface(MainActivity.robotoLight);
        weekBox.setTypeface(MainActivity.robotoLight);
        monthBox.setTypeface(MainActivity.robotoLight);
        yearBox.setTypeface(MainActivity.robotoLight);
        decadeBox.setTypeface(MainActivity.robotoLight);
        centuryBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpTorqueBoxes() {
        // Same steps for the five torque units, whose box ids use underscores such as
        // newton_meterCheckBox.
        torqueBox = (CheckBox) findViewById(R.id.torqueCheckBox);
        torqueBox.setOnCheckedChangeListener(createUnitGroupListener());
        newtonMeterBox = (CheckBox) findViewById(R.id.newton_meterCheckBox);
        mKgBox = (CheckBox) findViewById(R.id.m_kgCheckBox);
        ftLbfBox = (CheckBox) findViewById(R.id.ft_lbfCheckBox);
        ftPdlBox = (CheckBox) findViewById(R.id.ft_pdlCheckBox);
        inLbfBox = (CheckBox) findViewById(R.id.in_lbfCheckBox);

        torqueBox.setChecked(!torqueAll);
        newtonMeterBox.setChecked(!torqueNewtonMeter);
        mKgBox.setChecked(!torqueMKg);
        ftLbfBox.setChecked(!torqueFtLbf);
        ftPdlBox.setChecked(!torqueFtPdl);
        inLbfBox.setChecked(!torqueInLbf);

        torqueBox.setTypeface(MainActivity.robotoLight);
        newtonMeterBox.setTypeface(MainActivity.robotoLight);
        mKgBox.setTypeface(MainActivity.robotoLight);
        ftLbfBox.setTypeface(MainActivity.robotoLight);
        ftPdlBox.setTypeface(MainActivity.robotoLight);
        inLbfBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpTransferSpeedBoxes() {
        // Same steps for the ten transfer speed units. The byte box id is bytespsCheckBox, with an
        // extra s.
        transferSpeedBox = (CheckBox) findViewById(R.id.transferSpeedCheckBox);
        transferSpeedBox.setOnCheckedChangeListener(createUnitGroupListener());
        bitPerSecondBox = (CheckBox) findViewById(R.id.bitpsCheckBox);
        bytePerSecondBox = (CheckBox) findViewById(R.id.bytespsCheckBox);
        kilobitPerSecondBox = (CheckBox) findViewById(R.id.kilobitpsCheckBox);
        kilobytePerSecondBox = (CheckBox) findViewById(R.id.kilobytepsCheckBox);
        megabitPerSecondBox = (CheckBox) findViewById(R.id.megabitpsCheckBox);
        megabytePerSecondBox = (CheckBox) findViewById(R.id.megabytepsCheckBox);
        gigabitPerSecondBox = (CheckBox) findViewById(R.id.gigabitpsCheckBox);
        gigabytePerSecondBox = (CheckBox) findViewById(R.id.gigabytepsCheckBox);
        terabitPerSecondBox = (CheckBox) findViewById(R.id.terabitpsCheckBox);
        terabytePerSecondBox = (CheckBox) findViewById(R.id.terabytepsCheckBox);

        transferSpeedBox.setChecked(!transferSpeedAll);
        bitPerSecondBox.setChecked(!transferBitPerSecond);
        bytePerSecondBox.setChecked(!transferBytePerSecond);
        kilobitPerSecondBox.setChecked(!transferKilobitPerSecond);
        kilobytePerSecondBox.setChecked(!transferKilobytePerSecond);
        megabitPerSecondBox.setChecked(!transferMegabitPerSecond);
        megabytePerSecondBox.setChecked(!transferMegabytePerSecond);
        gigabitPerSecondBox.setChecked(!transferGigabitPerSecond);
        gigabytePerSecondBox.setChecked(!transferGigabytePerSecond);
        terabitPerSecondBox.setChecked(!transferTerabitPerSecond);
        terabytePerSecondBox.setChecked(!transferTerabytePerSecond);

        transferSpeedBox.setTypeface(MainActivity.robotoLight);
        bitPerSecondBox.setTypeface(MainActivity.robotoLight);
        bytePerSecondBox.setTypeface(MainActivity.robotoLight);
        kilobitPerSecondBox.setTypeface(MainActivity.robotoLight);
        kilobytePerSecondBox.setTypeface(MainActivity.robotoLight);
        megabitPerSecondBox.setTypeface(MainActivity.robotoLight);
        megabytePerSecondBox.setTypeface(MainActivity.robotoLight);
        gigabitPerSecondBox.setTypeface(MainActivity.robotoLight);
        gigabytePerSecondBox.setTypeface(MainActivity.robotoLight);
        terabitPerSecondBox.setTypeface(MainActivity.robotoLight);
        terabytePerSecondBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpVolumeBoxes() {
        // Same steps for the nineteen volume units.
        volumeBox = (CheckBox) findViewById(R.id.volumeCheckBox);
        volumeBox.setOnCheckedChangeListener(createUnitGroupListener());
        usGallonBox = (CheckBox) findViewById(R.id.usgallonCheckBox);
        usQuartBox = (CheckBox) findViewById(R.id.usquartCheckBox);
        usPintBox = (CheckBox) findViewById(R.id.uspintCheckBox);
        usCupBox = (CheckBox) findViewById(R.id.uscupCheckBox);
        usOunceBox = (CheckBox) findViewById(R.id.usounceCheckBox);
        usTablespoonBox = (CheckBox) findViewById(R.id.ustbspCheckBox);
        usTeaspoonBox = (CheckBox) findViewById(R.id.ustspCheckBox);
        cubicMeterBox = (CheckBox) findViewById(R.id.cubicmeterCheckBox);
        literBox = (CheckBox) findViewById(R.id.literCheckBox);
        deciliterBox = (CheckBox) findViewById(R.id.deciliterCheckBox);
        milliliterBox = (CheckBox) findViewById(R.id.milliliterCheckBox);
        impGallonBox = (CheckBox) findViewById(R.id.impgallonCheckBox);
        impQuartBox = (CheckBox) findViewById(R.id.impquartCheckBox);
        impPintBox = (CheckBox) findViewById(R.id.imppintCheckBox);
        impOunceBox = (CheckBox) findViewById(R.id.impounceCheckBox);
        impTablespoonBox = (CheckBox) findViewById(R.id.imptbspCheckBox);
        impTeaspoonBox = (CheckBox) findViewById(R.id.imptspCheckBox);
        cubicFootBox = (CheckBox) findViewById(R.id.cubicfootCheckBox);
        cubicInchBox = (CheckBox) findViewById(R.id.cubicinchCheckBox);

        volumeBox.setChecked(!volumeAll);
        usGallonBox.setChecked(!volumeUsGallon);
        usQuartBox.setChecked(!volumeUsQuart);
        usPintBox.setChecked(!volumeUsPint);
        usCupBox.setChecked(!volumeUsCup);
        usOunceBox.setChecked(!volumeUsOunce);
        usTablespoonBox.setChecked(!volumeUsTablespoon);
        usTeaspoonBox.setChecked(!volumeUsTeaspoon);
        cubicMeterBox.setChecked(!volumeCubicMeter);
        literBox.setChecked(!volumeLiter);
        deciliterBox.setChecked(!volumeDeciliter);
        milliliterBox.setChecked(!volumeMilliliter);
        impGallonBox.setChecked(!volumeImpGallon);
        impQuartBox.setChecked(!volumeImpQuart);
        impPintBox.setChecked(!volumeImpPint);
        impOunceBox.setChecked(!volumeImpOunce);
        impTablespoonBox.setChecked(!volumeImpTablespoon);
        impTeaspoonBox.setChecked(!volumeImpTeaspoon);
        cubicFootBox.setChecked(!volumeCubicFoot);
        cubicInchBox.setChecked(!volumeCubicInch);

        volumeBox.setTypeface(MainActivity.robotoLight);
        usGallonBox.setTypeface(MainActivity.robotoLight);
        usQuartBox.setTypeface(MainActivity.robotoLight);
        usPintBox.setTypeface(MainActivity.robotoLight);
        usCupBox.setTypeface(MainActivity.robotoLight);
        usOunceBox.setTypeface(MainActivity.robotoLight);
        usTablespoonBox.setTypeface(MainActivity.robotoLight);
        usTeaspoonBox.setTypeface(MainActivity.robotoLight);
        cubicMeterBox.setTypeface(MainActivity.robotoLight);
        literBox.setTypeface(MainActivity.robotoLight);
        deciliterBox.setTypeface(MainActivity.robotoLight);
        milliliterBox.setTypeface(MainActivity.robotoLight);
        impGallonBox.setTypeface(MainActivity.robotoLight);
        impQuartBox.setTypeface(MainActivity.robotoLight);
        impPintBox.setTypeface(MainActivity.robotoLight);
        impOunceBox.setTypeface(MainActivity.robotoLight);
        impTablespoonBox.setTypeface(MainActivity.robotoLight);
        impTeaspoonBox.setTypeface(MainActivity.robotoLight);
        cubicFootBox.setTypeface(MainActivity.robotoLight);
        cubicInchBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpVolumeFlowBoxes() {
        // Same steps for the eleven volume flow units.
        volumeFlowBox = (CheckBox) findViewById(R.id.volumeflowCheckBox);
        volumeFlowBox.setOnCheckedChangeListener(createUnitGroupListener());
        usGpdBox = (CheckBox) findViewById(R.id.usgpdCheckBox);
        usGpmBox = (CheckBox) findViewById(R.id.usgpmCheckBox);
        cfmBox = (CheckBox) findViewById(R.id.cfmCheckBox);
        impGpdBox = (CheckBox) findViewById(R.id.impgpdCheckBox);
        impGpmBox = (CheckBox) findViewById(R.id.impgpmCheckBox);
        m3SecBox = (CheckBox) findViewById(R.id.m3secCheckBox);
        m3MinBox = (CheckBox) findViewById(R.id.m3minCheckBox);
        m3HBox = (CheckBox) findViewById(R.id.m3hCheckBox);
        literSecBox = (CheckBox) findViewById(R.id.litersecCheckBox);
        literMinBox = (CheckBox) findViewById(R.id.literminCheckBox);
        literHBox = (CheckBox) findViewById(R.id.literhCheckBox);

        volumeFlowBox.setChecked(!volumeFlowAll);
        usGpdBox.setChecked(!volumeFlowUsGpd);
        usGpmBox.setChecked(!volumeFlowUsGpm);
        cfmBox.setChecked(!volumeFlowCfm);
        impGpdBox.setChecked(!volumeFlowImpGpd);
        impGpmBox.setChecked(!volumeFlowImpGpm);
        m3SecBox.setChecked(!volumeFlowM3Sec);
        m3MinBox.setChecked(!volumeFlowM3Min);
        m3HBox.setChecked(!volumeFlowM3H);
        literSecBox.setChecked(!volumeFlowLiterSec);
        literMinBox.setChecked(!volumeFlowLiterMin);
        literHBox.setChecked(!volumeFlowLiterH);

        volumeFlowBox.setTypeface(MainActivity.robotoLight);
        usGpdBox.setTypeface(MainActivity.robotoLight);
        usGpmBox.setTypeface(MainActivity.robotoLight);
        cfmBox.setTypeface(MainActivity.robotoLight);
        impGpdBox.setTypeface(MainActivity.robotoLight);
        impGpmBox.setTypeface(MainActivity.robotoLight);
        m3SecBox.setTypeface(MainActivity.robotoLight);
        m3MinBox.setTypeface(MainActivity.robotoLight);
        m3HBox.setTypeface(MainActivity.robotoLight);
        literSecBox.setTypeface(MainActivity.robotoLight);
        literMinBox.setTypeface(MainActivity.robotoLight);
        literHBox.setTypeface(MainActivity.robotoLight);
    }

    private void setUpWeightBoxes() {
        // Same steps for the eleven weight units.
        weightBox = (CheckBox) findViewById(R.id.weightCheckBox);
        weightBox.setOnCheckedChangeListener(createUnitGroupListener());
        tonBox = (CheckBox) findViewById(R.id.tonCheckBox);
        kilogramBox = (CheckBox) findViewById(R.id.kilogramCheckBox);
        gramBox = (CheckBox) findViewById(R.id.gramCheckBox);
        milligramBox = (CheckBox) findViewById(R.id.milligramCheckBox);
        mcgBox = (CheckBox) findViewById(R.id.mcgCheckBox);
        longTonBox = (CheckBox) findViewById(R.id.longtonCheckBox);
        shortTonBox = (CheckBox) findViewById(R.id.shorttonCheckBox);
        stoneBox = (CheckBox) findViewById(R.id.stoneCheckBox);
        poundBox = (CheckBox) findViewById(R.id.poundCheckBox);
        ounceBox = (CheckBox) findViewById(R.id.ounceCheckBox);
        troyOunceBox = (CheckBox) findViewById(R.id.troyounceCheckBox);

        weightBox.setChecked(!weightAll);
        tonBox.setChecked(!weightTon);
        kilogramBox.setChecked(!weightKilogram);
        gramBox.setChecked(!weightGram);
        milligramBox.setChecked(!weightMilligram);
        mcgBox.setChecked(!weightMcg);
        longTonBox.setChecked(!weightLongTon);
        shortTonBox.setChecked(!weightShortTon);
        stoneBox.setChecked(!weightStone);
        poundBox.setChecked(!weightPound);
        ounceBox.setChecked(!weightOunce);
        troyOunceBox.setChecked(!weightTroyOunce);

        weightBox.setTypeface(MainActivity.robotoLight);
        tonBox.setTypeface(MainActivity.robotoLight);
        kilogramBox.setTypeface(MainActivity.robotoLight);
        gramBox.setTypeface(MainActivity.robotoLight);
        milligramBox.setTypeface(MainActivity.robotoLight);
        mcgBox.setTypeface(MainActivity.robotoLight);
        longTonBox.setTypeface(MainActivity.robotoLight);
        shortTonBox.setTypeface(MainActivity.robotoLight);
        stoneBox.setTypeface(MainActivity.robotoLight);
        poundBox.setTypeface(MainActivity.robotoLight);
        ounceBox.setTypeface(MainActivity.robotoLight);
        troyOunceBox.setTypeface(MainActivity.robotoLight);
    }

    private void readAccelerationBoxes() {
        // Runs when the panel closes and from onPause while accelerationShown is true. Each box is
        // inverted, because a checked box means the unit is shown.
        accelerationMs2 = !ms2Box.isChecked();
        accelerationFts2 = !fts2Box.isChecked();
        accelerationG0 = !g0Box.isChecked();
        accelerationGal = !galBox.isChecked();

        // Example: with ms2 and fts2 unchecked and g0 and gal checked, the flags are true, true,
        // false, false, so accelerationAll is false. It turns true only when all four boxes are
        // unchecked; the group box itself is not consulted.
        accelerationAll = (accelerationMs2 && accelerationFts2 && accelerationG0 && accelerationGal);
    }

    private void readAreaBoxes() {
        // Area flags come from the ten unit boxes only. areaBox is left unread.
        areaSquareKm = !squareKmBox.isChecked();
        areaHectare = !hectareBox.isChecked();
        areaSquareMeter = !squareMeterBox.isChecked();
        areaSquareCm = !squareCmBox.isChecked();
        areaSquareMm = !squareMmBox.isChecked();
        areaSquareMile = !squareMileBox.isChecked();
        areaAcre = !acreBox.isChecked();
        areaSquareYard = !squareYardBox.isChecked();
        areaSquareFoot = !squareFootBox.isChecked();
        areaSquareInch = !squareInchBox.isChecked();

        // True only when all ten area boxes are unchecked. A single checked box, such as acreBox,
        // makes areaAll false.
        areaAll = (areaSquareKm && areaHectare && areaSquareMeter && areaSquareCm && areaSquareMm && areaSquareMile && areaAcre && areaSquareYard && areaSquareFoot && areaSquareInch);
    }

    private void readDigitalStorageBoxes() {
        // Reads the eighteen storage boxes into their flags, inverted.
        digitalStorageBit = !bitBox.isChecked();
        digitalStorageBytes = !bytesBox.isChecked();
        digitalStorageKilobit = !kilobitBox.isChecked();
        digitalStorageKilobyte = !kilobyteBox.isChecked();
        digitalStorageMegabit = !megabitBox.isChecked();
        digitalStorageMegabyte = !megabyteBox.isChecked();
        digitalStorageGigabit = !gigabitBox.isChecked();
        digitalStorageGigabyte = !gigabyteBox.isChecked();
        digitalStorageTerabit = !terabitBox.isChecked();
        digitalStorageTerabyte = !terabyteBox.isChecked();
        digitalStorageKibibit = !kibibitBox.isChecked();
        digitalStorageKibibyte = !kibibyteBox.isChecked();
        digitalStorageMebibit = !mebibitBox.isChecked();
        digitalStorageMebibyte = !mebibyteBox.isChecked();
        digitalStorageGibibit = !gibibitBox.isChecked();
        digitalStorageGibibyte = !gibibyteBox.isChecked();
        digitalStorageTebibit = !tebibitBox.isChecked();
        digitalStorageTebibyte = !tebibyteBox.isChecked();

        // !(!a || !b || ...) equals a && b && ..., so the result is true only when every storage
        // box is unchecked. One checked box, say bytesBox, makes !digitalStorageBytes false...
        // wait, makes digitalStorageBytes false, so its negation is true and the whole value
        // becomes false.
        digitalStorageAll = !(!digitalStorageBit || !digitalStorageBytes || !digitalStorageKilobit || !digitalStorageKilobyte || !digitalStorageMegabit || !digitalStorageMegabyte || !digitalStorageGigabit || !digitalStorageGigabyte || !digitalStorageTerabit || !digitalStorageTerabyte
                || !digitalStorageKibibit || !digitalStorageKibibyte || !digitalStorageMebibit || !digitalStorageMebibyte || !digitalStorageGibibit || !digitalStorageGibibyte || !digitalStorageTebibit || !digitalStorageTebibyte);
    }

    private void readCurrencyBoxes() {
        // Reads every currency box into its flag, inverted. allBox is read into currencyAll like
        // any other unit.
        currencyUsd = !usdBox.isChecked();
        currencyEur = !eurBox.isChecked();
        currencyGbp = !gbpBox.isChecked();
        currencyAud = !audBox.isChecked();
        currencyBrl = !brlBox.isChecked();
        currencyBgn = !bgnBox.isChecked();
        currencyCad = !cadBox.isChecked();
        currencyCny = !cnyBox.isChecked();
        currencyHrk = !hrkBox.isChecked();
        currencyCzk = !czkBox.isChecked();
        currencyDkk = !dkkBox.isChecked();
        currencyHkd = !hkdBox.isChecked();
        currencyHuf = !hufBox.isChecked();
        currencyInr = !inrBox.isChecked();
        currencyIdr = !idrBox.isChecked();
        currencyIqd = !iqdBox.isChecked();
        currencyIls = !ilsBox.isChecked();
        currencyJpy = !jpyBox.isChecked();
        currencyLtl = !ltlBox.isChecked();
        currencyMyr = !myrBox.isChecked();
        currencyMxn = !mxnBox.isChecked();
        currencyNzd = !nzdBox.isChecked();
        currencyNok = !nokBox.isChecked();
        currencyPhp = !phpBox.isChecked();
        currencyPln = !plnBox.isChecked();
        currencyRon = !ronBox.isChecked();
        currencyRub = !rubBox.isChecked();
        currencySgd = !sgdBox.isChecked();
        currencyZar = !zarBox.isChecked();
        currencyKrw = !krwBox.isChecked();
        currencySek = !sekBox.isChecked();
        currencyChf = !chfBox.isChecked();
        currencyThb = !thbBox.isChecked();
        currencyTrl = !trlBox.isChecked();
        currencyVdn = !vdnBox.isChecked();
        currencyArs = !arsBox.isChecked();
        currencyMmk = !mmkBox.isChecked();
        currencySar = !sarBox.isChecked();
        currencyAed = !aedBox.isChecked();
        currencyKwd = !kwdBox.isChecked();
        currencyIsk = !iskBox.isChecked();
        currencyEgp = !egpBox.isChecked();
        currencyJod = !jodBox.isChecked();
        currencyPkr = !pkrBox.isChecked();
        currencyBdt = !bdtBox.isChecked();
        currencyClp = !clpBox.isChecked();
        currencyBam = !bamBox.isChecked();
        currencyUah = !uahBox.isChecked();
        currencyByr = !byrBox.isChecked();
        currencyAll = !allBox.isChecked();
        currencyCrc = !crcBox.isChecked();
        currencyHnl = !hnlBox.isChecked();
        currencyTwd = !twdBox.isChecked();
        currencyCop = !copBox.isChecked();
        currencyGhs = !ghsBox.isChecked();
        currencyNio = !nioBox.isChecked();
        currencyRsd = !rsdBox.isChecked();
        currencyBhd = !bhdBox.isChecked();
        currencyDop = !dopBox.isChecked();
        currencyGel = !gelBox.isChecked();
        currencyGtq = !gtqBox.isChecked();
        currencyIrr = !irrBox.isChecked();
        currencyLbp = !lbpBox.isChecked();
        currencyNpr = !nprBox.isChecked();
        currencyNgn = !ngnBox.isChecked();
        currencyPen = !penBox.isChecked();

        // Negated-OR form, equal to an AND of all the currency flags, currencyAll included.
        // currenciesAll is therefore true only when every currency box, allBox among them, is
        // unchecked.
        currenciesAll = !(!currencyUsd || !currencyEur || !currencyGbp || !currencyAud || !currencyBrl ||
                !currencyBgn || !currencyCad || !currencyCny || !currencyHrk || !currencyCzk ||
                !currencyDkk || !currencyHkd || !currencyHuf || !currencyInr || !currencyIdr ||
                !currencyIqd || !currencyIls || !currencyJpy || !currencyLtl || !currencyMyr ||
                !currencyMxn || !currencyNzd || !currencyNok || !currencyPhp || !currencyPln ||
                !currencyRon || !currencyRub || !currencySgd || !currencyZar || !currencyKrw ||
                !currencySek || !currencyChf || !currencyThb || !currencyTrl || !currencyVdn ||
                !currencyArs || !currencyMmk || !currencySar || !currencyAed || !currencyKwd ||
                !currencyIsk || !currencyEgp || !currencyJod || !currencyPkr || !currencyBdt ||
                !currencyClp || !currencyBam || !currencyUah || !currencyByr || !currencyAll
                || !currencyCrc || !currencyHnl || !currencyTwd || !currencyCop || !currencyGhs || !currencyNio
                || !currencyRsd || !currencyBhd || !currencyDop || !currencyGel || !currencyGtq || !currencyIrr || !currencyLbp
                || !currencyNpr || !currencyNgn || !currencyPen);
    }

    private void readEnergyBoxes() {
        // Reads the twelve energy boxes into their flags, inverted.
        energyMegajoule = !megajouleBox.isChecked();
        energyKilojoule = !kilojouleBox.isChecked();
        energyJoule = !jouleBox.isChecked();
        energyErgs = !ergsBox.isChecked();
        energyEv = !evBox.isChecked();
        energyKilocalorie = !kilocalorieBox.isChecked();
        energyCalorie = !calorieBox.isChecked();
        energyFtlbf = !ftlbfBox.isChecked();
        energyInlbf = !inlbfBox.isChecked();
        energyKwh = !kwhBox.isChecked();
        energyWh = !whBox.isChecked();
        energyBtu = !btuBox.isChecked();

        // Negated-OR form, equal to an AND of the twelve energy flags. It is false as soon as any
        // energy box is checked.
        energyAll = !(!energyMegajoule || !energyKilojoule || !energyJoule || !energyErgs || !energyEv || !energyKilocalorie || !energyCalorie || !energyFtlbf || !energyInlbf || !energyKwh || !energyWh || !energyBtu);
    }

    private void readForceBoxes() {
        // Reads the six force boxes into their flags, inverted.
        forceNewton = !newtonBox.isChecked();
        forceDyn = !dynBox.isChecked();
        forceKgf = !kgfBox.isChecked();
        forceGf = !gfBox.isChecked();
        forceLbf = !lbfBox.isChecked();
        forceOzf = !ozfBox.isChecked();

        // True only when all six force boxes are unchecked. The term order differs from the reads
        // above, which has no effect on an AND.
        forceAll = (forceDyn && forceKgf && forceNewton && forceLbf && forceGf && forceOzf);
    }

    private void readFuelConsumptionBoxes() {
        // Reads the four fuel consumption boxes into their flags, inverted.
        fuelUsMpg = !usMpgBox.isChecked();
        fuelImpMpg = !impMpgBox.isChecked();
        fuelKmLiter = !kmLiterBox.isChecked();
        fuelLiter100Km = !liter100KmBox.isChecked();

        // Example: only liter100KmBox checked gives true, true, true, false, so fuelConsumptionAll
        // is false.
        fuelConsumptionAll = (fuelUsMpg && fuelImpMpg && fuelKmLiter && fuelLiter100Km);
    }

    private void readLengthBoxes() {
        // Reads the nine length boxes into their flags, inverted.
        lengthKilometer = !kilometerBox.isChecked();
        lengthMeter = !meterBox.isChecked();
        lengthCentimeter = !centimeterBox.isChecked();
        lengthMillimeter = !millimeterBox.isChecked();
        lengthMile = !mileBox.isChecked();
        lengthYard = !yardBox.isChecked();
        lengthFoot = !footBox.isChecked();
        lengthInch = !inchBox.isChecked();
        lengthNauticalMile = !nauticalMileBox.isChecked();

        // True only when all nine length boxes, including the nautical mile box, are unchecked.
        lengthAll = (lengthKilometer && lengthMeter && lengthCentimeter && lengthMillimeter && lengthMile && lengthYard && lengthFoot && lengthInch && lengthNauticalMile);
    }

    private void readNumeralSystemsBoxes() {
        // Reads the four numeral system boxes into their flags, inverted.
        numeralDecimal = !decimalBox.isChecked();
        numeralBinary = !binaryBox.isChecked();
        numeralOctal = !octalBox.isChecked();
        numeralHexadecimal = !hexaBox.isChecked();

        // True only when decimal, binary, octal and hexadecimal are all unchecked.
        numeralSystemsAll = (numeralDecimal && numeralBinary && numeralOctal && numeralHexadecimal);
    }

    private void readPowerBoxes() {
        // Reads the six power boxes into their flags, inverted.
        powerMilliwatt = !milliwattBox.isChecked();
        powerWatt = !wattBox.isChecked();
        powerKilowatt = !kilowattBox.isChecked();
        powerMegawatt = !megawattBox.isChecked();
        powerMetricHp = !metricHpBox.isChecked();
        powerHorsepower = !horsepowerBox.isChecked();

        // True only when all six power boxes are unchecked.
        powerAll = (powerMilliwatt && powerWatt && powerKilowatt && powerMegawatt && powerMetricHp && powerHorsepower);
    }

    private void readPressureBoxes() {
        // Reads the eleven pressure boxes into their flags, inverted.
        pressureMegapascal = !megapascalBox.isChecked();
        pressureKilopascal = !kilopascalBox.isChecked();
        pressurePascal = !pascalBox.isChecked();
        pressureBar = !barBox.isChecked();
        pressurePsi = !psiBox.isChecked();
        pressurePsf = !psfBox.isChecked();
        pressureAtm = !atmBox.isChecked();
        pressureMmHg = !mmHgBox.isChecked();
        pressureInHg = !inHgBox.isChecked();
        pressureMmH2O = !mmH2OBox.isChecked();
        pressureTorr = !torrBox.isChecked();

        // True only when all eleven pressure boxes are unchecked.
        pressureAll = (pressureMegapascal && pressureKilopascal && pressurePascal && pressureBar && pressurePsi && pressurePsf && pressureAtm && pressureMmHg && pressureInHg && pressureMmH2O && pressureTorr);
    }

    private void readShoeBoxes() {
        // Reads the five shoe size boxes into their flags, inverted.
        shoeUsSize = !usSizeBox.isChecked();
        shoeUkSize = !ukSizeBox.isChecked();
        shoeEuroSize = !euroSizeBox.isChecked();
        shoeCmSize = !cmSizeBox.isChecked();
        shoeInSize = !inSizeBox.isChecked();

        // True only when all five shoe size boxes are unchecked.
        shoeAll = (shoeUsSize && shoeUkSize && shoeEuroSize && shoeCmSize && shoeInSize);
    }

    private void readSpeedBoxes() {
        // Reads the five speed boxes into their flags, inverted.
        speedMph = !mphBox.isChecked();
        speedFps = !fpsBox.isChecked();
        speedMps = !mpsBox.isChecked();
        speedKph = !kphBox.isChecked();
        speedKnot = !knotBox.isChecked();

        // True only when all five speed boxes are unchecked.
        speedAll = (speedMph && speedFps && speedMps && speedKph && speedKnot);
    }

    private void readTemperatureBoxes() {
        // Reads the three temperature boxes into their flags, inverted.
        temperatureCelsius = !celsiusBox.isChecked();
        temperatureFahrenheit = !fahrenheitBox.isChecked();
        temperatureKelvin = !kelvinBox.isChecked();

        // Example: only kelvinBox checked gives true, true, false, so temperatureAll is false.
        temperatureAll = (temperatureCelsius && temperatureFahrenheit && temperatureKelvin);
    }

    private void readTimeBoxes() {
        // Reads the twelve time boxes into their flags, inverted.
        timeNanosecond = !nanosecondBox.isChecked();
        timeMicrosecond = !microsecondBox.isChecked();
        timeMillisecond = !millisecondBox.isChecked();
        timeSecond = !secondBox.isChecked();
        timeMinute = !minuteBox.isChecked();
        timeHour = !hourBox.isChecked();
        timeDay = !dayBox.isChecked();
        timeWeek = !weekBox.isChecked();
        timeMonth = !monthBox.isChecked();
        timeYear = !yearBox.isChecked();
        timeDecade = !decadeBox.isChecked();
        timeCentury = !centuryBox.isChecked();

        // Negated-OR form, equal to an AND of the twelve time flags.
        timeAll = !(!timeNanosecond || !timeMicrosecond || !timeMillisecond || !timeSecond || !timeMinute || !timeHour || !timeDay || !timeWeek || !timeMonth || !timeYear || !timeDecade || !timeCentury);
    }

    private void readTorqueBoxes() {
        // Reads the five torque boxes into their flags, inverted.
        torqueNewtonMeter = !newtonMeterBox.isChecked();
        torqueMKg = !mKgBox.isChecked();
        torqueFtLbf = !ftLbfBox.isChecked();
        torqueFtPdl = !ftPdlBox.isChecked();
        torqueInLbf = !inLbfBox.isChecked();

        // True only when all five torque boxes are unchecked.
        torqueAll = (torqueNewtonMeter && torqueMKg && torqueFtLbf && torqueFtPdl && torqueInLbf);
    }

    private void readTransferSpeedBoxes() {
        // Reads the ten transfer speed boxes into their flags, inverted.
        transferBitPerSecond = !bitPerSecondBox.isChecked();
        transferBytePerSecond = !bytePerSecondBox.isChecked();
        transferKilobitPerSecond = !kilobitPerSecondBox.isChecked();
        transferKilobytePerSecond = !kilobytePerSecondBox.isChecked();
        transferMegabitPerSecond = !megabitPerSecondBox.isChecked();
        transferMegabytePerSecond = !megabytePerSecondBox.isChecked();
        transferGigabitPerSecond = !gigabitPerSecondBox.isChecked();
        transferGigabytePerSecond = !gigabytePerSecondBox.isChecked();
        transferTerabitPerSecond = !terabitPerSecondBox.isChecked();
        transferTerabytePerSecond = !terabytePerSecondBox.isChecked();

        // True only when all ten transfer speed boxes are unchecked.
        transferSpeedAll = (transferBitPerSecond
                && transferBytePerSecond
                && transferKilobitPerSecond
                && transferKilobytePerSecond
                && transferMegabitPerSecond
                && transferMegabytePerSecond
                && transferGigabitPerSecond
                && transferGigabytePerSecond
                && transferTerabitPerSecond
                && transferTerabytePerSecond);
    }

    private void readVolumeBoxes() {
        // Reads the nineteen volume boxes into their flags, inverted.
        volumeUsGallon = !usGallonBox.isChecked();
        volumeUsQuart = !usQuartBox.isChecked();
        volumeUsPint = !usPintBox.isChecked();
        volumeUsCup = !usCupBox.isChecked();
        volumeUsOunce = !usOunceBox.isChecked();
        volumeUsTablespoon = !usTablespoonBox.isChecked();
        volumeUsTeaspoon = !usTeaspoonBox.isChecked();
        volumeCubicMeter = !cubicMeterBox.isChecked();
        volumeLiter = !literBox.isChecked();
        volumeDeciliter = !deciliterBox.isChecked();
        volumeMilliliter = !milliliterBox.isChecked();
        volumeImpGallon = !impGallonBox.isChecked();
        volumeImpQuart = !impQuartBox.isChecked();
        volumeImpPint = !impPintBox.isChecked();
        volumeImpOunce = !impOunceBox.isChecked();
        volumeImpTablespoon = !impTablespoonBox.isChecked();
        volumeImpTeaspoon = !impTeaspoonBox.isChecked();
        volumeCubicFoot = !cubicFootBox.isChecked();
        volumeCubicInch = !cubicInchBox.isChecked();

        // Negated-OR form, equal to an AND of the nineteen volume flags. One checked box, say
        // literBox, makes the whole value false.
        volumeAll = !(!volumeUsGallon || !volumeUsQuart || !volumeUsPint || !volumeUsCup || !volumeUsOunce || !volumeUsTablespoon || !volumeUsTeaspoon || !volumeCubicMeter || !volumeLiter || !volumeDeciliter || !volumeMilliliter || !volumeImpGallon || !volumeImpQuart || !volumeImpPint || !volumeImpOunce || !volumeImpTablespoon || !volumeImpTeaspoon || !volumeCubicFoot || !volumeCubicInch);
    }

    private void readVolumeFlowBoxes() {
        // Reads the eleven volume flow boxes into their flags, inverted.
        volumeFlowUsGpd = !usGpdBox.isChecked();
        volumeFlowUsGpm = !usGpmBox.isChecked();
        volumeFlowCfm = !cfmBox.isChecked();
        volumeFlowImpGpd = !impGpdBox.isChecked();
        volumeFlowImpGpm = !impGpmBox.isChecked();
        volumeFlowM3Sec = !m3SecBox.isChecked();
        volumeFlowM3Min = !m3MinBox.isChecked();
        volumeFlowM3H = !m3HBox.isChecked();
        volumeFlowLiterSec = !literSecBox.isChecked();
        volumeFlowLiterMin = !literMinBox.isChecked();
        volumeFlowLiterH = !literHBox.isChecked();

        // True only when all eleven volume flow boxes are unchecked.
        volumeFlowAll = (volumeFlowUsGpd && volumeFlowUsGpm && volumeFlowCfm && volumeFlowImpGpd && volumeFlowImpGpm && volumeFlowM3Sec && volumeFlowM3Min && volumeFlowM3H && volumeFlowLiterSec && volumeFlowLiterMin && volumeFlowLiterH);
    }

    private void readWeightBoxes() {
        // Reads the eleven weight boxes into their flags, inverted.
        weightTon = !tonBox.isChecked();
        weightKilogram = !kilogramBox.isChecked();
        weightGram = !gramBox.isChecked();
        weightMilligram = !milligramBox.isChecked();
        weightMcg = !mcgBox.isChecked();
        weightLongTon = !longTonBox.isChecked();
        weightShortTon = !shortTonBox.isChecked();
        weightStone = !stoneBox.isChecked();
        weightPound = !poundBox.isChecked();
        weightOunce = !ounceBox.isChecked();
        weightTroyOunce = !troyOunceBox.isChecked();

        // True only when all eleven weight boxes are unchecked. This is the same result that
        // loadPreferences reaches in negated-OR form.
        weightAll = (weightTon && weightKilogram && weightGram && weightMilligram && weightMcg && weightLongTon && weightShortTon && weightStone && weightPound && weightOunce && weightTroyOunce);
    }

    private void loadPreferences() {
        // The same default store is used by savePreferences and cleared by the Reset menu item.
        SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Missing keys give themeDark false and the five behaviour settings true. The five
        // behaviour settings are therefore on in an empty store.
        themeDark = mainPreferences.getBoolean(themeDarkS, false);
        swipeEnabled = mainPreferences.getBoolean(swipeEnabledS, true);
        calcFabEnabled = mainPreferences.getBoolean(calcFabEnabledS, true);
        animationEnabled = mainPreferences.getBoolean(animationEnabledS, true);
        tintStatusEnabled = mainPreferences.getBoolean(tintStatusEnabledS, true);
        transparentNavEnabled = mainPreferences.getBoolean(transparentNavEnabledS, true);

        // Defaults to 0, the comma-dot button, when the key is absent.
        checkedSeparatorIndex = mainPreferences.getInt(checkedRadioButtonS, 0);

        // These category keys are read first, but every value read here is replaced further down
        // by the AND of the category's unit flags. Only the unit keys decide the result.
        accelerationAll = mainPreferences.getBoolean(accelerationAllS, false);
        areaAll = mainPreferences.getBoolean(areaAllS, false);
        currenciesAll = mainPreferences.getBoolean(currencyAllS, false);
        digitalStorageAll = mainPreferences.getBoolean(digitalStorageAllS, false);
        energyAll = mainPreferences.getBoolean(energyAllS, false);
        forceAll = mainPreferences.getBoolean(forceAllS, false);
        fuelConsumptionAll = mainPreferences.getBoolean(fuelConsumptionAllS, false);
        lengthAll = mainPreferences.getBoolean(lengthAllS, false);
        numeralSystemsAll = mainPreferences.getBoolean(numeralSystemsAllS, false);
        powerAll = mainPreferences.getBoolean(powerAllS, false);
        pressureAll = mainPreferences.getBoolean(pressureAllS, false);
        shoeAll = mainPreferences.getBoolean(shoeAllS, false);
        speedAll = mainPreferences.getBoolean(speedAllS, false);
        temperatureAll = mainPreferences.getBoolean(temperatureAllS, false);
        timeAll = mainPreferences.getBoolean(timeAllS, false);
        volumeAll = mainPreferences.getBoolean(volumeAllS, false);
        volumeFlowAll = mainPreferences.getBoolean(volumeFlowAllS, false);
        weightAll = mainPreferences.getBoolean(weightAllS, false);

        // Unit keys default to false, so a unit that was never saved counts as shown.
        accelerationMs2 = mainPreferences.getBoolean(ms2S, false);
        accelerationFts2 = mainPreferences.getBoolean(fts2S, false);
        accelerationG0 = mainPreferences.getBoolean(g0S, false);
        accelerationGal = mainPreferences.getBoolean(galS, false);
        // With a fresh store all four flags are false, so accelerationAll is false and the group
        // box comes up checked. It is true only if all four keys hold true.
        accelerationAll = accelerationMs2 && accelerationFts2 && accelerationG0 && accelerationGal;

        areaSquareKm = mainPreferences.getBoolean(squareKmS, false);
        areaHectare = mainPreferences.getBoolean(hectareS, false);
        areaSquareMeter = mainPreferences.getBoolean(squareMeterS, false);
        areaSquareCm = mainPreferences.getBoolean(squareCmS, false);
        areaSquareMm = mainPreferences.getBoolean(squareMmS, false);
        areaSquareMile = mainPreferences.getBoolean(squareMileS, false);
        areaAcre = mainPreferences.getBoolean(acreS, false);
        areaSquareYard = mainPreferences.getBoolean(squareYardS, false);
        areaSquareFoot = mainPreferences.getBoolean(squareFootS, false);
        areaSquareInch = mainPreferences.getBoolean(squareInchS, false);
        // Replaces the "AREA" value read above with the AND of the ten area flags.
        areaAll = areaSquareKm && areaHectare && areaSquareMeter && areaSquareCm && areaSquareMm && areaSquareMile && areaAcre && areaSquareYard && areaSquareFoot && areaSquareInch;

        digitalStorageBit = mainPreferences.getBoolean(bitS, false);
        digitalStorageBytes = mainPreferences.getBoolean(bytesS, false);
        digitalStorageKilobit = mainPreferences.getBoolean(kilobitS, false);
        digitalStorageKilobyte = mainPreferences.getBoolean(kilobyteS, false);
        digitalStorageMegabit = mainPreferences.getBoolean(megabitS, false);
        digitalStorageMegabyte = mainPreferences.getBoolean(megabyteS, false);
        digitalStorageGigabit = mainPreferences.getBoolean(gigabitS, false);
        digitalStorageGigabyte = mainPreferences.getBoolean(gigabyteS, false);
        digitalStorageTerabit = mainPreferences.getBoolean(terabitS, false);
        digitalStorageTerabyte = mainPreferences.getBoolean(terabyteS, false);
        digitalStorageKibibit = mainPreferences.getBoolean(kibibitS, false);
        digitalStorageKibibyte = mainPreferences.getBoolean(kibibyteS, false);
        digitalStorageMebibit = mainPreferences.getBoolean(mebibitS, false);
        digitalStorageMebibyte = mainPreferences.getBoolean(mebibyteS, false);
        digitalStorageGibibit = mainPreferences.getBoolean(gibibitS, false);
        digitalStorageGibibyte = mainPreferences.getBoolean(gibibyteS, false);
        digitalStorageTebibit = mainPreferences.getBoolean(tebibitS, false);
        digitalStorageTebibyte = mainPreferences.getBoolean(tebibyteS, false);
        // Replaces the "DIGITALSTORAGE" value read above with the AND of the eighteen storage
        // flags.
        digitalStorageAll = digitalStorageBit && digitalStorageBytes && digitalStorageKilobit && digitalStorageKilobyte && digitalStorageMegabit && digitalStorageMegabyte && digitalStorageGigabit && digitalStorageGigabyte && digitalStorageTerabit && digitalStorageTerabyte && digitalStorageKibibit && digitalStorageKibibyte && digitalStorageMebibit && digitalStorageMebibyte && digitalStorageGibibit && digitalStorageGibibyte && digitalStorageTebibit && digitalStorageTebibyte;

        // Loads each currency flag with default false. The unit keyed "ALL" goes to currencyAll,
        // not currenciesAll.
        currencyUsd = mainPreferences.getBoolean(usdS, false);
        currencyEur = mainPreferences.getBoolean(eurS, false);
        currencyGbp = mainPreferences.getBoolean(gbpS, false);
        currencyAud = mainPreferences.getBoolean(audS, false);
        currencyBrl = mainPreferences.getBoolean(brlS, false);
        currencyBgn = mainPreferences.getBoolean(bgnS, false);
        currencyCad = mainPreferences.getBoolean(cadS, false);
        currencyCny = mainPreferences.getBoolean(cnyS, false);
        currencyHrk = mainPreferences.getBoolean(hrkS, false);
        currencyCzk = mainPreferences.getBoolean(czkS, false);
        currencyDkk = mainPreferences.getBoolean(dkkS, false);
        currencyHkd = mainPreferences.getBoolean(hkdS, false);
        currencyHuf = mainPreferences.getBoolean(hufS, false);
        currencyInr = mainPreferences.getBoolean(inrS, false);
        currencyIdr = mainPreferences.getBoolean(idrS, false);
        currencyIqd = mainPreferences.getBoolean(iqdS, false);
        currencyIls = mainPreferences.getBoolean(ilsS, false);
        currencyJpy = mainPreferences.getBoolean(jpyS, false);
        currencyLtl = mainPreferences.getBoolean(ltlS, false);
        currencyMyr = mainPreferences.getBoolean(myrS, false);
        currencyMxn = mainPreferences.getBoolean(mxnS, false);
        currencyNzd = mainPreferences.getBoolean(nzdS, false);
        currencyNok = mainPreferences.getBoolean(nokS, false);
        currencyPhp = mainPreferences.getBoolean(phpS, false);
        currencyPln = mainPreferences.getBoolean(plnS, false);
        currencyRon = mainPreferences.getBoolean(ronS, false);
        currencyRub = mainPreferences.getBoolean(rubS, false);
        currencySgd = mainPreferences.getBoolean(sgdS, false);
        currencyZar = mainPreferences.getBoolean(zarS, false);
        currencyKrw = mainPreferences.getBoolean(krwS, false);
        currencySek = mainPreferences.getBoolean(sekS, false);
        currencyChf = mainPreferences.getBoolean(chfS, false);
        currencyThb = mainPreferences.getBoolean(thbS, false);
        currencyTrl = mainPreferences.getBoolean(trlS, false);
        currencyVdn = mainPreferences.getBoolean(vdnS, false);
        currencyArs = mainPreferences.getBoolean(arsS, false);
        currencyMmk = mainPreferences.getBoolean(mmkS, false);
        currencySar = mainPreferences.getBoolean(sarS, false);
        currencyAed = mainPreferences.getBoolean(aedS, false);
        currencyKwd = mainPreferences.getBoolean(kwdS, false);
        currencyIsk = mainPreferences.getBoolean(iskS, false);
        currencyEgp = mainPreferences.getBoolean(egpS, false);
        currencyJod = mainPreferences.getBoolean(jodS, false);
        currencyPkr = mainPreferences.getBoolean(pkrS, false);
        currencyBdt = mainPreferences.getBoolean(bdtS, false);
        currencyClp = mainPreferences.getBoolean(clpS, false);
        currencyBam = mainPreferences.getBoolean(bamS, false);
        currencyUah = mainPreferences.getBoolean(uahS, false);
        currencyByr = mainPreferences.getBoolean(byrS, false);
        currencyAll = mainPreferences.getBoolean(allS, false);
        currencyCrc = mainPreferences.getBoolean(crcS, false);
        currencyHnl = mainPreferences.getBoolean(hnlS, false);
        currencyTwd = mainPreferences.getBoolean(twdS, false);
        currencyCop = mainPreferences.getBoolean(copS, false);
        currencyGhs = mainPreferences.getBoolean(ghsS, false);
        currencyNio = mainPreferences.getBoolean(nioS, false);
        currencyRsd = mainPreferences.getBoolean(rsdS, false);
        currencyBhd = mainPreferences.getBoolean(bhdS, false);
        currencyDop = mainPreferences.getBoolean(dopS, false);
        currencyGel = mainPreferences.getBoolean(gelS, false);
        currencyGtq = mainPreferences.getBoolean(gtqS, false);
        currencyIrr = mainPreferences.getBoolean(irrS, false);
        currencyLbp = mainPreferences.getBoolean(lbpS, false);
        currencyNpr = mainPreferences.getBoolean(nprS, false);
        currencyNgn = mainPreferences.getBoolean(ngnS, false);
        currencyPen = mainPreferences.getBoolean(penS, false);
        // Replaces the "CURRENCY" value read above with the AND of every currency flag,
        // currencyAll included.
        currenciesAll = currencyUsd && currencyEur && currencyGbp && currencyAud && currencyBrl &&
                currencyBgn && currencyCad && currencyCny && currencyHrk && currencyCzk &&
                currencyDkk && currencyHkd && currencyHuf && currencyInr && currencyIdr &&
                currencyIqd && currencyIls && currencyJpy && currencyLtl && currencyMyr &&
                currencyMxn && currencyNzd && currencyNok && currencyPhp && currencyPln &&
                currencyRon && currencyRub && currencySgd && currencyZar && currencyKrw &&
                currencySek && currencyChf && currencyThb && currencyTrl && currencyVdn &&
                currencyArs && currencyMmk && currencySar && currencyAed && currencyKwd &&
                currencyIsk && currencyEgp && currencyJod && currencyPkr && currencyBdt &&
                currencyClp && currencyBam && currencyUah && currencyByr && currencyAll
                && currencyCrc && currencyHnl && currencyTwd && currencyCop && currencyGhs && currencyNio
                && currencyRsd && currencyBhd && currencyDop && currencyGel && currencyGtq && currencyIrr && currencyLbp
                && currencyNpr && currencyNgn && currencyPen;

        energyMegajoule = mainPreferences.getBoolean(megajouleS, false);
        energyKilojoule = mainPreferences.getBoolean(kilojouleS, false);
        energyJoule = mainPreferences.getBoolean(jouleS, false);
        energyErgs = mainPreferences.getBoolean(ergsS, false);
        energyEv = mainPreferences.getBoolean(evS, false);
        energyKilocalorie = mainPreferences.getBoolean(kilocalorieS, false);
        energyCalorie = mainPreferences.getBoolean(calorieS, false);
        energyFtlbf = mainPreferences.getBoolean(ftlbfS, false);
        energyInlbf = mainPreferences.getBoolean(inlbfS, false);
        energyKwh = mainPreferences.getBoolean(kwhS, false);
        energyWh = mainPreferences.getBoolean(whS, false);
        energyBtu = mainPreferences.getBoolean(btuS, false);
        // Replaces the "ENERGY" value read above with the AND of the twelve energy flags.
        energyAll = energyMegajoule && energyKilojoule && energyJoule && energyErgs && energyEv && energyKilocalorie && energyCalorie && energyFtlbf && energyInlbf && energyKwh && energyWh && energyBtu;

        forceNewton = mainPreferences.getBoolean(newtonS, false);
        forceDyn = mainPreferences.getBoolean(dynS, false);
        forceKgf = mainPreferences.getBoolean(kgfS, false);
        forceGf = mainPreferences.getBoolean(gfS, false);
        forceLbf = mainPreferences.getBoolean(lbfS, false);
        forceOzf = mainPreferences.getBoolean(ozfS, false);
        // Replaces the "FORCE" value read above with the AND of the six force flags.
        forceAll = forceDyn && forceKgf && forceNewton && forceLbf && forceGf && forceOzf;

        fuelUsMpg = mainPreferences.getBoolean(usMpgS, false);
        fuelImpMpg = mainPreferences.getBoolean(impMpgS, false);
        fuelKmLiter = mainPreferences.getBoolean(kmLiterS, false);
        fuelLiter100Km = mainPreferences.getBoolean(liter100kmS, false);
        // Replaces the "FUELCONSUMPTION" value read above with the AND of the four fuel flags.
        fuelConsumptionAll = fuelUsMpg && fuelImpMpg && fuelKmLiter && fuelLiter100Km;

        lengthKilometer = mainPreferences.getBoolean(kilometerS, false);
        lengthMeter = mainPreferences.getBoolean(meterS, false);
        lengthCentimeter = mainPreferences.getBoolean(centimeterS, false);
        lengthMillimeter = mainPreferences.getBoolean(millimeterS, false);
        lengthMile = mainPreferences.getBoolean(mileS, false);
        lengthYard = mainPreferences.getBoolean(yardS, false);
        lengthFoot = mainPreferences.getBoolean(footS, false);
        lengthInch = mainPreferences.getBoolean(inchS, false);
        lengthNauticalMile = mainPreferences.getBoolean(nmileS, false);
        // Replaces the "LENGTH" value read above with the AND of the nine length flags.
        lengthAll = lengthKilometer && lengthMeter && lengthCentimeter && lengthMillimeter && lengthMile && lengthYard && lengthFoot && lengthInch && lengthNauticalMile;

        numeralDecimal = mainPreferences.getBoolean(decS, false);
        numeralBinary = mainPreferences.getBoolean(binS, false);
        numeralOctal = mainPreferences.getBoolean(octS, false);
        numeralHexadecimal = mainPreferences.getBoolean(hexS, false);
        // Replaces the "NUMERALSYSTEMS" value read above with the AND of the four numeral flags.
        numeralSystemsAll = numeralDecimal && numeralBinary && numeralOctal && numeralHexadecimal;

        powerMilliwatt = mainPreferences.getBoolean(milliwattS, false);
        powerWatt = mainPreferences.getBoolean(wattS, false);
        powerKilowatt = mainPreferences.getBoolean(kilowattS, false);
        powerMegawatt = mainPreferences.getBoolean(megawattS, false);
        powerMetricHp = mainPreferences.getBoolean(metrichpS, false);
        powerHorsepower = mainPreferences.getBoolean(horsepowerS, false);
        // Replaces the "POWER" value read above with the AND of the six power flags.
        powerAll = powerMilliwatt && powerWatt && powerKilowatt && powerMegawatt && powerMetricHp && powerHorsepower;

        pressureMegapascal = mainPreferences.getBoolean(megapascalS, false);
        pressureKilopascal = mainPreferences.getBoolean(kilopascalS, false);
        pressurePascal = mainPreferences.getBoolean(pascalS, false);
        pressureBar = mainPreferences.getBoolean(barS, false);
        pressurePsi = mainPreferences.getBoolean(psiS, false);
        pressurePsf = mainPreferences.getBoolean(psfS, false);
        pressureAtm = mainPreferences.getBoolean(atmS, false);
        pressureMmHg = mainPreferences.getBoolean(mmHgS, false);
        pressureInHg = mainPreferences.getBoolean(inHgS, false);
        pressureMmH2O = mainPreferences.getBoolean(mmH2OS, false);
        pressureTorr = mainPreferences.getBoolean(torrS, false);
        // Replaces the "PRESSURE" value read above with the AND of the eleven pressure flags.
        pressureAll = pressureMegapascal && pressureKilopascal && pressurePascal && pressureBar && pressurePsi && pressurePsf && pressureAtm && pressureMmHg && pressureInHg && pressureMmH2O && pressureTorr;

        shoeUsSize = mainPreferences.getBoolean(ussizeS, false);
        shoeUkSize = mainPreferences.getBoolean(uksizeS, false);
        shoeEuroSize = mainPreferences.getBoolean(eurosizeS, false);
        shoeCmSize = mainPreferences.getBoolean(cmsizeS, false);
        shoeInSize = mainPreferences.getBoolean(insizeS, false);
        // Replaces the "SHOE" value read above with the AND of the five shoe flags.
        shoeAll = shoeUsSize && shoeUkSize && shoeEuroSize && shoeCmSize && shoeInSize;

        speedMph = mainPreferences.getBoolean(mphS, false);
        speedFps = mainPreferences.getBoolean(fpsS, false);
        speedMps = mainPreferences.getBoolean(mpsS, false);
        speedKph = mainPreferences.getBoolean(kphS, false);
        speedKnot = mainPreferences.getBoolean(knotS, false);
        // Replaces the "SPEED" value read above with the AND of the five speed flags.
        speedAll = speedMph && speedFps && speedMps && speedKph && speedKnot;

        temperatureCelsius = mainPreferences.getBoolean(celsiusS, false);
        temperatureFahrenheit = mainPreferences.getBoolean(fahrenheitS, false);
        temperatureKelvin = mainPreferences.getBoolean(kelvinS, false);
        // Replaces the "TEMPERATURE" value read above with the AND of the three temperature flags.
        temperatureAll = temperatureCelsius && temperatureFahrenheit && temperatureKelvin;

        timeNanosecond = mainPreferences.getBoolean(nanosecondS, false);
        timeMicrosecond = mainPreferences.getBoolean(microsecondS, false);
        timeMillisecond = mainPreferences.getBoolean(millisecondS, false);
        timeSecond = mainPreferences.getBoolean(secondS, false);
        timeMinute = mainPreferences.getBoolean(minuteS, false);
        timeHour = mainPreferences.getBoolean(hourS, false);
        timeDay = mainPreferences.getBoolean(dayS, false);
        timeWeek = mainPreferences.getBoolean(weekS, false);
        timeMonth = mainPreferences.getBoolean(monthS, false);
        timeYear = mainPreferences.getBoolean(yearS, false);
        timeDecade = mainPreferences.getBoolean(decadeS, false);
        timeCentury = mainPreferences.getBoolean(centuryS, false);
        // Replaces the "TIME" value read above with the AND of the twelve time flags.
        timeAll = timeNanosecond && timeMicrosecond && timeMillisecond && timeSecond && timeMinute && timeHour && timeDay && timeWeek && timeMonth && timeYear && timeDecade && timeCentury;

        torqueNewtonMeter = mainPreferences.getBoolean(newton_meterS, false);
        torqueMKg = mainPreferences.getBoolean(m_kgS, false);
        torqueFtLbf = mainPreferences.getBoolean(ft_lbfS, false);
        torqueFtPdl = mainPreferences.getBoolean(ft_pdlS, false);
        torqueInLbf = mainPreferences.getBoolean(in_lbfS, false);
        // torqueAll gets its only value on load here. No read of the "TORQUE" key comes before it.
        torqueAll = torqueNewtonMeter && torqueMKg && torqueFtLbf && torqueFtPdl && torqueInLbf;

        transferBitPerSecond = mainPreferences.getBoolean(bitpsS, false);
        transferBytePerSecond = mainPreferences.getBoolean(bytepsS, false);
        transferKilobitPerSecond = mainPreferences.getBoolean(kilobitpsS, false);
        transferKilobytePerSecond = mainPreferences.getBoolean(kilobytepsS, false);
        transferMegabitPerSecond = mainPreferences.getBoolean(megabitpsS, false);
        transferMegabytePerSecond = mainPreferences.getBoolean(megabytepsS, false);
        transferGigabitPerSecond = mainPreferences.getBoolean(gigabitpsS, false);
        transferGigabytePerSecond = mainPreferences.getBoolean(gigabytepsS, false);
        transferTerabitPerSecond = mainPreferences.getBoolean(terabitpsS, false);
        transferTerabytePerSecond = mainPreferences.getBoolean(terabytepsS, false);

        // transferSpeedAll gets its only value on load here. No read of the "TRANSFER_SPEED" key
        // comes before it.
        transferSpeedAll = transferBitPerSecond
                && transferBytePerSecond
                && transferKilobitPerSecond
                && transferKilobytePerSecond
                && transferMegabitPerSecond
                && transferMegabytePerSecond
                && transferGigabitPerSecond
                && transferGigabytePerSecond
                && transferTerabitPerSecond
                && transferTerabytePerSecond;

        volumeUsGallon = mainPreferences.getBoolean(usGallonS, false);
        volumeUsQuart = mainPreferences.getBoolean(usQuartS, false);
        volumeUsPint = mainPreferences.getBoolean(usPintS, false);
        volumeUsCup = mainPreferences.getBoolean(usCupS, false);
        volumeUsOunce = mainPreferences.getBoolean(usOunceS, false);
        volumeUsTablespoon = mainPreferences.getBoolean(usTablespoonS, false);
        volumeUsTeaspoon = mainPreferences.getBoolean(usTeaspoonS, false);
        volumeCubicMeter = mainPreferences.getBoolean(cubicMeterS, false);
        volumeLiter = mainPreferences.getBoolean(literS, false);
        volumeDeciliter = mainPreferences.getBoolean(deciliterS, false);
        volumeMilliliter = mainPreferences.getBoolean(milliliterS, false);
        volumeImpGallon = mainPreferences.getBoolean(impGallonS, false);
        volumeImpQuart = mainPreferences.getBoolean(impQuartS, false);
        volumeImpPint = mainPreferences.getBoolean(impPintS, false);
        volumeImpOunce = mainPreferences.getBoolean(impOunceS, false);
        volumeImpTablespoon = mainPreferences.getBoolean(impTablespoonS, false);
        volumeImpTeaspoon = mainPreferences.getBoolean(impTeaspoonS, false);
        volumeCubicFoot = mainPreferences.getBoolean(cubicFootS, false);
        volumeCubicInch = mainPreferences.getBoolean(cubicInchS, false);

        // Replaces the "VOLUME" value read above with the AND of the nineteen volume flags.
        volumeAll = volumeUsGallon && volumeUsQuart && volumeUsPint && volumeUsCup && volumeUsOunce && volumeUsTablespoon && volumeUsTeaspoon && volumeCubicMeter && volumeLiter && volumeDeciliter && volumeMilliliter && volumeImpGallon && volumeImpQuart && volumeImpPint && volumeImpOunce && volumeImpTablespoon && volumeImpTeaspoon && volumeCubicFoot && volumeCubicInch;

        volumeFlowUsGpd = mainPreferences.getBoolean(usGpdS, false);
        volumeFlowUsGpm = mainPreferences.getBoolean(usGpmS, false);
        volumeFlowCfm = mainPreferences.getBoolean(cfmS, false);
        volumeFlowImpGpd = mainPreferences.getBoolean(impGpdS, false);
        volumeFlowImpGpm = mainPreferences.getBoolean(impGpmS, false);
        volumeFlowM3Sec = mainPreferences.getBoolean(m3SecS, false);
        volumeFlowM3Min = mainPreferences.getBoolean(m3MinS, false);
        volumeFlowM3H = mainPreferences.getBoolean(m3HS, false);
        volumeFlowLiterSec = mainPreferences.getBoolean(literSecS, false);
        volumeFlowLiterMin = mainPreferences.getBoolean(literMinS, false);
        volumeFlowLiterH = mainPreferences.getBoolean(literHS, false);
        // Replaces the "VOLUMEFLOW" value read above with the AND of the eleven volume flow flags.
        volumeFlowAll = volumeFlowUsGpd && volumeFlowUsGpm && volumeFlowCfm && volumeFlowImpGpd && volumeFlowImpGpm && volumeFlowM3Sec && volumeFlowM3Min && volumeFlowM3H && volumeFlowLiterSec && volumeFlowLiterMin && volumeFlowLiterH;

        weightTon = mainPreferences.getBoolean(tonS, false);
        weightKilogram = mainPreferences.getBoolean(kilogramS, false);
        weightGram = mainPreferences.getBoolean(gramS, false);
        weightMilligram = mainPreferences.getBoolean(milligramS, false);
        weightMcg = mainPreferences.getBoolean(mcgS, false);
        weightLongTon = mainPreferences.getBoolean(longTonS, false);
        weightShortTon = mainPreferences.getBoolean(shortTonS, false);
        weightStone = mainPreferences.getBoolean(stoneS, false);
        weightPound = mainPreferences.getBoolean(poundS, false);
        weightOunce = mainPreferences.getBoolean(ounceS, false);
        weightTroyOunce = mainPreferences.getBoolean(troyOunceS, false);
        // Same as an AND of the eleven weight flags, written through De Morgan: !(!a || !b) equals
        // a && b.
        weightAll = !(!weightTon || !weightKilogram || !weightGram || !weightMilligram || !weightMcg || !weightLongTon || !weightShortTon || !weightStone || !weightPound || !weightOunce || !weightTroyOunce);
    }

    private void savePreferences() {
        // Skipped entirely after a reset. Otherwise the fields of this instance, loaded before the
        // store was cleared or left over from it, would be written back when finish() leads to
        // onPause.
        if (preferencesReset == false) {
            SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // All puts go into one editor and reach the store together through the commit at the
            // end.
            SharedPreferences.Editor e = mainPreferences.edit();

            // A category whose panel never opened is skipped, so its stored keys stay exactly as
            // they were. Its fields hold only what loadPreferences read.
            if (accelerationShown) {
                e.putBoolean(accelerationAllS, accelerationAll);
                e.putBoolean(ms2S, accelerationMs2);
                e.putBoolean(fts2S, accelerationFts2);
                e.putBoolean(g0S, accelerationG0);
                e.putBoolean(galS, accelerationGal);
            }

            // Area keys. onPause has just refreshed these flags through readAreaBoxes.
            if (areaShown) {
                e.putBoolean(areaAllS, areaAll);
                e.putBoolean(squareKmS, areaSquareKm);
                e.putBoolean(hectareS, areaHectare);
                e.putBoolean(squareMeterS, areaSquareMeter);
                e.putBoolean(squareCmS, areaSquareCm);
                e.putBoolean(squareMmS, areaSquareMm);
                e.putBoolean(squareMileS, areaSquareMile);
                e.putBoolean(acreS, areaAcre);
                e.putBoolean(squareYardS, areaSquareYard);
                e.putBoolean(squareFootS, areaSquareFoot);
                e.putBoolean(squareInchS, areaSquareInch);
            }

            // Storage keys. The category value written is the derived digitalStorageAll, not the
            // state of the group box.
            if (digitalStorageShown) {
                e.putBoolean(digitalStorageAllS, digitalStorageAll);
                e.putBoolean(bitS, digitalStorageBit);
                e.putBoolean(bytesS, digitalStorageBytes);
                e.putBoolean(kilobitS, digitalStorageKilobit);
                e.putBoolean(kilobyteS, digitalStorageKilobyte);
                e.putBoolean(megabitS, digitalStorageMegabit);
                e.putBoolean(megabyteS, digitalStorageMegabyte);
                e.putBoolean(gigabitS, digitalStorageGigabit);
                e.putBoolean(gigabyteS, digitalStorageGigabyte);
                e.putBoolean(terabitS, digitalStorageTerabit);
                e.putBoolean(terabyteS, digitalStorageTerabyte);
                e.putBoolean(kibibitS, digitalStorageKibibit);
                e.putBoolean(kibibyteS, digitalStorageKibibyte);
                e.putBoolean(mebibitS, digitalStorageMebibit);
                e.putBoolean(mebibyteS, digitalStorageMebibyte);
                e.putBoolean(gibibitS, digitalStorageGibibit);
                e.putBoolean(gibibyteS, digitalStorageGibibyte);
                e.putBoolean(tebibitS, digitalStorageTebibit);
                e.putBoolean(tebibyteS, digitalStorageTebibyte);
            }

            // Currency keys. currenciesAll goes to "CURRENCY", while currencyAll goes to the unit
            // key "ALL".
            if (currencyShown) {
                e.putBoolean(currencyAllS, currenciesAll);
                e.putBoolean(usdS, currencyUsd);
                e.putBoolean(eurS, currencyEur);
                e.putBoolean(gbpS, currencyGbp);
                e.putBoolean(audS, currencyAud);
                e.putBoolean(brlS, currencyBrl);
                e.putBoolean(bgnS, currencyBgn);
                e.putBoolean(cadS, currencyCad);
                e.putBoolean(cnyS, currencyCny);
                e.putBoolean(hrkS, currencyHrk);
                e.putBoolean(czkS, currencyCzk);
                e.putBoolean(dkkS, currencyDkk);
                e.putBoolean(hkdS, currencyHkd);
                e.putBoolean(hufS, currencyHuf);
                e.putBoolean(inrS, currencyInr);
                e.putBoolean(idrS, currencyIdr);
                e.putBoolean(iqdS, currencyIqd);
                e.putBoolean(ilsS, currencyIls);
                e.putBoolean(jpyS, currencyJpy);
                e.putBoolean(ltlS, currencyLtl);
                e.putBoolean(myrS, currencyMyr);
                e.putBoolean(mxnS, currencyMxn);
                e.putBoolean(nzdS, currencyNzd);
                e.putBoolean(nokS, currencyNok);
                e.putBoolean(phpS, currencyPhp);
                e.putBoolean(plnS, currencyPln);
                e.putBoolean(ronS, currencyRon);
                e.putBoolean(rubS, currencyRub);
                e.putBoolean(sgdS, currencySgd);
                e.putBoolean(zarS, currencyZar);
                e.putBoolean(krwS, currencyKrw);
                e.putBoolean(sekS, currencySek);
                e.putBoolean(chfS, currencyChf);
                e.putBoolean(thbS, currencyThb);
                e.putBoolean(trlS, currencyTrl);
                e.putBoolean(vdnS, currencyVdn);
                e.putBoolean(arsS, currencyArs);
                e.putBoolean(mmkS, currencyMmk);
                e.putBoolean(sarS, currencySar);
                e.putBoolean(aedS, currencyAed);
                e.putBoolean(kwdS, currencyKwd);
                e.putBoolean(iskS, currencyIsk);
                e.putBoolean(egpS, currencyEgp);
                e.putBoolean(jodS, currencyJod);
                e.putBoolean(pkrS, currencyPkr);
                e.putBoolean(bdtS, currencyBdt);
                e.putBoolean(clpS, currencyClp);
                e.putBoolean(bamS, currencyBam);
                e.putBoolean(uahS, currencyUah);
                e.putBoolean(byrS, currencyByr);
                e.putBoolean(allS, currencyAll);
                e.putBoolean(crcS, currencyCrc);
                e.putBoolean(hnlS, currencyHnl);
                e.putBoolean(twdS, currencyTwd);
                e.putBoolean(copS, currencyCop);
                e.putBoolean(ghsS, currencyGhs);
                e.putBoolean(nioS, currencyNio);
                e.putBoolean(rsdS, currencyRsd);
                e.putBoolean(bhdS, currencyBhd);
                e.putBoolean(dopS, currencyDop);
                e.putBoolean(gelS, currencyGel);
                e.putBoolean(gtqS, currencyGtq);
                e.putBoolean(irrS, currencyIrr);
                e.putBoolean(lbpS, currencyLbp);
                e.putBoolean(nprS, currencyNpr);
                e.putBoolean(ngnS, currencyNgn);
                e.putBoolean(penS, currencyPen);

            }

            // Energy keys, written only after the energy panel has been opened at least once.
            if (energyShown) {
                e.putBoolean(energyAllS, energyAll);
                e.putBoolean(megajouleS, energyMegajoule);
                e.putBoolean(kilojouleS, energyKilojoule);
                e.putBoolean(jouleS, energyJoule);
                e.putBoolean(ergsS, energyErgs);
                e.putBoolean(evS, energyEv);
                e.putBoolean(kilocalorieS, energyKilocalorie);
                e.putBoolean(calorieS, energyCalorie);
                e.putBoolean(ftlbfS, energyFtlbf);
                e.putBoolean(inlbfS, energyInlbf);
                e.putBoolean(kwhS, energyKwh);
                e.putBoolean(whS, energyWh);
                e.putBoolean(btuS, energyBtu);
            }

            // Force keys, written in the same names as loadPreferences reads them.
            if (forceShown) {
                e.putBoolean(forceAllS, forceAll);
                e.putBoolean(newtonS, forceNewton);
                e.putBoolean(dynS, forceDyn);
                e.putBoolean(kgfS, forceKgf);
                e.putBoolean(gfS, forceGf);
                e.putBoolean(lbfS, forceLbf);
                e.putBoolean(ozfS, forceOzf);
            }

            // Fuel consumption keys.
            if (fuelConsumptionShown) {
                e.putBoolean(fuelConsumptionAllS, fuelConsumptionAll);
                e.putBoolean(usMpgS, fuelUsMpg);
                e.putBoolean(impMpgS, fuelImpMpg);
                e.putBoolean(kmLiterS, fuelKmLiter);
                e.putBoolean(liter100kmS, fuelLiter100Km);
            }

            // Length keys, including "NMILE" for the nautical mile.
            if (lengthShown) {
                e.putBoolean(lengthAllS, lengthAll);
                e.putBoolean(kilometerS, lengthKilometer);
                e.putBoolean(meterS, lengthMeter);
                e.putBoolean(centimeterS, lengthCentimeter);
                e.putBoolean(millimeterS, lengthMillimeter);
                e.putBoolean(mileS, lengthMile);
                e.putBoolean(yardS, lengthYard);
                e.putBoolean(footS, lengthFoot);
                e.putBoolean(inchS, lengthInch);
                e.putBoolean(nmileS, lengthNauticalMile);
            }

            // Numeral system keys.
            if (numeralSystemsShown) {
                e.putBoolean(numeralSystemsAllS, numeralSystemsAll);
                e.putBoolean(decS, numeralDecimal);
                e.putBoolean(binS, numeralBinary);
                e.putBoolean(octS, numeralOctal);
                e.putBoolean(hexS, numeralHexadecimal);
            }

            // Power keys.
            if (powerShown) {
                e.putBoolean(powerAllS, powerAll);
                e.putBoolean(milliwattS, powerMilliwatt);
                e.putBoolean(wattS, powerWatt);
                e.putBoolean(kilowattS, powerKilowatt);
                e.putBoolean(megawattS, powerMegawatt);
                e.putBoolean(metrichpS, powerMetricHp);
                e.putBoolean(horsepowerS, powerHorsepower);
            }

            // Pressure keys.
            if (pressureShown) {
                e.putBoolean(pressureAllS, pressureAll);
                e.putBoolean(megapascalS, pressureMegapascal);
                e.putBoolean(kilopascalS, pressureKilopascal);
                e.putBoolean(pascalS, pressurePascal);
                e.putBoolean(barS, pressureBar);
                e.putBoolean(psiS, pressurePsi);
                e.putBoolean(psfS, pressurePsf);
                e.putBoolean(atmS, pressureAtm);
                e.putBoolean(mmHgS, pressureMmHg);
                e.putBoolean(inHgS, pressureInHg);
                e.putBoolean(mmH2OS, pressureMmH2O);
                e.putBoolean(torrS, pressureTorr);
            }

            // Shoe size keys.
            if (shoeShown) {
                e.putBoolean(shoeAllS, shoeAll);
                e.putBoolean(ussizeS, shoeUsSize);
                e.putBoolean(uksizeS, shoeUkSize);
                e.putBoolean(eurosizeS, shoeEuroSize);
                e.putBoolean(cmsizeS, shoeCmSize);
                e.putBoolean(insizeS, shoeInSize);
            }

            // Speed keys.
            if (speedShown) {
                e.putBoolean(speedAllS, speedAll);
                e.putBoolean(mphS, speedMph);
                e.putBoolean(fpsS, speedFps);
                e.putBoolean(mpsS, speedMps);
                e.putBoolean(kphS, speedKph);
                e.putBoolean(knotS, speedKnot);
            }

            // Temperature keys.
            if (temperatureShown) {
                e.putBoolean(temperatureAllS, temperatureAll);
                e.putBoolean(celsiusS, temperatureCelsius);
                e.putBoolean(fahrenheitS, temperatureFahrenheit);
                e.putBoolean(kelvinS, temperatureKelvin);
            }

            // Time keys.
            if (timeShown) {
                e.putBoolean(timeAllS, timeAll);
                e.putBoolean(nanosecondS, timeNanosecond);
                e.putBoolean(microsecondS, timeMicrosecond);
                e.putBoolean(millisecondS, timeMillisecond);
                e.putBoolean(secondS, timeSecond);
                e.putBoolean(minuteS, timeMinute);
                e.putBoolean(hourS, timeHour);
                e.putBoolean(dayS, timeDay);
                e.putBoolean(weekS, timeWeek);
                e.putBoolean(monthS, timeMonth);
                e.putBoolean(yearS, timeYear);
                e.putBoolean(decadeS, timeDecade);
                e.putBoolean(centuryS, timeCentury);
            }

            // On load, torqueAll is derived from these five unit keys alone.
            if (torqueShown) {
                e.putBoolean(torqueAllS, torqueAll);
                e.putBoolean(newton_meterS, torqueNewtonMeter);
                e.putBoolean(m_kgS, torqueMKg);
                e.putBoolean(ft_lbfS, torqueFtLbf);
                e.putBoolean(ft_pdlS, torqueFtPdl);
                e.putBoolean(in_lbfS, torqueInLbf);
            }

            // On load, transferSpeedAll is derived from the ten unit keys alone.
            if (transferSpeedShown) {
                Log.v("TEST", "TEST");
                e.putBoolean(transferSpeedAllS, transferSpeedAll);
                e.putBoolean(bitpsS, transferBitPerSecond);
                e.putBoolean(bytepsS, transferBytePerSecond);
                e.putBoolean(kilobitpsS, transferKilobitPerSecond);
                e.putBoolean(kilobytepsS, transferKilobytePerSecond);
                e.putBoolean(megabitpsS, transferMegabitPerSecond);
                e.putBoolean(megabytepsS, transferMegabytePerSecond);
                e.putBoolean(gigabitpsS, transferGigabitPerSecond);
                e.putBoolean(gigabytepsS, transferGigabytePerSecond);
                e.putBoolean(terabitpsS, transferTerabitPerSecond);
                e.putBoolean(terabytepsS, transferTerabytePerSecond);
            }

            // Volume keys.
            if (volumeShown) {
                e.putBoolean(volumeAllS, volumeAll);
                e.putBoolean(usGallonS, volumeUsGallon);
                e.putBoolean(usQuartS, volumeUsQuart);
                e.putBoolean(usPintS, volumeUsPint);
                e.putBoolean(usCupS, volumeUsCup);
                e.putBoolean(usOunceS, volumeUsOunce);
                e.putBoolean(usTablespoonS, volumeUsTablespoon);
                e.putBoolean(usTeaspoonS, volumeUsTeaspoon);
                e.putBoolean(cubicMeterS, volumeCubicMeter);
                e.putBoolean(literS, volumeLiter);
                e.putBoolean(deciliterS, volumeDeciliter);
                e.putBoolean(milliliterS, volumeMilliliter);
                e.putBoolean(impGallonS, volumeImpGallon);
                e.putBoolean(impQuartS, volumeImpQuart);
                e.putBoolean(impPintS, volumeImpPint);
                e.putBoolean(impOunceS, volumeImpOunce);
                e.putBoolean(impTablespoonS, volumeImpTablespoon);
                e.putBoolean(impTeaspoonS, volumeImpTeaspoon);
                e.putBoolean(cubicFootS, volumeCubicFoot);
                e.putBoolean(cubicInchS, volumeCubicInch);
            }

            // Volume flow keys.
            if (volumeFlowShown) {
                e.putBoolean(volumeFlowAllS, volumeFlowAll);
                e.putBoolean(usGpdS, volumeFlowUsGpd);
                e.putBoolean(usGpmS, volumeFlowUsGpm);
                e.putBoolean(cfmS, volumeFlowCfm);
                e.putBoolean(impGpdS, volumeFlowImpGpd);
                e.putBoolean(impGpmS, volumeFlowImpGpm);
                e.putBoolean(m3SecS, volumeFlowM3Sec);
                e.putBoolean(m3MinS, volumeFlowM3Min);
                e.putBoolean(m3HS, volumeFlowM3H);
                e.putBoolean(literSecS, volumeFlowLiterSec);
                e.putBoolean(literMinS, volumeFlowLiterMin);
                e.putBoolean(literHS, volumeFlowLiterH);
            }

            // Weight keys.
            if (weightShown) {
                e.putBoolean(weightAllS, weightAll);
                e.putBoolean(tonS, weightTon);
                e.putBoolean(kilogramS, weightKilogram);
                e.putBoolean(gramS, weightGram);
                e.putBoolean(milligramS, weightMilligram);
                e.putBoolean(mcgS, weightMcg);
                e.putBoolean(longTonS, weightLongTon);
                e.putBoolean(shortTonS, weightShortTon);
                e.putBoolean(stoneS, weightStone);
                e.putBoolean(poundS, weightPound);
                e.putBoolean(ounceS, weightOunce);
                e.putBoolean(troyOunceS, weightTroyOunce);
            }

            // The settings, the separator index and the separators are written on every save,
            // whichever panels were opened.
            e.putBoolean(themeDarkS, themeDark);
            e.putBoolean(swipeEnabledS, swipeEnabled);
            e.putBoolean(calcFabEnabledS, calcFabEnabled);
            e.putBoolean(animationEnabledS, animationEnabled);
            e.putBoolean(tintStatusEnabledS, tintStatusEnabled);
            e.putBoolean(transparentNavEnabledS, transparentNavEnabled);

            // Only the index is read back by loadPreferences. setUpUi turns it into a checked
            // button, and onPause turns that button into separators.
            e.putInt(checkedRadioButtonS, checkedSeparatorIndex);
            // Stored under literal keys from MainActivity's static fields, as set by onPause just
            // before this call. loadPreferences does not read these two keys.
            e.putString("GROUPING", MainActivity.groupingSeparator);
            e.putString("DECIMAL", MainActivity.decimalSeparator);

            // commit writes synchronously, so the values are in the store before onPause returns.
            e.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first. setUpUi then loads preferences, picks the theme and
        // inflates the layout.
        super.onCreate(savedInstanceState);
        setUpUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the settings menu. Returning true makes it shown.
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two handled items; every other item goes to the superclass.
        boolean toReturn = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up to the parent activity. The pause that follows saves as usual.
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.action_default:
                // Reset: empties the default store with clear() and a synchronous commit, so every
                // key later falls back to its default.
                SharedPreferences mainPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                mainPreferences.edit().clear().commit();

                // Sets MainActivity's static recreateOnRestart flag.
                MainActivity.recreateOnRestart = true;
                // Makes the savePreferences call in the coming onPause write nothing, so the
                // cleared store stays empty.
                preferencesReset = true;
                // Reloads from the now empty store, so the fields take their defaults, and
                // rebuilds the content view. The separator group found here has button 0 checked,
                // so the following onPause sets "," and ".".
                setUpUi();
                // The same intent is reused, so the new instance starts as this one did, with
                // preferencesReset false and fields loaded from the cleared store.
                Intent intent = getIntent();
                // finish() leads to onPause on this instance, which reads opened panels but saves
                // nothing because of preferencesReset.
                finish();
                startActivity(intent);
                // Replaces the default transition with a fade out and fade in.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                toReturn = super.onOptionsItemSelected(item);
                break;
        }
        return toReturn;
    }

    @Override
    public void onPause() {
        // The superclass call comes first. The boxes are then drained, the separators applied and
        // everything saved.
        super.onPause();
        // Reads only categories whose panel was opened, because the box fields of the others are
        // still null.
        if (accelerationShown) {
            readAccelerationBoxes();
        }
        if (areaShown) {
            readAreaBoxes();
        }
        if (digitalStorageShown) {
            readDigitalStorageBoxes();
        }
        if (currencyShown) {
            readCurrencyBoxes();
        }

        if (energyShown) {
            readEnergyBoxes();
        }
        if (forceShown) {
            readForceBoxes();
        }
        if (fuelConsumptionShown) {
            readFuelConsumptionBoxes();
        }
        if (lengthShown) {
            readLengthBoxes();
        }
        if (numeralSystemsShown) {
            readNumeralSystemsBoxes();
        }

        if (powerShown) {
            readPowerBoxes();
        }
        if (pressureShown) {
            readPressureBoxes();
        }
        if (shoeShown) {
            readShoeBoxes();
        }
        if (speedShown) {
            readSpeedBoxes();
        }
        if (temperatureShown) {
            readTemperatureBoxes();
        }
        if (timeShown) {
            readTimeBoxes();
        }
        if (torqueShown) {
            readTorqueBoxes();
        }
        if (transferSpeedShown) {
            readTransferSpeedBoxes();
        }
        if (volumeShown) {
            readVolumeBoxes();
        }
        if (volumeFlowShown) {
            readVolumeFlowBoxes();
        }
        if (weightShown) {
            readWeightBoxes();
        }

        // getCheckedRadioButtonId returns -1 when no button is checked. That matches no case, so
        // the separators and the index keep their current values.
        switch (separatorGroup.getCheckedRadioButtonId()) {
            // Index 0 sets grouping "," and decimal ".".
            case R.id.commadotRadioButton:
                MainActivity.groupingSeparator = ",";
                MainActivity.decimalSeparator = ".";
                checkedSeparatorIndex = 0;
                break;
            // Index 1 sets grouping " " and decimal ",".
            case R.id.spacecommaRadioButton:
                MainActivity.groupingSeparator = " ";
                MainActivity.decimalSeparator = ",";
                checkedSeparatorIndex = 1;
                break;
            // Index 2 sets grouping " " and decimal ".".
            case R.id.spacedotRadioButton:
                MainActivity.groupingSeparator = " ";
                MainActivity.decimalSeparator = ".";
                checkedSeparatorIndex = 2;
                break;
            // Index 3 sets grouping "." and decimal ",".
            case R.id.dotcommaRadioButton:
                MainActivity.groupingSeparator = ".";
                MainActivity.decimalSeparator = ",";
                checkedSeparatorIndex = 3;
                break;
        }
        // Saves last, after the reads and the separator choice have updated the fields and statics
        // it writes.
        savePreferences();
    }
}
