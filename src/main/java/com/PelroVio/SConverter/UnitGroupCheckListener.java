/*
 * Mirrors the state of a unit-group master checkbox onto that group's individual unit checkboxes,
 * which are fields of SettingsActivity. When a compound button using this listener changes state,
 * onCheckedChanged picks the group by the button's view id and calls setChecked with the same
 * boolean on every unit box of that group. An id that matches no case changes nothing. The
 * listener keeps no state besides the activity reference, so a single instance can handle every
 * group's master box.
 */
package com.PelroVio.SConverter;

class UnitGroupCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Activity whose checkbox fields are read on each callback; those fields must already be
     * assigned when a master box fires, or the matching setChecked calls throw
     * NullPointerException.
     */
    final SettingsActivity activity;
    UnitGroupCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Gets its effect purely by side effect: b, the master box's new state, is copied to each box
     * of the matched group in source order. CompoundButton notifies a box's own listener only when
     * setChecked actually changes its state, so boxes already in state b stay silent while the
     * others may trigger their listeners, one after another, before this method returns.
     */
    @Override
    public void onCheckedChanged(android.widget.CompoundButton v, boolean b) {
        // Using R.id values as case labels needs them to be compile-time constants, which holds
        // for an application module's R class but not for a library module's.
        switch (v.getId()) {
            // Area group: for example, checking areaCheckBox checks all ten area unit boxes, and
            // unchecking it clears the same ten.
            case R.id.areaCheckBox:
                activity.squareKmBox.setChecked(b);
                activity.hectareBox.setChecked(b);
                activity.squareMeterBox.setChecked(b);
                activity.squareCmBox.setChecked(b);
                activity.squareMmBox.setChecked(b);
                activity.squareMileBox.setChecked(b);
                activity.acreBox.setChecked(b);
                activity.squareYardBox.setChecked(b);
                activity.squareFootBox.setChecked(b);
                activity.squareInchBox.setChecked(b);
                // This break ends the area case; without it, control would fall through and also
                // set the four acceleration boxes to b.
                break;
            // Acceleration group: four boxes follow the master state.
            case R.id.accelerationCheckBox:
                activity.ms2Box.setChecked(b);
                activity.fts2Box.setChecked(b);
                activity.g0Box.setChecked(b);
                activity.galBox.setChecked(b);
                break;
            // Digital storage group: all eighteen bit and byte boxes, from bitBox through
            // tebibyteBox, take the master state.
            case R.id.digitalstorageCheckBox:
                activity.bitBox.setChecked(b);
                activity.bytesBox.setChecked(b);
                activity.kilobitBox.setChecked(b);
                activity.kilobyteBox.setChecked(b);
                activity.megabitBox.setChecked(b);
                activity.megabyteBox.setChecked(b);
                activity.gigabitBox.setChecked(b);
                activity.gigabyteBox.setChecked(b);
                activity.terabitBox.setChecked(b);
                activity.terabyteBox.setChecked(b);
                activity.kibibitBox.setChecked(b);
                activity.kibibyteBox.setChecked(b);
                activity.mebibitBox.setChecked(b);
                activity.mebibyteBox.setChecked(b);
                activity.gibibitBox.setChecked(b);
                activity.gibibyteBox.setChecked(b);
                activity.tebibitBox.setChecked(b);
                activity.tebibyteBox.setChecked(b);
                break;
            // Energy group: twelve boxes take state b.
            case R.id.energyCheckBox:
                activity.megajouleBox.setChecked(b);
                activity.kilojouleBox.setChecked(b);
                activity.jouleBox.setChecked(b);
                activity.ergsBox.setChecked(b);
                activity.evBox.setChecked(b);
                activity.kilocalorieBox.setChecked(b);
                activity.calorieBox.setChecked(b);
                activity.ftlbfBox.setChecked(b);
                activity.inlbfBox.setChecked(b);
                activity.kwhBox.setChecked(b);
                activity.whBox.setChecked(b);
                activity.btuBox.setChecked(b);
                break;
            // Force group: six boxes take state b.
            case R.id.forceCheckBox:
                activity.newtonBox.setChecked(b);
                activity.dynBox.setChecked(b);
                activity.kgfBox.setChecked(b);
                activity.gfBox.setChecked(b);
                activity.lbfBox.setChecked(b);
                activity.ozfBox.setChecked(b);
                break;
            // Fuel consumption group: four boxes follow the master state.
            case R.id.fuelconsumptionCheckBox:
                activity.usMpgBox.setChecked(b);
                activity.impMpgBox.setChecked(b);
                activity.kmLiterBox.setChecked(b);
                activity.liter100KmBox.setChecked(b);
                break;
            // Length group: nine boxes, including nauticalMileBox, take state b.
            case R.id.lengthCheckBox:
                activity.kilometerBox.setChecked(b);
                activity.meterBox.setChecked(b);
                activity.centimeterBox.setChecked(b);
                activity.millimeterBox.setChecked(b);
                activity.mileBox.setChecked(b);
                activity.yardBox.setChecked(b);
                activity.footBox.setChecked(b);
                activity.inchBox.setChecked(b);
                activity.nauticalMileBox.setChecked(b);
                break;
            // Weight group: eleven boxes, from tonBox through troyOunceBox, take state b.
            case R.id.weightCheckBox:
                activity.tonBox.setChecked(b);
                activity.kilogramBox.setChecked(b);
                activity.gramBox.setChecked(b);
                activity.milligramBox.setChecked(b);
                activity.mcgBox.setChecked(b);
                activity.longTonBox.setChecked(b);
                activity.shortTonBox.setChecked(b);
                activity.stoneBox.setChecked(b);
                activity.poundBox.setChecked(b);
                activity.ounceBox.setChecked(b);
                activity.troyOunceBox.setChecked(b);
                break;
            // Numeral systems group: the decimal, binary, octal and hexa boxes take state b.
            case R.id.numeralsystemsCheckBox:
                activity.decimalBox.setChecked(b);
                activity.binaryBox.setChecked(b);
                activity.octalBox.setChecked(b);
                activity.hexaBox.setChecked(b);
                break;
            // Power group: six boxes take state b.
            case R.id.powerCheckBox:
                activity.milliwattBox.setChecked(b);
                activity.wattBox.setChecked(b);
                activity.kilowattBox.setChecked(b);
                activity.megawattBox.setChecked(b);
                activity.metricHpBox.setChecked(b);
                activity.horsepowerBox.setChecked(b);
                break;
            // Pressure group: eleven boxes, from megapascalBox through torrBox, take state b.
            case R.id.pressureCheckBox:
                activity.megapascalBox.setChecked(b);
                activity.kilopascalBox.setChecked(b);
                activity.pascalBox.setChecked(b);
                activity.barBox.setChecked(b);
                activity.psiBox.setChecked(b);
                activity.psfBox.setChecked(b);
                activity.atmBox.setChecked(b);
                activity.mmHgBox.setChecked(b);
                activity.inHgBox.setChecked(b);
                activity.mmH2OBox.setChecked(b);
                activity.torrBox.setChecked(b);
                break;
            // Shoe group: five size boxes take state b.
            case R.id.shoeCheckBox:
                activity.usSizeBox.setChecked(b);
                activity.ukSizeBox.setChecked(b);
                activity.euroSizeBox.setChecked(b);
                activity.cmSizeBox.setChecked(b);
                activity.inSizeBox.setChecked(b);
                break;
            // Speed group: five boxes take state b.
            case R.id.speedCheckBox:
                activity.mphBox.setChecked(b);
                activity.fpsBox.setChecked(b);
                activity.mpsBox.setChecked(b);
                activity.kphBox.setChecked(b);
                activity.knotBox.setChecked(b);
                break;
            // Temperature group: the three boxes celsiusBox, fahrenheitBox and kelvinBox take
            // state b.
            case R.id.temperatureCheckBox:
                activity.celsiusBox.setChecked(b);
                activity.fahrenheitBox.setChecked(b);
                activity.kelvinBox.setChecked(b);
                break;
            // Time group: twelve boxes, from nanosecondBox through centuryBox, take state b.
            case R.id.timeCheckBox:
                activity.nanosecondBox.setChecked(b);
                activity.microsecondBox.setChecked(b);
                activity.millisecondBox.setChecked(b);
                activity.secondBox.setChecked(b);
                activity.minuteBox.setChecked(b);
                activity.hourBox.setChecked(b);
                activity.dayBox.setChecked(b);
                activity.weekBox.setChecked(b);
                activity.monthBox.setChecked(b);
                activity.yearBox.setChecked(b);
                activity.decadeBox.setChecked(b);
                activity.centuryBox.setChecked(b);
                break;
            // Torque group: six boxes, torqueBox included, take state b.
            case R.id.torqueCheckBox:
                activity.torqueBox.setChecked(b);
                activity.newtonMeterBox.setChecked(b);
                activity.mKgBox.setChecked(b);
                activity.ftLbfBox.setChecked(b);
                activity.ftPdlBox.setChecked(b);
                activity.inLbfBox.setChecked(b);
                break;
            // Transfer speed group: eleven boxes, transferSpeedBox plus ten per-second boxes, take
            // state b.
            case R.id.transferSpeedCheckBox:
                activity.transferSpeedBox.setChecked(b);
                activity.bitPerSecondBox.setChecked(b);
                activity.bytePerSecondBox.setChecked(b);
                activity.kilobitPerSecondBox.setChecked(b);
                activity.kilobytePerSecondBox.setChecked(b);
                activity.megabitPerSecondBox.setChecked(b);
                activity.megabytePerSecondBox.setChecked(b);
                activity.gigabitPerSecondBox.setChecked(b);
                activity.gigabytePerSecondBox.setChecked(b);
                activity.terabitPerSecondBox.setChecked(b);
                activity.terabytePerSecondBox.setChecked(b);
                break;
            // Volume group, the second largest: nineteen boxes covering the US, metric, imperial
            // and cubic entries take state b.
            case R.id.volumeCheckBox:
                activity.usGallonBox.setChecked(b);
                activity.usQuartBox.setChecked(b);
                activity.usPintBox.setChecked(b);
                activity.usCupBox.setChecked(b);
                activity.usOunceBox.setChecked(b);
                activity.usTablespoonBox.setChecked(b);
                activity.usTeaspoonBox.setChecked(b);
                activity.cubicMeterBox.setChecked(b);
                activity.literBox.setChecked(b);
                activity.deciliterBox.setChecked(b);
                activity.milliliterBox.setChecked(b);
                activity.impGallonBox.setChecked(b);
                activity.impQuartBox.setChecked(b);
                activity.impPintBox.setChecked(b);
                activity.impOunceBox.setChecked(b);
                activity.impTablespoonBox.setChecked(b);
                activity.impTeaspoonBox.setChecked(b);
                activity.cubicFootBox.setChecked(b);
                activity.cubicInchBox.setChecked(b);
                break;
            // Volumetric flow group: eleven boxes take state b.
            case R.id.volumeflowCheckBox:
                activity.usGpdBox.setChecked(b);
                activity.usGpmBox.setChecked(b);
                activity.cfmBox.setChecked(b);
                activity.impGpdBox.setChecked(b);
                activity.impGpmBox.setChecked(b);
                activity.m3SecBox.setChecked(b);
                activity.m3MinBox.setChecked(b);
                activity.m3HBox.setChecked(b);
                activity.literSecBox.setChecked(b);
                activity.literMinBox.setChecked(b);
                activity.literHBox.setChecked(b);
                break;

            // Currency group, the largest: for example, unchecking currencyCheckBox runs sixty-six
            // setChecked(false) calls, from usdBox through penBox, and each box that was checked
            // may fire its own listener along the way.
            case R.id.currencyCheckBox:
                activity.usdBox.setChecked(b);
                activity.eurBox.setChecked(b);
                activity.gbpBox.setChecked(b);
                activity.audBox.setChecked(b);
                activity.brlBox.setChecked(b);
                activity.bgnBox.setChecked(b);
                activity.cadBox.setChecked(b);
                activity.cnyBox.setChecked(b);
                activity.hrkBox.setChecked(b);
                activity.czkBox.setChecked(b);
                activity.dkkBox.setChecked(b);
                activity.hkdBox.setChecked(b);
                activity.hufBox.setChecked(b);
                activity.inrBox.setChecked(b);
                activity.idrBox.setChecked(b);
                activity.iqdBox.setChecked(b);
                activity.ilsBox.setChecked(b);
                activity.jpyBox.setChecked(b);
                activity.ltlBox.setChecked(b);
                activity.myrBox.setChecked(b);
                activity.mxnBox.setChecked(b);
                activity.nzdBox.setChecked(b);
                activity.nokBox.setChecked(b);
                activity.phpBox.setChecked(b);
                activity.plnBox.setChecked(b);
                activity.ronBox.setChecked(b);
                activity.rubBox.setChecked(b);
                activity.sgdBox.setChecked(b);
                activity.zarBox.setChecked(b);
                activity.krwBox.setChecked(b);
                activity.sekBox.setChecked(b);
                activity.chfBox.setChecked(b);
                activity.thbBox.setChecked(b);
                activity.trlBox.setChecked(b);
                activity.vdnBox.setChecked(b);
                activity.arsBox.setChecked(b);
                activity.mmkBox.setChecked(b);
                activity.sarBox.setChecked(b);
                activity.aedBox.setChecked(b);
                activity.kwdBox.setChecked(b);
                activity.iskBox.setChecked(b);
                activity.egpBox.setChecked(b);
                activity.jodBox.setChecked(b);
                activity.pkrBox.setChecked(b);
                activity.bdtBox.setChecked(b);
                activity.clpBox.setChecked(b);
                activity.bamBox.setChecked(b);
                activity.uahBox.setChecked(b);
                activity.byrBox.setChecked(b);
                activity.allBox.setChecked(b);
                activity.crcBox.setChecked(b);
                activity.hnlBox.setChecked(b);
                activity.twdBox.setChecked(b);
                activity.copBox.setChecked(b);
                activity.ghsBox.setChecked(b);
                activity.nioBox.setChecked(b);
                activity.rsdBox.setChecked(b);
                activity.bhdBox.setChecked(b);
                activity.dopBox.setChecked(b);
                activity.gelBox.setChecked(b);
                activity.gtqBox.setChecked(b);
                activity.irrBox.setChecked(b);
                activity.lbpBox.setChecked(b);
                activity.nprBox.setChecked(b);
                activity.ngnBox.setChecked(b);
                activity.penBox.setChecked(b);
                // Last case; the break keeps control from running past the group into the switch's
                // end, and any other id, such as a unit box's, falls through the whole switch
                // unchanged.
                break;
        }
    }
}
