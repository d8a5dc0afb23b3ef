/*
 * Each test starts MainActivity through AppDriver, picks a converter from the drawer by English
 * name, types a value into one unit's field and reads the others. Acceleration needs no pick
 * because it is shown first. Exact strings, grouping commas included, are asserted where the
 * result has few digits. assertNear, within a relative 1e-4, covers rounded values. A second
 * typing into another field checks the reverse direction.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AppDriver.assertNear;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A number typed in one unit's field fills the others, both ways. */
@RunWith(RobolectricTestRunner.class)
public class ConvertersPart1Test {


    /** Acceleration is the converter MainActivity opens first. 1 g = 9.80665 m/s². */
    @Test
    public void acceleration() {
        AppDriver app = new AppDriver().start();
        app.type(R.id.g0EditText, "1");
        assertNear(9.80665, app.text(R.id.ms2EditText));
        // 9.80665 m/s² ÷ 0.3048 m per foot ≈ 32.17405 ft/s².
        assertNear(32.17405, app.text(R.id.fts2EditText));
        // 1 Gal is 0.01 m/s², so 980.665 Gal gives exactly 9.80665, shown with no trailing zeros.
        app.type(R.id.galEditText, "980.665");
        assertEquals("9.80665", app.text(R.id.ms2EditText));
        assertNear(1, app.text(R.id.g0EditText));
    }

    /** 1 ha = 10,000 m² ≈ 2.471054 acres. */
    @Test
    public void area() {
        AppDriver app = new AppDriver().start().pick("Area");
        app.type(R.id.hectareEditText, "1");
        assertEquals("10,000", app.text(R.id.squaremeterEditText));
        // 10,000 m² ÷ 4,046.8564224 m² per acre ≈ 2.471054.
        assertNear(2.471054, app.text(R.id.acreEditText));
        app.type(R.id.squaremeterEditText, "10000");
        assertEquals("1", app.text(R.id.hectareEditText));
    }

    /** 1 KiB = 1,024 bytes = 8,192 bits; 1 MB = 1,000 kB. */
    @Test
    public void digitalStorage() {
        AppDriver app = new AppDriver().start().pick("Digital Storage");
        app.type(R.id.kibibyteEditText, "1");
        assertEquals("1,024", app.text(R.id.byteEditText));
        // 1,024 bytes × 8 bits per byte = 8,192.
        assertEquals("8,192", app.text(R.id.bitEditText));
        app.type(R.id.megabyteEditText, "1");
        // Decimal prefixes step by 1,000, unlike the binary 1,024 of the kibibyte above.
        assertEquals("1,000", app.text(R.id.kilobyteEditText));
    }

    /** 1 kcal = 4.184 kJ = 4,184 J. */
    @Test
    public void energy() {
        AppDriver app = new AppDriver().start().pick("Energy");
        app.type(R.id.kilocalorieEditText, "1");
        assertEquals("4.184", app.text(R.id.kilojouleEditText));
        assertEquals("4,184", app.text(R.id.jouleEditText));
        app.type(R.id.jouleEditText, "4184");
        // Reverse direction: 4,184 J ÷ 4,184 J per kcal gives exactly 1.
        assertEquals("1", app.text(R.id.kilocalorieEditText));
    }

    /** 1 kgf = 9.80665 N = 1,000 gf ≈ 2.204623 lbf. */
    @Test
    public void force() {
        AppDriver app = new AppDriver().start().pick("Force");
        app.type(R.id.kgfEditText, "1");
        assertEquals("9.80665", app.text(R.id.newtonEditText));
        assertEquals("1,000", app.text(R.id.gfEditText));
        // 1 kgf is the weight of 1 kg, and 1 kg ÷ 0.45359237 kg per pound ≈ 2.204623 lbf.
        assertNear(2.204623, app.text(R.id.lbfEditText));
        app.type(R.id.newtonEditText, "9.80665");
        // 9.80665 N is exactly 1 kgf, which is 1,000 gf.
        assertEquals("1,000", app.text(R.id.gfEditText));
    }
}
