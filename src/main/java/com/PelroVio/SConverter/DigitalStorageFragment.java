/*
 * Shows a column of digital-storage unit cards, each a LinearLayout wrapping one EditText, and
 * manages their look, listeners, visibility and saved hidden state. The Android lifecycle drives
 * it: onCreateView inflates the layout, and onActivityCreated finds the cards, styles them and
 * attaches a UnitEditTextWatcher and a DigitalStorageFocusListener to each field. onStart
 * refreshes number separators and hidden flags and then shows or hides the cards, onResume
 * refreshes the custom unit, and onPause writes the flags back. Swiping a card hides it and
 * records its index so onUndo can bring back the most recent one. The BigDecimal helpers parse
 * localized text and scale values by 8 and by powers of 1000 and 1024.
 */
package com.PelroVio.SConverter;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Implements UndoCallback so the UndoBar built in setupTouchListeners can call onUndo on this
 * fragment. The EditText fields and hidden flags are static, so they belong to the class rather
 * than to one instance. clearInputs can therefore reach the fields without a fragment reference,
 * and each new instance overwrites them in onActivityCreated and onStart. Whichever instance ran
 * those callbacks last is the one all static access affects.
 */
public class DigitalStorageFragment extends Fragment implements UndoCallback {
    // Digital storage
    static EditText bitEditText;
    static EditText byteEditText;
    static EditText kilobitEditText;
    static EditText kilobyteEditText;
    static EditText megabitEditText;
    static EditText megabyteEditText;
    static EditText gigabitEditText;
    static EditText gigabyteEditText;
    static EditText terabitEditText;
    static EditText terabyteEditText;
    static EditText kibibitEditText;
    static EditText kibibyteEditText;
    static EditText mebibitEditText;
    static EditText mebibyteEditText;
    static EditText gibibitEditText;
    static EditText gibibyteEditText;
    static EditText tebibitEditText;
    static EditText tebibyteEditText;
    static EditText extraDigitalStorageEditText;

    /**
     * One hidden flag per card; true means the card is GONE. loadSettings fills them from the
     * default SharedPreferences, a swipe sets one, onUndo clears one, and saveSettings writes them
     * all back under the same upper-case keys. Because they are public static, they outlive any
     * single fragment instance and stay readable from outside.
     */
    public static boolean bitHidden;
    public static boolean bytesHidden;
    public static boolean kilobitHidden;
    public static boolean kilobyteHidden;
    public static boolean megabitHidden;
    public static boolean megabyteHidden;
    public static boolean gigabitHidden;
    public static boolean gigabyteHidden;
    public static boolean terabitHidden;
    public static boolean terabyteHidden;
    public static boolean kibibitHidden;
    public static boolean kibibyteHidden;
    public static boolean mebibitHidden;
    public static boolean mebibyteHidden;
    public static boolean gibibitHidden;
    public static boolean gibibyteHidden;
    public static boolean tebibitHidden;
    public static boolean tebibyteHidden;
    public static boolean extraDigitalStorageHidden;

    BigDecimal bitAmount;
    BigDecimal bytesAmount;
    BigDecimal kilobitAmount;
    BigDecimal kilobyteAmount;
    BigDecimal megabitAmount;
    BigDecimal megabyteAmount;
    BigDecimal gigabitAmount;
    BigDecimal gibibitAmount;
    BigDecimal gigabyteAmount;
    BigDecimal gibibyteAmount;
    BigDecimal terabitAmount;
    BigDecimal tebibitAmount;
    BigDecimal terabyteAmount;
    BigDecimal tebibyteAmount;
    BigDecimal kibibitAmount;
    BigDecimal kibibyteAmount;
    BigDecimal mebibitAmount;
    BigDecimal mebibyteAmount;
    BigDecimal extraDigitalStorageAmount;

    /**
     * Factor for the user-defined unit, read in onResume from EXTRA_DIGITAL_STORAGE_VALUE with a
     * default of 1, which leaves values unchanged in applyExtraMultiplier. Until onResume runs, it
     * holds the Java default of 0.0f.
     */
    float extraMultiplier;

    /**
     * Card containers; these are the views that are shown, hidden, animated and swiped. They are
     * assigned in onActivityCreated, so every method that touches them needs that callback to have
     * run first.
     */
    LinearLayout bitLayout;
    LinearLayout bytesLayout;
    LinearLayout kilobitLayout;
    LinearLayout kilobyteLayout;
    LinearLayout megabitLayout;
    LinearLayout megabyteLayout;
    LinearLayout gigabitLayout;
    LinearLayout gigabyteLayout;
    LinearLayout terabitLayout;
    LinearLayout terabyteLayout;
    LinearLayout kibibitLayout;
    LinearLayout kibibyteLayout;
    LinearLayout mebibitLayout;
    LinearLayout mebibyteLayout;
    LinearLayout gibibitLayout;
    LinearLayout gibibyteLayout;
    LinearLayout tebibitLayout;
    LinearLayout tebibyteLayout;
    LinearLayout extraDigitalStorageLayout;

    /**
     * Created in setupTouchListeners only when swiping is enabled, so otherwise it stays null. Its
     * only users here are the dismiss callbacks, and those exist only in that same case.
     */
    UndoBar undoBar;
    /**
     * Shared formatter. onActivityCreated configures it, and onStart gives it fresh separator
     * symbols. This class only configures it and never formats or parses with it.
     */
    DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Index of the last dismissed card. It runs from 0 to 18 in the order used by
     * setupTouchListeners and by the onUndo switch, so the two mappings must be edited together.
     * Each swipe overwrites it, so only the most recent dismissal can be undone.
     */
    int restoreIndex;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * Runnable posted from onStart therefore runs on that thread.
     */
    private final Handler handler = new Handler();

    //creates a text change listener
    private TextWatcher createTextWatcher(EditText editText) {
        // Each field gets its own watcher instance, which carries both this fragment and that
        // particular field.
        return new UnitEditTextWatcher(this, editText);
    }

    private View.OnFocusChangeListener createFocusListener() {
        // A new listener object is made on every call, so each field gets a separate one, and all
        // of them point back at this fragment.
        return new DigitalStorageFocusListener(this);
    }

    //parses edittext input here. replaces grouping and decimal separators to standard decimal separator for english so
    // BigDecimal can take it without throwing an exception
    BigDecimal parseValue(CharSequence charSequence) {
        // Input goes through a double, so only about 17 significant digits survive.
        // BigDecimal.valueOf then takes the double's shortest decimal form, so typed 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        BigDecimal number;
        if(MainActivity.groupingSeparator.contains(".")) {
            // The catch covers empty text, a lone sign or dot, and other text Double.parseDouble
            // rejects. It also covers "NaN" and "Infinity", which parse as doubles but make
            // BigDecimal.valueOf throw NumberFormatException. All of these return ZERO, so a
            // caller cannot tell unparsable text from a typed 0.
            try { //return 0 if string can't be formatted.
                number = BigDecimal.valueOf(Double.parseDouble(charSequence.toString()));
            } catch (Exception e) {
                number = BigDecimal.ZERO;
            }
        } else { // else replace groupingSeparator with "", decimalSeparator with ".". parse string.
            try { //return 0 if string can't be formatted.
                // Example with grouping "," and decimal ".": "1,234.5" becomes "1234.5" and parses
                // to 1234.5. With grouping " " and decimal ",": "1 234,5" becomes "1234.5" and
                // parses to the same value.
                number = BigDecimal.valueOf(Double.parseDouble(charSequence.toString()
                                .replace(MainActivity.groupingSeparator, "")
                                .replace(MainActivity.decimalSeparator, "."))
                );
            } catch (Exception e) {
                number = BigDecimal.ZERO;
            }
        }
        return number;
    }

    BigDecimal toBits(BigDecimal bigDecimal) {
        // Exact multiplication with no rounding. Because 8 has scale 0, the result keeps the
        // input's scale: 1.5 gives 12.0 and 3 gives 24.
        return bigDecimal.multiply(new BigDecimal("8"));
    }

    /**
     * Used only by onUndo. Unlike showLayoutWithDelay, it always animates and ignores
     * MainActivity.animateTransition. The card starts fully transparent and shifted right by its
     * own width, then fades in and slides back to its resting place over 400 ms.
     */
    private void showLayout(LinearLayout linearLayout) {
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setAlpha(0.0f);
        linearLayout.setTranslationX(linearLayout.getWidth());
        // setListener(null) clears any listener still attached to the view's shared animator, so
        // an earlier end callback cannot fire after this animation.
        linearLayout.animate().alpha(1.0f).translationX(0f).setDuration(400).setListener(null).start();
    }

    /**
     * Always makes the card visible; the fade-and-slide happens only while
     * MainActivity.animateTransition is true. The int is used as the animation length, not as a
     * start delay. updateLayoutVisibility staggers the cards by giving each later card a longer,
     * slower slide.
     */
    private void showLayoutWithDelay(LinearLayout linearLayout, int duration) {
        linearLayout.setVisibility(View.VISIBLE);
        if (MainActivity.animateTransition) {
            linearLayout.setAlpha(0.0f);
            linearLayout.setTranslationX(linearLayout.getWidth());
            linearLayout.animate().alpha(1.0f).translationX(0f).setDuration(duration).setListener(null).start();
        }
    }

    // Clears content of all UI elements.
    public static void clearInputs (MainActivity activity) {
        // Works only on the static fields, so it affects whichever instance last ran
        // onActivityCreated and fails if none has. The focused view is read first because the next
        // call moves focus away from it.
        View focusedView = activity.getCurrentFocus();
        // Focus is parked on bitEditText during clearing, so the field the user was typing in does
        // not hold focus while the fields are emptied. The remembered view gets focus back
        // afterwards.
        bitEditText.requestFocus();
        // As with any setText, each setText(null) empties the field and notifies every TextWatcher
        // registered on that field, so the per-field watchers run once for each clear.
        bitEditText.setText(null);
        byteEditText.setText(null);
        kilobitEditText.setText(null);
        kilobyteEditText.setText(null);
        megabitEditText.setText(null);
        megabyteEditText.setText(null);
        gigabitEditText.setText(null);
        gigabyteEditText.setText(null);
        terabitEditText.setText(null);
        terabyteEditText.setText(null);
        kibibitEditText.setText(null);
        kibibyteEditText.setText(null);
        mebibitEditText.setText(null);
        mebibyteEditText.setText(null);
        gibibitEditText.setText(null);
        gibibyteEditText.setText(null);
        tebibitEditText.setText(null);
        tebibyteEditText.setText(null);
        extraDigitalStorageEditText.setText(null);
        // Focus goes back to the view that had it before clearing, if any view had it.
        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    final BigDecimal kiloToBits(BigDecimal bigDecimal) {
        // Divides by 1000 and then multiplies by 8; for example, 2000 gives 2 and then 16. The
        // division is always exact, so this never throws.
        return divideByThousand(bigDecimal).multiply(new BigDecimal("8"));
    }

    /**
     * Reads from the app-wide default preferences file, and the keys must match those in
     * saveSettings exactly. The eighteen standard cards default to shown, while the custom card
     * defaults to hidden until a value has been saved.
     */
    private void loadSettings() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        bitHidden = settings.getBoolean("BIT", false);
        bytesHidden = settings.getBoolean("BYTES", false);
        kilobitHidden = settings.getBoolean("KILOBIT", false);
        kilobyteHidden = settings.getBoolean("KILOBYTE", false);
        megabitHidden = settings.getBoolean("MEGABIT", false);
        megabyteHidden = settings.getBoolean("MEGABYTE", false);
        gigabitHidden = settings.getBoolean("GIGABIT", false);
        gigabyteHidden = settings.getBoolean("GIGABYTE", false);
        terabitHidden = settings.getBoolean("TERABIT", false);
        terabyteHidden = settings.getBoolean("TERABYTE", false);
        kibibitHidden = settings.getBoolean("KIBIBIT", false);
        kibibyteHidden = settings.getBoolean("KIBIBYTE", false);
        mebibitHidden = settings.getBoolean("MEBIBIT", false);
        mebibyteHidden = settings.getBoolean("MEBIBYTE", false);
        gibibitHidden = settings.getBoolean("GIBIBIT", false);
        gibibyteHidden = settings.getBoolean("GIBIBYTE", false);
        tebibitHidden = settings.getBoolean("TEBIBIT", false);
        tebibyteHidden = settings.getBoolean("TEBIBYTE", false);
        extraDigitalStorageHidden = settings.getBoolean("EXTRA_DIGITAL_STORAGE", true);
    }

    final BigDecimal divideByThousand(BigDecimal bigDecimal) {
        // BigDecimal.divide without a MathContext needs an exact result. Dividing by 1000, whose
        // only prime factors are 2 and 5, always terminates, so this never throws. The scale grows
        // by up to 3: 5 gives 0.005, while 5000 gives 5.
        return bigDecimal.divide(new BigDecimal("1000"));
    }

    final void updateLayoutVisibility() {
        // Animation length for the first shown card. Each shown card adds 50 ms, and hidden cards
        // add nothing. For example, with bit hidden and bytes and kilobit shown, bytes slides for
        // 500 ms and kilobit for 550 ms.
        int animationDuration = 500;
        // Cards are walked with decimal and binary units interleaved (kilobit, kilobyte, kibibit,
        // kibibyte, megabit and so on). This order differs from the field declarations and from
        // the restoreIndex numbering, and the stagger follows this walk.
        if(bitHidden) {
            // GONE rather than INVISIBLE, so hidden cards take no space in the column.
            bitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(bitLayout, animationDuration);
            animationDuration += 50;
        }
        if(bytesHidden) {
            bytesLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(bytesLayout, animationDuration);
            animationDuration += 50;
        }
        if(kilobitHidden) {
            kilobitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(kilobitLayout, animationDuration);
            animationDuration += 50;
        }
        if(kilobyteHidden) {
            kilobyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(kilobyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(kibibitHidden) {
            kibibitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(kibibitLayout, animationDuration);
            animationDuration += 50;
        }
        if(kibibyteHidden) {
            kibibyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(kibibyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(megabitHidden) {
            megabitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(megabitLayout, animationDuration);
            animationDuration += 50;
        }
        if(megabyteHidden) {
            megabyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(megabyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(mebibitHidden) {
            mebibitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(mebibitLayout, animationDuration);
            animationDuration += 50;
        }
        if(mebibyteHidden) {
            mebibyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(mebibyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(gigabitHidden) {
            gigabitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(gigabitLayout, animationDuration);
            animationDuration += 50;
        }
        if(gigabyteHidden) {
            gigabyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(gigabyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(gibibitHidden) {
            gibibitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(gibibitLayout, animationDuration);
            animationDuration += 50;
        }
        if(gibibyteHidden) {
            gibibyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(gibibyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(terabitHidden) {
            terabitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(terabitLayout, animationDuration);
            animationDuration += 50;
        }
        if(terabyteHidden) {
            terabyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(terabyteLayout, animationDuration);
            animationDuration += 50;
        }
        if(tebibitHidden) {
            tebibitLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(tebibitLayout, animationDuration);
            animationDuration += 50;
        }
        if(tebibyteHidden) {
            tebibyteLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(tebibyteLayout, animationDuration);
            animationDuration += 50;
        }
        // The custom card goes through the same pass here; onResume later adjusts it again from
        // its own reread of preferences.
        if(extraDigitalStorageHidden) {
            extraDigitalStorageLayout.setVisibility(View.GONE);
        } else {
            showLayoutWithDelay(extraDigitalStorageLayout, animationDuration);
            animationDuration += 50;
        }
        // Cleared only after every card is processed, so each card in this pass sees the same flag
        // value. Later passes, such as the next onStart, show cards without animation until
        // something sets the flag again.
        MainActivity.animateTransition = false;
    }

    final BigDecimal divideByMillion(BigDecimal bigDecimal) {
        // Two exact divisions by 1000; for example, 3,000,000 becomes 3000 and then 3.
        return divideByThousand(bigDecimal).divide(new BigDecimal("1000"));
    }

    private void saveSettings() {
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded; that boolean is not checked here.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
        editor.putBoolean("BIT", bitHidden);
        editor.putBoolean("BYTES", bytesHidden);
        editor.putBoolean("KILOBIT", kilobitHidden);
        editor.putBoolean("KILOBYTE", kilobyteHidden);
        editor.putBoolean("MEGABIT", megabitHidden);
        editor.putBoolean("MEGABYTE", megabyteHidden);
        editor.putBoolean("GIGABIT", gigabitHidden);
        editor.putBoolean("GIGABYTE", gigabyteHidden);
        editor.putBoolean("TERABIT", terabitHidden);
        editor.putBoolean("TERABYTE", terabyteHidden);
        editor.putBoolean("KIBIBIT", kibibitHidden);
        editor.putBoolean("KIBIBYTE", kibibyteHidden);
        editor.putBoolean("MEBIBIT", mebibitHidden);
        editor.putBoolean("MEBIBYTE", mebibyteHidden);
        editor.putBoolean("GIBIBIT", gibibitHidden);
        editor.putBoolean("GIBIBYTE", gibibyteHidden);
        editor.putBoolean("TEBIBIT", tebibitHidden);
        editor.putBoolean("TEBIBYTE", tebibyteHidden);
        editor.putBoolean("EXTRA_DIGITAL_STORAGE", extraDigitalStorageHidden);
        editor.commit();
        //if all items in this category are hidden, set main menu item visibility false
        MainActivity.hideDigitalStorage = bitHidden && bytesHidden && kilobitHidden && kilobyteHidden && megabitHidden && megabyteHidden && gigabitHidden && gigabyteHidden && terabitHidden && terabyteHidden &&
                kibibitHidden && kibibyteHidden && mebibitHidden && mebibyteHidden && gibibitHidden && gibibyteHidden && tebibitHidden && tebibyteHidden;
    }

    final BigDecimal megaToBits(BigDecimal bigDecimal) {
        // Divides by one million and then multiplies by 8; for example, 4,000,000 gives 4 and then
        // 32.
        return divideByMillion(bigDecimal).multiply(new BigDecimal("8"));
    }

    /**
     * Called only from onActivityCreated, and only when MainActivity.swipeEnabled is set. Every
     * card gets the same wiring; only the hidden flag, the layout and the restoreIndex value
     * differ. Each index must equal the matching case in onUndo.
     */
    private void setupTouchListeners() {
        // The undo bar view is looked up in the activity, and this fragment is passed in as the
        // UndoCallback that later receives onUndo.
        undoBar = new UndoBar(this.getActivity().findViewById(com.PelroVio.SConverter.R.id.undobar), this);
        // setOnClickListener marks the view clickable even when given null, so the layout keeps
        // receiving the full touch stream that the swipe listener reads.
        bitLayout.setOnClickListener(null);
        bitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                bitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        // Steps inside the callback: mark the card hidden so the next saveSettings
                        // persists it, remove it from the layout, offer undo, record which card to
                        // restore, then drop the touch listener from the dismissed view.
                        bitHidden = true;
                        bitLayout.setVisibility(View.GONE);
                        // No token is passed to the undo bar, so onUndo relies on restoreIndex
                        // alone to know which card to bring back.
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 0;
                        // With the listener removed, a card restored by onUndo stays unswipeable
                        // until setupTouchListeners runs again in a later onActivityCreated.
                        view.setOnTouchListener(null);
                    }
                }));
        bytesLayout.setOnClickListener(null);
        bytesLayout.setOnTouchListener(new SwipeDismissTouchListener(
                bytesLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        bytesHidden = true;
                        bytesLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        // Index 1 pairs with case 1 in onUndo; every later card follows the same
                        // pairing up to 18.
                        restoreIndex = 1;
                        view.setOnTouchListener(null);
                    }
                }));

        kilobitLayout.setOnClickListener(null);
        kilobitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                kilobitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        kilobitHidden = true;
                        kilobitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 2;
                        view.setOnTouchListener(null);
                    }
                }));

        kilobyteLayout.setOnClickListener(null);
        kilobyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                kilobyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        kilobyteHidden = true;
                        kilobyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 3;
                        view.setOnTouchListener(null);
                    }
                }));

        megabitLayout.setOnClickListener(null);
        megabitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                megabitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        megabitHidden = true;
                        megabitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 4;
                        view.setOnTouchListener(null);
                    }
                }));

        megabyteLayout.setOnClickListener(null);
        megabyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                megabyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        megabyteHidden = true;
                        megabyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 5;
                        view.setOnTouchListener(null);
                    }
                }));

        gigabitLayout.setOnClickListener(null);
        gigabitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                gigabitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        gigabitHidden = true;
                        gigabitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 6;
                        view.setOnTouchListener(null);
                    }
                }));

        gigabyteLayout.setOnClickListener(null);
        gigabyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                gigabyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        gigabyteHidden = true;
                        gigabyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 7;
                        view.setOnTouchListener(null);
                    }
                }));

        terabitLayout.setOnClickListener(null);
        terabitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                terabitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        terabitHidden = true;
                        terabitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 8;
                        view.setOnTouchListener(null);
                    }
                }));

        terabyteLayout.setOnClickListener(null);
        terabyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                terabyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        terabyteHidden = true;
                        terabyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 9;
                        view.setOnTouchListener(null);
                    }
                }));

        // Binary-unit cards start at index 10, after all ten decimal-unit cards, even though
        // updateLayoutVisibility walks them interleaved.
        kibibitLayout.setOnClickListener(null);
        kibibitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                kibibitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        kibibitHidden = true;
                        kibibitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 10;
                        view.setOnTouchListener(null);
                    }
                }));

        kibibyteLayout.setOnClickListener(null);
        kibibyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                kibibyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        kibibyteHidden = true;
                        kibibyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 11;
                        view.setOnTouchListener(null);
                    }
                }));

        mebibitLayout.setOnClickListener(null);
        mebibitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                mebibitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        mebibitHidden = true;
                        mebibitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 12;
                        view.setOnTouchListener(null);
                    }
                }));

        mebibyteLayout.setOnClickListener(null);
        mebibyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                mebibyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        mebibyteHidden = true;
                        mebibyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 13;
                        view.setOnTouchListener(null);
                    }
                }));

        gibibitLayout.setOnClickListener(null);
        gibibitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                gibibitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        gibibitHidden = true;
                        gibibitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 14;
                        view.setOnTouchListener(null);
                    }
                }));

        gibibyteLayout.setOnClickListener(null);
        gibibyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                gibibyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        gibibyteHidden = true;
                        gibibyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 15;
                        view.setOnTouchListener(null);
                    }
                }));

        tebibitLayout.setOnClickListener(null);
        tebibitLayout.setOnTouchListener(new SwipeDismissTouchListener(
                tebibitLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        tebibitHidden = true;
                        tebibitLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 16;
                        view.setOnTouchListener(null);
                    }
                }));

        tebibyteLayout.setOnClickListener(null);
        tebibyteLayout.setOnTouchListener(new SwipeDismissTouchListener(
                tebibyteLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        tebibyteHidden = true;
                        tebibyteLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        restoreIndex = 17;
                        view.setOnTouchListener(null);
                    }
                }));
        extraDigitalStorageLayout.setOnClickListener(null);
        extraDigitalStorageLayout.setOnTouchListener(new SwipeDismissTouchListener(
                extraDigitalStorageLayout,
                null,
                new SwipeDismissTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(View view, Object token) {
                        extraDigitalStorageHidden = true;
                        extraDigitalStorageLayout.setVisibility(View.GONE);
                        undoBar.showUndoBar(
                                false,
                                getString(R.string.undoBarMessage),
                                null
                        );
                        // Index 18 is the last one and belongs only to the custom card. onUndo's
                        // case 18 restores it, and its hidden flag is what the next saveSettings
                        // and onResume carry forward.
                        restoreIndex = 18;
                        view.setOnTouchListener(null);
                    }
                }));
    }

    final BigDecimal divideByBillion(BigDecimal bigDecimal) {
        // Three chained exact divisions by 1000; for example, 7,000,000,000 becomes 7.
        return divideByMillion(bigDecimal).divide(new BigDecimal("1000"));
    }

    final BigDecimal gigaToBits(BigDecimal bigDecimal) {
        // Divides by one billion and then multiplies by 8; for example, 1,000,000,000 gives 1 and
        // then 8.
        return divideByBillion(bigDecimal).multiply(new BigDecimal("8"));
    }

    final void hideKeyboard() {
        // Needs both an attached activity and an existing view; getView() is null before
        // onCreateView or after the view is destroyed, and the call would then throw. Passing 0 as
        // flags sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    final BigDecimal teraToBits(BigDecimal bigDecimal) {
        // Divides by 10 to the 12th through the chain and then multiplies by 8; for example,
        // 2,000,000,000,000 gives 2 and then 16.
        return divideByTrillion(bigDecimal).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByTrillion(BigDecimal bigDecimal) {
        // Fourth exact division by 1000, reached through divideByBillion, divideByMillion and
        // divideByThousand.
        return divideByBillion(bigDecimal).divide(new BigDecimal("1000"));
    }

    final BigDecimal kibiToBits(BigDecimal bigDecimal) {
        // Divides by 1024 and then multiplies by 8; for example, 1024 gives 1 and then 8, while 1
        // gives 0.0009765625 and then 0.0078125.
        return divideByKibi(bigDecimal).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByKibi(BigDecimal bigDecimal) {
        // 1024 is 2 to the 10th, so every exact quotient terminates and divide never throws. The
        // scale can grow by up to 10 digits per call; for example, 1 gives 0.0009765625.
        return bigDecimal.divide(new BigDecimal("1024"));
    }

    final BigDecimal mebiToBits(BigDecimal bigDecimal) {
        return divideByMebi(bigDecimal).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByMebi(BigDecimal bigDecimal) {
        // Two divisions by 1024, which is division by 1,048,576 in total; for example, 1,048,576
        // gives 1.
        return divideByKibi(bigDecimal).divide(new BigDecimal("1024"));
    }

    final BigDecimal gibiToBits(BigDecimal bigDecimal) {
        // Divides by 1,073,741,824 through the chain and then multiplies by 8; for example,
        // 2,147,483,648 gives 2 and then 16.
        return divideByGibi(bigDecimal).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByGibi(BigDecimal bigDecimal) {
        // Third division by 1024. Each step stays exact, so repeated division only lengthens the
        // scale and never rounds.
        return divideByMebi(bigDecimal).divide(new BigDecimal("1024"));
    }

    final BigDecimal tebiToBits(BigDecimal bigDecimal) {
        // Divides by 1,099,511,627,776, the fourth power of 1024, and then multiplies by 8; for
        // example, that same number gives 1 and then 8.
        return divideByTebi(bigDecimal).multiply(new BigDecimal("8"));
    }

    final BigDecimal divideByTebi(BigDecimal bigDecimal) {
        // Fourth exact division by 1024, built on divideByGibi.
        return divideByGibi(bigDecimal).divide(new BigDecimal("1024"));
    }

    /**
     * For example, 0.1f becomes the string "0.1", so 50 times it gives 5.0. Building the
     * BigDecimal from the float value itself would carry the binary error
     * 0.100000001490116119384765625. With the default multiplier of 1.0, the value is unchanged
     * apart from one extra scale digit.
     */
    final BigDecimal applyExtraMultiplier(BigDecimal bigDecimal) {
        // The float's own shortest decimal form is used, so no widening digits are added.
        return bigDecimal.multiply(new BigDecimal(Float.toString(extraMultiplier)));
    }

    /**
     * The token is never read; restoreIndex alone picks the card, so only the most recently swiped
     * card comes back. The card slides back through showLayout, and its flag is cleared so the
     * next saveSettings stores it as shown. Any index outside 0 to 18 falls through to default and
     * does nothing.
     */
    @Override
    public void onUndo (Parcelable token) {
        // Restore the last dismissed layout.
        switch (restoreIndex) {
            case 0: showLayout(bitLayout);
                bitHidden = false;
                break;
            case 1: showLayout(bytesLayout);
                bytesHidden = false;
                break;
            case 2: showLayout(kilobitLayout);
                kilobitHidden = false;
                break;
            case 3: showLayout(kilobyteLayout);
                kilobyteHidden = false;
                break;
            case 4: showLayout(megabitLayout);
                megabitHidden = false;
                break;
            case 5: showLayout(megabyteLayout);
                megabyteHidden = false;
                break;
            case 6: showLayout(gigabitLayout);
                gigabitHidden = false;
                break;
            case 7: showLayout(gigabyteLayout);
                gigabyteHidden = false;
                break;
            case 8: showLayout(terabitLayout);
                terabitHidden = false;
                break;
            case 9: showLayout(terabyteLayout);
                terabyteHidden = false;
                break;
            case 10: showLayout(kibibitLayout);
                kibibitHidden = false;
                break;
            case 11: showLayout(kibibyteLayout);
                kibibyteHidden = false;
                break;
            case 12: showLayout(mebibitLayout);
                mebibitHidden = false;
                break;
            case 13: showLayout(mebibyteLayout);
                mebibyteHidden = false;
                break;
            case 14: showLayout(gibibitLayout);
                gibibitHidden = false;
                break;
            case 15: showLayout(gibibyteLayout);
                gibibyteHidden = false;
                break;
            case 16: showLayout(tebibitLayout);
                tebibitHidden = false;
                break;
            case 17: showLayout(tebibyteLayout);
                tebibyteHidden = false;
                break;
            // Clearing this flag means the next saveSettings stores the custom card as shown,
            // which onResume then reads back.
            case 18: showLayout(extraDigitalStorageLayout);
                extraDigitalStorageHidden = false;
                break;
            default: break;
        }
    }

    /**
     * Runs after onCreateView, so the inflated cards are in the activity's hierarchy and can be
     * found through it; every lookup, style and listener below depends on that. The steps run in
     * this order: formatter, card lookups, field lookups, dark-theme backgrounds, typeface, text
     * watchers, focus listeners and, last, swipe wiring.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //initializing decimalformat class here. If changed later on, make sure -MaximumFractionDigits() is set
        // otherwise BigDecimal output will be displayed as number rounded to 3 decimals
        decimalFormat.setGroupingUsed(true);
        // setParseBigDecimal makes DecimalFormat.parse return BigDecimal values instead of Long or
        // Double, keeping parsed results in the same type the helpers use.
        decimalFormat.setParseBigDecimal(true);
        decimalFormat.setMaximumFractionDigits(100);
        // Symbols are set here and again in onStart, after MainActivity.applyNumberSeparators has
        // refreshed them.
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Digital storage
        bitLayout = (LinearLayout) getActivity().findViewById(R.id.bit);
        // Lookups go through the activity rather than getView(), so the first view with each id
        // anywhere in the activity is taken. A missing id yields null and a later
        // NullPointerException, and a view of another type makes the cast throw.
        bytesLayout = (LinearLayout) getActivity().findViewById(R.id.bytes);
        kilobitLayout = (LinearLayout) getActivity().findViewById(R.id.kilobit);
        kilobyteLayout = (LinearLayout) getActivity().findViewById(R.id.kilobyte);
        megabitLayout = (LinearLayout) getActivity().findViewById(R.id.megabit);
        megabyteLayout = (LinearLayout) getActivity().findViewById(R.id.megabyte);
        gigabitLayout = (LinearLayout) getActivity().findViewById(R.id.gigabit);
        gigabyteLayout = (LinearLayout) getActivity().findViewById(R.id.gigabyte);
        terabitLayout = (LinearLayout) getActivity().findViewById(R.id.terabit);
        terabyteLayout = (LinearLayout) getActivity().findViewById(R.id.terabyte);
        kibibitLayout = (LinearLayout) getActivity().findViewById(R.id.kibibit);
        kibibyteLayout = (LinearLayout) getActivity().findViewById(R.id.kibibyte);
        mebibitLayout = (LinearLayout) getActivity().findViewById(R.id.mebibit);
        mebibyteLayout = (LinearLayout) getActivity().findViewById(R.id.mebibyte);
        gibibitLayout = (LinearLayout) getActivity().findViewById(R.id.gibibit);
        gibibyteLayout = (LinearLayout) getActivity().findViewById(R.id.gibibyte);
        tebibitLayout = (LinearLayout) getActivity().findViewById(R.id.tebibit);
        tebibyteLayout = (LinearLayout) getActivity().findViewById(R.id.tebibyte);
        extraDigitalStorageLayout = (LinearLayout) getActivity().findViewById(R.id.extraDigitalStorage);

        // Edittexts are in each layout: bitEditText, byteEditText, kilobitEditText, kilobyteEditText, megabitEditText,
        // megabyteEditText, gigabitEditText, gigabyteEditText, terabitEditText, terabyteEditText

        bitEditText = (EditText) getActivity().findViewById(R.id.bitEditText);
        // These assignments replace the static fields, so clearInputs afterwards works on this
        // instance's fields.
        byteEditText = (EditText) getActivity().findViewById(R.id.byteEditText);
        kilobitEditText = (EditText) getActivity().findViewById(R.id.kilobitEditText);
        kilobyteEditText = (EditText) getActivity().findViewById(R.id.kilobyteEditText);
        megabitEditText = (EditText) getActivity().findViewById(R.id.megabitEditText);
        megabyteEditText = (EditText) getActivity().findViewById(R.id.megabyteEditText);
        gigabitEditText = (EditText) getActivity().findViewById(R.id.gigabitEditText);
        gigabyteEditText = (EditText) getActivity().findViewById(R.id.gigabyteEditText);
        terabitEditText = (EditText) getActivity().findViewById(R.id.terabitEditText);
        terabyteEditText = (EditText) getActivity().findViewById(R.id.terabyteEditText);
        kibibitEditText = (EditText) getActivity().findViewById(R.id.kibibitEditText);
        kibibyteEditText = (EditText) getActivity().findViewById(R.id.kibibyteEditText);
        mebibitEditText = (EditText) getActivity().findViewById(R.id.mebibitEditText);
        mebibyteEditText = (EditText) getActivity().findViewById(R.id.mebibyteEditText);
        gibibitEditText = (EditText) getActivity().findViewById(R.id.gibibitEditText);
        gibibyteEditText = (EditText) getActivity().findViewById(R.id.gibibyteEditText);
        tebibitEditText = (EditText) getActivity().findViewById(R.id.tebibitEditText);
        tebibyteEditText = (EditText) getActivity().findViewById(R.id.tebibyteEditText);
        extraDigitalStorageEditText = (EditText) getActivity().findViewById(R.id.extraDigitalStorageEditText);

        // Backgrounds are changed only for the dark theme; otherwise the inflated backgrounds stay
        // as they are.
        if (MainActivity.darkTheme) {
            // Digital storage
            bitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            bytesLayout.setBackgroundResource(R.drawable.card_orange_dark);
            kilobitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            kilobyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            megabitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            megabyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            gigabitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            gigabyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            terabitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            terabyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            kibibitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            kibibyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            mebibitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            mebibyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            gibibitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            gibibyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            tebibitLayout.setBackgroundResource(R.drawable.card_orange_dark);
            tebibyteLayout.setBackgroundResource(R.drawable.card_orange_dark);
            extraDigitalStorageLayout.setBackgroundResource(R.drawable.card_orange_dark);

            bitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            byteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            kilobitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            kilobyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            megabitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            megabyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            gigabitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            gigabyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            terabitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            terabyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            kibibitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            kibibyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            mebibitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            mebibyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            gibibitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            gibibyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            tebibitEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            tebibyteEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
            extraDigitalStorageEditText.setBackgroundResource(R.drawable.edit_text_theme_orange_dark);
        }
        // Digital storage
        bitEditText.setTypeface(MainActivity.robotoLight);
        // The typeface is applied in both themes, after any background change.
        byteEditText.setTypeface(MainActivity.robotoLight);
        kilobitEditText.setTypeface(MainActivity.robotoLight);
        kilobyteEditText.setTypeface(MainActivity.robotoLight);
        megabitEditText.setTypeface(MainActivity.robotoLight);
        megabyteEditText.setTypeface(MainActivity.robotoLight);
        gigabitEditText.setTypeface(MainActivity.robotoLight);
        gigabyteEditText.setTypeface(MainActivity.robotoLight);
        terabitEditText.setTypeface(MainActivity.robotoLight);
        terabyteEditText.setTypeface(MainActivity.robotoLight);
        kibibitEditText.setTypeface(MainActivity.robotoLight);
        kibibyteEditText.setTypeface(MainActivity.robotoLight);
        mebibitEditText.setTypeface(MainActivity.robotoLight);
        mebibyteEditText.setTypeface(MainActivity.robotoLight);
        gibibitEditText.setTypeface(MainActivity.robotoLight);
        gibibyteEditText.setTypeface(MainActivity.robotoLight);
        tebibitEditText.setTypeface(MainActivity.robotoLight);
        tebibyteEditText.setTypeface(MainActivity.robotoLight);
        extraDigitalStorageEditText.setTypeface(MainActivity.robotoLight);

        // Digital storage
        bitEditText.addTextChangedListener(createTextWatcher(bitEditText));
        // Watchers are added after styling, and nothing in this method sets text, so none of them
        // fires during setup.
        byteEditText.addTextChangedListener(createTextWatcher(byteEditText));
        kilobitEditText.addTextChangedListener(createTextWatcher(kilobitEditText));
        kilobyteEditText.addTextChangedListener(createTextWatcher(kilobyteEditText));
        megabitEditText.addTextChangedListener(createTextWatcher(megabitEditText));
        megabyteEditText.addTextChangedListener(createTextWatcher(megabyteEditText));
        gigabitEditText.addTextChangedListener(createTextWatcher(gigabitEditText));
        gigabyteEditText.addTextChangedListener(createTextWatcher(gigabyteEditText));
        terabitEditText.addTextChangedListener(createTextWatcher(terabitEditText));
        terabyteEditText.addTextChangedListener(createTextWatcher(terabyteEditText));
        kibibitEditText.addTextChangedListener(createTextWatcher(kibibitEditText));
        kibibyteEditText.addTextChangedListener(createTextWatcher(kibibyteEditText));
        mebibitEditText.addTextChangedListener(createTextWatcher(mebibitEditText));
        mebibyteEditText.addTextChangedListener(createTextWatcher(mebibyteEditText));
        gibibitEditText.addTextChangedListener(createTextWatcher(gibibitEditText));
        gibibyteEditText.addTextChangedListener(createTextWatcher(gibibyteEditText));
        tebibitEditText.addTextChangedListener(createTextWatcher(tebibitEditText));
        tebibyteEditText.addTextChangedListener(createTextWatcher(tebibyteEditText));
        extraDigitalStorageEditText.addTextChangedListener(createTextWatcher(extraDigitalStorageEditText));

        // Focus listeners are added after the watchers; both kinds hold a reference back to this
        // fragment.
        bitEditText.setOnFocusChangeListener(createFocusListener());
        byteEditText.setOnFocusChangeListener(createFocusListener());
        kilobitEditText.setOnFocusChangeListener(createFocusListener());
        kilobyteEditText.setOnFocusChangeListener(createFocusListener());
        megabitEditText.setOnFocusChangeListener(createFocusListener());
        megabyteEditText.setOnFocusChangeListener(createFocusListener());
        gigabitEditText.setOnFocusChangeListener(createFocusListener());
        gigabyteEditText.setOnFocusChangeListener(createFocusListener());
        terabitEditText.setOnFocusChangeListener(createFocusListener());
        terabyteEditText.setOnFocusChangeListener(createFocusListener());
        kibibitEditText.setOnFocusChangeListener(createFocusListener());
        kibibyteEditText.setOnFocusChangeListener(createFocusListener());
        mebibitEditText.setOnFocusChangeListener(createFocusListener());
        mebibyteEditText.setOnFocusChangeListener(createFocusListener());
        gibibitEditText.setOnFocusChangeListener(createFocusListener());
        gibibyteEditText.setOnFocusChangeListener(createFocusListener());
        tebibitEditText.setOnFocusChangeListener(createFocusListener());
        tebibyteEditText.setOnFocusChangeListener(createFocusListener());
        extraDigitalStorageEditText.setOnFocusChangeListener(createFocusListener());

        // Without swipe support, no touch listener or UndoBar is created, so undoBar stays null
        // and cards can only be hidden through saved preferences.
        if (MainActivity.swipeEnabled) {
            setupTouchListeners();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.PelroVio.SConverter.R.layout.fragment_digital_storage, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so flags changed by swiping or undo are persisted and
        // MainActivity.hideDigitalStorage is refreshed at the same moment.
        saveSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the custom unit's visibility, multiplier and name.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // loadSettings already read this key in onStart; it is read again here, after onStart,
        // with the same default of true.
        extraDigitalStorageHidden = settings.getBoolean("EXTRA_DIGITAL_STORAGE", true);
        // The default of 1 leaves values unchanged in applyExtraMultiplier; the stored value is a
        // float.
        extraMultiplier = settings.getFloat("EXTRA_DIGITAL_STORAGE_VALUE", 1f);
        // The saved name becomes the field's hint, or an empty hint if no name was saved.
        extraDigitalStorageEditText.setHint(settings.getString("EXTRA_DIGITAL_STORAGE_NAME", ""));
        // Visibility switches without animation, and only when it disagrees with the flag; an
        // INVISIBLE card matches neither test and is left as it is.
        if (extraDigitalStorageHidden && extraDigitalStorageLayout.getVisibility() == View.VISIBLE) {
            extraDigitalStorageLayout.setVisibility(View.GONE);
        } else if (!(extraDigitalStorageHidden) && extraDigitalStorageLayout.getVisibility() == View.GONE) {
            extraDigitalStorageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Separators are refreshed before the formatter takes the symbols, so the formatter gets
        // the current ones on every start.
        MainActivity.applyNumberSeparators();
        decimalFormat.setDecimalFormatSymbols(MainActivity.decimalSymbols);

        // Flags must be loaded before the visibility pass that follows reads them.
        loadSettings();

        if (MainActivity.animateTransition) {
            // With animation on, a DelayedCallRunner built with this fragment is posted to run 300
            // ms later on the handler. Otherwise cards are updated at once, and
            // showLayoutWithDelay then only sets them VISIBLE.
            handler.postDelayed(new DelayedCallRunner(this), 300);
        } else {
            updateLayoutVisibility();
        }
    }

}
