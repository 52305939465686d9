/*
 * Background task that loads the store's app-list JSON in two stages. It first publishes the
 * activity's saved JSON, or the bundled api.json asset when none is saved, so showStoreData can
 * draw at once. It then downloads a fresh copy through the activity's httpClient, saves any
 * non-empty result and returns it. onPostExecute redraws only with non-empty data, so a failed
 * download keeps the earlier display.
 */
package com.quavivik.cover;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

final class StoreJsonLoadTask extends AsyncTask<Void, String, String>
{
  final CoverActivity activity;

  StoreJsonLoadTask(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  private String loadDefaultJson()
  {
    try
    {
      InputStream localInputStream = this.activity.getAssets().open("api.json");
      // The \\A delimiter matches only the start of input, so one next() returns the whole asset;
      // an empty asset gives "".
      Scanner localScanner = new Scanner(localInputStream).useDelimiter("\\A");
      String str = localScanner.hasNext() ? localScanner.next() : "";
      // Closing the scanner closes the asset stream too.
      localScanner.close();
      return str;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return null;
  }

  // Shows the cached (or bundled) JSON first, then refreshes it from the network.
  private String fetchStoreJson()
  {
    String str = this.activity.getStoreJson();
    if (TextUtils.isEmpty(str))
      str = loadDefaultJson();
    publishProgress(new String[] { str });
    InputStream localInputStream = null;
    String json = null;
    try
    {
      URL localURL = new URL("https://store.example/android/api_nsj.json");
      localInputStream = this.activity.httpClient.openConnection(localURL).getInputStream();
      json = IOUtils.toString(localInputStream, "UTF-8");
      // Only a non-empty body replaces the saved copy, so a blank response keeps the previous
      // cache.
      if (!TextUtils.isEmpty(json)) 
    	  this.activity.setStoreJson(json);
    }
    catch (MalformedURLException localMalformedURLException)
    {
    	localMalformedURLException.printStackTrace();
    }
    catch (IOException localIOException)
    {
    	localIOException.printStackTrace();
    }
    finally
    {
      // Runs on success and failure alike; closeQuietly accepts the null left when the connection
      // failed.
      IOUtils.closeQuietly(localInputStream);
    }
    
    return json;
    
  }

  @Override
  protected final String doInBackground(Void[] paramArrayOfVoid)
  {
    return fetchStoreJson();
  }

  @Override
  protected final void onPostExecute(String paramString)
  {
    super.onPostExecute(paramString);
    if (!TextUtils.isEmpty(paramString))
      CoverActivity.showStoreData(this.activity, paramString);
  }

  @Override
  protected final void onProgressUpdate(String[] paramArrayOfString)
  {
    CoverActivity.showStoreData(this.activity, paramArrayOfString[0]);
  }
}
