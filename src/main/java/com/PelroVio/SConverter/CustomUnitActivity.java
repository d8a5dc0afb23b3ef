/*
 * Edits one optional custom unit for the unit type chosen in MainActivity, on a dialog-style
 * screen. onCreate reads the type key and display name from MainActivity's static fields, styles
 * the views, attaches input listeners and then calls loadUnitSettings to fill the form from the
 * default SharedPreferences. The save handler writes three keys for the type (an EXTRA_ flag plus
 * its _NAME and _VALUE) and finishes, while cancel just finishes. The EXTRA_ flag is inverted:
 * false means the custom unit is on, and true or a missing key means off. The load switch and both
 * save switches must agree on key names and on this meaning.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds no state beyond view references and the two strings copied from MainActivity, so each
 * launch rebuilds the form from preferences.
 */
public class CustomUnitActivity extends Activity {
    /**
     * The name field is saved as a string, and the value field is parsed into a float by save.
     */
    EditText unitNameEditText, unitValueEditText;
    /**
     * unitType must equal one of the English case labels used by both switches, or load and save
     * do nothing for it; unitName only feeds the dialog title.
     */
    String unitType, unitName;
    /**
     * unitValueTextView receives the per-type prefix, such as "1 m = ", from loadUnitSettings,
     * even when no custom unit is stored.
     */
    TextView unitNameTextView, unitValueTextView, dialogTitle;
    /**
     * The checkbox state alone decides whether save stores the user's entries or resets the type
     * to its defaults.
     */
    CheckBox  unitEnabledCheckBox;
    /**
     * The divider has no role beyond taking the accent color in onCreate.
     */
    View dialogDivider;

    /**
     * Builds a separate UnitInputValidator for each field, passing this activity and the field it
     * watches; onCreate calls this once for each EditText. save checks getError() on both fields,
     * so an error left on either one blocks saving.
     */
    private TextWatcher createTextWatcher(final EditText afterChanged) {
        return new UnitInputValidator(this, afterChanged);
    }

    /**
     * Listener for the enable checkbox, bound to this activity. It runs on user taps and also when
     * loadUnitSettings calls setChecked(true), if that changes the box's state.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedChangeListener() {
        return new UnitEditToggleListener(this);
    }

//Loads The Saved Custom Unit For The Current Unit Type
    private void loadUnitSettings(Boolean condition){

        // Uses the default SharedPreferences, the same store save writes to. For each known type
        // the prefix label is always set, but the fields are only filled when the stored EXTRA_
        // flag is false. When the flag key is missing its default of true leaves the form as the
        // layout built it.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A unitType that matches no case skips the whole switch, leaving the prefix label and
        // fields untouched.
        switch(unitType) {
            case "Length":
                // Example: for Length the label reads "1 m = ". If EXTRA_LENGTH is false and
                // EXTRA_LENGTH_VALUE is 39.37, the value field shows "39.37". The float default of
                // 1 would appear as "1.0" through String.valueOf.
                unitValueTextView.setText("1 m = ");
                // Inverted test: a stored false is the state save writes for an enabled custom
                // unit.
                if(!settings.getBoolean("EXTRA_LENGTH", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    // The "" default is used only when the name key is absent even though the flag
                    // is false.
                    unitNameEditText.setText(settings.getString("EXTRA_LENGTH_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_LENGTH_VALUE", 1)));
                    // The setText calls above run the TextWatchers, which onCreate attached before
                    // calling this method. Clearing errors here means whatever they flagged on the
                    // loaded text does not block save.
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            // Weight and Mass share the EXTRA_MASS keys, so a unit saved under either label loads
            // under both; save groups the two the same way.
            case "Weight":
            case "Mass":
                unitValueTextView.setText("1 g = ");
                if(!settings.getBoolean("EXTRA_MASS", true)){
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_MASS_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_MASS_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Temperature":
                unitValueTextView.setText("1 C° = ");
                if(!settings.getBoolean("EXTRA_TEMPERATURE", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_TEMPERATURE_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_TEMPERATURE_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Force":
                unitValueTextView.setText("1 kgf = ");
                if(!settings.getBoolean("EXTRA_FORCE", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_FORCE_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_FORCE_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Volume":
                unitValueTextView.setText("1 gal (US) = ");
                if(!settings.getBoolean("EXTRA_VOLUME", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_VOLUME_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_VOLUME_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Energy":
                unitValueTextView.setText("1 kJ = ");
                if(!settings.getBoolean("EXTRA_ENERGY", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_ENERGY_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_ENERGY_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Power":
                unitValueTextView.setText("1 W = ");
                if(!settings.getBoolean("EXTRA_POWER", true)){
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_POWER_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_POWER_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Transfer Speed":
                unitValueTextView.setText("1 B/s = ");
                if(!settings.getBoolean("EXTRA_TRANSFER_SPEED", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_TRANSFER_SPEED_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_TRANSFER_SPEED_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Digital Storage":
                unitValueTextView.setText("1 Byte = ");
                if(!settings.getBoolean("EXTRA_DIGITAL_STORAGE", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_DIGITAL_STORAGE_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_DIGITAL_STORAGE_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Pressure":
                unitValueTextView.setText("1 MPa = ");
                if(!settings.getBoolean("EXTRA_PRESSURE", true)){
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_PRESSURE_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_PRESSURE_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Volumetric Flow":
                // Html.fromHtml turns the sup and small tags into a raised, smaller 3, which a
                // plain string label could not show.
                unitValueTextView.setText(Html.fromHtml("1 m<sup><small>3</small></sup>/sec = "));
                if(!settings.getBoolean("EXTRA_VOLUMETRIC_FLOW", true)){
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_VOLUMETRIC_FLOW_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_VOLUMETRIC_FLOW_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Acceleration":
                // Same markup approach as Volumetric Flow, here raising the 2 of the squared
                // seconds.
                unitValueTextView.setText(Html.fromHtml("1 m/s<sup><small>2</small></sup> = "));
                if(!settings.getBoolean("EXTRA_ACCELERATION", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_ACCELERATION_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_ACCELERATION_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Time":
                // Time is the only prefix built from a localized resource (R.string.day) rather
                // than a fixed symbol, so its text follows the device language.
                unitValueTextView.setText("1 " + getResources().getString(R.string.day) + " = ");
                if(!settings.getBoolean("EXTRA_TIME", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_TIME_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_TIME_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Speed":
                unitValueTextView.setText("1 kph = ");
                if(!settings.getBoolean("EXTRA_SPEED", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_SPEED_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_SPEED_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Fuel Consumption":
                unitValueTextView.setText("1 mpg (US) = ");
                if(!settings.getBoolean("EXTRA_FUEL_CONSUMPTION", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_FUEL_CONSUMPTION_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_FUEL_CONSUMPTION_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Area":
                // Area uses the same superscript markup with a 2.
                unitValueTextView.setText(Html.fromHtml("1 m<sup><small>2</small></sup> = "));
                if(!settings.getBoolean("EXTRA_AREA", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_AREA_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_AREA_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            case "Torque":
                unitValueTextView.setText("1 N-m = ");
                if(!settings.getBoolean("EXTRA_TORQUE", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_TORQUE_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_TORQUE_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
            // Each type follows the same three-key pattern. Adding a type needs a matching case
            // here and in both switches of save, with identical key names, or saved data will not
            // reload.
            case "Currency":
                unitValueTextView.setText("1 USD = ");
                if(!settings.getBoolean("EXTRA_CURRENCY", true)) {
                    unitEnabledCheckBox.setChecked(true);
                    unitNameEditText.setText(settings.getString("EXTRA_CURRENCY_NAME", ""));
                    unitValueEditText.setText(String.valueOf(settings.getFloat("EXTRA_CURRENCY_VALUE", 1)));
                    unitNameEditText.setError(null);
                    unitValueEditText.setError(null);
                }
                break;
        }



    }

    /**
     * Takes a View so it can be bound as a click handler. It closes the screen without writing
     * preferences, so any edits are dropped.
     */
    public void cancel(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, as Android requires for onCreate.
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added. Removing the system title leaves dialogTitle as the only
        // heading.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // All findViewById lookups below depend on this layout being set first.
        setContentView(R.layout.custom_unit_dialog);

        // The views are looked up before any styling or listener setup, since those steps
        // dereference them.
        dialogDivider = findViewById(R.id.dialogDivider);
        unitNameEditText = (EditText)findViewById(R.id.unitNameEditText);
        unitValueEditText = (EditText)findViewById(R.id.unitValueEditText);
        unitNameTextView = (TextView)findViewById(R.id.unitNameTextView);
        unitValueTextView = (TextView)findViewById(R.id.unitValueTextView);
        dialogTitle = (TextView)findViewById(R.id.dialogTitle);
        unitEnabledCheckBox = (CheckBox)findViewById(R.id.enableCustomUnit);

        // The accent color and typeface are read from static fields of MainActivity, so they hold
        // whatever that activity last stored there.
        dialogDivider.setBackgroundColor(MainActivity.accentColor);
        dialogTitle.setTextColor(MainActivity.accentColor);
        unitNameEditText.setTypeface(MainActivity.robotoLight);
        unitValueEditText.setTypeface(MainActivity.robotoLight);
        unitNameTextView.setTypeface(MainActivity.robotoLight);
        unitValueTextView.setTypeface(MainActivity.robotoLight);
        // The two-argument setTypeface asks for a bold style based on robotoLight, so the title
        // stands out from the light body text.
        dialogTitle.setTypeface(MainActivity.robotoLight, Typeface.BOLD);
        unitEnabledCheckBox.setTypeface(MainActivity.robotoLight);

        // listItem supplies the display name and listItemEn supplies the key that the switches
        // match. Both are copied once here, so later changes to MainActivity's fields do not
        // affect this screen.
        unitName = MainActivity.listItem;
        unitType = MainActivity.listItemEn;

        // The title is the display name, a space, then the action_custom string; for a unitName of
        // "Length" it begins "Length ".
        dialogTitle.setText(unitName + " " + getResources().getString(R.string.action_custom));

//Set Listeners To Check Input
        unitNameEditText.addTextChangedListener(createTextWatcher(unitNameEditText));
        // Both watchers are attached before loadUnitSettings runs, so the stored text passes
        // through them; that is why loadUnitSettings clears errors afterwards.
        unitValueEditText.addTextChangedListener(createTextWatcher(unitValueEditText));
        // Setting this listener before loading means a stored enabled unit reaches it through
        // setChecked(true), the same path as a tap.
        unitEnabledCheckBox.setOnCheckedChangeListener(createCheckedChangeListener());

//Load Unit Settings
        loadUnitSettings(MainActivity.darkTheme);

    }

//Saves Unit Settings Depending On Unit Type
    public void save(View view){
        // This is the only gate before writing. If either field has an error, nothing is stored
        // and the screen stays open for correction. Float.parseFloat below reads the value text
        // exactly as it stands.
        if(unitNameEditText.getError() == null && unitValueEditText.getError() == null) {
            // This is the same default store that loadUnitSettings reads, so the next opening of
            // this screen sees the result.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = settings.edit();

            // When checked, the entries are stored and the flag is set to false, the enabled state
            // that loadUnitSettings looks for.
            if (unitEnabledCheckBox.isChecked()) {
                switch (unitType) {
                    case "Length":
                        editor.putBoolean("EXTRA_LENGTH", false);
                        editor.putString("EXTRA_LENGTH_NAME", unitNameEditText.getText().toString());
                        // Example: the value text "39.37" is stored as 39.37f and reloads as
                        // "39.37". Longer inputs keep only float precision, so "1.23456789" comes
                        // back as "1.2345679".
                        editor.putFloat("EXTRA_LENGTH_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    // Weight and Mass write the same EXTRA_MASS keys, matching the load switch.
                    case "Weight":
                    case "Mass":
                        editor.putBoolean("EXTRA_MASS", false);
                        editor.putString("EXTRA_MASS_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_MASS_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Temperature":
                        editor.putBoolean("EXTRA_TEMPERATURE", false);
                        editor.putString("EXTRA_TEMPERATURE_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_TEMPERATURE_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Force":
                        editor.putBoolean("EXTRA_FORCE", false);
                        editor.putString("EXTRA_FORCE_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_FORCE_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Volume":
                        editor.putBoolean("EXTRA_VOLUME", false);
                        editor.putString("EXTRA_VOLUME_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_VOLUME_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Energy":
                        editor.putBoolean("EXTRA_ENERGY", false);
                        editor.putString("EXTRA_ENERGY_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_ENERGY_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Power":
                        editor.putBoolean("EXTRA_POWER", false);
                        editor.putString("EXTRA_POWER_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_POWER_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Transfer Speed":
                        editor.putBoolean("EXTRA_TRANSFER_SPEED", false);
                        editor.putString("EXTRA_TRANSFER_SPEED_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_TRANSFER_SPEED_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Digital Storage":
                        editor.putBoolean("EXTRA_DIGITAL_STORAGE", false);
                        editor.putString("EXTRA_DIGITAL_STORAGE_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_DIGITAL_STORAGE_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Pressure":
                        editor.putBoolean("EXTRA_PRESSURE", false);
                        editor.putString("EXTRA_PRESSURE_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_PRESSURE_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Volumetric Flow":
                        editor.putBoolean("EXTRA_VOLUMETRIC_FLOW", false);
                        editor.putString("EXTRA_VOLUMETRIC_FLOW_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_VOLUMETRIC_FLOW_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Acceleration":
                        editor.putBoolean("EXTRA_ACCELERATION", false);
                        editor.putString("EXTRA_ACCELERATION_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_ACCELERATION_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Time":
                        editor.putBoolean("EXTRA_TIME", false);
                        // Time stores its value against the day prefix shown by loadUnitSettings.
                        editor.putString("EXTRA_TIME_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_TIME_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Speed":
                        editor.putBoolean("EXTRA_SPEED", false);
                        editor.putString("EXTRA_SPEED_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_SPEED_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Fuel Consumption":
                        editor.putBoolean("EXTRA_FUEL_CONSUMPTION", false);
                        editor.putString("EXTRA_FUEL_CONSUMPTION_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_FUEL_CONSUMPTION_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Area":
                        editor.putBoolean("EXTRA_AREA", false);
                        editor.putString("EXTRA_AREA_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_AREA_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Torque":
                        editor.putBoolean("EXTRA_TORQUE", false);
                        editor.putString("EXTRA_TORQUE_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_TORQUE_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    case "Currency":
                        editor.putBoolean("EXTRA_CURRENCY", false);
                        editor.putString("EXTRA_CURRENCY_NAME", unitNameEditText.getText().toString());
                        editor.putFloat("EXTRA_CURRENCY_VALUE", Float.parseFloat(unitValueEditText.getText().toString()));
                        break;
                    // An unknown unitType returns before commit and finish, so the pending edits
                    // are dropped and the screen stays open.
                    default:
                        return;
                }
            } else {
                // When unchecked, the type is reset to the same defaults that loadUnitSettings
                // uses for missing keys: flag true, empty name and value 1. The next load then
                // leaves the form alone.
                switch (unitType) {
                    case "Length":
                        editor.putBoolean("EXTRA_LENGTH", true);
                        editor.putString("EXTRA_LENGTH_NAME", "");
                        // The int literal 1 widens to 1.0f, which equals the load default.
                        editor.putFloat("EXTRA_LENGTH_VALUE", 1);
                        break;
                    case "Weight":
                    case "Mass":
                        editor.putBoolean("EXTRA_MASS", true);
                        editor.putString("EXTRA_MASS_NAME", "");
                        editor.putFloat("EXTRA_MASS_VALUE", 1);
                        break;
                    case "Temperature":
                        editor.putBoolean("EXTRA_TEMPERATURE", true);
                        editor.putString("EXTRA_TEMPERATURE_NAME", "");
                        editor.putFloat("EXTRA_TEMPERATURE_VALUE", 1);
                        break;
                    case "Force":
                        editor.putBoolean("EXTRA_FORCE", true);
                        editor.putString("EXTRA_FORCE_NAME", "");
                        editor.putFloat("EXTRA_FORCE_VALUE", 1);
                        break;
                    case "Volume":
                        editor.putBoolean("EXTRA_VOLUME", true);
                        editor.putString("EXTRA_VOLUME_NAME", "");
                        editor.putFloat("EXTRA_VOLUME_VALUE", 1);
                        break;
                    case "Energy":
                        editor.putBoolean("EXTRA_ENERGY", true);
                        editor.putString("EXTRA_ENERGY_NAME", "");
                        editor.putFloat("EXTRA_ENERGY_VALUE", 1);
                        break;
                    case "Power":
                        editor.putBoolean("EXTRA_POWER", true);
                        editor.putString("EXTRA_POWER_NAME", "");
                        editor.putFloat("EXTRA_POWER_VALUE", 1);
                        break;
                    case "Transfer Speed":
                        editor.putBoolean("EXTRA_TRANSFER_SPEED", true);
                        editor.putString("EXTRA_TRANSFER_SPEED_NAME", "");
                        editor.putFloat("EXTRA_TRANSFER_SPEED_VALUE", 1);
                        break;
                    case "Digital Storage":
                        editor.putBoolean("EXTRA_DIGITAL_STORAGE", true);
                        editor.putString("EXTRA_DIGITAL_STORAGE_NAME", "");
                        editor.putFloat("EXTRA_DIGITAL_STORAGE_VALUE", 1);
                        break;
                    case "Pressure":
                        editor.putBoolean("EXTRA_PRESSURE", true);
                        editor.putString("EXTRA_PRESSURE_NAME", "");
                        editor.putFloat("EXTRA_PRESSURE_VALUE", 1);
                        break;
                    case "Volumetric Flow":
                        editor.putBoolean("EXTRA_VOLUMETRIC_FLOW", true);
                        editor.putString("EXTRA_VOLUMETRIC_FLOW_NAME", "");
                        editor.putFloat("EXTRA_VOLUMETRIC_FLOW_VALUE", 1);
                        break;
                    case "Acceleration":
                        editor.putBoolean("EXTRA_ACCELERATION", true);
                        editor.putString("EXTRA_ACCELERATION_NAME", "");
                        editor.putFloat("EXTRA_ACCELERATION_VALUE", 1);
                        break;
                    case "Time":
                        editor.putBoolean("EXTRA_TIME", true);
                        editor.putString("EXTRA_TIME_NAME", "");
                        editor.putFloat("EXTRA_TIME_VALUE", 1);
                        break;
                    case "Speed":
                        editor.putBoolean("EXTRA_SPEED", true);
                        editor.putString("EXTRA_SPEED_NAME", "");
                        editor.putFloat("EXTRA_SPEED_VALUE", 1);
                        break;
                    case "Fuel Consumption":
                        editor.putBoolean("EXTRA_FUEL_CONSUMPTION", true);
                        editor.putString("EXTRA_FUEL_CONSUMPTION_NAME", "");
                        editor.putFloat("EXTRA_FUEL_CONSUMPTION_VALUE", 1);
                        break;
                    case "Area":
                        editor.putBoolean("EXTRA_AREA", true);
                        editor.putString("EXTRA_AREA_NAME", "");
                        editor.putFloat("EXTRA_AREA_VALUE", 1);
                        break;
                    case "Torque":
                        editor.putBoolean("EXTRA_TORQUE", true);
                        editor.putString("EXTRA_TORQUE_NAME", "");
                        editor.putFloat("EXTRA_TORQUE_VALUE", 1);
                        break;
                    case "Currency":
                        editor.putBoolean("EXTRA_CURRENCY", true);
                        editor.putString("EXTRA_CURRENCY_NAME", "");
                        editor.putFloat("EXTRA_CURRENCY_VALUE", 1);
                        break;
                    // The same early return as the checked branch: an unknown type writes nothing
                    // and keeps the screen open.
                    default:
                        return;
                }
            }

            // commit writes synchronously and returns a success flag. It runs before finish, so
            // the values are stored before the screen closes.
            editor.commit();
            // The screen is only reached and closed here after the error check passed and the type
            // matched a case.
            finish();
        }

    }
}
