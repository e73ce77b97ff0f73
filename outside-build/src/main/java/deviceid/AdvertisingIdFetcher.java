/*
 * Runs as a task that calls h_2.a with the stored context, treats the returned array's first
 * element as an advertising ID and its second as a limit-ad-tracking flag, and passes both to
 * mAdvertisingIdMap.a under the gaid and lat keys when the ID is non-empty. Whether or not that
 * succeeds, it then sets the map's b field to false, so other code can see the attempt has ended.
 */
package deviceid;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.h_2;

public final class AdvertisingIdFetcher implements Runnable
{
    public static final String GOOGLE_ADVERTISER_ID_CODE  = "gaid";
    public static final String LIMIT_AD_TRACKING          = "lat";
    //**************************************************************************
    //** Constructor
    //**************************************************************************
    public AdvertisingIdFetcher(com.ironsource.environment.c.a_2 advertisingIdMap,
            Context context)
    {
        mAdvertisingIdMap = advertisingIdMap;
        mContext = context;
    }

    @Override
    public final void run()
    {
        try
        {
            Context context = mContext;
            if (context != null)
            {
                // get the GAID
                String[] advertisingIdInfo = h_2.a(context);
                // A returned array with fewer than two elements throws here, and the catch below
                // swallows it, so nothing is stored.
                String advertisingId = advertisingIdInfo[0];
                // get the LAT
                Boolean isLAT = Boolean.parseBoolean(advertisingIdInfo[1]);
                // parseBoolean gives true only for "true" in any letter case, so null or other
                // text records false; an empty or null ID skips both writes.
                if (!TextUtils.isEmpty(advertisingId))
                {
                    // save the GAID
                    mAdvertisingIdMap.a(GOOGLE_ADVERTISER_ID_CODE, advertisingId);
                    // save the LAT
                    mAdvertisingIdMap.a(LIMIT_AD_TRACKING, isLAT);
                }
            }
        }
        catch (Exception e)
        {
        }
        // mark the fetch as finished
        mAdvertisingIdMap.b.set(false);
    }
    //**************************************************************************
    //** Data Members
    //**************************************************************************
    //stores the advertising id values
    public com.ironsource.environment.c.a_2 mAdvertisingIdMap;
    //context used to read the advertising id info
    public Context mContext;
}
