/*
 * Downloads currency rates on a background thread, stores them in CurrencyConverterFragment
 * fields, then reports the outcome on the UI thread. fetchRates posts to fragment.rateApiUrl and
 * reads the whole response. It then pulls 65 ask prices out of query.results.rate in a fixed order
 * and builds the last-update subtitle text. showResult then shows a success or failure toast and
 * may move fragment.nextUpdateDate forward. It decides only by fragment.ratesStale, which
 * fetchRates sets true once every rate and the text are stored.
 */
package com.PelroVio.SConverter;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameters are never read, the Void progress type means no progress is published, and
 * the String result is always null.
 */
class RateFetchTask extends AsyncTask<String, Void, String> {
   /**
    * Fragment whose rate, date and text fields this task writes from the background thread and
    * reads back on the UI thread.
    */
   final CurrencyConverterFragment fragment;

   RateFetchTask(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Reads "Ask" as a string and parses it. A missing member throws JSONException and a
    * non-numeric value throws NumberFormatException, and fetchRates catches both.
    */
   private float parseAsk(JSONObject rate) throws JSONException {
      return Float.parseFloat(rate.getString("Ask"));
   }

   /**
    * Runs off the UI thread; the parameters are passed on but never read.
    */
   protected String doInBackground(String... params) {
      return this.fetchRates(params);
   }

   protected String fetchRates(String... params) {
      // Before any network work, sets the next update 10000 ms (ten seconds) from now, so this
      // holds even if the fetch fails; showResult lengthens it on success.
      this.fragment.lastFetchDate = new Date();
      this.fragment.nextUpdateDate.setTime(10000L + this.fragment.lastFetchDate.getTime());
      DefaultHttpClient client = new DefaultHttpClient(new BasicHttpParams());
      HttpPost post = new HttpPost(this.fragment.rateApiUrl);
      // Sends a POST with a JSON content type but no body.
      post.setHeader("Content-type", "application/json");
      InputStream stream = null;
      String response = null;

      try {
         // Any exception from the request or the reading lands in the catch below.
         stream = client.execute(post).getEntity().getContent();
         // Decodes the body as UTF-8 through an 8-character buffer.
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
         StringBuilder builder = new StringBuilder();

         // readLine strips each line terminator, so "\n" is added back and the text ends with a
         // newline after the last line.
         while(true) {
            String line = reader.readLine();
            if(line == null) {
               break;
            }

            StringBuilder lineBuilder = new StringBuilder(String.valueOf(line));
            String lineWithBreak = lineBuilder.append("\n").toString();
            builder.append(lineWithBreak);
         }

         response = builder.toString();
      } catch (Exception e) {
         response = null;
      } finally {
         // The stream is closed on both paths; a failure while closing is ignored and leaves
         // response as it was.
         if(stream != null) {
            try {
               stream.close();
            } catch (Exception e) {
               ;
            }
         }
      }

      // A failed download leaves the response null, so parsing below fails silently
      try {
         // The response must be an object whose query.results.rate is an array; a null response
         // makes the JSONObject constructor throw, and the outer catch absorbs it.
         JSONObject query = (new JSONObject(response)).getJSONObject("query");
         JSONArray rates = query.getJSONObject("results").getJSONArray("rate");
         // All 65 entries, indexes 0 to 64, are read before any field is written, so a shorter
         // array throws here and leaves every stored rate unchanged.
         JSONObject rate1 = rates.getJSONObject(0);
         JSONObject rate2 = rates.getJSONObject(1);
         JSONObject rate3 = rates.getJSONObject(2);
         JSONObject rate4 = rates.getJSONObject(3);
         JSONObject rate5 = rates.getJSONObject(4);
         JSONObject rate6 = rates.getJSONObject(5);
         JSONObject rate7 = rates.getJSONObject(6);
         JSONObject rate8 = rates.getJSONObject(7);
         JSONObject rate9 = rates.getJSONObject(8);
         JSONObject rate10 = rates.getJSONObject(9);
         JSONObject rate11 = rates.getJSONObject(10);
         JSONObject rate12 = rates.getJSONObject(11);
         JSONObject rate13 = rates.getJSONObject(12);
         JSONObject rate14 = rates.getJSONObject(13);
         JSONObject rate15 = rates.getJSONObject(14);
         JSONObject rate16 = rates.getJSONObject(15);
         JSONObject rate17 = rates.getJSONObject(16);
         JSONObject rate18 = rates.getJSONObject(17);
         JSONObject rate19 = rates.getJSONObject(18);
         JSONObject rate20 = rates.getJSONObject(19);
         JSONObject rate21 = rates.getJSONObject(20);
         JSONObject rate22 = rates.getJSONObject(21);
         JSONObject rate23 = rates.getJSONObject(22);
         JSONObject rate24 = rates.getJSONObject(23);
         JSONObject rate25 = rates.getJSONObject(24);
         JSONObject rate26 = rates.getJSONObject(25);
         JSONObject rate27 = rates.getJSONObject(26);
         JSONObject rate28 = rates.getJSONObject(27);
         JSONObject rate29 = rates.getJSONObject(28);
         JSONObject rate30 = rates.getJSONObject(29);
         JSONObject rate31 = rates.getJSONObject(30);
         JSONObject rate32 = rates.getJSONObject(31);
         JSONObject rate33 = rates.getJSONObject(32);
         JSONObject rate34 = rates.getJSONObject(33);
         JSONObject rate35 = rates.getJSONObject(34);
         JSONObject rate36 = rates.getJSONObject(35);
         JSONObject rate37 = rates.getJSONObject(36);
         JSONObject rate38 = rates.getJSONObject(37);
         JSONObject rate39 = rates.getJSONObject(38);
         JSONObject rate40 = rates.getJSONObject(39);
         JSONObject rate41 = rates.getJSONObject(40);
         JSONObject rate42 = rates.getJSONObject(41);
         JSONObject rate43 = rates.getJSONObject(42);
         JSONObject rate44 = rates.getJSONObject(43);
         JSONObject rate45 = rates.getJSONObject(44);
         JSONObject rate46 = rates.getJSONObject(45);
         JSONObject rate47 = rates.getJSONObject(46);
         JSONObject rate48 = rates.getJSONObject(47);
         JSONObject rate49 = rates.getJSONObject(48);
         JSONObject rate50 = rates.getJSONObject(49);
         JSONObject rate51 = rates.getJSONObject(50);
         JSONObject rate52 = rates.getJSONObject(51);
         JSONObject rate53 = rates.getJSONObject(52);
         JSONObject rate54 = rates.getJSONObject(53);
         JSONObject rate55 = rates.getJSONObject(54);
         JSONObject rate56 = rates.getJSONObject(55);
         JSONObject rate57 = rates.getJSONObject(56);
         JSONObject rate58 = rates.getJSONObject(57);
         JSONObject rate59 = rates.getJSONObject(58);
         JSONObject rate60 = rates.getJSONObject(59);
         JSONObject rate61 = rates.getJSONObject(60);
         JSONObject rate62 = rates.getJSONObject(61);
         JSONObject rate63 = rates.getJSONObject(62);
         JSONObject rate64 = rates.getJSONObject(63);
         JSONObject rate65 = rates.getJSONObject(64);
         // Index order fixes which currency each entry feeds: entry 0 goes to eurRate, entry 64 to
         // penRate. A bad Ask value part way through keeps the rates already written before it,
         // and ratesStale is not set.
         this.fragment.eurRate = this.parseAsk(rate1);
         this.fragment.gbpRate = this.parseAsk(rate2);
         this.fragment.audRate = this.parseAsk(rate3);
         this.fragment.brlRate = this.parseAsk(rate4);
         this.fragment.bgnRate = this.parseAsk(rate5);
         this.fragment.cadRate = this.parseAsk(rate6);
         this.fragment.cnyRate = this.parseAsk(rate7);
         this.fragment.hrkRate = this.parseAsk(rate8);
         this.fragment.czkRate = this.parseAsk(rate9);
         this.fragment.dkkRate = this.parseAsk(rate10);
         this.fragment.hkdRate = this.parseAsk(rate11);
         this.fragment.hufRate = this.parseAsk(rate12);
         this.fragment.inrRate = this.parseAsk(rate13);
         this.fragment.idrRate = this.parseAsk(rate14);
         this.fragment.iqdRate = this.parseAsk(rate15);
         this.fragment.ilsRate = this.parseAsk(rate16);
         this.fragment.jpyRate = this.parseAsk(rate17);
         this.fragment.ltlRate = this.parseAsk(rate18);
         this.fragment.myrRate = this.parseAsk(rate19);
         this.fragment.mxnRate = this.parseAsk(rate20);
         this.fragment.nzdRate = this.parseAsk(rate21);
         this.fragment.nokRate = this.parseAsk(rate22);
         this.fragment.phpRate = this.parseAsk(rate23);
         this.fragment.plnRate = this.parseAsk(rate24);
         this.fragment.ronRate = this.parseAsk(rate25);
         this.fragment.rubRate = this.parseAsk(rate26);
         this.fragment.sgdRate = this.parseAsk(rate27);
         this.fragment.zarRate = this.parseAsk(rate28);
         this.fragment.krwRate = this.parseAsk(rate29);
         this.fragment.sekRate = this.parseAsk(rate30);
         this.fragment.chfRate = this.parseAsk(rate31);
         this.fragment.thbRate = this.parseAsk(rate32);
         this.fragment.trlRate = this.parseAsk(rate33);
         this.fragment.vdnRate = this.parseAsk(rate34);
         this.fragment.arsRate = this.parseAsk(rate35);
         this.fragment.mmkRate = this.parseAsk(rate36);
         this.fragment.sarRate = this.parseAsk(rate37);
         this.fragment.aedRate = this.parseAsk(rate38);
         this.fragment.kwdRate = this.parseAsk(rate39);
         this.fragment.iskRate = this.parseAsk(rate40);
         this.fragment.egpRate = this.parseAsk(rate41);
         this.fragment.jodRate = this.parseAsk(rate42);
         this.fragment.pkrRate = this.parseAsk(rate43);
         this.fragment.bdtRate = this.parseAsk(rate44);
         this.fragment.clpRate = this.parseAsk(rate45);
         this.fragment.bamRate = this.parseAsk(rate46);
         this.fragment.uahRate = this.parseAsk(rate47);
         this.fragment.byrRate = this.parseAsk(rate48);
         this.fragment.allRate = this.parseAsk(rate49);
         this.fragment.crcRate = this.parseAsk(rate50);
         this.fragment.hnlRate = this.parseAsk(rate51);
         this.fragment.twdRate = this.parseAsk(rate52);
         this.fragment.copRate = this.parseAsk(rate53);
         this.fragment.ghsRate = this.parseAsk(rate54);
         this.fragment.nioRate = this.parseAsk(rate55);
         this.fragment.rsdRate = this.parseAsk(rate56);
         this.fragment.bhdRate = this.parseAsk(rate57);
         this.fragment.dopRate = this.parseAsk(rate58);
         this.fragment.gelRate = this.parseAsk(rate59);
         this.fragment.gtqRate = this.parseAsk(rate60);
         this.fragment.irrRate = this.parseAsk(rate61);
         this.fragment.lbpRate = this.parseAsk(rate62);
         this.fragment.nprRate = this.parseAsk(rate63);
         this.fragment.ngnRate = this.parseAsk(rate64);
         this.fragment.penRate = this.parseAsk(rate65);
         // Needs getActivity() to be non-null; otherwise the catch below absorbs the exception,
         // and the rates already written stay without the flag.
         String lastUpdateLabel = this.fragment.getActivity().getResources().getString(R.string.last_update);
         // Builds the label, then ": ", then the created value with its first two characters
         // removed.
         this.fragment.lastUpdateText = (new StringBuilder(String.valueOf(lastUpdateLabel))).append(": ").append(query.getString("created").substring(2)).toString();
         // Drop the last four characters of the timestamp and make it readable
         this.fragment.lastUpdateText = this.fragment.lastUpdateText.substring(0, this.fragment.lastUpdateText.length() - 4);
         // The replace acts on the whole text, label included, turning each "T" into ", " before "
         // UTC" is appended.
         this.fragment.lastUpdateText = this.fragment.lastUpdateText.replace("T", ", ") + " UTC";
         // Set last, so it becomes true only once every rate and the update text are stored.
         this.fragment.ratesStale = true;
      } catch (Exception e) {
         // Parse errors are swallowed; the failure shows only through the flag in showResult.
         ;
      }

      // Always null; the outcome travels through the fragment fields instead.
      return null;
   }

   /**
    * Runs on the UI thread after doInBackground returns.
    */
   protected void onPostExecute(String result) {
      this.showResult(result);
   }

   /**
    * Ignores result and branches on fragment.ratesStale alone.
    */
   protected void showResult(String result) {
      try {
         if(this.fragment.ratesStale) {
            MainActivity.actionBar.setSubtitle(this.fragment.lastUpdateText);
            Context context = this.fragment.getActivity();
            Resources resources = this.fragment.getActivity().getResources();
            String successText = resources.getString(R.string.update_success);
            Toast.makeText(context, successText, Toast.LENGTH_SHORT).show();
            // On success, the next update is one hour (3600000 ms) after this moment, replacing
            // the ten-second hold from fetchRates.
            this.fragment.lastFetchDate = new Date();
            this.fragment.nextUpdateDate.setTime(this.fragment.lastFetchDate.getTime() + 3600000L);
         } else {
            // On failure, nextUpdateDate keeps the ten-second value fetchRates set.
            Context context = this.fragment.getActivity();
            Resources resources = this.fragment.getActivity().getResources();
            String failText = resources.getString(R.string.update_fail);
            Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
         }
      } catch (Exception e) {
         // Exceptions, such as a null activity after the fragment is detached, are swallowed, so
         // no toast or subtitle appears.
         ;
      }

   }
}
